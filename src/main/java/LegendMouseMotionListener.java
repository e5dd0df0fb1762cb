import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class LegendMouseMotionListener extends MouseMotionAdapter {

    final ChartPanel6 owner;
    private static final String[] labelKeys = unpack();

    LegendMouseMotionListener(ChartPanel6 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        int mode = CurveFitDialog.getMode();
        if (owner.cursorName == null) return;
        checks: {
            if (owner.curveHidden) {
                if (owner.cursorName.equals(labelKeys[2])) {
                    ChartPanel6.accessAdjustSelection(owner, labelKeys[4], e.getY());
                    if (mode == 0) break checks;
                }
                if (owner.cursorName.equals(labelKeys[1])) {
                    ChartPanel6.accessAdjustSelection(owner, labelKeys[0], e.getY());
                    if (mode == 0) break checks;
                }
                if (owner.cursorName.equals(labelKeys[5])) {
                    ChartPanel6.accessDragSelection(owner, e.getY());
                }
            }
        }
        if (owner.cursorName.equals(labelKeys[3])) {
            ChartPanel6.accessSelectRange(owner, e.getPoint());
        } else if (owner.dragging) {
            ChartPanel6.accessShowSelection(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        ChartPanel6.accessPanRange(owner, e.getPoint());
        ChartPanel6.accessUpdateCursor(owner);
    }

    private static String[] unpack() {
        String[] keys = new String[6];
        int count = unpackInto(keys, 0, "", 88);
        unpackInto(keys, count, "", 15);
        return keys;
    }

    // The first piece of a packed string is 3 chars long; every later piece
    // is preceded by a char holding its length.
    private static int unpackInto(String[] keys, int count, String packed, int seed) {
        int pos = -1;
        int length = 3;
        if (packed.length() == 0) return count;
        while (true) {
            pos++;
            keys[count++] = decode(packed.substring(pos, pos + length), seed);
            pos += length;
            if (pos >= packed.length()) {
                return count;
            }
            length = packed.charAt(pos);
        }
    }

    // Each char is XOR-ed with the seed and a key that rotates every 7 chars;
    // a string of at most one char is decoded before the length is checked.
    private static String decode(String encoded, int seed) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        if (chars.length <= 1) {
            chars[i] = decodeChar(chars[i], i, seed);
            i++;
        }
        while (i < chars.length) {
            chars[i] = decodeChar(chars[i], i, seed);
            i++;
        }
        return new String(chars).intern();
    }

    private static char decodeChar(char c, int index, int seed) {
        int key;
        switch (index % 7) {
            case 0: key = 114; break;
            case 1: key = 106; break;
            case 2: key = 26; break;
            case 3: key = 11; break;
            case 4: key = 6; break;
            case 5: key = 95; break;
            default: key = 8; break;
        }
        return (char) (c ^ (seed ^ key));
    }
}
