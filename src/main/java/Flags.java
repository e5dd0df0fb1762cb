/*
 * Builds the spectrum window's menu bar and runs its commands. Field initializers create one
 * action and one item per command, buildMenus labels and arranges them into six menus, and the
 * static bridges at the end let the action classes run the private handlers. Most handlers show a
 * dialog and read its result once it closes. They apply it only on acceptance, usually by changing
 * frame.session and reopening it with openDocument. refresh, updateMenus and updateBounds keep
 * check marks, enabled states and the size menu in step with AppConfig.deviceList, the session,
 * the footer bar and the frame's bounds. The handlers call them after changing these.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/** The menu bar of the spectrum window (MainFrame2): its actions call the window's work back through the static bridges. */
public class Flags extends JMenuBar {

	/**
	 * The window this bar serves. Every handler reads or changes its session, footerBar, sideBar
	 * or contentView, so it must be set before any action fires, as the constructor does first.
	 */
	MainFrame2 frame;

	/**
	 * The six menus. buildMenus adds them to the bar in the order they are declared here, which is
	 * their order on screen.
	 */
	JMenu fileMenu = new JMenu(strings[0]);
	JMenu editMenu = new JMenu(strings[1]);
	JMenu viewMenu = new JMenu(strings[2]);
	JMenu playMenu = new JMenu(strings[3]);
	JMenu sizeMenu = new JMenu(strings[4]);
	JMenu helpMenu = new JMenu(strings[5]);

	/**
	 * Actions and items are built in field initializers, which run before the constructor body. So
	 * each action gets this bar, and each item takes its first properties from its action.
	 * buildMenus then overrides the item texts with setText.
	 */
	Action reloadAction = new EdtPostAction29(this);
	JMenuItem reloadItem = new JMenuItem(reloadAction);
	Action closeAction = new EdtPostAction1(this);
	JMenuItem closeItem = new JMenuItem(closeAction);

	Action selectionAction = new EdtPostAction9(this);
	JMenuItem selectionItem = new JMenuItem(selectionAction);
	Action entriesAction = new EdtPostAction11(this);
	JMenuItem entriesItem = new JMenuItem(entriesAction);
	Action resultsAction = new EdtPostAction13(this);
	JMenuItem resultsItem = new JMenuItem(resultsAction);
	Action optionsAction = new EdtPostAction15(this);
	JMenuItem optionsItem = new JMenuItem(optionsAction);
	Action textHeaderAction = new TextHeaderAction(this);
	JMenuItem textHeaderItem = new JMenuItem(textHeaderAction);

	Action viewerAction = new EdtPostAction17(this);
	JMenuItem viewerItem = new JMenuItem(viewerAction);
	Action plotAction = new PlotWindowAction(this);
	JMenuItem plotItem = new JMenuItem(plotAction);
	Action plotLabelsAction = new PlotLabelsAction(this);
	JMenuItem plotLabelsItem = new JMenuItem(plotLabelsAction);
	Action traceHeaderAction = new TraceHeaderAction(this);
	JMenuItem traceHeaderItem = new JMenuItem(traceHeaderAction);
	Action spectrumFitAction = new SpectrumFitAction(this);
	JMenuItem spectrumFitItem = new JMenuItem(spectrumFitAction);
	Action filterOptionsAction = new FilterOptionsAction(this);
	JMenuItem filterOptionsItem = new JMenuItem(filterOptionsAction);
	Action sideBarAction = new EdtPostAction19(this);
	/**
	 * These four check box items show state they do not own. refresh sets their marks from
	 * AppConfig.deviceList and the session's settings.
	 */
	JCheckBoxMenuItem sideBarItem = new JCheckBoxMenuItem(sideBarAction);
	Action detailAction = new EdtPostAction41(this);
	JCheckBoxMenuItem detailItem = new JCheckBoxMenuItem(detailAction);
	Action overlayAction = new EdtPostAction42(this);
	JCheckBoxMenuItem overlayItem = new JCheckBoxMenuItem(overlayAction);
	Action labelsAction = new EdtPostAction47(this);
	JCheckBoxMenuItem labelsItem = new JCheckBoxMenuItem(labelsAction);
	Action applySettingsAction = new DeferredActionB(this);
	JMenuItem applySettingsItem = new JMenuItem(applySettingsAction);
	Action componentsAction = new DeferredActionC(this);
	JMenuItem componentsItem = new JMenuItem(componentsAction);
	Action titleAction = new DeferredActionD(this);
	JMenuItem titleItem = new JMenuItem(titleAction);
	Action statusAction = new DeferredActionE(this);
	JMenuItem statusItem = new JMenuItem(statusAction);

	/**
	 * Back and forward move the footer bar's selection by one entry. updateMenus enables them from
	 * the selection index and the entry count.
	 */
	Action backAction = new EdtPostAction48(this);
	JMenuItem backItem = new JMenuItem(backAction);
	Action forwardAction = new EdtPostAction49(this);
	JMenuItem forwardItem = new JMenuItem(forwardAction);
	Action stopAction = new SelectionStopAction(this);
	JMenuItem stopItem = new JMenuItem(stopAction);

	/**
	 * One action serves all size items. Each item's text is its size, which selectSize and
	 * updateBounds parse back with SettingsUtil.parseSize. The array has one slot per
	 * AppConfig.labels entry and stays empty until buildMenus fills it.
	 */
	Action sizeAction = new SizeSelectAction2(this);
	public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];
	Action customSizeAction = new WindowSizeEditAction(this);
	JMenuItem customSizeItem = new JMenuItem(customSizeAction);
	Action restoreAction = new BoundsRestoreAction(this);
	JMenuItem restoreItem = new JMenuItem(restoreAction);

	Action helpAction = new DeferredActionA(this);
	JMenuItem helpItem = new JMenuItem(helpAction);
	Action aboutAction = new SpectrumAboutAction(this);
	JMenuItem aboutItem = new JMenuItem(aboutAction);

	private static final String[] strings = new String[42];

	public Flags(MainFrame2 owner) {
		frame = owner;

		setBorder(null);
		setBackground(Theme.menuBackground);

		// The call is static. It makes every popup Swing creates afterwards in the application
		// heavyweight, not only these menus, so they can show over heavyweight components.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		try {
			buildMenus();
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds the menus to the bar in order and fills each, with separators between groups. The size
	 * menu gets one check box item per AppConfig.labels entry, all sharing sizeAction and left
	 * unchecked until updateBounds marks the one matching the window.
	 */
	private void buildMenus() {
		add(fileMenu);
		fileMenu.setBackground(Theme.menuBackground);
		reloadItem.setText(strings[6]);
		fileMenu.add(reloadItem);
		fileMenu.addSeparator();
		closeItem.setText(strings[7]);
		closeItem.setIcon(Icons.closeIcon);
		// Alt+F4 here, and F1 with no modifier in the help menu, fire their items' actions without
		// the menu being opened.
		closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
		fileMenu.add(closeItem);

		add(editMenu);
		editMenu.setBackground(Theme.menuBackground);
		selectionItem.setText(strings[8]);
		editMenu.add(selectionItem);
		entriesItem.setText(strings[9]);
		editMenu.add(entriesItem);
		resultsItem.setText(strings[10]);
		editMenu.add(resultsItem);
		editMenu.addSeparator();
		optionsItem.setText(strings[11]);
		editMenu.add(optionsItem);
		textHeaderItem.setText(strings[32]);
		editMenu.add(textHeaderItem);
		spectrumFitItem.setText(strings[35]);
		editMenu.add(spectrumFitItem);
		filterOptionsItem.setText(strings[36]);
		editMenu.add(filterOptionsItem);

		add(viewMenu);
		viewMenu.setBackground(Theme.menuBackground);
		viewerItem.setText(strings[12]);
		viewMenu.add(viewerItem);
		plotItem.setText(strings[26]);
		viewMenu.add(plotItem);
		plotLabelsItem.setText(strings[33]);
		viewMenu.add(plotLabelsItem);
		traceHeaderItem.setText(strings[34]);
		viewMenu.add(traceHeaderItem);
		viewMenu.addSeparator();
		sideBarItem.setText(strings[13]);
		viewMenu.add(sideBarItem);
		detailItem.setText(strings[14]);
		viewMenu.add(detailItem);
		overlayItem.setText(strings[15]);
		viewMenu.add(overlayItem);
		labelsItem.setText(strings[16]);
		viewMenu.add(labelsItem);
		viewMenu.addSeparator();
		applySettingsItem.setText(strings[28]);
		viewMenu.add(applySettingsItem);
		componentsItem.setText(strings[29]);
		viewMenu.add(componentsItem);
		titleItem.setText(strings[30]);
		viewMenu.add(titleItem);
		statusItem.setText(strings[31]);
		viewMenu.add(statusItem);

		add(playMenu);
		playMenu.setBackground(Theme.menuBackground);
		backItem.setText(strings[17]);
		playMenu.add(backItem);
		forwardItem.setText(strings[18]);
		playMenu.add(forwardItem);
		stopItem.setText(strings[19]);
		playMenu.add(stopItem);

		add(sizeMenu);
		sizeMenu.setBackground(Theme.menuBackground);
		for (int i = 0; i < sizeItems.length; i++) {
			sizeItems[i] = new JCheckBoxMenuItem(sizeAction);
			sizeItems[i].setText(AppConfig.labels[i]);
			sizeItems[i].setSelected(false);
			sizeMenu.add(sizeItems[i]);
		}
		sizeMenu.addSeparator();
		customSizeItem.setText(strings[20]);
		sizeMenu.add(customSizeItem);
		restoreItem.setText(strings[21]);
		sizeMenu.add(restoreItem);

		add(helpMenu);
		helpMenu.setBackground(Theme.menuBackground);
		helpItem.setText(strings[22]);
		helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		helpMenu.add(helpItem);
		helpMenu.addSeparator();
		// The about item's text is a prefix joined with AppConfig.title.
		aboutItem.setText(strings[23] + AppConfig.title);
		helpMenu.add(aboutItem);
	}

	/**
	 * Brings the whole bar in line with current state: first the check marks, then the enabled
	 * states and the size marks. frame.session must be non-null, since its settings are read
	 * directly.
	 */
	public void refresh() {
		sideBarItem.setSelected(AppConfig.deviceList.sideBarVisible);
		detailItem.setSelected(AppConfig.deviceList.detailVisible);

		// Overlay and labels can be used only when the device list is extended. While disabled
		// they still show the session's stored flags.
		boolean extended = AppConfig.deviceList.isExtended();
		overlayItem.setEnabled(extended);
		labelsItem.setEnabled(extended);
		overlayItem.setSelected(frame.session.settings.extendedOverlay);
		labelsItem.setSelected(frame.session.settings.extendedLabels);

		updateMenus();
		updateBounds(frame.getBounds());
	}

	/**
	 * Enables items from the footer bar's entries and the session's selection index. A negative
	 * index means nothing is selected.
	 */
	public void updateMenus() {
		Vector entries = frame.footerBar.entries;
		// A null entry list counts as zero entries. Example: with three entries, index 2 enables
		// back (2 > 0) and stop, but not forward (2 < 2 fails). Index -1 with three entries
		// enables only forward of the three, and step turns that into entry 0.
		int count = (entries == null) ? 0 : entries.size();
		int index = frame.session.selectionIndex;

		backItem.setEnabled(index > 0);
		forwardItem.setEnabled(index < count - 1);
		stopItem.setEnabled(index >= 0);
		entriesItem.setEnabled(entries != null);
		resultsItem.setEnabled(entries != null);
		// editFilterOptions reads the filter without a null check, so this item is enabled only
		// while primaryData exists.
		filterOptionsItem.setEnabled(frame.session.primaryData != null);
	}

	/**
	 * Hides size items larger than the screen in either dimension and checks exactly those whose
	 * size equals the given bounds. Items whose text does not parse keep their visibility and
	 * mark.
	 */
	public void updateBounds(Rectangle bounds) {
		Dimension screen = SettingsUtil.getScreenSize();
		for (int i = 0; i < sizeItems.length; i++) {
			Dimension size = SettingsUtil.parseSize(sizeItems[i].getText());
			if (size == null) continue;

			// Example: on a 1920×1080 screen, a 2560×1440 item is hidden. With bounds of 1280×720
			// only items of that size are checked, and a window of any other size leaves every
			// item unchecked.
			sizeItems[i].setVisible(size.width <= screen.width && size.height <= screen.height);
			sizeItems[i].setSelected(size.width == bounds.width && size.height == bounds.height);
		}
	}

	/**
	 * Moves the selection one entry back or forward, clamped to the list. It does nothing when
	 * there are no entries.
	 */
	public void step(boolean back) {
		Vector entries = frame.footerBar.entries;
		if (entries == null || entries.size() == 0) return;

		int index = frame.session.selectionIndex + (back ? -1 : 1);
		// Clamping makes the ends stick. With five entries, forward from index 4 gives 5 and
		// reselects 4. Back from -1 (no selection) gives -2 and selects entry 0.
		if (index < 0) index = 0;
		if (index > entries.size() - 1) index = entries.size() - 1;

		NavigationPanel.selectEntryOf(frame.footerBar, index);
	}

	public void stop() {
		NavigationPanel.resetSelectionOf(frame.footerBar);
	}

	private void close() {
		frame.closeWindow();
	}

	/**
	 * Opening the current session again is how the handlers below make changes to its fields take
	 * effect.
	 */
	private void reload() {
		frame.openDocument(frame.session);
	}

	/**
	 * Only a confirmed choice changes session.selectionName and reopens the document. As with
	 * every dialog here, the result is read once setVisible(true) returns, which for a modal
	 * dialog is after it closes.
	 */
	private void chooseSelection() {
		PromptDialog dialog = new PromptDialog(frame, false);
		dialog.reload();
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		frame.session.selectionName = dialog.getSelected();
		frame.openDocument(frame.session);
	}

	/**
	 * The footer bar takes whatever entries the dialog hands back once it closes. updateMenus then
	 * re-enables items, since the entry count and null-ness decide them.
	 */
	private void editEntries() {
		PageEditorDialog dialog = new PageEditorDialog(frame, frame.session.filePath, 800, 600);
		dialog.load(frame.session, frame.footerBar.entries);
		dialog.setVisible(true);

		frame.footerBar.setEntries(dialog.takeEntries());
		updateMenus();
	}

	/**
	 * Only a checked result replaces the footer bar's entries. updateMenus then refreshes the
	 * items that depend on them.
	 */
	private void showResults() {
		ResultsDialog2 dialog = new ResultsDialog2(frame);
		dialog.setResults(frame.footerBar.entries);
		dialog.setVisible(true);
		if (!dialog.checked) return;

		frame.footerBar.setEntries(dialog.getResults());
		updateMenus();
	}

	/**
	 * Accepted values are merged into the session's existing options table, changing it in place,
	 * so keys the dialog does not return keep their old values. A null table is replaced by a new
	 * one. setOptions followed by reopening the document applies them.
	 */
	private void editOptions() {
		SettingsDialog36 dialog = new SettingsDialog36(frame);
		dialog.populateRows(frame.session.options);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		Hashtable options = (frame.session.options == null) ? new Hashtable() : frame.session.options;
		options.putAll(dialog.collectValues());
		frame.session.setOptions(options);
		frame.openDocument(frame.session);
	}

	private void showViewer() {
		ViewerDialog dialog = new ViewerDialog(frame);
		dialog.setVisible(true);
	}

	private void showPlot() {
		new PlotDialog(frame).setVisible(true);
	}

	/** Edits the text header of the recording's file, which an export writes out. */
	private void editTextHeader() {
		LineEditorDialog dialog = new LineEditorDialog(frame, false);
		dialog.setLines(frame.session.getHeaders());
		dialog.setVisible(true);
		// Cancelling leaves the headers untouched. Otherwise the edited lines replace them whole.
		if (!dialog.accepted) return;

		frame.session.setHeaders(dialog.getLines());
	}

	/** Chooses the header fields, in order, that the plot window writes above each trace. */
	private void choosePlotLabels() {
		OrderedSelectionDialog dialog = new OrderedSelectionDialog(frame);
		int[] indexes = frame.session.plotSettings.fieldIndexes;
		// A null index list is shown as an empty selection. On return an empty list is stored back
		// as null, so both mean no labels.
		dialog.setSelectedItems(SettingsUtil.joinInts(indexes == null ? new int[0] : indexes));
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		indexes = SettingsUtil.parseInts(dialog.getSelectionString());
		frame.session.plotSettings.fieldIndexes = (indexes.length == 0) ? null : indexes;
	}

	/** Shows the header fields of the recording's current trace. */
	private void showTraceHeader() {
		new FormDialog(frame, frame.session).setVisible(true);
	}

	/** Fits a curve to the recording's spectrum; applied, the filter it gives becomes the recording's filter. */
	private void fitSpectrum() {
		// The dialog works on a copy of extras, or on a new table, so cancelling leaves the
		// session's extras as they were.
		Hashtable settings = (frame.session.extras == null) ? new Hashtable() : (Hashtable) SettingsUtil.copy(frame.session.extras);
		SettingsDialog35 dialog = new SettingsDialog35(frame, frame.session);
		dialog.loadSettings(settings);
		dialog.setVisible(true);
		if (!dialog.applied) return;

		// Applied settings are merged into extras, which is created here if missing. The dialog's
		// params then set the session's filter, and the window repaints.
		if (frame.session.extras == null) frame.session.extras = new Hashtable();
		frame.session.extras.putAll(dialog.getSettings());
		frame.session.applyFilterSettings(dialog.getParams());
		frame.repaint();
	}

	/** Edits whether the recording's filter is on, its decay and its window; accepted, they are set on its filters. */
	private void editFilterOptions() {
		// primaryData must be non-null here. updateMenus disables this item when it is null.
		FilterSettings filter = frame.session.primaryData;
		Hashtable values = new Hashtable();
		// The dialog is seeded with the filter's current enabled flag, decay and window under keys
		// strings[37], strings[38] and strings[39].
		SettingsUtil.putValue(values, strings[37], filter.enabled);
		SettingsUtil.putValue(values, strings[38], filter.decay);
		SettingsUtil.putValue(values, strings[39], filter.window);
		PropertyDialog3 dialog = new PropertyDialog3(frame);
		dialog.applyValues(values);
		dialog.setVisible(true);
		if (!dialog.confirmed) return;

		values = dialog.getValues();
		// Values missing from the result fall back to the filter's current ones. applyRange takes
		// the window before the decay, the reverse of the order they were put in.
		frame.session.applyRange(SettingsUtil.getBoolean(values, strings[37], filter.enabled),
				SettingsUtil.getDouble(values, strings[39], filter.window),
				SettingsUtil.getDouble(values, strings[38], filter.decay));
		frame.refreshViews();
	}

	/** Edits the rows and the time range of the recording's range spectrum, its rows counted from one; accepted, the window shows them. */
	private void editRange(JDialog parent) {
		// Rows are kept zero-based in the options under strings[40] and strings[41] but edited
		// one-based. The dialog works on copies, so the session's table changes only through
		// setOptions.
		SpectrumFile session = frame.session;
		Hashtable options = (session.options == null) ? new Hashtable() : (Hashtable) SettingsUtil.copy(session.options);
		Hashtable values = (Hashtable) SettingsUtil.copy(options);
		// Example: with 100 points and no stored rows, the dialog shows 1 and 100, from the
		// defaults 0 and pointCount - 1 plus one.
		SettingsUtil.putValue(values, strings[40], SettingsUtil.getInt(options, strings[40], 0) + 1);
		SettingsUtil.putValue(values, strings[41], SettingsUtil.getInt(options, strings[41], session.pointCount - 1) + 1);
		SettingsDialog32 dialog = new SettingsDialog32(parent, session, "");
		dialog.fillRows(values);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		values = dialog.collectValues();
		// putAll first copies the dialog's one-based rows in, and the two lines after it overwrite
		// them with zero-based ones, so this order must stay. Entering 10 and 50 stores 9 and 49.
		// Missing values default to 1 and pointCount, which are stored as 0 and pointCount - 1.
		options.putAll(values);
		SettingsUtil.putValue(options, strings[40], SettingsUtil.getInt(values, strings[40], 1) - 1);
		SettingsUtil.putValue(options, strings[41], SettingsUtil.getInt(values, strings[41], session.pointCount) - 1);
		session.setOptions(options);
		frame.openDocument(session);
	}

	/**
	 * The side bar flag lives on the shared AppConfig.deviceList, not on this window's session.
	 * validate lays the frame out again around the shown or hidden bar, and refresh re-syncs the
	 * check marks.
	 */
	private void toggleSideBar() {
		AppConfig.deviceList.sideBarVisible = !AppConfig.deviceList.sideBarVisible;
		frame.sideBar.setVisible(AppConfig.deviceList.sideBarVisible);
		frame.validate();
		refresh();
	}

	/**
	 * Flips the shared detail flag and redraws the views. Since this does not call refresh, the
	 * item's check mark changes only through its own click.
	 */
	private void toggleDetail() {
		AppConfig.deviceList.detailVisible = !AppConfig.deviceList.detailVisible;
		frame.refreshViews();
	}

	/**
	 * Overlay and labels are flags of this window's session settings. The content view is
	 * refreshed to draw them, and refresh re-syncs the menu.
	 */
	private void toggleOverlay() {
		frame.session.settings.extendedOverlay = !frame.session.settings.extendedOverlay;
		frame.contentView.refresh();
		refresh();
	}

	/**
	 * The same steps as toggleOverlay, for the labels flag.
	 */
	private void toggleLabels() {
		frame.session.settings.extendedLabels = !frame.session.settings.extendedLabels;
		frame.contentView.refresh();
		refresh();
	}

	/**
	 * Text that does not parse leaves the window's size alone. updateBounds runs either way, so
	 * the marks follow the frame's actual bounds, not the requested text.
	 */
	private void selectSize(String text) {
		Dimension size = SettingsUtil.parseSize(text);
		if (size != null) frame.setSize(size);

		updateBounds(frame.getBounds());
	}

	/**
	 * Offers the current width and height under strings[24] and strings[25]. Accepted values
	 * missing from the result fall back to the current ones, and updateBounds then checks any
	 * preset that matches the new size.
	 */
	private void editWindowSize() {
		SettingsDialog5 dialog = new SettingsDialog5(frame, false, false);
		Hashtable values = new Hashtable();
		SettingsUtil.putValue(values, strings[24], frame.getWidth());
		SettingsUtil.putValue(values, strings[25], frame.getHeight());
		dialog.loadValues(values);
		dialog.setVisible(true);
		if (!dialog.accepted) return;

		values = dialog.collectValues();
		int width = SettingsUtil.getInt(values, strings[24], frame.getWidth());
		int height = SettingsUtil.getInt(values, strings[25], frame.getHeight());
		frame.setSize(width, height);
		updateBounds(frame.getBounds());
	}

	/**
	 * After the frame restores its bounds, updateBounds re-marks the size item that matches them,
	 * if any.
	 */
	private void restore() {
		frame.restoreBounds();
		updateBounds(frame.getBounds());
	}

	private void showAbout() {
		new AboutDialog(frame).setVisible(true);
	}

	/**
	 * Static bridges that let the action classes holding this bar run its private handlers.
	 * performAction48 steps back and performAction49 forward, apply reloads the document, and
	 * performEditRange needs the dialog the range editor opens over.
	 */
	static void performAction1(Flags menuBar) { menuBar.close(); }
	static void apply(Flags menuBar) { menuBar.reload(); }
	static void performAction9(Flags menuBar) { menuBar.chooseSelection(); }
	static void performAction11(Flags menuBar) { menuBar.editEntries(); }
	static void performAction13(Flags menuBar) { menuBar.showResults(); }
	static void performAction15(Flags menuBar) { menuBar.editOptions(); }
	static void performAction17(Flags menuBar) { menuBar.showViewer(); }
	static void performAction19(Flags menuBar) { menuBar.toggleSideBar(); }
	static void performAction41(Flags menuBar) { menuBar.toggleDetail(); }
	static void performAction42(Flags menuBar) { menuBar.toggleOverlay(); }
	static void performAction47(Flags menuBar) { menuBar.toggleLabels(); }
	static void performAction48(Flags menuBar) { menuBar.step(true); }
	static void performAction49(Flags menuBar) { menuBar.step(false); }
	static void performSelectSize(Flags menuBar, String text) { menuBar.selectSize(text); }
	static void performShowPlot(Flags menuBar) { menuBar.showPlot(); }
	static void performResize(Flags menuBar) { menuBar.editWindowSize(); }
	static void performRestore(Flags menuBar) { menuBar.restore(); }
	static void performAbout(Flags menuBar) { menuBar.showAbout(); }
	static void performEditTextHeader(Flags menuBar) { menuBar.editTextHeader(); }
	static void performChoosePlotLabels(Flags menuBar) { menuBar.choosePlotLabels(); }
	static void performShowTraceHeader(Flags menuBar) { menuBar.showTraceHeader(); }
	static void performFitSpectrum(Flags menuBar) { menuBar.fitSpectrum(); }
	static void performEditFilterOptions(Flags menuBar) { menuBar.editFilterOptions(); }
	static void performEditRange(Flags menuBar, JDialog parent) { menuBar.editRange(parent); }
}
