import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SettingsTablePanel extends JPanel {
	
	ChartDialog3 host;
	Vector rows;
	Vector bounds;
	Hashtable defaults;
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();
	ValueEditorPanel2[] rowPanels;
	int margin = 5;
	int topOffset = 2;
	int width = 200;
	int height;
	int[] columnWidths = new int[2];
	boolean rowsEnabled = true;
	int firstRowIndex = -99;
	int secondRowIndex = -99;
	int thirdRowIndex = -99;
	int fourthRowIndex = -99;

	public SettingsTablePanel(ChartDialog3 host, int width, int height) {
		this.host = host;
		this.width = width;
		this.height = height;
		columnWidths[0] = width * 6 / 10;
		columnWidths[1] = width - columnWidths[0];
		try {
			initComponents();
		} catch (Exception e) {
			/* ignore */
		}
	}

    private void initComponents() {
        setLayout(null);
        setSize(new Dimension(width, height));
        defaults = null;
        createRowDefinitions();
        leftButton.setBounds(new Rectangle(margin, topOffset, columnWidths[0] - 1, 18));
        leftButton.setText(strings[20]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        add(leftButton, null);
        rightButton.setBounds(margin + leftButton.getWidth(), topOffset, columnWidths[1] - 1, 18);
        rightButton.setText(strings[43]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        add(rightButton, null);
    }
	
	public void populateRows(Hashtable current) {
		boolean useCurrent = MainMenuBar2.getCurrentPath() != null;
		rowPanels = new ValueEditorPanel2[rows.size()];
		int i = 0;
		boolean checkBounds = useCurrent;
		while (true) {
			if (checkBounds && i >= rows.size()) {
				updateEnabledStates();
				if (useCurrent) {
					return;
				}
			} else {
				rowPanels[i] = new ValueEditorPanel2(host, columnWidths);
			}
			Hashtable definition = (Hashtable) rows.get(i);
			String type = SettingsUtil.getString(definition, strings[41], "");
			String key = SettingsUtil.getString(definition, strings[38], "");
			boolean retrieveDefaultValue = false;
			typeCheck: {
				if (type.equals(strings[53])) {
					indexCheck: {
						if (key.equalsIgnoreCase(strings[15])) {
							thirdRowIndex = i;
							if (useCurrent) {
								break indexCheck;
							}
						}
						if (key.equalsIgnoreCase(strings[51])) {
							fourthRowIndex = i;
							if (useCurrent) {
								break indexCheck;
							}
						}
						if (key.equalsIgnoreCase(strings[55])) {
							firstRowIndex = i;
							if (useCurrent) {
								break indexCheck;
							}
						}
						if (key.equalsIgnoreCase(strings[27])) {
							secondRowIndex = i;
						}
					}
					Double value = SettingsUtil.getDouble(current, key, (Double)null);
					if (value == null) {
						value = SettingsUtil.getDouble(defaults, key, (Double)null);
					}
					if (value != null) {
						definition.put(strings[28], value);
						if (useCurrent) {
							break typeCheck;
						}
					}
					retrieveDefaultValue = true;
					if (useCurrent) {
						break typeCheck;
					}
				}
				if (type.equals(strings[31])) {
					Integer value = SettingsUtil.getInteger(current, key, (Integer)null);
					clamp: {
						if (key.contains(strings[24])) {
							if (value == null || (int)value < 0) {
								value = (Integer)bounds.firstElement();
								if (useCurrent) {
									break clamp;
								}
							}
							if ((int)value > 100) {
								value = (Integer)bounds.lastElement();
							}
						}
					}
					if (value == null) {
						value = SettingsUtil.getInteger(defaults, key, (Integer)null);
					}
					if (value != null) {
						definition.put(strings[46], value);
						if (useCurrent) {
							break typeCheck;
						}
					}
					retrieveDefaultValue = true;
					if (useCurrent) {
						break typeCheck;
					}
				}
				if (type.equals(strings[48])) {
					String value = SettingsUtil.getString(current, key, (String)null);
					if (value == null) {
						value = SettingsUtil.getString(defaults, key, (String)null);
					}
					if (value != null) {
						definition.put(strings[46], value);
						if (useCurrent) {
							break typeCheck;
						}
					}
					retrieveDefaultValue = true;
					if (useCurrent) {
						break typeCheck;
					}
				}
				if (type.equals(strings[7])) {
					Boolean value = SettingsUtil.getBoolean(current, key, (Boolean)null);
					if (value == null) {
						value = SettingsUtil.getBoolean(defaults, key, (Boolean)null);
					}
					if (value != null) {
						definition.put(strings[46], value);
						if (useCurrent) {
							break typeCheck;
						}
					}
					retrieveDefaultValue = true;
					if (useCurrent) {
						break typeCheck;
					}
				}
				if (type.equals(strings[40])) {
					Color value = SettingsUtil.getColor(current, key, (Color)null);
					if (value == null) {
						value = SettingsUtil.getColor(defaults, key, (Color)null);
					}
					if (value != null) {
						definition.put(strings[46], value);
						if (!useCurrent) {
							retrieveDefaultValue = true;
						}
					} else {
						retrieveDefaultValue = true;
					}
				}
			}
			if (retrieveDefaultValue) {
				rowPanels[i].load(current);
				if (!useCurrent) {
					rowPanels[i].load(definition);
				}
			} else {
				rowPanels[i].load(definition);
			}
			rowPanels[i].setLocation(margin, topOffset + 16 + i * 17);
			add(rowPanels[i], null);
			if (key.equalsIgnoreCase(strings[2])) {
				rowPanels[i].checkBox.addActionListener(new OptionsPanel5ActionRelay(this));
			}
			i++;
			checkBounds = true;
		}
	}
	
	public void collectValues(Hashtable values) {
		boolean useCurrent = MainMenuBar2.getCurrentPath() != null;
		int i = 0;
		boolean checkBounds = useCurrent;
		while (true) {
			if (checkBounds && i >= rows.size()) {
				return;
			}
			Hashtable definition = (Hashtable) rows.get(i);
			rowPanels[i].save(definition);
			String type = SettingsUtil.getString(definition, strings[17], "");
			String key = SettingsUtil.getString(definition, strings[32], "");
			store: {
				if (!key.equals(strings[49])) {
					if (type.equals(strings[0])) {
						values.put(key, SettingsUtil.getDouble(definition, strings[46], (Double)null));
						if (useCurrent) {
							break store;
						}
					}
					if (type.equals(strings[39])) {
						values.put(key, SettingsUtil.getInteger(definition, strings[46], (Integer)null));
						if (useCurrent) {
							break store;
						}
					}
					if (type.equals(strings[33])) {
						values.put(key, SettingsUtil.getString(definition, strings[46], (String)null));
						if (useCurrent) {
							break store;
						}
					}
					if (type.equals(strings[30])) {
						values.put(key, SettingsUtil.getBoolean(definition, strings[46], (Boolean)null));
						if (useCurrent) {
							break store;
						}
					}
					if (type.equals(strings[37])) {
						values.put(key, SettingsUtil.getColor(definition, strings[46], (Color)null));
					}
				}
			}
			i++;
			checkBounds = true;
		}
	}
	
	private void createRowDefinitions() {
		rows = new Vector();
		defaults = new Hashtable();
		Hashtable def = new Hashtable();
		def.put(strings[32], strings[18]);
		def.put(strings[17], strings[30]);
		def.put(strings[21], strings[9]);
		def.put(strings[22], strings[11]);
		def.put(strings[50], true);
		rows.add(def);
		def = new Hashtable();
		def.put(strings[32], strings[45]);
		def.put(strings[17], strings[0]);
		def.put(strings[35], 0);
		def.put(strings[29], strings[8]);
		def.put(strings[54], strings[13]);
		def.put(strings[34], strings[16]);
		rows.add(def);
		def = new Hashtable();
		def.put(strings[32], strings[26]);
		def.put(strings[17], strings[0]);
		def.put(strings[12], 0);
		def.put(strings[29], strings[14]);
		def.put(strings[54], strings[1]);
		def.put(strings[36], strings[25]);
		rows.add(def);
		def = new Hashtable();
		def.put(strings[32], strings[42]);
		def.put(strings[17], strings[0]);
		def.put(strings[12], 0);
		def.put(strings[29], strings[19]);
		def.put(strings[54], strings[1]);
		def.put(strings[36], host.unit);
		rows.add(def);
		def = new Hashtable();
		def.put(strings[32], strings[56]);
		def.put(strings[17], strings[0]);
		def.put(strings[12], 0);
		def.put(strings[29], strings[23]);
		def.put(strings[54], strings[1]);
		def.put(strings[36], host.unit);
		rows.add(def);
		rows.add(new Hashtable());
		Vector labels = new Vector();
		labels.add(strings[6]);
		labels.add(strings[10]);
		labels.add(strings[3]);
		labels.add(strings[44]);
		def = new Hashtable();
		def.put(strings[32], strings[5]);
		def.put(strings[17], strings[33]);
		def.put(strings[29], strings[47]);
		def.put(strings[54], strings[52]);
		def.put(strings[4], labels);
		rows.add(def);
		rows.add(new Hashtable());
	}
	
	private void updateEnabledStates() {
		if (strings[55] == null) return;
		rowPanels[firstRowIndex].textField.setEnabled(rowsEnabled);
		rowPanels[firstRowIndex].label.setEnabled(rowsEnabled);
		rowPanels[firstRowIndex].unitLabel.setEnabled(rowsEnabled);
		
		rowPanels[secondRowIndex].textField.setEnabled(rowsEnabled);
		rowPanels[secondRowIndex].label.setEnabled(rowsEnabled);
		rowPanels[secondRowIndex].unitLabel.setEnabled(rowsEnabled);
		
		rowPanels[thirdRowIndex].textField.setEnabled(!rowsEnabled);
		rowPanels[thirdRowIndex].label.setEnabled(!rowsEnabled);
		rowPanels[thirdRowIndex].unitLabel.setEnabled(!rowsEnabled);
		
		rowPanels[fourthRowIndex].textField.setEnabled(!rowsEnabled);
		rowPanels[fourthRowIndex].label.setEnabled(!rowsEnabled);
		rowPanels[fourthRowIndex].unitLabel.setEnabled(!rowsEnabled);
	}

	void onCheckboxToggled(ActionEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		rowsEnabled = checkBox.isSelected();
		updateEnabledStates();
	}

    private static final String[] strings;

    static {
        String[] decoded = new String[57];
        int index = 0;
        String data = "";
        int n = "".length();
        char m = '\u0006';
        int i = -1;
        int sv = 30;
        boolean secondBlock = false;
        while (n > 0) {
            i = i + 1;
            String temp = data.substring(i, i + m);
            char[] array = temp.toCharArray();
            int j = 0;
            do {
                array[j] = (char) (array[j] ^ (sv ^ (j % 7 == 0 ? 98 : j % 7 == 1 ? 116 : j % 7 == 2 ? 49 : j % 7 == 3 ? 109 : j % 7 == 4 ? 91 : j % 7 == 5 ? 70 : 16)));
                j++;
            } while (j < array.length);
            decoded[index++] = new String(array).intern();
            i = i + m;
            if (i < n) {
                m = data.charAt(i);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            n = "".length();
            m = '\u0011';
            i = -1;
            sv = 43;
            secondBlock = true;
        }
        strings = decoded;
    }
}
