/*
 * Builds a modal, fixed-size options dialog that shows one editor row per entry in a list of row
 * descriptors and converts between those rows and a flat key-to-value table. At construction,
 * initDefaults builds the rows and a defaults table from the profile. loadValues then sizes the
 * dialog, merges the caller's values over the defaults into each row and creates an editor for
 * each row. getValues has each editor write back into its row and collects the typed values by
 * key, and checkValues tests one number from those values against a minimum. All labels and map
 * keys come from the strings table filled by the static initializer, and loadValues must run
 * before getValues or checkValid, since it creates the editors array they use.
 */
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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class OptionsDialog3 extends JDialog
{

	/**
	 * Owner for the nested editors; the constructor sets it and leaves parentDialog null, so
	 * loadValues always takes the frame branch.
	 */
	JFrame parentFrame;
	JDialog parentDialog;
	ChartDataFile profile;
	int width = 420;
	int height = 390;
	/**
	 * Ordered row descriptors, one Hashtable per editor; the editor at index i reads and writes
	 * rows.get(i).
	 */
	Vector rows;
	Hashtable defaults;
	/**
	 * Column widths passed to every editor and used for the two header buttons, so the header
	 * columns line up with the editor columns.
	 */
	int buttonWidths[] =
	{
		128, 125
	};
	JPanel panel;
	ValueEditorPanel2 editors[];


	public boolean accepted = false;
	Action okAction = new ConfirmFindAction(this);
	Action cancelAction = new CloseFindAction(this);
	JButton okButton = new JButton(okAction);
	JButton cancelButton = new JButton(cancelAction);
	JButton resetButton = new JButton();
	JButton helpButton = new JButton();

	public OptionsDialog3(JFrame frame, ChartDataFile profile)
	{
		// The final true makes the dialog modal, so showing it blocks the caller until it is
		// closed.
		super(frame, strings[20], true);
		parentFrame = frame;
		parentDialog = null;
		this.profile = profile;
		super.setResizable(false);
		setSize(new Dimension(width, height));

		//layout
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		if (size.height > screenSize.height)
		{
			size.height = screenSize.height;
		}
		if (size.width > screenSize.width)
		{
			size.width = screenSize.width;
		}
		// Centred from the fixed 420x390 size; loadValues later shrinks the dialog without moving
		// it again.
		super.setLocation(SettingsUtil.getCenteredLocation(this, parentFrame));

		// Closing the window does nothing by default, so processWindowEvent must dispose the
		// dialog itself.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		try
		{
			initComponents();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void initComponents()
		throws Exception
	{
		initDefaults();
		panel = (JPanel)getContentPane();
		// Null layout: every child is placed with setBounds, either here or in loadValues.
		panel.setLayout(null);
		resetButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
		resetButton.setText(strings[45]);
		resetButton.setFocusable(false);
		resetButton.setDefaultCapable(false);
		resetButton.setContentAreaFilled(false);
		resetButton.setOpaque(true);
		resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
		resetButton.setBackground(Theme.headerBackground);
		resetButton.setForeground(Theme.headerForeground);
		panel.add(resetButton, null);
		// Placed right after the reset button, at x = 8 + 127 = 135 and width 124, so the pair
		// spans the first two editor columns.
		helpButton.setBounds(new Rectangle(resetButton.getX() + resetButton.getWidth(), 8, buttonWidths[1] - 1, 18));
		helpButton.setText(strings[9]);
		helpButton.setFocusable(false);
		helpButton.setDefaultCapable(false);
		helpButton.setContentAreaFilled(false);
		helpButton.setOpaque(true);
		helpButton.setBorder(BorderFactory.createRaisedBevelBorder());
		helpButton.setBackground(Theme.headerBackground);
		helpButton.setForeground(Theme.headerForeground);
		panel.add(helpButton, null);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[19]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[16]);
		cancelButton.setDefaultCapable(false);
		// The OK and Cancel buttons get no bounds here; loadValues positions them once the row
		// count sets the height.
		panel.add(okButton, null);
		panel.add(cancelButton, null);
	}

	protected void processWindowEvent(WindowEvent event)
	{
		super.processWindowEvent(event);
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// Disposes on the close button because the default close operation was set to do
			// nothing.
			dispose();
		}
		event.getID();
	}

	public void loadValues(Hashtable values)
	{
		SettingsUtil resolvers[] = AppConfig.getResolvers();
		// Height grows 17 pixels per row plus one extra row; with the seven rows from initDefaults
		// this gives 95 + 8 * 17 = 231, placing the buttons at y = 166.
		int dialogHeight = 95 + (rows.size() + 1) * 17;
		setSize(new Dimension(274, dialogHeight));
		okButton.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));
		editors = new ValueEditorPanel2[rows.size()];
		int i = 0;
		do
		{
			if (i >= rows.size())
			{
				break;
			}
			// Values are written into the shared row objects, so the editor loaded below sees them
			// and getValues later reads the same rows.
			Hashtable row = (Hashtable)rows.get(i);
			String key = SettingsUtil.getString(row, strings[31], "");
			String type = SettingsUtil.getString(row, strings[26], "");
			if (type.equals(strings[17]))
			{
				// Each typed branch looks up the caller's value first and falls back to the
				// default for the same key.
				String defaultValue = SettingsUtil.getString(defaults, key, "");
				row.put(strings[43], SettingsUtil.getString(values, key, defaultValue));
				
			}
			else
			if (type.equals(strings[41]))
			{
				Double defaultValue = SettingsUtil.getDouble(defaults, key, SettingsUtil.toDouble(""));
				row.put(strings[23], SettingsUtil.getDouble(values, key, defaultValue));
				
			}
			if (type.equals(strings[1]))
			{
				Integer defaultValue = SettingsUtil.getInt(defaults, key, Integer.valueOf(0));
				row.put(strings[23], SettingsUtil.getInt(values, key, defaultValue));
				
			}
			if (type.equals(strings[0]))
			{
				Boolean defaultValue = SettingsUtil.getBoolean(defaults, key, (Boolean)null);
				row.put(strings[23], SettingsUtil.getBoolean(values, key, defaultValue));
				
			}
			if (type.equals(strings[40]))
			{
				Color defaultValue = SettingsUtil.getColor(defaults, key, Color.BLACK);
				row.put(strings[23], SettingsUtil.getColor(values, key, defaultValue));
				
			}
			// Editors need an owner window, taken from whichever parent was given.
			if (parentFrame != null)
			{
				editors[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
				
			}
			else
			if (parentDialog != null)
			{
				editors[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
			}
			editors[i].load(row);
			// Rows stack 17 pixels apart from y = 26, just below the header buttons; the last of
			// seven rows ends at 26 + 6 * 17 + 18 = 146.
			editors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			panel.add(editors[i], null);
			i++;
		} while (true);
	}

	/**
	 * Builds a fresh table on every call, so keys whose value is null are simply left out.
	 */
	public Hashtable getValues()
	{
		SettingsUtil resolvers[] = AppConfig.getResolvers();
		Hashtable values = new Hashtable();
		int i = 0;
		do
		{
			if (i >= rows.size())
			{
				break;
			}
			// Saving first copies the user's edits into the row before its value is read back.
			editors[i].save((Hashtable)rows.get(i));
			Hashtable row = (Hashtable)rows.get(i);
			// Rows with no type or key read as empty strings and fall through without adding an
			// entry.
			String type = SettingsUtil.getString(row, strings[4], "");
			String key = SettingsUtil.getString(row, strings[49], "");
			if (type.equals(strings[32]))
			{
				Double value = SettingsUtil.getDouble(row, strings[23], (Double)null);
				if (value != null)
				{
					values.put(key, value);
					
				}
				else
				{
					values.remove(key);
					
				}
			}
			else
			if (type.equals(strings[47]))
			{
				Integer value = SettingsUtil.getInt(row, strings[23], (Integer)null);
				if (value != null)
				{
					values.put(key, value);
					
				}
				else
				{
					values.remove(key);
					
				}
			}
			else
			if (type.equals(strings[42]))
			{
				String value = SettingsUtil.getString(row, strings[23], (String)null);
				if (value != null)
				{
					values.put(key, value);
					
				}
				else
				{
					values.remove(key);
					
				}
			}
			else
			if (type.equals(strings[7]))
			{
				Boolean value = SettingsUtil.getBoolean(row, strings[23], (Boolean)null);
				if (value != null)
				{
					values.put(key, value);
					
				}
				else
				{
					values.remove(key);
					
				}
			}
			else
			if (type.equals(strings[28]))
			{
				Color value = SettingsUtil.getColor(row, strings[23], Color.BLACK);
				if (value != null)
				{
					values.put(key, value);
					
				}
				else
				{
					values.remove(key);
					
				}
			}
			i++;
		} while (true);
		return values;
	}

	/**
	 * Runs getValues, so calling this also saves every editor into its row.
	 */
	private boolean checkValues()
	{
		Hashtable values = getValues();
		SettingsUtil resolvers[] = AppConfig.getResolvers();
		// Missing entries fall back to 10 for the minimum and 1.0 for the tested value.
		double minimum = SettingsUtil.getDouble(values, strings[8], Double.valueOf(10D));
		double value = SettingsUtil.getDouble(values, strings[48], Double.valueOf(1.0D));
		String scaleType = SettingsUtil.getString(values, strings[18], strings[22]);
		// The value is converted to the profile's scale when the chosen scale differs from the
		// profile's, so the comparison with the minimum uses one scale.
		if (profile.scaleType.equals("") && scaleType.equals(strings[38]))
		{
			value = MathUtil.toAlternateScale(value);
			
		}
		else
		if (profile.scaleType.equals(strings[38]) && scaleType.equals(""))
		{
			value = MathUtil.fromAlternateScale(value);
		}
		// Below the minimum, a message dialog is shown and false is returned; otherwise true.
		if (value < minimum)
		{
			(new MessageDialog(parentFrame, strings[2], 320, 90)).showMessage(strings[15]);
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Row order here fixes editor order on screen; the bare Hashtable entries are rows with no key
	 * or type.
	 */
	private void initDefaults()
	{
		rows = new Vector();
		defaults = new Hashtable();
		Hashtable stepRow = new Hashtable();
		stepRow.put(strings[49], strings[21]);
		stepRow.put(strings[4], strings[32]);
		stepRow.put(strings[35], strings[3]);
		stepRow.put(strings[33], strings[13]);
		// The step row carries the profile's scale type and decimal places for its editor.
		stepRow.put(strings[6], profile.scaleType);
		stepRow.put(strings[50], profile.decimalPlaces);
		stepRow.put(strings[39], Boolean.valueOf(false));
		rows.add(stepRow);
		defaults.put(strings[21], profile.step);
		rows.add(new Hashtable());
		Vector choices = new Vector();
		// Preset choices for the second numeric row; its default of 1.0 is the last entry.
		choices.add(Double.valueOf(0.10000000000000001D));
		choices.add(Double.valueOf(0.20000000000000001D));
		choices.add(Double.valueOf(0.25D));
		choices.add(Double.valueOf(0.5D));
		choices.add(Double.valueOf(1.0D));
		Hashtable choiceRow = new Hashtable();
		choiceRow.put(strings[49], strings[25]);
		choiceRow.put(strings[4], strings[32]);
		choiceRow.put(strings[24], strings[34]);
		choiceRow.put(strings[11], choices);
		choiceRow.put(strings[37], strings[44]);
		// Fixed integer setting for this row's editor.
		choiceRow.put(strings[30], Integer.valueOf(1));
		rows.add(choiceRow);
		defaults.put(strings[25], Double.valueOf(1.0D));
		Vector scaleTypes = new Vector();
		// Two scale choices: the named scale and the empty-string one, matching the pair tested in
		// checkValues.
		scaleTypes.add(strings[38]);
		scaleTypes.add("");
		Hashtable scaleRow = new Hashtable();
		scaleRow.put(strings[49], strings[5]);
		scaleRow.put(strings[4], strings[42]);
		scaleRow.put(strings[24], strings[12]);
		scaleRow.put(strings[14], scaleTypes);
		scaleRow.put(strings[37], strings[36]);
		rows.add(scaleRow);
		defaults.put(strings[5], strings[38]);
		rows.add(new Hashtable());
		Hashtable booleanRow = new Hashtable();
		booleanRow.put(strings[49], strings[27]);
		booleanRow.put(strings[4], strings[7]);
		booleanRow.put(strings[24], strings[29]);
		booleanRow.put(strings[37], strings[10]);
		booleanRow.put(strings[46], Boolean.valueOf(true));
		rows.add(booleanRow);
		defaults.put(strings[51], Boolean.valueOf(true));
		rows.add(new Hashtable());
	}

	/**
	 * Static access to the private checkValues for callers in the same package.
	 */
	static boolean checkValid(OptionsDialog3 dialog)
	{
		return dialog.checkValues();
	}



	private static final String[] strings;

	// Decodes the string table: each entry is length-prefixed and xored with the part key and a rotating mask
	static 
	{
		String as[] = new String[52];
		int i = 0;
		String s = "";
		int k = "".length();
		char c = '\007';
		int j = -1;
		int key = 116;
		boolean lastPart = false;
		// Reads one entry per pass: c holds the entry's length and j marks where it starts.
		while (k > 0)
		{
			j++;
			char ac1[] = s.substring(j, j + c).toCharArray();
			int i1 = 0;
			do
			{
				char c3;
				// Picks the mask character by position modulo 7, so the mask repeats every seven
				// characters.
				switch(i1 % 7)
				{
				case 0: // '\000'
					c3 = 'w';
					break;

				case 1: // '\001'
					c3 = '=';
					break;

				case 2: // '\002'
					c3 = 'x';
					break;

				case 3: // '\003'
					c3 = 'S';
					break;

				case 4: // '\004'
					c3 = '/';
					break;

				case 5: // '\005'
					c3 = '@';
					break;

				default:
					c3 = 'n';
					break;
				}
				// Each character is xored with the part key combined with the position's mask.
				ac1[i1] = (char)(ac1[i1] ^ (key ^ c3));
				i1++;
			}
			while (i1 < ac1.length);
			as[i++] = new String(ac1).intern();
			// Moves past the entry; if the part has more, the next character gives the following
			// entry's length.
			if ((j += c) < k)
			{
				c = s.charAt(j);
				continue;
			}
			if (lastPart)
			{
				break;
			}
			// After the first part runs out, the loop resets to the second part with its own
			// starting length and key; lastPart stops it after that one.
			s = "";
			k = "".length();
			c = '\t';
			j = -1;
			key = 65;
			lastPart = true;
		}
		strings = as;
	}
}
