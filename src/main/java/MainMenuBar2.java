/*
 * Builds the chart dialog's menu bar and carries out the commands its items trigger. The
 * constructor creates each Action with this bar as owner and wraps it in a menu item. buildMenus
 * then sets texts, icons and shortcuts and adds the items to the six menus, and the Action classes
 * call back through the static run helpers into the private command methods. Commands read and
 * write shared AppConfig state, open a dialog over window, and on confirmation push the results
 * into AppConfig.deviceList and redraw the views. Toggles call updateMenuState afterwards so the
 * check items follow AppConfig.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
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
 * The menu bar of the chart dialog.
 *
 * <p>The bar holds six menus. Each menu item wraps an {@link Action}
 * instance that performs the actual operation.</p>
 */
public class MainMenuBar2 extends JMenuBar {

    /**
     * window is the dialog this bar serves and document is that dialog's owner frame. initializing
     * stays true until the constructor ends, and it is cleared even when building the menus fails.
     */
    ChartDialog3 window; MainFrame3 document; boolean initializing = true;

    JMenu fileMenu, editMenu, toolMenu, sizeMenu, documentMenu,
	          helpMenu;

    Action saveAction; JMenuItem saveItem;

    Action exitAction; JMenuItem exitItem;

    Action undoAction; JMenuItem undoItem;

    Action entryAction; JMenuItem entryItem;

    Action redoAction; JMenuItem redoItem;

    Action copyAction; JMenuItem copyItem;

    Action snapAction; JCheckBoxMenuItem snapItem;

    Action lockAction; JCheckBoxMenuItem lockItem;

    Action rulerAction; JCheckBoxMenuItem rulerItem;

    Action toolbarAction; JCheckBoxMenuItem toolbarItem;

    Action zoomInAction; JMenuItem zoomInItem;

    Action zoomOutAction; JMenuItem zoomOutItem;

    Action aboutAction; JMenuItem aboutItem;

    Action updateAction; JMenuItem updateItem;

    Action checkAction; JMenuItem checkItem;

    /**
     * Holds one check item per AppConfig.labels entry; all of them share sizeAction and use their
     * label as text.
     */
    Action sizeAction; public JCheckBoxMenuItem sizeItems[];

    Action settingsAction; JMenuItem settingsItem;

    Action manualAction; JMenuItem manualItem;

    Action supportAction; JMenuItem supportItem;

    Action versionAction; JMenuItem versionItem;

    /**
     * The field is static, so one value is shared by every bar: setCurrentPath writes it, and many
     * commands read it through getCurrentPath.
     */
    private static String currentPath;

    /**
     * Filled once by the static initializer. Every label, title, key and file extension below is
     * read from it by index, so indexes must stay below 117.
     */
    private static final String[] stringTable;

    static {
        // Has 117 slots; packed sources holding more chunks than that would throw
        // ArrayIndexOutOfBoundsException when the class loads.
        final String[] strings = new String[117];
        int count = 0;

        setCurrentPath("");

        // The string table is stored as length-prefixed chunks in two packed
        // strings; every chunk is XOR-masked with a salt and a 7-entry key.
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 2;
        int position = -1;
        int salt = 12;
        boolean secondPart = false;
        // Each pass produces one chunk. The first chunk of each part has a fixed length (2, then
        // 3), and every later chunk's length is the character just before it.
        while (packedLength > 0) {
            // position starts at -1, so this increment lands on index 0 for the first chunk and
            // just past the length prefix for later ones.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // index restarts at 0 for every chunk, so the seven-key cycle is aligned to the
                // start of each chunk.
                switch (index % 7) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 114;
                    break;
                case 4:
                    key = 15;
                    break;
                case 5:
                    key = 27;
                    break;
                default:
                    key = 13;
                    break;
                }
                // Salt and key are combined first, so a single XOR per character applies both.
                chars[index] = (char) (chars[index] ^ (salt ^ key));
                index++;
            } while (index < chars.length);
            // Results are interned and stored in the order they are produced, so slot n holds the
            // n-th chunk counted across both parts.
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            // A length prefix follows only while characters remain; its char code is used directly
            // as the next chunk length.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // When the second part ends the loop exits. When the first part ends, position, chunk
            // length and salt are reset for the second part.
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 3;
            position = -1;
            salt = 73;
            secondPart = true;
        }
        stringTable = strings;
    }

    public MainMenuBar2(ChartDialog3 dialog) {

        // Menus and actions are created before window and document are assigned, so both fields
        // are still null while the Action constructors run.
        fileMenu = new JMenu(stringTable[37]);
        editMenu = new JMenu(stringTable[55]);
        toolMenu = new JMenu(stringTable[96]);
        sizeMenu = new JMenu(stringTable[69]);
        documentMenu = new JMenu(stringTable[56]);
        helpMenu = new JMenu(stringTable[48]);
        saveAction = new SaveAction6(this);
        saveItem = new JMenuItem(saveAction);
        exitAction = new ExitAction(this);
        exitItem = new JMenuItem(exitAction);
        undoAction = new UndoAction(this);
        undoItem = new JMenuItem(undoAction);
        entryAction = new EntryFormAction2(this);
        entryItem = new JMenuItem(entryAction);
        redoAction = new RedoAction(this);
        redoItem = new JMenuItem(redoAction);
        copyAction = new CopyAction2(this);
        copyItem = new JMenuItem(copyAction);
        snapAction = new SnapAction(this);
        snapItem = new JCheckBoxMenuItem(snapAction);
        lockAction = new LockAction2(this);
        lockItem = new JCheckBoxMenuItem(lockAction);
        rulerAction = new RulerAction2(this);
        rulerItem = new JCheckBoxMenuItem(rulerAction);
        toolbarAction = new ToolbarAction2(this);
        toolbarItem = new JCheckBoxMenuItem(toolbarAction);
        zoomInAction = new ZoomInAction4(this);
        zoomInItem = new JMenuItem(zoomInAction);
        zoomOutAction = new ZoomOutAction3(this);
        zoomOutItem = new JMenuItem(zoomOutAction);
        aboutAction = new AboutAction2(this);
        aboutItem = new JMenuItem(aboutAction);
        updateAction = new UpdateAction(this);
        updateItem = new JMenuItem(updateAction);
        checkAction = new CheckAction(this);
        checkItem = new JMenuItem(checkAction);
        sizeAction = new SizeAction3(this);
        // Only the array is allocated here; buildMenus creates its items.
        sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];
        settingsAction = new SettingsAction2(this);
        settingsItem = new JMenuItem(settingsAction);
        manualAction = new ManualAction(this);
        manualItem = new JMenuItem(manualAction);
        supportAction = new SupportAction(this);
        supportItem = new JMenuItem(supportAction);
        versionAction = new VersionAction(this);
        versionItem = new JMenuItem(versionAction);

        window = dialog;
        // The owner frame is later used by saveDocument, saveDocumentAs and chooseWindowSize.
        document = dialog.owner;

        setBorder(null);
        setBackground(Theme.background);

        // Makes heavyweight popups the default for every JPopupMenu in the application, not just
        // this bar's menus.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        try {

            // Any exception while building is swallowed, so the bar keeps whatever menus were
            // added before the failure.
            buildMenus();

        } catch (Exception ee) {
            ;
        }

        initializing = false;
    }

    private void buildMenus() {

        // Menus appear on the bar in the order they are added: file, edit, tool, document, size,
        // help.
        add(fileMenu);
        fileMenu.setBackground(Theme.background);
        saveItem.setText(stringTable[111]);
        saveItem.setIcon(Icons.saveIcon);
        // Ctrl+S fires saveAction, and the Alt+F4 shortcut below fires exitAction.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        fileMenu.add(saveItem);
        // Save As has no Action field of its own; a DeferredTaskAction wrapping a
        // DocumentNameRunnable drives it.
        JMenuItem saveAsItem = new JMenuItem(new DeferredTaskAction(new DocumentNameRunnable(this)));
        saveAsItem.setIcon(Icons.saveAsIcon);
        fileMenu.add(saveAsItem);
        fileMenu.addSeparator();
        exitItem.setText(stringTable[35]);

        exitItem.setIcon(Icons.exitIcon);
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));

        final String path = getCurrentPath();

        fileMenu.add(exitItem);

        add(editMenu);
        editMenu.setBackground(Theme.background);
        undoItem.setText(stringTable[108]);

        undoItem.setIcon(Icons.defaultIcon);
        editMenu.add(undoItem);
        entryItem.setIcon(Icons.defaultIcon);
        editMenu.add(entryItem);
        String path2 = path;
        editMenu.addSeparator();
        redoItem.setText(stringTable[74]);

        redoItem.setIcon(Icons.defaultIcon);
        editMenu.add(redoItem);
        copyItem.setText(stringTable[72]);

        copyItem.setIcon(Icons.defaultIcon);
        editMenu.add(copyItem);
        editMenu.addSeparator();
        // The four check items below get no icon, and their check marks are set by
        // updateMenuState, not here.
        snapItem.setText(stringTable[18]);

        (editMenu).add(snapItem);
        lockItem.setText(stringTable[87]);

        (editMenu).add(lockItem);
        rulerItem.setText(stringTable[53]);

        (editMenu).add(rulerItem);
        toolbarItem.setText(stringTable[73]);

        (editMenu).add(toolbarItem);

        add(toolMenu);
        toolMenu.setBackground(Theme.background);
        zoomInItem.setText(stringTable[95]);

        zoomInItem.setIcon(Icons.defaultIcon);
        toolMenu.add(zoomInItem);
        zoomOutItem.setText(stringTable[64]);

        zoomOutItem.setIcon(Icons.defaultIcon);
        toolMenu.add(zoomOutItem);
        add(documentMenu);
        documentMenu.setBackground(Theme.background);
        aboutItem.setText(stringTable[109]);

        aboutItem.setIcon(Icons.aboutIcon);
        documentMenu.add(aboutItem);
        documentMenu.addSeparator();
        updateItem.setText(stringTable[92]);

        updateItem.setIcon(Icons.defaultIcon);
        documentMenu.add(updateItem);
        checkItem.setText(stringTable[102]);

        checkItem.setIcon(Icons.defaultIcon);
        documentMenu.add(checkItem);
        // No setText is called for these four items, so their text is whatever the wrapped
        // DeferredTaskAction supplies.
        Runnable[] documentTasks = { new LoadDocumentRunnable(this), new ReloadActionTask(this), new QueuedActionTask(this), new OpenLinkRunnable(this) };
        for (int task = 0; task < documentTasks.length; task++) {
            JMenuItem taskItem = new JMenuItem(new DeferredTaskAction(documentTasks[task]));
            taskItem.setIcon(Icons.defaultIcon);
            documentMenu.add(taskItem);
        }
        add(sizeMenu);

        sizeMenu.setBackground(Theme.background);

        int i = 0;

        String text = null;

        // One check item is made per size label, all unchecked here; updateSizeItems later checks
        // the one matching the window.
        for (i = 0; i < sizeItems.length; i++) {
            sizeItems[i] = new JCheckBoxMenuItem(sizeAction);
            text = AppConfig.labels[i];
            sizeItems[i].setText(text);
            sizeItems[i].setSelected(false);
            sizeMenu.add(sizeItems[i]);

        }

        // The remaining items are added again for as long as no path is set.
        do {
            sizeMenu.addSeparator();
            settingsItem.setText(stringTable[88]);

            settingsItem.setIcon(Icons.defaultIcon);
            sizeMenu.add(settingsItem);

            add(helpMenu);
            helpMenu.setBackground(Theme.background);
            manualItem.setText(stringTable[85]);

            manualItem.setIcon(AppConfig.resources.manualIcon);
            manualItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
            helpMenu.add(manualItem);
            helpMenu.addSeparator();
            supportItem.setText(stringTable[8]);

            supportItem.setIcon(Icons.defaultIcon);
            helpMenu.add(supportItem);
            // The version text puts the application title between two table strings.
            versionItem.setText(stringTable[32] + AppConfig.title + stringTable[105]);

            versionItem.setIcon(Icons.defaultIcon);
            helpMenu.add(versionItem);
        } while (path2 == null);

    }

    public void updateMenuState() {

        // Every check mark is read back from AppConfig, so calling this after any toggle brings
        // the menu in line with the state.
        toolbarItem.setSelected(AppConfig.editable);
        lockItem.setEnabled(AppConfig.deviceList.hasLegend());

        // Without a legend the lock item is disabled and showGrid is forced off, so the grid
        // cannot stay on for a device list that has no legend.
        if (!AppConfig.deviceList.hasLegend()) {
            AppConfig.showGrid = false;
        }

        lockItem.setSelected(AppConfig.showGrid);
        snapItem.setSelected(AppConfig.autoScroll);
        // The ruler item can be used only when peaks exist and their timing is ready; its check
        // mark still follows drawTicks.
        rulerItem.setEnabled(AppConfig.deviceList.hasPeaks() && AppConfig.deviceList.timing.peaksReady);
        rulerItem.setSelected(AppConfig.deviceList.chartSettings3.drawTicks);

        updateSizeItems();

        return;

    }

    public void updateSizeItems() {

        // The screen size decides which sizes are offered, and the window's own size decides which
        // one is checked.
        final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        final int width = dimension.width;
        final int height = dimension.height;

        final int w = window.getWidth();
        final int h = window.getHeight();

        int iw = 0, ih = 0;

        String path = null;
        String[] splitArray = null;
        final String path2 = getCurrentPath();

        path = path2;

        int i = 0;

        for (i = 0; i < sizeItems.length; i++) {

            // Items without text are skipped. A label whose first two parts are not integers
            // throws NumberFormatException out of this method, leaving later items unchanged.
            if (sizeItems[i].getText() == null) continue;
            splitArray = sizeItems[i].getText().split("");

            iw = Integer.valueOf(splitArray[0]).intValue();
            ih = Integer.valueOf(splitArray[1]).intValue();

            // Sizes larger than the screen are hidden.
            if ((iw > width) || (ih > height)) {
                sizeItems[i].setVisible(false);
                sizeItems[i].setSelected(false);
                if (path == null) {
                    sizeItems[i].setVisible(true);
                }

            } else {
                sizeItems[i].setVisible(true);
            }

            // An item is checked only when it is visible and its parsed width and height equal the
            // window's exactly; every other item is unchecked.
            if ((iw == w) && (ih == h) && sizeItems[i].isVisible()) {
                sizeItems[i].setSelected(true);

                if (path == null) {
                    sizeItems[i].setSelected(false);
                }

            } else {
                sizeItems[i].setSelected(false);
            }

        }

    }

    public boolean saveDocument() {

        // With no project path yet, saving goes to Save As, which picks a file, sets projectPath
        // and then calls back here to write it.
        if (AppConfig.projectPath == null) {
            return saveDocumentAs();
        }

        else {
            document.saveToFile(AppConfig.projectPath);
            return true;
        }
    }

    public boolean saveDocumentAs() {

        String filename = "";
        final String path = getCurrentPath();
        boolean isDir = false;

        try {

            // The chooser starts in the last used directory, normalized by SettingsUtil.
            filename = SettingsUtil.normalizePath(AppConfig.lastDirectory);
            if (AppConfig.projectPath != null) {
            	FileUtils.getParentPath( new File( AppConfig.projectPath));
            	filename = SettingsUtil.normalizePath(AppConfig.lastDirectory);
            }

			final FileNameExtensionFilter ff = new FileNameExtensionFilter(
				stringTable[70], stringTable[75]);

            // A null filename shows a message and returns false, leaving projectPath unchanged.
            filename = SettingsUtil.chooseFile(document, stringTable[27], filename, isDir, ff);

            if (filename == null) {
				new MessageDialog(window, stringTable[78], 400, 100)
					.showMessage(stringTable[62]);
                return false;
            }

            // The extension is added before the existence check, so the check looks at the file
            // that will actually be written.
            if (!filename.endsWith(stringTable[106])) {
                filename += stringTable[26];
			}

            final File fileTest = new File(filename);
            boolean declined = false;

            if (fileTest.exists()) {
                final MessageDialog md = new MessageDialog(window, stringTable[23], 400, 100);
                md.showMessageWithOptions(filename + stringTable[99], false);
                // projectPath is set before saveDocument runs, so saveDocument writes directly
                // instead of returning to this method. The title, status and recent list then
                // reflect the new path.
                if (md.answeredYes) {

                    AppConfig.projectPath = filename;
                    document.updateTitle();
                    document.updateStatus();
                    saveDocument();
                    document.addRecent(AppConfig.projectPath);
                    return true;

                }

                declined = path != null;

            }

            // Runs the same steps as an accepted overwrite: set the path, update the title and
            // status, save, and record the file in the recent list.
            if (!declined) {
                AppConfig.projectPath = filename;
                document.updateTitle();
                document.updateStatus();
                saveDocument();
				document.addRecent(AppConfig.projectPath);
				return true;
			}

        } catch (Exception excp) {
		}

		// A declined overwrite, and any exception above, including one thrown while saving, ends
		// here with a failure message and false.
		new MessageDialog(window, stringTable[50], 300, 90)
			.showMessage(stringTable[91]);

		return false;

    }

    public void runPropertiesDialog() {
	// Only closes the dialog window; no properties dialog is opened.
	window.closeWindow();
    }

    /** Edits the document's entry values in the entry form; accepted, the chart is redrawn. */
    private void editEntry() {
	if (AppConfig.listener.editEntries(new EntryDialog(window))) window.primaryView.repaint();
    }

    private void chooseColor() {

	// The series list is edited in a GroupedListDialog, and it is written back and shown in both
	// views only when the dialog is confirmed.
	GroupedListDialog sd = new GroupedListDialog(window);
	
	sd.setItems( AppConfig.deviceList.chartSettings3.seriesList);

	String savePath = getCurrentPath();
	
	sd.setVisible(true);

	if (sd.confirmed) {

	    AppConfig.deviceList.chartSettings3.seriesList  = sd.getItems();

	    // In dual mode with dual display enabled, syncSecondary rebuilds the secondary series from
	    // the new list and both views show them; otherwise both views show the primary list.
	    if( window.dualMode && AppConfig.deviceList.chartSettings3.dualEnabled) {

		AppConfig.deviceList.syncSecondary();

		window.primaryView.setSeries( AppConfig.deviceList.chartSettings3.secondarySeries);
		window.secondaryView.setSeries( AppConfig.deviceList.chartSettings3.secondarySeries);

		if (savePath == null) {
		    
		    window.primaryView.setSeries( AppConfig.deviceList.chartSettings3.seriesList);
		    window.secondaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList );
		    
		}
		
	    }
		
	    else {

		window.primaryView.setSeries( AppConfig.deviceList.chartSettings3.seriesList);
		window.secondaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList );

	    }

	    // modified is set only on confirmation; cancelling leaves the settings and the views
	    // untouched.
	    AppConfig.modified = true;
	    window.primaryView.repaint();
	    window.secondaryView.repaint();
	}

    }

    public void editOrigin() {

	// The view's x and y are offered in a new table. They are read back with the current
	// coordinate as the default, so a missing entry leaves that coordinate unchanged.
	Hashtable props = new Hashtable();
	SettingsUtil.putValue(props, stringTable[80], window.primaryView.x);
	SettingsUtil.putValue(props, stringTable[97], window.primaryView.y);

	SettingsDialog13 sd = new SettingsDialog13(window, window.primaryView.label);

	sd.populateRows(props);
	sd.setVisible(true);

	if (sd.confirmed) {

	    props = sd.collectValues();

	    window.primaryView.x = SettingsUtil.getDouble(props, stringTable[94], Double.valueOf(window.primaryView.x));
	    window.primaryView.y = SettingsUtil.getDouble(props, stringTable[42], Double.valueOf(window.primaryView.y));

	    // The window is moved to the accepted coordinates through setPositionScaled.
	    window.setPositionScaled(window.primaryView.x, window.primaryView.y);
	}

    }

    public void editScale() {

	// The dialog edits the table returned by SettingsUtil.copy; the chart settings are reloaded
	// from it only when the dialog reports dirty.
	Hashtable tab = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.chartSettings3.saveSettings());

	String savedType = SettingsUtil.getString(tab, stringTable[29], "");
		
	// The dialog edits these three values scaled by 1000.
	if( savedType.equals( stringTable[67]) ) {

	    double current_ltch = SettingsUtil.getDouble(tab, stringTable[22], Double.valueOf(0.0));
	    double current_hltc = SettingsUtil.getDouble(tab, stringTable[84], Double.valueOf(1.0));
	    double current_prim = SettingsUtil.getDouble(tab, stringTable[7], Double.valueOf(0.1));
	    
	    tab.put(stringTable[24], current_ltch * 1000);
	    tab.put(stringTable[71], current_hltc * 1000);				
	    tab.put(stringTable[93], current_prim * 1000);		
	    
	}

	// The current minimum and maximum values are added so the range is edited together with the
	// other settings.
	SettingsUtil.putValue(tab, stringTable[68], AppConfig.deviceList.chartSettings3.minValue);
	SettingsUtil.putValue(tab, stringTable[82], AppConfig.deviceList.chartSettings3.maxValue);

	SettingsDialog15 sd = new SettingsDialog15(window, savedType, true, false);

	sd.loadValues(tab);
	sd.setVisible(true);

	if (sd.dirty) {

	    // Busy state covers reading the dialog, reloading the settings and redrawing; endBusy is
	    // the last step.
	    SwingUtil.beginBusy(window.getRootPane());

	    tab = sd.collectValues();

	    savedType = SettingsUtil.getString(tab, stringTable[34], "");

	    if( savedType.equals( stringTable[52]) ) {

			// Dividing by 1000 undoes the display scaling, e.g. an entered 250 is stored as 0.25.
			// A missing value becomes 0, not the defaults used when scaling up.
			double current_ltch = SettingsUtil.getDouble(tab, stringTable[24], Double.valueOf(0.0)) / 1000.0;
			double current_hltc = SettingsUtil.getDouble(tab, stringTable[71], Double.valueOf(0.0)) / 1000.0;
		    double current_prim = SettingsUtil.getDouble(tab, stringTable[93], Double.valueOf(0.0)) / 1000.0;

		    tab.put(stringTable[24], current_ltch);
		    tab.put(stringTable[71], current_hltc);				
		    tab.put(stringTable[93], current_prim);	    

		    tab.put(stringTable[38], 0);
		    
		}
		
	    AppConfig.deviceList.chartSettings3.loadSettings( tab);

	    window.graphPanel.refreshAll();

	    // After the reload, the window is positioned on the visible start and end now stored in
	    // chartSettings3.
	    window.setPosition(AppConfig.deviceList.chartSettings3.visibleStart, AppConfig.deviceList.chartSettings3.visibleEnd);

	    window.repaint();

	    AppConfig.modified = true;

	    SwingUtil.endBusy(window.getRootPane());

	}
	
    }

    private void toggleSnap() {

		// autoScroll is flipped first, then the check marks are refreshed before both views
		// repaint.
		AppConfig.autoScroll = !AppConfig.autoScroll;

		updateMenuState();

		window.primaryView.repaint();

		window.secondaryView.repaint();

    }

    private void toggleLock() {

		// When the device list has no legend, updateMenuState turns showGrid straight back off, so
		// the toggle has no lasting effect then.
		AppConfig.showGrid = !AppConfig.showGrid;

		updateMenuState();

		window.primaryView.repaint();

		window.secondaryView.repaint();

		window.graphPanel.repaint();

    }

    private void toggleRuler() {

		// drawTicks lives in chartSettings3 rather than AppConfig, and only the graph panel is
		// repainted.
		AppConfig.deviceList.chartSettings3.drawTicks = !AppConfig.deviceList.chartSettings3.drawTicks;

		updateMenuState();

		window.graphPanel.repaint();

    }

    private void toggleToolbar() {

		// editable drives the toolbar item's check mark through updateMenuState.
		AppConfig.editable = !AppConfig.editable;

		updateMenuState();

		window.primaryView.repaint();

		window.secondaryView.repaint();

	}

	public void showDocumentOptions() {

		final SettingsDialog17 docOptsDialog = new SettingsDialog17();
		// The dialog starts from the filter settings of the current chart.
		final Hashtable p = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.chart.filterSettings.toSettings());

		docOptsDialog.loadParameters(p);

		docOptsDialog.setLocation(SettingsUtil.centeredLocation(docOptsDialog, window));

		docOptsDialog.setVisible(true);

		// On done, the collected table is stored as documentOptions and also loaded into the
		// filter settings. The window then takes the new source, recalculates the secondary data
		// and redraws, in that order.
		if (docOptsDialog.done) {

			SwingUtil.beginBusy(window.getRootPane());

			final Hashtable props = docOptsDialog.collectSettings();

			AppConfig.deviceList.chartSettings3.documentOptions = props;

			AppConfig.deviceList.chart.filterSettings.load(props);

			window.setSource(AppConfig.deviceList.chart.filterSettings);

			window.recalculateSecondary();

			window.redraw();

			SwingUtil.endBusy(window.getRootPane());

		}

	}
	
    public void showPreferences( int tabIndex) {

		final InputDialog2 settings = new InputDialog2(window);
		Hashtable properties = null;
		double upperLimit = 0.0;
		double lowerLimit = 0.0;

		properties = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.properties);

		String idx = stringTable[44];

		// Two stored palette indexes are turned into Color values for the dialog. Missing ones
		// default to palette entries 14 and 9, and an index outside the palette throws
		// ArrayIndexOutOfBoundsException.
		int colorIndex = SettingsUtil.getInt(properties, idx, Integer.valueOf(14));
		SettingsUtil.putValue(properties, stringTable[30], SwingColors.palette[colorIndex]);
		colorIndex = SettingsUtil.getInt(properties, stringTable[57], Integer.valueOf(9));
		SettingsUtil.putValue(properties, stringTable[43], SwingColors.palette[colorIndex]);

		String currency = AppConfig.deviceList.currency;
		String prefix = AppConfig.listener.unitSystem;

		double utch = SettingsUtil.getDouble(properties, stringTable[25], Double.valueOf(0));
		double ltch = SettingsUtil.getDouble(properties, stringTable[36], Double.valueOf(0));
		double prim = SettingsUtil.getDouble(properties, stringTable[101], Double.valueOf(0));
		double freq = SettingsUtil.getDouble(properties, stringTable[83], Double.valueOf(0));

		String path = getCurrentPath();

		double sec = SettingsUtil.getDouble(properties, stringTable[15], Double.valueOf(0));

		// Stored values are shown in the unit system captured in prefix, and after the dialog they
		// are converted back with fromUnit using the same prefix.
		SettingsUtil.putValue(properties, stringTable[12], AppConfig.deviceList.toUnit(utch, prefix));
		SettingsUtil.putValue(properties, stringTable[5], AppConfig.deviceList.toUnit(ltch, prefix));
		SettingsUtil.putValue(properties, stringTable[66], AppConfig.deviceList.toUnit(prim, prefix));
		SettingsUtil.putValue(properties, stringTable[51], AppConfig.listener.unitSystem);
		SettingsUtil.putValue(properties, stringTable[113], AppConfig.listener.toDisplay(AppConfig.deviceList.resolution));
		
		SettingsUtil.putValue(properties, stringTable[39], AppConfig.deviceList.toUnit(freq, prefix));
		SettingsUtil.putValue(properties, stringTable[6], AppConfig.deviceList.toUnit(sec, prefix));

		settings.setValues(properties);

		// tabIndex picks the tab that is selected when the dialog opens.
		settings.tabbedPane.setSelectedIndex(tabIndex);

		settings.setVisible(true);

		// Changes are applied only when the dialog's extended flag is set; otherwise properties is
		// dropped unused.
		if (settings.extended) {

			SwingUtil.beginBusy(window.getRootPane());

			settings.loadValues(properties);

			idx = stringTable[100];

			// Colors picked in the dialog are stored back as the nearest palette index.
			SettingsUtil.putValue(properties, stringTable[81],
					SwingColors.nearestPaletteIndex(SettingsUtil.getColor(
							properties, idx, Color.BLACK)));

			SettingsUtil.putValue(properties, stringTable[54],
					SwingColors.nearestPaletteIndex(SettingsUtil.getColor(
							properties, stringTable[107], Color.GRAY)));

			double dutch = AppConfig.deviceList.fromUnit(
					SettingsUtil.getDouble(properties, stringTable[12], Double.valueOf(0)).doubleValue(), prefix);
			double dltch = AppConfig.deviceList.fromUnit(
					SettingsUtil.getDouble(properties, stringTable[5], Double.valueOf(0)).doubleValue(), prefix);
			double dprim = MathUtil.roundToStep(AppConfig.deviceList.fromUnit(SettingsUtil.getDouble(properties,
					stringTable[66], Double.valueOf(0)).doubleValue(), prefix),
					AppConfig.deviceList.resolution, false);
			double dfreq = AppConfig.deviceList.fromUnit(SettingsUtil.getDouble(properties, stringTable[39], Double.valueOf(0)).doubleValue(), prefix);
			double dsec = AppConfig.deviceList.fromUnit(
					SettingsUtil.getDouble(properties, stringTable[6], Double.valueOf(0)).doubleValue(), prefix);

			// The unit system changes only after the values were converted with the old prefix, so
			// entered numbers are read in the units they were shown in.
			AppConfig.listener.unitSystem = SettingsUtil.getString(properties, stringTable[40], AppConfig.listener.unitSystem);
																		
			// The resolution entry comes back in display form and is stored again through
			// fromDisplay.
			double psel = SettingsUtil.getDouble(properties, stringTable[28], Double.valueOf(AppConfig.listener.toDisplay(AppConfig.deviceList.resolution)));
			SettingsUtil.putValue(properties, stringTable[28], AppConfig.listener.fromDisplay(psel));

			// Round to the device resolution and keep within the device range.
			upperLimit = MathUtil.roundToStep(dutch, AppConfig.deviceList.resolution, false);
			// For example, with a device range of 1 to 10, a rounded 12 is cut to 10 and a rounded
			// 0.5 is raised to 1.
			if (upperLimit < AppConfig.deviceList.getMinimum()) {
				upperLimit = AppConfig.deviceList.getMinimum();
				if (path == null && upperLimit > AppConfig.deviceList.getMaximum()) {
					upperLimit = AppConfig.deviceList.getMaximum();
				}
			} else if (upperLimit > AppConfig.deviceList.getMaximum()) {
				upperLimit = AppConfig.deviceList.getMaximum();
			}

			lowerLimit = MathUtil.roundToStep(dltch, AppConfig.deviceList.resolution, false);
			// The lower limit has a floor of one resolution step but no upper clamp.
			if (lowerLimit < AppConfig.deviceList.resolution) {
				lowerLimit = AppConfig.deviceList.resolution;
			}

			// Non-zero values below the resolution are raised to it.
			if (Math.abs(dprim) < AppConfig.deviceList.resolution) {

				// The sign is kept, e.g. with resolution 0.01 a value of -0.004 becomes -0.01;
				// exactly 0 stays 0.
				if (dprim < 0.0) {
					dprim = -AppConfig.deviceList.resolution;
				} else if (dprim > 0.0) {
					dprim = AppConfig.deviceList.resolution;
				} else {
					dprim = 0.0;
				}

				if (path == null) {
					dprim = 0.0;
				}

			}
			SettingsUtil.putValue(properties, stringTable[12], upperLimit);
			SettingsUtil.putValue(properties, stringTable[5], lowerLimit);
			SettingsUtil.putValue(properties, stringTable[66], dprim);

			SettingsUtil.putValue(properties, stringTable[39], dfreq);
			SettingsUtil.putValue(properties, stringTable[6], dsec);

			// The edited table replaces the device properties, and a new ChartBuilder is loaded
			// from them, replacing the previous chart and its filter results.
			AppConfig.deviceList.properties = properties;
			AppConfig.deviceList.chart = null;
			AppConfig.deviceList.chart = new ChartBuilder();
			AppConfig.deviceList.chart.loadData();
			AppConfig.deviceList.chart.setContext(AppConfig.deviceList.context);

			SwingUtil.beginBusy(window.getRootPane());

			// A failure while laying out or building the curves is ignored, and the busy state
			// still ends afterwards.
			try {

				AppConfig.deviceList.chart.layoutCurves();
				AppConfig.deviceList.chart.buildCurves();
				window.reloadAndRedraw();
				
			} catch (Exception ap) {;
			}

			SwingUtil.endBusy(window.getRootPane());

		}
    }

    private void exportFile() {

	String ext = "";

	SwingUtil.beginBusy(window.getRootPane());

	final String path = getCurrentPath();

	// A screenshot of the window bounds is written first to a file named with separatorText; that
	// file is then copied to the chosen name and deleted.
	ScreenCapture.saveScreenshot( window.getBounds(), AppConfig.separatorText);

	final File inputFile = new File(stringTable[60] + AppConfig.separatorText);

	FileNameExtensionFilter fltr = stringTable[9] == null ? null : new FileNameExtensionFilter( stringTable[14],
		stringTable[9],
		stringTable[16],
		stringTable[11]
	);

	// The file filter follows separatorText: each of two table entries picks a matching filter,
	// and any other value keeps the general one.
	if (AppConfig.separatorText != null && AppConfig.separatorText.equals(stringTable[33])) {

	    fltr = new FileNameExtensionFilter(
						stringTable[58], stringTable[79]);

	    if (path == null && AppConfig.separatorText.equals(stringTable[10])) {

	        fltr = new FileNameExtensionFilter(
						stringTable[19], stringTable[115]);

	    }

	} else if (AppConfig.separatorText != null && AppConfig.separatorText.equals(stringTable[10])) {

	    fltr = new FileNameExtensionFilter(
						stringTable[19], stringTable[115]);

	}

	boolean isDir = false;

	try {

	    final String home = AppConfig.lastDirectory;

	    String filename = SettingsUtil.chooseFile(window, stringTable[112],
					     home, isDir, fltr);

	    // A null filename ends the busy state and returns without copying.
	    if (filename == null) {
			SwingUtil.endBusy(window.getRootPane());
			return;
		}

	    else {

		    final File fileTest = new File(filename);
			boolean write = true;

			// Busy state ends before the overwrite question, so the dialog is answered with a
			// normal cursor.
			if (fileTest.exists()) {
				SwingUtil.endBusy(window.getRootPane());
				final MessageDialog md;
				md = new MessageDialog(window, stringTable[23], 600, 100);
				md.showMessageWithOptions(
					filename + stringTable[99], false);
				write = md.answeredYes || (path == null);
			}

			if (write) {
				FileUtils.copyFile(inputFile, new File(filename));
			}

			inputFile.delete();

			SwingUtil.endBusy(window.getRootPane());

		}

	} catch (Exception ex) {
		SwingUtil.endBusy(window.getRootPane());
	}

    }

    public void exportFrames() {
		// savedPath is a constant false, passed as both dialog flags and stored under option keys
		// below.
		final boolean savedPath = false;
		String path3 = getCurrentPath();

		final OptionsDialog6 optionsDialog = new OptionsDialog6( window, savedPath, savedPath);
		// The dialog edits the table returned by SettingsUtil.copy of the stored export options,
		// plus the last directory and the fragments text.
		final Hashtable values = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.chartSettings3.exportOptions);

		SettingsUtil.putValue(values, stringTable[98], AppConfig.lastDirectory);

		String fragments = stringTable[76];
		

		// With dual display enabled, the fragments text gets an extra table string, and different
		// flags are set in the options below.
		if (AppConfig.deviceList.chartSettings3.dualEnabled) {
			fragments = fragments + stringTable[59];
		}

		SettingsUtil.putValue(values, stringTable[45], fragments);

		if (AppConfig.deviceList.chartSettings3.dualEnabled) {
			SettingsUtil.putValue(values, stringTable[49], savedPath);
			SettingsUtil.putValue(values, stringTable[47], true);

			if (path3 == null) {
				SettingsUtil.putValue(values, stringTable[77], true);
				SettingsUtil.putValue(values, stringTable[1], savedPath);
			}

		} else {
			SettingsUtil.putValue(values, stringTable[77], true);
			SettingsUtil.putValue(values, stringTable[1], savedPath);
		}

		optionsDialog.loadSettings(values);

		optionsDialog.setVisible(true);

		// Cancelling leaves exportOptions unchanged; on approval the edited table becomes the new
		// exportOptions before anything is written.
		if (!optionsDialog.approved) {
			return;
		}

		optionsDialog.saveSettings(values);

		AppConfig.deviceList.chartSettings3.exportOptions = values;

		SwingUtil.beginBusy(window.getRootPane());

		int numberOfFrames = 0;
		int framesInChannel = 0;
		int startIndex = 0;
		double[] data = null;
		float[] targetArray = null;
		final String dirPath = SettingsUtil.getString(values, stringTable[46],
				AppConfig.lastDirectory);
		final String baseName = SettingsUtil.getString(values, stringTable[89], stringTable[110]);
		final String extension = SettingsUtil.getString(values, stringTable[13], stringTable[2]);

		String pathT = SettingsUtil.normalizePath(dirPath);

		// The output path joins the normalized directory, the base name and the extension, each
		// taken from the options with a table default.
		final String filename = pathT + baseName + ""
				+ extension;
		final DataFile dataFile = new DataFile( filename);

		// The header is saved to the file before the writer is created; each curve then gets its
		// own Channel header and float row at its index.
		dataFile.header = new ConfigRecord( filename);

		dataFile.header.sampleFormat = 5;
		dataFile.header.channelCount = (short) AppConfig.deviceList.curveLayout.curveCount;

		framesInChannel = AppConfig.deviceList.chart.getMaxCount();

		// The count is cast to short, so more than 32767 samples wraps to a negative value.
		dataFile.header.sampleCount = (short) framesInChannel;
		// stepSize is multiplied by 1,000,000 and truncated to short, e.g. 0.002 gives 2000.
		dataFile.header.sampleInterval = (short) (AppConfig.deviceList.chart.filterSettings.stepSize * 1000000);

		dataFile.header.lines = FieldSplitter.splitFields(AppConfig.deviceList.chart.describe());
		dataFile.header.saveToFile(filename);

		dataFile.createWriter();

		// One channel per curve: each filter's result is copied into a float array as long as the
		// longest series, and channel numbers start at 1.
		for (numberOfFrames = 0; numberOfFrames < AppConfig.deviceList.curveLayout.curveCount; numberOfFrames++) {

			targetArray = new float[framesInChannel];
			data = AppConfig.deviceList.chart.filters[numberOfFrames].result;

			// Rows shorter than the longest series are padded with zeros.
			for (startIndex = 0; startIndex < targetArray.length; startIndex++) {

				if (startIndex < data.length) {
					targetArray[startIndex] = (float) data[startIndex];
					if( path3 == null) { targetArray[startIndex] = (float) 0; }
				}
				else {
					targetArray[startIndex] = (float) 0;
				}

			}

			final Channel header = new Channel();

			header.number = numberOfFrames + 1;
			header.sampleCount = dataFile.header.sampleCount;
			header.sampleInterval = dataFile.header.sampleInterval;

			dataFile.setItem(numberOfFrames, header);

			dataFile.setRow(numberOfFrames, targetArray);

		}

		// The writer is closed before the busy state ends; an exception while writing leaves this
		// method without a message.
		dataFile.closeWriter();

		SwingUtil.endBusy( window.getRootPane());

		if (path3 == null) {
			return;
		}

		final MessageDialog messageDialog = new MessageDialog(
				window, stringTable[90], 240, 90);

		messageDialog.showMessage(stringTable[3]);

    }

    private void exportImage() {

	final String path = getCurrentPath();
	final FileNameExtensionFilter filter = stringTable[104] == null ? null : new FileNameExtensionFilter(stringTable[17],
		stringTable[104]
	);
	// isDir is passed as true here, unlike the other file choosers in this class.
	final boolean isDir = true;

	final String filename = SettingsUtil.chooseFile(window, stringTable[21], 
						AppConfig.lastDirectory,
						isDir, filter);

	if (filename != null) {

	    final File fileTest = new File(filename);
	    boolean write = true;

	    if (fileTest.exists()) {
		
		SwingUtil.endBusy(window.getRootPane());
		final MessageDialog md;
		md = new MessageDialog(window, stringTable[114], 600, 100);
		md.showMessageWithOptions(filename + stringTable[4], false);
		
		write = md.answeredYes || (path == null); 
		
	    }

	    if (write) {

			// The format comes from the listener's image settings, with a table default. The start
			// point depends on whether dual display is enabled, and a message naming the file
			// follows the export.
			final Hashtable s = AppConfig.listener.imageSettings;
			final String format = SettingsUtil.getString(s, stringTable[41],
					       stringTable[0]);

			AppConfig.deviceList.exportImage(
					filename, format,
					AppConfig.deviceList.chart.getStartPoint(AppConfig.deviceList.chartSettings3.dualEnabled),
					AppConfig.deviceList.context);

			final MessageDialog myMessageDialog = new MessageDialog(
					window, stringTable[61], 600, 120);

			myMessageDialog.showMessage(filename + stringTable[65]);

	    }

	}

    }

    private void selectSizeItem(String entry) {
	// Null entries are ignored; otherwise the item whose text equals entry is checked and every
	// other item is unchecked.
	if (entry == null) return;

	String path = null;
	final String path2 = getCurrentPath();
	
	path = path2;

	boolean selected;

	int i = 0;

	while (i < sizeItems.length) {

		if (entry.equals(sizeItems[i].getText())) {

		    sizeItems[i].setSelected(true);
		    if (path == null) {
		        sizeItems[i].setSelected(false);
		    }
		} else {
		    sizeItems[i].setSelected(false);
		}
		
		i++;
		
	}

	selected = entry.contains("");

	if( selected) {
	    
	    if (SettingsUtil.parseSize(entry) != null) window.setSize(SettingsUtil.parseSize(entry)); // joined without its hidden separator, the text names no size
	    
	}
	
    }

    private void chooseWindowSize() {

	int myWidth = 0;
	int myHeight = 0;

	Hashtable dimensionInfo = null;

	int topPosition = 0;

	final SettingsDialog5 dialog = new SettingsDialog5(window, false, true);

	// The current window size is obtained by parsing SettingsUtil.describe of the window back
	// through parseSize.
	final Dimension d = SettingsUtil.parseSize(SettingsUtil.describe( window));

	dimensionInfo = new Hashtable();

	SettingsUtil.putValue(dimensionInfo, stringTable[116], d.width);
	SettingsUtil.putValue(dimensionInfo, stringTable[20], d.height);
	SettingsUtil.putValue(dimensionInfo, stringTable[31], AppConfig.deviceList.chartSettings3.panelWidth);

	dialog.loadValues(dimensionInfo);
	dialog.setVisible(true);

	if (dialog.accepted) {

	    dimensionInfo = dialog.collectValues();

	    // A missing width or height keeps the current value.
	    myWidth = SettingsUtil.getInt(dimensionInfo, stringTable[63], Integer.valueOf(d.width));
	    myHeight = SettingsUtil.getInt(dimensionInfo, stringTable[86], Integer.valueOf(d.height));
	    AppConfig.deviceList.chartSettings3.panelWidth = SettingsUtil.getInt( dimensionInfo, stringTable[103], Integer.valueOf(AppConfig.deviceList.chartSettings3.panelWidth));
	    
	    Dimension maximum = document.getMaximumSize(); 
	    Dimension minimum = document.getMinimumSize();

		// Sizes are clamped to the owner frame's minimum and maximum, e.g. a requested width of
		// 5000 with a maximum of 1920 becomes 1920.
		if( myWidth < minimum.width) { myWidth = minimum.width; }	   
		if( myWidth > maximum.width ) { myWidth = maximum.width; }	   
		if( myHeight < minimum.height) { myHeight = minimum.height; }	   
		if( myHeight > maximum.height ) { myHeight = maximum.height; }	
		
	    final String menuEntry = String.valueOf( myWidth) + ""
		    + String.valueOf( myHeight);
	    
	    topPosition = AppConfig.deviceList.chartSettings3.panelWidth;
	   
	    // Panel widths below 200 are raised to 200 before the window updates its panels.
	    if( topPosition < 200 ) { AppConfig.deviceList.chartSettings3.panelWidth = 200; }

		window.updatePanelWidths();

	    // The clamped size text goes to selectSizeItem, which updates the check marks and resizes
	    // the window.
	    selectSizeItem(menuEntry);

	    window.logStatus();

	}

    }

    private void openLink(String url) {
		// A null url is ignored.
		if (url != null) BrowserLauncher.openBrowser(url);
    }

    private void showAbout() {
		final AboutDialog about = new AboutDialog(window);
		about.setVisible(true);
    }

    /**
     * Static entry points through which the Action and Runnable classes reach the private
     * commands; each one only forwards its arguments.
     */
    static void runChooseColor(MainMenuBar2 menuBar) { menuBar.chooseColor(); }
    static void runEditEntry(MainMenuBar2 menuBar) { menuBar.editEntry(); }
    static void runToggleSnap(MainMenuBar2 menuBar) { menuBar.toggleSnap(); }
    static void runToggleLock(MainMenuBar2 menuBar) { menuBar.toggleLock(); }
    static void runToggleRuler(MainMenuBar2 menuBar) { menuBar.toggleRuler(); }
    static void runToggleToolbar(MainMenuBar2 menuBar) { menuBar.toggleToolbar(); }
    static void runExportFile(MainMenuBar2 menuBar) { menuBar.exportFile(); }
    /**
     * runUpdate runs exportFrames; it has no update step of its own.
     */
    static void runUpdate(MainMenuBar2 menuBar) { menuBar.exportFrames(); }
    static void runExportImage(MainMenuBar2 menuBar) { menuBar.exportImage(); }
    static void runSelectSizeItem(MainMenuBar2 menuBar, String entry) { menuBar.selectSizeItem(entry); }
    static void runChooseWindowSize(MainMenuBar2 menuBar) { menuBar.chooseWindowSize(); }
    static void runOpenLink(MainMenuBar2 menuBar, String url) { menuBar.openLink(url); }
    static void runShowAbout(MainMenuBar2 menuBar) { menuBar.showAbout(); }

    /**
     * Runs the same frame export as runUpdate.
     */
    public void runSecondaryAction() { exportFrames(); }

    /**
     * The path is static, so setting it affects every bar's commands at once.
     */
    public static void setCurrentPath(String x) {
		currentPath = x;
    }

    public static String getCurrentPath() {
		return currentPath;
	}

    static void runReset(MainMenuBar2 menuBar) { menuBar.showDocumentOptions(); }

    /**
     * This overload takes a menu bar and saves that bar's document; it does not change
     * currentPath.
     */
    static void setCurrentPath(MainMenuBar2 menuBar) { menuBar.saveDocument(); }
    static void setDocumentName(MainMenuBar2 menuBar) { menuBar.saveDocumentAs(); }
    /**
     * loadDocument opens the document options dialog, the same as runReset; it does not load a
     * file.
     */
    static void loadDocument(MainMenuBar2 menuBar) { menuBar.showDocumentOptions(); }
    /**
     * Opens AppConfig.appSite through openLink, which ignores a null address.
     */
    static void openLink(MainMenuBar2 menuBar) { menuBar.openLink(AppConfig.appSite); }
    static void runAction(MainMenuBar2 menuBar) { menuBar.updateMenuState(); }
    static void runReload(MainMenuBar2 menuBar) { menuBar.window.reloadAndRedraw(); }
}
