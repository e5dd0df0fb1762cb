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

public class SettingsDialog21 extends JDialog
{
  JFrame ownerFrame;
  JDialog parentDialog;

  JPanel contentPanel;
  ValueEditorPanel2[] rows;
  Vector entries;
  Hashtable defaults;
  int[] buttonWidths = new int[]{128, 125};  
  int preferredHeight = 400;

  public boolean accepted = false;

  JButton topLeftButton;
  JButton topRightButton;
  Action okAction = new OkAction37(this);
  JButton okButton;
  Action cancelAction = new DeclineDialogAction(this);
  JButton cancelButton;

  private static final String[] STRINGS;

  // Decodes the string table: two encoded blocks, each a sequence of length-prefixed chunks.
  static
  {
    String[] decoded = new String[42];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u000b';
    int pos = -1;
    int key = 44;
    boolean lastBlock = false;
    while(dataLength > 0)
    {
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      char[] chars = chunk.toCharArray();
      int k = 0;
      do
      {
        int mask;
        switch(k % 7)
        {
          case 0: mask = 1; break;
          case 1: mask = 93; break;
          case 2: mask = 30; break;
          case 3: mask = 26; break;
          case 4: mask = 117; break;
          case 5: mask = 10; break;
          default: mask = 1; break;
        }
        chars[k] = (char)(chars[k] ^ (key ^ mask));
        k++;
      }
      while(k < chars.length);
      decoded[count++] = new String(chars).intern();
      if((pos += chunkLength) < dataLength)
      {
        chunkLength = data.charAt(pos);
        continue;
      }
      if(lastBlock)break;
      data = "";
      dataLength = "".length();
      chunkLength = '\b';
      pos = -1;
      key = 45;
      lastBlock = true;
    }
    STRINGS = decoded;
  }

  public SettingsDialog21(JDialog dialog) 
  {
    super(dialog, STRINGS[11], true);
    this.topLeftButton = new JButton();
    this.topRightButton = new JButton();
    this.okButton = new JButton(okAction);
    this.cancelButton = new JButton(cancelAction);
    super.setResizable(false);
    setModal(true);
    setSize(420, preferredHeight-10);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    if(dialogSize.height > screenSize.height){dialogSize.height = screenSize.height;}
    if(dialogSize.width > screenSize.width){dialogSize.width = screenSize.width;}
    super.setLocation(SettingsUtil.getCenteredLocation(this, dialog));
    ownerFrame = null;
    parentDialog = dialog;
    try{buildControls();}catch(Exception exception){exception.printStackTrace();}
  }

  @Override
  protected void processWindowEvent(WindowEvent event)
  {
    super.processWindowEvent(event);
    if(event.getID() == WindowEvent.WINDOW_CLOSING)
    {
      accepted = false;
      dispose();
      return;
    }
  }

  private void buildControls()
  {
    initEntries();
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    contentPanel = (JPanel)getContentPane();
    contentPanel.setLayout(null);
    topLeftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
    topLeftButton.setText(STRINGS[19]);
    topLeftButton.setFocusable(false);
    topLeftButton.setDefaultCapable(false);
    topLeftButton.setContentAreaFilled(false);
    topLeftButton.setOpaque(true);
    topLeftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    topLeftButton.setBackground(Theme.headerBackground);
    topLeftButton.setForeground(Theme.headerForeground);
    contentPanel.add(topLeftButton, null);
    topRightButton.setBounds(new Rectangle(topLeftButton.getX() + topLeftButton.getWidth(), 8, buttonWidths[1] - 1, 18));
    topRightButton.setText(STRINGS[3]);
    topRightButton.setFocusable(false);
    topRightButton.setDefaultCapable(false);
    topRightButton.setContentAreaFilled(false);
    topRightButton.setOpaque(true);
    topRightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    topRightButton.setBackground(Theme.headerBackground);
    topRightButton.setForeground(Theme.headerForeground);
    contentPanel.add(topRightButton, null);
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(STRINGS[29]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(STRINGS[12]);
    cancelButton.setDefaultCapable(false);
    contentPanel.add(okButton, null);
    contentPanel.add(cancelButton, null);
  }

  public void populate(Hashtable values)
  {
    int i = 0;
    rows = new ValueEditorPanel2[entries.size()];
    int layoutFlag=0;
	
    if(PageEditorDialog.getLayoutFlag() != 0)layoutFlag = 1;
    
    for(; i < entries.size(); i++)
    {
      if(ownerFrame != null)rows[i] = new ValueEditorPanel2(ownerFrame, buttonWidths);
      else rows[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
      boolean overrideValue = false;
      Hashtable entry = (Hashtable)entries.get(i);
      String type = SettingsUtil.getString(entry, STRINGS[18], "");
      String key = SettingsUtil.getString(entry, STRINGS[32], ""); 
 
      if(type.equals(STRINGS[39]))
      {
        Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(defaults, key, (Double)null));
        if(value != null)entry.put(STRINGS[14], value);
        else overrideValue = true;
      }
      else if(type.equals(STRINGS[16]))
      {
        Integer value = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(defaults, key, (Integer)null));
        if(value != null)entry.put(STRINGS[20], value);
        else overrideValue = true;
      }
      else if(type.equals(STRINGS[6]))
      {
        String value = SettingsUtil.getString(values, key, SettingsUtil.getString(defaults, key, (String)null));
        if(value != null)entry.put(STRINGS[20], value);
        else overrideValue = true;
      }
      else if(type.equals(STRINGS[28]))
      {
        Boolean value = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(defaults, key, (Boolean)null));
        if(value != null){entry.put(STRINGS[20], value);if(layoutFlag != 0)overrideValue = true;}
        else overrideValue = true;
      }
      if(overrideValue || key.equals(STRINGS[37]))
      {
        rows[i].load(new Hashtable());
        if(layoutFlag != 0)rows[i].load(entry);
      }
      else rows[i].load(entry);
      rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      contentPanel.add(rows[i], null);
    }

    i = (entries.size() + 1) * 17 + 95;
    setSize(new Dimension(274, i));
    okButton.setBounds(new Rectangle(152, i - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, i - 65, 50, 21));
  }

  public Hashtable collectValues()
  {
    int i = 0;
    Hashtable values = new Hashtable();
    
    PageEditorDialog.getLayoutFlag();
    
    for(; i < entries.size(); i++)
    {
      Hashtable entry = (Hashtable)entries.get(i);
      rows[i].save(entry);
      String type = SettingsUtil.getString(entry, STRINGS[10], "");
      String key = SettingsUtil.getString(entry, STRINGS[4], "");
      if(!key.equals(STRINGS[22]) && !key.equals(""))
      {
        if(type.equals(STRINGS[2]))
        {
          values.put(key, SettingsUtil.getDouble(entry, STRINGS[20], (Double)null));
        }       
        else if(type.equals(STRINGS[24]))
        {
          values.put(key, SettingsUtil.getInteger(entry, STRINGS[20], (Integer)null));
        }       
        else if(type.equals(STRINGS[41]))
        {
          values.put(key, SettingsUtil.getString(entry, STRINGS[20], (String)null));
        }       
        else if(type.equals(STRINGS[9]))values.put(key, SettingsUtil.getBoolean(entry, STRINGS[20], (Boolean)null));
      }
    }

    return values;
  }

  private boolean checkInput()
  {
    MessageDialog messageDialog;
    int layoutFlag=0;

	
    if(PageEditorDialog.getLayoutFlag() != 0)layoutFlag = 1;
    

    if(parentDialog != null){messageDialog = new MessageDialog(parentDialog, STRINGS[23], 300, 90);}
    else if(ownerFrame != null){messageDialog = new MessageDialog(ownerFrame, STRINGS[21], 300, 90);}
    else return false;
    if(layoutFlag != 0)return false;
    try
    {   
      Hashtable values = collectValues();				
      if(SettingsUtil.getInteger(values, STRINGS[25], Integer.valueOf(-99)).intValue() >= 50)return true;
      messageDialog.showMessage(STRINGS[27]);
      return false;
    }
    catch(Exception exception)
    {
      messageDialog.showMessage(STRINGS[1]);
      return false;
    }
  }

  private void initEntries()
  {
    entries = new Vector();
    defaults = new Hashtable();
    Hashtable firstEntry = new Hashtable();
    firstEntry.put(STRINGS[4], STRINGS[7]);
    firstEntry.put(STRINGS[10], STRINGS[24]);
    firstEntry.put(STRINGS[26], STRINGS[40]);
    firstEntry.put(STRINGS[31], STRINGS[5]);
    firstEntry.put(STRINGS[8], STRINGS[33]);
    firstEntry.put(STRINGS[34], Boolean.valueOf(false));
    entries.add(firstEntry);
    defaults.put(STRINGS[15],Integer.valueOf(0));
    Hashtable nextEntry = new Hashtable();
    nextEntry.put(STRINGS[4], STRINGS[13]);
    nextEntry.put(STRINGS[10], STRINGS[24]);
    nextEntry.put(STRINGS[35], STRINGS[17]);
    nextEntry.put(STRINGS[0], STRINGS[36]);
    nextEntry.put(STRINGS[38], STRINGS[30]);
    entries.add(nextEntry);
    defaults.put(STRINGS[25],Integer.valueOf(120));
    nextEntry = new Hashtable();
    entries.add(nextEntry);
  }

  static boolean validateDialog(SettingsDialog21 dialog)
  {
    return dialog.checkInput();
  }
}
