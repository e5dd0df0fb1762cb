/*
 * Turns mouse wheel movement over a ChartPanel4 into shiftView calls, picking the direction string
 * from the class's string table by the sign of the rotation.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelForwardListener
    implements MouseWheelListener
{
	private static final String[] strings;
final ChartPanel4 target;
WheelForwardListener(ChartPanel4 target)
{
    this.target = target;
}

@Override
public void mouseWheelMoved(MouseWheelEvent event)
{
    int origMode = MainMenuBar5.getModeValue();
    // Negative rotation shifts with strings[0]. When MainMenuBar5's mode is not zero, it then also
    // shifts with strings[1], so one wheel step can apply both shifts. Zero or positive rotation
    // shifts only with strings[1].
    if (event.getPreciseWheelRotation() < 0)
    {
        target.shiftView(strings[0]);
        if (origMode == 0)
        {
            return;
        }
    }
    target.shiftView(strings[1]);
}

/**
 * XORs each character with 33 XOR a key picked by its position modulo 7, then interns the result.
 */
private static String decode(String chunk)
{
    char[] chars = chunk.toCharArray();
    int i = 0;
    do
    {
        int key;
        switch (i % 7)
        {
        case 0:
            key = 120;
            break;
        case 1:
            key = 30;
            break;
        case 2:
            key = 16;
            break;
        case 3:
            key = 46;
            break;
        case 4:
            key = 74;
            break;
        case 5:
            key = 89;
            break;
        default:
            key = 98;
            break;
        }
        chars[i] = (char)(chars[i] ^ (33 ^ key));
        i++;
    } while (i < chars.length);
    return new String(chars).intern();
}

// Unpacks the string table from length-prefixed, XOR-encoded chunks.
static 
{
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\002';
    int index = -1;
    while (packedLength > 0)
    {
        // index starts at -1, so the first step lands on 0. After each chunk, the next length is
        // read from the character that follows it, and the loop stops at the end of the packed
        // text.
        index++;
        decoded[count++] = decode(packed.substring(index, index + chunkLength));
        if ((index += chunkLength) >= packedLength)
        {
            break;
        }
        chunkLength = packed.charAt(index);
    }
    strings = decoded;
}
}
