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
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension2 = getSize();
            try {
                if (dimension2.height > dimension.height) {
                    dimension2.height = dimension.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dimension2.width > dimension.width) {
                    dimension2.width = dimension.width;
                }
            } catch (Exception exception2) {
                throw EntryDialog.passThrough(exception2);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, frameOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception3) {
                exception3.printStackTrace();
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
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension2 = getSize();
            try {
                if (dimension2.height > dimension.height) {
                    dimension2.height = dimension.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dimension2.width > dimension.width) {
                    dimension2.width = dimension.width;
                }
            } catch (Exception exception2) {
                throw EntryDialog.passThrough(exception2);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, dialogOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception3) {
                exception3.printStackTrace();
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
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension2 = getSize();
            try {
                if (dimension2.height > dimension.height) {
                    dimension2.height = dimension.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dimension2.width > dimension.width) {
                    dimension2.width = dimension.width;
                }
            } catch (Exception exception2) {
                throw EntryDialog.passThrough(exception2);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, componentOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception3) {
                exception3.printStackTrace();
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
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension2 = getSize();
            try {
                if (dimension2.height > dimension.height) {
                    dimension2.height = dimension.height;
                }
            } catch (Exception exception) {
                throw EntryDialog.passThrough(exception);
            }
            try {
                if (dimension2.width > dimension.width) {
                    dimension2.width = dimension.width;
                }
            } catch (Exception exception2) {
                throw EntryDialog.passThrough(exception2);
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, windowOwner));
            buildRows();
            try {
                layoutComponents();
            } catch (Exception exception3) {
                exception3.printStackTrace();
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
        int n = 95 + 17 * (1 + rows.size());
        setSize(new Dimension(274, n));
        okButton.setBounds(new Rectangle(152, n - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, n - 65, 50, 21));
        rowPanels = new ValueEditorPanel2[rows.size()];
    }

    protected void processWindowEvent(WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
        windowEvent.getID();
    }

    public void fillRows(Hashtable hashtable) {
        double d = SettingsUtil.getDouble(hashtable, strings[23], 0.0) + SettingsUtil.getDouble(hashtable,
                strings[15], 0.0);
        SettingsUtil.putValue(hashtable, strings[53], d);
        double d2 = SettingsUtil.getDouble(hashtable, strings[31],
                SettingsUtil.getDouble(hashtable, strings[4], 0.0));
        SettingsUtil.putValue(hashtable, strings[62], d2);
        double d3 = d + d2;
        double d4 = d;
        double d5 = d3;
        if (this.componentOwner != null || this.frameOwner != null
                || this.dialogOwner != null || this.windowOwner != null) {
            d4 = AppConfig.deviceList.snap(d);
            d5 = AppConfig.deviceList.snap(d3);
        }
        SettingsUtil.putValue(hashtable, strings[55], d4);
        SettingsUtil.putValue(hashtable, strings[6], d5 - d4);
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
            Hashtable hashtable2 = (Hashtable) this.rows.get(n);
            String string = SettingsUtil.getString(hashtable2, strings[42], "");
            String string2 = SettingsUtil.getString(hashtable2, strings[37], "");
            Boolean bl2 = false;
            if (string.equals(strings[5])) {
                Double d6 = SettingsUtil.getDouble(hashtable, string2,
                        SettingsUtil.getDouble(defaultValues, string2, (Double) null));
                if (d6 != null) {
                    hashtable2.put(strings[17], d6);
                } else {
                    bl2 = true;
                }
            } else if (string.equals(strings[24])) {
                Integer n2 = SettingsUtil.getInteger(hashtable, string2,
                        SettingsUtil.getInteger(defaultValues, string2, (Integer) null));
                if (n2 != null) {
                    hashtable2.put(strings[7], n2);
                } else {
                    bl2 = true;
                }
            } else if (string.equals(strings[49])) {
                String string3 = SettingsUtil.getString(hashtable, string2,
                        SettingsUtil.getString(defaultValues, string2, (String) null));
                if (string3 != null) {
                    hashtable2.put(strings[7], string3);
                } else {
                    bl2 = true;
                }
            } else if (string.equals(strings[21])) {
                Boolean bl3 = SettingsUtil.getBoolean(hashtable, string2,
                        SettingsUtil.getBoolean(defaultValues, string2, (Boolean) null));
                if (bl3 != null) {
                    hashtable2.put(strings[7], bl3);
                } else {
                    bl2 = true;
                }
            }
            if (bl2) {
                rowPanels[n].load(new Hashtable());
            } else {
                rowPanels[n].load(hashtable2);
            }
            rowPanels[n].setBounds(new Rectangle(8, 26 + 17 * n, 252, 18));
            this.contentPanel.add(rowPanels[n], null);
        }
    }

    public void readRows(Hashtable hashtable) {
        Hashtable hashtable2 = hashtable == null ? new Hashtable() : hashtable;
        for (int n = 0; n < this.rows.size(); n++) {
            Hashtable hashtable3 = (Hashtable) this.rows.get(n);
            this.rowPanels[n].save(hashtable3);
            String string = SettingsUtil.getString(hashtable3, strings[1], "");
            String string2 = SettingsUtil.getString(hashtable3, strings[10], "");
            if (string2.equals(strings[61]) || string2.equals("")) continue;
            if (string.equals(strings[14])) {
                hashtable2.put(string2, SettingsUtil.getDouble(hashtable3, strings[7],
                        (Double) null));
            } else if (string.equals(strings[16])) {
                hashtable2.put(string2, SettingsUtil.getInteger(hashtable3, strings[7],
                        (Integer) null));
            } else if (string.equals(strings[60])) {
                hashtable2.put(string2, SettingsUtil.getString(hashtable3, strings[7], (String) null));
            } else if (string.equals(strings[33])) {
                hashtable2.put(string2, SettingsUtil.getBoolean(hashtable3, strings[7], (Boolean) null));
            }
        }
    }

    private boolean validateInput() {
        boolean bl;
        MessageDialog messageDialog = new MessageDialog(this,
                strings[54], 300, 90);
        try {
            Hashtable hashtable = new Hashtable();
            readRows(hashtable);
            Double d = SettingsUtil.getDouble(hashtable, strings[32],
                    (Double) null);
            String string = AppConfig.recorder.getValue(strings[22]);
            String string2 = AppConfig.listener.getUnit(strings[25]);
            double d2 = UnitConverter.convert(0.0, string, string2);
            double d3 = UnitConverter.convert(1.0, string, string2);
            String string3 = SettingsUtil.formatNumber(d2, 2);
            String string4 = SettingsUtil.formatNumber(d3, 2);
            if (string2.equals(strings[56])) {
                string4 = String.valueOf(SettingsUtil.formatNumber(d3, 0)) + strings[64];
                string3 = String.valueOf(SettingsUtil.formatNumber(d2, 0)) + strings[44];
            }
            if (d < d2) {
                messageDialog
                        .showMessage(strings[18] + string3);
                bl = false;
            } else if (d > d3) {
                messageDialog.showMessage(
                        strings[51] + string4);
                bl = false;
            } else {
                bl = true;
            }
        } catch (Exception exception) {
            messageDialog.showMessage(strings[38]);
            bl = false;
        }
        return bl;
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
        String string = AppConfig.listener.getUnit(strings[25]);
        if (string.length() > 3) string = string.substring(0, 3);
        Hashtable<String, Object> hashtable2 = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable2, strings[10], strings[36]);
        SettingsUtil.putValue(hashtable2, strings[1], strings[14]);
        SettingsUtil.putValue(hashtable2, strings[34], strings[39]);
        SettingsUtil.putValue(hashtable2, strings[58], strings[43]);
        SettingsUtil.putValue(hashtable2, strings[67], 2);
        SettingsUtil.putValue(hashtable2, strings[19], string);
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
