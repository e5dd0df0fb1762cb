/*
 * Turns mouse wheel movement into calls to RangeChartPanel.scroll, passing one of two strings
 * chosen by the sign of the rotation. The strings live in a static array built once when the class
 * loads, so every listener instance shares them. Each instance holds only the panel it was given.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

// Scrolls the chart panel in the direction the mouse wheel was turned.

class ChartWheelListener implements MouseWheelListener
{

    ChartWheelListener(RangeChartPanel rangechartpanel)
    {
        panel = rangechartpanel;
    }

    public void mouseWheelMoved(MouseWheelEvent mousewheelevent)
    {
       // The precise rotation is a double, so fractional turns from high-resolution wheels still
       // carry a sign. It is negative when the wheel moves up or away from the user.
       double wheelRotation = mousewheelevent.getPreciseWheelRotation();

       // Negative rotation selects entry 0, and zero or positive selects entry 1. For example,
       // -0.5 gives strings[0], while 0.0 or 1.0 gives strings[1].
       panel.scroll(strings[wheelRotation < 0 ? 0 : 1]);
    }

    final RangeChartPanel panel;
    private static final String strings[];

    /**
     * Runs once at class load, before any instance can call mouseWheelMoved, and is the only place
     * strings is assigned.
     */
    static
    {
        String as[] = new String[2];
        int i = 0;
        String s = "";
        int j = "".length();
        char c = '\002';
        int pos = -1;
        while(j > 0)
        {
            pos++;
            char ac[] = s.substring(pos, pos + c).toCharArray();
            int k = 0;

            do
            {
                int key;
                // The XOR key depends on the character's position modulo 7, so the same seven keys
                // repeat along the array.
                switch(k % 7)
                {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 52;
                    break;
                case 4:
                    key = 66;
                    break;
                case 5:
                    key = 46;
                    break;
                default:
                    key = 42;
                    break;
                }
                ac[k] ^= (char)(14 ^ key);
                k++;
            } while(k < ac.length);

            as[i++] = (new String(ac)).intern();
            if((pos += c) < j)
            {
                c = s.charAt(pos);
            } else
            {
                break;
            }
        }
        strings = as;
    }
}
