/**
 * Runnable that asks MainMenuBar2.runOpenLink to open the text in opt for the owner of the held
 * SupportAction, and discards any exception so run never throws. opt is built once when the class
 * loads: each character is XORed with 85 ^ key, where the key cycles through seven fixed values by
 * position, and the result is interned.
 */
class MessageActionTask implements Runnable {
    final SupportAction fs;
    private static final String opt;

    MessageActionTask(SupportAction fs) { this.fs = fs; }

    public void run() {
        try { MainMenuBar2.runOpenLink(SupportAction.getOwner(fs), opt); }
        catch (Exception ex) { }
    }

    // Decodes the obfuscated string
    static 
    {
        char chars[] = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do
        {
            int key;
            switch(index % 7)
            {
            case 0:
                key = 116;
                break;

            case 1:
                key = 103;
                break;

            case 2:
                key = 127;
                break;

            case 3:
                key = 73;
                break;

            case 4:
                key = 2;
                break;

            case 5:
                key = 83;
                break;

            default:
                key = 37;
                break;
            }
            chars[index] = (char)(chars[index] ^ (85 ^ key));
            index++;
        } while(index < chars.length);
        opt = new String(chars).intern();
    }
}
