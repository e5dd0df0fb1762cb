/**
 * Runnable that opens help on the object returned by Dispatcher.getOwner. It always passes the
 * same text, which is built once in the static initializer.
 */
class MenuLabelTask implements Runnable {

    final Dispatcher owner;

    MenuLabelTask(Dispatcher action) {

        super();

        this.owner = action;
    }

    public void run() {
        Dispatcher.getOwner(this.owner).openHelp(MenuLabelTask.text);
    }
    /**
     * Argument passed to openHelp on every run; it is assigned once, at class load.
     */
    private static final String text;
    static {
        char[] array = "".toCharArray();
        int index = 0x0;
        // XOR-decoded with 34 and a key that cycles every seven characters
        if (array.length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 107;
                    break;
                case 5:
                    mask = 92;
                    break;
                default:
                    mask = 12;
                    break;
            }
            array[index] = (char) (array[index] ^ (34 ^ mask));
            index++;
        } while (index < array.length);
        // Interning makes every run pass the same pooled String instance.
        text = new String(array).intern();
    }
}
