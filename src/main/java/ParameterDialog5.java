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
import javax.swing.WindowConstants;

public class ParameterDialog5 extends JDialog
{
    MainFrame3 frame;
    String unit;
    String unitName;
    String unitLabel;
    Vector rows;
    int columnWidths[];
    JPanel contentPanel;
    Hashtable defaults;
    ValueEditorPanel2 fields[];
    public boolean accepted;
    
    // Create field control objects.
    Action okAction;
    JButton okButton;
    Action cancelAction;
    JButton cancelButton;
    JButton firstButton;
    JButton secondButton;
    
    public ParameterDialog5(MainFrame3 frame)
    {
        super(frame, strings[29], true);
        this.unit = strings[22];
        this.unitName = strings[8];
        this.unitLabel = strings[44];
        this.columnWidths = new int[]{160, 113};
        this.accepted = false;
        
        // Create field control objects.
        this.okAction = new ConfirmPromptAction(this);
        this.okButton = new JButton(this.okAction);
        this.cancelAction = new ClosePromptAction(this);
        this.cancelButton = new JButton(this.cancelAction);
        this.firstButton = new JButton();
        this.secondButton = new JButton();
        
        super.setResizable(false);
        setModal(true);
        this.frame = frame;
        setSize(new Dimension(490, 410));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        super.setLocation(SettingsUtil.getCenteredLocation(this, frame));
        
        try {
            layoutComponents();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    private void layoutComponents()
            throws Exception
    {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.contentPanel = (JPanel) getContentPane();
        this.contentPanel.setLayout(null);
        this.unit = SettingsUtil.getString(AppConfig.deviceList.properties, strings[15], strings[20]);
        this.unitName = SettingsUtil.getString(AppConfig.deviceList.properties, strings[21], strings[8]);
        this.unitLabel = (new StringBuilder(String.valueOf(this.unitName))).append("").append(this.unit).toString();
        buildRows();
        this.firstButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
        this.firstButton.setText(strings[16]);
        this.firstButton.setFocusable(false);
        this.firstButton.setDefaultCapable(false);
        this.firstButton.setContentAreaFilled(false);
        this.firstButton.setOpaque(true);
        this.firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.firstButton.setBackground(Theme.headerBackground);
        this.firstButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.firstButton, null);
        this.secondButton.setBounds(new Rectangle(this.firstButton.getX() + this.firstButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
        this.secondButton.setText(strings[43]);
        this.secondButton.setFocusable(false);
        this.secondButton.setDefaultCapable(false);
        this.secondButton.setContentAreaFilled(false);
        this.secondButton.setOpaque(true);
        this.secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.secondButton.setBackground(Theme.headerBackground);
        this.secondButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.secondButton, null);
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(strings[6]);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(strings[13]);
        this.cancelButton.setDefaultCapable(false);
        this.contentPanel.add(this.okButton, null);
        this.contentPanel.add(this.cancelButton, null);
        int totalHeight = (1 + rows.size()) * 17 + 95;
        setSize(new Dimension(294, totalHeight));
        this.okButton.setBounds(new Rectangle(172, totalHeight - 65, 50, 21));
        this.cancelButton.setBounds(new Rectangle(230, totalHeight - 65, 50, 21));
        fields = new ValueEditorPanel2[rows.size()];
    }
    
    protected void processWindowEvent(WindowEvent event)
    {
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING /* WINDOW_CLOSING */)
        	// Handle Close command.
            dispose();
        event.getID();
    }
    
    public void loadFields(Hashtable settings)
    {
        double firstValue = SettingsUtil.getDouble(settings, strings[17], 5000D);
        double secondValue = SettingsUtil.getDouble(settings, strings[28], 0.42D);
        
        // Convert the values into the dialog's units.
        firstValue = UnitConverter.convert(firstValue, strings[50], unitName);
        secondValue = UnitConverter.convert(secondValue, strings[8], unitName);
        if (unit != null && unit.equals(""))
            secondValue *= 3.2808D;
        
        if (settings == null)
        	settings = new Hashtable();
        SettingsUtil.putValue(settings, strings[39], firstValue);
        SettingsUtil.putValue(settings, strings[34], secondValue);
        
    	// Build form fields.
    	Hashtable field;
    	Boolean loadDefault;
    	for (int i = 0; i < rows.size(); i++)
    	{
            fields[i] = new ValueEditorPanel2(frame, columnWidths);
            field = (Hashtable) rows.get(i);
            String type = SettingsUtil.getString(field, strings[9], "");
            String key = SettingsUtil.getString(field, strings[2], "");
            loadDefault = false;
            if (type.equals(strings[47]))
            {
                Double value = SettingsUtil.getDouble(settings, key,
        			SettingsUtil.getDouble(defaults, key, (Double) null));
                if (value != null)
                    field.put(strings[5], (double) value);
                else
                    loadDefault = true;
            }
            else if (type.equals(strings[24]))
            {
                Integer value = SettingsUtil.getInteger(settings, key,
        			SettingsUtil.getInteger(defaults, key, (Integer) null));
                if (value != null)
                    field.put(strings[36], (int) value);
                else
                    loadDefault = true;
            }
            else if (type.equals(strings[49]))
            {
                String value = SettingsUtil.getString(settings, key,
        			SettingsUtil.getString(defaults, key, (String) null));
                if (value != null)
                    field.put(strings[36], value);
                else
                    loadDefault = true;
            }
            else if (type.equals(strings[30]))
            {
                Boolean value = SettingsUtil.getBoolean(settings, key,
        			SettingsUtil.getBoolean(defaults, key, (Boolean) null));
                if (value != null)
                    field.put(strings[36], (boolean) value);
                else
                    loadDefault = true;
            }
            
            if (loadDefault)
            	fields[i].load(new Hashtable());
    		else
            	fields[i].load(field);
            this.fields[i].setBounds(new Rectangle(8, 26 + i * 17, 272, 18));
            this.contentPanel.add(this.fields[i], null);
    	}
    }

    public void saveFields(Hashtable settings)
    {
        if (settings == null) settings = new Hashtable();
        for (int i = 0; i < rows.size(); i++)
        {
        	Hashtable field = (Hashtable) rows.get(i);
            this.fields[i].save(field);
            
            // Get field name and type.
            String type = SettingsUtil.getString(field, strings[45], "");
            String field_name = SettingsUtil.getString(field, strings[51], "");
            boolean skip_field = field_name.equals(strings[42]) ||
            	field_name.equals("");
            
            // Retrieve double values.
            if (!skip_field && type.equals(strings[10]))
            {
                double value = SettingsUtil.getDouble(field, strings[36], AppConfig.noValue);
                
				// Convert the values back from the dialog's units.
				if (field_name.equals(strings[39]))
				{
					value = UnitConverter.convert(value, unitName, strings[8]);
				}
				else if (field_name.equals(strings[34]))
				{
					value = UnitConverter.convert(value, unitName, strings[8]);
					if (unit != null && unit.equals(""))
						value /= 3.2808;
				}
				
                settings.put(field_name, value);
            }
            
            // Retrieve integer values.
            else if (!skip_field && type.equals(strings[41]))
            	settings.put(field_name,
            		SettingsUtil.getInteger(field, strings[36], (Integer) null));
            
            // Retrieve string values.
            else if (!skip_field && type.equals(strings[40]))
            	settings.put(field_name,
            		SettingsUtil.getString(field, strings[36], (String) null));
            
            // Retrieve boolean values.
            else if (!skip_field && type.equals(strings[23]))
            	settings.put(field_name,
            		SettingsUtil.getBoolean(field, strings[36], (Boolean) null));
        }
    }
    
    /**
     * Checks to see if required fields have been filled and are valid.
     * @return {@code true} if fields are fine; {@code false} if not.
     */
    private boolean validateInputs()
    {
    	MessageDialog msg = new MessageDialog(this, strings[18], 300, 90);
    	try
    	{
	    	// Get field values.
	    	Hashtable values_copy = new Hashtable();
	    	fields[0].save(values_copy);
	    	Double firstValue = SettingsUtil.getDouble(values_copy, strings[36], (Double) null);
	    	
	    	values_copy = new Hashtable();
	    	fields[1].save(values_copy);
	    	Double secondValue = SettingsUtil.getDouble(values_copy, strings[36], (Double) null);
	    	
	    	// Check the first value.
	    	try
	    	{
	    		if (firstValue <= 0D)
	    		{
		    		msg.showMessage(strings[38]);
		    		return false;
	    		}
	    	}
	    	catch (Exception exc)
	    	{
	    		msg.showMessage(strings[14]);
	    		return false;
	    	}
	
	    	// Check the second value.
	    	try
	    	{
	    		if (secondValue < 0D)
	    		{
		    		msg.showMessage(strings[26]);
		    		return false;
	    		}
	    	}
	    	catch (Exception exc)
	    	{
	    		msg.showMessage(strings[0]);
	    		return false;
	    	}
    	}
    	catch (Exception exc)
    	{
    		msg.showMessage(strings[25]);
    		return false;
    	}
    	
    	return true;
    }

    /**
     * Builds the dialog box field list.
     */
    private void buildRows()
    {
        rows = new Vector();
        defaults = new Hashtable();
        String valueText = SettingsUtil.format(AppConfig.deviceList.toUnit(AppConfig.deviceList.endTime(), unit), 0);
        
    	Hashtable field = new Hashtable();
    	SettingsUtil.putValue(field, strings[51], strings[39]);
    	SettingsUtil.putValue(field, strings[45], strings[10]);
    	SettingsUtil.putValue(field, strings[32], (new StringBuilder()).append(strings[12]).append(valueText).append(" ").append(unit).append("").toString());
    	SettingsUtil.putValue(field, strings[52], strings[35]);
    	SettingsUtil.putValue(field, strings[53], unitName);
    	SettingsUtil.putValue(field, strings[27], 0);
    	rows.add(field);
    	SettingsUtil.putValue(defaults, strings[39], 5000D);

    	field = new Hashtable();
    	SettingsUtil.putValue(field, strings[51], strings[34]);
    	SettingsUtil.putValue(field, strings[45], strings[10]);
    	SettingsUtil.putValue(field, strings[1], strings[48]);
    	SettingsUtil.putValue(field, strings[11], strings[46]);
    	SettingsUtil.putValue(field, strings[3], unitLabel);
    	SettingsUtil.putValue(field, strings[19], 3);
    	rows.add(field);
    	SettingsUtil.putValue(defaults, strings[34], 0.42D);
    	
    	field = new Hashtable();
    	SettingsUtil.putValue(field, strings[51], strings[31]);
    	SettingsUtil.putValue(field, strings[45], strings[41]);
    	SettingsUtil.putValue(field, strings[1], strings[4]);
    	SettingsUtil.putValue(field, strings[11], strings[37]);
    	Vector choices = new Vector();
        for (int choice = 6; choice <= 20; choice++)
        	choices.add(choice);
        SettingsUtil.putValue(field, strings[7], choices);
    	rows.add(field);
    	SettingsUtil.putValue(defaults, strings[33], 6);
    	
    	rows.add(new Hashtable());
    }
    
    static boolean validateDialog(final ParameterDialog5 dialog)
    {
    	return dialog.validateInputs();
    }
    
    private static final String strings[];
    static
    {
      // Decode the string table from two length-prefixed blocks.
      String decoded[] = new String[54];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = ' ';
      int offset = -1;
      int key = 14;
      boolean secondBlock = false;
      while (dataLength > 0)
      {
    	  offset++;
    	  char chars[] = data.substring(offset, offset + chunkLength).toCharArray();
    	  int pos = 0;
    	  do
    	  {
    		  int mask;
    		  switch (pos % 7)
    		  {
    		  case 0:
    			  mask = 20;
    			  break;
    		  case 1:
    			  mask = 72;
    			  break;
    		  case 2:
    			  mask = 99;
    			  break;
    		  case 3:
    			  mask = 71;
    			  break;
    		  case 4:
    			  mask = 39;
    			  break;
    		  case 5:
    			  mask = 27;
    			  break;
    		  default:
    			  mask = 104;
    			  break;
    		  }
    		  chars[pos] = (char) (chars[pos] ^ (key ^ mask));
    		  pos++;
    	  }
    	  while (pos < chars.length);
    	  
    	  decoded[count++] = new String(chars).intern();
    	  if ((offset += chunkLength) < dataLength)
    	  {
    		  chunkLength = data.charAt(offset);
    		  continue;
    	  }
    	  if (secondBlock)
    		  break;
    	  data = "";
    	  dataLength = "".length();
    	  chunkLength = '\u000b';
    	  offset = -1;
    	  key = 6;
    	  secondBlock = true;
      }
      strings = decoded;
    }
}
