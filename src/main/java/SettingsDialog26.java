import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;
import javax.swing.SwingConstants;

public class SettingsDialog26 extends JDialog {
	MainFrame3 owner;
	String name;
	Hashtable settings;
	ModelDescriptor catalog;
	Vector entries;

	String mode;
	String selectedEntry;
	boolean loading = true;

	public boolean accepted = false;

	int dialogWidth = 800;
	int dialogHeight = 240;

	ButtonGroup modeGroup = new ButtonGroup();
	JRadioButton presetRadio = new JRadioButton();
	JRadioButton customRadio = new JRadioButton();
	Action modeAction = new ModeAction(this);

	JComboBox presetCombo = new JComboBox();

	JLabel hintLabel = new JLabel(STRINGS[24]);

	JComboBox[] fieldCombos = new JComboBox[4];
	JLabel[] fieldLabels = new JLabel[4];

	Action browseAction = new BrowseAction(this);

	JButton browseButton = new JButton(browseAction);

	Hashtable extraSettings;
	Action okAction = new OkAction27(this);

	JButton okButton = new JButton(okAction);

	Action cancelAction = new CancelAction35(this);

	JButton cancelButton = new JButton(cancelAction);

	private static final String[] STRINGS;

	static {
		// Decodes the packed string table: each entry is prefixed by its length and XOR-masked
		String[] table = new String[33];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int partLength = '\n';
		int mask = 1;
		int index = -1;
		boolean secondBlock = false;
		while (dataLength > 0) {
			index++;
			char[] chars = data.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 103;
					break;
				case 4:
					key = 91;
					break;
				case 5:
					key = 74;
					break;
				default:
					key = 87;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (mask ^ key));
				pos++;
			} while (pos < chars.length);
			table[count++] = new String(chars).intern();
			if ((index += partLength) < dataLength) {
				partLength = data.charAt(index);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			partLength = '\u0005';
			index = -1;
			mask = 14;
			secondBlock = true;
		}
		STRINGS = table;
	}

	public SettingsDialog26(MainFrame3 owner, String name) {
		super(owner, true);
		super.setResizable(false);
		this.setSize(this.dialogWidth, this.dialogHeight);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}

		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}

		super.setLocation(SettingsUtil.centerLocation(this, owner));
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.owner = owner;
		this.name = name;

		try {
			buildLayout();
		} catch (Exception err) {
			err.printStackTrace();
		}

	}

	private void buildLayout() {
		this.setLayout(new BorderLayout());
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle(STRINGS[8] + AppConfig.recorder.getLabel(this.name));

		JPanel c = new JPanel();
		c.setLayout(null);
		c.setPreferredSize(new Dimension(440, 200));

		int ypos = 5;
		int xpos = 10;
		int width = 200;
		int height = 20;

		this.presetRadio.setBorder(null);
		this.presetRadio.setOpaque(false);
		this.presetRadio.setFont(Theme.defaultFont);
		this.presetRadio.addActionListener(this.modeAction);
		this.presetRadio.setBounds(xpos, ypos, width, height);
		this.presetRadio.setName(STRINGS[29]);
		this.presetRadio.setText(STRINGS[17]);
		this.modeGroup.add(this.presetRadio);
		c.add(this.presetRadio, null);

		this.browseButton.setBounds(xpos + width + 5, ypos, height, height);
		this.browseButton.setDefaultCapable(false);
		this.browseButton.setMargin(new Insets(2, 2, 2, 2));
		this.browseButton.setText(STRINGS[22]);
		c.add(this.browseButton, null);

		ypos += height;
		this.customRadio.setBorder(null);
		this.customRadio.setOpaque(false);
		this.customRadio.setFont(Theme.defaultFont);
		this.customRadio.addActionListener(this.modeAction);
		this.customRadio.setBounds(xpos, ypos, width, height);
		this.customRadio.setName(STRINGS[7]);
		this.customRadio.setText(STRINGS[12]);
		this.modeGroup.add(this.customRadio);
		c.add(this.customRadio, null);

		this.presetCombo.setBounds(xpos + width + 5, ypos, width, height);
		this.presetCombo.setBorder(null);
		this.presetCombo.setOpaque(false);
		this.presetCombo.setFont(Theme.defaultFont);
		this.presetCombo.addActionListener(new PresetComboListener(this));
		c.add(this.presetCombo, null);

		ypos += height * 3 / 2;
		this.hintLabel.setBounds(xpos + 10, ypos, 60, height);
		this.hintLabel.setBorder(null);
		this.hintLabel.setOpaque(false);
		this.hintLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.hintLabel.setFont(Theme.captionFont);
		c.add(this.hintLabel, null);

		ypos += height;

		for (int panel = 0; panel < this.fieldLabels.length; ++panel) {
			this.fieldCombos[panel] = new JComboBox();
			this.fieldCombos[panel].setBounds(xpos + width + 20 + 5, ypos + 1,
					width - 20, height - 2);
			this.fieldCombos[panel].setBorder(null);
			this.fieldCombos[panel].setOpaque(false);
			this.fieldCombos[panel].setFont(Theme.defaultFont);
			c.add(this.fieldCombos[panel], null);
			this.fieldLabels[panel] = new JLabel();
			this.fieldLabels[panel].setBounds(this.fieldCombos[panel].getX() - 100 - 4, ypos + 1, 100, height - 2);
			this.fieldLabels[panel].setBorder(null);
			this.fieldLabels[panel].setOpaque(false);
			this.fieldLabels[panel].setHorizontalAlignment(SwingConstants.RIGHT);
			this.fieldLabels[panel].setFont(Theme.defaultFont);
			c.add(this.fieldLabels[panel], null);
			ypos += height;
		}

		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(600, 40));
		panel1.setLayout(new FlowLayout(2));
		this.cancelButton.setFont(Theme.defaultFont);
		this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
		this.cancelButton.setDefaultCapable(true);
		this.cancelButton.setText(STRINGS[2]);
		this.okButton.setFont(Theme.defaultFont);
		this.okButton.setMargin(new Insets(2, 2, 2, 2));
		this.okButton.setDefaultCapable(true);
		this.okButton.setText(STRINGS[15]);
		panel1.add(this.okButton);
		panel1.add(this.cancelButton);
		this.add(c, STRINGS[10]);
		this.add(panel1, STRINGS[31]);
		this.pack();
		this.loading = false;
	}

	public void loadSettings(Hashtable settings) {
		this.loading = true;
		this.settings = settings;
		this.catalog = AppConfig.recorder.getEntry(this.name);
		this.entries = this.catalog.buildNameList(true, true);
		this.okButton.setEnabled(false);
		this.mode = SettingsUtil.getValue(settings, STRINGS[11], STRINGS[32]);
		this.selectedEntry = SettingsUtil.getValue(settings, STRINGS[9], SettingsUtil.getValue(settings, STRINGS[3], (String) null));
		this.presetCombo.removeAllItems();
		if (this.entries != null) {
			this.customRadio.setEnabled(true);

			for (int calcs = 0; calcs < this.entries.size(); ++calcs) {
				this.presetCombo.addItem((String) this.entries.get(calcs));
			}
		} else {
			this.customRadio.setEnabled(false);
			if (this.mode.equals(STRINGS[32])) {
				this.mode = STRINGS[7];
			}

			this.selectedEntry = null;
		}

		if (this.mode.equals(STRINGS[7])) {
			this.presetRadio.setSelected(true);
			this.customRadio.setSelected(false);
		} else if (this.mode.equals(STRINGS[32])) {
			this.presetRadio.setSelected(false);
			this.customRadio.setSelected(true);
		} else {
			this.presetRadio.setSelected(true);
			this.customRadio.setSelected(false);
		}

		this.extraSettings = SettingsUtil.getValue(settings, STRINGS[1], (Hashtable) null);
		this.updateVisibility();
		this.updateSelection();
		this.loading = false;
	}

	private void updateVisibility() {
		this.okButton.setEnabled(false);
		if (this.customRadio.isSelected()) {
			this.presetCombo.setVisible(true);
			this.browseButton.setVisible(false);
		} else if (this.presetRadio.isSelected()) {
			this.presetCombo.setVisible(false);
			this.browseButton.setVisible(true);
		} else {
			this.presetCombo.setVisible(false);
			this.browseButton.setVisible(false);
		}

	}

	private void updateSelection() {
		if (this.customRadio.isSelected()) {
			try {
				int ex = this.entries.indexOf(this.selectedEntry);
				if (ex < 0) {
					ex = 0;
				}

				this.presetCombo.setSelectedIndex(ex);
				this.presetCombo.setToolTipText(this.selectedEntry);
			} catch (Exception err) {
				this.presetCombo.setSelectedIndex(0);
			}
		}

		this.updateFieldCombos();
	}

	public Hashtable collectSettings() {
		if (this.settings == null) {
			this.settings = new Hashtable();
		}

		if (this.customRadio.isSelected()) {
			this.mode = STRINGS[20];
		} else if (this.presetRadio.isSelected()) {
			this.mode = STRINGS[7];
		}

		this.settings.put(STRINGS[26], this.mode);
		if (this.mode.equals(STRINGS[32])) {
			int indices = this.presetCombo.getSelectedIndex();
			this.settings.put(STRINGS[5], (String) this.entries.get(indices));
			Hashtable asset = new Hashtable();
			Double minValue1 = SettingsUtil.getValue(this.settings, STRINGS[6], (Double) null);
			Double maxValue = SettingsUtil.getValue(this.settings, STRINGS[28], (Double) null);
			double parameters = Double.MAX_VALUE;
			double e = -Double.MAX_VALUE;
			boolean hasRange;
			if (minValue1 != null && maxValue != null) {
				hasRange = true;
			} else {
				hasRange = false;
				minValue1 = Double.valueOf(parameters);
				maxValue = Double.valueOf(e);
			}

			for (int i = 0; i < this.fieldCombos.length; ++i) {
				if (this.fieldCombos[i].isVisible()) {
					String fieldName = (String) this.fieldCombos[i].getSelectedItem();
					String name = this.fieldCombos[i].getName();
					String id = this.findMatchingValue(name, fieldName);
					asset.put(name, id);
					if (!hasRange) {
						Hashtable meta = AppConfig.deviceList.getData(id);
						double min = SettingsUtil.getValue(meta, STRINGS[25], Double.valueOf(Double.MAX_VALUE));
						double max = SettingsUtil.getValue(meta, STRINGS[4], Double.valueOf(-Double.MAX_VALUE));
						String unit = SettingsUtil.getValue(meta, STRINGS[0], STRINGS[18]);
						if (!unit.equals(STRINGS[13])) {
							min = MathUtil.convertUnits(min);
							max = MathUtil.convertUnits(max);
						}

						minValue1 = Double.valueOf(Math.min(minValue1.doubleValue(), min));
						maxValue = Double.valueOf(Math.max(maxValue.doubleValue(), max));
					}
				}
			}

			if (!hasRange) {
				this.settings.put(STRINGS[25], minValue1);
				this.settings.put(STRINGS[4], maxValue);
				this.settings.put(STRINGS[16], Double.valueOf(1.0D));
				this.settings.put(STRINGS[14], STRINGS[13]);
			}

			this.settings.put(STRINGS[27], asset);
			return this.settings;
		}

		if (this.mode.equals(STRINGS[7])) {
			if (this.extraSettings != null) {
				this.settings.put(STRINGS[9], STRINGS[19]);
			}

			this.settings.put(STRINGS[30], this.extraSettings);
		}

		return this.settings;
	}

	private String findMatchingValue(String fieldName, String selectedName) {
		Vector names = AppConfig.deviceList.getNames(fieldName);
		if (names != null) {
			for (int i = 0; i < names.size(); ++i) {
				String name = (String) names.get(i);
				if (AppConfig.deviceList.getDisplayName(name).equals(selectedName)) {
					return name;
				}
			}
		}

		return null;
	}

	private void showEditor() {
		SeriesSettingsDialog2 dialog = new SeriesSettingsDialog2(this.owner, this.name);

		Double minWeight;
		Double maxWeight;
		try {
			minWeight = AppConfig.listener.getMinimum();
			maxWeight = AppConfig.listener.getMaximum();
		} catch (Exception err) {
			minWeight = Double.valueOf(0.0D);
			maxWeight = Double.valueOf(30000.0D);
		}

		dialog.loadData(this.name, this.extraSettings, minWeight, maxWeight);
		dialog.setVisible(true);
		if (dialog.confirmed) {
			this.extraSettings = dialog.getSettings();
			if (this.extraSettings != null) {
				this.accepted = true;
				this.dispose();
			}
		}

	}

	private void refreshState() {
		if (!this.loading) {
			this.updateVisibility();
			this.updateSelection();
		}
	}

	void updateFieldCombos() {
		this.okButton.setEnabled(false);
		this.hintLabel.setVisible(false);

		for (int z = 0; z < this.fieldLabels.length; ++z) {
			this.fieldLabels[z].setVisible(false);
			this.fieldCombos[z].setVisible(false);
			this.fieldCombos[z].setName("");
			this.fieldCombos[z].removeAllItems();
		}

		if (!this.customRadio.isSelected()) {
			return;
		}

		String e = (String) this.presetCombo.getSelectedItem();
		String modelValue = this.catalog.findValue(e);
		if (modelValue != null) {
			Hashtable existing = SettingsUtil.getValue(this.settings, STRINGS[23], (Hashtable) null);
			Vector names = SettingsStore2.parseList(modelValue);
			if (names != null) {
				this.hintLabel.setVisible(true);
				boolean allValid = true;

				for (int i = 0; i < names.size(); ++i) {
					String fieldMessage = AppConfig.recorder.lookupName((String) names.get(i));
					String fieldValue = SettingsUtil.getValue(existing, fieldMessage, (String) null);
					this.fieldLabels[i].setVisible(true);
					this.fieldLabels[i].setText(AppConfig.recorder.getLabel(fieldMessage));
					Vector values = AppConfig.deviceList.getNames(fieldMessage);
					this.fieldCombos[i].setVisible(true);
					if (values == null) {
						this.fieldCombos[i].addItem(STRINGS[21]);
						allValid = false;
					} else {
						int selectedIndex = 0;

						for (int j = 0; j < values.size(); ++j) {
							String fileName = (String) values.get(j);
							this.fieldCombos[i].setName(fieldMessage);
							this.fieldCombos[i].addItem(AppConfig.deviceList.getDisplayName(fileName));
							if (fileName.equals(fieldValue)) {
								selectedIndex = j;
							}
						}

						this.fieldCombos[i].setSelectedIndex(selectedIndex);
					}
				}

				this.okButton.setEnabled(allValid);
				return;
			}

			this.okButton.setEnabled(true);
		}
	}

	void onModeChanged(ActionEvent e) {
		if (!this.loading) {
			this.updateFieldCombos();
		}
	}

	static void refreshStateOf(SettingsDialog26 instance) {
		instance.refreshState();
	}

	static void showEditorOf(SettingsDialog26 instance) {
		instance.showEditor();
	}

}
