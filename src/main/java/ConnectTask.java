/**
 * Runnable that passes its toolbar owner and a fixed label to MainMenuBar7.invokeOpenUrl, catching
 * and ignoring any exception that call throws. The label is built once in the static initializer.
 * Each character of a source string is xored with the seed 93 combined with one of seven keys
 * chosen by index modulo 7, so position 0 uses 93 xor 111 and position 8 uses 93 xor 18. When the
 * source has no characters the loop body never runs, and the result is interned.
 */
class ConnectTask
implements Runnable {
    final ToolbarTaskAction5 owner;

    ConnectTask(ToolbarTaskAction5 toolbarTaskAction5) {
        this.owner = toolbarTaskAction5;
    }

    @Override
    public void run() {
        try {
            MainMenuBar7.invokeOpenUrl(ToolbarTaskAction5.getToolbar(this.owner), label);
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    private static final String label;

    static {
        char[] chars = "".toCharArray();
        int seed = 93;
        int index = 0;
        // each char is xored with the seed and a seven-value key
        if (chars.length > 0) do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 111;
                    break;
                }
                case 1: {
                    key = 18;
                    break;
                }
                case 2: {
                    key = 37;
                    break;
                }
                case 3: {
                    key = 113;
                    break;
                }
                case 4: {
                    key = 95;
                    break;
                }
                case 5: {
                    key = 17;
                    break;
                }
                default: {
                    key = 15;
                }
            }
            chars[index] = (char)(chars[index] ^ (seed ^ key));
        } while (++index < chars.length);
        label = new String(chars).intern();
    }
}
