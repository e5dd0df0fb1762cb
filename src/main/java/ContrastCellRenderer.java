/*
 * Paints table cells centred in the theme font, black on white, or inverted when selected, by
 * restyling the label that a private stock renderer returns. In columns 1 and 2 the cell text is a
 * key whose correlation entry supplies the background, and the text colour is chosen from that
 * colour's brightness.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ContrastCellRenderer extends DefaultTableCellRenderer {

    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate hands back one label that is reused for every cell, so each property below
        // is reset on every call rather than carried over from the previous cell.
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
        // This runs after the selection colours, so these two columns keep their entry colour even
        // in a selected row.
        if (column == 1 || column == 2) {
            Color foreground = Color.BLACK;
            String key = (String) value;
            Color background = AppConfig.listener.correlation.getEntry(key).getColor();
            label.setBackground(background);
            // white text on dark backgrounds (perceived brightness on a 0-255 scale)
            if ((background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000 < 186) {
                foreground = Color.WHITE;
            }

            label.setForeground(foreground);
        }

        return label;
    }
}
