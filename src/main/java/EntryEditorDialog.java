/*
 * Builds a modal, fixed-layout dialog that edits a fixed list of setting entries, one editor row
 * per entry, and checks the resulting target folder and file name before accepting. The
 * constructor fills entries and lays out the header and action buttons. applyValues must then run
 * to create the rows from a caller's table and size the dialog, and readValues can only run after
 * it because it reads back through those rows. Each entry is a Hashtable keyed by values from the
 * static strings table, and its strings[37] slot carries the value between the caller's table and
 * the row. validateInput reuses readValues on a scratch table and is reached from outside through
 * checkValid.
 */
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

public class EntryEditorDialog extends JDialog {
    JDialog parentDialog;
    JFrame parentFrame;
    /**
     * Replaced by the constructor's title argument before populateEntries reads it for the last
     * entry.
     */
    String title = strings[6];

    JPanel panel;

    /**
     * One editor row per element of entries, at the same index; null until applyValues runs.
     */
    ValueEditorPanel2[] rows;

    /**
     * Option tables built by populateEntries, in display order; rows, readValues and the row
     * layout all index into it.
     */
    Vector entries;

    /**
     * Column widths in pixels, shared by the two header buttons and passed to every row so headers
     * and row cells line up: the first header is 127 wide at x 8, and the second starts at x 135.
     */
    int[] buttonWidths = new int[] {128,225};
    /**
     * Cleared on window close; nothing in this class sets it true.
     */
    public boolean accepted = false;

    JButton firstButton = new JButton();
    JButton secondButton = new JButton();

    /**
     * Both actions are handed this dialog during field initialization, before the constructor body
     * runs.
     */
    Action confirmAction = new ConfirmSaveAction(this);
    JButton confirmButton = new JButton(confirmAction);

    Action cancelAction = new DiscardAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public EntryEditorDialog(JDialog parentDialog, String title) {
        // The window title comes from the strings table, not from the title argument, which is
        // kept for the last entry instead.
        super(parentDialog,strings[30],true);

        setResizable(false);

        setModal(true);

        // Provisional size used for centering; applyValues later resizes the dialog to 374 wide,
        // with a height derived from the entry count.
        setSize(520,390);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension = getSize();
        if (dimension.height > screenSize.height)
            dimension.height = screenSize.height;
        if (dimension.width > screenSize.width)
            dimension.width = screenSize.width;
        setLocation(SettingsUtil.getCenteredLocation(this, parentDialog));

        this.parentDialog = parentDialog;
        parentFrame = null;

        this.title = title;

        // Must run after title is assigned and before applyValues, which needs entries to size the
        // rows array.
        populateEntries();

        // A layout failure is printed and swallowed, leaving the dialog constructed with whatever
        // components were already added.
        try {
            layoutComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Because layoutComponents sets DO_NOTHING_ON_CLOSE, this handler is what closes the
        // window: after the default processing it clears accepted and disposes.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            accepted = false;
            dispose();
        }
    }

    private void layoutComponents() {
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        panel = (JPanel)getContentPane();
        // Null layout: every component is placed by explicit bounds, so a new component needs
        // setBounds or it keeps a zero size and stays invisible.
        panel.setLayout(null);

        // Header buttons are non-focusable, themed header labels; each is one pixel narrower than
        // its column.
        firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        firstButton.setText(strings[9]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);

        panel.add(firstButton, null);

        // Placed right after the first button, so x is 8 + 127 = 135.
        secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        secondButton.setText(strings[45]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);

        panel.add(secondButton, null);

        confirmButton.setDefaultCapable(false);
        confirmButton.setMargin(new Insets(2,2,2,2));
        confirmButton.setText(strings[5]);

        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[39]);
        cancelButton.setDefaultCapable(false);

        // Their bounds are set in applyValues, because their y depends on the final dialog height.
        panel.add(confirmButton, null);
        panel.add(cancelButton, null);
    }

    /**
     * Creates one row per entry and sets each entry's strings[37] value from table under the
     * entry's field, passing the entry's current value as the default argument. isNew is stored
     * only on the entry whose field equals strings[38].
     */
    public void applyValues(Hashtable table, boolean isNew) {
        rows = new ValueEditorPanel2[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            // Rows are parented to whichever owner is set; the constructor sets parentFrame to
            // null.
            if (parentDialog != null) {
                rows[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
            } else {
                rows[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
            }
            Hashtable options = (Hashtable)entries.get(i);
            String type = SettingsUtil.getString(options, strings[48], "");
            String field = SettingsUtil.getString(options, strings[2], "");
            if (field.equals(strings[38])) {
                options.put(strings[21], isNew);
            }
            boolean defaultValue = false;
            // Each type branch reads with the matching getter; a null result leaves the entry
            // unchanged and marks it for an empty load. Types matching no branch keep defaultValue
            // false and load their options as they are.
            if (type.equals(strings[52])) {
                Double value = SettingsUtil.getDouble(table, field, SettingsUtil.getDouble(options, strings[37], (Double)null));
                if (value != null) {
                    options.put(strings[37], value);
                } else {
                    defaultValue = true;
                }
            } else if (type.equals(strings[29])) {
                Integer value = SettingsUtil.getInteger(table, field, SettingsUtil.getInteger(options, strings[37], (Integer)null));
                if (value != null) {
                    options.put(strings[37], value);
                } else {
                    defaultValue = true;
                }
            } else if (type.equals(strings[20])) {
                String value = SettingsUtil.getString(table, field, SettingsUtil.getString(options, strings[37], (String)null));
                if (value != null) {
                    options.put(strings[37], value);
                } else {
                    defaultValue = true;
                }
            } else if (type.equals(strings[15])) {
                Boolean value = SettingsUtil.getBoolean(table, field, SettingsUtil.getBoolean(options, strings[37], (Boolean)null));
                if (value != null) {
                    options.put(strings[37], value);
                } else {
                    defaultValue = true;
                }
            } else if (type.equals(strings[55])) {
                Vector value = SettingsUtil.getVector(table, field, SettingsUtil.getVector(options, strings[37], (Vector)null));
                // For this type the row also receives the list directly, even when it is null.
                rows[i].values = value;
                if (value != null) {
                    options.put(strings[37], value);
                } else {
                    defaultValue = true;
                }
            }
            // Entries without a value, and the one whose field equals strings[57], are loaded from
            // an empty table, so the row gets none of the entry's options.
            if (defaultValue || field.equals(strings[57])) {
                rows[i].load(new Hashtable());
            } else {
                rows[i].load(options);
            }
            // Rows are 18 tall but 17 apart, overlapping by one pixel; row i starts at y = 26 +
            // 17i, just below the 18-high headers at y 8.
            rows[i].setBounds(new Rectangle(8, 26 + i * 17, 352, 18));
            panel.add(rows[i], null);
        }

        // Adds one extra row of space plus 95 pixels of margin: with the seven entries from
        // populateEntries, height = 95 + 8 * 17 = 231, and the buttons sit at y 166.
        int height = 95 + (entries.size() + 1) * 17;
        setSize(new Dimension(374, height));

        confirmButton.setBounds(new Rectangle(252, height - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(310, height - 65, 50, 21));
    }

    /**
     * Calls each row's save into its entry first, then copies the entry's value into table under
     * the entry's field, choosing the getter by the entry's type. A null table is replaced by a
     * local one the caller never sees. Needs the rows from applyValues; entries whose field is
     * strings[35] are saved into their option tables but not copied to table.
     */
    public void readValues(Hashtable table) {
        if (table == null) {
            table = new Hashtable();
        }
        for (int i = 0; i < entries.size(); i++) {
            Hashtable options = (Hashtable)entries.get(i);
            rows[i].save(options);
            String type = SettingsUtil.getString(options, strings[53], "");
            String field = SettingsUtil.getString(options, strings[34], "");
            if (field.equals(strings[35])) {
                continue;
            }
            if (type.equals(strings[47])) {
                table.put(field, SettingsUtil.getDouble(options, strings[8], (Double)null));
            } else if (type.equals(strings[22])) {
                table.put(field, SettingsUtil.getInteger(options, strings[37], (Integer)null));
            } else if (type.equals(strings[41])) {
                table.put(field, SettingsUtil.getString(options, strings[37], (String)null));
            } else if (type.equals(strings[16])) {
                table.put(field, SettingsUtil.getBoolean(options, strings[37], (Boolean)null));
            } else if (type.equals(strings[3])) {
                table.put(field, SettingsUtil.getVector(options, strings[37], (Vector)null));
            }
        }
    }

    /**
     * Returns true only when the folder exists or is created, the file name is non-empty and valid
     * together with its prefix, and any existing target file may be overwritten; each failure
     * shows a message and returns false.
     */
    private boolean validateInput() {
        MessageDialog warningDialog = null;
        MessageDialog messageDialog = null;
        // Both dialogs are built up front with the available owner, using different strings for
        // each owner.
        if (parentDialog != null) {
            warningDialog = new MessageDialog(parentDialog, strings[28], 300,90);
            messageDialog = new MessageDialog(parentDialog, strings[59], 300,120);
        } else {
            warningDialog = new MessageDialog(parentFrame, strings[67], 300,90);
            messageDialog = new MessageDialog(parentFrame, strings[33], 300,120);
        }
        String folder;
        try {
            Hashtable site = new Hashtable();
            // Works on a scratch table so no caller's table is touched, though the rows still save
            // into entries.
            readValues(site);
            // Without a folder value, the last directory from AppConfig is checked.
            folder = SettingsUtil.getString(site, strings[46], AppConfig.lastDirectory);
            if (!FileUtils.fileExists(folder)) {
                messageDialog.showMessageWithOptions(folder + strings[61], false);
                if (messageDialog.cancelled) {
                    return false;
                } else {
                    // File.mkdir creates only the last path element, so a missing parent makes
                    // this fail and show the warning.
                    if (!new File(folder).mkdir()) {
                        warningDialog.showMessage(strings[60] + folder);
                        return false;
                    }
                }
            }
            String filename = SettingsUtil.getString(site, strings[64], "");
            if (filename.equals("")) {
                warningDialog.showMessage(strings[43]);
                return false;
            }
            String prefix = SettingsUtil.getString(site, strings[13], "");
            // Prefix and name are checked as one name because they are joined into the file name
            // below; for example, prefix p and name x give px.
            if (!FileUtils.isValidFileName(prefix + "" + filename)) {
                warningDialog.showMessage(strings[32]);
                return false;
            }
            String path = SettingsUtil.directoryPath(folder);
            String file = path + prefix + "" + filename;
            // Overwriting is allowed unless the table holds false for this key.
            boolean overwrite = SettingsUtil.getBoolean(site, strings[56], Boolean.valueOf(true));
            if (FileUtils.fileExists(file) && !overwrite) {
                warningDialog.showMessage(strings[19]);
                return false;
            }
        } catch (Exception ex) {
            warningDialog.showMessage(strings[62]);
            return false;
        }
        return true;
    }

    /**
     * Builds seven entries in display order: five option tables, each with a field, a type and a
     * strings[37] starting value, and two empty tables at indexes 3 and 5.
     */
    private void populateEntries() {
        entries = new Vector();
        Hashtable options;
        Hashtable data;
        options = new Hashtable();
        options.put(strings[2], strings[7]);
        options.put(strings[48], strings[20]);
        options.put(strings[14], strings[44]);
        options.put(strings[54], strings[26]);
        // The first entry starts from the last directory held by AppConfig.
        options.put(strings[37], AppConfig.lastDirectory);
        entries.add(options);
        options = new Hashtable();
        options.put(strings[2], strings[50]);
        options.put(strings[48], strings[20]);
        options.put(strings[42], strings[12]);
        options.put(strings[27], strings[66]);
        options.put(strings[37], strings[51]);
        entries.add(options);
        options = new Hashtable();
        // This entry also carries a list of choices under strings[0].
        Vector values = new Vector();
        values.add(strings[65]);
        values.add(strings[58]);
        options.put(strings[2], strings[11]);
        options.put(strings[48], strings[20]);
        options.put(strings[42], strings[17]);
        options.put(strings[27], strings[31]);
        options.put(strings[0], values);
        options.put(strings[37], strings[23]);
        options.put(strings[24], true);
        entries.add(options);
        data = new Hashtable();
        entries.add(data);
        options = new Hashtable();
        options.put(strings[2], strings[40]);
        options.put(strings[48], strings[15]);
        options.put(strings[42], strings[63]);
        options.put(strings[27], strings[10]);
        options.put(strings[18], true);
        // A Boolean starting value, matching the strings[15] branch in applyValues.
        options.put(strings[37], true);
        entries.add(options);
        data = new Hashtable();
        entries.add(data);
        options = new Hashtable();
        options.put(strings[2], strings[1]);
        options.put(strings[48], strings[52]);
        options.put(strings[42], strings[49]);
        options.put(strings[27], strings[36]);
        // Uses the title set by the constructor, so this method must run after that assignment.
        options.put(strings[4], title);
        // A Double starting value, matching the strings[52] branch in applyValues.
        options.put(strings[37], 1.0);
        options.put(strings[25], 3);
        entries.add(options);
    }

    /**
     * Static entry point into the private validation for code outside the instance.
     */
    static boolean checkValid(EntryEditorDialog eed) {
        return eed.validateInput();
    }

    private static final String[] strings;
    // Decodes the string table: length-prefixed chunks XOR-ed with a salt and a 7-byte key
    static {
        // Holds up to 68 decoded entries; strings is assigned only after the loop ends.
        String[] decoded = new String[68];
        int stringsCount = 0;

        String encoded = "";
        int encodedLength = "".length();
        int chunkLength = 8;
        int offset = -1;
        int salt = 97;
        boolean lastBlock = false;

        while (encodedLength > 0) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int l = 0; l < chars.length; l++) {
                int mask;
                switch (l % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[l] = (char)(chars[l] ^ (salt ^ mask));
            }
            decoded[stringsCount++] = new String(chars).intern();

            // Each later chunk's length is read from the character at the current offset, and the
            // loop moves to the second block only after the first is used up; lastBlock makes that
            // second block the final one.
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }

            encoded = "";
            encodedLength = "".length();
            chunkLength = 9;
            offset = -1;
            salt = 127;
            lastBlock = true;
        }
        strings = decoded;
    }
}
