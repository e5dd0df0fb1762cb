/*
 * A modal settings dialog that builds a fixed list of item descriptors with matching defaults,
 * lays out two header buttons, space for one editor row per item, and OK/Apply/Cancel buttons,
 * then fills those rows and reads them back. The constructor calls initDefaults before
 * layoutControls, because the layout sizes the window and the rows array from items.size(). load
 * must run next: for each item it looks up a typed value, lets it fall back to the defaults, and
 * hands the item table to a new ValueEditorPanel2. save reverses this. Each row writes back into
 * its item table, and typed values are copied into a fresh Hashtable under each item's key.
 */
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

public class SettingsDialog18 extends JDialog
{
	public boolean ok = false;
	/**
	 * Set from the user's answer in showOptions.
	 */
	public boolean changed = false;
	/**
	 * True while load is building rows and false once it finishes.
	 */
	boolean loading = true;
	JDialog parentDialog;
	Vector items;
	/**
	 * Passed to every editor row and used for the header widths. Each header is one pixel
	 * narrower, so the first header spans x 8 to 157 and the second starts exactly at 157.
	 */
	int[] buttonWidths = {150,113};
	JPanel contentPanel;
	Hashtable defaults;
	/**
	 * Each action is built with this dialog so it can act on it when its button fires.
	 */
	Action applyAction = new DialogConfirmAction3(this);
	JButton applyButton = new JButton(applyAction);
	Action cancelAction = new DialogCloseAction2(this);
	JButton cancelButton = new JButton(cancelAction);
	Action okAction = new DialogFinishAction(this);
	public JButton okButton = new JButton(okAction);
	ValueEditorPanel2[] rows;
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	public SettingsDialog18(JDialog parentDialog)
	{
		super(parentDialog,strings[1],true);
		super.setResizable(false);
		this.setModal(true);
		this.parentDialog = parentDialog;
		this.setSize(new Dimension(490,390));
		Dimension prefSiz = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension sz = this.getSize();
		if(sz.height > prefSiz.height)
		{
			sz.height = prefSiz.height;
		}
		if(sz.width > prefSiz.width)
		{
			sz.width = prefSiz.width;
		}
		// Centering uses the 490x390 size set above, before layoutControls resizes the window.
		this.setLocation(SettingsUtil.getCenteredLocation(this,parentDialog));
		// Must come before layoutControls, which reads items.size() to compute the height and the
		// rows array.
		initDefaults();
		try
		{
			layoutControls();
		}
		catch(Exception e)
		{
			// A layout failure is only printed, and the constructor still returns a dialog.
			e.printStackTrace();
		}
	}
	private void layoutControls() throws Exception
	{
		// Closing is left to processWindowEvent, which disposes on WINDOW_CLOSING.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		contentPanel = (JPanel)this.getContentPane();
		// With no layout manager, every component must be placed with setBounds.
		contentPanel.setLayout(null);
		firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18));
		firstButton.setText(strings[9]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.headerBackground);
		firstButton.setForeground(Theme.headerForeground);
		contentPanel.add(firstButton, null);
		secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(), 8, buttonWidths[1]-1, 18));
		secondButton.setText(strings[18]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.headerBackground);
		secondButton.setForeground(Theme.headerForeground);
		contentPanel.add(secondButton, null);
		
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[6]);
		applyButton.setDefaultCapable(false);
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setText(strings[28]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[23]);
		cancelButton.setDefaultCapable(false);
		
		contentPanel.add(okButton, null);
		contentPanel.add(applyButton, null);
		contentPanel.add(cancelButton, null);
		// One 17-pixel line per item plus one spare. With the three items from initDefaults this
		// is 95 + 4*17 = 163, so the buttons sit at y 98.
		int height = 95 + ((items.size()+1) * 17);
		setSize(new Dimension(284, height));
		okButton.setBounds(new Rectangle(20, height-65, 50, 21));
		applyButton.setBounds(new Rectangle(162, height-65, 50, 21));
		cancelButton.setBounds(new Rectangle(220, height-65, 50, 21));
		// Entries stay null until load creates them, so load must run before save.
		rows = new ValueEditorPanel2[items.size()];
	}
	/**
	 * Disposes the dialog when the window is closing
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// The superclass handles the event first, so window listeners see the closing event before
		// dispose.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			this.dispose();
		}
		e.getID();
	}
	/**
	 * Creates one editor row per item, filled from the given values or else from the defaults
	 */
	public void load(Hashtable h)
	{
		loading = true;
		for(int i=0;i<items.size();i++)
		{
			// Every call creates a fresh row for each item.
			rows[i] = new ValueEditorPanel2(this.parentDialog,buttonWidths);
			Hashtable t = (Hashtable)items.get(i);
			String selObjectType = SettingsUtil.getString(t,strings[2],"");
			String key = SettingsUtil.getString(t,strings[37],"");
			boolean foundit = false;
			if(selObjectType.equals(strings[24]))
			{
				// The defaults lookup is passed as the fallback for the lookup in h, so a value in
				// h wins over the default.
				Double value = SettingsUtil.getDouble(h,key,SettingsUtil.getDouble(this.defaults,key,(Double)null));
				if(value!=null)
				{
					t.put(strings[14],value);
				}
				else
				{
					// When neither table yields a value, the row is loaded from an empty Hashtable
					// instead of the item table.
					foundit = true;
				}
			}
			else if(selObjectType.equals(strings[4]))
			{
				Integer value = SettingsUtil.getInteger(h,key,SettingsUtil.getInteger(this.defaults,key,(Integer)null));
				if(value!=null)
				{
					t.put(strings[5],value);
				}
				else
				{
					foundit = true;
				}
			}
			else if(selObjectType.equals(strings[25]))
			{
				String value = SettingsUtil.getString(h,key,SettingsUtil.getString(this.defaults,key,(String)null));
				if(value!=null)
				{
					t.put(strings[5],value);
				}
				else
				{
					foundit = true;
				}
			}
			else if(selObjectType.equals(strings[7]))
			{
				Boolean value = SettingsUtil.getBoolean(h,key,SettingsUtil.getBoolean(this.defaults,key,(Boolean)null));
				if(value!=null)
				{
					t.put(strings[5],value);
				}
				else
				{
					foundit = true;
				}
			}
			else if(selObjectType.equals(strings[15]))
			{
				Hashtable value = SettingsUtil.getHashtable(h,key,SettingsUtil.getHashtable(this.defaults,key,(Hashtable)null));
				if(value!=null)
				{
					t.put(strings[5],value);
				}
				else
				{
					foundit = true;
				}
			}
			if(foundit)
			{
				rows[i].load(new Hashtable());
			}
			else
			{
				rows[i].load(t);
			}
			// Rows stack 17 pixels apart from y 26, just under the 18-pixel headers at y 8. For
			// example, the third row (i = 2) sits at y 60.
			rows[i].setBounds(new Rectangle(8, 26+(i*17), 262, 18));
			contentPanel.add(rows[i], null);
		}
		loading = false;
	}
	/**
	 * Collects the edited values of all rows, keyed by each item's name
	 */
	public Hashtable save()
	{
		// A new table is built on each call, so earlier results are not changed.
		Hashtable h = new Hashtable();
		for(int i=0;i<items.size();i++)
		{
			Hashtable t = (Hashtable)items.get(i);
			// The row writes its edits into the item table first, and the typed values below are
			// then read back from it.
			rows[i].save(t);
			String selObjectType = SettingsUtil.getString(t,strings[21],"");
			String key = SettingsUtil.getString(t,strings[30],"");
			Integer value=null;
			// Items with an empty key, or the key held in strings[31], are left out of the result.
			if(!key.equals(strings[31])&&!key.equals(""))
			{
				if(selObjectType.equals(strings[3]))
				{
					h.put(key,SettingsUtil.getDouble(t,strings[5],(Double)null));
				}
				else if(selObjectType.equals(strings[33]))
				{
					h.put(key,SettingsUtil.getInteger(t,strings[5],(Integer)null));
				}
				else if(selObjectType.equals(strings[27]))
				{
					h.put(key,SettingsUtil.getString(t,strings[5],(String)null));
				}
				else if(selObjectType.equals(strings[13]))
				{
					h.put(key,SettingsUtil.getBoolean(t,strings[5],(Boolean)null));
				}
				else if(selObjectType.equals(strings[16]))
				{
					// This type stores the row's own mapValues instead of an entry from the item
					// table.
					h.put(key,rows[i].mapValues);
				}
				else if(selObjectType.equals(strings[22]))
				{
					// value is always null here, so the fallback is null.
					h.put(key,SettingsUtil.getInteger(t, strings[5], value));
				}
			}
		}
		return h;
	}
	private boolean showMessage()
	{
		MessageDialog m = new MessageDialog(this,strings[34],300,90);
		// save always returns a new table, so this is true whenever save completes.
		return save()!=null;
	}
	private void showOptions()
	{
		MessageDialog m = new MessageDialog(this,strings[0],300,90);
		m.showMessageWithOptions(strings[19],true);
		// Copies the user's choice from the options dialog after it returns.
		changed = m.answeredYes;
	}
	private void initDefaults()
	{
		// Each item is a Hashtable descriptor. The defaults table maps keys to the values load
		// falls back on.
		items = new Vector();
		defaults = new Hashtable();
		Hashtable hx = new Hashtable();
		hx.put(strings[30],strings[32]);
		hx.put(strings[21],strings[13]);
		hx.put(strings[35],strings[17]);
		hx.put(strings[26],strings[36]);
		// Autoboxed to Boolean.
		hx.put(strings[10],true);
		items.add(hx);
		defaults.put(strings[8],false);
		FilterSettings2 fs = new FilterSettings2();
		Hashtable hy = new Hashtable();
		hy.put(strings[30],strings[12]);
		hy.put(strings[21],strings[16]);
		hy.put(strings[20],strings[16]);
		hy.put(strings[11],strings[16]);
		items.add(hy);
		// The default for this key is whatever FilterSettings2 produces on construction.
		defaults.put(strings[29],fs.toSettings());
		Hashtable hz = new Hashtable();
		items.add(hz);
	}
	/**
	 * Filled once by the static initializer below and shared by all instances.
	 */
	private static final String[] strings;
	// Decodes the string table: two blocks of length-prefixed chunks, each XORed with its own key
	static
	{
		String[] strs = new String[38];
		int count = 0;
		String in = "";
		int ib = in.length();
		// The first chunk is 12 characters long. Each later chunk's length is read from the
		// character right after the previous chunk.
		int sc = 12;
		int ix = -1;
		int key = 115;
		boolean second = false;
		while (ib > 0)
		{
			ix++;
			char[] cs = in.substring(ix, ix + sc).toCharArray();
			int j = 0;
			do
			{
				int mask;
				// The mask repeats every seven characters and is combined with the block key, so
				// each character is XORed with key ^ mask.
				switch (j % 7)
				{
					case 0: mask = 50; break;
					case 1: mask = 55; break;
					case 2: mask = 66; break;
					case 3: mask = 4; break;
					case 4: mask = 47; break;
					case 5: mask = 75; break;
					default: mask = 119; break;
				}
				cs[j] = (char) (cs[j] ^ (key ^ mask));
				j++;
			}
			while (j < cs.length);
			// Interned, so equals checks against these strings can also match by identity.
			strs[count++] = new String(cs).intern();
			ix += sc;
			if (ix < ib)
			{
				sc = in.charAt(ix);
				continue;
			}
			// After the first block runs out, the loop restarts on the second block with its own
			// key and an initial chunk length of 8. The second exhaustion ends the loop.
			if (second)
			{
				break;
			}
			in = "";
			ib = in.length();
			sc = 8;
			ix = -1;
			key = 58;
			second = true;
		}
		strings = strs;
	}

	/**
	 * Package-level access to the private confirmation step for code that holds a dialog.
	 */
	static boolean confirm(SettingsDialog18 d)
	{
		return d.showMessage();
	}
	static void openOptions(SettingsDialog18 d)
	{
		d.showOptions();
	}
}
