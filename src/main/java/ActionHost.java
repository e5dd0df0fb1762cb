/*
 * Builds the main window's menu bar and carries out its commands. Each item wraps an Action that
 * is given this host. The actions call back through the static one-line bridges, which take the
 * host as an argument, or through the performAction methods, and those reach the work methods that
 * act on the owning MainFrame3 and on global state in AppConfig. Much of that state is shared
 * between commands: the project path, the modified flag, the settings table, and
 * AppConfig.listener.groups, a list of groups each holding entry names, which most editing
 * commands change and then pass to the view through groupsChanged. The constructor only styles the
 * bar, so rebuild must run before any menu holds an item.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/** The main window's menu bar: its actions call the main window's work back through the static bridges. */
public class ActionHost extends JMenuBar {

	/**
	 * The window every command acts on, set by the constructor; its panels, status bar and viewer
	 * are reached directly through its fields.
	 */
	MainFrame3 frame;

	/**
	 * The menus are created once with the bar and are emptied and refilled by rebuild; recentMenu
	 * is not a top-level menu but is nested inside fileMenu.
	 */
	JMenu fileMenu = new JMenu(strings[0]);
	JMenu recentMenu = new JMenu(strings[1]);
	JMenu editMenu = new JMenu(strings[2]);
	JMenu viewMenu = new JMenu(strings[3]);
	JMenu plotMenu = new JMenu(strings[4]);
	JMenu settingsMenu = new JMenu(strings[5]);
	JMenu toolsMenu = new JMenu(strings[6]);
	JMenu windowMenu = new JMenu(strings[72]);
	JMenu helpMenu = new JMenu(strings[73]);

	/**
	 * Every action is given this host so it can call back into it, and each item is built around
	 * its action; rebuild later sets the item's text, which overrides the text the item took from
	 * the action.
	 */
	Action loaderAction = new Loader(this);
	JMenuItem loaderItem = new JMenuItem(loaderAction);
	Action sessionSaveAction = new SessionSaveAction(this);
	JMenuItem sessionSaveItem = new JMenuItem(sessionSaveAction);
	Action modelReloadAction = new ModelReloadAction(this);
	JMenuItem modelReloadItem = new JMenuItem(modelReloadAction);
	Action dataImportAction = new DeferredAction06(this);
	JMenuItem dataImportItem = new JMenuItem(dataImportAction);
	Action dataExportAction = new DeferredAction05(this);
	JMenuItem dataExportItem = new JMenuItem(dataExportAction);
	Action reportExportAction = new DeferredAction24(this);
	JMenuItem reportExportItem = new JMenuItem(reportExportAction);
	Action sessionAction = new Session(this);
	JMenuItem sessionItem = new JMenuItem(sessionAction);
	Action flusherAction = new Flusher(this);
	JMenuItem flusherItem = new JMenuItem(flusherAction);
	Action logFlushAction = new DeferredAction19(this);
	JMenuItem logFlushItem = new JMenuItem(logFlushAction);
	Action dataCopyAction = new DeferredAction11(this);
	JMenuItem dataCopyItem = new JMenuItem(dataCopyAction);
	Action dataSortAction = new DeferredAction02(this);
	JMenuItem dataSortItem = new JMenuItem(dataSortAction);
	Action dataFilterAction = new DeferredAction03(this);
	JMenuItem dataFilterItem = new JMenuItem(dataFilterAction);
	Action dataMergeAction = new DeferredAction04(this);
	JMenuItem dataMergeItem = new JMenuItem(dataMergeAction);
	Action hostEditAction = new HostEditAction(this);
	JMenuItem hostEditItem = new JMenuItem(hostEditAction);
	Action hostFilterAction = new HostFilterAction(this);
	JMenuItem hostFilterItem = new JMenuItem(hostFilterAction);
	Action hostGroupAction = new HostGroupAction(this);
	JMenuItem hostGroupItem = new JMenuItem(hostGroupAction);
	Action hostHideAction = new HostHideAction(this);
	JMenuItem hostHideItem = new JMenuItem(hostHideAction);
	Action indexerAction = new Indexer(this);
	JMenuItem indexerItem = new JMenuItem(indexerAction);
	Action balancerAction = new Balancer(this);
	JMenuItem balancerItem = new JMenuItem(balancerAction);
	Action syncerAction = new Syncer(this);
	JMenuItem syncerItem = new JMenuItem(syncerAction);
	Action viewStartAction = new ViewStartAction(this);
	JMenuItem viewStartItem = new JMenuItem(viewStartAction);
	Action viewStopAction = new ViewStopAction(this);
	JMenuItem viewStopItem = new JMenuItem(viewStopAction);
	Action viewPauseAction = new ViewPauseAction(this);
	JMenuItem viewPauseItem = new JMenuItem(viewPauseAction);
	Action viewResumeAction = new ViewResumeAction(this);
	JMenuItem viewResumeItem = new JMenuItem(viewResumeAction);
	Action viewRefreshAction = new ViewRefreshAction(this);
	JMenuItem viewRefreshItem = new JMenuItem(viewRefreshAction);
	Action viewHideAction = new DeferredAction01(this);
	JMenuItem viewHideItem = new JMenuItem(viewHideAction);
	Action panelUpdateAction = new DeferredAction07(this);
	JMenuItem panelUpdateItem = new JMenuItem(panelUpdateAction);
	Action panelRefreshAction = new DeferredAction08(this);
	JMenuItem panelRefreshItem = new JMenuItem(panelRefreshAction);
	Action panelResetAction = new DeferredAction09(this);
	JMenuItem panelResetItem = new JMenuItem(panelResetAction);
	Action panelCloseAction = new DeferredAction10(this);
	JMenuItem panelCloseItem = new JMenuItem(panelCloseAction);
	Action dataRefreshAction = new DeferredAction12(this);
	JMenuItem dataRefreshItem = new JMenuItem(dataRefreshAction);
	Action modelRefreshAction = new ModelRefreshAction(this);
	JMenuItem modelRefreshItem = new JMenuItem(modelRefreshAction);
	Action modelUpdateAction = new ModelUpdateAction(this);
	JMenuItem modelUpdateItem = new JMenuItem(modelUpdateAction);
	Action monitorAction = new Monitor(this);
	JMenuItem monitorItem = new JMenuItem(monitorAction);
	Action refresherAction = new Refresher(this);
	JMenuItem refresherItem = new JMenuItem(refresherAction);
	Action rendererAction = new Renderer(this);
	JMenuItem rendererItem = new JMenuItem(rendererAction);
	Action pollerAction = new Poller(this);
	JMenuItem pollerItem = new JMenuItem(pollerAction);
	Action trackerAction = new TrackerAction(this);
	JMenuItem trackerItem = new JMenuItem(trackerAction);
	Action plotRedrawAction = new DeferredAction15(this);
	JMenuItem plotRedrawItem = new JMenuItem(plotRedrawAction);
	Action plotFirstAction = new DeferredAction16(this);
	JMenuItem plotFirstItem = new JMenuItem(plotFirstAction);
	Action plotSecondAction = new DeferredAction17(this);
	JMenuItem plotSecondItem = new JMenuItem(plotSecondAction);
	Action plotThirdAction = new DeferredAction18(this);
	JMenuItem plotThirdItem = new JMenuItem(plotThirdAction);
	Action plotFourthAction = new DeferredAction25(this);
	JMenuItem plotFourthItem = new JMenuItem(plotFourthAction);
	Action plotFifthAction = new DeferredAction26(this);
	JMenuItem plotFifthItem = new JMenuItem(plotFifthAction);
	Action plotSixthAction = new DeferredAction27(this);
	JMenuItem plotSixthItem = new JMenuItem(plotSixthAction);
	Action configApplyAction = new DeferredAction20(this);
	JMenuItem configApplyItem = new JMenuItem(configApplyAction);
	Action configSaveAction = new DeferredAction21(this);
	JMenuItem configSaveItem = new JMenuItem(configSaveAction);
	Action configLoadAction = new DeferredAction22(this);
	JMenuItem configLoadItem = new JMenuItem(configLoadAction);
	Action themeApplyAction = new ThemeApplyAction(this);
	JMenuItem themeApplyItem = new JMenuItem(themeApplyAction);
	Action themeExportAction = new ThemeExportAction(this);
	JMenuItem themeExportItem = new JMenuItem(themeExportAction);
	Action themeLoadAction = new ThemeLoadAction(this);
	JMenuItem themeLoadItem = new JMenuItem(themeLoadAction);
	Action themeResetAction = new ThemeResetAction(this);
	JMenuItem themeResetItem = new JMenuItem(themeResetAction);
	Action themeSaveAction = new ThemeSaveAction(this);
	JMenuItem themeSaveItem = new JMenuItem(themeSaveAction);
	Action fontEditAction = new FontEditAction(this);
	JMenuItem fontEditItem = new JMenuItem(fontEditAction);
	Action analyzerEditAction = new AnalyzerEditAction(this);
	JMenuItem analyzerEditItem = new JMenuItem(analyzerEditAction);
	Action correctionsEditAction = new CorrectionsEditAction(this);
	JMenuItem correctionsEditItem = new JMenuItem(correctionsEditAction);
	Action savedModelsAction = new SavedModelsAction(this);
	JMenuItem savedModelsItem = new JMenuItem(savedModelsAction);
	Action statusClearAction = new StatusClearAction(this);
	JMenuItem statusClearItem = new JMenuItem(statusClearAction);
	Action statusUpdateAction = new DeferredAction13(this);
	JMenuItem statusUpdateItem = new JMenuItem(statusUpdateAction);
	Action statusResetAction = new DeferredAction14(this);
	JMenuItem statusResetItem = new JMenuItem(statusResetAction);
	Action reportRefreshAction = new DeferredAction23(this);
	JMenuItem reportRefreshItem = new JMenuItem(reportRefreshAction);
	Action reporterAction = new ReporterAction(this);
	JMenuItem reporterItem = new JMenuItem(reporterAction);
	Action notifierAction = new NotifierAction(this);
	JMenuItem notifierItem = new JMenuItem(notifierAction);
	Action dispatcherAction = new Dispatcher(this);
	JMenuItem dispatcherItem = new JMenuItem(dispatcherAction);
	Action schedulerAction = new Scheduler(this);
	JMenuItem schedulerItem = new JMenuItem(schedulerAction);
	Action updaterAction = new Updater(this);
	JMenuItem updaterItem = new JMenuItem(updaterAction);

	/**
	 * A second set of actions built the same way, each paired with its own item; rebuild mixes
	 * them in among the first set in the menus.
	 */
	Action treeAction = new ItemOwnerA(this);
	JMenuItem treeItem = new JMenuItem(treeAction);
	Action toolbarAction = new ItemOwnerB(this);
	JMenuItem toolbarItem = new JMenuItem(toolbarAction);
	Action statusBarAction = new ItemOwnerC(this);
	JMenuItem statusBarItem = new JMenuItem(statusBarAction);
	Action modeClearAction = new DeferredStopAction(this);
	JMenuItem modeClearItem = new JMenuItem(modeClearAction);
	Action sessionRestoreAction = new SessionRestoreAction(this);
	JMenuItem sessionRestoreItem = new JMenuItem(sessionRestoreAction);
	Action settingsFlushAction = new PageOwner(this);
	JMenuItem settingsFlushItem = new JMenuItem(settingsFlushAction);
	Action sectionEditAction = new EdtPostAction5(this);
	JMenuItem sectionEditItem = new JMenuItem(sectionEditAction);
	Action entryOpenAction = new EdtPostAction6(this);
	JMenuItem entryOpenItem = new JMenuItem(entryOpenAction);
	Action renameAction = new EdtPostAction12(this);
	JMenuItem renameItem = new JMenuItem(renameAction);
	Action deleteAction = new EdtPostAction14(this);
	JMenuItem deleteItem = new JMenuItem(deleteAction);
	Action moveUpAction = new EdtPostAction37(this);
	JMenuItem moveUpItem = new JMenuItem(moveUpAction);
	Action moveDownAction = new EdtPostAction38(this);
	JMenuItem moveDownItem = new JMenuItem(moveDownAction);
	Action pasteAction = new EdtPostAction44(this);
	JMenuItem pasteItem = new JMenuItem(pasteAction);
	Action enableAction = new EdtPostAction45(this);
	JMenuItem enableItem = new JMenuItem(enableAction);
	Action propertiesAction = new EdtPostAction50(this);
	JMenuItem propertiesItem = new JMenuItem(propertiesAction);
	Action folderAction = new EdtPostAction51(this);
	JMenuItem folderItem = new JMenuItem(folderAction);
	Action menuRefreshAction = new RefreshModel(this);
	JMenuItem menuRefreshItem = new JMenuItem(menuRefreshAction);
	Action entriesUpdateAction = new UpdateModel(this);
	JMenuItem entriesUpdateItem = new JMenuItem(entriesUpdateAction);
	Action stateUpdateAction = new EdtPostAction33(this);
	JMenuItem stateUpdateItem = new JMenuItem(stateUpdateAction);
	Action clearAllAction = new DeferredClearAllAction(this);
	JMenuItem clearAllItem = new JMenuItem(clearAllAction);
	Action viewDisposeAction = new DeferredDisposeAction(this);
	JMenuItem viewDisposeItem = new JMenuItem(viewDisposeAction);
	Action spectrumAction = new SpectrumWindowAction(this);
	JMenuItem spectrumItem = new JMenuItem(spectrumAction);
	Action entryValuesAction = new EntryValuesAction(this);
	JMenuItem entryValuesItem = new JMenuItem(entryValuesAction);
	Action curveFitAction = new CurveFitAction(this);
	JMenuItem curveFitItem = new JMenuItem(curveFitAction);
	Action groupEditAction = new GroupEditAction(this);
	JMenuItem groupEditItem = new JMenuItem(groupEditAction);
	Action groupsEditAction = new GroupsEditAction2(this);
	JMenuItem groupsEditItem = new JMenuItem(groupsEditAction);
	Action entrySettingsAction = new EntrySettingsAction(this);
	JMenuItem entrySettingsItem = new JMenuItem(entrySettingsAction);
	Action columnsImportAction = new ColumnsImportAction(this);
	JMenuItem columnsImportItem = new JMenuItem(columnsImportAction);
	Action pageSelectAction = new PageSelectAction(this);
	JMenuItem pageSelectItem = new JMenuItem(pageSelectAction);
	Action fileDetailsAction = new FileDetailsAction(this);
	JMenuItem fileDetailsItem = new JMenuItem(fileDetailsAction);
	Action parametersEditAction = new ParametersEditAction(this);
	JMenuItem parametersEditItem = new JMenuItem(parametersEditAction);
	Action modelPickAction = new ModelPickAction(this);
	JMenuItem modelPickItem = new JMenuItem(modelPickAction);
	Action profileEditAction = new ProfileEditAction(this);
	JMenuItem profileEditItem = new JMenuItem(profileEditAction);
	Action entryRecordsAction = new EntryRecordsAction(this);
	JMenuItem entryRecordsItem = new JMenuItem(entryRecordsAction);
	Action seriesSettingsAction = new SeriesSettingsAction(this);
	JMenuItem seriesSettingsItem = new JMenuItem(seriesSettingsAction);
	Action entryCalculationAction = new EntryCalculationAction(this);
	JMenuItem entryCalculationItem = new JMenuItem(entryCalculationAction);
	Action unitValueAction = new UnitValueAction(this);
	JMenuItem unitValueItem = new JMenuItem(unitValueAction);
	Action batchFilterAction = new BatchFilterAction(this);
	JMenuItem batchFilterItem = new JMenuItem(batchFilterAction);
	Action blockDifferenceAction = new BlockDifferenceAction(this);
	JMenuItem blockDifferenceItem = new JMenuItem(blockDifferenceAction);
	Action resampleAction = new ResampleAction(this);
	JMenuItem resampleItem = new JMenuItem(resampleAction);
	Action reportWriteAction = new ReportWriteAction(this);
	JMenuItem reportWriteItem = new JMenuItem(reportWriteAction);

	/**
	 * One action serves every recent-file item; the items differ only in their text, which
	 * updateRecentFiles sets to the file path.
	 */
	Action recentAction = new MenuSelectionAction(this);

	/**
	 * Texts for menus, dialog titles and setting keys, read by index across the class from 0 up to
	 * 121.
	 */
	private static final String[] strings = new String[122];

	/**
	 * Styles the bar only and adds no menus; rebuild has to be called before the bar offers any
	 * command.
	 */
	public ActionHost(MainFrame3 owner) {
		frame = owner;

		setBorder(null);
		setBackground(Theme.menuBackground);

		// The flag is static, so it affects every popup created afterwards anywhere in the
		// program, not only these menus; heavyweight popups can be drawn over heavyweight
		// components that would otherwise cover a lightweight popup.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
	}

	public void rebuild() {
		// Removing everything first lets rebuild run again without doubling any item; recentMenu
		// is not emptied here because updateRecentFiles empties it itself.
		removeAll();
		fileMenu.removeAll();
		editMenu.removeAll();
		viewMenu.removeAll();
		plotMenu.removeAll();
		settingsMenu.removeAll();
		toolsMenu.removeAll();
		windowMenu.removeAll();
		helpMenu.removeAll();

		add(fileMenu);
		fileMenu.setBackground(Theme.menuBackground);
		// Items appear in the order of the add calls, so moving an item in a menu means moving its
		// pair of lines.
		sessionSaveItem.setText(strings[8]);
		fileMenu.add(sessionSaveItem);
		loaderItem.setText(strings[7]);
		fileMenu.add(loaderItem);
		modelReloadItem.setText(strings[9]);
		fileMenu.add(modelReloadItem);
		dataImportItem.setText(strings[10]);
		fileMenu.add(dataImportItem);
		columnsImportItem.setText(strings[100]);
		fileMenu.add(columnsImportItem);
		pageSelectItem.setText(strings[101]);
		fileMenu.add(pageSelectItem);
		fileDetailsItem.setText(strings[113]);
		fileMenu.add(fileDetailsItem);
		dataExportItem.setText(strings[11]);
		fileMenu.add(dataExportItem);
		reportExportItem.setText(strings[12]);
		fileMenu.add(reportExportItem);
		reportWriteItem.setText(strings[112]);
		fileMenu.add(reportWriteItem);
		fileMenu.addSeparator();
		fileMenu.add(recentMenu);
		sessionRestoreItem.setText(strings[78]);
		fileMenu.add(sessionRestoreItem);
		fileMenu.addSeparator();
		logFlushItem.setText(strings[15]);
		fileMenu.add(logFlushItem);
		settingsFlushItem.setText(strings[79]);
		fileMenu.add(settingsFlushItem);

		add(editMenu);
		editMenu.setBackground(Theme.menuBackground);
		dataCopyItem.setText(strings[16]);
		editMenu.add(dataCopyItem);
		dataSortItem.setText(strings[17]);
		editMenu.add(dataSortItem);
		dataFilterItem.setText(strings[18]);
		editMenu.add(dataFilterItem);
		dataMergeItem.setText(strings[19]);
		editMenu.add(dataMergeItem);
		editMenu.addSeparator();
		sectionEditItem.setText(strings[80]);
		editMenu.add(sectionEditItem);
		entryOpenItem.setText(strings[81]);
		editMenu.add(entryOpenItem);
		entryValuesItem.setText(strings[96]);
		editMenu.add(entryValuesItem);
		curveFitItem.setText(strings[97]);
		editMenu.add(curveFitItem);
		groupEditItem.setText(strings[98]);
		editMenu.add(groupEditItem);
		groupsEditItem.setText(strings[121]);
		editMenu.add(groupsEditItem);
		entrySettingsItem.setText(strings[99]);
		editMenu.add(entrySettingsItem);
		seriesSettingsItem.setText(strings[106]);
		editMenu.add(seriesSettingsItem);
		entryCalculationItem.setText(strings[107]);
		editMenu.add(entryCalculationItem);
		entryRecordsItem.setText(strings[105]);
		editMenu.add(entryRecordsItem);
		modelPickItem.setText(strings[103]);
		editMenu.add(modelPickItem);
		renameItem.setText(strings[82]);
		editMenu.add(renameItem);
		deleteItem.setText(strings[83]);
		editMenu.add(deleteItem);
		moveUpItem.setText(strings[84]);
		editMenu.add(moveUpItem);
		moveDownItem.setText(strings[85]);
		editMenu.add(moveDownItem);
		pasteItem.setText(strings[86]);
		editMenu.add(pasteItem);
		enableItem.setText(strings[87]);
		editMenu.add(enableItem);
		propertiesItem.setText(strings[88]);
		editMenu.add(propertiesItem);
		folderItem.setText(strings[89]);
		editMenu.add(folderItem);
		add(viewMenu);
		viewMenu.setBackground(Theme.menuBackground);
		viewStartItem.setText(strings[27]);
		viewMenu.add(viewStartItem);
		viewStopItem.setText(strings[28]);
		viewMenu.add(viewStopItem);
		viewPauseItem.setText(strings[29]);
		viewMenu.add(viewPauseItem);
		viewResumeItem.setText(strings[30]);
		viewMenu.add(viewResumeItem);
		viewRefreshItem.setText(strings[31]);
		viewMenu.add(viewRefreshItem);
		viewHideItem.setText(strings[32]);
		viewMenu.add(viewHideItem);
		panelUpdateItem.setText(strings[33]);
		viewMenu.add(panelUpdateItem);
		panelRefreshItem.setText(strings[34]);
		viewMenu.add(panelRefreshItem);
		panelResetItem.setText(strings[35]);
		viewMenu.add(panelResetItem);
		panelCloseItem.setText(strings[36]);
		viewMenu.add(panelCloseItem);
		dataRefreshItem.setText(strings[37]);
		viewMenu.add(dataRefreshItem);
		modelRefreshItem.setText(strings[38]);
		viewMenu.add(modelRefreshItem);
		modelUpdateItem.setText(strings[39]);
		viewMenu.add(modelUpdateItem);
		menuRefreshItem.setText(strings[90]);
		viewMenu.add(menuRefreshItem);
		entriesUpdateItem.setText(strings[91]);
		viewMenu.add(entriesUpdateItem);
		monitorItem.setText(strings[40]);
		viewMenu.add(monitorItem);
		viewMenu.addSeparator();
		treeItem.setText(strings[74]);
		viewMenu.add(treeItem);
		toolbarItem.setText(strings[75]);
		viewMenu.add(toolbarItem);
		statusBarItem.setText(strings[76]);
		viewMenu.add(statusBarItem);
		hostGroupItem.setText(strings[22]);
		viewMenu.add(hostGroupItem);
		modeClearItem.setText(strings[77]);
		viewMenu.add(modeClearItem);
		add(plotMenu);
		plotMenu.setBackground(Theme.menuBackground);
		plotRedrawItem.setText(strings[45]);
		plotMenu.add(plotRedrawItem);
		plotFirstItem.setText(strings[46]);
		plotMenu.add(plotFirstItem);
		plotSecondItem.setText(strings[47]);
		plotMenu.add(plotSecondItem);
		plotThirdItem.setText(strings[48]);
		plotMenu.add(plotThirdItem);
		plotFourthItem.setText(strings[49]);
		plotMenu.add(plotFourthItem);
		plotFifthItem.setText(strings[50]);
		plotMenu.add(plotFifthItem);
		plotSixthItem.setText(strings[51]);
		plotMenu.add(plotSixthItem);
		add(settingsMenu);
		settingsMenu.setBackground(Theme.menuBackground);
		configApplyItem.setText(strings[52]);
		settingsMenu.add(configApplyItem);
		configSaveItem.setText(strings[53]);
		settingsMenu.add(configSaveItem);
		configLoadItem.setText(strings[54]);
		settingsMenu.add(configLoadItem);
		themeApplyItem.setText(strings[55]);
		settingsMenu.add(themeApplyItem);
		themeExportItem.setText(strings[56]);
		settingsMenu.add(themeExportItem);
		themeLoadItem.setText(strings[57]);
		settingsMenu.add(themeLoadItem);
		themeResetItem.setText(strings[58]);
		settingsMenu.add(themeResetItem);
		themeSaveItem.setText(strings[59]);
		settingsMenu.add(themeSaveItem);
		fontEditItem.setText(strings[114]);
		settingsMenu.add(fontEditItem);
		savedModelsItem.setText(strings[119]);
		settingsMenu.add(savedModelsItem);
		settingsMenu.addSeparator();
		sessionItem.setText(strings[13]);
		settingsMenu.add(sessionItem);
		flusherItem.setText(strings[14]);
		settingsMenu.add(flusherItem);
		notifierItem.setText(strings[65]);
		settingsMenu.add(notifierItem);
		parametersEditItem.setText(strings[102]);
		settingsMenu.add(parametersEditItem);
		analyzerEditItem.setText(strings[117]);
		settingsMenu.add(analyzerEditItem);
		correctionsEditItem.setText(strings[118]);
		settingsMenu.add(correctionsEditItem);
		profileEditItem.setText(strings[104]);
		settingsMenu.add(profileEditItem);
		unitValueItem.setText(strings[108]);
		settingsMenu.add(unitValueItem);
		add(toolsMenu);
		toolsMenu.setBackground(Theme.menuBackground);
		statusClearItem.setText(strings[60]);
		toolsMenu.add(statusClearItem);
		statusUpdateItem.setText(strings[61]);
		toolsMenu.add(statusUpdateItem);
		statusResetItem.setText(strings[62]);
		toolsMenu.add(statusResetItem);
		reportRefreshItem.setText(strings[63]);
		toolsMenu.add(reportRefreshItem);
		stateUpdateItem.setText(strings[92]);
		toolsMenu.add(stateUpdateItem);
		clearAllItem.setText(strings[93]);
		toolsMenu.add(clearAllItem);
		viewDisposeItem.setText(strings[94]);
		toolsMenu.add(viewDisposeItem);
		batchFilterItem.setText(strings[109]);
		toolsMenu.add(batchFilterItem);
		blockDifferenceItem.setText(strings[110]);
		toolsMenu.add(blockDifferenceItem);
		resampleItem.setText(strings[111]);
		toolsMenu.add(resampleItem);
		add(windowMenu);
		windowMenu.setBackground(Theme.menuBackground);
		hostEditItem.setText(strings[20]);
		windowMenu.add(hostEditItem);
		hostFilterItem.setText(strings[21]);
		windowMenu.add(hostFilterItem);
		hostHideItem.setText(strings[23]);
		windowMenu.add(hostHideItem);
		indexerItem.setText(strings[24]);
		windowMenu.add(indexerItem);
		balancerItem.setText(strings[25]);
		windowMenu.add(balancerItem);
		syncerItem.setText(strings[26]);
		windowMenu.add(syncerItem);
		reporterItem.setText(strings[64]);
		windowMenu.add(reporterItem);
		trackerItem.setText(strings[44]);
		windowMenu.add(trackerItem);
		refresherItem.setText(strings[41]);
		windowMenu.add(refresherItem);
		rendererItem.setText(strings[42]);
		windowMenu.add(rendererItem);
		pollerItem.setText(strings[43]);
		windowMenu.add(pollerItem);
		spectrumItem.setText(strings[95]);
		windowMenu.add(spectrumItem);
		add(helpMenu);
		helpMenu.setBackground(Theme.menuBackground);
		dispatcherItem.setText(strings[66]);
		helpMenu.add(dispatcherItem);
		schedulerItem.setText(strings[67]);
		helpMenu.add(schedulerItem);
		updaterItem.setText(strings[68]);
		helpMenu.add(updaterItem);

		// The recent list is refilled on every rebuild, so it matches AppConfig.history as it
		// stands at the time of the call.
		updateRecentFiles();

		// The bar's children changed after it may already have been shown, so layout and painting
		// are requested again.
		revalidate();
		repaint();
	}

	public void updateRecentFiles() {
		// The list is rebuilt from scratch on each call, so paths that have left the history drop
		// out of the menu.
		recentMenu.removeAll();

		Vector files = AppConfig.history;
		// A missing or empty history leaves the submenu disabled; a null history also stops here,
		// before the loop.
		recentMenu.setEnabled((files != null) && (files.size() > 0));
		if (files == null) return;

		for (int i = 0; i < files.size(); i++) {
			String path = (String) files.get(i);
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(recentAction);
			item.setText(path);
			// Only the item whose path equals the current project path is ticked; with no project
			// open none is, because equals with a null argument gives false.
			item.setSelected(path.equals(AppConfig.projectPath));
			recentMenu.add(item);
		}
	}

	public void refresh() {
		updateRecentFiles();
		revalidate();
		repaint();
	}

	/**
	 * Returns whether anything was written: with no project path it hands over to saveAs, which
	 * can be cancelled; otherwise it writes to the known path without asking.
	 */
	public boolean save() {
		if (AppConfig.projectPath == null) return saveAs();

		frame.saveToFile(AppConfig.projectPath);
		frame.updateTitle();
		return true;
	}

	/**
	 * Returns false when the chooser is cancelled or an existing file is not to be overwritten,
	 * and in both cases the project path stays as it was.
	 */
	public boolean saveAs() {
		String file = chooseFile(true);
		if (file == null) return false;

		// Overwriting needs a yes from the dialog; any other answer ends the save with nothing
		// written.
		if (new File(file).exists()) {
			MessageDialog md = new MessageDialog(frame, strings[69], 400, 100);
			md.showMessageWithOptions(file, false);
			if (!md.answeredYes) return false;
		}

		// The path is set before the write and before updateTitle, so the window title and all
		// later saves use the new file.
		AppConfig.projectPath = file;
		frame.saveToFile(file);
		frame.addRecent(file);
		frame.updateTitle();
		return true;
	}

	/**
	 * Reads the current project again from its file through openFile; with no path set it does
	 * nothing.
	 */
	public void reload() {
		if (AppConfig.projectPath != null) openFile(AppConfig.projectPath);
	}

	public void update() {
		AppConfig.recorder.resetEntries();
		frame.updateStatus();
	}

	public void clear() {
		frame.statusBar.updateIcon(0);
		frame.statusBar.setStatus("", null);
		frame.statusBar.setLabel("");
		frame.statusBar.setErrorMessage("");
	}

	public void startView() {
		// The viewer is created the first time and reused afterwards; stopView disposes it and
		// clears the field, so the next start builds a new one.
		if (frame.viewer == null) frame.viewer = new ChartViewDialog(frame);
		frame.viewer.setVisible(true);
	}

	public void stopView() {
		if (frame.viewer == null) return;
		frame.viewer.dispose();
		frame.viewer = null;
	}

	public void pause() {
		// pause and resume only hide and show the viewer, which keeps its state, and they do
		// nothing when no viewer exists.
		if (frame.viewer != null) frame.viewer.setVisible(false);
	}

	public void resume() {
		if (frame.viewer != null) frame.viewer.setVisible(true);
	}

	public void hideView() {
		// hideView and close are aliases: the first keeps the viewer alive, the second disposes
		// it.
		pause();
	}

	public void close() {
		stopView();
	}

	public void updatePanel() {
		// Hands the current groups to the view and repaints it without marking the project
		// modified, unlike groupsChanged.
		frame.contentPanel.setGroups(AppConfig.listener.groups);
		frame.contentPanel.repaint();
	}

	public void refreshPanel() {
		frame.treePanel.reload2();
	}

	public void reset() {
		frame.addressBar.resetMode();
	}

	public void refreshData() {
		AppConfig.recorder.resetEntries();
		frame.contentPanel.repaint();
	}

	public void updateStatusBar() {
		frame.updateStatus();
	}

	public void resetStatus() {
		clear();
	}

	public void refreshReport() {
		frame.updateTitle();
		frame.updateStatus();
	}

	private String chooseFile(boolean forSave) {
		// The chooser opens in the last directory used, and a file picked in it becomes the new
		// last directory for the next chooser.
		JFileChooser chooser = new JFileChooser(AppConfig.lastDirectory);
		chooser.setDialogTitle(strings[forSave ? 70 : 71]);
		int result = forSave ? chooser.showSaveDialog(frame) : chooser.showOpenDialog(frame);
		// Returns null on cancel, close or error, so every caller must test for null before using
		// the path.
		if (result != JFileChooser.APPROVE_OPTION) return null;

		File file = chooser.getSelectedFile();
		AppConfig.lastDirectory = file.getParent();
		// The path is returned as the chooser built it; nothing here checks whether the file
		// exists, and saveAs does its own overwrite test.
		return file.getPath();
	}

	private Hashtable readFile(String filePath) {
		Hashtable ht = null;
		try {
			// Any exception from the reader is treated like a null result, so callers only ever
			// see one failure value.
			ht = TextDataFile.readTable(filePath);
		} catch (Exception ex) {
			ht = null;
		}

		// The error is reported here, with the path as the message text, so callers only have to
		// stop on null.
		if (ht == null) new MessageDialog(frame, strings[69], 300, 90).showMessage(filePath);
		return ht;
	}

	public void openFile(String filePath) {
		// The project path and the recent list change only after a successful read, so a failed
		// open leaves the current project as it was.
		Hashtable ht = readFile(filePath);
		if (ht == null) return;

		AppConfig.projectPath = filePath;
		// applySettings gets the table as read, and only then does addRecent record the path.
		frame.applySettings(ht);
		frame.addRecent(filePath);
	}

	private void open() {
		String file = chooseFile(false);
		if (file != null) openFile(file);
	}

	private void newFile() {
		// With the path cleared, the next save goes through saveAs and asks for a file.
		AppConfig.projectPath = null;
		frame.applySettings((Hashtable) null);
	}

	private void importFile() {
		String file = chooseFile(false);
		if (file == null) return;

		Hashtable ht = readFile(file);
		if (ht == null) return;

		// An imported file is not taken as the project: the path is cleared and the data marked
		// modified, so the next save asks for a new file instead of writing over the one that was
		// imported.
		AppConfig.projectPath = null;
		frame.applySettings(ht);
		AppConfig.modified = true;
	}

	private void exportFile() {
		String file = chooseFile(true);
		// The export goes to the chosen file with no overwrite prompt, unlike saveAs, and leaves
		// the project path and the recent list unchanged.
		if (file != null) frame.exportSettings(file);
	}

	private void reapply() {
		// Feeds the listener's current data back into applySettings after passing it through
		// SettingsUtil.copy, so the window is rebuilt from what it already holds.
		frame.applySettings((Hashtable) SettingsUtil.copy(AppConfig.listener.getData()));
	}

	private void applyConfig() {
		// Theme.load sets the theme from the settings table, and updateComponentTreeUI then
		// reinstalls the UI delegates of every component in the window so the existing components
		// take up the change.
		Theme.load(AppConfig.settings);
		SwingUtilities.updateComponentTreeUI(frame);
		frame.repaint();
	}

	private void loadConfig() {
		String file = chooseFile(false);
		if (file == null) return;

		Hashtable ht = readFile(file);
		if (ht == null) return;

		// The file's table replaces the whole settings table rather than being merged into it, and
		// the theme is then applied from it.
		AppConfig.settings = ht;
		applyConfig();
	}

	private void exportConfig() {
		String file = chooseFile(true);
		if (file == null) return;

		// persistConfig runs before the write, so whatever it puts into AppConfig.settings is part
		// of the exported file.
		frame.persistConfig();
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			TextDataFile.writeTable(writer, AppConfig.settings);
			// The writer is closed after writeTable so the buffered text reaches the file.
			writer.close();
		} catch (Exception ex) {
			// A failed write is only reported, with the target path as the message text.
			new MessageDialog(frame, strings[69], 300, 90).showMessage(file);
		}
	}

	private void copyData() {
		if (AppConfig.listener == null) return;

		Hashtable ht = (Hashtable) SettingsUtil.copy(AppConfig.listener.getData());
		// prepareForSave is applied to the table that SettingsUtil.copy returned, not to the
		// listener's own data.
		AppConfig.listener.prepareForSave(ht);

		StringWriter text = new StringWriter();
		BufferedWriter writer = new BufferedWriter(text);
		TextDataFile.writeTable(writer, ht);
		try {
			// Closing flushes the buffered writer into the StringWriter; reading the text before
			// this could give an empty or cut-off string.
			writer.close();
		} catch (Exception ex) {
		}

		// No clipboard owner is passed, so the host is never told when other content replaces this
		// text.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
	}

	// Sorts the entries of each group
	private void sortGroups() {
		// Each group is sorted by natural order, so its entries must be comparable with one
		// another; a group [c, a, b] becomes [a, b, c], and the order of the groups themselves is
		// kept.
		Vector groups = AppConfig.listener.groups;
		if (groups == null) return;

		for (int s = 0; s < groups.size(); s++) {
			Collections.sort((Vector) groups.get(s));
		}

		// groupsChanged marks the project modified even when no order actually changed.
		groupsChanged();
	}

	// Drops entries already held by an earlier group, and the groups left empty
	private void filterGroups() {
		Vector groups = AppConfig.listener.groups;
		if (groups == null) return;

		Vector seen = new Vector();
		for (int s = 0; s < groups.size(); s++) {
			Vector sel = (Vector) groups.get(s);
			// Walking backwards lets sel.remove(i) run without shifting the positions still to be
			// visited.
			for (int i = sel.size() - 1; i >= 0; i--) {
				// An entry is removed when an earlier group held it or it already appears earlier
				// in this group. Example: [[a, b, a], [b, c]] becomes [[a, b], [c]], because the
				// second a repeats within the first group and b was already seen there.
				if (seen.contains(sel.get(i)) || (sel.indexOf(sel.get(i)) < i)) sel.remove(i);
			}
			// Only what survived is recorded, and only after the whole group has been walked.
			seen.addAll(sel);
		}

		for (int s = groups.size() - 1; s >= 0; s--) {
			// A second backward pass removes the groups that filtering left empty, again so
			// removals do not shift unvisited positions; [[a], [a]] becomes [[a]].
			if (((Vector) groups.get(s)).size() == 0) groups.remove(s);
		}

		// No groups is kept as null rather than as an empty list, the same convention editGroup
		// and editGroups follow.
		if (groups.size() == 0) AppConfig.listener.groups = null;

		groupsChanged();
	}

	// Joins all groups into the first one
	private void mergeGroups() {
		Vector groups = AppConfig.listener.groups;
		// With fewer than two groups there is nothing to merge, and the project is then not marked
		// modified.
		if ((groups == null) || (groups.size() < 2)) return;

		Vector first = (Vector) groups.get(0);
		for (int s = 1; s < groups.size(); s++) {
			Vector sel = (Vector) groups.get(s);
			for (int i = 0; i < sel.size(); i++) {
				// Entries keep their order and only new ones are appended: [[a], [b, a], [c]]
				// becomes [[a, b, c]].
				if (!first.contains(sel.get(i))) first.add(sel.get(i));
			}
		}
		// Truncating to one keeps the merged first group and drops all the others in a single
		// call.
		groups.setSize(1);

		groupsChanged();
	}

	/**
	 * Common tail of the group commands: flags the project as modified and gives the view the
	 * current groups, which may be null, before repainting.
	 */
	private void groupsChanged() {
		AppConfig.modified = true;
		frame.contentPanel.setGroups(AppConfig.listener.groups);
		frame.contentPanel.repaint();
	}

	void refreshView() {
		frame.treePanel.reload2();
		frame.contentPanel.setGroups(AppConfig.listener.groups);
		frame.updateTitle();
		frame.updateStatus();
		frame.repaint();
	}

	private void redraw() {
		frame.contentPanel.repaint();
	}

	private void relayout() {
		// The split pane divider is put back at the frame's stored dividerLocation before the
		// frame is validated and repainted.
		frame.splitPane.setDividerLocation(frame.dividerLocation);
		frame.validate();
		frame.repaint();
	}

	private void toggleTree() {
		// The tree panel's visibility is flipped, and relayout then resets the divider and
		// validates, so the split pane adjusts to the change.
		frame.treePanel.setVisible(!frame.treePanel.isVisible());
		relayout();
	}

	private void toggleToolbar() {
		// The toolbar's state is kept in AppConfig.showToolbar and the bar follows it, whereas the
		// tree and status bar toggles read and flip the components' own visibility.
		AppConfig.showToolbar = !AppConfig.showToolbar;
		frame.toolBar.setVisible(AppConfig.showToolbar);
		frame.validate();
	}

	private void toggleStatusBar() {
		// validate lays the frame out again so the space the status bar frees or needs is shared
		// out among the other components.
		frame.statusBar.setVisible(!frame.statusBar.isVisible());
		frame.validate();
	}

	void openGraphDialog() {
		// Each of these opens a new dialog or window over the frame on every call; only the viewer
		// and channel 0's window are kept between calls.
		new GraphDialog(frame).setVisible(true);
	}

	void openChartDialog3() {
		// ChartDialog3 is refreshed from the dual flag in the device list's chart settings before
		// it is shown.
		ChartDialog3 dialog = new ChartDialog3(frame);
		dialog.refresh(AppConfig.deviceList.chartSettings3.dualEnabled, false);
		dialog.setVisible(true);
	}

	void openMainDialog() {
		MainDialog dialog = new MainDialog(frame);
		// The reload is queued before setVisible, so it runs on the event thread after the dialog
		// has started showing rather than during its construction.
		SwingUtilities.invokeLater(new MainDialogReloadTask(dialog));
		dialog.setVisible(true);
	}

	void openMainDialog3() {
		MainDialog3 dialog = new MainDialog3(frame);
		SwingUtilities.invokeLater(new MainDialog3ReloadTask(dialog));
		dialog.setVisible(true);
	}

	void openMainFrame() {
		new MainFrame(frame).setVisible(true);
	}

	void openMainDialog2() {
		MainDialog2 dialog = new MainDialog2(frame);
		// The same queued-reload order as openMainDialog.
		SwingUtilities.invokeLater(new MainDialog2ReloadTask(dialog));
		dialog.setVisible(true);
	}

	void openReportDialog2() {
		new ReportDialog2(frame).setVisible(true);
	}

	void openChartDialog2(boolean alternate) {
		ChartDialog2 dialog = new ChartDialog2(frame, alternate);
		// ChartDialog2 is refreshed before it is shown, unlike ChartDialog, which is shown as
		// constructed.
		dialog.refresh();
		dialog.setVisible(true);
	}

	void openChartDialog(boolean dualMode) {
		new ChartDialog(frame, dualMode).setVisible(true);
	}

	void clearMode() {
		frame.addressBar.clearMode();
	}

	void toggleTooltips() {
		AppConfig.showTooltips = !AppConfig.showTooltips;
		// ToolTipManager's shared instance serves the whole program, so this turns tooltips on or
		// off in every window, not just this one.
		ToolTipManager.sharedInstance().setEnabled(AppConfig.showTooltips);
	}

	void editPreferences() {
		PreferencesDialog dialog = new PreferencesDialog(frame);
		// The dialog is given the result of SettingsUtil.copy; only on acceptance does it write
		// into AppConfig.settings, after which persistConfig runs.
		dialog.loadSettings((Hashtable) SettingsUtil.copy(AppConfig.settings));
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		dialog.saveSettings(AppConfig.settings);
		frame.persistConfig();
	}

	void editAppearance() {
		// The dialog edits the table that SettingsUtil.copy returned; only when it is accepted
		// does that table replace AppConfig.settings, after which the theme is applied again and
		// the configuration stored.
		Hashtable settings = (Hashtable) SettingsUtil.copy(AppConfig.settings);
		AppearanceDialog dialog = new AppearanceDialog(frame, settings);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		AppConfig.settings = settings;
		applyConfig();
		frame.persistConfig();
	}

	/** Edits the typeface and size the project tree is shown in; accepted, the tree takes them. */
	void editFont() {
		Hashtable values = new Hashtable();
		// The current font name and size are put under the keys strings[115] and strings[116], the
		// same keys they are read back from below.
		SettingsUtil.putValue(values, strings[115], AppConfig.treeFontName);
		SettingsUtil.putValue(values, strings[116], AppConfig.defaultFontSize);
		PreferencesDialog2 dialog = new PreferencesDialog2(frame, strings[114]);
		dialog.populateRows(values);
		dialog.setVisible(true);
		if (!dialog.modified) return;

		dialog.collectValues(values);
		// A key missing from the collected values keeps the current setting, because the current
		// value is the default of each read.
		AppConfig.treeFontName = SettingsUtil.getString(values, strings[115], AppConfig.treeFontName);
		AppConfig.defaultFontSize = SettingsUtil.getInteger(values, strings[116], AppConfig.defaultFontSize);
		frame.treePanel.refreshTree();
	}

	/** Edits the model entries saved beside the defaults, on copies; accepted, the edited list replaces them in the models' file. */
	void editSavedModels() {
		Vector saved = AppConfig.recorder.getEntries(false, true);
		Vector items = new Vector();
		for (int i = 0; saved != null && i < saved.size(); i++) {
			ModelDescriptor entry = (ModelDescriptor) saved.get(i);
			// Each saved entry, as getEntries(false, true) returns it, is rebuilt as a new
			// ModelDescriptor of the same name and loaded from its own saved form.
			ModelDescriptor copy = new ModelDescriptor(entry.name);
			copy.load(entry.save());
			items.add(copy);
		}
		// The table dialog is 800 by 600 and uses the same text as its menu item for its title.
		TableDialog dialog = new TableDialog(frame, strings[119], 800, 600);
		// A missing strings[120] is passed as an empty string, and the third argument is always
		// empty.
		dialog.load((strings[120] == null) ? "" : strings[120], items, "");
		dialog.setVisible(true);
		if (!dialog.modified) return;

		AppConfig.recorder.replaceSavedEntries(dialog.getRows());
	}

	void editPorts() {
		// The combos are filled before the dialog shows, and the selections are saved only on
		// acceptance.
		OptionsDialog4 dialog = new OptionsDialog4(frame);
		dialog.populateCombos();
		dialog.setVisible(true);
		if (dialog.accepted) dialog.saveSelections();
	}

	void openHelp(String url) {
		// A null address is ignored instead of being passed to BrowserLauncher.
		if (url != null) BrowserLauncher.openBrowser(url);
	}

	void openWebPage() {
		if (AppConfig.appSite != null) BrowserLauncher.openBrowser(AppConfig.appSite);
	}

	void showAbout() {
		new AboutDialog(frame).setVisible(true);
	}

	/**
	 * Static bridges: each takes the host as an argument, so an action that holds only the host
	 * can reach the private work methods.
	 */
	static void save(ActionHost host) { host.save(); }

	static void load(ActionHost host) { host.open(); }

	static void reset(ActionHost host) { host.newFile(); }

	static void apply(ActionHost host) { host.reapply(); }

	/**
	 * Bridge names do not always match the work done: exportTheme writes the configuration through
	 * exportConfig, and reset starts a new project through newFile.
	 */
	static void exportTheme(ActionHost host) { host.exportConfig(); }

	static void importData(ActionHost host) { host.importFile(); }

	static void export(ActionHost host) { host.exportFile(); }

	/**
	 * Unlike export, this writes straight to a given path with no chooser.
	 */
	static void exportToFile(ActionHost host, String filePath) { host.frame.exportSettings(filePath); }

	static void copy(ActionHost host) { host.copyData(); }

	static void sort(ActionHost host) { host.sortGroups(); }

	static void filter(ActionHost host) { host.filterGroups(); }

	static void merge(ActionHost host) { host.mergeGroups(); }

	static void applyConfig(ActionHost host) { host.applyConfig(); }

	static void loadConfig(ActionHost host) { host.loadConfig(); }

	static void saveConfig(ActionHost host) { host.frame.persistConfig(); }

	static void refresh(ActionHost host) { host.refreshView(); }

	static void redraw(ActionHost host) { host.redraw(); }

	static void relayout(ActionHost host) { host.relayout(); }

	/**
	 * These view toggles flip a global display flag in AppConfig and repaint the view; they store
	 * nothing else and do not mark the project modified.
	 */
	static void rescale(ActionHost host) { AppConfig.autoScale = !AppConfig.autoScale; host.redraw(); }

	static void updateAxis(ActionHost host) { AppConfig.showValues = !AppConfig.showValues; host.redraw(); }

	static void updateGrid(ActionHost host) { AppConfig.showGrid = !AppConfig.showGrid; host.redraw(); }

	static void updateLabel(ActionHost host) { AppConfig.showLabels = !AppConfig.showLabels; host.redraw(); }

	static void updateLegend(ActionHost host) { AppConfig.showLegend = !AppConfig.showLegend; host.redraw(); }

	/**
	 * A recent-file item's path goes to openFile, so a path that can no longer be read gives the
	 * read-error message and leaves the open project unchanged.
	 */
	static void selectMenu(ActionHost host, String filePath) { host.openFile(filePath); }

	/**
	 * performA, performB and performC toggle the tree, the toolbar and the status bar, in that
	 * order.
	 */
	static void performA(ActionHost host) { host.toggleTree(); }

	static void performB(ActionHost host) { host.toggleToolbar(); }

	static void performC(ActionHost host) { host.toggleStatusBar(); }

	/**
	 * Sending WINDOW_CLOSING runs the frame's own close handling, the same path as the window's
	 * close button, instead of disposing the frame here.
	 */
	static void exit(ActionHost host) { host.frame.dispatchEvent(new WindowEvent(host.frame, WindowEvent.WINDOW_CLOSING)); }

	// The project tree's commands, on the item selected in the tree.

	void openSettings() {
		editPreferences();
	}

	void editSection() {
		rename();
	}

	/** Shows the selected entry in the view, in a group of its own when no group holds it. */
	void openEntry() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		if (entry == null) return;
		// An entry that no group holds gets a new group through moveDown, which also marks the
		// project modified; an entry already shown only refreshes the view.
		if (!frame.containsEntry(entry)) moveDown();
		else updatePanel();
	}

	void previewGroup(String code, boolean keep) {
		updatePanel();
	}

	void exportData() {
		exportFile();
	}

	void importData() {
		importFile();
	}

	/** Renames the selected section with the name the user enters. */
	void rename() {
		ProjectTreePanel tree = frame.treePanel;
		// Both a valid index and a node are required: the rename uses the index, while the dialog
		// shows the node's title.
		if (tree.selectedIndex < 0 || tree.selectedNode == null) return;
		// The dialog is titled with the current name, which is also its starting input.
		MessageDialog md = new MessageDialog(frame, tree.selectedNode.title, 400, 120);
		md.showInputDialog(tree.selectedNode.title, tree.selectedNode.title);
		// Cancel, no text or only blanks leave the name unchanged; otherwise the name is stored
		// trimmed.
		if (!md.confirmed || md.getInputText() == null || md.getInputText().trim().equals("")) return;
		ProjectTreePanel.renameSection(tree, tree.selectedIndex, md.getInputText().trim());
		AppConfig.modified = true;
	}

	void copy() {
		copyData();
	}

	/** Reads the document copied to the clipboard, as the copy command writes it, into the window. */
	void paste() {
		try {
			// Any failure, such as a clipboard without text or a write error, ends the paste
			// silently through the catch below.
			String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
			// TextDataFile.readTable reads from a path, so the clipboard text is first written to
			// a temporary file, which is deleted after the read.
			File temp = File.createTempFile("paste", null);
			BufferedWriter writer = new BufferedWriter(new FileWriter(temp));
			writer.write(text);
			writer.close();
			// The table is read the same way openFile reads one, but a null read just returns,
			// without the error message that readFile shows.
			Hashtable ht = TextDataFile.readTable(temp.getPath());
			temp.delete();
			if (ht == null) return;
			frame.applySettings(ht);
			// Pasted content becomes the window's data but keeps the current project path, and it
			// is marked modified.
			AppConfig.modified = true;
		} catch (Exception ex) {
		}
	}

	/** Removes the selected section. */
	void delete() {
		Vector sections = AppConfig.deviceList.sections;
		int index = frame.treePanel.selectedIndex;
		// A selection outside the list of sections, or no list at all, leaves everything
		// unchanged.
		if (sections == null || index < 0 || index >= sections.size()) return;
		sections.remove(index);
		AppConfig.modified = true;
		frame.treePanel.reload2();
	}

	/** Takes the selected entry out of the groups that hold it, or adds it to the first group. */
	void moveUp() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		if (entry == null) return;
		if (frame.containsEntry(entry)) {
			frame.removeEntry(entry);
		} else {
			if (AppConfig.listener.groups == null || AppConfig.listener.groups.size() == 0) {
				// With no groups at all, the entry gets a group of its own through moveDown, which
				// already calls groupsChanged; hence the early return.
				moveDown();
				return;
			}
			((Vector) AppConfig.listener.groups.get(0)).add(entry);
		}
		groupsChanged();
	}

	/** Puts the selected entry in a new group of its own. */
	void moveDown() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		if (entry == null) return;
		// The group list is created when it is missing. The entry is added as a new group even if
		// another group already holds it; filterGroups can remove such repeats later.
		if (AppConfig.listener.groups == null) AppConfig.listener.groups = new Vector();
		Vector group = new Vector();
		group.add(entry);
		AppConfig.listener.groups.add(group);
		groupsChanged();
	}

	void toggleEnabled(boolean refresh) {
		TreeItemNode node = frame.treePanel.selectedNode;
		if (node == null) return;
		// Only the node's flag is flipped; the tree is redrawn just when refresh is true, as
		// performAction45 passes.
		node.enabled = !node.enabled;
		if (refresh) frame.treePanel.refreshTree();
	}

	/** A page or form read from no file: chooses the file it is read from. */
	void showProperties() {
		if (frame.treePanel.selectedNode == null) return;
		// The selected node becomes the tree's context node before the import is started on the
		// tree.
		frame.treePanel.contextNode = frame.treePanel.selectedNode;
		ProjectTreePanel.invokeImportFile(frame.treePanel);
	}

	/** Opens the folder of the selected page's file. */
	void openFolder() {
		TreeItemNode node = frame.treePanel.selectedNode;
		PageEntry page = (node == null) ? null : frame.treePanel.findPage(node.title);
		// Pages without a file, and selections that are not pages, are ignored.
		if (page == null || !page.hasFile()) return;
		// The parent folder is opened through BrowserLauncher as a file URI.
		BrowserLauncher.openBrowser(new File(page.source).getParentFile().toURI().toString());
	}

	// The work of the menu's deferred items, by the names their tasks call.

	public void restore() {
		// restore reads the project again from disk, flush stores the configuration, and the other
		// methods here are aliases for status and view methods above.
		reload();
	}

	public void flush() {
		frame.persistConfig();
	}

	public void updateState() {
		updateStatusBar();
	}

	public void clearAll() {
		clear();
	}

	public void disposeView() {
		stopView();
	}

	/**
	 * Each of these forwards to one tree command; toggleEnabled is asked to redraw the tree.
	 */
	void performAction5() { editSection(); }
	void performAction6() { openEntry(); }
	void performAction12() { rename(); }
	void performAction14() { delete(); }
	void performAction37() { moveUp(); }
	void performAction38() { moveDown(); }
	void performAction44() { paste(); }
	void performAction45() { toggleEnabled(true); }
	void performAction50() { showProperties(); }
	void performAction51() { openFolder(); }

	/** Opens a recording chosen from the disk in the spectrum window. */
	void openSpectrum() {
		String file = chooseFile(false);
		if (file == null) return;

		SpectrumFile session = new SpectrumFile();
		// The recording object is given an empty table before the file is read into it; its name
		// is then taken from the path through unpackString, and refresh runs last.
		session.load(new Hashtable(), false);
		session.loadFile(file);
		session.name = session.unpackString(file);
		session.refresh();

		// Each call opens a new spectrum window over the frame, and openDocument is given the same
		// recording the window was built with.
		MainFrame2 window = new MainFrame2(frame, session);
		window.openDocument(session);
		window.setVisible(true);
	}

	/** Edits the value lists of the selected entry's data table. */
	void editEntryValues() {
		Hashtable data = AppConfig.deviceList.getData(ProjectTreePanel.selectedEntry(frame.treePanel));
		// When the device list has no data for the selection, the command ends before any dialog
		// opens.
		if (data == null) return;

		ConfigDialog dialog = new ConfigDialog(frame);
		dialog.loadData(data);
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		// putAll merges the dialog's table into the entry's data in place: keys it returns are
		// overwritten, and keys it leaves out stay as they were.
		data.putAll(dialog.getData());
		groupsChanged();
	}

	/** Fits the selected entry over the view's range against another entry; the fit is kept as a formula of that entry. */
	void fitEntry() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		if (AppConfig.deviceList.getData(entry) == null) return;

		// The selected entry is passed as both entries, and the range is the device list's start
		// and end values converted into the view's unit.
		CurveFitDialog dialog = new CurveFitDialog(frame, entry, entry);
		dialog.populate(SettingsUtil.keys(AppConfig.deviceList.table),
				AppConfig.deviceList.toUnit(AppConfig.deviceList.startValue, frame.contentPanel.unit),
				AppConfig.deviceList.toUnit(AppConfig.deviceList.endValue, frame.contentPanel.unit));
		dialog.setVisible(true);
		if (!dialog.modified) return;

		ScriptFormula formula = new ScriptFormula();
		formula.load(dialog.collectResults());
		// The fit is kept by registering a new ScriptFormula, loaded from the dialog's results,
		// with the listener.
		AppConfig.listener.registerFormula(formula);
		AppConfig.modified = true;
	}

	/** Chooses the entries of the group that holds the selected entry, or of a new group when none holds it. */
	void editGroup() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		Vector groups = AppConfig.listener.groups;
		Vector group = null;
		// The loop does not stop at a match, so when several groups hold the entry, the last of
		// them is the one edited.
		for (int s = 0; groups != null && s < groups.size(); s++) {
			if (((Vector) groups.get(s)).contains(entry)) group = (Vector) groups.get(s);
		}

		// The dialog offers every key of the device list's table and starts from the group found,
		// or from null for a new group.
		MappingDialog dialog = new MappingDialog(frame, strings[98], SettingsUtil.keys(AppConfig.deviceList.table));
		dialog.fillRows(group);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		Vector chosen = dialog.collectValues();
		// Accepted with entries, the group is replaced in place; accepted with none, the group is
		// removed; with no group found, a non-null choice becomes a new group.
		if (group != null && chosen != null) groups.set(groups.indexOf(group), chosen);
		else if (group != null) groups.remove(group);
		else if (chosen != null) {
			if (groups == null) AppConfig.listener.groups = new Vector();
			AppConfig.listener.groups.add(chosen);
		}
		// A list emptied by the removal goes back to null, as in filterGroups.
		if (AppConfig.listener.groups != null && AppConfig.listener.groups.size() == 0) AppConfig.listener.groups = null;

		groupsChanged();
	}

	/** Edits the groups the view shows, all at once, in the grouped list dialog. */
	void editGroups() {
		GroupedListDialog dialog = new GroupedListDialog(frame);
		// The dialog starts from the current groups, which may be null.
		dialog.setItems(AppConfig.listener.groups);
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		AppConfig.listener.groups = dialog.getItems();
		// The dialog's list replaces the groups wholesale, and an empty list is stored as null.
		if (AppConfig.listener.groups.size() == 0) AppConfig.listener.groups = null;
		groupsChanged();
	}

	/** Edits the settings the document keeps for each of its data entries. */
	void editEntrySettings() {
		ConfigListDialog dialog = new ConfigListDialog(frame);
		// The dialog lists every data entry key of the device list.
		dialog.loadItems(SettingsUtil.keys(AppConfig.deviceList.table));
		dialog.setVisible(true);
		// Only a dialog that reports changes leads to groupsChanged; otherwise nothing is marked
		// modified.
		if (dialog.modified) groupsChanged();
	}

	/** Reads the columns of a delimited text file, as they are assigned to fields, into a data entry named after the file. */
	void importColumns() {
		String file = chooseFile(false);
		if (file == null) return;

		FileImportDialog dialog = new FileImportDialog(frame, file);
		// The dialog assigns the file's columns; it must end enabled and with properties for
		// anything to be stored.
		dialog.setVisible(true);
		if (!dialog.enabled || dialog.properties == null) return;

		// The table is created on the first import. Entries are keyed by the file's base name, so
		// importing another file with the same base name replaces the earlier entry.
		if (AppConfig.deviceList.table == null) AppConfig.deviceList.table = new Hashtable();
		AppConfig.deviceList.table.put(FileUtils.getBaseName(file), dialog.properties);
		groupsChanged();
	}

	static void openSpectrum(ActionHost host) { host.openSpectrum(); }

	static void editEntrySettings(ActionHost host) { host.editEntrySettings(); }

	static void importColumns(ActionHost host) { host.importColumns(); }

	static void editEntryValues(ActionHost host) { host.editEntryValues(); }

	static void fitEntry(ActionHost host) { host.fitEntry(); }

	static void editGroup(ActionHost host) { host.editGroup(); }

	static void editGroups(ActionHost host) { host.editGroups(); }

	/** Shows in the view the series chosen from data files picked on the disk, one group for each file. */
	void selectPages() {
		JFileChooser chooser = new JFileChooser(AppConfig.lastDirectory);
		chooser.setMultiSelectionEnabled(true);
		// Several files may be chosen at once; unlike chooseFile, this chooser sets no title and
		// does not update the last directory.
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) return;

		File[] files = chooser.getSelectedFiles();
		Vector items = new Vector();
		for (int i = 0; i < files.length; i++) {
			ChartDataFile file = new ChartDataFile();
			file.load(files[i].getPath());
			// Files that fail to load are dropped without a message, and if none loads, no dialog
			// opens.
			if (file.loaded) items.add(file);
		}
		if (items.size() == 0) return;

		// The first loaded file's name is passed to the dialog along with all the loaded files.
		PageSelectDialog dialog = new PageSelectDialog(frame, items, ((ChartDataFile) items.get(0)).fileName);
		dialog.refresh();
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		Hashtable selections = dialog.collectSelections();
		// Selections are appended as new groups in sorted key order, after any groups already
		// present.
		Vector keys = SettingsUtil.sort(SettingsUtil.keys(selections));
		if (AppConfig.listener.groups == null) AppConfig.listener.groups = new Vector();
		for (int i = 0; keys != null && i < keys.size(); i++) AppConfig.listener.groups.add(selections.get(keys.get(i)));
		groupsChanged();
	}

	/** Shows the summary, series, entries and columns of a data file chosen from the disk in the channel's detail window. */
	void showFileDetails() {
		String path = chooseFile(false);
		if (path == null) return;

		ChartDataFile file = new ChartDataFile();
		file.load(path);
		if (!file.loaded) return;

		// Channel 0's detail window is created on first use and reused afterwards, each time
		// taking the newly read file.
		if (AppConfig.channels[0] == null) AppConfig.channels[0] = new HostDialog();
		AppConfig.channels[0].setConfig(file);
		// setConfig runs before setVisible, so the window shows the new file when it appears.
		AppConfig.channels[0].setVisible(true);
	}

	/** Edits the document's parameters in the units the document is shown in. */
	void editParameters() {
		// The dialog edits the table that SettingsUtil.copy returned; on acceptance that table
		// replaces the device list's properties.
		Hashtable settings = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.properties);
		ParameterDialog5 dialog = new ParameterDialog5(frame);
		dialog.loadFields(settings);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		dialog.saveFields(settings);
		AppConfig.deviceList.properties = settings;
		AppConfig.modified = true;
		redraw();
	}

	/** Edits the analyzer's settings, which the project's table holds; accepted, they go back into it and the analyzer takes them. */
	void editAnalyzer() {
		// Accepted values go straight into the table that getData returned, and the analyzer then
		// reloads its settings from that same table.
		Hashtable data = AppConfig.listener.getData();
		SettingsDialog19 dialog = new SettingsDialog19(frame);
		dialog.loadValues(data);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		data.putAll(dialog.collectValues());
		AppConfig.deviceList.analyzer.loadSettings(data);
		AppConfig.modified = true;
	}

	/** Edits the corrections the document's measurement is worked out with, over its uncorrected samples; accepted, they go into the project's table and the measurement is worked out again. */
	void editCorrections() {
		Hashtable data = AppConfig.listener.getData();
		SignalSettings signal = AppConfig.deviceList.measurement;
		// The samples are null when there is no measurement or when it has no analysis yet; the
		// dialog is given them either way.
		double[] samples = (signal == null || signal.analysis == null) ? null : signal.analysis.gridA;
		SettingsDialog14 dialog = new SettingsDialog14(frame);
		dialog.loadSettings(data, samples);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		data.putAll(dialog.collectSettings());
		// After the merge, the listener loads the signal again from the whole table, and then the
		// view is redrawn.
		AppConfig.listener.loadSignal(data);
		AppConfig.modified = true;
		redraw();
	}

	/** Adds a model, chosen from those the first group does not hold yet, to that group. */
	void pickModel() {
		Vector groups = AppConfig.listener.groups;
		// Only the first group is offered and extended; with no groups, the dialog gets null.
		Vector group = (groups == null || groups.size() == 0) ? null : (Vector) groups.get(0);

		PickerDialog dialog = new PickerDialog(frame);
		dialog.fillChoices(group);
		dialog.setVisible(true);
		String choice = dialog.confirmed ? dialog.getSelectedChoice() : null;
		// Cancel, no choice or an empty choice ends the command without creating any group.
		if (choice == null || choice.equals("")) return;

		// A first group is created only once a choice is made, together with the group list if
		// that is missing too.
		if (group == null) {
			group = new Vector();
			if (groups == null) AppConfig.listener.groups = new Vector();
			AppConfig.listener.groups.add(group);
		}
		group.add(choice);
		groupsChanged();
	}

	/** Edits the custom values of the document's profile. */
	void editProfile() {
		// A missing profile starts as an empty table; on acceptance the dialog's values are merged
		// over it, and that table becomes the listener's settings.
		Hashtable settings = (AppConfig.listener.settings == null) ? new Hashtable() : (Hashtable) SettingsUtil.copy(AppConfig.listener.settings);
		ProfileDialog dialog = new ProfileDialog(frame);
		dialog.populateRows(settings);
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		settings.putAll(dialog.collectValues());
		AppConfig.listener.settings = settings;
		AppConfig.modified = true;
		redraw();
	}

	/** Edits the list of records (the filter chain) kept under the selected entry's name. */
	void editEntryRecords() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		if (entry == null) return;

		Vector records = AppConfig.listener.getEntries(entry);
		// The dialog gets the result of SettingsUtil.copy on the stored records, or an empty list
		// when there are none.
		records = (records == null) ? new Vector() : (Vector) SettingsUtil.copy(records);
		// The dialog also receives the global settings and the entry's name.
		SelectionDialog2 dialog = new SelectionDialog2(frame, strings[105], AppConfig.settings, entry);
		dialog.setItems(records);
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		if (AppConfig.settingsTable == null) AppConfig.settingsTable = new Hashtable();
		// The result is read from the history of the dialog's profile panel: a null history
		// removes the entry's key from AppConfig.settingsTable, and otherwise the history is
		// stored under the entry's name.
		if (dialog.tree.profilePanel.history == null) AppConfig.settingsTable.remove(entry);
		else AppConfig.settingsTable.put(entry, dialog.tree.profilePanel.history);
		AppConfig.modified = true;
	}

	/** Edits the value table and scores of the selected entry's series. */
	void editSeriesSettings() {
		Hashtable data = AppConfig.deviceList.getData(ProjectTreePanel.selectedEntry(frame.treePanel));
		if (data == null) return;

		SeriesSettingsDialog dialog = new SeriesSettingsDialog(frame);
		// The dialog works on the result of SettingsUtil.copy, and only accepted settings are
		// merged back.
		dialog.loadSettings((Hashtable) SettingsUtil.copy(data));
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		Hashtable settings = dialog.collectSettings();
		// A null result from the dialog leaves the data as it was, but the view is still refreshed
		// and the project marked modified.
		if (settings != null) data.putAll(settings);
		groupsChanged();
	}

	/** Edits how the selected entry is calculated, among the calculations its model offers. */
	void editEntryCalculation() {
		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		Hashtable data = AppConfig.deviceList.getData(entry);
		if (data == null) return;

		// The dialog is given the name recorder.lookupName finds for the device that resolveDevice
		// maps the entry to.
		SettingsDialog26 dialog = new SettingsDialog26(frame, AppConfig.recorder.lookupName(AppConfig.deviceList.resolveDevice(entry)));
		dialog.loadSettings((Hashtable) SettingsUtil.copy(data));
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		data.putAll(dialog.collectSettings());
		groupsChanged();
	}

	/** Edits the document's value and its limits in the unit of the view. */
	void editUnitValue() {
		UnitValueDialog dialog = new UnitValueDialog(frame, frame.contentPanel.unit);
		// The dialog is given the view's unit when it is built, and it reads the current
		// properties.
		dialog.setValues(AppConfig.deviceList.properties);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		// The dialog's values are merged into the device list's properties in place, so keys it
		// does not return keep their values.
		AppConfig.deviceList.properties.putAll(dialog.getValues());
		AppConfig.modified = true;
		redraw();
	}

	/** A data file chosen from the disk, read for the batch jobs; null when none is chosen or it cannot be read. */
	private SiteRecord chooseRecord() {
		String file = chooseFile(false);
		if (file == null) return null;

		SiteRecord record = new SiteRecord();
		record.parseData(file);
		// A file counts as readable only when hasParser reports a parser after parseData.
		if (record.hasParser()) return record;

		// Unreadable files are reported with their path and yield null, so the batch commands stop
		// without any further message.
		new MessageDialog(frame, strings[69], 300, 90).showMessage(file);
		return null;
	}

	/** Runs a data file, batch by batch, through the filter chain kept under the selected entry's name, into a file beside it. */
	void filterFile() {
		SiteRecord source = chooseRecord();
		if (source == null) return;

		String entry = ProjectTreePanel.selectedEntry(frame.treePanel);
		FilterChain chain = new FilterChain();
		chain.load(entry, AppConfig.listener.getEntries(entry));
		// BatchLoader.run is called directly, on the thread that is handling the menu event.
		new BatchLoader(frame, source, chain, source.getLabels()).run();
	}

	/** Writes the row differences of two data files, block by block, to a file chosen on the disk. */
	void differenceFiles() {
		SiteRecord first = chooseRecord();
		// Each of the three choices can be cancelled, and cancelling any of them ends the command
		// before any work starts.
		if (first == null) return;
		SiteRecord second = chooseRecord();
		if (second == null) return;
		String target = chooseFile(true);
		if (target == null) return;

		// Column labels come from the first file only.
		new BlockRunner(frame, first, second, first.getLabels(), target).run();
	}

	/** Resamples a data file to the sampling interval the user enters, into a file beside it. */
	void resampleFile() {
		SiteRecord source = chooseRecord();
		if (source == null) return;

		// The dialog's title and its prompt are both strings[111], the resample menu item's text.
		MessageDialog md = new MessageDialog(frame, strings[111], 400, 120);
		// The proposed interval is twice source.getRate(), so a rate of 0.01 proposes 0.02,
		// formatted by SettingsUtil.format.
		md.showInputDialog(strings[111], SettingsUtil.format(2.0 * source.getRate(), 4));
		if (!md.confirmed || md.getInputText() == null) return;

		double interval = SettingsUtil.parseNumber(md.getInputText());
		// The negated test turns away zero, negative values and NaN, which a plain interval <= 0
		// test would let through.
		if (!(interval > 0.0)) return;
		new ChunkProcessor(frame, source, source.getRate(), interval).run();
	}

	/** Writes the report of the document to a file chosen on the disk and shows it. */
	void writeReport() {
		// The report goes through the save chooser but gets no overwrite prompt.
		String file = chooseFile(true);
		if (file == null) return;

		Report report = new Report(AppConfig.productName);
		report.writeReport(file);
		report.send();
	}

	static void selectPages(ActionHost host) { host.selectPages(); }

	static void showFileDetails(ActionHost host) { host.showFileDetails(); }

	static void editParameters(ActionHost host) { host.editParameters(); }

	static void editAnalyzer(ActionHost host) { host.editAnalyzer(); }

	static void editCorrections(ActionHost host) { host.editCorrections(); }

	static void pickModel(ActionHost host) { host.pickModel(); }

	static void editProfile(ActionHost host) { host.editProfile(); }

	static void editEntryRecords(ActionHost host) { host.editEntryRecords(); }

	static void editSeriesSettings(ActionHost host) { host.editSeriesSettings(); }

	static void editEntryCalculation(ActionHost host) { host.editEntryCalculation(); }

	static void editUnitValue(ActionHost host) { host.editUnitValue(); }

	static void filterFile(ActionHost host) { host.filterFile(); }

	static void differenceFiles(ActionHost host) { host.differenceFiles(); }

	static void resampleFile(ActionHost host) { host.resampleFile(); }

	static void writeReport(ActionHost host) { host.writeReport(); }

	static void editFont(ActionHost host) { host.editFont(); }

	static void editSavedModels(ActionHost host) { host.editSavedModels(); }
}
