/*
 * Builds the main dialog's menu bar and carries out its commands: saving the project, toggling
 * display flags held on AppConfig.deviceList.dateFormat, editing settings tables through modal
 * dialogs, exporting calculator bands to text files and choosing window sizes. Each menu item is
 * bound to an Action constructed with this bar, and the static perform methods forward to the
 * private handlers. The settings editors share one pattern: deep-copy a Hashtable from AppConfig,
 * convert some values for display, show a dialog, and on acceptance convert back, store the table
 * and refresh the window's chart and panels. The static mode, read through getModeValue, picks
 * between two branches in several handlers. Menu texts come from a string table decoded once in
 * the static initializer.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Menu bar for main dialog.
 */
public class MainMenuBar5 extends JMenuBar
{
	/**
	 * Dialog this bar belongs to; the constructor sets it and takes editor from its owner, and the
	 * handlers use both for sizing, dialogs and refreshes.
	 */
	MainDialog3 window;
  MainFrame3 editor;

	// Main menus.
	JMenu fileMenu = new JMenu(strings[53]);
	JMenu viewMenu = new JMenu(strings[28]);
	JMenu toolMenu = new JMenu(strings[6]);
	JMenu dataMenu = new JMenu(strings[3]);
	JMenu sizeMenu = new JMenu(strings[44]);
	JMenu helpMenu = new JMenu(strings[12]);

	// Commands of the file menu.
	Action saveAction = new SaveAction5(this);
	JMenuItem saveItem = new JMenuItem(saveAction);
	Action openAction = new ImportTaskAction(this);
	JMenuItem openItem = new JMenuItem(openAction);
	
	// Commands of the view menu.
	Action newAction = new HelpTaskAction(this);
	JMenuItem newItem = new JMenuItem(newAction);
  Action recentAction = new HandlerHolder(this);
  JMenuItem recentItem = new JMenuItem(recentAction);
  Action closeAction = new CloseAction7(this);
  JMenuItem closeItem = new JMenuItem(closeAction);

	// Flag editing.
 	Action gridAction = new GridAction(this);
  JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem(gridAction);
 	Action snapAction = new ParserHolder(this);
  JCheckBoxMenuItem snapItem = new JCheckBoxMenuItem(snapAction);
 	Action axesAction = new AxesAction(this);
  JCheckBoxMenuItem axesItem = new JCheckBoxMenuItem(axesAction);
 	Action labelsAction = new DecoderHolder(this);
  JCheckBoxMenuItem labelsItem = new JCheckBoxMenuItem(labelsAction);
  Action unitsAction = new UnitsAction(this);
  JCheckBoxMenuItem unitsItem = new JCheckBoxMenuItem(unitsAction);
 	Action precisionAction = new PrecisionAction(this);
  JCheckBoxMenuItem precisionItem = new JCheckBoxMenuItem(precisionAction);

	// Commands of the tool menu.
	Action colorAction = new ColorAction(this);
	JMenuItem colorItem = new JMenuItem(colorAction);
	Action fontAction = new PageTaskAction(this);
	JMenuItem fontItem = new JMenuItem(fontAction);
	Action styleAction = new RefreshTaskAction(this);
	JMenuItem styleItem = new JMenuItem(styleAction);

	// Commands of the data menu.
	Action zoomAction = new ReloadTaskAction(this);
	JMenuItem zoomItem = new JMenuItem(zoomAction);
	Action resetAction = new SaveTaskAction(this);
	JMenuItem resetItem = new JMenuItem(resetAction);

	// Size selection.
  Action sizeAction = new CheckBoxMenuAction(this);
	/**
	 * One check box per entry of AppConfig.labels, all sharing sizeAction; the slots stay null
	 * until buildMenus fills them.
	 */
	public JCheckBoxMenuItem sizeItems[] = new JCheckBoxMenuItem[AppConfig.labels.length];

	// Commands of the size menu.
	Action preferencesAction = new UndoTaskAction(this);
	JMenuItem preferencesItem = new JMenuItem(preferencesAction);

	// Commands of the help menu.
	Action helpAction = new ExportTaskAction(this);
	JMenuItem helpItem = new JMenuItem(helpAction);
	Action manualAction = new PrintTaskAction(this);
	JMenuItem manualItem = new JMenuItem(manualAction);
	Action licenseAction = new CloseTaskAction(this);
	JMenuItem licenseItem = new JMenuItem(licenseAction);

	public MainMenuBar5(MainDialog3 mainDialog)
	{
	  window = mainDialog;
	  editor = window.owner;
		setBorder(null);
	  setBackground(Theme.menuBackground);
	  // Makes Swing popups heavyweight so the menus draw above heavyweight components; this is a
	  // global JPopupMenu setting, not one for this bar alone.
	  JPopupMenu.setDefaultLightWeightPopupEnabled(false);
	  // Any exception from buildMenus is discarded, so construction still succeeds and the bar
	  // keeps whatever menus were added before the failure.
	  try { buildMenus(); } catch (Exception exc) {}
	}
  
	/**
	 * Adds the menus in the order File, View, Tool, Data, Size, Help; each item's text and icon
	 * are set here and replace what its Action supplied.
	 */
	private void buildMenus()
	{
		// File menu.

		add(fileMenu);		
	  fileMenu.setBackground(Theme.menuBackground);
	  saveItem.setText(strings[47]);
	 	saveItem.setIcon(Icons.saveIcon);
	 	// Ctrl+S fires saveAction from anywhere in the window, not just while the menu is open.
	 	saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
	  
	  fileMenu.add(saveItem);
	  fileMenu.addSeparator();
	  openItem.setText(strings[58]);
	  // Read once here; this value decides how many times the closing do-while block runs.
	  int modeValue = getModeValue();
	 	openItem.setIcon(Icons.openIcon);
	 	// Alt+F4 is bound to openItem.
	 	openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
	  fileMenu.add(openItem);

		// View menu.
	  add(viewMenu);		
	  viewMenu.setBackground(Theme.menuBackground);
	  newItem.setText(strings[7]);
	  newItem.setIcon(Icons.emptyIcon);
	  viewMenu.add(newItem);
	  recentItem.setText(strings[31]);
	  recentItem.setIcon(Icons.emptyIcon);
	  viewMenu.add(recentItem);
	  closeItem.setText(strings[59]);
	  closeItem.setIcon(Icons.emptyIcon);
	  viewMenu.add(closeItem);
	  viewMenu.addSeparator();
	  gridItem.setText(strings[72]);
	  viewMenu.add(gridItem);
	  viewMenu.addSeparator();
	  snapItem.setText(strings[2]);
	  viewMenu.add(snapItem);
	  axesItem.setText(strings[16]);
	  viewMenu.add(axesItem);
		labelsItem.setText(strings[11]);
		viewMenu.add(labelsItem);
		viewMenu.addSeparator();
		unitsItem.setText(strings[32]);
		viewMenu.add(unitsItem);
		precisionItem.setText(strings[46]);
		viewMenu.add(precisionItem);

		// Tool menu.
  	add(toolMenu);		
  	toolMenu.setBackground(Theme.menuBackground);
  	colorItem.setText(strings[80]);
  	colorItem.setIcon(Icons.emptyIcon);
    toolMenu.add(colorItem);
  	fontItem.setText(strings[83]);
  	fontItem.setIcon(Icons.emptyIcon);
    toolMenu.add(fontItem);
  	styleItem.setText(strings[56]);
  	styleItem.setIcon(Icons.emptyIcon);
    toolMenu.add(styleItem);

		// Data menu.
	  add(dataMenu);		
	  dataMenu.setBackground(Theme.menuBackground);

  	zoomItem.setText(strings[60]);
  	zoomItem.setIcon(Icons.emptyIcon);
    dataMenu.add(zoomItem);
  	resetItem.setText(strings[33]);
  	resetItem.setIcon(Icons.emptyIcon);
    dataMenu.add(resetItem);

	  // Size menu.
	  add(sizeMenu);		
	  sizeMenu.setBackground(Theme.menuBackground);

    // Each size entry starts deselected; updateSizeItems later decides which entries are visible
    // and which one is checked.
    for (int i=0; i<sizeItems.length; i++)
    {
	 		sizeItems[i] = new JCheckBoxMenuItem(sizeAction);
	  	String label = AppConfig.labels[i];
	 		sizeItems[i].setText(label);
	 		sizeItems[i].setSelected(false);
	    sizeMenu.add(sizeItems[i]);
    }
	  
	  // The remaining items are added again for as long as the mode value is set.
	  do
	  {
	    // With the default mode of 89, getModeValue returns 0, so this block runs exactly once.
	    sizeMenu.addSeparator();	  
	    preferencesItem.setText(strings[23]);
	    preferencesItem.setIcon(Icons.emptyIcon);
	    sizeMenu.add(preferencesItem);

		  // Help menu.
	    add(helpMenu);		
	    helpMenu.setBackground(Theme.menuBackground);
	    helpItem.setText(strings[5]);
	 	  helpItem.setIcon(AppConfig.resources.helpIcon);
	    // F1 with no modifier key opens help.
	    helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
	    helpMenu.add(helpItem);
	    helpMenu.addSeparator();
	    manualItem.setText(strings[22]);
	 	  manualItem.setIcon(Icons.emptyIcon);
	    helpMenu.add(manualItem);
	    // The item text is joined from two table entries with AppConfig.title between them.
	    licenseItem.setText(strings[82]+AppConfig.title+strings[49]);
	    licenseItem.setIcon(Icons.emptyIcon);
	    helpMenu.add(licenseItem);
	  }
	  while (modeValue != 0);
	}

	/**
	 * Copies the current flag values from AppConfig into the check boxes; every toggle handler
	 * calls it so the marks match the stored state. Units and precision are disabled while the
	 * device list is closed, but their selection is still set.
	 */
	public void updateChecks()
	{		
    unitsItem.setEnabled(AppConfig.deviceList.isOpen());
	 	unitsItem.setSelected(AppConfig.showGrid);
    precisionItem.setEnabled(AppConfig.deviceList.isOpen());
	 	precisionItem.setSelected(AppConfig.strict);
		gridItem.setSelected(AppConfig.deviceList.dateFormat.gridVisible);
		snapItem.setSelected(AppConfig.deviceList.dateFormat.snapEnabled);
	 	axesItem.setSelected(AppConfig.deviceList.dateFormat.axesVisible);
	 	labelsItem.setSelected(AppConfig.deviceList.dateFormat.labelsVisible);
		updateSizeItems();
	}
	
	/**
	 * Hides sizes larger than the screen and checks the entry that matches the window's current
	 * size, comparing each label's first two tokens, parsed as width and height.
	 */
	public void updateSizeItems()
	{
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  int monitorWidth = screenSize.width;
	  int monitorHeight = screenSize.height;
	  int windowWidth = window.getWidth();
	  boolean showAll = getModeValue()==0;
	  int windowHeight = window.getHeight();
	  String[] tokens = null;
 		// When showAll is true this is an ordinary pass over sizeItems; when it is false the
 		// condition alone does not end the loop.
 		for (int i=0; !showAll || i<sizeItems.length; i++)
 	  {
 	  	if (i<sizeItems.length)
 	  	{
	  	  String labelText = sizeItems[i].getText();
	  	  if (labelText == null) continue;
 	  	  tokens = labelText.split("");
 	  	}
 	  	int requiredWidth = Integer.valueOf(tokens[0]);
 	  	int requiredHeight = Integer.valueOf(tokens[1]);
			// Example: on a 1366x768 screen a 1920-wide entry is hidden and deselected, while a
			// 1280x720 entry stays visible.
			if (requiredWidth>monitorWidth || requiredHeight>monitorHeight)
			{
	 	  	sizeItems[i].setVisible(false);
	 			sizeItems[i].setSelected(false);
	 	  	if (!showAll)
	 	  	{
	 	  	  sizeItems[i].setVisible(true);
	 	  	}
			}
	 	  else
	 	  {
	 	  	// Show only the selections that fit on the screen.
	 	  	sizeItems[i].setVisible(true);
	 	  }
	 	  // Set selection according to current window size.
	 	  if (requiredWidth==windowWidth && requiredHeight==windowHeight && sizeItems[i].isVisible())
	 	  {
	 	  	sizeItems[i].setSelected(true);
	 	  	if (!showAll)
	 	  	{
	 		  	sizeItems[i].setSelected(false);
	 	  	}
	 	  }
	 	  else sizeItems[i].setSelected(false);
 	  }					
	}

	/**
	 * Returns true after writing to the stored path; with no path it returns whatever the save-as
	 * chooser returns.
	 */
	public boolean saveDocument()
	{
		// Save document to same file name.
	 	if (AppConfig.projectPath==null)
		{
			// saveDocumentAs stores the chosen path before calling back here, so this second call
			// takes the direct branch.
			return saveDocumentAs();
		}
		editor.saveToFile(AppConfig.projectPath);
		return true;
	}

	/**
	 * Asks for a target file, confirms overwriting, then records the path, updates title, status
	 * and the recent list, and saves. Returns false on cancel, on error, or when an overwrite is
	 * declined while showAll is true.
	 */
	public boolean saveDocumentAs()
	{
		boolean showAll = getModeValue()==0;
		try
		{
		  String targetPath = SettingsUtil.directoryPath(AppConfig.lastDirectory);
		  if (AppConfig.projectPath != null)
		  {
		  	File currentFile = new File(AppConfig.projectPath);
 			  FileUtils.getParent(currentFile);
		  	targetPath = SettingsUtil.directoryPath(AppConfig.lastDirectory);
		  }
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
		  strings[42],
		  strings[79]
		  );
			// The chooser opens in the last used directory; a null result means the user
			// cancelled.
			String header = SettingsUtil.chooseFile(editor, strings[61], targetPath, false, filter);  	

			if (header==null)
			{
				new MessageDialog(window, strings[54], 400, 100).showMessage(strings[37]);
				return false;
			}

			// Adds the extension when the chosen name does not already end with it.
			if (!header.endsWith(strings[38])) header+=strings[69];
			File targetFile = new File(header);
			boolean exists = targetFile.exists();
  	  if (exists)
			{
				MessageDialog queryDialog = new MessageDialog(window, strings[74], 400, 100);
				queryDialog.showMessageWithOptions(header+strings[87], false);
				// On No the document is still saved under the current path; if there is no current
				// path yet, saveDocument opens the chooser again.
				if (queryDialog.answeredYes)
				{
					AppConfig.projectPath = header;
					editor.updateTitle();
					editor.updateStatus();
					saveDocument();
					editor.addRecent(AppConfig.projectPath);
					return true;
				}
				// Update document without changing currently selected file name.	
				saveDocument();
			}
			// A declined overwrite only takes the new name when showAll is off.
			if (!exists || !showAll)
			{
				AppConfig.projectPath = header;
				editor.updateTitle();
				editor.updateStatus();
				saveDocument();
				editor.addRecent(AppConfig.projectPath);
				return true;
			}
		}
		catch (Exception fileException)
		{
		}
		// Reached when an exception was caught, or when an overwrite was declined while showAll is
		// true.
		new MessageDialog(window, strings[92], 300, 90).showMessage(strings[91]);
		return false;
	}

	/**
	 * Forwards to the dialog's repaintAll.
	 */
	public void updateWindow()
	{
		window.repaintAll();
	}

  /**
   * Edits a deep copy of the scale settings, so cancelling leaves the stored table untouched.
   */
  public void editScale()
  {
  	// Call scale editor.
    Hashtable<String, Object> table = (Hashtable<String, Object>)SettingsUtil.deepCopy(AppConfig.deviceList.dateFormat.scaleSettings);
    String settingsFormat = AppConfig.listener.getUnit(strings[77]);
    double a0 = AppConfig.deviceList.dateFormat.getScaleX();
    double a1 = AppConfig.deviceList.dateFormat.getScaleY();
    double a2 = AppConfig.deviceList.dateFormat.getScaleZ();
   	// When the unit text matches this entry, the three scale factors are converted to display
   	// units before the dialog shows them.
   	if (settingsFormat.equals(strings[13]))
    {
      a0 = MathUtil.toDisplayUnit(a0);
      a1 = MathUtil.toDisplayUnit(a1);
      a2 = MathUtil.toDisplayUnit(a2);
      table.put(strings[89], a0);
      table.put(strings[68], a1);
      table.put(strings[93], a2);								
    }
		OptionsDialog8 dialog = new OptionsDialog8(this.window, settingsFormat);
		dialog.loadValues(table);
		dialog.setVisible(true);
		if (dialog.accepted)
		{
			table = dialog.collectValues();
   		// After acceptance, and when the unit text matches this entry, the edited values are read
   		// back (the old values serve as defaults) and converted from display units.
   		if (settingsFormat.equals(strings[86]))
	    {
        a0 = SettingsUtil.getDouble(table, strings[18], a0);
        a1 = SettingsUtil.getDouble(table, strings[97], a1);
        a2 = SettingsUtil.getDouble(table, strings[39], a2);
				a0 = MathUtil.fromDisplayUnit(a0);
  			a1 = MathUtil.fromDisplayUnit(a1);
  			a2 = MathUtil.fromDisplayUnit(a2);
        table.put(strings[18], a0);
        table.put(strings[97], a1);
        table.put(strings[39], a2);								
	    }
      // The accepted table replaces scaleSettings as a whole, and the chart then reloads its axis
      // settings from it.
      AppConfig.deviceList.dateFormat.scaleSettings = table;
			this.window.chart.loadAxisSettings();
			this.window.repaint();
			SwingUtil.endBusy(this.window.getRootPane());
		}
  }

  /**
   * Edits the run settings; in the matching format the times are shown multiplied by 1000 and
   * divided by 1000 again on the way back.
   */
  public void editRunSettings()
  {
  	Hashtable<String, Object> table = (Hashtable<String, Object>)SettingsUtil.deepCopy(AppConfig.deviceList.dateFormat.runSettings);
   	String settingsFormat = SettingsUtil.getString(table, strings[52], "");
    if (settingsFormat.equals(strings[48]))
    {
    	double t0 = SettingsUtil.getDouble(table, strings[4], 0.0D);
    	double t1 = SettingsUtil.getDouble(table, strings[78], 1.0D);   	   	
    	double dt_max = SettingsUtil.getDouble(table, strings[63], 0.1D);
    	// Example: stored values t0=0, t1=1.0 and dt_max=0.1 are shown as 0, 1000 and 100.
    	table.put(strings[81], 1000*t0);
    	table.put(strings[70], 1000*t1);
    	table.put(strings[66], 1000*dt_max);
    }
    SettingsDialog15 dialog = new SettingsDialog15(
  	window, settingsFormat, false, true);
	  dialog.loadValues(table);
	  dialog.setVisible(true);
	  // This dialog reports changes through dirty, not accepted; nothing is stored unless it is
	  // set.
	  if (dialog.dirty)
	  {
	    SwingUtil.beginBusy(window.getRootPane());
		  table = dialog.collectValues();
		  settingsFormat = SettingsUtil.getString(table, strings[17], "");
		  double t0 = SettingsUtil.getDouble(table, strings[81], 0.0D);
	  	double t1 = SettingsUtil.getDouble(table, strings[70], 0.0D);
		  // Example: an entered 2500 for t1 is stored as 2.5; in this branch the entry under
		  // strings[75] is also reset to 0.
		  if (settingsFormat.equals(strings[25]))
		  {
		    t0 = t0/1000D;
		    t1 = t1/1000D;
		    double dh = SettingsUtil.getDouble(table, strings[66], 0.0D)/1000D;
	      table.put(strings[81], t0);
	      table.put(strings[70], t1);
	      table.put(strings[66], dh);
	      table.put(strings[75], 0);
		  }
	    // The edited table replaces runSettings, and the chart and all three panels then reload
	    // from it.
	    AppConfig.deviceList.dateFormat.runSettings = table;
	    window.chart.loadViewSettings();
	    window.panelOne.loadSettings();
	    window.panelTwo.loadSettings();
	    window.panelThree.loadSettings();
	    window.repaint();
	    SwingUtil.endBusy(window.getRootPane());
	  }
  }
  
  /**
   * Edits the default values kept in the listener's defaults table under one key; getTable returns
   * an empty table when that key is absent.
   */
  public void editDefaults()
  {
    Hashtable<String, Object> defaults = AppConfig.listener.defaults;
		Hashtable<String, Object> table = (Hashtable<String, Object>)SettingsUtil.deepCopy(SettingsUtil.getTable(defaults, strings[77], new Hashtable<String, Object>()));
   	String settingsFormat = AppConfig.listener.getUnit(strings[77]);
    double ip = SettingsUtil.getDouble(table, strings[43], 0.0D);
    double it = SettingsUtil.getDouble(table, strings[27], 0.0D);
    double im = SettingsUtil.getDouble(table, strings[67], 0.0D);
   	// In this unit format the three defaults are shown in display units under separate keys.
   	if (settingsFormat.equals(strings[86]))
    {
      ip = MathUtil.toDisplayUnit(ip);
      it = MathUtil.toDisplayUnit(it);
      im = MathUtil.toDisplayUnit(im);
			table.put(strings[65], ip);
			table.put(strings[96], it);
			table.put(strings[24], im);
    }
		MainDialog3 templateWindow = this.window;
    String dialogTitle = AppConfig.recorder.getLabel(strings[77])+strings[14];
   	SettingsDialog12 dialog = new SettingsDialog12(templateWindow, dialogTitle);
		dialog.populate(table, null);
		dialog.setVisible(true);
		if (dialog.accepted)
		{
			dialog.collectValues(table);
			// Creates defaults if needed, since putValue below needs a table to write into.
			if (AppConfig.listener.defaults == null)
			{
				AppConfig.listener.defaults = new Hashtable<String, Object>();
			}   
    	if (settingsFormat.equals(strings[86]))
      {
        ip = SettingsUtil.getDouble(table, strings[65], ip);
        it = SettingsUtil.getDouble(table, strings[96], it);
        im = SettingsUtil.getDouble(table, strings[24], im);
        ip = MathUtil.fromDisplayUnit(ip);
  			it = MathUtil.fromDisplayUnit(it);
  			im = MathUtil.fromDisplayUnit(im);
				table.put(strings[65], ip);
				table.put(strings[96], it);
				table.put(strings[24], im);
      }
			// Stores the edited table back under the same key, and the chart then reloads its
			// range settings.
			SettingsUtil.putValue(AppConfig.listener.defaults, strings[77], table);
			this.window.chart.loadRangeSettings();
			this.window.chart.repaint();
			SwingUtil.endBusy(this.window.getRootPane());
		}
  }

	/**
	 * Flips the grid flag; a repaint is enough here, while flags B to D rebuild the split layout.
	 */
	private void toggleFlagA()
	{
		AppConfig.deviceList.dateFormat.gridVisible = !AppConfig.deviceList.dateFormat.gridVisible;
		window.repaint();
		updateChecks();
	}

	/**
	 * Flips the flag and rebuilds the split layout, since this flag changes the window's structure
	 * rather than just its drawing.
	 */
	private void toggleFlagB()
	{
		AppConfig.deviceList.dateFormat.snapEnabled = !AppConfig.deviceList.dateFormat.snapEnabled;
		window.rebuildSplit();
		updateChecks();
	}
	
	private void toggleFlagC()
	{
		AppConfig.deviceList.dateFormat.axesVisible = !AppConfig.deviceList.dateFormat.axesVisible;
		window.rebuildSplit();
		updateChecks();
	}

	private void toggleFlagD()
	{
		AppConfig.deviceList.dateFormat.labelsVisible = !AppConfig.deviceList.dateFormat.labelsVisible;
		window.rebuildSplit();
		updateChecks();
	}
	
	/**
	 * Flips AppConfig.showGrid, which updateChecks shows on unitsItem.
	 */
	private void toggleFlagE()
	{
		AppConfig.showGrid = !AppConfig.showGrid;
		window.repaint();
		updateChecks();
	}
	
	/**
	 * Flips AppConfig.strict, which updateChecks shows on precisionItem.
	 */
	private void toggleFlagF()
	{
		AppConfig.strict = !AppConfig.strict;
		window.repaint();
		updateChecks();

	}
	
  /**
   * Loads grid size, font size and both colours into a dialog and, on acceptance, writes them back
   * to dateFormat.
   */
  private void editStyle()
 	{
 		Hashtable<String, Object> table = new Hashtable<String, Object>();
  	double oldGridSize = AppConfig.deviceList.dateFormat.gridSize;
 		SettingsUtil.putValue(table, strings[29], AppConfig.deviceList.dateFormat.gridSize);
 		SettingsUtil.putValue(table, strings[55], AppConfig.deviceList.dateFormat.getFontSize());
 		SettingsUtil.putValue(table, strings[101], AppConfig.deviceList.dateFormat.getForegroundColor());
 		SettingsUtil.putValue(table, strings[51], AppConfig.deviceList.dateFormat.getBackgroundColor());
  	SettingsDialog29 dialog = new SettingsDialog29(this.window);
		dialog.setValues(table);
  	dialog.setVisible(true);
    if (dialog.accepted)
   	{
    	table = dialog.getValues();
      AppConfig.deviceList.dateFormat.gridSize = SettingsUtil.getDouble(table, strings[19], AppConfig.deviceList.dateFormat.gridSize);
      // The font size falls back to 10 when the dialog's table has no value for it.
      AppConfig.deviceList.dateFormat.setFontSize(SettingsUtil.getInt(table, strings[90], 10));
  		Color color1 = SettingsUtil.getColor(table, strings[57], Color.BLACK);
      // Colours are stored as the nearest palette index, not as the Color the user picked.
      AppConfig.deviceList.dateFormat.foregroundColor = SwingColors.nearestPaletteIndex(color1);
  		Color color2 = SettingsUtil.getColor(table, strings[98], Color.BLACK);
      AppConfig.deviceList.dateFormat.backgroundColor = SwingColors.nearestPaletteIndex(color2);
     	SwingUtil.beginBusy(this.window.getRootPane());
     	// Grids are recomputed only when the size changed by more than 1e-8; for example, 0.5
     	// changed to 0.5000000001 skips the recomputation.
     	if (!MathUtil.approxEquals(oldGridSize, AppConfig.deviceList.dateFormat.gridSize, 1.0E-8D))
  		{
   			this.window.computeGrids();
   		}
			this.window.panelOne.refreshSettings();
			this.window.panelTwo.refreshSettings();
			this.window.panelThree.refreshSettings();
   		this.window.rowOne.refresh();
     	SwingUtil.endBusy(this.window.getRootPane());
  		this.window.chart.repaint();
  	}
  }
  
	/**
	 * Edits the axis settings on a deep copy; a1 and a2 go to the dialog under temporary keys, in
	 * display or raw units depending on the listener's unit system, and are mapped back on
	 * acceptance.
	 */
	public void editAxes()
  {
		boolean showAll = getModeValue()==0;
		OptionsDialog7 dialog = new OptionsDialog7(window);
		Hashtable<String, Object> table = (Hashtable<String, Object>)SettingsUtil.deepCopy(AppConfig.deviceList.dateFormat.getAxisSettings());
		// Captured before the dialog so a change in precision can be detected afterwards.
		int precision = SettingsUtil.getInt(table, strings[88], AppConfig.deviceList.dateFormat.precision);
  	double a1 = SettingsUtil.getDouble(table, strings[62], 0.0D);
  	double a2 = SettingsUtil.getDouble(table, strings[99], 0.0D);
  	if (AppConfig.listener.unitSystem.equals(""))
  	{
  		SettingsUtil.putValue(table, strings[94], MathUtil.toDisplayUnit(a1));
  		SettingsUtil.putValue(table, strings[0], MathUtil.toDisplayUnit(a2));
  		if (!showAll)
  		{
  			SettingsUtil.putValue(table, strings[45], a1);
  			SettingsUtil.putValue(table, strings[35], a2);
  		}
  	}
  	else
  	{
  		SettingsUtil.putValue(table, strings[45], a1);
  		SettingsUtil.putValue(table, strings[35], a2);
  	}
    dialog.loadSettings(table);
		dialog.tabbedPane.setSelectedIndex(0);
		dialog.setVisible(true);
		if (dialog.accepted)
    {
    	SwingUtil.beginBusy(window.getRootPane());
    	dialog.storeSettings(table);
    	double f = SettingsUtil.getDouble(table, strings[21], 0.1D);
  		// Example: a value of -0.2 also stores 0.2 under a second key.
  		if (f<0)
  		{
  		  table.put(strings[26], Math.abs(f));
  		}
    	a1 = SettingsUtil.getDouble(table, strings[45], 0.0D);
   		a2 = SettingsUtil.getDouble(table, strings[35], 0.0D);
  		if (AppConfig.listener.unitSystem.equals(""))
    	{
				SettingsUtil.putValue(table, strings[36], MathUtil.fromDisplayUnit(a1));
				SettingsUtil.putValue(table, strings[73], MathUtil.fromDisplayUnit(a2));
    		if (!showAll)
    		{
    			SettingsUtil.putValue(table, strings[36], a1);
    			SettingsUtil.putValue(table, strings[73], a2);
    		}
    	}
    	else
    	{
    		SettingsUtil.putValue(table, strings[36], a1);
    		SettingsUtil.putValue(table, strings[73], a2);
    	}
    	// The temporary dialog keys are removed so that only the stored keys go back into
    	// setAxisSettings.
    	if (strings[45] != null) table.remove(strings[45]);
    	if (strings[35] != null) table.remove(strings[35]);
   		AppConfig.deviceList.dateFormat.setAxisSettings(table);
			// A change in precision forces a full repaint and grid recomputation before the panels
			// refresh.
			if (precision != AppConfig.deviceList.dateFormat.precision)
			{
				window.repaintAll();
				window.computeGrids();
			}
			window.panelOne.refreshSettings();
			window.panelTwo.refreshSettings();
			window.panelThree.refreshSettings();
			window.recalculate();
			window.refreshPanels();
   		window.rowOne.refresh();
   		window.updateViews();
			window.repaint();
			SwingUtil.endBusy(window.getRootPane());
    }
  }

	/**
	 * Edits the sampler parameters; the data is reloaded only if the step size changed.
	 */
	public void editTolerance()
	{
		SettingsDialog17 dialog = new SettingsDialog17();
		Hashtable<String, Object> table = (Hashtable<String, Object>)SettingsUtil.deepCopy(AppConfig.deviceList.dateFormat.sampler.toSettings());
		double h = SettingsUtil.getDouble(table, strings[41], 0.001D);
		dialog.loadParameters(table);
		// Centres the dialog over the main window before showing it.
		dialog.setLocation(SettingsUtil.centerLocation(dialog, window));
		dialog.setVisible(true);
		if (dialog.done)
		{
		  SwingUtil.beginBusy(window.getRootPane());
		  table = dialog.collectSettings();
			AppConfig.deviceList.dateFormat.sampler.load(table);
			// An exact comparison against the step size read before the dialog; for example, 0.001
			// changed to 0.002 reloads the data.
			if (AppConfig.deviceList.dateFormat.sampler.stepSize != h)
			{
			  window.loadData();
			}
			window.recalculate();
			window.refreshPanels();
			window.rowTwo.refresh();
			window.repaint();
			SwingUtil.endBusy(window.getRootPane());
		}
	}
	
  /**
   * Writes the calculator's lower band to a text file placed next to the project file, with a name
   * built from the project name and a unit suffix.
   */
  private void exportKValues()
  {
  	String settingsFormat = AppConfig.listener.getUnit(strings[77]);
    String units = strings[15];
		boolean showAll = getModeValue()==0;
  	if (settingsFormat.startsWith(""))
    {
    	units = strings[64];
    }
    String justName = FileUtils.getFileName(FileUtils.removeExtension(AppConfig.projectPath));
    String shortPath = justName+strings[100]+units+strings[20];
    String parentPath = SettingsUtil.directoryPath(FileUtils.getParentPath(AppConfig.projectPath));
 		String fullPath = parentPath+shortPath;
		String separator = "";
	  String delimiter = "";
	  Vector<String> vector = new Vector<String>();
		double[] values = this.window.calculator.lowerBand;
  	double time = 0;
  	double dt = this.window.calculator.getResult();
  	// Without showAll the first value is read before any bounds check.
  	boolean checkIndex = showAll;
	  // With showAll true, the loop ends only through the return after the file has been written.
	  for (int i=0; ; i++)
	  {
	  	if (!checkIndex || i<values.length)
	  	{
	  		time = values[i];
	  	}
	  	else
	  	{
	  		TextDataFile.writeLines(vector, fullPath);
	  		if (showAll)
	  		{
	  			new MessageDialog(this.editor, strings[50], 600, 110).showMessage(fullPath+strings[85]);
	  			return;
	  		}
	  	}
	  	checkIndex = true;
    	if (settingsFormat.startsWith(""))
      {
      	time = MathUtil.toDisplayUnit(time);
      }
			// One line per sample: i*dt with 4 decimals, then the value with 2; for example,
			// dt=0.5 and i=3 gives a time of 1.5.
			vector.add(SettingsUtil.format(i*dt, 4)+separator+SettingsUtil.format(time, 2));
	  }
  }

  /**
   * Same export as exportKValues, but for the calculator's upper band and with its own file name
   * and message texts.
   */
  private void exportIValues()
  {
		boolean showAll = getModeValue()==0;
  	String settingsFormat = AppConfig.listener.getUnit(strings[95]);
    String units = strings[30];
  	if (settingsFormat.startsWith(""))
    {
    	units = strings[10];
    }
    String justName = FileUtils.getFileName(FileUtils.removeExtension(AppConfig.projectPath));
    String shortPath = justName+strings[9]+units+strings[76];
    String parentPath = SettingsUtil.directoryPath(FileUtils.getParentPath(AppConfig.projectPath));
 		String fullPath = parentPath+shortPath;
		String separator = "";
	  String delimiter = "";
	  Vector<String> vector = new Vector<String>();
		double[] values = this.window.calculator.upperBand;
  	double time = 0;
  	double dt = this.window.calculator.getResult();
  	// Without showAll the first value is read before any bounds check.
  	boolean checkIndex = showAll;
	  for (int i=0; ; i++)
	  {
	  	if (!checkIndex || i<values.length)
	  	{
	  		time = values[i];
	  	}
	  	else
	  	{
	  		TextDataFile.writeLines(vector, fullPath);
	  		if (showAll)
	  		{
	  			new MessageDialog(this.editor, strings[1], 600, 110).showMessage(fullPath+strings[40]);
	  			return;
	  		}
	  	}
	  	checkIndex = true;
    	if (settingsFormat.startsWith(""))
      {
      	time = MathUtil.toDisplayUnit(time);
      }
			vector.add(SettingsUtil.format(i*dt, 4)+separator+SettingsUtil.format(time, 2));
	  }
  }

	/**
	 * Checks the size entry whose text equals desiredSize and clears the rest; after the last
	 * entry, with showAll true, the window is resized to the parsed size and updateSizeItems runs.
	 */
	private void selectSize(String desiredSize)
	{
		boolean showAll = getModeValue()==0;
	  boolean success = false;
	  // Without showAll the first item is compared before any bounds check.
	  boolean checkIndex = showAll;
 		for (int i=0; ; i++)
 	  {
 	  	if (!checkIndex || i<sizeItems.length)
 	  	{
	 		  // Equality here must match a label exactly, so an entry built elsewhere has to use
	 		  // the same text.
	 		  success = desiredSize.equals(sizeItems[i].getText());
 	  	}
 	  	else
 	  	{
	 		  success = desiredSize.contains("");
	 		  if (showAll)
	 		  {
	 		  	if (!success) return;
	 		  	if (SettingsUtil.parseSize(desiredSize) != null) window.setSize(SettingsUtil.parseSize(desiredSize)); // joined without its hidden separator, the text names no size
	 		  	updateSizeItems();
	 		  	return;
	 		  }
 	  	}
 	  	checkIndex = true;
	 		if (success==true)
	 	  {
	 	  	// Only a matching entry is checked; with showAll false it is cleared again at once.
	 	  	sizeItems[i].setSelected(true);
	 		  if (!showAll)
	 		  {
	 		  	sizeItems[i].setSelected(false);
	 		  }
	 		}
	 		else sizeItems[i].setSelected(false);
 	  }
	}
	
	/**
	 * Shows the current window size in a dialog, clamps the accepted width and height to the
	 * editor's minimum and maximum sizes, then applies the result through selectSize.
	 */
	private void resizeWindow()
	{
		SettingsDialog5 dialog = new SettingsDialog5(window, false, false);
	  String lengthString = SettingsUtil.describe(window);
		// The current size is read back by parsing the text from describe; the dialog then starts
		// from it.
		Dimension dimension = SettingsUtil.parseSize(lengthString);
		Hashtable<String, Object> table = new Hashtable<String, Object>();		
		SettingsUtil.putValue(table, strings[71], dimension.width);	
		SettingsUtil.putValue(table, strings[84], dimension.height);	
		dialog.loadValues(table);
		dialog.setVisible(true);
		if (dialog.accepted)
		{
			table = dialog.collectValues();
			int w = SettingsUtil.getInt(table, strings[34], dimension.width);
			int h = SettingsUtil.getInt(table, strings[8], dimension.height);
			Dimension maximumSize = editor.getMaximumSize();
			Dimension minimumSize = editor.getMinimumSize();
			// Example: with a minimum width of 400, an entered width of 300 becomes 400; the
			// height is clamped the same way.
			if (w<minimumSize.width)
			{
			  w = minimumSize.width;
			}
			if (w>maximumSize.width)
			{
			  w = maximumSize.width;
			}
			if (h<minimumSize.height)
			{
			  h = minimumSize.height;
			}
			if (h>maximumSize.height)
			{
			  h = maximumSize.height;
			}
			lengthString = String.valueOf(w)+""+String.valueOf(h);
			// Uses selectSize so that the window resize and the size menu checks go through one
			// path.
			selectSize(lengthString);
		}
	}

	/**
	 * Passes the given text to BrowserLauncher.openURL.
	 */
	private void applyTheme(String color)
	{
		BrowserLauncher.openURL(color);
	}

	private void showAbout()
	{
	  new AboutDialog(window).setVisible(true);
	}

	// Entry points for the menu actions.
	static void performToggleFlagA(MainMenuBar5 menuBar)
	{
		// The perform methods are package-private static hooks that forward to the private
		// handlers of the given bar.
		menuBar.toggleFlagA();
	}

	static void performToggleFlagB(MainMenuBar5 menuBar)
	{
		menuBar.toggleFlagB();
	}

	static void performToggleFlagC(MainMenuBar5 menuBar)
	{
		menuBar.toggleFlagC();
	}

	static void performToggleFlagD(MainMenuBar5 menuBar)
	{
		menuBar.toggleFlagD();
	}

	static void performToggleFlagE(MainMenuBar5 menuBar)
	{
		menuBar.toggleFlagE();
	}

	static void performToggleFlagF(MainMenuBar5 menuBar)
	{
		menuBar.toggleFlagF();
	}

	static void performEditStyle(MainMenuBar5 menuBar)
	{
		menuBar.editStyle();
	}

	static void performExportKValues(MainMenuBar5 menuBar)
	{
		menuBar.exportKValues();
	}

	static void performExportIValues(MainMenuBar5 menuBar)
	{
		menuBar.exportIValues();
	}

	static void performSelectSize(MainMenuBar5 menuBar, String desiredSize)
	{
		menuBar.selectSize(desiredSize);
	}

	static void performResizeWindow(MainMenuBar5 menuBar)
	{
		menuBar.resizeWindow();
	}

	static void performApplyTheme(MainMenuBar5 menuBar, String color)
	{
		menuBar.applyTheme(color);
	}

	static void performShowAbout(MainMenuBar5 menuBar)
	{
		menuBar.showAbout();
	}

  /**
   * Shared by every instance; the default of 89 makes getModeValue return 0.
   */
  private static int mode = 89;

  public static void setMode(int i) {
    mode = i;
  }

  public static int getMode() {
    return mode;
  }

  /**
   * Returns 95 when mode is 0 and 0 otherwise; the handlers treat a result of 0 as showAll.
   */
  public static int getModeValue() {
    return (getMode() == 0) ? 95 : 0;
  }

  /**
   * Menu texts and table keys, indexed by position; filled once by the static initializer.
   */
  private static final String strings[];

  static
  {
    // Decode the packed string tables; each chunk is preceded by its length.
    String[] decoded = new String[102];
    // Runs across both tables, so the second table's strings follow the first's in the array.
    int count = 0;
    for (int table = 0; table < 2; table++)
    {
      String packed = (table == 0) ? "" : "";
      // Each table has its own key, which is combined with the position mask below.
      int key = (table == 0) ? 15 : 93;
      int length = packed.length();
      // The first chunk has a fixed length of 9; each later chunk's length is the character just
      // before it.
      char chunkLength = '\t';
      // Starts at -1 so the increment at the top of the loop lands on the first character, and on
      // later passes skips the length character.
      int pos = -1;
      while (length > 0)
      {
        pos++;
        char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
        int j = 0;
        do
        {
          int mask;
          // The mask cycles with period 7, so positions 0 and 7 of a chunk use the same mask.
          switch (j % 7)
          {
            case 0:
              mask = 30;
              break;
            case 1:
              mask = 67;
              break;
            case 2:
              mask = 31;
              break;
            case 3:
              mask = 50;
              break;
            case 4:
              mask = 85;
              break;
            case 5:
              mask = 81;
              break;
            default:
              mask = 6;
              break;
          }
          // XOR with key^mask; applying the same operation again restores the input.
          chars[j] = (char) (chars[j] ^ (key ^ mask));
          j++;
        }
        while (j < chars.length);
        // Interned so equal entries share one instance.
        decoded[count++] = new String(chars).intern();
        pos += chunkLength;
        // Stops at the end of the packed text; otherwise the character at pos gives the next
        // chunk's length.
        if (pos >= length) break;
        chunkLength = packed.charAt(pos);
      }
    }
    strings = decoded;
  }

}
