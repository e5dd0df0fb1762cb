import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OptionsDialog2 extends JDialog {

	boolean loadValuesFlag=true;
	int selectedIndex=-99;
	boolean enabledFlag=true;
	Vector rows;
	int[] columnWidths={128,125};
	JPanel contentPanel;
	Hashtable defaults;
	ValueEditorPanel2[] rowPanels;
	public boolean changed=false;
	
	Action okAction=new ValidatedConfirmAction(this);
	JButton okButton=new JButton(okAction);
	Action cancelAction=new CloseFormAction(this);
	JButton cancelButton=new JButton(cancelAction);
	JButton topLeftButton=new JButton();
	JButton topRightButton=new JButton();
	
	public OptionsDialog2(JDialog parent) {
		super(parent,strings[33],true);
		super.setResizable(false);
		
		this.setModal(true);
		this.setSize(new Dimension(490,340));
		Dimension 
		 screenSize=Toolkit.getDefaultToolkit().getScreenSize()
			,dialogSize=getSize();
		if(dialogSize.height>screenSize.height)
			dialogSize.height=screenSize.height;
		if(dialogSize.width>screenSize.width)
			dialogSize.width=screenSize.width;
		super.setLocation(SettingsUtil.getCenteredLocation(this,parent));

		createDefaults();
		
		try {
			buildLayout();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void buildLayout() throws Exception {
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		contentPanel=(JPanel)this.getContentPane();
		contentPanel.setLayout(null);
		
		topLeftButton.setBounds(new Rectangle(8,8,columnWidths[0]-1,18));
		topLeftButton.setText(strings[42]);
		topLeftButton.setFocusable(false);
		topLeftButton.setDefaultCapable(false);
		topLeftButton.setContentAreaFilled(false);
		topLeftButton.setOpaque(true);
		topLeftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		topLeftButton.setBackground(Theme.headerBackground);
		topLeftButton.setForeground(Theme.headerForeground);
		contentPanel.add(topLeftButton, null);
		
		topRightButton.setBounds(new Rectangle(topLeftButton.getX()+topLeftButton.getWidth(),8,columnWidths[1]-1,18));
		topRightButton.setText(strings[52]);
		topRightButton.setFocusable(false);
		topRightButton.setDefaultCapable(false);
		topRightButton.setContentAreaFilled(false);
		topRightButton.setOpaque(true);
		topRightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		topRightButton.setBackground(Theme.headerBackground);
		topRightButton.setForeground(Theme.headerForeground);
		contentPanel.add(topRightButton, null);

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2,2,2,2));
		okButton.setText(strings[16]);
		cancelButton.setMargin(new Insets(2,2,2,2));
		cancelButton.setText(strings[57]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);
		
		int formHeight=95+(rows.size()+1)*17;
		setSize(new Dimension(274,formHeight));
		okButton.setBounds(new Rectangle(152,formHeight-65,50,21));
		cancelButton.setBounds(new Rectangle(210,formHeight-65,50,21));
		
		rowPanels=new ValueEditorPanel2[rows.size()];
	}
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
		switch (e.getID()) {
		}
	}	
	public void loadValues(Hashtable values) {
		loadValuesFlag=true;
		for(int rowX=0;rowX<rows.size();rowX++) {
			rowPanels[rowX]=new ValueEditorPanel2(this,columnWidths);
			Hashtable row=(Hashtable)rows.get(rowX);
			String type=SettingsUtil.getString(row,strings[56],"");
			String name=SettingsUtil.getString(row,strings[10],"");
			boolean valuePanelLoaded=false;
			if(type.equals(strings[7])) {
				Double value=SettingsUtil.getDouble(values,name,SettingsUtil.getDouble(defaults,name,(Double)null));
					if(value!=null)
						row.put(strings[17],value);
					else
						valuePanelLoaded=true;
			}
			else if(type.equals(strings[32])) {
				Integer value=SettingsUtil.getInteger(values,name,SettingsUtil.getInteger(defaults,name,(Integer)null));
				if(value!=null)
					row.put(strings[34],value);
				else
					valuePanelLoaded=true;
			}
			else if(type.equals(strings[13])) {
				String value=SettingsUtil.getString(values,name,SettingsUtil.getString(defaults,name,(String)null));
				if(value!=null)
					row.put(strings[34],value);
				else
					valuePanelLoaded=true;
			}
			else if(type.equals(strings[27])) {
				Boolean value=SettingsUtil.getBoolean(values,name,SettingsUtil.getBoolean(defaults,name,(Boolean)null));
				if(value!=null) {
					row.put(strings[34],value);
					valuePanelLoaded=false;
				}
				else
					valuePanelLoaded=true;
			}
			
			if(valuePanelLoaded) {
				//no value was found, so the editor is loaded empty
				rowPanels[rowX].load(new Hashtable());
			}
			else {
				rowPanels[rowX].load(row);
			}
			
			rowPanels[rowX].setBounds(new Rectangle(8,8+18+(rowX*17),252,18));
			
			
			if(name.equals(strings[46])) {
				rowPanels[rowX].checkBox.addActionListener(new RowActionListener(this));
				enabledFlag=SettingsUtil.getBoolean(row,strings[34],false);	
			}
			else if(name.equals(strings[4])) {
				selectedIndex=rowX;
			}
			
			contentPanel.add(rowPanels[rowX], null);
		}
		setRowEnabled(enabledFlag);
		loadValuesFlag=false;
	}
	public Hashtable getValues() {
		Hashtable values=new Hashtable();
		for(int i=0;i<rows.size();i++) {
			Hashtable row=(Hashtable)rows.get(i);
			rowPanels[i].save(row);
			String type=SettingsUtil.getString(row,strings[14],"");
			String name=SettingsUtil.getString(row,strings[35],"");
			if(!name.equals(strings[41])) {
				if(type.equals(strings[53]))
					values.put(name,SettingsUtil.getDouble(row,strings[34],(Double)null));
				else if(type.equals(strings[9]))
					values.put(name,SettingsUtil.getInteger(row,strings[34],(Integer)null));
				else if(type.equals(strings[15]))
					values.put(name,SettingsUtil.getString(row,strings[34],(String)null));
				else if(type.equals(strings[6]))
					values.put(name,SettingsUtil.getBoolean(row,strings[34],(Boolean)null));
			}
		}
		return values;
	}	
	private boolean checkValues() {
		MessageDialog messageDialog=new MessageDialog(this,strings[31],300,90);
		Hashtable values=getValues();
		try {
			if(SettingsUtil.getInteger(values,strings[36],-99)<3) {
				messageDialog.showMessage(strings[18]);
				return false;
			}
			if(SettingsUtil.getInteger(values,strings[11],-99)<1) {
				messageDialog.showMessage(strings[55]);
				return false;
			}
			int halfSize=SettingsUtil.getInteger(values,strings[44],-99);
			if(halfSize>=3 && halfSize<=20) {
				if(!SettingsUtil.getBoolean(values,strings[26],false) && SettingsUtil.getInteger(values,strings[45],-99)<5) {
					messageDialog.showMessage(strings[8]);
					return false;
				}
			}
			else {
				messageDialog.showMessage(strings[28]);
				return false;
			}
		}
		catch(Exception e) {
			messageDialog.showMessage(strings[54]);
			return false;
		}		
		return true;
	}
	private void createDefaults() {
		rows=new Vector();
		defaults=new Hashtable();
		
		Hashtable row=new Hashtable();
		row.put(strings[35],strings[5]);
		row.put(strings[14],strings[9]);
		row.put(strings[51],strings[3]);
		row.put(strings[24],strings[43]);
		row.put(strings[47],strings[19]);
		rows.add(row);
		defaults.put(strings[5],5);
		
		row=new Hashtable();
		row.put(strings[35],strings[1]);
		row.put(strings[14],strings[9]);
		row.put(strings[12],strings[48]);
		row.put(strings[40],strings[30]);
		row.put(strings[49],strings[39]);
		rows.add(row);
		defaults.put(strings[1],5);
		
		row=new Hashtable();
		row.put(strings[35],strings[50]);
		row.put(strings[14],strings[9]);
		row.put(strings[12],strings[20]);
		row.put(strings[40],strings[30]);
		rows.add(row);
		defaults.put(strings[50],10);
		
		rows.add(new Hashtable()); //blank
		
		row=new Hashtable();
		row.put(strings[35],strings[46]);
		row.put(strings[14],strings[6]);
		row.put(strings[12],strings[2]);
		row.put(strings[40],strings[23]);
		row.put(strings[25],true);
		rows.add(row);
		defaults.put(strings[46],true);

		row=new Hashtable();
		row.put(strings[35],strings[4]);
		row.put(strings[14],strings[9]);
		row.put(strings[12],strings[22]);
		row.put(strings[40],strings[30]);
		row.put(strings[49],strings[39]);
		rows.add(row);
		defaults.put(strings[4],5);

		rows.add(new Hashtable()); //blank
		
		row=new Hashtable();
		row.put(strings[35],strings[21]);
		row.put(strings[14],strings[6]);
		row.put(strings[12],strings[29]);
		row.put(strings[40],strings[37]);
		row.put(strings[38],true);
		rows.add(row);
		defaults.put(strings[0],true);

		rows.add(new Hashtable()); //blank
	}
	private void setRowEnabled(boolean enabled) {
		rowPanels[selectedIndex].textField.setEnabled(!enabled);
	}
	void onCheckBoxChanged(ActionEvent e) {
		if(loadValuesFlag)
			return;
		JCheckBox checkBox=(JCheckBox)e.getSource();
		setRowEnabled(checkBox.isSelected());
	}
	
	/* accessor used from other classes */
	static boolean isValid(OptionsDialog2 form) {
		return form.checkValues();
	}
	
	/* string decoder */
	private static final String[] strings;
	static {
		String[] decoded=new String[58];
		int count=0;
		String data="";
		int dataLength=data.length();
		char chunkLength='\u000b';
		int pos=-1;
		int key=6;
		boolean secondPart=false;
		while(dataLength > 0) {
			pos++;
			char[] chars=data.substring(pos,pos+chunkLength).toCharArray();
			int charX=0;
			do {
				int mask;
				switch(charX%7) {
				case 0:
					mask=3;
					break;
				case 1:
					mask=70;
					break;
				case 2:
					mask=125;
					break;
				case 3:
					mask=57;
					break;
				case 4:
					mask=65;
					break;
				case 5:
					mask=45;
					break;
				default:
					mask=69;
					break;
				}
				chars[charX]=(char)(chars[charX]^(key^mask));
				charX++;
			} while(charX<chars.length);
			decoded[count++]=new String(chars).intern();
			//each chunk is preceded by its length
			if((pos+=chunkLength)<dataLength) {
				chunkLength=data.charAt(pos);
				continue;
			}
			if(secondPart)
				break;
			//the second part uses another key
			data="";
			dataLength=data.length();
			chunkLength='\u0007';
			pos=-1;
			key=66;
			secondPart=true;
		}
		strings=decoded;
	}
}
