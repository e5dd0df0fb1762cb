import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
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

public class MainMenuBar9 extends JMenuBar
{
    ChartDialog2 window;
    MainFrame3 document;
    boolean building=true;
    JMenu fileMenu = new JMenu(strings()[42]);
    JMenu editMenu = new JMenu(strings()[70]);
    JMenu dataMenu = new JMenu(strings()[86]);
    JMenu optionsMenu = new JMenu(strings()[26]);
    JMenu exportMenu = new JMenu(strings()[96]);
    JMenu helpMenu = new JMenu(strings()[130]);
    Action saveAction = new DeferredSaveAction(this);
    JMenuItem saveItem = new JMenuItem(saveAction);
    Action reloadAction = new DeferredClearAction(this);
    JMenuItem reloadItem = new JMenuItem(reloadAction);
    Action openAction = new ApplyContext(this);
    JMenuItem openItem = new JMenuItem(openAction);
    Action entryAction = new EntryFormAction3(this);
    JMenuItem entryItem = new JMenuItem(entryAction);
    Action closeAction = new CheckContext(this);
    JMenuItem closeItem = new JMenuItem(closeAction);
    Action newAction = new DeferredRedrawAction(this);
    JMenuItem newItem = new JMenuItem(newAction);
    Action printAction = new DeferredRenameAction(this);
    JMenuItem printItem = new JMenuItem(printAction);
    Action settingsAction = new ProcessContext(this);
    JMenuItem settingsItem = new JMenuItem(settingsAction);
    Action aboutAction = new ScanContext(this);
    JMenuItem aboutItem = new JMenuItem(aboutAction);
    Action toggleLegendAction = new DeferredExpandAction(this);
    JCheckBoxMenuItem toggleLegendBox = new JCheckBoxMenuItem(toggleLegendAction);
    Action toggleGridAction = new DeferredCollapseAction(this);
    JCheckBoxMenuItem toggleGridBox = new JCheckBoxMenuItem(toggleGridAction);
    Action toggleTitleAction = new ToggleTitleAction(this);
    JCheckBoxMenuItem toggleTitleBox = new JCheckBoxMenuItem(toggleTitleAction);
    Action toggleAxesAction = new ToggleAxesAction(this);
    JCheckBoxMenuItem toggleAxesBox = new JCheckBoxMenuItem(toggleAxesAction);
    Action toggleLabelsAction = new ToggleLabelsAction(this);
    JCheckBoxMenuItem toggleLabelsBox = new JCheckBoxMenuItem(toggleLabelsAction);
    Action toggleTicksAction = new ToggleTicksAction(this);
    JCheckBoxMenuItem toggleTicksBox = new JCheckBoxMenuItem(toggleTicksAction);
    Action toggleNamesAction = new ToggleNamesAction(this);
    JCheckBoxMenuItem toggleNamesBox = new JCheckBoxMenuItem(toggleNamesAction);
    Action editColorsAction = new DeferredScheduleAction(this);
    JMenuItem editColorsItem = new JMenuItem(editColorsAction);
    Action editFontAction = new DeferredCopyAction(this);
    JMenuItem editFontItem = new JMenuItem(editFontAction);
    Action editRangeAction = new DeferredMoveAction(this);
    JMenuItem editRangeItem = new JMenuItem(editRangeAction);
    Action editLayersAction = new EditLayersAction(this);
    JMenuItem editLayersItem = new JMenuItem(editLayersAction);
    Action editTargetsAction = new EditTargetsAction(this);
    JMenuItem editTargetsItem = new JMenuItem(editTargetsAction);
    Action zoomAction = new DeferredRepaintAction(this);
    JMenuItem zoomInItem = new JMenuItem(zoomAction);
    Action zoomOutAction = new DeferredDeleteAction(this);
    JMenuItem zoomOutItem = new JMenuItem(zoomOutAction);
    Action sizeAction = new MenuItemCheckAction(this);
    public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];
    Action helpAction = new DeferredResizeAction(this);
    JMenuItem helpItem = new JMenuItem(helpAction);
    Action updateAction = new DeferredArchiveAction(this);
    JMenuItem updateItem = new JMenuItem(updateAction);
    Action docsAction = new DeferredRestoreAction(this);
    JMenuItem docsItem = new JMenuItem(docsAction);
    Action aboutDialogAction = new AboutDialogAction(this);
    JMenuItem aboutDialogItem = new JMenuItem(aboutDialogAction);
    public MainMenuBar9(ChartDialog2 window)
    {
        this.window = window;
        document = window.owner;
        super.setBorder(null);
        setBackground(Theme.menuBackground);
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        try
        {
            buildMenus();
        }
        catch (Exception e)
        {
        }
        building = false;
    }
    private void buildMenus()
    {
        String[] strings = strings();
        add(fileMenu);
        fileMenu.setBackground(Theme.menuBackground);
        saveItem.setText(strings[94]);
        saveItem.setIcon(Icons.saveIcon);
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        fileMenu.add(saveItem);
        fileMenu.addSeparator();
        reloadItem.setText(strings[109]);
        reloadItem.setIcon(Icons.reloadIcon);
        reloadItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
        fileMenu.add(reloadItem);
        add(editMenu);
        editMenu.setBackground(Theme.menuBackground);
        openItem.setText(strings[15]);
        openItem.setIcon(Icons.emptyIcon);
        editMenu.add(openItem);
        entryItem.setIcon(Icons.emptyIcon);
        editMenu.add(entryItem);
        closeItem.setText(strings[62]);
        closeItem.setIcon(Icons.emptyIcon);
        editMenu.add(closeItem);
        editMenu.addSeparator();
        settingsItem.setText(strings[131]);
        settingsItem.setIcon(Icons.emptyIcon);
        editMenu.add(settingsItem);
        aboutItem.setText(strings[145]);
        aboutItem.setIcon(Icons.emptyIcon);
        editMenu.add(aboutItem);
        editMenu.addSeparator();
        toggleLegendBox.setText(strings[55]);
        editMenu.add(toggleLegendBox);
        toggleGridBox.setText(strings[116]);
        editMenu.add(toggleGridBox);
        editMenu.addSeparator();
        newItem.setText(strings[28]);
        newItem.setIcon(Icons.emptyIcon);
        editMenu.add(newItem);
        printItem.setText(strings[132]);
        printItem.setIcon(Icons.emptyIcon);
        editMenu.add(printItem);
        editMenu.addSeparator();
        toggleTitleBox.setText(strings[54]);
        editMenu.add(toggleTitleBox);
        toggleAxesBox.setText(strings[122]);
        editMenu.add(toggleAxesBox);
        toggleLabelsBox.setText(strings[142]);
        editMenu.add(toggleLabelsBox);
        toggleTicksBox.setText(strings[99]);
        editMenu.add(toggleTicksBox);
        toggleNamesBox.setText(strings[1]);
        editMenu.add(toggleNamesBox);
        
        add(dataMenu);
        dataMenu.setBackground(Theme.menuBackground);
        editColorsItem.setText(strings[66]);
        editColorsItem.setIcon(Icons.emptyIcon);
        dataMenu.add(editColorsItem);
        
        add(exportMenu);
        exportMenu.setBackground(Theme.menuBackground);
        editFontItem.setText(strings[110]);
        editFontItem.setIcon(Icons.emptyIcon);
        exportMenu.add(editFontItem);
        editRangeItem.setText(strings[11]);
        editRangeItem.setIcon(Icons.emptyIcon);
        exportMenu.add(editRangeItem);
        exportMenu.addSeparator();
        editLayersItem.setText(strings[44]);
        editLayersItem.setIcon(Icons.emptyIcon);
        exportMenu.add(editLayersItem);
        editTargetsItem.setText(strings[38]);
        editTargetsItem.setIcon(Icons.emptyIcon);
        exportMenu.add(editTargetsItem);
        
        add(optionsMenu);
        optionsMenu.setBackground(Theme.menuBackground);
        zoomInItem.setText(strings[22]);
        zoomInItem.setIcon(Icons.emptyIcon);
        optionsMenu.add(zoomInItem);
        zoomOutItem.setText(strings[134]);
        zoomOutItem.setIcon(Icons.emptyIcon);
        optionsMenu.add(zoomOutItem);
        optionsMenu.addSeparator();
        String label = null;
        for (int i = 0; i < sizeItems.length; i++)
        {
            sizeItems[i] = new JCheckBoxMenuItem(sizeAction);
            label = AppConfig.labels[i];
            sizeItems[i].setText(label);
            sizeItems[i].setSelected(false);
            optionsMenu.add(sizeItems[i]);
        }
        optionsMenu.addSeparator();
        helpItem.setText(strings[102]);
        helpItem.setIcon(Icons.emptyIcon);
        optionsMenu.add(helpItem);
        
        add(helpMenu);
        helpMenu.setBackground(Theme.menuBackground);
        updateItem.setText(strings[3]);
        updateItem.setIcon(AppConfig.resources.helpIcon);
        updateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpMenu.add(updateItem);
        helpMenu.addSeparator();
        docsItem.setText(strings[83]);
        docsItem.setIcon(Icons.emptyIcon);
        helpMenu.add(docsItem);
        aboutDialogItem.setText(strings[79] + AppConfig.title + strings[119]);
        aboutDialogItem.setIcon(Icons.emptyIcon);
        helpMenu.add(aboutDialogItem);
    }
    public void refreshMenuStates()
    {
        toggleNamesBox.setSelected(AppConfig.editable);
        toggleAxesBox.setEnabled(AppConfig.deviceList.hasTraces());
        toggleLabelsBox.setEnabled(AppConfig.deviceList.hasTraces() && AppConfig.showGrid);
        if (!AppConfig.deviceList.hasTraces())
        {
            AppConfig.showGrid = false;
            AppConfig.strict = false;
        }
        toggleAxesBox.setSelected(AppConfig.showGrid);
        toggleLabelsBox.setSelected(AppConfig.strict);
        toggleTitleBox.setSelected(AppConfig.autoScroll);
        toggleTicksBox.setEnabled(AppConfig.deviceList.hasData() && AppConfig.deviceList.rangeDisplay.ticksSupported);
        toggleTicksBox.setSelected(AppConfig.deviceList.chartWindow.showTicks);
        toggleLegendBox.setSelected(AppConfig.deviceList.chartWindow.leftPanelVisible);
        toggleGridBox.setSelected(AppConfig.deviceList.chartWindow.rightPanelVisible);
        editLayersItem.setEnabled(AppConfig.deviceList.chartWindow.leftPanelVisible);
        editTargetsItem.setEnabled(AppConfig.deviceList.chartWindow.rightPanelVisible);
        updateSizeChecks();
        return;
    }
    public void updateSizeChecks()
    {
        Dimension maxDimension = Toolkit.getDefaultToolkit().getScreenSize();
        int screenWidth = maxDimension.width;
        int screenHeight = maxDimension.height;
        int windowWidth = window.getWidth();
        int windowHeight = window.getHeight();
        String[] parts = null;
        int i = 0;
        for (i = 0; i < sizeItems.length; i++)
        {
            if (sizeItems[i].getText() == null) continue; // a size item without its hidden text names no size
            parts = sizeItems[i].getText().split("");
            int itemWidth = Integer.valueOf(parts[0]);
            int itemHeight = Integer.valueOf(parts[1]);
            // sizes larger than the screen are hidden
            if (itemWidth > screenWidth || itemHeight > screenHeight)
            {
                sizeItems[i].setVisible(false);
                sizeItems[i].setSelected(false);
            }
            else
                sizeItems[i].setVisible(true);
            if (itemWidth == windowWidth && itemHeight == windowHeight && sizeItems[i].isVisible())
                sizeItems[i].setSelected(true);
            else
                sizeItems[i].setSelected(false);
        }
        return;
    }
    public boolean openDocument()
    {
        if (AppConfig.projectPath != null)
            document.saveToFile(AppConfig.projectPath);
        else
            return openFileChooser();
        return true;
    }
    public boolean openFileChooser()
    {
        String[] strings = strings();
        try
        {
            String wuDir = SettingsUtil.directoryPath(AppConfig.lastDirectory);
            String filePath = null;
            if (AppConfig.projectPath != null)
            {
                FileUtils.rememberDirectory(new File(AppConfig.projectPath));
                wuDir = SettingsUtil.directoryPath(AppConfig.lastDirectory);
            }
            filePath = SettingsUtil.chooseFile(document, strings[97], wuDir, false, new FileNameExtensionFilter(strings[63], strings[46]));
            if (filePath == null)
            {
                new MessageDialog(window, strings[2], 400, 100).showMessage(strings[69]);
                return false;
            }
            if (!filePath.endsWith(strings[17]))
                filePath = filePath + strings[76];
            boolean checkFile = !new File(filePath).exists();
            if (!checkFile)
            {
                MessageDialog xx = new MessageDialog(window, strings[5], 400, 100);
                xx.showMessageWithOptions(filePath + strings[129], false);
                if (xx.answeredYes)
                {
                    AppConfig.projectPath = filePath;
                    document.updateTitle();
                    document.updateStatus();
                    openDocument();
                    document.addRecent(AppConfig.projectPath);
                    return true;
                }
                // overwrite declined: the failure message below is shown as well
            }
            else
            {
                AppConfig.projectPath = filePath;
                document.updateTitle();
                document.updateStatus();
                openDocument();
                document.addRecent(AppConfig.projectPath);
                return true;
            }
        }
        catch (Exception x)
        {
        }
        MessageDialog xx = new MessageDialog(window, strings[126], 300, 90);
        xx.showMessage(strings[124]);
        return false;
    }
    public void refreshWindow()
    {
        window.saveAndClose();
    }
    /** Edits the document's entry values in the entry form; accepted, the chart is redrawn. */
    private void editEntry()
    {
        if (AppConfig.listener.editEntries(new EntryDialog(window)))
            window.treePanel.repaint();
    }
    private void editLegend()
    {
        GroupedListDialog groupDialog = new GroupedListDialog(window);
        groupDialog.setItems(AppConfig.deviceList.chartWindow.treeEntries);
        groupDialog.setVisible(true);
        if (groupDialog.confirmed)
        {
            AppConfig.deviceList.chartWindow.treeEntries = groupDialog.getItems();
            if (window.alternate)
            {
                AppConfig.deviceList.chartWindow.resetGroups();
                window.treePanel.setGroups(AppConfig.deviceList.chartWindow.alternateEntries);
            }
            else
                window.treePanel.setGroups(AppConfig.deviceList.chartWindow.treeEntries);
            AppConfig.modified = true;
            window.treePanel.repaint();
        }
        return;
    }
    private void editHighlights()
    {
        ListEditorDialog highlightDialog = new ListEditorDialog(window);
        Vector originalList = (Vector)SettingsUtil.deepCopy((Object)AppConfig.deviceList.chartWindow.targets);
        highlightDialog.setItems(AppConfig.deviceList.chartWindow.targets);
        highlightDialog.setVisible(true);
        if (highlightDialog.accepted)
        {
            Vector result = highlightDialog.collectItems();
            AppConfig.deviceList.chartWindow.targets = result;
            window.plotPanel.loadSeries();
            AppConfig.modified = true;
            window.plotPanel.repaint();
        }
        return;
    }
    private void editDividers()
    {
        String[] strings = strings();
        window.dividerPos = window.bottomSplit.getDividerLocation();
        int pos = 0;
        SelectionDialog selectionDialog = new SelectionDialog(window, strings[85]);
        selectionDialog.populateCombos(AppConfig.deviceList.chartWindow.leftSelection);
        selectionDialog.setVisible(true);
        if (selectionDialog.confirmed)
        {
            AppConfig.deviceList.chartWindow.leftSelection = selectionDialog.buildSelections();
            if (AppConfig.deviceList.chartWindow.leftPanelVisible && AppConfig.deviceList.chartWindow.leftSelection == null)
                AppConfig.deviceList.chartWindow.leftPanelVisible = false;
            window.menuBar.refreshMenuStates();
            window.rebuildLeftPanel();
            for (pos = 0; pos < window.leftEntries.length; pos++)
            {
                window.leftEntries[pos].setPeriod(AppConfig.deviceList.chartWindow.selectedIndex);
                window.leftEntries[pos].repaint();
            }
            window.updateSplitLayout();
        }
        return;
    }
    private void editDividerTargets()
    {
        window.dividerPos = window.bottomSplit.getDividerLocation();
        String[] strings = strings();
        int pos = 0;
        SelectionDialog selectionDialog = new SelectionDialog(window, strings[120]);
        selectionDialog.populateCombos(AppConfig.deviceList.chartWindow.rightSelection);
        selectionDialog.setVisible(true);
        if (selectionDialog.confirmed)
        {
            AppConfig.deviceList.chartWindow.rightSelection = selectionDialog.buildSelections();
            if (AppConfig.deviceList.chartWindow.rightPanelVisible && AppConfig.deviceList.chartWindow.rightSelection == null)
                AppConfig.deviceList.chartWindow.rightPanelVisible = false;
            window.menuBar.refreshMenuStates();
            window.rebuildRightPanel();
            for (pos = 0; pos < window.seriesRows.length; pos++)
            {
                window.seriesRows[pos].setSelection(AppConfig.deviceList.chartWindow.selectedIndex);
                window.seriesRows[pos].repaint();
            }
            window.updateSplitLayout();
        }
        return;
    }
    private void toggleLeftPanel()
    {
        if (AppConfig.deviceList.chartWindow.leftPanelVisible == true)
            window.dividerPos = window.bottomSplit.getDividerLocation();
        AppConfig.deviceList.chartWindow.leftPanelVisible = !AppConfig.deviceList.chartWindow.leftPanelVisible;
        window.updateSplitLayout();
        refreshMenuStates();
        return;
    }
    private void toggleRightPanel()
    {
        if (AppConfig.deviceList.chartWindow.rightPanelVisible == true)
            window.dividerPos = window.bottomSplit.getDividerLocation();
        AppConfig.deviceList.chartWindow.rightPanelVisible = !AppConfig.deviceList.chartWindow.rightPanelVisible;
        window.updateSplitLayout();
        refreshMenuStates();
        return;
    }
    public void editAxisRange()
    {
        Hashtable currentRange = new Hashtable();
        String[] strings = strings();
        SettingsUtil.putValue(currentRange, strings[64], window.treePanel.rangeStart);
        SettingsUtil.putValue(currentRange, strings[108], window.treePanel.rangeEnd);
        SettingsDialog13 rangeDialog = new SettingsDialog13(window, window.treePanel.rangeLabels);
        rangeDialog.populateRows(currentRange);
        rangeDialog.setVisible(true);
        if (rangeDialog.confirmed)
        {
            Hashtable result = rangeDialog.collectValues();
            window.treePanel.rangeStart = SettingsUtil.getDouble(result, strings[68], window.treePanel.rangeStart);
            window.treePanel.rangeEnd = SettingsUtil.getDouble(result, strings[140], window.treePanel.rangeEnd);
            window.setViewportFromView(window.treePanel.rangeStart, window.treePanel.rangeEnd);
        }
        return;
    }
    public void editSettings()
    {
        Hashtable currentSettings = AppConfig.deviceList.chartWindow.getRangeSettings();
        String[] strings = strings();
        String currentType = SettingsUtil.getString(currentSettings, strings[16], "");
        if (currentType.equals(strings[0]))
        {
            double start = SettingsUtil.getDouble(currentSettings, strings[143], 0.0);
            double stop = SettingsUtil.getDouble(currentSettings, strings[151], 1.0);
            double step = SettingsUtil.getDouble(currentSettings, strings[67], 0.1);
            SettingsUtil.putValue(currentSettings, strings[147], start * 1000);
            SettingsUtil.putValue(currentSettings, strings[49], stop * 1000);
            SettingsUtil.putValue(currentSettings, strings[128], step * 1000);
        }
        SettingsUtil.putValue(currentSettings, strings[87], AppConfig.deviceList.chartWindow.useUnits);
        SettingsDialog15 settingsDialog = new SettingsDialog15(window, currentType, true, true);
        settingsDialog.loadValues(currentSettings);
        settingsDialog.setVisible(true);
        if (settingsDialog.dirty)
        {
            SwingUtil.showBusy(window.getRootPane());
            Hashtable result = settingsDialog.collectValues();
            String strRangePreference = strings[7];
            String newType = SettingsUtil.getString(result, strRangePreference, "");
            if (newType.equals(strings[81]))
            {
                String startPreference = strings[147];
                String stopPreference = strings[49];
                String stepPreference = strings[128];
                double start = SettingsUtil.getDouble(result, startPreference, 0.0);
                double stop = SettingsUtil.getDouble(result, stopPreference, 0.0);
                double step = SettingsUtil.getDouble(result, stepPreference, 0.0);
                start = start / 1000;
                stop = stop / 1000;
                step = step / 1000;
                SettingsUtil.putValue(result, startPreference, start);
                SettingsUtil.putValue(result, stopPreference, stop);
                SettingsUtil.putValue(result, stepPreference, step);
                SettingsUtil.putValue(result, strings[138], 0);
            }
            String unitsPreference = strings[61];
            AppConfig.deviceList.chartWindow.useUnits = SettingsUtil.getBoolean(result, unitsPreference, AppConfig.deviceList.chartWindow.useUnits);
            AppConfig.deviceList.chartWindow.setRangeSettings(result);
            window.plotPanel.loadSettings();
            window.setViewport(AppConfig.deviceList.chartWindow.viewStart, AppConfig.deviceList.chartWindow.viewEnd);
            window.repaint();
            AppConfig.modified = true;
            SwingUtil.hideBusy(window.getRootPane());
        }
        return;
    }
    private void toggleLegendFlag()
    {
        AppConfig.autoScroll = !AppConfig.autoScroll;
        refreshMenuStates();
        window.treePanel.repaint();
        return;
    }
    private void toggleGridFlag()
    {
        AppConfig.showGrid = !AppConfig.showGrid;
        refreshMenuStates();
        window.treePanel.repaint();
        window.plotPanel.repaint();
        return;
    }
    private void toggleTitleFlag()
    {
        AppConfig.strict = !AppConfig.strict;
        refreshMenuStates();
        window.treePanel.repaint();
        window.repaint();
        return;
    }
    private void toggleLabelFlag()
    {
        AppConfig.deviceList.chartWindow.showTicks = !AppConfig.deviceList.chartWindow.showTicks;
        refreshMenuStates();
        window.plotPanel.repaint();
        window.plotPanel.repaint();
        return;
    }
    private void toggleNameFlag()
    {
        AppConfig.editable = !AppConfig.editable;
        refreshMenuStates();
        window.treePanel.repaint();
        return;
    }
    public void storeViewState()
    {
        AppConfig.deviceList.chartWindow.viewStart = window.plotPanel.viewMin;
        AppConfig.deviceList.chartWindow.viewEnd = window.plotPanel.viewMax;
        openPreferences(0);
        return;
    }
    public void openPreferences(int tabNumber)
    {
        SettingsDialog24 mainDialog = new SettingsDialog24(window);
        Hashtable prefs = (Hashtable)SettingsUtil.deepCopy(AppConfig.deviceList.chartWindow.getPreferences());
        String[] strings = strings();
        int startIndex = SettingsUtil.getInt(prefs, strings[153], 14);
        SettingsUtil.putValue(prefs, strings[80], SwingColors.palette[startIndex]);
        int endIndex = SettingsUtil.getInt(prefs, strings[58], 14);
        SettingsUtil.putValue(prefs, strings[148], SwingColors.palette[endIndex]);
        SettingsUtil.putValue(prefs, strings[30], window.plotPanel.pixelsPerUnit());
        mainDialog.loadSettings(prefs);
        mainDialog.tabs.setSelectedIndex(tabNumber);
        mainDialog.setVisible(true);
        if (mainDialog.confirmed)
        {
            window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            mainDialog.saveSettings(prefs);
            Color theme = SettingsUtil.getColor(prefs, strings[141], Color.BLACK);
            SettingsUtil.putValue(prefs, strings[125], SwingColors.nearestPaletteIndex(theme));
            theme = SettingsUtil.getColor(prefs, strings[36], Color.GRAY);
            SettingsUtil.putValue(prefs, strings[73], SwingColors.nearestPaletteIndex(theme));
            if (strings[141] != null) prefs.remove(strings[141]);
            if (strings[36] != null) prefs.remove(strings[36]);
            AppConfig.deviceList.chartWindow.setPreferences(prefs);
            try
            {
                AppConfig.deviceList.channelData.load(AppConfig.deviceList.getSources());
                window.updateCache();
                window.plotPanel.loadSeries();
                window.updateView();
            }
            catch (Exception e)
            {
            }
            window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return;
    }
    private void exportReport()
    {
        Hashtable exportSettings = new Hashtable();
        String[] strings = strings();
        String defaultBrowseDir = FileUtils.getParentPath(AppConfig.projectPath);
        String defaultTargetDir = strings[9];
        String defaultType = strings[23];
        SettingsUtil.putValue(exportSettings, strings[78], defaultBrowseDir);
        SettingsUtil.putValue(exportSettings, strings[35], defaultTargetDir);
        SettingsUtil.putValue(exportSettings, strings[4], defaultType);
        SettingsDialog23 exportDialog = new SettingsDialog23(window, true);
        exportDialog.loadRows(exportSettings, false);
        exportDialog.setVisible(true);
        if (!exportDialog.accepted)
            return;
        exportDialog.collectValues(exportSettings);
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String strDir = strings[78];
        String strSuffix = strings[35];
        String strType = strings[4];
        String browseDir = SettingsUtil.getString(exportSettings, strDir, defaultBrowseDir);
        String targetDir = SettingsUtil.getString(exportSettings, strSuffix, defaultTargetDir);
        String targetType = SettingsUtil.getString(exportSettings, strType, defaultType);
        String strOverwrite = strings[93];
        boolean overwriteTargets = SettingsUtil.getBoolean(exportSettings, strOverwrite, true);
        String targetPath = SettingsUtil.directoryPath(browseDir);
        double frameRate = AppConfig.deviceList.channelData.interval;
        // targets skipped because the file exists and overwriting is off
        Vector doneTargets = new Vector();
        // targets that were written
        Vector highlightTargets = new Vector();
        int pos;
        for (pos = 0; pos < AppConfig.deviceList.chartWindow.targets.size(); pos++)
        {
            String currentTarget = (String)AppConfig.deviceList.chartWindow.targets.get(pos);
            String targetFile = targetPath + targetDir + "" + currentTarget + "" + targetType;
            if (FileUtils.exists(targetFile) && !overwriteTargets)
                doneTargets.add(currentTarget);
            else
            {
                writeCurveLines(targetFile, frameRate, loadSeries(currentTarget, strings[20]), loadSeries(currentTarget, strings[77]));
                highlightTargets.add(currentTarget);
            }
        }
        pos = highlightTargets.size();
        int overwriteCount = doneTargets.size();
        window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        MessageDialog infoDialog = new MessageDialog(window, strings[111], 400, 120);
        String message = "";
        if (overwriteCount == 0)
        {
            message = strings[43] + String.valueOf(pos) + strings[33];
            message = message + strings[10] + targetPath;
            infoDialog.showMessage(message);
            return;
        }
        if (pos == 0)
        {
            message = strings[113];
            infoDialog = new MessageDialog(window, strings[139], 400, 90);
            infoDialog.showMessage(message);
            return;
        }
        message = String.valueOf(pos) + strings[33] + strings[10] + targetPath + strings[57];
        message = message + String.valueOf(overwriteCount) + strings[95];
        message = message + strings[52] + (String)doneTargets.firstElement();
        for (pos = 1; pos < doneTargets.size(); pos++)
        {
            String thisTarget = (String)doneTargets.get(pos);
            message = message + strings[60] + thisTarget;
        }
        infoDialog = new MessageDialog(window, strings[139], 400, 160);
        infoDialog.showMessage(message);
        return;
    }
    private void writeCurveLines(String targetFile, double frameRate, double[] ydata, double[] xdata)
    {
        Vector lines = new Vector();
        String[] strings = strings();
        String newLine = strings[114];
        if (xdata != null) 
        {
            String strXY = strings[32];
            newLine = newLine + strXY;
        }
        lines.add(newLine);
        for (int pos = 0; pos < ydata.length; pos++)
        {
            String timeValue = SettingsUtil.format((double)pos * frameRate, 4);
            newLine = "" + timeValue;
            newLine = newLine + strings[13];
            String frameValue = SettingsUtil.format(ydata[pos], 6);
            newLine = newLine + frameValue;
            if (xdata != null)
            {
                String outpValue = SettingsUtil.format(xdata[pos], 6);
                newLine = newLine + strings[60];
                newLine = newLine + outpValue;
            }
            lines.add(newLine);
        }
        TextDataFile.writeLines(lines, targetFile);
        return;
    }
    private void exportAllTargets()
    {
        String[] strings = strings();
        int hits = 0;
        Hashtable targetSettings = new Hashtable();
        String defaultDir = SettingsUtil.directoryPath(AppConfig.lastDirectory);
        String defaultSuffix = AppConfig.deviceList.name + strings[112];
        String defaultType = strings[25];
        SettingsUtil.putValue(targetSettings, strings[78], defaultDir);
        SettingsUtil.putValue(targetSettings, strings[35], defaultSuffix);
        SettingsUtil.putValue(targetSettings, strings[4], strings[53]);
        SettingsDialog23 writeDialog = new SettingsDialog23(window, true);
        writeDialog.loadRows(targetSettings, false);
        writeDialog.setVisible(true);
        if (!writeDialog.accepted)
            return;
        writeDialog.collectValues(targetSettings);
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String strDir = strings[78];
        String strType = strings[4];
        String browseDir = SettingsUtil.getString(targetSettings, strDir, defaultDir);
        String textSuffix = SettingsUtil.getString(targetSettings, strType, defaultType);
        String strOverwrite = strings[21];
        boolean doOverwrite = SettingsUtil.getBoolean(targetSettings, strOverwrite, true);
        String fillDir = SettingsUtil.directoryPath(browseDir);
        int pos = 0;
        for (pos = 0; pos < window.seriesRows.length; pos++)
        {
            String filePath = fillDir + defaultSuffix + "" + window.seriesRows[pos].keyA + "" + window.seriesRows[pos].keyB + "" + textSuffix;
            if (!FileUtils.exists(filePath) || doOverwrite)
            {
                Vector fileLines = window.seriesRows[pos].buildExportLines();
                TextDataFile.writeLines(fileLines, filePath);
                hits++;
            }
        }
        window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        MessageDialog infoDialog = new MessageDialog(window, strings[106], 600, 120);
        String message = "";
        if (hits == window.seriesRows.length)
        {
            message = strings[43] + String.valueOf(hits) + strings[33];
            message = message + strings[10] + fillDir;
            infoDialog.showMessage(message);
            return;
        }
        if (hits == 0)
        {
            message = strings[82];
            infoDialog.showMessage(message);
            return;
        }
        message = String.valueOf(hits) + strings[34];
        message = message + window.seriesRows.length + strings[33];
        infoDialog.showMessage(message);
        return;
    }
    private void exportSelectedTargets()
    {
        String strings[] = strings();
        int hits = 0;
        Hashtable targetSettings = new Hashtable();
        String defaultDir = SettingsUtil.directoryPath(AppConfig.lastDirectory);
        String defaultSuffix = AppConfig.deviceList.name + strings[31];
        String defaultType = strings[50];
        SettingsUtil.putValue(targetSettings, strings[78], defaultDir);
        SettingsUtil.putValue(targetSettings, strings[35], defaultSuffix);
        String strType = strings[4];
        SettingsUtil.putValue(targetSettings, strType, strings[23]);
        SettingsDialog23 writeDialog = new SettingsDialog23(window, true);
        writeDialog.loadRows(targetSettings, false);
        writeDialog.setVisible(true);
        if (!writeDialog.accepted)
            return;
        writeDialog.collectValues(targetSettings);
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String dirKey = strings[78];
        String typeKey = strings[4];
        String fillDir = SettingsUtil.getString(targetSettings, dirKey, defaultDir);
        String textSuffix = SettingsUtil.getString(targetSettings, typeKey, defaultType);
        String strOverwrite = strings[93];
        boolean doOverwrite = SettingsUtil.getBoolean(targetSettings, strOverwrite, true);
        String targetDir = SettingsUtil.directoryPath(fillDir);
        String thisName = null;
        int pos = 0;
        for (pos = 0; pos < window.leftEntries.length; pos++)
        {
            thisName = window.leftEntries[pos].primaryKey;
            String filePath = targetDir + defaultSuffix + "" + thisName + "" + window.leftEntries[pos].secondaryKey + "" + textSuffix;
            if (!FileUtils.exists(filePath) || doOverwrite)
            {
                Vector fileLines = window.leftEntries[pos].exportRows();
                TextDataFile.writeLines(fileLines, filePath);
                hits++;
            }
        }
        window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        MessageDialog infoDialog = new MessageDialog(window, strings[75], 600, 120);
        String message = "";
        if (hits == window.leftEntries.length)
        {
            message = strings[43] + String.valueOf(hits) + strings[33];
            message = message + strings[10] + targetDir;
            infoDialog.showMessage(message);
            return;
        }
        if (hits == 0)
        {
            message = strings[24];
            infoDialog.showMessage(message);
            return;
        }
        message = String.valueOf(hits) + strings[56];
        message = message + window.leftEntries.length + strings[33];
        infoDialog.showMessage(message);
        return;
    }
    private double[] loadSeries(String targetName, String dataType)
    {
        double[] thisCurve = null;
        try
        {
            if (dataType.equals(strings()[20]))
                thisCurve = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.primaryValues, targetName, (double[])null);
            else
                thisCurve = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.secondaryValues, targetName, (double[])null);
        }
        catch (Exception e)
        {
            thisCurve = null;
        }
        if (thisCurve != null)
        {
            String classPath = AppConfig.recorder.getLabel(targetName);
            String units = SettingsUtil.getString(AppConfig.listener.units, targetName, classPath);
            thisCurve = UnitConverter.convertArray(thisCurve, classPath, units);
        }
        return thisCurve;
    }
    public void exportData()
    {
        OptionsDialog6 exportDialog = new OptionsDialog6(window, false, true);
        String[] strings = strings();
        String defaultBrowseDir = FileUtils.getParentPath(AppConfig.projectPath);
        String defaultSuffix = strings[135];
        String defaultType = strings[91];
        int defaultLevel = 3;
        Hashtable targetSettings = new Hashtable();
        SettingsUtil.putValue(targetSettings, strings[133], defaultBrowseDir);
        SettingsUtil.putValue(targetSettings, strings[6], defaultSuffix);
        SettingsUtil.putValue(targetSettings, strings[146], defaultType);
        SettingsUtil.putValue(targetSettings, strings[27], defaultLevel);
        exportDialog.loadSettings(targetSettings);
        exportDialog.setVisible(true);
        if (!exportDialog.approved)
            return;
        exportDialog.saveSettings(targetSettings);
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String strDir = strings[78];
        String strSuffix = strings[35];
        String strType = strings[4];
        String strLevel = strings[71];
        String strOverwrite = strings[101];
        String strWrites = strings[150];
        String browseDir = FileUtils.getParentPath(AppConfig.projectPath);
        browseDir = SettingsUtil.getString(targetSettings, strDir, browseDir);
        defaultSuffix = SettingsUtil.getString(targetSettings, strSuffix, strings[9]);
        defaultType = SettingsUtil.getString(targetSettings, strType, strings[88]);
        defaultLevel = SettingsUtil.getInt(targetSettings, strLevel, 3);
        boolean doOverwrite = SettingsUtil.getBoolean(targetSettings, strOverwrite, true);
        boolean doOutput = SettingsUtil.getBoolean(targetSettings, strWrites, true);
        String fillDir = SettingsUtil.directoryPath(browseDir);
        double dataRate = AppConfig.deviceList.channelData.interval;
        int numWritten = 0;
        for (int pos = 0; pos < AppConfig.deviceList.chartWindow.targets.size(); pos++)
        {
            String targetName = (String)AppConfig.deviceList.chartWindow.targets.get(pos);
            String filePath = fillDir + defaultSuffix + "" + targetName + "" + defaultType;
            if (doOutput)
            {
                double[] xvalues = loadSeries(targetName, strings[103]);
                if (xvalues != null)
                {
                    writeChannelFile(targetName, filePath, xvalues, defaultLevel, dataRate);
                    numWritten++;
                }
            }
            if (doOverwrite)
            {
                double[] yvalues = loadSeries(targetName, strings[12]);
                if (yvalues != null)
                {
                    filePath = fillDir + defaultSuffix + "" + targetName + strings[144] + "" + defaultType;
                    writeChannelFile(targetName, filePath, yvalues, defaultLevel, dataRate);
                    numWritten++;
                }
            }
        }
        window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String message = strings[152] + String.valueOf(numWritten) + strings[18];
        message = message + strings[115] + fillDir;
        new MessageDialog(window, strings[41], 400, 120).showMessage(message);
        return;
    }
    private void writeChannelFile(String targetName, String filePath, double[] thisCurve, int codesPerUnit, double dataRate)
    {
        String[] strings = strings();
        boolean useMeta = false;
        String strNoMeta = strings[136];
        if (filePath.contains(strings[59]))
        {
            String strYesMeta = strings[37];
            useMeta = true;
        }
        int ii = 0;
        DataFile buffer = new DataFile(filePath);
        buffer.header = new ConfigRecord(filePath);
        buffer.header.sampleFormat = 5;
        buffer.header.channelCount = (short)codesPerUnit;
        buffer.header.sampleCount = (short)thisCurve.length;
        buffer.header.sampleInterval = (short)(dataRate * 1000000);
        Hashtable keyTable = SettingsUtil.getTable(AppConfig.listener.channelOptions, targetName, (Hashtable)null);
        String strLogging = strings[84];
        boolean logFlag = SettingsUtil.getBoolean(keyTable, strLogging, false);
        String infoLine = AppConfig.deviceList.channelData.describe(targetName, logFlag, true);
        buffer.header.lines = FieldSplitter.splitFields(infoLine);
        buffer.header.saveToFile(filePath);
        buffer.createWriter();
        float[] row = new float[thisCurve.length];
        if (logFlag)
        {
            for (ii = 0; ii < thisCurve.length; ii++)
            {
                try
                {
                    double thisValue = Math.log10(thisCurve[ii]);
                    row[ii] = (float)thisValue;
                }
                catch (Exception x)
                {
                    row[ii] = 0;
                }
            }
        }
        else
        {
            for (ii = 0; ii < thisCurve.length; ii++)
            {
                row[ii] = (float)thisCurve[ii];
            }
        }
        for (ii = 0; ii < codesPerUnit; ii++)
        {
            Channel nextChannel = new Channel();
            nextChannel.copyFrom(AppConfig.deviceList.deviceInfo);
            nextChannel.sampleCount = buffer.header.sampleCount;
            nextChannel.sampleInterval = buffer.header.sampleInterval;
            buffer.setItem(ii, nextChannel);
            buffer.setRow(ii, row);
        }
        buffer.closeWriter();
        return;
    }
    private void restoreWindowState()
    {
        String[] strings = strings();
        if (AppConfig.layoutOptions == null)
            AppConfig.layoutOptions = new Hashtable();
        Rectangle oldBounds = window.getBounds();
        if (window.alternate)
        {
            String strSize = strings[127];
            String strLocation = strings[51];
            String strDivider = strings[39];
            String strPartition = strings[149];
            SettingsUtil.putValue(AppConfig.layoutOptions, strSize, String.valueOf(oldBounds.width) + " " + oldBounds.height);
            SettingsUtil.putValue(AppConfig.layoutOptions, strLocation, String.valueOf(oldBounds.x) + " " + oldBounds.y);
            SettingsUtil.putValue(AppConfig.layoutOptions, strDivider, window.topSplit.getDividerLocation());
            SettingsUtil.putValue(AppConfig.layoutOptions, strPartition, window.bottomSplit.getDividerLocation());
        }
        else
        {
            String strSize = strings[74];
            String strLocation = strings[72];
            String strDivider = strings[45];
            String strPartition = strings[121];
            SettingsUtil.putValue(AppConfig.layoutOptions, strSize, String.valueOf(oldBounds.width) + " " + oldBounds.height);
            SettingsUtil.putValue(AppConfig.layoutOptions, strLocation, String.valueOf(oldBounds.x) + " " + oldBounds.y);
            SettingsUtil.putValue(AppConfig.layoutOptions, strDivider, window.topSplit.getDividerLocation());
            SettingsUtil.putValue(AppConfig.layoutOptions, strPartition, window.bottomSplit.getDividerLocation());
        }
        String strLeftPanel = strings[8];
        SettingsUtil.putValue(AppConfig.layoutOptions, strLeftPanel, AppConfig.deviceList.chartWindow.leftPanelVisible);
        String strRightPanel = strings[105];
        SettingsUtil.putValue(AppConfig.layoutOptions, strRightPanel, AppConfig.deviceList.chartWindow.rightPanelVisible);
        return;
    }
    private void saveWindowState()
    {
        String[] strings = strings();
        String strTitle = strings[107];
        AppConfig.deviceList.chartWindow.primaryLabel = SettingsUtil.getString(AppConfig.layoutOptions, strTitle, AppConfig.deviceList.chartWindow.primaryLabel);
        int pos = 0;
        String strSize = strings[98];
        String strLocation = strings[40];
        String strWidth = strings[137];
        AppConfig.deviceList.chartWindow.secondaryLabel = SettingsUtil.getString(AppConfig.layoutOptions, strSize, AppConfig.deviceList.chartWindow.secondaryLabel);
        AppConfig.deviceList.chartWindow.primaryWidth = SettingsUtil.getInt(AppConfig.layoutOptions, strLocation, AppConfig.deviceList.chartWindow.primaryWidth);
        AppConfig.deviceList.chartWindow.secondaryWidth = SettingsUtil.getInt(AppConfig.layoutOptions, strWidth, AppConfig.deviceList.chartWindow.secondaryWidth);
        String strLeftPanel = strings[48];
        AppConfig.deviceList.chartWindow.leftPanelVisible = SettingsUtil.getBoolean(AppConfig.layoutOptions, strLeftPanel, AppConfig.deviceList.chartWindow.leftPanelVisible);
        String strRightPanel = strings[104];
        AppConfig.deviceList.chartWindow.rightPanelVisible = SettingsUtil.getBoolean(AppConfig.layoutOptions, strRightPanel, AppConfig.deviceList.chartWindow.rightPanelVisible);
        updateSizeChecks();
        if (AppConfig.deviceList.chartWindow.leftPanelVisible)
            toggleLegendBox.setText(strings[90]);
        else
            toggleLegendBox.setText(strings[29]);
        if (AppConfig.deviceList.chartWindow.rightPanelVisible)
            toggleGridBox.setText(strings[100]);
        else
            toggleGridBox.setText(strings[117]);
        // the layout is applied several times so the split panes settle
        for (pos = 0; pos < 3; pos++)
        {
            window.restoreBounds();
            window.validate();
            window.updateSplitLayout();
            window.plotPanel.repaint();
            window.treePanel.repaint();
            window.rightPanel.repaint();
            window.topSplit.repaint();
            window.bottomSplit.repaint();
            window.repaint();
        }
        return;
    }
    private void selectSizeItem(String rawValue)
    {
        int pos = 0;
        if (rawValue == null) return; // a size item without its hidden text names no size
        for (pos = 0; pos < sizeItems.length; pos++)
        {
            boolean itemMatch = rawValue.equals(sizeItems[pos].getText());
            if (itemMatch)
                sizeItems[pos].setSelected(true);
            else
                sizeItems[pos].setSelected(false);
        }
        if (!rawValue.contains(""))
            return;
        Dimension oldSize = SettingsUtil.parseSize(rawValue);
        if (oldSize != null) window.setSize(oldSize); // joined without its hidden separator, the text names no size
        return;
    }
    private void editWindowSize()
    {
        SettingsDialog5 sizingDialog = new SettingsDialog5(window, true, true);
        String oldValue = SettingsUtil.describe(window);
        Dimension oldSize = SettingsUtil.parseSize(oldValue);
        Hashtable imgSettings = new Hashtable();
        String[] strings = strings();
        String strWidth = strings[47];
        String strHeight = strings[19];
        String strDividerA = strings[92];
        String strDividerb = strings[123];
        SettingsUtil.putValue(imgSettings, strWidth, oldSize.width);
        SettingsUtil.putValue(imgSettings, strHeight, oldSize.height);
        SettingsUtil.putValue(imgSettings, strDividerA, window.topSplit.getDividerLocation());
        SettingsUtil.putValue(imgSettings, strDividerb, window.bottomSplit.getDividerLocation());
        sizingDialog.loadValues(imgSettings);
        sizingDialog.setVisible(true);
        if (!sizingDialog.accepted)
            return;
        Hashtable result = sizingDialog.collectValues();
        String idWidth = strings[65];
        String idHeight = strings[118];
        String idDividerA = strings[89];
        String idDividerb = strings[14];
        int tableWidth = SettingsUtil.getInt(result, idWidth, oldSize.width);
        int tableHeight = SettingsUtil.getInt(result, idHeight, oldSize.height);
        int tableDividerA = SettingsUtil.getInt(result, idDividerA, window.topSplit.getDividerLocation());
        int tableDividerb = SettingsUtil.getInt(result, idDividerb, window.bottomSplit.getDividerLocation());
        Dimension maxLimit = document.getMaximumSize();
        Dimension minLimit = document.getMinimumSize();
        if (tableWidth < minLimit.width)
            tableWidth = minLimit.width;
        if (tableWidth > maxLimit.width)
            tableWidth = maxLimit.width;
        if (tableHeight < minLimit.height)
            tableHeight = minLimit.height;
        if (tableHeight > maxLimit.height)
            tableHeight = maxLimit.height;
        String widthValue = String.valueOf(tableWidth);
        String heightValue = String.valueOf(tableHeight);
        selectSizeItem(widthValue + "" + heightValue);
        if (tableDividerA < window.topSplit.getMinimumDividerLocation())
            tableDividerA = window.topSplit.getMinimumDividerLocation();
        else if (tableDividerA > window.topSplit.getMaximumDividerLocation())
            tableDividerA = window.topSplit.getMaximumDividerLocation();
        window.topSplit.setDividerLocation(tableDividerA);
        if (tableDividerb < window.bottomSplit.getMinimumDividerLocation())
            tableDividerb = window.bottomSplit.getMinimumDividerLocation();
        else if (tableDividerb > window.bottomSplit.getMaximumDividerLocation())
            tableDividerb = window.bottomSplit.getMaximumDividerLocation();
        window.bottomSplit.setDividerLocation(tableDividerb);
        window.updateStatus();
        return;
    }
    private void openUrl(String urlString)
    {
        BrowserLauncher.openBrowser(urlString);
        return;
    }
    private void showAboutDialog()
    {
        AboutDialog aboutDialog = new AboutDialog(window);
        aboutDialog.setVisible(true);
        return;
    }

    // entry points used by the menu action classes
    static void runEditLegend(MainMenuBar9 menuBar) {
        menuBar.editLegend();
    }
    static void runEditEntry(MainMenuBar9 menuBar) {
        menuBar.editEntry();
    }
    static void runEditHighlights(MainMenuBar9 menuBar) {
        menuBar.editHighlights();
    }
    static void runEditDividers(MainMenuBar9 menuBar) {
        menuBar.editDividers();
    }
    static void runEditDividerTargets(MainMenuBar9 menuBar) {
        menuBar.editDividerTargets();
    }
    static void runToggleLeftPanel(MainMenuBar9 menuBar) {
        menuBar.toggleLeftPanel();
    }
    static void runToggleRightPanel(MainMenuBar9 menuBar) {
        menuBar.toggleRightPanel();
    }
    static void runToggleLegendFlag(MainMenuBar9 menuBar) {
        menuBar.toggleLegendFlag();
    }
    static void runToggleGridFlag(MainMenuBar9 menuBar) {
        menuBar.toggleGridFlag();
    }
    static void runToggleTitleFlag(MainMenuBar9 menuBar) {
        menuBar.toggleTitleFlag();
    }
    static void runToggleLabelFlag(MainMenuBar9 menuBar) {
        menuBar.toggleLabelFlag();
    }
    static void runToggleNameFlag(MainMenuBar9 menuBar) {
        menuBar.toggleNameFlag();
    }
    static void runExportReport(MainMenuBar9 menuBar) {
        menuBar.exportReport();
    }
    static void runExportSelectedTargets(MainMenuBar9 menuBar) {
        menuBar.exportSelectedTargets();
    }
    static void runExportAllTargets(MainMenuBar9 menuBar) {
        menuBar.exportAllTargets();
    }
    static void runRestoreWindowState(MainMenuBar9 menuBar) {
        menuBar.restoreWindowState();
    }
    static void runSaveWindowState(MainMenuBar9 menuBar) {
        menuBar.saveWindowState();
    }
    static void runSelectSizeItem(MainMenuBar9 menuBar, String rawValue) {
        menuBar.selectSizeItem(rawValue);
    }
    static void runEditWindowSize(MainMenuBar9 menuBar) {
        menuBar.editWindowSize();
    }
    static void runOpenUrl(MainMenuBar9 menuBar, String urlString) {
        menuBar.openUrl(urlString);
    }
    static void runShowAboutDialog(MainMenuBar9 menuBar) {
        menuBar.showAboutDialog();
    }
    static void runSave(MainMenuBar9 menuBar) { menuBar.openDocument(); }
    static void runExport(MainMenuBar9 menuBar) { menuBar.exportData(); }
    static void runPrint(MainMenuBar9 menuBar) { menuBar.exportReport(); }
    static void runReset(MainMenuBar9 menuBar) { menuBar.saveWindowState(); }
    static void runResize(MainMenuBar9 menuBar) { menuBar.editWindowSize(); }
    static void runValidate(MainMenuBar9 menuBar) { menuBar.editSettings(); }
    static void runRedraw(MainMenuBar9 menuBar) { menuBar.editAxisRange(); }
    static void runScheduled(MainMenuBar9 menuBar) { menuBar.storeViewState(); }

    private static String[] stringTable = null;
    public static void setStringTable(String[] s) {
        stringTable = s;
    }
    public static String[] getStringTable() {
        return stringTable;
    }
    private static final String[] lookupStrings;
    // decodes two blocks of length-prefixed, xor-masked segments into the string table
    static {
        String[] decoded = new String[154];
        int count = 0;
        setStringTable(null);
        int[] masks = {73, 17, 112, 126, 86, 126, 39};
        String d = "";
        int dataLength = "".length();
        char segmentLength = '\u0002';
        int key = 32;
        boolean lastBlock = false;
        int pos = -1;
        while (dataLength > 0) {
            pos++;
            char[] segmentArr = d.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                segmentArr[index] = (char)(segmentArr[index] ^ (key ^ masks[index % 7]));
                index++;
            } while (index < segmentArr.length);
            decoded[count++] = (new String(segmentArr)).intern();
            if ((pos += segmentLength) < dataLength) {
                segmentLength = d.charAt(pos);
            } else if (!lastBlock) {
                d = "";
                dataLength = "".length();
                segmentLength = '\u0004';
                key = 125;
                lastBlock = true;
                pos = -1;
            } else {
                break;
            }
        }
        lookupStrings = decoded;
    }
    private static String[] strings() {
        return lookupStrings;
    }
}
