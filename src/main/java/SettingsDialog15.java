import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog box for changing user settings of various sorts.
 */
public class SettingsDialog15 extends JDialog {

    Vector rowSpecs; // metadata for each row of the dialog (vector of
                         // Hashtable)
    int[] buttonWidths = { 128, 125 };
    JPanel panel;
    Hashtable defaults; // default values for this dialog
    ValueEditorPanel2[] rowPanels; // for each row there's a ValueEditorPanel
    int selectedIndex = -99; // index of the row whose combo box is watched for unit changes
    boolean listenerAdded = false;
    Vector fineSteps = null; // step values for the fine units, in ascending order
    Vector coarseSteps = null; // step values for the coarse units, in ascending order
    String currentUnit; // which unit we're editing values in
    boolean showExtras = true; // whether or not to show the extra rows at the end
    boolean showOptionalRow = true; // whether to show the optional boolean row
    public double minValue = 0; // lowest allowed value for the low end of the range
    public boolean dirty = false;

    Action okAction = new OkAction16(this);
    JButton okButton = new JButton(okAction);

    Action cancelAction = new CancelAction21(this);
    JButton cancelButton = new JButton(cancelAction);

    JButton firstButton = new JButton();
    JButton secondButton = new JButton();

    // string table, decoded once when the class is loaded
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[73];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\r';
        int position = -1;
        int key = 18;
        boolean lastPart = false;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 48;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 15;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 34;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0007';
            position = -1;
            key = 53;
            lastPart = true;
        }
        STRINGS = decoded;
    }

    public SettingsDialog15(JDialog parent, String title, boolean showExtras) {
        super(parent, STRINGS[43], true);
        currentUnit = STRINGS[55];
        this.setResizable(false);
        this.setModal(true);
        this.setSize(new Dimension(490, 340));

        // make sure the dialog fits on small screens
        Dimension maxSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();

        if (size.height > maxSize.height) {
            size.height = maxSize.height;
        }

        if (size.width > maxSize.width) {
            size.width = maxSize.width;
        }

        this.setLocation(SettingsUtil.getCenteredLocation(this, parent));
        this.showExtras = showExtras;
        this.showOptionalRow = false;
        initRows(title);

        try {
            layoutControls();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // constructor
    public SettingsDialog15(JDialog parent, String title, boolean showExtras, boolean showOptionalRow) {
        super(parent, STRINGS[7], true);
        currentUnit = STRINGS[66];
        this.setResizable(false);
        this.setModal(true);
        this.setSize(new Dimension(490, 340));

        // make sure the dialog fits on small screens
        Dimension maxSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();

        if (size.height > maxSize.height) {
            size.height = maxSize.height;
        }

        if (size.width > maxSize.width) {
            size.width = maxSize.width;
        }

        this.setLocation(SettingsUtil.getCenteredLocation(this, parent));
        this.showExtras = showExtras;
        this.showOptionalRow = showOptionalRow;
        initRows(title);

        try {
            layoutControls();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    } // constructor

    // method to create the dialog box controls and set the layout
    private void layoutControls() throws Exception {
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        panel = (JPanel) this.getContentPane();
        panel.setLayout(null);

        // header buttons
        firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        firstButton.setText(STRINGS[19]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);
        panel.add(firstButton, null);

        secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        secondButton.setText(STRINGS[67]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);
        panel.add(secondButton, null);

        // OK/Cancel buttons
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(STRINGS[1]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(STRINGS[26]);
        cancelButton.setDefaultCapable(false);
        panel.add(okButton, null);
        panel.add(cancelButton, null);

        // determine the height of the dialog
        int height = (rowSpecs.size() + 1) * 17 + 95;
        this.setSize(new Dimension(290 - 16, height));

        // place the OK and Cancel buttons near the bottom of the dialog
        okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));

        int rowCount = rowSpecs.size();
        rowPanels = new ValueEditorPanel2[rowCount];

    } // layoutControls

    // force the dialog to respond to the window close button
    protected void processWindowEvent(WindowEvent evt) {
        super.processWindowEvent(evt);

        if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }

        if (evt.getID() == WindowEvent.WINDOW_CLOSED) {
            // nothing
        }
    }

    /**
     * Fill the dialog box rows built by initRows(String) with the passed hashtable of
     * values, falling back to the defaults. Existing row panels are reused.
     */
    public void loadValues(Hashtable currentValues) {
        for (int i = 0; i < rowSpecs.size(); i++) {
            // create a panel if one isn't already created
            if (rowPanels[i] == null) {
                rowPanels[i] = new ValueEditorPanel2(this, buttonWidths);
            }

            Hashtable row = (Hashtable) rowSpecs.get(i);
            String dataType = SettingsUtil.getString(row, STRINGS[60], "");
            String key = SettingsUtil.getString(row, STRINGS[47], "");

            boolean needDefaults = false;

            // see if the current values has the key
            if (dataType.equals(STRINGS[68])) {
                Double value = SettingsUtil.getDouble(currentValues, key, SettingsUtil.getDouble(defaults, key, (Double) null));

                if (value != null) {
                    row.put(STRINGS[45], value);
                } else {
                    needDefaults = true;
                }
            } else if (dataType.equals(STRINGS[71])) {
                Integer value = SettingsUtil.getInteger(currentValues, key, SettingsUtil.getInteger(defaults, key, (Integer) null));

                if (value != null) {
                    row.put(STRINGS[45], value);
                } else {
                    needDefaults = true;
                }
            } else if (dataType.equals(STRINGS[36])) {
                String value = SettingsUtil.getString(currentValues, key, SettingsUtil.getString(defaults, key, (String) null));

                if (value != null) {
                    row.put(STRINGS[45], value);
                } else {
                    needDefaults = true;
                }
            } else if (dataType.equals(STRINGS[30])) {
                Boolean value = SettingsUtil.getBoolean(currentValues, key,
                        SettingsUtil.getBoolean(defaults, key, (Boolean) null));

                if (value != null) {
                    row.put(STRINGS[45], value);
                } else {
                    needDefaults = true;
                }
            }

            // load the data into the cell editor
            if (needDefaults) {
                rowPanels[i].load(new Hashtable());
            } else {
                rowPanels[i].load(row);
            }

            // add the row to the dialog
            rowPanels[i].setBounds(new Rectangle(8, 17 + 9 + i * 17, 252, 18));
            panel.add(rowPanels[i], null);

            // determine the currently selected units
            if (key.equals(STRINGS[3])) {
                currentUnit = SettingsUtil.getString(currentValues, key, SettingsUtil.getString(defaults, key, ""));
            }
        }

        // listen for selection changes once
        if (!listenerAdded) {
            rowPanels[selectedIndex].comboBox.addActionListener(new ButtonActionListener(this));
            listenerAdded = true;
        }
    } // loadValues()

    // collects the data for the dialog box and returns a hash table
    // A hashtable is like an array - you can store a "value" with unique "key".
    public Hashtable collectValues() {
        Hashtable result = new Hashtable();

        for (int i = 0; i < rowSpecs.size(); i++) {
            Hashtable row = (Hashtable) rowSpecs.get(i);
            rowPanels[i].save(row);

            String dataType = SettingsUtil.getString(row, STRINGS[60], "");
            String key = SettingsUtil.getString(row, STRINGS[47], "");

            if (!key.equals(STRINGS[37])) {
                if (dataType.equals(STRINGS[68])) {
                    result.put(key, SettingsUtil.getDouble(row, STRINGS[31], SettingsUtil.getDouble(defaults, key, (Double) null)));
                } else if (dataType.equals(STRINGS[71])) {
                    result.put(key, SettingsUtil.getInteger(row, STRINGS[45], SettingsUtil.getInteger(defaults, key, (Integer) null)));
                } else if (dataType.equals(STRINGS[36])) {
                    result.put(key, SettingsUtil.getString(row, STRINGS[45], SettingsUtil.getString(defaults, key, (String) null)));
                } else if (dataType.equals(STRINGS[30])) {
                    result.put(key, SettingsUtil.getBoolean(row, STRINGS[45], SettingsUtil.getBoolean(defaults, key, (Boolean) null)));
                }
            }
        }

        return result;
    } // collectValues()

    // checks that a valid range of values exist. Called by the OK button.
    private boolean checkRanges() {
        MessageDialog msgDialog = new MessageDialog(this, STRINGS[17], 340, 110);

        try {
            Hashtable currentValues = collectValues();

            // make sure the low value is not less than a certain minimum
            Double slow = SettingsUtil.getDouble(currentValues, STRINGS[65], (Double) null);

            if (SettingsUtil.getString(currentValues, STRINGS[3], "").equals(STRINGS[55])) {
                slow = slow / 1000.0;
            }

            if (slow < minValue) {
                String low = SettingsUtil.formatNumber(minValue, 2);
                msgDialog.showMessage(STRINGS[32] + low + STRINGS[41]);

                return false;
            }

            // make sure there is a reasonable range between the high and low values
            Double shigh = SettingsUtil.getDouble(currentValues, STRINGS[14], (Double) null);

            if (SettingsUtil.getString(currentValues, STRINGS[3], "").equals(STRINGS[55])) {
                shigh = shigh / 1000.0;
            }

            if (shigh < slow + 0.01) {
                msgDialog.showMessage(STRINGS[6]);

                return false;
            }
        } catch (Exception exception) {
            msgDialog.showMessage(STRINGS[28]);

            return false;
        }

        // return results
        return true;
    }

    // static table of metadata describing each row of the dialog box
    private void initRows(String units) {
        rowSpecs = new Vector();
        defaults = new Hashtable();
        
        coarseSteps = new Vector();

        coarseSteps.add(Double.valueOf(1));
        coarseSteps.add(Double.valueOf(2));
        coarseSteps.add(Double.valueOf(5));
        coarseSteps.add(Double.valueOf(10));
        coarseSteps.add(Double.valueOf(20));
        coarseSteps.add(Double.valueOf(25));
        coarseSteps.add(Double.valueOf(50));
        coarseSteps.add(Double.valueOf(100));
        coarseSteps.add(Double.valueOf(200));
        coarseSteps.add(Double.valueOf(250));
        coarseSteps.add(Double.valueOf(500));
        coarseSteps.add(Double.valueOf(1000));

        fineSteps = new Vector();
        fineSteps.add(Double.valueOf(.001));
        fineSteps.add(Double.valueOf(.002));
        fineSteps.add(Double.valueOf(.005));
        fineSteps.add(Double.valueOf(.01));
        fineSteps.add(Double.valueOf(.02));
        fineSteps.add(Double.valueOf(.025));
        fineSteps.add(Double.valueOf(.05));
        fineSteps.add(Double.valueOf(.1));
        fineSteps.add(Double.valueOf(.2));
        fineSteps.add(Double.valueOf(.25));
        fineSteps.add(Double.valueOf(.5));
        fineSteps.add(Double.valueOf(1));

        Vector steps = fineSteps;
        int digits = 3;

        // the coarse units use the coarse steps and no decimal digits
        if (units.equals(STRINGS[55])) {
            steps = coarseSteps;
            digits = 0;
        }

        Hashtable row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[44]);
        SettingsUtil.putValue(row, STRINGS[64], STRINGS[25]);
        SettingsUtil.putValue(row, STRINGS[11], STRINGS[8]);
        SettingsUtil.putValue(row, STRINGS[62], STRINGS[10]);
        SettingsUtil.putValue(row, STRINGS[49], units);
        SettingsUtil.putValue(row, STRINGS[2], digits);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[65], Double.valueOf(0));

        row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[58]);
        SettingsUtil.putValue(row, STRINGS[60], STRINGS[68]);
        SettingsUtil.putValue(row, STRINGS[35], STRINGS[21]);
        SettingsUtil.putValue(row, STRINGS[63], STRINGS[38]);
        SettingsUtil.putValue(row, STRINGS[16], units);
        SettingsUtil.putValue(row, STRINGS[54], digits);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[14], Double.valueOf(2));

        rowSpecs.add(new Hashtable());

        row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[39]);
        SettingsUtil.putValue(row, STRINGS[60], STRINGS[68]);
        SettingsUtil.putValue(row, STRINGS[35], STRINGS[33]);
        SettingsUtil.putValue(row, STRINGS[63], STRINGS[27]);
        SettingsUtil.putValue(row, STRINGS[16], units);
        SettingsUtil.putValue(row, STRINGS[54], digits);
        SettingsUtil.putValue(row, STRINGS[72], steps);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[42], steps.firstElement());

        rowSpecs.add(new Hashtable());

        Vector colors = new Vector();
        for (int i = 0; i <= 5; i++) {
            colors.add(Integer.valueOf(i));
        }

        row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[0]);
        SettingsUtil.putValue(row, STRINGS[60], STRINGS[13]);
        SettingsUtil.putValue(row, STRINGS[35], STRINGS[51]);
        SettingsUtil.putValue(row, STRINGS[63], STRINGS[46]);
        SettingsUtil.putValue(row, STRINGS[34], colors);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[15], Integer.valueOf(3));

        // units selection
        colors = new Vector();
        colors.add("");
        colors.add(STRINGS[55]);

        row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[3]);
        SettingsUtil.putValue(row, STRINGS[60], STRINGS[70]);
        SettingsUtil.putValue(row, STRINGS[35], STRINGS[20]);
        SettingsUtil.putValue(row, STRINGS[63], STRINGS[46]);
        SettingsUtil.putValue(row, STRINGS[34], colors);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[3], units);

        row = new Hashtable();
        SettingsUtil.putValue(row, STRINGS[47], STRINGS[50]);
        SettingsUtil.putValue(row, STRINGS[60], STRINGS[12]);
        SettingsUtil.putValue(row, STRINGS[35], STRINGS[40]);
        SettingsUtil.putValue(row, STRINGS[63], STRINGS[24]);
        SettingsUtil.putValue(row, STRINGS[5], Boolean.TRUE);
        rowSpecs.add(row);
        SettingsUtil.putValue(defaults, STRINGS[48], Boolean.TRUE);

        if (showOptionalRow) {
            row = new Hashtable();
            SettingsUtil.putValue(row, STRINGS[47], STRINGS[61]);
            SettingsUtil.putValue(row, STRINGS[60], STRINGS[30]);
            SettingsUtil.putValue(row, STRINGS[35], STRINGS[9]);
            SettingsUtil.putValue(row, STRINGS[63], STRINGS[23]);
            SettingsUtil.putValue(row, STRINGS[69], Boolean.TRUE);
            rowSpecs.add(row);
            SettingsUtil.putValue(defaults, STRINGS[22], Boolean.TRUE);
        }
        rowSpecs.add(new Hashtable());

        if (showExtras) {
            row = new Hashtable();
            SettingsUtil.putValue(row, STRINGS[47], STRINGS[56]);
            SettingsUtil.putValue(row, STRINGS[60], STRINGS[30]);
            SettingsUtil.putValue(row, STRINGS[35], STRINGS[18]);
            SettingsUtil.putValue(row, STRINGS[63], STRINGS[23]);
            SettingsUtil.putValue(row, STRINGS[69], Boolean.TRUE);
            rowSpecs.add(row);
            SettingsUtil.putValue(defaults, STRINGS[59], Boolean.FALSE);

            row = new Hashtable();
            SettingsUtil.putValue(row, STRINGS[47], STRINGS[52]);
            SettingsUtil.putValue(row, STRINGS[60], STRINGS[68]);
            SettingsUtil.putValue(row, STRINGS[35], STRINGS[29]);
            SettingsUtil.putValue(row, STRINGS[63], STRINGS[38]);
            SettingsUtil.putValue(row, STRINGS[16], units);
            SettingsUtil.putValue(row, STRINGS[54], digits);
            rowSpecs.add(row);
            SettingsUtil.putValue(defaults, STRINGS[57], Double.valueOf(.02));
        }

        // determine the selected row
        if (selectedIndex == -99) {
            findSelectedIndex();
        }
    } // initRows

    // sets selectedIndex to the first matching row
    private void findSelectedIndex() {
        selectedIndex = 0;

        for (int i = 0; i < rowSpecs.size(); i++) {
            Hashtable row = (Hashtable) rowSpecs.get(i);

            if (SettingsUtil.getString(row, STRINGS[4], "").equals(STRINGS[53])) {
                selectedIndex = i;
                return;
            }
        }
    } // findSelectedIndex

    // method called when the user changes units
    void onUnitChanged(ActionEvent evt) {
        JComboBox comboBox = (JComboBox) (evt.getSource());

        String newUnits = (String) comboBox.getSelectedItem();

        // if units haven't changed, do nothing
        if (newUnits.equals(currentUnit)) {
            return;
        }

        Hashtable currentValues = collectValues();

        // get current values
        double slow = SettingsUtil.getDouble(currentValues, STRINGS[65], 0.0);
        double shigh = SettingsUtil.getDouble(currentValues, STRINGS[14], 1.0);
        double sizeOfBox = SettingsUtil.getDouble(currentValues, STRINGS[42], 0.0);
        int digits = SettingsUtil.getInteger(currentValues, STRINGS[15], 2);

        if (newUnits.equals(STRINGS[55])) {
            digits = 0;

            // convert values
            slow *= 1000;
            shigh *= 1000;
            sizeOfBox *= 1000;

            // snap to the matching coarse step value
            for (int j = 0; j < coarseSteps.size(); j++) {
                double newStep = ((Double) coarseSteps.get(j)).doubleValue();

                if (!MathUtil.approximatelyEquals(sizeOfBox, newStep, 0.0001)) {
                    continue;
                }

                sizeOfBox = newStep;
                break;
            }
        } else {
            digits = 3;

            // convert values
            slow /= 1000;
            shigh /= 1000;
            sizeOfBox /= 1000;

            // snap to the matching fine step value
            for (int j = 0; j < fineSteps.size(); j++) {
                double newStep = ((Double) fineSteps.get(j)).doubleValue();

                if (MathUtil.approximatelyEquals(sizeOfBox, newStep, 0.0001)) {
                    sizeOfBox = newStep;
                    break;
                }
            }
        }

        // update values with new units, precision and converted values
        currentValues.put(STRINGS[65], Double.valueOf(slow));
        currentValues.put(STRINGS[14], Double.valueOf(shigh));
        currentValues.put(STRINGS[42], Double.valueOf(sizeOfBox));
        currentValues.put(STRINGS[3], newUnits);
        currentValues.put(STRINGS[15], Integer.valueOf(digits));

        // set the current units variable
        currentUnit = newUnits;

        // re-calculate the dialog and redisplay
        initRows(newUnits);
        loadValues(currentValues);

        repaint();
    } // onUnitChanged

    // returns true if all checkRanges() checks pass
    static boolean isValid(SettingsDialog15 dialog) {
        return dialog.checkRanges();
    }

} // class SettingsDialog15
