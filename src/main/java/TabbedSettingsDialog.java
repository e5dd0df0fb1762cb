/*
 * Builds a modal 400-by-300 window with a two-tab JTabbedPane and a right-aligned OK/Cancel row,
 * and checks the values the tabs hold. A caller passes a Hashtable to setSettings, which loads the
 * general tab with loadValues and the advanced tab with populateRows; applySettings writes both
 * tabs back into a table. The static isValid runs validateInput, which first writes the tab values
 * into the table given to setSettings, then checks a minimum, an increment and a lot size read
 * from it. Labels and keys come from a static string table built when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

// Settings dialog with two tabs and OK/Cancel buttons.
public class TabbedSettingsDialog extends JDialog {
    JDialog owner;

    /**
     * Passed on only to the general tab.
     */
    boolean allowEdit = false;

    /**
     * Set only by setSettings, which must run before validation because validateInput writes into
     * and reads from this table.
     */
    Hashtable settings;
    public OptionsPanel6 generalTab;
    public OptionsPanel7 advancedTab;

    JTabbedPane tabbedPane = new JTabbedPane();

    JPanel buttonPanel = new JPanel();
    int buttonWidth = 50;
    int buttonHeight = 25;
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);

    String caption;

    int dialogWidth;
    int dialogHeight;

    /**
     * Within this class only the constructor writes it, setting it to false.
     */
    public boolean accepted;

    Action okAction;
    Action cancelAction;

    JButton okButton;
    JButton cancelButton;

    String label;

    private static final String[] strings;

    // Decodes the encoded string table: each part is followed by the length of the next one.
    static {
        // Holds 22 entries, indexed 0 to 21 below.
        String[] decoded = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        int partLength = 5;
        int pos = -1;
        int key = 33;
        boolean lastBlob = false;
        while (blobLength > 0) {
            pos++;
            char[] chars = blob.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ maskAt(index)));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // Switches to the second blob with its own key; lastBlob ends the loop once that blob
            // is used up.
            blob = "";
            blobLength = "".length();
            partLength = 5;
            pos = -1;
            key = 58;
            lastBlob = true;
        }
        strings = decoded;
    }

    /**
     * The mask repeats every 7 chars of a part.
     */
    private static int maskAt(int index) {
        switch (index % 7) {
            case 0:
                return 67;
            case 1:
                return 37;
            case 2:
                return 46;
            case 3:
                return 127;
            case 4:
                return 48;
            case 5:
                return 20;
            default:
                return 114;
        }
    }

    public TabbedSettingsDialog(JDialog owner, boolean allowEdit) {
        super(owner, strings[21], true);

        accepted = false;

        caption = strings[13];
        dialogWidth = 400;
        dialogHeight = 300;

        okAction = new OkAction2(this);
        cancelAction = new CancelAction2(this);

        okButton = new JButton(okAction);
        cancelButton = new JButton(cancelAction);

        label = strings[16];

        setModal(true);
        
        setSize(new Dimension(dialogWidth, dialogHeight));
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d = getSize();
        if (d.height > s.height) { d.height = s.height; }
        if (d.width > s.width) { d.width = s.width; }
        // Placed relative to owner through SettingsUtil.centerOn.
        super.setLocation(SettingsUtil.centerOn(this, owner));

        this.owner = owner;
        this.allowEdit = allowEdit;

      // Exceptions from buildLayout are printed and swallowed, leaving the tabs possibly null for
      // setSettings.
      try {
          buildLayout();
      } catch (Exception e) {
          e.printStackTrace();
      }
    }

    private void buildLayout() throws Exception {
        // Closing is left to the processWindowEvent override below, which disposes the window
        // without touching accepted.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JPanel contentPanel = (JPanel)this.getContentPane();
        contentPanel.setLayout(new BorderLayout());

        // Replaces the label set in the constructor with a value from the shared settings, with
        // strings[6] as the default.
        label = SettingsUtil.getString(AppConfig.listener.settings, strings[20], strings[6]);
        
        tabbedPane.setBounds(10,2,dialogWidth-20,dialogHeight-80);

        // The tab pane size is read right after setBounds: 400 - 20 = 380 by 300 - 80 = 220, so
        // each options panel gets 360 by 200.
        int optionsPanelWidth = tabbedPane.getWidth()-20;
        int optionsPanelHeight = tabbedPane.getHeight()-20;

        // create our tabs in our tabbedpane
        generalTab = new OptionsPanel6(owner, optionsPanelWidth, optionsPanelHeight, allowEdit);
        advancedTab = new OptionsPanel7(owner, optionsPanelWidth, optionsPanelHeight);

        tabbedPane.addTab(strings[5], generalTab);
        tabbedPane.addTab(strings[9], advancedTab);

        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[15]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[8]);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);

        // Fixed 32 px high, which fits the 25 px buttons plus the 4 px vertical gap.
        buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        contentPanel.add(tabbedPane, strings[7]);
        contentPanel.add(buttonPanel, strings[0]);
    }

    // Closing the window disposes the dialog.
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The default handling runs first, then a closing event disposes the dialog.
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) { 
            this.dispose();
        }
    }

    public void setSettings(Hashtable ht) {
        settings = ht;
        generalTab.loadValues(settings);
        advancedTab.populateRows(settings);
    }

    public void applySettings(Hashtable ht) {
        generalTab.saveValues(ht);
        advancedTab.saveValues(ht);
    }

    /**
     * Static entry point for the private check.
     */
    static boolean isValid(TabbedSettingsDialog tda) {
        return tda.validateInput();
    }

    private boolean validateInput() {
        MessageDialog g2 = new MessageDialog(this, strings[17], 340, 110);

        try {
            // The tab values are written into settings before any check, so the table holds the
            // edits even when validation fails.
            applySettings(settings);

            // With a null default, a missing key leaves min null; unboxing it in the comparison
            // throws, and the catch shows the general message.
            Double min = SettingsUtil.getDouble(settings, strings[18], null);

            double accIncMin = AppConfig.listener.getMinimum();
            String accIncMinMsg = strings[3];

            // a different message applies in this mode
            if (AppConfig.listener.unitSystem.equals(strings[14])) {
                accIncMinMsg = strings[12];
            }

            if (min < accIncMin) {
                g2.showMessage(accIncMinMsg+strings[2]+SettingsUtil.formatDecimal(accIncMin, 2));

                return false;
            }

            // check to see if inc is positive
            Double inc = SettingsUtil.getDouble(settings, strings[11], null);

            // Zero and negative increments are both rejected.
            if (inc <= 0) {
                g2.showMessage(strings[1]);

                return false;
            }

            // check that the lot size is not zero
            Double lotSize = SettingsUtil.getDouble(settings, strings[19], null);

            // Only exactly zero is rejected; a negative lot size passes this check.
            if (lotSize == 0) {
                g2.showMessage(strings[4]);

                return false;
            }
        } catch(Exception ex) {
            // Any failure while writing or reading values, including a missing key, ends here with
            // one general message.
            g2.showMessage(strings[10]);
            return false;
        }

        return true;
    }
}
