import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class CurveFitWheelListener implements MouseWheelListener
{
    final CurveFitDialog target;
    private static final String[] keys;
    
    CurveFitWheelListener(final CurveFitDialog target) {
        super();
        this.target = target;
    }
    
    @Override
    public void mouseWheelMoved(final MouseWheelEvent mouseWheelEvent) {
        final int modeOffset = CurveFitDialog.getModeOffset();
        if (mouseWheelEvent.getPreciseWheelRotation() < 0) {
            CurveFitDialog.setStyle(this.target, CurveFitWheelListener.keys[0]);
            if (modeOffset != 0) {
                return;
            }
        }
        CurveFitDialog.setStyle(this.target, CurveFitWheelListener.keys[1]);
    }
    
    static {
        // Decodes the string table from an encoded block of length-prefixed entries
        final String[] array = new String[2];
        int count = 0;
        final String encoded = "";
        final int length = encoded.length();
        char chunkLength = '\u0002';
        int index = -1;
        while (length > 0) {
            ++index;
            final char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 42;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 113;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ (108 ^ mask));
                ++pos;
            } while (pos < chars.length);
            array[count++] = new String(chars).intern();
            if ((index += chunkLength) < length) {
                chunkLength = encoded.charAt(index);
                continue;
            }
            break;
        }
        keys = array;
    }
}
