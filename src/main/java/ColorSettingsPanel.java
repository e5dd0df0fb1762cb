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

public class ColorSettingsPanel extends JPanel implements FocusListener {
	ChartDialog fdModel;
	boolean updating = true;

	int step = 1;
	JButton ringButton = new JButton();
	JButton iconButton = new JButton();
	JButton spareButton = new JButton();
	JButton hiddenButton = new JButton();
	Action enableAction = new ToggleEnableAction(this);
	JCheckBox enableCheckBox = new JCheckBox(enableAction);
	Action pickColorAction = new PickColorAction(this);
	JButton colorButton = new JButton(pickColorAction);
	Action toggleAction = new ToggleShadowAction(this);
	JCheckBox toggleCheckBox = new JCheckBox(toggleAction);
	Action pickShadowAction = new PickShadowAction(this);
	JButton shadowColorButton = new JButton(pickShadowAction);
	Action outlineAction = new OutlineAction(this);
	JCheckBox outlineCheckBox = new JCheckBox(outlineAction);
	Action pickOutlineAction = new PickOutlineAction(this);
	JButton outlineColorButton = new JButton(pickOutlineAction);
	JTextField valueField;
	Action upRepeatAction = new UpRepeatAction(this);
	Timer upRepeatTimer;
	JButton upButton = new JButton(upRepeatAction);
	Action downRepeatAction = new DownRepeatAction(this);
	Timer downRepeatTimer;
	JButton downButton = new JButton(downRepeatAction);

	public ColorSettingsPanel(ChartDialog fdModel) {
		this.fdModel = fdModel;
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
		this.setLayout(flowLayout1);
		this.setUI(new GradientPanelUI(160));
		this.setBackground(Theme.background);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(1);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		JLabel foreColorLabel = new JLabel(strings[7]);
		foreColorLabel.setFont(Theme.labelFont);
		this.add(foreColorLabel);
		enableCheckBox.setText(strings[2]);
		enableCheckBox.setOpaque(false);
		this.add(enableCheckBox);
		colorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		colorButton.setFocusable(false);
		colorButton.setContentAreaFilled(false);
		colorButton.setOpaque(true);
		colorButton.setText(strings[10]);
		colorButton.setToolTipText(strings[4]);
		this.add(colorButton);
		ringButton.setBorder(null);
		ringButton.setIcon(Icons.blank);
		ringButton.setFocusable(false);
		ringButton.setContentAreaFilled(false);
		this.add(ringButton);
		toggleCheckBox.setText(strings[12]);
		toggleCheckBox.setOpaque(false);
		this.add(toggleCheckBox);
		shadowColorButton
				.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		shadowColorButton.setFocusable(false);
		shadowColorButton.setContentAreaFilled(false);
		shadowColorButton.setOpaque(true);
		shadowColorButton.setText(strings[14]);
		shadowColorButton.setToolTipText(strings[1]);
		this.add(shadowColorButton);
		outlineCheckBox.setText(strings[17]);
		outlineCheckBox.setOpaque(false);
		this.add(outlineCheckBox);
		outlineColorButton
				.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		outlineColorButton.setFocusable(false);
		outlineColorButton.setContentAreaFilled(false);
		outlineColorButton.setOpaque(true);
		outlineColorButton.setText(strings[14]);
		outlineColorButton.setToolTipText(strings[1]);
		this.add(outlineColorButton);
		iconButton.setBorder(null);
		iconButton.setIcon(Icons.blank);
		iconButton.setFocusable(false);
		iconButton.setContentAreaFilled(false);
		this.add(iconButton);
		this.add(new JLabel(strings[3]));
		valueField = new JTextField();
		valueField.addFocusListener(this);
		TextKeyListener texListener = new TextKeyListener(this);
		valueField.addKeyListener(texListener);
		valueField.setPreferredSize(new Dimension(60, 20));
		this.add(valueField);
		upButton.setBorder(null);
		upButton.setIcon(Icons.upRepeatIcon);
		upButton.setRolloverIcon(Icons.upRepeatRolloverIcon);
		upButton.setPressedIcon(Icons.upRepeatPressedIcon);
		upButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		upButton.setToolTipText(strings[5]);
		upButton.setFocusable(false);
		upButton.setContentAreaFilled(false);
		upRepeatTimer = new Timer(100, upRepeatAction);
		upRepeatTimer.setInitialDelay(100);
		UpMouseListener upListener = new UpMouseListener(this);
		upButton.addMouseListener(upListener);
		downButton.setBorder(null);
		downButton.setIcon(Icons.downRepeatIcon);
		downButton.setRolloverIcon(Icons.downRepeatRolloverIcon);
		downButton.setPressedIcon(Icons.downRepeatPressedIcon);
		downButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		downButton.setToolTipText(strings[15]);
		downButton.setFocusable(false);
		downButton.setContentAreaFilled(false);
		downRepeatTimer = new Timer(100, downRepeatAction);
		downRepeatTimer.setInitialDelay(100);
		ButtonPressMouseListener downListener = new ButtonPressMouseListener(
				this);
		downButton.addMouseListener(downListener);
		this.add(upButton, null);
		this.add(downButton, null);
	}

	public void refresh() {
		updating = true;
		enableCheckBox.setSelected(AppConfig.deviceList.recorderSettings.enabled);
		colorButton.setBackground(AppConfig.deviceList.recorderSettings.ringColor());
		toggleCheckBox.setSelected(AppConfig.deviceList.recorderSettings.shadowEnabled);
		shadowColorButton.setBackground(AppConfig.deviceList.recorderSettings.shadowColor());
		toggleCheckBox.setEnabled(AppConfig.deviceList.recorderSettings.enabled);
		outlineCheckBox.setSelected(AppConfig.deviceList.recorderSettings.outlineEnabled);
		outlineColorButton.setBackground(AppConfig.deviceList.recorderSettings.outlineColor());
		outlineCheckBox.setEnabled(AppConfig.deviceList.recorderSettings.enabled);
		valueField.setText(SettingsUtil.format(AppConfig.deviceList.recorderSettings.amount, 4));
		updating = false;
	}

	public void toggleEnable() {
		if (updating)
			return;
		AppConfig.deviceList.recorderSettings.enabled = !AppConfig.deviceList.recorderSettings.enabled;
		refresh();
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void pickColor() {
		if (updating)
			return;
		Color theColor = AppConfig.deviceList.recorderSettings.ringColor();
		ColorPickerDialog dlg = new ColorPickerDialog(fdModel);
		dlg.setTitle(strings[6]);
		dlg.setSelectedColor(theColor);
		dlg.setVisible(true);
		AppConfig.deviceList.recorderSettings.ringIndex = SwingColors.nearestPaletteIndex(dlg
				.getSelectedColor());
		colorButton.setBackground(AppConfig.deviceList.recorderSettings.ringColor());
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void toggleShadow() {
		if (updating)
			return;
		AppConfig.deviceList.recorderSettings.shadowEnabled = !AppConfig.deviceList.recorderSettings.shadowEnabled;
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void pickShadowColor() {
		if (updating)
			return;
		Color theColor = AppConfig.deviceList.recorderSettings.shadowColor();
		ColorPickerDialog dlg = new ColorPickerDialog(fdModel);
		dlg.setTitle(strings[8]);
		dlg.setSelectedColor(theColor);
		dlg.setVisible(true);
		AppConfig.deviceList.recorderSettings.shadowIndex = SwingColors.nearestPaletteIndex(dlg
				.getSelectedColor());
		shadowColorButton.setBackground(AppConfig.deviceList.recorderSettings.shadowColor());
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void toggleOutline() {
		if (updating)
			return;
		AppConfig.deviceList.recorderSettings.outlineEnabled = !AppConfig.deviceList.recorderSettings.outlineEnabled;
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void pickOutlineColor() {
		if (updating)
			return;
		Color theColor = AppConfig.deviceList.recorderSettings.outlineColor();
		ColorPickerDialog dlg = new ColorPickerDialog(fdModel);
		dlg.setTitle(strings[0]);
		dlg.setSelectedColor(theColor);
		dlg.setVisible(true);
		AppConfig.deviceList.recorderSettings.outlineIndex = SwingColors.nearestPaletteIndex(dlg
				.getSelectedColor());
		outlineColorButton.setBackground(AppConfig.deviceList.recorderSettings.outlineColor());
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void applyTextValue() {
		String s = valueField.getText();
		if (!SettingsUtil.isNumber(s))
			return;
		double x = SettingsUtil.parseNumber(s);
		if (x < 0)
			x = -x;
		if (x < 0)
			x = 0;
		s = SettingsUtil.format(x, 4);
		if (x > 0.000 && x < 0.001) {
			s = String.format(strings[11], x);
		}
		valueField.setText(s);
		AppConfig.deviceList.recorderSettings.amount = x;
		fdModel.repaint();
		AppConfig.modified = true;
	}

	public void adjustValue(String action) {
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		if (action == null) return; // a step without its hidden name steps neither way
		Double x = AppConfig.deviceList.recorderSettings.amount;
		double step = PathGeometry.pickTickInterval(x.doubleValue(), 10);
		if (x.doubleValue() == 0.0)
			step = 0.1;
		change: {
			if (action.equals(strings[16])) {
				x += step;
				if (settingsList != null)
					break change;
			}
			if (action.equals(strings[13])) {
				x -= step;
			}
		}
		if (x < 0.0)
			x = 0.0;
		String s = SettingsUtil.format(x.doubleValue(), 4);
		if (x > 0.000 && x < 0.001) {
			s = String.format(strings[9], x);
		}
		valueField.setText(s);
		AppConfig.deviceList.recorderSettings.amount = x;
		fdModel.repaint();
		AppConfig.modified = true;
	}

	@Override
	public void focusGained(FocusEvent e) {
		JTextField c = (JTextField) e.getSource();
		try {
			c.selectAll();
		} catch (Exception ex) {
			return;
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	static void stepUp(ColorSettingsPanel panel) {
		panel.adjustValue(strings[16]);
	}

	static void stepDown(ColorSettingsPanel panel) {
		panel.adjustValue(strings[13]);
	}

	private static final String[] strings;
	// Decodes the packed UI string table at class load.
	static {
		String[] rawItems = new String[18];
		int ri = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0015';
		int pos = -1;
		int seed = 69;
		boolean lastPart = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength)
					.toCharArray();
			int k = 0;
			do {
				int key;
				switch (k % 7) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 38;
					break;
				case 4:
					key = 64;
					break;
				case 5:
					key = 113;
					break;
				default:
					key = 18;
				}
				chars[k] = (char) (chars[k] ^ (seed ^ key));
				k++;
			} while (k < chars.length);
			rawItems[ri++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0002';
			pos = -1;
			seed = 91;
			lastPart = true;
		}
		strings = rawItems;
	}
}
