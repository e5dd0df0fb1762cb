/*
 * Shows a modal, resizable dialog that hosts a TableBrowserPanel, a status line and right-aligned
 * OK and cancel buttons. After construction the owner calls setItems, which resolves the dialog's
 * key to a device, reads the recorder entry for it and builds a selection map of names whose
 * listed values all resolve to device lists. Devices sharing the resolved key, minus the key
 * itself, are passed with that map and the caller's data to the tree. Closing the window asks for
 * confirmation through a MessageDialog and records the answer in confirmed, while setStatus
 * updates the status line at any time.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.SwingConstants;

public class SelectionDialog2 extends JDialog
{
    MainFrame3 owner;
    Hashtable config;
    String key;
    /**
     * Device resolved from key in setItems; it selects both the recorder entry and the sibling
     * device list.
     */
    String selectedKey;
    /**
     * Recorder entry for the selected device; buildSelection reads names and values from it, so
     * setItems must set it first.
     */
    ModelDescriptor entry;
    int width = 880;
    public TableBrowserPanel tree;
    JPanel contentPanel;
    /**
     * Set only by the close handler: true when the confirmation message is not cancelled.
     */
    public boolean confirmed = false;
    Action okAction = new SelectionOkAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new SelectionCancelAction(this);
    JButton cancelButton = new JButton(cancelAction);
    JLabel statusLabel = new JLabel();

    private static final String[] strings;

    static {
        // The second unpack call appends after the slots filled by the first, using the returned
        // count.
        final String[] decoded = new String[11];
        final int count = unpack("", 5, 60, decoded, 0);
        unpack("", 6, 38, decoded, count);
        strings = decoded;
    }

    // Decodes a table of length-prefixed, xor-masked chunks into out, starting at count.
    private static int unpack(final String data, int length, final int key, final String[] out, int count) {
        // Characters are xored with key and one of these seven values, picked by position modulo
        // 7; later chunk lengths are read from the data itself.
        final int[] mask = {125, 19, 3, 15, 77, 35, 27};
        int pos = 0;
        if (data.length() == 0) return count;
        while (true) {
            final char[] chars = data.substring(pos, pos + length).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            out[count++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length()) {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }

    public SelectionDialog2(final MainFrame3 owner, final String title, final Hashtable config, final String key) {
        super(owner, title, true);
        this.owner = owner;
        this.config = config;
        this.key = key;
        super.setResizable(true);
        // Fixed width of 880 pixels, height 20 pixels less than the owner frame.
        this.setSize(new Dimension(this.width, owner.getHeight() - 20));
        final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension dimension2 = this.getSize();
        try {
            if (dimension2.height > dimension.height) {
                dimension2.height = dimension.height;
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        try {
            if (dimension2.width > dimension.width) {
                dimension2.width = dimension.width;
            }
        }
        catch (Exception ex2) {
            throw ex2;
        }
        // Centred relative to the owner frame after sizing.
        super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
        try {
            this.layoutComponents();
        }
        catch (Exception ex3) {}
    }

    @Override
    protected void processWindowEvent(final WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            // On a window close the user is asked first; the dialog stays open or is disposed
            // depending on the reply.
            final MessageDialog messageDialog = new MessageDialog(this.owner, SelectionDialog2.strings[6], 240, 90);
            messageDialog.showMessageWithOptions(SelectionDialog2.strings[2], true);
            // While the message dialog still reports modal, the handler returns without disposing
            // and leaves confirmed unchanged.
            if (messageDialog.modal) {
                return;
            }
            if (messageDialog.cancelled) {
                this.confirmed = false;
            }
            else {
                this.confirmed = true;
            }
            this.dispose();
        }
        windowEvent.getID();
    }

    private void layoutComponents() {
        // Disables the default close so processWindowEvent alone decides whether the dialog is
        // disposed.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        WindowBinder.bindWindow(this, this.okButton);
        this.contentPanel = (JPanel)this.getContentPane();
        this.contentPanel.setLayout(new BorderLayout());
        this.tree = new TableBrowserPanel(this);
        // The browser panel fills the main area of the BorderLayout.
        this.contentPanel.add(this.tree, SelectionDialog2.strings[5]);
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        final JPanel panel2 = new JPanel();
        panel2.setPreferredSize(new Dimension(120, 32));
        // FlowLayout constant 2 is right alignment, so OK and cancel sit at the right edge of the
        // button strip.
        final FlowLayout layout = new FlowLayout(2);
        layout.setHgap(6);
        layout.setVgap(4);
        panel2.setLayout(layout);
        // Two 50-pixel buttons with 6-pixel gaps need 6 + 50 + 6 + 50 + 6 = 118 pixels, within the
        // strip's preferred width of 120.
        final int buttonWidth = 50;
        final int buttonHeight = 25;
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(SelectionDialog2.strings[8]);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(SelectionDialog2.strings[9]);
        this.okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        panel2.add(this.okButton, null);
        panel2.add(this.cancelButton, null);
        panel.add(panel2, SelectionDialog2.strings[4]);
        this.statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.statusLabel.setText(SelectionDialog2.strings[1]);
        panel.add(this.statusLabel, SelectionDialog2.strings[3]);
        // The status line and button strip share one panel, which is added below the browser
        // panel.
        this.contentPanel.add(panel, SelectionDialog2.strings[0]);
    }

    public void setItems(final Vector vector) {
        // Must be called before the dialog is used, since it fills selectedKey and entry, which
        // buildSelection reads.
        this.selectedKey = AppConfig.deviceList.resolveDevice(this.key);
        this.entry = AppConfig.recorder.getEntry(AppConfig.recorder.lookupName(this.selectedKey));
        final Hashtable selection = this.buildSelection();
        // Siblings are the devices listed for the resolved key, with this dialog's own key
        // removed; an empty remainder becomes null, so the tree receives either null or a
        // non-empty list.
        Vector siblings = AppConfig.deviceList.listDevices(this.selectedKey);
        if (siblings != null) {
            siblings.remove(this.key);
            if (siblings.size() == 0) {
                siblings = null;
            }
        }
        this.tree.showData(vector, selection, siblings);
    }

    private Hashtable buildSelection() {
        // When the entry offers no name list, the whole selection is null rather than an empty
        // map.
        final Vector nameList = this.entry.buildNameList(true, true);
        if (nameList == null) {
            return null;
        }
        final Hashtable hashtable = new Hashtable<>();
        for (int j = 0; j < nameList.size(); j++) {
            Hashtable group = null;
            final String name = (String)nameList.get(j);
            final String value = this.entry.findValue(name);
            // A value that parses to no list gives its name no group.
            final Vector values = SettingsStore2.parseList(value);
            if (values != null) {
                // A name only gets a group when every listed value resolves to devices.
                boolean allListed = true;
                Hashtable devicesByValue = null;
                for (int k = 0; k < values.size(); k++) {
                    final String listedValue = (String)values.get(k);
                    final Vector devices = AppConfig.deviceList.listDevices(listedValue);
                    if (devices == null) {
                        allListed = false;
                        break;
                    }
                    if (devicesByValue == null) {
                        devicesByValue = new Hashtable<>();
                    }
                    devicesByValue.put(listedValue, devices);
                }
                if (allListed) {
                    if (group == null) {
                        group = new Hashtable<>();
                    }
                    // A group marks the name with a true flag and carries the map from each listed
                    // value to its device list.
                    group.put(SelectionDialog2.strings[10], true);
                    group.put(SelectionDialog2.strings[7], devicesByValue);
                }
            }
            // Only names that received a group are put into the returned map.
            if (group != null) {
                hashtable.put(name, group);
            }
        }
        return hashtable;
    }

    /**
     * The tooltip repeats the text so it can be read on hover, and validate and repaint refresh
     * the label right away.
     */
    public void setStatus(final String s) {
        this.statusLabel.setText(s);
        this.statusLabel.setToolTipText(s);
        this.validate();
        this.repaint();
    }
}
