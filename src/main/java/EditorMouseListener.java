import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorMouseListener extends MouseAdapter {

    final ChartPanel6 canvas;

    EditorMouseListener(ChartPanel6 c) {
        canvas = c;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        int n = MainMenuBar5.getMode();
        canvas.curveHidden = false;
        if (canvas.cursorName == null) {
            return;
        }
        if (canvas.cursorName.equals(strings[3])) {
            canvas.dragStartValue = ChartPanel6.accessYToValue(canvas, e.getY());
            canvas.repaint();
            if (n == 0) {
                return;
            }
        }
        if (canvas.cursorName.equals(strings[2])) {
            canvas.dragOrigin = ChartPanel6.accessYToValue(canvas, e.getY());
            if (n == 0) {
                return;
            }
        }
        if (canvas.cursorName.contains(strings[4])) {
            ChartPanel6.accessBeginDrag(canvas, e.getY());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
            if (canvas.cursorName != null) {
                if (canvas.cursorName.contains(strings[0])) {
                    ChartPanel6.accessSaveSettings(canvas);
                }
            }
            if (canvas.cursorName == null) {
                return;
            }
        } else if (e.getClickCount() == 2) {
            e.getButton();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (canvas.curveHidden) {
            ChartPanel6.accessRefreshLabels(canvas);
            canvas.curveHidden = false;
        }
        if (canvas.cursorName != null
                && canvas.cursorName.equals(strings[1])) {
            if (!canvas.selectionLabel.isVisible()) {
                return;
            }
            ChartPanel6.accessSelectRange(canvas, e.getPoint());
        }
        canvas.dragging = false;
        canvas.selectionLabel.setVisible(false);
        if (!canvas.resizing) {
            canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private static final String[] strings;
    static { // Decodes the packed string table: two blocks of length-prefixed, XOR-masked entries
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        char partLength = '\u000b';
        int key = 3;
        boolean lastBlock = false;
        int pos = -1;

        while (packed.length() > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 74;
                    case 1 -> 101;
                    case 2 -> 81;
                    case 3 -> 29;
                    case 4 -> 76;
                    case 5 -> 85;
                    default -> 25;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            pos += partLength;
            if (pos < packed.length()) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // switch to the second block
            packed = "";
            partLength = '\b';
            key = 80;
            lastBlock = true;
            pos = -1;
        }
        strings = decoded;
    }
}
