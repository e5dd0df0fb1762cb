/*
 * Turns mouse presses, clicks and releases on a ColorRangeBar into calls on that bar, based on the
 * label under the pointer and the bar's current mode. mousePressed stores that label in hoverKey
 * and, for one label prefix in one mode, starts a drag at the label's number. mouseClicked acts on
 * the hoverKey left by the preceding press, and mouseReleased clears the drag state. Every handler
 * does nothing while the bar's interactive flag is false. Labels and modes are compared against
 * entries of the strings table built by the static initializer.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BoardMouseListener extends MouseAdapter {

    final ColorRangeBar board;

    BoardMouseListener(ColorRangeBar b) {
        board = b;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!board.interactive) {
            return;
        }
        board.hoverKey = ColorRangeBar.findLabel(board, e.getPoint());
        // A null key means the press hit no label, so the drag state from an earlier press is left
        // as it was.
        if (board.hoverKey == null) {
            return;
        }
        board.dragging = false;
        // -99 marks "no value"; mouseReleased restores the same marker.
        board.lastValue = -99;
        if (board.hoverKey.startsWith(strings[3])
                && board.mode.equals(strings[2])) {
            board.dragging = true;
            // Integer.valueOf throws NumberFormatException if the label text left after the
            // replace is not an integer.
            board.lastValue = Integer.valueOf(
                    board.hoverKey.replace(strings[1], ""));
            ColorRangeBar.selectAt(board, board.lastValue);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // When cache is non-null, each action below ends the click; when it is null, the click
        // goes on to the later checks.
        int[] cache = ColorThemeManager.getCache();
        if (!board.interactive) {
            return;
        }
        if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
            if (board.mode != null) {
                if (board.mode.equals(strings[0])) {
                    // The removal needs a label from the press; without one the whole click is
                    // dropped.
                    if (board.hoverKey == null
                            || !board.hoverKey.contains(strings[6])) {
                        return;
                    }
                    String value = board.hoverKey.replace(strings[5], "");
                    ColorRangeBar.removeAt(board, value);
                    if (cache != null) {
                        return;
                    }
                }
            }
            if (board.hoverKey != null) {
                if (board.hoverKey.contains(strings[5])) {
                    String value = board.hoverKey.replace(strings[5], "");
                    ColorRangeBar.editAt(board, value);
                    if (cache != null) {
                        return;
                    }
                }
            }
            // Moving by position only applies in one mode and uses just the x coordinate of the
            // click.
            if (board.mode == null || !board.mode.equals(strings[4])) {
                return;
            }
            ColorRangeBar.moveAt(board, e.getPoint().x);
            if (cache != null) {
                return;
            }
        }
        if (e.getClickCount() != 2 || e.getButton() != MouseEvent.BUTTON1) {
            e.getButton();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!board.interactive) {
            return;
        }
        if (board.hoverKey != null) {
            board.dragging = false;
            board.lastValue = -99;
        }
    }

    private static final String[] strings;
    static { // Decodes the packed string table: two blocks of length-prefixed, XOR-masked entries
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        char partLength = '\t';
        int key = 90;
        boolean lastBlock = false;
        int pos = -1;

        while (packed.length() > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 76;
                    case 1 -> 7;
                    case 2 -> 89;
                    case 3 -> 122;
                    case 4 -> 63;
                    case 5 -> 99;
                    default -> 107;
                };
                // Each char is XORed with key ^ mask, and the mask cycles every 7 positions, so
                // index 8 uses the same mask as index 1.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            pos += partLength;
            if (pos < packed.length()) {
                // The char after each entry holds the length of the next entry.
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // switch to the second block
            packed = "";
            // The second block has its own entry length and key.
            partLength = '\b';
            key = 86;
            lastBlock = true;
            pos = -1;
        }
        strings = decoded;
    }
}
