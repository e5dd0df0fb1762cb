/*
 * Draws a vertical value axis next to a row of side-by-side bars, one per selected channel, where
 * each bar plots its channel's samples horizontally against the shared vertical view range
 * viewMin..viewMax. loadSeries reads the channel list and data from AppConfig, sizes the
 * per-series arrays and rectangles, and applies the stored per-series range settings. On every
 * paint, layoutComponents recomputes all rectangles from the panel size, and the paint stages then
 * draw the axis, the side legend, the bars, the highlight bands, the markers and the cursor line.
 * Mouse listener classes reach the private behaviour through the static access helpers: a press
 * records the hovered target and the anchor values, a drag moves a band edge, pans or stretches a
 * rubber band, a release zooms or adds a band, and a click opens an editing dialog. Every
 * value-to-pixel conversion uses barAreas[0], so layout has to run before hit testing or
 * conversion gives meaningful results.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that never changes the view range on its own for user actions; it computes a new range and
 * hands it to the owning ChartDialog2 through setViewport, setOffset, setSeriesRange or
 * updateView, which are expected to feed it back.
 */
@SuppressWarnings("serial")
public class RangePlotPanel extends JPanel
{

	// References
	
	ChartDialog2 owner; 
	/**
	 * Built in loadSeries from the range display settings and copied into names[i] only for the
	 * three special channel IDs, where they are drawn as a second line under the series title.
	 */
	String rangeLabel, stepLabel, valueLabel;
	/**
	 * Both colors are replaced in loadSeries by palette entries picked with the range display's
	 * color indexes.
	 */
	Color lineColor = Color.BLACK;
	Color highlightColor = Color.MAGENTA;
	
	// Layout parameters
	
	int leftMargin = 4, rightMargin = 40, topMargin = 24, bottomMargin = 60, plotWidth = 120, gap = 5;
	/**
	 * scaledHeight is the pixel height the whole view range would need: with useScreenRes it is
	 * span times screen DPI times the display scale, otherwise the available height. visibleHeight
	 * is that value capped at the available height.
	 */
	public int scaledHeight, visibleHeight;
	/**
	 * Cleared by layoutComponents when scaledHeight exceeds the available height; paintAxis then
	 * draws the axis in red and adds an arrow below it.
	 */
	public boolean fullyVisible = true;
	/**
	 * Sample arrays indexed by series; a row is null when the channel has no data in that table.
	 * Secondary rows are drawn dashed under the solid primary rows.
	 */
	double[][] primaryValues, secondaryValues;
	/**
	 * Rectangle of the axis column, rebuilt on each layout; a pointer inside it makes hitTest
	 * report the axis ID strings[105].
	 */
	Rectangle plotArea;
	/**
	 * One plot rectangle and one header box per series, always allocated together with the same
	 * length. barAreas[0] is the vertical reference for every y conversion in the class.
	 */
	Rectangle[] barAreas, headerAreas;
	/**
	 * 16 by 16 move-button areas above each header, left and right of its centre; paintSeries
	 * draws the icons at the same offsets so clicks match what is shown.
	 */
	Rectangle[] decrementButtons = null, incrementButtons = null;
	/**
	 * Legend column at the far left; set by layoutComponents only when traces exist and the grid
	 * option is on.
	 */
	Rectangle sideArea = null;
	int sideWidth = 60;
	/**
	 * Parallel vectors rebuilt by every paintRangeBands call: entry k's rectangle belongs to the
	 * trace index stored at entry k. Both are null when no legend row was drawn.
	 */
	Vector legendRects, legendIndexes;
	
	// Data
	
	double[] minValues, maxValues, stepValues;
	boolean[] autoRange;
	/**
	 * precisions gives the digits used for the min and max labels; exponents gives the power of
	 * ten the shown bounds are divided by.
	 */
	int[] precisions, exponents;
	boolean[] enabled, reversed;
	String[] longLabels, tooltipLabels, names;
	public String[] shortLabels;
	boolean[] logScale;
	int[] lineWidths;
	/**
	 * Passed to the series settings dialog in editSeries; buildUi adds its first entry.
	 */
	Vector messages = new Vector();
	/**
	 * rightEdge is the x of the right side of the last bar, used to size bands and the cursor
	 * line, and is reset to 0 when layout fails. seriesCount follows the target list and is 0 when
	 * there is none.
	 */
	int rightEdge, seriesCount = 0;
	
	// State
	
	public double viewMin = 0.0, viewMax = 1.0;
	/**
	 * Spacing of the labelled axis ticks; the minor ticks divide it by tickCount.
	 */
	double stepSize = 0.1; 
	int decimals = 2;
	int tickCount = 5;
	/**
	 * Compared with table IDs in paintAxis: one format picks the alternative axis title, another
	 * shows every tick value multiplied by 1000.
	 */
	String timeFormat = "";
	boolean showGrid = true, useScreenRes = false;
	/**
	 * Y positions of the labelled ticks from the most recent paintAxis. paintGrid reuses them for
	 * the horizontal lines across each bar, so the axis has to be painted before the bars.
	 */
	Vector tickPositions;
	/**
	 * Starting unit text; loadSeries replaces it from the unit settings and loadSettings from the
	 * owner's scale.
	 */
	String unit = strings[150];
	
	/**
	 * ID from hitTest: either a fixed ID or a prefix followed by an index. It drives the pointer
	 * shape, the tooltip, the hover icons and header style, and which action a drag performs.
	 */
	String hoverTarget = null;
	Point dragStart;
	/**
	 * One rectangle per highlighted range, kept at the same index as chartWindow.ranges. paintBand
	 * fills them so hitTest tests the drawn band edges and bodies.
	 */
	Vector selectionAreas = null;
	/**
	 * Set by armStop. While it is set, hitTest returns a fixed ID and accessDrag ignores drags
	 * that are not already zoom or pan drags.
	 */
	public boolean locked = false;
	/**
	 * Value under the pointer at press time; it is the fixed end of the rubber band for a new
	 * highlight band.
	 */
	double startAnchor;
	/**
	 * Bordered transparent child label used as the rubber band for a new highlight band; on
	 * release its pixel bounds are turned back into values.
	 */
	JLabel selectionTopLabel = new JLabel();
	/**
	 * View value of the active cursor, set by adjustBand; it is drawn as a dashed line and, when
	 * enabled, as a value pair on the axis.
	 */
	public double cursorValue = 0.0;
	JLabel cursorLabel = new JLabel();
	/**
	 * True during a zoom drag: hitTest reports a fixed ID and drags resize the zoom rubber band
	 * instead of acting on what is hovered.
	 */
	public boolean draggingUpper = false;
	/**
	 * Value at press time; it is the fixed end of the zoom range.
	 */
	double dragAnchor;
	/**
	 * Rubber band shown during a zoom drag; hidden on release and by disarmStop.
	 */
	JLabel selectionBottomLabel = new JLabel();
	/**
	 * True during a pan drag: drags move the view through panByDrag.
	 */
	public boolean draggingLower = false;
	/**
	 * Value at press time that panByDrag compares with the value under the current pointer.
	 */
	double dragOffset;
	/**
	 * Read from the device properties in loadSeries; it is drawn as a gray line across the bars,
	 * plus a red line shifted by the timing offset.
	 */
	double markerValue = 0.0;
	
	/**
	 * Move-button icons loaded in buildUi; the hover variants are drawn when hoverTarget names
	 * that button.
	 */
	BufferedImage decrementIcon, decrementHoverIcon, incrementIcon, incrementHoverIcon;
	
	/**
	 * Draws the series title in each header; its font style switches when the header is hovered.
	 */
	RotatedLabel valueTextLabel = new RotatedLabel(); // drawn label
	/**
	 * Draws names[i] as the second header line.
	 */
	RotatedLabel unitLabel = new RotatedLabel(); // drawn label
	/**
	 * Draws the lower and upper bound in the bottom corners of each header.
	 */
	RotatedLabel minLabel = new RotatedLabel(); // drawn label
	RotatedLabel maxLabel = new RotatedLabel(); // drawn label
	/**
	 * Draws the exponent marker between the bound labels when the exponent is not 0.
	 */
	RotatedLabel exponentLabel = new RotatedLabel(); // drawn label
	RotatedLabel scratchLabel = new RotatedLabel();
	/**
	 * Title and subtitle above the axis column, drawn only when the unit axis is shown.
	 */
	RotatedLabel titleLabel = new RotatedLabel(); // drawn label
	RotatedLabel subtitleLabel = new RotatedLabel(); // drawn label
	/**
	 * Unit-axis tick labels on the left of the axis line.
	 */
	RotatedLabel tickValueLabel = new RotatedLabel(); // drawn label
	/**
	 * Header texts drawn above the axis column; both turn red when the range is truncated.
	 */
	RotatedLabel yAxisLabel = new RotatedLabel(); // drawn label
	RotatedLabel yAxisSideLabel = new RotatedLabel(); // drawn label
	/**
	 * View-value tick labels on the right of the axis line.
	 */
	RotatedLabel tickLabel = new RotatedLabel(); // drawn label
	/**
	 * Style table filled in initLabelStyles and kept as a field instead of being loaded into a
	 * label there.
	 */
	Hashtable labelStyle;
	
	RotatedLabel leftAxisLabel = new RotatedLabel();
	/**
	 * Draws trace names in the legend column, in each trace's own colors.
	 */
	RotatedLabel cursorLegendLabel = new RotatedLabel(); // drawn label
	/**
	 * Cursor value pair on the axis: the lower label shows the unit value on the left, the upper
	 * label the view value on the right.
	 */
	RotatedLabel lowerHoverLabel = new RotatedLabel(); // drawn label
	RotatedLabel upperHoverLabel = new RotatedLabel(); // drawn label
	RotatedLabel extraLabel = new RotatedLabel();
	
	/**
	 * Creates an instance with the specified owner dialog
	 * 
	 * @param owner	the ChartDialog instance containing this component
	 */
	public RangePlotPanel(ChartDialog2 owner)
	{
		// Any exception while building the UI is swallowed, so the panel still exists with
		// whatever parts were set up before the failure.
		this.owner = owner;
		try {
		buildUi();
		}
		catch (Exception e2) {
		}
	}
	
	/**
	 * Creates the GUI
	 */
	private void buildUi()
	{
		try {
			// A failure here leaves the labels with their default styles; the rest of the UI is
			// still built.
			initLabelStyles();
		}
		catch (Exception e) {
		}
		messages.add(strings[61]);
		try {
			// The four icons are resolved through the class loader from resource paths held in the
			// string table. They share one try block, so a failing load also skips the loads after
			// it.
			ClassLoader cl = this.getClass().getClassLoader();
			decrementIcon = ImageIO.read(cl.getResource(strings[73]));
			incrementIcon = ImageIO.read(cl.getResource(strings[25]));
			decrementHoverIcon = ImageIO.read(cl.getResource(strings[33]));
			incrementHoverIcon = ImageIO.read(cl.getResource(strings[29]));
		}
		catch (Exception e) {
			// Ignore
		}
		// The listener classes call back into this panel's private methods through the static
		// access helpers at the end of the class.
		addMouseWheelListener(new WheelListener(this));
		addMouseListener(new MouseClickHandler2(this));
		addMouseMotionListener(new MouseDragHandler(this));
		
		// Added as a child component but kept hidden until a drag. updateSelectionBand positions
		// and shows it, and accessRelease hides it again.
		selectionTopLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		selectionTopLabel.setOpaque(false);
		selectionTopLabel.setVisible(false);
		add(selectionTopLabel, null);
		
		// Shown and sized by updateLowerBand during a zoom drag, and hidden on release or by
		// disarmStop.
		selectionBottomLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		selectionBottomLabel.setOpaque(false);
		selectionBottomLabel.setVisible(false);
		add(selectionBottomLabel, null);
		
		// Created hidden and bordered in the same way as the two rubber band labels.
		cursorLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		cursorLabel.setOpaque(false);
		cursorLabel.setVisible(false);
		add(cursorLabel, null);
	}
	
	/**
	 * Determines the chart element that is hovered over
	 * 
	 * @param P	the current mouse position
	 * @return	a string ID representing the item under the pointer
	 */
	private String hitTest(Point P)
	{
		// The order of the checks sets the priority: modal states first (locked, zoom drag, pan
		// drag), then the axis column, band edges before band bodies, the legend, the headers and
		// the move buttons. Any exception, such as null geometry before the first layout, yields
		// null, meaning nothing is hovered.
		try {
		if (locked)
			return strings[101];
		else if (draggingUpper)
			return strings[15];
		else if (draggingLower)
			return strings[137];
		else if (plotArea.contains(P))
			return strings[105];
		else {
			// For each band, x has to lie within the rectangle. Example with y=100 and height 40:
			// y 95..105 is the top edge, 135..145 the bottom edge, and 100..140 the body. The
			// edges are tested first, so y=102 picks the top edge rather than the body.
			int i = 0;
			while (i < selectionAreas.size()) {
				Rectangle R = (Rectangle)selectionAreas.get(i);
				if (P.y <= R.y + 5) {
					if (P.y >= R.y - 5) {
						if (P.x >= R.x && P.x <= R.x + R.width)
							return strings[113] + String.valueOf(i);
					}
				}
				if (P.y <= R.y + R.height + 5) {
					if (P.y >= R.y + R.height - 5) {
						if (P.x >= R.x && P.x <= R.x + R.width)
							return strings[127] + String.valueOf(i);
					}
				}
				if (P.y <= R.y + R.height) {
					if (P.y >= R.y) {
						if (P.x >= R.x && P.x <= R.x + R.width)
							return strings[131] + String.valueOf(i);
					}
				}
				i++;
			}
			// Legend rows are 12 px tall around each trace's value. The ID carries the trace index
			// from legendIndexes, not the row number.
			if (legendRects != null) {
				int i2 = 0;
				while (i2 < legendRects.size()) {
					Rectangle R2 = (Rectangle)legendRects.get(i2);
					if (R2.contains(P)) {
						int ix = (Integer)legendIndexes.get(i2);
						return strings[22] + String.valueOf(ix);
					}
					i2++;
				}
			}
			// The loop is bounded by barAreas.length, which is safe for headerAreas because
			// loadSeries allocates both with the same length.
			int i2 = 0;
			while (i2 < barAreas.length) {
				Rectangle R3 = headerAreas[i2];
				if (R3.contains(P)) {
					return strings[110] + String.valueOf(i2);
				}
				i2++;
			}
			// Decrement IDs use the strings[86] prefix, the same prefix paintSeries compares with
			// to draw the hover icon.
			i2 = 0;
			while (i2 < decrementButtons.length) {
				Rectangle R3 = decrementButtons[i2];
				if (R3.contains(P)) {
					return strings[86] + String.valueOf(i2);
				}
				i2++;
			}
			i2 = 0;
			String s0 = "";
			// Increment IDs use the strings[34] prefix, which paintSeries also compares with for
			// the hover icon.
			while (i2 < incrementButtons.length) {
				Rectangle R3 = incrementButtons[i2];
				if (R3.contains(P)) {
					return strings[34] + String.valueOf(i2);
				}
				i2++;
			}
			if (s0.equals(""))
				return null;
			else
				return s0;
		}
		}
		catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Changes the mouse pointer appearance
	 */
	private void updateCursor()
	{
		// Maps the hover ID to a pointer shape. Most branches use contains, so the first matching
		// branch wins when one ID text contains another; keep the order when adding IDs. A null or
		// empty ID gives the default pointer.
		if (hoverTarget == null || hoverTarget.equals(""))
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		else if (hoverTarget.contains(strings[10]))
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		else if (hoverTarget.equals(strings[82]))
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		else if (hoverTarget.equals(strings[105]))
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else if (hoverTarget.contains(strings[74]))
			setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (hoverTarget.contains(strings[83]))
			setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (hoverTarget.contains(strings[71]))
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else if (hoverTarget.contains(strings[21]))
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Updates the tooltip based on the chart element it's hovering over
	 */
	private void updateTooltip()
	{
		// Builds the tooltip from hoverTarget. Any exception, including a null hoverTarget, leaves
		// an empty tooltip.
		String tooltip = "";
		try {
			if (hoverTarget.contains(strings[41]))
				tooltip = strings[106];
			else if (hoverTarget.equals(strings[65]))
				tooltip = strings[42];
			else if (hoverTarget.contains(strings[136]))
				tooltip = strings[75];
			else if (hoverTarget.contains(strings[89]))
				tooltip = strings[151];
			else if (hoverTarget.contains(strings[6]))
				tooltip = strings[142];
			else if (hoverTarget.contains(strings[147])) {
				// The part after the strings[86] separator is wrapped between two fixed texts.
				String[] s = hoverTarget.split(strings[86]);
				tooltip = strings[134] + s[1] + strings[94];
			}
			else if (hoverTarget.contains(strings[124])) {
				String[] s = hoverTarget.split(strings[86]);
				tooltip = strings[48] + s[1] + strings[18];
			}
			else if (hoverTarget.contains(strings[108])) {
				int i = Integer.valueOf(hoverTarget.split("")[1]);
				// The trace is looked up by index in deviceList.traces. The tooltip shows its
				// label, its lower value in the current unit using the scale's decimals, and its
				// curve value with three decimals.
				DataSeries Z = (DataSeries)AppConfig.deviceList.traces.get(i);
				double lowerValue = Z.lowerValue(unit);
				double value = Z.valueOf(AppConfig.deviceList.channelData.curve, AppConfig.deviceList.unitMode);
				// Falls back to one decimal when the owner's scale is not available.
				int scaleDecimals = 0;
				try {
					scaleDecimals = owner.scale.decimals;
				} catch (Exception ex) {
					scaleDecimals = 1;
				}
				tooltip = Z.label + strings[77] + SettingsUtil.format(lowerValue, scaleDecimals) + unit + strings[95] + SettingsUtil.format(value, 3) + strings[144];
			}
		} catch (Exception e3) {
			tooltip = "";
		}
		setToolTipText(tooltip);
	}
	
	/**
	 * Loads all data traces into the plot panel
	 */
	public void loadSeries()
	{
		// Rebuilds all per-series state from AppConfig. Call it again after the target list
		// changes, because every per-series array is sized to the target count at this point.
		rangeLabel = "" + SettingsUtil.format(AppConfig.deviceList.rangeDisplay.range, 0) + strings[2];
		stepLabel = "" + SettingsUtil.format(AppConfig.deviceList.rangeDisplay.step, 1) + strings[76];
		valueLabel = AppConfig.deviceList.rangeDisplay.describe(AppConfig.deviceList.rangeDisplay.valueType) + "";
		lineColor = SwingColors.palette[AppConfig.deviceList.rangeDisplay.lineColorIndex];
		highlightColor = SwingColors.palette[AppConfig.deviceList.rangeDisplay.highlightColorIndex];
		unit = SettingsUtil.getString(AppConfig.listener.units, strings[81], strings[36]);
		// Cleared first so that an empty target list leaves seriesCount at 0 and null geometry;
		// the paint stages catch the resulting exceptions.
		seriesCount = 0;
		barAreas = null;
		headerAreas = null;
		decrementButtons = null;
		incrementButtons = null;
		if (AppConfig.deviceList.chartWindow.targets == null || AppConfig.deviceList.chartWindow.targets.size() == 0)
			return;
		if (AppConfig.deviceList == null)
			return;
		seriesCount = AppConfig.deviceList.chartWindow.targets.size();
		if (seriesCount == 0)
			return;
		barAreas = new Rectangle[seriesCount];
		headerAreas = new Rectangle[seriesCount];
		decrementButtons = new Rectangle[seriesCount];
		incrementButtons = new Rectangle[seriesCount];
		// Has to run before the loop, which writes into the arrays it creates.
		allocateArrays();
		int i = 0;
		while (i < seriesCount) {
			shortLabels[i] = (String)AppConfig.deviceList.chartWindow.targets.get(i);
			barAreas[i] = new Rectangle();
			headerAreas[i] = new Rectangle();
			decrementButtons[i] = new Rectangle();
			incrementButtons[i] = new Rectangle();
			// Data is loaded before applySettings, which derives the automatic range from these
			// arrays.
			primaryValues[i] = loadValues(shortLabels[i], strings[16]);
			secondaryValues[i] = loadValues(shortLabels[i], strings[99]);
			longLabels[i] = AppConfig.recorder.getLabel(shortLabels[i]);
			tooltipLabels[i] = AppConfig.recorder.getValue(shortLabels[i]);
			// Only the three special channel IDs get a second header line; names stays null for
			// all others.
			if (shortLabels[i].equals(strings[141]))
				names[i] = rangeLabel;
			else if (shortLabels[i].equals(strings[93]))
				names[i] = stepLabel;
			else if (shortLabels[i].equals(strings[139]))
				names[i] = valueLabel;
			// The stored settings for the channel, or an empty table that gives the defaults, are
			// applied. The resulting state is then written back, so after loading every shown
			// channel has an entry in seriesSettings.
			Hashtable settings = SettingsUtil.getTable(AppConfig.listener.seriesSettings, shortLabels[i], new Hashtable());
			applySettings(i, settings);
			if (AppConfig.listener.seriesSettings == null)
				AppConfig.listener.seriesSettings = new Hashtable();
			Hashtable S = seriesState(i);
			AppConfig.listener.seriesSettings.put(shortLabels[i], S);
			i++;
		}
		// Defaults to 0 when the device properties hold no marker.
		markerValue = SettingsUtil.getDouble(AppConfig.deviceList.properties, strings[78], Double.valueOf(0.0));
		// One empty rectangle per range so that the indexes match chartWindow.ranges; paintBand
		// sizes them later.
		selectionAreas = new Vector();
		i = 0;
		while (i < AppConfig.deviceList.chartWindow.ranges.size()) {
			selectionAreas.add(new Rectangle());
			i++;
		}
	}
	
	/**
	 * Gets the persistent settings of a trace.
	 */
	private Hashtable seriesState(int i)
	{
		// Stores the natural low and high: for a reversed series the arrays hold the swapped pair,
		// so the keys are swapped as well. Example: range 0..10 reversed has minValues 10 and
		// maxValues 0, which stores 0 under key 87 and 10 under key 130, as applySettings reads
		// them.
		Hashtable settings = new Hashtable();
		if (reversed[i]) {
			SettingsUtil.putValue(settings, strings[130], minValues[i]);
			SettingsUtil.putValue(settings, strings[87], maxValues[i]);
		}
		else {
			SettingsUtil.putValue(settings, strings[87], minValues[i]);
			SettingsUtil.putValue(settings, strings[130], maxValues[i]);
		}
		SettingsUtil.putValue(settings, strings[92], reversed[i]);
		SettingsUtil.putValue(settings, strings[143], precisions[i]);
		SettingsUtil.putValue(settings, strings[128], lineWidths[i]);
		SettingsUtil.putValue(settings, strings[84], stepValues[i]);
		SettingsUtil.putValue(settings, strings[67], exponents[i]);
		SettingsUtil.putValue(settings, strings[46], enabled[i]);
		SettingsUtil.putValue(settings, strings[135], logScale[i]);
		return settings;
	}
	
	/**
	 * Initializes traces as data containers
	 */
	private void allocateArrays()
	{
		// Creates every per-series array with seriesCount entries; the value arrays get null rows
		// that loadSeries fills.
		minValues = new double[seriesCount];
		minValues = new double[seriesCount];
		maxValues = new double[seriesCount];
		stepValues = new double[seriesCount];
		autoRange = new boolean[seriesCount];
		precisions = new int[seriesCount];
		exponents = new int[seriesCount];
		logScale = new boolean[seriesCount];
		enabled = new boolean[seriesCount];
		reversed = new boolean[seriesCount];
		longLabels = new String[seriesCount];
		names = new String[seriesCount];
		tooltipLabels = new String[seriesCount];
		shortLabels = new String[seriesCount];
		primaryValues = new double[seriesCount][];
		secondaryValues = new double[seriesCount][];
		lineWidths = new int[seriesCount];
	}
	
	/**
	 * Loads the view range and axis options from the display settings
	 */
	public void loadSettings()
	{
		// Takes the view range from the chart window and rounds both ends to a 0.001 grid, with
		// the rounding flag differing between the two ends. The unit comes from the owner's scale,
		// overriding the one set in loadSeries.
		viewMin = AppConfig.deviceList.chartWindow.viewStart;
		viewMax = AppConfig.deviceList.chartWindow.viewEnd;
		stepSize = AppConfig.deviceList.rangeDisplay.viewStep;
		viewMin = MathUtil.roundTo(viewMin, 0.001, false);
		viewMax = MathUtil.roundTo(viewMax, 0.001, true);
		decimals = AppConfig.deviceList.rangeDisplay.decimals;
		tickCount = 5;
		timeFormat = AppConfig.deviceList.rangeDisplay.timeFormat;
		showGrid = AppConfig.deviceList.rangeDisplay.showGrid;
		useScreenRes = AppConfig.deviceList.rangeDisplay.useScreenResolution;
		unit = owner.scale.unit;
	}
	
	/**
	 * Sets the view range
	 * 
	 * @param min
	 * @param max
	 */
	public void setRange(double min, double max)
	{
		// Stores the range as given, with no clamping and no repaint; the caller has to trigger
		// the repaint.
		viewMin = min;
		viewMax = max;
	}
	
	/**
	 * Gets the requested data trace
	 * 
	 * @param channelID		an identifier for the trace to be loaded
	 * @param purpose	selects the data source
	 * @return	the converted values, or null
	 */
	private double[] loadValues(String channelID, String purpose)
	{
		// The purpose string selects the primary or the secondary table of channelData. A failed
		// lookup yields null, and a null result skips unit conversion.
		double[] v = null;
		try {
			if (purpose.equals(strings[60]))
				v = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.primaryValues, channelID, (double[])null);
			else
				v = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.secondaryValues, channelID, (double[])null);
		} catch (Exception e) {
			v = null;
		}
		if (v != null) {
			// Converts from the recorder's unit for the channel to the unit configured for it,
			// which defaults to the recorder's own unit.
			String oldUnits = AppConfig.recorder.getValue(channelID);
			String newUnits = SettingsUtil.getString(AppConfig.listener.units, channelID, oldUnits);
			v = UnitConverter.convertArray(v, oldUnits, newUnits);
		}
		return v;
	}
	
	/**
	 * Re-applies the saved range and step settings of all traces
	 */
	public void restoreSeries()
	{
		// Re-applies the settings without reloading data or resizing arrays, so the target list
		// must still match the last loadSeries.
		int i = 0;
		while (i < AppConfig.deviceList.chartWindow.targets.size()) {
			String channelID = (String)AppConfig.deviceList.chartWindow.targets.get(i);
			Hashtable settings = SettingsUtil.getTable(AppConfig.listener.seriesSettings, channelID, new Hashtable());
			applySettings(i, settings);
			i++;
		}
	}
	
	/**
	 * Applies saved range and step settings for a trace
	 * 
	 * @param i	the trace index
	 * @param settings	the saved settings
	 */
	private void applySettings(int i, Hashtable settings)
	{
		// Missing keys default to enabled, not reversed, exponent 0, no auto range, linear scale
		// and line width 1.
		enabled[i] = SettingsUtil.getBoolean(settings, strings[46], Boolean.valueOf(true));
		reversed[i] = SettingsUtil.getBoolean(settings, strings[92], Boolean.valueOf(false));
		exponents[i] = SettingsUtil.getInt(settings, strings[67], Integer.valueOf(0));
		autoRange[i] = SettingsUtil.getBoolean(settings, strings[132], Boolean.valueOf(false));
		logScale[i] = SettingsUtil.getBoolean(settings, strings[135], Boolean.valueOf(false));
		lineWidths[i] = SettingsUtil.getInt(settings, strings[128], Integer.valueOf(1));
		// An enabled series with data gets its range recomputed from the data. Otherwise the
		// stored range, step, precision and exponent are used.
		if (enabled[i] && primaryValues[i] != null) {
			// The range covers both the primary and the secondary samples.
			minValues[i] = MathUtil.min(primaryValues[i]);
			maxValues[i] = MathUtil.max(primaryValues[i]);
			if (secondaryValues[i] != null) {
				minValues[i] = Math.min(minValues[i], MathUtil.min(secondaryValues[i]));
				maxValues[i] = Math.max(maxValues[i], MathUtil.max(secondaryValues[i]));
			}
			// On a log scale, a minimum of 0 or below becomes 0 and a negative maximum becomes 0;
			// other bounds become their log10.
			if (logScale[i]) {
				if (minValues[i] <= 0.0)
					minValues[i] = 0.0;
				else
					minValues[i] = Math.log10(minValues[i]);
				if (maxValues[i] < 0.0)
					maxValues[i] = 0.0;
				else
					maxValues[i] = Math.log10(maxValues[i]);
			}
			// Picks a tick interval for about five divisions of the span, then floors the minimum
			// and ceils the maximum to it. Example: data 3.2..47.8 with an interval of 10 gives
			// bounds 0..50.
			stepValues[i] = PathGeometry.pickTickInterval(Math.abs(maxValues[i] - minValues[i]), 5);
			minValues[i] = MathUtil.floorTo(minValues[i], stepValues[i]);
			maxValues[i] = MathUtil.ceilTo(maxValues[i], stepValues[i]);
			// The digit count comes from the step scaled down by 10^exponent, and both bounds are
			// then ceiled using that count.
			precisions[i] = MathUtil.digits(stepValues[i] / Math.pow(10.0, exponents[i]));
			minValues[i] = MathUtil.ceilTo(minValues[i], precisions[i]);
			maxValues[i] = MathUtil.ceilTo(maxValues[i], precisions[i]);
			// The computed values are written back and the table is registered under the channel's
			// short label, so the dialog and later loads see them.
			SettingsUtil.putValue(settings, strings[46], true);
			SettingsUtil.putValue(settings, strings[92], reversed[i]);
			SettingsUtil.putValue(settings, strings[67], exponents[i]);
			SettingsUtil.putValue(settings, strings[87], minValues[i]);
			SettingsUtil.putValue(settings, strings[130], maxValues[i]);
			SettingsUtil.putValue(settings, strings[84], stepValues[i]);
			SettingsUtil.putValue(settings, strings[143], exponents[i]);
			SettingsUtil.putValue(settings, strings[135], logScale[i]);
			SettingsUtil.putValue(settings, strings[128], lineWidths[i]);
			AppConfig.listener.seriesSettings.put(shortLabels[i], settings);
		}
		else {
			// Without stored values the defaults are range 0..1, step 0.1, precision 1 and
			// exponent 0.
			minValues[i] = SettingsUtil.getDouble(settings, strings[87], Double.valueOf(0.0));
			maxValues[i] = SettingsUtil.getDouble(settings, strings[130], Double.valueOf(1.0));
			stepValues[i] = SettingsUtil.getDouble(settings, strings[84], Double.valueOf(0.1));
			precisions[i] = SettingsUtil.getInt(settings, strings[143], Integer.valueOf(1));
			exponents[i] = SettingsUtil.getInt(settings, strings[67], Integer.valueOf(0));
		}
		// The swap happens after the values are stored, so the stored values keep low-high order
		// while the arrays hold the reversed pair that valueToXScaled expects.
		if (reversed[i]) {
			double temp = minValues[i];
			minValues[i] = maxValues[i];
			maxValues[i] = temp;
		}
	}
	
	/**
	 * Organizes traces in GUI
	 */
	private void layoutComponents()
	{
		try {
		// Runs on every paint, so the geometry follows resizes. Any exception, such as integer
		// division by a seriesCount of 0, sets rightEdge to 0 and keeps the geometry from the last
		// successful layout.
		Dimension D = getSize();
		// The legend column width is reserved only when traces exist and the grid option is on.
		int sideOffset = 0;
		if (!AppConfig.deviceList.hasTraces() || !AppConfig.showGrid)
			sideOffset = 0;
		else
			sideOffset = sideWidth;
		// The top margin is at least 30 px, or a tenth of the header height when that is larger.
		topMargin = Math.max(30, AppConfig.listener.headerHeight / 10);
		int minY = topMargin + AppConfig.listener.headerHeight;
		topMargin = Math.max(30, AppConfig.listener.headerHeight / 10);
		int minY2 = topMargin + AppConfig.listener.headerHeight;
		// Available bar height. Example: panel height 600 and header height 40 give topMargin 30
		// and maxY = 600-30-40-60 = 470.
		int maxY = D.height - topMargin - AppConfig.listener.headerHeight - bottomMargin;
		// In screen resolution mode, the height is span × DPI × display scale. Example: span 2, 96
		// DPI and scale 1.5 give 288 px.
		if (useScreenRes)
			scaledHeight = (int)((viewMax - viewMin) * Toolkit.getDefaultToolkit().getScreenResolution() * AppConfig.deviceList.rangeDisplay.scale);
		else
			scaledHeight = maxY;
		fullyVisible = true;
		visibleHeight = scaledHeight;
		// When the wanted height does not fit, the bars are cut to maxY and the axis is flagged as
		// truncated.
		if (maxY < scaledHeight) {
			visibleHeight = maxY;
			fullyVisible = false;
		}
		if (AppConfig.deviceList.rangeDisplay.showUnitAxis)
			plotWidth = 120;
		else
			plotWidth = 60;
		// The width left after margins, axis column, gaps and legend column is split equally.
		// Example: width 800, axis 120, three series and legend 60 give (800-4-40-120-10-60)/3 =
		// 188 px per bar.
		int barWidth = (D.width - leftMargin - rightMargin - plotWidth - gap * (seriesCount - 1) - sideOffset) / seriesCount;
		int minX = leftMargin + plotWidth + sideOffset;
		int i = 0;
		while (i < seriesCount) {
			barAreas[i].setBounds(minX, minY2, barWidth, visibleHeight);
			headerAreas[i].setBounds(minX, topMargin, barWidth, AppConfig.listener.headerHeight);
			// The buttons sit directly above the header, 2 px either side of its centre.
			decrementButtons[i].setBounds((int)headerAreas[i].getCenterX() - 16 - 2, headerAreas[i].y - 16, 16, 16);
			incrementButtons[i].setBounds((int)headerAreas[i].getCenterX() + 2, headerAreas[i].y - 16, 16, 16);
			minX += barWidth + gap;
			i++;
		}
		// Undoes the gap added after the last bar.
		rightEdge = minX - gap;
		// The axis column sits right of the legend column and spans the same height as the bars.
		plotArea = new Rectangle(leftMargin + sideOffset, minY2, plotWidth, visibleHeight);
		if (AppConfig.deviceList.hasTraces() && AppConfig.showGrid)
			sideArea = new Rectangle(leftMargin, minY2, sideWidth, visibleHeight);
		}
		catch (Exception e)
		{
			rightEdge = 0;
		}
	}
	
	/**
	 * Initiates the drawing process
	 */
	@Override
	public void paintComponent(Graphics G)
	{
		// The background is painted first and the layout is recomputed before any drawing. Each
		// stage has its own try, so one failure does not stop the others, except that a failure in
		// paintBars ends the paint. The axis has to precede the bars because paintGrid reuses
		// tickPositions.
		paintBackground(G);
		layoutComponents();
		Graphics2D G2 = (Graphics2D)G;
		try {
			paintAxis(G2);
		}
		catch (Exception e) {}
		try {
			paintRangeBands(G2);
		}
		catch (Exception e) {}
		try {
			paintBars(G2);
		}
		catch (Exception e) {
			return;
		}
		try {
			paintPeaks(G2);
		}
		catch (Exception e) {}
		try {
			paintMarkers(G2);
		}
		catch (Exception e) {}
		try {
			paintCursorMarkers(G2);
		}
		catch (Exception e) {}
		try {
			paintCursorLine(G2);
		}
		catch (Exception e) {}
	}
	
	/**
	 * Resets the widget's aspect
	 * 
	 * @param G
	 */
	protected void paintBackground(Graphics G)
	{
		super.paintComponent(G);
	}
	
	/**
	 * Draw the axis.
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintAxis(Graphics2D G2)
	{
		// Nothing is drawn before the first successful layout.
		if (plotArea == null)
			return;
		yAxisLabel.fontSize = 14.0F;
		G2.setStroke(new BasicStroke(1.0F));
		G2.setPaint(Color.BLACK);
		if (!fullyVisible) {
			G2.setPaint(Color.RED);
			yAxisLabel.color = Color.RED;
			yAxisSideLabel.color = Color.RED;
		}
		else {
			yAxisLabel.color = Color.BLACK;
			yAxisSideLabel.color = Color.BLACK;
		}
		int tickWidth = 6;
		int tickThickness = 4;
		// The axis line runs down the centre of the axis column.
		int dx = plotArea.x + plotArea.width / 2;
		yAxisLabel.maxX = plotArea.y - 2;
		yAxisLabel.maxY = plotArea.width / 2;
		yAxisSideLabel.maxX = plotArea.y - 2;
		yAxisSideLabel.maxY = plotArea.width / 2;
		Point P = new Point(dx, plotArea.y - 6);
		String s = strings[69];
		// The axis title depends on the time format setting.
		String axisTitle = timeFormat.equals(strings[23]) ? strings[1] : strings[146];
		if (!AppConfig.deviceList.rangeDisplay.showUnitAxis)
			yAxisLabel.hAlign = strings[4];
		else
			yAxisLabel.hAlign = strings[123];
		yAxisSideLabel.hAlign = yAxisLabel.hAlign;
		yAxisLabel.draw(axisTitle, P, G2, false); // Y axis label
		yAxisSideLabel.draw(strings[49], new Point(dx + 16, plotArea.y - 6), G2, false); // Y axis label
		// The owner's scale supplies the decimals, divisor and step used by the unit axis and the
		// hover value.
		int scaleDecimals = owner.scale.decimals;
		int divisor = owner.scale.divisor;
		double scaleStep = owner.scale.step;
		if (AppConfig.deviceList.rangeDisplay.showUnitAxis) {
			titleLabel.maxX = AppConfig.listener.headerHeight;
			titleLabel.maxY = plotArea.width / 2;
			Point titlePoint = new Point(plotArea.x + plotArea.width / 4, plotArea.y - 6);
			s = strings[3];
			// A divisor above 1 is shown before the unit in the title.
			if (divisor > 1)
				s = s + strings[12] + divisor + " " + unit + "";
			else
				s = s + strings[12] + unit + "";
			titleLabel.draw(s, titlePoint, G2, false); // Y axis label
			titlePoint = new Point(titlePoint.x + 2, plotArea.y - 6);
			s = strings[72];
			subtitleLabel.draw(s, titlePoint, G2, false); // Y axis label
			tickValueLabel.maxX = plotArea.width / 2;
		}
		double v;
		// Minor ticks are spaced stepSize/tickCount apart, starting at the first multiple at or
		// above viewMin, with at most 100 of them. Example: stepSize 0.5 and tickCount 5 give a
		// tick every 0.1.
		if (tickCount != 0 && AppConfig.deviceList.chartWindow.showTicks) {
			int i = 0;
			double dy = stepSize / (double)tickCount;
			for (v = MathUtil.ceilTo(viewMin, dy); v < viewMax && i < 100; v += dy) {
				int y = yToValueY(v);
				G2.drawLine(dx - tickThickness / 2, y, dx + tickThickness / 2, y);
				i++;
			}
		}
		// Labelled ticks: each y is recorded for the grid. The 0.0001 tolerance keeps a tick at
		// viewMax despite accumulated rounding, and the 500 cap bounds the loop. Example: 0..1
		// with step 0.25 gives five ticks from 0 to 1.0.
		tickPositions = new Vector();
		tickLabel.maxX = plotArea.width - tickWidth;
		v = MathUtil.roundTo(viewMin, stepSize, true);
		G2.setPaint(Color.LIGHT_GRAY);
		G2.setStroke(new BasicStroke(1.0F));
		int i = 0;
		String tickText = "";
		Point labelPoint = new Point();
		while (v <= viewMax + 0.0001 && i < 500) {
			tickText = SettingsUtil.format(v, decimals); // Y axis tick label
			// One time format shows every value multiplied by 1000.
			if (timeFormat.equals(strings[20]))
				tickText = SettingsUtil.format(v * 1000.0, decimals); // Y axis tick label
			int y = yToValueY(v);
			labelPoint.setLocation(dx + tickWidth + 1, y);
			G2.setStroke(new BasicStroke(2.0F)); // thick tick line
			G2.drawLine(dx - tickWidth / 2, y, dx + tickWidth / 2, y);
			G2.setStroke(new BasicStroke(1.0F));
			tickLabel.draw(tickText, labelPoint, G2, false);
			tickPositions.add(Integer.valueOf(y));
			v += stepSize;
			i++;
		}
		// Unit axis: viewMin is mapped through the curve and converted to the unit, then rounded
		// up to the scale step. Each unit tick is mapped back to a view value with forwardLookup,
		// and the loop stops only once a mapped position passes viewMax.
		if (AppConfig.deviceList.rangeDisplay.showUnitAxis) {
			double temp = AppConfig.deviceList.channelData.curve.lookup(viewMin);
			double unitValue = MathUtil.ceilTo(AppConfig.deviceList.toUnit(temp, unit), scaleStep);
			v = AppConfig.deviceList.channelData.curve.forwardLookup(AppConfig.deviceList.fromUnit(unitValue, unit));
			while (v <= viewMax) {
				tickText = SettingsUtil.format(unitValue / divisor, scaleDecimals + 1); // Y axis tick label
				int y = yToValueY(v);
				labelPoint.setLocation(dx - tickWidth - 1, y);
				tickValueLabel.draw(tickText, labelPoint, G2, false);
				G2.setStroke(new BasicStroke(2.0F)); // thick tick line
				G2.drawLine(dx - tickWidth, y, dx, y);
				G2.setStroke(new BasicStroke(1.0F));
				unitValue += scaleStep;
				v = AppConfig.deviceList.channelData.curve.forwardLookup(AppConfig.deviceList.fromUnit(unitValue, unit));
			}
		}
		// Draws a white box across the axis column at the cursor, with the view value on the right
		// and the curve-mapped unit value, divided by the divisor, on the left.
		if (AppConfig.deviceList.rangeDisplay.showCursorValue) {
			if (cursorValue >= viewMin && cursorValue <= viewMax) {
				int x = plotArea.x + plotArea.width;
				int width = plotArea.width;
				int y = valueToY(cursorValue);
				G2.setColor(Color.WHITE);
				G2.fillRect(x - width, y - 8, width, 16);
				tickText = SettingsUtil.format(cursorValue, decimals + 1); // Y axis hover tick label
				if (timeFormat.equals(strings[20]))
					tickText = SettingsUtil.format(cursorValue * 1000.0, decimals + 1); // Y axis hover tick label
				labelPoint.setLocation(dx + 4, y);
				upperHoverLabel.draw(tickText, labelPoint, G2, false);
				double curveValue = AppConfig.deviceList.channelData.curve.lookup(cursorValue);
				double unitValue = AppConfig.deviceList.toUnit(curveValue, unit);
				tickText = SettingsUtil.format(unitValue / divisor, scaleDecimals + 1); // Y axis hover tick label
				labelPoint.setLocation(dx - 4, y);
				lowerHoverLabel.draw(tickText, labelPoint, G2, false);
			}
		}
		if (!fullyVisible) {
			G2.setPaint(Color.RED);
		} else {
			G2.setPaint(Color.BLACK);
		}
		G2.drawLine(dx, plotArea.y, dx, plotArea.y + plotArea.height);
		// A fully visible axis ends here. Otherwise a red stub with a filled arrowhead is drawn
		// below the axis.
		if (fullyVisible) {
			G2.setPaint(Color.BLACK);
			return;
		}
		G2.setPaint(Color.RED);
		int y = plotArea.y + plotArea.height + 4;
		G2.setStroke(new BasicStroke(1.0F));
		G2.drawLine(dx, y, dx, y + 10);
		// The arrowhead is a triangle 8 px wide and 4 px tall at the end of the 10 px stub.
		GeneralPath truncAxisMark = new GeneralPath();
		truncAxisMark.moveTo(dx - 4, y + 10);
		truncAxisMark.lineTo(dx, y + 10 + 4);
		truncAxisMark.lineTo(dx + 4, y + 10);
		truncAxisMark.closePath();
		G2.fill(truncAxisMark);
		G2.setPaint(Color.BLACK);
	}
	
	/**
	 * Draws markers for the visible trace values in the side area
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintRangeBands(Graphics2D G2)
	{
		// Reset on every paint so hitTest only matches legend rows that are currently drawn.
		legendRects = null;
		legendIndexes = null;
		if (!AppConfig.deviceList.hasTraces())
			return;
		if (!AppConfig.showGrid)
			return;
		G2.setStroke(new BasicStroke(1.0F));
		DataSeries Z = null;
		double eps = 0.0;
		int hoverWidth = 10;
		int i = 0;
		while (i < AppConfig.deviceList.traces.size()) { // trace
			Z = (DataSeries)AppConfig.deviceList.traces.get(i);
			// Only visible traces whose value lies strictly inside the view get a label at their y
			// and a 10 px colored tick at the right of the legend column.
			if (Z.visible) { // trace enabled
				double value = Z.valueOf(AppConfig.deviceList.channelData.curve, AppConfig.deviceList.unitMode); // value from data
				if (value > viewMin && value < viewMax) { // value is in range
					int y = yToValueY(value);
					Point P = new Point(sideArea.x + sideArea.width - hoverWidth - 1, y);
					cursorLegendLabel.maxX = sideArea.width - hoverWidth - 2;
					cursorLegendLabel.color = Z.getColor();
					cursorLegendLabel.fillColor = Z.background();
					cursorLegendLabel.draw(Z.label, P, G2, false);
					// If the full label did not fit, the shorter display label is tried.
					if (!cursorLegendLabel.drawn) {
						cursorLegendLabel.draw(Z.getDisplayLabel(), P, G2, false);
					}
					G2.setPaint(Z.getColor());
					G2.drawLine(sideArea.x + sideArea.width, y, sideArea.width + sideArea.x - hoverWidth, y);
					G2.setPaint(Color.BLACK);
					if (legendRects == null) {
						legendRects = new Vector();
						legendIndexes = new Vector();
					}
					legendIndexes.add(Integer.valueOf(i));
					// The hit area is the full column width and 12 px tall around the row.
					legendRects.add(new Rectangle(sideArea.x, y - 6, sideArea.width, 12));
				}
			}
			i++;
		}
	}
	
	/**
	 * Initiates drawing of all traces
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintBars(Graphics2D G2)
	{
		// Two passes: every bar is filled white first, then each series is drawn and outlined. A
		// failure in one bar only skips that bar.
		int i = 0;
		while (i < seriesCount) { // bars
			G2.setPaint(Color.WHITE);
			try {
				G2.fill(barAreas[i]);
			} catch (Exception e) {}
			i++;
		}
		i = 0;
		while (i < seriesCount) { // bars
			try {
				paintSeries(G2, i);
				G2.setStroke(new BasicStroke(1.0F));
				G2.setPaint(Color.BLACK);
				G2.draw(barAreas[i]);
			} catch (Exception e) {}
			i++;
		}
	}
	
	/**
	 * Requests drawing of a single trace
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintSeries(Graphics2D G2, int i)
	{
		// The first series gets no left arrow and the last no right arrow; shiftView also refuses
		// those moves.
		if (i != 0) {
			if (hoverTarget != null && hoverTarget.equals(strings[86] + String.valueOf(i))) {
				G2.drawImage(decrementHoverIcon, (int)headerAreas[i].getCenterX() - 16 - 2, headerAreas[i].y - 16, null);
			}
			else
				G2.drawImage(decrementIcon, (int)headerAreas[i].getCenterX() - 16 - 2, headerAreas[i].y - 16, null);
		}
		if (i < headerAreas.length - 1) {
			if (hoverTarget != null && hoverTarget.equals(strings[34] + String.valueOf(i))) {
				G2.drawImage(incrementHoverIcon, (int)headerAreas[i].getCenterX() + 2, headerAreas[i].y - 16, null);
			}
			else
				G2.drawImage(incrementIcon, (int)headerAreas[i].getCenterX() + 2, headerAreas[i].y - 16, null);
		}
		G2.setPaint(Color.WHITE);
		G2.fill(headerAreas[i]);
		Point P = new Point((int)headerAreas[i].getCenterX(), headerAreas[i].y + 2);
		valueTextLabel.maxY = headerAreas[i].height / 2;
		valueTextLabel.maxX = headerAreas[i].width - 4;
		String title = longLabels[i];
		// A header narrower than 150 px shows the tooltip label instead of the long label, unless
		// the tooltip label is empty.
		if (valueTextLabel.maxX < 150.0F) {
			if (!tooltipLabels[i].equals("")) {
				title = tooltipLabels[i];
			}
		}
		// Log-scale series get a fixed prefix on their title.
		if (logScale[i])
			title = strings[55] + title;
		if (hoverTarget != null && hoverTarget.equals(strings[66] + String.valueOf(i)))
			valueTextLabel.fontStyle = strings[121];
		else
			valueTextLabel.fontStyle = strings[45];
		valueTextLabel.draw(title, P, G2, false); // series title
		if ((names[i] != null) && (!names[i].equals(""))) {
			unitLabel.maxY = headerAreas[i].height / 2;
			unitLabel.maxX = headerAreas[i].width - 4;
			Point P2 = new Point((int)headerAreas[i].getCenterX(), (int)headerAreas[i].getCenterY() + 2);
			unitLabel.draw(names[i], P2, G2, false);
		}
		// Disabled series show their bound labels in the alternative font style.
		if (!enabled[i]) {
			minLabel.fontStyle = strings[121];
			maxLabel.fontStyle = strings[121];
		} else {
			minLabel.fontStyle = strings[45];
			maxLabel.fontStyle = strings[45];
		}
		minLabel.maxY = headerAreas[i].height / 2;
		minLabel.maxX = (headerAreas[i].width - 2) / 2;
		// The bound is divided by 10^exponent before formatting. Example: 2500 with exponent 3 and
		// precision 1 shows as 2.5.
		String s = SettingsUtil.format(minValues[i] / Math.pow(10.0, (double)exponents[i]), precisions[i]); // lower value box labels
		P = new Point(headerAreas[i].x + 5, headerAreas[i].y + headerAreas[i].height - 1);
		minLabel.draw(s, P, G2, false); // lower value box labels
		maxLabel.maxY = headerAreas[i].height / 2;
		maxLabel.maxX = (headerAreas[i].width - 2) / 2;
		s = SettingsUtil.format(maxValues[i] / Math.pow(10.0, (double)exponents[i]), precisions[i]); // upper value box labels
		P = new Point((int)headerAreas[i].getMaxX() - 5, headerAreas[i].y + headerAreas[i].height - 1);
		maxLabel.draw(s, P, G2, false); // upper value box labels
		s = "";
		// An exponent of 1 has its own marker text; any other non-zero exponent shows a prefix
		// followed by the number.
		if (exponents[i] == 1)
			s = strings[96];
		else if (exponents[i] != 0)
			s = strings[54] + String.valueOf(exponents[i]) + "";
		if (!s.equals("")) {
			exponentLabel.maxY = maxLabel.maxY;
			exponentLabel.maxX = headerAreas[i].width / 3;
			Point P2 = new Point((int)headerAreas[i].getCenterX(), (int)headerAreas[i].getMaxY() - 4 + 2);
			exponentLabel.draw(s, P2, G2, false); // exponent value box labels
		}
		G2.setPaint(Color.BLACK);
		G2.draw(headerAreas[i]);
		// The grid is drawn before the traces, so the traces are painted on top.
		paintGrid(G2, i);
		// The secondary width is the line width minus 1 with a floor of 1, and the primary is one
		// wider. Example: width 1 gives 1 and 2, width 3 gives 2 and 3.
		int secondaryWidth = Math.max(lineWidths[i] - 1, 1);
		int primaryWidth = secondaryWidth + 1;
		// The dashed secondary path is drawn before the solid primary path, so the primary ends up
		// on top.
		if (secondaryValues[i] != null) {
			GeneralPath secondaryPath = paintPath(G2, i,  secondaryValues[i]);
			G2.setPaint(Color.BLACK);
			G2.setStroke(PathGeometry.dashedStroke(2, secondaryWidth));
			if (secondaryPath != null)
				G2.draw(secondaryPath);
		}
		GeneralPath primaryPath = paintPath(G2, i, primaryValues[i]);
		if (primaryPath != null) {
			G2.setPaint(Color.BLACK);
			G2.setStroke(new BasicStroke(primaryWidth));
			G2.draw(primaryPath);
		}
		// When regions exist, colored segments are drawn over the black paths: dashed for
		// secondary data and solid for primary data. Each path uses the color at the same index in
		// the parallel vector.
		if (AppConfig.deviceList.regions != null) {
			if (secondaryValues[i] != null) {
				Hashtable h = paintPaths(G2, i,  strings[99]);
				Vector primaryPaths = SettingsUtil.getVector(h, strings[17], (Vector)null);
				Vector colors = SettingsUtil.getVector(h, strings[57], (Vector)null);
				if (primaryPaths != null) {
					int j = 0;
					while (j < primaryPaths.size()) {
						GeneralPath path = (GeneralPath)primaryPaths.get(j);
						Color color = (Color)colors.get(j);
						G2.setStroke(PathGeometry.dashedStroke(2, secondaryWidth));
						G2.setPaint(color);
						G2.draw(path);
						j++;
					}
				}
			}
			Hashtable h = paintPaths(G2, i,  strings[60]);
			Vector paths = SettingsUtil.getVector(h, strings[17], (Vector)null);
			Vector colors = SettingsUtil.getVector(h, strings[57], (Vector)null);
			if (paths != null) {
				int j = 0;
				while (j < paths.size()) {
					GeneralPath path = (GeneralPath)paths.get(j);
					Color color = (Color)colors.get(j);
					G2.setStroke(new BasicStroke(primaryWidth));
					G2.setPaint(color);
					G2.draw(path);
					j++;
				}
			}
		}
		// Resets the stroke and paint for the next series.
		G2.setStroke(new BasicStroke(1.0F));
		G2.setPaint(Color.BLACK);
	}
	
	/**
	 * Generates a trace from data but doesn't draw it
	 * 
	 * @param G2	the Graphics2D window
	 * @param traceIndex	the index of a numeric time series
	 * @param values	a data array to be drawn
	 * @return	the drawing path
	 */
	private GeneralPath paintPath(Graphics2D G2, int traceIndex, double[] values)
	{
		// Covers the whole current view range.
		return paintPath(G2, viewMin, viewMax, traceIndex, values);
	}
	
	/**
	 * Generates a trace from data but doesn't draw it
	 * 
	 * @param G2	the Graphics2D window
	 * @param startValue	a value to start the drawing at
	 * @param stopValue	a value to end the drawing at
	 * @param traceIndex	the index of a numeric time series
	 * @param values	the data array to be drawn
	 * @return	the drawing path
	 */
	private GeneralPath paintPath(Graphics2D G2, double startValue, double stopValue, int traceIndex, double[] values)
	{
		// Walks the view values from startValue to stopValue in steps of the sampling interval.
		// The sample index is (value - timing offset) / interval, x comes from that sample and y
		// from the view value. Example: interval 0.01, offset 0.5 and value 0.53 give sample 3.
		int y0 = 0;
		double dx = AppConfig.deviceList.channelData.interval;
		double v = values[0];
		// A first sample equal to the no-value marker is treated as 0 for the lead-in x.
		if (v == AppConfig.noValue)
			v = 0.0;
		int x0 = valueToX(v, traceIndex);
		GeneralPath P = new GeneralPath();
		int sampleIdx = 0;
		double value = startValue;
		boolean started = false;
		while (value <= stopValue) {
			y0 = yToValueY(value);
			sampleIdx = (int)((value - AppConfig.deviceList.timing.offset) / dx);
			// Before the data starts, the line stays at the first sample's x; the path ends at the
			// first index past the data.
			if (started) {
				if (sampleIdx < 0)
					P.lineTo(x0, y0);
				else if (sampleIdx >= values.length)
					return P;
				else
					P.lineTo(valueToX(values[sampleIdx], traceIndex), y0);
			}
			else {
				if (sampleIdx < 0)
					P.moveTo(x0, y0);
				else if (sampleIdx < values.length)
					P.moveTo(valueToX(values[sampleIdx], traceIndex), y0);
				started = true;
			}
			value += dx;
		}
		// Returns null when the loop never ran, that is when startValue is above stopValue.
		if (started)
			return P;
		else
			return null;
	}
	
	/**
	 * Generates the trace sections of all regions but doesn't draw them
	 * 
	 * @param traceIndex	the index of a numeric time series
	 * @param filter	selects the data array and colors to be used
	 * @return	a hash of the paths and their colors, or null
	 */
	private Hashtable paintPaths(Graphics2D G2, int traceIndex, String filter)
	{
		// The filter picks the curve and the data array. For each region, the start and end
		// amounts are converted to view values through that curve.
		Vector paths = null;
		Vector colors = null;
		LookupCurve curve = AppConfig.deviceList.channelData.curve;
		double[] channelValues = primaryValues[traceIndex];
		if (filter.equals(strings[79])) {
			curve = AppConfig.deviceList.channelData.altCurve;
			channelValues = secondaryValues[traceIndex];
		}
		int i = 0;
		while (i < AppConfig.deviceList.regions.size()) {
			CellFormat region = (CellFormat)AppConfig.deviceList.regions.get(i);
			double startValue = region.getBaseAmountIn(curve, AppConfig.deviceList.unitMode, true);
			double stopValue = region.getTotalAmountIn(curve, AppConfig.deviceList.unitMode, false);
			// Regions whose start is outside the open view range are skipped, even when their end
			// reaches into the view.
			if (startValue < viewMax && startValue > viewMin)
			{
				GeneralPath path = paintPath(G2, startValue, stopValue, traceIndex, channelValues);
				if (path != null) {
					if (paths == null) {
						paths = new Vector();
						colors = new Vector();
					}
					paths.add(path);
					// The color comes from the region's prefix and vertical scale for one filter,
					// and from its label and horizontal scale otherwise.
					if (filter.equals(strings[99]))
						colors.add(CellFormat.pickColor(region.prefix, region.verticalScale));
					else
						colors.add(CellFormat.pickColor(region.label, region.horizontalScale));
				}
			}
			i++;
		}
		// Returns null when no region produced a path.
		if (paths != null) {
			Hashtable h = new Hashtable();
			h.put(strings[111], paths);
			h.put(strings[107], colors);
			return h;
		}
		else
			return null;
	}
	
	/**
	 * Draws the grid lines of a trace
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintGrid(Graphics2D G2, int i)
	{
		// Horizontal lines at the axis tick positions recorded by the last paintAxis.
		if (showGrid) { // alignment ticks
			G2.setPaint(Color.DARK_GRAY);
			G2.setStroke(new BasicStroke(1.0F));
			int y;
			int i2 = 0;
			while (i2 < tickPositions.size()) { // alignment ticks
				y = (Integer)tickPositions.get(i2);
				G2.drawLine(barAreas[i].x, y, barAreas[i].x + barAreas[i].width, y); // alignment ticks
				i2++;
			}
		}
		G2.setStroke(new BasicStroke(1.0F));
		G2.setPaint(Color.LIGHT_GRAY);
		G2.setStroke(new BasicStroke(1.0F));
		// Vertical lines every step strictly between the bounds, capped at 1000. forceLinear is
		// set because the bounds are already in log units. Example: 0..50 with step 10 draws lines
		// at 10, 20, 30 and 40.
		double lowerValue = minValues[i], upperValue = maxValues[i];
		double d = stepValues[i];
		// For a reversed series minValues holds the larger bound, so the walk starts one step
		// above maxValues and climbs towards minValues. Example: 50..0 reversed also gives lines
		// at 10..40.
		if (reversed[i]) {
			int x = valueToXScaled(lowerValue - stepValues[i], i, true);
			int j = 0;
			double linePos = maxValues[i] + stepValues[i];
			upperValue = minValues[i];
			while (linePos < upperValue && j < 1000)
				{ // grid lines
				x = valueToXScaled(linePos, i, true);
				G2.drawLine(x, barAreas[i].y, x, barAreas[i].y + barAreas[i].height); // grid lines
				linePos += d;
				j++;
			}
		}
		else {
			int x = valueToXScaled(lowerValue + d, i, true);
			int j = 0;
			double linePos = lowerValue + d;
			while (linePos < upperValue && j < 1000)
				{ // grid lines
				x = valueToXScaled(linePos, i, true);
				G2.drawLine(x, barAreas[i].y, x, barAreas[i].y + barAreas[i].height); // grid lines
				linePos += d;
				j++;
			}
		}
	}
	
	/**
	 * Draws the highlighted value bands
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintPeaks(Graphics2D G2)
	{
		// Each range is a two-element Double array of low and high. Its index selects the color
		// and the selection rectangle in paintBand.
		if (!AppConfig.deviceList.rangeDisplay.bandsHidden) { // peak bands
			int i = 0;
			while (i < AppConfig.deviceList.chartWindow.ranges.size()) { // peak bands
				Double[] range = (Double[])AppConfig.deviceList.chartWindow.ranges.get(i);
				paintBand(G2, i, (double)range[0], (double)range[1]);
				i++;
			}
		}
	}
	
	/**
	 * Draws one highlighted band
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintBand(Graphics2D G2, int i, double lowValue, double highValue)
	{
		// A band is drawn only if it overlaps the vertical span of the bars, and it is clipped to
		// that span. It runs from 2 px left of the first bar to 2 px past rightEdge.
		Color color = (Color)AppConfig.deviceList.chartWindow.colors.get(i);
		try {
			int y = yToValueY(lowValue);
			int y1 = yToValueY(highValue);
			boolean visible = false;
			if (y < barAreas[0].y + barAreas[0].height) {
				if (y1 > barAreas[0].y)
					visible = true;
			}
			if (!visible)
				return;
			if (y < barAreas[0].y)
				y = barAreas[0].y;
			if (y1 > barAreas[0].y + barAreas[0].height)
				y1 = barAreas[0].y + barAreas[0].height;
			// The drawn rectangle is stored in selectionAreas, so hitTest matches the band exactly
			// as painted.
			Rectangle R = (Rectangle)selectionAreas.get(i);
			R.setBounds(barAreas[0].x - 2, y, rightEdge - barAreas[0].x + 4, y1 - y);
			G2.setPaint(Color.BLACK);
			// A 10% black fill is applied and full opacity restored before the outline. The
			// selected band gets a 2 px outline in its own color.
			G2.setComposite(PathGeometry.alphaFromDouble(0.1f));
			G2.fill(R);
			G2.setComposite(PathGeometry.alphaFromDouble(1.0f));
			G2.setStroke(new BasicStroke(1.0F));
			if (i == AppConfig.deviceList.chartWindow.selectedIndex) {
				G2.setStroke(new BasicStroke(2.0F));
			}
			G2.setColor(color);
			G2.draw(R);
		} catch (Exception e) {}
	}
	
	/**
	 * Draws the marker lines across all traces
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintMarkers(Graphics2D G2)
	{
		// The gray marker line is drawn only when the marker lies strictly inside the view.
		if (markerValue > viewMin && markerValue < viewMax) {
			int y = yToValueY(markerValue);
			G2.setPaint(Color.GRAY);
			G2.setStroke(new BasicStroke(2.0F));
			int i = 0;
			while (i < barAreas.length) {
				G2.drawLine(barAreas[i].x, y, barAreas[i].x + barAreas[i].width, y);
				i++;
			}
		}
		// With a non-zero timing offset, a red line also marks the marker shifted by that offset.
		if (AppConfig.deviceList.timing.offset != 0.0) {
			if (markerValue + AppConfig.deviceList.timing.offset > viewMin && markerValue + AppConfig.deviceList.timing.offset < viewMax) {
				int y = yToValueY(markerValue + AppConfig.deviceList.timing.offset);
				G2.setPaint(Color.RED);
				G2.setStroke(new BasicStroke(2.0F));
				int i = 0;
				while (i < barAreas.length) {
					G2.drawLine(barAreas[i].x, y, barAreas[i].x + barAreas[i].width, y);
					i++;
				}
			}
		}
		G2.setStroke(new BasicStroke(1.0F));
		G2.setPaint(Color.BLACK);
	}
	
	/**
	 * Draws dots at the peak positions within the view
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintCursorMarkers(Graphics2D G2)
	{
		// Needs peaks present and ready, and the peak option turned on.
		if (!AppConfig.deviceList.hasPeaks() || !AppConfig.deviceList.timing.peaksReady)
			return;
		if (!AppConfig.deviceList.rangeDisplay.showPeaks)
			return;
		int size = 6;
		int x = (int)plotArea.getCenterX();
		int i = 0;
		while (i < AppConfig.deviceList.peaks.positions.length) {
			// Each peak position is doubled and shifted by the timing offset to get a view value.
			// Example: position 1.5 with offset 0.2 gives 3.2, drawn as a 6 px red dot centred in
			// the axis column.
			double v = 2.0 * AppConfig.deviceList.peaks.positions[i] + AppConfig.deviceList.timing.offset;
			if (v >= viewMin && v <= viewMax) {
				int y = yToValueY(v);
				G2.setPaint(Color.RED);
				G2.fillOval(x - size / 2, y - size / 2, size, size);
			}
			i++;
		}
		G2.setColor(Color.BLACK);
	}
	
	/**
	 * Draws a line across all traces that marks the position of the active cursor
	 * 
	 * @param G2	the Graphics2D window
	 */
	private void paintCursorLine(Graphics2D G2)
	{
		try {
			// The dashed line runs from 5 px left of the first bar to 5 px past rightEdge, with a
			// solid 12 px tick on the axis line.
			if (cursorValue >= viewMin && cursorValue <= viewMax) {
				G2.setColor(Color.BLACK);
				G2.setStroke(PathGeometry.dashedStroke(1, 2));
				int y = yToValueY(cursorValue);
				G2.drawLine(barAreas[0].x - 5, y, rightEdge + 5, y);
				G2.setStroke(new BasicStroke(1.0F));
				G2.drawLine(plotArea.x + plotArea.width / 2 - 6, y, plotArea.x + plotArea.width / 2 + 6, y);
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Maps a data point onto the X axis
	 * 
	 * @param v	the data value to be placed
	 * @param i	the axis number
	 * @return	x in device coordinates
	 */
	private int valueToX(double v, int i)
	{
		// Applies the log conversion when the series uses a log scale.
		return valueToXScaled(v, i, false);
	}
	
	/**
	 * Maps a data point onto the X axis
	 * 
	 * @param v	the data value to be placed
	 * @param i	the axis number
	 * @param forceLinear	skips the logarithmic conversion
	 * @return	x in device coordinates
	 */
	private int valueToXScaled(double v, int i, boolean forceLinear)
	{
		int x = 0;
		// On a log scale, values of 0 or below go to the left edge.
		if (logScale[i] && !forceLinear) {
			if (v <= 0.0)
				return barAreas[i].x;
			else
				v = Math.log10(v);
		}
		// Values beyond the bounds are clamped to the bar edges. The comparisons are flipped for a
		// reversed series because minValues then holds the larger bound.
		if (reversed[i]) {
			if (v >= minValues[i])
				return barAreas[i].x;
			else if (v <= maxValues[i])
				return barAreas[i].x + barAreas[i].width;
		}
		else {
			if (v <= minValues[i])
				return barAreas[i].x;
			else if (v >= maxValues[i])
				return barAreas[i].x + barAreas[i].width;
		}
		// Linear interpolation. Example: bounds 0..50, bar x 100 and width 200 put 12.5 at x 150.
		// Reversed 50..0 puts it at 100 + (-37.5×200/-50) = 250.
		x = barAreas[i].x + (int)((v - minValues[i]) * barAreas[i].width / (maxValues[i] - minValues[i]));
		return x;
	}
	
	/**
	 * Converts a value into Y device coordinates
	 * 
	 * @param v	the value to be placed on the vertical axis
	 */
	public int valueToY(double v)
	{
		// Scales by scaledHeight instead of the visible bar height and does not clamp, so a
		// truncated range can give y values below the bars.
		return barAreas[0].y + (int)((v - viewMin) * scaledHeight / (viewMax - viewMin));
	}
	
	/**
	 * Opens the range and step settings of the hovered trace
	 */
	private void editSeries()
	{
		String[] topic = hoverTarget.split("");
		int series = Integer.valueOf(topic[1]);
		// The current per-series values are copied into the table under the dialog's keys. For a
		// reversed series the bounds go under the swapped keys.
		Hashtable s = SettingsUtil.getTable(AppConfig.listener.seriesSettings, shortLabels[series], new Hashtable());
		if (reversed[series]) {
			s.put(strings[13], minValues[series]);
			s.put(strings[116], maxValues[series]);
		}
		else {
			s.put(strings[87], minValues[series]);
			s.put(strings[130], maxValues[series]);
		}
		s.put(strings[62], reversed[series]);
		s.put(strings[51], precisions[series]);
		s.put(strings[52], lineWidths[series]);
		s.put(strings[125], stepValues[series]);
		s.put(strings[32], exponents[series]);
		s.put(strings[98], enabled[series]);
		s.put(strings[118], logScale[series]);
		SettingsDialog12 dlg = new SettingsDialog12(owner, longLabels[series] + strings[63]);
		dlg.populate(s, messages);
		dlg.setVisible(true);
		// The series stays unchanged if the dialog is not accepted. Otherwise the collected values
		// go to the owner and the configuration is marked modified.
		if (!dlg.accepted)
			return;
		dlg.collectValues(s);
		owner.applySeriesSettings(shortLabels[series], s);
		AppConfig.modified = true;
	}
	
	/**
	 * Notifies owner of settings change
	 */
	private void notifyChange()
	{
		// The owner decides how to reload and repaint.
		owner.refresh();
	}
	
	/**
	 * Configures a highlighted data range
	 */
	public void editBand()
	{
		String[] topic = hoverTarget.split("");
		int peakIndex = Integer.valueOf(topic[1]);
		// The band's bounds, color and the selected index are passed to the dialog. Deletion is
		// offered only when more than one range exists.
		Double[] range = (Double[])AppConfig.deviceList.chartWindow.ranges.get(peakIndex);
		Color color = (Color)AppConfig.deviceList.chartWindow.colors.get(peakIndex);
		Hashtable h = new Hashtable();
		SettingsUtil.putValue(h, strings[43], range[0]);
		SettingsUtil.putValue(h, strings[47], range[1]);
		SettingsUtil.putValue(h, strings[56], color);
		SettingsUtil.putValue(h, strings[19], AppConfig.deviceList.chartWindow.selectedIndex);
		boolean selected = peakIndex == AppConfig.deviceList.chartWindow.selectedIndex;
		boolean removable = AppConfig.deviceList.chartWindow.ranges.size() > 1;
		ParameterDialog3 dlg = new ParameterDialog3(owner, selected, removable);
		dlg.loadValues(h);
		dlg.setVisible(true);
		if (!dlg.confirmed)
			return;
		dlg.saveValues(h);
		boolean doDelete = SettingsUtil.getBoolean(h, strings[58], Boolean.valueOf(false));
		// Deletion removes the range and its color at the same index, and moves the selection to 0
		// if the deleted band was selected.
		if (doDelete) {
			AppConfig.deviceList.chartWindow.ranges.remove(peakIndex);
			AppConfig.deviceList.chartWindow.colors.remove(peakIndex);
			if (selected)
				AppConfig.deviceList.chartWindow.selectedIndex = 0;
		}
		else {
			// Missing values keep the old bounds. One option converts both through the curve's
			// forwardLookup before they are stored.
			range[0] = SettingsUtil.getDouble(h, strings[129], range[0]);
			range[1] = SettingsUtil.getDouble(h, strings[112], range[1]);
			if (SettingsUtil.getString(h, strings[30], strings[100]).equals(strings[7])) {
				range[0] = AppConfig.deviceList.channelData.curve.forwardLookup((double)range[0]);
				range[1] = AppConfig.deviceList.channelData.curve.forwardLookup((double)range[1]);
			}
			AppConfig.deviceList.chartWindow.colors.setElementAt(SettingsUtil.getColor(h, strings[102], Color.BLACK), peakIndex);
			if (SettingsUtil.getBoolean(h, strings[53], Boolean.valueOf(true)))
				AppConfig.deviceList.chartWindow.selectedIndex = peakIndex;
			AppConfig.deviceList.chartWindow.ranges.setElementAt(range, peakIndex);
		}
		// Changes are made in place in the chart window lists; the owner then refreshes the view.
		owner.updateView();
	}
	
	/**
	 * Moves a trace in the displayed order
	 * 
	 * @param action	the ID of the pressed move button
	 */
	private void shiftView(String action)
	{
		if (!action.contains(""))
			return;
		String[] topic = action.split("");
		int i = Integer.valueOf(topic[1]);
		String p = (String)AppConfig.deviceList.chartWindow.targets.get(i);
		// Moving left inserts a copy before the neighbour and removes the original, whose index
		// grew by one. Example: [A,B,C] with i=2 becomes [A,C,B,C], then [A,C,B].
		if (action.contains(strings[14])) {
			if (i == 0)
				return;
			AppConfig.deviceList.chartWindow.targets.insertElementAt(p, i - 1);
			AppConfig.deviceList.chartWindow.targets.remove(i + 1);
			loadSeries();
			repaint();
			AppConfig.modified = true;
		}
		else {
			// Moving right inserts after the neighbour, then removes the original. Example:
			// [A,B,C] with i=0 becomes [A,B,A,C], then [B,A,C]. loadSeries follows because the
			// arrays are indexed by position.
			if (i == barAreas.length - 1)
				return;
			AppConfig.deviceList.chartWindow.targets.insertElementAt(p, i + 2);
			AppConfig.deviceList.chartWindow.targets.remove(i);
			loadSeries();
			repaint();
			AppConfig.modified = true;
		}
	}
	
	/**
	 * Changes the view range
	 * 
	 * @param direction	the requested change
	 */
	public void panView(String direction)
	{
		double r = viewMin;
		double r2 = viewMax;
		// The step is a tick interval for about ten divisions of the current span.
		double incr = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
		// One direction narrows both ends by the step, another widens them, and the third resets
		// the view to 0 through the data extent plus two axis steps. Example: view 0..10 with a
		// step of 1 narrows to 1..9.
		if (direction.equals(strings[115])) {
			r += incr;
			r2 -= incr;
		}
		else if (direction.equals(strings[28])) {
			r -= incr;
			r2 += incr;
		}
		else if (direction.equals(strings[85])) {
			r = 0.0;
			r2 = AppConfig.deviceList.channelData.extent + 2 * stepSize;
		}
		else
			return;
		// The start is kept at 0 or above and at least two steps below the end.
		if (r < 0.0)
			r = 0.0;
		if (r >= r2 - incr)
			r = r2 - incr * 2;
		owner.setViewport(r, r2);
	}
	
	/**
	 * Shifts the view range by one step
	 * 
	 * @param direction	the requested direction
	 */
	public void shiftView2(String direction)
	{
		// Moves both ends by one axis step. Moving back is clamped at 0 and keeps the width.
		// Example: 0.2..1.2 with step 0.5 becomes 0..1.0.
		double vh = viewMax - viewMin;
		double r = viewMin;
		double r2 = viewMax;
		if (direction.equals(strings[91])) {
			r += stepSize;
			r2 += stepSize;
			owner.setViewport(r, r2);
		}
		else if (direction.equals(strings[35])) {
			r -= stepSize;
			r2 -= stepSize;
			if (r < 0.0) {
				r = 0.0;
				r2 = r + vh;
			}
			owner.setViewport(r, r2);
		}
	}
	
	/**
	 * Moves the view range by a mouse drag
	 * 
	 * @param P	the current mouse position
	 */
	private void panByDrag(Point P)
	{
		// The view is shifted by the difference between the value now under the pointer and the
		// value at press time, keeping its width, and is clamped at 0. Example: pressed at 5, now
		// at 6, so the view moves 1 unit down.
		double v = yToValue(P.y);
		double offset = v - dragOffset;
		double min2 = viewMin - offset;
		double max2 = viewMax - viewMin + min2;
		if (min2 < 0.0) {
			min2 = 0.0;
			max2 = min2 + (viewMax - viewMin);
		}
		owner.setViewport(min2, max2);
	}
	
	/**
	 * Sets the highlight band being defined
	 * 
	 * @param P	the current mouse position
	 * @param action	the band edge or operation being changed
	 */
	private void adjustBand(Point P, String action)
	{
		// Editing a band turns band display back on.
		AppConfig.deviceList.rangeDisplay.bandsHidden = false;
		int peakIndex = 0;
		Double[] v = new Double[2];
		if (hoverTarget.contains("")) {
			peakIndex = Integer.valueOf(hoverTarget.split("")[1]);
			// The range array is the one stored in the list, so edge changes update the list entry
			// in place.
			v = (Double[])AppConfig.deviceList.chartWindow.ranges.get(peakIndex);
		}
		try {
			// A new lower edge is kept at least 0.001 below the upper edge, and a new upper edge
			// at least 0.001 above the lower edge.
			if (action.equals(strings[31])) {
				v[0] = yToValue(P.y);
				if (v[0] >= v[1] - 0.001)
					v[0] = v[1] - 0.001;
			} else if (action.equals(strings[152])) {
				v[1] = yToValue(P.y);
				if (v[1] <= v[0] + 0.001)
					v[1] = v[0] + 0.001;
			} else if (action.equals(strings[44])) {
				// Adding a band converts the rubber band's pixel bounds to values and appends the
				// range, a selection rectangle and a black color at the same index. The new band
				// becomes the last index.
				v[0] = yToValue(selectionTopLabel.getY());
				v[1] = yToValue(selectionTopLabel.getY() + selectionTopLabel.getHeight());
				AppConfig.deviceList.chartWindow.ranges.add(v);
				selectionAreas.add(new Rectangle());
				AppConfig.deviceList.chartWindow.colors.add(Color.BLACK);
				peakIndex = AppConfig.deviceList.chartWindow.ranges.size() - 1;
				owner.updateView();
			}
			// The cursor follows the pointer, and the owner gets the offset and the edited range.
			// Any exception is swallowed.
			cursorValue = yToValue(P.y);
			owner.setOffset(cursorValue);
			owner.setSeriesRange(peakIndex, v[0].doubleValue(), v[1].doubleValue());
		} catch (Exception e) {}
	}
	
	/**
	 * Draws a temporary defined highlight band
	 * 
	 * @param P	the current mouse position
	 */
	private void updateSelectionBand(Point P)
	{
		// Spans from the press value to the current value, clamped to the view, with an 8 px
		// overhang past the first bar and rightEdge.
		double value = yToValue(P.y);
		double top = Math.min(value, startAnchor);
		double bottom = Math.max(value, startAnchor);
		if (top < viewMin)
			top = viewMin;
		if (bottom > viewMax)
			bottom = viewMax;
		int h = yToValueY(bottom) - yToValueY(top);
		selectionTopLabel.setBounds(barAreas[0].x - 8, yToValueY(top), rightEdge - barAreas[0].x + 16, h);
		selectionTopLabel.setVisible(true);
	}
	
	/** 
	 * Starts dragging the upper selection
	 */
	public void beginUpperDrag()
	{
		draggingUpper = true;
	}
	
	/**
	 * Ends dragging the upper selection
	 */
	public void endUpperDrag()
	{
		draggingUpper = false;
		// The status panel is reset on every exit from zoom mode.
		owner.statusPanel.resetState();
	}
	
	/**
	 * Draws a temporary view range band
	 * 
	 * @param P	the current mouse position
	 */
	private void updateLowerBand(Point P)
	{
		// The zoom rubber band is built in the same way, anchored at dragAnchor.
		double value = yToValue(P.y);
		double top = Math.min(value, dragAnchor);
		double bottom = Math.max(value, dragAnchor);
		if (top < viewMin)
			top = viewMin;
		if (bottom > viewMax)
			bottom = viewMax;
		int h = yToValueY(bottom) - yToValueY(top);
		selectionBottomLabel.setBounds(barAreas[0].x - 8, yToValueY(top), rightEdge - barAreas[0].x + 16, h);
		selectionBottomLabel.setVisible(true);
	}
	
	/**
	 * Applies the view range selection
	 * 
	 * @param P	the current mouse position
	 */
	private void applyZoom(Point P)
	{
		// The two ends are ordered before being sent to the owner. Zoom mode ends afterwards
		// whichever direction was dragged.
		double value = yToValue(P.y);
		double top = Math.min(value, dragAnchor);
		double bottom = Math.max(value, dragAnchor);
		if (bottom > viewMax)
			bottom = viewMax;
		owner.setViewport(top, bottom);
		endUpperDrag();
		repaint();
	}
	
	/**
	 * Starts dragging the lower selection
	 */
	public void beginLowerDrag()
	{
		draggingLower = true;
	}
	
	/**
	 * Ends dragging the lower selection
	 */
	public void endLowerDrag()
	{
		// Ending a pan also resets the status panel and repaints.
		draggingLower = false;
		owner.statusPanel.resetState();
		repaint();
	}
	
	/**
	 * Gets the y coordinate of the specified data value
	 * 
	 * @param v	the data value
	 * @return	y in device coordinates
	 */
	public int yToValueY(double v)
	{
		// Values at or beyond the view ends are clamped to the top or bottom of the first bar.
		// Example: bar y 54, height 400 and view 0..2 map 0.5 to 154.
		if (v <= viewMin)
			return barAreas[0].y;
		if (v >= viewMax)
			return barAreas[0].y + barAreas[0].height;
		return barAreas[0].y + (int)(barAreas[0].height * (v - viewMin) / (viewMax - viewMin));
	}
	
	/**
	 * Maps a Y device coordinate to a data value
	 * 
	 * @param y	the Y device coordinate
	 * @return	the nearest data value
	 */
	private double yToValue(int y)
	{
		// Inverse of yToValueY, clamped the same way. Example: y 154 on that bar gives 0.5.
		if (y <= barAreas[0].y)
			return viewMin;
		if (y >= barAreas[0].y + barAreas[0].height)
			return viewMax;
		return viewMin + (y - barAreas[0].y) * (viewMax - viewMin) / barAreas[0].height;
	}
	
	/**
	 * Computes the plotted height in inches per data unit
	 * 
	 * @return	inches per current unit
	 */
	public double pixelsPerUnit()
	{
		// Divides by DPI, so the result is inches per unit. Example: 480 px over a span of 2 at 96
		// DPI gives 2.5.
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		return (double)scaledHeight / (viewMax - viewMin) / (double)dpi;
	}
	
	/** 
	 * Initializes text settings that stay static
	 */
	private void initLabelStyles()
	{
		// Each label gets its own freshly built property table, so no style table is shared
		// between labels. All keys and values come from the string table.
		Hashtable s = new Hashtable();
		s.put(strings[37], strings[114]);
		s.put(strings[90], strings[9]);
		s.put(strings[8], 14.0);
		s.put(strings[11], strings[88]);
		s.put(strings[103], strings[120]);
		s.put(strings[109], strings[70]);
		s.put(strings[149], strings[80]);
		s.put(strings[97], 90.0);
		s.put(strings[64], strings[39]);
		s.put(strings[104], strings[119]);
		titleLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[145]);
		s.put(strings[40], 90.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		subtitleLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 14.0);
		s.put(strings[140], strings[117]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[123]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		leftAxisLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[27]);
		s.put(strings[122], strings[24]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		tickValueLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 14.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[4]);
		s.put(strings[122], strings[123]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		valueTextLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[4]);
		s.put(strings[122], strings[123]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		unitLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[126]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		minLabel.loadProperties(s);
		// This table is filled like the others but stays in labelStyle instead of being loaded
		// into a label.
		labelStyle = new Hashtable();
		labelStyle.put(strings[90], strings[9]);
		labelStyle.put(strings[90], strings[9]);
		labelStyle.put(strings[138], 12.0);
		labelStyle.put(strings[140], strings[45]);
		labelStyle.put(strings[0], Color.BLACK);
		labelStyle.put(strings[26], strings[4]);
		labelStyle.put(strings[122], strings[126]);
		labelStyle.put(strings[40], 0.0);
		labelStyle.put(strings[148], strings[119]);
		labelStyle.put(strings[133], strings[5]);
		labelStyle.put(strings[68], Color.WHITE);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[50]);
		s.put(strings[122], strings[126]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		maxLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[4]);
		s.put(strings[122], strings[126]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		exponentLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 14.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[123]);
		s.put(strings[40], 90.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		yAxisLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[123]);
		s.put(strings[40], 90.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		yAxisSideLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], strings[59]);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[4]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		tickLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[45]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[50]);
		s.put(strings[122], strings[4]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		cursorLegendLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[38]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[50]);
		s.put(strings[122], strings[4]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		lowerHoverLabel.loadProperties(s);
		s = new Hashtable();
		s.put(strings[90], strings[9]);
		s.put(strings[90], strings[9]);
		s.put(strings[138], 12.0);
		s.put(strings[140], strings[121]);
		s.put(strings[0], Color.BLACK);
		s.put(strings[26], strings[70]);
		s.put(strings[122], strings[4]);
		s.put(strings[40], 0.0);
		s.put(strings[148], strings[119]);
		s.put(strings[133], strings[119]);
		upperHoverLabel.loadProperties(s);
	}
	
	// Helpers used by the mouse listeners
	
	static String accessHitTest(RangePlotPanel panel, Point point)
	{
		return panel.hitTest(point);
	}
	
	/**
	 * Package-level static bridges so the listener classes can reach private members without extra
	 * accessors on the instance.
	 */
	static double accessYToValue(RangePlotPanel panel, int y)
	{
		return panel.yToValue(y);
	}
	
	static void accessEditSeries(RangePlotPanel panel)
	{
		panel.editSeries();
	}
	
	static void accessNotifyChange(RangePlotPanel panel)
	{
		panel.notifyChange();
	}
	
	static void accessShiftView(RangePlotPanel panel, String action)
	{
		panel.shiftView(action);
	}
	
	static void accessAdjustBand(RangePlotPanel panel, Point point, String action)
	{
		panel.adjustBand(point, action);
	}
	
	static void accessApplyZoom(RangePlotPanel panel, Point point)
	{
		panel.applyZoom(point);
	}
	
	static void accessUpdateSelectionBand(RangePlotPanel panel, Point point)
	{
		panel.updateSelectionBand(point);
	}
	
	static void accessUpdateLowerBand(RangePlotPanel panel, Point point)
	{
		panel.updateLowerBand(point);
	}
	
	static void accessPanByDrag(RangePlotPanel panel, Point point)
	{
		panel.panByDrag(point);
	}
	
	static void accessUpdateCursor(RangePlotPanel panel)
	{
		panel.updateCursor();
	}
	
	static void accessUpdateTooltip(RangePlotPanel panel)
	{
		panel.updateTooltip();
	}

	/**
	 * Records the press target and stores the value under the press in all three anchors, giving
	 * fixed ends to the zoom, pan and new-band drags. It has to run before any drag handler.
	 */
	static void accessPress(RangePlotPanel panel, Point point)
	{
		panel.hoverTarget = panel.hitTest(point);
		panel.dragAnchor = panel.yToValue(point.y);
		panel.dragOffset = panel.dragAnchor;
		panel.startAnchor = panel.dragAnchor;
	}
	
	/** Zooms to the range dragged in zoom mode, or adds the band dragged over the plot. */
	static void accessRelease(RangePlotPanel panel, Point point)
	{
		// A zoom drag takes precedence; otherwise a visible rubber band means a new band is added.
		if (panel.draggingUpper) {
			panel.selectionBottomLabel.setVisible(false);
			panel.applyZoom(point);
		}
		else if (panel.selectionTopLabel.isVisible()) {
			panel.adjustBand(point, strings[44]);
			panel.selectionTopLabel.setVisible(false);
			panel.repaint();
		}
	}
	
	/** Edits the series whose header, or the band whose body, is clicked. */
	static void accessClick(RangePlotPanel panel, Point point)
	{
		String target = panel.hitTest(point);
		if (target == null) return;
		// A header click opens the series dialog and a band body click opens the band dialog;
		// other targets are ignored.
		if (strings[110] != null && target.startsWith(strings[110])) panel.editSeries();
		else if (strings[131] != null && target.startsWith(strings[131])) panel.editBand();
	}
	
	/** Draws the zoom range, pans, moves a band edge or draws a new band, by what the press hit. */
	static void accessDrag(RangePlotPanel panel, Point point)
	{
		// Uses the target recorded at press time instead of hit testing again, so a drag keeps
		// acting on what was pressed after the pointer leaves it. Zoom and pan drags come before
		// the lock check.
		String target = panel.hoverTarget;
		if (panel.draggingUpper) panel.updateLowerBand(point);
		else if (panel.draggingLower) panel.panByDrag(point);
		else if (target == null || panel.locked) return;
		else if (strings[113] != null && target.startsWith(strings[113])) panel.adjustBand(point, strings[31]);
		else if (strings[127] != null && target.startsWith(strings[127])) panel.adjustBand(point, strings[152]);
		else if (target.equals(strings[105])) panel.updateSelectionBand(point);
	}
	
	/**
	 * Runs on every pointer move because the hover icons, header style, pointer and tooltip all
	 * depend on hoverTarget.
	 */
	static void accessHover(RangePlotPanel panel, Point point)
	{
		panel.hoverTarget = panel.hitTest(point);
		panel.updateCursor();
		panel.updateTooltip();
		panel.repaint();
	}
	
	/**
	 * Filled once by the static initializer; every ID, label, key and resource path in the class
	 * is read from it.
	 */
	private static final String[] strings;
	
	// Decodes the string table
	static
	{
		// Fills a table of 153 entries from chunks whose lengths are stored as characters in the
		// data, the first length being fixed. The first pass uses key 12 and the second pass key
		// 13.
		String[] table = new String[153];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\t';
		int pos = -1;
		outer: while (true) {
			// When there is no data, the table is published at once.
			if (dataLength == 0) { strings = table; break; }
			int key = 12;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int mode = -1;
			while (true) {
				int state = mode;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				int shift = key;
				int phase;
				if (charCount <= 1) {
					phase = 0;
				} else {
					phase = 1;
				}
				// Alternates between an end check and decoding one character, so each character in
				// the chunk is decoded once.
				while (true) {
					if (phase != 0) {
						if (limit <= index) {
							String decoded = new String(chars).intern();
							// In the first pass (mode -1) the decoder moves on to the next chunk
							// and switches to the second data and key when the data runs out. Mode
							// 0 publishes the table when its data ends.
							switch (state) {
								case 0:
									table[count++] = decoded;
									if ((pos += chunkLength) < dataLength) {
										chunkLength = data.charAt(pos);
										break;
									}
									strings = table;
									break outer;
								default:
									table[count++] = decoded;
									if ((pos += chunkLength) < dataLength) {
										chunkLength = data.charAt(pos);
										continue outer;
									}
									data = "";
									dataLength = "".length();
									chunkLength = '\u001d';
									pos = -1;
									break;
							}
							key = 13;
							pos++;
							chunk = data.substring(pos, pos + chunkLength);
							mode = 0;
							break;
						}
						phase = 0;
						continue;
					}
					int mask = shift;
					char[] target = chars;
					int at = index;
					while (true) {
						char[] buffer = target;
						int slot = at;
						int salt = mask;
						char ch = target[at];
						int xor;
						// The value mixed into each character cycles with period seven over the
						// position within the chunk.
						switch (index % 7) {
							case 0:
								xor = 71;
								break;
							case 1:
								xor = 5;
								break;
							case 2:
								xor = 65;
								break;
							case 3:
								xor = 108;
								break;
							case 4:
								xor = 30;
								break;
							case 5:
								xor = 73;
								break;
							default:
								xor = 121;
								break;
						}
						// Each character is XORed with the key combined by XOR with the cycle
						// value.
						buffer[slot] = (char) (ch ^ (salt ^ xor));
						index++;
						if (shift != 0) {
							phase = 1;
							break;
						}
						mask = shift;
						target = chars;
						at = shift;
					}
				}
			}
		}
	}

	/**
	 * Set and cleared by armPause and disarmPause.
	 */
	public boolean pauseArmed = false;

	/** The tool bar's stop mode: a drag selects the range to zoom to. */
	public void armStop()
	{
		// While locked, hitTest reports the locked ID and accessDrag ignores ordinary drags.
		locked = true;
	}

	public void disarmStop()
	{
		// Leaving stop mode also hides the zoom rubber band.
		locked = false;
		selectionBottomLabel.setVisible(false);
	}

	/** The tool bar's pause mode: a drag pans the view. */
	public void armPause()
	{
		pauseArmed = true;
	}

	public void disarmPause()
	{
		pauseArmed = false;
	}
}
