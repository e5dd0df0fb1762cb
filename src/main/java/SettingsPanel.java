import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel extends JPanel
{
	ChartDialog model;
	
	Vector 		rowSpecs;
	Hashtable	values;
	JButton		leftButton		= new JButton();
	JButton		rightButton		= new JButton();
	ValueEditorPanel2[]	rowPanels;

	int			marginLeft		= 5;
	int			marginTop		= 2;
	int			width			= 200;
	int			height;
	int[]		columnWidths	= new int[2];

	public SettingsPanel(ChartDialog model, int width, int height)
	{
		this.model	= model;
		this.width	= width;
		this.height	= height;

		columnWidths[0]	= 6 * width / 10;
		columnWidths[1]	= width - columnWidths[0];
		
		try { buildLayout();  }  catch(Exception e) {}
	}

	private void buildLayout()
	{
		this.setLayout			( null );
		this.setSize			( new Dimension( width, height ) );

		values					= null;
		defineRows				();
		
		leftButton.setBounds	( new Rectangle( marginLeft, marginTop, columnWidths[0]-1, 18 ) );
		leftButton.setText		( strings[22] );
		leftButton.setFocusable	( false );
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque	( true );
		leftButton.setBorder	( BorderFactory.createRaisedBevelBorder() );
		leftButton.setBackground( Theme.background );
		leftButton.setForeground( Theme.foreground );
		this.add				( leftButton, null );

		rightButton.setBounds	( marginLeft + leftButton.getWidth(), marginTop, columnWidths[1]-1, 18 );
		rightButton.setText		( strings[39] );
		rightButton.setFocusable( false );
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque	( true );
		rightButton.setBorder	( BorderFactory.createRaisedBevelBorder() );
		rightButton.setBackground( Theme.background );
		rightButton.setForeground( Theme.foreground );
		this.add				( rightButton, null );
	}
	
	public void fillRows(Hashtable propdefs)
	{
		SettingsUtil[]	settArr	= AppConfig.getResolvers();
		boolean usePdNotValues = settArr == null;
		
		rowPanels	= new ValueEditorPanel2[ rowSpecs.size() ];

		for (int i=0; usePdNotValues || i<rowSpecs.size(); i++)
		{
			rowPanels[i]	= new ValueEditorPanel2(model, columnWidths);
			
			Hashtable	pd	= (Hashtable)rowSpecs.get(i);
			String uipr	= SettingsUtil.getString(pd, strings[44], "");
			String prid	= SettingsUtil.getString(pd, strings[5], "");
			boolean fillWithNewValueFound = false;
			
			if (uipr.equals(strings[31]))
			{
				Double dVal = SettingsUtil.getDouble(propdefs, prid, (Double)null);
				if (dVal == null)
					dVal = SettingsUtil.getDouble(values, prid, (Double)null);
				if (dVal != null)
				{
					pd.put(strings[3], dVal);
					if (usePdNotValues)
						fillWithNewValueFound = true;
				}
				else
				{
					fillWithNewValueFound = true;
				}
			}
			if (uipr.equals(strings[27]))
			{
				Integer iVal = SettingsUtil.getInteger(propdefs, prid, (Integer)null);
				if (iVal == null)
					iVal = SettingsUtil.getInteger(values, prid, (Integer)null);
				if (iVal != null)
				{
					pd.put(strings[29], iVal);
					if (usePdNotValues)
						fillWithNewValueFound = true;
				}
				else
				{
					fillWithNewValueFound = true;
				}
			}
			if (uipr.equals(strings[10]))
			{
				String sVal = SettingsUtil.getString(propdefs, prid, (String)null);
				if (sVal == null)
					sVal = SettingsUtil.getString(values, prid, (String)null);
				if (sVal != null)
				{
					pd.put(strings[29], sVal);
					if (usePdNotValues)
						fillWithNewValueFound = true;
				}
				else
				{
					fillWithNewValueFound = true;
				}
			}
			if (uipr.equals(strings[23]))
			{
				Boolean bVal = SettingsUtil.getBoolean(propdefs, prid, (Boolean)null);
				if (bVal == null)
					bVal = SettingsUtil.getBoolean(values, prid, (Boolean)null);
				if (bVal != null)
				{
					pd.put(strings[29], bVal);
					if (usePdNotValues)
						fillWithNewValueFound = true;
				}
				else
				{
					fillWithNewValueFound = true;
				}
			}
			if (uipr.equals(strings[36]))
			{
				Color cVal = SettingsUtil.getColor(propdefs, prid, (Color)null);
				if (cVal == null)
					cVal = SettingsUtil.getColor(values, prid, (Color)null);
				if (cVal != null)
				{
					pd.put(strings[29], cVal);
					if (usePdNotValues)
						fillWithNewValueFound = true;
				}
				else
				{
					fillWithNewValueFound = true;
				}
			}
			
			if (fillWithNewValueFound)
			{
				rowPanels[i].load(propdefs);
				if (usePdNotValues)
					rowPanels[i].load(pd);
			}
			else
			{
				rowPanels[i].load(pd);
			}
			rowPanels[i].setLocation(marginLeft, marginTop + 16 + i*17);
			
			this.add(rowPanels[i], null);
		}
		
	}

	public void collectValues(Hashtable propdefs)
	{
		SettingsUtil[]	settArr	= AppConfig.getResolvers();
		boolean usePdNotValues = settArr == null;

		// without a settings array the first row is processed before the size check
		for (int i=0; (usePdNotValues && i == 0) || i<rowSpecs.size(); i++)
		{
			Hashtable	pd	= (Hashtable)rowSpecs.get(i);
			
			// collect data from row panel
			rowPanels[i].save(pd);
			
			String uipr	= SettingsUtil.getString(pd, strings[17], "");
			String prid	= SettingsUtil.getString(pd, strings[40], "");

			if ( prid.equals(strings[46]) )
				continue;
			
			if (uipr.equals(strings[18]))
			{
				propdefs.put(prid, SettingsUtil.getDouble(pd, strings[29], (Double)null));
			}
			if (uipr.equals(strings[28]))
			{
				propdefs.put(prid, SettingsUtil.getInteger(pd, strings[29], (Integer)null));
			}
			if (uipr.equals(strings[11]))
			{
				propdefs.put(prid, SettingsUtil.getString(pd, strings[29], (String)null));
			}
			if (uipr.equals(strings[30]))
			{
				propdefs.put(prid, SettingsUtil.getBoolean(pd, strings[29], (Boolean)null));
			}
			if (uipr.equals(strings[24]))
			{
				propdefs.put(prid, SettingsUtil.getColor(pd, strings[29], (Color)null));
			}
		}
	}
	
	private void defineRows()
	{
		rowSpecs	= new Vector();
		
		Hashtable	rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[16] );
		SettingsUtil.putValue( rs, strings[17], strings[24] );
		SettingsUtil.putValue( rs, strings[37], strings[20] );
		SettingsUtil.putValue( rs, strings[ 4], strings[24] );
		rowSpecs.add( rs );

		rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[42] );
		SettingsUtil.putValue( rs, strings[17], strings[24] );
		SettingsUtil.putValue( rs, strings[12], strings[41] );
		SettingsUtil.putValue( rs, strings[14], strings[24] );
		rowSpecs.add( rs );

		rowSpecs.add( new Hashtable() );
		
		rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[ 8] );
		SettingsUtil.putValue( rs, strings[17], strings[30] );
		SettingsUtil.putValue( rs, strings[12], strings[34] );
		SettingsUtil.putValue( rs, strings[14], strings[15] );
		SettingsUtil.putValue( rs, strings[ 0], true);
		rowSpecs.add( rs );
		
		rs	= new Hashtable();
		Vector	v	= new Vector();
		v.add( Integer.valueOf(1) );
		v.add( Integer.valueOf(2) );
		v.add( Integer.valueOf(5) );
		v.add( Integer.valueOf(10) );
		SettingsUtil.putValue( rs, strings[40], strings[47] );
		SettingsUtil.putValue( rs, strings[17], strings[28] );
		SettingsUtil.putValue( rs, strings[12], strings[38] );
		SettingsUtil.putValue( rs, strings[14], strings[ 9] );
		SettingsUtil.putValue( rs, strings[45], v );
		SettingsUtil.putValue( rs, strings[ 7], strings[32] );
		rowSpecs.add( rs );
		
		rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[25] );
		SettingsUtil.putValue( rs, strings[17], strings[28] );
		SettingsUtil.putValue( rs, strings[12], strings[26] );
		SettingsUtil.putValue( rs, strings[14], strings[43] );
		SettingsUtil.putValue( rs, strings[29], 10 );
		SettingsUtil.putValue( rs, strings[35], strings[33] );
		rowSpecs.add( rs );
		
		rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[ 1] );
		SettingsUtil.putValue( rs, strings[17], strings[28] );
		SettingsUtil.putValue( rs, strings[12], strings[19] );
		SettingsUtil.putValue( rs, strings[14], strings[ 2] );
		SettingsUtil.putValue( rs, strings[29], 2 );
		rowSpecs.add( rs );
		

		rs	= new Hashtable();
		SettingsUtil.putValue( rs, strings[40], strings[ 6] );
		SettingsUtil.putValue( rs, strings[17], strings[28] );
		SettingsUtil.putValue( rs, strings[12], strings[21] );
		SettingsUtil.putValue( rs, strings[14], strings[ 2] );
		SettingsUtil.putValue( rs, strings[35], strings[13] );
		rowSpecs.add( rs );
	}

	private static final String[] strings;

	// decodes the string table
	static
	{
		String[] table = new String[48];
		int count = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkLength = '\u0007';
		int pos = -1;
		outer: while (true)
		{
			if (sourceLength == 0) { strings = table; break; }
			int key = 67;
			pos++;
			String chunk = source.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true)
			{
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				boolean checkDone = charCount > 1;
				while (true)
				{
					if (checkDone)
					{
						if (charCount <= index)
						{
							String decoded = new String(chars).intern();
							switch (stage)
							{
								case 0:
									table[count++] = decoded;
									if ((pos += chunkLength) < sourceLength)
									{
										chunkLength = source.charAt(pos);
										break;
									}
									strings = table;
									break outer;
								default:
									table[count++] = decoded;
									if ((pos += chunkLength) < sourceLength)
									{
										chunkLength = source.charAt(pos);
										continue outer;
									}
									source = "";
									sourceLength = "".length();
									chunkLength = '\u0005';
									pos = -1;
									break;
							}
							key = 71;
							pos++;
							chunk = source.substring(pos, pos + chunkLength);
							stage = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					int readIndex = index;
					while (true)
					{
						char original = chars[readIndex];
						int mask;
						switch (index % 7)
						{
							case 0:
								mask = 71;
								break;
							case 1:
								mask = 80;
								break;
							case 2:
								mask = 65;
								break;
							case 3:
								mask = 30;
								break;
							case 4:
								mask = 111;
								break;
							case 5:
								mask = 115;
								break;
							default:
								mask = 96;
								break;
						}
						chars[readIndex] = (char) (original ^ (key ^ mask));
						index++;
						if (key != 0)
						{
							checkDone = true;
							break;
						}
						readIndex = key;
					}
				}
			}
		}
	}
}
