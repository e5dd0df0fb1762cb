/**
 * Runnable that passes a fixed string, label, with the owner from DeferredRestoreAction.getOwner
 * to MainMenuBar9.runOpenUrl, and drops any exception the call throws. label is built once, when
 * the class loads. Each character of a literal is XORed with a value that mixes 122 with a key
 * chosen by the character's position modulo 7. The result is interned, so every task shares the
 * same string.
 */
class ReportTask
implements Runnable {

    final DeferredRestoreAction owner;

    private static final String label;

    // Decodes the packed label string
    static {
        char[] chars = "".toCharArray();
        int pos = 0;
        if (chars.length > 0) do {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 55;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (122 ^ mask));
            pos++;
        } while (pos < chars.length);
        label = new String(chars).intern();
    }

    ReportTask(DeferredRestoreAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            MainMenuBar9.runOpenUrl(DeferredRestoreAction.getOwner(owner), label);
        }
        catch (Exception e) {
            // Exception suppressed
        }
    }
}
