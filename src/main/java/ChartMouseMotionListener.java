import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ChartMouseMotionListener extends MouseMotionAdapter {

    final GraphPanel3 owner;
    private static final String dragMarker = decode("");

    ChartMouseMotionListener(GraphPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (owner.hoverArea == null) return;

        if (owner.hoverArea.equals(dragMarker)) {
            GraphPanel3.previewSelection(owner, e.getPoint());
        } else if (owner.draggingDomain) {
            GraphPanel3.dragPan(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        GraphPanel3.hoverAt(owner, e.getPoint());
        GraphPanel3.refreshCursor(owner);

        owner.anchorX = e.getX();
        owner.anchorY = e.getY();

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
            case 0: key = 40; break;
            case 1: key = 33; break;
            case 2: key = 39; break;
            case 3: key = 52; break;
            case 4: key = 123; break;
            case 5: key = 50; break;
            default: key = 6; break;
        }
        return (char) (c ^ (126 ^ key));
    }
}
