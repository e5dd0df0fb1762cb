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

	JFrame parentFrame;
	JDialog parentDialog;
	ChartDataFile profile;
	int width = 420;
	int height = 390;
	Vector rows;
	Hashtable defaults;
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
		super.setLocation(SettingsUtil.getCenteredLocation(this, parentFrame));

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
		panel.add(okButton, null);
		panel.add(cancelButton, null);
	}

	protected void processWindowEvent(WindowEvent windowevent)
	{
		super.processWindowEvent(windowevent);
		if (windowevent.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dispose();
		}
		windowevent.getID();
	}

	public void loadValues(Hashtable hashtable)
	{
		SettingsUtil resolvers[] = AppConfig.getResolvers();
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
			Hashtable hashtable1 = (Hashtable)rows.get(i);
			String s = SettingsUtil.getString(hashtable1, strings[31], "");
			String s1 = SettingsUtil.getString(hashtable1, strings[26], "");
			if (s1.equals(strings[17]))
			{
				String d1 = SettingsUtil.getString(defaults, s, "");
				hashtable1.put(strings[43], SettingsUtil.getString(hashtable, s, d1));
				
			}
			else
			if (s1.equals(strings[41]))
			{
				Double d = SettingsUtil.getDouble(defaults, s, SettingsUtil.toDouble(""));
				hashtable1.put(strings[23], SettingsUtil.getDouble(hashtable, s, d));
				
			}
			if (s1.equals(strings[1]))
			{
				Integer integer = SettingsUtil.getInt(defaults, s, Integer.valueOf(0));
				hashtable1.put(strings[23], SettingsUtil.getInt(hashtable, s, integer));
				
			}
			if (s1.equals(strings[0]))
			{
				Boolean boolean1 = SettingsUtil.getBoolean(defaults, s, (Boolean)null);
				hashtable1.put(strings[23], SettingsUtil.getBoolean(hashtable, s, boolean1));
				
			}
			if (s1.equals(strings[40]))
			{
				Color color = SettingsUtil.getColor(defaults, s, Color.BLACK);
				hashtable1.put(strings[23], SettingsUtil.getColor(hashtable, s, color));
				
			}
			if (parentFrame != null)
			{
				editors[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
				
			}
			else
			if (parentDialog != null)
			{
				editors[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
			}
			editors[i].load(hashtable1);
			editors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			panel.add(editors[i], null);
			i++;
		} while (true);
	}

	public Hashtable getValues()
	{
		SettingsUtil resolvers[] = AppConfig.getResolvers();
		Hashtable hashtable = new Hashtable();
		int i = 0;
		do
		{
			if (i >= rows.size())
			{
				break;
			}
			editors[i].save((Hashtable)rows.get(i));
			Hashtable hashtable1 = (Hashtable)rows.get(i);
			String s = SettingsUtil.getString(hashtable1, strings[4], "");
			String s1 = SettingsUtil.getString(hashtable1, strings[49], "");
			if (s.equals(strings[32]))
			{
				Double d = SettingsUtil.getDouble(hashtable1, strings[23], (Double)null);
				if (d != null)
				{
					hashtable.put(s1, d);
					
				}
				else
				{
					hashtable.remove(s1);
					
				}
			}
			else
			if (s.equals(strings[47]))
			{
				Integer integer = SettingsUtil.getInt(hashtable1, strings[23], (Integer)null);
				if (integer != null)
				{
					hashtable.put(s1, integer);
					
				}
				else
				{
					hashtable.remove(s1);
					
				}
			}
			else
			if (s.equals(strings[42]))
			{
				String s2 = SettingsUtil.getString(hashtable1, strings[23], (String)null);
				if (s2 != null)
				{
					hashtable.put(s1, s2);
					
				}
				else
				{
					hashtable.remove(s1);
					
				}
			}
			else
			if (s.equals(strings[7]))
			{
				Boolean boolean1 = SettingsUtil.getBoolean(hashtable1, strings[23], (Boolean)null);
				if (boolean1 != null)
				{
					hashtable.put(s1, boolean1);
					
				}
				else
				{
					hashtable.remove(s1);
					
				}
			}
			else
			if (s.equals(strings[28]))
			{
				Color color = SettingsUtil.getColor(hashtable1, strings[23], Color.BLACK);
				if (color != null)
				{
					hashtable.put(s1, color);
					
				}
				else
				{
					hashtable.remove(s1);
					
				}
			}
			i++;
		} while (true);
		return hashtable;
	}

	private boolean checkValues()
	{
		Hashtable hashtable = getValues();
		SettingsUtil resolvers[] = AppConfig.getResolvers();
		double d = SettingsUtil.getDouble(hashtable, strings[8], Double.valueOf(10D));
		double d1 = SettingsUtil.getDouble(hashtable, strings[48], Double.valueOf(1.0D));
		String s = SettingsUtil.getString(hashtable, strings[18], strings[22]);
		if (profile.scaleType.equals("") && s.equals(strings[38]))
		{
			d1 = MathUtil.toAlternateScale(d1);
			
		}
		else
		if (profile.scaleType.equals(strings[38]) && s.equals(""))
		{
			d1 = MathUtil.fromAlternateScale(d1);
		}
		if (d1 < d)
		{
			(new MessageDialog(parentFrame, strings[2], 320, 90)).showMessage(strings[15]);
			return false;
		} else
		{
			return true;
		}
	}

	private void initDefaults()
	{
		rows = new Vector();
		defaults = new Hashtable();
		Hashtable hashtable = new Hashtable();
		hashtable.put(strings[49], strings[21]);
		hashtable.put(strings[4], strings[32]);
		hashtable.put(strings[35], strings[3]);
		hashtable.put(strings[33], strings[13]);
		hashtable.put(strings[6], profile.scaleType);
		hashtable.put(strings[50], profile.decimalPlaces);
		hashtable.put(strings[39], Boolean.valueOf(false));
		rows.add(hashtable);
		defaults.put(strings[21], profile.step);
		rows.add(new Hashtable());
		Vector vector = new Vector();
		vector.add(Double.valueOf(0.10000000000000001D));
		vector.add(Double.valueOf(0.20000000000000001D));
		vector.add(Double.valueOf(0.25D));
		vector.add(Double.valueOf(0.5D));
		vector.add(Double.valueOf(1.0D));
		Hashtable hashtable1 = new Hashtable();
		hashtable1.put(strings[49], strings[25]);
		hashtable1.put(strings[4], strings[32]);
		hashtable1.put(strings[24], strings[34]);
		hashtable1.put(strings[11], vector);
		hashtable1.put(strings[37], strings[44]);
		hashtable1.put(strings[30], Integer.valueOf(1));
		rows.add(hashtable1);
		defaults.put(strings[25], Double.valueOf(1.0D));
		Vector vector1 = new Vector();
		vector1.add(strings[38]);
		vector1.add("");
		Hashtable hashtable2 = new Hashtable();
		hashtable2.put(strings[49], strings[5]);
		hashtable2.put(strings[4], strings[42]);
		hashtable2.put(strings[24], strings[12]);
		hashtable2.put(strings[14], vector1);
		hashtable2.put(strings[37], strings[36]);
		rows.add(hashtable2);
		defaults.put(strings[5], strings[38]);
		rows.add(new Hashtable());
		Hashtable hashtable3 = new Hashtable();
		hashtable3.put(strings[49], strings[27]);
		hashtable3.put(strings[4], strings[7]);
		hashtable3.put(strings[24], strings[29]);
		hashtable3.put(strings[37], strings[10]);
		hashtable3.put(strings[46], Boolean.valueOf(true));
		rows.add(hashtable3);
		defaults.put(strings[51], Boolean.valueOf(true));
		rows.add(new Hashtable());
	}

	static boolean checkValid(OptionsDialog3 optionsdialog3)
	{
		return optionsdialog3.checkValues();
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
		while (k > 0)
		{
			j++;
			char ac1[] = s.substring(j, j + c).toCharArray();
			int i1 = 0;
			do
			{
				char c3;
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
				ac1[i1] = (char)(ac1[i1] ^ (key ^ c3));
				i1++;
			}
			while (i1 < ac1.length);
			as[i++] = new String(ac1).intern();
			if ((j += c) < k)
			{
				c = s.charAt(j);
				continue;
			}
			if (lastPart)
			{
				break;
			}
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
