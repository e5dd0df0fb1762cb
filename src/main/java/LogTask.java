/**
 * Runnable that passes its window and a fixed label to MainMenuBar5.performApplyTheme, catching
 * and ignoring any exception that call throws. The label is built once in the static initializer.
 * Each character of a source string is xored with the seed 74 combined with one of seven keys
 * picked by index modulo 7, so position 0 uses 74 xor 80 and position 7 uses it again. When the
 * source has no characters the loop body never runs, and the result is interned.
 */
class LogTask
implements Runnable {
    final PrintTaskAction owner;

    LogTask(PrintTaskAction printTaskAction) {
        this.owner = printTaskAction;
    }

    @Override
    public void run() {
        try {
            MainMenuBar5.performApplyTheme(PrintTaskAction.getWindow(this.owner), label);
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    private static final String label;

    static {
        char[] chars = "".toCharArray();
        int seed = 74;
        int index = 0;
        // each char is xored with the seed and a seven-value key
        if (chars.length > 0) do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 80;
                    break;
                }
                case 1: {
                    key = 28;
                    break;
                }
                case 2: {
                    key = 79;
                    break;
                }
                case 3: {
                    key = 45;
                    break;
                }
                case 4: {
                    key = 66;
                    break;
                }
                case 5: {
                    key = 79;
                    break;
                }
                default: {
                    key = 118;
                }
            }
            chars[index] = (char)(chars[index] ^ (seed ^ key));
        } while (++index < chars.length);
        label = new String(chars).intern();
    }
}
