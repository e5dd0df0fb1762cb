import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ControlPanel6 extends JPanel implements FocusListener {

    ChartDialog3 owner;
    boolean initializing = true;

    Action applyValueAction = new ToolPanelMoveUpAction(this);
    JButton applyValueButton = new JButton(applyValueAction);

    Action toggleAction = new ToolPanelMoveDownAction(this);
    JButton toggleButton = new JButton(toggleAction);

    JComboBox selectorCombo;
    JLabel titleLabel;
    JTextField valueField;

    Action rateUpAction = new ToolPanelRunAction(this);
    JButton rateUpButton = new JButton(rateUpAction);

    Action rateDownAction = new ToolPanelRemoveAction(this);
    JButton rateDownButton = new JButton(rateDownAction);

    JTextField rateField;

    Action valueStepAction = new ValueStepAction(this);
    Timer valueStepTimer;
    JButton valueStepButton = new JButton(valueStepAction);

    Action levelStepAction = new LevelStepAction(this);
    Timer levelStepTimer;
    JButton levelStepButton = new JButton(levelStepAction);

    Action offsetStepAction = new OffsetStepAction(this);
    Timer offsetStepTimer;
    JButton offsetStepButton = new JButton(offsetStepAction);

    Action zoomStepAction = new ZoomStepAction(this);
    Timer zoomStepTimer;
    JButton zoomStepButton = new JButton(zoomStepAction);

    JButton leadingSpacer = new JButton();
    JButton trailingSpacer = new JButton();

    public ControlPanel6(ChartDialog3 owner) {
        this.owner = owner;
        try {
            buildLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        setLayout(new GridLayout(2, 1));
        setUI(new GradientPanelUI(160));
        setBackground(Theme.background);

        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(2);
        layout.setVgap(1);

        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        setLayout(layout);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.background);

        leadingSpacer.setBorder(null);
        leadingSpacer.setIcon(Icons.spacerIcon);
        leadingSpacer.setFocusable(false);
        leadingSpacer.setContentAreaFilled(false);

        titleLabel = new JLabel(messages[17]);

        valueField = new JTextField();
        valueField.addFocusListener(this);
        valueField.addKeyListener(new ValidatingFieldListenerI(this));
        valueField.setPreferredSize(new Dimension(60, 20));

        rateUpButton.setBorder(null);
        rateUpButton.setIcon(Icons.rateUpIcon);
        rateUpButton.setRolloverIcon(Icons.rateUpRolloverIcon);
        rateUpButton.setPressedIcon(Icons.rateUpPressedIcon);
        rateUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rateUpButton.setToolTipText(messages[29]);
        rateUpButton.setFocusable(false);
        rateUpButton.setContentAreaFilled(false);

        rateDownButton.setBorder(null);
        rateDownButton.setIcon(Icons.rateDownIcon);
        rateDownButton.setRolloverIcon(Icons.rateDownRolloverIcon);
        rateDownButton.setPressedIcon(Icons.rateDownPressedIcon);
        rateDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rateDownButton.setToolTipText(messages[7]);
        rateDownButton.setFocusable(false);
        rateDownButton.setContentAreaFilled(false);

        JLabel label3 = new JLabel(messages[5]);

        rateField = new JTextField();
        rateField.addFocusListener(this);
        rateField.addKeyListener(new ValidatingFieldListenerH(this));
        rateField.setPreferredSize(new Dimension(60, 20));

        valueStepButton.setBorder(null);
        valueStepButton.setIcon(Icons.valueStepIcon);
        valueStepButton.setRolloverIcon(Icons.valueStepRolloverIcon);
        valueStepButton.setPressedIcon(Icons.valueStepPressedIcon);
        valueStepButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        valueStepButton.setToolTipText(messages[19]);
        valueStepButton.setFocusable(false);
        valueStepButton.setContentAreaFilled(false);

        valueStepTimer = new Timer(100, valueStepAction);
        valueStepTimer.setInitialDelay(100);
        valueStepButton.addMouseListener(new ValueStepMouseListener(this));

        levelStepButton.setBorder(null);
        levelStepButton.setIcon(Icons.levelStepIcon);
        levelStepButton.setRolloverIcon(Icons.levelStepRolloverIcon);
        levelStepButton.setPressedIcon(Icons.levelStepPressedIcon);
        levelStepButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        levelStepButton.setToolTipText(messages[8]);
        levelStepButton.setFocusable(false);
        levelStepButton.setContentAreaFilled(false);

        levelStepTimer = new Timer(100, levelStepAction);
        levelStepTimer.setInitialDelay(100);
        levelStepButton.addMouseListener(new LevelStepMouseListener(this));

        offsetStepButton.setBorder(null);
        offsetStepButton.setIcon(Icons.offsetStepIcon);
        offsetStepButton.setRolloverIcon(Icons.offsetStepRolloverIcon);
        offsetStepButton.setPressedIcon(Icons.offsetStepPressedIcon);
        offsetStepButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        offsetStepButton.setToolTipText(messages[31]);
        offsetStepButton.setFocusable(false);
        offsetStepButton.setContentAreaFilled(false);

        offsetStepTimer = new Timer(100, offsetStepAction);
        offsetStepTimer.setInitialDelay(100);
        offsetStepButton.addMouseListener(new OffsetStepMouseListener(this));

        zoomStepButton.setBorder(null);
        zoomStepButton.setIcon(Icons.zoomStepIcon);
        zoomStepButton.setRolloverIcon(Icons.zoomStepRolloverIcon);
        zoomStepButton.setPressedIcon(Icons.zoomStepPressedIcon);
        zoomStepButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zoomStepButton.setToolTipText(messages[12]);
        zoomStepButton.setFocusable(false);
        zoomStepButton.setContentAreaFilled(false);

        zoomStepTimer = new Timer(100, zoomStepAction);
        zoomStepTimer.setInitialDelay(100);
        zoomStepButton.addMouseListener(new ZoomStepMouseListener(this));

        applyValueButton.setBorder(null);
        applyValueButton.setIcon(Icons.applyValueIcon);
        applyValueButton.setRolloverIcon(Icons.applyValueRolloverIcon);
        applyValueButton.setPressedIcon(Icons.applyValuePressedIcon);
        applyValueButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        applyValueButton.setToolTipText(messages[26]);
        applyValueButton.setFocusable(false);
        applyValueButton.setContentAreaFilled(false);

        toggleButton.setBorder(null);
        toggleButton.setIcon(Icons.toggleIcon);
        toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
        toggleButton.setPressedIcon(Icons.togglePressedIcon);
        toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        toggleButton.setToolTipText(messages[24]);
        toggleButton.setFocusable(false);
        toggleButton.setContentAreaFilled(false);

        selectorCombo = new JComboBox();
        selectorCombo.addActionListener(new ControlPanel6ActionRelay(this));
        selectorCombo.setOpaque(true);
        selectorCombo.setBackground(Color.WHITE);

        trailingSpacer.setBorder(null);
        trailingSpacer.setIcon(Icons.spacerIcon);
        trailingSpacer.setFocusable(false);
        trailingSpacer.setContentAreaFilled(false);

        add(applyValueButton, null);
        add(toggleButton, null);
        add(selectorCombo, null);
        add(leadingSpacer, null);
        add(titleLabel, null);
        add(valueField, null);

        add(rateUpButton, null);
        add(rateDownButton, null);
        add(offsetStepButton, null);
        add(zoomStepButton, null);

        add(trailingSpacer, null);
        add(trailingSpacer, null);

        add(label3);
        add(rateField);

        add(valueStepButton, null);
        add(levelStepButton, null);

        initializing = false;
    }

    public void refreshDisplay() {
        initializing = true;

        String chainName = MainMenuBar2.getCurrentPath();

        double displayValue = AppConfig.listener.toDisplay(AppConfig.deviceList.viewState.value);

        valueField.setText(SettingsUtil.format(displayValue));
        valueField.setBackground(Color.WHITE);

        if (!AppConfig.listener.unitSystem.equals(messages[2])
                || chainName == null) {
            titleLabel.setText(messages[30]);
            rateUpButton.setToolTipText(messages[16]);
            rateDownButton.setToolTipText(messages[21]);
        } else {
            titleLabel.setText(messages[0]);
            rateUpButton.setToolTipText(messages[13]);
            rateDownButton.setToolTipText(messages[27]);
        }

        if (owner.dualMode) {
            toggleButton.setVisible(true);

            if (AppConfig.deviceList.viewState.enabled) {
                toggleButton.setToolTipText(messages[28]);
                toggleButton.setIcon(Icons.togglePressedIcon);
                toggleButton.setRolloverIcon(Icons.togglePressedIcon);
                if (chainName == null) {
                    toggleButton.setToolTipText(messages[15]);
                    toggleButton.setIcon(Icons.toggleIcon);
                    toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
                }
            } else {
                toggleButton.setToolTipText(messages[15]);
                toggleButton.setIcon(Icons.toggleIcon);
                toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
            }
        } else {
            toggleButton.setVisible(false);
        }

        selectorCombo.removeAllItems();
        if (owner.refreshOnly) {
            for (int i = 0; i < Config.refreshOptions.length; ++i) {
                selectorCombo.addItem(Config.refreshOptions[i]);
            }
        } else {
            for (int i = 0; i < Config.standardOptions.length; ++i) {
                selectorCombo.addItem(Config.standardOptions[i]);
            }
        }
        if (AppConfig.deviceList.viewState.selectedName.equals(messages[22]) && !owner.refreshOnly) {
            AppConfig.deviceList.viewState.selectedName = Config.standardOptions[0];
        }
        selectorCombo.setSelectedItem(AppConfig.deviceList.viewState.selectedName);

        rateField.setText(SettingsUtil.format(AppConfig.deviceList.viewState.rate, 4));

        initializing = false;
    }

    public void applyValueField() {

        if (owner.toolPanel.mode != null && owner.toolPanel.mode.equals(messages[3])) {
            owner.toolPanel.resetState();
        }

        String fieldText = valueField.getText();

        if (!SettingsUtil.isNumber(fieldText)) {
            return;
        }
        double displayValue = SettingsUtil.parseNumber(fieldText);

        // Obey the minimum.
        double minimum = AppConfig.listener.getMinimum();
        String displayUnits = messages[14];
        if (AppConfig.listener.unitSystem.equals(messages[23])) {
            minimum = MathUtil.normalize(minimum);
            displayUnits = messages[6];
        }

        if (displayValue < minimum) {
            displayValue = minimum;
        }

        // Set the display.
        valueField.setText(SettingsUtil.format(displayValue));

        // Set the data element.
        AppConfig.deviceList.viewState.value = AppConfig.listener.fromDisplay(displayValue);

        owner.repaint();

        AppConfig.modified = true;
    }

    private void stepValue(String action) {
        final String indexMessage = messages[4];

        String chainName = MainMenuBar2.getCurrentPath();

        if (owner.toolPanel.mode != null && owner.toolPanel.mode.equals(messages[32])) {
            owner.toolPanel.resetState();
        }

        // Read the current value from the field, falling back to a default.
        String fieldText = valueField.getText();
        if (!SettingsUtil.isNumber(fieldText)) {
            fieldText = messages[20];
            valueField.setText(messages[18]);
            valueField.setBackground(Color.WHITE);
        }
        double displayValue = SettingsUtil.parseNumber(fieldText);

        // Adjust the value.
        double minimum = AppConfig.listener.getMinimum();
        double increment = PathGeometry.pickTickInterval(displayValue, 10);

        if (action.equals(indexMessage)) {
            displayValue = displayValue + increment;
            if (chainName == null) {
                displayValue = displayValue - increment;
            }
        } else {
            displayValue = displayValue - increment;
        }
        if (displayValue < minimum) {
            displayValue = minimum;
        }

        // Set the display.
        valueField.setText(SettingsUtil.format(displayValue));

        // Set the data element.
        AppConfig.deviceList.viewState.value = AppConfig.listener.fromDisplay(displayValue);

        owner.repaint();
    }

    public void applyRateField() {

        String fieldText = rateField.getText();
        if (!SettingsUtil.isNumber(fieldText)) {
            return;
        }

        double displayValue = SettingsUtil.parseNumber(fieldText);

        if (displayValue < 0) {
            displayValue = -displayValue;
        }

        if (displayValue < 0) {
            displayValue = 0;
        }

        // Set the display.
        fieldText = SettingsUtil.format(displayValue, 4);
        if (displayValue > 0 && displayValue < 0.001) {
            fieldText = String.format(messages[1], displayValue);
        }
        rateField.setText(fieldText);

        // Set the data element.
        AppConfig.deviceList.viewState.rate = displayValue;

        owner.repaint();
    }

    public void stepRate(String action) {
        if (action == null) return;
        final String upMessage = messages[11];
        final String downMessage = messages[25];

        Double rate = AppConfig.deviceList.viewState.rate;

        String chainName = MainMenuBar2.getCurrentPath();

        double increment = PathGeometry.pickTickInterval(rate, 10);

        if (action.equals(upMessage)) {
            rate = rate + increment;
            if (chainName == null && action.equals(downMessage)) {
                rate = rate - increment;
            }
        } else if (action.equals(downMessage)) {
            rate = rate - increment;
        }

        // Never go below zero.
        if (rate < 0) {
            rate = 0.;
        }

        // Set the display.
        String fieldText = SettingsUtil.format(rate, 4);
        if (rate > 0 && rate < 0.001) {
            fieldText = String.format(messages[10], rate);
        }
        rateField.setText(fieldText);

        // Set the data element.
        AppConfig.deviceList.viewState.rate = rate;

        owner.repaint();
    }

    private void stepLevel(String action) {
        if (action == null) return;

        String chainName = MainMenuBar2.getCurrentPath();

        if (!AppConfig.deviceList.viewState.zoomEnabled) {
            return;
        }

        double zoom = AppConfig.deviceList.viewState.zoom;

        double increment = PathGeometry.pickTickInterval(zoom, 10);

        if (action.equals(messages[9])) {
            zoom = zoom + increment;
            if (chainName == null) {
                zoom = zoom - increment;
            }
        } else {
            zoom = zoom - increment;
        }
        if (zoom < AppConfig.deviceList.viewState.minZoom) {
            zoom = AppConfig.deviceList.viewState.minZoom;
        }

        AppConfig.deviceList.viewState.zoom = zoom;

        refreshDisplay();
        owner.graphPanel.repaint();
        owner.primaryView.repaint();
        owner.secondaryView.repaint();
    }

    public void resetPosition() {
        AppConfig.deviceList.viewState.offsetX = owner.graphPanel.minVisible;
        AppConfig.deviceList.viewState.offsetY = owner.graphPanel.maxVisible;

        selectIndex(0);
    }

    public void selectIndex(final int selection) {

        owner.menuBar.showPreferences(selection);
    }

    public void toggleEnabled() {
        AppConfig.deviceList.viewState.enabled = !AppConfig.deviceList.viewState.enabled;

        refreshDisplay();
        owner.updateViews();
        owner.graphPanel.refreshAll();
        owner.primaryView.reload();
        owner.secondaryView.reload();
        owner.repaint();
        SwingUtil.refreshRoot(owner.getRootPane());
    }

    public void setSelectedName(String selectedName) {

        if (AppConfig.deviceList.viewState.selectedName.equals(selectedName)) {
            return;
        }

        SwingUtil.refreshRoot(getRootPane());
        AppConfig.deviceList.viewState.selectedName = selectedName;
        owner.recalculate();
        owner.repaint();
        refreshDisplay();
        SwingUtil.refreshRoot(getRootPane());
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    void onSelectionChanged(ActionEvent e) {
        if (initializing) {
            return;
        }
        setSelectedName((String) selectorCombo.getSelectedItem());
    }

    static void stepValueFor(ControlPanel6 panel, String action) {
        panel.stepValue(action);
    }

    static void stepRateFor(ControlPanel6 panel, String action) {
        panel.stepRate(action);
    }

    static void levelUp(ControlPanel6 panel) {
        panel.stepLevel(messages[9]);
    }

    static void levelDown(ControlPanel6 panel) {
        panel.stepLevel("");
    }

    static void rateUp(ControlPanel6 panel) {
        panel.stepRate(messages[11]);
    }

    static void rateDown(ControlPanel6 panel) {
        panel.stepRate(messages[25]);
    }

    private static final String[] messages;
    // Decodes the packed message table: two streams of length-prefixed chunks,
    // each chunk XOR-ed with a stream key and a seven-entry mask.
    static {
        String[] messagesCollection = new String[33];
        int count = 0;
        String messageStream = "";
        int messageLen = "".length();
        char chunkLength = '\u000f';
        int start = -1;
        int key = 45;
        boolean lastStream = false;
        while (messageLen > 0) {
            start++;
            char[] chars = messageStream.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int flagChar;
                switch (index % 7) {
                    case 0:
                        flagChar = 46;
                        break;
                    case 1:
                        flagChar = 44;
                        break;
                    case 2:
                        flagChar = 15;
                        break;
                    case 3:
                        flagChar = 69;
                        break;
                    case 4:
                        flagChar = 72;
                        break;
                    case 5:
                        flagChar = 125;
                        break;
                    default:
                        flagChar = 32;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ flagChar));
                index++;
            } while (index < chars.length);
            messagesCollection[count++] = new String(chars).intern();
            start += chunkLength;
            if (start < messageLen) {
                chunkLength = messageStream.charAt(start);
                continue;
            }
            if (lastStream) {
                break;
            }
            messageStream = "";
            messageLen = "".length();
            chunkLength = '\u0013';
            start = -1;
            key = 17;
            lastStream = true;
        }
        messages = messagesCollection;
    }
}
