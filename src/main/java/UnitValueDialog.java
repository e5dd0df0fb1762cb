/*
 * Shows a modal dialog for entering a value plus a minimum and maximum in one unit, with a
 * checkbox that switches the range to unlimited. The constructor stores the owner and unit and
 * calls buildLayout, which places every component at absolute coordinates and converts the device
 * list's default range into that unit. setValues fills the fields from a Hashtable, and getValues
 * packs them into a new one. validateInput checks the fields and reports problems in a
 * MessageDialog; the static isValidInput gives other code access to it. The updating flag keeps
 * onAction from reacting while setValues runs.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class UnitValueDialog extends JDialog {
    /**
     * Seven-entry mask that unpack cycles through by position within each segment, combined with
     * the seed passed to that call.
     */
    private static final int[] KEY = {108, 112, 48, 50, 11, 71, 127};
    private static final String[] uVDlglabels;

    static {
        // Both packed sources fill this one 21-slot array back to back, the second starting at the
        // index the first one returned.
        String[] labels = new String[21];
        int count = unpack("", 51, labels, 0);
        unpack("", 89, labels, count);
        uVDlglabels = labels;
    }

    MainFrame3 owner;
    /**
     * The constructor replaces this with its unit argument before buildLayout uses it for the unit
     * labels and the range conversion.
     */
    String unitName = uVDlglabels[12];
    JTextField minField;
    /**
     * Default range in the dialog's unit, set at the end of buildLayout. setValues falls back to
     * it, and updateEnabled writes it into the fields when unlimited is selected.
     */
    double minValue = 0;
    double maxValue = 0;
    /**
     * Starts true, so onAction ignores events until the first setValues call finishes; a dialog
     * that never receives values keeps ignoring them.
     */
    boolean updating = true;
    JTextField maxField;
    public boolean accepted = false;
    /**
     * dialogWidth also anchors the buttons to the right edge in buildLayout.
     */
    int dialogWidth = 390;
    int dialogHeight = 460;
    JCheckBox unlimitedBox;
    JTextField valueField;
    Action applyAction = new ConfirmReplaceAction(this);
    JButton applyButton = new JButton(applyAction);

    Action cancelAction = new CloseReplaceAction(this);
    JButton cancelButton = new JButton(cancelAction);


    /**
     * unitName must be set before buildLayout, because the labels and the default-range conversion
     * read it. Exceptions from buildLayout are printed, and the dialog is still created.
     */
    public UnitValueDialog(MainFrame3 owner, String unit) {
        super(owner, true);
        this.setResizable(true);
        this.setSize(dialogWidth, dialogHeight);
        this.setTitle(uVDlglabels[15]);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        this.setLocation(SettingsUtil.centerOn(this, owner));
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.owner = owner;
        unitName = unit;
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes length-prefixed, XOR-scrambled segments of packed into out,
     * starting at index count, and returns the next free index.
     */
    private static int unpack(String packed, int seed, String[] out, int count) {
        int pos = 0;
        // Only the first segment uses this fixed length; each later length is read from the
        // character after the previous segment, and a prefix that runs past the end makes
        // substring throw.
        int segmentLength = 7;
        if (packed.length() == 0) return count;
        while (true) {
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            for (int idx = 0; idx < chars.length; idx++) {
                chars[idx] = (char) (chars[idx] ^ (seed ^ KEY[idx % 7]));
            }
            out[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos >= packed.length()) {
                return count;
            }
            segmentLength = packed.charAt(pos);
            pos++;
        }
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // With the default close action turned off, a title-bar close is handled here by disposing
        // the dialog after the default processing.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        e.getID();

    }


    private void buildLayout() {
        // With a null layout, every component needs explicit bounds, and the 390 by 460 size set
        // by the constructor stays in effect.
        this.setLayout(null);

        int x = 10;
        int y = 10;
        int fieldWidth = 80;
        int h = 20;
        int bitmapHeight = Icons.dialogBitmap.getIconHeight();

        int width1 = Icons.dialogBitmap.getIconWidth();
        JLabel image = new JLabel();
        image.setIcon(Icons.dialogBitmap);
        image.setBounds(x, y, width1, bitmapHeight);
        this.add(image);
        // x becomes the bitmap's width. With a 300-pixel-wide bitmap, the fields start at x 300
        // and their unit labels at x1 = 300 + 80 + 2 = 382.
        x = x + width1 - 10;

        int x1 = x + fieldWidth + 2;

        valueField = new JTextField();
        // The value, min and max fields sit at y 32, 142 and 314, each with a unit label to its
        // right at the same height.
        valueField.setBounds(x, y + 22, fieldWidth, h);
        valueField.setHorizontalAlignment(JTextField.LEFT);
        this.add(valueField);
        JLabel label1 = new JLabel(unitName);
        label1.setBounds(x1, valueField.getY(), fieldWidth, h);
        this.add(label1);

        minField = new JTextField();
        minField.setBounds(x, y + 110 + 22, fieldWidth, h);
        minField.setHorizontalAlignment(JTextField.LEFT);
        this.add(minField);
        label1 = new JLabel(unitName);
        label1.setBounds(x1, minField.getY(), fieldWidth, h);
        this.add(label1);

        maxField = new JTextField();
        maxField.setBounds(x, y + 282 + 22, fieldWidth, h);
        maxField.setHorizontalAlignment(JTextField.LEFT);
        this.add(maxField);
        label1 = new JLabel(unitName);
        label1.setBounds(x1, maxField.getY(), fieldWidth, h);
        this.add(label1);

        unlimitedBox = new JCheckBox();
        unlimitedBox.setText(uVDlglabels[14]);
        // Placed 80 px left of the fields and halfway between the min and max rows: (142 + 314) /
        // 2 = 228.
        unlimitedBox.setBounds(x - 80, (minField.getY() + maxField.getY()) / 2, 200, h);
        unlimitedBox.addActionListener(new ActionForwarder(this));
        this.add(unlimitedBox);

        // The button row sits 20 px below the bitmap's bottom edge.
        int y1 = y + bitmapHeight + 20;

        int buttonWidth = 50;
        int buttonHeight = 24;

        // Cancel is anchored from the right at 390 - 50 - 30 = 310, and Apply sits 6 px to its
        // left at 310 - 6 - 50 = 254.
        cancelButton.setBounds(dialogWidth - buttonWidth - 30, y1, buttonWidth, buttonHeight);
        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(uVDlglabels[16]);

        applyButton.setBounds(cancelButton.getX() - 6 - buttonWidth, y1, buttonWidth, buttonHeight);
        applyButton.setDefaultCapable(false);
        applyButton.setMargin(new Insets(2, 2, 2, 2));
        applyButton.setText(uVDlglabels[7]);

        this.add(cancelButton, null);
        this.add(applyButton, null);

        // Read last and converted into unitName. setValues uses these as its defaults, so
        // buildLayout must run before it.
        minValue = AppConfig.deviceList.defaultMin;
        maxValue = AppConfig.deviceList.defaultMax;
        minValue = AppConfig.deviceList.toUnit(minValue, unitName);
        maxValue = AppConfig.deviceList.toUnit(maxValue, unitName);
    }

    public void setValues(Hashtable ht) {
        // Set before the checkbox changes, so any onAction call during filling does nothing.
        updating = true;
        // Missing entries fall back to unlimited, the default range, and a value of 0.
        boolean unlimited = SettingsUtil.getBoolean(ht, uVDlglabels[18], Boolean.valueOf(true));
        double min1 = SettingsUtil.getDouble(ht, uVDlglabels[6], Double.valueOf(minValue));
        double max1 = SettingsUtil.getDouble(ht, uVDlglabels[8], Double.valueOf(maxValue));
        double value = SettingsUtil.getDouble(ht, uVDlglabels[0], Double.valueOf(0.0d));
        valueField.setText(SettingsUtil.format(value, AppConfig.deviceList.numberFormat));
        unlimitedBox.setSelected(unlimited);

        // The min and max text is written before updateEnabled runs, and updateEnabled overwrites
        // it with the defaults when unlimited is on.
        minField.setText(SettingsUtil.format(min1, AppConfig.deviceList.numberFormat));
        maxField.setText(SettingsUtil.format(max1, AppConfig.deviceList.numberFormat));

        updateEnabled();
        updating = false;
    }

    public Hashtable getValues() {
        // Reads the fields as they are, without validation, and stores them under its own label
        // keys; min and max are parsed even when unlimited is selected.
        Hashtable ht = new Hashtable();
        boolean unlimited = unlimitedBox.isSelected();
        double value = SettingsUtil.parseNumber(valueField.getText());
        double min1 = SettingsUtil.parseNumber(minField.getText());
        double max1 = SettingsUtil.parseNumber(maxField.getText());
        SettingsUtil.putValue(ht, uVDlglabels[3], unlimited);
        SettingsUtil.putValue(ht, uVDlglabels[19], value);
        SettingsUtil.putValue(ht, uVDlglabels[1], min1);
        SettingsUtil.putValue(ht, uVDlglabels[13], max1);
        return ht;
    }

    private boolean validateInput() {
        MessageDialog dlg = new MessageDialog(owner, uVDlglabels[11], 320, 90);
        // This local limit is 45000 converted into unitName, and it hides the maxValue field for
        // the rest of the method.
        double maxValue = AppConfig.deviceList.toUnit(45000.0, unitName);
        double min1, max1;
        try {
            boolean unlimited = unlimitedBox.isSelected();
            min1 = SettingsUtil.parseNumber(minField.getText());
            max1 = SettingsUtil.parseNumber(maxField.getText());
            // Range checks apply only when unlimited is off. min must be at least 0, max must be
            // greater than min, and max must not exceed the limit; for example, min 10 with max 10
            // fails the second check.
            if (!unlimited) {
                try {
                    if (min1 < 0) {
                        dlg.showMessage(uVDlglabels[10]);
                        return false;
                    }
                } catch (Exception ex) {
                    dlg.showMessage(uVDlglabels[2]);
                    return false;
                }
                try {
                    if (max1 <= min1) {
                        dlg.showMessage(uVDlglabels[4]);
                        return false;
                    }
                    if (max1 > maxValue) {
                        dlg.showMessage(uVDlglabels[9] + SettingsUtil.format(maxValue, AppConfig.deviceList.numberFormat) + " " + unitName);
                        return false;
                    }
                } catch (Exception ex) {
                    dlg.showMessage(uVDlglabels[20]);
                    return false;
                }
            }
        } catch (Exception ex) {
            // Any exception that escapes the parsing or the inner blocks ends up here and shows
            // one general message.
            dlg.showMessage(uVDlglabels[5]);
            return false;
        }

        // The value field is checked in both modes, but only after the range checks pass, so each
        // call shows at most one message.
        String s = valueField.getText();
        if (!SettingsUtil.isNumber(s)) {
            dlg.showMessage(uVDlglabels[17]);
            return false;
        }
        return true;

    }

    private void updateEnabled() {
        // Unlimited disables both range fields and resets them to the defaults. Turning it off
        // re-enables them but keeps the reset text.
        boolean unlimited = unlimitedBox.isSelected();
        minField.setEnabled(!unlimited);
        maxField.setEnabled(!unlimited);
        if (unlimited) {
            minField.setText(SettingsUtil.format(minValue, AppConfig.deviceList.numberFormat));
            maxField.setText(SettingsUtil.format(maxValue, AppConfig.deviceList.numberFormat));
        }
    }

    void onAction(ActionEvent e) {
        // Skips events while setValues is filling the fields.
        if (updating) return;
        updateEnabled();
    }

    /**
     * Package-level access to the private check, for code outside this class that holds a dialog
     * instance.
     */
    static boolean isValidInput(UnitValueDialog uValeDialog) {
        return uValeDialog.validateInput();
    }
}
