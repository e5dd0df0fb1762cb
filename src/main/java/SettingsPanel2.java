/*
 * Builds a two-column settings editor. buildRows describes each row as a table of attributes.
 * populateRows turns every row into a ValueEditorPanel2, filled from a settings table with
 * fallback to defaults, and collectValues writes the edited values back by key. The order of calls
 * matters: the constructor builds the row descriptions and the header buttons, and populateRows
 * must run before collectValues or any selection event, because both index rowPanels. rows and
 * rowPanels share indexes, and actionIndex and editIndex point into them, so a choice in one row's
 * combo box enables or disables parts of another row.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SettingsPanel2 extends JPanel {

	/**
	 * Stays true until populateRows finishes, so combo box events fired while panels are being
	 * filled are ignored by onSelectionChanged.
	 */
	boolean loading = true;
	/**
	 * -99 means no row with the action key has been found yet; onSelectionChanged checks for this
	 * exact value.
	 */
	int actionIndex = -99;
	/**
	 * Index of the row whose controls updateEnabled toggles; -99 means not found, which
	 * updateEnabled treats as any negative value.
	 */
	int editIndex = -99;
	ChartDialog settings;
	/**
	 * Each element is a Hashtable of row attributes; an empty Hashtable still takes a row slot and
	 * gets its own panel.
	 */
	Vector rows;
	Hashtable defaults;
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();
	/**
	 * Parallel to rows: rowPanels[i] edits rows.get(i), so the two must keep the same length and
	 * order.
	 */
	ValueEditorPanel2[] rowPanels;
	
	// Used for laying out the rows
	int marginX = 5;
	int marginY = 2;
	int width = 200;
	int height;	
	int[] columnWidths = new int[2];
	/**
	 * Strings referenced only by index throughout the class, as attribute names, row keys, labels
	 * and option values.
	 */
	private static final String[] st;

	static {
		// Decodes the string table in two parts, each made of length-prefixed segments
		String[] table = new String[59];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first segment's length is given as a char constant; every later length is read from
		// the character that follows a segment.
		int segmentLength = '\n';
		int position = -1;
		int key = 3;
		boolean secondPart = false;
		while (dataLength > 0) {
			position++;
			char[] chars = data.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 9;
						break;
					case 1:
						mask = 7;
						break;
					case 2:
						mask = 10;
						break;
					case 3:
						mask = 41;
						break;
					case 4:
						mask = 87;
						break;
					case 5:
						mask = 38;
						break;
					default:
						mask = 50;
						break;
				}
				// Each character is XORed with the part's key combined with a mask chosen by its
				// position modulo 7.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < dataLength) {
				segmentLength = data.charAt(position);
				continue;
			}
			// The first time the data runs out, the loop switches to the second part with its own
			// data, starting length and key; the second time, it breaks.
			if (secondPart)
				break;
			secondPart = true;
			data = "";
			dataLength = data.length();
			segmentLength = '\u0011';
			position = -1;
			key = 95;
		}
		st = table;
	}

	/// <summary>
	/// Creates the panel and lays out its rows.
	/// </summary>
	public SettingsPanel2(	ChartDialog settings, 
							int width,
							int height ) {
		this.settings = settings;
		this.width = width;
		this.height = height;

		// Splits the width 60/40: for width 200 the columns are 120 and 80 pixels.
		columnWidths[0] = width * 6 / 10;
		columnWidths[1] = width - columnWidths[0];

		try	{
			initComponents();
		}
		catch (Exception e) {
		}
	}

	/// <summary>
	/// Initializes the contents of the SettingsPanel2.
	/// </summary>
	private void initComponents() {

		// With no layout manager, every child must be placed with setBounds or setLocation, as the
		// buttons and row panels are.
		setLayout(null);
		setSize(new Dimension(width, height));

		// Only builds the row descriptions; panels are created later by populateRows.
		buildRows();

		leftButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0] - 1, 18));
		leftButton.setText(st[26]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.buttonBackground);
		leftButton.setForeground(Theme.buttonForeground);
		add(leftButton, null);

		// Starts where the left button ends: with width 200, the left button spans x 5 to 124
		// (width 119), so the right one starts at 124 with width 79.
		rightButton.setBounds(marginX + leftButton.getWidth(), marginY, columnWidths[1] - 1, 18);
		rightButton.setText(st[11]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.buttonBackground);
		rightButton.setForeground(Theme.buttonForeground);
		add(rightButton, null);

		defaults = null;
	}
	
	/// <summary>
	/// Sets up the rows in the UI.
	/// </summary>	
	public void populateRows(Hashtable settings) {
	
		// Whether resolvers are present changes how the checkBounds loop starts and how the type
		// branches below exit.
		SettingsUtil[] setLocked = AppConfig.getResolvers();
		loading = true;
		String buttonString = st[58];
		rowPanels = new ValueEditorPanel2[rows.size()];
		int i = 0;
		// checkBounds alternates: after each row it is set, so the next pass compares the index
		// with the row count before building another panel.
		boolean checkBounds = setLocked != null;
		while (true) {
			if (checkBounds) {
				if (i < rows.size()) {
					checkBounds = false;
					continue;
				}
				// Runs once every row has a panel, applying the selection stored in buttonString
				// to the edit row before loading is cleared.
				updateEnabled(buttonString);
				loading = false;
				if (setLocked != null)
					return;
			}
			else
				rowPanels[i] = new ValueEditorPanel2(this.settings, columnWidths);
			Hashtable row = (Hashtable)(rows.get(i));
			String cellType = SettingsUtil.getString(row, st[37], "");
			String key = SettingsUtil.getString(row, st[16], "");
			if (key.equals(st[8])) {
				// The combo box of the action row gets a listener that forwards to this panel, and
				// its index is recorded for onSelectionChanged.
				rowPanels[i].comboBox.addActionListener(new SettingsPanelActionForwarder(this));
				actionIndex = i;
				if (setLocked == null && key.equals(st[17]))
					editIndex = i;
			}
			else if (key.equals(st[17])) {
				editIndex = i;
			}
			
			boolean errorCondition = false;
			
			check: {
				if (cellType.equals(st[46])) {
					// Each type branch looks the key up in the given table first, then in
					// defaults, and stores a value found under the row's value attribute.
					Double value = SettingsUtil.getDouble(settings, key, (Double)null);
					if (value == null) 
						value = SettingsUtil.getDouble(defaults, key, (Double)null);
					if (value != null) {
						row.put(st[42], value);
						if (setLocked != null)
							break check;
					}
					errorCondition = true;
					if (setLocked != null)
						break check;
				}
				
				if (cellType.equals(st[41])) {
					Integer value = SettingsUtil.getInteger(settings, key, (Integer)null);
					if (value == null) 
						value = SettingsUtil.getInteger(defaults, key, (Integer)null);
					if (value != null) {
						row.put(st[42], value);
						if (setLocked != null)
							break check;
					}
					errorCondition = true;
					if (setLocked != null)
						break check;
				}
				
				if (cellType.equals(st[55])) {
					String value = SettingsUtil.getString(settings, key, (String)null);
					if (value == null) 
						value = SettingsUtil.getString(defaults, key, (String)null);
					if (value != null) {
						row.put(st[42], value);
						if (!key.equals(st[8]))
							break check;
						// A string found for the action row becomes the selection that
						// updateEnabled applies at the end.
						buttonString = value;
						if (setLocked != null)
							break check;
					}
					errorCondition = true;
					if (setLocked != null)
						break check;
				}
				
				if (cellType.equals(st[13])) {
					Boolean value = SettingsUtil.getBoolean(settings, key, (Boolean)null);
					if (value == null) 
						value = SettingsUtil.getBoolean(defaults, key, (Boolean)null);
					if (value != null) {
						row.put(st[42], value);
						if (setLocked == null)
							errorCondition = true;
					}
					else {
						errorCondition = true;
					}
				}
			}
			
			if (errorCondition) {
				// When no value was found, the panel is loaded from the whole settings table
				// instead of from its row description.
				rowPanels[i].load(settings);
				if (setLocked == null)
					rowPanels[i].load(row);
			}
			else
				rowPanels[i].load(row);
			
			// Rows are 17 pixels apart below the buttons: row 0 sits at y 18, and row 13, the last
			// of the 14 rows buildRows creates, at y 239.
			rowPanels[i].setLocation(marginX, marginY + 16 + i * 17);
			add(rowPanels[i], null);
			i++;
			checkBounds = true;
		}
	}

	/// <summary>
	/// Copies the values of the rows, in row order, into the given table.
	/// </summary>
	public void collectValues(Hashtable settings) {
	
		// Requires populateRows to have run, since each row's panel saves its edits into the row
		// before the value is copied out.
		SettingsUtil[] setLocked = AppConfig.getResolvers();
		int i = 0;
		boolean checkBounds = setLocked != null;
		while (true) {
			if (checkBounds) {
				if (i >= rows.size())
					return;
				checkBounds = false;
				continue;
			}
			Hashtable row = (Hashtable)(rows.get(i));
			rowPanels[i].save(row);
			String cellType = SettingsUtil.getString(row, st[44], "");
			String key = SettingsUtil.getString(row, st[34], "");
			// Rows with this key are saved into their row description but never written to the
			// settings table.
			if (!key.equals(st[24])) {
				store: {
					if (cellType.equals(st[48])) {
						settings.put(key, SettingsUtil.getDouble(row, st[38], (Double)null));
						if (setLocked != null)
							break store;
					}
					if (cellType.equals(st[23])) {
						settings.put(key, SettingsUtil.getInteger(row, st[42], (Integer)null));
						if (setLocked != null)
							break store;
					}
					if (cellType.equals(st[7])) {
						settings.put(key, SettingsUtil.getString(row, st[42], (String)null));
						if (setLocked != null)
							break store;
					}
					if (cellType.equals(st[53]))
						settings.put(key, SettingsUtil.getBoolean(row, st[42], (Boolean)null));
				}
			}
			i++;
			checkBounds = true;
		}
	}

	/// <summary>
	/// Builds the collection that describes the table.
	/// </summary>
	private void buildRows() {
	
		rows = new Vector();

		String horeca = st[22];
		// The label of the first row depends on the device list mode.
		if (AppConfig.deviceList.mode.equals(st[9]))
			horeca = st[14];

		Hashtable chart1 = new Hashtable();
		SettingsUtil.putValue(chart1, st[16], st[51]);
		SettingsUtil.putValue(chart1, st[37], st[46]);
		SettingsUtil.putValue(chart1, st[32], horeca);
		SettingsUtil.putValue(chart1, st[43], st[35]);
		SettingsUtil.putValue(chart1, st[29], 2);
		rows.add(chart1);

		Vector chartoptions = new Vector();
		chartoptions.add(st[33]);
		chartoptions.add(st[28]);
		Hashtable chart9 = new Hashtable();
		SettingsUtil.putValue(chart9, st[16], st[57]);
		SettingsUtil.putValue(chart9, st[37], st[55]);
		SettingsUtil.putValue(chart9, st[1], st[47]);
		SettingsUtil.putValue(chart9, st[49], st[40]);
		SettingsUtil.putValue(chart9, st[20], chartoptions);
		rows.add(chart9);

		rows.add(new Hashtable());
		Hashtable tempsegment = new Hashtable();

		SettingsUtil.putValue(tempsegment, st[16], st[30]);
		SettingsUtil.putValue(tempsegment, st[37], st[13]);
		SettingsUtil.putValue(tempsegment, st[1], st[54]);
		SettingsUtil.putValue(tempsegment, st[49], st[52]);
		SettingsUtil.putValue(tempsegment, st[50], true);
		rows.add(tempsegment);

		Hashtable fadeanzer = new Hashtable();

		SettingsUtil.putValue(fadeanzer, st[16], st[27]);
		SettingsUtil.putValue(fadeanzer, st[37], st[46]);
		SettingsUtil.putValue(fadeanzer, st[1], st[6]);
		SettingsUtil.putValue(fadeanzer, st[49], st[2]);
		SettingsUtil.putValue(fadeanzer, st[10], 3);
		rows.add(fadeanzer);

		rows.add(new Hashtable());
		Hashtable temp = new Hashtable();

		SettingsUtil.putValue(temp, st[16], st[45]);
		SettingsUtil.putValue(temp, st[37], st[46]);
		SettingsUtil.putValue(temp, st[1], st[0]);
		SettingsUtil.putValue(temp, st[49], st[2]);
		SettingsUtil.putValue(temp, st[10], 2);
		rows.add(temp);

		rows.add(new Hashtable());
		Vector doftype = new Vector();
		doftype.add(st[36]);
		doftype.add(st[19]);
		doftype.add(st[25]);
		doftype.add(st[12]);
		doftype.add(st[4]);
		Hashtable dof = new Hashtable();
		SettingsUtil.putValue(dof, st[16], st[18]);
		SettingsUtil.putValue(dof, st[37], st[55]);
		SettingsUtil.putValue(dof, st[1], st[15]);
		SettingsUtil.putValue(dof, st[49], st[5]);
		// One of these options, st[19], is also the value that updateEnabled compares against to
		// enable the edit row's labels.
		SettingsUtil.putValue(dof, st[39], doftype);
		rows.add(dof);

		Hashtable dofbase = new Hashtable();
		SettingsUtil.putValue(dofbase, st[16], st[31]);
		SettingsUtil.putValue(dofbase, st[37], st[46]);
		SettingsUtil.putValue(dofbase, st[1], st[21]);
		SettingsUtil.putValue(dofbase, st[49], st[2]);
		SettingsUtil.putValue(dofbase, st[56], settings.unit);
		// Set to 1 when the chart has no unit (null or empty) and to 0 otherwise.
		SettingsUtil.putValue(dofbase, st[10], settings.unit == null || settings.unit.equals("") ? 1 : 0);
		rows.add(dofbase);

		rows.add(new Hashtable());
		rows.add(new Hashtable());

		rows.add(new Hashtable());
		rows.add(new Hashtable());
	}
	
	private void updateEnabled(String buttonString) {		
		if (editIndex < 0) return; // the row it enables is found by its hidden name: without it there is none
		// Only the text field follows st[3]; the label and unit label follow st[19], so at most
		// one of the two groups is enabled at a time.
		rowPanels[editIndex].textField.setEnabled(buttonString.equals(st[3]));
		rowPanels[editIndex].label.setEnabled(buttonString.equals(st[19]));
		rowPanels[editIndex].unitLabel.setEnabled(buttonString.equals(st[19]));
	}

	void onSelectionChanged(ActionEvent e) {
		if (loading)
			return;
		// Disables the whole edit row first; updateEnabled then re-enables only the parts that
		// match the new selection.
		rowPanels[editIndex].setEnabled(false);
		if (actionIndex != -99)
			updateEnabled((String)(((JComboBox)e.getSource()).getSelectedItem()));
		repaint();
	}
}
