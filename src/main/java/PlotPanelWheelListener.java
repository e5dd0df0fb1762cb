/*
 * Turns mouse wheel motion into pan commands on a PlotPanel by passing one of two stored strings
 * to applyPan. Both strings are built by a static initializer that splits a packed string into
 * length-prefixed segments and decodes each one.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class PlotPanelWheelListener
    implements MouseWheelListener
{

    PlotPanelWheelListener(PlotPanel plotpanel)
    {
        target = plotpanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mousewheelevent)
    {
        // Zero rotation takes the second path, so only negative rotation selects strings[1].
        if(mousewheelevent.getPreciseWheelRotation() < 0)
        {
            target.applyPan(strings[1]);
            return;
        }
        target.applyPan(strings[0]);
    }

    final PlotPanel target;
    private static final String strings[];

    // Restores the string constants of this class.
    static 
    {
        String as[] = new String[2];
        int i = 0;
        String s = "";
        int length = s.length();
        char segmentLength = '\004';
        int j = -1;
        // The first segment is four characters long, and each later segment's length is the
        // character right after the previous segment.
        if(length > 0) do
        {
            j++;
            as[i++] = decode(s.substring(j, j + segmentLength));
            if((j += segmentLength) >= length)
                break;
            segmentLength = s.charAt(j);
        } while(true);
        strings = as;
    }

    private static String decode(String segment)
    {
        char ac[] = segment.toCharArray();
        int index = 0;
        do
        {
            int mask;
            // The mask cycles every seven characters and each character is XORed with 124 ^ mask,
            // so decoding twice restores the input.
            switch(index % 7)
            {
            case 0:
                mask = 45;
                break;

            case 1:
                mask = 92;
                break;

            case 2:
                mask = 10;
                break;

            case 3:
                mask = 87;
                break;

            case 4:
                mask = 83;
                break;

            case 5:
                mask = 20;
                break;

            default:
                mask = 96;
                break;
            }
            ac[index] = (char)(ac[index] ^ (124 ^ mask));
            index++;
        } while(index < ac.length);
        return (new String(ac)).intern();
    }
}
