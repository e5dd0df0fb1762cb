import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class ChannelSettingsPanel extends JPanel implements FocusListener {
	MainDialog owner;
	PlotSettings settings;
	// true while the controls are being filled from the settings
	boolean updating = true;
	int stepCount = 1;

	JButton primaryIconButton = new JButton();
	JButton offsetIconButton = new JButton();
	JButton spareButton = new JButton();
	JButton spareButton2 = new JButton();
	Action visibleAction = new EnableAction2(this);
	JCheckBox visibleCheckBox = new JCheckBox(visibleAction);
	Action primaryColorAction = new Color1Action(this);
	JButton primaryColorButton = new JButton(primaryColorAction);
	Action enabledAction = new Toggle2Action(this);
	JCheckBox enabledCheckBox = new JCheckBox(enabledAction);
	Action secondaryColorAction = new Color2Action(this);
	JButton secondaryColorButton = new JButton(secondaryColorAction);
	Action lockedAction = new Toggle3Action(this);
	JCheckBox lockedCheckBox = new JCheckBox(lockedAction);
	Action offsetColorAction = new StepAction(this);
	JButton offsetColorButton = new JButton(offsetColorAction);
	JTextField smoothingField;
	Action upAction = new RunCommandAction(this);
	Timer upTimer;
	JButton upButton = new JButton(upAction);
	Action downAction = new RunScriptAction(this);
	Timer downTimer;
	JButton downButton = new JButton(downAction);

	public ChannelSettingsPanel(MainDialog owner) {
		this.owner = owner;
		try {
			initComponents();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
		setLayout(flowLayout1);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(1);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		String[] s = labels;
		JLabel jLabel1 = new JLabel(s[7]);
		jLabel1.setFont(Theme.labelFont);
		add(jLabel1);
		visibleCheckBox.setText(s[4]);
		visibleCheckBox.setOpaque(false);
		add(visibleCheckBox);
		primaryColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		primaryColorButton.setFocusable(false);
		primaryColorButton.setContentAreaFilled(false);
		primaryColorButton.setOpaque(true);
		primaryColorButton.setText(s[16]);
		primaryColorButton.setToolTipText(s[8]);
		add(primaryColorButton);
		primaryIconButton.setBorder(null);
		primaryIconButton.setIcon(Icons.colorIcon);
		primaryIconButton.setFocusable(false);
		primaryIconButton.setContentAreaFilled(false);
		add(primaryIconButton);
		enabledCheckBox.setText(s[2]);
		enabledCheckBox.setOpaque(false);
		add(enabledCheckBox);
		secondaryColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		secondaryColorButton.setFocusable(false);
		secondaryColorButton.setContentAreaFilled(false);
		secondaryColorButton.setOpaque(true);
		secondaryColorButton.setText(s[6]);
		secondaryColorButton.setToolTipText(s[13]);
		add(secondaryColorButton);
		lockedCheckBox.setText(s[11]);
		lockedCheckBox.setOpaque(false);
		add(lockedCheckBox);
		offsetColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		offsetColorButton.setFocusable(false);
		offsetColorButton.setContentAreaFilled(false);
		offsetColorButton.setOpaque(true);
		offsetColorButton.setText(s[6]);
		offsetColorButton.setToolTipText(s[13]);
		add(offsetColorButton);
		offsetIconButton.setBorder(null);
		offsetIconButton.setIcon(Icons.colorIcon);
		offsetIconButton.setFocusable(false);
		offsetIconButton.setContentAreaFilled(false);
		add(offsetIconButton);
		add(new JLabel(s[9]));
		smoothingField = new JTextField();
		smoothingField.addFocusListener(this);
		smoothingField.addKeyListener(new InputValidationKeyListener(this));
		smoothingField.setPreferredSize(new Dimension(60, 20));
		add(smoothingField);
		upButton.setBorder(null);
		upButton.setIcon(Icons.upIcon);
		upButton.setRolloverIcon(Icons.upRolloverIcon);
		upButton.setPressedIcon(Icons.upPressedIcon);
		upButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		upButton.setToolTipText(s[10]);
		upButton.setFocusable(false);
		upButton.setContentAreaFilled(false);
		upTimer = new Timer(100, upAction);
		upTimer.setInitialDelay(100);
		upButton.addMouseListener(new UpRepeatMouseListener(this));
		downButton.setBorder(null);
		downButton.setIcon(Icons.downIcon);
		downButton.setRolloverIcon(Icons.downRolloverIcon);
		downButton.setPressedIcon(Icons.downPressedIcon);
		downButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		downButton.setToolTipText(s[1]);
		downButton.setFocusable(false);
		downButton.setContentAreaFilled(false);
		downTimer = new Timer(100, downAction);
		downTimer.setInitialDelay(100);
		downButton.addMouseListener(new DownRepeatMouseListener(this));
		add(upButton, null);
		add(downButton, null);
	}

	public void setSettings(PlotSettings settings) {
		updating = true;
		this.settings = settings;
		visibleCheckBox.setSelected(settings.visible);
		primaryColorButton.setBackground(SwingColors.palette[settings.primaryColorIndex]);
		enabledCheckBox.setSelected(settings.enabled);
		secondaryColorButton.setBackground(SwingColors.palette[settings.secondaryColorIndex]);
		enabledCheckBox.setEnabled(settings.visible);
		lockedCheckBox.setSelected(settings.locked);
		offsetColorButton.setBackground(SwingColors.palette[settings.offset]);
		lockedCheckBox.setEnabled(settings.visible);
		smoothingField.setText(SettingsUtil.format(settings.smoothing, 4));
		updating = false;
	}

	public void makeVisible() {
		if(updating) return;
		SwingUtil.beginUpdate(owner.getRootPane());
		settings.visible = true;
		setSettings(settings);
		updateAfterChange();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void choosePrimaryColor() {
		if(updating) return;
		SwingUtil.beginUpdate(owner.getRootPane());
		Color newColor1 = SwingColors.palette[settings.primaryColorIndex];
		ColorPickerDialog newColorChooser = new ColorPickerDialog(owner);
		newColorChooser.setTitle(labels[5]);
		newColorChooser.setSelectedColor(newColor1);
		newColorChooser.setVisible(true);
		newColor1 = newColorChooser.getSelectedColor();
		settings.primaryColorIndex = SwingColors.nearestPaletteIndex(newColor1);
		primaryColorButton.setBackground(SwingColors.palette[settings.primaryColorIndex]);
		updateAfterChange();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void toggleEnabled() {
		if(updating) return;
		settings.enabled = !settings.enabled;
		updateAfterChange();
		AppConfig.modified = true;
	}

	public void chooseSecondaryColor() {
		if(updating) return;
		SwingUtil.beginUpdate(owner.getRootPane());
		Color newColor2 = SwingColors.palette[settings.secondaryColorIndex];
		ColorPickerDialog newColorChooser2 = new ColorPickerDialog(owner);
		newColorChooser2.setTitle(labels[17]);
		newColorChooser2.setSelectedColor(newColor2);
		newColorChooser2.setVisible(true);
		newColor2 = newColorChooser2.getSelectedColor();
		settings.secondaryColorIndex = SwingColors.nearestPaletteIndex(newColor2);
		secondaryColorButton.setBackground(SwingColors.palette[settings.secondaryColorIndex]);
		updateAfterChange();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void toggleLocked() {
		if(updating) return;
		SwingUtil.beginUpdate(owner.getRootPane());
		settings.locked = !settings.locked;
		updateAfterChange();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void chooseOffsetColor() {
		if(updating) return;
		SwingUtil.beginUpdate(owner.getRootPane());
		Color newColor3 = SwingColors.palette[settings.offset];
		ColorPickerDialog newColorChooser3 = new ColorPickerDialog(owner);
		newColorChooser3.setTitle(labels[3]);
		newColorChooser3.setSelectedColor(newColor3);
		newColorChooser3.setVisible(true);
		newColor3 = newColorChooser3.getSelectedColor();
		settings.offset = SwingColors.nearestPaletteIndex(newColor3);
		offsetColorButton.setBackground(SwingColors.palette[settings.offset]);
		updateAfterChange();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void applySmoothingText() {
		SwingUtil.beginUpdate(owner.getRootPane());
		String txt = smoothingField.getText();
		if(!SettingsUtil.isNumeric(txt)) return;
		double value = SettingsUtil.parseNumber(txt);
		if(value < 0) value = -value;
		if(value < 0) value = 0;
		String newS = SettingsUtil.format(value, 4);
		if(value > 0 && value < 0.001) newS = String.format(labels[14], value);
		if(value > 10000) newS = String.format(labels[14], value);
		smoothingField.setText(newS);
		settings.smoothing = value;
		owner.listPanel.setData(owner.model);
		owner.listPanel.repaint();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	public void stepSmoothing(String command) {
		SwingUtil.beginUpdate(owner.getRootPane());
		Double val = settings.smoothing;
		double unit = PathGeometry.pickTickInterval(val.doubleValue(), 10);
		if(command.equals(labels[15])) val = val + unit;
		if(command.equals(labels[12])) val = val - unit;
		if(val < 0) val = 0.0;
		String newS = SettingsUtil.format(val.doubleValue(), 4);
		if(val > 0 && val < 0.001) newS = String.format(labels[0], val);
		smoothingField.setText(newS);
		settings.smoothing = val;
		owner.listPanel.setData(owner.model);
		owner.listPanel.repaint();
		AppConfig.modified = true;
		SwingUtil.endUpdate(owner.getRootPane());
	}

	private void updateAfterChange() {
		SwingUtil.beginUpdate(owner.getRootPane());
		owner.listPanel.setData(owner.model);
		owner.listPanel.repaint();
		SwingUtil.endUpdate(owner.getRootPane());
	}

	@Override
	public void focusGained(FocusEvent e) {
		JTextField source = (JTextField)e.getSource();
		try {
			source.selectAll();
		} catch(Exception ex) {}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	private static final String[] labels;

	// Decodes the label strings from two blocks of length-prefixed, xor-masked chunks
	static {
		String[] decoded = new String[18];
		int index = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\u0005';
		int key = 69;
		boolean secondBlock = false;
		int pos = -1;
		while(dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch(i % 7) {
					case 0: mask = 6; break;
					case 1: mask = 51; break;
					case 2: mask = 74; break;
					case 3: mask = 19; break;
					case 4: mask = 111; break;
					case 5: mask = 36; break;
					default: mask = 99; break;
				}
				chars[i] = (char)(chars[i] ^ (key ^ mask));
				i++;
			} while(i < chars.length);
			decoded[index++] = new String(chars).intern();
			pos += chunkLength;
			if(pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if(secondBlock) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = '\u0004';
			pos = -1;
			key = 10;
			secondBlock = true;
		}
		labels = decoded;
	}
}
