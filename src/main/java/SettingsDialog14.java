/*
 * A modal Swing dialog for editing a table of signal-processing settings, which can also preview
 * results computed from them. Each constructor creates the action-backed controls, sizes and
 * places the window, then calls buildUi, which lays everything out at fixed pixel positions.
 * loadSettings fills the controls from a Hashtable, falling back to AppConfig device state.
 * collectSettings reads the controls back into a new Hashtable. validateInput guards runSimulation
 * and runReport, which compute curves and open result dialogs. The updatingUi flag silences
 * updateEnabledStates while controls are being filled, and action classes reach the private logic
 * only through the static on* methods.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class SettingsDialog14 extends JDialog
{
    /**
     * Each constructor sets exactly one of parentDialog and parentFrame and leaves the other null;
     * validateInput picks the owner of its message box from whichever one is non-null.
     */
    JDialog parentDialog;
    JFrame parentFrame;
    /**
     * Sample array passed to loadSettings and stored by reference. reloadSettings passes it back
     * in, and runReport smooths and plots it.
     */
    double [] values = null;
    /**
     * Read from the settings in loadSettings. When it is null, vectorCheckBox is disabled and
     * unticked, and both collectSettings and runSimulation leave out their vector entries.
     */
    Vector vectorValues = null;
    /**
     * Starts true so that updateEnabledStates does nothing until buildUi has finished;
     * loadSettings sets it again while it fills the controls.
     */
    boolean updatingUi = true;
    public boolean accepted = false;
    /**
     * Initial window size given to setSize; buildUi also derives both panel widths from width, as
     * 600 - 40 = 560.
     */
    int width = 600;
    int height = 560;
    JPanel settingsPanel;
    JLabel iconLabel;
    /**
     * Created in a field initializer, so firstRadio and its action exist before either constructor
     * body runs; the other actions and buttons are created inside the constructors.
     */
    Action firstRadioAction = new Settings14PrimaryAction(this);
    JRadioButton firstRadio = new JRadioButton(firstRadioAction);
    JTextField firstField;
    JLabel firstUnitLabel;
    Action firstButtonAction;
    JButton firstButton;
    Action secondRadioAction;
    JRadioButton secondRadio;
    ButtonGroup radioGroup;
    JLabel secondResultLabel;
    JLabel secondResultUnit;
    /**
     * Number of digits passed to SettingsUtil.format for the resistor, offset and computed
     * capacitance values.
     */
    int decimalPlaces = 3;
    JPanel optionsPanel;
    Action checkBoxAction;
    JCheckBox checkBox;
    JLabel checkBoxLabel;
    JTextField checkBoxField;

    JLabel offsetLabel;
    JTextField offsetField;
    JLabel offsetUnitLabel;

    JLabel targetLabel;
    JTextField targetField;
    JLabel targetUnitLabel;
    
    Action compensationAction;
    JCheckBox compensationCheckBox;
    JLabel compensationLabel;
    JTextField compensationField;

    JCheckBox vectorCheckBox;

    Action simulateAction;
    JButton simulateButton;
    Action detailsAction;
    JButton detailsButton;
    Action exportAction;
    JButton exportButton;
    Action reportAction;
    JButton reportButton;
    Action helpAction;
    JButton helpButton;

    /**
     * Filled once by the static initializer and read by fixed index; the table has 74 slots,
     * indexes 0 to 73, and 73 is the highest index the code uses.
     */
    private static final String[] STRINGS;

    // The string table is packed into two blobs of length-prefixed entries, each masked with its own key
    static {
        // Entries are stored in the order they are unpacked, so each entry's index is its position
        // across both blobs taken together.
        String[] table = new String[74];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Length of the first entry in the current blob; each later entry's length is the char
        // value that comes right before it.
        char entryLength = '\n';
        int blobKey = 70;
        boolean lastBlob = false;
        // Cursor starts at -1 because the increment at the top of the loop steps past a length
        // char; for the first entry there is no length char, so the step lands on index 0.
        int position = -1;
        while (blobLength > 0) {
            position++;
            // Example: with entryLength 3 and position 0, the entry is chars 0 to 2, position
            // moves to 3, the char at 3 gives the next length, and the next pass starts reading at
            // 4.
            String entry = blob.substring(position, position + entryLength);
            table[count++] = decodeEntry(entry, blobKey);
            position += entryLength;
            // A length char exists only while position is still inside the blob; otherwise the
            // current blob is used up.
            if (position < blobLength) {
                entryLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // After the first blob, the second blob is loaded with its own first-entry length and
            // key, and the cursor is reset; the break above ends the loop once the second blob is
            // used up.
            lastBlob = true;
            blob = "";
            blobLength = "".length();
            entryLength = ' ';
            blobKey = 9;
            position = -1;
        }
        STRINGS = table;
    }

    /**
     * Applies a per-character XOR, so the same routine turns an encoded entry back into text. The
     * key for each char combines blobKey with one of seven masks chosen by index % 7. For example,
     * index 8 uses the case 1 mask XOR blobKey. The result is interned, so equal entries share one
     * String instance.
     */
    private static String decodeEntry(String entry, int blobKey) {
        char[] chars = entry.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Builds the dialog for a dialog owner; super(parent, true) makes it modal to that owner.
     */
    public SettingsDialog14(JDialog parent) {
        super(parent, true);
        firstUnitLabel = new JLabel(STRINGS[34]);
        firstButtonAction = new Settings14RefreshAction(this);
        firstButton = new JButton(firstButtonAction);
        secondRadioAction = new Settings14SecondaryAction(this);
        secondRadio = new JRadioButton(secondRadioAction);
        radioGroup = new ButtonGroup();
        secondResultUnit = new JLabel(STRINGS[51]);
        checkBoxAction = new Settings14TertiaryAction(this);
        checkBox = new JCheckBox(checkBoxAction);
        offsetUnitLabel = new JLabel(STRINGS[8]);
        compensationAction = new Settings14QuaternaryAction(this);
        compensationCheckBox = new JCheckBox(compensationAction);
        vectorCheckBox = new JCheckBox(STRINGS[1]);
        simulateAction = new Settings14ConfirmAction(this);
        simulateButton = new JButton(simulateAction);
        detailsAction = new CancelAction15(this);
        detailsButton = new JButton(detailsAction);
        exportAction = new FirstAction(this);
        exportButton = new JButton(exportAction);
        reportAction = new SecondAction(this);
        reportButton = new JButton(reportAction);
        helpAction = new Settings14ReportAction(this);
        helpButton = new JButton(helpAction);
        super.setResizable(true);
        setSize(width, height);
        setModal(true);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension wdim = getSize();
        if (wdim.height > dim.height) {
            wdim.height = dim.height;
        }
        if (wdim.width > dim.width) {
            wdim.width = dim.width;
        }
        // The location comes from SettingsUtil.centerOn, computed from this dialog's current size
        // and the owner.
        super.setLocation(SettingsUtil.centerOn(this, parent));
        // The window system does not close the dialog by itself; processWindowEvent disposes it on
        // WINDOW_CLOSING instead.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        parentDialog = parent;
        parentFrame = null;
        // A failure inside buildUi is printed and swallowed, so the constructor still returns a
        // dialog, which may be only partly laid out.
        try {
            buildUi();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same set-up as the dialog-owned constructor, but for a frame owner. Note that
     * firstUnitLabel, offsetUnitLabel and vectorCheckBox get different STRINGS indexes here.
     */
    public SettingsDialog14(JFrame parent) {
        super(parent, true);
        firstUnitLabel = new JLabel(STRINGS[51]);
        firstButtonAction = new Settings14RefreshAction(this);
        firstButton = new JButton(firstButtonAction);
        secondRadioAction = new Settings14SecondaryAction(this);
        secondRadio = new JRadioButton(secondRadioAction);
        radioGroup = new ButtonGroup();
        secondResultUnit = new JLabel(STRINGS[51]);
        checkBoxAction = new Settings14TertiaryAction(this);
        checkBox = new JCheckBox(checkBoxAction);
        offsetUnitLabel = new JLabel(STRINGS[42]);
        compensationAction = new Settings14QuaternaryAction(this);
        compensationCheckBox = new JCheckBox(compensationAction);
        vectorCheckBox = new JCheckBox(STRINGS[3]);
        simulateAction = new Settings14ConfirmAction(this);
        simulateButton = new JButton(simulateAction);
        detailsAction = new CancelAction15(this);
        detailsButton = new JButton(detailsAction);
        exportAction = new FirstAction(this);
        exportButton = new JButton(exportAction);
        reportAction = new SecondAction(this);
        reportButton = new JButton(reportAction);
        helpAction = new Settings14ReportAction(this);
        helpButton = new JButton(helpAction);
        super.setResizable(true);
        setSize(width, height);
        setModal(true);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension wdim = getSize();
        if (wdim.height > dim.height) {
            wdim.height = dim.height;
        }
        if (wdim.width > dim.width) {
            wdim.width = dim.width;
        }
        super.setLocation(SettingsUtil.centerOn(this, parent));
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        parentDialog = null;
        parentFrame = parent;
        try {
            buildUi();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls super first so that registered window listeners still see every event; then the dialog
     * disposes itself on closing, because the close operation is DO_NOTHING_ON_CLOSE.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        e.getID();
    }

    /**
     * Uses null layouts throughout, so every control needs explicit bounds. Coordinates inside
     * each panel are relative to that panel. Any change to a width shifts every control placed to
     * its right in the same row.
     */
    private void buildUi() {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle(STRINGS[38]);
        this.setLayout(null);
        int base = 15;
        int margin = 10;
        int width1 = 150;
        int width2 = 40;
        int rowHeight = 20;
        
        int optionsPanelWidth = width - 40;
        int optionsX = margin;
        int iconHeight = Icons.infoIcon.getIconHeight();
        int iconWidth = Icons.infoIcon.getIconWidth();
        
        settingsPanel = new JPanel();
        settingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                STRINGS[2], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
        // The settings panel sits at (10, 10) with width 560, and its height is the info icon's
        // height plus 40.
        settingsPanel.setBounds(optionsX, margin, optionsPanelWidth, iconHeight + 40);
        settingsPanel.setLayout(null);

        iconLabel = new JLabel();
        iconLabel.setIcon(Icons.infoIcon);
        iconLabel.setBounds(margin, base, iconWidth, iconHeight);
        settingsPanel.add(iconLabel);
        
        // Controls in the settings rows start just right of the icon. With a 32-pixel icon, for
        // example, offsetX is 42.
        int offsetX = margin + iconWidth;
        base += 100;

        firstRadio.setText(STRINGS[23]);
        // The first row chains its controls left to right. Continuing the 32-pixel example: the
        // radio sits at x 42 and is 130 wide, the field at 172 and 40 wide, the unit label at 212
        // and 28 wide, and the button at 240 and 30 wide.
        firstRadio.setBounds(offsetX, base, width1 - 20, rowHeight);
        firstRadio.setFont(Theme.labelFont);
        settingsPanel.add(firstRadio, null);

        firstField = new JTextField();
        firstField.setBounds(firstRadio.getX() + firstRadio.getWidth(), base, width2, rowHeight);
        firstField.setHorizontalAlignment(SwingConstants.RIGHT);
        firstField.setFont(Theme.labelFont);

        firstUnitLabel.setBounds(firstField.getX() + firstField.getWidth(), base, 28, rowHeight);
        firstUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        firstUnitLabel.setFont(Theme.labelFont);
        
        firstButton.setBounds(firstUnitLabel.getX() + firstUnitLabel.getWidth(), base, 30, rowHeight);
        firstButton.setDefaultCapable(false);
        firstButton.setMargin(new Insets(2, 2, 2, 2));
        firstButton.setText(STRINGS[60]);
        firstButton.setToolTipText(STRINGS[54]);

        settingsPanel.add(firstRadio);
        settingsPanel.add(firstField);
        settingsPanel.add(firstUnitLabel);
        settingsPanel.add(firstButton);
        
        // The second row sits one rowHeight (20 pixels) below the first.
        base += rowHeight;

        secondRadio.setText(STRINGS[35]);
        secondRadio.setBounds(offsetX, base, width1, rowHeight);
        secondRadio.setFont(Theme.labelFont);
        settingsPanel.add(secondRadio, null);

        secondResultLabel = new JLabel();
        secondResultLabel.setBounds(secondRadio.getX() + secondRadio.getWidth(), base, width2, rowHeight);
        secondResultLabel.setHorizontalAlignment(SwingConstants.LEFT);
        secondResultLabel.setFont(Theme.labelFont);

        secondResultUnit.setBounds(secondResultLabel.getX() + secondResultLabel.getWidth(), base, width2, rowHeight);
        secondResultUnit.setHorizontalAlignment(SwingConstants.LEFT);
        secondResultUnit.setFont(Theme.labelFont);

        settingsPanel.add(secondRadio);
        settingsPanel.add(secondResultLabel);
        settingsPanel.add(secondResultUnit);
        
        // Putting both radios in radioGroup makes them mutually exclusive, which
        // updateEnabledStates relies on when it enables one row's controls and disables the
        // other's.
        radioGroup.add(firstRadio);
        radioGroup.add(secondRadio);

        optionsPanel = new JPanel();
        optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                               STRINGS[16], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
        // The options panel goes 20 pixels below the bottom of the settings panel, at a fixed
        // height of 130.
        optionsPanel.setBounds(margin, settingsPanel.getY() + settingsPanel.getHeight() + rowHeight, optionsPanelWidth, 130);
        optionsPanel.setLayout(null);

        // base resets to 15 because positions are now relative to optionsPanel. Its five rows fall
        // at y 15, 35, 55, 75 and 95.
        base = 15;
        checkBox.setText(STRINGS[44]);
        checkBox.setBounds(margin, base, width1 + 40, rowHeight);
        checkBox.setFont(Theme.labelFont);

        checkBoxField = new JTextField();
        // Each field sits 4 pixels right of its 190-wide checkbox or label, at x 10 + 190 + 4 =
        // 204; the unit label after it starts at 248.
        checkBoxField.setBounds(checkBox.getX() + checkBox.getWidth() + 4, base, width2, rowHeight);
        checkBoxField.setHorizontalAlignment(SwingConstants.RIGHT);
        checkBoxField.setFont(Theme.labelFont);

        checkBoxLabel = new JLabel(STRINGS[41]);
        checkBoxLabel.setBounds(checkBoxField.getX() + checkBoxField.getWidth() + 4, base, width2, rowHeight);
        checkBoxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxLabel.setFont(Theme.labelFont);

        optionsPanel.add(checkBox, null);
        optionsPanel.add(checkBoxLabel, null);
        optionsPanel.add(checkBoxField, null);
        
        base += rowHeight;

        offsetLabel = new JLabel(STRINGS[24]);
        offsetLabel.setBounds(margin, base, width1 + 40, rowHeight);

        offsetField = new JTextField();
        offsetField.setBounds(offsetLabel.getX() + offsetLabel.getWidth() + 4, base, width2, rowHeight);
        offsetField.setHorizontalAlignment(SwingConstants.RIGHT);
        offsetField.setFont(Theme.labelFont);

        offsetUnitLabel.setBounds(offsetField.getX() + offsetField.getWidth() + 4, base, width2, rowHeight);
        offsetUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        offsetUnitLabel.setFont(Theme.labelFont);

        optionsPanel.add(offsetLabel);
        optionsPanel.add(offsetField);
        optionsPanel.add(offsetUnitLabel);

        base += rowHeight;
        
        targetLabel = new JLabel(STRINGS[4]);
        targetLabel.setBounds(margin, base, width1 + 40, rowHeight);

        targetField = new JTextField();
        targetField.setBounds(targetLabel.getX() + targetLabel.getWidth() + 4, base, width2, rowHeight);
        targetField.setHorizontalAlignment(SwingConstants.RIGHT);
        targetField.setFont(Theme.labelFont);

        targetUnitLabel = new JLabel(STRINGS[47]);
        targetUnitLabel.setBounds(targetField.getX() + targetField.getWidth() + 4, base, width2, rowHeight);
        targetUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        targetUnitLabel.setFont(Theme.labelFont);

        optionsPanel.add(targetLabel);
        optionsPanel.add(targetField);
        optionsPanel.add(targetUnitLabel);

        base += rowHeight;
        
        int macroMargin = 10;
        compensationCheckBox.setText(STRINGS[28]);
        compensationCheckBox.setBounds(macroMargin, base, width1 + 40, rowHeight);
        compensationCheckBox.setFont(Theme.labelFont);
        optionsPanel.add(compensationCheckBox, null);

        compensationField = new JTextField();
        compensationField.setBounds(compensationCheckBox.getX() + compensationCheckBox.getWidth() + 4, base, width2, rowHeight);
        compensationField.setHorizontalAlignment(SwingConstants.RIGHT);
        compensationField.setFont(Theme.labelFont);
        compensationField.setToolTipText(STRINGS[73]);
        optionsPanel.add(compensationField, null);

        compensationLabel = new JLabel(STRINGS[58]);
        compensationLabel.setBounds(compensationField.getX() + compensationField.getWidth() + 4, base, 200, rowHeight);
        compensationLabel.setHorizontalAlignment(SwingConstants.LEFT);
        compensationLabel.setFont(Theme.labelFont);
        optionsPanel.add(compensationLabel, null);

        base += rowHeight;

        vectorCheckBox.setBounds(macroMargin, base, 200, rowHeight);
        vectorCheckBox.setFont(Theme.labelFont);
        optionsPanel.add(vectorCheckBox, null);

        add(settingsPanel, null);
        add(optionsPanel, null);
        
        // The button row sits 10 pixels below the options panel.
        base = optionsPanel.getY() + optionsPanel.getHeight() + 10;

        // width1 and rowHeight are reused here as button sizes: 50 pixels wide (100 for the two
        // wider buttons) and 24 high.
        width1 = 50;
        rowHeight = 24;
        
        exportButton.setBounds(macroMargin, base, 90, rowHeight);
        exportButton.setDefaultCapable(false);
        exportButton.setMargin(new Insets(2, 2, 2, 2));
        exportButton.setText(STRINGS[68]);

        // Buttons are placed right to left from the options panel's right edge, 6 pixels apart:
        // details at x 520, simulate at 464, report at 358 and help at 252. Export sits alone on
        // the left at x 10.
        detailsButton.setBounds(optionsPanel.getX() + optionsPanel.getWidth() - width1 - 0, base, width1, rowHeight);
        detailsButton.setDefaultCapable(false);
        detailsButton.setMargin(new Insets(2, 2, 2, 2));
        detailsButton.setText(STRINGS[6]);

        simulateButton.setBounds(detailsButton.getX() - width1 - 6, base, width1, rowHeight);
        simulateButton.setDefaultCapable(false);
        simulateButton.setMargin(new Insets(2, 2, 2, 2));
        simulateButton.setText(STRINGS[17]);

        reportButton.setBounds(simulateButton.getX() - 6 - 2 * width1, base, 2 * width1, rowHeight);
        reportButton.setDefaultCapable(false);
        reportButton.setMargin(new Insets(2, 2, 2, 2));
        reportButton.setText(STRINGS[50]);

        helpButton.setBounds(reportButton.getX() - 6 - 2 * width1, base, 2 * width1, rowHeight);
        helpButton.setDefaultCapable(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.setText(STRINGS[11]);

        add(detailsButton, null);
        add(simulateButton, null);
        add(reportButton, null);
        add(helpButton, null);
        add(exportButton, null);
        // Clearing the flag only now keeps selection events fired during set-up from reaching
        // updateEnabledStates.
        updatingUi = false;
    }

    /**
     * Fills every control from the given table, falling back to AppConfig.deviceList state and
     * then to fixed defaults. Controls are first reset to a disabled, blank state and then
     * re-enabled according to the device state. The method ends by recomputing enabled states with
     * updatingUi cleared.
     */
    public void loadSettings(Hashtable settings, double [] samples) {
        // Keeps updateEnabledStates from acting on the half-filled controls while the selections
        // below change.
        updatingUi = true;
        values = samples;
        firstUnitLabel.setEnabled(false);
        secondRadio.setEnabled(false);
        secondRadio.setSelected(false);
        secondResultLabel.setText("");
        secondResultUnit.setVisible(false);
        firstField.setText("");

        checkBox.setSelected(SettingsUtil.getBoolean(settings, STRINGS[32], false));
        // The filter size defaults to 101 when the table has no entry for it.
        int filterSize = SettingsUtil.getInt(settings, STRINGS[10], 101);
        checkBoxField.setText(String.valueOf(filterSize));
        
        compensationCheckBox.setEnabled(false);
        compensationCheckBox.setSelected(false);
        compensationLabel.setEnabled(false);
        compensationField.setEnabled(false);
        vectorCheckBox.setEnabled(false);

        SettingsUtil [] resolvers = AppConfig.getResolvers();
        vectorCheckBox.setSelected(false);

        // The panel title is built as STRINGS[48] + STRINGS[45] + min + " " + unit + STRINGS[65] +
        // max + " " + unit. The device's minimum and maximum are converted to the chosen display
        // unit and formatted with one decimal.
        String caption = STRINGS[48];
        String defaultUnit = STRINGS[66];
        String deviceUnit = STRINGS[69];
        String defaultDeviceUnit = SettingsUtil.getString(AppConfig.listener.units, defaultUnit, deviceUnit);
        double minValue = AppConfig.deviceList.minValue();
        double maxValue = AppConfig.deviceList.maxValue;
        double minConverted = AppConfig.deviceList.toUnit(minValue, defaultDeviceUnit);
        double maxConverted = AppConfig.deviceList.toUnit(maxValue, defaultDeviceUnit);
        caption += STRINGS[45];
        caption += SettingsUtil.format(minConverted, 1);
        caption += " ";
        caption += defaultDeviceUnit;
        caption += STRINGS[65];
        caption += SettingsUtil.format(maxConverted, 1);
        caption += " ";
        caption += defaultDeviceUnit;
        caption += "";
        settingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
            caption, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

        // The first-value row, the simulate and export buttons, and the offset row are enabled
        // only when the converted minimum is zero or more.
        firstRadio.setEnabled(minConverted >= 0);
        firstButton.setEnabled(minConverted >= 0);
        simulateButton.setEnabled(minConverted >= 0);
        exportButton.setEnabled(minConverted >= 0);
        firstField.setEnabled(minConverted >= 0);

        offsetField.setEnabled(minConverted >= 0);
        offsetUnitLabel.setEnabled(minConverted >= 0);
        offsetLabel.setEnabled(minConverted >= 0);

        if (AppConfig.deviceList.storedSettings != null) {
            // storedSettings is replaced with the result of SettingsUtil.copy before it serves as
            // the fallback source for the lookups below.
            AppConfig.deviceList.storedSettings = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.storedSettings);
        }
        double resistorValue = SettingsUtil.getDouble(settings, STRINGS[21], AppConfig.noValue);
        // AppConfig.noValue marks a missing resistor entry; in that case the device's
        // referenceValue is shown instead.
        if (resistorValue == AppConfig.noValue) {
            resistorValue = AppConfig.deviceList.referenceValue;
        }
        // Each of these flags is taken from settings first, then from storedSettings, and finally
        // defaults to false.
        boolean measureFirst = SettingsUtil.getBoolean(settings, STRINGS[15],
            SettingsUtil.getBoolean(AppConfig.deviceList.storedSettings, STRINGS[15], false));
        boolean measured = SettingsUtil.getBoolean(settings, STRINGS[70],
            SettingsUtil.getBoolean(AppConfig.deviceList.storedSettings, STRINGS[70], false));
        boolean loaded = SettingsUtil.getBoolean(settings, STRINGS[37],
            SettingsUtil.getBoolean(AppConfig.deviceList.storedSettings, STRINGS[37], false));
        vectorValues = SettingsUtil.getVector(settings, STRINGS[5], null);

        // The offset uses the same two-level fallback, defaulting to 0.0, and is shown with
        // decimalPlaces digits.
        double offset = SettingsUtil.getDouble(settings, STRINGS[56],
            SettingsUtil.getDouble(AppConfig.deviceList.storedSettings, STRINGS[56], 0.0));
        offsetField.setText(SettingsUtil.format(offset, decimalPlaces));

        String targetUnit = SettingsUtil.getString(AppConfig.listener.units, STRINGS[55], STRINGS[47]);
        double targetValue = SettingsUtil.getDouble(settings, STRINGS[26], 0.0);
        if (targetUnit != null && targetUnit.contains("")) {
            targetValue = MathUtil.toDisplayScale(targetValue);
        }
        // The target value is shown with one decimal, next to the unit text read from
        // AppConfig.listener.units.
        targetField.setText(SettingsUtil.format(targetValue, 1));
        targetUnitLabel.setText(targetUnit);

        // The measure-first and compensation flags can stay set only while the device list is
        // active, and the vector flag only when vector data was loaded.
        if (!AppConfig.deviceList.isActive()) {
            measured = false;
            measureFirst = false;
        }
        if (vectorValues == null) {
            loaded = false;
        }
        secondRadio.setEnabled(AppConfig.deviceList.isActive());
        // The two radios get opposite selections: firstRadio is chosen exactly when measureFirst
        // is false.
        firstRadio.setSelected(!measureFirst);
        firstField.setText(SettingsUtil.format(resistorValue, decimalPlaces));
        secondRadio.setSelected(measureFirst);
        boolean available = AppConfig.deviceList.isActive();
        if (AppConfig.deviceList.isActive()) {
            // With an active device, the shown result is 2.0 times
            // processor.evaluate(referenceValue). For example, an evaluated 1.5 is displayed as
            // 3.0, formatted to decimalPlaces digits.
            double baseResistance = AppConfig.deviceList.processor.evaluate(AppConfig.deviceList.referenceValue);
            double capacitance = 2.0 * baseResistance;
            secondResultLabel.setText(SettingsUtil.format(capacitance, decimalPlaces));
            secondResultUnit.setVisible(true);
        }

        // The count defaults to 401. When MathUtil.isEven reports true it is raised by one, so 400
        // would be shown as 401.
        int iterations = SettingsUtil.getInt(settings, STRINGS[27], 401);
        if (MathUtil.isEven(iterations)) {
            iterations++;
        }
        compensationField.setText(String.valueOf(iterations));
        // The compensation checkbox can be used only with an active device, and its field and
        // label are enabled only when the loaded flag is set.
        compensationCheckBox.setEnabled(available);
        compensationCheckBox.setSelected(measured);
        compensationLabel.setEnabled(measured);
        compensationField.setEnabled(measured);
        vectorCheckBox.setEnabled(vectorValues != null);
        vectorCheckBox.setSelected(loaded);
        // The flag must be cleared before this call, or updateEnabledStates would return without
        // doing anything.
        updatingUi = false;
        updateEnabledStates();
        // Export is shown only when stored device settings exist.
        exportButton.setVisible(AppConfig.deviceList.storedSettings != null);
        if (resolvers == null) {
            AppConfig.setResolvers(AppConfig.getResolvers());
        }
    }

    /**
     * Builds a fresh table from the current control values without checking them first;
     * runSimulation and runReport call validateInput before calling this. Defaults and odd-count
     * adjustments are applied here as well.
     */
    public Hashtable collectSettings() {
        SettingsUtil [] resolvers = AppConfig.getResolvers();
        Hashtable settings = new Hashtable();
        double resistorValue = SettingsUtil.parseDouble(firstField.getText());
        String offsetText = offsetField.getText();
        double offsetValue = 0;
        // Offset text that SettingsUtil.isNumber rejects is stored as 0 instead.
        if (SettingsUtil.isNumber(offsetText)) {
            offsetValue = SettingsUtil.parseDouble(offsetText);
        }

        SettingsUtil.putValue(settings, STRINGS[32], checkBox.isSelected());
        // The filter size is written only while its checkbox is ticked. Text that fails isNumber
        // is stored as 51, and a value that isEven flags is raised by one, so 100 becomes 101.
        if (checkBox.isSelected()) {
            String numberText = checkBoxField.getText();
            if (SettingsUtil.isNumber(numberText)) {
                int number = Integer.valueOf(numberText);
                int validated = MathUtil.isEven(number) ? number + 1 : number;
                SettingsUtil.putValue(settings, STRINGS[10], validated);
                if (resolvers == null) {
                    SettingsUtil.putValue(settings, STRINGS[10], 51);
                }
            } else {
                SettingsUtil.putValue(settings, STRINGS[10], 51);
            }
        }
        SettingsUtil.putValue(settings, STRINGS[21], resistorValue);
        SettingsUtil.putValue(settings, STRINGS[15], secondRadio.isSelected());
        SettingsUtil.putValue(settings, STRINGS[70], compensationCheckBox.isSelected());
        // The compensation length defaults to 401 when the field is not an integer, and it gets
        // the same odd adjustment: 400 becomes 401.
        int fieldValue = 401;
        String fieldText = compensationField.getText();
        if (SettingsUtil.isInteger(fieldText)) {
            fieldValue = Integer.valueOf(fieldText);
        }
        if (MathUtil.isEven(fieldValue)) {
            fieldValue++;
        }

        SettingsUtil.putValue(settings, STRINGS[27], fieldValue);
        SettingsUtil.putValue(settings, STRINGS[33], vectorCheckBox.isSelected());
        SettingsUtil.putValue(settings, STRINGS[63], offsetValue);
        String targetDefault = STRINGS[40];
        String targetUnit = SettingsUtil.getString(AppConfig.listener.units, STRINGS[64], targetDefault);
        double targetValue = SettingsUtil.parseDouble(targetField.getText());
        if (targetUnit != null && targetUnit.contains("")) {
            targetValue = MathUtil.fromDisplayScale(targetValue);
        }
        SettingsUtil.putValue(settings, STRINGS[25], targetValue);

        // Vector data is included only when loadSettings found some.
        if (vectorValues != null) {
            SettingsUtil.putValue(settings, STRINGS[71], vectorValues);
        }
        return settings;
    }

    /**
     * Enables each input to match its radio or checkbox. It is called from loadSettings and
     * through onSelectionChanged, and does nothing while updatingUi is set.
     */
    private void updateEnabledStates() {
        if (updatingUi) {
            return;
        }
        firstField.setEnabled(firstRadio.isSelected());
        firstUnitLabel.setEnabled(firstRadio.isSelected());
        firstButton.setEnabled(firstRadio.isSelected());
        secondResultLabel.setEnabled(secondRadio.isSelected());
        secondResultUnit.setEnabled(secondRadio.isSelected());

        checkBoxField.setEnabled(checkBox.isSelected());
        compensationField.setEnabled(compensationCheckBox.isSelected());
    }

    /**
     * Puts the device's referenceValue back into the first field, always with three decimals
     * whatever decimalPlaces holds.
     */
    private void refreshDisplayedValue() {
        double resistance = AppConfig.deviceList.referenceValue;
        String text = SettingsUtil.format(resistance, 3);
        firstField.setText(text);
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing a message and
     * returning false. It can also rewrite a count field: when MathUtil.isEven flags the count,
     * the field is updated to the value plus one before the range checks run.
     */
    private boolean validateInput() {
        MessageDialog dlg = null;
        if (parentDialog != null) {
            // The message box is owned by whichever parent this dialog was built with, at a fixed
            // size of 320 by 100.
            dlg = new MessageDialog(parentDialog, STRINGS[52], 320, 100);
        } else {
            dlg = new MessageDialog(parentFrame, STRINGS[43], 320, 100);
        }
        try {
            double value = SettingsUtil.parseDouble(firstField.getText());
            if (value < 0) {
                dlg.showMessage(STRINGS[12]);
                return false;
            }
        }
        catch (Exception e) {
            dlg.showMessage(STRINGS[62]);
            return false;
        }
        // The parsed offset is thrown away; this block only checks that parsing does not throw.
        try {
            double value = SettingsUtil.parseDouble(offsetField.getText());
        }
        catch (Exception e) {
            dlg.showMessage(STRINGS[9]);
            return false;
        }

        // The filter size is checked only while its checkbox is ticked. After the odd adjustment
        // it must lie within SmoothingFilter.minSize and maxSize, and the error message ends with
        // the limit that was broken.
        if (checkBox.isSelected()) {
            try {
                String text = checkBoxField.getText();
                if (!SettingsUtil.isNumber(text)) {
                    dlg.showMessage(STRINGS[30]);
                    return false;
                }
                int value = Integer.valueOf(text);
                if (MathUtil.isEven(value)) {
                    value++;
                    checkBoxField.setText(String.valueOf(value));
                }
                
                if (value < SmoothingFilter.minSize) {
                    dlg.showMessage(STRINGS[72] + SmoothingFilter.minSize);
                    return false;
                }
                if (value > SmoothingFilter.maxSize) {
                    dlg.showMessage(STRINGS[22] + SmoothingFilter.maxSize);
                    return false;
                }
            } catch (Exception e) {
                dlg.showMessage(STRINGS[61]);
                return false;
            }
        }

        // The compensation length follows the same rules as the filter size, with its own
        // messages.
        if (compensationCheckBox.isSelected()) {
            try {
                String text = compensationField.getText();
                if (!SettingsUtil.isNumber(text)) {
                    dlg.showMessage(STRINGS[49]);
                    return false;
                }
                int length = Integer.valueOf(text);
                if (MathUtil.isEven(length)) {
                    length++;
                    compensationField.setText(String.valueOf(length));
                }
                
                if (length < SmoothingFilter.minSize) {
                    dlg.showMessage(STRINGS[7] + SmoothingFilter.minSize);
                    return false;
                }
                if (length > SmoothingFilter.maxSize) {
                    dlg.showMessage(STRINGS[67] + SmoothingFilter.maxSize);
                    return false;
                }
            } catch (Exception e) {
                dlg.showMessage(STRINGS[18]);
                return false;
            }
        }
        return true;
    }

    /**
     * Discards the unsaved edits by reloading from the device's storedSettings, using the same
     * samples as before.
     */
    private void reloadSettings() {
        loadSettings(AppConfig.deviceList.storedSettings, values);
    }

    /**
     * Validates the input, then builds a base table from a copy of deviceList.encoding with the
     * entered offset, resistor, target and measure-first values laid on top. It computes up to
     * three SignalSettings from it (plain, smoothed and compensated) and shows them in an
     * InputDialog. The second and third are null when their option is off.
     */
    private void runSimulation() {
        SettingsUtil [] resolvers = AppConfig.getResolvers();
        if (!validateInput()) {
            return;
        }

        // The wait cursor stays on while the curves are computed and is turned off before the
        // result dialog is shown.
        SwingUtil.beginWait(getRootPane());
        Hashtable settings = collectSettings();
        Hashtable capacitor = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.encoding);
        SettingsUtil.putValue(capacitor, STRINGS[56], SettingsUtil.getDouble(settings, STRINGS[56], 0.0));
        SettingsUtil.putValue(capacitor, STRINGS[21], SettingsUtil.getDouble(settings, STRINGS[21], 0.0));
        SettingsUtil.putValue(capacitor, STRINGS[26], SettingsUtil.getDouble(settings, STRINGS[26], 0.0));
        SettingsUtil.putValue(capacitor, STRINGS[15], SettingsUtil.getBoolean(settings, STRINGS[15], false));

        SettingsUtil.getBoolean(settings, STRINGS[37], false);

        if (vectorValues != null) {
            SettingsUtil.putValue(capacitor, STRINGS[5], vectorValues);
        }
        // The base run always has its vector, smoothing and compensation flags forced off, so
        // first is the unprocessed curve.
        SettingsUtil.putValue(capacitor, STRINGS[37], false);
        SignalSettings first = new SignalSettings();
        SettingsUtil.putValue(capacitor, STRINGS[32], false);
        SettingsUtil.putValue(capacitor, STRINGS[70], false);
        
        first.load(capacitor);
        first.computeCurves();
        boolean smoothed = SettingsUtil.getBoolean(settings, STRINGS[32], false);
        SignalSettings second = null;
        // Each variant starts from its own copy of capacitor, so the flags set for one variant do
        // not leak into the base table or into the other variant.
        Hashtable filteredSettings = (Hashtable)SettingsUtil.copy(capacitor);
        if (smoothed) {
            second = new SignalSettings();
            SettingsUtil.putValue(filteredSettings, STRINGS[32], smoothed);
            SettingsUtil.putValue(filteredSettings, STRINGS[10], SettingsUtil.getInt(settings, STRINGS[10], 101));
            second.load(filteredSettings);
            second.computeCurves();
        }
        boolean compensated = SettingsUtil.getBoolean(settings, STRINGS[70], false);
        // A compensated run is possible only with an active device, even if the option was ticked.
        if (compensated && !AppConfig.deviceList.isActive()) {
            compensated = false;
        }
        
        SignalSettings alternative = null;
        Hashtable computedSettings = (Hashtable)SettingsUtil.copy(capacitor);
        if (compensated) {
            alternative = new SignalSettings();
            SettingsUtil.putValue(computedSettings, STRINGS[70], compensated);
            SettingsUtil.putValue(computedSettings, STRINGS[15], SettingsUtil.getBoolean(settings, STRINGS[15], false));
            alternative.load(computedSettings);
            alternative.computeCurves();
        }
        InputDialog dlg = new InputDialog(this);
        dlg.update(first, second, alternative);
        SwingUtil.endWait(getRootPane());
        dlg.setVisible(true);
    }

    /**
     * Validates the input, then prepares up to three series for a ReportDialog: the raw samples,
     * an optionally smoothed copy and an optionally compensated curve. The titles array keeps the
     * default labels for any series that is not computed, and those series are passed as null.
     */
    private void runReport() {
        SettingsUtil [] resolvers = AppConfig.getResolvers();
        if (!validateInput()) {
            return;
        }

        SwingUtil.beginWait(getRootPane());
        Hashtable settings = collectSettings();
        String [] titles = new String[3];
        titles[0] = STRINGS[0];
        titles[1] = STRINGS[31];
        titles[2] = STRINGS[20];

        double [] filtered = null;
        boolean smoothed = SettingsUtil.getBoolean(settings, STRINGS[57], false);
        // Smoothing runs a SmoothingFilter over values with the configured window (default 101),
        // and the length is written into the second title.
        if (smoothed) {
            int filterLength = SettingsUtil.getInt(settings, STRINGS[59], 101);
            SmoothingFilter filter = new SmoothingFilter();
            filter.setWindowSize(filterLength);
            filtered = filter.smooth(values);
            titles[1] = STRINGS[46] + String.valueOf(filterLength) + STRINGS[29];
        }

        double [] compensated = null;
        boolean enabled = SettingsUtil.getBoolean(settings, STRINGS[36], false);
        // Compensation is skipped when the device list is inactive, even if the option was set.
        if (enabled && !AppConfig.deviceList.isActive()) {
            enabled = false;
        }
        
        if (enabled) {
            // The processor is loaded from a copy of the device's baseSettings before computeCurve
            // runs over the device's start, end, reference and step values.
            Hashtable processorSettings = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.baseSettings);
            double epsilon = SettingsUtil.getDouble(settings, STRINGS[39], 0.0);
            boolean proportional = SettingsUtil.getBoolean(settings, STRINGS[19], false);
            int fieldSize = SettingsUtil.getInt(settings, STRINGS[53], 401);
            AppConfig.deviceList.processor.loadSettings(processorSettings);
            // When a smoothed series exists it is used as input to the compensation; otherwise the
            // raw samples are.
            if (filtered != null) {
                AppConfig.deviceList.processor.computeCurve(filtered, AppConfig.deviceList.startValue, AppConfig.deviceList.endValue,
                    AppConfig.deviceList.referenceValue, AppConfig.deviceList.step, proportional, epsilon, fieldSize);
                if (resolvers == null) {
                    AppConfig.deviceList.processor.computeCurve(values, AppConfig.deviceList.startValue, AppConfig.deviceList.endValue,
                        AppConfig.deviceList.referenceValue, AppConfig.deviceList.step, proportional, epsilon, fieldSize);
                }
            } else {
                AppConfig.deviceList.processor.computeCurve(values, AppConfig.deviceList.startValue, AppConfig.deviceList.endValue,
                    AppConfig.deviceList.referenceValue, AppConfig.deviceList.step, proportional, epsilon, fieldSize);
            }
            // The compensated series is taken from processor.output after the run, and its length
            // appears in the third title.
            compensated = ArrayUtil.copy(AppConfig.deviceList.processor.output);
            titles[2] = STRINGS[13] + String.valueOf(fieldSize) + STRINGS[14];
        }

        ReportDialog dlg = new ReportDialog(this);
        dlg.update(values, filtered, compensated, titles);
        SwingUtil.endWait(getRootPane());
        dlg.setVisible(true);
    }

    // Entry points used by the dialog's action classes
    static void onSelectionChanged(SettingsDialog14 dialog) {
        dialog.updateEnabledStates();
    }

    /**
     * Lets an action refill the first field from the device's reference value.
     */
    static void onRefreshValue(SettingsDialog14 dialog) {
        dialog.refreshDisplayedValue();
    }

    /**
     * Returns the validation result so the calling action can stop when the input is rejected.
     */
    static boolean onValidate(SettingsDialog14 dialog) {
        return dialog.validateInput();
    }

    /**
     * Lets an action throw away the edits and reload the stored settings.
     */
    static void onReload(SettingsDialog14 dialog) {
        dialog.reloadSettings();
    }

    /**
     * Called by an action to run the preview; validation happens inside runSimulation.
     */
    static void onSimulate(SettingsDialog14 dialog) {
        dialog.runSimulation();
    }

    /**
     * Called by an action to build the report; validation happens inside runReport.
     */
    static void onReport(SettingsDialog14 dialog) {
        dialog.runReport();
    }
}
