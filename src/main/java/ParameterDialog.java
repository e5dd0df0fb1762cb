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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ParameterDialog extends JDialog {
	Vector rows;
	int buttonWidths[] = { 128, 125 };
	JPanel contentPanel;
	Hashtable defaults;
	ValueEditorPanel2[] rowEditors;
	int selectedIndex = -99;
	boolean listenerAdded = false;
	Vector smallSteps = null;
	Vector largeSteps = null;
	String currentMode;
	double lowerBound = 0;
	double lowerLimit = -80;
	double upperBound = 0;
	double upperLimit = 0;
	public boolean confirmed = false;
	Action okAction = new ValidatedOkAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelAction32(this);
	JButton cancelButton = new JButton(cancelAction);
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	private static final String[] strings;

	static {
		// Decodes the string table: length-prefixed chunks, each character XORed with a rotating key
		String[] decoded = new String[76];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0005';
		int position = -1;
		int seed = 89;
		boolean lastBlock = false;
		while (dataLength > 0) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int n = 0;
			do {
				int key;
				switch (n % 7) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 78;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 78;
					break;
				case 4:
					key = 49;
					break;
				case 5:
					key = 52;
					break;
				default:
					key = 64;
					break;
				}
				chars[n] = (char) (chars[n] ^ (seed ^ key));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\b';
			position = -1;
			seed = 68;
			lastBlock = true;
		}
		strings = decoded;
	}

	public ParameterDialog(JFrame frame, String mode) {
		super(frame, strings[17], true);
		currentMode = strings[56];
		super.setResizable(false);
		super.setModal(true);
		super.setSize(new Dimension(490, 340));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}
		super.setLocation(SettingsUtil.centeredLocation(this, frame));
		initRows(mode);
		try {
			layoutComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ParameterDialog(JDialog parentDialog, String mode) {
		super(parentDialog, strings[15], true);
		currentMode = strings[22];
		super.setResizable(false);
		super.setModal(true);
		super.setSize(new Dimension(490, 340));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}
		super.setLocation(SettingsUtil.centeredLocation(this, parentDialog));
		initRows(mode);
		try {
			layoutComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void layoutComponents() throws Exception {
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		contentPanel = (JPanel) getContentPane();
		contentPanel.setLayout(null);
		firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
		firstButton.setText(strings[70]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.background);
		firstButton.setForeground(Theme.foreground);
		contentPanel.add(firstButton, null);
		secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
		secondButton.setText(strings[40]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.background);
		secondButton.setForeground(Theme.foreground);
		contentPanel.add(secondButton, null);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[2]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[63]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);
		int dialogHeight = 95 + (rows.size() + 1) * 17;
		setSize(new Dimension(274, dialogHeight));
		okButton.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));
		rowEditors = new ValueEditorPanel2[rows.size()];
	}

	@Override
	protected void processWindowEvent(WindowEvent event) {
		super.processWindowEvent(event);
		// 201 = WINDOW_CLOSING
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();
		if (event.getID() == WindowEvent.WINDOW_CLOSED)
			;
	}

	public void applyValues(Hashtable values) {
		for (int i = 0; i < rows.size(); i = i + 1) {
			if (rowEditors[i] == null) {
				rowEditors[i] = new ValueEditorPanel2(this, buttonWidths);
			}
			Hashtable row = (Hashtable) rows.get(i);
			String type = SettingsUtil.getValue(row, strings[44], "");
			String key = SettingsUtil.getValue(row, strings[28], "");
			boolean needsDefault = false;
			if (type.equals(strings[42])) {
				Double v = SettingsUtil.getValue(values, key, SettingsUtil.getValue(defaults, key, (Double) null));
				if (v != null) {
					row.put(strings[46], v);
				} else {
					needsDefault = true;
				}
			} else if (type.equals(strings[51])) {
				Integer v = SettingsUtil.getValue(values, key, SettingsUtil.getValue(defaults, key, (Integer) null));
				if (v != null) {
					row.put(strings[73], v);
				} else {
					needsDefault = true;
				}
			} else if (type.equals(strings[43])) {
				String v = SettingsUtil.getValue(values, key, SettingsUtil.getValue(defaults, key, (String) null));
				if (v != null) {
					row.put(strings[73], v);
				} else {
					needsDefault = true;
				}
			} else if (type.equals(strings[35])) {
				Boolean v = SettingsUtil.getValue(values, key,
						SettingsUtil.getValue(defaults, key, (Boolean) null));
				if (v != null) {
					row.put(strings[73], v);
				} else {
					needsDefault = true;
				}
			} else if (type.equals(strings[52])) {
				Vector v = SettingsUtil.getValue(values, key, SettingsUtil.getValue(defaults, key, (Vector) null));
				rowEditors[i].values = v;
				if (v != null) {
					row.put(strings[73], v);
				} else {
					needsDefault = true;
				}
			}
			if (needsDefault) {
				rowEditors[i].load(new Hashtable());
			} else {
				rowEditors[i].load(row);
			}
			rowEditors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			contentPanel.add(rowEditors[i], null);
			if (key.equals(strings[60])) {
				currentMode = SettingsUtil.getValue(values, key,
						SettingsUtil.getValue(defaults, key, ""));
			}
		}
		if (!listenerAdded) {
			rowEditors[selectedIndex].comboBox.addActionListener(new ParameterDialogActionRelay(this));
			listenerAdded = true;
		}
	}

	public Hashtable collectValues() {
		Hashtable result = new Hashtable();
		Hashtable row;
		for (int i = 0; i < rows.size(); i = i + 1) {
			row = (Hashtable) rows.get(i);
			rowEditors[i].save(row);
			String type = SettingsUtil.getValue(row, strings[44], "");
			String key = SettingsUtil.getValue(row, strings[28], "");
			if (!key.equals(strings[47])) {
				if (type.equals(strings[42])) {
					result.put(key, SettingsUtil.getValue(row, strings[73], (Double) null));
				} else if (type.equals(strings[51])) {
					result.put(key, SettingsUtil.getValue(row, strings[73], (Integer) null));
				} else if (type.equals(strings[43])) {
					result.put(key, SettingsUtil.getValue(row, strings[73], (String) null));
				} else if (type.equals(strings[35])) {
					result.put(key, SettingsUtil.getValue(row, strings[73], (Boolean) null));
				} else if (type.equals(strings[55])) {
					result.put(key, SettingsUtil.getValue(row, strings[73], (Vector) null));
				}
			}
		}
		return result;
	}

	private boolean checkInputs() {
		MessageDialog messageDialog = new MessageDialog(this, strings[20], 340, 110);
		try {
			Hashtable values = collectValues();
			Double lowerLimitValue = SettingsUtil.getValue(values, strings[54], (Double) null);
			String modeStr = SettingsUtil.getValue(values, strings[60], strings[64]);
			if (modeStr.equals(strings[69]) && lowerLimitValue.doubleValue() < lowerLimit) {
				String limitStr = SettingsUtil.formatValue(lowerLimit, 1);
				messageDialog.showMessage(strings[21] + limitStr + " " + modeStr);
				return false;
			}
			if (modeStr.equals(strings[48]) && lowerLimitValue.doubleValue() < lowerBound) {
				String boundStr = SettingsUtil.formatValue(lowerBound, 2);
				messageDialog.showMessage(strings[34] + boundStr + " " + modeStr);
				return false;
			}
			Double upperLimitValue = SettingsUtil.getValue(values, strings[23], (Double) null);
			if (modeStr.equals(strings[4]) && upperLimitValue.doubleValue() > upperLimit) {
				String limitStr = SettingsUtil.formatValue(upperLimit, 1);
				messageDialog.showMessage(strings[36] + limitStr + " " + modeStr);
				return false;
			}
			if (modeStr.equals(strings[48]) && lowerLimitValue.doubleValue() < lowerBound) {
				String boundStr = SettingsUtil.formatValue(upperBound, 2);
				messageDialog.showMessage(strings[13] + boundStr + " " + modeStr);
				return false;
			}
			return true;
		} catch (Exception ex) {
			messageDialog.showMessage(strings[11]);
			return false;
		}
	}

	private void initRows(String mode) {
		rows = new Vector();
		defaults = new Hashtable();
		largeSteps = new Vector();
		largeSteps.add(new Double(0.5));
		largeSteps.add(new Double(1.0));
		largeSteps.add(new Double(2.5));
		largeSteps.add(new Double(5.0));
		largeSteps.add(new Double(10.0));
		largeSteps.add(new Double(20.0));
		smallSteps = new Vector();
		smallSteps.add(new Double(0.005));
		smallSteps.add(new Double(0.01));
		smallSteps.add(new Double(0.02));
		smallSteps.add(new Double(0.025));
		smallSteps.add(new Double(0.05));
		smallSteps.add(new Double(0.1));
		smallSteps.add(new Double(0.2));
		smallSteps.add(new Double(0.25));
		smallSteps.add(new Double(0.5));
		double distance = 0.02;
		Vector stepList = smallSteps;
		int precision = 3;
		if (mode.equals(strings[45])) {
			stepList = largeSteps;
			precision = 1;
		}
		Hashtable eRow = new Hashtable();
		eRow.put(strings[28], strings[5]);
		eRow.put(strings[14], strings[65]);
		eRow.put(strings[37], strings[67]);
		eRow.put(strings[38], strings[19]);
		eRow.put(strings[57], mode);
		eRow.put(strings[27], new Integer(precision));
		rows.add(eRow);
		defaults.put(strings[54], new Double(0.0));
		Hashtable lRows = new Hashtable();
		lRows.put(strings[28], strings[41]);
		lRows.put(strings[44], strings[42]);
		lRows.put(strings[9], strings[24]);
		lRows.put(strings[29], strings[66]);
		lRows.put(strings[50], mode);
		lRows.put(strings[58], new Integer(precision));
		rows.add(lRows);
		defaults.put(strings[23], new Double(2.0));
		Hashtable dRows = new Hashtable();
		dRows.put(strings[28], strings[72]);
		dRows.put(strings[44], strings[42]);
		dRows.put(strings[9], strings[74]);
		dRows.put(strings[29], strings[0]);
		dRows.put(strings[50], mode);
		dRows.put(strings[58], new Integer(precision));
		dRows.put(strings[1], stepList);
		rows.add(dRows);
		defaults.put(strings[75], new Double(distance));
		Hashtable blankRow = new Hashtable();
		rows.add(blankRow);
		Hashtable gRow = new Hashtable();
		gRow.put(strings[28], strings[53]);
		gRow.put(strings[44], strings[3]);
		gRow.put(strings[9], strings[71]);
		gRow.put(strings[29], strings[16]);
		gRow.put(strings[68], new Boolean(true));
		rows.add(gRow);
		defaults.put(strings[33], new Boolean(false));
		Hashtable blankRow2 = new Hashtable();
		rows.add(blankRow2);
		Vector precisionList = new Vector();
		for (int i = 0; i <= 5; i = i + 1) {
			precisionList.add(new Integer(i));
		}
		Hashtable aRows = new Hashtable();
		aRows.put(strings[28], strings[10]);
		aRows.put(strings[44], strings[25]);
		aRows.put(strings[9], strings[62]);
		aRows.put(strings[29], strings[59]);
		aRows.put(strings[6], precisionList);
		rows.add(aRows);
		defaults.put(strings[18], new Integer(3));
		Vector modeList = new Vector();
		modeList.add(strings[56]);
		modeList.add(strings[31]);
		Hashtable mRows = new Hashtable();
		mRows.put(strings[28], strings[60]);
		mRows.put(strings[44], strings[39]);
		mRows.put(strings[9], strings[12]);
		mRows.put(strings[29], strings[59]);
		mRows.put(strings[6], modeList);
		rows.add(mRows);
		defaults.put(strings[60], mode);
		Hashtable blankRow3 = new Hashtable();
		rows.add(blankRow3);
		Hashtable constRow = new Hashtable();
		constRow.put(strings[28], strings[61]);
		constRow.put(strings[44], strings[35]);
		constRow.put(strings[9], strings[30]);
		constRow.put(strings[29], strings[49]);
		constRow.put(strings[32], new Boolean(true));
		rows.add(constRow);
		defaults.put(strings[8], new Boolean(true));
		if (selectedIndex == -99) {
			selectDefaultRow();
		}
		return;
	}

	private void selectDefaultRow() {
		selectedIndex = 0;
		for (int i = 0; i < rows.size(); i = i + 1) {
			Hashtable h = (Hashtable) rows.get(i);
			String fieldId = SettingsUtil.getValue(h, strings[26], "");
			if (fieldId.equals(strings[7])) {
				selectedIndex = i;
				return;
			}
		}
		return;
	}

	void onModeChanged(ActionEvent event) {
		double returnPctStep;
		int precision;
		JComboBox comboBox = (JComboBox) event.getSource();
		String newMode = (String) comboBox.getSelectedItem();
		if (newMode.equals(currentMode)) {
			return;
		}
		Hashtable values = collectValues();
		double lowerLimitValue = SettingsUtil.getValue(values, strings[54], new Double(0)).doubleValue();
		double upperLimitValue = SettingsUtil.getValue(values, strings[23], new Double(1)).doubleValue();
		double distanceValue = SettingsUtil.getValue(values, strings[75], new Double(0.1)).doubleValue();
		SettingsUtil.getValue(values, strings[18], new Integer(2)).intValue();
		if (newMode.equals(strings[31])) {
			lowerLimitValue = MathUtil.normalize(lowerLimitValue);
			upperLimitValue = MathUtil.normalize(upperLimitValue);
			distanceValue = MathUtil.normalize(distanceValue);
			precision = 0;
			for (int index = 0; index < largeSteps.size(); index = index + 1) {
				returnPctStep = ((Double) largeSteps.get(index)).doubleValue();
				if (MathUtil.isClose(distanceValue, returnPctStep, 0.25)) {
					distanceValue = returnPctStep;
					break;
				}
			}
		} else {
			distanceValue = Math
					.abs(MathUtil.round(lowerLimitValue) - MathUtil.round(lowerLimitValue + distanceValue));
			lowerLimitValue = MathUtil.round(lowerLimitValue);
			upperLimitValue = MathUtil.round(upperLimitValue);
			if (lowerLimitValue < 0) {
				lowerLimitValue = 0;
			}
			if (upperLimitValue > 1) {
				upperLimitValue = 1;
			}
			precision = 1;
			for (int index = 0; index < smallSteps.size(); index = index + 1) {
				returnPctStep = ((Double) smallSteps.get(index)).doubleValue();
				if (returnPctStep >= distanceValue) {
					distanceValue = returnPctStep;
					break;
				}
			}
		}
		values.put(strings[54], new Double(lowerLimitValue));
		values.put(strings[23], new Double(upperLimitValue));
		values.put(strings[75], new Double(distanceValue));
		values.put(strings[60], newMode);
		values.put(strings[18], new Integer(precision));
		currentMode = newMode;
		initRows(newMode);
		applyValues(values);
		repaint();
	}

	static boolean isValid(ParameterDialog dialog) {
		return dialog.checkInputs();
	}
}
