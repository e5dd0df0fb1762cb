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

public class SettingsDialog33
   extends JDialog {
    Hashtable defaults;
    Vector rows;
    ValueEditorPanel2[] rowPanels;
    JPanel panel;
    int[] widths = {
        128, 125};
    Hashtable values;
    private static final String[] strings;
    public boolean dirty = false;
    Action okAction = new OkAction7(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction8(this);
    JButton cancelButton = new JButton(cancelAction);
    JButton resetButton = new JButton();
    JButton closeButton = new JButton();

    public SettingsDialog33(JDialog owner) {
        super(owner, strings[40], true);
        setResizable(false);
        setModal(true);
        setSize(new Dimension(490, 340));

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension myDim = this.getSize();
        if (myDim.height > dim.height) {
            myDim.height = dim.height;
        }
        if (myDim.width > dim.width) {
            myDim.width = dim.width;
        }
        setLocation(SettingsUtil.getCenteredLocation(this, owner));
        initData();
        try {
            layoutComponents();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void layoutComponents() throws Exception {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        panel = (JPanel) this.getContentPane();
        panel.setLayout(null);

        resetButton.setBounds(new Rectangle(8, 8, widths[0] - 1, 18));
        resetButton.setText(strings[27]);
        resetButton.setFocusable(false);
        resetButton.setDefaultCapable(false);
        resetButton.setContentAreaFilled(false);
        resetButton.setOpaque(true);
        resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
        resetButton.setBackground(Theme.headerBackground);
        resetButton.setForeground(Theme.headerForeground);

        panel.add(resetButton, null);

        closeButton.setBounds(new Rectangle(resetButton.getX() +
            resetButton.getWidth(), 8, widths[1] - 1, 18));

        closeButton.setText(strings[46]);
        closeButton.setFocusable(false);
        closeButton.setDefaultCapable(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setOpaque(true);
        closeButton.setBorder(BorderFactory.createRaisedBevelBorder());
        closeButton.setBackground(Theme.headerBackground);
        closeButton.setForeground(Theme.headerForeground);

        panel.add(closeButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[2]);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[49]);
        cancelButton.setDefaultCapable(false);

        panel.add(okButton, null);
        panel.add(cancelButton, null);
        int height = 95 + (rows.size() + 1) * 17;
        setSize(new Dimension(274, height));
        okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
        rowPanels = new ValueEditorPanel2[rows.size()];
    }

    public void applyValues(Hashtable values) {
        this.values = values;
        for (int i = 0; i < rows.size(); i++) {

            rowPanels[i] = new ValueEditorPanel2(this, widths);

            Hashtable row = (Hashtable) rows.get(i);
            String type = SettingsUtil.getString(row, strings[5], "");
            String variable = SettingsUtil.getString(row, strings[60], "");
            boolean useDefault = false;
            // a value from the given table wins over the one in defaults
            if (type.equals(strings[20])) {
                Double defaultVal = SettingsUtil.getDouble(defaults,
                    variable,
                    (Double)null);
                defaultVal = SettingsUtil.getDouble(values,
                                            variable,
                                            defaultVal);
                if (defaultVal != null) {
                    row.put(strings[31], defaultVal);
                }
                else {
                    useDefault = true;
                }
            }
            if (type.equals(strings[35])) {
                Integer defaultVal = SettingsUtil.getInteger(defaults,
                    variable,
                    (Integer)null);
                defaultVal = SettingsUtil.getInteger(values,
                    variable,
                    defaultVal);
                if (defaultVal != null) {
                    row.put(strings[31], defaultVal);
                }
                else {
                    useDefault = true;
                }
            }
            if (type.equals(strings[17])) {
                String defaultVal = SettingsUtil.getString(defaults,
                    variable,
                    (String)null);
                defaultVal = SettingsUtil.getString(values,
                                            variable,
                                            defaultVal);
                if (defaultVal != null) {
                    row.put(strings[31], defaultVal);
                }
                else {
                    useDefault = true;
                }
            }
            if (type.equals(strings[21])) {
                Boolean defaultVal = SettingsUtil.getBoolean(defaults,
                    variable,
                    (Boolean)null);
                defaultVal = SettingsUtil.getBoolean(values,
                                            variable,
                                            defaultVal);
                if (defaultVal != null) {
                    row.put(strings[31], defaultVal);
                }
                else {
                    useDefault = true;
                }
            }

            if (useDefault) {
                rowPanels[i].load(new Hashtable());
            }
            else {
                rowPanels[i].load(row);
            }

            rowPanels[i].setBounds(new Rectangle(8, 8 + 18 + i * 17, 252, 18));
            panel.add(rowPanels[i], null);
        }
    }

    public Hashtable collectValues() {

        if (values == null)
            values = new Hashtable();

        for (int i = 0; i < rows.size(); i++) {
            Hashtable row = (Hashtable) rows.get(i);
            rowPanels[i].save(row);
            String type = SettingsUtil.getString(row, strings[44], "");
            String description = SettingsUtil.getString(row, strings[45], "");
            if (description.equals(strings[63]))
                continue;
            if (type.equals(strings[66])) {
                values.put(description,
                           SettingsUtil.getDouble(row,
                                          strings[3],
                                          (Double)null));
            }
            if (type.equals(strings[64])) {
                values.put(description,
                           SettingsUtil.getInteger(row,
                                          strings[31],
                                          (Integer)null));
            }

            if (type.equals(strings[28])) {
                values.put(description,
                           SettingsUtil.getString(row,
                                          strings[31],
                                          (String)null));
            }
            if (type.equals(strings[15])) {
                values.put(description,
                           SettingsUtil.getBoolean(row,
                                          strings[31],
                                          (Boolean)null));
            }

        }
        return values;
    }

    private boolean showMessage() {
        MessageDialog mDialog = new MessageDialog(this, strings[37], 300, 90);
        collectValues();
        return true;
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
        switch (e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                break;
        }
    }

    private void initData() {

        rows = new Vector();
        defaults = new Hashtable();
        Vector dayValues = new Vector();
        dayValues.add(1);
        dayValues.add(2);
        dayValues.add(3);
        dayValues.add(4);

        Hashtable row = new Hashtable();
        row.put(strings[60], strings[68]);
        row.put(strings[5], strings[35]);
        row.put(strings[12], strings[47]);
        row.put(strings[65], strings[50]);
        row.put(strings[32], strings[34]);
        row.put(strings[16], dayValues);
        rows.add(row);

        defaults.put(strings[54], (Integer) dayValues.firstElement());

        boolean deviceTargeted = DataSeries.isVerbose();

        rows.add(new Hashtable());

        row = new Hashtable();
        row.put(strings[60], strings[18]);
        row.put(strings[5], strings[21]);
        row.put(strings[30], strings[48]);
        row.put(strings[43], strings[69]);
        row.put(strings[24],true);
        rows.add(row);
        defaults.put(strings[0],true);

        row = new Hashtable();
        row.put(strings[60], strings[19]);
        row.put(strings[5], strings[20]);
        row.put(strings[30], strings[56]);
        row.put(strings[43], strings[7]);
        row.put(strings[6], 0);
        row.put(strings[58], strings[33]);
        row.put(strings[41], 10.0);
        rows.add(row);
        defaults.put(strings[9], 0.0);

        row = new Hashtable();
        row.put(strings[60], strings[51]);
        row.put(strings[5], strings[20]);
        row.put(strings[30], strings[13]);
        row.put(strings[43], strings[38]);
        row.put(strings[1], 1);
        row.put(strings[58], strings[67]);
        rows.add(row);
        defaults.put(strings[25], 40.0);

        row = new Hashtable();
        row.put(strings[60], strings[53]);
        row.put(strings[5], strings[20]);
        row.put(strings[30], strings[22]);
        row.put(strings[43], strings[38]);
        row.put(strings[1], 1);
        row.put(strings[58], strings[4]);
        rows.add(row);
        defaults.put(strings[59], 50.0);

        rows.add(new Hashtable());

        row = new Hashtable();
        row.put(strings[60], strings[52]);
        row.put(strings[5], strings[20]);
        row.put(strings[30], strings[61]);
        row.put(strings[43], strings[38]);
        row.put(strings[1], 2);
        rows.add(row);
        defaults.put(strings[14], 0.5);

        row = new Hashtable();
        row.put(strings[60], strings[55]);
        row.put(strings[5], strings[20]);
        row.put(strings[30], strings[57]);
        row.put(strings[43], strings[38]);
        row.put(strings[1], 1);
        row.put(strings[58], strings[36]);
        rows.add(row);
        defaults.put(strings[39], 30.0);

        rows.add(new Hashtable());

        row = new Hashtable();
        // one entry per device id, looked up in the device table, falling back to the id itself
        Vector recordingIds = new Vector();
        if (!deviceTargeted) {
            for (int i = 0; i < AppConfig.deviceList.deviceIds.size(); i++) {
                String deviceId = (String) AppConfig.deviceList.deviceIds.get(i);
                Hashtable deviceObj =
                    SettingsUtil.
                    getHashtable(AppConfig.deviceList.devicesById,
                                     deviceId, (Hashtable)null);

                String humanName = SettingsUtil.getString(deviceObj,
                    strings[30],
                    deviceId);
                recordingIds.add(humanName);
            }
        }
        row.put(strings[60], strings[8]);
        row.put(strings[5], strings[17]);
        row.put(strings[30], strings[29]);
        row.put(strings[43], strings[62]);
        row.put(strings[42], recordingIds);
        rows.add(row);
        defaults.put(strings[26],(String)recordingIds.firstElement());

        if (!deviceTargeted) {
            row = new Hashtable();
            row.put(strings[60], strings[23]);
            row.put(strings[5], strings[20]);
            row.put(strings[30], strings[11]);
            row.put(strings[43], strings[38]);
            row.put(strings[1], 1);
            row.put(strings[58], strings[36]);
            rows.add(row);
            defaults.put(strings[10],0.0);
        }
    }

    static boolean runMessage(SettingsDialog33 dialog) {
        return dialog.showMessage();
    }

    static {
        String[] decoded = new String[70];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char segmentLength = '\u000b';
        int pos = -1;
        int key = 81;
        boolean lastPart = false;
        // the data holds length-prefixed segments, each xor-decoded with the part key and a 7-step mask
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 35;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 7;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "";
            dataLength = data.length();
            segmentLength = '\b';
            pos = -1;
            key = 36;
        }

        strings = decoded;
    }
}
