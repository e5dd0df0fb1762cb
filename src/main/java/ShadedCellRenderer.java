/*
 * Renders table cells centred in the theme font on white, tinting column 0 with colours that
 * CellFormat derives from the cell text and a factor of 0.1. Selection is applied last, so a
 * selected row is black with white text in every column, column 0 included.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ShadedCellRenderer extends DefaultTableCellRenderer {

    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate's label is reused for every cell, so font, colours and alignment are reset
        // on each call.
        JLabel label = (JLabel) this.defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        label.setFont(Theme.defaultFont);
        label.setForeground(Color.BLACK);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBackground(Color.WHITE);
        if (column == 0) {
            String text = (String) value;
            label.setBackground(CellFormat.pickColor(text, 0.1));
            label.setForeground(CellFormat.pickTextColor(text, 0.1));
        }

        // Unlike the tint, this comes second, so it overrides the column 0 colours.
        if (isSelected) {
            label.setBackground(Color.BLACK);
            label.setForeground(Color.WHITE);
        }

        label.setHorizontalAlignment(SwingConstants.CENTER);
        return label;
    }
}
