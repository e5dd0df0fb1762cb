import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * PropertySheet is a panel listing editable property rows under two header buttons
 *
 */
public class PropertySheet extends JPanel {
	ChartDialog3 context;
	Vector properties;
	Vector limits;
	Hashtable defaults;
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();
	ValueEditorPanel2 rows[];

	int marginLeft=5;
	int marginTop=2;
	int width=200;
	int height;
	int[] columnWidths=new int[2];
   
	public PropertySheet(ChartDialog3 context, int width, int height) {
		super();
		this.context=context;
		this.width=width;
		this.height=height;
		columnWidths[0]=6*width/10;
		columnWidths[1]=width-columnWidths[0];
		try {
			layoutButtons();
		} catch (Exception e) {
		}
	}
	private void layoutButtons() {
		this.setLayout(null);
		this.setSize(new Dimension(width, height));

		defaults=null;
		initDefaults();

		leftButton.setBounds(new Rectangle(marginLeft, marginTop, columnWidths[0]-1, 18));
		leftButton.setText(strings[20]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.buttonBackground);
		leftButton.setForeground(Theme.buttonForeground);
		this.add(leftButton, null);

		rightButton.setBounds(marginLeft+leftButton.getWidth(), marginTop, columnWidths[1]-1, 18);
		rightButton.setText(strings[35]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.buttonBackground);
		rightButton.setForeground(Theme.buttonForeground);
		this.add(rightButton, null);
	}

	public void loadValues(Hashtable settings) {
		Hashtable property;
		String controlClass;
		String keyName;
		String value;
		Double d;
		Integer i;
		Boolean b;
		Color c;
		boolean usesProperty;
		ValueEditorPanel2 row;
		
		// load properties
		rows=new ValueEditorPanel2[properties.size()];
		for(int j=0; j<properties.size(); ++j) {
			row=new ValueEditorPanel2(context, columnWidths);
			property=(Hashtable)properties.get(j);
			controlClass=SettingsUtil.getValue(property, strings[22], "");
			keyName=SettingsUtil.getValue(property, strings[12], "");
			usesProperty=false;
			// get double
			if (controlClass.equals(strings[32])) {
				d=SettingsUtil.getValue(settings, keyName, (Double)null);
				if (d==null) {
					d=(Double)SettingsUtil.getValue(defaults, keyName, (Double)null);
				}
				if (d!=null) {
					property.put(strings[14], d);
				} else {
					usesProperty=true;
				}
			}
			// get integer
			if (controlClass.equals(strings[25])) {
				i=SettingsUtil.getValue(settings, keyName, (Integer)null);
				// clamp to the configured limits
				if (keyName.contains(strings[15])) {
					if (i==null || i.intValue()<0) {
						i=(Integer)limits.firstElement();
					} else if (i.intValue()>100) {
						i=(Integer)limits.lastElement();
					}
				}
				if (i==null) {
					i=(Integer)SettingsUtil.getValue(defaults, keyName, (Integer)null);
				}
				if (i!=null) {
					property.put(strings[27], i);
				} else {
					usesProperty=true;
				}
			}
			// get string
			if (controlClass.equals(strings[16])) { // get string
				value=SettingsUtil.getValue(settings, keyName, (String)null);
				if (value==null) {
					value=(String)SettingsUtil.getValue(defaults, keyName, (String)null);
				}
				if (value!=null) {
					property.put(strings[27], value);
				} else {
					usesProperty=true;
				}
			}
			// get boolean
			if (controlClass.equals(strings[37])) {
				b=(Boolean)SettingsUtil.getValue(settings, keyName, (Boolean)null);
				if (b==null) {
					b=(Boolean)SettingsUtil.getValue(defaults, keyName, (Boolean)null);
				}
				if (b!=null) {
					property.put(strings[27], b);
				} else {
					usesProperty=true;
				}
			}
			// get Color
			if (controlClass.equals(strings[38])) {
				c=SettingsUtil.getValue(settings, keyName, (Color)null);
				if (c==null) {
					c=SettingsUtil.getValue(defaults, keyName, (Color)null);
				}
				if (c!=null) {
					property.put(strings[27], c);
				} else {
					usesProperty=true;
				}
			}
			if (usesProperty) {
				row.load(settings);
			} else {
				row.load(property);
			}
			row.setLocation(marginLeft, marginTop+16+j*17);
			this.add(row, null);
			rows[j]=row;
		}

	}

	public void saveValues(Hashtable settings) {
		String keyClass;
		String keyName;
		Double d;
		Integer i;
		String s;
		Boolean b;
		Color c;
		Hashtable property;

		for(int j=0; j<properties.size(); ++j) {
			property=(Hashtable)properties.get(j);
			rows[j].save(property);
			keyClass=SettingsUtil.getValue(property, strings[33], "");
			keyName=SettingsUtil.getValue(property, strings[8], "");
			if (keyName.equals(strings[39])) {
			} else {
				if (keyClass.equals(strings[2])) { // save double
					d=(Double)SettingsUtil.getValue(property, strings[27], (Double)null);
					settings.put(keyName, d);
				}

				if (keyClass.equals(strings[4])) { // save integer
					i=(Integer)SettingsUtil.getValue(property, strings[27], (Integer)null);
					settings.put(keyName, i);
				}

				if (keyClass.equals(strings[11])) { // save string
					s=(String)SettingsUtil.getValue(property, strings[27], (String)null);
					settings.put(keyName, s);
				}

				if (keyClass.equals(strings[10])) { // save boolean
					b=(Boolean)SettingsUtil.getValue(property, strings[27], (Boolean)null);
					settings.put(keyName, b);
				}

				if (keyClass.equals(strings[19])) { // save color
					c=(Color)SettingsUtil.getValue(property, strings[27], (Color)null);
					settings.put(keyName, c);
				}

			}
		}
	}

	private static final String[] strings;

	static {
		String[] table = new String[41];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\b';
		int pos = -1;
		int mask = 4;
		boolean lastPart = false;
		while (dataLength > 0) {
			pos++;
			// each entry is XOR-encoded with a 7-value key combined with the part mask
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 95;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 119;
						break;
					case 3:
						key = 66;
						break;
					case 4:
						key = 95;
						break;
					case 5:
						key = 104;
						break;
					default:
						key = 80;
						break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			data = "";
			dataLength = "".length();
			partLength = '\u0005';
			pos = -1;
			mask = 65;
		}
		strings = table;
	}

	private void initDefaults() {
		properties=new Vector();
		defaults=new Hashtable();
		Hashtable property;
		
		property=new Hashtable();
		property.put(strings[8], strings[7]);
		property.put(strings[33], strings[10]);
		property.put(strings[36], strings[40]);
		property.put(strings[24], strings[0]);
		property.put(strings[26], true);
		properties.add(property);
		defaults.put(strings[13], false);
		
		property=new Hashtable();
		property.put(strings[8], strings[3]);
		property.put(strings[33], strings[2]);
		property.put(strings[34], strings[18]);
		property.put(strings[5], strings[6]);
		property.put(strings[9], 3);
		properties.add(property);
		defaults.put(strings[23], 0.8 );
		
		property=new Hashtable();
		property.put(strings[8], strings[29]);
		property.put(strings[33], strings[2]);
		property.put(strings[34], strings[31]);
		property.put(strings[5], strings[28]);
		property.put(strings[17], strings[30]);
		property.put(strings[21], 2);
		properties.add(property);
		defaults.put(strings[1], 2.0 );
		
		property=new Hashtable();
		properties.add(property);
	}

}
