/*
 * Check boxes, colour buttons, read-only opacity fields and four repeat buttons all edit one
 * shared object, AppConfig.deviceList.resultsPlot. Colour and opacity edits follow one order:
 * write the setting, call refreshFromSettings so the widgets show the stored values, then call
 * changed, which repaints both plots of the owning ResultsDialog and sets AppConfig.modified. The
 * widgets' own state is never read back; the settings object is what every method consults.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/** The fill bar of the results window: the switches, colours and opacities of the fills its plots draw, and the crosshair switch. */
public class BuildFlags extends JPanel {
    /**
     * Supplies the two plots that changed repaints and the parent of the colour picker.
     */
    ResultsDialog frame;

    /**
     * Each action is declared just before the widget built from it, because field initializers run
     * in order and a widget built from a still-null action would get no action.
     */
    Action firstFlagAction = new ToggleFirstFlagAction(this);
    JCheckBox firstCheck = new JCheckBox(firstFlagAction);
    Action firstColorAction = new ChooseFirstColorAction(this);
    JButton firstColorButton = new JButton(firstColorAction);
    Action secondFlagAction = new MarkChangedAction(this);
    JCheckBox secondCheck = new JCheckBox(secondFlagAction);
    Action secondColorAction = new ChooseSecondColorAction(this);
    JButton secondColorButton = new JButton(secondColorAction);
    Action thirdFlagAction = new RefreshFromSettingsAction(this);
    JCheckBox thirdCheck = new JCheckBox(thirdFlagAction);
    Action thirdColorAction = new ChooseThirdColorAction(this);
    JButton thirdColorButton = new JButton(thirdColorAction);
    Action crosshairAction = new RefreshViewAction(this);
    JCheckBox crosshairCheck = new JCheckBox(crosshairAction);

    /**
     * Made read-only in buildLayout, so this text is for display only; the opacity itself changes
     * through stepOpacity.
     */
    JTextField secondOpacityField = new JTextField();
    Action secondUpAction = new RangeWarningAction(this);
    /**
     * The timers are created in buildLayout, not here, and stay null until that method reaches
     * them.
     */
    Timer firstTimer;
    JButton firstRepeatButton = new JButton(secondUpAction);
    Action secondDownAction = new RangeWarningAltAction(this);
    Timer secondTimer;
    JButton secondRepeatButton = new JButton(secondDownAction);

    JTextField thirdOpacityField = new JTextField();
    Action thirdUpAction = new RunDecodedAction(this);
    Timer thirdTimer;
    JButton thirdRepeatButton = new JButton(thirdUpAction);
    Action thirdDownAction = new RunDecodedAltAction(this);
    Timer fourthTimer;
    JButton fourthRepeatButton = new JButton(thirdDownAction);

    public BuildFlags(ResultsDialog frame) {
        this.frame = frame;
        // Layout failures are printed and swallowed, so the panel is still constructed even if
        // buildLayout stopped partway.
        try {
            buildLayout();
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(3);
        layout.setVgap(1);
        setLayout(layout);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.background);
        // The check boxes are made non-opaque, so the panel's own painting shows behind them
        // instead of their default fill.
        JCheckBox[] checks = { firstCheck, secondCheck, thirdCheck, crosshairCheck };
        for (int i = 0; i < checks.length; i++) {
            checks[i].setOpaque(false);
        }
        JButton[] colorButtons = { firstColorButton, secondColorButton, thirdColorButton };
        for (int i = 0; i < colorButtons.length; i++) {
            // Opaque on with the content-area fill off makes each 20x20 button show just the
            // background colour that refreshFromSettings sets.
            colorButtons[i].setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            colorButtons[i].setFocusable(false);
            colorButtons[i].setContentAreaFilled(false);
            colorButtons[i].setOpaque(true);
            colorButtons[i].setPreferredSize(new Dimension(20, 20));
        }
        secondOpacityField.setPreferredSize(new Dimension(40, 20));
        secondOpacityField.setEditable(false);
        thirdOpacityField.setPreferredSize(new Dimension(40, 20));
        thirdOpacityField.setEditable(false);

        // Each timer is built on the same action as one repeat button and fires every 100 ms, with
        // the first tick 100 ms after start; this class never starts or stops them itself.
        firstTimer = new Timer(100, secondUpAction);
        firstTimer.setInitialDelay(100);
        secondTimer = new Timer(100, secondDownAction);
        secondTimer.setInitialDelay(100);
        thirdTimer = new Timer(100, thirdUpAction);
        thirdTimer.setInitialDelay(100);
        fourthTimer = new Timer(100, thirdDownAction);
        fourthTimer.setInitialDelay(100);
        // The repeat buttons draw only their icons: no border, no fill and no focus.
        JButton[] repeatButtons = { firstRepeatButton, secondRepeatButton, thirdRepeatButton, fourthRepeatButton };
        for (int i = 0; i < repeatButtons.length; i++) {
            repeatButtons[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            repeatButtons[i].setFocusable(false);
            repeatButtons[i].setContentAreaFilled(false);
        }
        firstRepeatButton.setIcon(Icons.repeatUpIcon);
        secondRepeatButton.setIcon(Icons.repeatDownIcon);
        thirdRepeatButton.setIcon(Icons.repeatUpIcon);
        fourthRepeatButton.setIcon(Icons.repeatDownIcon);
        firstRepeatButton.addMouseListener(new ViewerHoldListener(this));
        secondRepeatButton.addMouseListener(new PlayButtonMouseListener(this));
        thirdRepeatButton.addMouseListener(new RecordButtonMouseListener(this));
        fourthRepeatButton.addMouseListener(new StopButtonMouseListener(this));

        // The add order fixes the left-to-right order in the FlowLayout, which wraps to a new row
        // when the panel is too narrow.
        add(firstCheck);
        add(firstColorButton);
        add(secondCheck);
        add(secondColorButton);
        add(secondOpacityField);
        add(firstRepeatButton);
        add(secondRepeatButton);
        add(thirdCheck);
        add(thirdColorButton);
        add(thirdOpacityField);
        add(thirdRepeatButton);
        add(fourthRepeatButton);
        add(crosshairCheck);
    }

    /**
     * The colour settings are indexes into SwingColors.palette, so an index outside that array
     * throws here.
     */
    public void refreshFromSettings() {
        ResultsPlotStyle style = AppConfig.deviceList.resultsPlot;
        firstCheck.setSelected(style.mainFillVisible);
        firstColorButton.setBackground(SwingColors.palette[style.mainFillColor]);
        secondCheck.setSelected(style.secondFillVisible);
        secondColorButton.setBackground(SwingColors.palette[style.secondFillColor]);
        secondOpacityField.setText(String.valueOf(style.secondFillOpacity));
        thirdCheck.setSelected(style.thirdFillVisible);
        thirdColorButton.setBackground(SwingColors.palette[style.thirdFillColor]);
        thirdOpacityField.setText(String.valueOf(style.thirdFillOpacity));
        crosshairCheck.setSelected(style.crosshairVisible);
    }

    /**
     * This is the common tail of every edit: both plots repaint to show the new fill settings, and
     * AppConfig.modified is set true; it never clears that flag.
     */
    private void changed() {
        frame.plotUpper.repaint();
        frame.plotLower.repaint();
        AppConfig.modified = true;
    }

    /**
     * Starts the picker on the current palette colour and, after setVisible returns, maps the
     * chosen colour to the nearest palette index, so the setting is written back as an index, not
     * a Color.
     */
    private int pickColor(int index) {
        ColorPickerDialog dlg = new ColorPickerDialog(frame);
        dlg.setSelectedColor(SwingColors.palette[index]);
        dlg.setVisible(true);
        return SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
    }

    public void chooseFirstColor() {
        AppConfig.deviceList.resultsPlot.mainFillColor = pickColor(AppConfig.deviceList.resultsPlot.mainFillColor);
        refreshFromSettings();
        changed();
    }

    public void chooseSecondColor() {
        AppConfig.deviceList.resultsPlot.secondFillColor = pickColor(AppConfig.deviceList.resultsPlot.secondFillColor);
        refreshFromSettings();
        changed();
    }

    public void chooseThirdColor() {
        AppConfig.deviceList.resultsPlot.thirdFillColor = pickColor(AppConfig.deviceList.resultsPlot.thirdFillColor);
        refreshFromSettings();
        changed();
    }

    /**
     * Flips crosshairVisible and repaints without calling refreshFromSettings, so crosshairCheck
     * is not updated here.
     */
    public void chooseFifthColor() {
        AppConfig.deviceList.resultsPlot.crosshairVisible = !AppConfig.deviceList.resultsPlot.crosshairVisible;
        changed();
    }

    /**
     * A non-empty command raises the opacity by 5, and a null or empty one lowers it by 5; the
     * result is clamped to 0..100, so 98 going up becomes 100 and 3 going down becomes 0.
     */
    private static int stepOpacity(int opacity, String command) {
        opacity = (command != null && command.length() > 0) ? opacity + 5 : opacity - 5;
        return Math.max(0, Math.min(100, opacity));
    }

    /**
     * The command's emptiness picks the direction of the secondFillOpacity step; the field text
     * and the plots then follow.
     */
    public void triggerRangeWarning(String command) {
        AppConfig.deviceList.resultsPlot.secondFillOpacity = stepOpacity(AppConfig.deviceList.resultsPlot.secondFillOpacity, command);
        refreshFromSettings();
        changed();
    }

    public void performSeek(String command) {
        AppConfig.deviceList.resultsPlot.thirdFillOpacity = stepOpacity(AppConfig.deviceList.resultsPlot.thirdFillOpacity, command);
        refreshFromSettings();
        changed();
    }

    /**
     * The toggles flip a visibility flag without calling refreshFromSettings: a JCheckBox switches
     * its own selection before firing its action, so the box and the setting agree as long as they
     * started equal.
     */
    static void toggleFirstFlag(BuildFlags bar) {
        AppConfig.deviceList.resultsPlot.mainFillVisible = !AppConfig.deviceList.resultsPlot.mainFillVisible;
        bar.changed();
    }

    static void markChanged(BuildFlags bar) {
        AppConfig.deviceList.resultsPlot.secondFillVisible = !AppConfig.deviceList.resultsPlot.secondFillVisible;
        bar.changed();
    }

    /**
     * Unlike the instance method of the same name, this static one flips thirdFillVisible instead
     * of reading the settings into the widgets.
     */
    static void refreshFromSettings(BuildFlags bar) {
        AppConfig.deviceList.resultsPlot.thirdFillVisible = !AppConfig.deviceList.resultsPlot.thirdFillVisible;
        bar.changed();
    }
}
