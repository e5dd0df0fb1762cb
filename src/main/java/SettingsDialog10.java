/*
 * Edits a copy of a settings Hashtable in a modal dialog. loadSettings clones the given table,
 * builds one editor for each supported value (a check box for Boolean, a colour button for Color,
 * a text field for String or Number) and lays out label and editor pairs; getSettings reads the
 * editors back into the copy according to the old value's type. Because the dialog is modal, the
 * caller loads the settings before setVisible(true), which blocks until OK, Cancel, Delete or the
 * window close disposes it, then reads accepted, deleteRequested and getSettings.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/** The modal editor of a record's settings table: one row for each plain value, accepted, cancelled or asked to delete the record. */
public class SettingsDialog10 extends JDialog {

    JDialog owner;
    boolean readOnly;
    Hashtable settings = new Hashtable();
    /**
     * keys and editors are parallel, so the editor at index i edits the setting under the key at
     * index i; both are rebuilt by every loadSettings.
     */
    Vector keys = new Vector();
    Vector editors = new Vector();

    /**
     * Both stay false when the window is closed by its frame control, because that path only
     * disposes the dialog.
     */
    public boolean accepted = false;
    public boolean deleteRequested = false;

    JPanel rowPanel = new JPanel();
    Action okAction = new AcceptRowsAction();
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelRowsAction();
    JButton cancelButton = new JButton(cancelAction);
    Action deleteAction = new DeleteRecordAction();
    JButton deleteButton = new JButton(deleteAction);

    public SettingsDialog10(JDialog owner, boolean readOnly) {
        super(owner, owner == null ? "" : owner.getTitle(), true);
        this.owner = owner;
        this.readOnly = readOnly;
        setResizable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        rowPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(rowPanel, BorderLayout.CENTER);
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        deleteButton.setIcon(Icons.removeIcon);
        // In read-only mode delete is disabled and loadSettings disables every editor, yet OK
        // still sets accepted.
        deleteButton.setEnabled(!readOnly);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(deleteButton);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        content.add(buttonPanel, BorderLayout.SOUTH);
        // Pressing Enter triggers OK and so accepts the dialog.
        getRootPane().setDefaultButton(okButton);
    }

    /** Shows the table's texts, numbers, switches and colours, each under its key. */
    public void loadSettings(Hashtable values) {
        // Hashtable.clone is shallow: the edits never reach the caller's table, but nested objects
        // such as tables are shared; a null input yields an empty table and no rows.
        settings = values == null ? new Hashtable() : (Hashtable) values.clone();
        keys = new Vector();
        editors = new Vector();
        rowPanel.removeAll();
        Vector names = SettingsUtil.sort(SettingsUtil.keys(settings));
        for (int i = 0; names != null && i < names.size(); i++) {
            Object key = names.get(i);
            JComponent editor = createEditor(settings.get(key));
            // Values of any other type get no row but stay in settings, so getSettings returns
            // them unchanged.
            if (editor == null) {
                continue;
            }
            editor.setEnabled(!readOnly);
            keys.add(key);
            editors.add(editor);
        }
        rowPanel.setLayout(new GridLayout(keys.size(), 2, 4, 2));
        for (int i = 0; i < keys.size(); i++) {
            rowPanel.add(new JLabel(String.valueOf(keys.get(i))));
            rowPanel.add((JComponent) editors.get(i));
        }
        pack();
        // Placed after pack so that SettingsUtil.centeredLocation works with the packed size.
        setLocation(SettingsUtil.centeredLocation(this, owner));
    }

    /** The table as edited; a number that does not read keeps its value. */
    public Hashtable getSettings() {
        // Writes into the dialog's own copy and returns it, so two calls give the same table
        // object; an Integer 5 edited to " 8 " becomes Integer 8 after trimming, while "7.5" fails
        // to parse and leaves 5.
        for (int i = 0; i < keys.size(); i++) {
            Object key = keys.get(i);
            Object value = readEditor(settings.get(key), (JComponent) editors.get(i));
            if (value != null) {
                settings.put(key, value);
            }
        }
        return settings;
    }

    private JComponent createEditor(Object value) {
        if (value instanceof Boolean) {
            JCheckBox box = new JCheckBox();
            box.setSelected(((Boolean) value).booleanValue());
            return box;
        }
        if (value instanceof Color) {
            JButton button = new JButton(new PickRowColorAction());
            button.setBackground((Color) value);
            button.setOpaque(true);
            return button;
        }
        // Every Number type gets a text field; readEditor later parses the text by the old value's
        // type.
        if (value instanceof String || value instanceof Number) {
            return new JTextField(String.valueOf(value), 14);
        }
        return null;
    }

    private Object readEditor(Object old, JComponent editor) {
        if (editor instanceof JCheckBox) {
            return Boolean.valueOf(((JCheckBox) editor).isSelected());
        }
        if (editor instanceof JButton) {
            return editor.getBackground();
        }
        String text = ((JTextField) editor).getText().trim();
        if (old instanceof String) {
            return text;
        }
        try {
            if (old instanceof Integer) {
                return Integer.valueOf(text);
            }
            if (old instanceof Long) {
                return Long.valueOf(text);
            }
            if (old instanceof Float) {
                return Float.valueOf(text);
            }
            // Any other Number type, such as Short or BigDecimal, comes back as a Double.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    class AcceptRowsAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            accepted = true;
            dispose();
        }
    }

    class CancelRowsAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            accepted = false;
            dispose();
        }
    }

    class DeleteRecordAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Delete also clears accepted, so a caller that checks only accepted does not treat
            // the record as edited.
            deleteRequested = true;
            accepted = false;
            dispose();
        }
    }

    class PickRowColorAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            JButton button = (JButton) e.getSource();
            // A cancelled chooser returns null, which leaves the colour unchanged; the colour
            // lives only in the button's background until getSettings reads it.
            Color chosen = JColorChooser.showDialog(SettingsDialog10.this, getTitle(), button.getBackground());
            if (chosen != null) {
                button.setBackground(chosen);
            }
        }
    }
}
