/*
 * Builds and drives a modal, resizable chart dialog laid out as two nested split panes. A
 * horizontal split holds the tree view and the plot with its playback header. A vertical split
 * places that above a bottom row of left and right per-series entry panels. Most state lives in
 * the shared AppConfig.deviceList.chartWindow object (view bounds, ranges, colors, selections,
 * saved bounds), which the methods clamp against channelData.extent and push into the child
 * panels. The constructor runs buildUi, refresh reloads everything and ends in clampSeries and
 * then updateView, and closing stores the bounds back before disposing.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ChartDialog2 extends JDialog
{
	// Owner references
	public MainFrame3 owner;
	public MainMenuBar9 menuBar;
	/**
	 * Selects the alternate mode, which changes the title, makes updateView clear the selection
	 * and show alternateEntries, and is passed to the left entries and to deviceList.setAlternate.
	 */
	public boolean alternate;
	
	// Top-level panels
	public FileCombo statusPanel;
	PlaybackControls2 headerPanel;
	ToolPanel toolPanel;
	public ChartView treePanel;
	StatusBarPanel logPanel;
	/**
	 * Starts as strings[3] and is replaced in buildUi from the units settings; every toUnit and
	 * fromUnit conversion uses it, and it appears in the left panel title.
	 */
	String unitLabel = strings[3];
	
	// Rendering panels
	public RangePlotPanel plotPanel;
	
	// Splitters
	JSplitPane topSplit, bottomSplit;
	/**
	 * Remembered bottom divider location, set by restoreBounds and reapplied by updateSplitLayout
	 * whenever the bottom row is put back.
	 */
	int dividerPos = 600;
	
	// Bottom row and its right panel entries
	JPanel bottomRow, rightPanel;
	/**
	 * Four placeholder rows are created in buildUi; rebuildRightPanel replaces them with one row
	 * per rightSelection entry.
	 */
	public SeriesPlotPanel2[] seriesRows;
	
	// Left panel entries
	JPanel leftPanel;
	/**
	 * Stays null until rebuildLeftPanel runs, and putSeriesData and updateView iterate it, so
	 * those must run after a refresh.
	 */
	public DataChartPanel[] leftEntries;
	
	// Decoded string table
	private static final String[] strings;
	
	/**
	 * Fills the table by reading packed text as segments: the first segment has a fixed length,
	 * and each later one is preceded by a char whose numeric value is its length. Each char is
	 * XORed with seed ^ key, where key cycles through seven constants by position within the
	 * segment. After the first block is used up, a second block with its own first length and seed
	 * is read, and then the loop stops.
	 */
	static
	{
		// Slots that decoding does not fill keep Java's default null, which is why several uses
		// check strings[n] != null first.
		String[] table = new String[29];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int segmentLength = 3;
		// Starts at -1 because the loop increments pos before reading, so the first segment starts
		// at 0 and each later one starts just past its length char.
		int pos = -1;
		int seed = 109;
		boolean lastBlock = false;
		while (packedLength > 0)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do
			{
				int key;
				// The key depends on index % 7; for example, index 8 takes case 1, so that char is
				// XORed with seed ^ 86.
				switch (index % 7)
				{
					case 0:
						key = 116;
					break;
					case 1:
						key = 86;
					break;
					case 2:
						key = 52;
					break;
					case 3:
						key = 47;
					break;
					case 4:
						key = 59;
					break;
					case 5:
						key = 69;
					break;
					default:
						key = 78;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
				index++;
			}
			while (index < chars.length);
			table[count++] = new String(chars).intern();
			
			// Each following segment length is stored before the segment
			if ((pos += segmentLength) < packedLength)
			{
				segmentLength = packed.charAt(pos);
				continue;
			}
			// Reaching the end of the second block stops decoding; reaching the end of the first
			// switches to the second block below.
			if (lastBlock)
			{
				break;
			}
			packed = "";
			packedLength = packed.length();
			segmentLength = 22;
			pos = -1;
			seed = 104;
			lastBlock = true;
		}
		strings = table;
	}
	
	// Suffix appended to the panel titles
	String suffix = strings[27];
	
	// Create the dialog for the given owner
	public ChartDialog2(MainFrame3 owner, boolean alternate)
	{
		// Configure object properties
		this.owner = owner;
		this.alternate = alternate;
		if (strings[12] != null) this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(strings[12])));
		super.setResizable(true);
		// The window is not hidden automatically; processWindowEvent catches WINDOW_CLOSING and
		// calls saveAndClose, which saves bounds and disposes.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Because the dialog is modal, showing it blocks the caller until the dialog is disposed.
		this.setModal(true);
		
		try
		{
			buildUi();
		}
		catch (Exception ex)
		{
			
		}
	}
	
	// Save user data and exit on-close
	@Override
	protected void processWindowEvent(WindowEvent we)
	{
		// Check for close
		super.processWindowEvent(we);
		switch (we.getID())
		{
			// The superclass handles the event first; a close request then saves the bounds and
			// disposes the dialog.
			case WindowEvent.WINDOW_CLOSING : 
				saveAndClose();
			break;
		}
		
		// Register a component listener on every window event
		we.getID();
		this.addComponentListener(new ResizeListener7(this));
	}
	
	// Create user interface components
	private void buildUi()
	{
		//----------------- [ 1. Executive functions ] -----------------
		
		// Definitions
		if (strings[24] != null) this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(strings[24])));
		// The order below matters: the menu bar must exist before the plot item is added to its
		// data menu, statusPanel before it is handed to ChartView, and both split panes before
		// restoreBounds sets their dividers.
		this.setLayout(new BorderLayout());
		updateTitle();
		// The scale field was already built from the earlier unitLabel, so this new value does not
		// reach it.
		this.unitLabel = SettingsUtil.getValue(AppConfig.listener.units, strings[9], strings[4]);
		
		// Create menu bar
		this.menuBar = new MainMenuBar9(this);
		
		// Add menu bar
		this.setJMenuBar(menuBar);
		
		//----------------- [ 2. Visible components ] ----------------
		
		// 1. Plot panel
		this.plotPanel = new RangePlotPanel(this);
		this.menuBar.dataMenu.add(new JMenuItem(new NotifyAction(plotPanel)));
		
		// 2. Header panel
		this.headerPanel = new PlaybackControls2(this);
		this.headerPanel.setPreferredSize(new Dimension(1000, 27));
		
		// 3. Visible status indicators
		this.statusPanel = new FileCombo(this);
		this.toolPanel = new ToolPanel(this);
		this.logPanel = new StatusBarPanel(this);
		
		// 4. Tree panel
		this.treePanel = new ChartView(this, this.statusPanel);
		this.treePanel.setPreferredSize(new Dimension(400, 2000));	
		
		//----------------- [ 3. Series selection panels] ----------------
		
		// 1. Tree panel container with top spacer
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		JPanel centerSpacer = new JPanel();
		// Uses the same 27-pixel height as the header panel beside the plot.
		centerSpacer.setPreferredSize(new Dimension(1000, 27));
		// BorderLayout constraint names are taken from the string table.
		centerPanel.add(centerSpacer, strings[19]);
		centerPanel.add(this.treePanel, strings[21]);
		
		// 2. Left panel
		this.leftPanel = new JPanel();
		this.leftPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), strings[13]));
		
		// 3. Initial right panel entries
		this.seriesRows = new SeriesPlotPanel2[4];
		for (int i = 0; i < this.seriesRows.length; i++)
		{
			this.seriesRows[i] = new SeriesPlotPanel2(this);
		}
		
		// 4. Right panel and bottom row
		this.rightPanel = new JPanel();
		this.rightPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), strings[17]));
		this.bottomRow = new JPanel();
		// One row with one cell per panel; updateSplitLayout later removes and re-adds the panels
		// depending on visibility.
		this.bottomRow.setLayout(new GridLayout(1, 2));
		this.bottomRow.add(leftPanel);
		this.bottomRow.add(this.rightPanel);
		
		//----------------- [ 4. Ribbon header ] ----------------
		
		// Plot panel with header
		JPanel plotPanel2 = new JPanel();
		plotPanel2.setLayout(new BorderLayout());
		plotPanel2.add(plotPanel, strings[10]);
		plotPanel2.add(headerPanel, strings[14]);
		JPanel toolbarPanel = new JPanel();
		toolbarPanel.setLayout(new GridLayout(2, 1));
		toolbarPanel.setPreferredSize(new Dimension(2000, 28 * 2));
		toolbarPanel.setOpaque(false);
		JPanel idcPanel = new JPanel();
		FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
		idcPanel.setLayout(flow);
		idcPanel.setUI(new GradientPanelUI(160));
		idcPanel.setBackground(Theme.background);
		flow.setHgap(2);
		flow.setVgap(1);
		// Global Swing setting: tooltips use heavyweight popups, so they can show above
		// heavyweight components.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		idcPanel.add(statusPanel);
		idcPanel.add(toolPanel);
		toolbarPanel.add(idcPanel);
		
		//----------------- [ 5. Splitters & layout ] ----------------
		
		// 1. Horizontal splitter
		this.topSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, centerPanel, plotPanel2);
		// One listener instance serves both split panes.
		PropertyRefresher pif = new PropertyRefresher(this);
		topSplit.addPropertyChangeListener(pif);
		
		// 2. Vertical splitter
		this.bottomSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topSplit, this.bottomRow);
		this.bottomSplit.addPropertyChangeListener(pif);
		
		// 3. Layout window
		this.add(bottomSplit, strings[10]);
		this.add(idcPanel, strings[14]);
		this.add(logPanel, strings[5]);
		
		
		//----------------- [ 6. Assign saved properties ] ----------------
		
		// Resize and reposition window from saved data AFTER changing components
		restoreBounds();
	}
	
	// Update and show panel
	public void refresh()
	{
		// Set load cursor and begin refresh
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try
		{
			// Load plot series and settings
			plotPanel.loadSeries();
			plotPanel.loadSettings();
			
			// Load series panels
			rebuildRightPanel();
			rebuildLeftPanel();
			
			// Repair NULL pointers
			if (AppConfig.deviceList.cachedSettings == null)
			{
				AppConfig.deviceList.cachedSettings = new Hashtable<>();
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}
		
		// Update visible labels
		headerPanel.updateLabel();
		toolPanel.refresh();
		AppConfig.deviceList.setAlternate(alternate);
		updateSplitLayout();
		
		// Start the pipeline and repaint
		try
		{
			// Failures of this load are ignored; clampSeries clears and reloads the same sources
			// right after.
			AppConfig.deviceList.channelData.load(AppConfig.deviceList.getSources());
		}
		catch (Exception e)
		{
			
		}
		clampSeries();
		menuBar.refreshMenuStates();
		updateStatus();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		repaint();
	}
	
	// Rebuild left panel entries
	public void rebuildLeftPanel()
	{
		// Count entries
		int totalEntries = 0;
		if (AppConfig.deviceList.chartWindow.leftSelection != null)
		{
			totalEntries = AppConfig.deviceList.chartWindow.leftSelection.size();
		}
		this.leftEntries = new DataChartPanel[(int) totalEntries];
		for (int i = 0; i < leftEntries.length; i++)
		{
			this.leftEntries[i] = new DataChartPanel(this);
		}
		this.leftPanel.removeAll();
		this.leftPanel.setLayout(new GridLayout(1, totalEntries));
		
		// Load series parameters
		for (int i = 0; i < this.leftEntries.length; i++)
		{
			this.leftPanel.add(this.leftEntries[i]);
		}
		for (int i = 0; i < this.leftEntries.length; i++)
		{
			// Each entry receives the selection string at its own index and follows the dialog's
			// mode for secondary display.
			this.leftEntries[i].setSymbols((String) AppConfig.deviceList.chartWindow.leftSelection.get(i));
			this.leftEntries[i].setShowSecondary(alternate);
		}
	}
	
	// Rebuild right panel entries
	public void rebuildRightPanel()
	{
		// Count entries
		int totalEntries = 0;
		if (AppConfig.deviceList.chartWindow.rightSelection != null)
		{
			totalEntries = AppConfig.deviceList.chartWindow.rightSelection.size();
		}
		this.seriesRows = new SeriesPlotPanel2[(int) totalEntries];
		for (int i = 0; i < seriesRows.length; i++)
		{
			this.seriesRows[i] = new SeriesPlotPanel2(this);
		}
		this.rightPanel.removeAll();
		this.rightPanel.setLayout(new GridLayout(1, totalEntries));
		
		// Load series parameters
		for (int i = 0; i < this.seriesRows.length; i++)
		{
			this.rightPanel.add(this.seriesRows[i]);
		}
		for (int i = 0; i < this.seriesRows.length; i++)
		{
			this.seriesRows[i].setSeriesKeys((String) (AppConfig.deviceList.chartWindow.rightSelection.get(i)));
		}
	}
	
	// Show or hide left and right panels
	public void updateSplitLayout()
	{
		// Always remove components
		this.bottomRow.remove(leftPanel);
		this.bottomRow.remove(rightPanel);
		this.bottomSplit.remove(bottomRow);
		if (AppConfig.deviceList.chartWindow.leftPanelVisible)
		{
			this.bottomRow.add(leftPanel);
		}
		if (AppConfig.deviceList.chartWindow.rightPanelVisible)
		{
			this.bottomRow.add(rightPanel);
		}
		
		// Re-add the bottom row if any panel is shown
		if (AppConfig.deviceList.chartWindow.leftPanelVisible || AppConfig.deviceList.chartWindow.rightPanelVisible)
		{
			this.bottomSplit.add(bottomRow);
			
			// Restore divider position
			this.bottomSplit.setDividerLocation(this.dividerPos);
			this.bottomSplit.revalidate();
			this.bottomSplit.repaint();
		}
		
		// Refresh root layout
		this.validate();
		this.repaint();
	}
	
	// Update visible panel name
	private void updateTitle()
	{
		// Set dialog title for the current mode
		String modeTitle = strings[25];
		if (alternate)
		{
			modeTitle = strings[11];
		}
		String title = AppConfig.listener.formatTitle(modeTitle);
		this.setTitle(title);
	}
	
	// Log to console panel
	public void updateStatus()
	{
		// Create timestamp
		Format df = strings[26] != null ? new SimpleDateFormat(strings[26]) : new SimpleDateFormat();
		Date date = new Date();
		
		// Collect current state variables
		String status = "";
		
		// Assemble window and divider state
		String windowState = SettingsUtil.describe(this);
		// Concatenates the window description with the top divider location; for example, a
		// divider at 400 appends strings[28] plus "400".
		String splitterState = strings[28] + this.topSplit.getDividerLocation() + "";
		String dividerState = strings[2];
		// The bottom divider location is reported only when showDivider is set; otherwise the
		// fixed text strings[2] is used.
		if (AppConfig.deviceList.chartWindow.showDivider)
		{
			dividerState = strings[20] + this.bottomSplit.getDividerLocation() + "";
		}
		status += (windowState + splitterState + dividerState);
		
		// Write entry as first row
		this.logPanel.updateIcon(0);
		this.logPanel.setInfoText(df.format(date) + strings[8] + status, null);
		
		// Write timeline entry
		try
		{
			String timeStamp = AppConfig.deviceList.channelData.describe();
			this.logPanel.setStatusText(timeStamp);
		}
		catch (Exception e)
		{
			
		}
	}
	
	// Bound all parameters to current data
	public void clampSeries()
	{
		// Reflect range changes in all parametric components
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// Reload the timeline model
		AppConfig.deviceList.channelData.clear();
		AppConfig.deviceList.channelData.load(AppConfig.deviceList.getSources());
		AppConfig.deviceList.channelData.refreshColors();
		updateCache();
		// Example: with extent 10, width 2 and viewEnd 12, viewEnd becomes 10; a viewStart of 9 is
		// at least 8, so it becomes 10 - 4 = 6. The plot reloads its settings only when this clamp
		// happens.
		if (AppConfig.deviceList.chartWindow.viewEnd >= AppConfig.deviceList.channelData.extent)
		{
			AppConfig.deviceList.chartWindow.viewEnd = AppConfig.deviceList.channelData.extent;
			if (AppConfig.deviceList.chartWindow.viewStart >= AppConfig.deviceList.channelData.extent - AppConfig.deviceList.chartWindow.windowWidth)
			{
				AppConfig.deviceList.chartWindow.viewStart = AppConfig.deviceList.channelData.extent - 2.0 * AppConfig.deviceList.chartWindow.windowWidth;
			}
			this.plotPanel.loadSettings();
		}
		
		for (int i = 0; i < AppConfig.deviceList.chartWindow.ranges.size(); i++)
		{
			Double[] interval = (Double[]) AppConfig.deviceList.chartWindow.ranges.get(i);
			// Example with extent 10: [3, 12] becomes [3, 10], and [10.5, 12] becomes [9.8, 10]
			// because the lower bound is set 0.2 below the upper. The lower bound is then floored
			// at 0.
			if (interval[1] > AppConfig.deviceList.channelData.extent)
			{
				interval[1] = AppConfig.deviceList.channelData.extent;
			}
			if (interval[0] >= interval[1])
			{
				interval[0] = interval[1] - 0.2;
			}
			if (interval[0] < 0.0)
			{
				interval[0] = 0.0;
			}
			AppConfig.deviceList.chartWindow.ranges.setElementAt(interval, i);
		}
		
		// Update panels and restore cursor
		updateView();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	// Set cached filter data
	public void updateCache()
	{
		// Wait cursor shown around deviceList.toggleAll.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		AppConfig.deviceList.toggleAll();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	// Store series data and refresh panels
	public void putSeriesData(String fileName, Hashtable packets)
	{
		// Stores the table under fileName without a null check, unlike applySeriesSettings, then
		// redraws the plot and both entry arrays and marks the configuration modified.
		AppConfig.listener.seriesSettings.put(fileName, packets);
		this.plotPanel.restoreSeries();
		this.plotPanel.repaint();
		for (int i = 0; i < this.leftEntries.length; i++)
		{
			this.leftEntries[i].loadSettings();
			this.leftEntries[i].repaint();
		}
		for (int j = 0; j < this.seriesRows.length; j++)
		{
			this.seriesRows[j].refresh();
			this.seriesRows[j].repaint();
		}
		AppConfig.modified = true;
	}
	
	// Set the visible range
	public void setViewport(double lower, double upper)
	{
		// Configure local panels
		AppConfig.deviceList.chartWindow.viewStart = lower;
		AppConfig.deviceList.chartWindow.viewEnd = upper;
		treePanel.rangeStart = AppConfig.deviceList.toUnit(AppConfig.deviceList.channelData.axis.forward(lower), this.unitLabel);
		treePanel.rangeEnd = AppConfig.deviceList.toUnit(AppConfig.deviceList.channelData.axis.forward(upper), this.unitLabel);
		treePanel.refreshRange();
		plotPanel.setRange(lower, upper);
		plotPanel.loadSettings();
		
		// Repaint panels
		treePanel.repaint();
		plotPanel.repaint();
	}
	
	// Set visible range from display units
	public void setViewportFromView(double viewLow, double viewHigh)
	{
		// Reverses setViewport's conversion: display units through fromUnit, then axis.inverse.
		// The two locals hold the raw lower and upper bounds passed on.
		double globalLow = AppConfig.deviceList.fromUnit(viewLow, this.unitLabel);
		double globalHigh = AppConfig.deviceList.fromUnit(viewHigh, this.unitLabel);
		double minorTicksPerMajor = AppConfig.deviceList.channelData.axis.inverse(globalLow);
		double majorPerTenTicks = AppConfig.deviceList.channelData.axis.inverse(globalHigh);
		setViewport(minorTicksPerMajor, majorPerTenTicks);
	}
	
	// Reload entries and update all panels
	public void updateView()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// Load entry list
		if (AppConfig.deviceList.chartWindow.treeEntries == null)
		{
			// The tree list is first copied from listener.groups when absent, then passed through
			// applyLevels on every call.
			AppConfig.deviceList.chartWindow.treeEntries = (Vector) SettingsUtil.copy(AppConfig.listener.groups);
		}
		AppConfig.deviceList.chartWindow.treeEntries = AppConfig.deviceList.applyLevels(AppConfig.deviceList.chartWindow.treeEntries);
		
		// Load current list
		if (alternate)
		{
			AppConfig.deviceList.chartWindow.clearSelection();
			this.treePanel.setGroups(AppConfig.deviceList.chartWindow.alternateEntries);
		}
		else
		{
			this.treePanel.setGroups(AppConfig.deviceList.chartWindow.treeEntries);
		}
		
		// Reload plot and apply its range
		plotPanel.loadSeries();
		// The plot's own viewMin and viewMax after loadSeries become the viewport, which also
		// updates the tree panel range.
		setViewport(plotPanel.viewMin, plotPanel.viewMax);
		
		this.statusPanel.setMode(strings[7]);
		
		// Repaint panels
		plotPanel.repaint();
		treePanel.repaint();
		
		// Update right panel title for the selected range
		int index = AppConfig.deviceList.chartWindow.selectedIndex;
		// ranges must hold at least one entry; an index past the end is pulled back to the last
		// one, and colors is read at the same index.
		if (index >= AppConfig.deviceList.chartWindow.ranges.size())
		{
			index = AppConfig.deviceList.chartWindow.ranges.size() - 1;
		}
		Double[] interval = (Double[]) AppConfig.deviceList.chartWindow.ranges.get(index);
		// Range bounds are shown with three decimals in the right panel title, and the range's
		// color draws the border.
		String on = strings[1] + SettingsUtil.formatNumber(interval[0], 3) + strings[23] + SettingsUtil.formatNumber(interval[1], 3) + strings[18];
		String suffix = on + strings[22] + this.suffix + "";
		Color lineColor = (Color) AppConfig.deviceList.chartWindow.colors.get(index);
		this.rightPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(lineColor), suffix,
				TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, Color.BLACK));
		for (int i = 0; i < this.seriesRows.length; i++)
		{
			this.seriesRows[i].setSelection(index);
			this.seriesRows[i].repaint();
		}
		
		// Compute the interval in display units
		double minTime = AppConfig.deviceList.channelData.axis.forward(interval[0] - AppConfig.deviceList.timing.offset);
		double maxTime = AppConfig.deviceList.channelData.axis.forward(interval[1] - AppConfig.deviceList.timing.offset);
		minTime = AppConfig.deviceList.toUnit(minTime, this.unitLabel);
		maxTime = AppConfig.deviceList.toUnit(maxTime, this.unitLabel);
		// The upper bound gets two decimals only when unitLabel is null or empty; the lower bound
		// is always formatted with zero.
		int numDecimals = 0;
		if (this.unitLabel == null || this.unitLabel.equals(""))
		{
			numDecimals = 2;
		}
		String mapLabel = strings[6] + SettingsUtil.formatNumber(minTime, 0) + strings[0] + SettingsUtil.formatNumber(maxTime, numDecimals) + " "
				+ this.unitLabel + strings[15];
		String levelLabel = mapLabel + strings[16] + this.suffix + "";
		this.leftPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(lineColor), levelLabel, TitledBorder.LEFT,
				TitledBorder.DEFAULT_POSITION, Theme.titleFont, Color.BLACK));
		for (int i = 0; i < this.leftEntries.length; i++)
		{
			this.leftEntries[i].setPeriod(index);
			this.leftEntries[i].repaint();
		}
		
		// Update header label
		this.headerPanel.updateLabel();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		if (!CommandHandler.isReady())
		{
			// While CommandHandler is not ready, the menu bar's string table becomes a four-slot
			// array of nulls.
			MainMenuBar9.setStringTable(new String[4]);
		}
	}
	
	// Restore window size, position and dividers from saved settings
	public void restoreBounds()
	{
		try
		{
			// Parses "width height" and "x y" strings split at the first space, the format
			// saveBounds writes. A missing space, null string or non-number throws and falls
			// through to the 1280x1024 default at the origin.
			String windowSize = AppConfig.deviceList.chartWindow.windowSize;
			int sizeSplit = windowSize.indexOf(" ");
			int width = Integer.parseInt(windowSize.substring(0, sizeSplit));
			int height = Integer.parseInt(windowSize.substring(sizeSplit + 1, windowSize.length()));
			AppConfig.getResolvers();
			String windowPos = AppConfig.deviceList.chartWindow.windowPos;
			int posSplit = windowPos.indexOf(" ");
			int x = Integer.parseInt(windowPos.substring(0, posSplit));
			int y = Integer.parseInt(windowPos.substring(posSplit + 1));
			if (x < 0)
			{
				x = 0;
			}
			if (y < 0)
			{
				y = 0;
			}
			
			// Keep the window on screen
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Example, one 1920x1080 screen, size "1400 900", position "-20 300": x becomes 0 and
			// the width fits, but 300 + 900 > 1080, so y = 0 and height = 1080.
			if (x + width > screenSize.width * AppConfig.screenCount)
			{
				x = 0;
				width = screenSize.width;
			}
			if (y + height > screenSize.height)
			{
				y = 0;
				height = screenSize.height;
			}
			// Dividers past the window's right or bottom edge (x + width, y + height) move 100
			// pixels inside it; a saved splitBottom of 1300 in the example becomes 980.
			if (AppConfig.deviceList.chartWindow.splitTop > x + width)
			{
				AppConfig.deviceList.chartWindow.splitTop = x + width - 100;
			}
			if (AppConfig.deviceList.chartWindow.splitBottom > y + height)
			{
				AppConfig.deviceList.chartWindow.splitBottom = y + height - 100;
			}
			this.topSplit.setDividerLocation(AppConfig.deviceList.chartWindow.splitTop);
			this.bottomSplit.setDividerLocation(AppConfig.deviceList.chartWindow.splitBottom);
			this.dividerPos = AppConfig.deviceList.chartWindow.splitBottom;
			this.setSize(new Dimension(width, height));
			this.setLocation(x, y);
			// Applied after bottomSplit's divider is set, so this limit only affects the position
			// updateSplitLayout reapplies later.
			if (height - this.dividerPos <= 50)
			{
				this.dividerPos = height - 50;
			}
		}
		catch (Exception e)
		{
			this.setSize(new Dimension(1280, 1024));
			this.setLocation(0, 0);
		}
	}
	
	// Store window bounds and divider positions
	public void saveBounds()
	{
		// Writes space-separated strings in exactly the form restoreBounds parses back.
		Rectangle savedBounds = this.getBounds();
		AppConfig.deviceList.chartWindow.windowPos = savedBounds.x + " " + savedBounds.y;
		AppConfig.deviceList.chartWindow.windowSize = savedBounds.width + " " + savedBounds.height;
		AppConfig.deviceList.chartWindow.splitTop = this.topSplit.getDividerLocation();
		AppConfig.deviceList.chartWindow.splitBottom = this.bottomSplit.getDividerLocation();
	}
	
	// Set plot cursor value from a display position
	public void setScale(double xPos)
	{
		// Converts a display position to raw plot coordinates with fromUnit and axis.inverse, the
		// same chain setViewportFromView uses.
		double scaleValue = AppConfig.deviceList.fromUnit(xPos, this.unitLabel);
		double normalized = AppConfig.deviceList.channelData.axis.inverse(scaleValue);
		treePanel.repaint();
		this.plotPanel.cursorValue = normalized;
		this.plotPanel.repaint();
	}
	
	// Set tree cursor pixel from a position
	public void setOffset(double anchor)
	{
		// Runs the anchor through timeMap.toAbsolute, axis.forward and toUnit, then asks the tree
		// panel for the matching pixel.
		double scaled = AppConfig.deviceList.timeMap.toAbsolute(anchor);
		double actual = AppConfig.deviceList.channelData.axis.forward(scaled);
		
		// Convert to display units and pixel position
		double finalPos = AppConfig.deviceList.toUnit(actual, this.unitLabel);
		this.treePanel.cursorPixel = this.treePanel.pixelFor(finalPos);
		this.treePanel.repaint();
		this.plotPanel.repaint();
	}
	
	// Set the range of a series and update the view
	public void setSeriesRange(int seriesIndex, double lower, double upper)
	{
		// Validate respective parameters
		double upperBound = AppConfig.deviceList.channelData.extent;
		if (upper < 0.0 || lower > upperBound)
		{
			double mid = MathUtil.roundTo(upperBound / 2.0, 1);
			lower = mid - 0.1;
			upper = mid + 0.1;
		}
		if (lower < 0.0)
		{
			lower = 0.0;
		}
		if (upper > upperBound)
		{
			upper = upperBound;
		}
		// seriesIndex must be a valid index into ranges; the stored array is changed in place
		// before either branch.
		Double[] range = (Double[]) AppConfig.deviceList.chartWindow.ranges.get(seriesIndex);
		range[0] = lower;
		range[1] = upper;
		
		// Multi-select keeps the other ranges
		if (AppConfig.deviceList.chartWindow.multiSelect)
		{
			AppConfig.deviceList.chartWindow.selectedIndex = seriesIndex;
			AppConfig.deviceList.chartWindow.ranges.setElementAt(range, seriesIndex);
			updateView();
			return;
		}
		
		// Reset to a single range
		AppConfig.deviceList.chartWindow.selectedIndex = 0;
		AppConfig.deviceList.chartWindow.ranges = null;
		AppConfig.deviceList.chartWindow.ranges = new Vector<>();
		AppConfig.deviceList.chartWindow.ranges.add(range);
		AppConfig.deviceList.chartWindow.colors = null;
		AppConfig.deviceList.chartWindow.colors = new Vector<>();
		AppConfig.deviceList.chartWindow.colors.add(Color.BLACK);
		updateView();
	}
	
	// Lock the plot panel
	public void enableFollow()
	{
		// Sets the plot panel's locked flag.
		plotPanel.locked = true;
	}
	
	// Unlock the plot panel and reset the play button
	public void disableFollow()
	{
		// Besides unlocking, puts the header's toggle button back to its play icons and clears its
		// playing flag.
		plotPanel.locked = false;
		headerPanel.toggleButton.setIcon(Icons.playIcon);
		headerPanel.toggleButton.setRolloverIcon(Icons.playRolloverIcon);
		headerPanel.playing = false;
	}
	
	// Save user data and exit
	public void saveAndClose()
	{
		// Bounds are copied into chartWindow before dispose, and the modified flag marks the
		// settings as changed.
		saveBounds();
		AppConfig.modified = true;
		this.dispose();
	}

	/**
	 * Instance initializers run before the constructor body, so this receives the strings[3] unit
	 * label, not the one buildUi reads later.
	 */
	public UnitScale scale = new UnitScale(unitLabel);

	public void applySeriesSettings(String label, Hashtable settings)
	{
		// Creates the settings table if needed, stores the entry, then runs a full refresh instead
		// of putSeriesData's repaint-only path.
		if (AppConfig.listener.seriesSettings == null)
		{
			AppConfig.listener.seriesSettings = new Hashtable();
		}
		AppConfig.listener.seriesSettings.put(label, settings);
		refresh();
	}
}
