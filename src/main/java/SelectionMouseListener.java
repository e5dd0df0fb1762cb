import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse listener for the selection panel. Tracks which zone of the panel is under the mouse and runs the panel's action for a single left click on a zone. */
class SelectionMouseListener extends MouseAdapter {

    /** Selection panel whose zones this listener tracks. */
    final ChartPanel7 selection;

    /** Constructs this listener for the given selection panel instance. */
    SelectionMouseListener(ChartPanel7 sel) {
        super();
        selection = sel;
    }

    /** Records which zone the mouse pressed on. */
    @Override
    public void mousePressed(MouseEvent e) {
        selection.hoverZone = ChartPanel7.zoneOf(selection,
                e.getPoint());
    }

    /** Runs the action of the zone that was clicked. */
    @Override
    public void mouseClicked(MouseEvent e) {

        int[] flags = OptionsPanel.getCache();
        selection.hoverZone = ChartPanel7.zoneOf(selection, e.getPoint());
        if (selection.hoverZone == null) {
            return;
        }
        if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
            if (selection.hoverZone.equals(strings[0])) {
                ChartPanel7.openSettingsOf(selection);
                if (flags == null) {
                    return;
                }
            }
            if (!selection.hoverZone.equals(strings[1])) {
                return;
            }
            ChartPanel7.openRangeOf(selection);
            if (flags == null) {
                return;
            }
        }
        if (e.getClickCount() != 2 || e.getButton() != MouseEvent.BUTTON1) {
            e.getButton();
        }
    }

    /** Clears the hover zone state on mouse release. */
    @Override
    public void mouseReleased(MouseEvent e) {
        selection.hoverZone = null;
    }

    private static final String[] strings;
    static { // Decodes the packed string table of length-prefixed, XOR-masked entries
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        char partLength = '\t';
        int key = 57;
        int pos = -1;

        while (packed.length() > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 8;
                    case 1 -> 11;
                    case 2 -> 118;
                    case 3 -> 23;
                    case 4 -> 75;
                    case 5 -> 103;
                    default -> 74;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            pos += partLength;
            if (pos >= packed.length()) {
                break;
            }
            partLength = packed.charAt(pos);
        }
        strings = decoded;
    }
}
