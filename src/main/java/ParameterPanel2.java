/*
 * Builds a panel with reset and apply buttons above one editor row per extended template held by
 * the model's owner, then moves values between a settings table and those templates. loadValues
 * fills the templates and rows with action handling suppressed, and saveValues copies row contents
 * back out. Once loaded, combo and check box actions and Enter in a valid text field call
 * commitChanges, which asks the owner to refresh. Row a and template a are tied by index, so both
 * lists must keep the same order. Labels and keys come from the static string table.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParameterPanel2 extends JPanel implements FocusListener, KeyListener {

	/**
	 * Supplies the layout sizes (rowHeight, tabSizes, totalWidth) and, through owner, the template
	 * list, defaults and refresh.
	 */
	OptionsPanel4 model;
	Hashtable values;
	/**
	 * Starts true so that combo and check box actions fired before the first loadValues are
	 * ignored.
	 */
	boolean suppressing = true;
	/**
	 * Set by any key press or typed character and cleared by commitChanges.
	 */
	boolean edited = false;

	/**
	 * Rows holding the two paired list variables, found by loadValues and read by validateInput;
	 * each stays 0 until its variable is found.
	 */
	int firstIndex = 0;
	int secondIndex = 0;

	JButton resetButton = new JButton();
	JButton applyButton = new JButton();
	ValueEditorPanel2[] rows;

	/**
	 * The null layout means every child is placed with setBounds; any exception from
	 * initComponents is swallowed, so the panel may be left partly built.
	 */
	public ParameterPanel2(OptionsPanel4 m) {
		model = m;
		setLayout(null);
		try {
			initComponents();
		} catch (Exception e) {
		}
	}

	private void initComponents() {
		FilterSettings2.getGuard();
		// The buttons sit side by side at y 8, each one pixel narrower than its tab column; apply
		// starts where reset ends.
		resetButton.setBounds(model.rowHeight, 8, model.tabSizes[0] - 1, 18);
		resetButton.setText(strings[26]);
		resetButton.setFocusable(false);
		resetButton.setDefaultCapable(false);
		resetButton.setContentAreaFilled(false);
		resetButton.setOpaque(true);
		resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
		resetButton.setBackground(Theme.background);
		resetButton.setForeground(Theme.foreground);
		add(resetButton, null);

		applyButton.setBounds(resetButton.getX() + resetButton.getWidth(), 8, model.tabSizes[1] - 1, 18);
		applyButton.setText(strings[9]);
		applyButton.setFocusable(false);
		applyButton.setDefaultCapable(false);
		applyButton.setContentAreaFilled(false);
		applyButton.setOpaque(true);
		applyButton.setBorder(BorderFactory.createRaisedBevelBorder());
		applyButton.setBackground(Theme.background);
		applyButton.setForeground(Theme.foreground);
		add(applyButton, null);

		// Row a sits at y 26 + a * 17, so row 2 starts at 60; with height 18, neighbouring rows
		// overlap by one pixel.
		rows = new ValueEditorPanel2[model.owner.extendedTemplates.size()];
		for (int a = 0; a < model.owner.extendedTemplates.size(); a++) {
			rows[a] = new ValueEditorPanel2(new JFrame(), model.tabSizes);
			rows[a].setVisible(true);
			rows[a].setBounds(model.rowHeight, 26 + a * 17, model.totalWidth, 18);
			rows[a].textField.addFocusListener(this);
			rows[a].textField.addKeyListener(this);
			rows[a].comboBox.addActionListener(new ParameterPanel2ActionRelay(this));
			rows[a].checkBox.addActionListener(new ParameterPanel2SecondaryActionRelay(this));
			add(rows[a], null);
		}
	}

	/**
	 * For each template, the value is looked up in v under the template's variable, falling back
	 * to the value the template already stores; a found value is written back into the template.
	 */
	public void loadValues(Hashtable v) {
		FilterSettings2.getGuard();
		suppressing = true;
		values = v;
		for (int a = 0; a < model.owner.extendedTemplates.size(); a++) {
			Hashtable entry = (Hashtable) model.owner.extendedTemplates.get(a);
			String type = SettingsUtil.getValue(entry, strings[3], "");
			String widget = SettingsUtil.getValue(entry, strings[31], "");
			String variable = SettingsUtil.getValue(entry, strings[24], "");
			Boolean setDefault = false;

			if (type.equals(strings[19])) {
				Double value = SettingsUtil.getValue(v, variable, SettingsUtil.getValue(entry, strings[0], (Double) null));
				if (value != null) {
					entry.put(strings[0], value);
				} else {
					setDefault = true;
				}
			} else if (type.equals(strings[11])) {
				Integer value = SettingsUtil.getValue(v, variable, SettingsUtil.getValue(entry, strings[0], (Integer) null));
				if (value != null) {
					entry.put(strings[0], value);
				} else {
					setDefault = true;
				}
			} else if (type.equals(strings[21])) {
				String value = SettingsUtil.getValue(v, variable, SettingsUtil.getValue(entry, strings[0], (String) null));
				if (value != null && (variable.equals(strings[7]) || variable.equals(strings[23]))) {
					value = value.replace("", AppConfig.userName);
				}
				if (value != null) {
					entry.put(strings[0], value);
				} else {
					setDefault = true;
				}
			} else if (type.equals(strings[16])) {
				Boolean value = SettingsUtil.getValue(v, variable, SettingsUtil.getValue(entry, strings[0], (Boolean) null));
				if (value != null) {
					entry.put(strings[0], value);
				} else {
					setDefault = true;
				}
			}

			// The loading flag is raised only while the row takes its new contents.
			rows[a].loading = true;
			// A row with no value or no variable is loaded empty and loses this panel's focus and
			// key listeners; a later load never re-adds them.
			if (setDefault || variable.equals(strings[1]) || variable.equals("")) {
				rows[a].load(new Hashtable());
				rows[a].textField.removeFocusListener(this);
				rows[a].textField.removeKeyListener(this);
			} else {
				rows[a].load(entry);
			}
			// Only the component matching the widget kind gets the variable as its name;
			// keyPressed chooses its checks by that name.
			if (widget.equals(strings[8])) {
				rows[a].textField.setName(variable);
			} else if (widget.equals(strings[4])) {
				rows[a].comboBox.setName(variable);
			} else if (widget.equals(strings[32])) {
				rows[a].checkBox.setName(variable);
			}
			// If neither paired variable appears, the index keeps its earlier value.
			if (variable.equalsIgnoreCase(strings[7])) {
				firstIndex = a;
			} else if (variable.equalsIgnoreCase(strings[23])) {
				secondIndex = a;
			}
			rows[a].loading = false;
		}
		suppressing = false;
	}

	/**
	 * Each row first writes into its template, then the template's value is copied into v under
	 * its variable. Null values are skipped, so keys already in v keep their old values. A null
	 * argument is replaced by a local table that the caller never sees.
	 */
	public void saveValues(Hashtable v) {
		FilterSettings2.getGuard();
		if (v == null) {
			v = new Hashtable();
		}

		for (int a = 0; a < rows.length; a++) {
			rows[a].save((Hashtable) model.owner.extendedTemplates.get(a));
			Hashtable entry = (Hashtable) model.owner.extendedTemplates.get(a);
			String type = SettingsUtil.getValue(entry, strings[20], "");
			String variable = SettingsUtil.getValue(entry, strings[28], "");

			if (type.equals(strings[17])) {
				Double value = SettingsUtil.getValue(entry, strings[6], (Double) null);
				if (value != null) {
					v.put(variable, value);
				}
			} else if (type.equals(strings[5])) {
				Integer value = SettingsUtil.getValue(entry, strings[0], (Integer) null);
				if (value != null) {
					v.put(variable, value);
				}
			} else if (type.equals(strings[14])) {
				String value = SettingsUtil.getValue(entry, strings[0], (String) null);
				if (value != null) {
					v.put(variable, value);
				}
			} else if (type.equals(strings[29])) {
				Boolean value = SettingsUtil.getValue(entry, strings[0], (Boolean) null);
				if (value != null) {
					v.put(variable, value);
				}
			}
		}
	}

	/**
	 * Refreshes the owner before clearing the edited flag.
	 */
	private void commitChanges() {
		model.owner.refresh(false);
		edited = false;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Selecting all text lets the next typing replace it; a source that is not a text field is
		// ignored.
		try {
			JTextField field = (JTextField) e.getSource();
			if (field.isEnabled()) {
				field.selectAll();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		FilterSettings2.getGuard();
		// Every key marks the panel edited, but only Enter (key code 10) goes on to check and
		// commit.
		edited = true;
		if (e.getKeyCode() != 10) {
			return;
		}

		JTextField field = null;
		try {
			field = (JTextField) e.getSource();
		} catch (Exception ex) {
		}
		if (field == null) {
			return;
		}

		String name = field.getName();
		String value = field.getText();
		boolean valid = true;
		// For either paired list, an error turns both fields red with the message as tooltip and
		// returns without committing.
		if (name.equalsIgnoreCase(strings[27]) || name.equalsIgnoreCase(strings[2])) {
			String error = validateInput();
			if (error != null) {
				rows[firstIndex].textField.setBackground(Color.RED);
				rows[secondIndex].textField.setBackground(Color.RED);
				rows[firstIndex].textField.setToolTipText(error);
				rows[secondIndex].textField.setToolTipText(error);
				return;
			}
		} else if (name.equalsIgnoreCase(strings[30])) {
			// The value may be raised by one when MathUtil.needsAdjust says so, then is clamped to
			// the range from stepCount to maxValue; non-integer text becomes the owner's default
			// taps. Both cases still commit.
			try {
				Integer stars = Integer.valueOf(value);
				if (MathUtil.needsAdjust(stars.intValue())) {
					stars += 1;
				}
				if (stars < FilterSettings2.stepCount) {
					field.setText(String.valueOf(FilterSettings2.stepCount));
				} else if (stars > FilterSettings2.maxValue) {
					field.setText(String.valueOf(FilterSettings2.maxValue));
				}
			} catch (Exception ex) {
				field.setText(String.valueOf(model.owner.defaults.taps));
			}
		} else if (name.equalsIgnoreCase(strings[13])) {
			// An angle outside 0 to 359 becomes 0, so 400 is shown as 0; non-integer text becomes
			// the owner's default angle.
			try {
				Integer angle = Integer.valueOf(value);
				if (angle < 0 || angle >= 360) {
					field.setText(String.valueOf(0));
				}
			} catch (Exception ex) {
				field.setText(String.valueOf(model.owner.defaults.angle));
			}
		} else if (!SettingsUtil.isNumeric(value)) {
			valid = false;
		}

		if (valid) {
			field.setBackground(Color.WHITE);
			field.setToolTipText("");
			commitChanges();
		} else {
			field.setBackground(Color.RED);
		}
	}

	// Returns an error message when the two paired value lists do not match, or null when they are fine.
	private String validateInput() {
		FilterSettings2.getGuard();
		try {
			String[] xValues = rows[secondIndex].textField.getText().split("");
			String[] yValues = rows[firstIndex].textField.getText().split("");
			// Checks run in this order: equal lengths, at least three entries, every entry numeric
			// (y before x, with a 1-based position in the message), and a final y of zero. Three
			// entries ending in y 0.5 fail the last check; any exception gives the generic
			// message.
			if (xValues.length != yValues.length) {
				return strings[18];
			}
			if (xValues.length < 3) {
				return strings[10];
			}

			double[] xNumbers = new double[yValues.length];
			for (int a = 0; a < yValues.length; a++) {
				String name = String.valueOf(a + 1);
				if (!SettingsUtil.isNumeric(yValues[a])) {
					return strings[12] + name + strings[34];
				}
				if (!SettingsUtil.isNumeric(xValues[a])) {
					return strings[33] + name + strings[25];
				}
				xNumbers[a] = SettingsUtil.parseDouble(yValues[a]);
				if (a == yValues.length - 1 && xNumbers[a] != 0.0) {
					return strings[15];
				}
			}
		} catch (Exception ex) {
			return strings[22];
		}
		return null;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// After Enter is released, the text is selected again so the next entry replaces it.
		if (e.getKeyCode() != 10) {
			return;
		}
		((JTextField) e.getSource()).selectAll();
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// Typed characters other than newline turn the field yellow until Enter turns it white or
		// red.
		if (String.valueOf(e.getKeyChar()).equals("\n")) {
			return;
		}
		edited = true;
		((JTextField) e.getSource()).setBackground(Color.YELLOW);
	}

	void onChanged(ActionEvent e) {
		// Ignored during loadValues and before the first load.
		if (suppressing) {
			return;
		}
		commitChanges();
	}

	private static final String[] strings;

	// Decodes the string table; chunks of the first blob use key 15, chunks of the second blob key 75.
	static {
		// Chunks are read one after another: the first is five characters long, and after each
		// chunk the following character gives the next chunk's length. Each character is XORed
		// with the key combined with a mask chosen by its position within a seven-step cycle, and
		// the results are interned into the table in order. When the first blob runs out, the
		// second is read with a starting length of 10, and its end stops the loop.
		String[] data = new String[35];
		int count = 0;
		String blob = "";
		int blobLen = blob.length();
		int blockLen = 5;
		int pos = -1;
		int key = 15;
		boolean lastBlob = false;
		while (blobLen > 0) {
			pos++;
			char[] chars = blob.substring(pos, pos + blockLen).toCharArray();
			int idx = 0;
			do {
				int mask;
				switch (idx % 7) {
				case 0: mask = 33; break;
				case 1: mask = 47; break;
				case 2: mask = 114; break;
				case 3: mask = 116; break;
				case 4: mask = 102; break;
				case 5: mask = 76; break;
				default: mask = 9; break;
				}
				chars[idx] = (char) (chars[idx] ^ (key ^ mask));
				idx++;
			} while (idx < chars.length);
			data[count++] = new String(chars).intern();
			pos += blockLen;
			if (pos < blobLen) {
				blockLen = blob.charAt(pos);
				continue;
			}
			if (lastBlob) {
				break;
			}
			blob = "";
			blobLen = blob.length();
			blockLen = 10;
			pos = -1;
			key = 75;
			lastBlob = true;
		}
		strings = data;
	}
}
