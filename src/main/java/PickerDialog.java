/*
 * Shows a modal dialog where the user picks one entry from the recorder's resolver labels and gets
 * back the name that lookupName gives for it. The constructor sizes the dialog, centers it on the
 * parent frame and calls buildLayout. buildLayout builds a row with a label and a combo box, plus
 * a button row. Its texts come from the STRINGS table, which the static initializer fills. Callers
 * call fillChoices to load the combo box and read the pick with getSelectedChoice.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.SwingConstants;

public class PickerDialog extends JDialog {
    public boolean confirmed = false;
    int width = 600;
    int height = 240;
    JComboBox comboBox = new JComboBox();
    /**
     * Each action gets this dialog as its constructor argument and its button runs it when
     * clicked; buildLayout later replaces the button texts.
     */
    Action cancelAction = new DialogConfirmAction2(this);
    JButton cancelButton = new JButton(this.cancelAction);
    Action confirmAction = new DialogCloseAction(this);
    JButton confirmButton = new JButton(this.confirmAction);
    private static final String[] STRINGS;

    public PickerDialog(MainFrame3 parentFrame) {
        // Passing true makes the dialog modal, so showing it blocks the caller until the dialog is
        // disposed.
        super(parentFrame, true);
        super.setResizable(false);
        this.setSize(this.width, this.height);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension ss = this.getSize();
        if (ss.height > dim.height) {
            ss.height = dim.height;
        }

        if (ss.width > dim.width) {
            ss.width = dim.width;
        }

        // Centering uses the 600 by 240 size set above, because the pack call in buildLayout runs
        // later and may change the size.
        this.setLocation(SettingsUtil.centerLocation(this, parentFrame));
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // A failure while building the layout is printed, and the dialog is still created,
        // possibly without its content.
        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The close operation is DO_NOTHING_ON_CLOSE, so closing from the window frame only takes
     * effect through this explicit dispose after the default handling.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }

    }

    private void buildLayout() {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setLayout(new BorderLayout());
        this.setTitle(STRINGS[3]);
        JPanel ch = new JPanel();
        // Alignment 0 is FlowLayout.LEFT, with gaps of 10 px across and 20 px down.
        ch.setLayout(new FlowLayout(0, 10, 20));
        JLabel lb = new JLabel(STRINGS[5]);
        lb.setHorizontalAlignment(SwingConstants.LEFT);
        lb.setBorder(null);
        lb.setOpaque(false);
        lb.setFont(Theme.defaultFont);
        ch.add(lb, (Object)null);
        this.comboBox.setBorder(null);
        this.comboBox.setOpaque(false);
        this.comboBox.setFont(Theme.defaultFont);
        ch.add(this.comboBox, (Object)null);
        JPanel ft = new JPanel();
        ft.setPreferredSize(new Dimension(400, 40));
        // Alignment 2 is FlowLayout.RIGHT, so the buttons sit at the right edge in the order they
        // are added: cancel, then confirm.
        ft.setLayout(new FlowLayout(2));
        this.confirmButton.setFont(Theme.defaultFont);
        this.confirmButton.setMargin(new Insets(2, 2, 2, 2));
        this.confirmButton.setDefaultCapable(true);
        this.confirmButton.setText(STRINGS[0]);
        this.cancelButton.setFont(Theme.defaultFont);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setDefaultCapable(true);
        this.cancelButton.setText(STRINGS[4]);
        ft.add(this.cancelButton);
        ft.add(this.confirmButton);
        // Both panels are placed with BorderLayout constraints taken from the text table.
        this.add(ch, STRINGS[1]);
        this.add(ft, STRINGS[6]);
        // pack resizes the dialog to the preferred sizes of its panels.
        this.pack();
    }

    public void fillChoices(Vector choices) {
        // Starts from the recorder's resolver labels passed through SettingsUtil.deepCopy; this
        // vector is then trimmed.
        Vector items = (Vector)SettingsUtil.deepCopy((Object)AppConfig.recorder.getResolvers());
        if (items.contains(STRINGS[2])) {
            items.remove(STRINGS[7]);
        }

        // A null choices vector skips this filtering. Each choice is mapped to its label with
        // getLabel, and a matching label is dropped so it cannot be picked twice. Example: choices
        // ["a"], getLabel("a") = "A" and items ["A","B"] leave ["B"].
        for(int i = 0; choices != null && i < choices.size(); ++i) {
            String modifierTxt = (String)choices.get(i);
            String labelTxt = AppConfig.recorder.getLabel(modifierTxt);
            if (items.contains(labelTxt)) {
                items.remove(labelTxt);
            }
        }

        // The blank entry comes first, so the example list becomes ["", "B"], and the combo box
        // starts with the blank entry selected.
        items.insertElementAt("", 0);
        // Clearing first stops repeated calls from piling up old entries.
        this.comboBox.removeAllItems();

        for(int i = 0; i < items.size(); ++i) {
            this.comboBox.addItem((String)items.get(i));
        }

    }

    public String getSelectedChoice() {
        // The label on display, which may be the blank entry, goes to lookupName, and its result
        // is returned.
        String str = (String)this.comboBox.getSelectedItem();
        str = AppConfig.recorder.lookupName(str);
        return str;
    }

    // Decodes the UI texts from two length-prefixed, XOR-masked blobs.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 6;
        int key = 37;
        boolean secondPart = false;
        int pos = -1;
        // The loop runs while the current blob has characters. pos starts at -1, so the first
        // increment lands on index 0. Each later increment steps past the length character read
        // after the previous chunk.
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                // The mask depends on the position modulo 7 and is combined with the key. For
                // example, k = 8 gives case 1, mask 70, and 37 ^ 70 = 99, so that character is
                // XORed with 99.
                switch (k % 7) {
                    case 0:
                        mask = 19;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 81;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            // Texts are stored in decoding order, so the first blob fills the lowest indices; the
            // array holds at most eight.
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                // The numeric value of this character is the length of the next chunk.
                chunkLength = data.charAt(pos);
            } else if (!secondPart) {
                data = "";
                dataLength = data.length();
                chunkLength = 5;
                key = 104;
                secondPart = true;
                pos = -1;
            } else {
                break;
            }
        }
        STRINGS = decoded;
    }
}
