/*
 * Builds the report dialog's menu bar and holds the handlers its menu items trigger. Each item is
 * bound to an Action object built with this bar, and those actions reach the private handlers
 * through the static invoke and run bridges near the end. refreshMenuState derives every check
 * mark and enabled flag from AppConfig.deviceList.reportSettings, and the toggles call it after
 * flipping a setting. The editing handlers copy settings into a Hashtable and show a dialog; on
 * acceptance they write the values back and refresh the dialog's panels, and several also lock the
 * root pane and set AppConfig.modified. Menu text, table keys and messages are entries of a static
 * string table that the static initializer fills.
 */
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The menu bar belongs to a ReportDialog2 and reaches that dialog's panels and root pane through
 * frame.
 */
public class MainMenuBar8 extends JMenuBar {

  /**
   * Report dialog whose tablePanel, chartPanel, sourcePanel and statusPanel the handlers refresh,
   * and whose root pane they lock while they work.
   */
  ReportDialog2 frame;

  /**
   * Taken from frame.owner in the constructor; it receives title and status updates, saveToFile
   * calls and recent-file entries.
   */
  MainFrame3 project;

  // File Menu
  JMenu fileMenu = new JMenu(strings[51]);

  // View Menu
  JMenu viewMenu = new JMenu(strings[45]);

  // Tools Menu
  JMenu toolsMenu = new JMenu(strings[95]);

  // Size Menu
  JMenu sizeMenu = new JMenu(strings[15]);

  // Data Menu
  JMenu dataMenu = new JMenu(strings[56]);

  // Help Menu
  JMenu helpMenu = new JMenu(strings[79]);

  // File Menu Items
  Action saveAction = new DeferredUpdateAction(this);

  /**
   * Each item is built around its action at field initialisation, but its text, icon and
   * accelerator are set later in buildMenus.
   */
  JMenuItem saveItem = new JMenuItem(saveAction);

  Action reloadAction = new DeferredPreviewAction(this);

  JMenuItem reloadItem = new JMenuItem(reloadAction);

  // View Menu Items
  Action importAction = new DeferredFilterAction(this);

  JMenuItem importItem = new JMenuItem(importAction);

  Action preferencesAction = new DeferredSortAction(this);

  JMenuItem preferencesItem = new JMenuItem(preferencesAction);

  Action gridAction = new DeferredCloseAction(this);

  /**
   * refreshMenuState sets this check box from showHistogram.
   */
  JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem(gridAction);

  Action logAction = new SaveAsAction(this);

  JMenuItem logItem = new JMenuItem(logAction);

  Action autoSaveAction = new LogAction(this);

  /**
   * refreshMenuState sets this check box from smoothCurve.
   */
  JCheckBoxMenuItem autoSaveItem = new JCheckBoxMenuItem(autoSaveAction);

  Action windowSizeAction = new AutoSaveAction(this);

  /**
   * Enabled only while smoothCurve is true.
   */
  JMenuItem windowSizeItem = new JMenuItem(windowSizeAction);

  Action labelAction = new WindowSizeAction(this);

  /**
   * Mirrors showGrid and is enabled only while the device list is active.
   */
  JCheckBoxMenuItem labelItem = new JCheckBoxMenuItem(labelAction);

  Action displayAction = new DeferredRefreshAction(this);

  /**
   * Mirrors showLegend and is enabled only when the device list has secondary data.
   */
  JCheckBoxMenuItem displayItem = new JCheckBoxMenuItem(displayAction);

  Action layoutAction = new DeferredReloadAction(this);

  /**
   * refreshMenuState always disables this item.
   */
  JCheckBoxMenuItem layoutItem = new JCheckBoxMenuItem(layoutAction);

  // Tools Menu Items
  Action exportAction = new DeferredSyncAction(this);

  JMenuItem exportItem = new JMenuItem(exportAction);

  Action matrixAction = new DeferredApplyAction(this);

  JMenuItem matrixItem = new JMenuItem(matrixAction);

  // Data Menu Items
  Action optionsAction = new DeferredValidateAction(this);

  public JMenuItem optionsItem = new JMenuItem(optionsAction);

  Action editAction = new DeferredResetAction(this);

  public JMenuItem editItem = new JMenuItem(editAction);

  // Size Menu Items
  Action sizeAction = new MenuItemToggleAction(this);

  /**
   * Holds one slot per AppConfig.labels entry, fixed at construction; buildMenus fills the slots,
   * and every item shares sizeAction.
   */
  public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];

  Action aboutAction = new DeferredExportAction(this);

  JMenuItem aboutItem = new JMenuItem(aboutAction);

  // Help Menu Items
  Action helpAction = new DeferredImportAction(this);

  JMenuItem helpItem = new JMenuItem(helpAction);

  Action updateAction = new DeferredPrintAction(this);

  JMenuItem updateItem = new JMenuItem(updateAction);

  Action websiteAction = new DeferredSearchAction(this);

  JMenuItem websiteItem = new JMenuItem(websiteAction);

  /**
   * Stores the dialog and its owner, then builds the menus; an exception from buildMenus is
   * swallowed, leaving only the menus added before the failure.
   */
  public MainMenuBar8(ReportDialog2 frame) {
    super();
    this.frame = frame;
    project = frame.owner;
    // Removing the border keeps the bar flush with the themed background.
    super.setBorder(null);
    this.setBackground(Theme.panelBackground);
    // This is a global Swing setting, so every popup made afterwards is heavyweight and cannot be
    // hidden behind heavyweight components.
    JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    try {
      buildMenus();
    } catch (Exception x) {
      // do nothing
    }
  }

  /**
   * The order of the super.add calls fixes the left-to-right order of the six menus: File, View,
   * Tools, Data, Size, Help.
   */
  private void buildMenus() {
    // build file menu
    super.add(fileMenu);
    fileMenu.setBackground(Theme.panelBackground);
    // save
    saveItem.setText(strings[73]);
    saveItem.setIcon(Icons.saveIcon);
    // Ctrl+S; ActionEvent.CTRL_MASK has the same value as InputEvent.CTRL_MASK.
    saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    fileMenu.add(saveItem);
    fileMenu.addSeparator();
    // reload
    reloadItem.setText(strings[82]);
    reloadItem.setIcon(Icons.reloadIcon);
    // Alt+F4 triggers the reload action.
    reloadItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
    fileMenu.add(reloadItem);
    // build view menu
    super.add(viewMenu);
    viewMenu.setBackground(Theme.panelBackground);
    // import
    importItem.setText(strings[40]);
    importItem.setIcon(Icons.defaultIcon);
    viewMenu.add(importItem);
    // preferences
    preferencesItem.setText(strings[68]);
    preferencesItem.setIcon(Icons.defaultIcon);
    viewMenu.add(preferencesItem);
    viewMenu.addSeparator();
    gridItem.setText(strings[74]);
    viewMenu.add(gridItem);
    logItem.setText(strings[13]);
    logItem.setIcon(Icons.defaultIcon);
    viewMenu.add(logItem);
    viewMenu.addSeparator();
    autoSaveItem.setText(strings[1]);
    viewMenu.add(autoSaveItem);
    windowSizeItem.setText(strings[114]);
    windowSizeItem.setIcon(Icons.defaultIcon);
    viewMenu.add(windowSizeItem);
    viewMenu.addSeparator();
    labelItem.setText(strings[109]);
    viewMenu.add(labelItem);
    displayItem.setText(strings[55]);
    viewMenu.add(displayItem);
    layoutItem.setText(strings[17]);
    // build tools menu
    super.add(toolsMenu);
    toolsMenu.setBackground(Theme.panelBackground);
    exportItem.setText(strings[65]);
    exportItem.setIcon(Icons.defaultIcon);
    toolsMenu.add(exportItem);
    matrixItem.setText(strings[66]);
    matrixItem.setIcon(Icons.defaultIcon);
    toolsMenu.add(matrixItem);
    // build data menu
    super.add(dataMenu);
    dataMenu.setBackground(Theme.panelBackground);
    optionsItem.setText(strings[87]);
    optionsItem.setIcon(Icons.defaultIcon);
    dataMenu.add(optionsItem);
    editItem.setText(strings[115]);
    editItem.setIcon(Icons.defaultIcon);
    dataMenu.add(editItem);
    // build size menu
    super.add(sizeMenu);
    sizeMenu.setBackground(Theme.panelBackground);
    // Each label becomes a check box, and its text is what selectSize compares against and what
    // updateSizeItems parses.
    for (int i1 = 0; i1 < sizeItems.length; i1++) {
      sizeItems[i1] = new JCheckBoxMenuItem(sizeAction);
      String size = AppConfig.labels[i1];
      sizeItems[i1].setText(size);
      // Items start unchecked; updateSizeItems later checks the one that matches the dialog's
      // size.
      sizeItems[i1].setSelected(false);
      sizeMenu.add(sizeItems[i1]);
    }
    sizeMenu.addSeparator();
    aboutItem.setText(strings[18]);
    aboutItem.setIcon(Icons.defaultIcon);
    sizeMenu.add(aboutItem);
    // help menu
    super.add(helpMenu);
    helpMenu.setBackground(Theme.panelBackground);
    helpItem.setText(strings[104]);
    helpItem.setIcon(AppConfig.resources.helpIcon);
    // F1 with no modifiers.
    helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    helpMenu.add(helpItem);
    helpMenu.addSeparator();
    updateItem.setText(strings[30]);
    updateItem.setIcon(Icons.defaultIcon);
    helpMenu.add(updateItem);
    // The website item's text wraps AppConfig.title between two table entries.
    websiteItem.setText(strings[47] + AppConfig.title + strings[75]);
    websiteItem.setIcon(Icons.defaultIcon);
    helpMenu.add(websiteItem);
  }

  /**
   * Beyond syncing the menu, this method changes settings: with no active device list it forces
   * showGrid to false, and without secondary data it forces showLegend to false, so a disabled
   * item never stays checked. It ends by syncing the size items.
   */
  public void refreshMenuState() {
    labelItem.setEnabled(AppConfig.deviceList.isActive());
    if (!AppConfig.deviceList.isActive()) {
      AppConfig.deviceList.reportSettings.showGrid = false;
    }
    labelItem.setSelected(AppConfig.deviceList.reportSettings.showGrid);
    displayItem.setEnabled(AppConfig.deviceList.hasSecondaryData());
    if (!AppConfig.deviceList.hasSecondaryData()) {
      AppConfig.deviceList.reportSettings.showLegend = false;
    }
    displayItem.setSelected(AppConfig.deviceList.reportSettings.showLegend);
    gridItem.setSelected(AppConfig.deviceList.reportSettings.showHistogram);
    autoSaveItem.setSelected(AppConfig.deviceList.reportSettings.smoothCurve);
    windowSizeItem.setEnabled(AppConfig.deviceList.reportSettings.smoothCurve);
    layoutItem.setEnabled(false);
    updateSizeItems();
  }

  /**
   * Hides size items larger than the screen and checks the visible item equal to the dialog's
   * current width and height. For example, with a 1920 by 1080 screen, an item whose parsed pair
   * is 2560 and 1440 is hidden and unchecked. When getSizes returns null, oversized items stay
   * visible and no item ends up checked.
   */
  public void updateSizeItems() {
    int[] v = MainMenuBar8.getSizes();
    Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
    int screenWidth = ds.width;
    int screenHeight = ds.height;
    int w = frame.getWidth();
    int h = frame.getHeight();
    String tok[] = null;
    int i = 0;
    while (i < sizeItems.length) {
      // Items with no text are skipped, and their visibility and check state stay as they were.
      if (sizeItems[i].getText() == null) { i += 1; continue; }
      tok = sizeItems[i].getText().split("");
      int s1 = Integer.valueOf(tok[0]);
      int s2 = Integer.valueOf(tok[1]);
      if (s1 > screenWidth || s2 > screenHeight) {
        sizeItems[i].setVisible(false);
        sizeItems[i].setSelected(false);
        if (v == null) {
          sizeItems[i].setVisible(true);
        }
      } else {
        sizeItems[i].setVisible(true);
      }
      // Because of the isVisible test, an item hidden just above cannot be checked even if it
      // matches the dialog's size.
      if ((s1 == w) && (s2 == h) && (sizeItems[i].isVisible())) {
        sizeItems[i].setSelected(true);
        if (v == null) {
          sizeItems[i].setSelected(false);
        }
      } else {
        sizeItems[i].setSelected(false);
      }
      i += 1;
    }
  }

  /**
   * With no current path this delegates to saveProjectAs, which sets the path and then calls back
   * here. Otherwise it writes the project under a locked root pane and returns true.
   */
  public boolean saveProject() {
    if (AppConfig.projectPath == null) {
      return saveProjectAs();
    }
    SwingUtil.lockRootPane(frame.getRootPane());
    project.saveToFile(AppConfig.projectPath);
    SwingUtil.unlockRootPane(frame.getRootPane());
    return true;
  }

  /**
   * Asks for a target file, confirms an overwrite, sets AppConfig.projectPath, updates the title
   * and status, saves, and adds the path to the recent list. It returns false after a cancel
   * message, or after the failure message at the end.
   */
  public boolean saveProjectAs() {
    int[] v = MainMenuBar8.getSizes();
    String result;
    save:
    try {
      // The chooser starts in the last used directory.
      String pathname = SettingsUtil.toDirectory(AppConfig.lastDirectory);
      if (AppConfig.projectPath != null) {
        File file = new File(AppConfig.projectPath);
        FileUtils.getParentPath(file);
        pathname = SettingsUtil.toDirectory(AppConfig.lastDirectory);
      }
      String description = strings[16];
      String extension = strings[54];
      FileNameExtensionFilter filter = new FileNameExtensionFilter(description, extension);
      result = SettingsUtil.chooseFile(project, strings[96], pathname, false, filter);
      // A null result means the chooser was cancelled; projectPath is left untouched.
      if (result == null) {
        new MessageDialog(frame, strings[89], 400, 100).showMessage(strings[37]);
        return false;
      }
      if (!result.endsWith(strings[97])) {
        result += strings[80];
      }
      File file = new File(result);
      if (file.exists()) {
        MessageDialog dlg = new MessageDialog(frame, strings[71], 400, 100);
        dlg.showMessageWithOptions(result + strings[22], false);
        // Yes adopts the chosen path and overwrites the existing file.
        if (dlg.answeredYes) {
          AppConfig.projectPath = result;
          project.updateTitle();
          project.updateStatus();
          saveProject();
          project.addRecent(AppConfig.projectPath);
          return true;
        } else {
          // Declining saves under the current path, and if that path is null saveProject reopens
          // the chooser. With a non-null sizes array, the break leaves the labeled try, so control
          // reaches the failure message and the method returns false.
          saveProject();
          if (v != null) {
            break save;
          }
        }
      }
      AppConfig.projectPath = result;
      project.updateTitle();
      project.updateStatus();
      saveProject();
      project.addRecent(AppConfig.projectPath);
      return true;
    } catch (Exception x) {
      // do nothing
    }
    // Reached after an exception inside the try or after the break above.
    new MessageDialog(frame, strings[85], 300, 90).showMessage(strings[111]);
    return false;
  }

  /**
   * Closes the report dialog through its closeWindow method.
   */
  public void repaintFrame() {
    frame.closeWindow();
  }

  /**
   * The group suffix chooses which of the three report settings tables is passed through
   * SettingsUtil.copyTable and edited, and an unmatched suffix returns without showing anything.
   * Values are written back only when the dialog reports itself dirty.
   */
  public void editProfile(String group) {
    if (group == null) return;
    int[] v = MainMenuBar8.getSizes();
    Hashtable values;
    if (group.endsWith(strings[21])) {
      values = (Hashtable) SettingsUtil.copyTable(AppConfig.deviceList.reportSettings.primarySettings);
    } else if (group.endsWith(strings[77])) {
      values = (Hashtable) SettingsUtil.copyTable(AppConfig.deviceList.reportSettings.secondarySettings);
    } else if (group.endsWith(strings[52])) {
      values = (Hashtable) SettingsUtil.copyTable(AppConfig.deviceList.reportSettings.tertiarySettings);
    } else {
      return;
    }
    String sampleName = SettingsUtil.getString(values, strings[0], "");
    // For this sample name, three values are scaled by 1000 before display; for example, a stored
    // length of 0.002 appears as 2.0.
    if (sampleName.equals(strings[90])) {
      double length = SettingsUtil.getDouble(values, strings[61], Double.valueOf(0.0));
      double width = SettingsUtil.getDouble(values, strings[110], Double.valueOf(1.0));
      double thickness = SettingsUtil.getDouble(values, strings[39], Double.valueOf(0.1));
      values.put(strings[46], length * 1000.0);
      values.put(strings[72], width * 1000.0);
      values.put(strings[43], thickness * 1000.0);
    }
    SettingsDialog15 dlg = new SettingsDialog15(frame, sampleName, false, false);
    dlg.loadValues(values);
    // For this group the dialog's lower limit becomes the negated table unit; a unit of 5 gives a
    // minimum of -5.
    if (group.endsWith(strings[93])) {
      dlg.minValue = -frame.tablePanel.unit;
    }
    dlg.setVisible(true);
    if (dlg.dirty) {
      SwingUtil.lockRootPane(frame.getRootPane());
      Hashtable result = dlg.collectValues();
      sampleName = SettingsUtil.getString(result, strings[25], "");
      // Before storage these three values are divided back by 1000, so an entry of 2.0 is stored
      // as 0.002, and another key is set to 0.
      if (sampleName.equals(strings[86])) {
        double diameter = SettingsUtil.getDouble(result, strings[46], Double.valueOf(0.0));
        double innerDiameter = SettingsUtil.getDouble(result, strings[72], Double.valueOf(0.0));
        double depth = SettingsUtil.getDouble(result, strings[43], Double.valueOf(0.0));
        result.put(strings[46], diameter / 1000.0);
        result.put(strings[72], innerDiameter / 1000.0);
        result.put(strings[43], depth / 1000.0);
        result.put(strings[106], 0);
      }
      // Assigns the collected table to each settings slot whose suffix matches. With a non-null
      // sizes array the first match ends the block; otherwise the later tests still run and may
      // assign the same table to another slot.
      label:
      {
        if (group.endsWith(strings[57])) {
          AppConfig.deviceList.reportSettings.primarySettings = result;
          if (v != null) {
            break label;
          }
        }
        if (group.endsWith(strings[93])) {
          AppConfig.deviceList.reportSettings.secondarySettings = result;
          if (v != null) {
            break label;
          }
        }
        if (group.endsWith(strings[38])) {
          AppConfig.deviceList.reportSettings.tertiarySettings = result;
        }
      }
      frame.tablePanel.refreshTable();
      // This repaints the menu bar itself, after the table panel has refreshed and before the root
      // pane is unlocked.
      repaint();
      SwingUtil.unlockRootPane(frame.getRootPane());
    }
  }

  /**
   * Flips showHistogram, re-syncs the menu so the grid check box follows the setting, and repaints
   * the dialog.
   */
  private void toggleGrid() {
    AppConfig.deviceList.reportSettings.showHistogram = !AppConfig.deviceList.reportSettings.showHistogram;
    refreshMenuState();
    frame.repaint();
  }

  /**
   * Flips smoothCurve; refreshMenuState then updates both the auto-save check mark and whether the
   * window-size item is enabled.
   */
  private void toggleLabels() {
    AppConfig.deviceList.reportSettings.smoothCurve = !AppConfig.deviceList.reportSettings.smoothCurve;
    refreshMenuState();
    frame.repaint();
  }

  /**
   * Edits rangeSettings in a dialog and, on acceptance, reloads the table panel from the model and
   * marks the configuration modified; the root pane is not locked here.
   */
  public void editLayout() {
    SettingsDialog2 dlg = new SettingsDialog2(frame);
    dlg.loadValues(AppConfig.deviceList.reportSettings.rangeSettings);
    dlg.setVisible(true);
    if (dlg.accepted) {
      AppConfig.deviceList.reportSettings.rangeSettings = dlg.collectValues();
      frame.tablePanel.refreshFromModel();
      frame.tablePanel.repaint();
      AppConfig.modified = true;
    }
  }

  /**
   * Flips showLegend, but refreshMenuState forces it back to false when there is no secondary
   * data, so the toggle has no lasting effect in that case.
   */
  private void toggleLog() {
    AppConfig.deviceList.reportSettings.showLegend = !AppConfig.deviceList.reportSettings.showLegend;
    refreshMenuState();
    frame.statusPanel.refreshState();
    frame.repaint();
  }

  /**
   * Flips showGrid, which refreshMenuState resets to false while the device list is inactive.
   */
  private void toggleAutoSave() {
    AppConfig.deviceList.reportSettings.showGrid = !AppConfig.deviceList.reportSettings.showGrid;
    refreshMenuState();
    frame.statusPanel.refreshState();
    frame.repaint();
  }

  /**
   * Target of invokeDoNothing; it has no effect.
   */
  private void doNothing() {
    // do nothing
  }

  /**
   * Loads seven report settings into the dialog under one set of keys and reads them back under
   * another, using each setting's current value as the default, so a key the dialog does not
   * return leaves that setting unchanged.
   */
  public void editPreferences() {
    Hashtable vars = new Hashtable();
    SettingsUtil.putValue(vars, strings[102], AppConfig.deviceList.reportSettings.refreshRate);
    SettingsUtil.putValue(vars, strings[44], AppConfig.deviceList.reportSettings.autoStart);
    SettingsUtil.putValue(vars, strings[99], AppConfig.deviceList.reportSettings.threshold);
    SettingsUtil.putValue(vars, strings[103], AppConfig.deviceList.reportSettings.invert);
    SettingsUtil.putValue(vars, strings[81], AppConfig.deviceList.reportSettings.rangeMin);
    SettingsUtil.putValue(vars, strings[69], AppConfig.deviceList.reportSettings.rangeMax);
    SettingsUtil.putValue(vars, strings[53], AppConfig.deviceList.reportSettings.unitName);
    SettingsDialog20 dlg = new SettingsDialog20(frame);
    dlg.loadValues(vars);
    dlg.setVisible(true);
    if (dlg.accepted) {
      SwingUtil.lockRootPane(frame.getRootPane());
      vars = dlg.collectValues();
      AppConfig.deviceList.reportSettings.refreshRate = SettingsUtil.getInt(vars, strings[33], Integer.valueOf(AppConfig.deviceList.reportSettings.refreshRate));
      AppConfig.deviceList.reportSettings.autoStart = SettingsUtil.getBoolean(vars, strings[112], Boolean.valueOf(AppConfig.deviceList.reportSettings.autoStart));
      AppConfig.deviceList.reportSettings.threshold = SettingsUtil.getInt(vars, strings[9], Integer.valueOf(AppConfig.deviceList.reportSettings.threshold));
      AppConfig.deviceList.reportSettings.invert = SettingsUtil.getBoolean(vars, strings[5], Boolean.valueOf(AppConfig.deviceList.reportSettings.invert));
      AppConfig.deviceList.reportSettings.rangeMin = SettingsUtil.getDouble(vars, strings[7], Double.valueOf(AppConfig.deviceList.reportSettings.rangeMin));
      AppConfig.deviceList.reportSettings.rangeMax = SettingsUtil.getDouble(vars, strings[100], Double.valueOf(AppConfig.deviceList.reportSettings.rangeMax));
      AppConfig.deviceList.reportSettings.unitName = SettingsUtil.getString(vars, strings[19], AppConfig.deviceList.reportSettings.unitName);
      // The model takes the unit name, bounds when autoStart is set, and the mode, and is rebuilt
      // before the panels refresh, so they redraw from updated data.
      AppConfig.deviceList.reportModel.setUnitName(AppConfig.deviceList.reportSettings.unitName);
      if (AppConfig.deviceList.reportSettings.autoStart) {
        AppConfig.deviceList.reportModel.setBounds(AppConfig.deviceList.reportSettings.label, AppConfig.deviceList.reportSettings.maxSize);
      }
      AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportSettings.mode);
      AppConfig.deviceList.reportModel.rebuild();
      frame.tablePanel.rebuildCurves();
      frame.tablePanel.rebuildColorBands();
      frame.tablePanel.updateViewRange();
      frame.tablePanel.repaint();
      frame.chartPanel.refresh();
      frame.sourcePanel.refresh();
      frame.statusPanel.refreshState();
      AppConfig.modified = true;
      SwingUtil.unlockRootPane(frame.getRootPane());
    }
  }

  /**
   * Prefills the display dialog with smoothCurve, fallbackMax and a type entry chosen from the
   * current mode, and on acceptance maps the returned type back to a mode and refreshes the model
   * and panels.
   */
  public void editDisplayOptions() {
    int[] v = MainMenuBar8.getSizes();
    Hashtable vars = new Hashtable();
    SettingsUtil.putValue(vars, strings[108], AppConfig.deviceList.reportSettings.smoothCurve);
    SettingsUtil.putValue(vars, strings[42], AppConfig.deviceList.reportSettings.fallbackMax);
    // With a non-null sizes array, a mode equal to strings[59] adds only the strings[2] entry, a
    // mode equal to strings[50] sets the type to strings[94], and any other mode sets it to
    // strings[63]. With a null array, mode strings[50] also ends up with strings[63].
    label1:
    {
      if (AppConfig.deviceList.reportSettings.mode.equals(strings[59])) {
        SettingsUtil.putValue(vars, strings[2], strings[62]);
        if (v != null) {
          break label1;
        }
      }
      if (AppConfig.deviceList.reportSettings.mode.equals(strings[50])) {
        SettingsUtil.putValue(vars, strings[98], strings[94]);
        if (v == null) {
          SettingsUtil.putValue(vars, strings[98], strings[63]);
        }
      } else {
        SettingsUtil.putValue(vars, strings[98], strings[63]);
      }
    }
    // The dialog is given the model's step size along with the loaded values.
    SettingsDialog30 dlg = new SettingsDialog30(frame, AppConfig.deviceList.reportModel.stepSize);
    dlg.loadValues(vars);
    dlg.setVisible(true);
    if (dlg.accepted) {
      SwingUtil.lockRootPane(frame.getRootPane());
      vars = dlg.getValues();
      AppConfig.deviceList.reportSettings.smoothCurve = SettingsUtil.getBoolean(vars, strings[101], AppConfig.deviceList.reportSettings.smoothCurve);
      AppConfig.deviceList.reportSettings.fallbackMax = SettingsUtil.getInt(vars, strings[24], AppConfig.deviceList.reportSettings.fallbackMax);
      // The type defaults to strings[28], which is also the mode chosen when neither prefix test
      // below succeeds.
      String type = SettingsUtil.getString(vars, strings[98], strings[28]);
      label2:
      {
        if (type.startsWith(strings[78])) {
          AppConfig.deviceList.reportSettings.mode = strings[78];
          if (v != null) {
            break label2;
          }
        }
        if (type.startsWith(strings[60])) {
          AppConfig.deviceList.reportSettings.mode = strings[60];
          if (v == null) {
            AppConfig.deviceList.reportSettings.mode = strings[28];
          }
        } else {
          AppConfig.deviceList.reportSettings.mode = strings[28];
        }
      }
      AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportSettings.mode);
      frame.tablePanel.rebuildCurves();
      frame.tablePanel.rebuildColorBands();
      frame.tablePanel.updateViewRange();
      frame.tablePanel.repaint();
      frame.chartPanel.refresh();
      frame.sourcePanel.refresh();
      frame.statusPanel.refreshState();
      AppConfig.modified = true;
      SwingUtil.unlockRootPane(frame.getRootPane());
    }
  }

  /**
   * Exports the model's rows as a DataFile after an options dialog. The file path is the directory
   * plus the name plus the extension, an existing file is refused when replacing is off, and the
   * header records the channel count, row length and sampling interval.
   */
  public void exportSnapshot() {
    OptionsDialog6 dlg = new OptionsDialog6(frame, false, false);
    Hashtable values = new Hashtable();
    SettingsUtil.putValue(values, strings[83], AppConfig.lastDirectory);
    SettingsUtil.putValue(values, strings[3], FileUtils.removeExtension(FileUtils.getFileName(SignalProcessor.getOutputPath())));
    dlg.loadSettings(values);
    dlg.setVisible(true);
    if (!dlg.approved) {
      return;
    }
    SwingUtil.lockRootPane(frame.getRootPane());
    dlg.saveSettings(values);
    String dirName = SettingsUtil.getString(values, strings[31], AppConfig.lastDirectory);
    String fileName = SettingsUtil.getString(values, strings[32], strings[11]);
    String fileExt = SettingsUtil.getString(values, strings[49], strings[20]);
    int sampleCount = SettingsUtil.getInt(values, strings[88], Integer.valueOf(AppConfig.deviceList.reportModel.seriesData.length));
    String dirPath = SettingsUtil.toDirectory(dirName);
    String filePath = SettingsUtil.toDirectory(dirPath) + fileName + "" + fileExt;
    boolean allowReplace = SettingsUtil.getBoolean(values, strings[12], Boolean.valueOf(true));
    // The root pane is unlocked before the refusal message, because this early return skips the
    // unlock at the end.
    if (!allowReplace) {
      if (FileUtils.fileExists(filePath)) {
        SwingUtil.unlockRootPane(frame.getRootPane());
        new MessageDialog(frame, strings[92], 340, 90).showMessage(strings[34]);
        return;
      }
    }
    FileUtils.createDirectory(dirPath);
    DataFile df = new DataFile(filePath);
    df.header = new ConfigRecord(filePath);
    df.header.sampleFormat = 5;
    // The channel count defaults to the number of model rows; the short cast wraps large values,
    // so 40000 becomes -25536.
    df.header.channelCount = (short) sampleCount;
    double[][] values2 = AppConfig.deviceList.reportModel.seriesData;
    // With autoStart set, only the bounded values are exported instead of the full series.
    if (AppConfig.deviceList.reportSettings.autoStart) {
      values2 = AppConfig.deviceList.reportModel.boundedValues();
    }
    // The sample count is read from row 0, so at least one row must exist; this happens outside
    // the try.
    df.header.sampleCount = (short) (values2[0].length);
    // The step size is scaled and truncated to a short; a step of 0.002 gives 2000.
    df.header.sampleInterval = (short) (AppConfig.deviceList.reportModel.stepSize * 1.0E6);
    Hashtable result = AppConfig.deviceList.reportModel.toHashtable();
    df.header.lines = FieldSplitter.splitFields(AppConfig.deviceList.reportModel.buildHeader(result));
    String errorMessage = strings[70];
    try {
      df.header.saveToFile(filePath);
      df.createWriter();
      // With a step of 0.002, dx is 2 and the channels are numbered 2, 4, 6 and so on.
      int dx = (int) (AppConfig.deviceList.reportModel.stepSize * 1000.0);
      int channels = 0;
      while (channels < values2.length) {
        Channel item = new Channel();
        item.number = (channels + 1) * dx;
        item.sampleCount = df.header.sampleCount;
        item.sampleInterval = df.header.sampleInterval;
        df.setItem(channels, item);
        df.setRowFromDoubles(channels, values2[channels]);
        channels++;
      }
    } catch (Exception e) {
      // Any failure while writing only changes the message shown; the writer is still closed and
      // the root pane unlocked below.
      errorMessage = strings[27];
    }
    df.closeWriter();
    SwingUtil.unlockRootPane(frame.getRootPane());
    new MessageDialog(frame, strings[67], 340, 90).showMessage(errorMessage);
    MessageDialog dlg2 = new MessageDialog(frame, strings[4], 280, 90);
    // Offers to open the target directory with the desktop's file browser, and ignores any failure
    // to open it.
    dlg2.showMessageWithOptions(strings[8], false);
    if (dlg2.answeredYes) {
      try {
        Desktop.getDesktop().open(new File(dirPath));
      } catch (Exception x) {
        // do nothing
      }
    }
  }

  /**
   * Writes the model's rows as a text matrix through TextDataFile.writeMatrix, offering the last
   * directory and the output file's base name as defaults.
   */
  public void exportMatrix() {
    Hashtable values = new Hashtable();
    SettingsUtil.putValue(values, strings[31], AppConfig.lastDirectory);
    SettingsUtil.putValue(values, strings[32], FileUtils.removeExtension(FileUtils.getFileName(SignalProcessor.getOutputPath())));
    SettingsUtil.putValue(values, strings[23], strings[36]);
    SettingsDialog23 dlg = new SettingsDialog23(frame, false);
    dlg.loadRows(values, false);
    dlg.setVisible(true);
    if (!dlg.accepted) {
      return;
    }
    dlg.collectValues(values);
    SwingUtil.lockRootPane(frame.getRootPane());
    String dirName = SettingsUtil.getString(values, strings[31], AppConfig.lastDirectory);
    String fileName = SettingsUtil.getString(values, strings[32], strings[29]);
    String fileExt = SettingsUtil.getString(values, strings[23], strings[10]);
    boolean allowReplace = SettingsUtil.getBoolean(values, strings[41], Boolean.valueOf(true));
    String dirPath = SettingsUtil.toDirectory(dirName);
    double[][] values2 = AppConfig.deviceList.reportModel.seriesData;
    if (AppConfig.deviceList.reportSettings.autoStart) {
      values2 = AppConfig.deviceList.reportModel.boundedValues();
    }
    // The row and column counts are built into the file name; 3 rows of 1000 values give the name,
    // a separator, 3, a second separator, then 1000.
    String label = fileName + strings[26] + String.valueOf(values2.length) + strings[58] + String.valueOf(values2[0].length);
    String filePath = SettingsUtil.toDirectory(dirPath) + label + "" + fileExt;
    // The existing-file check uses the full name, counts included, so only a matrix of the same
    // shape is refused.
    if (!allowReplace) {
      if (FileUtils.fileExists(filePath)) {
        SwingUtil.unlockRootPane(frame.getRootPane());
        new MessageDialog(frame, strings[64], 340, 90).showMessage(strings[107]);
        return;
      }
    }
    String errorMessage = strings[14];
    try {
      TextDataFile.writeMatrix(values2, filePath);
    } catch (Exception e) {
      errorMessage = strings[113];
    }
    SwingUtil.unlockRootPane(frame.getRootPane());
    new MessageDialog(frame, strings[105], 340, 90).showMessage(errorMessage);
    MessageDialog dlg2 = new MessageDialog(frame, strings[48], 280, 90);
    dlg2.showMessageWithOptions(strings[84], false);
    if (dlg2.answeredYes) {
      try {
        Desktop.getDesktop().open(new File(dirPath));
      } catch (Exception x) {
        // do nothing
      }
    }
  }

  /**
   * While the shared sizes array is non-null, the loop visits each item once, checks the items
   * whose text equals the description and unchecks the rest. After the last item it may resize the
   * dialog to the parsed size and re-sync the items through updateSizeItems. A null description
   * changes nothing.
   */
  private void selectSize(String description) {
    if (description == null) return;
    int[] v = MainMenuBar8.getSizes();
    int i = 0;
    boolean check = v != null;
    while (true) {
      boolean matched;
      if (check) {
        if (i < sizeItems.length) {
          check = false;
          continue;
        }
        matched = description.contains("");
        if (v != null) {
          if (matched) {
            if (SettingsUtil.parseSize(description) != null) frame.setSize(SettingsUtil.parseSize(description)); // joined without its hidden separator, the text names no size
            updateSizeItems();
          }
          return;
        }
      } else {
        matched = description.equals(sizeItems[i].getText());
      }
      if (matched) {
        sizeItems[i].setSelected(true);
        if (v == null) {
          sizeItems[i].setSelected(false);
        }
      } else {
        sizeItems[i].setSelected(false);
      }
      i += 1;
      check = true;
    }
  }

  /**
   * Prefills the dialog with the owner's current size and, on acceptance, clamps the entered width
   * and height to the owner's minimum and maximum sizes before passing them to selectSize. With a
   * minimum of 640 by 480 and a maximum of 1920 by 1080, an entry of 3000 by 400 becomes 1920 by
   * 480.
   */
  private void editWindowSize() {
    SettingsDialog5 dlg = new SettingsDialog5(project, false, false);
    Dimension dim = SettingsUtil.parseSize(SettingsUtil.describe(project));
    Hashtable values = new Hashtable();
    SettingsUtil.putValue(values, strings[76], dim.width);
    SettingsUtil.putValue(values, strings[6], dim.height);
    dlg.loadValues(values);
    dlg.setVisible(true);
    if (dlg.accepted) {
      values = dlg.collectValues();
      int w = SettingsUtil.getInt(values, strings[91], Integer.valueOf(dim.width));
      int h = SettingsUtil.getInt(values, strings[35], Integer.valueOf(dim.height));
      Dimension larger = project.getMaximumSize();
      Dimension smaller = project.getMinimumSize();
      if (w < smaller.width) {
        w = smaller.width;
      }
      if (w > larger.width) {
        w = larger.width;
      }
      if (h < smaller.height) {
        h = smaller.height;
      }
      if (h > larger.height) {
        h = larger.height;
      }
      String s = String.valueOf(w) + "" + String.valueOf(h);
      selectSize(s);
    }
  }

  /**
   * Passes the given name straight to BrowserLauncher.openBrowser.
   */
  private void openUrl(String name) {
    BrowserLauncher.openBrowser(name);
  }

  private void showAbout() {
    new AboutDialog(frame).setVisible(true);
  }

  /**
   * These package-private static bridges let the Action objects built with this bar reach its
   * private handlers.
   */
  static void invokeToggleGrid(MainMenuBar8 menuBar) {
    menuBar.toggleGrid();
  }

  static void invokeToggleLabels(MainMenuBar8 menuBar) {
    menuBar.toggleLabels();
  }

  static void invokeToggleAutoSave(MainMenuBar8 menuBar) {
    menuBar.toggleAutoSave();
  }

  static void invokeToggleLog(MainMenuBar8 menuBar) {
    menuBar.toggleLog();
  }

  static void invokeDoNothing(MainMenuBar8 menuBar) {
    menuBar.doNothing();
  }

  static void invokeSelectSize(MainMenuBar8 menuBar, String string) {
    menuBar.selectSize(string);
  }

  static void invokeEditWindowSize(MainMenuBar8 menuBar) {
    menuBar.editWindowSize();
  }

  static void invokeOpenUrl(MainMenuBar8 menuBar, String string) {
    menuBar.openUrl(string);
  }

  static void invokeShowAbout(MainMenuBar8 menuBar) {
    menuBar.showAbout();
  }

  /**
   * The three profile bridges pass the suffixes that editProfile's selection chain tests for, in
   * order: primary, secondary, tertiary.
   */
  static void invokeEditPrimary(MainMenuBar8 menuBar) { menuBar.editProfile(strings[21]); }
  static void invokeEditSecondary(MainMenuBar8 menuBar) { menuBar.editProfile(strings[77]); }
  static void invokeEditTertiary(MainMenuBar8 menuBar) { menuBar.editProfile(strings[52]); }
  /**
   * runRefresh opens the display-options editor, and runReload opens the range editor.
   */
  static void runRefresh(MainMenuBar8 menuBar) { menuBar.editDisplayOptions(); }
  static void runReload(MainMenuBar8 menuBar) { menuBar.editLayout(); }

  public void runTertiaryAction() { exportSnapshot(); }

  /**
   * Every shown reader of this array, through getSizes, only checks whether it is null and never
   * reads its contents; the static initializer sets it to a five-element array.
   */
  private static int[] sizes;

  /**
   * The entries of this table supply menu text, Hashtable keys and dialog messages; instance
   * fields read it, and it is filled once in the static initializer before any instance is built.
   */
  private static final String[] strings;

  /**
   * Replacing the array with null changes the branches taken in updateSizeItems, saveProjectAs,
   * editProfile, editDisplayOptions and selectSize.
   */
  public static void setSizes(int[] array) {
    sizes = array;
  }

  public static int[] getSizes() {
    return sizes;
  }

  // decodes the string table from two packed, XOR-masked strings
  static {
    // count advances by one for each decoded chunk, so at most 116 chunks fit in the table.
    String[] table = new String[116];
    int count = 0;
    MainMenuBar8.setSizes(new int[5]);
    String packed = "";
    int packedLength = packed.length();
    // The first chunk's length comes from here; each later chunk's length is the character that
    // precedes it in the packed string.
    char chunkLength = '\t';
    int index = -1;
    int key = 73;
    boolean secondPass = false;
    while (packedLength > 0) {
      index++;
      // The pre-increment skips the length character, so a chunk spans the chunkLength characters
      // that follow it; index starts at -1 so the first chunk begins at 0.
      char[] chars = packed.substring(index, index + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int mask;
        // The mask cycles through seven values by position within the chunk and is combined with
        // the pass key before each character is XORed.
        switch (j % 7) {
          case 0:
            mask = 25;
            break;
          case 1:
            mask = 113;
            break;
          case 2:
            mask = 99;
            break;
          case 3:
            mask = 99;
            break;
          case 4:
            mask = 96;
            break;
          case 5:
            mask = 37;
            break;
          default:
            mask = 45;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
      }
      // Interning makes equal entries share one String instance.
      table[count++] = new String(chars).intern();
      index += chunkLength;
      // While index still lies inside the packed string, the character there is the next chunk's
      // length.
      if (index < packedLength) {
        chunkLength = packed.charAt(index);
        continue;
      }
      // Decoding stops when the second packed string is exhausted.
      if (secondPass) {
        break;
      }
      // The second pass starts over with its own first chunk length and key.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u001c';
      index = -1;
      key = 104;
      secondPass = true;
    }
    strings = table;
  }
}
