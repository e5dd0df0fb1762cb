import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class PropertiesDialog extends JDialog {

	TableDialog owner;
	boolean readOnly = false;
	int width = 420;
	int height = 390;
	Vector rows;
	Hashtable defaults;
	int[] columnWidths = {128, 125};

	JPanel contentPanel;

	ValueEditorPanel2[] rowEditors;
	String checkedName = null;

	public boolean accepted = false;
	public boolean cancelled = false;

	Action okAction = new OkAction26(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelAction34(this);
	JButton cancelButton = new JButton(cancelAction);
	Action applyAction = new ApplyAction11(this);
	public JButton applyButton = new JButton(applyAction);

	JButton nameHeader = new JButton();
	JButton valueHeader = new JButton();

	public PropertiesDialog(TableDialog owner, boolean ro) {
		super(owner, strings[11], true);
		this.owner = owner;
		readOnly = ro;

		super.setResizable(false);
		setSize(new Dimension(width, height));

		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameDim = this.getSize();
		if (frameDim.height > screenDim.height) frameDim.height = screenDim.height;
		if (frameDim.width > screenDim.width) frameDim.width = screenDim.width;
		super.setLocation(SettingsUtil.centerOn(this, owner));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		try {
			layoutComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void layoutComponents() throws Exception {
		String[] strings = PropertiesDialog.strings;
		buildRows();
		contentPanel = (JPanel)this.getContentPane();
		contentPanel.setLayout(null);

		nameHeader.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
		nameHeader.setText(strings[5]);
		nameHeader.setFocusable(false);
		nameHeader.setDefaultCapable(false);
		nameHeader.setContentAreaFilled(false);
		nameHeader.setOpaque(true);
		nameHeader.setBorder(BorderFactory.createRaisedBevelBorder());
		nameHeader.setBackground(Theme.background);
		nameHeader.setForeground(Theme.foreground);
		this.contentPanel.add(nameHeader, null);

		valueHeader.setBounds(new Rectangle(nameHeader.getX() + nameHeader.getWidth(), 8, columnWidths[1] - 1, 18));
		valueHeader.setText(strings[24]);
		valueHeader.setFocusable(false);
		valueHeader.setDefaultCapable(false);
		valueHeader.setContentAreaFilled(false);
		valueHeader.setOpaque(true);
		valueHeader.setBorder(BorderFactory.createRaisedBevelBorder());
		valueHeader.setBackground(Theme.background);
		valueHeader.setForeground(Theme.foreground);
		this.contentPanel.add(valueHeader, null);

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[14]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[70]);
		cancelButton.setDefaultCapable(false);
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setText(strings[53]);
		applyButton.setDefaultCapable(false);
		applyButton.setEnabled(!readOnly);
		this.contentPanel.add(okButton, null);
		this.contentPanel.add(cancelButton, null);
		this.contentPanel.add(applyButton, null);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
	}

	public void loadRows(Hashtable values) {
		String[] strings = PropertiesDialog.strings;
		int innerHeight = (rows.size() + 1) * 17 + 95;
		setSize(new Dimension(276 - 2, innerHeight));
		okButton.setBounds(new Rectangle(152, innerHeight - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, innerHeight - 65, 50, 21));
		applyButton.setBounds(new Rectangle(20, innerHeight - 65, 50, 21));
		rowEditors = new ValueEditorPanel2[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			Hashtable row = (Hashtable)(rows.get(i));
			String propName = SettingsUtil.getString(row, strings[72], "");
			String propType = SettingsUtil.getString(row, strings[67], "");
			if (propType.equals(strings[2])) {
				String sval = SettingsUtil.getString(defaults, propName, "");
				sval = SettingsUtil.getString(values, propName, sval);
				row.put(strings[3], sval);
				if (propName.equals(strings[72])) {
					checkedName = SettingsUtil.getString(row, strings[3], "");
				}
			}
			if (propType.equals(strings[0])) {
				Double dval = SettingsUtil.getDouble(defaults, propName, SettingsUtil.parseDouble(""));
				dval = SettingsUtil.getDouble(values, propName, dval);
				row.put(strings[3], dval);
			}
			if (propType.equals(strings[60])) {
				Integer ival = SettingsUtil.getInteger(defaults, propName, Integer.valueOf(0));
				ival = SettingsUtil.getInteger(values, propName, ival);
				row.put(strings[3], ival);
			}
			if (propType.equals(strings[31])) {
				Boolean bval = SettingsUtil.getBoolean(defaults, propName, (Boolean)null);
				bval = SettingsUtil.getBoolean(values, propName, bval);
				row.put(strings[3], bval);
			}
			if (propType.equals(strings[44])) {
				Color cval = SettingsUtil.getColor(defaults, propName, Color.black);
				cval = SettingsUtil.getColor(values, propName, cval);
				row.put(strings[3], cval);
			}

			rowEditors[i] = new ValueEditorPanel2(owner, columnWidths);
			rowEditors[i].load(row);
			rowEditors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			contentPanel.add(rowEditors[i], null);
		}
	}

	public Hashtable collectValues() {
		String[] strings = PropertiesDialog.strings;
		Hashtable values = new Hashtable();
		for (int i = 0; i < rows.size(); i++) {
			rowEditors[i].save((Hashtable)(rows.get(i)));
			Hashtable row = (Hashtable)(rows.get(i));
			String propType = SettingsUtil.getString(row, strings[67], "");
			String propName = SettingsUtil.getString(row, strings[72], "");
			if (propType.equals(strings[0])) {
				Double val = SettingsUtil.getDouble(row, strings[27], (Double)null);
				if (val != null) {
					values.put(propName, val);
				} else {
					values.remove(propName);
				}
			}
			if (propType.equals(strings[37])) {
				Integer val = SettingsUtil.getInteger(row, strings[3], (Integer)null);
				if (val != null) {
					values.put(propName, val);
				} else {
					values.remove(propName);
				}
			}

			if (propType.equals(strings[2])) {
				String val = SettingsUtil.getString(row, strings[3], (String)null);
				if (val != null) {
					values.put(propName, val);
				} else {
					values.remove(propName);
				}
			}

			if (propType.equals(strings[41])) {
				Boolean val = SettingsUtil.getBoolean(row, strings[3], (Boolean)null);
				if (val != null) {
					values.put(propName, val);
				} else {
					values.remove(propName);
				}
			}
			if (propType.equals(strings[44])) {
				Color val = SettingsUtil.getColor(row, strings[3], Color.black);
				if (val != null) {
					values.put(propName, val);
				} else {
					values.remove(propName);
				}
			}
		}
		return values;
	}

	private boolean validateInputs() {
		TableDialog owner = this.owner;
		String[] strings = PropertiesDialog.strings;
		MessageDialog msgBox = new MessageDialog(owner,strings[17], 300, 90);
		try {
			Hashtable values = collectValues();
			String paramName = SettingsUtil.getString(values, strings[72], "");
			if (paramName.equals("") == true) {
				msgBox.showMessage(strings[13]);
				return false;
			} else {
				//skip check if the name is unchanged
				if (paramName.equalsIgnoreCase(checkedName) != true && this.owner.table.containsName(paramName)) {
					msgBox.showMessage(paramName + strings[26]);
					return false;
				} else {
					Double val = SettingsUtil.getDouble(values, strings[32], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[4]);
						return false;
					}
					val = SettingsUtil.getDouble(values, strings[56], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[54]);
						return false;
					}

					val = SettingsUtil.getDouble(values, strings[35], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[50]);
						return false;
					}

					val = SettingsUtil.getDouble(values, strings[16], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[45]);
						return false;
					}

					val = SettingsUtil.getDouble(values, strings[52], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[36]);
						return false;
					}

					val = SettingsUtil.getDouble(values, strings[76], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[64]);
						return false;
					}


					val = SettingsUtil.getDouble(values, strings[25], (Double)null);
					if (val == null) {
						msgBox.showMessage(strings[73]);
						return false;
					}
				}
			}

		} catch (Exception e) {
			msgBox.showMessage(strings[23]);
			return false;
		}
		return true;
	}

	private boolean confirmAction() {
		TableDialog owner = this.owner;
		String[] strings = PropertiesDialog.strings;
		MessageDialog msgBox = new MessageDialog(owner,strings[65], 300, 90);
		msgBox.showMessageWithOptions(strings[34], true);
		return msgBox.answeredYes;
	}

	private void buildRows() {
		String[] strings = PropertiesDialog.strings;
		rows = new Vector();
		Hashtable row;
		row = new Hashtable();
		row.put(strings[38], strings[72]);
		row.put(strings[19], strings[12]);
		row.put(strings[18], strings[55]);
		row.put(strings[68], strings[49]);
		row.put(strings[66], !readOnly);
		rows.add(row);
		row = new Hashtable();
		row.put(strings[72], strings[42]);
		row.put(strings[67], strings[2]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[28]);
		rows.add(row);

		rows.add(new Hashtable()); //blank row

		row = new Hashtable();
		row.put(strings[72], strings[6]);
		row.put(strings[67], strings[21]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[7]);
		row.put(strings[57], "");
		row.put(strings[75], 3);
		row.put(strings[62], !readOnly);
		rows.add(row);
		row = new Hashtable();
		row.put(strings[72], strings[69]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[51]);
		row.put(strings[33], "");
		row.put(strings[20], 3);
		row.put(strings[62], !readOnly);
		rows.add(row);
		row = new Hashtable();
		row.put(strings[72], strings[30]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[39]);
		row.put(strings[33], "");
		row.put(strings[20], 3);
		row.put(strings[62], !readOnly);
		rows.add(row);

		rows.add(new Hashtable()); //blank row

		row = new Hashtable();
		row.put(strings[72], strings[29]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[22]);
		row.put(strings[33], strings[8]);
		row.put(strings[20], 1);
		row.put(strings[62], !readOnly);
		rows.add(row);
		row = new Hashtable();
		row.put(strings[72], strings[46]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[43]);
		row.put(strings[33], strings[71]);
		row.put(strings[20], 2);
		row.put(strings[62], !readOnly);
		rows.add(row);

		rows.add(new Hashtable());

		row = new Hashtable();
		row.put(strings[72], strings[59]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[15]);
		row.put(strings[20], 3);
		row.put(strings[62], !readOnly);
		rows.add(row);
		row = new Hashtable();
		row.put(strings[72], strings[9]);
		row.put(strings[67], strings[0]);
		row.put(strings[74], strings[10]);
		row.put(strings[61], strings[48]);
		row.put(strings[20], 3);
		row.put(strings[62], !readOnly);
		rows.add(row);

		rows.add(new Hashtable()); //blank line

		row = new Hashtable();
		row.put(strings[72], strings[1]);
		row.put(strings[67], strings[47]);
		row.put(strings[74], strings[44]);
		row.put(strings[61], strings[58]);
		rows.add(row);


		defaults = new Hashtable();
		defaults.put(strings[72], "");
		defaults.put(strings[40], "");
		defaults.put(strings[32], 0.0);
		defaults.put(strings[56], 0.5);
		defaults.put(strings[35], 0.0);
		defaults.put(strings[52], 2.65);
		defaults.put(strings[16], 40.0);
		defaults.put(strings[76], 2.65);
		defaults.put(strings[25], 0.0);
		defaults.put(strings[63], Color.yellow);
	}

	static boolean runValidation(PropertiesDialog dialog) {
		return dialog.validateInputs();
	}

	static boolean runConfirmation(PropertiesDialog dialog) {
		return dialog.confirmAction();
	}

	private static final String[] strings;

	// decodes the packed dialog strings, chunk by chunk, in two parts
	static {
		String[] decoded = new String[77];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0006';
		int pos = -1;
		int mask = 12;
		boolean lastPart = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int keyByte;
				switch (k % 7) {
				case 0:
					keyByte = 57;
					break;
				case 1:
					keyByte = 54;
					break;
				case 2:
					keyByte = 10;
					break;
				case 3:
					keyByte = 49;
					break;
				case 4:
					keyByte = 120;
					break;
				case 5:
					keyByte = 8;
					break;
				default:
					keyByte = 70;
					break;
				}
				chars[k] = (char) (chars[k] ^ (mask ^ keyByte));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\t';
			pos = -1;
			mask = 54;
			lastPart = true;
		}
		strings = decoded;
	}

}
