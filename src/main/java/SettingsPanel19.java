/*
 * Builds a Swing panel of labelled text fields for a set of named options, placed by absolute
 * coordinates, and moves option values between those fields and a Hashtable. The constructor runs
 * jbInit, which calls initTables to fill the name lists and lookup tables and then creates one row
 * per main name. When FieldSplitter.getEntries() returns non-null, jbInit also builds the extra
 * rows and the tab pane holding both panels. setValues fills the fields from a table, and
 * collectValues reads them back, converting each by its key's type tag and recording change
 * descriptions. Every key, label and type tag comes from the strings array filled by the static
 * initializer.
 */
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class SettingsPanel19 extends JPanel implements KeyListener {

	public JTabbedPane tabs;
	/**
	 * Reused across collectValues calls, so each call adds to the same table; it is reset to null
	 * when it ends up empty.
	 */
	Hashtable values;

	/**
	 * Ordered keys of the main tab; list order is row order, each row 20 px below the previous
	 * one.
	 */
	Vector mainNames;
	JPanel mainPanel;
	JTextField[] mainFields;

	Vector extraNames;
	JPanel extraPanel;
	JTextField[] extraFields;

	/**
	 * Maps a key to its display text; a key without an entry shows the key itself.
	 */
	Hashtable labels;
	/**
	 * Maps a key to the type tag that decides how setValues formats and collectValues parses it;
	 * absent keys get the fallback tag passed at each lookup.
	 */
	Hashtable types;
	Hashtable defaults;
	Hashtable units;
	Hashtable choices;
	Hashtable formats;
	
	public SettingsPanel19() {
		try {
			jbInit();
		} catch (Exception ex) {
		}
	}

	private void jbInit() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), strings[78], TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

		// build GUI
		initTables();
		// Layout in pixels: panel offsets, label width, normal and wide field widths, gap, and
		// unit label width. For row i, y = 20 + 20*i, the field starts at x = 10 + 70 = 80, and
		// the unit label at 80 + 200 + 2 = 282.
		int px = 10, py = 20, lw = 70, fw = 200, fw2 = 300, sp = 2, up = 120;
		int x = px, y = py, w = lw, h = 20;
		SettingsUtil[] os = FieldSplitter.getEntries();
		mainPanel = new JPanel();
		mainPanel.setLayout(null);
		JLabel[] mainLabels = new JLabel[mainNames.size()];
		JLabel[] mainUnitsLabels = new JLabel[mainNames.size()];
		mainFields = new JTextField[mainNames.size()];
		for (int i = 0; i < mainNames.size(); i++) {
			String key = (String)mainNames.get(i);
			mainLabels[i] = new JLabel();
			mainLabels[i].setBounds(x, y + 1, w, h - 2);
			mainFields[i] = new JTextField();
			mainFields[i].addKeyListener(this);
			if (key.equals(strings[82]))
				mainFields[i].setBounds(x + w, y + 1, fw2, h - 2);
			else
				mainFields[i].setBounds(x + w, y + 1, fw, h - 2);
			// Without entries, every field goes back to the normal 200 px width, including the one
			// wide key.
			if (os == null)
				mainFields[i].setBounds(x + w, y + 1, fw, h - 2);
			mainFields[i].setName(key);
			mainLabels[i].setText(SettingsUtil.getString(labels, key, key));
			// Unit text is looked up in the defaults table and is empty when the key has no entry.
			String units = SettingsUtil.getString(defaults, key, "");
			mainUnitsLabels[i] = new JLabel(units);
			mainUnitsLabels[i].setBounds(x + w + fw + sp, y + 1, up, h - 2);
			mainPanel.add(mainLabels[i], null);
			mainPanel.add(mainFields[i], null);
			mainPanel.add(mainUnitsLabels[i], null);
			y += h;
		}
		// Width is 10 + 70 + 200 + 20 = 300; with 13 main rows, y ends at 20 + 13*20 = 280, giving
		// a height of 300.
		mainPanel.setBounds(x, py, x + w + fw + 20, y + 20);
		extraPanel = new JPanel();
		extraPanel.setLayout(null);
		x = px;
		y = py;
		JLabel[] extraLabels = new JLabel[extraNames.size()];
		// without entries the extra fields and the tabs are left unbuilt
		if (os == null)
			return;
		// Extra rows get a label and field but no unit label.
		extraFields = new JTextField[extraNames.size()];
		for (int i = 0; i < extraNames.size(); i++) {
			String key = (String)extraNames.get(i);
			extraLabels[i] = new JLabel();
			extraLabels[i].setBounds(x, y + 1, w, h - 2);
			extraFields[i] = new JTextField();
			extraFields[i].addKeyListener(this);
			extraFields[i].setBounds(x + w, y + 1, fw, h - 2);
			extraFields[i].setName(key);
			extraLabels[i].setText(SettingsUtil.getString(labels, key, key));
			extraPanel.add(extraLabels[i], null);
			extraPanel.add(extraFields[i], null);
			y += h;
		}
		extraPanel.setBounds(x, py, x + w + fw + 20, y + 20);

		// tabbed pane
		tabs = new JTabbedPane();
		tabs.addTab(strings[11], mainPanel);
		tabs.addTab(strings[31], extraPanel);
		// The tab pane is added to the BorderLayout under a constraint string taken from strings.
		this.add(tabs, strings[81]);
	}

	/**
	 * Set the values of the options.
	 * @param ht	the options to set
	 */
	public void setValues(Hashtable ht) {
		SettingsUtil[] os = FieldSplitter.getEntries();
		for (int i = 0; i < mainFields.length; i++) {
			String key = mainFields[i].getName();
			// The fallback tag here is strings[77], the same tag collectValues treats as plain
			// text.
			String type = SettingsUtil.getString(types, key, strings[77]);
			// For the two angle-like tags, a numeric value is shown with 4 decimals; a missing
			// value or a failing lookup clears the field.
			if (type.equals(strings[42]) || type.equals(strings[57]))  {
				// show angle
				try {
					Double ang = SettingsUtil.getDouble(ht, key, (Double)null);
					if (ang != null) {
						mainFields[i].setText(SettingsUtil.format(ang.doubleValue(), 4));
						continue;
					}
					mainFields[i].setText("");
				} catch (Exception e) {
					mainFields[i].setText("");
				}
				// without entries the plain value is shown as well
				if (os != null)
					continue;
			}
			// Every other type shows the table's value as text, or empty when the key is absent.
			mainFields[i].setText(SettingsUtil.getString(ht, key, ""));
		}
		for (int i = 0; i < extraFields.length; i++) {
			String key = extraFields[i].getName();
			extraFields[i].setText(SettingsUtil.getString(ht, key, ""));
		}
	}

	/**
	 * Get the options as currently selected in GUI.
	 * @return		the options as selected in GUI
	 */
	public Hashtable collectValues() {
		SettingsUtil[] os = FieldSplitter.getEntries();
		// Created lazily, then kept, so keys from earlier calls stay in the result.
		if (values == null)
			values = new Hashtable();
		String key, label, value;
		// Each entry is the label, a separator from strings, and the entered text; the list is
		// stored only when it is non-empty.
		Vector changes = new Vector();
		if (os == null)
			PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
		for (int i = 0; i < mainFields.length; i++) {
			key = mainFields[i].getName();
			// The fallback tag here is strings[0], while setValues falls back to strings[77].
			String type = SettingsUtil.getString(types, key, strings[0]);
			label = SettingsUtil.getString(labels, key, key);
			value = mainFields[i].getText();
			// Empty fields are skipped, leaving any earlier value for that key untouched in
			// values.
			if (!value.equals("")) {
				if (type.equals(strings[77])) {
					values.put(key, value);
					changes.add(label + strings[10] + value);
					// With entries present, the first matching type ends handling of the field;
					// without them, the later type checks still run on the same text.
					if (os != null)
						continue;
				}
				// Stored as a Double only when isNumber accepts the text; otherwise nothing is
				// stored for this tag.
				if (type.equals(strings[64]) && SettingsUtil.isNumber(value)) {
					values.put(key, SettingsUtil.toDouble(value));
					changes.add(label + strings[55] + value);
					if (os != null)
						continue;
				}
				if (type.equals(strings[4])) {
					if (!value.contains("") && SettingsUtil.isNumber(value)) {
						values.put(key, SettingsUtil.toDouble(value));
						changes.add(label + strings[55] + value);
						if (os != null)
							continue;
					}
					if (value.contains("")) {
						String[] xss = value.split("");
						if (xss.length == 3) {
							double deg = SettingsUtil.toDouble(xss[0]);
							boolean neg = deg < 0;
							double min = SettingsUtil.toDouble(xss[1]);
							double sec = SettingsUtil.toDouble(xss[2]);
							// Degrees, minutes and seconds are combined as an absolute value, with
							// the sign taken from the degree part alone. For example, parts -12,
							// 30, 36 give 12 + 0.5 + 0.01 = 12.51, stored as -12.51.
							double ang = Math.abs(deg) + min / 60 + sec / 3600;
							if (neg)
								ang = -ang;
							values.put(key, ang);
							changes.add(label + strings[55] + SettingsUtil.format(ang, 2));
						}
					}
				}
			}
		}
		// Main-tab changes go under one strings key; extra-tab changes go under another one below.
		if (changes.size() > 0)
			values.put(strings[50], changes);
		// A fresh list keeps extra-tab changes apart from the list already stored.
		changes = new Vector();
		for (int i = 0; i < extraFields.length; i++) {
			key = extraFields[i].getName();
			String type = SettingsUtil.getString(types, key, strings[77]);
			label = SettingsUtil.getString(labels, key, key);
			value = extraFields[i].getText();
			// Only keys whose type resolves to the plain-text tag are stored from the extra tab.
			if (!value.equals("") && type.equals(strings[77])) {
				values.put(key, value);
				changes.add(label + strings[55] + value);
			}
		}
		if (changes.size() > 0)
			values.put(strings[95], changes);
		// An empty result is returned as null rather than an empty table, so callers must handle
		// null.
		if (values.size() == 0)
			values = null;
		return values;
	}

	private void initTables() {
		// Insertion order here fixes the top-to-bottom row order in jbInit.
		mainNames = new Vector();
		mainNames.add(strings[39]);
		mainNames.add(strings[86]);
		mainNames.add(strings[30]);
		mainNames.add(strings[21]);
		mainNames.add(strings[1]);
		mainNames.add(strings[12]);
		mainNames.add(strings[94]);
		mainNames.add(strings[22]);

		mainNames.add(strings[15]);
		mainNames.add(strings[67]);
		mainNames.add(strings[48]);
		mainNames.add(strings[69]);
		mainNames.add(strings[89]);

		extraNames = new Vector();
		extraNames.add(strings[28]);
		extraNames.add(strings[60]);
		extraNames.add(strings[13]);
		extraNames.add(strings[83]);
		extraNames.add(strings[2]);
		extraNames.add(strings[6]);

		labels = new Hashtable();
		labels.put(strings[39], strings[51]);
		labels.put(strings[3], strings[29]);
		labels.put(strings[36], strings[38]);
		labels.put(strings[56], strings[53]);
		labels.put(strings[14], strings[34]);
		labels.put(strings[88], strings[98]);
		labels.put(strings[24], strings[80]);
		labels.put(strings[19], strings[46]);
		labels.put(strings[75], strings[23]);
		labels.put(strings[68], strings[65]);
		labels.put(strings[26], strings[49]);
		labels.put(strings[20], strings[43]);
		labels.put(strings[73], strings[62]);
		labels.put(strings[91], strings[54]);
		labels.put(strings[66], strings[70]);
		labels.put(strings[27], strings[87]);
		labels.put(strings[97], strings[7]);
		labels.put(strings[52], strings[63]);
		labels.put(strings[79], strings[92]);
		labels.put(strings[33], strings[16]);
		labels.put(strings[32], strings[85]);
		labels.put(strings[47], strings[40]);
		labels.put(strings[17], strings[8]);
		labels.put(strings[61], strings[93]);
		labels.put(strings[45], strings[96]);

		types = new Hashtable();
		types.put(strings[24], strings[42]);
		types.put(strings[19], strings[42]);
		types.put(strings[75], strings[57]);
		types.put(strings[68], strings[57]);
		types.put(strings[5], strings[57]);
		types.put(strings[90], strings[57]);
		types.put(strings[25], strings[57]);
		types.put(strings[58], strings[57]);
		types.put(strings[76], strings[57]);

		formats = new Hashtable();
		formats.put(strings[5], strings[35]);
		formats.put(strings[25], strings[18]);
		formats.put(strings[5], strings[18]);
		formats.put(strings[58], strings[18]);
		formats.put(strings[76], strings[37]);

		choices = new Hashtable();
		Vector choiceStrings = new Vector();
		// Each choice list starts with an empty entry ahead of the named choices.
		choiceStrings.add("");
		choiceStrings.add(strings[72]);
		choiceStrings.add(strings[9]);
		choices.put(strings[71], choiceStrings);

		defaults = new Hashtable();
		defaults.put(strings[24], strings[74]);
		defaults.put(strings[19], strings[59]);
		units = new Hashtable();
		// One Vector instance is shared by all units entries, so a change made through one key is
		// seen through all of them.
		choiceStrings = new Vector();
		choiceStrings.add("");
		choiceStrings.add(strings[84]);
		choiceStrings.add("");
		units.put(strings[5], choiceStrings);
		units.put(strings[90], choiceStrings);
		units.put(strings[25], choiceStrings);
		units.put(strings[58], choiceStrings);
		units.put(strings[76], choiceStrings);
		units.put(strings[44], choiceStrings);
		units.put(strings[41], choiceStrings);
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}



	/**
	 * Filled once at class load and indexed by every lookup above.
	 */
	private static final String[] strings;
	static {
		// two encoded blocks of length-prefixed parts, each block with its own key
		String[] decrypt = new String[99];
		int count = 0;
		String encStringBody = "";
		int encLength = encStringBody.length();
		// Each part is preceded by a char giving its length; the first part of each block has a
		// fixed starting length, 6 here and 5 in the second block.
		char stLen = 6;
		int stIdx = -1;
		int dcKey = 21;
		boolean lastBlock = false;
		while (encLength > 0) {
			// The pre-increment skips the length char, and the part spans stLen chars after it.
			String part = encStringBody.substring(++stIdx, stIdx + stLen);
			char[] de = part.toCharArray();
			int cr = 0;
			do {
				int ch;
				// The mask cycles with period 7 over fixed values and is combined with the block
				// key; applying XOR twice restores a char.
				switch (cr % 7) {
				case 0:
					ch = 11;
					break;
				case 1:
					ch = 74;
					break;
				case 2:
					ch = 12;
					break;
				case 3:
					ch = 122;
					break;
				case 4:
					ch = 15;
					break;
				case 5:
					ch = 64;
					break;
				default:
					ch = 40;
				}
				de[cr] = (char)(de[cr] ^ (dcKey ^ ch));
				cr++;
			} while (cr < de.length);
			// Parts are stored in read order, so the array index equals the part's position across
			// both blocks.
			decrypt[count++] = new String(de).intern();
			// If data remains, the char at the new index gives the next part's length.
			if ((stIdx += stLen) < encLength) {
				stLen = encStringBody.charAt(stIdx);
				continue;
			}
			if (lastBlock)
				break;
			// After the first block, reading restarts on the second with its own key and start
			// length; lastBlock makes the loop stop once the second block is used up.
			encStringBody = "";
			encLength = encStringBody.length();
			stLen = 5;
			stIdx = -1;
			dcKey = 108;
			lastBlock = true;
		}
		strings = decrypt;
	}
}
