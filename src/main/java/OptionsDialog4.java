/*
 * Modal dialog that maps each of four setting keys to one of the devices listed in
 * Defaults.lineDevices, one row per key with a name label, a combo box of device labels and a note
 * label. The constructor lays out the rows and buttons once; populateCombos then refills every
 * combo from the current device list and preselects the stored ID, and saveSelections writes each
 * chosen device ID back into AppConfig.deviceList.selections under its key. The keys, labels,
 * nameLabels and combos arrays are parallel and share the same row index.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class OptionsDialog4 extends JDialog
{
	MainFrame3 owner;
	
	/**
	 * Starts false; this class never sets it.
	 */
	public boolean accepted = false;
	
	int width = 420;
	int height = 180;
	
	/**
	 * Setting keys, one per row; the same index selects the row's combo and its stored selection.
	 */
	String[] keys = new String[]
	{
		strings[1],
		strings[7],
		strings[0],
		strings[3],
	};
	
	/**
	 * Note text placed to the right of each row's combo, indexed like keys.
	 */
	String[] labels = new String[]
	{
		strings[8],
		strings[2],
		strings[10],
		strings[6]
	};
	
	
	JLabel[] nameLabels;
	JComboBox[] combos;
	
	Action applyAction;
	JButton applyButton;
	
	Action cancelAction;
	JButton cancelButton;

	/**
	 * Builds both buttons before buildLayout, because buildLayout positions and labels them.
	 */
	public OptionsDialog4(MainFrame3 owner) 
	{
		super(owner,true);
		
		applyAction = new ApplyAction8(this);
		applyButton = new JButton(applyAction);
		
		cancelAction = new CancelAction20(this);
		cancelButton = new JButton(cancelAction);
		
		this.setResizable(false);
		this.setSize(width,height);
		
		Dimension screendim = Toolkit.getDefaultToolkit().getScreenSize();
		
		Dimension contentDim = getSize();
		if(contentDim.height > screendim.height) contentDim.height = screendim.height;
		if(contentDim.width > screendim.width) contentDim.width = screendim.width;
		// Centers the dialog on the owner frame.
		this.setLocation(SettingsUtil.centerOn(this, owner));
		
		// Closing is handled in processWindowEvent instead.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		this.owner = owner;
		
		try 
		{
			buildLayout();
			
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void processWindowEvent(WindowEvent event)
	{
		super.processWindowEvent(event);

		switch(event.getID())
		{
			case WindowEvent.WINDOW_CLOSING:
				// Needed because the default close operation does nothing, so without this the
				// close box would not dismiss the dialog.
				dispose();
				break;
			case WindowEvent.WINDOW_CLOSED:
				
				break;
		}
	}
	
	private void buildLayout()
	{
		// Rows are built only when resolvers is not null; the result is otherwise unused here.
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setTitle(strings[9]);
		// Absolute positioning, so every component needs explicit bounds.
		this.setLayout(null);

		int top = 15;
		int left = 10;
		
		int preferredComboWidth = 180;
		int preferredLabelWidth = 80;
		int preferredSpace = 20;
		
		nameLabels = new JLabel[keys.length];
		JLabel[] tailLabels = new JLabel[keys.length];
		combos = new JComboBox[keys.length];
		
		// Rows sit 20 pixels apart from top 15: y = 15, 35, 55, 75. Label x 10 to 90, combo x 95
		// to 275, note x 279 to 399, all inside the 420 wide dialog.
		for(int i=0; resolvers != null ? i<keys.length : false; i++)
		{
			nameLabels[i] = new JLabel(AppConfig.recorder.getLabel(keys[i]));
			nameLabels[i].setBounds(left,top,preferredLabelWidth,preferredSpace-2);
			nameLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
			nameLabels[i].setBorder(null);
			nameLabels[i].setOpaque(false);
			nameLabels[i].setFont(Theme.labelFont);
			add(nameLabels[i]);
			
			combos[i] = new JComboBox();
			combos[i].setBounds(left+preferredLabelWidth+5,top,preferredComboWidth,preferredSpace-2);
			combos[i].setBorder(null);
			combos[i].setOpaque(false);
			combos[i].setFont(Theme.labelFont);
			add(combos[i], null);
			
			tailLabels[i] = new JLabel(labels[i]);
			tailLabels[i].setFont(Theme.noteFont);
			tailLabels[i].setBounds(combos[i].getX()+combos[i].getWidth()+4,top,120,preferredSpace-2);
			tailLabels[i].setHorizontalAlignment(SwingConstants.LEFT);
			tailLabels[i].setBorder(null);
			tailLabels[i].setOpaque(false);
			add(tailLabels[i]);
			
			top += preferredSpace;
		} 
		
		// After four rows top is 95, so the buttons sit at y 115.
		top += preferredSpace; // final button row
		
		int buttonWidth = 60;
		int buttonHeight = 24;
		// Right-aligns Cancel with the combos: 95 + 180 - 60 = 215.
		cancelButton.setBounds(combos[0].getX() + combos[0].getWidth() - buttonWidth,top,buttonWidth,buttonHeight);
		cancelButton.setDefaultCapable(false);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[5]);
		
		// Apply sits 10 pixels left of Cancel: 215 - 10 - 60 = 145.
		applyButton.setBounds(cancelButton.getX() - 10 - buttonWidth,top,buttonWidth,buttonHeight);
		applyButton.setDefaultCapable(false);
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setText(strings[4]);
		
		add(cancelButton, null);
		add(applyButton, null);
	}
	
	public void populateCombos()
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		
		for(int i=0; resolvers != null ? i<keys.length : false; i++)
		{
			// Resets colour and enabled state, since a previous call may have disabled this row.
			combos[i].removeAllItems();
			nameLabels[i].setForeground(Color.BLACK);
			combos[i].setEnabled(true);
			
			Vector ports = Defaults.lineDevices;
			// With no device list the row turns red, is disabled and shows only a placeholder
			// item, so saveSelections skips it.
			if(ports == null)
			{
				nameLabels[i].setForeground(Color.RED);
				combos[i].setEnabled(false);
				combos[i].addItem(strings[11]);
				continue;
			}
			
			String setting = SettingsUtil.getString(AppConfig.deviceList.selections, keys[i], (String) null);
			
			boolean assigned = false;
			for(int j=0; resolvers != null ? j<ports.size() : false; j++)
			{
				String ID = (String)ports.get(j);
				String name = AppConfig.mixer.getLabel(ID);

				// Items are added in list order, so combo index j matches ports index j and
				// setSelectedIndex(j) picks this device.
				combos[i].addItem(name);
				
				// Only the first matching ID is selected; with no stored setting or no match the
				// combo keeps its default selection.
				if(assigned == false && setting != null && ports.contains(setting) && ID.equals(setting))
				{
					combos[i].setSelectedIndex(j);
					assigned = true;
				}
			}
		}
	}
	
	public void saveSelections()
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		
		for(int i=0; resolvers != null ? i<combos.length : false; i++)
		{
			// Disabled rows hold only the placeholder, which has no device ID.
			if(combos[i].isEnabled() == false) continue;
			
			String selected = (String)combos[i].getSelectedItem();
			Vector ports = Defaults.lineDevices;
			if(ports == null) continue;
			
			// Reverse lookup from shown label to ID; if two devices share a label the first wins,
			// and with no match the stored value stays as it was.
			for(int j=0; resolvers != null ? j<ports.size() : false; j++)
			{
				String ID = (String)ports.get(j);
				String check = AppConfig.mixer.getLabel(ID);
				
				if(check.equals(selected))
				{
					if(AppConfig.deviceList.selections == null) 
					{
						// Created on first save so put has a table to write into.
						AppConfig.deviceList.selections = new Hashtable();
					}
					
					AppConfig.deviceList.selections.put(keys[i], ID);
					break;
				}
			}
		}
	}
	private static final String[] strings;
	/**
	 * Fills the 12 entry string table used by the field initializers; static initialization runs
	 * first, so they can index it. Segments are cut from the packed text, the first 5 characters
	 * long and each later length read from the character just before it; then a second packed text
	 * is read with seed 37 and first length 16.
	 */
	static 
	{
		String[] decoded = new String[12];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int partLength = '\005';
		int pos = -1;
		int seed = 45;
		boolean secondPart = false;
		
		for(; packedLength > 0;) 
		{
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			
			// each character is xored with the seed and a repeating seven value key
			int j = 0;
			do
			{
				int mask;
				switch (j % 7) 
				{
					case 0:
						mask = 60;
						break;
			
					case 1:
						mask = 12;
						break;
			
					case 2:
						mask = 94;
						break;
			
					case 3:
						mask = 53;
						break;
			
					case 4:
						mask = 16;
						break;
			
					case 5:
						mask = 1;
						break;
			
					default:
						mask = 114;
						break;
				}
				chars[j] = (char)(chars[j] ^ (seed ^ mask));
				j++;
			}
			while (j < chars.length);
			
			decoded[count++] = new String(chars).intern();
			
			// Moves past the segment; if text remains, its next character is the following
			// segment's length.
			if ((pos += partLength) < packedLength) 
			{
				partLength = packed.charAt(pos);
				continue;
			}
			
			if (secondPart)
			{
				break;
			}
			
			packed = "";
			packedLength = "".length();
			partLength = '\020';
			pos = -1;
			seed = 37;
			secondPart = true;
		}
		
		strings = decoded;
	}
}
