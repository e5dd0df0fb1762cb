/*
 * Turns mouse wheel movement over a ChartPanel2 into pan commands. Each event sends one of the two
 * strings in COMMANDS, chosen by wheel direction, to handlePanCommand, and those strings are built
 * once in the static block.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener2
    implements MouseWheelListener
{

    ZoomWheelListener2(ChartPanel2 chartpanel2)
    {
        panel = chartpanel2;
    }

    /**
     * getPreciseWheelRotation is negative when the wheel moves away from the user, which sends
     * COMMANDS[0]; zero or positive sends COMMANDS[1]. The return after the first call is taken
     * when getSizes returns non-null.
     */
    public void mouseWheelMoved(MouseWheelEvent mousewheelevent)
    {
        int sizes[] = MainMenuBar8.getSizes();
        if(mousewheelevent.getPreciseWheelRotation() < 0)
        {
            panel.handlePanCommand(COMMANDS[0]);
            if(sizes != null)
            {
                return;
            }
        }
        panel.handlePanCommand(COMMANDS[1]);
    }

    private static final String COMMANDS[];
    final ChartPanel2 panel;

    static 
    {
        // decodes the packed string, chunk by chunk
        String commands[] = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is fixed at 2. position starts at -1 because it is
        // incremented before each substring.
        int chunkLength = 2;
        int position = -1;
        while(packedLength > 0)
        {
            position++;
            char chars[] = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch(index % 7)
                {
                case 0: // '\0'
                    mask = 0x18;
                    break;

                case 1: // '\001'
                    mask = 0x15;
                    break;

                case 2: // '\002'
                    mask = 0x78;
                    break;

                case 3: // '\003'
                    mask = 0x7c;
                    break;

                case 4: // '\004'
                    mask = 0x5a;
                    break;

                case 5: // '\005'
                    mask = 0x47;
                    break;

                default:
                    mask = 0x19;
                    break;
                }
                // Each character is XORed with 0x58 ^ a mask that repeats every seven characters.
                chars[index] = (char)(chars[index] ^ (0x58 ^ mask));
                index++;
            } while(index < chars.length);
            commands[count++] = new String(chars).intern();
            // The character after a chunk gives the next chunk's length. Once the text is used up,
            // the loop breaks and COMMANDS receives the array, which has room for two strings.
            if((position += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(position);
                continue;
            }
            break;
        }
        COMMANDS = commands;
    }
}
