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

public class OptionsDialog7 extends JDialog {
    MainDialog3 owner;
    Hashtable settings;
    public SettingsPanel6 generalPanel;
    public SettingsPanel7 advancedPanel;
    public JTabbedPane tabbedPane=new JTabbedPane();
    JPanel buttonPanel=new JPanel();
    int buttonWidth=50;
    int buttonHeight=25;
    FlowLayout buttonLayout=new FlowLayout(FlowLayout.RIGHT);

    String name;
    int dialogWidth;
    int dialogHeight;
    public boolean accepted;

    Action okAction;
    Action cancelAction;
    JButton okButton;
    JButton cancelButton;
    String label;

    private static final String[] strings;

    static {
        String[] table = new String[30];
        int count = 0;
        count = decodeSegment(table, count, "", '\t', 74);
        decodeSegment(table, count, "", '\u000b', 4);
        strings = table;
    }

    // Each chunk is prefixed by its length; the first chunk length is given separately.
    private static int decodeSegment(String[] table, int count, String data, int firstLength, int key) {
        int[] mask = {121, 80, 30, 123, 78, 78, 100};
        int chunkLength = firstLength;
        int pos = -1;
        if(data.length() == 0) return count;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= data.length()) {
                return count;
            }
            chunkLength = data.charAt(pos);
        }
    }

    public OptionsDialog7(MainDialog3 dialog) {
           super(dialog, strings[16], true);
        this.name = strings[9];
        this.dialogWidth = 400;
        this.dialogHeight = 270;
        this.accepted = false;
        this.okAction = new OkAction35(this);
        this.cancelAction = new CancelAction43(this);
        this.okButton = new JButton(this.okAction);
        this.cancelButton = new JButton(this.cancelAction);
        this.label = strings[3];
        this.setModal(true);
        this.setSize(new Dimension(this.dialogWidth, this.dialogHeight));
        Dimension screenSize  = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension frameSize = this.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        super.setLocation(SettingsUtil.centerLocation(this, dialog));
        this.owner = dialog;
        try {
            this.layoutComponents();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    private void layoutComponents()
    throws Exception {
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        Hashtable properties = AppConfig.listener.properties;
        this.label = SettingsUtil.getString(properties, strings[4], strings[17]);
        this.tabbedPane.setBounds(10, 2, this.dialogWidth - 20, this.dialogHeight
                                  - 80);
        int panelWidth = this.tabbedPane.getWidth() - 20;
        int panelHeight = this.tabbedPane.getHeight() - 20;
        this.generalPanel = new SettingsPanel6(this.owner, panelWidth, panelHeight);
        this.advancedPanel = new SettingsPanel7(this.owner, panelWidth, panelHeight);
        this.tabbedPane.addTab(strings[6], this.generalPanel);
        this.tabbedPane.addTab(strings[2], this.advancedPanel);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(strings[26]);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setPreferredSize(new Dimension(this.buttonWidth,
                this.buttonHeight));
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(strings[18]);
        this.okButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        this.buttonLayout.setHgap(6);
        this.buttonLayout.setVgap(4);
        this.buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        this.buttonPanel.setLayout(this.buttonLayout);
        this.buttonPanel.add(this.okButton, null);
        this.buttonPanel.add(this.cancelButton, null);
        contentPane.add(this.tabbedPane, strings[27]);
        contentPane.add(this.buttonPanel, strings[23]);
    }

    @Override
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);
        int id = event.getID();
        if(id == WindowEvent.WINDOW_CLOSING) { // Close event: dispose of window
            dispose();
        }
        id = event.getID();
    }

    public void loadSettings(Hashtable settings) {
        this.settings = settings;
        this.generalPanel.applyValues(settings);
        this.advancedPanel.loadRows(settings);
    }

    public void storeSettings(Hashtable settings) {
        this.generalPanel.collectValues(settings);
        this.advancedPanel.saveRows(settings);
    }

    private boolean validateSettings() {
        MessageDialog messageDialog = new MessageDialog(this, strings[15], 340, 110);
        try {
            this.storeSettings(this.settings);
            if(SettingsUtil.getDouble(this.settings, strings[0], (Double)null) < 0.0) {
                messageDialog.showMessage(strings[29]);
                return false;
                }
            if(SettingsUtil.getDouble(this.settings, strings[22], (Double)null) <= 0.0) {
                messageDialog.showMessage(strings[21]);
                return false;
                }
            if(SettingsUtil.getDouble(this.settings, strings[25], (Double)null) < 0.5) {
                messageDialog.showMessage(strings[1]);
                return false; }
            if(SettingsUtil.getInteger(this.settings, strings[11], (Integer)null).intValue() < 1) {
                messageDialog.showMessage(strings[14]);
                return false;
                }
            Integer count = SettingsUtil.getInteger(this.settings, strings[28], (Integer)null);
            if(count.intValue() < 100) {
                messageDialog.showMessage(strings[7]);
                return false; }
            if(count.intValue() > 20000) {
                messageDialog.showMessage(strings[19]);
                return false; }
            if(SettingsUtil.getDouble(this.settings, strings[12], (Double)null) < SoundSpeedTable.tolerance) {
                messageDialog.showMessage(((new StringBuilder(strings[10])).append(SoundSpeedTable.tolerance)).toString());
                return false; }
            if(SettingsUtil.getDouble(this.settings, strings[5], (Double)null) < 0.0) {
                messageDialog.showMessage(strings[8]);
                return false; }
            if(SettingsUtil.getDouble(this.settings, strings[13], (Double)null).doubleValue() != 0.0D) {
                return true; }
            messageDialog.showMessage(strings[24]);
            return false;
        } catch(Exception exception) {
            messageDialog.showMessage(strings[20]);
        }
        return false;
    }

    static boolean isValid(OptionsDialog7 options) {
        return options.validateSettings();
    }
}
