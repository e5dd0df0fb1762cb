/*
 * A modal dialog that edits a table of parameters, one row per entry in `rows`, and then checks
 * the edited values. The constructor reads limits from `AppConfig` and builds the row descriptions
 * (`buildRowData`). It then lays out the fixed controls (`layoutControls`), which allocates
 * `rowPanels` but leaves every slot null. `buildRows` must then be called to create one
 * `ValueEditorPanel2` per row and fill it from a caller table or `defaults`. Only after that can
 * `collectValues` and `checkInputs` work. `enabledFlag` and the four stored row indices are shared
 * between `buildRows`, `updateRowEnabled` and `onCheckToggled`, which toggle two groups of rows in
 * opposite directions.
 */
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ParamDialog extends JDialog
{
    /**
     * Kept as the owner passed to the superclass, and also the reference used for centering this
     * dialog.
     */
    JDialog parentDialog;
    /**
     * Replaced by the constructor argument before any row is built.
     */
    String unit = STRINGS[31];
    /**
     * Ordered row descriptions, one Hashtable each; a row's position here is also its index in
     * `rowPanels` and fixes its vertical position.
     */
    Vector rows;
    /**
     * Column widths shared by the two header buttons and by every row panel, so headers line up
     * with row columns.
     */
    int[] sizes = new int[]{128,125};
    JPanel contentPane;
    /**
     * Fallback values consulted by `buildRows` when the caller's table lacks a key.
     */
    Hashtable defaults;
    ValueEditorPanel2[] rowPanels;

    double lowerBound = 0.0f;
    double upperBound = 0.0f;
    double step = 1;
    boolean enabledFlag = true;
    /**
     * -99 marks an index not yet found; `buildRows` overwrites these four when it meets the
     * matching keys.
     */
    int firstRowIndex = -99;
    int secondRowIndex = -99;
    int thirdRowIndex = -99;
    int fourthRowIndex = -99;
    public boolean confirmed = false;
    public boolean cancelled = false;

    Action okAction = new OkAction8(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction9(this);
    JButton cancelButton = new JButton(cancelAction);

    JButton topLeftButton = new JButton();
    JButton topRightButton = new JButton();

    int anchorX = -99;
    int anchorY = -99;

    private static final String[] STRINGS;

    /**
     * Fills the shared `STRINGS` table once, at class load, by decoding two chunks in sequence.
     */
    static
    {
        String[] table = new String[76];
        int count = decodeChunk("", 5, 69, table, 0);
        // Starts at `count` returned by the first call, so the second chunk's entries follow the
        // first chunk's.
        decodeChunk("", 30, 106, table, count);
        STRINGS = table;
    }

    // Each chunk holds length-prefixed segments; the first segment's length is passed in
    private static int decodeChunk(String data, int firstLength, int seed, String[] table, int count)
    {
        int length = data.length();
        int segmentLength = firstLength;
        // Starts at -1 because the loop's first step advances `pos` past a length char, which the
        // first segment does not have.
        int pos = -1;
        if (length == 0) return count;
        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int idx = 0;
            do
            {
                // Each char is XORed with the chunk's seed combined with a key that repeats every
                // seven positions.
                chars[idx] = (char)(chars[idx] ^ (seed ^ keyAt(idx)));
                idx++;
            }
            while (idx < chars.length);
            table[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos >= length)
                return count;
            segmentLength = data.charAt(pos);
        }
    }

    /**
     * Position-dependent key for `decodeChunk`; only `index % 7` matters, so indices 0 and 7 give
     * the same value.
     */
    private static int keyAt(int index)
    {
        switch (index % 7)
        {
            case 0:
                return 118;
            case 1:
                return 109;
            case 2:
                return 85;
            case 3:
                return 100;
            case 4:
                return 104;
            case 5:
                return 13;
            default:
                return 62;
        }
    }

    public ParamDialog(JDialog dialog, String unit, boolean setDefaultParameter)
    {
        super(dialog, STRINGS[35], true);
        super.setResizable(false);
        setModal(true);

        parentDialog = dialog;
        
        this.unit = unit;       
        // The range shown in the title and checked in `checkInputs` comes from the global device
        // list, not from the caller.
        this.lowerBound = AppConfig.deviceList.deviceLowerLimit;
        this.upperBound = AppConfig.deviceList.deviceUpperLimit;
        this.step = AppConfig.deviceList.deviceStep;
        // With an empty unit, bounds and step are passed through `MathUtil.convert` before use, so
        // the title and `checkInputs` both see the converted values.
        if (unit.equals("") == true)
        {
        	lowerBound = MathUtil.convert(lowerBound);
        	upperBound = MathUtil.convert(upperBound);
        	step = MathUtil.convert(step);
        }

        String paramRange = SettingsUtil.format(lowerBound,0) + STRINGS[58] + SettingsUtil.format(upperBound, 0) + " " + unit;
        this.setTitle(STRINGS[71] + paramRange + "");

        this.setSize(new Dimension(490, 390));
        Dimension screenSize = Toolkit.getDefaultToolkit()
            .getScreenSize();
        Dimension dialogSize = getSize();

        if (dialogSize.height > screenSize.height)
        {
            dialogSize.height = screenSize.height;
        }

        if (dialogSize.width > screenSize.width)
        {
            dialogSize.width = screenSize.width;
        }

        // Centering is computed with the 490x390 size set above; `layoutControls` later resizes
        // the dialog without recentering it.
        super.setLocation(SettingsUtil
            .getCenteredLocation(this, dialog));
        
        // Rows must exist before `layoutControls`, which derives the dialog height and the panel
        // array length from `rows.size()`.
        buildRowData(setDefaultParameter);
        try
        {
            layoutControls();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute positioning (null layout), so every control needs explicit bounds. The dialog
     * height scales with the row count: the default 8 rows give 17*9+95 = 248 pixels, with the
     * buttons at y = 183; 10 rows give 282 pixels.
     */
    private void layoutControls()
        throws Exception
    {
        // Closing is handled by `processWindowEvent` instead of the default operation.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);

        topLeftButton.setBounds(new Rectangle(8, 8, sizes[0]-1, 18));
        topLeftButton.setText(STRINGS[51]);
        topLeftButton.setFocusable(false);
        topLeftButton.setDefaultCapable(false);
        topLeftButton.setContentAreaFilled(false);
        topLeftButton.setOpaque(true);
        topLeftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        topLeftButton.setBackground(Theme.headerBackground);
        topLeftButton.setForeground(Theme.headerForeground);
        contentPane.add(topLeftButton, null);
        
        // Placed flush right of the left header: 8 + (128-1) = x 135.
        topRightButton.setBounds(new Rectangle(topLeftButton.getX()+topLeftButton.getWidth(), 8, sizes[1]-1, 18));
        topRightButton.setText(STRINGS[0]);
        topRightButton.setFocusable(false);
        topRightButton.setDefaultCapable(false);
        topRightButton.setContentAreaFilled(false);
        topRightButton.setOpaque(true);
        topRightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        topRightButton.setBackground(Theme.headerBackground);
        topRightButton.setForeground(Theme.headerForeground);
        contentPane.add(topRightButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(STRINGS[60]);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(STRINGS[34]);
        cancelButton.setDefaultCapable(false);
        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);

        int expectedDialogHeight = 17*(rows.size()+1)+95;
        this.setSize(new Dimension(274,expectedDialogHeight));
        okButton.setBounds(new Rectangle(152, expectedDialogHeight-65, 50, 21));
        cancelButton.setBounds(new Rectangle(212-2, expectedDialogHeight-65, 50, 21));

        // Only allocates the array; every entry stays null until `buildRows` runs.
        rowPanels = new ValueEditorPanel2[rows.size()];
    }

    /**
     * With `DO_NOTHING_ON_CLOSE`, the dialog is disposed here; neither `confirmed` nor `cancelled`
     * is changed on this path.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            this.dispose();
    }   

    /**
     * For each row, it resolves a value by the row's type, looking first in `paramTable` and then
     * in `defaults`, and stores it under `STRINGS[69]` in the row description before the panel
     * loads it. Panels are stacked 17 pixels apart from y 26, just under the 18-pixel headers at y
     * 8: row 0 at 26, row 7 at 145. It ends by applying `enabledFlag`, so all four tracked keys
     * must have been matched.
     */
    public void buildRows(Hashtable paramTable)
    {
        rowPanels = new ValueEditorPanel2[rows.size()];
        int rowIndex = 0;
        while (rowIndex < rows.size())
        {
            rowPanels[rowIndex] = new ValueEditorPanel2(this,sizes);

            Hashtable rowInfo = (Hashtable)rows.get(rowIndex);
            Boolean needToCorrectInfo = false;      
            String rowType = SettingsUtil.getString(rowInfo,STRINGS[10], "");
            String key = SettingsUtil.getString(rowInfo,STRINGS[56], "");

            // Rows of this type can carry the four keys whose panels `updateRowEnabled` toggles;
            // their indices are recorded here.
            if (rowType.equals(STRINGS[39]) == true)
            {
                if (key.equalsIgnoreCase(STRINGS[2]) == true)
                    thirdRowIndex = rowIndex;
                else if (key.equalsIgnoreCase(STRINGS[8]) == true)
                    fourthRowIndex = rowIndex;
                else if (key.equalsIgnoreCase(STRINGS[67]) == true)
                    firstRowIndex = rowIndex;
                else if (key.equalsIgnoreCase(STRINGS[18]) == true)
                    secondRowIndex = rowIndex;

                Double value = SettingsUtil.getDouble(paramTable, key, (Double)null);
                if (value == null)
                    value = SettingsUtil.getDouble(defaults, key, (Double)null);
                if (value != null)
                    rowInfo.put(STRINGS[69], value);
                else
                    needToCorrectInfo = true;
            }
            else if (rowType.equals(STRINGS[4]) == true)
            {
                Integer value = SettingsUtil.getInteger(paramTable, key, (Integer)null);
                if (value == null)
                    value = SettingsUtil.getInteger(defaults, key, (Integer)null);
                if (value != null)
                    rowInfo.put(STRINGS[69], value);    
                else
                    needToCorrectInfo = true;
            }
            else if (rowType.equals(STRINGS[29]) == true)
            {
                String value = SettingsUtil.getString(paramTable, key, (String)null);
                if (value == null)
                    value = SettingsUtil.getString(defaults, key, (String)null);
                if (value != null)
                    rowInfo.put(STRINGS[69], value);
                else
                    needToCorrectInfo = true;
            }
            else if (rowType.equals(STRINGS[21]) == true)
            {
                Boolean value = SettingsUtil.getBoolean(paramTable, key, (Boolean)null);
                if (value == null)
                    value = SettingsUtil.getBoolean(defaults, key, (Boolean)null);
                if (value != null)
                {
                    rowInfo.put(STRINGS[69], value);
                    // This boolean key also sets the initial state of the toggled row groups.
                    if (key.equalsIgnoreCase(STRINGS[42]))
                    {
                        enabledFlag = value;
                    }
                }
                else
                    needToCorrectInfo = true;
            }

            // When no value was found in either table, the panel loads from the caller's table
            // itself instead of the row description. A row whose type matches no branch keeps the
            // flag false and loads its own description.
            if (needToCorrectInfo == true)
            {
                rowPanels[rowIndex].load(paramTable);                
            }
            else
                rowPanels[rowIndex].load(rowInfo);

            rowPanels[rowIndex]
                .setBounds(new Rectangle(8, 26 + 17 * rowIndex, 252,
                    18));
            add(rowPanels[rowIndex], null);

            // Only the row with this key gets a listener tied to this dialog; changing its
            // checkbox can retoggle the row groups.
            if (key.equalsIgnoreCase(STRINGS[65]) == true)
                rowPanels[rowIndex].checkBox.addActionListener(new ActionEventRelay(this));

            ++rowIndex;
        }

        updateRowEnabled();
    }

    /**
     * Each panel first writes its edits back into its row description, so the result reflects the
     * current field contents. Rows with an empty key, or with the key `STRINGS[1]`, add nothing.
     * Each row adds one entry by type, and list rows contribute the panel's `mapValues` instead of
     * a stored value.
     */
    public Hashtable collectValues()
    {
        Hashtable paramTable = new Hashtable();
        int rowIndex = 0;
        while (rowIndex < rows.size())
        {
            Hashtable rowInfo = (Hashtable)rows
                .get(rowIndex);
            rowPanels[rowIndex].save(rowInfo);
        	String rowType = SettingsUtil.getString(rowInfo,STRINGS[57],"");
        	String key = SettingsUtil.getString(rowInfo,STRINGS[30], "");
            if (key.equals(STRINGS[1]) == false
                && key.equals("") == false)
            {
                if (rowType.equals(STRINGS[26]))
                {
                    paramTable.put(key, SettingsUtil.getDouble(rowInfo,STRINGS[3],(Double)null));
                }
                else if (rowType.equals(STRINGS[40]))
                {
                    paramTable.put(key, SettingsUtil.getInteger(rowInfo,STRINGS[69], (Integer)null));
                }
                else if (rowType.equals(STRINGS[44]))
                {
                    paramTable.put(key, SettingsUtil.getString(rowInfo,STRINGS[69], (String)null));
                }
                else if (rowType.equals(STRINGS[16]))
                {
                    paramTable.put(key, SettingsUtil.getBoolean(rowInfo,STRINGS[69],(Boolean)null));
                }
                else if (rowType.equals(STRINGS[64]))
                {
                    paramTable.put(key, rowPanels[rowIndex].mapValues);
                }
            }

            ++rowIndex;
        }
        
        return paramTable;
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. Example:
     * with a lower wavelength of 10, a step of 1 and a higher wavelength of 10.5, the check `10.5
     * < 11` fails and the message shows 11.0 plus the unit. A missing value unboxes to a
     * `NullPointerException` inside the try, which produces the generic message in the catch.
     */
    private boolean checkInputs()
    {
        MessageDialog messageDialog = new MessageDialog(this,
            STRINGS[24], 300, 90);

        Hashtable paramTable = collectValues();

        try
        {  
            Double LMass = SettingsUtil.getDouble(paramTable,STRINGS[7],(Double)null);
            
            Double HMass = SettingsUtil.getDouble(paramTable,STRINGS[54],(Double)null);
            if (LMass < 0f)
            {
                messageDialog.showMessage(STRINGS[48]);
                return false;
            }
            // The higher mass is limited by the device's maximum mass, while the wavelengths are
            // limited by `upperBound`.
            if (HMass > AppConfig.deviceList.deviceMaxMass)
            {
                messageDialog.showMessage(STRINGS[50] + SettingsUtil.format(AppConfig.deviceList.deviceMaxMass,0)
                    + STRINGS[25]);
                return false;
            }
            if (HMass < LMass)
            {
                messageDialog.showMessage(STRINGS[32]);
                return false;
            }

            Double LWavelength = SettingsUtil.getDouble(paramTable,STRINGS[6], (Double)null);
            Double HWavelength = SettingsUtil.getDouble(paramTable,STRINGS[27],(Double)null);
            if (LWavelength < 0f)
            {
                messageDialog.showMessage(STRINGS[28]);
                return false;
            }
            if (LWavelength > HWavelength)
            {
                messageDialog.showMessage(STRINGS[55]);
                return false;
            }
            // Requires the two wavelengths to be at least one `step` apart, not merely ordered.
            if (HWavelength < LWavelength + step)
            {
                messageDialog.showMessage(STRINGS[45]+SettingsUtil.format((LWavelength + step),1) + unit);
                return false;
            }
            if (HWavelength > upperBound)
            {
                messageDialog.showMessage(STRINGS[74]+SettingsUtil.format((upperBound),1) + unit);
                return false;
            }
            
        }
        catch (Exception exc)
        {
            messageDialog.showMessage(STRINGS[72]);
            return false;
        }

        return true;
    }

    /**
     * Each row is keyed by `STRINGS[56]` for its parameter key and `STRINGS[10]` for its type;
     * other entries are passed as-is to the row panel. An empty Hashtable still takes a row slot,
     * with no key or type. When the flag is set, two leading rows shift every later row index by
     * 2.
     */
    private void buildRowData(boolean setDefaultParameterFlag)
    {
        rows = new Vector();
        defaults = new Hashtable();
        if (setDefaultParameterFlag == true)
        {
            Hashtable defaultModel = new Hashtable();
            defaultModel.put(STRINGS[56], STRINGS[5]);
            defaultModel.put(STRINGS[10], STRINGS[21]);
            defaultModel.put(STRINGS[9],STRINGS[38]);
            defaultModel.put(STRINGS[62], STRINGS[19]);
            defaultModel.put(STRINGS[61], true);
            rows.add(defaultModel);
            defaults.put(STRINGS[17], false);

            rows.add(new Hashtable());
        }

        Hashtable row = new Hashtable();
        row.put(STRINGS[56],STRINGS[65]);
        row.put(STRINGS[10],STRINGS[21]);
        row.put(STRINGS[47], STRINGS[68]);
        row.put(STRINGS[52],STRINGS[14]);
        row.put(STRINGS[53], true);
        rows.add(row);

        row = new Hashtable();
        // `STRINGS[7]` and `STRINGS[54]` are the keys `checkInputs` reads as `LMass` and `HMass`.
        row.put(STRINGS[56],STRINGS[7]);
        row.put(STRINGS[10],STRINGS[39]);
        row.put(STRINGS[43],0);
        row.put(STRINGS[47],STRINGS[49]);
        row.put(STRINGS[52],STRINGS[73]);
        row.put(STRINGS[59],STRINGS[75]);
        rows.add(row);

        row = new Hashtable();
        row.put(STRINGS[56],STRINGS[54]);
        row.put(STRINGS[10],STRINGS[39]);
        row.put(STRINGS[37],0);
        row.put(STRINGS[47],STRINGS[41]);
        row.put(STRINGS[52],STRINGS[46]);
        row.put(STRINGS[13],STRINGS[11]);
        rows.add(row);

        row = new Hashtable();
        // The wavelength rows carry the current `unit`, so they must be built after the
        // constructor has assigned it.
        row.put(STRINGS[56],STRINGS[6]);
        row.put(STRINGS[10],STRINGS[39]);
        row.put(STRINGS[37],0);
        row.put(STRINGS[47],STRINGS[12]);
        row.put(STRINGS[52],STRINGS[46]);
        row.put(STRINGS[13],unit);
        rows.add(row);

        row = new Hashtable();
        row.put(STRINGS[56],STRINGS[27]);
        row.put(STRINGS[10],STRINGS[39]);
        row.put(STRINGS[37],0);
        row.put(STRINGS[47],STRINGS[70]);
        row.put(STRINGS[52],STRINGS[46]);
        row.put(STRINGS[13],unit);
        rows.add(row);

 
        rows.add(new Hashtable());

        // The four entries offered by this row's panel are kept in the row description under
        // `STRINGS[63]`.
        Vector items = new Vector();
        items.add(STRINGS[66]);
        items.add(STRINGS[15]);
        items.add(STRINGS[36]);
        items.add(STRINGS[33]);
        row = new Hashtable();
        row.put(STRINGS[56],STRINGS[23]);
        row.put(STRINGS[10],STRINGS[29]);
        row.put(STRINGS[47],STRINGS[22]);
        row.put(STRINGS[52],STRINGS[20]);
        row.put(STRINGS[63],items);
        rows.add(row);

        rows.add(new Hashtable());
    }

    /**
     * The first two tracked rows are enabled when `enabledFlag` is true, and the last two when it
     * is false. The text field, label and unit label of each row change together.
     */
    private void updateRowEnabled()
    {
        rowPanels[firstRowIndex].textField.setEnabled(enabledFlag);
        rowPanels[firstRowIndex].label.setEnabled(enabledFlag);
        rowPanels[firstRowIndex].unitLabel.setEnabled(enabledFlag);       
        rowPanels[secondRowIndex].textField.setEnabled(enabledFlag);
        rowPanels[secondRowIndex].label.setEnabled(enabledFlag);
        rowPanels[secondRowIndex].unitLabel.setEnabled(enabledFlag);

        rowPanels[thirdRowIndex].textField.setEnabled(!enabledFlag);
        rowPanels[thirdRowIndex].label.setEnabled(!enabledFlag);
        rowPanels[thirdRowIndex].unitLabel.setEnabled(!enabledFlag);
        rowPanels[fourthRowIndex].textField.setEnabled(!enabledFlag);
        rowPanels[fourthRowIndex].label.setEnabled(!enabledFlag);
        rowPanels[fourthRowIndex].unitLabel.setEnabled(!enabledFlag);

    }

    /**
     * Takes the new state from the checkbox that fired the event and reapplies it to both row
     * groups.
     */
    void onCheckToggled(ActionEvent e)
    {
        enabledFlag = ((JCheckBox)e.getSource())
            .isSelected();
        updateRowEnabled();
    }

	/**
	 * Gives static, package-level access to the private `checkInputs`; the dialog must have been
	 * filled by `buildRows` first.
	 */
	static boolean checkDialog(ParamDialog dialog) {
		return dialog.checkInputs();
	}
}
