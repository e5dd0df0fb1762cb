/*
 * Builds a modal, fixed-size dialog that lists one editable row per key of a settings table, under
 * two header buttons and above OK and cancel buttons. The constructor lays out the fixed
 * components and, through layoutComponents, calls loadEntries, which turns the settings into
 * sorted row tables plus one trailing blank row. A caller must then call loadRows to size the
 * dialog and create a ValueEditorPanel2 for each entry. collectResults can run only after that,
 * since it reads the rows array that loadRows fills. It saves each row back into its entry and
 * returns the non-empty key/value pairs.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ItemListDialog extends JDialog {

    JDialog parentDialog;
    Hashtable settings;
    Vector keyNames;
    /**
     * Layout constants in pixels; width and margin feed the column math in layoutComponents, and
     * loadRows overwrites height once the row count is known.
     */
    int margin = 8;
    int gap = 10;
    int width = 395;
    int height = 390;
    /**
     * Row tables built by loadEntries, in sorted key order plus a final empty table, so the number
     * of rows is one more than the number of keys.
     */
    Vector entries;
    /**
     * Maps each label to the first element of its settings vector; loadRows uses it as a fallback
     * when the combos argument has no value for that label.
     */
    Hashtable labelsByKey;
    /**
     * Only the first width is fixed; layoutComponents recomputes the second from the dialog width,
     * and the same array is handed to every ValueEditorPanel2.
     */
    int[] columnWidths = {128, 200};
    JPanel contentPanel;
    ValueEditorPanel2[] rows;
    public boolean confirmed = false;
    Action okAction = new AcceptDialogAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CloseDialogAction3(this);
    JButton cancelButton = new JButton(cancelAction);
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();

    private static final String[] strings;

    static {
        // The two unpack calls fill one array in turn: the second starts writing at the slot count
        // returned by the first.
        String[] decoded = new String[15];
        int count = unpack("", 6, 44, decoded, 0);
        unpack("", 8, 42, decoded, count);
        strings = decoded;
    }

    // Decodes a table of length-prefixed, xor-masked chunks into out, starting at count.
    private static int unpack(String data, int length, int key, String[] out, int count) {
        // Each character is xored with key and with one of these seven values, chosen by its
        // position in the chunk modulo 7.
        int[] mask = {54, 76, 70, 10, 16, 100, 77};
        int pos = 0;
        if (data.length() == 0) return count;
        while (true) {
            // The first chunk's length comes from the length parameter; each later length is read
            // from the single character just before that chunk.
            char[] chars = data.substring(pos, pos + length).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            // Returning count, the next free slot, lets a following call append after these
            // entries.
            out[count++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length()) {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }

    public ItemListDialog(JDialog parentDialog, String title, Hashtable settings) {

        // Modal over the parent dialog, with the caller's title given a fixed prefix.
        super(parentDialog, strings[9] + title, true);
        this.parentDialog = parentDialog;
        this.settings = settings;
        super.setResizable(false);
        this.setSize(new Dimension(this.width, this.height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();
        try {
            if (dialogSize.height > screenSize.height) {
                dialogSize.height = screenSize.height;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
        try {
            if (dialogSize.width > screenSize.width) {
                dialogSize.width = screenSize.width;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
        // Centred relative to the parent dialog using the configured size.
        super.setLocation(SettingsUtil.getCenteredLocation(this, parentDialog));
        // The window manager's close does nothing by itself; processWindowEvent disposes the
        // dialog explicitly.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // A failure while laying out is printed, and the dialog is still returned to the caller.
        try {
            layoutComponents();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void layoutComponents() throws Exception {

        // Entries are loaded here so that loadRows, called later by the owner, finds entries and
        // labelsByKey already filled.
        this.loadEntries();
        // With width 395, first column 128, margin 8 and gap 10, the second column becomes 395 -
        // 128 - 8 - 10 = 249.
        this.columnWidths[1] = this.width - this.columnWidths[0] - this.margin - this.gap;
        this.contentPanel = (JPanel)this.getContentPane();
        this.contentPanel.setLayout(null);
        // Header buttons sit at y 8 with height 18, so they end at y 26, where loadRows places the
        // first row.
        this.leftButton.setBounds(this.margin, 8, this.columnWidths[0] - 1, 18);
        this.leftButton.setText(ItemListDialog.strings[8]);
        this.leftButton.setFocusable(false);
        this.leftButton.setDefaultCapable(false);
        this.leftButton.setContentAreaFilled(false);
        this.leftButton.setOpaque(true);
        this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftButton.setBackground(Theme.headerBackground);
        this.leftButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.leftButton, null);
        // Placed right after the left header: x = 8 + 127 = 135, width 249 - 1 = 248.
        this.rightButton.setBounds(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.columnWidths[1] - 1, 18);
        this.rightButton.setText(ItemListDialog.strings[10]);
        this.rightButton.setFocusable(false);
        this.rightButton.setDefaultCapable(false);
        this.rightButton.setContentAreaFilled(false);
        this.rightButton.setOpaque(true);
        this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightButton.setBackground(Theme.headerBackground);
        this.rightButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.rightButton, null);
        // OK and cancel get their text here but no bounds; loadRows positions them once the final
        // height is known.
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(ItemListDialog.strings[14]);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(ItemListDialog.strings[0]);
        this.cancelButton.setDefaultCapable(false);
        this.contentPanel.add(this.okButton, null);
        this.contentPanel.add(this.cancelButton, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent windowEvent) {

        super.processWindowEvent(windowEvent);
        // Closing by the window frame only disposes the dialog; the confirmed flag is not touched
        // here.
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
        windowEvent.getID();
    }

    public void loadRows(Hashtable combos) {

        // Height grows 17 pixels per entry plus one extra line and 95 pixels of frame, e.g. three
        // entries give (3 + 1) * 17 + 95 = 163.
        this.height = (this.entries.size() + 1) * 17 + 95;
        this.setSize(new Dimension(this.width, this.height));
        int rowWidth = this.columnWidths[0] + this.columnWidths[1];
        final int buttonWidth = 50;
        final int buttonHeight = 21;
        // Buttons sit 65 pixels above the bottom: with height 163, cancel is at x 395 - 10 - 50 =
        // 335, y 98 and OK at x 395 - 10 - 100 - 10 = 275.
        this.cancelButton.setBounds(this.width - this.gap - buttonWidth, this.height - 65, buttonWidth, buttonHeight);
        this.okButton.setBounds(this.width - this.gap - 2 * buttonWidth - 10, this.height - 65, buttonWidth, buttonHeight);
        this.rows = new ValueEditorPanel2[this.entries.size()];
        for (int i = 0; i < this.entries.size(); i++) {
            final Hashtable entry = (Hashtable)this.entries.get(i);
            final String label = SettingsUtil.getString(entry, ItemListDialog.strings[3], "");
            // The shown value is taken from combos for this label, falling back to the first
            // settings value in labelsByKey and then to an empty string.
            entry.put(ItemListDialog.strings[7], SettingsUtil.getString(combos, label, SettingsUtil.getString(this.labelsByKey, label, "")));
            this.rows[i] = new ValueEditorPanel2(this.parentDialog, this.columnWidths);
            this.rows[i].load(entry);
            // Row i starts at y 26 + 17i and is 18 high, so neighbouring rows overlap by one
            // pixel, as the headers do with the first row.
            this.rows[i].setBounds(this.margin, 27 + i * 17 - 1, rowWidth, 18);
            this.contentPanel.add(this.rows[i], null);
        }
    }

    /**
     * Needs loadRows to have run first, since rows is created there and indexed in step with
     * entries.
     */
    public Hashtable collectResults() {

        final Hashtable<String, String> results = new Hashtable<String, String>();
        for (int j = 0; j < this.entries.size(); j++) {
            // Each row writes its edits into its entry before the entry is read, so the result
            // reflects what the user changed.
            this.rows[j].save((Hashtable)this.entries.get(j));
            final Hashtable entry = (Hashtable)this.entries.get(j);
            final String key = SettingsUtil.getString(entry, ItemListDialog.strings[6], "");
            final String value = SettingsUtil.getString(entry, ItemListDialog.strings[12], null);
            // Entries without a key, such as an untouched trailing blank row, or without a value
            // are left out of the result.
            if (!key.equals("") && value != null) {
                results.put(key, value);
            }
        }
        return results;
    }

    private void loadEntries() {

        // Both collections are reset before the null check, so with no settings loadRows still
        // sees an empty, non-null entries list.
        this.entries = new Vector();
        this.labelsByKey = new Hashtable();
        if (this.settings == null) {
            return;
        }
        final Vector keys = SettingsUtil.keys(this.settings);
        this.keyNames = new Vector();
        for (int n = 0; n < keys.size(); n++) {
            final String name = (String)keys.get(n);
            // Each settings name is mapped through the recorder to a key, and the keys, not the
            // names, decide the row order after sorting.
            final String keyOf = AppConfig.recorder.getKey(name);
            this.keyNames.add(keyOf);
        }
        this.keyNames = SettingsUtil.sort(this.keyNames);
        final Hashtable[] rowData = new Hashtable[this.keyNames.size()];
        for (int i = 0; i < this.keyNames.size(); i++) {
            final String keyName = (String)this.keyNames.get(i);
            final String labelOf = AppConfig.recorder.getLabel(keyName);
            // The label for the sorted key selects the settings vector; a missing one yields an
            // empty vector so the row still appears.
            final Vector values = SettingsUtil.getVector(this.settings, labelOf, new Vector());
            rowData[i] = new Hashtable();
            rowData[i].put(ItemListDialog.strings[3], labelOf);
            rowData[i].put(ItemListDialog.strings[5], keyName);
            rowData[i].put(ItemListDialog.strings[1], ItemListDialog.strings[2]);
            rowData[i].put(ItemListDialog.strings[4], ItemListDialog.strings[11]);
            rowData[i].put(ItemListDialog.strings[13], values);
            this.entries.add(rowData[i]);
            // Only labels with at least one value get a fallback in labelsByKey.
            if (!values.isEmpty()) this.labelsByKey.put(labelOf, values.firstElement());
        }
        // The extra empty table adds a blank row after all keyed rows.
        this.entries.add(new Hashtable());
    }

}
