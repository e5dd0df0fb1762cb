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

public class OptionsDialog5
  extends JDialog
{
  JDialog owner;
  Vector rowData;
  Hashtable values;
  int[] columnWidths = { 128, 125 };
  JPanel contentPane;
  Hashtable defaults;
  ValueEditorPanel2[] rowPanels;
  public boolean confirmed = false;
  Action firstAction = new ConfirmAction4(this);
  JButton firstButton = new JButton(this.firstAction);
  Action secondAction = new DiscardAction2(this);
  JButton secondButton = new JButton(this.secondAction);
  Action thirdAction = new ResetAction5(this);
  JButton thirdButton = new JButton(this.thirdAction);
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  String name = text(51);
  int decimals = 4;
  double tolerance = 1.0D;
  private static final String[] STRINGS;
  
  // Decodes the string table when the class is loaded.
  static
  {
    String[] table = new String[67];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0005';
    int offset = -1;
    int key = 114;
    boolean lastPart = false;
    for (; dataLength > 0;)
    {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do
      {
        int mask;
        switch (pos % 7)
        {
        case 0: 
          mask = 109;
          break;
        case 1: 
          mask = 123;
          break;
        case 2: 
          mask = 71;
          break;
        case 3: 
          mask = 5;
          break;
        case 4: 
          mask = 39;
          break;
        case 5: 
          mask = 102;
          break;
        default: 
          mask = 107;
        }
        chars[pos] = ((char)(chars[pos] ^ (key ^ mask)));
        pos++;
      } while (pos < chars.length);
      table[(count++)] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength)
      {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      offset = -1;
      key = 107;
      lastPart = true;
    }
    STRINGS = table;
  }
  
  public OptionsDialog5(JDialog paramJDialog, String paramString, double paramDouble)
  {
    super(paramJDialog, text(1), true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 390));
    Dimension localDimension1 = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension localDimension2 = getSize();
    if (localDimension2.height > localDimension1.height) {
      localDimension2.height = localDimension1.height;
    }
    if (localDimension2.width > localDimension1.width) {
      localDimension2.width = localDimension1.width;
    }
    super.setLocation(SettingsUtil.centeredLocation(this, paramJDialog));
    this.name = paramString;
    this.tolerance = paramDouble;
    
    initRows();
    try
    {
      buildLayout();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void buildLayout()
    throws Exception
  {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.contentPane = ((JPanel)getContentPane());
    this.contentPane.setLayout(null);
    

    this.okButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
    this.okButton.setText(text(39));
    

    this.okButton.setFocusable(false);
    this.okButton.setDefaultCapable(false);
    this.okButton.setContentAreaFilled(false);
    
    this.okButton.setOpaque(true);
    this.okButton.setBorder(BorderFactory.createRaisedBevelBorder());
    
    this.okButton.setBackground(Theme.headerBackground);
    this.okButton.setForeground(Theme.headerForeground);
    
    this.contentPane.add(this.okButton, null);
    

    this.cancelButton.setBounds(new Rectangle(this.okButton.getX() + this.okButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
    
    this.cancelButton.setText(text(15));
    

    this.cancelButton.setFocusable(false);
    this.cancelButton.setDefaultCapable(false);
    this.cancelButton.setContentAreaFilled(false);
    
    this.cancelButton.setOpaque(true);
    this.cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
    
    this.cancelButton.setBackground(Theme.headerBackground);
    this.cancelButton.setForeground(Theme.headerForeground);
    
    this.contentPane.add(this.cancelButton, null);
    
    this.firstButton.setDefaultCapable(false);
    this.firstButton.setMargin(new Insets(2, 2, 2, 2));
    
    this.firstButton.setText(text(14));
    this.secondButton.setDefaultCapable(false);
    this.secondButton.setMargin(new Insets(2, 2, 2, 2));
    
    this.secondButton.setText(text(13));
    this.thirdButton.setMargin(new Insets(2, 2, 2, 2));
    
    this.thirdButton.setText(text(58));
    this.thirdButton.setDefaultCapable(false);
    this.contentPane.add(this.firstButton, null);
    this.contentPane.add(this.secondButton, null);
    this.contentPane.add(this.thirdButton, null);
    
    int i = (this.rowData.size() + 1) * 17 + 95;
    setSize(new Dimension(274, i));
    
    this.firstButton.setBounds(new Rectangle(20, i - 65, 50, 21));
    this.secondButton.setBounds(new Rectangle(152, i - 65, 50, 21));
    this.thirdButton.setBounds(new Rectangle(210, i - 65, 50, 21));
    
    this.rowPanels = new ValueEditorPanel2[this.rowData.size()];
  }
  
  @Override
  protected void processWindowEvent(WindowEvent paramWindowEvent)
  {
    super.processWindowEvent(paramWindowEvent);
    if (paramWindowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    if (paramWindowEvent.getID() == WindowEvent.WINDOW_OPENED) {}
  }
  
  public void applyValues(Hashtable paramHashtable)
  {
    this.values = paramHashtable;
    
    for (int i = 0; i < this.rowData.size(); i++)
    {
      this.rowPanels[i] = new ValueEditorPanel2(this.owner, this.columnWidths);
      

      Hashtable localHashtable = (Hashtable)this.rowData.get(i);
      String str1 = SettingsUtil.getString(localHashtable, text(8), "");
      String str2 = SettingsUtil.getString(localHashtable, text(43), "");
      Boolean localBoolean = Boolean.valueOf(false);
      if (str1.equals(text(9)))
      {
        Double localDouble = SettingsUtil.getDouble(paramHashtable, str2, SettingsUtil.getDouble(this.defaults, str2, (Double)null));
        if (localDouble != null) {
          localHashtable.put(text(59), localDouble);
        } else {
          localBoolean = Boolean.valueOf(true);
        }
      }
      else if (str1.equals(text(25)))
      {
        Integer localInteger = SettingsUtil.getInteger(paramHashtable, str2, SettingsUtil.getInteger(this.defaults, str2, (Integer)null));
        if (localInteger != null) {
          localHashtable.put(text(24), localInteger);
        } else {
          localBoolean = Boolean.valueOf(true);
        }
      }
      else if (str1.equals(text(2)))
      {
        String str3 = SettingsUtil.getString(paramHashtable, str2, SettingsUtil.getString(this.defaults, str2, (String)null));
        if (str3 != null) {
          localHashtable.put(text(24), str3);
        } else {
          localBoolean = Boolean.valueOf(true);
        }
      }
      else if (str1.equals(text(52)))
      {
        Boolean localValue = SettingsUtil.getBoolean(paramHashtable, str2, SettingsUtil.getBoolean(this.defaults, str2, (Boolean)null));
        if (localValue != null) {
          localHashtable.put(text(24), localValue);
        } else {
          localBoolean = Boolean.valueOf(true);
        }
      }
      if (localBoolean.booleanValue()) {
        this.rowPanels[i].load(new Hashtable());
      } else {
        this.rowPanels[i].load(localHashtable);
      }
      this.rowPanels[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      this.contentPane.add(this.rowPanels[i], null);
    }
  }
  
  public void collectValues(Hashtable paramHashtable)
  {
    if (paramHashtable == null) {
      paramHashtable = new Hashtable();
    }
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable localHashtable = (Hashtable)this.rowData.get(i);
      this.rowPanels[i].save(localHashtable);
      
      String str1 = SettingsUtil.getString(localHashtable, text(32), "");
      String str2 = SettingsUtil.getString(localHashtable, text(34), "");
      if ((str2.equals(text(50))) || (str2.equals(""))) {
        continue;
      }
      if (str1.equals(text(20))) {
        paramHashtable.put(str2, SettingsUtil.getDouble(localHashtable, text(24), (Double)null));
      } else if (str1.equals(text(23))) {
        paramHashtable.put(str2, SettingsUtil.getInteger(localHashtable, text(24), (Integer)null));
      } else if (str1.equals(text(30))) {
        paramHashtable.put(str2, SettingsUtil.getString(localHashtable, text(24), (String)null));
      } else if (str1.equals(text(11))) {
        paramHashtable.put(str2, SettingsUtil.getBoolean(localHashtable, text(24), (Boolean)null));
      }
    }
  }
  
  private boolean checkRows()
  {
    MessageDialog localMessageDialog = new MessageDialog(this, text(33), 300, 90);
    // The first matching row is checked; without a match, the first row is.
    int index = 0;
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable localHashtable = (Hashtable)this.rowData.get(i);
      if (SettingsUtil.getString(localHashtable, text(34), "").equals(text(48)))
      {
        index = i;
        break;
      }
    }
    try
    {
      Hashtable localObject = new Hashtable();
      this.rowPanels[index].save(localObject);
      double d = SettingsUtil.getDouble(localObject, text(24), (Double)null).doubleValue();
      if (!(d < this.tolerance)) {
        return true;
      }
      localMessageDialog.showMessage(text(37) + 
        SettingsUtil.formatNumber(this.tolerance, this.decimals) + " " + this.name);
      return false;
    }
    catch (Exception localException)
    {
      localMessageDialog.showMessage(text(4));
      return false;
    }
  }
  
  private void syncValues()
  {
    this.values.put(text(66), SettingsUtil.getDouble(this.values, text(35), Double.valueOf(1.0D)));
    this.values.put(text(46), SettingsUtil.getDouble(this.values, text(61), Double.valueOf(1.0D)));
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable localHashtable = (Hashtable)this.rowData.get(i);
      String str1 = SettingsUtil.getString(localHashtable, text(32), "");
      String str2 = SettingsUtil.getString(localHashtable, text(34), "");
      if (str1.equals(text(20)))
      {
        Double localDouble = SettingsUtil.getDouble(this.values, str2, 
          SettingsUtil.getDouble(this.defaults, str2, (Double)null));
        if (localDouble != null) {
          localHashtable.put(text(24), localDouble);
        }
      }
      this.rowPanels[i].load(localHashtable);
    }
  }
  
  private void initRows()
  {
    this.rowData = new Vector();
    this.defaults = new Hashtable();
    

    Hashtable localHashtable = new Hashtable();
    localHashtable.put(text(34), text(45));
    localHashtable.put(text(32), text(30));
    localHashtable.put(text(42), text(38));
    localHashtable.put(text(55), text(29));
    localHashtable.put(text(18), AppConfig.defaultItems);
    localHashtable.put(text(12), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(53), (String)AppConfig.defaultItems.firstElement());
    

    String str = AppConfig.listener.getUnit(text(54)).substring(0, 3);
    
    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(10));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(36));
    localHashtable.put(text(16), text(65));
    localHashtable.put(text(6), Integer.valueOf(2));
    localHashtable.put(text(26), Boolean.valueOf(false));
    localHashtable.put(text(22), str);
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(10), AppConfig.defaultZoom);
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(62));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(3));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(0));
    localHashtable.put(text(26), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(63), Double.valueOf(0.0D));
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(21));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(40));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(64));
    localHashtable.put(text(26), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(21), Double.valueOf(0.0D));
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(48));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(44));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(64));
    localHashtable.put(text(26), Boolean.valueOf(true));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(48), Double.valueOf(0.0D));
    
    this.rowData.add(new Hashtable());
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(56));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(57));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(28));
    
    localHashtable.put(text(26), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(49), Double.valueOf(0.0D));
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(17));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(41));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(5));
    
    localHashtable.put(text(26), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(17), Double.valueOf(0.0D));
    

    localHashtable = new Hashtable();
    localHashtable.put(text(34), text(47));
    localHashtable.put(text(32), text(20));
    localHashtable.put(text(19), text(7));
    localHashtable.put(text(16), text(31));
    localHashtable.put(text(60), Integer.valueOf(this.decimals));
    localHashtable.put(text(27), this.name + text(5));
    localHashtable.put(text(26), Boolean.valueOf(false));
    this.rowData.add(localHashtable);
    
    this.defaults.put(text(47), Double.valueOf(0.0D));
  }
  
  static String text(int paramInt)
  {
    return STRINGS[paramInt];
  }
  
  static void syncDialog(OptionsDialog5 paramOptionsDialog5)
  {
    paramOptionsDialog5.syncValues();
  }
  
  static boolean validateDialog(OptionsDialog5 paramOptionsDialog5)
  {
    return paramOptionsDialog5.checkRows();
  }
}
