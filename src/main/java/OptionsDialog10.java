/*
 * A modal, fixed-size dialog that shows a two-column table of editable options, with one
 * ValueEditorPanel2 per row, and returns the edited values as a Hashtable. The constructor runs
 * initComponents, which calls buildRows; buildRows describes each option as a Hashtable in rows
 * (empty Hashtables are spacer rows) and records fallback values in defaults, and some rows exist
 * only when DataSeries.isVerbose() is true. loadValues must run before getValues: it sizes the
 * window, copies each option's current value into its row and creates the row panels that
 * getValues reads back. validateInput checks the collected values, and every label and key comes
 * from the strings table filled by the static initializer.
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
import javax.swing.JPanel;

public class OptionsDialog10 extends JDialog
{
	/**
	 * strings is indexed by fixed positions throughout, so reordering its entries changes every
	 * label and key. parent is handed to each row panel and to the validation message dialog.
	 */
	static private final String[] strings;JDialog parent;
	/**
	 * Upper bound for the integer option that validateInput checks; the constructor always
	 * overwrites this initial value.
	 */
	int maxValue=1;
	/**
	 * When true, buildRows sets the strings[64] flag to true on the three rows near the end of the
	 * table.
	 */
	boolean readOnly=false;
	/**
	 * Only the initial size; loadValues replaces it with a width of 274 and a height computed from
	 * the row count.
	 */
	int width=420; int height=390;
	/**
	 * rows and rowPanels are parallel by index, and defaults maps an option key to the value used
	 * when the caller supplies none.
	 */
	Vector rows; Hashtable defaults;
	/**
	 * Shared by the header buttons and every row panel so the columns line up; the headers are
	 * drawn one pixel narrower than each width.
	 */
	int [] columnWidths= new int[] { 128, 125 };
	JPanel contentPanel;
	ValueEditorPanel2[] rowPanels;
	public boolean modified=false;
	/**
	 * Both actions are given this dialog, and the OK and Cancel buttons below are built from them.
	 */
	Action okAction=new CloseDialogAction2(this);
	Action cancelAction=new DisposeDialogAction(this);
	JButton okButton=new JButton(okAction);
	JButton cancelButton=new JButton(cancelAction);
// Column header buttons
	JButton firstButton=new JButton();
	JButton secondButton=new JButton();


	public OptionsDialog10(JDialog parentFrame, int maxValue,boolean readOnly)
	{
		// The title comes from strings[74], and passing true makes the dialog modal.
		super(parentFrame, strings[74], true);
		this.parent=parentFrame;
		this.maxValue=maxValue;
		this.readOnly=readOnly;
		// The layout is absolute, with pixel bounds set by hand, so resizing would not reflow
		// anything.
		super.setResizable(false);
		setModal(true);
	// Set the size and location
		setSize(new Dimension(width, height));
		Dimension diScreenDimension=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension diFrameDimension=getSize();
		if(diFrameDimension.height > diScreenDimension.height)
		{
			diFrameDimension.height = diScreenDimension.height;
		}
		if(diFrameDimension.width > diScreenDimension.width)
		{
			diFrameDimension.width = diScreenDimension.width;
		}
		// SettingsUtil computes a position that centres this dialog relative to the parent.
		super.setLocation(SettingsUtil.getCenteredLocation(this,parentFrame));
		// Closing is handled in processWindowEvent, which disposes the dialog itself.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
// Initialize the components
		try
		{
			// A failure is only printed, so the constructor still returns a dialog that may be
			// partly built.
			initComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * buildRows runs first so that rows and defaults exist before loadValues is called. With a
	 * null layout, every component must receive explicit bounds.
	 */
	private void initComponents() throws Exception
	{
		buildRows();

		contentPanel=(JPanel)getContentPane();
		contentPanel.setLayout(null);
		// Column headers
		firstButton.setBounds(new Rectangle(8,8,columnWidths[0]-1,18));
		firstButton.setText(strings[31]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		// Turning off content filling while staying opaque paints a flat block in the theme
		// colours instead of a button face; together with the focus settings this makes the
		// headers act as labels.
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.headerBackground);
		firstButton.setForeground(Theme.headerForeground);
		contentPanel.add(firstButton,null);
		secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(),8,columnWidths[1]-1,18));
		secondButton.setText(strings[47]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.headerBackground);
		secondButton.setForeground(Theme.headerForeground);
		contentPanel.add(secondButton,null);
		// OK and cancel buttons
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2,2,2,2));
		okButton.setText(strings[21]);
		cancelButton.setMargin(new Insets(2,2,2,2));
		cancelButton.setText(strings[48]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton,null);
		contentPanel.add(cancelButton,null);
	}

	protected void processWindowEvent(WindowEvent windowEvent)
	{
		// The superclass runs first so registered listeners still receive every event before a
		// closing event disposes the dialog.
		super.processWindowEvent(windowEvent);
		if(windowEvent.getID()==WindowEvent.WINDOW_CLOSING)
		{
			dispose();
		}
		switch(windowEvent.getID())
		{
			case WindowEvent.WINDOW_ACTIVATED:
					break;
		}
	}
//-------------------------------------
// Display the panel with the given values
//-------------------------------------
	public void loadValues(Hashtable values)
	{
	// Expand window according to current number of rows.
		int h=17*(rows.size()+1)+95;
		// Each row takes 17 pixels, with one extra slot for the header and 95 for margins and
		// buttons; for example, 20 rows give 17*21+95=452.
		this.setSize(new Dimension(274,h));
		// Both buttons sit 65 pixels above the bottom edge (y=387 for 20 rows), 50 wide, at x 152
		// and 210.
		this.okButton.setBounds(new Rectangle(152, h-65, 50, 21));
		this.cancelButton.setBounds(new Rectangle(210, h-65, 50, 21));
	// Display rows from the key, value table
		this.rowPanels=new ValueEditorPanel2[rows.size()];
		for(int i=0; i<rows.size(); i++)
		{
		// Extract the current row
			Hashtable row=(Hashtable)rows.get(i);
		// Obtain the key and value type for this row
			String key=SettingsUtil.getString(row,strings[36],"");
			String type=SettingsUtil.getString(row,strings[72],"");
			// Each branch takes the caller's value, falls back to the defaults entry and then to a
			// fixed fallback, and stores the result in the row for the panel to display. For
			// example, a key missing from values but mapped in defaults shows the default.
			if(type.equals(strings[29]))
			{
				String dV=SettingsUtil.getString(defaults,key,"");
				row.put(strings[42],SettingsUtil.getString(values,key,dV));
			}
			if(type.equals(strings[5]))
			{
				Double dV=SettingsUtil.getDouble(defaults,key,new Double(0));
				row.put(strings[78],SettingsUtil.getDouble(values,key,dV));
			}
			if(type.equals(strings[39]))
			{
				Integer dV=SettingsUtil.getInteger(defaults,key,0);
				row.put(strings[78],SettingsUtil.getInteger(values,key,dV));
			}
			if(type.equals(strings[86]))
			{
				Boolean dV=SettingsUtil.getBoolean(defaults,key,(Boolean)null);
				row.put(strings[78],SettingsUtil.getBoolean(values,key,dV));
			}
			if(type.equals(strings[18]))
			{
				// Colour rows do not consult defaults; a missing colour shows as black.
				row.put(strings[78],SettingsUtil.getColor(values,key,Color.black));
			}

		// Create a row panel
			this.rowPanels[i]=new ValueEditorPanel2(this.parent,this.columnWidths);
			this.rowPanels[i].load(row);
			this.rowPanels[i].setBounds(new Rectangle(8,26+i*17,252,18));
			this.contentPanel.add(this.rowPanels[i],null);
		}
	}
//----------------------------------------------------------------
// Return the table of values set by the user
//----------------------------------------------------------------
	public Hashtable getValues()
	{
		// rowPanels is only created by loadValues, so that call must come first. A new table is
		// built on every call, and keys whose value reads as null are kept out of it.
		Hashtable colTab=new Hashtable();
		for(int i=0; i<rows.size(); i++)
		{
			(this.rowPanels[i]).save((Hashtable)rows.get(i));
			// Each panel has just written its edits back into this same row, so the reads below
			// see the user's values.
			Hashtable row=(Hashtable)rows.get(i);
			String type=SettingsUtil.getString(row,strings[91],"");
			String key=SettingsUtil.getString(row,strings[53],"");
			if(type.equals(strings[43]))
			{
				Double dV=SettingsUtil.getDouble(row,strings[78],(Double)null);
				if(dV!=null)
					colTab.put(key,dV);
				else
					colTab.remove(key);
			}
			if(type.equals(strings[46]))
			{
				Integer dV=SettingsUtil.getInteger(row,strings[78],(Integer)null);
				if(dV!=null)
					colTab.put(key,dV);
				else
					colTab.remove(key);
			}
			if(type.equals(strings[88]))
			{
				String dV=SettingsUtil.getString(row,strings[78],(String)null);
				if(dV!=null)
					colTab.put(key,dV);
				else
					colTab.remove(key);
			}
			if(type.equals(strings[87]))
			{
				Boolean dV=SettingsUtil.getBoolean(row,strings[78],(Boolean)null);
				if(dV!=null)
					colTab.put(key,dV);
				else
					colTab.remove(key);
			}
			if(type.equals(strings[80]))
			{
				colTab.put(key,SettingsUtil.getColor(row,strings[78],(Color)null));
			}
		}
		return colTab;
	}

	/**
	 * Returns false after showing a message when the integer option is below -1 or above maxValue;
	 * with maxValue 3, the value 4 is rejected. If that option is absent it counts as 4.
	 */
	private boolean validateInput()
	{
		// A single message dialog is created up front and reused for whichever message applies.
		MessageDialog m=new MessageDialog(this.parent,strings[41],320,90);
		try
		{
			Hashtable params=getValues();
			Integer nRedReps=SettingsUtil.getInteger(params,strings[16],new Integer(4));
			if(nRedReps.intValue()<-1)
			{
				m.showMessage(strings[30]);
				return false;
			}
			if(nRedReps.intValue()>this.maxValue)
			{
				m.showMessage(strings[13]+this.maxValue+"");
				return false;
			}
			// When this flag is true, or absent (it defaults to true), the check on the double
			// value below is skipped.
			if(SettingsUtil.getBoolean(params,strings[57],new Boolean(true)).booleanValue())
				return true;
			Double dMin=SettingsUtil.getDouble(params,strings[22],new Double(AppConfig.noValue));
			// Only an exact zero is rejected; an absent value falls back to AppConfig.noValue.
			if(dMin.doubleValue()==0)
			{
				m.showMessage(strings[69]);
				return false;
			}
			return true;
		}
		catch(Exception err)
		{
			m.showMessage(strings[60]);
			return false;
		}
	}
//----------------------------
// Set up the table of values
//----------------------------
	private void buildRows()
	{
		// Rows are displayed in the order they are added. Each row maps fixed keys from strings to
		// its option key, its type and display attributes, and an empty Hashtable yields a blank
		// line.
		this.rows=new Vector();
		defaults=new Hashtable();
		Hashtable h;
		Vector values;
		Vector values2=null;
		h=new Hashtable();
		h.put(strings[53], strings[34]);
		h.put(strings[91], strings[46]);
		h.put(strings[70], strings[1]);
		h.put(strings[83],strings[15]);
		this.rows.add(h);
		// Decides whether the optional rows added in the blocks guarded by isBigSystem are
		// included.
		boolean isBigSystem=DataSeries.isVerbose();
		h=new Hashtable();
		this.rows.add(h);

		h=new Hashtable();
		h.put(strings[53], strings[0]);
		h.put(strings[91], strings[87]);
		h.put(strings[27], strings[51]);
		h.put(strings[65],strings[66]);
		h.put(strings[71],new Boolean(true));
		this.rows.add(h);
		defaults.put(strings[93],new Boolean(false));

		h=new Hashtable();
		values=new Vector();
		// The integer choices 1 to 10 for this row.
		for (int i=1; i<=10; i++)
		{
			values.add(new Integer(i));
		}
		h.put(strings[53],strings[14]);
		h.put(strings[27],strings[76]);
		h.put(strings[91],strings[46]);
		h.put(strings[65],strings[20]);
		h.put(strings[77],values);
		defaults.put(strings[7],4);
		this.rows.add(h);

		if(isBigSystem)
		{
			h=new Hashtable();
			// Eleven choices from 0.0 to 5.0 in steps of 0.5; the same Vector object is put into
			// both of the following rows.
			values2=new Vector();
			values2.add(new Double(0.0));
			values2.add(new Double(0.5));
			values2.add(new Double(1));
			values2.add(new Double(1.5));
			values2.add(new Double(2));
			values2.add(new Double(2.5));
			values2.add(new Double(3));
			values2.add(new Double(3.5));
			values2.add(new Double(4));
			values2.add(new Double(4.5));
			values2.add(new Double(5));
			h.put(strings[53], strings[17]);
			h.put(strings[27], strings[84]);
			h.put(strings[10], new Integer(1));
			h.put(strings[91], strings[43]);
			h.put(strings[65], strings[49]);
			h.put(strings[4], values2);
			defaults.put(strings[44],new Double(1.0));
			this.rows.add(h);

			h=new Hashtable();
			h.put(strings[53], strings[33]);
			h.put(strings[27], strings[85]);
			h.put(strings[55], new Integer(1));
			h.put(strings[91], strings[43]);
			h.put(strings[65], strings[49]);
			h.put(strings[4], values2);
			defaults.put(strings[61],new Double(1.0));
			this.rows.add(h);

			// values2 is replaced by 1.0 to 10.0 for the next row; it is only assigned under
			// isBigSystem, which also guards its use below.
			values2=new Vector();
			for (int i=1; i<=10; i++)
				values2.add(new Double(i*1.0));

		}
		if(isBigSystem)
		{
			h=new Hashtable();
			h.put(strings[53],strings[11]);
			h.put(strings[27],strings[12]);
			h.put(strings[55],new Integer(1));
			h.put(strings[91],strings[43]);
			h.put(strings[65],strings[49]);
			h.put(strings[4],values2);
			defaults.put(strings[24],new Double(5));
			this.rows.add(h);
			this.rows.add(new Hashtable());
			h=new Hashtable();
			h.put(strings[53],strings[37]);
			h.put(strings[91], strings[43]);
			h.put(strings[27],strings[56]);
			h.put(strings[65], strings[26]);
			h.put(strings[55], new Integer(2));
			this.rows.add(h);
			h=new Hashtable();
			h.put(strings[53],strings[89]);
			h.put(strings[91], strings[43]);
			h.put(strings[27],strings[2]);
			h.put(strings[65], strings[26]);
			h.put(strings[55], new Integer(2));
			this.rows.add(h);
			this.rows.add(new Hashtable());
		}
		h=new Hashtable();
		h.put(strings[53],strings[19]);
		h.put(strings[91],strings[80]);
		h.put(strings[27],strings[52]);
		h.put(strings[65],strings[80]);
		// The same defaults key is put with Color.red three times in this method; Hashtable.put
		// replaces the value, so one entry remains.
		defaults.put(strings[54], Color.red);
		this.rows.add(h);

			h=new Hashtable();
			h.put(strings[53],strings[68]);
			h.put(strings[91],strings[87]);
			h.put(strings[27],strings[8]);
			h.put(strings[65],strings[79]);
			h.put(strings[64],new Boolean(true));
			this.rows.add(h);
			defaults.put(strings[23],new Boolean(false));

			h=new Hashtable();
			h.put(strings[53],strings[6]);
			h.put(strings[91],strings[80]);
			h.put(strings[27],strings[73]);
			h.put(strings[65],strings[80]);
			defaults.put(strings[54],Color.red);
			this.rows.add(h);

			h=new Hashtable();
			h.put(strings[53],strings[40]);
			h.put(strings[91],strings[87]);
			h.put(strings[27],strings[75]);
			h.put(strings[65],strings[79]);
			h.put(strings[64],new Boolean(true));
			this.rows.add(h);
			defaults.put(strings[62],false);
			h=new Hashtable();
			h.put(strings[53],strings[32]);
			h.put(strings[91],strings[80]);
			h.put(strings[27],strings[28]);
			h.put(strings[65],strings[80]);
			defaults.put(strings[54],Color.red);
			this.rows.add(h);

			this.rows.add(new Hashtable());
		h=new Hashtable();
		h.put(strings[53],strings[81]);
		h.put(strings[91],strings[87]);
		h.put(strings[27],strings[58]);
		h.put(strings[65],strings[79]);
		h.put(strings[64],(this.readOnly) ?
				new Boolean(true) : new Boolean(false));
		this.rows.add(h);
		defaults.put(strings[82],false);
		h=new Hashtable();
		h.put(strings[53],strings[59]);
		h.put(strings[91],strings[80]);
		h.put(strings[27],strings[50]);
		h.put(strings[65],strings[80]);
		h.put(strings[64],(this.readOnly) ?
				new Boolean(true) : new Boolean(false));
		defaults.put(strings[92], Color.blue);
		this.rows.add(h);
		if(isBigSystem)
		{
			h=new Hashtable();
			values=new Vector();
			// Choices 1 to 5 for this integer row.
			for(int i=1; i<=5; i++) values.add(new Integer(i));
			h.put(strings[53],strings[90]);
			h.put(strings[91], strings[46]);
			h.put(strings[27], strings[25]);
			h.put(strings[65], strings[49]);
			h.put(strings[4], values);
			h.put(strings[64],(this.readOnly) ?
					new Boolean(true) : new Boolean(false));
			defaults.put(strings[45], new Integer(2));
			this.rows.add(h);

			h=new Hashtable();
			this.rows.add(h);
			h=new Hashtable();
			h.put(strings[53],strings[3]);
			h.put(strings[91], strings[87]);
			h.put(strings[27], strings[67]);
			h.put(strings[65], strings[79]);
			h.put(strings[64],new Boolean(true));
			this.rows.add(h);
			defaults.put(strings[35], false);

			h=new Hashtable();
			h.put(strings[53],strings[38]);
			h.put(strings[91], strings[87]);
			h.put(strings[27], strings[63]);
			h.put(strings[65], strings[79]);
			h.put(strings[64],new Boolean(true));
			this.rows.add(h);
			defaults.put(strings[9], false);
		}
	}

/**
 * Gives other code in the same package access to the private validation; a false result means a
 * message has already been shown.
 */
static boolean isValid(OptionsDialog10 dialog)
{
	return dialog.validateInput();
}

// Decodes the string table from two encoded blocks; each chunk is followed by the length of the next one
static 
{
	// Sized to 94, which covers the highest index (93) used in this class.
	String[] decoded = new String[94];
	int count = 0;
	String data = "";
	int chunkLength = '\r';
	int key = 117;
	boolean lastBlock = false;
	// pos starts at -1 because it is incremented before each read; after a chunk it points at that
	// chunk's length character, which the next increment skips.
	int pos = -1;
	while (data.length() > 0)
	{
		pos++;
		char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
		int i = 0;
		do
		{
			int mask;
			switch (i % 7)
			{
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 13;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 59;
					break;
				case 4:
					mask = 97;
					break;
				case 5:
					mask = 103;
					break;
				default:
					mask = 81;
					break;
			}
			// Each character is XORed with key^mask, where mask cycles through seven values
			// according to the character's position within its chunk.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		}
		while (i < chars.length);
		// Interning makes equal decoded strings share one instance.
		decoded[count++] = new String(chars).intern();
		pos += chunkLength;
		if (pos < data.length())
		{
			chunkLength = data.charAt(pos);
			continue;
		}
		// After the first block runs out, the loop switches once to the second block with its own
		// key and first chunk length; lastBlock stops the loop when that block ends.
		if (lastBlock)
			break;
		data = "";
		chunkLength = '\f';
		key = 90;
		lastBlock = true;
		pos = -1;
	}
	strings = decoded;
}
}
