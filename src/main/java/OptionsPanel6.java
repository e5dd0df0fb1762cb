import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OptionsPanel6 extends JPanel
{
	JDialog owner;

	boolean enabled;

	Vector items;

	Hashtable defaults;

	JButton leftButton = new JButton();
	JButton rightButton = new JButton();

	ValueEditorPanel2 rows[];

	int originX = 5;
	int originY = 2;
	int width = 200;
	int height;
	int columnWidths[] = new int[2];

	private static final String[] labels;

	static
	{
		String[] decoded=new String[39];
		int count=0;
		String packed="";
		int packedLength=packed.length();
		char chunkLength='\u0005';
		int offset=-1;
		int key=109;
		boolean secondPart=false;
		// each chunk is followed by the length of the next one; its characters are masked with the part key and a seven-entry table
		while(packedLength > 0)
		{
			offset++;
			char[] chars=packed.substring(offset,offset+chunkLength).toCharArray();
			int n=0;
			do
			{
				int mask;
				switch(n%7)
				{
					case 0:
						mask=106;
						break;
					case 1:
						mask=103;
						break;
					case 2:
						mask=114;
						break;
					case 3:
						mask=104;
						break;
					case 4:
						mask=85;
						break;
					case 5:
						mask=65;
						break;
					default:
						mask=13;
						break;
				}
				chars[n]=(char)(chars[n]^(key^mask));
				n++;
			}
			while(n<chars.length);
			decoded[count++]=new String(chars).intern();
			if((offset+=chunkLength)<packedLength)
			{
				chunkLength=packed.charAt(offset);
				continue;
			}
			if(secondPart)
				break;
			packed="";
			packedLength=packed.length();
			chunkLength='\u0005';
			offset=-1;
			key=29;
			secondPart=true;
		}
		labels=decoded;
	}

	public OptionsPanel6(JDialog owner,int width,int height,boolean enabled)
	{
		this.owner=owner;
		this.width=width;
		this.height=height;
		this.enabled=enabled;
		columnWidths[0]=((width*6)/10);
		columnWidths[1]=(width-columnWidths[0]);
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
		}
	}

	private void initComponents()
	{
		this.setLayout(null);
		this.setSize(new Dimension(width,height));
		defaults=null;
		buildItems();
		leftButton.setBounds(new Rectangle(originX,originY,columnWidths[0]-1,18));
		leftButton.setText(labels[23]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.buttonBackground);
		leftButton.setForeground(Theme.buttonForeground);
		this.add(leftButton,null);
		rightButton.setBounds(originX+leftButton.getWidth(),originY,columnWidths[1]-1,18);
		rightButton.setText(labels[15]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.buttonBackground);
		rightButton.setForeground(Theme.buttonForeground);
		this.add(rightButton,null);
	}

	public void loadValues(Hashtable settings)
	{
		int mode=MainMenuBar.getModifierKey();
		rows=new ValueEditorPanel2[items.size()];
		int i=0;
		// with a non-zero mode the first row is created before the bounds check
		boolean check=mode==0;
		while(true)
		{
			if(check)
			{
				if(i<items.size())
				{
					check=false;
					continue;
				}
				if(mode==0)
					return;
			}
			else
				rows[i]=new ValueEditorPanel2(owner,columnWidths);
			Hashtable item=(Hashtable)items.get(i);
			String type=SettingsUtil.getString(item,labels[12],"");
			String key=SettingsUtil.getString(item,labels[18],"");
			boolean valueMissing=false;
			lookup:
			{
				if(type.equals(labels[1]))
				{
					Double d=SettingsUtil.getDouble(settings,key,(Double)null);
					if(d==null)
						d=SettingsUtil.getDouble(defaults,key,(Double)null);
					if(d!=null)
					{
						item.put(labels[35],d);
						if(mode==0)
							break lookup;
					}
					valueMissing=true;
					if(mode==0)
						break lookup;
				}
				if(type.equals(labels[20]))
				{
					Integer intgr=SettingsUtil.getInteger(settings,key,(Integer)null);
					if(intgr==null)
						intgr=SettingsUtil.getInteger(defaults,key,(Integer)null);
					if(intgr!=null)
					{
						item.put(labels[35],intgr);
						if(mode==0)
							break lookup;
					}
					valueMissing=true;
					if(mode==0)
						break lookup;
				}
				if(type.equals(labels[19]))
				{
					String str=SettingsUtil.getString(settings,key,(String)null);
					if(str==null)
						str=SettingsUtil.getString(defaults,key,(String)null);
					if(str!=null)
					{
						item.put(labels[35],str);
						if(mode==0)
							break lookup;
					}
					valueMissing=true;
					if(mode==0)
						break lookup;
				}
				if(type.equals(labels[21]))
				{
					Boolean bool=SettingsUtil.getBoolean(settings,key,(Boolean)null);
					if(bool==null)
						bool=SettingsUtil.getBoolean(defaults,key,(Boolean)null);
					if(bool!=null)
					{
						item.put(labels[35],bool);
						if(mode==0)
							break lookup;
					}
					valueMissing=true;
					if(mode==0)
						break lookup;
				}
				if(type.equals(labels[8]))
				{
					Color c=SettingsUtil.getColor(settings,key,(Color)null);
					if(c==null)
						c=SettingsUtil.getColor(defaults,key,(Color)null);
					if(c!=null)
					{
						item.put(labels[35],c);
						if(mode!=0)
							valueMissing=true;
					}
					else
						valueMissing=true;
				}
			}
			if(valueMissing)
			{
				rows[i].load(settings);
				if(mode!=0)
					rows[i].load(item);
			}
			else
				rows[i].load(item);
			rows[i].setLocation(originX,originY+16+i*17);
			this.add(rows[i],null);
			i++;
			check=true;
		}
	}

	public void saveValues(Hashtable settings)
	{
		int mode=MainMenuBar.getMode();
		int i=0;
		// with mode 0 the first item is handled before the bounds check
		if(mode!=0&&i>=items.size())
			return;
		do
		{
			Hashtable item=(Hashtable)items.get(i);
			rows[i].save(item);
			String type=SettingsUtil.getString(item,labels[16],"");
			String key=SettingsUtil.getString(item,labels[6],"");
			store:
			{
				if(!key.equals(labels[5]))
				{
					if(type.equals(labels[10]))
					{
						settings.put(key,SettingsUtil.getDouble(item,labels[37],(Double)null));
						if(mode!=0)
							break store;
					}
					if(type.equals(labels[3]))
					{
						settings.put(key,SettingsUtil.getInteger(item,labels[35],(Integer)null));
						if(mode!=0)
							break store;
					}
					if(type.equals(labels[30]))
					{
						settings.put(key,SettingsUtil.getString(item,labels[35],(String)null));
						if(mode!=0)
							break store;
					}
					if(type.equals(labels[28]))
					{
						settings.put(key,SettingsUtil.getBoolean(item,labels[35],(Boolean)null));
						if(mode!=0)
							break store;
					}
					if(type.equals(labels[0]))
						settings.put(key,SettingsUtil.getColor(item,labels[35],(Color)null));
				}
			}
			i++;
		}
		while(i<items.size());
	}

	private void buildItems()
	{
		items=new Vector();

		Hashtable item;

		//item 0

		item=new Hashtable();

		item.put(labels[18],labels[31]);
		item.put(labels[12],labels[21]);
		item.put(labels[27],labels[36]);
		item.put(labels[38],labels[14]);
		item.put(labels[25],enabled);

		items.add(item);

		//item 1

		item=new Hashtable();

		items.add(item);

		//item 2

		item=new Hashtable();

		item.put(labels[18],labels[9]);
		item.put(labels[12],labels[8]);
		item.put(labels[13],labels[24]);
		item.put(labels[32],labels[8]);

		items.add(item);

		//item 3

		item=new Hashtable();

		items.add(item);

		//item 4

		item=new Hashtable();

		item.put(labels[18],labels[22]);
		item.put(labels[12],labels[21]);
		item.put(labels[13],labels[2]);
		item.put(labels[32],labels[34]);
		item.put(labels[29],true);

		items.add(item);

		//item 5

		item=new Hashtable();

		item.put(labels[18],labels[11]);
		item.put(labels[12],labels[8]);
		item.put(labels[13],labels[4]);
		item.put(labels[32],labels[8]);

		items.add(item);

		//item 6

		item=new Hashtable();

		items.add(item);

		//item 7

		item=new Hashtable();

		item.put(labels[18],labels[26]);
		item.put(labels[12],labels[21]);
		item.put(labels[13],labels[33]);
		item.put(labels[32],labels[34]);
		item.put(labels[29],true);

		items.add(item);

		//item 8

		item=new Hashtable();

		item.put(labels[18],labels[17]);
		item.put(labels[12],labels[8]);
		item.put(labels[13],labels[7]);
		item.put(labels[32],labels[8]);

		items.add(item);

		//item 9

		item=new Hashtable();

		items.add(item);
	}
}
