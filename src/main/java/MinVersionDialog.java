/*
 * Builds a modal settings dialog that shows a fixed list of setting rows under two header buttons,
 * and checks the entered values against a minimum version and a minimum measure. The constructor
 * stores the minimum version, builds row descriptors and fallback defaults, then places components
 * at fixed positions. Callers then pass the current values to setValues, which creates one editor
 * row per descriptor. getValues reads the rows back into a name-to-value map, and validate runs
 * the check on that map. All visible text comes from a static string table filled once when the
 * class loads.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class MinVersionDialog extends JDialog {

    /**
     * One Hashtable descriptor per row, in display order; blank descriptors still take a row slot
     * and so count toward the dialog height.
     */
    Vector entries;
    /**
     * Fallback values keyed by setting name, used by setValues when the supplied map lacks a
     * setting.
     */
    Hashtable defaults;

    /**
     * Starts false; no method in this class changes it, and closing the window leaves it as it is.
     */
    public boolean accepted = false;

    JPanel contentPanel;
    /**
     * Both actions receive this dialog during field initialization, before the constructor body
     * sets minVersion, entries or rows.
     */
    Action okAction = new MinVersionOkAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new MinVersionCancelAction(this);
    JButton cancelButton = new JButton(cancelAction);

    int minVersion;

    /**
     * Header button widths, each drawn one pixel narrower; the same array is also handed to every
     * row panel.
     */
    int[] buttonWidths = new int[]{128, 125};

    JButton firstTabButton = new JButton();
    JButton secondTabButton = new JButton();

    public MinVersionDialog(JDialog dialog, int minVersion) {

        // Modal child of the given dialog, titled from the string table.
        super(dialog, strings[50], true);

        super.setResizable(false);

        setModal(true);

        setSize(new Dimension(490, 340));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension size = getSize();

        if (size.height > screenSize.height) {

            size.height = screenSize.height;
        }

        if (size.width > screenSize.width) {

            size.width = screenSize.width;
        }

        // Centers on the parent using the 490 by 340 size set above; layoutComponents later
        // changes the size.
        super.setLocation(SettingsUtil.centerOn(this, dialog));

        // Must be stored before initEntries, which builds the first row's label from it.
        this.minVersion = minVersion;

        initEntries();

        // Layout failures are printed and swallowed, so the dialog still opens with whatever
        // components were added before the failure.
        try {

            layoutComponents();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void layoutComponents() throws Exception {

        // Window closing is handled in processWindowEvent instead of by the default close
        // operation.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        contentPanel = (JPanel) getContentPane();

        // With a null layout, every component here and each row added in setValues needs explicit
        // bounds.
        contentPanel.setLayout(null);

        firstTabButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));

        firstTabButton.setText(strings[38]);

        firstTabButton.setFocusable(false);

        firstTabButton.setDefaultCapable(false);

        firstTabButton.setContentAreaFilled(false);

        firstTabButton.setOpaque(true);

        firstTabButton.setBorder(BorderFactory.createRaisedBevelBorder());

        firstTabButton.setBackground(Theme.headerBackground);

        firstTabButton.setForeground(Theme.headerForeground);

        contentPanel.add(firstTabButton, null);

        // Starts where the first header ends, at x 8 + 127 = 135, with width 124, so the two
        // headers span x 8 to 259.
        secondTabButton.setBounds(new Rectangle(firstTabButton.getX() + firstTabButton.getWidth(), 8, buttonWidths[1] - 1, 18));

        secondTabButton.setText(strings[64]);

        secondTabButton.setFocusable(false);

        secondTabButton.setDefaultCapable(false);

        secondTabButton.setContentAreaFilled(false);

        secondTabButton.setOpaque(true);

        secondTabButton.setBorder(BorderFactory.createRaisedBevelBorder());

        secondTabButton.setBackground(Theme.headerBackground);

        secondTabButton.setForeground(Theme.headerForeground);

        contentPanel.add(secondTabButton, null);

        // Texts set here replace the names the buttons took from their actions.
        okButton.setDefaultCapable(false);

        okButton.setMargin(new Insets(2, 2, 2, 2));

        okButton.setText(strings[21]);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));

        cancelButton.setText(strings[12]);

        cancelButton.setDefaultCapable(false);

        contentPanel.add(okButton, null);

        contentPanel.add(cancelButton, null);

        // Worked example: initEntries adds 13 descriptors, so the height is 17 * 14 + 95 = 333.
        // Both buttons then sit at y 268, below the last row, which ends at 26 + 12 * 17 + 18 =
        // 248.
        int prefHeight = 17 * (entries.size() + 1) + 95;

        setSize(new Dimension(274, prefHeight));

        okButton.setBounds(new Rectangle(152, prefHeight - 65, 50, 21));

        cancelButton.setBounds(new Rectangle(210, prefHeight - 65, 50, 21));

        // Only the array is allocated here; its slots stay null until setValues fills them, so
        // calling getValues before setValues fails.
        rows = new ValueEditorPanel2[entries.size()];
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {

        // After the default handling, a closing request disposes the dialog directly and runs
        // neither action.
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            dispose();
        }
    }

    ValueEditorPanel2[] rows;

    public void setValues(Hashtable values) {

        for (int i = 0; i < entries.size(); i++) {

            // Each call creates and adds new row panels; panels from an earlier call are not
            // removed from the content panel.
            rows[i] = new ValueEditorPanel2(this, buttonWidths);

            boolean noMatch = false;

            Hashtable entry = (Hashtable) entries.get(i);

            String dataType = SettingsUtil.getString(entry, strings[27], "");

            String setting = SettingsUtil.getString(entry, strings[19], "");

            if (dataType.equals(strings[43])) {

                // Lookup order is the supplied map, then defaults, then null. For example, a
                // setting missing from values but held in defaults as 1.0 yields 1.0, while one
                // missing from both sets noMatch. Only this branch stores under its own key; the
                // other branches share one value key.
                Double value = SettingsUtil.getDouble(values, setting, SettingsUtil.getDouble(defaults, setting, (Double) null));

                if (value != null) {

                    entry.put(strings[59], value);
                } else {

                    noMatch = true;
                }
            }

            if (dataType.equals(strings[72])) {

                Integer value = SettingsUtil.getInteger(values, setting, SettingsUtil.getInteger(defaults, setting, (Integer) null));

                if (value != null) {

                    entry.put(strings[29], value);
                } else {

                    noMatch = true;
                }
            }

            if (dataType.equals(strings[69])) {

                String value = SettingsUtil.getString(values, setting, SettingsUtil.getString(defaults, setting, (String) null));

                if (value != null) {

                    entry.put(strings[29], value);
                } else {

                    noMatch = true;
                }
            }

            if (dataType.equals(strings[56])) {

                Boolean value = SettingsUtil.getBoolean(values, setting, SettingsUtil.getBoolean(defaults, setting, (Boolean) null));

                if (value != null) {

                    entry.put(strings[29], value);
                } else {

                    noMatch = true;
                }
            }

            if (dataType.equals(strings[70])) {

                Vector value = SettingsUtil.getVector(values, setting, SettingsUtil.getVector(defaults, setting, (Vector) null));

                // The row's values field is set even when the lookup gives null.
                rows[i].values = value;

                if (value != null) {

                    entry.put(strings[29], value);
                } else {

                    noMatch = true;
                }
            }

            if (dataType.equals(strings[51])) {

                String value = SettingsUtil.getString(values, setting, SettingsUtil.getString(defaults, setting, (String) null));

                if (value != null) {

                    entry.put(strings[29], value);
                } else {

                    noMatch = true;
                }
            }

            // A failed lookup loads an empty table, so the row starts without data. An entry whose
            // type matched no branch keeps noMatch false and is loaded unchanged.
            if (noMatch) {

                rows[i].load(new Hashtable());
            } else {

                rows[i].load(entry);
            }

            // Rows are 17 pixels apart but 18 tall, so neighbours overlap by one pixel; row 0
            // starts at y 26, right under the headers (8 + 18).
            rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));

            contentPanel.add(rows[i], null);
        }
    }

    /**
     * Requires setValues to have run. Each row writes its edits back into its descriptor, then the
     * value is copied out under the descriptor's name and converted by its type. Names equal to
     * strings[0] are skipped.
     */
    public Hashtable getValues() {

        Hashtable metadata = new Hashtable();

        for (int i = 0; i < entries.size(); i++) {

            Hashtable entry = (Hashtable) entries.get(i);

            rows[i].save(entry);

            String type = SettingsUtil.getString(entry, strings[63], "");

            String name = SettingsUtil.getString(entry, strings[11], "");

            if (!name.equals(strings[0])) {

                if (type.equals(strings[47])) {

                    // Hashtable rejects null values, so a null result from any of these getters
                    // throws NullPointerException; checkVersion catches it and shows its error
                    // message.
                    metadata.put(name, SettingsUtil.getDouble(entry, strings[29], (Double) null));
                }

                if (type.equals(strings[77])) {

                    metadata.put(name, SettingsUtil.getInteger(entry, strings[29], (Integer) null));
                }

                if (type.equals(strings[61])) {

                    metadata.put(name, SettingsUtil.getString(entry, strings[29], (String) null));
                }

                if (type.equals(strings[76])) {

                    metadata.put(name, SettingsUtil.getBoolean(entry, strings[29], (Boolean) null));
                }

                if (type.equals(strings[73])) {

                    metadata.put(name, SettingsUtil.getVector(entry, strings[29], (Vector) null));
                }

                if (type.equals(strings[23])) {

                    metadata.put(name, SettingsUtil.getString(entry, strings[29], (String) null));
                }
            }
        }

        return metadata;
    }

    /**
     * Returns true only when the version value is below minVersion and the measure is at least the
     * current minimum, and shows a message for each rejection. Example with minVersion 5: a
     * version of 5 is rejected, while 4 moves on to the measure check, where 0.5 against a minimum
     * of 1.0 is rejected.
     */
    private boolean checkVersion() {

        MessageDialog dialog = new MessageDialog(this, strings[74], 340, 110);

        try {

            Hashtable loadedValues;
            double loadedMeasure;

            loadedValues = getValues();

            // Unboxing a missing Integer throws NullPointerException, which the catch below
            // handles.
            if (SettingsUtil.getInteger(loadedValues, strings[2], (Integer) null) >= minVersion) {

                dialog.showMessage(strings[67] + minVersion + "");

                return false;
            }

            loadedMeasure = SettingsUtil.getDouble(loadedValues, strings[75], (Double) null);

            double currentMeasure = AppConfig.listener.getMinimum();

            // The message prefix depends on the current unit system.
            String comparision = strings[58];

            if (AppConfig.listener.unitSystem.equals(strings[9])) {

                comparision = strings[17];
            }

            // Equal measures pass; only a strictly smaller value is rejected.
            if (loadedMeasure < currentMeasure) {

                dialog.showMessage(comparision + strings[6] + SettingsUtil.format(currentMeasure, 2));

                return false;
            }

            return true;
        } catch (Exception e) {

            // Any failure, including a missing value, shows a generic message and falls through to
            // return false.
            dialog.showMessage(strings[33]);
        }

        return false;
    }

    /**
     * Each descriptor carries a name and a type plus a label and other attributes, and every
     * non-blank descriptor is paired with a defaults entry.
     */
    private void initEntries() {

        entries = new Vector();

        defaults = new Hashtable();

        Hashtable processWrapper;

        String label;

        Vector device_processing;

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[44]);

        processWrapper.put(strings[63], strings[77]);

        // The row label embeds minVersion, so minVersion must already be set.
        processWrapper.put(strings[52], strings[31] + String.valueOf(minVersion) + "");

        processWrapper.put(strings[24], strings[22]);

        entries.add(processWrapper);

        defaults.put(strings[44], 1);

        label = strings[28];

        // The label switches with the unit system.
        if (AppConfig.listener.unitSystem.equals(strings[3])) {

            label = strings[18];
        }

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[34]);

        processWrapper.put(strings[63], strings[47]);

        processWrapper.put(strings[16], label);

        processWrapper.put(strings[1], strings[30]);

        processWrapper.put(strings[48], 2);

        entries.add(processWrapper);

        defaults.put(strings[34], 10);

        // Choices offered by the unit row; the second is the same value the unit system is
        // compared against above.
        device_processing = new Vector();

        device_processing.add(strings[65]);

        device_processing.add(strings[3]);

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[4]);

        processWrapper.put(strings[63], strings[61]);

        processWrapper.put(strings[16], strings[14]);

        processWrapper.put(strings[1], strings[62]);

        processWrapper.put(strings[60], device_processing);

        entries.add(processWrapper);

        // The default unit is whichever system is active when the dialog is built.
        defaults.put(strings[5], AppConfig.listener.unitSystem);

        // Blank descriptor: it has no keys but still takes a row slot.
        entries.add(new Hashtable());

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[68]);

        processWrapper.put(strings[63], strings[76]);

        processWrapper.put(strings[16], strings[54]);

        processWrapper.put(strings[1], strings[7]);

        processWrapper.put(strings[8], true);

        entries.add(processWrapper);

        defaults.put(strings[35], true);

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[36]);

        processWrapper.put(strings[63], strings[47]);

        processWrapper.put(strings[16], strings[13]);

        processWrapper.put(strings[1], strings[30]);

        processWrapper.put(strings[42], 2);

        entries.add(processWrapper);

        defaults.put(strings[25], 1D);

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[46]);

        processWrapper.put(strings[63], strings[47]);

        processWrapper.put(strings[16], strings[15]);

        processWrapper.put(strings[1], strings[30]);

        processWrapper.put(strings[42], 2);

        processWrapper.put(strings[20], false);

        entries.add(processWrapper);

        defaults.put(strings[10], 1D);

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[39]);

        processWrapper.put(strings[63], strings[47]);

        processWrapper.put(strings[16], strings[49]);

        processWrapper.put(strings[1], strings[30]);

        processWrapper.put(strings[42], 2);

        processWrapper.put(strings[20], false);

        entries.add(processWrapper);

        defaults.put(strings[32], 1D);

        entries.add(new Hashtable());

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[41]);

        processWrapper.put(strings[63], strings[61]);

        processWrapper.put(strings[16], strings[57]);

        processWrapper.put(strings[1], strings[30]);

        entries.add(processWrapper);

        defaults.put(strings[55], "");

        entries.add(new Hashtable());

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[66]);

        processWrapper.put(strings[63], strings[23]);

        processWrapper.put(strings[16], strings[26]);

        processWrapper.put(strings[1], strings[23]);

        entries.add(processWrapper);

        defaults.put(strings[53], "");

        processWrapper = new Hashtable();

        processWrapper.put(strings[11], strings[71]);

        processWrapper.put(strings[63], strings[76]);

        processWrapper.put(strings[16], strings[37]);

        processWrapper.put(strings[1], strings[40]);

        processWrapper.put(strings[20], true);

        entries.add(processWrapper);

        defaults.put(strings[45], true);
    }

    /**
     * Static entry point for callers; returns checkVersion's result unchanged and shows its
     * messages.
     */
    static boolean validate(MinVersionDialog dialog) {

        return dialog.checkVersion();
    }

    /**
     * Filled once by the static block below and indexed by position throughout the class.
     */
    private static final String[] strings;

    static {

        // Chunks are length-prefixed and XOR-decoded with a per-block key and a 7-entry table
        String[] string = new String[78];
        int string_pos = 0;
        String string_key = "";
        int key_len = string_key.length();
        // md is the length of the next chunk, and the first chunk takes 5 characters; mi is the
        // read position; mdi marks that the second key is in use.
        int md = 0x05, mi = -1;
        int mdi = -1;
        int xor_key = 110;
        while (true) {
            // strings is final, so each exit path assigns it exactly once before breaking.
            if (key_len == 0) { strings = string; break; }

            // Steps over the length character; starting from -1 it moves to 0, so the first chunk
            // begins at the start of the key.
            mi++;

            // Example: chunk 0 spans indices 0 to 5, the character at index 5 gives the next
            // length n, and the next chunk spans 6 to 6 + n.
            String mds = string_key.substring(mi, mi + md);

            char[] data = mds.toCharArray();
            int len = data.length;
            int pc = 0;

            do {

                // Masks repeat by position modulo 7, so the eighth character reuses the first
                // mask.
                switch (pc % 7) {

                    case 0:

                        data[pc] ^= (char) (xor_key ^ 0x70);
                        break;

                    case 1:

                        data[pc] ^= (char) (xor_key ^ 0x40);
                        break;

                    case 2:

                        data[pc] ^= (char) (xor_key ^ 0x6D);
                        break;

                    case 3:

                        data[pc] ^= (char) (xor_key ^ 0x7C);
                        break;

                    case 4:

                        data[pc] ^= (char) (xor_key ^ 0x4B);
                        break;

                    case 5:

                        data[pc] ^= (char) (xor_key ^ 0x1E);
                        break;

                    default:

                        data[pc] ^= (char) (xor_key ^ 0x1F);
                        break;
                }
            } while (++pc < len);

            // Interned so equal strings share one instance.
            String result = new String(data).intern();

            string[string_pos++] = result;

            // While key characters remain, the character at the new position is the next chunk's
            // length.
            if ((mi += md) < key_len) {

                md = string_key.charAt(mi);

            } else if (mdi == 0) {

                // Once the second key is used up, the table is complete.
                strings = string;
                break;

            } else {

                // Switches to the second key with a fixed first length of 7, a fresh read position
                // and a new base mask.
                string_key = "";
                key_len = string_key.length();
                md = 0x07;
                mi = -1;
                mdi = 0;
                xor_key = 37;
            }
        }
    }
}
