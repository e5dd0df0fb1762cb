import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog23 extends JDialog {
    JDialog parentDialog;
    JFrame parentFrame;

    boolean createMode = false;
    JPanel contentPanel;

    ValueEditorPanel2[] rows;
    Vector entries;

    int[] buttonWidths = {126 + 2, 223 + 2};
    JButton leftButton;
    JButton rightButton;

    JButton okButton;
    JButton cancelButton;

    Action cancelAction;
    Action okAction;

    public boolean accepted = false;

    private static final String[] strings;

    // The texts are stored encoded: each chunk is XOR-ed with a per-part key and a seven-step mask.
    static {
        String[] decoded = new String[62];
        int count = 0;
        String[] data = {"", ""};
        char[] firstChunkLengths = {'\u0003', '\t'};
        int[] keys = {74, 47};
        for (int part = 0; part < data.length; part++) {
            String encoded = data[part];
            int length = encoded.length();
            char chunkLength = firstChunkLengths[part];
            int pos = -1;
            while (length > 0) {
                pos++;
                char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 78;
                            break;
                        case 1:
                            mask = 7;
                            break;
                        case 2:
                            mask = 70;
                            break;
                        case 3:
                            mask = 54;
                            break;
                        case 4:
                            mask = 86;
                            break;
                        case 5:
                            mask = 44;
                            break;
                        default:
                            mask = 88;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (keys[part] ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = encoded.charAt(pos);
            }
        }
        strings = decoded;
    }

    static boolean runValidation(SettingsDialog23 dialog) {
        return dialog.validateSettings();
    }

    public SettingsDialog23(JDialog parent, boolean createMode) {
        super(parent, strings[59], true);
        leftButton = new JButton();
        rightButton = new JButton();

        okAction = new AcceptSettingsAction(this);
        okButton = new JButton(okAction);
        cancelAction = new CancelSettingsAction(this);
        cancelButton = new JButton(cancelAction);

        super.setResizable(false);
        setSize(420, 390);
        Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d = getSize();
        if (d.height > sd.height) {
            d.height = sd.height;
        }
        if (d.width > sd.width) {
            d.width = sd.width;
        }
        super.setLocation(SettingsUtil.getCenteredLocation(this, parent));

        this.parentDialog = parent;
        this.parentFrame = null;

        this.createMode = createMode;
        buildEntries();
        try {
            initComponents();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            accepted = false;
            this.dispose();
        }
        e.getID();
    }

    private void initComponents() {
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        contentPanel = (JPanel) getContentPane();
        contentPanel.setLayout(null);

        leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        leftButton.setText(strings[25]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.background);
        leftButton.setForeground(Theme.foreground);
        contentPanel.add(leftButton, null);

        rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        rightButton.setText(strings[51]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.background);
        rightButton.setForeground(Theme.foreground);
        contentPanel.add(rightButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[26]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[53]);
        cancelButton.setDefaultCapable(false);
        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
    }

    public void loadRows(Hashtable values, boolean createMode) {
        rows = new ValueEditorPanel2[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            if (parentDialog != null) {
                rows[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
            }
            else {
                rows[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
            }
            Hashtable entry = (Hashtable) entries.get(i);

            String entryForm = SettingsUtil.getString(entry, strings[47], "");
            String key = SettingsUtil.getString(entry, strings[20], "");

            if (key.equals(strings[42])) {
                entry.put(strings[58], Boolean.valueOf(createMode));
            }

            // set when the entry's form is known but no value could be found for it
            boolean matched = false;
            if (entryForm.equals(strings[54])) {
                Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(entry, strings[55], (Double) null));
                if (value != null) {
                    entry.put(strings[55], value);
                }
                else {
                    matched = true;
                }
            }
            else if (entryForm.equals(strings[5])) {
                Integer value = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(entry, strings[55], (Integer) null));
                if (value != null) {
                    entry.put(strings[55], value);
                }
                else {
                    matched = true;
                }
            }
            else if (entryForm.equals(strings[31])) {
                String value = SettingsUtil.getString(values, key, SettingsUtil.getString(entry, strings[55], (String) null));
                if (value != null) {
                    entry.put(strings[55], value);
                }
                else {
                    matched = true;
                }
            }
            else if (entryForm.equals(strings[49])) {
                Boolean value = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(entry, strings[55], (Boolean) null));
                if (value != null) {
                    entry.put(strings[55], value);
                }
                else {
                    matched = true;
                }
            }
            else if (entryForm.equals(strings[57])) {
                Vector value = SettingsUtil.getVector(values, key, SettingsUtil.getVector(entry, strings[55], (Vector) null));
                rows[i].values = value;
                if (value != null) {
                    entry.put(strings[55], value);
                }
                else {
                    matched = true;
                }
            }

            if (matched | key.equals(strings[9])) {
                rows[i].load(new Hashtable());
            }
            else {
                rows[i].load(entry);
            }
            rows[i].setBounds(new Rectangle(8, 26 + i * 17, 350 + 2, 18));
            contentPanel.add(rows[i], null);
        }
        int containerHeight = (entries.size() + 1) * 17 + 95;
        setSize(new Dimension(372 + 2, containerHeight));
        okButton.setBounds(new Rectangle(252, containerHeight - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(310, containerHeight - 65, 50, 21));
    }

    public void collectValues(Hashtable storage) {
        if (storage == null) {
            storage = new Hashtable();
        }
        for (int i = 0; i < entries.size(); i++) {
            Hashtable entry = (Hashtable) entries.get(i);
            rows[i].save(entry);

            String entryForm = SettingsUtil.getString(entry, strings[10], "");
            String key = SettingsUtil.getString(entry, strings[43], "");

            if (!(key.equals(strings[19]))) {
                if (entryForm.equals(strings[29])) {
                    storage.put(key, SettingsUtil.getDouble(entry, strings[2], (Double) null));
                }
                else if (entryForm.equals(strings[28])) {
                    storage.put(key, SettingsUtil.getInteger(entry, strings[55], (Integer) null));
                }
                else if (entryForm.equals(strings[6])) {
                    storage.put(key, SettingsUtil.getString(entry, strings[55], (String) null));
                }
                else if (entryForm.equals(strings[24])) {
                    storage.put(key, SettingsUtil.getBoolean(entry, strings[55], (Boolean) null));
                }
                else if (entryForm.equals(strings[4])) {
                    storage.put(key, SettingsUtil.getVector(entry, strings[55], (Vector) null));
                }
            }
        }
    }

    private boolean validateSettings() {
        MessageDialog errorDialog = null;
        MessageDialog promptDialog = null;

        if (parentDialog != null) {
            errorDialog = new MessageDialog(parentDialog, strings[52], 300, 90);
            promptDialog = new MessageDialog(parentDialog, strings[32], 300, 120);
        }
        else {
            errorDialog = new MessageDialog(parentFrame, strings[27], 300, 90);
            promptDialog = new MessageDialog(parentFrame, strings[56], 300, 120);
        }

        try {
            Hashtable values = new Hashtable();
            collectValues(values);

            String observerDirPath = SettingsUtil.getString(values, strings[1], AppConfig.lastDirectory);
            if (!FileUtils.fileExists(observerDirPath)) {
                promptDialog.showMessageWithOptions(observerDirPath + strings[34], false);
                if (promptDialog.cancelled) {
                    return false;
                }
                File observerDir = new File(observerDirPath);
                if (!(observerDir.mkdir())) {
                    errorDialog.showMessage(strings[16] + observerDirPath);
                    return false;
                }
            }

            String channelName = SettingsUtil.getString(values, strings[22], "");
            if (channelName.equals("")) {
                errorDialog.showMessage(strings[39]);
                return false;
            }

            String typePrefix = SettingsUtil.getString(values, strings[41], "");

            if (!FileUtils.isValidFileName(typePrefix + "" + channelName)) {
                errorDialog.showMessage(strings[40]);
                return false;
            }

            String basePath = FileUtils.getParentPath(observerDirPath);
            String channelDirPath = basePath + typePrefix + "" + channelName;

            boolean replace = SettingsUtil.getBoolean(values, strings[3], Boolean.valueOf(true));

            if (FileUtils.fileExists(channelDirPath) && !replace) {
                errorDialog.showMessage(strings[7]);
                return false;
            }
            else {
                return true;
            }
        }
        catch (Exception e) {
            errorDialog.showMessage(strings[12]);
            return false;
        }
    }

    private void buildEntries() {
        entries = new Vector();
        if (strings[20] == null) return;
        Hashtable entry;

        entry = new Hashtable();
        SettingsUtil.putValue(entry, strings[20], strings[8]);
        SettingsUtil.putValue(entry, strings[47], strings[31]);
        SettingsUtil.putValue(entry, strings[18], strings[23]);
        SettingsUtil.putValue(entry, strings[44], strings[13]);
        SettingsUtil.putValue(entry, strings[55], AppConfig.lastDirectory);
        entries.add(entry);

        entry = new Hashtable();
        SettingsUtil.putValue(entry, strings[20], strings[15]);
        SettingsUtil.putValue(entry, strings[47], strings[31]);
        SettingsUtil.putValue(entry, strings[48], strings[38]);
        SettingsUtil.putValue(entry, strings[35], strings[37]);
        SettingsUtil.putValue(entry, strings[55], strings[36]);
        entries.add(entry);

        entry = new Hashtable();
        Vector values = new Vector();
        values.add(strings[21]);
        values.add(strings[46]);
        SettingsUtil.putValue(entry, strings[20], strings[60]);
        SettingsUtil.putValue(entry, strings[47], strings[31]);
        SettingsUtil.putValue(entry, strings[48], strings[33]);
        SettingsUtil.putValue(entry, strings[35], strings[45]);
        SettingsUtil.putValue(entry, strings[61], values);
        SettingsUtil.putValue(entry, strings[55], strings[0]);
        SettingsUtil.putValue(entry, strings[17], Boolean.valueOf(true));
        entries.add(entry);

        entry = new Hashtable();
        entries.add(entry);

        entry = new Hashtable();
        SettingsUtil.putValue(entry, strings[20], strings[30]);
        SettingsUtil.putValue(entry, strings[47], strings[49]);
        SettingsUtil.putValue(entry, strings[48], strings[11]);
        SettingsUtil.putValue(entry, strings[35], strings[50]);
        SettingsUtil.putValue(entry, strings[14], Boolean.valueOf(true));
        SettingsUtil.putValue(entry, strings[55], Boolean.valueOf(true));
        entries.add(entry);
    }
}
