import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CursorMouseMotionListener extends MouseMotionAdapter {

    final ChartPanel3 owner;
    private static final String cursorKey = decode("");

    CursorMouseMotionListener(ChartPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (owner.ttt == null) return;

        if (owner.ttt.equals(cursorKey)) {
            ChartPanel3.showBoxAt(owner, e.getPoint());
        } else if (owner.isSelecting) {
            ChartPanel3.dragAt(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        ChartPanel3.tooltipAt(owner, e.getPoint());
        ChartPanel3.refreshCursorOf(owner);
        owner.xisav = e.getY();
        owner.repaint();
    }

    // Each char is XOR-ed with a fixed seed and a key that rotates every 7 chars;
    // a string of one char is decoded before the length is checked.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        if (chars.length > 0 && chars.length <= 1) {
            chars[i] = decodeChar(chars[i], i);
            i++;
        }
        while (i < chars.length) {
            chars[i] = decodeChar(chars[i], i);
            i++;
        }
        return new String(chars).intern();
    }

    private static char decodeChar(char c, int index) {
        int key;
        switch (index % 7) {
            case 0: key = 111; break;
            case 1: key = 57; break;
            case 2: key = 77; break;
            case 3: key = 60; break;
            case 4: key = 23; break;
            case 5: key = 48; break;
            default: key = 92; break;
        }
        return (char) (c ^ (60 ^ key));
    }
}
