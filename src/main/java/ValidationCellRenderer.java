import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ValidationCellRenderer extends DefaultTableCellRenderer {

    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    private static final String[] messages;

    // Decodes the message table from a packed block
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0004';
        int pos = -1;
        while (true) {
            if (packedLength == 0) { messages = decoded; break; }
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || index < chars.length) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (80 ^ mask));
                index++;
                decodeFirst = false;
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            messages = decoded;
            break;
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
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
        if (column == 2 && !FileUtils.fileExists((String) value)) {
            label.setToolTipText(messages[1]);
            label.setBackground(Color.YELLOW);
        }

        if (column == 7) {
            Integer index = Integer.valueOf((String) value);
            Color color = SwingColors.palette[index.intValue()];
            label.setBackground(color);
            label.setForeground(color);
        }

        if (column == 8 && ((String) value).equalsIgnoreCase(messages[0])) {
            label.setBackground(Color.LIGHT_GRAY);
        }

        return label;
    }
}
