import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class Environment
  extends JMenuBar
{
  private static boolean flag = false;
  
  ViewerDialog owner;
  JMenu fileMenu = new JMenu(strings[27]);
  JMenu optionsMenu = new JMenu(strings[23]);
  JMenu editMenu = new JMenu(strings[12]);
  JMenu sizeMenu = new JMenu(strings[0]);
  JMenu toolsMenu = new JMenu(strings[19]);
  Action startAction;
  JMenuItem startItem;
  Action saveAction;
  public JMenuItem saveItem;
  Action loadAction;
  public JCheckBoxMenuItem loadItem;
  Action exportAction;
  public JCheckBoxMenuItem exportItem;
  Action importAction;
  public JCheckBoxMenuItem importItem;
  Action clearAction;
  JMenuItem clearItem;
  Action sizeAction;
  public JCheckBoxMenuItem[] menuItems;
  Action refreshAction;
  JMenuItem refreshItem;
  Action showLogAction;
  JMenuItem showLogItem;
  Action stopAction;
  JMenuItem stopItem;
  Action pauseAction;
  JMenuItem pauseItem;
  
  private static final String[] strings;
  
  public Environment(ViewerDialog owner)
  {
    this.startAction = new StartAction(this);
    this.startItem = new JMenuItem(this.startAction);
    this.saveAction = new SaveAction4(this);
    this.saveItem = new JMenuItem(this.saveAction);
    this.loadAction = new LoadAction2(this);
    this.loadItem = new JCheckBoxMenuItem(this.loadAction);
    this.exportAction = new ExportAction6(this);
    this.exportItem = new JCheckBoxMenuItem(this.exportAction);
    this.importAction = new ImportAction3(this);
    this.importItem = new JCheckBoxMenuItem(this.importAction);
    this.clearAction = new ClearAction2(this);
    this.clearItem = new JMenuItem(this.clearAction);
    this.sizeAction = new MenuSelectAction(this);
    this.menuItems = new JCheckBoxMenuItem[AppConfig.labels.length];
    this.refreshAction = new RefreshAction4(this);
    this.refreshItem = new JMenuItem(this.refreshAction);
    this.showLogAction = new ShowLogAction2(this);
    this.showLogItem = new JMenuItem(this.showLogAction);
    this.stopAction = new StopAction3(this);
    this.stopItem = new JMenuItem(this.stopAction);
    this.pauseAction = new PauseAction4(this);
    this.pauseItem = new JMenuItem(this.pauseAction);
    
    this.owner = owner;super.setBorder(null);
    super.setBackground(Theme.menuBackground);
    JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    try
    {
      buildMenus();
    }
    catch (Exception ex) {}
  }
  
  private void buildMenus()
  {
    super.add(this.fileMenu);
    this.fileMenu.setBackground(Theme.menuBackground);
    this.startItem.setText(this.strings[3]);
    this.startItem.setIcon(Icons.startIcon);
    boolean notFlag = isNotFlag();
    this.startItem.setAccelerator(KeyStroke.getKeyStroke(115, 8));
    this.fileMenu.add(this.startItem);
    
    super.add(this.editMenu);
    this.editMenu.setBackground(Theme.menuBackground);
    this.clearItem.setText(this.strings[22]);

    this.editMenu.add(this.clearItem);
    
    super.add(this.optionsMenu);
    this.optionsMenu.setBackground(Theme.menuBackground);
    this.saveItem.setText(this.strings[30]);
    this.saveItem.setIcon(Icons.defaultIcon);
    this.optionsMenu.add(this.saveItem);
    this.optionsMenu.addSeparator();
    this.loadItem.setText(this.strings[10]);
    this.optionsMenu.add(this.loadItem);
    this.exportItem.setText(this.strings[20]);
    this.optionsMenu.add(this.exportItem);
    this.importItem.setText(this.strings[14]);
    this.optionsMenu.add(this.importItem);
    
    super.add(this.sizeMenu);
    this.sizeMenu.setBackground(Theme.menuBackground);

    for (int m = 0;; m++)
    {
      if (m >= this.menuItems.length)
      {
        this.sizeMenu.addSeparator();
        this.refreshItem.setText(this.strings[25]);
        this.refreshItem.setIcon(Icons.defaultIcon);
        this.sizeMenu.add(this.refreshItem);
        
        super.add(this.toolsMenu);
        this.toolsMenu.setBackground(Theme.menuBackground);
        this.showLogItem.setText(this.strings[26]);
        this.showLogItem.setIcon(AppConfig.resources.logIcon);
        this.showLogItem.setAccelerator(KeyStroke.getKeyStroke(112, 0));
        this.toolsMenu.add(this.showLogItem);
        this.toolsMenu.addSeparator();
        this.stopItem.setText(this.strings[2]);
        this.stopItem.setIcon(Icons.defaultIcon);
        this.toolsMenu.add(this.stopItem);
        this.pauseItem.setText(this.strings[18] + AppConfig.title + this.strings[11]);
        this.pauseItem.setIcon(Icons.defaultIcon);
        this.toolsMenu.add(this.pauseItem);
        if (notFlag) {
          return;
        }
      }
      else
      {
        this.menuItems[m] = new JCheckBoxMenuItem(this.sizeAction);
        String label = AppConfig.labels[m];
        this.menuItems[m].setText(label);
        this.menuItems[m].setSelected(false);
        this.sizeMenu.add(this.menuItems[m]);
      }
    }
  }
  
  public void updateItems()
  {
    boolean enable = (AppConfig.deviceList != null) && (this.owner.owner.session.data != null);
    this.loadItem.setEnabled(enable);
    this.exportItem.setEnabled((enable) && (AppConfig.deviceList.viewerOptions.exportAllowed));
    this.importItem.setEnabled((enable) && (AppConfig.deviceList.viewerOptions.importAllowed));
    this.loadItem.setSelected(AppConfig.deviceList.viewerOptions.loadEnabled);
    this.exportItem.setSelected(AppConfig.deviceList.viewerOptions.exportEnabled);
    this.importItem.setSelected(AppConfig.deviceList.viewerOptions.importEnabled);
    updateVisibility();
  }
  
  public void updateVisibility()
  {
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    boolean notFlag = isNotFlag();
    
    int maxX = size.width;
    int maxY = size.height;
    int curX = this.owner.getWidth();
    int curY = this.owner.getHeight();
    
    String[] parts = null;
    for (int k = 0;; k++)
    {
      if (k >= this.menuItems.length)
      {
        if (notFlag) {
          return;
        }
      }
      else
      {
        parts = this.menuItems[k].getText().split("");
      }
      int width = Integer.valueOf(parts[0]);
      int height = Integer.valueOf(parts[1]);
      // items larger than the screen are hidden
      if ((width > maxX) || (height > maxY))
      {
        this.menuItems[k].setVisible(false);
        this.menuItems[k].setSelected(false);
        if (!notFlag) {
          this.menuItems[k].setVisible(true);
        }
      }
      else
      {
        this.menuItems[k].setVisible(true);
      }
      // the item matching the current window size is checked
      if ((width == curX) && (height == curY) && (this.menuItems[k].isVisible()))
      {
        this.menuItems[k].setSelected(true);
        if (!notFlag) {
          this.menuItems[k].setSelected(false);
        }
      }
      else
      {
        this.menuItems[k].setSelected(false);
      }
    }
  }
  
  public void closeWindow()
  {
    this.owner.saveSize();
    this.owner.dispose();
  }
  
  public void showOptions()
  {
    Hashtable options = SettingsUtil.copy(AppConfig.deviceList.viewerOptions.getValues());
    OptionsDialog2 optionsDialog = new OptionsDialog2(this.owner);
    optionsDialog.loadValues(options);
    optionsDialog.setVisible(true);
    if (!optionsDialog.changed) {
      return;
    }
    Hashtable values = optionsDialog.getValues();
    AppConfig.deviceList.viewerOptions.setValues(values);
    this.owner.refresh();
  }
  
  public void showSettings()
  {
    Hashtable properties = SettingsUtil.copy(AppConfig.deviceList.properties);
    boolean orig = getFlag();
    String
      value = SettingsUtil.getString(properties, this.strings[16], "");
    if (value.equals(strings[6]))
    {
      double d1 = SettingsUtil.getDouble(properties, this.strings[24], Double.valueOf(0.0D));
      double d2 = SettingsUtil.getDouble(properties, this.strings[17], Double.valueOf(1.0D));
      double d3 = SettingsUtil.getDouble(properties, this.strings[29], Double.valueOf(0.1D));
      properties.put(strings[21], Double.valueOf(d1 * 1000.0D));
      properties.put(strings[28], Double.valueOf(d2 * 1000.0D));
      properties.put(strings[1], Double.valueOf(d3 * 1000.0D));
    }
    SettingsDialog15 settingsDialog = new SettingsDialog15(this.owner, value, false);
    settingsDialog.loadValues(properties);
    settingsDialog.setVisible(true);
    if (!settingsDialog.dirty) {
      return;
    }
    SwingUtil.beginBusy(this.owner.getRootPane());
    Hashtable values = settingsDialog.collectValues();
    AppConfig.deviceList.properties = values;
    if (SettingsUtil.getString(values, strings[8], "").equals(strings[13]))
    {
      double d1 = SettingsUtil.getDouble(values, strings[21], Double.valueOf(0.0D));
      double d2 = SettingsUtil.getDouble(values, strings[28], Double.valueOf(0.0D));
      double d3 = SettingsUtil.getDouble(values, strings[1], Double.valueOf(0.0D));
      AppConfig.deviceList.properties.put(strings[21], d1 / 1000.0D);
      AppConfig.deviceList.properties.put(strings[28], d2 / 1000.0D);
      AppConfig.deviceList.properties.put(strings[1], d3 / 1000.0D);
      AppConfig.deviceList.properties.put(strings[5], Integer.valueOf(0));
    }
    int i = 0;
    boolean checkBounds = !orig;
    for (;;)
    {
      if (checkBounds)
      {
        if (i < this.owner.model.items.length)
        {
          checkBounds = false;
          continue;
        }
        updateItems();
        this.owner.repaint();
        AppConfig.modified = true;
        if (!orig)
        {
          SwingUtil.endBusy(this.owner.getRootPane());
          return;
        }
      }
      this.owner.cells[i].refresh();
      i++;
      checkBounds = true;
    }
  }
  
  private void toggleExportFlag()
  {
    SwingUtil.beginBusy(this.owner.getRootPane());
    AppConfig.deviceList.viewerOptions.exportEnabled = (!AppConfig.deviceList.viewerOptions.exportEnabled);
    updateItems();
    this.owner.repaint();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  private void toggleImportFlag()
  {
    SwingUtil.beginBusy(this.owner.getRootPane());
    AppConfig.deviceList.viewerOptions.importEnabled = (!AppConfig.deviceList.viewerOptions.importEnabled);
    updateItems();
    this.owner.repaint();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  private void toggleLoadFlag()
  {
    SwingUtil.beginBusy(this.owner.getRootPane());
    AppConfig.deviceList.viewerOptions.loadEnabled = (!AppConfig.deviceList.viewerOptions.loadEnabled);
    this.owner.repaint();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  private void selectSize(String size)
  {
    boolean notFlag = isNotFlag();
    int k = 0;
    boolean checkBounds = notFlag;
    for (;;)
    {
      boolean matches;
      if (checkBounds)
      {
        if (k < this.menuItems.length)
        {
          checkBounds = false;
          continue;
        }
        matches = size.contains("");
        if (notFlag)
        {
          if (!matches) {
            return;
          }
          this.owner.setSize(SettingsUtil.parseSize(size));
          updateVisibility();
          return;
        }
      }
      else
      {
        matches = size.equals(this.menuItems[k].getText());
      }
      if (matches)
      {
        this.menuItems[k].setSelected(true);
        if (!notFlag) {
          this.menuItems[k].setSelected(false);
        }
      }
      else
      {
        this.menuItems[k].setSelected(false);
      }
      k++;
      checkBounds = true;
    }
  }
  
  private void resizeWindow()
  {
    SettingsDialog5 sizeDialog = new SettingsDialog5(this.owner, false, false);
    Dimension size = SettingsUtil.parseSize(SettingsUtil.describe(this.owner));
    Hashtable currentSize = new Hashtable();
    currentSize.put(strings[4], Integer.valueOf(size.width));
    currentSize.put(strings[15], Integer.valueOf(size.height));
    sizeDialog.loadValues(currentSize);
    sizeDialog.setVisible(true);
    if (!sizeDialog.accepted) {
      return;
    }
    Hashtable values = sizeDialog.collectValues();
    int width = SettingsUtil.getInt(values, strings[9], Integer.valueOf(size.width));
    int height = SettingsUtil.getInt(values, strings[7], Integer.valueOf(size.height));
    
    Dimension maxSize = this.owner.owner.getMaximumSize();
    Dimension minSize = this.owner.owner.getMinimumSize();
    if (width < minSize.width) {
      width = minSize.width;
    }
    if (width > maxSize.width) {
      width = maxSize.width;
    }
    if (height < minSize.height) {
      height = minSize.height;
    }
    if (height > maxSize.height) {
      height = maxSize.height;
    }
    selectSize(width + "" + height);
  }
  
  private void openUrl(String urlText)
  {
    BrowserLauncher.openBrowser(urlText);
  }
  
  private void showAbout()
  {
    AboutDialog aboutDialog = new AboutDialog(this.owner);
    aboutDialog.setVisible(true);
  }
  
  static void accessToggleLoadFlag(Environment menuBar)
  {
    menuBar.toggleLoadFlag();
  }
  
  static void accessToggleExportFlag(Environment menuBar)
  {
    menuBar.toggleExportFlag();
  }
  
  static void accessToggleImportFlag(Environment menuBar)
  {
    menuBar.toggleImportFlag();
  }
  
  static void accessSelectSize(Environment menuBar, String size)
  {
    menuBar.selectSize(size);
  }
  
  static void accessResizeWindow(Environment menuBar)
  {
    menuBar.resizeWindow();
  }
  
  static void accessOpenUrl(Environment menuBar, String urlText)
  {
    menuBar.openUrl(urlText);
  }
  
  static void accessShowAbout(Environment menuBar)
  {
    menuBar.showAbout();
  }
  
  // Decodes the text table.
  static {
    String[] table = new String[31];
    int count = 0;
    setFlag(false);
    String encoded = "";
    int encodedLength = encoded.length();
    char partLength = '\u0006';
    int pos = -1;
    decode:
    for (;;)
    {
      if (encodedLength == 0) { strings = table; break; }
      int key = 117;
      pos++;
      String part = encoded.substring(pos, pos + partLength);
      int stage = -1;
      for (;;)
      {
        char[] chars = part.toCharArray();
        int index = 0;
        do
        {
          int mask;
          switch (index % 7)
          {
          case 0:
            mask = 50;
            break;
          case 1:
            mask = 125;
            break;
          case 2:
            mask = 75;
            break;
          case 3:
            mask = 123;
            break;
          case 4:
            mask = 40;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 14;
            break;
          }
          chars[index] = (char)(chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        String decoded = new String(chars).intern();
        switch (stage)
        {
        case 0:
          table[count++] = decoded;
          if ((pos += partLength) < encodedLength)
          {
            partLength = encoded.charAt(pos);
            break;
          }
          strings = table;
          break decode;
        default:
          table[count++] = decoded;
          if ((pos += partLength) < encodedLength)
          {
            partLength = encoded.charAt(pos);
            continue decode;
          }
          encoded = "";
          encodedLength = encoded.length();
          partLength = '\b';
          pos = -1;
          break;
        }
        key = 89;
        pos++;
        part = encoded.substring(pos, pos + partLength);
        stage = 0;
      }
    }
  }
  
  public static void setFlag(boolean flag)
  {
    Environment.flag = flag;
  }
  
  public static boolean getFlag()
  {
    return flag;
  }
  
  public static boolean isNotFlag()
  {
    return !getFlag();
  }
}
