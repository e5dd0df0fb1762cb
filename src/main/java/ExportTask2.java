/**
 * Runnable whose run passes the owner of its MenuBarInvokeLaterAction8, together with the URL
 * string built at class load, to MainMenuBar6.invokeOpenUrl.
 */
class ExportTask2 implements Runnable{

    final MenuBarInvokeLaterAction8 action;

    private static final String URL;


    static {
        // decodes the packed string
        char chars[] = "".toCharArray();
        // Each character is XORed with 41 ^ a mask picked by index % 7. The length test before the
        // do-while is needed because a do-while runs its body once before checking any bound.
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch(index % 7)
            {
            case 0: // '\0'
                mask = 0x24;
                break;

            case 1: // '\001'
                mask = 0x16;
                break;

            case 2: // '\002'
                mask = 0x76;
                break;

            case 3: // '\003'
                mask = 0x66;
                break;

            case 4: // '\004'
                mask = 0x47;
                break;

            case 5: // '\005'
                mask = 0x12;
                break;

            default:
                mask = 0x10;
                break;
            }
            chars[index] = (char)(chars[index] ^ (41 ^ mask));
            index++;
        } while(index < chars.length);
        URL = new String(chars).intern();
    }

    ExportTask2(MenuBarInvokeLaterAction8 a)
    {
        action = a;
    }

    public void run()
    {
        // Any exception from opening is swallowed, so a failure reaches neither the caller nor the
        // user.
        try
        {
            MainMenuBar6.invokeOpenUrl(MenuBarInvokeLaterAction8.getOwner(action), URL);
        }
        catch(Exception exception) { }
    }

}
