/*
 * Shows one row of a two-column property grid: a label in the left column and, in the right
 * column, an editor chosen by a settings Hashtable. The panel uses absolute positioning, and the
 * `widths` array fixes both column widths. load(Hashtable) reads the editor kind, value kind and
 * current value, then positions and shows the matching widgets. save(Hashtable) reads the widgets
 * back into a Hashtable. The side buttons call private dialog methods through the static invoke
 * methods; those methods leave their result in the widgets or in the fields `values`,
 * `currentValue` or `mapValues`, which save later reads.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A panel row that shows a label and an editor for a single value.<br>
 * <br>The value and the kind of editor are described by a Hashtable passed to
 * {@link #load(Hashtable)}. The edited value is written back into a Hashtable by
 * {@link #save(Hashtable)}.
 */
public class ValueEditorPanel2 extends JPanel implements FocusListener{

public JLabel label = new JLabel();
public JTextField textField = new JTextField();
public JLabel unitLabel = new JLabel();

public JComboBox comboBox = new JComboBox();
/**
 * Each action is built with this panel so it can call back through the static invoke methods at
 * the end of the class.
 */
Action fileAction = new ChooseFileAction(this);
JButton fileButton = new JButton(fileAction);

Action resolveAction = new ResolvePathAction(this);
JButton resolveButton = new JButton(resolveAction);

Action listAction = new EditListAction(this);
JButton listButton = new JButton(listAction);

Action tableAction = new EditTableAction(this);
JButton tableButton = new JButton(tableAction);

Action mapAction = new TreeExpandAction(this);
JButton mapButton = new JButton(mapAction);
/**
 * The reset button has no action attached here; load only sets its text, bounds and visibility.
 */
public JButton resetButton = new JButton();

Action colorAction = new TreeCollapseAction(this);
public JButton colorButton = new JButton(colorAction);
/**
 * Holds the map edited through the map button; load fills it from the settings, and editMap
 * replaces it only when the dialog ends with its done flag set.
 */
public Hashtable mapValues;
/**
 * Holds the table value between load, editTable and save; it is not shown in the text field.
 */
private String currentValue;

public JCheckBox checkBox = new JCheckBox();

/**
 * Never positioned or added here; load only hides it.
 */
JLabel placeholderLabel = new JLabel();
JLabel bottomBorder = new JLabel();
JLabel leftBorder = new JLabel();
JLabel middleBorder = new JLabel();
JLabel rightBorder = new JLabel();

/**
 * Exactly one of ownerFrame and ownerDialog is set, depending on the constructor used; the dialog
 * methods pick whichever is non-null as parent.
 */
JFrame ownerFrame;
JDialog ownerDialog;

/**
 * Sum of both column widths, computed once in layoutComponents and reused by load for
 * right-aligned widgets.
 */
int totalWidth;
String valueType;
String editorType;
/**
 * List value edited by editList and written out by save; load does not fill it.
 */
public Vector values;

/**
 * widths[0] is the label column width and widths[1] the editor column width; at least two entries
 * are required.
 */
int[] widths;

/**
 * Kept from the last load call so chooseFile can read the stored path and the filter settings
 * later.
 */
Hashtable settings;
/**
 * True while load is populating widgets, so listeners can tell programmatic changes from user
 * edits.
 */
public boolean loading = false;
/**
 * Read by load and again by save, so save must follow a load that set it.
 */
String valueMode;

/**
 * Lookup table for every key and text used by this class, filled once by the static initializer
 * below.
 */
private static final String[] STRINGS;

// Decodes the string table when the class is loaded.
static {
	// Each of the two sections below is a run of chunks: the first chunk has a fixed length, and
	// the char right after each chunk gives the next chunk's length. The sections use different
	// seeds and fill the 74-slot table one after another.
	String[] table = new String[74];
	int count = 0;
	String data = "";
	int dataLength = data.length();
	int chunkLength = 11;
	int position = -1;
	while (dataLength > 0) {
		position++;
		table[count++] = decode(data.substring(position, position + chunkLength), 34);
		if ((position += chunkLength) >= dataLength) {
			break;
		}
		chunkLength = data.charAt(position);
	}
	data = "";
	dataLength = data.length();
	chunkLength = 8;
	position = -1;
	while (dataLength > 0) {
		position++;
		table[count++] = decode(data.substring(position, position + chunkLength), 31);
		if ((position += chunkLength) >= dataLength) {
			break;
		}
		chunkLength = data.charAt(position);
	}
	STRINGS = table;
}

/**
 * XORs each char with the seed XORed with a key that cycles through seven constants by position
 * (index % 7), then interns the result. Equal decoded strings therefore share one instance.
 */
private static String decode(String chunk, int seed) {
	char[] chars = chunk.toCharArray();
	int index = 0;
	do {
		int key;
		switch (index % 7) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 101;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 103;
				break;
			case 4:
				key = 98;
				break;
			case 5:
				key = 121;
				break;
			default:
				key = 31;
				break;
		}
		chars[index] = (char) (chars[index] ^ (seed ^ key));
		index++;
	} while (index < chars.length);
	return new String(chars).intern();
}
/**
* Constructor.
*/
public ValueEditorPanel2(JFrame owner, int[] widths) {
	// Builds a panel owned by a frame; the next constructor is the same except that a dialog
	// becomes the parent for the editor's popups.
	this.widths = widths;
	ownerFrame = owner;
	ownerDialog = null;
	// With a null layout manager, every child appears only where its setBounds places it. Each
	// widget added in load must therefore get bounds first.
	this.setLayout(null);
	this.setBorder(null);
	this.setBackground(Color.white);	
	// A failure while laying out is printed and construction still completes, leaving a panel
	// possibly without border lines.
	try {
		layoutComponents();			
	} catch(Exception ex) {
		ex.printStackTrace();
	}
}
/**
* Constructor.
*/
public ValueEditorPanel2(JDialog owner, int[] widths) {
	this.widths = widths;
	ownerFrame = null;
	ownerDialog = owner;
	this.setLayout(null);
	this.setBorder(null);
	this.setBackground(Color.white);	
	try {
		layoutComponents();			
	} catch(Exception ex) {
		ex.printStackTrace();
	}
}
/**
* Lays out the border lines of the editor.
*/
private void layoutComponents() {
	// Example: widths {100, 150} give a 250 by 18 panel. The bottom line spans x 0 to 248 at y 17,
	// the middle divider sits at x 100, and the right line sits at x 248.
	totalWidth = widths[0] + widths[1];
	this.setSize(totalWidth, 18);

	bottomBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
	bottomBorder.setBounds(new Rectangle(0, 17, totalWidth - 1, 1));
	this.add(bottomBorder, null);
	
	leftBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
	leftBorder.setBounds(new Rectangle(0, 0, 1, 18));
	this.add(leftBorder, null);
	
	middleBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
	middleBorder.setBounds(new Rectangle(widths[0], 0, 1, 18));
	this.add(middleBorder, null);
	
	rightBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
	rightBorder.setBounds(new Rectangle(totalWidth - 2, 0, 1, 18));
	this.add(rightBorder, null);
	
	// The focus listener is registered once here rather than in load, so repeated load calls do
	// not stack listeners.
	textField.addFocusListener(this);	
}
/**
* Loads the data for the editor. When the user has edited the value,
* call the save(Hashtable) method to get the result hashtable object.
*
*@param 	data 	the data describing the value for the editor
*
*@see #save(Hashtable)
*/
public void load(Hashtable data) {
	// Marks the panel as busy so listeners can ignore the widget changes made below.
	loading = true;
	this.settings = data;
	// readOnly is combined below with a per-value enabled flag; a widget is editable only when the
	// value is not read-only and the flag allows it.
	boolean readOnly = SettingsUtil.getBoolean(data, STRINGS[22], 
			false);
	valueMode = SettingsUtil.getString(data, STRINGS[26], "");
	// With no mode, or the mode in STRINGS[56], the row is blanked: the label text is cleared and
	// every editor widget is hidden. No editor is positioned in that case.
	if (valueMode.equals("") || valueMode.equals(STRINGS[56])) {
		label.setText("");
		textField.setText("");
		unitLabel.setText("");
		textField.setVisible(false);
		unitLabel.setVisible(false);
		comboBox.setVisible(false);
		checkBox.setVisible(false);
		listButton.setVisible(false);
		tableButton.setVisible(false);
		mapButton.setVisible(false);
		colorButton.setVisible(false);
		resolveButton.setVisible(false);
		fileButton.setVisible(false);
		placeholderLabel.setVisible(false);
		resetButton.setVisible(false);
		return;
	}
	label.setBorder(null);
	// The label sits 3 pixels inside the left line and stops just before the middle divider; with
	// widths[0] = 100 it is 96 pixels wide.
	label.setBounds(new Rectangle(3, 1, widths[0] - 4, 16));
	label.setText(SettingsUtil.getString(data, STRINGS[60], ""));
	label.setBackground(Color.white);
	
	label.setEnabled(SettingsUtil.getBoolean(data, STRINGS[14], true));
	this.add(label, null);
	
	
	editorType = SettingsUtil.getString(data, STRINGS[55], "");
	valueType = SettingsUtil.getString(data, STRINGS[6], "");
	int unitWidth = 0;
	String unit = SettingsUtil.getString(data, STRINGS[66], "");
	// A unit takes a third of the editor column; with widths[1] = 150 that is 50 pixels, leaving
	// the text field 150 - 50 - 2 = 98 pixels.
	if (unit.equals("") == false) {
		unitWidth = widths[1] / 3;
	}
	if (editorType.equals(STRINGS[65])) {
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 1,
				widths[1] - unitWidth - 2, 16));
		textField.setVisible(true);
		this.add(textField, null);
		if (valueType.equals(STRINGS[34])) {
			textField.setText((String) data.get(STRINGS[19]));
			textField.setHorizontalAlignment(SwingConstants.LEFT);
		} else if (valueType.equals(STRINGS[27])) {					
			// The integer read here is passed to formatNumber along with the number, so it
			// controls how the shown value is formatted.
			int intervalStart = SettingsUtil.getInteger(data,
					STRINGS[52], 0);
			Double value = SettingsUtil.getDouble(data, STRINGS[19],
					SettingsUtil.parseDouble(STRINGS[16]));
			textField.setText(SettingsUtil.formatNumber(value, intervalStart));
			textField.setHorizontalAlignment(SwingConstants.LEFT);
		} else if (valueType.equals(STRINGS[39])) {						
			int intervalStart = SettingsUtil.getInteger(data,
					STRINGS[20], 0);
			String range = SettingsUtil.getString(data, STRINGS[19],
					STRINGS[17]);
			String[] ranges = range.split("");
			Double startValue = SettingsUtil.parseDouble(ranges[0]);
			Double endValue = SettingsUtil.parseDouble(ranges[1]);
			String boundaryStart = SettingsUtil.formatNumber(startValue, intervalStart);
			String boundaryEnd = SettingsUtil.formatNumber(endValue, intervalStart);
			if (boundaryStart.equals(boundaryEnd)) {
				textField.setText(boundaryStart);
			} else {
				textField.setText(boundaryStart + "" + boundaryEnd);
			}
		} else if (valueType.equals(STRINGS[49])) {
			// The stored integer is shown through its toString form, so the field holds plain
			// digits.
			String path = SettingsUtil.getInteger(data, STRINGS[19], 0).toString();
			textField.setText(path);
		}
		
		// Both conditions must hold: read-only always disables the field, and the second flag
		// defaults to enabled when absent.
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));
		textField.setBackground(Color.WHITE);
	} else if(editorType.equals(STRINGS[58]) ||
			editorType.equals(STRINGS[35])){
		// The combo box is cleared first so repeated load calls do not accumulate items.
		Vector items = SettingsUtil.getVector(data, STRINGS[7], new Vector());
		comboBox.removeAllItems();
		for(int i=0; i<items.size(); i++){
			
			// In these modes each item is looked up in AppConfig.lookupMap, and a found root is
			// shown in front of the item, joined by STRINGS[10]. save reverses this by splitting
			// the selection and keeping the second part.
			if(valueMode.contains(STRINGS[61]) 
						|| valueMode.contains(STRINGS[54])){
				String path = (String)items.get(i);
				String rootPath = SettingsUtil.getString(AppConfig.lookupMap, path, "");
				if(!rootPath.equals("")) {
					comboBox.addItem(rootPath + STRINGS[10] + path);
				} else {
					comboBox.addItem(rootPath);
				}
			} else {						
				comboBox.addItem(items.get(i));
			}
		}
		// The editable flag defaults to false, so the user can normally pick only listed items.
		comboBox.setEditable(SettingsUtil.getBoolean(data, STRINGS[9], false));
		// Errors while restoring the selection are ignored.
		try {
			if(valueType.equals(STRINGS[34]))
			{
				if(!valueMode.contains(STRINGS[61]) && !valueMode.contains(STRINGS[54])){
					// The default items.get(0) throws when the item list is empty; the catch below
					// then leaves the selection unchanged.
					comboBox.setSelectedItem(SettingsUtil.getString(data, STRINGS[19], (String)items.get(0)));
				} else { 
					String value = SettingsUtil.getString(data, STRINGS[19], (String)items.get(0));
					String rootPath = SettingsUtil.getString(AppConfig.lookupMap, value, "");
					if(!rootPath.equals(""))
						comboBox.setSelectedItem(rootPath + STRINGS[40] + value);
					else
						comboBox.setSelectedItem(rootPath);
				}
			} else if(valueMode.equals(STRINGS[51]))
			{
				String value = SettingsUtil.formatInt(SettingsUtil.getInteger(data, STRINGS[19], 0));
				comboBox.setSelectedItem(value);
			}
			else if(valueType.equals(STRINGS[49]))
			{
				comboBox.setSelectedItem(SettingsUtil.getInteger(data, STRINGS[19], (Integer)items.get(0)));
			}
			else if(valueType.equals(STRINGS[27]))
			{
				comboBox.setSelectedItem(SettingsUtil.getDouble(data, STRINGS[19], (Double)items.get(0)));
			}
		} catch (Exception ex) {}
		comboBox.setBorder(null);
		// The width shrinks by 9 pixels per unit character rather than by unitWidth; with
		// widths[1] = 150 and a two-character unit the box is 150 - 3 - 18 = 129 pixels.
		comboBox.setBounds(new Rectangle(widths[0] + 1, 1,
				widths[1] - 3 - unit.length() * 9, 16));
		// Under the look and feel named by STRINGS[15], the box is shifted one pixel up and left
		// and made one pixel taller to cover the grid lines.
		if(AppConfig.lookAndFeel.equals(STRINGS[15])){
			comboBox.setBounds(new Rectangle(widths[0], 0,
					widths[1] - 2 - unit.length() * 9, 17));
		}
		comboBox.setBackground(Color.WHITE);
		// Limits the drop-down to six visible rows; longer lists scroll.
		comboBox.setMaximumRowCount(6);
		comboBox.setVisible(true);
		comboBox.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));						
		this.add(comboBox, null);
	} else if (editorType.equals(STRINGS[64])
			|| editorType.equals(STRINGS[28])){
		textField.setBorder(null);
		// The field ends where the side button begins: with widths {100, 150} it runs from x 102
		// for 129 pixels to x 231, and the button sits at 100 + 150 - 19 = 231.
		textField.setBounds(new Rectangle(widths[0] + 2, 2,
				widths[1] - 21, 15));
		textField.setBackground(Color.WHITE);
		textField.setVisible(true);
		this.add(textField, null);
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));						
		textField.setText((String) data.get(STRINGS[19]));			
		if (editorType.equals(STRINGS[64])) {
			fileButton.setText(STRINGS[69]);
			fileButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17,
					17));
			fileButton.setVisible(true);
			// The button is made unfocusable so clicking it does not take focus from the text
			// field.
			fileButton.setFocusable(false);
			this.add(fileButton, null);
		} else if (editorType.equals(STRINGS[28])) {
			resolveButton.setText(STRINGS[18]);
			resolveButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17,
					17));
			resolveButton.setVisible(true);
			resolveButton.setFocusable(false);
			this.add(resolveButton, null);
		}
	} else if (editorType.equals(STRINGS[2])) { 
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 2,
				widths[1] - 21, 15));
		textField.setBackground(Color.WHITE);
		textField.setVisible(true);
		this.add(textField, null);
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));						
		textField.setEnabled(false);
		listButton.setText(STRINGS[18]);
		listButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17,
				17));
		listButton.setVisible(true);
		this.add(listButton, null);
	} else if (editorType.equals(STRINGS[1])) {
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 2,
				widths[1] - 21, 15));
		textField.setBackground(Color.WHITE);
		textField.setVisible(true);
		this.add(textField, null);
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));
		textField.setEnabled(false);
		tableButton.setText(STRINGS[18]);
		tableButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
		tableButton.setVisible(true);
		this.add(tableButton, null);

		// The table text is held in currentValue rather than in the field, so editTable and save
		// can pass it on unchanged.
		currentValue = (String)data.get(STRINGS[19]);
	} else if (editorType.equals(STRINGS[29])) {
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 2,
				widths[1] - 19, 15));
		// The color value is kept only as the field's background; chooseColor changes it and save
		// converts the background back to text.
		textField.setBackground(SettingsUtil.getColor(data, STRINGS[19], Color.WHITE));
		textField.setVisible(true);
		this.add(textField, null);
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], false));
		colorButton.setOpaque(true);
		colorButton.setBorder(null);
		colorButton.setText(STRINGS[18]);
		colorButton.setContentAreaFilled(false);
		colorButton.setBounds(new Rectangle(widths[0] + widths[1] - 17, 2, 15, 15));
		colorButton.setVisible(true);
		colorButton.setFocusable(false);
		// Unlike the field above, the color button's enabled state ignores readOnly, and the flag
		// defaults to true.
		colorButton.setEnabled(SettingsUtil.getBoolean(data, STRINGS[71], true));
		this.add(colorButton, null);
	} else if (editorType.equals(STRINGS[67])) {
		// The map value is read as a nested Hashtable; the field shows only its STRINGS[36] entry
		// as a summary.
		mapValues = SettingsUtil.getHashtable(data, STRINGS[19], new Hashtable());
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
		textField.setBackground(Color.WHITE);
		textField.setVisible(true);
		textField.setText(SettingsUtil.getString(mapValues, STRINGS[36], ""));
		this.add(textField, null);
		textField.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], true));
		textField.setEnabled(false);

		mapButton.setText(STRINGS[18]);
		mapButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
		mapButton.setVisible(true);
		this.add(mapButton, null);
	} else if (editorType.equals(STRINGS[63])) {
		textField.setBorder(null);
		textField.setBounds(new Rectangle(widths[0] + 2, 2,
				widths[1] - 21, 15));
		textField.setBackground(Color.WHITE);
		textField.setVisible(true);
		// The stored integer is shown as text; readIntegerValue parses it back when this editor
		// kind is saved.
		String fileName = SettingsUtil.getInteger(data, STRINGS[19], 0).toString();
			textField.setText(fileName);
		this.add(textField, null);
		textField.setEnabled(true);
		
		// The reset button is placed at the same spot as the other side buttons: right edge of the
		// editor column, 17 by 17.
		resetButton.setText(STRINGS[18]);
		resetButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
		resetButton.setVisible(true);
		this.add(resetButton, null);
	} else if (editorType.equals(STRINGS[68])) {
		checkBox.setBackground(Color.white);
		checkBox.setBounds(new Rectangle(widths[0] + 4, 1, 57, 16));
		checkBox.setVisible(true);
		checkBox.setEnabled(!readOnly && SettingsUtil.getBoolean(data, STRINGS[71], false));						
		this.add(checkBox, null);
		
		// The stored flag defaults to false when missing, so a new row starts unchecked.
		Boolean value = SettingsUtil.getBoolean(data, STRINGS[19], false);
		if (value) {
			checkBox.setSelected(true);
		} else {
			checkBox.setSelected(false);
		}			
	}
	// Show the optional unit label...
	if (unit.equals("") == false) {
		unitLabel.setBorder(null);
		unitLabel.setBackground(Color.WHITE);
		unitLabel.setBounds(new Rectangle(totalWidth - 3 - unitWidth, 1,
				unitWidth, 17));
		unitLabel.setText(unit);			
		unitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		unitLabel.setVisible(true);
		this.add(unitLabel, null);
	}
	// Only after all widgets are set does the busy flag drop, so listeners ignore changes made by
	// load.
	loading = false;
}
/**
* Saves the results of value editing.
*
*@param		data	the data containing the value properties and the edited value.
*/
public void save(Hashtable data) {
	// A row with no editor kind, or one blanked by load (empty label), saves only an empty entry
	// under STRINGS[41].
	if (editorType == null || label.getText().equals(""))
		SettingsUtil.putValue(data, STRINGS[41], "");
	else if (editorType.equals(STRINGS[50]) || 
			editorType.equals(STRINGS[62]) || 
			editorType.equals(STRINGS[13])
			)
	{
		// Text-based editors go through a read helper that returns null on bad input; a null
		// result removes the entry under STRINGS[19] so no stale value stays behind.
		if (valueType.equals(STRINGS[47])) {
			Double value = readDoubleValue();
			if (value != null){
				data.put(STRINGS[5], value);			
			} else {
				data.remove(STRINGS[19]);
			}
		} else if (valueType.equals(STRINGS[11])) {
			String value = readTextValue();
			if (value != null){
				data.put(STRINGS[19], value);			
			} else {
				data.remove(STRINGS[19]);
			}
		} else if (valueType.equals(STRINGS[48])) {
			data.put(STRINGS[19], textField.getText());
		} else if (valueType.equals(STRINGS[46])) {
			Integer value = readIntegerValue();
			if (value != null){
				data.put(STRINGS[19], value);			
			} else {
				data.remove(STRINGS[19]);
			}			
		}
	} else if (editorType.equals(STRINGS[32])
			|| editorType.equals(STRINGS[72])) {
		if (valueType.equals(STRINGS[27])) {
			// The cast expects the combo box items to be Double; an editable combo that returns
			// typed text would raise a ClassCastException here.
			data.put(STRINGS[19], (Double) comboBox.getSelectedItem());
		} else if (valueType.equals(STRINGS[34])) {
			if(valueMode.contains(STRINGS[31]) || 
					valueMode.contains(STRINGS[53])){
				// In lookup modes the shown text is root plus item, so it is split and the second
				// part is normalized and stored. If the split or normalization fails, an empty
				// string is stored instead.
				String selectedItem = (String)comboBox.getSelectedItem();
				try {
					String[] values = selectedItem.split("");
					data.put(STRINGS[19], SettingsUtil.normalizePath(values[1]));
				} catch (Exception ex) {
					data.put(STRINGS[19], "");
				}
			} else {
				data.put(STRINGS[19], (String) comboBox.getSelectedItem());
			}
		} else if (valueType.equals(STRINGS[49])) {
			if(valueMode.equals(STRINGS[42])){
				String selectedItem = (String)comboBox.getSelectedItem();
				// In this mode the selected text is parsed into an integer; otherwise the item
				// itself is cast to Integer.
				data.put(STRINGS[19], SettingsUtil.parseInteger(selectedItem));
			} else {
				data.put(STRINGS[19], (Integer) comboBox.getSelectedItem());
			}
		}
	} else if (editorType.equals(STRINGS[25])
			|| editorType.equals(STRINGS[23])) {
		data.put(STRINGS[19], textField.getText());
	} else if (editorType.equals(STRINGS[8])) {
		// The color is stored as text converted from the field's background, which chooseColor may
		// have changed.
		data.put(STRINGS[19], FileUtils.colorToString(textField.getBackground()));
	} else if (editorType.equals(STRINGS[57])) {
		data.put(STRINGS[19], checkBox.isSelected());
	} else if (editorType.equals(STRINGS[21])) {
		// Stores the list last set by editList; it stays null if editList never accepted a result.
		data.put(STRINGS[19], values);
	} else if (editorType.equals(STRINGS[0])) {
		// Stores the table text from load, or the result of the last confirmed editTable call.
		data.put(STRINGS[19], currentValue);
	}
}
/**
* Reads the double value from textfield or combo box.
*
*@return		the double value or null if attempted read fails
*/
private Double readDoubleValue() {
	// Both the parse and the cast sit inside the try, so bad text or a non-Double item yields null
	// instead of an exception.
	Double value = null;
	try {
		if (editorType.equals(STRINGS[65])) {
			value = SettingsUtil.parseDouble(textField.getText());
		} else if (editorType.equals(STRINGS[58]) || 
				editorType.equals(STRINGS[35])) {
			value = (Double)comboBox.getSelectedItem();
		}
		return value;
	} catch (Exception e) {
		return null;
	}
}
/**
* Reads the paired text value from the text field.
*
*@return		the text value or null if attempted read fails
*/
private String readTextValue() {
	// A pair whose first part is not a number is rejected with null. A non-numeric second part is
	// replaced by the first, and a lone number is doubled, so the result is always written as two
	// parts.
	String textValue = textField.getText();
	String strValue = null;
	try {
		if(textValue.contains("")){
			String[] pair = textValue.split("");
			if(!SettingsUtil.isNumber(pair[0])){
				return null;
			} 
			if(!SettingsUtil.isNumber(pair[1])){
				strValue = pair[0] + "" + pair[0];
			} else {
				strValue = textValue;
			}
		} else {
			Double value = SettingsUtil.parseDouble(textField.getText());
			strValue = value.toString() + "" + value.toString();
		}
		return strValue;
	} catch (Exception e) {
		return null;
	}
}
/**
* Reads the integer value from textfield or combo box.
*
*@return		the integer value or null if attempted read fails
*/
private Integer readIntegerValue() {
	Integer value = null;
	try {		
		if (editorType.equals(STRINGS[65]) || 
				editorType.equals(STRINGS[63])) {
			// Example: "42" gives 42; "4.2" or "42a" makes valueOf throw, and the method returns
			// null, so save removes the entry.
			value = Integer.valueOf(textField.getText());
		} else if (editorType.equals(STRINGS[58]) || 
			editorType.equals(STRINGS[35])) {
			value = (Integer)comboBox.getSelectedItem();
		}
		return value;
	} catch (Exception e) {
		return null;
	}
}

/**
* Chooses the file for the editor.
*/
private void chooseFile() {
	// The start folder is taken from the stored path; if that folder is missing, the last used
	// directory is tried, then the system property named by STRINGS[37].
	String path = SettingsUtil.getString(settings, STRINGS[19], (String) null);
	String tmpDir = FileUtils.getDirectory(path);
	if(!FileUtils.fileExists(tmpDir)){
		tmpDir = AppConfig.lastDirectory;
		if(tmpDir == null)
			tmpDir = System.getProperty(STRINGS[37]);
	}
	String ext = SettingsUtil.getString(settings, STRINGS[38], "");
	String accept = SettingsUtil.getString(settings, STRINGS[12], "");
	// The filter normally lists a single extension. When the accept setting equals STRINGS[30], it
	// is replaced by a filter with three fixed extensions.
	FileNameExtensionFilter flt = new FileNameExtensionFilter(accept + STRINGS[45] + ext + "", ext);
	if(accept.equals(STRINGS[30])){
		flt = new FileNameExtensionFilter(STRINGS[3],
				STRINGS[59], STRINGS[24], STRINGS[43]);
	}
	// An empty extension setting is passed on as a flag, so the chooser is not limited to one
	// extension.
	boolean anyExtension = ext.equals("");
	// A dialog owner takes precedence; with neither owner set, path keeps the stored value and is
	// written back unchanged.
	if(ownerDialog != null){
		path = SettingsUtil.chooseFile(ownerDialog,
				STRINGS[33], tmpDir, anyExtension, flt);
	} else if(ownerFrame != null){
		path = SettingsUtil.chooseFile((Window) ownerFrame,
				STRINGS[44], tmpDir, anyExtension, flt);
	}
	// A null path leaves the current text as it was.
	if(path != null) textField.setText(path);
}
/**
* Lets the user pick a path for the editor.
*/
private void resolveFilePath() {
	// The current text is normalized and used as the folder dialog's starting point; a null result
	// keeps the old text.
	String fileName = SettingsUtil.normalizePath(textField.getText());
	String path = null;
	if(ownerDialog != null){
		path = SettingsUtil.chooseFolder(ownerDialog, STRINGS[4], fileName);
	} else if(ownerFrame != null){
		path = SettingsUtil.chooseFolder(ownerFrame, STRINGS[73], fileName);
	}
	if(path != null) textField.setText(path);
}
/**
* Edits the list for the editor.
*/
private void editList() {
	ListEditorDialog listEditor;
	if(ownerDialog != null){
		listEditor = new ListEditorDialog(ownerDialog);
	} else {
		listEditor = new ListEditorDialog(ownerFrame);
	}

	Point screenLocation = new Point(0, 0);
	// The dialog opens at the button's top-left corner in screen coordinates, so it appears over
	// the row.
	SwingUtilities.convertPointToScreen(screenLocation, listButton);
	listEditor.setLocation(screenLocation.x, screenLocation.y);
	listEditor.setItems(values);
	listEditor.setVisible(true);

	// setVisible(true) on a modal dialog returns only after it closes, so accepted is read after
	// the user finishes; a cancelled edit keeps the old list.
	if(listEditor.accepted){
		values = listEditor.collectItems();
	}
}
/**
* Edits the table for the editor.
*/
private void editTable() {
	WrappedTextDialog tableEditor = null;
	// Here the frame is tried before the dialog, and with no owner at all the method returns
	// without showing anything.
	if(ownerFrame != null){
		tableEditor = new WrappedTextDialog(ownerFrame);
	} else if(ownerDialog != null){
		tableEditor = new WrappedTextDialog(ownerDialog);
	} else {
		return;
	}
	
	Point screenLocation = new Point(0, 0);
	SwingUtilities.convertPointToScreen(screenLocation, tableButton);
	tableEditor.setLocation(screenLocation.x, screenLocation.y);
	tableEditor.setValue(currentValue);
	tableEditor.setVisible(true);

	// Only a confirmed edit replaces currentValue; cancelling leaves the loaded text in place.
	if(tableEditor.confirmed){
		currentValue = tableEditor.getValue();
	}
}
/**
* Edits the map for the editor.
*/
private void editMap() {
	// The dialog edits a copy, so cancelling leaves mapValues untouched; only a finished edit
	// replaces it.
	Hashtable value = (Hashtable)SettingsUtil.copy(mapValues);
	SettingsDialog17 mapEditor = new SettingsDialog17();
	mapEditor.loadParameters(value);
	// The dialog is centered on ownerDialog; the frame owner is not used here.
	mapEditor.setLocation(SettingsUtil.getCenteredLocation(mapEditor, ownerDialog));
	mapEditor.setVisible(true);
	if(mapEditor.done){
		mapValues = mapEditor.collectSettings();
		// After an edit the summary shown comes from the STRINGS[70] entry of the new map.
		textField.setText(SettingsUtil.getString(mapValues, STRINGS[70], ""));
	}
}
/**
* Chooses the color for the editor
*/
private void chooseColor() {
	Point screenLocation = new Point(0, 0);
	SwingUtilities.convertPointToScreen(screenLocation, colorButton);
	ColorPickerDialog colorDialog;
	if(ownerDialog != null){
		colorDialog = new ColorPickerDialog(ownerDialog);
	} else {
		colorDialog = new ColorPickerDialog(ownerFrame);
	}
	colorDialog.setLocation(screenLocation.x, screenLocation.y);
	// The current background is the starting color, and the chosen color becomes the new
	// background, which save reads.
	Color initialColor = textField.getBackground();
	colorDialog.setSelectedColor(initialColor);
	colorDialog.setVisible(true);
	textField.setBackground(colorDialog.selectedColor);
}
/**
* Focus gained handler.
*
*/
@Override
public void focusGained(FocusEvent event) {
	try {
		// Selecting all text on focus makes typing replace the value. Disabled fields are skipped,
		// and any exception is ignored.
		if (textField.isEnabled())
			textField.selectAll();
	} catch (Exception c) {}
}
/**
* Focus lost handler.
*
*/
@Override
public void focusLost(FocusEvent event) {
}

// Entry points used by the button actions.
static void invokeChooseFile(ValueEditorPanel2 editor) {
	editor.chooseFile();
}

static void invokeResolveFilePath(ValueEditorPanel2 editor) {
	editor.resolveFilePath();
}

static void invokeEditList(ValueEditorPanel2 editor) {
	editor.editList();
}

static void invokeEditTable(ValueEditorPanel2 editor) {
	editor.editTable();
}

static void invokeEditMap(ValueEditorPanel2 editor) {
	editor.editMap();
}

static void invokeChooseColor(ValueEditorPanel2 editor) {
	editor.chooseColor();
}
}
