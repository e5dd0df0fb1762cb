/*
 * Builds a modal dialog that shows a fixed list of typed setting rows (decimal, integer,
 * text-choice and flag values) beneath two header buttons, lets the user edit them, and turns them
 * back into a key-to-value table. The constructor calls buildLayout, which calls initRows to build
 * row descriptors in entries and fallback values in defaults. A caller then passes current values
 * to populate, which creates one editor panel per descriptor, fills it, records where certain keys
 * sit and places the OK and Cancel buttons. Changing the mode row's combo box calls
 * updateVisibility through onSelectionChanged, collect reads the panels back, and checkBalance
 * checks two collected amounts against a per-unit minimum.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SettingsDialog8 extends JDialog
{
    /**
     * Parent window: it owns the dialog, centers it, is handed to every row panel and to the
     * message dialog, and its tree supplies the mode row's choices.
     */
    SelectionDialog2 frame;
    JPanel panel;
    /**
     * One editor panel per element of entries, at the same index; stays null until populate runs,
     * so collect and updateVisibility need populate first.
     */
    ValueEditorPanel2[] rows;
    /**
     * Row descriptors as Hashtables built by initRows; populate also writes each row's current
     * value into its descriptor, and collect saves edits back into it.
     */
    Vector entries;
    /**
     * Fallback values by key, consulted by populate when the caller's table has no value for a
     * row.
     */
    Hashtable defaults;
    /**
     * Pixel widths of the two columns; populate sums them minus one for each row's width, 128 +
     * 200 - 1 = 327.
     */
    int[] widths = new int[] { 128, 200 };
    /**
     * Public so the caller can read it after the modal dialog returns; closing the window sets it
     * to false.
     */
    public boolean confirmed = false;
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    Action okAction = new OkAction22(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction29(this);
    JButton cancelButton = new JButton(cancelAction);
    String unit;
    String note;
    int decimals;
    Vector options;
    Vector choices;
    /**
     * Row positions of particular keys, found by populate; -99 means the key was not seen.
     * updateVisibility tests modeIndexT and modeIndexY with > 0 before using them, but indexes the
     * others directly.
     */
    int actionIndex;
    int modeIndexT;
    int modeIndexU;
    int modeIndexV;
    int modeIndexW;
    int modeIndexX;
    int modeIndexY;
    int rowIndexZ;
    int rowIndexA;
    /**
     * Filled once by the static block and indexed by number everywhere else; 98 slots.
     */
    private static final String[] strings;
    
    /**
     * Field values set before the argument copies below are replaced by them; the -99 markers stay
     * until populate finds the matching keys.
     */
    public SettingsDialog8(final SelectionDialog2 frame, final String unit, final int decimals, final Vector options, final Vector choices, final String note) {
        super(frame, SettingsDialog8.strings[91], true);
        this.unit = SettingsDialog8.strings[35];
        this.note = "";
        this.decimals = 2;
        this.options = null;
        this.choices = null;
        this.actionIndex = -99;
        this.modeIndexT = -99;
        this.modeIndexU = -99;
        this.modeIndexV = -99;
        this.modeIndexW = -99;
        this.modeIndexX = -99;
        this.modeIndexY = -99;
        this.rowIndexZ = -99;
        this.rowIndexA = -99;
        // The fixed 495 by 390 size holds only until populate resizes the dialog to fit its rows.
        super.setResizable(false);
        this.setModal(true);
        this.setSize(495, 390);
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension size = this.getSize();
        if (size.height > screenSize.height) {
            size.height = screenSize.height;
        }
        if (size.width > screenSize.width) {
            size.width = screenSize.width;
        }
        // Centers on the frame parameter, since the frame field has not been assigned yet.
        super.setLocation(SettingsUtil.getCenteredLocation(this, frame));
        this.frame = frame;
        this.unit = unit;
        this.decimals = decimals;
        this.note = note;
        // A null note becomes empty so the rows that show it get a non-null value.
        if (this.note == null) {
            this.note = "";
        }
        // These copies must come before buildLayout, because initRows reads unit, decimals, note,
        // options and choices.
        this.options = options;
        this.choices = choices;
        // A failure while building the layout is printed and swallowed, so the dialog is still
        // created, possibly with only part of its rows or buttons.
        try {
            this.buildLayout();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    protected void processWindowEvent(final WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            this.confirmed = false;
            this.dispose();
        }
    }
    
    private void buildLayout() {
        // Descriptors come first; populate needs entries before it can size rows.
        this.initRows();
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        (this.panel = (JPanel)this.getContentPane()).setLayout(null);
        // Left header at x 8, width widths[0] - 1 = 127, height 18; it is styled as a
        // non-focusable, raised label rather than a working button.
        this.leftButton.setBounds(new Rectangle(8, 8, this.widths[0] - 1, 18));
        this.leftButton.setText(SettingsDialog8.strings[93]);
        this.leftButton.setFocusable(false);
        this.leftButton.setDefaultCapable(false);
        this.leftButton.setContentAreaFilled(false);
        this.leftButton.setOpaque(true);
        this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftButton.setBackground(Theme.headerBackground);
        this.leftButton.setForeground(Theme.headerForeground);
        this.panel.add(this.leftButton, null);
        // Right header starts where the left ends, 8 + 127 = 135, and is widths[1] - 1 = 199 wide.
        this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.widths[1] - 1, 18));
        this.rightButton.setText(SettingsDialog8.strings[46]);
        this.rightButton.setFocusable(false);
        this.rightButton.setDefaultCapable(false);
        this.rightButton.setContentAreaFilled(false);
        this.rightButton.setOpaque(true);
        this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightButton.setBackground(Theme.headerBackground);
        this.rightButton.setForeground(Theme.headerForeground);
        this.panel.add(this.rightButton, null);
        // OK and Cancel get no bounds here; populate places them once the dialog height is known.
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(SettingsDialog8.strings[1]);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(SettingsDialog8.strings[43]);
        this.cancelButton.setDefaultCapable(false);
        this.panel.add(this.okButton, null);
        this.panel.add(this.cancelButton, null);
    }
    
    /**
     * Fills the dialog from values, falling back to defaults, and lays it out; this mutates the
     * caller's table, since the mode mapping below writes into it.
     */
    public void populate(final Hashtable values) {
        ValueRowPanel.getDisplayMode();
        int totalWidth = 0;
        for (int i = 0; i < this.widths.length; ++i) {
            totalWidth += this.widths[i];
        }
        // Row width is the column sum less one: 128 + 200 - 1 = 327.
        --totalWidth;
        // Reads a setting under strings[21] and, when it matches one of nine names ignoring case,
        // stores a matching value under the mode row's key strings[94]; no match leaves values
        // unchanged.
        String selectedMode = SettingsUtil.getString(values, SettingsDialog8.strings[21], "");
        if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[34])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[38]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[10])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[36]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[57])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[96]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[16])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[81]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[54])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[90]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[4])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[95]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[29])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[88]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[5])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[12]);
        }
        else if (selectedMode.equalsIgnoreCase(SettingsDialog8.strings[41])) {
            values.put(SettingsDialog8.strings[94], SettingsDialog8.strings[24]);
        }
        // Rebuilt on every call, one panel per descriptor, so descriptor j and rows[j] always pair
        // up.
        this.rows = new ValueEditorPanel2[this.entries.size()];
        for (int j = 0; j < this.entries.size(); ++j) {
            this.rows[j] = new ValueEditorPanel2(this.frame, this.widths);
            final Hashtable row = (Hashtable)this.entries.get(j);
            final String valueType = SettingsUtil.getString(row, SettingsDialog8.strings[65], "");
            final String key = SettingsUtil.getString(row, SettingsDialog8.strings[55], "");
            boolean missing = false;
            // Each typed branch looks the key up in values, with the defaults lookup given as the
            // fallback; if both yield null the row is flagged missing instead of getting a value.
            if (valueType.equals(SettingsDialog8.strings[70])) {
                final Double doubleValue = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double)null));
                if (doubleValue != null) {
                    // The found value is stored in the descriptor under strings[57], which is
                    // where collect later reads the edited value back.
                    row.put(SettingsDialog8.strings[57], doubleValue);
                }
                else {
                    missing = true;
                }
            }
            if (valueType.equals(SettingsDialog8.strings[68])) {
                final Integer intValue = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer)null));
                if (intValue != null) {
                    row.put(SettingsDialog8.strings[57], intValue);
                }
                else {
                    missing = true;
                }
            }
            if (valueType.equals(SettingsDialog8.strings[22])) {
                final String stringValue = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String)null));
                if (stringValue != null) {
                    row.put(SettingsDialog8.strings[57], stringValue);
                    // A text value loaded for the mode row replaces selectedMode, so the value
                    // actually shown decides the first visibility pass.
                    if (key.equals(SettingsDialog8.strings[94])) {
                        selectedMode = stringValue;
                    }
                }
                else {
                    missing = true;
                }
            }
            if (valueType.equals(SettingsDialog8.strings[25])) {
                final Boolean boolValue = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
                if (boolValue != null) {
                    row.put(SettingsDialog8.strings[57], boolValue);
                }
                else {
                    missing = true;
                }
            }
            // A missing value or the key strings[60] loads the panel from an empty table, so it
            // shows no descriptor settings at all.
            if (missing || key.equals(SettingsDialog8.strings[60])) {
                this.rows[j].load(new Hashtable());
            }
            else {
                this.rows[j].load(row);
            }
            // Rows stack under the 18-pixel header starting at y 26, 17 pixels apart (j 0 at 26, j
            // 1 at 43), so each 18-high row overlaps the next by one pixel.
            this.rows[j].setBounds(new Rectangle(8, 26 + j * 17, totalWidth, 18));
            this.panel.add(this.rows[j], null);
            // Only the mode row gets a listener, which sends combo changes to onSelectionChanged.
            if (key.equals(SettingsDialog8.strings[94])) {
                this.actionIndex = j;
                this.rows[j].comboBox.addActionListener(new SettingsDialogActionForwarder(this));
            }
            // Each index records where its key sits; if a key occurred twice, the later row would
            // win.
            if (key.equals(SettingsDialog8.strings[45])) {
                this.modeIndexT = j;
            }
            if (key.equals(SettingsDialog8.strings[63])) {
                this.modeIndexV = j;
            }
            if (key.equals(SettingsDialog8.strings[69])) {
                this.modeIndexU = j;
            }
            if (key.equals(SettingsDialog8.strings[57])) {
                this.modeIndexW = j;
            }
            if (key.equals(SettingsDialog8.strings[11])) {
                this.modeIndexY = j;
            }
            if (key.equals(SettingsDialog8.strings[16])) {
                this.modeIndexX = j;
            }
            if (key.equals(SettingsDialog8.strings[0])) {
                this.rowIndexZ = j;
            }
            if (key.equals(SettingsDialog8.strings[79])) {
                this.rowIndexA = j;
            }
        }
        // Runs only after every row exists, because updateVisibility indexes rows by the recorded
        // positions.
        this.updateVisibility(selectedMode);
        // Height grows with row count: with 13 descriptors, (13 + 1) * 17 + 95 = 333, width 347,
        // and both buttons sit at y 268.
        final int height = (this.entries.size() + 1) * 17 + 95;
        this.setSize(new Dimension(totalWidth + 20, height));
        this.okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        this.cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
    }
    
    /**
     * Copies each panel's edits into its descriptor, then gathers typed values into a fresh table
     * keyed by row key; descriptors with an empty key, such as the spacer rows, or the key
     * strings[39] are left out.
     */
    public Hashtable collect() {
        ValueRowPanel.computeOffset();
        final Hashtable values = new Hashtable();
        for (int i = 0; i < this.entries.size(); ++i) {
            final Hashtable row = (Hashtable)this.entries.get(i);
            this.rows[i].save(row);
            final String type = SettingsUtil.getString(row, SettingsDialog8.strings[76], "");
            final String key = SettingsUtil.getString(row, SettingsDialog8.strings[8], "");
            if (!key.equals(SettingsDialog8.strings[39]) && !key.equals("")) {
                if (type.equals(SettingsDialog8.strings[19])) {
                    // Hashtable.put rejects a null value, so if a row's saved value comes back
                    // null this throws instead of skipping the row.
                    values.put(key, SettingsUtil.getDouble(row, SettingsDialog8.strings[57], (Double)null));
                }
                if (type.equals(SettingsDialog8.strings[56])) {
                    values.put(key, SettingsUtil.getInteger(row, SettingsDialog8.strings[57], (Integer)null));
                }
                if (type.equals(SettingsDialog8.strings[17])) {
                    // The choice row shows labels, so the raw choice is found by comparing each
                    // choice's label with the selection; if no label matches, the key is absent
                    // from the result.
                    if (key.equals(SettingsDialog8.strings[28])) {
                        final String selected = SettingsUtil.getString(row, SettingsDialog8.strings[57], (String)null);
                        // map the displayed name back to the original choice
                        for (int j = 0; j < this.choices.size(); ++j) {
                            final String choice = (String)this.choices.get(j);
                            if (AppConfig.recorder.getLabel(choice).equals(selected)) {
                                values.put(key, choice);
                                break;
                            }
                        }
                    }
                    else {
                        values.put(key, SettingsUtil.getString(row, SettingsDialog8.strings[57], (String)null));
                    }
                }
                if (type.equals(SettingsDialog8.strings[75])) {
                    values.put(key, SettingsUtil.getBoolean(row, SettingsDialog8.strings[57], (Boolean)null));
                }
            }
        }
        return values;
    }
    
    /**
     * Returns false and shows a message when the amount under strings[48] is negative or when
     * strings[44] minus it falls below the minimum configured for this unit.
     */
    private boolean checkBalance() {
        final MessageDialog messageDialog = new MessageDialog(this.frame, SettingsDialog8.strings[2], 300, 90);
        try {
            final Hashtable values = this.collect();
            // Unboxing a null Double throws here, and the catch below turns that into the
            // strings[78] message and false.
            if (SettingsUtil.getDouble(values, SettingsDialog8.strings[48], (Double)null) < 0.0) {
                messageDialog.showMessage(SettingsDialog8.strings[14]);
                return false;
            }
            // For example 100 and 30 give an available amount of 70, which passes against a
            // minimum of 50 and fails against 80.
            final double available = SettingsUtil.getDouble(values, SettingsDialog8.strings[44], (Double)null) - SettingsUtil.getDouble(values, SettingsDialog8.strings[48], (Double)null);
            final Double minimum = AppConfig.deviceList.valueFor(AppConfig.deviceList.minimumAmounts, this.unit);
            // The minimum is formatted with the configured amount format and suffixed with the
            // unit for the failure message.
            final String minimumText = SettingsUtil.formatNumber((double)minimum, AppConfig.deviceList.amountFormat) + " " + this.unit;
            if (available < minimum) {
                messageDialog.showMessage(SettingsDialog8.strings[89] + minimumText);
                return false;
            }
        }
        catch (Exception ex) {
            messageDialog.showMessage(SettingsDialog8.strings[78]);
            return false;
        }
        return true;
    }
    
    /**
     * Builds the descriptor list in display order and the defaults table. Every descriptor stores
     * its key under strings[8] and its type under strings[76], the same entries collect reads,
     * plus per-row settings such as a list of choices or the unit.
     */
    private void initRows() {
        this.entries = new Vector();
        this.defaults = new Hashtable();
        final Hashtable hashtable = new Hashtable();
        // Resets both tables, so each call replaces any earlier descriptors and defaults.
        ValueRowPanel.computeOffset();
        hashtable.put(SettingsDialog8.strings[8], SettingsDialog8.strings[3]);
        hashtable.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable.put(SettingsDialog8.strings[82], SettingsDialog8.strings[30]);
        hashtable.put(SettingsDialog8.strings[26], SettingsDialog8.strings[97]);
        hashtable.put(SettingsDialog8.strings[71], this.unit);
        hashtable.put(SettingsDialog8.strings[83], 4);
        this.entries.add(hashtable);
        this.defaults.put(SettingsDialog8.strings[3], 10000.0);
        final Hashtable hashtable2 = new Hashtable();
        hashtable2.put(SettingsDialog8.strings[8], SettingsDialog8.strings[73]);
        hashtable2.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable2.put(SettingsDialog8.strings[15], SettingsDialog8.strings[62]);
        hashtable2.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable2.put(SettingsDialog8.strings[32], this.unit);
        hashtable2.put(SettingsDialog8.strings[20], 4);
        this.entries.add(hashtable2);
        this.defaults.put(SettingsDialog8.strings[73], 20.0);
        // An empty descriptor is a spacer row: it has no key, so populate loads it empty and
        // collect skips it.
        this.entries.add(new Hashtable());
        final Hashtable modeRow = new Hashtable();
        modeRow.put(SettingsDialog8.strings[8], SettingsDialog8.strings[94]);
        modeRow.put(SettingsDialog8.strings[76], SettingsDialog8.strings[17]);
        modeRow.put(SettingsDialog8.strings[15], SettingsDialog8.strings[49]);
        modeRow.put(SettingsDialog8.strings[74], SettingsDialog8.strings[42]);
        // The mode row's choices are the parent tree's list, and its first element is the default.
        modeRow.put(SettingsDialog8.strings[52], this.frame.tree.profilePanel.secondColumn);
        this.entries.add(modeRow);
        this.defaults.put(SettingsDialog8.strings[94], (String)this.frame.tree.profilePanel.secondColumn.firstElement());
        // The option list is replaced by its sorted form before display, and its first entry
        // becomes the default; an empty vector would make firstElement throw
        // NoSuchElementException.
        if (this.options != null) {
            this.options = SettingsUtil.sort(this.options);
            final Hashtable optionRow = new Hashtable();
            optionRow.put(SettingsDialog8.strings[8], SettingsDialog8.strings[50]);
            optionRow.put(SettingsDialog8.strings[76], SettingsDialog8.strings[17]);
            optionRow.put(SettingsDialog8.strings[15], SettingsDialog8.strings[58]);
            optionRow.put(SettingsDialog8.strings[74], SettingsDialog8.strings[59]);
            optionRow.put(SettingsDialog8.strings[40], this.options);
            this.entries.add(optionRow);
            this.defaults.put(SettingsDialog8.strings[50], (String)this.options.firstElement());
        }
        if (this.choices != null) {
            // Labels are built in the same order as choices, so position j in the shown list
            // matches choices position j.
            final Vector choiceLabels = new Vector();
            for (int i = 0; i < this.choices.size(); ++i) {
                choiceLabels.add(AppConfig.recorder.getLabel((String)this.choices.get(i)));
            }
            final Hashtable choiceRow = new Hashtable();
            choiceRow.put(SettingsDialog8.strings[8], SettingsDialog8.strings[28]);
            choiceRow.put(SettingsDialog8.strings[76], SettingsDialog8.strings[17]);
            choiceRow.put(SettingsDialog8.strings[15], SettingsDialog8.strings[61]);
            choiceRow.put(SettingsDialog8.strings[74], SettingsDialog8.strings[59]);
            choiceRow.put(SettingsDialog8.strings[40], choiceLabels);
            this.entries.add(choiceRow);
            // The default stored here is the raw first choice, not its label.
            this.defaults.put(SettingsDialog8.strings[28], (String)this.choices.firstElement());
        }
        this.entries.add(new Hashtable());
        final Hashtable hashtable6 = new Hashtable();
        hashtable6.put(SettingsDialog8.strings[8], SettingsDialog8.strings[57]);
        hashtable6.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable6.put(SettingsDialog8.strings[15], SettingsDialog8.strings[92]);
        hashtable6.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        // This row and the three derived rows below use decimals plus one or two under
        // strings[20], where the unit rows use a fixed 4.
        hashtable6.put(SettingsDialog8.strings[20], this.decimals + 1);
        hashtable6.put(SettingsDialog8.strings[32], this.note);
        this.entries.add(hashtable6);
        this.defaults.put(SettingsDialog8.strings[57], 0.0);
        final Hashtable hashtable7 = new Hashtable();
        hashtable7.put(SettingsDialog8.strings[8], SettingsDialog8.strings[16]);
        hashtable7.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable7.put(SettingsDialog8.strings[15], SettingsDialog8.strings[7]);
        hashtable7.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable7.put(SettingsDialog8.strings[20], this.decimals + 2);
        this.entries.add(hashtable7);
        this.defaults.put(SettingsDialog8.strings[16], 1.0);
        this.entries.add(new Hashtable());
        final Hashtable hashtable8 = new Hashtable();
        hashtable8.put(SettingsDialog8.strings[8], SettingsDialog8.strings[13]);
        hashtable8.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable8.put(SettingsDialog8.strings[15], SettingsDialog8.strings[72]);
        hashtable8.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable8.put(SettingsDialog8.strings[20], this.decimals + 2);
        hashtable8.put(SettingsDialog8.strings[32], this.note);
        this.entries.add(hashtable8);
        this.defaults.put(SettingsDialog8.strings[85], 0.0);
        final Hashtable hashtable9 = new Hashtable();
        hashtable9.put(SettingsDialog8.strings[8], SettingsDialog8.strings[27]);
        hashtable9.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable9.put(SettingsDialog8.strings[15], SettingsDialog8.strings[31]);
        hashtable9.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable9.put(SettingsDialog8.strings[20], this.decimals + 2);
        hashtable9.put(SettingsDialog8.strings[32], this.note);
        this.entries.add(hashtable9);
        this.defaults.put(SettingsDialog8.strings[27], 0.0);
        final Hashtable hashtable10 = new Hashtable();
        hashtable10.put(SettingsDialog8.strings[8], SettingsDialog8.strings[53]);
        hashtable10.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable10.put(SettingsDialog8.strings[15], SettingsDialog8.strings[23]);
        hashtable10.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable10.put(SettingsDialog8.strings[20], this.decimals + 2);
        hashtable10.put(SettingsDialog8.strings[32], this.note);
        this.entries.add(hashtable10);
        this.defaults.put(SettingsDialog8.strings[53], 0.0);
        final Hashtable hashtable11 = new Hashtable();
        hashtable11.put(SettingsDialog8.strings[8], SettingsDialog8.strings[66]);
        hashtable11.put(SettingsDialog8.strings[76], SettingsDialog8.strings[19]);
        hashtable11.put(SettingsDialog8.strings[15], SettingsDialog8.strings[80]);
        hashtable11.put(SettingsDialog8.strings[74], SettingsDialog8.strings[84]);
        hashtable11.put(SettingsDialog8.strings[32], this.unit);
        hashtable11.put(SettingsDialog8.strings[20], 4);
        this.entries.add(hashtable11);
        this.defaults.put(SettingsDialog8.strings[66], 50.0);
        // A two-item choice list whose first item becomes the default.
        final Vector vector2 = new Vector();
        vector2.add(SettingsDialog8.strings[37]);
        vector2.add(SettingsDialog8.strings[18]);
        final Hashtable hashtable12 = new Hashtable();
        hashtable12.put(SettingsDialog8.strings[8], SettingsDialog8.strings[86]);
        hashtable12.put(SettingsDialog8.strings[76], SettingsDialog8.strings[17]);
        hashtable12.put(SettingsDialog8.strings[15], SettingsDialog8.strings[9]);
        hashtable12.put(SettingsDialog8.strings[74], SettingsDialog8.strings[59]);
        hashtable12.put(SettingsDialog8.strings[40], vector2);
        this.entries.add(hashtable12);
        this.defaults.put(SettingsDialog8.strings[86], (String)vector2.firstElement());
    }
    
    /**
     * Hides the conditional rows, then shows those that fit mode. The U, V, W and X rows hide
     * label, field and unit label, the Z and A rows only label and field, and the T and Y rows
     * show or hide their label and combo box.
     */
    private void updateVisibility(final String mode) {
        ValueRowPanel.getDisplayMode();
        this.rows[this.modeIndexU].label.setVisible(false);
        this.rows[this.modeIndexU].textField.setVisible(false);
        this.rows[this.modeIndexU].unitLabel.setVisible(false);
        this.rows[this.modeIndexV].label.setVisible(false);
        this.rows[this.modeIndexV].textField.setVisible(false);
        this.rows[this.modeIndexV].unitLabel.setVisible(false);
        this.rows[this.modeIndexW].label.setVisible(false);
        this.rows[this.modeIndexW].textField.setVisible(false);
        this.rows[this.modeIndexW].unitLabel.setVisible(false);
        this.rows[this.modeIndexX].label.setVisible(false);
        this.rows[this.modeIndexX].textField.setVisible(false);
        this.rows[this.modeIndexX].unitLabel.setVisible(false);
        this.rows[this.rowIndexZ].label.setVisible(false);
        this.rows[this.rowIndexZ].textField.setVisible(false);
        this.rows[this.rowIndexA].label.setVisible(false);
        this.rows[this.rowIndexA].textField.setVisible(false);
        // The non-short-circuit | evaluates all five case-insensitive comparisons; any match shows
        // the U and V rows and hides both combo rows.
        if (mode.equalsIgnoreCase(SettingsDialog8.strings[77]) | mode.equalsIgnoreCase(SettingsDialog8.strings[33]) | mode.equalsIgnoreCase(SettingsDialog8.strings[6]) | mode.equalsIgnoreCase(SettingsDialog8.strings[51]) | mode.equalsIgnoreCase(SettingsDialog8.strings[64])) {
            if (this.modeIndexT > 0) {
                this.rows[this.modeIndexT].label.setVisible(false);
                this.rows[this.modeIndexT].comboBox.setVisible(false);
            }
            if (this.modeIndexY > 0) {
                this.rows[this.modeIndexY].label.setVisible(false);
                this.rows[this.modeIndexY].comboBox.setVisible(false);
            }
            this.rows[this.modeIndexU].label.setVisible(true);
            this.rows[this.modeIndexU].textField.setVisible(true);
            this.rows[this.modeIndexU].unitLabel.setVisible(true);
            this.rows[this.modeIndexV].label.setVisible(true);
            this.rows[this.modeIndexV].textField.setVisible(true);
            this.rows[this.modeIndexV].unitLabel.setVisible(true);
            // Within that group, the name strings[57] also shows the W row, and strings[16] the X
            // row, with an early return.
            if (mode.equalsIgnoreCase(SettingsDialog8.strings[57])) {
                this.rows[this.modeIndexW].label.setVisible(true);
                this.rows[this.modeIndexW].textField.setVisible(true);
                this.rows[this.modeIndexW].unitLabel.setVisible(true);
                return;
            }
            if (mode.equalsIgnoreCase(SettingsDialog8.strings[16])) {
                this.rows[this.modeIndexX].label.setVisible(true);
                this.rows[this.modeIndexX].textField.setVisible(true);
                this.rows[this.modeIndexX].unitLabel.setVisible(true);
                return;
            }
            // Reached for the other three names of the group: W and X stay hidden, as the reset
            // above left them.
            this.rows[this.modeIndexW].label.setVisible(false);
            this.rows[this.modeIndexW].textField.setVisible(false);
            this.rows[this.modeIndexW].unitLabel.setVisible(false);
            this.rows[this.modeIndexX].label.setVisible(false);
            this.rows[this.modeIndexX].textField.setVisible(false);
            this.rows[this.modeIndexX].unitLabel.setVisible(false);
        }
        else if (mode.equalsIgnoreCase(SettingsDialog8.strings[67])) {
            if (this.modeIndexT > 0) {
                this.rows[this.modeIndexT].label.setVisible(true);
                this.rows[this.modeIndexT].comboBox.setVisible(true);
            }
            if (this.modeIndexY > 0) {
                this.rows[this.modeIndexY].label.setVisible(false);
                this.rows[this.modeIndexY].comboBox.setVisible(false);
            }
        }
        else if (mode.equalsIgnoreCase(SettingsDialog8.strings[47])) {
            if (this.modeIndexY > 0) {
                this.rows[this.modeIndexY].label.setVisible(true);
                this.rows[this.modeIndexY].comboBox.setVisible(true);
            }
            if (this.modeIndexT > 0) {
                this.rows[this.modeIndexT].label.setVisible(false);
                this.rows[this.modeIndexT].comboBox.setVisible(false);
            }
        }
        else if (mode.equalsIgnoreCase(SettingsDialog8.strings[87])) {
            this.rows[this.rowIndexZ].label.setVisible(true);
            this.rows[this.rowIndexZ].textField.setVisible(true);
            this.rows[this.rowIndexA].label.setVisible(true);
            this.rows[this.rowIndexA].textField.setVisible(true);
        }
        else {
            // Any unmatched mode hides both combo rows as well, so only unconditional rows remain
            // visible.
            if (this.modeIndexT > 0) {
                this.rows[this.modeIndexT].label.setVisible(false);
                this.rows[this.modeIndexT].comboBox.setVisible(false);
            }
            if (this.modeIndexY > 0) {
                this.rows[this.modeIndexY].label.setVisible(false);
                this.rows[this.modeIndexY].comboBox.setVisible(false);
            }
        }
    }
    
    /**
     * Receives the mode row's combo events; the selected item must be a String or the cast throws.
     */
    void onSelectionChanged(final ActionEvent actionEvent) {
        this.updateVisibility((String)((JComboBox)actionEvent.getSource()).getSelectedItem());
    }
    
    /**
     * Package-level entry point to the private checkBalance for other classes.
     */
    static boolean isValid(final SettingsDialog8 dialog) {
        return dialog.checkBalance();
    }
    
    // Decodes the string table: two parts, each a run of length-prefixed chunks.
    static {
        // Room for 98 strings; count advances once per decoded chunk across both parts.
        final String[] decoded = new String[98];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk's length is fixed; each later length is read from the character right
        // after the preceding chunk.
        int chunkLength = 14;
        int position = -1;
        // The key is XORed with one of seven masks chosen by the character's index mod 7, and each
        // character is XORed with that result.
        int key = 96;
        boolean lastPart = false;
        while (dataLength > 0) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            } while (++j < chars.length);
            // Interning makes every decoded entry share the pooled instance of any equal string.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // The length character sits at position, and the ++position at the top of the loop
            // then steps past it to the next chunk.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // After the second part ends, the loop stops; after the first it restarts with new
            // data, a first chunk length of 5 and key 103.
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "";
            dataLength = "".length();
            chunkLength = 5;
            position = -1;
            key = 103;
        }
        strings = decoded;
    }
}
