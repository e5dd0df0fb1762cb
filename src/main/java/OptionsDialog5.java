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
  
  public OptionsDialog5(JDialog parent, String name, double tolerance)
  {
    super(parent, text(1), true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 390));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }
    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }
    super.setLocation(SettingsUtil.centeredLocation(this, parent));
    this.name = name;
    this.tolerance = tolerance;
    
    initRows();
    try
    {
      buildLayout();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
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
    
    int height = (this.rowData.size() + 1) * 17 + 95;
    setSize(new Dimension(274, height));
    
    this.firstButton.setBounds(new Rectangle(20, height - 65, 50, 21));
    this.secondButton.setBounds(new Rectangle(152, height - 65, 50, 21));
    this.thirdButton.setBounds(new Rectangle(210, height - 65, 50, 21));
    
    this.rowPanels = new ValueEditorPanel2[this.rowData.size()];
  }
  
  @Override
  protected void processWindowEvent(WindowEvent event)
  {
    super.processWindowEvent(event);
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    if (event.getID() == WindowEvent.WINDOW_OPENED) {}
  }
  
  public void applyValues(Hashtable values)
  {
    this.values = values;
    
    for (int i = 0; i < this.rowData.size(); i++)
    {
      this.rowPanels[i] = new ValueEditorPanel2(this.owner, this.columnWidths);
      

      Hashtable row = (Hashtable)this.rowData.get(i);
      String type = SettingsUtil.getString(row, text(8), "");
      String key = SettingsUtil.getString(row, text(43), "");
      Boolean missing = Boolean.valueOf(false);
      if (type.equals(text(9)))
      {
        Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double)null));
        if (value != null) {
          row.put(text(59), value);
        } else {
          missing = Boolean.valueOf(true);
        }
      }
      else if (type.equals(text(25)))
      {
        Integer value = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer)null));
        if (value != null) {
          row.put(text(24), value);
        } else {
          missing = Boolean.valueOf(true);
        }
      }
      else if (type.equals(text(2)))
      {
        String value = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String)null));
        if (value != null) {
          row.put(text(24), value);
        } else {
          missing = Boolean.valueOf(true);
        }
      }
      else if (type.equals(text(52)))
      {
        Boolean value = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
        if (value != null) {
          row.put(text(24), value);
        } else {
          missing = Boolean.valueOf(true);
        }
      }
      if (missing.booleanValue()) {
        this.rowPanels[i].load(new Hashtable());
      } else {
        this.rowPanels[i].load(row);
      }
      this.rowPanels[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      this.contentPane.add(this.rowPanels[i], null);
    }
  }
  
  public void collectValues(Hashtable values)
  {
    if (values == null) {
      values = new Hashtable();
    }
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable row = (Hashtable)this.rowData.get(i);
      this.rowPanels[i].save(row);
      
      String type = SettingsUtil.getString(row, text(32), "");
      String key = SettingsUtil.getString(row, text(34), "");
      if ((key.equals(text(50))) || (key.equals(""))) {
        continue;
      }
      if (type.equals(text(20))) {
        values.put(key, SettingsUtil.getDouble(row, text(24), (Double)null));
      } else if (type.equals(text(23))) {
        values.put(key, SettingsUtil.getInteger(row, text(24), (Integer)null));
      } else if (type.equals(text(30))) {
        values.put(key, SettingsUtil.getString(row, text(24), (String)null));
      } else if (type.equals(text(11))) {
        values.put(key, SettingsUtil.getBoolean(row, text(24), (Boolean)null));
      }
    }
  }
  
  private boolean checkRows()
  {
    MessageDialog messageDialog = new MessageDialog(this, text(33), 300, 90);
    // The first matching row is checked; without a match, the first row is.
    int index = 0;
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable row = (Hashtable)this.rowData.get(i);
      if (SettingsUtil.getString(row, text(34), "").equals(text(48)))
      {
        index = i;
        break;
      }
    }
    try
    {
      Hashtable editedRow = new Hashtable();
      this.rowPanels[index].save(editedRow);
      double value = SettingsUtil.getDouble(editedRow, text(24), (Double)null).doubleValue();
      if (!(value < this.tolerance)) {
        return true;
      }
      messageDialog.showMessage(text(37) + 
        SettingsUtil.formatNumber(this.tolerance, this.decimals) + " " + this.name);
      return false;
    }
    catch (Exception exception)
    {
      messageDialog.showMessage(text(4));
      return false;
    }
  }
  
  private void syncValues()
  {
    this.values.put(text(66), SettingsUtil.getDouble(this.values, text(35), Double.valueOf(1.0D)));
    this.values.put(text(46), SettingsUtil.getDouble(this.values, text(61), Double.valueOf(1.0D)));
    for (int i = 0; i < this.rowData.size(); i++)
    {
      Hashtable row = (Hashtable)this.rowData.get(i);
      String type = SettingsUtil.getString(row, text(32), "");
      String key = SettingsUtil.getString(row, text(34), "");
      if (type.equals(text(20)))
      {
        Double value = SettingsUtil.getDouble(this.values, key, 
          SettingsUtil.getDouble(this.defaults, key, (Double)null));
        if (value != null) {
          row.put(text(24), value);
        }
      }
      this.rowPanels[i].load(row);
    }
  }
  
  private void initRows()
  {
    this.rowData = new Vector();
    this.defaults = new Hashtable();
    

    Hashtable row = new Hashtable();
    row.put(text(34), text(45));
    row.put(text(32), text(30));
    row.put(text(42), text(38));
    row.put(text(55), text(29));
    row.put(text(18), AppConfig.defaultItems);
    row.put(text(12), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(53), (String)AppConfig.defaultItems.firstElement());
    

    String unit = AppConfig.listener.getUnit(text(54)).substring(0, 3);
    
    row = new Hashtable();
    row.put(text(34), text(10));
    row.put(text(32), text(20));
    row.put(text(19), text(36));
    row.put(text(16), text(65));
    row.put(text(6), Integer.valueOf(2));
    row.put(text(26), Boolean.valueOf(false));
    row.put(text(22), unit);
    this.rowData.add(row);
    
    this.defaults.put(text(10), AppConfig.defaultZoom);
    

    row = new Hashtable();
    row.put(text(34), text(62));
    row.put(text(32), text(20));
    row.put(text(19), text(3));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(0));
    row.put(text(26), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(63), Double.valueOf(0.0D));
    

    row = new Hashtable();
    row.put(text(34), text(21));
    row.put(text(32), text(20));
    row.put(text(19), text(40));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(64));
    row.put(text(26), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(21), Double.valueOf(0.0D));
    

    row = new Hashtable();
    row.put(text(34), text(48));
    row.put(text(32), text(20));
    row.put(text(19), text(44));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(64));
    row.put(text(26), Boolean.valueOf(true));
    this.rowData.add(row);
    
    this.defaults.put(text(48), Double.valueOf(0.0D));
    
    this.rowData.add(new Hashtable());
    

    row = new Hashtable();
    row.put(text(34), text(56));
    row.put(text(32), text(20));
    row.put(text(19), text(57));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(28));
    
    row.put(text(26), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(49), Double.valueOf(0.0D));
    

    row = new Hashtable();
    row.put(text(34), text(17));
    row.put(text(32), text(20));
    row.put(text(19), text(41));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(5));
    
    row.put(text(26), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(17), Double.valueOf(0.0D));
    

    row = new Hashtable();
    row.put(text(34), text(47));
    row.put(text(32), text(20));
    row.put(text(19), text(7));
    row.put(text(16), text(31));
    row.put(text(60), Integer.valueOf(this.decimals));
    row.put(text(27), this.name + text(5));
    row.put(text(26), Boolean.valueOf(false));
    this.rowData.add(row);
    
    this.defaults.put(text(47), Double.valueOf(0.0D));
  }
  
  static String text(int index)
  {
    return STRINGS[index];
  }
  
  static void syncDialog(OptionsDialog5 dialog)
  {
    dialog.syncValues();
  }
  
  static boolean validateDialog(OptionsDialog5 dialog)
  {
    return dialog.checkRows();
  }
}
