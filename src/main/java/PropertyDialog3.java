/*
 * Builds a small modal dialog for editing a fixed set of typed settings. Each setting is a
 * Hashtable row shown under two non-focusable header buttons and edited by one ValueEditorPanel2.
 * The constructor lays out the headers and the OK/Cancel buttons through initComponents, which
 * first fills rows and defaultValues. applyValues must run next: it sets each row's value from the
 * given table or its default, resizes the dialog and creates the row editors. getValues copies the
 * editor state back into the rows and gathers the non-null values, and validateInput range-checks
 * two numeric entries of that result.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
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

public class PropertyDialog3 extends JDialog 
{
	private static final String[] strings;
	JDialog parentDialog;
	int dialogWidth = 420;
	int dialogHeight = 390;
	/**
	 * One Hashtable per setting, in display order; rowEditors[i] edits rows.get(i).
	 */
	Vector rows;
	/**
	 * Fallback values keyed the same way as the table passed to applyValues; filled by initRows.
	 */
	Hashtable defaultValues;
	/**
	 * Widths of the two header columns; the same array is handed to every row editor so their
	 * cells line up with the headers.
	 */
	int[] columnWidths = new int[] { 148, 105 };
	JPanel contentPanel;
	/**
	 * Created only by applyValues, so getValues fails with an exception until applyValues has run.
	 */
	ValueEditorPanel2[] rowEditors;
	public boolean confirmed = false;
	

	Action okAction = new OkAction5(this);
	Action cancelAction = new CancelAction6(this);
	JButton okButton = new JButton(okAction);
	JButton cancelButton = new JButton(cancelAction);
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();

	
	public PropertyDialog3(JDialog parentDialog)
	{
		// Create a modal dialog
		super(parentDialog, strings[44], true);
		this.parentDialog = parentDialog;
		this.setResizable(false);
		this.setModal(true);
		this.setSize(new Dimension(dialogWidth, dialogHeight));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		if (size.height > screenSize.height) 
			{ size.height = screenSize.height; }
		if (size.width > screenSize.width) 
			{ size.width = screenSize.width; }		
		Point center = SettingsUtil.centeredLocation(this, parentDialog);
		this.setLocation(center);
		// Closing is handled in processWindowEvent, which disposes the dialog itself.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		try
		{
			// Exceptions from layout are only printed, so the dialog is still built, possibly
			// without some components.
			initComponents();
		}
		catch (Exception ex1) 
		{
			ex1.printStackTrace();
		}
	}
	private void initComponents() throws Exception
	{
		// Runs first because the layout and applyValues both depend on rows and columnWidths.
		this.initRows();
		contentPanel = (JPanel)this.getContentPane();
		contentPanel.setLayout(null);

		// Add column headers (left and right)
		leftButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
		leftButton.setText(strings[23]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.background);
		leftButton.setForeground(Theme.foreground);
		contentPanel.add(leftButton, null);
		// Starts where the left header ends: x = 8 + 147 = 155, width 104, so the headers span x 8
		// to 259.
		this.rightButton.setBounds(
			new Rectangle(
				this.leftButton.getX() + this.leftButton.getWidth(), 
				8, 
				columnWidths[1] - 1, 
				18));
						rightButton.setText(strings[27]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.background);
		rightButton.setForeground(Theme.foreground);
		contentPanel.add(rightButton, null);
		
		// Add OK and Cancel buttons
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
                okButton.setText(strings[17]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
                cancelButton.setText(strings[37]);
                cancelButton.setDefaultCapable(false);
                contentPanel.add(okButton, null);
                contentPanel.add(cancelButton, null);
	}
	protected void processWindowEvent(WindowEvent e) 
	{
		// With DO_NOTHING_ON_CLOSE the superclass call does not hide the window, so the explicit
		// dispose below is what closes it.
		super.processWindowEvent(e);
		// Dispose dialog when X button is pressed
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dispose();
		}
		int id = e.getID();
	}

	public void applyValues(Hashtable values)
	{
		// Resize dialog based on number of rows in table
		int height = (((rows.size() + 1) * 17) + 69 + 26);
		this.setSize(new Dimension(274, height));
                okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
                cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
		rowEditors = new ValueEditorPanel2[rows.size()];
		for (int i = 0; i < rows.size(); i++)
		{
			Hashtable row = (Hashtable)rows.get(i);
			String name = SettingsUtil.getString(row, strings[31], "");
			String type = SettingsUtil.getString(row, strings[42], "");
			// The type checks are independent; a row whose type matches none of them keeps no
			// value. A missing entry in values falls back to defaultValues, then to "", 0.0, 0 or
			// null by type.
			if (type.equals(strings[28]))
			{
				String defaultValue = SettingsUtil.getString(defaultValues, name, "");
				String value = SettingsUtil.getString(values, name, defaultValue);
				row.put(strings[36], value);
			}
			if (type.equals(strings[21]))
			{
				Double defaultValue = SettingsUtil.getDouble(defaultValues, name, 0.0);
				Double value = SettingsUtil.getDouble(values, name, defaultValue);
				row.put(strings[36], value);
			}
			if (type.equals(strings[33]))
			{
				Integer defaultValue = SettingsUtil.getInteger(defaultValues, name, 0);
				Integer value = SettingsUtil.getInteger(values, name, defaultValue);
				row.put(strings[36], value);
			}
			if (type.equals(strings[25]))
			{
				Boolean defaultValue = SettingsUtil.getBoolean(defaultValues, name, (Boolean)null);
				Boolean value = SettingsUtil.getBoolean(values, name, defaultValue);
				row.put(strings[36], value);
			}
			rowEditors[i] = new ValueEditorPanel2(parentDialog, columnWidths);
			rowEditors[i].load(row);
			// Rows stack right below the 18-pixel header: y = 26, 43, 60 for i = 0, 1, 2.
			rowEditors[i].setBounds(new Rectangle(8, 8 + 18 + (i * 17), 252, 18));
			contentPanel.add(rowEditors[i], null);
		}
	}
	public Hashtable getValues()
	{
		Hashtable result = new Hashtable();
		for (int i = 0; i < rows.size(); i++)
		{
			// Editor state is written into the row first, so the reads below see what the user
			// entered.
			rowEditors[i].save((Hashtable)rows.get(i));
			Hashtable row = (Hashtable)rows.get(i);
			String type = SettingsUtil.getString(row, strings[14], "");
			String key = SettingsUtil.getString(row, strings[18], "");
			if (type.equals(strings[4]))
			{
				Double value = SettingsUtil.getDouble(row, strings[26], (Double)null);
				// The result table starts empty, so a null value simply leaves the key absent.
				if (value != null)
					result.put(key, value);
				else
					result.remove(key);
			}
			if (type.equals(strings[39]))
			{
				Integer value = SettingsUtil.getInteger(row, strings[36], (Integer)null);
				if (value != null)
					result.put(key, value);
				else
					result.remove(key);
			}
			if (type.equals(strings[10]))
			{
				String value = SettingsUtil.getString(row, strings[36], (String)null);
				if (value != null)
					result.put(key, value);
				else
					result.remove(key);
			}
			if (type.equals(strings[24]))
			{
				Boolean value = SettingsUtil.getBoolean(row, strings[36], (Boolean)null);
				if (value != null)
					result.put(key, value);
				else
					result.remove(key);
			}
		}
		return result;
	}
	private boolean validateInput()
	{
		// A new message dialog is built on every check and used for whichever error is found
		// first.
		MessageDialog errorDialog = new MessageDialog(
			parentDialog, strings[40], 320, 90);
		Hashtable values = null;
		try
		{
			// Any exception here, including calling this before applyValues, is reported as an
			// error and fails the check.
			values = getValues();
		}
		catch (Exception exception)
		{
			errorDialog.showMessage(strings[1]);
			return false;
		}
		double value = 0;
		try
		{
			value = SettingsUtil.getDouble(values, strings[32], AppConfig.noValue);
		}
		catch (Exception e)
		{
			errorDialog.showMessage(strings[29]);
			return false;
		}
		// The bound is exclusive at both ends: the 0.80 default passes, while 0 or 1 fails.
		if ((value <= 0) || (value >= 1))
		{
			errorDialog.showMessage(strings[7]);
			return false;
		}
		try
		{
			value = SettingsUtil.getDouble(values, strings[2], AppConfig.noValue);
		}
		catch (Exception e)
		{
			errorDialog.showMessage(strings[35]);
			return false;
		}
		// Zero is accepted here; only negative values fail.
		if (value < 0)
		{
			errorDialog.showMessage(strings[41]);
			return false;
		}
		return true;
	}
	/**
	 * Defines three rows. Each row holds several descriptive entries for its editor, and each
	 * setting's fallback is stored separately in defaultValues.
	 */
	private void initRows()
	{
		this.rows = new Vector();
		defaultValues = new Hashtable();
		Hashtable row;
		row = new Hashtable();
		SettingsUtil.putValue(row, strings[31], strings[38]);
		SettingsUtil.putValue(row, strings[42], strings[25]);
		SettingsUtil.putValue(row, strings[16], strings[30]);
		SettingsUtil.putValue(row, strings[11], strings[8]);
		SettingsUtil.putValue(row, strings[13], true);
		rows.add(row);
		SettingsUtil.putValue(defaultValues, strings[0], false);
		row = new Hashtable();
		SettingsUtil.putValue(row, strings[31], strings[43]);
		SettingsUtil.putValue(row, strings[42], strings[21]);
		SettingsUtil.putValue(row, strings[5], strings[19]);
		SettingsUtil.putValue(row, strings[12], strings[9]);
		SettingsUtil.putValue(row, strings[34], 3);
		rows.add(row);
		SettingsUtil.putValue(defaultValues, strings[32], 0.80);
		row = new Hashtable();
		SettingsUtil.putValue(row, strings[31], strings[20]);
		SettingsUtil.putValue(row, strings[42], strings[21]);
		SettingsUtil.putValue(row, strings[5], strings[3]);
		SettingsUtil.putValue(row, strings[12], strings[15]);
		SettingsUtil.putValue(row, strings[22], strings[6]);
		SettingsUtil.putValue(row, strings[45], 2);
		rows.add(row);
		SettingsUtil.putValue(defaultValues, strings[2], 2.0);
	}

	// Lets the dialog's actions run the input check
	static boolean validate(PropertyDialog3 dialog)
	{
		return dialog.validateInput();
	}

	static
	{
		// Fills the 46-entry table that supplies every label, row key and type name used above.
		String[] strs = new String[46];
		int i = 0;
		String encoded = "";
		int encodedLength = "".length();
		char maxSize = '\u0014';
		// pad starts at -1 because it is incremented before each substring, so the first part
		// begins at 0.
		int pad = -1;
		int baseKey = 119;
		boolean secondBlock = false;
		while (encodedLength > 0)
		{
			pad++;
			String part = encoded.substring(pad, pad + maxSize);
			char[] chars = part.toCharArray();
			int start = 0;
			do
			{
				char ch = chars[start];
				int key = 0;
				// The per-character key cycles with period 7; for example, at position 8 (8 % 7 =
				// 1) the key is 19, and with baseKey 119 each char is XORed with 119 ^ 19 = 100.
				switch (start % 7)
				{
				case 0:
					key = 66;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 17;
					break;
				case 4:
					key = 42;
					break;
				case 5:
					key = 18;
					break;
				default:
					key = 48;
					break;
				}
				chars[start] = (char)(ch ^ (baseKey ^ key));
				start++;
			}
			while (start < chars.length);
			String value = new String(chars).intern();
			strs[i++] = value;
			// Moves pad onto the length character in front of the next part; the pad++ at the top
			// of the loop then skips it.
			pad += maxSize;
			if (pad < encodedLength)
			{
				// Each following part is prefixed by its length
				maxSize = encoded.charAt(pad);
				continue;
			}
			// Two blocks are decoded in turn, each with its own base key and first part length;
			// after the second, the loop ends.
			if (secondBlock)
			{
				break;
			}
			encoded = "";
			encodedLength = "".length();
			maxSize = '\u0011';
			pad = -1;
			baseKey = 43;
			secondBlock = true;
		}
		strings = strs;
	}


}
