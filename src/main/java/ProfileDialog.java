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

public class ProfileDialog extends JDialog
{
	MainFrame3 owner;

	JPanel contentPane;
	ValueEditorPanel2[] rows;
	Vector entries;
	Hashtable defaults;

	int[] buttonWidths = new int[]{128,125};

	int maxHeight = 400;

	public boolean confirmed = false;

	JButton applyButton = new JButton();
	JButton resetButton = new JButton();

	Action okAction = new ValidatedFinishAction(this);
	JButton okButton = new JButton(okAction);

	Action cancelAction = new CancelAction37(this);
	JButton cancelButton = new JButton(cancelAction);

  public ProfileDialog(MainFrame3 owner)
	{
		super(owner, strings[31], true);
		super.setResizable(false);
    this.setModal(true);
    this.setSize(420,390);

		// get the maximum dimensions of the screen
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenDim = toolkit.getScreenSize();

		// constrain window to bounds of the screen
		Dimension currentDim = this.getSize();
		if(currentDim.height > screenDim.height) currentDim.height = screenDim.height;
		if(currentDim.width > screenDim.width) currentDim.width = screenDim.width;

		Point location = SettingsUtil.getCenteredLocation(this, owner);
		this.setLocation(location);
    this.owner = owner;

		// initialize the layout
    try
		{
      jbInit();
    }
    catch(Exception e)
		{
      e.printStackTrace();
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			confirmed = false;
      this.dispose();
    }

    if(e.getID() == WindowEvent.WINDOW_ACTIVATED)
		{
		}
  }

	private void jbInit()
  {
		initEntries();

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		contentPane = (JPanel) this.getContentPane();

		contentPane.setLayout( null );

    applyButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18));
    applyButton.setText(strings[82]);
		applyButton.setFocusable(false);
		applyButton.setDefaultCapable(false);
		applyButton.setContentAreaFilled(false);
		applyButton.setOpaque(true);
		applyButton.setBorder(BorderFactory.createRaisedBevelBorder());
		applyButton.setBackground(Theme.background);
		applyButton.setForeground(Theme.foreground);
		contentPane.add(applyButton, null);

    resetButton.setBounds(new Rectangle(applyButton.getX()+applyButton.getWidth(), 8, buttonWidths[1]-1, 18));
    resetButton.setText(strings[69]);
		resetButton.setFocusable(false);
		resetButton.setDefaultCapable(false);
		resetButton.setContentAreaFilled(false);
		resetButton.setOpaque(true);
		resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
		resetButton.setBackground(Theme.background);
		resetButton.setForeground(Theme.foreground);
		contentPane.add(resetButton, null);

		okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[70]);

		cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[5]);
		cancelButton.setDefaultCapable(false);

		contentPane.add(okButton, null);
		contentPane.add(cancelButton, null);

	}

	public void populateRows(Hashtable customValues)
  {
		// populate the rows/columns of the panel with Hashtables from the metadata vector
		rows = new ValueEditorPanel2[entries.size()];

		for(int i=0; i < entries.size(); i++)
		{
			rows[i] = new ValueEditorPanel2(owner,buttonWidths);
			// get the hashtable describing this row
			Hashtable e = (Hashtable) entries.get(i);

			String valueClass = SettingsUtil.getString(e, strings[66], "");
			String valueName = SettingsUtil.getString(e, strings[52], "");

			// see if profile contains a custom value...
			// if not, check the defaults.  if neither are available
			// flag the row
			boolean highlightRow = false;

			if(valueClass.equals(strings[60]))
			{
				Double customValue =
					SettingsUtil.getDouble(customValues, valueName,
					SettingsUtil.getDouble(defaults, valueName, (Double) null));

				if(customValue != null)
				{
					e.put(strings[59],customValue);
				}
				else highlightRow = true;
			}

			if(valueClass.equals(strings[32]))
			{
				Integer customValue =
					SettingsUtil.getInteger(customValues, valueName,
					SettingsUtil.getInteger(defaults, valueName, (Integer) null));

				if(customValue != null)
				{
					e.put(strings[59],customValue);
				}
				else highlightRow = true;
			}

			if(valueClass.equals(strings[89]))
			{
				String customValue =
					SettingsUtil.getString(customValues, valueName,
					SettingsUtil.getString(defaults, valueName, (String) null));

				if(customValue != null)
				{
					e.put(strings[59],customValue);
				}
				else highlightRow = true;
			}

			if(valueClass.equals(strings[67]))
			{
				Boolean customValue =
					SettingsUtil.getBoolean(customValues, valueName,
					SettingsUtil.getBoolean(defaults, valueName, (Boolean) null));

				if(customValue != null)
				{
					e.put(strings[59],customValue);
				}
				else highlightRow = true;
			}

			// flagged rows and spacer rows are loaded with an empty table
			if(highlightRow || valueName.equals(strings[85]))
			{
				e = new Hashtable();
			}

			// load the hashtable corresponding to this row in our list
			// into the value editor panel
			rows[i].load(e);
			rows[i].setBounds(new Rectangle(8, 26+ i*17, 252, 18));
			contentPane.add(rows[i], null);
		}

		int height = (entries.size()+1)*17+95;
		this.setSize(new Dimension(274,height));

		okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
	}

	public Hashtable collectValues()
	{
		Hashtable customValues = new Hashtable();

		for(int i=0; i < entries.size(); i++)
		{
			Hashtable e = (Hashtable) entries.get(i);

			// get output values from the rows
			// and pack into a new hashtable
			rows[i].save(e);

			String type = SettingsUtil.getString(e, strings[68], "");
			String id = SettingsUtil.getString(e, strings[9], "");

			// if a spacer or empty row is in the table, ignore it...
			if(id.equals(strings[81]) || id.equals("")) continue;

			if(type.equals(strings[46]))
			{
				customValues.put(id, SettingsUtil.getDouble(e, strings[58], (Double) null));
			}
			if(type.equals(strings[38]))
			{
				customValues.put(id, SettingsUtil.getInteger(e, strings[59], (Integer) null));
			}
			if(type.equals(strings[44]))
			{
				customValues.put(id, SettingsUtil.getString(e, strings[59], (String) null));
			}
			if(type.equals(strings[56]))
			{
				customValues.put(id, SettingsUtil.getBoolean(e, strings[59], (Boolean) null));
			}
		}

		return customValues;
	}

	static boolean isValid(ProfileDialog p)
	{
		return p.checkSettings();
	}

	private boolean checkSettings()
	{
		MainFrame3 parent = this.owner;

		MessageDialog d = new MessageDialog(parent, strings[61], 300, 90);

		try
		{
			Hashtable customValues = collectValues();
			try {
				String custom = AppConfig.recorder.getValue(strings[84]);

				String listener = AppConfig.listener.getUnit(strings[37]);

				Double n = SettingsUtil.getDouble(customValues, strings[43], (Double) null);

				// limit1,limit2 = min,max allowed values, converted to the listener unit
				double limit1 = UnitConverter.convert(0.0, custom, listener);
				double limit2 = UnitConverter.convert(1.0, custom, listener);

				String limit1String = SettingsUtil.formatDecimal(limit1,2);
				String limit2String = SettingsUtil.formatDecimal(limit2,2);

				if(listener.equals(strings[78]))
				{
					limit2String = SettingsUtil.formatDecimal(limit2,0) + strings[47];
					limit1String = SettingsUtil.formatDecimal(limit1,0) + strings[65];
				}

				if(n < limit1)
				{
					d.showMessage(strings[0] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[48] + limit2String);
					return false;
				}

				n = SettingsUtil.getDouble(customValues, strings[23], (Double) null);

				if(n < limit1)
				{
					d.showMessage(strings[57] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[73] + limit2String);
					return false;
				}

				n = SettingsUtil.getDouble(customValues, strings[40], (Double) null);

				if(n < limit1)
				{
					d.showMessage(strings[62] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[45] + limit2String);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[42]);
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[63], (Double) null);

				if(n < .3)
				{
					d.showMessage(strings[83]);
					return false;
				}

				if(n > 1.4)
				{
					d.showMessage(strings[28]);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[36]);
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[19], (Double) null);

				if(n < .3)
				{
					d.showMessage(strings[10]);
					return false;
				}

				if(n > 120)
				{
					d.showMessage(strings[49]);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[41]);
				return false;
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[50], (Double) null);

				// custom = unit of the recorder setting
				// listener = unit of the listener setting
				String custom = AppConfig.recorder.getValue(strings[13]);
				String listener = AppConfig.listener.getUnit(strings[13]);

				// limit1,limit2 = min,max allowed values, converted to the listener unit
				double limit1 = UnitConverter.convert(0.0, custom, listener);
				double limit2 = UnitConverter.convert(6000.0, custom, listener);

				String limit1String = SettingsUtil.formatDecimal(limit1,2) + listener;
				String limit2String = SettingsUtil.formatDecimal(limit2,2) + listener;

				if(n < limit1)
				{
					d.showMessage(strings[34] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[87] + limit2String);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[86]);
				return false;
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[88], (Double) null);

				// custom = unit of the recorder setting
				// listener = unit of the listener setting
				String custom = AppConfig.recorder.getValue(strings[11]);
				String listener = AppConfig.listener.getUnit(strings[11]);

				// limit1,limit2 = min,max allowed values, converted to the listener unit
				double limit1 = UnitConverter.convert(0.0, custom, listener);
				double limit2 = UnitConverter.convert(6000.0, custom, listener);

				String limit1String = SettingsUtil.formatDecimal(limit1,2) + listener;
				String limit2String = SettingsUtil.formatDecimal(limit2,2) + listener;

				if(n < limit1)
				{
					d.showMessage(strings[8] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[3] + limit2String);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[51]);
				return false;
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[72], (Double) null);

				// custom = unit of the recorder setting
				// listener = unit of the listener setting
				String custom = AppConfig.recorder.getValue(strings[20]);
				String listener = AppConfig.listener.getUnit(strings[20]);

				// limit1,limit2 = min,max allowed values, converted to the listener unit
				double limit1 = UnitConverter.convert(10.0, custom, listener);
				double limit2 = UnitConverter.convert(500.0, custom, listener);

				String limit1String = SettingsUtil.formatDecimal(limit1,2) + listener;
				String limit2String = SettingsUtil.formatDecimal(limit2,2) + listener;

				if(n < limit1)
				{
					d.showMessage(strings[17] + limit1String);
					return false;
				}

				if(n > limit2)
				{
					d.showMessage(strings[71] + limit2String);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[24]);
				return false;
			}

			try
			{
				Double n = SettingsUtil.getDouble(customValues, strings[29], (Double) null);

				if(n < 0)
				{
					d.showMessage(strings[22]);
					return false;
				}

				if(n > 1000000)
				{
					d.showMessage(strings[80]);
					return false;
				}
			}
			catch(Exception e)
			{
				d.showMessage(strings[1]);
				return false;
			}
		}
		catch(Exception e)
		{
			d.showMessage(strings[75]);
			return false;
		}

		// successfully passed all checks
		return true;
	}

	private void initEntries()
	{
    entries = new Vector();
		defaults = new Hashtable();

		String unitName = AppConfig.listener.getUnit(strings[37]);
		if (unitName.length() > 3) unitName = unitName.substring(0,3);

		// define rows
		Hashtable row;

		row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[33]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[35], strings[76]);
	    SettingsUtil.putValue(row, strings[79], strings[14]);
	    SettingsUtil.putValue(row, strings[21], unitName);
	    SettingsUtil.putValue(row, strings[77], 2);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[33], AppConfig.lowWeight);

			row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[18]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[54]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[26], unitName);
	    SettingsUtil.putValue(row, strings[74], 2);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[18], AppConfig.highWeight);

		row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[53]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[25]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[26], unitName);
	    SettingsUtil.putValue(row, strings[74], 2);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[53], AppConfig.maxRatio);

		// empty spacer row
		row = new Hashtable();
	  entries.add(row);

		row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[7]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[39]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[74], 1);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[7], AppConfig.minRatio);

	  row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[2]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[27]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[74], 1);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[2], AppConfig.pageSize);

	  row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[13]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[12]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[26], AppConfig.listener.getUnit(strings[13]));
	    SettingsUtil.putValue(row, strings[74], 0);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[13], AppConfig.maxDistance);

	  row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[11]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[64]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[26], AppConfig.listener.getUnit(strings[11]));
	    SettingsUtil.putValue(row, strings[74], 2);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[11], AppConfig.tickInterval);

	  row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[20]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[6]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
	    SettingsUtil.putValue(row, strings[26], AppConfig.listener.getUnit(strings[20]));
	    SettingsUtil.putValue(row, strings[74], 2);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[20], AppConfig.timeoutSeconds);

	  row = new Hashtable();
	    SettingsUtil.putValue(row, strings[52], strings[4]);
			SettingsUtil.putValue(row, strings[66], strings[60]);
	    SettingsUtil.putValue(row, strings[15], strings[30]);
			SettingsUtil.putValue(row, strings[16], strings[55]);
			SettingsUtil.putValue(row, strings[26], strings[90]);
	    SettingsUtil.putValue(row, strings[74], 0);
		entries.add(row);
		SettingsUtil.putValue(defaults, strings[4], AppConfig.maxBytes);
  }

	private static final String[] strings;

	// decode the packed string table
	static
	{
		String[] decoded = new String[91];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = ' ';
		int index = -1;
		int key = 35;
		boolean lastPart = false;

		while(true)
		{
			if(packedLength == 0) { strings = decoded; break; }
			index++;
			char[] chars = packed.substring(index, index + segmentLength).toCharArray();

			int pos = 0;
			boolean checkEnd = chars.length > 1;
			while(true)
			{
				if(checkEnd && chars.length <= pos) break;

				int mask;
				switch(pos % 7)
				{
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 77;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 2;
					break;
				case 4:
					mask = 79;
					break;
				case 5:
					mask = 57;
					break;
				default:
					mask = 123;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
				checkEnd = true;
			}

			decoded[count++] = new String(chars).intern();

			if((index += segmentLength) < packedLength)
			{
				segmentLength = packed.charAt(index);
				continue;
			}

			if(lastPart)
			{
				strings = decoded;
				break;
			}

			packed = "";
			packedLength = "".length();
			segmentLength = '\u0006';
			index = -1;
			key = 49;
			lastPart = true;
		}
	}
}
