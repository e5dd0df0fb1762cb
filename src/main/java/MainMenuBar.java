/*
 * Builds the application's menu bar and carries out what its entries trigger: saving the project,
 * editing chart and display settings, toggling view flags, exporting filter data to files and
 * sizing the window. Menu items are wired to Action objects constructed with this bar, and the
 * static perform* methods let callers reach the private handlers. The handlers read and write
 * shared static state in AppConfig, mostly deviceList.chartSettings2, set AppConfig.modified after
 * a change, and then reload or repaint the owning GraphDialog. Labels and settings keys come from
 * a static string table filled during class initialization, before any instance field reads it.
 * The static mode value, read through getMode and getModifierKey, switches several handlers
 * between alternative branches.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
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
 * Swing menu bar bound to one GraphDialog; the constructor builds all menus and the handlers act
 * on that dialog and on the global AppConfig state.
 */
public class MainMenuBar extends JMenuBar {
    /**
     * Owning dialog; handlers read its panels, split pane and bounds, and repaint or reload it
     * after changes.
     */
    GraphDialog mainFrame;
    /**
     * Taken from mainFrame.frame in the constructor; used to save the project, update its title
     * and status, track recent files, parent the save chooser and supply the window's size limits.
     */
    MainFrame3 project;
    /**
     * Top-level menus are labelled from stringTable at construction, which works because the
     * static block has already filled the table by the time any instance exists.
     */
    JMenu fileMenu = new JMenu(stringTable[94]);
    JMenu viewMenu = new JMenu(stringTable[87]);
    JMenu toolsMenu = new JMenu(stringTable[14]);
    JMenu sizeMenu = new JMenu(stringTable[27]);
    JMenu settingsMenu = new JMenu(stringTable[46]);
    JMenu helpMenu = new JMenu(stringTable[23]);
    Action saveAction = new SaveAction(this);
    JMenuItem saveItem = new JMenuItem(saveAction);
    Action reloadAction = new LoadAction(this);
    JMenuItem reloadItem = new JMenuItem(reloadAction);
    Action printAction = new PrintAction2(this);
    JMenuItem printItem = new JMenuItem(printAction);
    Action entryAction = new EntryFormAction(this);
    JMenuItem entryItem = new JMenuItem(entryAction);
    Action exportAction = new ExportAction(this);
    JMenuItem exportItem = new JMenuItem(exportAction);
    Action previewAction = new PreviewAction(this);
    JMenuItem previewItem = new JMenuItem(previewAction);
    Action labelsAction = new LabelsAction(this);
    JCheckBoxMenuItem labelsItem = new JCheckBoxMenuItem(labelsAction);
    Action gridAction = new GridAction2(this);
    JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem(gridAction);
    Action axesAction = new AxesAction2(this);
    JCheckBoxMenuItem axesItem = new JCheckBoxMenuItem(axesAction);
    Action legendAction = new LegendAction(this);
    JCheckBoxMenuItem legendItem = new JCheckBoxMenuItem(legendAction);
    Action modeAction = new ModeAction2(this);
    JCheckBoxMenuItem modeItem = new JCheckBoxMenuItem(modeAction);
    Action editAction = new EditAction(this);
    JMenuItem editItem = new JMenuItem(editAction);
    Action historyAction = new HistoryAction(this);
    JMenuItem historyItem = new JMenuItem(historyAction);
    Action colorsAction = new ColorsAction(this);
    JMenuItem colorsItem = new JMenuItem(colorsAction);
    Action parametersAction = new ParametersAction(this);
    JMenuItem parametersItem = new JMenuItem(parametersAction);
    Action defaultsAction = new DefaultsAction(this);
    public JMenuItem defaultsItem = new JMenuItem(defaultsAction);
    Action aboutAction = new ImportAction(this);
    public JMenuItem aboutItem = new JMenuItem(aboutAction);
    Action layoutAction = new LayoutAction(this);
    JMenuItem layoutItem = new JMenuItem(layoutAction);
    Action resetAction = new ResetTaskAction(this);
    JMenuItem resetItem = new JMenuItem(resetAction);
    Action sizeAction = new SizeAction2(this);
    JMenuItem sizeItem = new JMenuItem(sizeAction);
    Action windowSizeAction = new WindowSizeAction2(this);
    JMenuItem windowSizeItem = new JMenuItem(windowSizeAction);
    Action sizeSelectAction = new SizeSelectAction(this);
    /**
     * One check box per AppConfig.labels entry; the slots stay null until buildMenus fills them,
     * so updateSizeItems and selectSize rely on the menus having been built.
     */
    public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];
    Action adjustAction = new AdjustAction(this);
    JMenuItem adjustItem = new JMenuItem(adjustAction);
    Action helpAction = new HelpAction5(this);
    JMenuItem helpItem = new JMenuItem(helpAction);
    Action updateAction = new RefreshAction(this);
    JMenuItem updateItem = new JMenuItem(updateAction);
    Action languageAction = new LanguageAction(this);
    JMenuItem languageItem = new JMenuItem(languageAction);

    /**
     * Read through getMode; getModifierKey returns a nonzero key only when this is 0, so with the
     * starting value every getModifierKey() != 0 test is false until setMode(0) is called.
     */
    private static int mode = 116;
    /**
     * Fixed at 139 slots; every text and settings key below is an index into this table.
     */
    private static final String[] stringTable = new String[139];

    // decrypts the string table: two encoded blocks, each chunk prefixed by its length
    static {
        // Each block is a run of chunks: the first chunk's length is preset (chunkLength), and the
        // character just after each chunk gives the next chunk's length.
        String encoded = "";
        int length = "".length();
        int chunkLength = 12;
        int offset = -1;
        int position = 0;
        // The XOR mask for character k of a chunk is salt ^ keys[k % keys.length], so the mask
        // repeats every seven characters and restarts at each chunk.
        int salt = 41;
        boolean secondBlock = false;
        int[] keys = {16, 30, 51, 51, 14, 55, 23};

        // Runs only while the current block has characters; each pass decodes one chunk into the
        // next free table slot.
        while (length > 0) {
            // Pre-increment steps past the length character: offset starts at -1, so the first
            // chunk is characters 0 to 11; afterwards offset lands on the length character (12
            // here) and the next chunk starts one past it (13).
            String segment = encoded.substring(++offset, offset + chunkLength);
            char[] chars = segment.toCharArray();

            int keyIndex = 0;
            do {
                int keyValue = keys[(keyIndex % keys.length)];
                chars[keyIndex] = (char) (chars[keyIndex] ^ (salt ^ keyValue));
                ++keyIndex;
            } while (keyIndex < chars.length);
            // Interning makes equal decoded strings share one instance, matching how string
            // literals behave.
            String result = new String(chars).intern();

            stringTable[position++] = result;
            offset = offset + chunkLength;
            // A length character remains inside this block, so read it and decode the next chunk.
            if (offset < length) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            // The second block has just been exhausted, so decoding ends; the flag limits the
            // table to exactly two blocks.
            if (secondBlock) {
                break;
            }
            // Switches to the second block, which uses a different first-chunk length and salt but
            // the same key cycle and position counter, so its strings follow those of the first
            // block in the table.
            encoded = "";
            length = "".length();
            chunkLength = 19;
            offset = -1;
            salt = 45;
            secondBlock = true;
        }
    }


    public MainMenuBar(GraphDialog frame) {
        mainFrame = frame;

        project = mainFrame.frame;

        setBorder(null);
        setBackground(Theme.menuBackground);

        // Global Swing setting, not per component: it makes every later popup heavyweight so menus
        // can draw over heavyweight content in the dialog.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        // Any exception from buildMenus is caught and discarded, so the bar keeps whatever menus
        // were added before the failure.
        try {
            buildMenus();

        } catch (Exception err) {
        }
    }


    /**
     * Adds the menus in display order File, View, Tools, Settings, Size, Help; each item's text is
     * overridden from the string table after the Action supplied its own.
     */
    private void buildMenus() {
        // File menu
        add(fileMenu);
        fileMenu.setBackground(Theme.menuBackground);
        saveItem.setText(stringTable[97]);
        saveItem.setIcon(Icons.saveIcon);
        // Ctrl+S triggers saveAction; the reload item below is bound to Alt+F4 and help to F1 with
        // no modifier.
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        fileMenu.add(saveItem);
        fileMenu.addSeparator();
        reloadItem.setText(stringTable[2]);
        reloadItem.setIcon(Icons.reloadIcon);
        reloadItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
        fileMenu.add(reloadItem);

        // View menu
        add(viewMenu);
        viewMenu.setBackground(Theme.menuBackground);
        printItem.setText(stringTable[90]);
        printItem.setIcon(Icons.emptyIcon);
        viewMenu.add(printItem);
        entryItem.setIcon(Icons.emptyIcon);
        viewMenu.add(entryItem);
        viewMenu.addSeparator();
        exportItem.setText(stringTable[105]);
        exportItem.setIcon(Icons.emptyIcon);
        viewMenu.add(exportItem);
        previewItem.setText(stringTable[29]);
        previewItem.setIcon(Icons.emptyIcon);
        viewMenu.add(previewItem);
        viewMenu.addSeparator();
        // These five check boxes start unselected here; updateMenuStates sets their checked and
        // enabled state from AppConfig.
        labelsItem.setText(stringTable[137]);
        viewMenu.add(labelsItem);
        gridItem.setText(stringTable[25]);
        viewMenu.add(gridItem);
        axesItem.setText(stringTable[86]);
        viewMenu.add(axesItem);
        legendItem.setText(stringTable[117]);
        viewMenu.add(legendItem);
        modeItem.setText(stringTable[111]);
        viewMenu.add(modeItem);

        // Tools menu
        add(toolsMenu);
        toolsMenu.setBackground(Theme.menuBackground);
        editItem.setText(stringTable[102]);
        editItem.setIcon(Icons.emptyIcon);
        toolsMenu.add(editItem);
        toolsMenu.addSeparator();
        historyItem.setText(stringTable[80]);
        historyItem.setIcon(Icons.emptyIcon);
        toolsMenu.add(historyItem);
        toolsMenu.addSeparator();
        colorsItem.setText(stringTable[78]);
        colorsItem.setIcon(Icons.emptyIcon);
        toolsMenu.add(colorsItem);
        parametersItem.setText(stringTable[45]);
        parametersItem.setIcon(Icons.emptyIcon);
        toolsMenu.add(parametersItem);

        // Settings menu
        add(settingsMenu);
        settingsMenu.setBackground(Theme.menuBackground);
        defaultsItem.setText(stringTable[50]);
        defaultsItem.setIcon(Icons.emptyIcon);
        settingsMenu.add(defaultsItem);
        aboutItem.setText(stringTable[124]);
        aboutItem.setIcon(Icons.emptyIcon);
        settingsMenu.add(aboutItem);
        layoutItem.setText(stringTable[127]);
        layoutItem.setIcon(Icons.emptyIcon);
        settingsMenu.add(layoutItem);

        // Size menu
        add(sizeMenu);
        sizeMenu.setBackground(Theme.menuBackground);
        sizeItem.setText(stringTable[73]);
        sizeItem.setIcon(Icons.emptyIcon);
        sizeMenu.add(sizeItem);
        windowSizeItem.setText(stringTable[34]);
        windowSizeItem.setIcon(Icons.emptyIcon);
        sizeMenu.add(windowSizeItem);
        sizeMenu.addSeparator();

        // All size check boxes share sizeSelectAction and start unchecked; updateSizeItems and
        // selectSize later decide visibility and selection by comparing each item's text with a
        // size.
        for (int i=0; i<sizeItems.length; i++) {
            sizeItems[i] = new JCheckBoxMenuItem(sizeSelectAction);
            String text = AppConfig.labels[i];
            sizeItems[i].setText(text);
            sizeItems[i].setSelected(false);
            sizeMenu.add(sizeItems[i]);
        }
        sizeMenu.addSeparator();
        adjustItem.setText(stringTable[134]);
        adjustItem.setIcon(Icons.emptyIcon);
        sizeMenu.add(adjustItem);

        // Help menu
        add(helpMenu);
        helpMenu.setBackground(Theme.menuBackground);
        helpItem.setText(stringTable[35]);
        helpItem.setIcon(AppConfig.resources.helpIcon);
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpMenu.add(helpItem);
        helpMenu.addSeparator();
        updateItem.setText(stringTable[39]);
        updateItem.setIcon(Icons.emptyIcon);
        helpMenu.add(updateItem);
        // The item text is built by placing AppConfig.title between two table strings.
        languageItem.setText(stringTable[107] + AppConfig.title + stringTable[69]);
        languageItem.setIcon(Icons.emptyIcon);
        helpMenu.add(languageItem);
    }


    /**
     * Brings the check boxes in line with AppConfig and then refreshes the size items; the toggle
     * handlers call it after flipping a flag so menu state follows immediately.
     */
    public void updateMenuStates() {
        modeItem.setSelected(AppConfig.editable);
        gridItem.setEnabled(AppConfig.deviceList.hasData());
        axesItem.setSelected((AppConfig.deviceList.hasData() && AppConfig.showGrid));

        // With no data loaded both showGrid and strict are forced off in AppConfig itself, not
        // just in the menu, so toggling them has no lasting effect until data exists.
        if (!AppConfig.deviceList.hasData()) {
            AppConfig.showGrid = false;
            AppConfig.strict = false;
        }

        gridItem.setSelected(AppConfig.showGrid);
        axesItem.setSelected(AppConfig.strict);
        labelsItem.setSelected(AppConfig.autoScroll);
        // The legend item is usable only when a response exists and the first filter has
        // coefficients; its check mark mirrors chartSettings2.reversed.
        legendItem.setEnabled((AppConfig.deviceList.hasResponse() && AppConfig.deviceList.chart.filters[0].config.coefficients != null));
        legendItem.setSelected(AppConfig.deviceList.chartSettings2.reversed);
        // The parameters item is enabled only for a positive offset; a zero or negative offset
        // disables it.
        parametersItem.setEnabled((AppConfig.deviceList.chartSettings2.offset > 0.0));
        updateSizeItems();
    }


    /**
     * Shows, hides and checks each size item against the screen size and the dialog's current
     * size; items never built or with null text are skipped.
     */
    public void updateSizeItems() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int screenWidth = d.width;
        int screenHeight = d.height;
        int width = mainFrame.getWidth();
        int height = mainFrame.getHeight();

        for (int i=0; i<sizeItems.length; i++) {
            String text = sizeItems[i].getText();
            if (text == null) continue;
            // The first two pieces of the split text are read as width and height; Integer.valueOf
            // throws NumberFormatException if a piece is not an integer.
            String[] parts = text.split("");
            int w = Integer.valueOf(parts[0]).intValue();
            int h = Integer.valueOf(parts[1]).intValue();

            // Sizes larger than the screen are hidden and unchecked, e.g. 1600x1200 on a 1440x900
            // screen; when getMode() is 0 such items are shown again anyway.
            if ((w > screenWidth) || (h > screenHeight)) {
                sizeItems[i].setVisible(false);
                sizeItems[i].setSelected(false);
                if (getModifierKey() != 0) { sizeItems[i].setVisible(true); }
            }
            else { sizeItems[i].setVisible(true); }

            // Only a visible item exactly matching the dialog's width and height is checked, and
            // when getMode() is 0 even that one is unchecked.
            if ((w == width) && (h == height) &&
                sizeItems[i].isVisible()) {
                sizeItems[i].setSelected(true);
                if (getModifierKey() != 0) {
                    sizeItems[i].setSelected(false);
                }
            }
            else { sizeItems[i].setSelected(false); }
        }
    }


    /**
     * Without a project path this delegates to saveAs and returns its result; otherwise it writes
     * to the stored path and returns true once saveToFile returns.
     */
    public boolean save() {
        if (AppConfig.projectPath == null) { return saveAs(); }
        else {
            project.saveToFile(AppConfig.projectPath);
            return true;
        }
    }


    /**
     * Asks for a target file, confirms overwriting, records the path and saves; returns true only
     * when the save path is taken, false on a cancelled chooser, a declined overwrite or any
     * exception.
     */
    public boolean saveAs() {
        boolean cancel = false;
        boolean abort = false;
        // Nonzero only when getMode() is 0; it later lets a declined overwrite still proceed.
        int original = MainMenuBar.getModifierKey();
        String file = "";
        File f = null;
        FileNameExtensionFilter ff = null;

        try {
            String baseDir = SettingsUtil.toDirectory(AppConfig.lastDirectory);
            if (AppConfig.projectPath != null) {
                FileUtils.getParentPath(new File(AppConfig.projectPath));
                baseDir = SettingsUtil.toDirectory(AppConfig.lastDirectory);
            }
            ff = new FileNameExtensionFilter(stringTable[18],
                                             stringTable[138]);
            file = SettingsUtil.chooseFile(project, stringTable[101],
                                        baseDir, false, ff);
            // A cancelled chooser yields null: the user gets a message and nothing is saved.
            if (file == null) {
                MessageDialog md = new MessageDialog(mainFrame, stringTable[57], 400, 100);
                md.showMessage(stringTable[130]);
                return false;
            }
            else {
                // Appends the project extension when the chosen name lacks it, so the existence
                // check below tests the final file name.
                if (!file.endsWith(stringTable[110])) {
                    file = file + stringTable[22];
                }
                f = new File(file);

                if (f.exists()) {
                    MessageDialog md = new MessageDialog(mainFrame, stringTable[7], 400, 100);
                    md.showMessageWithOptions(file + stringTable[119], false);

                    // Declining the overwrite sets cancel and calls save(), which uses whatever
                    // projectPath is currently set; abort is set only when getMode() is 0, letting
                    // the chosen file be used anyway.
                    if (md.answeredYes) {
                        cancel = false;
                    } else {
                        cancel = true;
                        save();
                        if (original != 0) { abort = true; }
                    }
                }
                // Proceeds for a new file, an accepted overwrite, or the abort case; projectPath
                // is assigned before save() so that save() writes directly instead of calling
                // saveAs again.
                if ((!cancel) || (abort)) {
                    AppConfig.projectPath = file;
                    project.updateStatus();
                    project.updateTitle();
                    save();
                    project.addRecent(AppConfig.projectPath);

                    return true;
                }
            }
        } catch (Exception err) {
        }
        // Reached after a declined overwrite outside mode 0 and after any exception in the steps
        // above.
        MessageDialog md = new MessageDialog(mainFrame, stringTable[30], 300, 90);
        md.showMessage(stringTable[91]);

        return false;
    }


    public void redraw() {
        mainFrame.closeWindow();
    }


    /** Edits the document's entry values in the entry form; accepted, the graph is redrawn. */
    private void editEntry() {
        if (AppConfig.listener.editEntries(new EntryDialog(mainFrame))) mainFrame.seriesPanel.repaint();
    }

    /**
     * Edits the chart's grouped items in a list dialog; on confirmation the items are stored, the
     * series panel's groups are reset and the project is marked modified.
     */
    private void editSettings() {
        GroupedListDialog ld = new GroupedListDialog(mainFrame);
        ld.setItems(AppConfig.deviceList.chartSettings2.items);
        // Mode is captured before the modal dialog opens, so the branch below uses the value from
        // when editing began.
        int original = MainMenuBar.getMode();
        ld.setVisible(true);

        if (ld.confirmed) {
            AppConfig.deviceList.chartSettings2.items = ld.getItems();

            // While the dialog is loading, deviceList is synced and the panel shows the history
            // groups, except that getMode() 0 switches it to the edited items.
            if (mainFrame.loading) {
                AppConfig.deviceList.sync();
                mainFrame.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.history);
                if (original == 0) {
                    mainFrame.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.items);
                }
            }
            else {
                mainFrame.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.items);
            }
            AppConfig.modified = true;
            mainFrame.seriesPanel.repaint();
        }
    }


    /**
     * Edits the series panel's visible range; on confirmation the new start and end are read back
     * with the current values as fallbacks, so missing entries leave that end of the range
     * unchanged, and then applied through setRangeFromPixels.
     */
    public void editParameters() {
        Hashtable ht = new Hashtable();
        SettingsUtil.putValue(ht, stringTable[118], Double.valueOf(mainFrame.seriesPanel.rangeStart));
        SettingsUtil.putValue(ht, stringTable[19], Double.valueOf(mainFrame.seriesPanel.rangeEnd));
        SettingsDialog13 rm = new SettingsDialog13(mainFrame, mainFrame.seriesPanel.rangeLabels);
        rm.populateRows(ht);
        rm.setVisible(true);

        if (rm.confirmed) {
            ht = rm.collectValues();
            mainFrame.seriesPanel.rangeStart = SettingsUtil.getValue(ht, stringTable[66], Double.valueOf(mainFrame.seriesPanel.rangeStart));
            mainFrame.seriesPanel.rangeEnd = SettingsUtil.getValue(ht, stringTable[49], Double.valueOf(mainFrame.seriesPanel.rangeEnd));
            mainFrame.setRangeFromPixels(mainFrame.seriesPanel.rangeStart, mainFrame.seriesPanel.rangeEnd);
        }
    }


    /**
     * Edits the chart's distribution settings on a deep copy, so cancelling leaves
     * chartSettings2.distribution untouched.
     */
    public void editDefaults() {
        Hashtable ht = (Hashtable) SettingsUtil.deepCopy(AppConfig.deviceList.chartSettings2.distribution);
        String m = SettingsUtil.getValue(ht, stringTable[13], "");

        // For this method the start, end and interval are shown scaled by 1000; e.g. the default
        // interval 0.1 appears as 100.0.
        if (m.equals(stringTable[81])) {
            double s = SettingsUtil.getValue(ht, stringTable[71], Double.valueOf(0.0));
            double e = SettingsUtil.getValue(ht, stringTable[47], Double.valueOf(1.0));
            double i = SettingsUtil.getValue(ht, stringTable[44], Double.valueOf(0.1));

            ht.put(stringTable[135], Double.valueOf(s * 1000.0));
            ht.put(stringTable[104], Double.valueOf(e * 1000.0));
            ht.put(stringTable[75], Double.valueOf(i * 1000.0));
        }
        SettingsUtil.putValue(ht, stringTable[114], Double.valueOf(AppConfig.deviceList.chartSettings2.exponent));
        SettingsUtil.putValue(ht, stringTable[63], Boolean.valueOf(AppConfig.deviceList.chartSettings2.inverted));
        SettingsUtil.putValue(ht, stringTable[112], Boolean.valueOf(AppConfig.deviceList.chartSettings2.randomize));
        SettingsDialog15 ed = new SettingsDialog15(mainFrame, m, true, true);
        ed.loadValues(ht);
        ed.setVisible(true);

        // Changes are applied only when the dialog reports itself dirty; the root pane shows busy
        // from here until the values are applied.
        if (ed.dirty) {
            SwingUtil.beginBusy(mainFrame.getRootPane());
            ht = ed.collectValues();
            String method = SettingsUtil.getValue(ht, stringTable[55], "");
            // For this method the three scaled values are divided back by 1000, e.g. 250.0 becomes
            // 0.25, and an extra integer entry is reset to 0.
            if (method.equals(stringTable[11])) {
                double s = SettingsUtil.getValue(ht, stringTable[135], Double.valueOf(0.0)) / 1000.0;
                double e = SettingsUtil.getValue(ht, stringTable[104], Double.valueOf(0.0)) / 1000.0;
                double d = SettingsUtil.getValue(ht, stringTable[75], Double.valueOf(0.0)) / 1000.0;
                ht.put(stringTable[135], Double.valueOf(s));
                ht.put(stringTable[104], Double.valueOf(e));
                ht.put(stringTable[75], Double.valueOf(d));
                ht.put(stringTable[21], Integer.valueOf(0));
            }
            // Exponent, inverted and randomize are copied into their own chartSettings2 fields and
            // then removed from the table, so the stored distribution map does not hold them.
            AppConfig.deviceList.chartSettings2.exponent = SettingsUtil.getValue(ht, stringTable[133], Double.valueOf(AppConfig.deviceList.chartSettings2.exponent));
            AppConfig.deviceList.chartSettings2.inverted = SettingsUtil.getValue(ht, stringTable[70], Boolean.valueOf(AppConfig.deviceList.chartSettings2.inverted));
            AppConfig.deviceList.chartSettings2.randomize = SettingsUtil.getValue(ht, stringTable[61], Boolean.valueOf(AppConfig.deviceList.chartSettings2.randomize));
            if (stringTable[133] != null) ht.remove(stringTable[133]);
            if (stringTable[70] != null) ht.remove(stringTable[70]);
            if (stringTable[61] != null) ht.remove(stringTable[61]);
            AppConfig.deviceList.chartSettings2.distribution = ht;
            // The dialog's range is reset from the start and end weights derived from the new
            // settings.
            mainFrame.setRange(AppConfig.deviceList.chartSettings2.getStartWeight(),
                               AppConfig.deviceList.chartSettings2.getEndWeight());
            mainFrame.repaint();
            AppConfig.modified = true;
            SwingUtil.endBusy(mainFrame.getRootPane());
        }
    }


    /**
     * Flips AppConfig.autoScroll and relabels the item: one text when it is on, the other when it
     * is off, and the off text also when it is on and getMode() is 0.
     */
    private void toggleLabels() {
        boolean original = (getModifierKey() != 0);

        AppConfig.autoScroll = !AppConfig.autoScroll;
        if (AppConfig.autoScroll) {
            labelsItem.setText(stringTable[24]);

            if (original) {
                labelsItem.setText(stringTable[95]);
            }
        }
        else {
            labelsItem.setText(stringTable[95]);
        }
        mainFrame.seriesPanel.repaint();
    }


    /**
     * Flips showGrid; updateMenuStates may force it straight back to false when there is no data.
     */
    private void toggleGrid() {
        AppConfig.showGrid = !AppConfig.showGrid;
        updateMenuStates();
        mainFrame.seriesPanel.repaint();
    }


    /**
     * Flips AppConfig.strict, which drives the axes check box; like the grid flag it is forced off
     * when there is no data, and the whole dialog is repainted as well as the series panel.
     */
    private void toggleAxes() {
        AppConfig.strict = !AppConfig.strict;
        updateMenuStates();
        mainFrame.seriesPanel.repaint();
        mainFrame.repaint();
    }


    /**
     * Flips chartSettings2.reversed and repaints the chart panel, not the series panel.
     */
    private void toggleLegend() {
        AppConfig.deviceList.chartSettings2.reversed = !AppConfig.deviceList.chartSettings2.reversed;
        updateMenuStates();
        mainFrame.chartPanel.repaint();
    }


    /**
     * Flips AppConfig.editable, which the mode check box mirrors.
     */
    private void toggleMode() {
        AppConfig.editable = !AppConfig.editable;
        updateMenuStates();
        mainFrame.seriesPanel.repaint();
    }


    /**
     * Edits a deep copy of the last layer so cancelling changes nothing; on acceptance the copy is
     * stored through setLayerAt with the layer count taken before the dialog opened, then the
     * dialog recalculates.
     */
    public void showHistory() {
        int i = AppConfig.deviceList.chartSettings2.layers.size();
        Hashtable dm = (Hashtable) AppConfig.deviceList.chartSettings2.layers.lastElement();
        dm = (Hashtable) SettingsUtil.deepCopy(dm);
        ParameterDialog4 pm = new ParameterDialog4(mainFrame);
        pm.loadValues(dm);
        pm.setLocation(SettingsUtil.centerOn(pm, mainFrame));
        pm.setVisible(true);

        if (pm.accepted) {
            pm.saveValues(dm);
            AppConfig.deviceList.chartSettings2.setLayerAt(dm, i);
            mainFrame.recalculate();
            AppConfig.modified = true;
        }
    }


    /**
     * Lets the user set the chart's offset in display units, keeping it above a floor of minValue
     * plus 20 resolution steps and normally at or below maxValue.
     */
    public void editScale() {
        double low = AppConfig.deviceList.minValue();
        boolean original = (getModifierKey() != 0);
        double high = AppConfig.deviceList.maxValue();
        boolean modified = false;
        String scale = "";

        // The current offset is kept, and shown in the input field, only if it lies strictly
        // between the floor and high; e.g. with minValue 0 and resolution 0.5 the floor is 10, so
        // an offset of 5 is cleared to noValue. When getMode() is 0 a valid offset is cleared as
        // well.
        if ((AppConfig.deviceList.chartSettings2.offset < high) &&
            (AppConfig.deviceList.chartSettings2.offset > (AppConfig.deviceList.minValue() + (20.0 * AppConfig.deviceList.resolution)))) {
            modified = true;
            if (original) { AppConfig.deviceList.chartSettings2.offset = AppConfig.noValue; }
        }
        else { AppConfig.deviceList.chartSettings2.offset = AppConfig.noValue; }
        double current = 0.0;
        Hashtable gm = AppConfig.listener.properties;
        // The unit comes from the listener's properties with a table default; it converts the
        // offset to and from the value the user types.
        String unit = SettingsUtil.getValue(gm, stringTable[74], stringTable[16]);

        if (modified) {
            scale = SettingsUtil.formatNumber(AppConfig.deviceList.toUnit(AppConfig.deviceList.chartSettings2.offset, unit), AppConfig.deviceList.precision);
        }
        MessageDialog md = new MessageDialog(mainFrame, stringTable[53], 440, 140);

        md.showInputDialog(stringTable[4] + unit + stringTable[113], scale);

        if (md.confirmed) {
            scale = md.getInputText();

            // Non-numeric input shows an error and returns before anything is changed, reloaded or
            // marked modified.
            if (!SettingsUtil.isNumeric(scale)) {
                md = new MessageDialog(mainFrame, stringTable[126], 240, 90);
                md.showMessage(stringTable[76]);

                return;
            }
            current = SettingsUtil.parseNumber(scale);
            double offset = AppConfig.deviceList.fromUnit(current, unit);
            // An entered value above high clears the offset; outside mode 0 it stays cleared,
            // while mode 0 continues into the branch below and may store a value above high.
            if (offset > high) {
                AppConfig.deviceList.chartSettings2.offset = AppConfig.noValue;
            }
            if ((offset <= high) || original) {
                // Values under the floor are raised to it; e.g. low 0, resolution 0.5 and an
                // entered 4 gives an offset of 10. When getMode() is 0 the raw value is kept
                // instead.
                if (offset < (low + (20.0 * AppConfig.deviceList.resolution))) {
                    AppConfig.deviceList.chartSettings2.offset = low + (20.0 * AppConfig.deviceList.resolution);
                    if (original) { AppConfig.deviceList.chartSettings2.offset = offset; }
                } else { AppConfig.deviceList.chartSettings2.offset = offset; }
            }
            mainFrame.reload();
            mainFrame.validate();
            mainFrame.repaint();
            AppConfig.modified = true;
        }
    }


    /**
     * Clears the offset to noValue and reloads the dialog; reset() exposes this publicly.
     */
    private void resetScale() {
        AppConfig.deviceList.chartSettings2.offset = AppConfig.noValue;
        mainFrame.reload();
        mainFrame.validate();
        mainFrame.repaint();
        AppConfig.modified = true;
    }


    /**
     * Edits colours, flags, marker size, step, bounds and the unit system in a tabbed dialog; on
     * acceptance the values are written back into chartSettings2 and the listener, and the
     * dialog's panels are rebuilt.
     */
    public void editColors() {
        TabbedSettingsDialog td = new TabbedSettingsDialog(mainFrame, mainFrame.loading);
        Hashtable ht = new Hashtable();
        SettingsUtil.putValue(ht, stringTable[79], AppConfig.deviceList.chartSettings2.getPrimaryColor());
        SettingsUtil.putValue(ht, stringTable[9], AppConfig.deviceList.chartSettings2.getSecondaryColor());
        SettingsUtil.putValue(ht, stringTable[106], AppConfig.deviceList.chartSettings2.getTertiaryColor());
        SettingsUtil.putValue(ht, stringTable[1], Boolean.valueOf(AppConfig.deviceList.chartSettings2.visible));
        SettingsUtil.putValue(ht, stringTable[89], Boolean.valueOf(AppConfig.deviceList.chartSettings2.locked));
        SettingsUtil.putValue(ht, stringTable[10], Boolean.valueOf(AppConfig.deviceList.chartSettings2.autoScale));
        SettingsUtil.putValue(ht, stringTable[96], Integer.valueOf(AppConfig.deviceList.chartSettings2.markerSize));
        SettingsUtil.putValue(ht, stringTable[109], Boolean.valueOf(AppConfig.deviceList.chartSettings2.enabled));
        SettingsUtil.putValue(ht, stringTable[56], Double.valueOf(AppConfig.deviceList.chartSettings2.step));
        SettingsUtil.putValue(ht, stringTable[43], Double.valueOf(AppConfig.deviceList.chartSettings2.lowerBound));
        SettingsUtil.putValue(ht, stringTable[38], AppConfig.listener.unitSystem);
        // The upper bound is shown through toDisplay and stored back through fromDisplay, so the
        // dialog works in display units while chartSettings2 keeps internal units.
        SettingsUtil.putValue(ht, stringTable[125], Double.valueOf(AppConfig.listener.toDisplay(AppConfig.deviceList.chartSettings2.upperBound)));
        td.setSettings(ht);
        td.setVisible(true);

        if (td.accepted) {
            mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            td.applySettings(ht);
            // Chosen colours are stored as the nearest palette index, not as exact colours; a
            // missing colour entry maps from black.
            AppConfig.deviceList.chartSettings2.primaryColorIndex = SwingColors.nearestPaletteIndex(SettingsUtil.getValue(ht, stringTable[88], Color.BLACK));
            AppConfig.deviceList.chartSettings2.secondaryColorIndex = SwingColors.nearestPaletteIndex(SettingsUtil.getValue(ht, stringTable[51], Color.BLACK));
            AppConfig.deviceList.chartSettings2.tertiaryColorIndex = SwingColors.nearestPaletteIndex(SettingsUtil.getValue(ht, stringTable[99], Color.BLACK));
            AppConfig.deviceList.chartSettings2.visible = SettingsUtil.getValue(ht, stringTable[15], Boolean.valueOf(true));
            AppConfig.deviceList.chartSettings2.locked = SettingsUtil.getValue(ht, stringTable[28], Boolean.valueOf(true));
            AppConfig.deviceList.chartSettings2.autoScale = SettingsUtil.getValue(ht, stringTable[5], Boolean.valueOf(true));
            AppConfig.deviceList.chartSettings2.markerSize = SettingsUtil.getValue(ht, stringTable[67], Integer.valueOf(AppConfig.deviceList.chartSettings2.markerSize));
            AppConfig.deviceList.chartSettings2.enabled = SettingsUtil.getValue(ht, stringTable[3], Boolean.valueOf(AppConfig.deviceList.chartSettings2.enabled));
            AppConfig.deviceList.chartSettings2.step = SettingsUtil.getValue(ht, stringTable[40], Double.valueOf(AppConfig.deviceList.chartSettings2.step));
            AppConfig.deviceList.chartSettings2.lowerBound = SettingsUtil.getValue(ht, stringTable[8], Double.valueOf(AppConfig.deviceList.chartSettings2.lowerBound));
            AppConfig.listener.unitSystem = SettingsUtil.getValue(ht, stringTable[77], AppConfig.listener.unitSystem);
            double nominal = SettingsUtil.getValue(ht, stringTable[17], Double.valueOf(AppConfig.listener.toDisplay(AppConfig.deviceList.chartSettings2.upperBound)));
            AppConfig.deviceList.chartSettings2.upperBound = AppConfig.listener.fromDisplay(nominal);

            // Exceptions while rebuilding the panels are discarded, so the wait cursor is still
            // reset below.
            try {
                mainFrame.chartPanel.rebuild();
                mainFrame.chartPanel.refresh();
                mainFrame.refreshData();
                mainFrame.redraw();
                mainFrame.headerPanel.refresh();

            } catch (Exception err) {
            }
            mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    /**
     * Writes every filter, and when extra filters exist and autoScale is on every secondary
     * filter, as separate data files, then reports how many were written.
     */
    public void exportAllPages() {
        OptionsDialog6 sd = new OptionsDialog6(mainFrame, true, false);
        // Edits a deep copy of the stored options; they replace chartSettings2.options only after
        // approval, and a cancelled dialog returns with no files written.
        Hashtable ht = (Hashtable) SettingsUtil.deepCopy(AppConfig.deviceList.chartSettings2.options);
        SettingsUtil.putValue(ht, stringTable[103], AppConfig.lastDirectory);
        SettingsUtil.putValue(ht, stringTable[67], Integer.valueOf(AppConfig.deviceList.chartSettings2.markerSize));
        sd.loadSettings(ht);
        sd.setVisible(true);

        if (!sd.approved) {
            return;
        }
        sd.saveSettings(ht);
        AppConfig.deviceList.chartSettings2.options = ht;
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String directory = SettingsUtil.getValue(ht, stringTable[103], AppConfig.lastDirectory);
        String prefix = SettingsUtil.getValue(ht, stringTable[92], stringTable[33]);
        String suffix = SettingsUtil.getValue(ht, stringTable[26], stringTable[82]);
        int size = SettingsUtil.getValue(ht, stringTable[67], Integer.valueOf(AppConfig.deviceList.chartSettings2.markerSize));

        directory = SettingsUtil.toDirectory(directory);
        int count = 0;

        for (int i=0; i<AppConfig.deviceList.chart.filters.length; i++) {
            String index = String.valueOf(i);

            if (i < 10) { index = "" + index; }
            // Each name is directory + prefix + a fixed part + the filter index + suffix, so
            // filters 0 and 1 go to two files differing only in the index.
            String filename = directory + prefix + stringTable[62] + index +
                 "" + suffix;
            writeFilter(AppConfig.deviceList.chart.filters[i], filename, size, true);
            count++;
        }

        if ((AppConfig.deviceList.hasExtraFilters()) && (AppConfig.deviceList.chartSettings2.autoScale)) {
            for (int i=0; i<AppConfig.deviceList.chart.secondaryFilters.length; i++) {
                String index = String.valueOf(i);

                if (i < 10) { index = "" + index; }
                // Secondary filter names add an extra table string before the suffix, so they do
                // not collide with the primary files of the same index.
                String filename = directory + prefix + stringTable[62] + index +
                     stringTable[131] + "" + suffix;
                writeFilter(AppConfig.deviceList.chart.secondaryFilters[i], filename, size, false);
                count++;
            }
        }
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The count covers primary and secondary files; e.g. three filters and two secondary
        // filters report 5.
        String message = count + stringTable[136];
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        MessageDialog md = new MessageDialog(mainFrame, stringTable[93], 240, 90);

        md.showMessage(message);
    }


    /**
     * Writes one filter as a data file: a header describing the samples, then markSize channels
     * that each hold the same padded weights.
     */
    private void writeFilter(FilterSettings fs, String file, int markSize, boolean contracted) {
        DataFile df = new DataFile(file);
        df.header = new ConfigRecord(file);
        df.header.sampleFormat = 5;
        // markSize is stored as the channel count and also sets how many channels the loop below
        // writes; zero writes the header only.
        df.header.channelCount = (short) markSize;
        double[] weights = fs.getPadded();
        df.header.sampleCount = (short) weights.length;
        // The step size is scaled by a million and truncated, e.g. 0.0001 becomes 100; the short
        // cast keeps only the low 16 bits, so intervals above 32767 do not survive.
        df.header.sampleInterval = (short) (int) (fs.config.stepSize * 1000000.0);
        df.header.lines = FieldSplitter.splitFields(fs.buildReport(contracted));
        // The header is saved before the writer is created, and closeWriter at the end completes
        // the file.
        df.header.saveToFile(file);
        df.createWriter();
        float[] data = new float[weights.length];

        for (int j=0; j<weights.length; j++) {
            data[j] = (float) weights[j];
        }

        for (int j=0; j<markSize; j++) {
            Channel ch = new Channel();
            // Each channel copies the device info and then takes the header's sample count and
            // interval.
            ch.copyFrom(AppConfig.deviceList.deviceInfo);
            ch.sampleCount = df.header.sampleCount;
            ch.sampleInterval = df.header.sampleInterval;
            df.setItem(j, ch);
            df.setRow(j, data);
        }
        df.closeWriter();
    }


    /**
     * Writes each filter's padded weights as a text file, skipping files that already exist when
     * the dialog turns overwriting off, then reports the number written.
     */
    public void exportPages() {
        Hashtable ht = new Hashtable();
        SettingsUtil.putValue(ht, stringTable[100], AppConfig.lastDirectory);
        SettingsUtil.putValue(ht, stringTable[32], stringTable[37]);
        SettingsUtil.putValue(ht, stringTable[84], stringTable[54]);
        SettingsDialog23 sd = new SettingsDialog23(mainFrame, true);
        sd.loadRows(ht, false);
        sd.setVisible(true);

        if (!sd.accepted) {
            return;
        }
        sd.collectValues(ht);
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String directory = SettingsUtil.getValue(ht, stringTable[103], AppConfig.lastDirectory);
        String prefix = SettingsUtil.getValue(ht, stringTable[92], stringTable[64]);
        String suffix = SettingsUtil.getValue(ht, stringTable[26], stringTable[54]);
        // Overwrite defaults to true, so existing files are replaced unless the dialog turns it
        // off.
        boolean writeFlag = SettingsUtil.getValue(ht, stringTable[20], Boolean.valueOf(true));

        directory = SettingsUtil.toDirectory(directory);
        int count = 0;
        String files = null;

        for (int i=0; i<AppConfig.deviceList.chart.filters.length; i++) {
            String index = String.valueOf(i);

            if (i < 10) { index = "" + index; }
            String filename = directory + prefix + stringTable[68] + index + "" + suffix;
            // A file is written when it does not exist yet or overwriting is on; e.g. with
            // overwriting off and files 0 and 2 present, only the rest are written and count is
            // two less than the filter count.
            if ((!FileUtils.fileExists(filename)) || (writeFlag)) {
                FilterSettings fs = AppConfig.deviceList.chart.filters[i];
                double[] weights = fs.getPadded();
                TextDataFile.writeDoubleArray(weights, filename);
                count++;
            } else {
                // Skipped indices are collected into one string, with one table string before the
                // first and another between later ones.
                if (files == null) {
                    files = stringTable[48] + index;

                } else {
                    files = files + stringTable[12] + index;
                }
            }
        }
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String message = count + stringTable[58];
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        MessageDialog md = new MessageDialog(mainFrame, stringTable[116], 240, 90);

        md.showMessage(message);
    }


    /**
     * Exports the first filter's response to a user-chosen file in the unit from the listener's
     * properties, asking before replacing an existing file.
     */
    private void exportFile() {
        int original = MainMenuBar.getMode();
        String file = null;
        FileNameExtensionFilter ff = null;

        // Without a response there is nothing to export, so the user is told and the method
        // returns before the chooser opens.
        if (!AppConfig.deviceList.hasResponse()) {
            MessageDialog md = new MessageDialog(mainFrame, stringTable[121], 300, 90);
            md.showMessage(stringTable[41]);

            return;
        }
        ff = new FileNameExtensionFilter(stringTable[65],
                                         stringTable[129]);
        file = SettingsUtil.chooseFile(mainFrame, stringTable[42],
                    AppConfig.lastDirectory, true, ff);
        if (file != null) {
            boolean writeFlag = false;

            // A new file is written directly; an existing one is written after a yes answer, or
            // always when getMode() is 0.
            if (!new File(file).exists()) { writeFlag = true; }
            else {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                MessageDialog md = new MessageDialog(mainFrame, stringTable[72], 600, 100);

                md.showMessageWithOptions(file + stringTable[60], false);

                if (md.answeredYes) {
                    writeFlag = true;
                }
                if (original == 0) { writeFlag = true; }
            }
            if (writeFlag) {
                Hashtable gm = AppConfig.listener.properties;
                String unit = SettingsUtil.getValue(gm, stringTable[85], stringTable[59]);
                AppConfig.deviceList.export(file, unit, AppConfig.deviceList.chart.filters[0]);
                MessageDialog md = new MessageDialog(mainFrame, stringTable[132], 600, 120);

                md.showMessage(file + stringTable[6]);
            }
        }
    }


    private void doNothing() {
    }


    /**
     * Records the dialog's size as "width height", its position as "x y" and the split-pane
     * divider in the session map, creating the map on first use; e.g. bounds at 100,50 sized
     * 800x600 store "800 600" and "100 50".
     */
    private void saveLayout() {
        Rectangle r = null;

        if (AppConfig.sessionMap == null) {
            AppConfig.sessionMap = new Hashtable();
        }
        r = mainFrame.getBounds();
        SettingsUtil.putValue(AppConfig.sessionMap, stringTable[0], String.valueOf(r.width) + " " + r.height);
        SettingsUtil.putValue(AppConfig.sessionMap, stringTable[122], String.valueOf(r.x) + " " + r.y);
        SettingsUtil.putValue(AppConfig.sessionMap, stringTable[52], Integer.valueOf(mainFrame.splitPane.getDividerLocation()));
    }


    /**
     * Reads the size text, location text and divider position from the session map into
     * deviceList, with the current values as fallbacks, and refreshes the size items.
     */
    private void loadLayout() {
        int original = MainMenuBar.getModifierKey();
        AppConfig.deviceList.sizeText = SettingsUtil.getValue(AppConfig.sessionMap, stringTable[83], AppConfig.deviceList.sizeText);
        AppConfig.deviceList.locationText = SettingsUtil.getValue(AppConfig.sessionMap, stringTable[31], AppConfig.deviceList.locationText);
        AppConfig.deviceList.dividerPosition = SettingsUtil.getValue(AppConfig.sessionMap, stringTable[128], Integer.valueOf(AppConfig.deviceList.dividerPosition));
        updateSizeItems();

        // The bounds are restored and everything repainted three times, but only when
        // getModifierKey() is 0, i.e. getMode() is not 0; in mode 0 the loop does not run.
        for (int i=0; (i<3) && (original == 0); i++) {
            mainFrame.restoreBounds();
            mainFrame.validate();
            mainFrame.seriesPanel.repaint();
            mainFrame.splitPane.repaint();
            mainFrame.repaint();
        }
    }


    /**
     * Checks the size item whose text equals label and unchecks all others, then resizes the
     * dialog to that size; a null label does nothing.
     */
    private void selectSize(String label) {
        if (label == null) return;
        int original = MainMenuBar.getMode();
        boolean select = false;

        for (int i=0; i<sizeItems.length; i++) {
            if (label.equals(sizeItems[i].getText())) { select = true; }
            else { select = false; }

            if (select) {
                sizeItems[i].setSelected(true);
                // When getMode() is 0 even the matching item is unchecked, and the resize below is
                // skipped.
                if (original == 0) { sizeItems[i].setSelected(false); }
            }
            else {
                sizeItems[i].setSelected(false);
            }
        }
        select = (label.contains(""));
        if (original != 0) {
            if (!select) { return; }
            if (SettingsUtil.parseSize(label) != null) mainFrame.setSize(SettingsUtil.parseSize(label)); // joined without its hidden separator, the text names no size
        }
    }


    /**
     * Edits the dialog's width, height and divider position, clamping them to the allowed ranges
     * before applying.
     */
    private void adjustWindowSize() {
        SettingsDialog5 sm = new SettingsDialog5(mainFrame, false, true);
        int original = MainMenuBar.getMode();
        Dimension d0 = SettingsUtil.parseSize(SettingsUtil.describe(mainFrame));
        Hashtable wt = new Hashtable();
        SettingsUtil.putValue(wt, stringTable[98], Integer.valueOf(d0.width));
        SettingsUtil.putValue(wt, stringTable[120], Integer.valueOf(d0.height));
        SettingsUtil.putValue(wt, stringTable[115], Integer.valueOf(mainFrame.splitPane.getDividerLocation()));
        sm.loadValues(wt);
        sm.setVisible(true);

        if (sm.accepted) {
            wt = sm.collectValues();
            int width = SettingsUtil.getValue(wt, stringTable[123], Integer.valueOf(d0.width));
            int height = SettingsUtil.getValue(wt, stringTable[108], Integer.valueOf(d0.height));
            int divider = SettingsUtil.getValue(wt, stringTable[36], Integer.valueOf(mainFrame.splitPane.getDividerLocation()));
            boolean overwrite = true;
            Dimension min = null;
            Dimension max = project.getMaximumSize();
            min = project.getMinimumSize();

            // Width and height are clamped to the project frame's minimum and maximum sizes; e.g.
            // limits 400x300 to 1920x1080 turn an entered 3000x200 into 1920x300.
            if (width < min.width)  { width = min.width; }
            if (width > max.width)  { width = max.width; }
            if (height < min.height) { height = min.height; }
            if (height > max.height) { height = max.height; }
            String size = String.valueOf(width) + "" + String.valueOf(height);
            // The size is passed on as a size label, so selectSize checks the matching item and,
            // outside mode 0, resizes the dialog.
            selectSize(size);
            
            // A divider below the split pane's minimum is raised to it; outside mode 0 that also
            // skips the maximum check below.
            if (divider < mainFrame.splitPane.getMinimumDividerLocation()) {
                divider = mainFrame.splitPane.getMinimumDividerLocation();

                if (original != 0) { overwrite = false; }
            }
            if ((overwrite) && (divider > mainFrame.splitPane.getMaximumDividerLocation())) {
                divider = mainFrame.splitPane.getMaximumDividerLocation();
            }
            mainFrame.splitPane.setDividerLocation(divider);
            mainFrame.updateStatus();
        }
    }


    /**
     * Opens the address in a browser through BrowserLauncher.
     */
    private void openUrl(String url) {
        BrowserLauncher.openBrowser(url);
    }


    /**
     * Shows the about dialog modally over the owning dialog.
     */
    private void showAbout() {
        AboutDialog ad = new AboutDialog(mainFrame);
        ad.setVisible(true);
    }

    // entry points used by the menu actions
    static void performEditSettings(MainMenuBar menuBar) { menuBar.editSettings(); }

    static void performEditEntry(MainMenuBar menuBar) { menuBar.editEntry(); }

    static void performToggleLabels(MainMenuBar menuBar) { menuBar.toggleLabels(); }

    static void performToggleGrid(MainMenuBar menuBar) { menuBar.toggleGrid(); }

    static void performToggleAxes(MainMenuBar menuBar) { menuBar.toggleAxes(); }

    static void performToggleLegend(MainMenuBar menuBar) { menuBar.toggleLegend(); }

    static void performToggleMode(MainMenuBar menuBar) { menuBar.toggleMode(); }

    static void performResetScale(MainMenuBar menuBar) { menuBar.resetScale(); }

    static void performExportFile(MainMenuBar menuBar) { menuBar.exportFile(); }

    static void performDoNothing(MainMenuBar menuBar) { menuBar.doNothing(); }

    static void performSaveLayout(MainMenuBar menuBar) { menuBar.saveLayout(); }

    static void performLoadLayout(MainMenuBar menuBar) { menuBar.loadLayout(); }

    static void performSelectSize(MainMenuBar menuBar, String label) { menuBar.selectSize(label); }

    static void performAdjustWindowSize(MainMenuBar menuBar) { menuBar.adjustWindowSize(); }

    static void performOpenUrl(MainMenuBar menuBar, String url) { menuBar.openUrl(url); }

    static void performShowAbout(MainMenuBar menuBar) { menuBar.showAbout(); }

    /**
     * Public wrappers: refresh re-evaluates the size items, reset clears the offset, and
     * runPrimaryAction runs the per-filter text export.
     */
    public void refresh() { updateSizeItems(); }

    public void reset() { resetScale(); }

    public void runPrimaryAction() { exportPages(); }

    /**
     * Runs save() and discards its result, so a cancelled or failed save is not reported to the
     * caller.
     */
    static void runSave(MainMenuBar menuBar) { menuBar.save(); }

    /**
     * Changing the mode switches the branches in several handlers, including the overwrite
     * handling in saveAs and exportFile and the sizing in selectSize and loadLayout.
     */
    public static void setMode(int value) { MainMenuBar.mode = value; }
    public static int getMode() { return MainMenuBar.mode; }

    /**
     * Returns 104 only when getMode() is 0 and 0 otherwise; with the initial mode of 116 it
     * returns 0.
     */
    public static int getModifierKey() {
        int key = 0;

        if ((getMode() == 0)) { key = 104; }
        return key;
    }
}
