/*
 * A toolbar panel that edits the plot options held in AppConfig.deviceList.plotOptions: a
 * minimum-value field with step buttons, three color swatches, two show toggles, a threshold field
 * with press-and-hold repeat buttons, and a grid toggle. The control actions and key listeners get
 * this editor so they can call back into its public methods. Those methods validate input, write
 * the option, and usually finish through commitChanges, which re-syncs every control and asks the
 * frame to redraw. The updating flag is true while refreshFields pushes option values into the
 * controls, and the color and show-toggle handlers return at once while it is set. All labels,
 * tooltips, command strings and format strings come from a static table that is built once when
 * the class loads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class Editor extends JPanel implements FocusListener {
    /**
     * Starts true, so the color and show-toggle handlers ignore events until the first
     * refreshFields completes. refreshFields sets it while writing control state and clears it at
     * the end. toggleLayout does not check it.
     */
    boolean updating = true;
    MainFrame frame;
    
    /**
     * Each Action is built with this editor and bound to its button, so the button takes its
     * behavior from that Action.
     */
    Action editAction = new EditorEditAction(this);
    JButton editButton = new JButton(editAction);

    JLabel firstLabel;
    JTextField firstField;
    Action stepDownAction = new EditorStepDownAction(this);
    JButton stepDownButton = new JButton(stepDownAction);
    Action stepUpAction = new EditorStepUpAction(this);
    JButton stepUpButton = new JButton(stepUpAction);

    /**
     * Used only as gaps in the flow row: each gets a blank icon, no border, no focus and no filled
     * content area.
     */
    JButton spacerOne = new JButton();
    JButton spacerTwo = new JButton();
    JButton spacerThree = new JButton();
    JButton spacerFour = new JButton();

    Action primaryColorAction = new EditorPrimaryColorAction(this);
    JButton primaryColorButton = new JButton(primaryColorAction);
    Action curveToggleAction = new EditorCurveToggleAction(this);
    JCheckBox curveCheck = new JCheckBox(curveToggleAction);

    Action secondaryColorAction = new EditorSecondaryColorAction(this);
    JButton secondaryColorButton = new JButton(secondaryColorAction);
    Action logToggleAction = new EditorLogToggleAction(this);
    JCheckBox logCheck = new JCheckBox(logToggleAction);

    Action runAction = new EditorRunAction(this);
    JButton runButton = new JButton(runAction);

    JTextField secondField;
    Action commandAction = new EditorCommandAction(this);
    /**
     * Built in buildLayout on commandAction, the same Action as firstRepeatButton, so each timer
     * tick does what one click does.
     */
    Timer firstTimer;
    JButton firstRepeatButton = new JButton(commandAction);
    
    Action commandAction2 = new EditorCommandAction2(this);
    Timer secondTimer;
    JButton secondRepeatButton = new JButton(commandAction2);

    Action layoutAction = new EditorLayoutAction(this);
    JCheckBox layoutCheck = new JCheckBox(layoutAction);

    /**
     * buildLayout exceptions are printed and swallowed, so a failure can leave the panel partly
     * built. The controls show no option values until refreshFields is called.
     */
    public Editor(MainFrame frame) {
        this.frame = frame;
        
        try {
            buildLayout();
        } catch(Exception e) {
            e.printStackTrace();
        }
        
    }
    
    private void buildLayout() throws Exception {
        setLayout(new GridLayout(2, 1));
        setUI(new GradientPanelUI(160));
        setBackground(Theme.panelBackground);

        FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
        fl.setHgap(2);
        fl.setVgap(1);
        
        // Tooltips use heavyweight popup windows instead of lightweight components inside the
        // frame.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        
        // This left-aligned flow layout, with 2 px horizontal and 1 px vertical gaps, is the
        // layout in effect. It replaces the grid layout set above.
        setLayout(fl);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.panelBackground);

        // Icon-only button with rollover and pressed variants. setFocusable(false) keeps clicks
        // from taking keyboard focus away from the text fields.
        editButton.setBorder(null);
        editButton.setIcon(Icons.editIcon);
        editButton.setRolloverIcon(Icons.editRollover);
        editButton.setPressedIcon(Icons.editPressed);
        editButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        editButton.setToolTipText(texts[14]);
        editButton.setFocusable(false);
        editButton.setContentAreaFilled(false);

        spacerOne.setBorder(null);
        spacerOne.setIcon(Icons.blankIcon);
        spacerOne.setFocusable(false);
        spacerOne.setContentAreaFilled(false);

        firstLabel = new JLabel(texts[3]);

        firstField = new JTextField();
        // This editor's focusGained selects the whole text, so typing replaces the old value.
        firstField.addFocusListener(this);
        firstField.addKeyListener(new ValidatingFieldListenerB(this));
        // Preferred size fixes the field at 60 by 20 px in the flow row.
        firstField.setPreferredSize(new Dimension(60, 20));

        stepDownButton.setBorder(null);
        stepDownButton.setIcon(Icons.stepDownIcon);
        stepDownButton.setRolloverIcon(Icons.stepDownRollover);
        stepDownButton.setPressedIcon(Icons.stepDownPressed);
        stepDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        stepDownButton.setToolTipText(texts[2]);
        stepDownButton.setFocusable(false);
        stepDownButton.setContentAreaFilled(false);

        stepUpButton.setBorder(null);
        stepUpButton.setIcon(Icons.stepUpIcon);
        stepUpButton.setRolloverIcon(Icons.stepUpRollover);
        stepUpButton.setPressedIcon(Icons.stepUpPressed);
        stepUpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        stepUpButton.setToolTipText(texts[32]);
        stepUpButton.setFocusable(false);
        stepUpButton.setContentAreaFilled(false);

        spacerTwo.setBorder(null);
        spacerTwo.setIcon(Icons.blankIcon);
        spacerTwo.setFocusable(false);
        spacerTwo.setContentAreaFilled(false);

        JLabel colorLabel = new JLabel(texts[0]);

        // The swatch is opaque but does not paint its content area, so the background color that
        // refreshFields sets shows as the swatch color.
        primaryColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        primaryColorButton.setFocusable(false);
        primaryColorButton.setContentAreaFilled(false);
        primaryColorButton.setOpaque(true);
        primaryColorButton.setText(texts[18]);
        primaryColorButton.setToolTipText(texts[20]);

        curveCheck.setText(texts[1]);
        curveCheck.setOpaque(false);

        secondaryColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        secondaryColorButton.setFocusable(false);
        secondaryColorButton.setContentAreaFilled(false);
        secondaryColorButton.setOpaque(true);
        secondaryColorButton.setText(texts[17]);
        secondaryColorButton.setToolTipText(texts[23]);

        logCheck.setText(texts[27]);
        logCheck.setOpaque(false);

        runButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        runButton.setFocusable(false);
        runButton.setContentAreaFilled(false);
        runButton.setOpaque(true);
        runButton.setText(texts[17]);
        runButton.setToolTipText(texts[23]);

        spacerThree.setBorder(null);
        spacerThree.setIcon(Icons.blankIcon);
        spacerThree.setFocusable(false);
        spacerThree.setContentAreaFilled(false);

        JLabel secondLabel = new JLabel(texts[36]);

        secondField = new JTextField();
        secondField.addFocusListener(this);
        secondField.addKeyListener(new ValidatingFieldListenerC(this));
        secondField.setPreferredSize(new Dimension(60, 20));

        firstRepeatButton.setBorder(null);
        firstRepeatButton.setIcon(Icons.repeatDownIcon);
        firstRepeatButton.setRolloverIcon(Icons.repeatDownRollover);
        firstRepeatButton.setPressedIcon(Icons.repeatDownPressed);
        firstRepeatButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        firstRepeatButton.setToolTipText(texts[6]);
        firstRepeatButton.setFocusable(false);
        firstRepeatButton.setContentAreaFilled(false);

        // Both the delay and the initial delay are 100 ms, so a running timer fires about ten
        // times per second, starting 100 ms after it is started.
        firstTimer = new Timer(100, commandAction);
        firstTimer.setInitialDelay(100);
        firstRepeatButton.addMouseListener(new FirstRepeatListener(this));

        secondRepeatButton.setBorder(null);
        secondRepeatButton.setIcon(Icons.repeatUpIcon);
        secondRepeatButton.setRolloverIcon(Icons.repeatUpRollover);
        secondRepeatButton.setPressedIcon(Icons.repeatUpPressed);
        secondRepeatButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        secondRepeatButton.setToolTipText(texts[10]);
        secondRepeatButton.setFocusable(false);
        secondRepeatButton.setContentAreaFilled(false);

        secondTimer = new Timer(100, commandAction2);
        secondTimer.setInitialDelay(100);
        secondRepeatButton.addMouseListener(new SecondRepeatListener(this));

        spacerFour.setBorder(null);
        spacerFour.setIcon(Icons.blankIcon);
        spacerFour.setFocusable(false);
        spacerFour.setContentAreaFilled(false);

        JLabel layoutLabel = new JLabel(texts[26]);
        layoutLabel.setOpaque(false);

        layoutCheck.setOpaque(false);

        // The order of these add calls is the left-to-right order of the row. FlowLayout ignores
        // the null constraint.
        add(editButton, null);
        add(spacerOne, null);
        add(firstLabel, null);
        add(firstField, null);
        add(stepDownButton, null);
        add(stepUpButton, null);
        add(spacerTwo, null);
        add(colorLabel);
        add(primaryColorButton);
        add(curveCheck);
        add(secondaryColorButton);
        add(logCheck);
        add(runButton);
        add(spacerThree, null);
        add(secondLabel);
        add(secondField);
        add(firstRepeatButton, null);
        add(secondRepeatButton, null);
        add(spacerFour, null);
        add(layoutLabel);
        add(layoutCheck);
        
    }
    
    /**
     * Copies the current option values into every control. The minimum goes through
     * listener.toDisplay before formatting, and the threshold is formatted with four digits.
     * Setting the field background to white replaces any background it had before.
     */
    public void refreshFields() {
        int[] sizes = MainMenuBar8.getSizes();
        updating = true;

        double first = AppConfig.listener.toDisplay(AppConfig.deviceList.plotOptions.minValue);
        firstField.setText(SettingsUtil.format(first));
        firstField.setBackground(Color.WHITE);
        
        // The first label and tooltip set is used only when the unit system equals texts[24] and
        // MainMenuBar8.getSizes returned non-null. Otherwise the second set is used.
        if(AppConfig.listener.unitSystem.equals(texts[24]) && sizes != null) {
            firstLabel.setText(texts[8]);
            stepDownButton.setToolTipText(texts[21]);
            stepUpButton.setToolTipText(texts[34]);
        } else {
            firstLabel.setText(texts[28]);
            stepDownButton.setToolTipText(texts[37]);
            stepUpButton.setToolTipText(texts[12]);
        }
        
        primaryColorButton.setBackground(AppConfig.deviceList.plotOptions.getPrimaryColor());
        curveCheck.setSelected(AppConfig.deviceList.plotOptions.showFirst);
        secondaryColorButton.setBackground(AppConfig.deviceList.plotOptions.getSecondaryColor());
        logCheck.setSelected(AppConfig.deviceList.plotOptions.showSecond);
        runButton.setBackground(AppConfig.deviceList.plotOptions.getTertiaryColor());
        secondField.setText(SettingsUtil.formatNumber(AppConfig.deviceList.plotOptions.threshold, 4));
        layoutCheck.setSelected(AppConfig.deviceList.plotOptions.drawGrid);
        
        // Reached only if nothing above throws. After an exception, updating stays true and the
        // color and show-toggle handlers keep ignoring events.
        updating = false;
        
    }
    
    /**
     * Re-syncs the controls first, then repaints the chart, updates the axes, sets the toolbar
     * mode and refreshes the control panel. An exception in any frame call skips the calls after
     * it without reporting, but AppConfig.modified is still set.
     */
    private void commitChanges() {
        refreshFields();

        try {
            frame.chartPanel.repaint();
            frame.updateAxes();
            frame.toolBar.setMode(texts[11]);
            frame.controlPanel.refresh();

        } catch(Exception e) { }

        AppConfig.modified = true;
        
    }
            
    /**
     * Commits typed text for the minimum. Invalid text is ignored and left in the field. A valid
     * value is clamped, written back in canonical format, and stored after listener.fromDisplay.
     * Only the frame is repainted here; commitChanges is not called, so the other controls are not
     * re-synced.
     */
    public void commitFirstField() {
        if(frame.toolBar.mode.equals(texts[31])) {
            frame.toolBar.resetState();
        }
        
        String fieldText = firstField.getText();
        
        if(!SettingsUtil.isValidNumber(fieldText)) {
            return;
        }
        
        double value = SettingsUtil.parseNumber(fieldText);
        double minValue = AppConfig.listener.getMinimum();
        String ignoredText = texts[15];
        
        // In the texts[19] unit system, the lower bound is first rounded by MathUtil.nearestStep
        // before clamping.
        if(AppConfig.listener.unitSystem.equals(texts[19])) {
            minValue = MathUtil.nearestStep(minValue);
            String ignoredStepText = texts[29];
        }

        // For example, with a bound of 0, a typed -5 becomes 0, and the field then shows 0 in
        // SettingsUtil.format form.
        if(value < minValue) {
            value = minValue;
        }
        
        fieldText = SettingsUtil.format(value);
        firstField.setText(fieldText);
        AppConfig.deviceList.plotOptions.minValue = AppConfig.listener.fromDisplay(value);
        frame.repaint();
        AppConfig.modified = true;
        
    }

    /**
     * Moves the minimum by one step derived from its current value.
     * PathGeometry.pickTickInterval(value, 10) picks the step. For example, if it returns 10 for a
     * value of 50, stepping up gives 60 and stepping down gives 40, and the result is then clamped
     * to the listener minimum before it is stored and committed.
     */
    private void stepFirst(String command) {
        int[] sizes = MainMenuBar8.getSizes();
        
        if(frame.toolBar.mode.equals(texts[25])) {
            frame.toolBar.resetState();
        }
        
        String fieldText = firstField.getText();
        
        if(!SettingsUtil.isValidNumber(fieldText)) {
            // Invalid text is replaced before parsing. The parsed string and the string shown come
            // from different table entries, and the field is overwritten with the final value at
            // the end either way.
            fieldText = texts[4];
            firstField.setText(texts[35]);
            firstField.setBackground(Color.WHITE);
        }
        
        double value = SettingsUtil.parseNumber(fieldText);
        double minValue = AppConfig.listener.getMinimum();
        double step = PathGeometry.pickTickInterval(value, 10);
        
        // Only texts[33] steps up. Any other command subtracts. When getSizes returns null, the
        // step added here is taken away again, so stepping up leaves the value unchanged.
        if(command.equals(texts[33])) {
            value += step;
            if(sizes == null) {
                value -= step;
            }
        } else {
            value -= step;
        }
        
        if(value < minValue) {
            value = minValue;
        }
        
        firstField.setText(SettingsUtil.format(value));
        AppConfig.deviceList.plotOptions.minValue = AppConfig.listener.fromDisplay(value);
        commitChanges();
        
    }

    public void runMenuNoop() {
        frame.menuBar.doNothing();
    }

    /**
     * Opens a ColorPickerDialog set to the current color and reads getSelectedColor after
     * setVisible returns. Only the nearest palette index is stored, so after the refresh the
     * swatch shows that palette entry, which can differ from the exact color picked.
     */
    public void pickPrimaryColor() {
        if(updating) return;
        Color current = AppConfig.deviceList.plotOptions.getPrimaryColor();
        ColorPickerDialog picker = new ColorPickerDialog(frame);
        picker.setTitle(texts[22]);
        picker.setSelectedColor(current);
        picker.setVisible(true);
        AppConfig.deviceList.plotOptions.primaryColorIndex = SwingColors.nearestPaletteIndex(picker.getSelectedColor());
        commitChanges();
    }

    /**
     * Flips the stored flag instead of reading the checkbox. The two stay in step only through the
     * refresh inside commitChanges.
     */
    public void toggleCurve() {
        if(updating) return;
        AppConfig.deviceList.plotOptions.showFirst = !AppConfig.deviceList.plotOptions.showFirst;
        commitChanges();
    }

    /**
     * Same flow as pickPrimaryColor, applied to the secondary color index.
     */
    public void pickSecondaryColor() {
        if(updating) return;
        Color current = AppConfig.deviceList.plotOptions.getSecondaryColor();
        ColorPickerDialog picker = new ColorPickerDialog(frame);
        picker.setTitle(texts[30]);
        picker.setSelectedColor(current);
        picker.setVisible(true);
        AppConfig.deviceList.plotOptions.secondaryColorIndex = SwingColors.nearestPaletteIndex(picker.getSelectedColor());
        commitChanges();
    }

    /**
     * Flips showSecond the same way toggleCurve flips showFirst.
     */
    public void toggleLog() {
        if(updating) return;
        AppConfig.deviceList.plotOptions.showSecond = !AppConfig.deviceList.plotOptions.showSecond;
        commitChanges();
    }

    /**
     * Same flow as pickPrimaryColor, applied to the tertiary color index, which runButton shows as
     * its background.
     */
    public void pickTertiaryColor() {
        if(updating) return;
        Color current = AppConfig.deviceList.plotOptions.getTertiaryColor();
        ColorPickerDialog picker = new ColorPickerDialog(frame);
        picker.setTitle(texts[13]);
        picker.setSelectedColor(current);
        picker.setVisible(true);
        AppConfig.deviceList.plotOptions.tertiaryColorIndex = SwingColors.nearestPaletteIndex(picker.getSelectedColor());
        commitChanges();
    }

    /**
     * Commits the threshold field. Invalid text is ignored. A negative value is taken as its
     * absolute value, so -0.5 becomes 0.5. The value is normally shown with four digits, but
     * values above 0 and below 0.001, such as 0.0005, are formatted with the texts[5] pattern
     * instead.
     */
    public void commitSecond() {
        String text = secondField.getText();

        if(!SettingsUtil.isValidNumber(text)) {
            return;
        }
        
        double value = SettingsUtil.parseNumber(text);
        
        if(value < 0) {
            value = -value;
        }
        
        if(value < 0) {
            value = 0;
        }
        
        text = SettingsUtil.formatNumber(value, 4);

        if(value > 0 && value < 0.001) {
            text = String.format(texts[5], value);
        }
        
        secondField.setText(text);

        AppConfig.deviceList.plotOptions.threshold = value;
        commitChanges();
        
    }
    
    /**
     * Steps the stored threshold rather than the field text. texts[16] adds a step from
     * pickTickInterval(threshold, 10), texts[9] subtracts one, and any other command leaves the
     * value unchanged before it is clamped, formatted and committed.
     */
    public void stepSecond(String command) {
        int[] sizes = MainMenuBar8.getSizes();
        
        Double value = AppConfig.deviceList.plotOptions.threshold;
        double step = PathGeometry.pickTickInterval(value, 10);
        
        if(command.equals(texts[16])) {
            value += step;
            if(sizes == null && command.equals(texts[9])) {
                value -= step;
            }
        } else if(command.equals(texts[9])) {
            value -= step;
        }
        
        // Negative results clamp to zero. For example, 0.2 stepped down by 0.5 gives -0.3, which
        // is stored as 0.
        if(value < 0) {
            value = 0.0;
        }
        
        String text = SettingsUtil.formatNumber(value, 4);

        // Small positive thresholds use the texts[7] pattern, the same way commitSecond uses
        // texts[5].
        if(value > 0 && value < 0.001) {
            text = String.format(texts[7], value);
        }
        secondField.setText(text);
        secondField.setText(text);
        AppConfig.deviceList.plotOptions.threshold = value;
        commitChanges();
        
    }
    
    /**
     * Unlike the other toggles, this one has no updating guard, so it acts even while
     * refreshFields is running.
     */
    public void toggleLayout() {
        AppConfig.deviceList.plotOptions.drawGrid = !AppConfig.deviceList.plotOptions.drawGrid;
        commitChanges();
    }

    @Override
    public void focusGained(FocusEvent event) {
        // The cast assumes the source is a text field, which holds here because only firstField
        // and secondField register this listener. Any exception from selectAll is swallowed.
        JTextField source = (JTextField) event.getSource();

        try {
            source.selectAll();
        } catch(Exception e) { }        
    
    }
    
    @Override
    public void focusLost(FocusEvent event) {
        
    }

    // Lets the step actions reach the private stepFirst.
    static void stepFirstField(Editor editor, String command) {
        editor.stepFirst(command);
    }

    /**
     * Holds 38 entries filled by the static block below. Indexes into it supply labels, tooltips,
     * command strings compared in the step methods, and format patterns.
     */
    private static final String[] texts;

    // Decodes the packed UI texts: two segments, each made of length-prefixed chunks.
    static {
        // count is the next free slot. Pieces are stored in the order they are read, across both
        // segments.
        String[] decoded = new String[38];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk. The length of each later chunk is read from the character
        // just before it.
        char chunkLength = '\u0010';
        int pos = -1;
        outer:
        while(true) {
            if(packedLength == 0) { texts = decoded; break; }
            // Key for the first segment. The second segment switches to a different key below.
            int key = 101;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int segment = -1;
            while(true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // Each character is XORed with the key XORed with a mask that cycles through
                    // seven values by character position.
                    switch(index % 7) {
                        case 0:
                            mask = 119;
                            break;
                        case 1:
                            mask = 105;
                            break;
                        case 2:
                            mask = 46;
                            break;
                        case 3:
                            mask = 5;
                            break;
                        case 4:
                            mask = 6;
                            break;
                        case 5:
                            mask = 15;
                            break;
                        default:
                            mask = 113;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while(index < chars.length);
                // Each decoded piece is interned before it is stored.
                String piece = new String(chars).intern();
                // segment -1 marks the first segment. When its chunks run out, the second segment
                // is loaded and segment becomes 0. When that segment's chunks also run out, the
                // table is assigned and the loop ends.
                switch(segment) {
                    case 0:
                        decoded[count++] = piece;
                        // pos moves past the chunk onto the next length character. The pos++ that
                        // follows skips that character, so the next substring starts at the first
                        // character of the next chunk.
                        if((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        texts = decoded;
                        break outer;
                    default:
                        decoded[count++] = piece;
                        if((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\b';
                        pos = -1;
                        break;
                }
                // Sets up the first chunk of the second segment with its own key, using the
                // position and length just reset above.
                key = 45;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                segment = 0;
            }
        }
    }

    /**
     * Passes texts[33], the command that stepFirst checks for stepping up.
     */
    static void stepFirstUp(Editor editor) {
        editor.stepFirst(texts[33]);
    }

    /**
     * Any command other than texts[33] takes the subtracting branch in stepFirst.
     */
    static void stepFirstDown(Editor editor) {
        editor.stepFirst("");
    }
}
