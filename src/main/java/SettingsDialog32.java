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

public class SettingsDialog32 extends JDialog
{
   SpectrumFile settings;
   String mode = "";
   Vector rows;
   int[] columnWidths = new int[] { 128, 125 };
   private final static String[] strings;
   JPanel contentPanel;
   Hashtable defaults;
   ValueEditorPanel2[] rowPanels;
   public boolean accepted = false;
   
   Action okAction = new OkAction6(this);
   JButton okButton = new JButton(okAction);
   Action cancelAction = new CancelAction7(this);
   JButton cancelButton = new JButton(cancelAction);
   JButton leftButton = new JButton();
   JButton rightButton = new JButton();

  // Decodes the string table.
  static
  {
    String[] table = new String[60];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0005';
    int pos = -1;
    decode:
    while (true)
    {
      if (packedLength == 0) { strings = table; break; }
      int mask = 32;
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      int pass = -1;
      while (true)
      {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do
        {
          int key;
          switch (index % 7)
          {
            case 0:
              key = 54;
              break;
            case 1:
              key = 42;
              break;
            case 2:
              key = 93;
              break;
            case 3:
              key = 78;
              break;
            case 4:
              key = 19;
              break;
            case 5:
              key = 105;
              break;
            default:
              key = 10;
              break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ key));
          index++;
        }
        while (index < chars.length);
        String value = new String(chars).intern();
        table[count++] = value;
        if (pass == 0)
        {
          if ((pos += chunkLength) >= packedLength)
          {
            strings = table;
            break decode;
          }
          chunkLength = packed.charAt(pos);
        }
        else
        {
          if ((pos += chunkLength) < packedLength)
          {
            chunkLength = packed.charAt(pos);
            continue decode;
          }
          packed = "";
          packedLength = "".length();
          chunkLength = '\u0005';
          pos = -1;
        }
        mask = 48;
        pos++;
        chunk = packed.substring(pos, pos + chunkLength);
        pass = 0;
      }
    }
  }

  public SettingsDialog32( JDialog parent,
                           SpectrumFile settings,
                           String mode)
  {
    super(parent, strings[46], true);
    
    try
    {
      super.setResizable(false);
      setModal(true);
      
      setSize(new Dimension(490,340));
      
      // Limit the dialog size to the screen size.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dialogSize = getSize();
      try {if (dialogSize.height > screenSize.height) dialogSize.height = screenSize.height;} catch (Exception ex){throw ex;}
      try {if (dialogSize.width > screenSize.width) dialogSize.width = screenSize.width;} catch (Exception ex){throw ex;}
      super.setLocation(SettingsUtil.centerLocation(this, parent));
      this.settings = settings;
      this.mode = mode;
      
      loadDefaults();

      try
      {
        layoutControls();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }  
    }
    catch(Exception ex)
    {
      throw ex;
    }
  }
  
  private void layoutControls() throws Exception
  {
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    contentPanel = (JPanel) this.getContentPane();
    contentPanel.setLayout(null);
    
    leftButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
    leftButton.setText(strings[17]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    
    contentPanel.add(leftButton, null);
    
    rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(), 8, columnWidths[1]-1, 18));
    rightButton.setText(strings[42]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    
    contentPanel.add(rightButton, null);
    
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[59]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[24]);
    cancelButton.setDefaultCapable(false);
    
    contentPanel.add(okButton, null);
    contentPanel.add(cancelButton, null);
    
    int y = 95 + rows.size()*17 + 17;
    this.setSize(new Dimension(274, y));

    okButton.setBounds(new Rectangle(152, y-65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, y-65, 50, 21));


    rowPanels = new ValueEditorPanel2[rows.size()];
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      this.dispose();
    }
  }

  public void fillRows(Hashtable values)
  {
    for (int i=0; i<rows.size(); i++)
    {
      rowPanels[i] = new ValueEditorPanel2(this, columnWidths);
      
      Hashtable row = (Hashtable) rows.get(i);
      String type = SettingsUtil.getString(row, strings[20], "");
      String id = SettingsUtil.getString(row, strings[32], "");

      boolean defaultRequired = false;

      if (type.equals(strings[14]))
      {
        Double value = SettingsUtil.getDouble(values, id, SettingsUtil.getDouble(defaults, id, (Double) null));
        if (value!=null)
        {
          row.put(strings[40], value);
        }
        else
        {
          defaultRequired = true;
        }
      }
      else if (type.equals(strings[8]))
      {
        Integer value = SettingsUtil.getInteger(values, id, SettingsUtil.getInteger(defaults, id, (Integer) null));
        if (value!=null)
        {
          row.put(strings[40], value);
        }
        else
        {
          defaultRequired = true;
        }
      }
      else if (type.equals(strings[30]))
      {
        String value = SettingsUtil.getString(values, id, SettingsUtil.getString(defaults, id, (String) null));
        if (value!=null)
        {
          row.put(strings[40], value);
        }
        else
        {
          defaultRequired = true;
        }
      }
      else if (type.equals(strings[37]))
      {
        Boolean value = SettingsUtil.getBoolean(values, id, SettingsUtil.getBoolean(defaults, id, (Boolean) null));
        if (value!=null)
        {
          row.put(strings[40], value);
        }
        else
        {
          defaultRequired = true;
        }
      }
      
      if (defaultRequired)
      {
        rowPanels[i].load(new Hashtable());
      }
      else
      {
        rowPanels[i].load(row);
      }
      
      rowPanels[i].setBounds(new Rectangle(8, 18+8 + i*17, 252, 18));
      contentPanel.add(rowPanels[i], null);
    }
  }

  public Hashtable collectValues()
  {
    Hashtable values = new Hashtable();
    for (int i=0; i<rows.size(); i++)
    {
      Hashtable row = (Hashtable) rows.get(i);
      rowPanels[i].save(row);
      String type = SettingsUtil.getString(row, strings[20], "");
      String id = SettingsUtil.getString(row, strings[32], "");
      
      if (id.equals(strings[0])) continue;

      if (type.equals(strings[14]))
      {
        values.put(id, SettingsUtil.getDouble(row, strings[49], (Double) null));
      }
      else if (type.equals(strings[8]))
      {
        values.put(id, SettingsUtil.getInteger(row, strings[40], (Integer) null));
      }
      else if (type.equals(strings[23]))
      {
        values.put(id, SettingsUtil.getString(row, strings[40], (String) null));
      }
      else if (type.equals(strings[37]))
      {
        values.put(id, SettingsUtil.getBoolean(row, strings[40], (Boolean) null));
      }
    }
    return values;
  }

  static boolean isRangeValid(SettingsDialog32 dialog)
  {
    return dialog.isRangeValid2();
  }
  
  private boolean isRangeValid2()
  {
    MessageDialog md = new MessageDialog(this, strings[28], 300, 90);
    
    Hashtable values = collectValues();
    try
    {
      Double minRange = SettingsUtil.getDouble(values, strings[13], (Double) null);
      Double maxRange = SettingsUtil.getDouble(values, strings[15], (Double) null);
      if (mode.equals(strings[18]))
      {
        minRange /= 1000;
        maxRange /= 1000;
      }
      
      if (minRange >= maxRange)
      {
        md.showMessage(strings[5]);
        return false;
      }

      int startWavelength = SettingsUtil.getInteger(values, strings[47], -99).intValue() - 1;
      int endWavelength = SettingsUtil.getInteger(values, strings[31], -99).intValue() - 1;

      if (startWavelength < 0)
      {
        md.showMessage(strings[3]);
        return false;
      }
      
      if (endWavelength < startWavelength)
      {
        md.showMessage(strings[56]);
        return false;
      }
      
      if (endWavelength >= settings.pointCount)
      {
        md.showMessage(strings[11] + settings.pointCount);
        return false;
      }
      
      return true;
    }
    catch (Exception ex)
    {
      md.showMessage(strings[34]);
      return false;
    }
  }

  private void loadDefaults()
  {
    rows = new Vector();
    defaults = new Hashtable();
    int level = 3;
    if (mode.equals(strings[25])) level = 0;
    
    Hashtable row = new Hashtable();
    SettingsUtil.putValue(row, strings[43], strings[54]);
    SettingsUtil.putValue(row, strings[57], strings[6]);
    SettingsUtil.putValue(row, strings[51], level);
    SettingsUtil.putValue(row, strings[45], strings[35]);
    SettingsUtil.putValue(row, strings[12], strings[4]);
    SettingsUtil.putValue(row, strings[9], mode);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[54], 0.0);

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[32], strings[2]);
    SettingsUtil.putValue(row, strings[20], strings[14]);
    SettingsUtil.putValue(row, strings[41], level);
    SettingsUtil.putValue(row, strings[7], strings[1]);
    SettingsUtil.putValue(row, strings[26], strings[53]);
    SettingsUtil.putValue(row, strings[58], mode);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[2], settings.data.range);

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[32], strings[38]);
    SettingsUtil.putValue(row, strings[20], strings[29]);
    SettingsUtil.putValue(row, strings[7], strings[33]);
    SettingsUtil.putValue(row, strings[26], strings[53]);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[38], 1);
    
    row = new Hashtable();
    SettingsUtil.putValue(row, strings[32], strings[22]);
    SettingsUtil.putValue(row, strings[20], strings[8]);
    SettingsUtil.putValue(row, strings[7], strings[44]);
    SettingsUtil.putValue(row, strings[26], strings[53]);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[22], settings.pointCount);

    // Spacer.
    rows.add(new Hashtable());
    
    row = new Hashtable();
    SettingsUtil.putValue(row, strings[32], strings[21]);
    SettingsUtil.putValue(row, strings[20], strings[50]);
    SettingsUtil.putValue(row, strings[7], strings[27]);
    SettingsUtil.putValue(row, strings[26], strings[52]);
    SettingsUtil.putValue(row, strings[36], true);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[39], false);
    
    // Spacer
    rows.add(new Hashtable());
    
    row = new Hashtable();
    SettingsUtil.putValue(row, strings[32], strings[16]);
    SettingsUtil.putValue(row, strings[20], strings[37]);
    SettingsUtil.putValue(row, strings[7], strings[10]);
    SettingsUtil.putValue(row, strings[26], strings[19]);
    SettingsUtil.putValue(row, strings[55], true);
    rows.add(row);
    SettingsUtil.putValue(defaults, strings[48], AppConfig.deviceList.booleanDefault);
  }
}
