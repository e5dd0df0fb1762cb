/*
 * A modal dialog that shows an editable list beside a chart view, with a toolbar above it and OK
 * and Cancel buttons below. The constructor sizes the window from values in AppConfig.colorMap,
 * centres it on the parent and calls buildLayout to create and wire the panels. Callers then use
 * loadData to fill the list panel, and refresh copies the list's current table into the chart
 * panel. The static isValid and saveSize helpers give other classes in the package access to the
 * private validation and size-saving steps.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ConfigDialog extends JDialog
{
	/**
	 * Parent frame, also used as the owner of the error message dialog in checkInput.
	 */
	MainFrame3 owner;
	public boolean confirmed = false;
	public boolean ready = false;
	/**
	 * Cleared by both loadData and refresh, after which the toolbar icons are updated.
	 */
	boolean dirty = false;
	
	
	ToolbarPanel topBar;
	
	ListPanel2 listPanel;
	
	ChartPanel3 contentList;
	TransportPanel filterBar;
	
	Hashtable data = null;
	
	Action okAction = new OkAction31(this);
	JButton okButton = new JButton(okAction);
	
	Action cancelAction = new CancelAction39(this);
	JButton cancelButton = new JButton(cancelAction);

	public String mode;
	int modeCode;
	
	/**
	 * Lookup table of eighteen slots filled by the static block and indexed throughout for titles,
	 * labels, layout positions and settings keys.
	 */
	private static final String[] STRINGS;
	
	static
	{
		String[] decoded = new String[18];
		int count = 0;
		// two packed blocks of length-prefixed, XOR-masked entries
		count = unpack("", 2, 80, decoded, count);
		unpack("", 4, 75, decoded, count);
		STRINGS = decoded;
	}
	
	/**
	 * Reads entries one after another from packed: each entry's characters are XORed with key ^
	 * mask(j), where j is the character's position in the entry. The character after an entry
	 * gives the next entry's length, and the first entry's length is firstLength. Each entry is
	 * interned into target at count, and the method returns the next free index so that a second
	 * call can continue filling the same array.
	 */
	private static int unpack(String packed, int firstLength, int key, String[] target, int count)
	{
		int length = packed.length();
		int chunkLength = firstLength;
		int pos = -1;
		if (length == 0) return count;
		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do
			{
				chars[j] = (char) (chars[j] ^ (key ^ mask(j)));
				j++;
			}
			while (j < chars.length);
			target[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length)
			return count;
			chunkLength = packed.charAt(pos);
		}
	}
	
	/**
	 * The XOR mask repeats every seven character positions, so index 9 uses the same value as
	 * index 2.
	 */
	private static int mask(int index)
	{
		switch (index % 7)
		{
			case 0:
				return 28;
			case 1:
				return 127;
			case 2:
				return 87;
			case 3:
				return 54;
			case 4:
				return 99;
			case 5:
				return 31;
			default:
				return 69;
		}
	}
	
	public ConfigDialog(MainFrame3 parent)
	{
		super(parent, STRINGS[13], true);
		mode = STRINGS[0];
		modeCode = 0;
		
		super.setResizable(true);
		super.setModal(true);
		super.setSize(SettingsUtil.getInt(AppConfig.colorMap, STRINGS[4], Integer.valueOf(440)).intValue(), SettingsUtil.getInt(AppConfig.colorMap, STRINGS[1], Integer.valueOf(600)).intValue());

		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = this.getSize();
		
		if(d.height > s.height)
		d.height = s.height;
		if(d.width > s.width)
		d.width = s.width;

		super.setLocation(SettingsUtil.centerOn(this, parent));
		this.owner = parent;
		
		try
		{
			buildLayout();
		}
		catch (Exception ex)
		{
		}
		
	}
	
	
	
	// closing the window discards the dialog
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);	
		
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			confirmed = false;
			getSize();
			
			dispose();
		}
		
		e.getID();
	}
	
	
	/*zbuduj*/
	private void buildLayout()
	{
		String[] drop = TransportPanel.getStrings();
		this.setLayout(new BorderLayout());

		Hashtable ht = AppConfig.listener.units;
		this.mode = SettingsUtil.getString(ht, STRINGS[9], STRINGS[11]);
		// Matching STRINGS[0] gives mode code 3 when TransportPanel.getStrings() returned null and
		// 4 otherwise, and any other mode always gives 4.
		if (mode.equals(STRINGS[0]))
		{
			modeCode = 3;
			if (drop != null)
			modeCode = 4;
		}
		else
			modeCode = 4;
		
		this.topBar = new ToolbarPanel(this);
		topBar.setPreferredSize(new Dimension(1000, 27));
				
		this.listPanel = new ListPanel2(this);
		listPanel.setPreferredSize(new Dimension(400, 1000));
		listPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
			STRINGS[8], TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
		
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout());
		
		contentList = new ChartPanel3(this);
		filterBar = new TransportPanel(contentList);
		// Links the chart back to its filter bar, so the two panels refer to each other.
		contentList.cont = filterBar;
		filterBar.setPreferredSize(new Dimension(1000, 24));
		
		rightPanel.add(filterBar, STRINGS[7]);
		rightPanel.add(contentList, STRINGS[10]);
		
		JPanel closePanel = new JPanel();
		closePanel.setPreferredSize(new Dimension(1000, 32));
		FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
		fl.setHgap(6);
		fl.setVgap(4);
		
		closePanel.setLayout(fl);
		
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(STRINGS[14]);
		cancelButton.setDefaultCapable(false);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(STRINGS[15]);
		
		closePanel.add(okButton, null);
		closePanel.add(cancelButton, null);
		
		this.add(topBar, STRINGS[6]);
		this.add(listPanel, STRINGS[16]);
		this.add(rightPanel, STRINGS[2]);
		this.add(closePanel, STRINGS[5]);
		
		this.pack();
	}
	
	
	
	/*zapisz*/
	private void storeSize()
	{
		if (AppConfig.colorMap == null)
		AppConfig.colorMap = new Hashtable();
		
		// Creates the map on first use if it is absent, and stores the current width and height as
		// boxed integers.
		AppConfig.colorMap.put(STRINGS[12], this.getWidth()); 
		AppConfig.colorMap.put(STRINGS[17], this.getHeight()); 
	}
	
	
	
	/*wczytaj*/
	public void loadData(Hashtable data)
	{
	    this.data = data;

		// The list panel is filled first because refresh reads its table back through getData to
		// load the chart.
		listPanel.loadData(data);
		
		refresh();
		
		dirty = false;
		topBar.updateIcons();
		filterBar.refreshMuteButton();
	}
	
	
	
	/*odswiez*/
	public void refresh()
	{
		contentList.loadData(listPanel.getData());
		dirty = false;
		topBar.updateIcons();
	}
	
	
	/*sprawdz*/
	private boolean checkInput() 
	{
		// A null result from findError means the input is valid. Otherwise the message is shown in
		// a dialog owned by the parent frame and the method returns false.
		String msg = listPanel.findError();

		if (msg == null)
		return true;
		else
		{
			//zasygnalizuj komunikatem
			MessageDialog md = new MessageDialog(owner, STRINGS[3], 300, 110);
			md.showMessage(msg);
			return false;
		}
	}
	
	
	/*getdata*/
	public Hashtable getData()
	{
		return listPanel.getData();
	}

	/**
	 * Lets package code such as the dialog's actions run the private input check.
	 */
	static boolean isValid(ConfigDialog dialog)
	{
		return dialog.checkInput();
	}

	static void saveSize(ConfigDialog dialog)
	{
		dialog.storeSize();
	}
}
