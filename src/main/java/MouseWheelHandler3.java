/*
 * Turns mouse-wheel movement into named commands for a ChartPanel8. The command names come from a
 * two-entry table that is filled once when the class loads.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelHandler3 implements MouseWheelListener {
    final ChartPanel8 panel;

    MouseWheelHandler3(ChartPanel8 panel) {
        this.panel = panel;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        String path = MainMenuBar2.getCurrentPath();
        // A negative rotation sends the second command, and also the first unless MainMenuBar2
        // reports a current path, so with a null path one notch up sends strings[1] then
        // strings[0].
        if(e.getPreciseWheelRotation() < 0) {
            panel.handleWheelCommand(strings[1]);
            if(path != null) return;
        }

        panel.handleWheelCommand(strings[0]);
    }

private static final String strings[];

    // Decodes the obfuscated string table
    static 
    {
        String decoded[] = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 4;
        int offset = -1;
        // The first chunk is fixed at 4 characters. Each later chunk's length is the character
        // just before it, and offset++ steps over that length character.
        while(packedLength > 0)
        {
            offset++;
            char chars[] = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int key;
                switch(index % 7)
                {
                case 0:
                    key = 81;
                    break;

                case 1:
                    key = 10;
                    break;

                case 2:
                    key = 25;
                    break;

                case 3:
                    key = 43;
                    break;

                case 4:
                    key = 8;
                    break;

                case 5:
                    key = 83;
                    break;

                default:
                    key = 57;
                    break;
                }
                // Each character is XORed with 88 ^ key, where the key cycles through seven values
                // by position within its chunk.
                chars[index] = (char)(chars[index] ^ (88 ^ key));
                index++;
            } while(index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if(offset < packedLength)
            {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
