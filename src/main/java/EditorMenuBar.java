/*
 * Builds the chart editor's File, View, Tools and Help menus and carries out what their items ask
 * for. Each item is backed by its own Action object, made with this bar; those actions come back
 * through the package-level static methods near the end, which forward to private members here or
 * straight to the ChartDialog. State is shared through AppConfig: the project path used by save
 * and saveAs, the modified flag, and the analysis settings whose show flags the View check boxes
 * mirror. window and document are set once in the constructor, and every handler works through
 * them.
 */
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/** The menu bar of the chart editor window (ChartDialog): its actions call back through the static bridges. */
public class EditorMenuBar extends JMenuBar {
    /**
     * The dialog this bar belongs to. Almost every handler ends in one of its methods.
     */
    ChartDialog window;
    /**
     * The dialog's model, taken once in the constructor. Saving, the recent list and the title all
     * go through it.
     */
    MainFrame3 document;
    /**
     * True while the window covers its whole screen. toggleFullscreen flips it and keeps the check
     * box in step.
     */
    boolean fullscreen = false;

    /**
     * Menu titles come from the static strings array, which exists as soon as the class loads,
     * before any instance initializer reads it. The indices do not follow menu order, so keep each
     * index with its menu or item when moving things.
     */
    JMenu fileMenu = new JMenu(strings[0]);
    JMenu viewMenu = new JMenu(strings[1]);
    JMenu toolsMenu = new JMenu(strings[2]);
    JMenu helpMenu = new JMenu(strings[15]);

    /**
     * These initializers run before the constructor body, so window and document are still null
     * while each action is made; an action gets only this bar and reaches the window later.
     * buildMenus then sets each item's text, replacing what the item took from its action.
     */
    Action chartAction = new ShowChartAction(this);
    JMenuItem chartItem = new JMenuItem(chartAction);
    Action dialogAction = new ShowDialogAction(this);
    JMenuItem dialogItem = new JMenuItem(dialogAction);
    Action exportAction = new ShowExportAction(this);
    JMenuItem exportItem = new JMenuItem(exportAction);
    Action filterAction = new ShowFilterAction(this);
    JMenuItem filterItem = new JMenuItem(filterAction);
    Action formAction = new ShowFormAction(this);
    JMenuItem formItem = new JMenuItem(formAction);
    Action groupsAction = new GroupsEditAction(this);
    JMenuItem groupsItem = new JMenuItem(groupsAction);
    Action listAction = new ShowListAction(this);
    /**
     * Clicking toggles this check box, but updateMenuState overwrites its state with showRowsA,
     * and tableItem likewise with showRowsB.
     */
    JCheckBoxMenuItem listItem = new JCheckBoxMenuItem(listAction);
    Action logAction = new ShowLogAction(this);
    JMenuItem logItem = new JMenuItem(logAction);
    Action reportAction = new ShowReportAction(this);
    JMenuItem reportItem = new JMenuItem(reportAction);
    Action searchAction = new ShowSearchAction(this);
    JMenuItem searchItem = new JMenuItem(searchAction);
    Action tableAction = new ShowTableAction(this);
    JCheckBoxMenuItem tableItem = new JCheckBoxMenuItem(tableAction);
    Action treeAction = new ShowTreeAction(this);
    JMenuItem treeItem = new JMenuItem(treeAction);
    Action rowsAAction = new RowsEditActionA(this);
    JMenuItem rowsAItem = new JMenuItem(rowsAAction);
    Action rowsBAction = new RowsEditActionB(this);
    JMenuItem rowsBItem = new JMenuItem(rowsBAction);
    Action optionsAction = new ShowOptionsAction2(this);
    JMenuItem optionsItem = new JMenuItem(optionsAction);
    Action historyAction = new ShowHistoryAction2(this);
    JMenuItem historyItem = new JMenuItem(historyAction);
    Action infoAction = new ShowInfoAction(this);
    JMenuItem infoItem = new JMenuItem(infoAction);
    Action previewAction = new ShowPreviewAction2(this);
    JMenuItem previewItem = new JMenuItem(previewAction);
    Action summaryAction = new ShowSummaryAction(this);
    JMenuItem summaryItem = new JMenuItem(summaryAction);
    Action detailsAction = new ShowDetailsAction(this);
    JMenuItem detailsItem = new JMenuItem(detailsAction);
    Action statsAction = new ShowStatsAction2(this);
    JMenuItem statsItem = new JMenuItem(statsAction);
    Action helpAction = new OpenRecentAction(this);
    JMenuItem helpItem = new JMenuItem(helpAction);
    Action aboutAction = new ShowAboutAction2(this);
    JMenuItem aboutItem = new JMenuItem(aboutAction);
    Action saveAction = new EditorOwnerG(this);
    JMenuItem saveItem = new JMenuItem(saveAction);
    Action saveAsAction = new EditorOwnerH(this);
    JMenuItem saveAsItem = new JMenuItem(saveAsAction);
    Action fullscreenAction = new EditorOwnerB(this);
    /**
     * Its selected state is set from the fullscreen field at the end of each toggle.
     */
    JCheckBoxMenuItem fullscreenItem = new JCheckBoxMenuItem(fullscreenAction);
    Action menuStateAction = new EditorOwnerE(this);
    JMenuItem menuStateItem = new JMenuItem(menuStateAction);
    Action sizesAction = new EditorOwnerF(this);
    JMenuItem sizesItem = new JMenuItem(sizesAction);
    Action webAction = new EditorOwnerA(this);
    JMenuItem webItem = new JMenuItem(webAction);
    Action refreshAction = new EdtPostAction21(this);
    JMenuItem refreshItem = new JMenuItem(refreshAction);
    Action redrawAction = new EdtPostAction28(this);
    JMenuItem redrawItem = new JMenuItem(redrawAction);
    Action syncAction = new EdtPostAction26(this);
    JMenuItem syncItem = new JMenuItem(syncAction);
    Action resetAction = new EdtPostAction27(this);
    JMenuItem resetItem = new JMenuItem(resetAction);
    Action closeAction = new EdtPostAction30(this);
    JMenuItem closeItem = new JMenuItem(closeAction);
    Action flushAction = new EdtPostAction25(this);
    JMenuItem flushItem = new JMenuItem(flushAction);
    Action pageFlushAction = new EditorOwnerC(this);
    JMenuItem pageFlushItem = new JMenuItem(pageFlushAction);
    Action finishAction = new FinishAction(this);
    JMenuItem finishItem = new JMenuItem(finishAction);
    Action layoutAction = new EdtPostAction22(this);
    JMenuItem layoutItem = new JMenuItem(layoutAction);
    Action validateAction = new EdtPostAction23(this);
    JMenuItem validateItem = new JMenuItem(validateAction);
    Action reloadAction = new EdtPostAction24(this);
    JMenuItem reloadItem = new JMenuItem(reloadAction);
    Action activateAction = new EdtPostAction34(this);
    JMenuItem activateItem = new JMenuItem(activateAction);
    Action stepBackAction = new EdtPostAction3(this);
    JMenuItem stepBackItem = new JMenuItem(stepBackAction);
    Action stepForwardAction = new EdtPostAction4(this);
    JMenuItem stepForwardItem = new JMenuItem(stepForwardAction);
    Action notifyAction = new EdtPostAction10(this);
    JMenuItem notifyItem = new JMenuItem(notifyAction);
    Action viewAction = new EdtPostAction16(this);
    JMenuItem viewItem = new JMenuItem(viewAction);
    Action panelsAction = new EdtPostAction36(this);
    JMenuItem panelsItem = new JMenuItem(panelsAction);
    Action repaintAction = new EdtPostAction40(this);
    JMenuItem repaintItem = new JMenuItem(repaintAction);
    Action highlightAction = new EdtPostAction43(this);
    JMenuItem highlightItem = new JMenuItem(highlightAction);
    Action chartsAction = new EdtPostAction46(this);
    JMenuItem chartsItem = new JMenuItem(chartsAction);

    private static SettingsUtil[] settingsArray = new SettingsUtil[2];

    /**
     * Texts for menu titles, item labels and dialog titles, looked up by fixed index. Indices 0 to
     * 2 and 15 are the menu titles, 14 is the save dialog title, and 52 and 53 serve as both item
     * labels and selection dialog titles. Index 53 is the highest used, which is why the length is
     * 54.
     */
    private static final String[] strings = new String[54];

    public EditorMenuBar(ChartDialog dialog) {
        window = dialog;
        // The model is read here once; later changes to dialog.model are not seen by this bar.
        document = dialog.model;

        // With no border and the theme's menu background, matching what buildMenus gives each
        // menu.
        setBorder(null);
        setBackground(Theme.menuBackground);

        // A process-wide Swing switch: from here on every JPopupMenu, not only these menus, is
        // heavyweight, so it can draw over heavyweight components.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        // If building throws, the constructor still returns, with only the menus and items added
        // up to that point.
        try {
            buildMenus();
        } catch (Exception err) {
        }
    }

    /**
     * Menus are added left to right and filled top to bottom. The order of the add calls is the
     * order on screen, and addSeparator puts a line between groups.
     */
    private void buildMenus() {
        add(fileMenu);
        fileMenu.setBackground(Theme.menuBackground);
        saveItem.setText(strings[25]);
        // Ctrl+S fires saveAction, so the shortcut follows the same path as clicking the item.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
        fileMenu.add(saveItem);
        saveAsItem.setText(strings[26]);
        fileMenu.add(saveAsItem);
        fileMenu.addSeparator();
        dialogItem.setText(strings[3]);
        fileMenu.add(dialogItem);
        exportItem.setText(strings[4]);
        fileMenu.add(exportItem);
        fileMenu.addSeparator();
        logItem.setText(strings[5]);
        fileMenu.add(logItem);
        reportItem.setText(strings[6]);
        fileMenu.add(reportItem);
        flushItem.setText(strings[36]);
        fileMenu.add(flushItem);
        pageFlushItem.setText(strings[37]);
        fileMenu.add(pageFlushItem);
        fileMenu.addSeparator();
        finishItem.setText(strings[38]);
        fileMenu.add(finishItem);
        closeItem.setText(strings[31]);
        fileMenu.add(closeItem);

        add(viewMenu);
        viewMenu.setBackground(Theme.menuBackground);
        listItem.setText(strings[7]);
        viewMenu.add(listItem);
        tableItem.setText(strings[8]);
        viewMenu.add(tableItem);
        viewMenu.addSeparator();
        chartItem.setText(strings[9]);
        // F5 with no modifier fires chartAction even while the View menu is closed.
        chartItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        viewMenu.add(chartItem);
        filterItem.setText(strings[10]);
        viewMenu.add(filterItem);
        searchItem.setText(strings[11]);
        viewMenu.add(searchItem);
        viewMenu.addSeparator();
        fullscreenItem.setText(strings[27]);
        viewMenu.add(fullscreenItem);
        viewMenu.addSeparator();
        refreshItem.setText(strings[32]);
        viewMenu.add(refreshItem);
        redrawItem.setText(strings[33]);
        viewMenu.add(redrawItem);
        syncItem.setText(strings[34]);
        viewMenu.add(syncItem);
        resetItem.setText(strings[35]);
        viewMenu.add(resetItem);
        layoutItem.setText(strings[39]);
        viewMenu.add(layoutItem);
        validateItem.setText(strings[40]);
        viewMenu.add(validateItem);
        reloadItem.setText(strings[41]);
        viewMenu.add(reloadItem);
        activateItem.setText(strings[42]);
        viewMenu.add(activateItem);
        viewMenu.addSeparator();
        stepBackItem.setText(strings[43]);
        viewMenu.add(stepBackItem);
        stepForwardItem.setText(strings[44]);
        viewMenu.add(stepForwardItem);
        notifyItem.setText(strings[45]);
        viewMenu.add(notifyItem);
        viewItem.setText(strings[46]);
        viewMenu.add(viewItem);
        panelsItem.setText(strings[47]);
        viewMenu.add(panelsItem);
        repaintItem.setText(strings[48]);
        viewMenu.add(repaintItem);
        highlightItem.setText(strings[49]);
        viewMenu.add(highlightItem);
        chartsItem.setText(strings[50]);
        viewMenu.add(chartsItem);

        add(toolsMenu);
        toolsMenu.setBackground(Theme.menuBackground);
        formItem.setText(strings[12]);
        toolsMenu.add(formItem);
        groupsItem.setText(strings[51]);
        toolsMenu.add(groupsItem);
        treeItem.setText(strings[13]);
        toolsMenu.add(treeItem);
        rowsAItem.setText(strings[52]);
        toolsMenu.add(rowsAItem);
        rowsBItem.setText(strings[53]);
        toolsMenu.add(rowsBItem);
        toolsMenu.addSeparator();
        optionsItem.setText(strings[16]);
        toolsMenu.add(optionsItem);
        previewItem.setText(strings[17]);
        toolsMenu.add(previewItem);
        summaryItem.setText(strings[18]);
        toolsMenu.add(summaryItem);
        statsItem.setText(strings[19]);
        toolsMenu.add(statsItem);
        toolsMenu.addSeparator();
        infoItem.setText(strings[20]);
        toolsMenu.add(infoItem);
        historyItem.setText(strings[21]);
        toolsMenu.add(historyItem);
        detailsItem.setText(strings[22]);
        toolsMenu.add(detailsItem);
        toolsMenu.addSeparator();
        menuStateItem.setText(strings[28]);
        toolsMenu.add(menuStateItem);
        sizesItem.setText(strings[29]);
        toolsMenu.add(sizesItem);

        add(helpMenu);
        helpMenu.setBackground(Theme.menuBackground);
        helpItem.setText(strings[23]);
        // F1 with no modifier fires helpAction.
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpMenu.add(helpItem);
        webItem.setText(strings[30]);
        helpMenu.add(webItem);
        helpMenu.addSeparator();
        aboutItem.setText(strings[24]);
        helpMenu.add(aboutItem);
    }

    /**
     * Copies showRowsA and showRowsB into the two View check boxes. Call it after any change to
     * those flags so the boxes show them.
     */
    public void updateMenuState() {
        listItem.setSelected(AppConfig.deviceList.analysisSettings.showRowsA);
        tableItem.setSelected(AppConfig.deviceList.analysisSettings.showRowsB);
        // The second box can be used only while window.dual is true, but it still shows its flag
        // while disabled.
        tableItem.setEnabled(window.dual);
    }

    /**
     * Only asks the window to update its sizes; no menu item is touched here.
     */
    public void updateSizeItems() {
        window.updateSizes();
    }

    /**
     * Writes to the current project path and returns true. With no path yet it becomes Save As and
     * returns that method's answer, which is false when the user backs out. Unlike saveAs, it
     * leaves the recent list and the title alone.
     */
    public boolean save() {
        if (AppConfig.projectPath == null) return saveAs();

        document.saveToFile(AppConfig.projectPath);
        return true;
    }

    /**
     * Asks for a file, preselecting the current project path if there is one. Returns false on
     * cancel or when the user declines to overwrite; otherwise the chosen path becomes the project
     * path, and the project is saved, added to the recent list and shown in the title, in that
     * order.
     */
    public boolean saveAs() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(strings[14]);
        if (AppConfig.projectPath != null) chooser.setSelectedFile(new File(AppConfig.projectPath));
        if (chooser.showSaveDialog(window) != JFileChooser.APPROVE_OPTION) return false;

        File f = chooser.getSelectedFile();
        // Overwriting an existing file needs a yes in the message dialog, which shows the file's
        // path. Any other answer returns false and leaves the project path as it was.
        if (f.exists()) {
            MessageDialog md = new MessageDialog(window, strings[14], 400, 100);
            md.showMessageWithOptions(f.getPath(), false);
            if (!md.answeredYes) return false;
        }

        // The new path is stored in AppConfig before saving, so later plain saves go to it without
        // asking.
        AppConfig.projectPath = f.getPath();
        document.saveToFile(AppConfig.projectPath);
        document.addRecent(AppConfig.projectPath);
        document.updateTitle();
        return true;
    }

    /**
     * Going to full screen first stores the window's bounds, then sizes it to the screen it is
     * currently on; coming back restores the stored bounds. The flag flips only after the move,
     * and the check box is set from it, so the two agree however the toggle was reached.
     */
    private void toggleFullscreen() {
        if (fullscreen) {
            window.restoreBounds();
        } else {
            window.saveBounds();
            window.setBounds(window.getGraphicsConfiguration().getBounds());
        }
        fullscreen = !fullscreen;
        fullscreenItem.setSelected(fullscreen);
        // Lays the window's contents out again for the new size.
        window.validate();
    }

    /**
     * Flips the flag in the shared analysis settings, lays the window out again, then syncs the
     * check boxes. toggleRowsB does the same with the other flag.
     */
    private void toggleRowsA() {
        AppConfig.deviceList.analysisSettings.showRowsA = !AppConfig.deviceList.analysisSettings.showRowsA;
        window.updateLayout();
        updateMenuState();
    }

    private void toggleRowsB() {
        AppConfig.deviceList.analysisSettings.showRowsB = !AppConfig.deviceList.analysisSettings.showRowsB;
        window.updateLayout();
        updateMenuState();
    }

    /**
     * Hands the string to BrowserLauncher unchanged.
     */
    private void openUrl(String url) {
        BrowserLauncher.openURL(url);
    }

    /** Edits the document's entry values in the entry form; accepted, the charts are rebuilt. */
    private void editEntry() {
        // applyConfig(true) runs only when editEntries returns true; otherwise nothing changes.
        if (AppConfig.listener.editEntries(new EntryDialog(window))) window.applyConfig(true);
    }

    /** Edits the groups the chart window shows in its grouped list dialog; accepted, the window is refreshed. */
    private void editGroups() {
        // The dialog starts from the present values, and its answer is read as soon as setVisible
        // returns. If it was not confirmed, the values and the modified flag stay as they were.
        GroupedListDialog dialog = new GroupedListDialog(window);
        dialog.setItems(AppConfig.deviceList.analysisSettings.values);
        dialog.setVisible(true);
        if (!dialog.confirmed) return;

        AppConfig.deviceList.analysisSettings.values = dialog.getItems();
        AppConfig.modified = true;
        window.refreshView();
    }

    /** Edits the pairs the chart window's left rows show in its selection dialog; accepted, the rows are rebuilt. */
    private void editRowsA() {
        // Taken before the dialog opens, so window.divider holds the position the user left the
        // split at.
        window.divider = window.mainSplit.getDividerLocation();
        SelectionDialog dialog = new SelectionDialog(window, strings[52]);
        dialog.populateCombos(AppConfig.deviceList.analysisSettings.rowNamesA);
        dialog.setVisible(true);
        if (!dialog.confirmed) return;

        // A null result means no pairs: the list becomes an empty Vector and the rows are switched
        // off, so updateMenuState then clears their check box. Any other result replaces the list
        // as it is returned.
        Vector rows = dialog.buildSelections();
        AppConfig.deviceList.analysisSettings.rowNamesA = (rows == null) ? new Vector() : rows;
        if (rows == null) AppConfig.deviceList.analysisSettings.showRowsA = false;
        // The check boxes are synced first, then the rows, the view and the layout are rebuilt, in
        // that order.
        updateMenuState();
        window.rebuildRowsB();
        window.refreshView();
        window.updateLayout();
    }

    /** Edits the line pairs the chart window's right rows show in its selection dialog; accepted, the rows are rebuilt. */
    private void editRowsB() {
        // Same steps as editRowsA, but on rowNamesB and showRowsB, with the dialog filled by
        // storeSelections and read back by buildSettingsSelections.
        window.divider = window.mainSplit.getDividerLocation();
        SelectionDialog dialog = new SelectionDialog(window, strings[53]);
        dialog.storeSelections(AppConfig.deviceList.analysisSettings.rowNamesB);
        dialog.setVisible(true);
        if (!dialog.confirmed) return;

        Vector rows = dialog.buildSettingsSelections();
        AppConfig.deviceList.analysisSettings.rowNamesB = (rows == null) ? new Vector() : rows;
        if (rows == null) AppConfig.deviceList.analysisSettings.showRowsB = false;
        updateMenuState();
        window.rebuildRowsA();
        window.refreshView();
        window.updateLayout();
    }

    /** Edits the document's options in the chart window's options dialog; accepted, the charts are rebuilt. */
    private void editOptions() {
        // The dialog edits the Hashtable from SettingsUtil.copy, or a new empty one when the
        // listener has no settings. Only if it is accepted does that table replace the listener's
        // settings, mark the project modified and rebuild the charts; after a cancel,
        // listener.settings still refers to the old table.
        Hashtable settings = (AppConfig.listener.settings == null) ? new Hashtable() : (Hashtable) SettingsUtil.copy(AppConfig.listener.settings);
        OptionsDialog dialog = new OptionsDialog(window);
        dialog.loadSettings(settings);
        dialog.setVisible(true);
        if (!dialog.accepted) return;

        AppConfig.listener.settings = settings;
        AppConfig.modified = true;
        window.applyConfig(true);
    }

    /**
     * Opens the about dialog; there is no answer to read back.
     */
    private void showAbout() {
        AboutDialog about = new AboutDialog(window);
        about.setVisible(true);
    }

    /**
     * The public methods from here down to close each pass one call to the window, and some of
     * them end in the same call. stepBack does what refreshView does, stepForward what reset does,
     * and notifyUpdated what refresh does.
     */
    public void refresh() {
        window.refresh();
    }

    public void reset() {
        window.resetHighlight();
    }

    public void refreshView() {
        window.refreshView();
    }

    public void redraw() {
        window.repaint();
    }

    public void stepBack() {
        window.refreshView();
    }

    public void stepForward() {
        window.resetHighlight();
    }

    public void notifyUpdated() {
        window.refresh();
    }

    public void sync() {
        window.updateLayout();
    }

    public void close() {
        window.closeWindow();
    }

    /**
     * Returns the static array itself, so every caller shares the same two slots.
     */
    public static SettingsUtil[] getSettingsArray() {
        return settingsArray;
    }

    /**
     * Static bridges for the action classes. Each takes the bar and forwards to one private method
     * here or to one window method, which lets actions outside this class reach private members
     * such as toggleRowsA.
     */
    static void showList(EditorMenuBar menuBar) { menuBar.toggleRowsA(); }
    static void showTable(EditorMenuBar menuBar) { menuBar.toggleRowsB(); }
    /**
     * Filters the window's names first, then rebuilds rows B, in that order.
     */
    static void showTree(EditorMenuBar menuBar) { menuBar.window.filterNames(); menuBar.window.rebuildRowsB(); }
    static void showForm(EditorMenuBar menuBar) { menuBar.editEntry(); }
    static void editGroups(EditorMenuBar menuBar) { menuBar.editGroups(); }
    static void editRowsA(EditorMenuBar menuBar) { menuBar.editRowsA(); }
    static void editRowsB(EditorMenuBar menuBar) { menuBar.editRowsB(); }
    static void showChart(EditorMenuBar menuBar) { menuBar.window.refreshView(); }
    static void showLog(EditorMenuBar menuBar) { menuBar.window.logStatus(); }
    static void showReport(EditorMenuBar menuBar) { menuBar.window.updateStatusText(); }
    static void showOptions(EditorMenuBar menuBar) { menuBar.editOptions(); }
    static void showHistory(EditorMenuBar menuBar) { menuBar.window.resetHighlight(); }
    static void showInfo(EditorMenuBar menuBar) { menuBar.window.enableHighlight(); }
    static void showPreview(EditorMenuBar menuBar) { menuBar.window.normalizeData(); }
    static void showSummary(EditorMenuBar menuBar) { menuBar.window.clampRanges(); }
    static void showDetails(EditorMenuBar menuBar) { menuBar.window.restoreBounds(); }
    static void showStats(EditorMenuBar menuBar) { menuBar.window.updateSizes(); }
    static void showAbout(EditorMenuBar menuBar) { menuBar.showAbout(); }
    static void updateMenuStateFor(EditorMenuBar menuBar) { menuBar.updateMenuState(); }
    static void updateSizeItemsFor(EditorMenuBar menuBar) { menuBar.updateSizeItems(); }
    /**
     * saveCurrentFor and saveAsFor discard the boolean that save and saveAs return.
     */
    static void saveCurrentFor(EditorMenuBar menuBar) { menuBar.save(); }
    static void saveAsFor(EditorMenuBar menuBar) { menuBar.saveAs(); }
    static void toggleFullscreenFor(EditorMenuBar menuBar) { menuBar.toggleFullscreen(); }
    static void logMessageFor(EditorMenuBar menuBar, String text) { menuBar.openUrl(text); }
    static void openFile(EditorMenuBar menuBar, String path) { menuBar.openUrl(path); }

    /**
     * More one-call delegations. reload rebuilds with applyConfig(true), the same call the dialogs
     * make after an accepted edit.
     */
    public void updateLayout() {
        window.updateLayout();
    }

    public void validateState() {
        window.clampRanges();
    }

    public void reload() {
        window.applyConfig(true);
    }

    /**
     * flush saves as the Save item does, so with no project path yet it opens the Save As dialog.
     */
    public void flush() {
        save();
    }

    /**
     * finish runs close, which asks the window to close itself.
     */
    public void finish() {
        close();
    }

    /**
     * true turns the window's highlight on; false resets it.
     */
    public void setActive(boolean active) {
        if (active) window.enableHighlight();
        else window.resetHighlight();
    }

    /**
     * Numbered entry points, each mapped to one public method above: 3 to stepBack, 4 to
     * stepForward, 10 to notifyUpdated, 16 to refreshView, 36 to sync, 40 to redraw, 43 to reset
     * and 46 to refresh.
     */
    void performAction3() { stepBack(); }
    void performAction4() { stepForward(); }
    void performAction10() { notifyUpdated(); }
    void performAction16() { refreshView(); }
    void performAction36() { sync(); }
    void performAction40() { redraw(); }
    void performAction43() { reset(); }
    void performAction46() { refresh(); }
}
