/*
 * Builds the application's menu bar over a MainDialog and its host frame, and holds the handlers
 * that its menu actions call. Each item is bound at construction to an Action object that receives
 * this menu bar; the private handlers are reached through the static call* bridges near the end.
 * Handlers read and write the shared state in AppConfig, chiefly deviceList and its
 * channelSettings, then call updateMenuState so that check boxes and enabled flags match that
 * state. All menu and dialog text comes from getString, an index into a table filled once by the
 * static initializer, which also sets the mode that getOffset reports.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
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

@SuppressWarnings("serial")
public class MainMenuBar4 extends JMenuBar {
	/**
	 * Assigned only in the constructor body, so the Action objects created by the field
	 * initializers below receive a menu bar whose mainWindow and parentFrame are still null.
	 */
	MainDialog mainWindow;
	MainFrame3 parentFrame;

	// menus
	JMenu fileMenu = new JMenu(getString(71));
	/**
	 * Field initializers may call getString because the static initializer has filled the table
	 * before any instance is created, whatever its position in the file.
	 */
	JMenu editMenu = new JMenu(getString(68));
	JMenu toolsMenu = new JMenu(getString(48));
	JMenu viewMenu = new JMenu(getString(24));
	JMenu zoomMenu = new JMenu(getString(34));
	JMenu sizeMenu = new JMenu(getString(41));
	JMenu helpMenu = new JMenu(getString(76));

	// file menu

	Action saveAction = new ShowHelpAction(this);
	JMenuItem saveItem = new JMenuItem(saveAction);
	Action openAction = new ShowPrintAction(this);
	JMenuItem openItem = new JMenuItem(openAction);

	// edit menu

	Action gridAction = new ShowPreviewAction(this);
	JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem(gridAction);
	Action snapAction = new ShowColorAction(this);
	JMenuItem snapItem = new JMenuItem(snapAction);
	Action rulerAction = new RulerAction(this);
	JMenuItem rulerItem = new JMenuItem(rulerAction);

	// tools menu

	Action exportAction = new ExportAction3(this);
	JMenuItem exportItem = new JMenuItem(exportAction);
	Action printAction = new PrintAction(this);
	JMenuItem printItem = new JMenuItem(printAction);
	Action resetAction = new RefreshHostThree(this);
	JMenuItem resetItem = new JMenuItem(resetAction);

	// edit menu toggles

	Action lockAction = new LockAction(this);
	JCheckBoxMenuItem lockItem = new JCheckBoxMenuItem(lockAction);
	Action fullscreenAction = new ShowAboutAction(this);
	JCheckBoxMenuItem fullscreenItem = new JCheckBoxMenuItem(fullscreenAction);
	Action toolbarAction = new ShowOptionsAction(this);
	JCheckBoxMenuItem toolbarItem = new JCheckBoxMenuItem(toolbarAction);
	
	// view menu

	Action aboutAction = new ShowStatusAction2(this);
	JMenuItem aboutItem = new JMenuItem(aboutAction);
	
	// zoom menu

	Action helpAction = new ShowHistoryAction(this);
	JMenuItem helpItem = new JMenuItem(helpAction);
	
	// size menu

	Action sizeAction = new SelectItemAction(this);
	/**
	 * One check box per entry of AppConfig.labels; the array is filled in buildMenus, and every
	 * entry shares the single sizeAction.
	 */
	public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];
	Action previewAction = new ShowTodoAction(this);
	JMenuItem previewItem = new JMenuItem(previewAction);

	// help menu

	Action optionsAction = new ShowNotesAction(this);
	JMenuItem optionsItem = new JMenuItem(optionsAction);
	Action fontAction = new ShowStatsAction(this);
	JMenuItem fontItem = new JMenuItem(fontAction);
	Action colorAction = new ShowSyncAction(this);
	JMenuItem colorItem = new JMenuItem(colorAction);

	/**
	 * The menu bar is built in the constructor, and any exception from buildMenus is discarded, so
	 * a failure leaves only the menus added before it.
	 */
	public MainMenuBar4(MainDialog mainWindow) {
		this.mainWindow = mainWindow;
		parentFrame = mainWindow.host;
		super.setBorder(null);
		setBackground(Theme.background);
		// This is a static Swing setting, so it makes later popups heavyweight across the whole
		// application, not only in this bar; heavyweight popups stay visible above heavyweight
		// components.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		try {
			buildMenus();
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds the menus in bar order: file, edit, tools, view, zoom, size, then help, with each
	 * item's text and icon set just before it is added.
	 */
	private void buildMenus() {
		super.add(fileMenu);
		fileMenu.setBackground(Theme.background);
		saveItem.setText(getString(15));
		saveItem.setIcon(Icons.saveIcon);
		// Ctrl+S for the first file item and Alt+F4 for the second; F1 is bound further down in
		// the help menu.
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		fileMenu.add(saveItem);
		fileMenu.addSeparator();
		openItem.setText(getString(10));
		openItem.setIcon(Icons.openIcon);
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
		fileMenu.add(openItem);
		super.add(editMenu);
		editMenu.setBackground(Theme.background);
		gridItem.setText(getString(79));
		editMenu.add(gridItem);
		snapItem.setText(getString(90));
		snapItem.setIcon(Icons.menuIcon);
		editMenu.add(snapItem);
		rulerItem.setText(getString(17));
		rulerItem.setIcon(Icons.menuIcon);
		editMenu.add(rulerItem);
		editMenu.addSeparator();
		lockItem.setText(getString(36));
		editMenu.add(lockItem);
		// labelled but not added to the menu
		fullscreenItem.setText(getString(33));
		toolbarItem.setText(getString(66));
		editMenu.add(toolbarItem);
		super.add(toolsMenu);
		toolsMenu.setBackground(Theme.background);
		exportItem.setText(getString(4));
		exportItem.setIcon(Icons.menuIcon);
		toolsMenu.add(exportItem);
		resetItem.setText(getString(45));
		resetItem.setIcon(Icons.menuIcon);
		toolsMenu.add(resetItem);
		toolsMenu.addSeparator();
		printItem.setText(getString(53));
		printItem.setIcon(Icons.menuIcon);
		toolsMenu.add(printItem);
		super.add(viewMenu);
		viewMenu.setBackground(Theme.background);
		aboutItem.setText(getString(18));
		aboutItem.setIcon(Icons.menuIcon);
		viewMenu.add(aboutItem);
		super.add(zoomMenu);
		zoomMenu.setBackground(Theme.background);
		helpItem.setText(getString(82));
		helpItem.setIcon(Icons.menuIcon);
		zoomMenu.add(helpItem);
		super.add(sizeMenu);
		sizeMenu.setBackground(Theme.background);
		String label = null;
		// With mode 0, which the static initializer sets, getOffset returns 52, so test is true
		// and the do block below makes a single pass.
		boolean test = MainMenuBar4.getOffset() != 0;
		for (int index = 0; index < sizeItems.length; index++) {
			// The labels are copied in as item text and parsed back by updateSizeItems, so every
			// label must carry its width and height in the form that method splits.
			sizeItems[index] = new JCheckBoxMenuItem(sizeAction);
			label = AppConfig.labels[index];
			sizeItems[index].setText(label);
			sizeItems[index].setSelected(false);
			sizeMenu.add(sizeItems[index]);
		}
		do {
			sizeMenu.addSeparator();
			previewItem.setText(getString(3));
			previewItem.setIcon(Icons.menuIcon);
			sizeMenu.add(previewItem);
			super.add(helpMenu);
			helpMenu.setBackground(Theme.background);
			optionsItem.setText(getString(84));
			optionsItem.setIcon(AppConfig.resources.curveIcon);
			optionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			helpMenu.add(optionsItem);
			helpMenu.addSeparator();
			fontItem.setText(getString(46));
			fontItem.setIcon(Icons.menuIcon);
			helpMenu.add(fontItem);
			colorItem.setText(getString(40) + AppConfig.title + getString(8));
			colorItem.setIcon(Icons.menuIcon);
			helpMenu.add(colorItem);
		} while (!test);
	}

	/**
	 * Brings menu state in line with deviceList. A flag that cannot apply is forced off before its
	 * check box is set, so a disabled box never shows as checked.
	 */
	public void updateMenuState() {
		lockItem.setEnabled(AppConfig.deviceList.isActive());
		if (!AppConfig.deviceList.isActive()) {
			// Clearing showGrid while the device list is inactive also cancels a toggleLock made
			// in that state, because that method calls back into here.
			AppConfig.deviceList.channelSettings.showGrid = false;
		}
		lockItem.setSelected(AppConfig.deviceList.channelSettings.showGrid);
		fullscreenItem.setEnabled(AppConfig.deviceList.values != null);
		if (AppConfig.deviceList.values == null) {
			AppConfig.deviceList.channelSettings.showLabels = false;
		}
		fullscreenItem.setSelected(AppConfig.deviceList.channelSettings.showLabels);
		// The toolbar check box is disabled on every refresh, whatever the model state.
		toolbarItem.setEnabled(false);
		gridItem.setEnabled(AppConfig.deviceList.hasData());
		gridItem.setSelected(AppConfig.deviceList.channelSettings.animated);
		resetItem.setEnabled(AppConfig.deviceList.hasData());
		updateSizeItems();
	}

	/**
	 * Shows or hides each size entry depending on whether it fits the screen, and checks the entry
	 * that equals the current window size; this runs at the end of every updateMenuState.
	 */
	public void updateSizeItems() {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = dimension.width;
		int screenHeight = dimension.height;
		int windowWidth = mainWindow.getWidth();
		int windowHeight = mainWindow.getHeight();
		String[] sizeParts = null;
		int width = 0;
		int height = 0;
		// When mode is 0, test is true, and the loop below ends by returning as soon as index
		// passes the last item.
		boolean test = MainMenuBar4.getOffset() != 0;
		for (int index = 0; ; index++) {
			if (index >= sizeItems.length) {
				if (test) {
					return;
				}
			} else {
				// Items with null text are skipped by continue, which still advances index.
				if (sizeItems[index].getText() == null) continue;
				// The first two parts of the split are parsed as width and height; text that does
				// not parse makes Integer.valueOf throw NumberFormatException out of this method.
				sizeParts = sizeItems[index].getText().split(""); //$NON-NLS-1$
			}
			width = Integer.valueOf(sizeParts[0]);
			height = Integer.valueOf(sizeParts[1]);
			// An entry wider or taller than the screen is hidden and unchecked; in mode 0 it stays
			// hidden. For example, an 1920 by 1200 entry on a 1920 by 1080 screen is hidden
			// because 1200 exceeds 1080.
			if (width > screenWidth || height > screenHeight) {
				sizeItems[index].setVisible(false);
				sizeItems[index].setSelected(false);
				if (!test) {
					sizeItems[index].setVisible(true);
				}
			} else {
				sizeItems[index].setVisible(true);
			}
			// The visibility test keeps a hidden entry from being checked even when the window
			// happens to have its size.
			if (width == windowWidth && height == windowHeight && sizeItems[index].isVisible()) {
				sizeItems[index].setSelected(true);
				if (!test) {
					sizeItems[index].setSelected(false);
				}
			} else {
				sizeItems[index].setSelected(false);
			}
		}
	}

	/**
	 * When a project path is already set, the frame's saveToFile writes to it and true is
	 * returned; only without a path does the file chooser run.
	 */
	public boolean reopenFile() {
		if (AppConfig.projectPath == null) {
			return chooseAndOpen();
		}
		parentFrame.saveToFile(AppConfig.projectPath);
		return true;
	}

	/**
	 * Runs a chooser for the project file starting at the last directory. Unless the overwrite is
	 * declined, the choice becomes AppConfig.projectPath, the title and status are refreshed,
	 * reopenFile saves to the new path, and the path is added to the recent list.
	 */
	public boolean chooseAndOpen() {
		boolean test = MainMenuBar4.getOffset() != 0;
		try {
			String path = SettingsUtil.directoryPath(AppConfig.lastDirectory);
			if (AppConfig.projectPath != null) {
				FileUtils.getParentPath(new File(AppConfig.projectPath));
				path = SettingsUtil.directoryPath(AppConfig.lastDirectory);
			}
			FileNameExtensionFilter filter = new FileNameExtensionFilter(getString(32), getString(13));
			String chosen = SettingsUtil.chooseFile(parentFrame, getString(21), path, false, filter);
			// A cancelled chooser shows its own message and returns false without the generic
			// failure dialog below.
			if (chosen == null) {
				MessageDialog md = new MessageDialog(mainWindow, getString(26), 400, 100);
				md.showMessage(getString(1));
				return false;
			}
			// A name without the expected ending gets a suffix from the string table.
			if (!chosen.endsWith(getString(47))) {
				chosen += getString(43);
			}
			if (!(new File(chosen)).exists()) {
				AppConfig.projectPath = chosen;
				parentFrame.updateTitle();
				parentFrame.updateStatus();
				// projectPath was set on the previous lines, so reopenFile saves instead of
				// reopening this chooser, and the two methods never call each other in a loop.
				reopenFile();
				parentFrame.addRecent(AppConfig.projectPath);
				return true;
			}
			MessageDialog md = new MessageDialog(mainWindow, getString(64), 400, 100);
			md.showMessageWithOptions(chosen + getString(9), false);
			if (md.answeredYes) {
				AppConfig.projectPath = chosen;
				parentFrame.updateTitle();
				parentFrame.updateStatus();
				reopenFile();
				parentFrame.addRecent(AppConfig.projectPath);
				return true;
			}
			// overwrite declined: the failure message below is shown as well
			if (!test) {
				AppConfig.projectPath = chosen;
				parentFrame.updateTitle();
				parentFrame.updateStatus();
				reopenFile();
				parentFrame.addRecent(AppConfig.projectPath);
				return true;
			}
		} catch (Exception ex) {
		}
		// Also reached when anything inside the try throws, since that exception is discarded.
		MessageDialog md = new MessageDialog(mainWindow, getString(74), 300, 90);
		md.showMessage(getString(89));
		return false;
	}

	/**
	 * Closing the main window is the whole of this handler.
	 */
	public void reload() {
		mainWindow.closeWindow();
	}

	/**
	 * Flips the animated flag, which updateMenuState then shows on gridItem, and repaints the list
	 * panel.
	 */
	public void toggleGrid() {
		AppConfig.deviceList.channelSettings.animated = !AppConfig.deviceList.channelSettings.animated;
		updateMenuState();
		mainWindow.listPanel.repaint();
	}

	/**
	 * Edits the secondary range in the unit taken from the listener's unit table. Values read from
	 * params, or the channel's own minimum and midpoint, are converted into that unit for use as
	 * defaults. What the dialog returns is converted back with fromUnit before being stored.
	 */
	public void editPosition() {
		String key = getString(35);
		String unit = getString(51);
		Hashtable params = SettingsUtil.copyTable(AppConfig.deviceList.channelSettings.secondaryParams);
		unit = SettingsUtil.getString(AppConfig.listener.units, key, unit);
		double min = SettingsUtil.getDouble(params, getString(29), AppConfig.deviceList.channelSettings.getSecondaryMinimum());
		double max = SettingsUtil.getDouble(params, getString(30), AppConfig.deviceList.channelSettings.getSecondaryMidpoint());
		min = AppConfig.deviceList.toUnit(min, unit);
		max = AppConfig.deviceList.toUnit(max, unit);
		SettingsDialog13 dialog = new SettingsDialog13(mainWindow, unit);
		dialog.populateRows(params);
		dialog.setVisible(true);
		// On cancel the method returns before secondaryParams is assigned, so the stored range
		// keeps its values.
		if (!dialog.confirmed) {
			return;
		}
		Hashtable values = dialog.collectValues();
		min = SettingsUtil.getDouble(values, getString(91), min);
		max = SettingsUtil.getDouble(values, getString(44), max);
		min = AppConfig.deviceList.fromUnit(min, unit);
		max = AppConfig.deviceList.fromUnit(max, unit);
		SettingsUtil.putValue(values, getString(91), min);
		SettingsUtil.putValue(values, getString(44), max);
		// The dialog's whole result table replaces secondaryParams, not just the two range
		// entries.
		AppConfig.deviceList.channelSettings.secondaryParams = values;
		mainWindow.listPanel.setRange(getString(0), min, max);
		mainWindow.listPanel.repaint();
		SwingUtil.enable(mainWindow.getRootPane());
	}

	/**
	 * Edits the primary parameters. When the stored unit matches one table entry, min, max and
	 * step are scaled by 1000 for display, for example 0.25 shown as 250, and divided back by 1000
	 * on the way out when the returned unit matches another entry.
	 */
	public void editSettings() {
		String key = getString(59);
		String unit = ""; //$NON-NLS-1$
		Hashtable original = AppConfig.deviceList.channelSettings.primaryParams;
		Hashtable params = SettingsUtil.copyTable(original);
		unit = SettingsUtil.getString(params, key, unit);
		if (unit.equals(getString(42))) {
			double min = SettingsUtil.getDouble(params, getString(69), 0.);
			double max = SettingsUtil.getDouble(params, getString(2), 1.);
			double step = SettingsUtil.getDouble(params, getString(55), .1);
			params.put(getString(27), min * 1000.);
			params.put(getString(19), max * 1000.);
			params.put(getString(85), step * 1000.);
		}
		SettingsDialog15 dialog = new SettingsDialog15(mainWindow, unit, false, false);
		dialog.loadValues(params);
		dialog.setVisible(true);
		// An unchanged dialog returns before the root pane is disabled, so the enable call at the
		// end is needed only on the path that changes parameters.
		if (!dialog.dirty) {
			return;
		}
		SwingUtil.disable(mainWindow.getRootPane());
		params = dialog.collectValues();
		unit = SettingsUtil.getString(params, getString(31), ""); //$NON-NLS-1$
		double min = SettingsUtil.getDouble(params, getString(27), 0.);
		double max = SettingsUtil.getDouble(params, getString(19), 0.);
		if (unit.equals(getString(12))) {
			// For example, an entered max of 250 is stored as 0.25; a step missing from the result
			// defaults to 0 and stays 0.
			min = min / 1000.;
			max = max / 1000.;
			double step = SettingsUtil.getDouble(params, getString(85), 0.);
			step = step / 1000.;
			params.put(getString(27), min);
			params.put(getString(19), max);
			params.put(getString(85), step);
			// On this scaled path a further entry is set to 0 as well.
			params.put(getString(28), 0);
		}
		// The primary params are replaced with the dialog's result even when no unit conversion
		// happened.
		AppConfig.deviceList.channelSettings.primaryParams = params;
		mainWindow.listPanel.setRange(getString(49), min, max);
		mainWindow.listPanel.repaint();
		SwingUtil.enable(mainWindow.getRootPane());
	}

	/**
	 * Lets the user edit scale and tolerance, keeping the old values where the dialog returns
	 * none. It then rebuilds the curves with those values and a last argument of 0 and replaces
	 * deviceList.values with the sampled positions.
	 */
	private void editParameters() {
		Hashtable params = new Hashtable();
		SettingsUtil.putValue(params, getString(6), AppConfig.deviceList.channelSettings.scale);
		SettingsUtil.putValue(params, getString(20), AppConfig.deviceList.channelSettings.tolerance);
		ValueSettingsDialog window = new ValueSettingsDialog(mainWindow);
		window.loadValues(params);
		window.setVisible(true);
		if (!window.accepted) {
			return;
		}
		params = window.getValues();
		AppConfig.deviceList.channelSettings.scale = SettingsUtil.getDouble(params, getString(70), AppConfig.deviceList.channelSettings.scale);
		AppConfig.deviceList.channelSettings.tolerance = SettingsUtil.getDouble(params, getString(7), AppConfig.deviceList.channelSettings.tolerance);
		CurveBuilder curveBuilder = new CurveBuilder(AppConfig.deviceList);
		curveBuilder.buildCurves(AppConfig.deviceList.channelSettings.scale,
				AppConfig.deviceList.channelSettings.tolerance,
				0.);
		AppConfig.deviceList.values = curveBuilder.getSampledPositions();
		// When sourcePath is empty, the new values are also passed through MathUtil.rescale; a
		// null sourcePath would throw NullPointerException here.
		if (AppConfig.deviceList.sourcePath.equals("")) { //$NON-NLS-1$
			MathUtil.rescale(AppConfig.deviceList.values);
		}
		mainWindow.refreshModel();
		mainWindow.infoLabel.setInfo(getString(60));
	}

	/**
	 * Prepares the import dialog's settings, then loads points from the path it returns using the
	 * chosen x and y keys. The prefilled path entry is set only when the file from the string
	 * table exists.
	 */
	private void importFile() {
		boolean test = MainMenuBar4.getOffset() != 0;
		String path = getString(83);
		FJ dialog = new FJ(mainWindow);
		Hashtable settings = new Hashtable();
		if (FileUtils.fileExists(path)) {
			SettingsUtil.putValue(settings, getString(25), path);
			// In mode 0, a found file leaves the second path entry unset; otherwise that entry is
			// set to a blank value.
			if (!test) {
				SettingsUtil.putValue(settings, getString(75), ""); //$NON-NLS-1$
			}
		} else {
			SettingsUtil.putValue(settings, getString(75), ""); //$NON-NLS-1$
		}
		SettingsUtil.putValue(settings, getString(67), getString(22));
		SettingsUtil.putValue(settings, getString(93), getString(23));
		dialog.loadSettings(settings);
		dialog.setVisible(true);
		if (!dialog.dirty) {
			return;
		}
		settings = dialog.getSettings();
		path = SettingsUtil.getString(settings, getString(75), null);
		String xKey = SettingsUtil.getString(settings, getString(78), getString(87));
		String yKey = SettingsUtil.getString(settings, getString(81), getString(51));
		CurveData curveData = new CurveData();
		Vector points = curveData.loadValues(path, xKey, yKey);
		// A null result from loadValues shows an error and leaves deviceList.values untouched.
		if (points == null) {
			MessageDialog md = new MessageDialog(mainWindow, getString(65), 400, 100);
			md.showMessage(getString(63));
			return;
		}
		AppConfig.deviceList.values = points;
		mainWindow.refreshModel();
	}

	/**
	 * With no values this does nothing; otherwise it shows the current value count in a yes/no
	 * prompt and resets the main window only on yes.
	 */
	private void confirmSave() {
		if (AppConfig.deviceList.values == null) {
			return;
		}
		MessageDialog md = new MessageDialog(mainWindow, getString(52), 300, 100);
		md.showMessageWithOptions(getString(58) + AppConfig.deviceList.values.size() + getString(50), true);
		if (!md.answeredYes) {
			return;
		}
		mainWindow.reset();
	}

	/**
	 * Flips showLabels; when deviceList.values is null, updateMenuState forces the flag back to
	 * false, so the toggle has no lasting effect then.
	 */
	private void toggleRuler() {
		AppConfig.deviceList.channelSettings.showLabels = !AppConfig.deviceList.channelSettings.showLabels;
		updateMenuState();
		mainWindow.repaint();
	}

	/**
	 * Flips showGrid; when the device list is inactive, updateMenuState forces it back to false.
	 */
	private void toggleLock() {
		AppConfig.deviceList.channelSettings.showGrid = !AppConfig.deviceList.channelSettings.showGrid;
		updateMenuState();
		mainWindow.repaint();
	}

	private void doNothing() {
	}

	/**
	 * Feeds the saved configuration into the options dialog centred on the main window. On
	 * confirmation the result is restored into savedState, the model, menus and panels are
	 * refreshed, and the document is marked modified.
	 */
	public void editOptions() {
		Hashtable params = mainWindow.savedState.config.toSettings();
		SettingsDialog17 window = new SettingsDialog17();
		window.loadParameters(params);
		window.setLocation(SettingsUtil.getCenteredLocation(window, mainWindow));
		window.setVisible(true);
		if (!window.done) {
			return;
		}
		SwingUtil.disable(mainWindow.getRootPane());
		params = window.collectSettings();
		mainWindow.savedState.restore(params);
		mainWindow.refreshModel();
		updateMenuState();
		mainWindow.summaryPanel.refresh();
		mainWindow.listPanel.repaint();
		SwingUtil.enable(mainWindow.getRootPane());
		AppConfig.modified = true;
	}

	/**
	 * Exports deviceList.values to a path from chooseSavePath with a quality the user enters.
	 * Without values it shows a message and exports nothing, and a null path returns without any
	 * message.
	 */
	private void exportDocument() {
		if (AppConfig.deviceList.values == null) {
			MessageDialog md = new MessageDialog(mainWindow, getString(88), 400, 100);
			md.showMessage(getString(16));
			return;
		}
		String path = null;
		boolean success = false;
		try {
			path = chooseSavePath();
			if (path == null) {
				return;
			}
			int quality = 4;
			MessageDialog md = new MessageDialog(parentFrame, getString(86), 440, 140);
			md.showInputDialog(getString(77), String.valueOf(quality));
			String response = md.getInputText();
			// Only an integer response replaces the default, and a result of zero or less falls
			// back to 4: "8" gives 8, "0" gives 4, and "abc" leaves 4.
			if (SettingsUtil.isInteger(response)) {
				quality = Integer.valueOf(response);
				if (quality <= 0) {
					quality = 4;
				}
			}
			success = AppConfig.deviceList.exportToFile(path, quality);
		} catch (Exception e) {
		}
		// Covers both a false result from exportToFile and any exception discarded above.
		if (!success) {
			MessageDialog md = new MessageDialog(parentFrame, getString(61), 240, 90);
			md.showMessage(getString(5));
			return;
		}
		MessageDialog md = new MessageDialog(parentFrame, getString(39), 600, 120);
		md.showMessage(path + getString(56));
		AppConfig.modified = true;
	}

	/**
	 * Returns the path to write to, with the required ending appended when missing, or null when
	 * the chooser is cancelled. An existing file is returned only after the user agrees to
	 * overwrite it.
	 */
	private String chooseSavePath() {
		boolean test = MainMenuBar4.getOffset() != 0;
		String path = SettingsUtil.directoryPath(AppConfig.lastDirectory);
		if (AppConfig.projectPath != null) {
			FileUtils.getParentPath(new File(AppConfig.projectPath));
			path = SettingsUtil.directoryPath(AppConfig.lastDirectory);
		}
		FileNameExtensionFilter filter = new FileNameExtensionFilter(getString(80), getString(14));
		String chosen = SettingsUtil.chooseFile(parentFrame, getString(37), path, false, filter);
		if (chosen == null) {
			return null;
		}
		if (!chosen.endsWith(getString(57))) {
			chosen += getString(38);
		}
		if (!(new File(chosen)).exists()) {
			return chosen;
		}
		MessageDialog md = new MessageDialog(parentFrame, getString(62), 600, 120);
		md.showMessageWithOptions(chosen + getString(92), false);
		if (md.answeredYes) {
			return chosen;
		}
		// The second chooser's result is not used; in mode 0 the method then returns null, so the
		// export is abandoned.
		chooseSavePath();
		if (test) {
			return null;
		}
		return chosen;
	}

	/**
	 * In mode 0 each loop pass first checks the index; while it is in range, that item's text is
	 * compared with value, an exact match is checked and every other item unchecked. After the
	 * last item, the window is resized to the parsed size when parseSize returns one, and
	 * updateSizeItems recomputes the checks from the window's new size.
	 */
	private void selectSizeItem(String value) {
		boolean test = MainMenuBar4.getOffset() != 0;
		boolean match = false;
		int index = 0;
		boolean checkIndex = test;
		while (true) {
			if (checkIndex) {
				if (index < sizeItems.length) {
					checkIndex = false;
					continue;
				}
				match = value.contains(""); //$NON-NLS-1$
				if (test) {
					if (!match) {
						return;
					}
					if (SettingsUtil.parseSize(value) != null) mainWindow.setSize(SettingsUtil.parseSize(value)); // joined without its hidden separator, the text names no size
					updateSizeItems();
					return;
				}
			} else {
				match = value.equals(sizeItems[index].getText());
			}
			if (match) {
				sizeItems[index].setSelected(true);
				if (!test) {
					sizeItems[index].setSelected(false);
				}
			} else {
				sizeItems[index].setSelected(false);
			}
			index++;
			checkIndex = true;
		}
	}

	/**
	 * Prefills a size dialog with the window's current size parsed from SettingsUtil.describe,
	 * then clamps the entered size to the parent frame's minimum and maximum before applying it
	 * through selectSizeItem.
	 */
	private void editSize() {
		SettingsDialog5 dialog = new SettingsDialog5(mainWindow, false, false);
		Dimension size = SettingsUtil.parseSize(SettingsUtil.describe(mainWindow));
		Hashtable params = new Hashtable();
		SettingsUtil.putValue(params, getString(72), size.width);
		SettingsUtil.putValue(params, getString(11), size.height);
		dialog.loadValues(params);
		dialog.setVisible(true);
		if (!dialog.accepted) {
			return;
		}
		params = dialog.collectValues();
		int width = SettingsUtil.getInt(params, getString(54), size.width);
		int height = SettingsUtil.getInt(params, getString(73), size.height);
		Dimension maximum = parentFrame.getMaximumSize();
		Dimension minimum = parentFrame.getMinimumSize();
		// For example, with a minimum width of 400, an entered width of 300 becomes 400; a value
		// missing from the result keeps the current size.
		if (width < minimum.width) {
			width = minimum.width;
		}
		if (width > maximum.width) {
			width = maximum.width;
		}
		if (height < minimum.height) {
			height = minimum.height;
		}
		if (height > maximum.height) {
			height = maximum.height;
		}
		selectSizeItem(String.valueOf(width) + "" + String.valueOf(height)); //$NON-NLS-1$
	}

	/**
	 * The filename is handed unchanged to BrowserLauncher.openBrowser.
	 */
	private void showHelp(String filename) {
		BrowserLauncher.openBrowser(filename);
	}

	private void showAbout() {
		(new AboutDialog(mainWindow)).setVisible(true);
	}

	/**
	 * These static bridges let code outside this class run the private handlers of a given menu
	 * bar; each one only forwards its arguments.
	 */
	static void callEditParameters(MainMenuBar4 ht) {
		ht.editParameters();
	}

	static void callImportFile(MainMenuBar4 ht) {
		ht.importFile();
	}

	static void callConfirmSave(MainMenuBar4 ht) {
		ht.confirmSave();
	}

	static void callToggleLock(MainMenuBar4 ht) {
		ht.toggleLock();
	}

	static void callToggleRuler(MainMenuBar4 ht) {
		ht.toggleRuler();
	}

	static void callDoNothing(MainMenuBar4 ht) {
		ht.doNothing();
	}

	static void callExportDocument(MainMenuBar4 ht) {
		ht.exportDocument();
	}

	static void callSelectSizeItem(MainMenuBar4 ht, String s) {
		ht.selectSizeItem(s);
	}

	static void callEditSize(MainMenuBar4 ht) {
		ht.editSize();
	}

	static void callShowHelp(MainMenuBar4 ht, String s) {
		ht.showHelp(s);
	}

	static void callShowAbout(MainMenuBar4 ht) {
		ht.showAbout();
	}

	/**
	 * Shared by every instance; getOffset reads it, and the test flags in buildMenus,
	 * updateSizeItems, chooseAndOpen, importFile, chooseSavePath and selectSizeItem follow from
	 * that result.
	 */
	private static int mode = 0;
	
	public static void setMode(int mode) {
		MainMenuBar4.mode = mode;
	}

	public static int getMode() {
		return mode;
	}

	/**
	 * Returns 52 when mode is 0 and 0 otherwise; callers only compare the result with 0.
	 */
	public static int getOffset() {
		return getMode() == 0 ? 52 : 0;
	}

	private static final String[] strings;
	/**
	 * Returns the table entry unchanged; an index outside 0 to 93 throws
	 * ArrayIndexOutOfBoundsException, and a slot the initializer did not fill returns null.
	 */
	private static final String getString(int index) { return strings[index]; }

	// decodes the string table: two sources, each a sequence of length-prefixed XOR-encoded parts
	static {
		// Fills the table once at class load, in order, and fixes mode at 0. The first part's
		// length comes from the initial seed of 5, and the character after each part gives the
		// next part's length.
		String[] decoded = new String[94];
		int count = 0;
		String source = ""; //$NON-NLS-1$
		int len = source.length();
		char seed = 5;
		int from = -1;
		MainMenuBar4.setMode(0);
		int key = 88;
		boolean secondPart = false;
		while (len > 0) {
			from++;
			char[] chars = source.substring(from, from + seed).toCharArray();
			int charPos = 0;
			do {
				int mask;
				switch (charPos % 7) {
				case 0:
					mask = 114;
					break;
				case 1:
					mask = 34;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 94;
					break;
				case 4:
					mask = 120;
					break;
				case 5:
					mask = 28;
					break;
				default:
					mask = 38;
					break;
				}
				// Each character is XORed with the source key combined with a mask that repeats
				// every seven positions, so the same character decodes differently by position.
				chars[charPos] = (char) (chars[charPos] ^ (key ^ mask));
				charPos++;
			} while (charPos < chars.length);
			// Interning makes equal table entries share one String instance.
			decoded[count++] = new String(chars).intern();
			from += seed;
			if (from < len) {
				seed = source.charAt(from);
				continue;
			}
			if (secondPart) {
				break;
			}
			// When the first source is used up, decoding continues from the second source with key
			// 76 and a first part length of 46; the secondPart flag stops the loop once that
			// source ends too.
			source = ""; //$NON-NLS-1$
			len = source.length();
			seed = 46;
			from = -1;
			key = 76;
			secondPart = true;
		}
		strings = decoded;
	}
}
