/*
 * Turns mouse wheel movement over a GraphPanel2 into pan calls, picking the direction string from
 * the class's string table by the sign of the rotation.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelReverseListener
    implements MouseWheelListener
{
	private static final String[] strings;
final GraphPanel2 target;
WheelReverseListener(GraphPanel2 target)
{
    this.target = target;
}

@Override
public void mouseWheelMoved(MouseWheelEvent event)
{
    int origMode = MainMenuBar5.getModeValue();
    // Negative rotation pans with strings[1]. When MainMenuBar5's mode is not zero, it then also
    // pans with strings[0], so one wheel step can apply both pans. Zero or positive rotation pans
    // only with strings[0].
    if (event.getPreciseWheelRotation() < 0)
    {
        target.pan(strings[1]);
        if (origMode == 0)
        {
            return;
        }
    }
    target.pan(strings[0]);
}

/**
 * XORs each character with 9 XOR a key picked by its position modulo 7, then interns the result.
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
            key = 17;
            break;
        case 1:
            key = 105;
            break;
        case 2:
            key = 72;
            break;
        case 3:
            key = 55;
            break;
        case 4:
            key = 52;
            break;
        case 5:
            key = 118;
            break;
        default:
            key = 84;
            break;
        }
        chars[i] = (char)(chars[i] ^ (9 ^ key));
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
    char chunkLength = '\004';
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
