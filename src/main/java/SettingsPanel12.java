import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class SettingsPanel12 extends JPanel implements FocusListener {
    JFrame ownerFrame;
    JDialog ownerDialog;
    JRootPane dialogRootPane;
    public CanvasView panel;
    public CanvasView[] panels;
    IndexParser values;
    boolean loading;
    int mode;
    JButton topResetButton;
    JButton bottomResetButton;
    JButton resetButton;
    Action toggleAction;
    JCheckBox toggleCheckBox;
    Action colorAction;
    JButton colorButton;
    Action flagAction;
    JCheckBox flagCheckBox;
    Action colorAction2;
    JButton colorButton2;
    Action toggleAction2;
    JCheckBox toggleCheckBox2;
    Action colorAction3;
    JButton colorButton3;
    Action resetAction;
    JButton resetButton2;
    JTextField valueField;
    Action incrementAction;
    Timer incrementTimer;
    JButton incrementButton;
    Action decrementAction;
    Timer decrementTimer;
    JButton decrementButton;
    Action toggleHAction;
    JCheckBox toggleHBox;
    Action resetHAction;
    JButton resetHButton;
    private static final String[] STRINGS;
    
    static {
        // Decodes the string table used for labels, tooltips and formats.
        String[] decoded = new String[28];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0015';
        int pos = -1;
        int key = 31;
        boolean lastPart = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 3;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            segmentLength = '\u000b';
            pos = -1;
            key = 43;
            lastPart = true;
        }
        STRINGS = decoded;
    }

    public SettingsPanel12(JDialog dialog, CanvasView v) {
        this.ownerFrame = null;
        this.loading = true;
        this.mode = 1;
        this.topResetButton = new JButton();
        this.bottomResetButton = new JButton();
        this.resetButton = new JButton();
        this.toggleAction = new ToggleAction3(this);
        this.toggleCheckBox = new JCheckBox(this.toggleAction);
        this.colorAction = new GammaAction(this);
        this.colorButton = new JButton(this.colorAction);
        this.flagAction = new ToggleFlagAction(this);
        this.flagCheckBox = new JCheckBox(this.flagAction);
        this.colorAction2 = new ColorFAction(this);
        this.colorButton2 = new JButton(this.colorAction2);
        this.toggleAction2 = new ToggleJAction(this);
        this.toggleCheckBox2 = new JCheckBox(this.toggleAction2);
        this.colorAction3 = new ColorKAction(this);
        this.colorButton3 = new JButton(this.colorAction3);
        this.resetAction = new ResetKAction(this);
        this.resetButton2 = new JButton(this.resetAction);
        this.incrementAction = new IncrementAction2(this);
        this.incrementButton = new JButton(this.incrementAction);
        this.decrementAction = new DecrementAction2(this);
        this.decrementButton = new JButton(this.decrementAction);
        this.toggleHAction = new ToggleHAction(this);
        this.toggleHBox = new JCheckBox(this.toggleHAction);
        this.resetHAction = new ResetHAction(this);
        this.resetHButton = new JButton(this.resetHAction);
        this.panel = v;
        this.panels = null;
        this.ownerDialog = dialog;
        this.dialogRootPane = dialog.getRootPane();
        try {
            jbInitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SettingsPanel12(JDialog dialog, CanvasView[] vs) {
        this.ownerFrame = null;
        this.loading = true;
        this.mode = 1;
        this.topResetButton = new JButton();
        this.bottomResetButton = new JButton();
        this.resetButton = new JButton();
        this.toggleAction = new ToggleAction3(this);
        this.toggleCheckBox = new JCheckBox(this.toggleAction);
        this.colorAction = new GammaAction(this);
        this.colorButton = new JButton(this.colorAction);
        this.flagAction = new ToggleFlagAction(this);
        this.flagCheckBox = new JCheckBox(this.flagAction);
        this.colorAction2 = new ColorFAction(this);
        this.colorButton2 = new JButton(this.colorAction2);
        this.toggleAction2 = new ToggleJAction(this);
        this.toggleCheckBox2 = new JCheckBox(this.toggleAction2);
        this.colorAction3 = new ColorKAction(this);
        this.colorButton3 = new JButton(this.colorAction3);
        this.resetAction = new ResetKAction(this);
        this.resetButton2 = new JButton(this.resetAction);
        this.incrementAction = new IncrementAction2(this);
        this.incrementButton = new JButton(this.incrementAction);
        this.decrementAction = new DecrementAction2(this);
        this.decrementButton = new JButton(this.decrementAction);
        this.toggleHAction = new ToggleHAction(this);
        this.toggleHBox = new JCheckBox(this.toggleHAction);
        this.resetHAction = new ResetHAction(this);
        this.resetHButton = new JButton(this.resetHAction);
        this.panel = vs[0];
        this.panels = vs;
        this.ownerDialog = dialog;
        this.dialogRootPane = dialog.getRootPane();
        try {
            jbInitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInitDialog() throws Exception {
        FlowLayout fl = new FlowLayout(0);
        this.setLayout(fl);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.panelBackground);
        fl.setHgap(2);
        fl.setVgap(1);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        String[] labels = STRINGS;
        JLabel gammaLabel = new JLabel(labels[22]);
        gammaLabel.setFont(Theme.labelFont);
        this.add(gammaLabel);
        this.toggleCheckBox.setText(labels[16]);
        this.toggleCheckBox.setOpaque(false);
        this.add(this.toggleCheckBox);
        this.colorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.colorButton.setFocusable(false);
        this.colorButton.setContentAreaFilled(false);
        this.colorButton.setOpaque(true);
        this.colorButton.setText(labels[11]);
        this.colorButton.setToolTipText(labels[13]);
        this.add(this.colorButton);
        this.topResetButton.setBorder(null);
        this.topResetButton.setIcon(Icons.separatorIcon);
        this.topResetButton.setFocusable(false);
        this.topResetButton.setContentAreaFilled(false);
        this.add(this.topResetButton);
        this.flagCheckBox.setText(labels[6]);
        this.flagCheckBox.setOpaque(false);
        this.add(this.flagCheckBox);
        this.colorButton2.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.colorButton2.setFocusable(false);
        this.colorButton2.setContentAreaFilled(false);
        this.colorButton2.setOpaque(true);
        this.colorButton2.setText(labels[7]);
        this.colorButton2.setToolTipText(labels[0]);
        this.add(this.colorButton2);
        this.toggleCheckBox2.setText(labels[26]);
        this.toggleCheckBox2.setOpaque(false);
        this.add(this.toggleCheckBox2);
        this.colorButton3.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.colorButton3.setFocusable(false);
        this.colorButton3.setContentAreaFilled(false);
        this.colorButton3.setOpaque(true);
        this.colorButton3.setText(labels[7]);
        this.colorButton3.setToolTipText(labels[0]);
        this.add(this.colorButton3);
        this.bottomResetButton.setBorder(null);
        this.bottomResetButton.setIcon(Icons.separatorIcon);
        this.bottomResetButton.setFocusable(false);
        this.bottomResetButton.setContentAreaFilled(false);
        this.add(this.bottomResetButton);
        JLabel valueLabel = new JLabel(labels[18]);
        try {
            this.add(valueLabel);
            this.valueField = new JTextField();
            this.valueField.addFocusListener(this);
            this.valueField.addKeyListener(new ValidatingFieldListenerJ(this));
            this.valueField.setPreferredSize(new Dimension(60, 20));
            this.add(this.valueField);
            this.incrementButton.setBorder(null);
            this.incrementButton.setIcon(Icons.upIcon);
            this.incrementButton.setRolloverIcon(Icons.upRolloverIcon);
            this.incrementButton.setPressedIcon(Icons.upPressedIcon);
            this.incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.incrementButton.setToolTipText(labels[4]);
            this.incrementButton.setFocusable(false);
            this.incrementButton.setContentAreaFilled(false);
            this.incrementTimer = new Timer(100, this.incrementAction);
            this.incrementTimer.setInitialDelay(100);
            this.incrementButton.addMouseListener(new IncrementMouseListener2(this));
            this.decrementButton.setBorder(null);
            this.decrementButton.setIcon(Icons.downIcon);
            this.decrementButton.setRolloverIcon(Icons.downRolloverIcon);
            this.decrementButton.setPressedIcon(Icons.downPressedIcon);
            this.decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.decrementButton.setToolTipText(labels[19]);
            this.decrementButton.setFocusable(false);
            this.decrementButton.setContentAreaFilled(false);
            this.decrementTimer = new Timer(100, this.decrementAction);
            this.decrementTimer.setInitialDelay(100);
            this.decrementButton.addMouseListener(new DecrementMouseListener2(this));
            this.add(this.incrementButton, null);
            this.add(this.decrementButton, null);
            this.resetButton2.setBorder(null);
            this.resetButton2.setIcon(Icons.resetIcon);
            this.resetButton2.setRolloverIcon(Icons.resetRolloverIcon);
            this.resetButton2.setPressedIcon(Icons.resetPressedIcon);
            this.resetButton2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.resetButton2.setToolTipText(labels[21]);
            this.resetButton2.setFocusable(false);
            this.resetButton2.setContentAreaFilled(false);
            this.add(this.resetButton2);
            if (this.panels == null) {
                this.resetButton.setBorder(null);
                this.resetButton.setIcon(Icons.separatorIcon);
                this.resetButton.setFocusable(false);
                this.resetButton.setContentAreaFilled(false);
                this.add(this.resetButton);
                this.toggleHBox.setText(labels[14]);
                this.toggleHBox.setOpaque(false);
                this.add(this.toggleHBox);
                this.resetHButton.setDefaultCapable(false);
                this.resetHButton.setMargin(new Insets(2, 2, 2, 2));
                this.resetHButton.setText(labels[10]);
                this.resetHButton.setToolTipText(labels[8]);
                this.add(this.resetHButton, null);
            }
        } catch (Exception e) {
            throw passThrough(e);
        }
    }

    public void refresh() {
        boolean groupMode = PeakClassifier.isEnabled();
        this.loading = true;
        if (this.panels != null) {
            this.values = this.panels[0].model.settings;
            if (!groupMode) {
                this.values = this.panel.model.settings;
            }
        } else {
            this.values = this.panel.model.settings;
        }

        this.toggleCheckBox.setSelected(AppConfig.deviceList.firstShown);
        this.colorButton.setBackground(SwingColors.palette[AppConfig.deviceList.firstColor]);
        this.flagCheckBox.setSelected(AppConfig.deviceList.secondShown);
        this.colorButton2.setBackground(SwingColors.palette[AppConfig.deviceList.secondColor]);
        this.toggleCheckBox2.setSelected(AppConfig.deviceList.thirdShown);
        this.colorButton3.setBackground(SwingColors.palette[AppConfig.deviceList.thirdColor]);
        this.valueField.setText(SettingsUtil.format(this.values.value, 4));
        if (this.panels == null) {
            this.toggleHBox.setSelected(this.values.limitEnabled);
            this.resetHButton.setText(String.valueOf(this.values.limit) + STRINGS[20]);
            this.resetHButton.setEnabled(this.toggleHBox.isSelected());
            this.toggleHBox.setVisible(this.panels == null);
            this.resetHButton.setVisible(this.panels == null);
        }
        this.loading = false;
    }

    public void toggleFlag() {
        if (this.loading) {
            return;
        }
        SwingUtil.beginBusy(this.dialogRootPane);
        AppConfig.deviceList.firstShown = !AppConfig.deviceList.firstShown;
        this.refresh();
        this.refreshPanels();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void pickColorG() {
        if (this.loading) {
            return;
        }
        SwingUtil.beginBusy(this.dialogRootPane);
        Color c = SwingColors.palette[AppConfig.deviceList.firstColor];
        ColorPickerDialog dlg = null;
        if (this.ownerFrame != null) {
            dlg = new ColorPickerDialog(this.ownerFrame);
        } else {
            dlg = new ColorPickerDialog(this.ownerDialog);
        }

        dlg.setTitle(STRINGS[17]);
        dlg.setSelectedColor(c);
        dlg.setVisible(true);
        AppConfig.deviceList.firstColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        this.colorButton.setBackground(SwingColors.palette[AppConfig.deviceList.firstColor]);
        this.refreshPanels();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void toggleH() {
        if (this.loading) {
            return;
        }
        AppConfig.deviceList.secondShown = !AppConfig.deviceList.secondShown;
        this.refreshPanels();
        AppConfig.modified = true;
    }

    public void pickColorI() {
        if (this.loading) {
            return;
        }
        SwingUtil.beginBusy(this.dialogRootPane);
        Color c = SwingColors.palette[AppConfig.deviceList.secondColor];
        ColorPickerDialog dlg = null;
        if (this.ownerFrame != null) {
            dlg = new ColorPickerDialog(this.ownerFrame);
        } else {
            dlg = new ColorPickerDialog(this.ownerDialog);
        }

        dlg.setTitle(STRINGS[23]);
        dlg.setSelectedColor(c);
        dlg.setVisible(true);
        AppConfig.deviceList.secondColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        this.colorButton2.setBackground(SwingColors.palette[AppConfig.deviceList.secondColor]);
        this.refreshPanels();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void toggleJ() {
        if (this.loading) {
            return;
        }
        SwingUtil.beginBusy(this.dialogRootPane);
        AppConfig.deviceList.thirdShown = !AppConfig.deviceList.thirdShown;
        this.refreshPanels();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void pickColorK() {
        if (this.loading) {
            return;
        }
        SwingUtil.beginBusy(this.dialogRootPane);
        Color c = SwingColors.palette[AppConfig.deviceList.thirdColor];
        ColorPickerDialog dlg = null;
        if (this.ownerFrame != null) {
            dlg = new ColorPickerDialog(this.ownerFrame);
        } else {
            dlg = new ColorPickerDialog(this.ownerDialog);
        }

        dlg.setTitle(STRINGS[2]);
        dlg.setSelectedColor(c);
        dlg.setVisible(true);
        AppConfig.deviceList.thirdColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        this.colorButton3.setBackground(SwingColors.palette[AppConfig.deviceList.thirdColor]);
        this.refreshPanels();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void updateValueField() {
        boolean groupMode = PeakClassifier.isEnabled();
        double d = 1.0;
        String s = null;
        if (this.panels != null) {
            this.panels[0].runCommand(STRINGS[3]);
            if (!groupMode) {
                this.panel.runCommand(STRINGS[15]);
            }
        } else {
            this.panel.runCommand(STRINGS[15]);
        }

        d = this.values.value;
        if (Double.isNaN(d)) {
            d = 1.0;
        }

        s = SettingsUtil.format(d, 4);
        if (d > 0.0 && d < 0.001) {
            s = String.format(STRINGS[9], d);
            if (groupMode) {
                this.valueField.setText(s);
                this.valueField.setBackground(Color.WHITE);
                this.commitValue();
                return;
            }
        }

        if (d > 10000.0) {
            s = String.format(STRINGS[1], d);
        }

        this.valueField.setText(s);
        this.valueField.setBackground(Color.WHITE);
        this.commitValue();
    }

    public void commitValue() {
        SwingUtil.beginBusy(this.dialogRootPane);
        boolean groupMode = PeakClassifier.isEnabled();
        double d = 0.0;
        String s = this.valueField.getText();
        if (!SettingsUtil.isNumber(s)) {
            return;
        }

        d = SettingsUtil.parseDouble(s);
        if (d < 0.0) {
            d = -d;
        }

        if (d < 0.0) {
            d = 0.0;
        }

        s = SettingsUtil.format(d, 4);
        if (d > 0.0 && d < 0.001) {
            s = String.format(STRINGS[25], d);
        }

        if (d > 10000.0) {
            s = String.format(STRINGS[25], d);
        }

        this.valueField.setText(s);
        if (this.panels != null) {
            // The loop leaves only through the return once every panel is updated.
            int i = 0;
            boolean checkBounds = groupMode;
            while (true) {
                if (checkBounds) {
                    if (i < this.panels.length) {
                        checkBounds = false;
                        continue;
                    }
                    if (groupMode) {
                        AppConfig.modified = true;
                        SwingUtil.endBusy(this.dialogRootPane);
                        return;
                    }
                } else {
                    this.panels[i].model.settings.value = d;
                    this.panels[i].recompute();
                    this.panels[i].repaint();
                }
                i++;
                checkBounds = true;
            }
        }

        this.panel.model.settings.value = d;
        this.panel.recompute();
        this.panel.repaint();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    public void adjustValue(String actionString) {
        boolean singleMode = PeakClassifier.isDisabled();
        SwingUtil.beginBusy(this.dialogRootPane);
        double d = this.values.value;
        double tick = PathGeometry.pickTickInterval(d, 10);
        if (actionString.equals(STRINGS[5])) {
            d += tick;
        }

        if (actionString.equals(STRINGS[12])) {
            d -= tick;
        }

        if (d < 0.0) {
            d = 0.0;
        }

        String s = SettingsUtil.format(d, 4);
        if (d > 0.0 && d < 0.001) {
            s = String.format(STRINGS[24], d);
        }

        this.valueField.setText(s);
        if (this.panels != null) {
            // The loop leaves only through the return once every panel is updated.
            int i = 0;
            boolean checkBounds = !singleMode;
            while (true) {
                if (checkBounds) {
                    if (i < this.panels.length) {
                        checkBounds = false;
                        continue;
                    }
                    if (!singleMode) {
                        AppConfig.modified = true;
                        SwingUtil.endBusy(this.dialogRootPane);
                        return;
                    }
                } else {
                    this.panels[i].model.settings.value = d;
                    this.panels[i].recompute();
                    this.panels[i].repaint();
                }
                i++;
                checkBounds = true;
            }
        }

        this.panel.model.settings.value = d;
        this.panel.recompute();
        this.panel.repaint();
        AppConfig.modified = true;
        SwingUtil.endBusy(this.dialogRootPane);
    }

    private void refreshPanels() {
        boolean singleMode = PeakClassifier.isDisabled();
        SwingUtil.beginBusy(this.dialogRootPane);
        if (this.panels != null) {
            // The loop leaves only through the return once every panel is updated.
            int i = 0;
            boolean checkBounds = !singleMode;
            while (true) {
                if (checkBounds) {
                    if (i < this.panels.length) {
                        checkBounds = false;
                        continue;
                    }
                    if (!singleMode) {
                        SwingUtil.endBusy(this.dialogRootPane);
                        return;
                    }
                } else {
                    this.panels[i].recompute();
                    this.panels[i].repaint();
                }
                i++;
                checkBounds = true;
            }
        }

        this.panel.recompute();
        this.panel.repaint();
        SwingUtil.endBusy(this.dialogRootPane);
    }

    private void undoOne() {
        if (this.loading) {
            return;
        }
        this.values.limitEnabled = this.toggleHBox.isSelected();
        this.toggleHBox.setSelected(this.values.limitEnabled);
        this.resetHButton.setText(String.valueOf(this.values.limit) + STRINGS[27]);
        this.resetHButton.setEnabled(this.toggleHBox.isSelected());
        AppConfig.modified = true;
    }

    private void redoOne() {
        if (this.loading) {
            return;
        }
        this.values.limit = new IndexParser().limit;
        this.toggleHBox.setSelected(this.values.limitEnabled);
        this.resetHButton.setText(String.valueOf(this.values.limit) + STRINGS[27]);
        this.resetHButton.setEnabled(this.toggleHBox.isSelected());
        AppConfig.modified = true;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        JTextField tf = (JTextField)fe.getSource();

        try {
            tf.selectAll();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void focusLost(FocusEvent fe) {
    }

	static void invokeUndo(SettingsPanel12 settingsPanel12) {
		settingsPanel12.undoOne();
	}

	static void invokeRedo(SettingsPanel12 settingsPanel12) {
		settingsPanel12.redoOne();
	}

    private static Exception passThrough(Exception e) {
        return e;
    }

	static void incrementFor(SettingsPanel12 settingsPanel12) {
		settingsPanel12.adjustValue(STRINGS[5]);
	}

	static void decrementFor(SettingsPanel12 settingsPanel12) {
		settingsPanel12.adjustValue(STRINGS[12]);
	}
}
