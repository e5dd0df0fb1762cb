import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolbarPanel5 extends JPanel {
    InfoPanel statusPanel = new InfoPanel();
    JButton iconButton = new JButton();
    Action action = new PanelAction(this);
    JButton actionButton = new JButton(action);
    ChartDialog3 parent;
    BorderLayout layout = new BorderLayout();

    public ToolbarPanel5(ChartDialog3 parent) {
        try {
            this.parent = parent;
            initComponents();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initComponents() throws Exception {
        setLayout(layout);

        iconButton.setBorder(null);
        iconButton.setPreferredSize(new Dimension(60, 21));
        iconButton.setFocusable(false);
        iconButton.setContentAreaFilled(false);
        iconButton.setOpaque(true);
        updateIcon(0);
        
        actionButton.setBorder(null);
        actionButton.setPreferredSize(new Dimension(80, 21));
        actionButton.setFocusable(false);
        actionButton.setContentAreaFilled(false);
        actionButton.setOpaque(true);
        actionButton.setText(strings[2] + AppConfig.vendor);
        add(actionButton, strings[0]);
        add(statusPanel, strings[1]);
        add(iconButton, strings[3]);
    }

    public void updateIcon(int iconIndex) {
        Boolean isSpecial = SignalSmoother2.getKey() == null;
        if (iconIndex == 0) {
            iconButton.setIcon(Icons.stateZeroIcon);
            if (!isSpecial)
                return;
        }
        if (iconIndex == 1) {
            iconButton.setIcon(Icons.stateOneIcon);
            if (!isSpecial)
                return;
        }
        iconButton.setIcon(Icons.defaultStateIcon);
    }

    public void setStatus(String str, Color bg) {
        if (str == null)
            str = "";
        statusPanel.wideLabel.setText(" " + str);
        if (bg == null)
            bg = getBackground();
        statusPanel.wideLabel.setBackground(bg);
    }

    public void setMessage(String str) {
        Boolean isSpecial = SignalSmoother2.getKey() == null;
        if (str == null || str.equals("")) {
            statusPanel.plainLabel.setText(" " + str);
            statusPanel.plainLabel.setToolTipText("");
            if (!isSpecial)
                return;
        }
        statusPanel.plainLabel.setText(" " + str);
        statusPanel.plainLabel.setToolTipText(str);
    }

    public void setCaption(String str) {
        statusPanel.narrowLabel.setText(" " + str);
        statusPanel.narrowLabel.setForeground(Color.BLACK);
        statusPanel.narrowLabel.setToolTipText("");
    }

    private static final String [] strings;

    // decodes the string table
    static {
        String [] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            if (dataLength == 0) { strings = decoded; break; }
            int key = 83;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int mode = -1;
            while (true) {
                char [] chars = part.toCharArray();
                int charCount = chars.length;
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 27;
                            break;
                        case 1:
                            mask = 81;
                            break;
                        case 2:
                            mask = 119;
                            break;
                        case 3:
                            mask = 69;
                            break;
                        case 4:
                            mask = 107;
                            break;
                        case 5:
                            mask = 102;
                            break;
                        default:
                            mask = 9;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                } while (j < charCount);
                String value = new String(chars).intern();
                decoded[count++] = value;
                if (mode == 0) {
                    if ((pos += partLength) < dataLength) {
                        partLength = data.charAt(pos);
                    } else {
                        strings = decoded;
                        break outer;
                    }
                } else {
                    if ((pos += partLength) < dataLength) {
                        partLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    dataLength = data.length();
                    partLength = '\u0003';
                    pos = -1;
                }
                key = 29;
                pos++;
                part = data.substring(pos, pos + partLength);
                mode = 0;
            }
        }
    }
}
