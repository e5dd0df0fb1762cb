/*
 * Builds a fixed-size settings panel with two header buttons and a ValueEditorPanel2 row for each
 * entry of a row-description table, and moves values between that table and a settings Hashtable.
 * The constructor splits the width into two columns and calls buildControls, which calls initRows
 * to fill rows and levelSteps. loadValues must then run before saveValues, because it creates
 * rowPanels. loadValues copies each typed setting into its row's Hashtable and hands that row to a
 * panel, and saveValues reads the rows back through the panels and writes them into the settings
 * by key.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PropertyPanel3 extends JPanel
{
	/**
	 * Holds the text for the labels and map keys, read by fixed index throughout the class and
	 * filled only by the static initializer.
	 */
	private static final String[] strings;

	// The string table is stored XOR-encoded in two parts, each made of length-prefixed segments
	static
	{
		String[] decoded = new String[36];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		int segmentLength = 11;
		int seed = 36;
		boolean lastPart = false;
		int segmentStart = -1;
		while (encodedLength > 0)
		{
			// Each segment after the first is preceded by a char giving its length, and this
			// pre-increment steps over that char; the first segment's length is set before the
			// loop.
			segmentStart++;
			String segment = encoded.substring(segmentStart, segmentStart + segmentLength);
			decoded[count++] = decodeSegment(segment, seed);
			segmentStart += segmentLength;
			if (segmentStart < encodedLength)
			{
				segmentLength = encoded.charAt(segmentStart);
				continue;
			}
			// After the first part is used up, the loop switches once to the second part with its
			// own first length and seed, and the lastPart flag ends the loop after that part.
			if (lastPart)
				break;
			lastPart = true;
			encoded = "";
			encodedLength = "".length();
			segmentLength = 8;
			seed = 64;
			segmentStart = -1;
		}
		strings = decoded;
	}

	/**
	 * Reverses the XOR encoding in place: each char is XORed with the seed combined with a key
	 * that repeats every seven positions, and the result is interned so equal strings share one
	 * instance.
	 */
	private static String decodeSegment(String segment, int seed)
	{
		char[] chars = segment.toCharArray();
		int index = 0;
		do
		{
			int key;
			switch (index % 7)
			{
			case 0:
				key = 121;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 114;
				break;
			case 3:
				key = 100;
				break;
			case 4:
				key = 99;
				break;
			case 5:
				key = 14;
				break;
			default:
				key = 76;
				break;
			}
			chars[index] = (char) (chars[index] ^ (seed ^ key));
			index++;
		}
		while (index < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Passed to every row panel that loadValues creates.
	 */
	ChartDialog3 owner;
	/**
	 * One Hashtable per editor row describing its setting key, value type and display options;
	 * loadValues also stores the current value in it, and saveValues reads that value back.
	 */
	Vector rows;
	/**
	 * Allowed integer levels, used as the clamp bounds in loadValues.
	 */
	Vector levelSteps;
	Hashtable defaults;
	
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();
	
	/**
	 * Rebuilt by loadValues with one slot per row and indexed in step with rows.
	 */
	ValueEditorPanel2[] rowPanels;
	int margin = 5;
	int top = 2;
	int width = 200;
	int height;
	/**
	 * Shared with every row panel so that the row columns line up under the two buttons.
	 */
	int[] columnWidths = new int[2];
	
	public PropertyPanel3(ChartDialog3 owner, int w, int h)
	{
		this.owner = owner;
		width = w;
		height = h;
		// Splits the width 60/40: for w = 200, column 0 is 120 and column 1 is 80.
		columnWidths[0] = w*6/10;
		columnWidths[1] = w - columnWidths[0];
		try
		{
			buildControls();
		}
		catch (Exception e)
		{
		}
	}

	private void buildControls()
	{
		// Absolute layout, so each child needs explicit bounds; the button sizes here and the row
		// offsets in loadValues must stay consistent.
		setLayout(null);
		setSize(new Dimension(width,height));
		
		defaults = null;
		initRows();
		
		leftButton.setBounds(new Rectangle(margin, top, columnWidths[0]-1, 18));
		leftButton.setText(strings[34]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.buttonBackground);
		leftButton.setForeground(Theme.buttonForeground);
		add(leftButton, null);
		// Starts where the left button ends: with margin 5 and width 200, the left button spans x
		// 5 to 123 (width 119), and this one starts at 124 with width 79.
		rightButton.setBounds(margin+leftButton.getWidth(), top, columnWidths[1]-1, 18);
		rightButton.setText(strings[15]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.buttonBackground);
		rightButton.setForeground(Theme.buttonForeground);
		add(rightButton, null);
	}
	
	public void loadValues(Hashtable currentSettings)
	{
		// Requires initRows to have run; the array is rebuilt on every call, and each new panel is
		// added to this container.
		rowPanels = new ValueEditorPanel2[rows.size()];
		boolean debug = (MainMenuBar2.getCurrentPath() != null);
		for (int i=0; !debug || i<rows.size(); i++)
		{
			if (i < rows.size() || i == 0)
				rowPanels[i] = new ValueEditorPanel2(owner, columnWidths);
		
			Hashtable rowItem = (Hashtable)rows.get(i);
			String catId = SettingsUtil.getString(rowItem, strings[3], "");
			String settingKey = SettingsUtil.getString(rowItem, strings[22], "");
			boolean useDefault = false;
			
			// When a current path is set, each type branch leaves the block after handling its
			// row; each lookup tries currentSettings first and falls back to defaults.
			found:
			{
				if (catId.equals(strings[30]))
				{
					Double d = SettingsUtil.getDouble(currentSettings, settingKey, (Double)null);
					if (d == null)
						d = SettingsUtil.getDouble(defaults, settingKey, (Double)null);
					
					if (d != null)
					{
						rowItem.put(strings[5], d);
						if (debug)
							break found;
					}
					useDefault = true;
					if (debug)
						break found;
				}
				if (catId.equals(strings[31]))
				{
					Integer ii = SettingsUtil.getInteger(currentSettings, settingKey, (Integer)null);
					
					// clamp to the range of the level steps
					clamp:
					if (settingKey.contains(strings[26]))
					{
						if (ii == null || ii < 0)
						{
							ii = (Integer) levelSteps.firstElement();
							if (debug)
								break clamp;
						}
						if (ii > 100) ii = (Integer) levelSteps.lastElement();
					}
					if (ii == null)
						ii = SettingsUtil.getInteger(defaults, settingKey, (Integer)null);
					if (ii != null)
					{
						rowItem.put(strings[19], ii);
						if (debug)
							break found;
					}
					useDefault = true;
					if (debug)
						break found;
				}
				if (catId.equals(strings[16]))
				{
					String ss = SettingsUtil.getString(currentSettings, settingKey, (String)null);
					if (ss == null)
						ss = SettingsUtil.getString(defaults, settingKey, (String)null);
					if (ss != null)
					{
						rowItem.put(strings[19], ss);
						if (debug)
							break found;
					}
					useDefault = true;
					if (debug)
						break found;
				}
				if (catId.equals(strings[6]))
				{
					Boolean bb = SettingsUtil.getBoolean(currentSettings, settingKey, (Boolean)null);
					if (bb == null)
						bb = SettingsUtil.getBoolean(defaults, settingKey, (Boolean)null);
					if (bb != null)
					{
						rowItem.put(strings[19], bb);
						if (debug)
							break found;
					}
					useDefault = true;
					if (debug)
						break found;
				}
				if (catId.equals(strings[11]))
				{
					Color c = SettingsUtil.getColor(currentSettings, settingKey, (Color)null);
					if (c == null)
						c = SettingsUtil.getColor(defaults, settingKey, (Color)null);
					if (c != null)
					{
						rowItem.put(strings[19], c);
						if (debug)
							break found;
					}
					useDefault = true;
				}
			}
			// When no value was found, the panel is loaded from currentSettings; it is also loaded
			// from its row description when no current path is set.
			if (useDefault)
			{
				rowPanels[i].load(currentSettings);
				if (!debug)
					rowPanels[i].load((Hashtable)rows.get(i));
			}
			else
				rowPanels[i].load((Hashtable)rows.get(i));
			
			// Rows stack 17 pixels apart below the 18-pixel header: row 0 sits at y = 18 and row 1
			// at y = 35.
			rowPanels[i].setLocation(margin, top+16+i*17);
			add(rowPanels[i], null);
		}
	}
	
	/**
	 * Needs loadValues first, since it writes through rowPanels; each panel saves into its row
	 * Hashtable before the value is read back and stored under the row's setting key.
	 */
	public void saveValues(Hashtable currentSettings)
	{
		String debug = MainMenuBar2.getCurrentPath();
		for (int i=0; (i==0 && debug==null) || i<rows.size(); i++)
		{
			Hashtable rowItem = (Hashtable)rows.get(i);
			rowPanels[i].save(rowItem);
			
			String typeId = SettingsUtil.getString(rowItem, strings[18], "");
			String settingKey = SettingsUtil.getString(rowItem, strings[28], "");
			
			// Rows with this setting key are not written back to currentSettings.
			if (settingKey.equals(strings[25]))
				continue;
			
			stored:
			{
				if (typeId.equals(strings[8]))
				{
					currentSettings.put(settingKey, SettingsUtil.getDouble(rowItem, strings[19], (Double)null));
					if (debug != null)
						break stored;
				}
				if (typeId.equals(strings[23]))
				{
					currentSettings.put(settingKey, SettingsUtil.getInteger(rowItem, strings[19], (Integer)null));
					if (debug != null)
						break stored;
				}
				if (typeId.equals(strings[10]))
				{
					currentSettings.put(settingKey, SettingsUtil.getString(rowItem, strings[19], (String)null));
					if (debug != null)
						break stored;
				}
				if (typeId.equals(strings[13]))
				{
					currentSettings.put(settingKey, SettingsUtil.getBoolean(rowItem, strings[19], (Boolean)null));
					if (debug != null)
						break stored;
				}
				if (typeId.equals(strings[2]))
				{
					currentSettings.put(settingKey, SettingsUtil.getColor(rowItem, strings[19], (Color)null));
				}
			}
		}
	}
	
	/**
	 * Builds the row descriptions in display order; each row maps fixed keys to its setting key,
	 * value type and display options, and the last row added is an empty Hashtable.
	 */
	private void initRows()
	{
		rows = new Vector();
		int i = 0;
		boolean debug = (MainMenuBar2.getCurrentPath() != null);
		
		Hashtable rh = new Hashtable();
		rh.put(strings[28], strings[21]);
		rh.put(strings[18], strings[2]);
		rh.put(strings[27], strings[17]);
		rh.put(strings[32], strings[2]);
		rows.add(rh);
		
		levelSteps = new Vector();
		// Fills levelSteps with 0, 10, and so on up to 100 (eleven values), and the i <= 100 check
		// keeps anything beyond 100 out.
		for (i=0; !debug || i<=100; i += 10)
		{
			if (i <= 100)
				levelSteps.add(i);
		}
		rh = new Hashtable();
		rh.put(strings[28], strings[14]);
		rh.put(strings[18], strings[13]);
		rh.put(strings[4], strings[29]);
		rh.put(strings[12], strings[35]);
		rh.put(strings[20], true);
		rows.add(rh);
		rh = new Hashtable();
		rh.put(strings[28], strings[1]);
		rh.put(strings[18], strings[2]);
		rh.put(strings[4], strings[7]);
		rh.put(strings[12], strings[2]);
		rows.add(rh);
		rh = new Hashtable();
		rh.put(strings[28], strings[33]);
		rh.put(strings[18], strings[13]);
		rh.put(strings[4], strings[0]);
		rh.put(strings[12], strings[9]);
		rh.put(strings[24], true);
		rows.add(rh);
		rh = new Hashtable();
		rows.add(rh);
	}
}
