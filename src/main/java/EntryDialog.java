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
import javax.swing.WindowConstants;

/**
 * The modal entry dialog
 */

public class EntryDialog
        extends JDialog {


    ChartDialog frameOwner;
    ChartDialog2 dialogOwner;
    ChartDialog3 windowOwner;
    GraphDialog componentOwner;
    Vector rows;
    int[] columnWidths = {128, 125};
    JPanel contentPanel;
    Hashtable defaultValues;
    ValueEditorPanel2[] rowPanels;
    public boolean confirmed = false;
    Action okAction = new OkAction17(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction23(this);
    JButton cancelButton = new JButton(cancelAction);
    JButton firstButton = new JButton();
    JButton secondButton = new JButton();
    private static final String[] strings = EntryDialog.buildStrings();

    public EntryDialog(ChartDialog frameOwner) {
        super(frameOwner, strings[59], true);
        try {
            super.setResizable(false);
            setModal(true);
            dialogOwner = null;
            windowOwner = null;
            componentOwner = null;
            this.frameOwner = frameOwner;
            setSize(new Dimension(490, 390));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dialogSize = getSize();
            try {
                if (dialogSize.height > screenSize.height) {
                    dialogSize.height = screenSize.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dialogSize.width > screenSize.width) {
                    dialogSize.width = screenSize.width;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, frameOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EntryDialog(ChartDialog2 dialogOwner) {
        super(dialogOwner, strings[59], true);
        try {
            super.setResizable(false);
            setModal(true);
            this.dialogOwner = dialogOwner;
            frameOwner = null;
            windowOwner = null;
            componentOwner = null;
            setSize(new Dimension(490, 390));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dialogSize = getSize();
            try {
                if (dialogSize.height > screenSize.height) {
                    dialogSize.height = screenSize.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dialogSize.width > screenSize.width) {
                    dialogSize.width = screenSize.width;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, dialogOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EntryDialog(GraphDialog componentOwner) {
        super(componentOwner, strings[59], true);
        try {
            super.setResizable(false);
            setModal(true);
            dialogOwner = null;
            windowOwner = null;
            frameOwner = null;
            this.componentOwner = componentOwner;
            setSize(new Dimension(490, 390));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dialogSize = getSize();
            try {
                if (dialogSize.height > screenSize.height) {
                    dialogSize.height = screenSize.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dialogSize.width > screenSize.width) {
                    dialogSize.width = screenSize.width;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, componentOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EntryDialog(ChartDialog3 windowOwner) {
        super(windowOwner, strings[29], true);
        try {
            super.setResizable(false);
            setModal(true);
            dialogOwner = null;
            this.windowOwner = windowOwner;
            frameOwner = null;
            componentOwner = null;
            setSize(new Dimension(490, 390));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dialogSize = getSize();
            try {
                if (dialogSize.height > screenSize.height) {
                    dialogSize.height = screenSize.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dialogSize.width > screenSize.width) {
                    dialogSize.width = screenSize.width;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, windowOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void layoutComponents() throws Exception {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        contentPanel = (JPanel) this.getContentPane();
        contentPanel.setLayout(null);
        firstButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
        firstButton.setText(strings[50]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);
        contentPanel.add(firstButton, null);
        secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
        secondButton.setText(strings[40]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);
        contentPanel.add(secondButton, null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[30]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[66]);
        cancelButton.setDefaultCapable(false);
        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
        int height = 95 + 17 * (1 + rows.size());
        setSize(new Dimension(274, height));
        okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
        rowPanels = new ValueEditorPanel2[rows.size()];
    }

    protected void processWindowEvent(WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
        windowEvent.getID();
    }

    public void fillRows(Hashtable values) {
        double start = SettingsUtil.getDouble(values, strings[23], 0.0) + SettingsUtil.getDouble(values,
                strings[15], 0.0);
        SettingsUtil.putValue(values, strings[53], start);
        double length = SettingsUtil.getDouble(values, strings[31],
                SettingsUtil.getDouble(values, strings[4], 0.0));
        SettingsUtil.putValue(values, strings[62], length);
        double end = start + length;
        double snappedStart = start;
        double snappedEnd = end;
        if (this.componentOwner != null || this.frameOwner != null
                || this.dialogOwner != null || this.windowOwner != null) {
            snappedStart = AppConfig.deviceList.snap(start);
            snappedEnd = AppConfig.deviceList.snap(end);
        }
        SettingsUtil.putValue(values, strings[55], snappedStart);
        SettingsUtil.putValue(values, strings[6], snappedEnd - snappedStart);
        for (int n = 0; n < this.rows.size(); n++) {
            if (this.frameOwner != null) {
                rowPanels[n] = new ValueEditorPanel2(this.frameOwner,
                        this.columnWidths);
            } else if (this.dialogOwner != null) {
                rowPanels[n] = new ValueEditorPanel2(this.dialogOwner,
                        this.columnWidths);
            } else if (this.windowOwner != null) {
                rowPanels[n] = new ValueEditorPanel2(this.windowOwner,
                        this.columnWidths);
            } else if (this.componentOwner != null) {
                rowPanels[n] = new ValueEditorPanel2(this.componentOwner,
                        this.columnWidths);
            }
            Hashtable row = (Hashtable) this.rows.get(n);
            String type = SettingsUtil.getString(row, strings[42], "");
            String key = SettingsUtil.getString(row, strings[37], "");
            Boolean valueMissing = false;
            if (type.equals(strings[5])) {
                Double value = SettingsUtil.getDouble(values, key,
                        SettingsUtil.getDouble(defaultValues, key, (Double) null));
                if (value != null) {
                    row.put(strings[17], value);
                } else {
                    valueMissing = true;
                }
            } else if (type.equals(strings[24])) {
                Integer value = SettingsUtil.getInteger(values, key,
                        SettingsUtil.getInteger(defaultValues, key, (Integer) null));
                if (value != null) {
                    row.put(strings[7], value);
                } else {
                    valueMissing = true;
                }
            } else if (type.equals(strings[49])) {
                String value = SettingsUtil.getString(values, key,
                        SettingsUtil.getString(defaultValues, key, (String) null));
                if (value != null) {
                    row.put(strings[7], value);
                } else {
                    valueMissing = true;
                }
            } else if (type.equals(strings[21])) {
                Boolean value = SettingsUtil.getBoolean(values, key,
                        SettingsUtil.getBoolean(defaultValues, key, (Boolean) null));
                if (value != null) {
                    row.put(strings[7], value);
                } else {
                    valueMissing = true;
                }
            }
            if (valueMissing) {
                rowPanels[n].load(new Hashtable());
            } else {
                rowPanels[n].load(row);
            }
            rowPanels[n].setBounds(new Rectangle(8, 26 + 17 * n, 252, 18));
            this.contentPanel.add(rowPanels[n], null);
        }
    }

    public void readRows(Hashtable values) {
        Hashtable target = values == null ? new Hashtable() : values;
        for (int n = 0; n < this.rows.size(); n++) {
            Hashtable row = (Hashtable) this.rows.get(n);
            this.rowPanels[n].save(row);
            String type = SettingsUtil.getString(row, strings[1], "");
            String key = SettingsUtil.getString(row, strings[10], "");
            if (key.equals(strings[61]) || key.equals("")) continue;
            if (type.equals(strings[14])) {
                target.put(key, SettingsUtil.getDouble(row, strings[7],
                        (Double) null));
            } else if (type.equals(strings[16])) {
                target.put(key, SettingsUtil.getInteger(row, strings[7],
                        (Integer) null));
            } else if (type.equals(strings[60])) {
                target.put(key, SettingsUtil.getString(row, strings[7], (String) null));
            } else if (type.equals(strings[33])) {
                target.put(key, SettingsUtil.getBoolean(row, strings[7], (Boolean) null));
            }
        }
    }

    private boolean validateInput() {
        boolean valid;
        MessageDialog messageDialog = new MessageDialog(this,
                strings[54], 300, 90);
        try {
            Hashtable values = new Hashtable();
            readRows(values);
            Double value = SettingsUtil.getDouble(values, strings[32],
                    (Double) null);
            String sourceUnit = AppConfig.recorder.getValue(strings[22]);
            String targetUnit = AppConfig.listener.getUnit(strings[25]);
            double minimum = UnitConverter.convert(0.0, sourceUnit, targetUnit);
            double maximum = UnitConverter.convert(1.0, sourceUnit, targetUnit);
            String minimumText = SettingsUtil.formatNumber(minimum, 2);
            String maximumText = SettingsUtil.formatNumber(maximum, 2);
            if (targetUnit.equals(strings[56])) {
                maximumText = String.valueOf(SettingsUtil.formatNumber(maximum, 0)) + strings[64];
                minimumText = String.valueOf(SettingsUtil.formatNumber(minimum, 0)) + strings[44];
            }
            if (value < minimum) {
                messageDialog
                        .showMessage(strings[18] + minimumText);
                valid = false;
            } else if (value > maximum) {
                messageDialog.showMessage(
                        strings[51] + maximumText);
                valid = false;
            } else {
                valid = true;
            }
        } catch (Exception exception) {
            messageDialog.showMessage(strings[38]);
            valid = false;
        }
        return valid;
    }

    private void buildRows() {
        rows = new Vector();
        defaultValues = new Hashtable();
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable, strings[10], strings[13]);
        SettingsUtil.putValue(hashtable, strings[1], strings[60]);
        SettingsUtil.putValue(hashtable, strings[52], strings[35]);
        SettingsUtil.putValue(hashtable, strings[2], strings[65]);
        SettingsUtil.putValue(hashtable, strings[11], AppConfig.defaultItems);
        this.rows.add(hashtable);
        SettingsUtil.putValue(defaultValues, strings[9], (String) AppConfig.defaultItems.firstElement());
        String unit = AppConfig.listener.getUnit(strings[25]);
        if (unit.length() > 3) unit = unit.substring(0, 3);
        Hashtable<String, Object> hashtable2 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable2, strings[10], strings[36]);
        SettingsUtil.putValue(hashtable2, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable2, strings[34], strings[39]);
        SettingsUtil.putValue(hashtable2, strings[58], strings[43]);
        SettingsUtil.putValue(hashtable2, strings[67], 2);
        SettingsUtil.putValue(hashtable2, strings[19], unit);
        this.rows.add(hashtable2);
        SettingsUtil.putValue(defaultValues, strings[25], AppConfig.defaultZoom);
        Hashtable<String, Object> hashtable3 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable3, strings[10], strings[53]);
        SettingsUtil.putValue(hashtable3, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable3, strings[34], strings[63]);
        SettingsUtil.putValue(hashtable3, strings[58], strings[46]);
        SettingsUtil.putValue(hashtable3, strings[41], 0);
        SettingsUtil.putValue(hashtable3, strings[8], strings[47]);
        SettingsUtil.putValue(hashtable3, strings[27], false);
        this.rows.add(hashtable3);
        SettingsUtil.putValue(defaultValues, strings[53], 0.0);
        Hashtable<String, Object> hashtable4 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable4, strings[10], strings[62]);
        SettingsUtil.putValue(hashtable4, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable4, strings[34], strings[57]);
        SettingsUtil.putValue(hashtable4, strings[58], strings[46]);
        SettingsUtil.putValue(hashtable4, strings[41], 0);
        SettingsUtil.putValue(hashtable4, strings[8], strings[28]);
        SettingsUtil.putValue(hashtable4, strings[45], false);
        this.rows.add(hashtable4);
        SettingsUtil.putValue(defaultValues, strings[62], 0.0);
        this.rows.add(new Hashtable());
        Hashtable<String, Object> hashtable5 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable5, strings[10], strings[0]);
        SettingsUtil.putValue(hashtable5, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable5, strings[34], strings[3]);
        SettingsUtil.putValue(hashtable5, strings[58], strings[46]);
        SettingsUtil.putValue(hashtable5, strings[41], 0);
        SettingsUtil.putValue(hashtable5, strings[8], strings[26]);
        SettingsUtil.putValue(hashtable5, strings[45], false);
        this.rows.add(hashtable5);
        SettingsUtil.putValue(defaultValues, strings[0], 0.0);
        Hashtable<String, Object> hashtable6 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable6, strings[10], strings[48]);
        SettingsUtil.putValue(hashtable6, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable6, strings[34], strings[12]);
        SettingsUtil.putValue(hashtable6, strings[58], strings[46]);
        SettingsUtil.putValue(hashtable6, strings[41], 0);
        SettingsUtil.putValue(hashtable6, strings[8], strings[20]);
        SettingsUtil.putValue(hashtable6, strings[45], false);
        this.rows.add(hashtable6);
        SettingsUtil.putValue(defaultValues, strings[48], 0.0);
    }

    static boolean isValid(EntryDialog entryDialog) {
        return entryDialog.validateInput();
    }

    private static Exception passThrough(Exception exception) {
        return exception;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the string table: two blocks of length-prefixed chunks, each XOR-ed with a per-block key
    private static String[] buildStrings() {
        String[] result = new String[68];
        int count = 0;
        String encoded = "";
        int length = "".length();
        int chunkLength = '\f';
        int key = 21;
        int pos = -1;
        boolean secondBlock = false;
        if (length == 0) return result;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 83;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            result[count++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondBlock) {
                return result;
            }
            secondBlock = true;
            encoded = "";
            length = "".length();
            chunkLength = '\u0006';
            key = 103;
            pos = -1;
        }
    }

}
