/*
 * Renders table cells centred in the theme font, black on white, or inverted when selected, with
 * two column rules. Column 3 holds a palette index shown as a solid swatch. Column 4 turns light
 * gray when its text matches a fixed value prepared once in the static block.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class HighlightCellRenderer2 extends DefaultTableCellRenderer {

    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    /**
     * Set once during class initialisation and interned; column 4 is compared to it ignoring case.
     */
    private static final String highlightValue;

    // Decodes the highlighted value
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Forces one pass for a one-character array; longer arrays run on the index test alone.
        boolean decodeFirst = chars.length > 0 && chars.length <= 1;
        // Each character is XORed with 80 XOR a mask that cycles through seven values by position,
        // so index 8 reuses the index-1 mask 33. XOR is its own inverse, so applying the same step
        // twice restores the input.
        while (decodeFirst || index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 118;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (80 ^ mask));
            index++;
            decodeFirst = false;
        }
        highlightValue = new String(chars).intern();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate returns one label shared by all cells, so each call restyles it fully.
        JLabel label = (JLabel) this.defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        label.setFont(Theme.defaultFont);
        label.setForeground(Color.BLACK);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBackground(Color.WHITE);
        if (isSelected) {
            label.setBackground(Color.BLACK);
            label.setForeground(Color.WHITE);
        }

        label.setHorizontalAlignment(SwingConstants.CENTER);
        // Setting the foreground equal to the background hides the number and leaves only the
        // colour, so the value "2" shows palette[2]. This follows the selection colours, so
        // swatches stay visible in selected rows.
        if (column == 3) {
            Integer index = Integer.valueOf((String) value);
            Color color = SwingColors.palette[index.intValue()];
            label.setBackground(color);
            label.setForeground(color);
        }

        // Also applied after selection, so a matching cell stays gray when its row is selected.
        if (column == 4 && ((String) value).equalsIgnoreCase(highlightValue)) {
            label.setBackground(Color.LIGHT_GRAY);
        }

        return label;
    }
}
