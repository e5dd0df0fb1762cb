/*
 * Draws a vertical chart panel in Swing: an overview strip, a value scale, one plot column per
 * series holding several signal traces, optional range bands, curve labels and peak dots. It also
 * maps mouse positions to hover keys. paintComponent recomputes every rectangle through
 * layoutPanels on each paint and then runs the drawing steps in a fixed order. drawScale fills
 * gridPositions before drawGrid reads them, and drawCurveLabels rebuilds the hover rectangles that
 * findHoverTarget later tests. All columns share one value-to-pixel mapping (valueToY and yToValue
 * over plotAreas[0] and viewMin/viewMax). Listener classes reach the private behaviour through the
 * static forwarding methods at the end; many loops exit according to whether
 * MainMenuBar8.getSizes() returns null, and the notes here follow the non-null path.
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
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A JPanel that holds the chart's layout, view window and label styles; the painting code reads
 * AppConfig.deviceList directly and does not copy it.
 */
public class ChartPanel2 extends JPanel {
    MainFrame window;
    /**
     * Number of plot columns, taken from the series array in rebuildLabels; layoutPanels divides
     * the free width by it.
     */
    int seriesCount = 0;
    /**
     * Cells per plot column, set by rebuildLabels to 4 when chartSettings.drawLine is on and 3
     * otherwise; valueLabels and getSeriesData are sized from it.
     */
    int columnCount = 6;
    boolean dirty = true;
    /**
     * Lower floor for pixelSize, so a very large maxLevel cannot shrink a channel strip to zero
     * width.
     */
    double minResolution = 0.000001;
    /**
     * Width in pixels of one channel strip inside a cell: screen resolution divided by
     * chartSettings.maxLevel, recomputed on every layout.
     */
    double pixelSize;
    /**
     * Input range that normalize maps onto 0..1 across a strip; updateRange makes it symmetric
     * around zero.
     */
    double rangeMin = 0, rangeMax = 0.5;
    /**
     * One rectangle per series, rebuilt on every layout; index 0 also supplies the shared top and
     * height for the value mapping.
     */
    public Rectangle[] plotAreas;
    /**
     * Header strip above each plot column; findHoverTarget tests these before the buttons.
     */
    Rectangle[] headerBounds;
    /**
     * Hit areas of the 16-pixel icons left of each header's centre; drawSeriesButtons paints the
     * icons at the same coordinates.
     */
    Rectangle[] leftButtons = null;
    Rectangle[] rightButtons = null;
    /**
     * Overview strip, scale strip and right-hand summary area; summaryBounds has zero width when
     * curve labels are off.
     */
    Rectangle overviewBounds, scaleBounds, summaryBounds;
    /**
     * topMargin is overwritten on each layout with max(30, deviceList.height / 10).
     */
    int leftMargin = 10, rightMargin = 10, topMargin = 10, bottomMargin = 40;
    int overviewWidth = 80, scaleWidth = 80, summaryWidth = 100;
    /**
     * gap separates plot columns and sets the range-band width (gap / 2); padding separates cells;
     * columnWidth and cellWidth are derived in layoutPanels.
     */
    int gap = 24, padding = 8, columnWidth = 120, cellWidth;
    BufferedImage minusIcon, minusHoverIcon, plusIcon, plusHoverIcon;
    public boolean paused = false;
    /**
     * Value under the pointer when a selection drag began; updateSelection and zoomToSelection
     * span from it to the current pointer value.
     */
    double dragStartValue;
    /**
     * Outlined transparent label used as the rubber-band rectangle while the user drags a
     * selection; it stays hidden until updateSelection positions it.
     */
    JLabel hintLabel = new JLabel();
    public boolean locked = false;
    /**
     * Value reference for panning; panView shifts the window by the difference between the pointer
     * value and this value.
     */
    double grabOffset;
    /**
     * Key of whatever lies under the pointer; updateCursor, updateTooltip and drawSeriesButtons
     * compare it against entries of the string table.
     */
    String hoverTarget = null;
    /**
     * Pixel row of the horizontal cursor line; it is drawn and evaluated only while it lies inside
     * the plot's vertical span.
     */
    public int cursorY = 0;
    public double lastValue = 0;
    /**
     * Painting is skipped while this is false; rebuildLabels leaves it true only when every series
     * has a primary signal.
     */
    public boolean loaded = false;
    /**
     * Visible value window: viewMin maps to the top of the plot areas and viewMax to the bottom,
     * so values grow downward.
     */
    public double viewMin = 0, viewMax = 1;
    /**
     * Spacing between labelled major ticks on the scale.
     */
    double stepSize = 0.1;
    /**
     * decimals sets how many digits major tick labels get (the cursor readout uses one more);
     * tickCount is the number of minor subdivisions per major step.
     */
    int decimals = 2, tickCount = 5;
    /**
     * Unit key; when it matches a particular table entry, scale labels are shown multiplied by
     * 1000.
     */
    String timeUnit = "";
    boolean showGridLines = true;
    /**
     * Pixel rows of the major and minor ticks from the most recent drawScale; drawGrid reads the
     * major ones.
     */
    Vector gridPositions, minorTickPositions;
    /**
     * Start value for every trace in drawSeries, refreshed from the timing marker by
     * refreshOffset.
     */
    double baseOffset = 0;
    /**
     * Parallel vectors: the summary-area rectangle of each drawn curve label and the data-series
     * index it belongs to.
     */
    Vector hoverRects, hoverIndexes;
    RotatedLabel headerLabel = new RotatedLabel();
    RotatedLabel scaleLabel = new RotatedLabel();
    RotatedLabel secondaryLabel = new RotatedLabel();
    RotatedLabel ticksLabel = new RotatedLabel();
    RotatedLabel legendLabel = new RotatedLabel();
    RotatedLabel valueLabel = new RotatedLabel();
    /**
     * One label per series and cell, indexed [series][column], sized and styled by rebuildLabels
     * and used by drawCursorValues.
     */
    RotatedLabel[][] valueLabels = null;
    RotatedLabel seriesLabel = new RotatedLabel();
    RotatedLabel overlayLabel = new RotatedLabel();
    RotatedLabel columnLabel = new RotatedLabel();
    RotatedLabel curveLabel = new RotatedLabel();
    /**
     * Property tables built in initStyles; defaultStyle is applied to every value label that
     * rebuildLabels creates.
     */
    Hashtable curveStyle, seriesStyle, hoverStyle, gridStyle, captionStyle, defaultStyle;
    /**
     * Decoded text table; every key, caption, resource path and settings name in this class is
     * read from it by index.
     */
    private static final String[] strings;

    // Decodes the packed string table: two packed parts, each chunk prefixed by its length.
    static {
	// Room for 122 entries; n counts how many chunks have been decoded so far.
	String[] s = new String[122];
	int n = 0;
	String packed = "";
	int length = packed.length();
	// Length of the first chunk; each later chunk's length is the character that follows the
	// previous chunk.
	char chunkLength = '\t';
	int i = -1;
	int key = 116;
	boolean secondPart = false;
	for (; length > 0;) {
	    i++;
	    char[] chars = packed.substring(i, i + chunkLength).toCharArray();
	    int position = 0;
	    do {
		int mask;
		// The mask cycles with period 7 over the position within the chunk and is combined with
		// the part's key.
		switch (position % 7) {
		case 0:
		    mask = 124;
		    break;
		case 1:
		    mask = 55;
		    break;
		case 2:
		    mask = 2;
		    break;
		case 3:
		    mask = 57;
		    break;
		case 4:
		    mask = 33;
		    break;
		case 5:
		    mask = 92;
		    break;
		default:
		    mask = 125;
		    break;
		}
		// Each character is XORed with key ^ mask; for example, position 8 reuses the mask of
		// position 1.
		chars[position] = (char) (chars[position] ^ (key ^ mask));
		position++;
	    } while (position < chars.length);
	    // Interned so equality checks against these strings can rely on identity as well as
	    // equals.
	    s[n++] = new String(chars).intern();
	    // Moves past the chunk; if more text remains, the next character gives the next chunk's
	    // length.
	    if ((i += chunkLength) < length) {
		chunkLength = packed.charAt(i);
		continue;
	    }
	    // The second part ends the loop; after the first part, the fields are reset below for the
	    // second part.
	    if (secondPart)
		break;
	    // The second part uses its own text, an initial chunk length of 8 and key 59, and appends
	    // to the same array.
	    packed = "";
	    length = packed.length();
	    chunkLength = '\b';
	    i = -1;
	    key = 59;
	    secondPart = true;
	}
	strings = s;
    }

    /**
     * Keeps the owning frame for dialogs, the menu bar, the toolbar and range changes.
     */
    public ChartPanel2(MainFrame window) {
	this.window = window;
	// Any exception from initialize is discarded, so construction always completes even if icons
	// or styles fail to load.
	try {
	    initialize();
	}
	catch(Exception ex) {}
    }

    /**
     * Styles are built first because rebuildLabels later needs defaultStyle; the icons are loaded
     * next and then the listeners are attached.
     */
    private void initialize() {
	initStyles();
	try {
	    ClassLoader loader = getClass().getClassLoader();
	    String[] s = strings;
	    // All four icon reads share one try, so a failing read leaves that icon and the ones after
	    // it null.
	    minusIcon = ImageIO.read(loader.getResource(s[38]));
	    plusIcon = ImageIO.read(loader.getResource(s[5]));
	    minusHoverIcon = ImageIO.read(loader.getResource(s[26]));
	    plusHoverIcon = ImageIO.read(loader.getResource(s[61]));
	}
	catch(Exception ex) {}
	// The wheel, click and drag handlers get this panel and call back through the static
	// forwarders at the end of the class.
	addMouseWheelListener(new ZoomWheelListener2(this));
	addMouseListener(new ClickHandler4(this));
	addMouseMotionListener(new DragHandler2(this));
	// The hint label is added with a null constraint and stays invisible until a selection drag
	// positions it.
	hintLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
	hintLabel.setOpaque(false);
	hintLabel.setVisible(false);
	add(hintLabel, null);
    }

    /**
     * Must run before painting for traces to start at the current marker time, because drawSeries
     * reads baseOffset.
     */
    public void refreshOffset() {
	baseOffset = AppConfig.deviceList.timing.markerTime();
    }

    /**
     * Scans the series: if any has a null primarySignal, loaded ends false and the method returns
     * without building labels. Otherwise it sets columnCount (4 with drawLine, else 3), allocates
     * valueLabels[seriesCount][columnCount] with a defaultStyle label in each slot, and repaints.
     * For example, 3 series with drawLine off give a 3×3 table.
     */
    public void rebuildLabels() {
	// Set optimistically; the scan below clears it when a series lacks its primary signal.
	loaded = true;
	int[] s = MainMenuBar8.getSizes();
	seriesCount = AppConfig.deviceList.series.length;
	boolean check = s != null;
	int i = 0;
	for (;;) {
	    checked: {
		boolean complete;
		if (check) {
		    if (i < AppConfig.deviceList.series.length) {
			check = false;
			continue;
		    }
		    complete = true;
		}
		else {
		    // A present primary signal moves the scan on to the next series; a missing one drops
		    // into the block that clears loaded.
		    if (AppConfig.deviceList.series[i].primarySignal != null)
			break checked;
		    complete = false;
		}
		for (;;) {
		    if (complete) {
			if (s != null) {
			    // This guard is reached when the scan hit a series without a primary signal, and
			    // it ends the rebuild.
			    if (!loaded)
				return;
			    // The fourth cell holds the primary signal and exists only when drawLine is on,
			    // which matches getSeriesData and drawColumnHeader.
			    columnCount = 4;
			    if (!AppConfig.deviceList.chartSettings.drawLine)
				columnCount--;
			    // Replaces the whole table, so labels for removed or reordered series are not
			    // carried over.
			    valueLabels = new RotatedLabel[seriesCount][columnCount];
			    int row = 0;
			    boolean checkRow = s != null;
			    for (;;) {
				if (checkRow) {
				    if (row >= seriesCount) {
					repaint();
					return;
				    }
				    checkRow = false;
				    continue;
				}
				int column = 0;
				boolean checkColumn = s != null;
				for (;;) {
				    if (checkColumn) {
					if (column < columnCount) {
					    checkColumn = false;
					    continue;
					}
					if (s != null) {
					    row++;
					    checkRow = true;
					    break;
					}
				    }
				    else {
					// Each cell gets its own label so drawCursorValues can draw every readout
					// independently.
					valueLabels[row][column] = new RotatedLabel();
					valueLabels[row][column].loadProperties(defaultStyle);
				    }
				    column++;
				    checkColumn = true;
				}
			    }
			}
			complete = false;
			continue;
		    }
		    loaded = false;
		    if (s == null)
			break;
		    complete = true;
		}
	    }
	    i++;
	    check = true;
	}
    }

    /**
     * Reads the view window, tick step and unit from chartSettings, snaps both ends of the window
     * to a 0.001 grid, and picks display options. It then writes everything back through
     * saveSettings.
     */
    public void loadSettings() {
	viewMin = AppConfig.deviceList.chartSettings.getStartValue();
	viewMax = AppConfig.deviceList.chartSettings.getScale();
	stepSize = AppConfig.deviceList.chartSettings.getRatio();
	timeUnit = AppConfig.deviceList.chartSettings.getLabel();
	// viewMin and viewMax pass opposite flags to MathUtil.snap, so the two ends are snapped in
	// different directions.
	viewMin = MathUtil.snap(viewMin, 0.001, false);
	viewMax = MathUtil.snap(viewMax, 0.001, true);
	Hashtable store = AppConfig.deviceList.chartSettings.params;
	// If no stored value exists, tick labels get one more digit than MathUtil.decimalPlaces
	// reports for stepSize.
	this.decimals = SettingsUtil.getInt(store, strings[81], Integer.valueOf(MathUtil.decimalPlaces(stepSize) + 1));
	tickCount = 5;
	showGridLines = SettingsUtil.getBoolean(AppConfig.deviceList.chartSettings.params, strings[84], Boolean.valueOf(true));
	// Writing back makes the defaults chosen above persistent in chartSettings.params.
	saveSettings();
    }

    /**
     * For example, a bandwidth of -0.3 gives rangeMin -0.3 and rangeMax 0.3, so normalize maps
     * -0.3, 0 and 0.3 to 0, 0.5 and 1.
     */
    public void updateRange() {
	rangeMax = Math.abs(AppConfig.deviceList.chartSettings.bandwidth);
	// The sign of bandwidth is dropped, so the range is always centred on zero.
	rangeMin = -rangeMax;
    }

    /**
     * Mirrors the current view and display options into chartSettings.params under keys from the
     * string table.
     */
    private void saveSettings() {
	// The params table is created on first save, so later reads through SettingsUtil find it.
	if (AppConfig.deviceList.chartSettings.params == null)
	    AppConfig.deviceList.chartSettings.params = new Hashtable();
	String[] s = strings;
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[49], Double.valueOf(viewMin));
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[75], Double.valueOf(viewMax));
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[78], Double.valueOf(stepSize));
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[92], Integer.valueOf(decimals));
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[109], timeUnit);
	SettingsUtil.putValue(AppConfig.deviceList.chartSettings.params, s[103], Boolean.valueOf(showGridLines));
    }

    /**
     * Returns a key for the element under the point, checked in this order: paused state, locked
     * state, scale strip, curve-label rectangles, column headers, left buttons, right buttons. If
     * nothing is hit it returns null.
     */
    private String findHoverTarget(Point point) {
	int[] s = MainMenuBar8.getSizes();
	try {
	    String text = "";
	    // While paused or locked, the state key wins regardless of the pointer position.
	    if (paused)
		return strings[86];
	    if (locked)
		return strings[106];
	    // scaleBounds is null before the first layout, so the scale test is skipped then.
	    if (scaleBounds != null && scaleBounds.contains(point))
		return strings[74];
	    // Curve-label keys end with the data-series index stored in hoverIndexes, not with the
	    // position in hoverRects.
	    if (hoverRects != null) {
		boolean check = s != null;
		int i = 0;
		for (;;) {
		    if (check) {
			if (i >= hoverRects.size())
			    break;
			check = false;
		    }
		    else {
			if (((Rectangle) hoverRects.get(i)).contains(point))
			    return strings[37] + ((Integer) hoverIndexes.get(i)).intValue();
			i++;
			check = true;
		    }
		}
	    }
	    // Header keys end with the column index; for example, a hit in the second header yields
	    // the header prefix followed by 1.
	    int i = 0;
	    boolean check = s != null;
	    for (;;) {
		if (!check) {
		    if (headerBounds[i].contains(point))
			return strings[10] + String.valueOf(i);
		}
		else {
		    if (i < headerBounds.length) {
			check = false;
			continue;
		    }
		    // The same index variable is reset and reused for the left-button and right-button
		    // scans.
		    i = 0;
		    if (s != null) {
			boolean checkLeft = s != null;
			for (;;) {
			    if (!checkLeft) {
				if (leftButtons[i].contains(point)) {
				    // A left-button hit also sets a tooltip that includes the column index, so the
				    // tooltip follows the hover without another update.
				    setToolTipText(strings[71] + i + strings[120]);
				    return strings[19] + i;
				}
			    }
			    else {
				if (i < leftButtons.length) {
				    checkLeft = false;
				    continue;
				}
				// The right buttons are scanned last; a miss there ends the search.
				i = 0;
				if (s != null) {
				    boolean checkRight = s != null;
				    for (;;) {
					boolean hit;
					if (checkRight) {
					    if (i < rightButtons.length) {
						checkRight = false;
						continue;
					    }
					    // text is never assigned after its initial empty value, so a complete miss
					    // returns null.
					    hit = text.equals("");
					    if (s != null)
						return hit ? null : text;
					}
					else {
					    hit = rightButtons[i].contains(point);
					}
					if (hit) {
					    setToolTipText(strings[90] + i + strings[82]);
					    return strings[47] + i;
					}
					i++;
					checkRight = true;
				    }
				}
			    }
			    i++;
			    checkLeft = true;
			}
		    }
		}
		i++;
		check = true;
	    }
	}
	catch(Exception ex) {
	    // Any exception, such as one from layout arrays that do not exist before the first paint,
	    // counts as no target.
	    return null;
	}
    }

    /**
     * Clears the tooltip and then sets one text chosen by the first key that hoverTarget equals or
     * contains. Column and data-series keys carry an index that selects a CellFormat or a
     * DataSeries entry. A null hoverTarget throws inside the try, and the cleared tooltip stays.
     */
    private void updateTooltip() {
	int[] s = MainMenuBar8.getSizes();
	// Clearing first means a target with no matching rule shows no tooltip.
	setToolTipText("");
	try {
	    // Several of these keys are tested with equals and others with contains, so their order
	    // matters when one key's text is part of another.
	    if (hoverTarget.equals(strings[0])) {
		setToolTipText(strings[65]);
		if (s != null)
		    return;
	    }
	    if (hoverTarget.contains(strings[20])) {
		setToolTipText(strings[117]);
		if (s != null)
		    return;
	    }
	    if (hoverTarget.contains(strings[16])) {
		// The parsed index selects a CellFormat; the tooltip shows its label and its horizontal
		// scale to 2 decimals.
		int i = Integer.valueOf(hoverTarget.split("")[1]).intValue();
		CellFormat cellFormat = (CellFormat) AppConfig.deviceList.cellFormats.get(i);
		setToolTipText(strings[52] + cellFormat.label + strings[94] + SettingsUtil.format(cellFormat.horizontalScale, 2));
		if (s != null)
		    return;
	    }
	    if (hoverTarget.contains(strings[41])) {
		int i = Integer.valueOf(hoverTarget.split("")[1]).intValue();
		DataSeries dataSeries = (DataSeries) AppConfig.deviceList.dataSeries.get(i);
		// The lower bound goes through deviceList.toUnit and then the first series' rate profile
		// before being shown to 3 decimals.
		double value = dataSeries.lowerBound;
		value = AppConfig.deviceList.toUnit(value, strings[93]);
		value = AppConfig.deviceList.series[0].rateProfile.lookup(value);
		setToolTipText(dataSeries.label + strings[70] + SettingsUtil.format(value, 3) + strings[96]);
		if (s != null)
		    return;
	    }
	    if (hoverTarget.equals(strings[7])) {
		setToolTipText(strings[9]);
		if (s != null)
		    return;
	    }
	    if (hoverTarget.equals(strings[22]) || hoverTarget.equals(strings[107])) {
		setToolTipText(strings[116]);
		if (s != null)
		    return;
	    }
	    if (hoverTarget.equals(strings[63])) {
		setToolTipText(strings[100]);
		if (s != null)
		    return;
	    }
	    // Two remaining keys share one tooltip; anything else leaves the tooltip empty.
	    if (!hoverTarget.equals(strings[85]) && !hoverTarget.equals(strings[23]))
		return;
	    setToolTipText(strings[73]);
	}
	catch(Exception ex) {}
    }

    /**
     * Picks the mouse cursor from hoverTarget: default for none, crosshair, hand for clickable
     * targets, north or south resize for edge keys, and default for any unknown key.
     */
    private void updateCursor() {
	int[] s = MainMenuBar8.getSizes();
	// Null and empty keys both give the default cursor, so callers may clear hoverTarget either
	// way.
	if (hoverTarget == null || hoverTarget.equals("")) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[97])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[74])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.contains(strings[2])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[30])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[40])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[105])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[114])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[21])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[45])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	    if (s != null)
		return;
	}
	if (hoverTarget.equals(strings[95])) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
	    if (s != null)
		return;
	}
	// Fallback for keys not listed above.
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Recomputes every rectangle from the panel size. The columns are placed left to right after
     * the scale strip, and the summary strip follows the last column. Example: width 1000 with 2
     * series, the summary shown and pixelSize 10 with pointSize 3 gives a raw columnWidth of
     * (1000-10-10-80-80-100-24)/2 = 348. cellWidth is then min(77, 40) = 40, and columnWidth
     * shrinks to 4*40+5*8 = 200.
     */
    private void layoutPanels() {
	Dimension size = getSize();
	int[] s = MainMenuBar8.getSizes();
	int right = summaryWidth;
	// Without data series or with secondOption off, the summary strip has zero width and its space
	// goes to the columns.
	if (AppConfig.deviceList.dataSeries == null || !AppConfig.deviceList.chartSettings.secondOption)
	    right = 0;
	// The header band above the plots is deviceList.height tall and sits below a margin of at
	// least 30 pixels.
	topMargin = Math.max(30, AppConfig.deviceList.height / 10);
	int top = topMargin + AppConfig.deviceList.height;
	// Plot height is what remains after the top margin, the header band and the 40-pixel bottom
	// margin.
	int h = size.height - topMargin - AppConfig.deviceList.height - bottomMargin;
	plotAreas = null;
	headerBounds = null;
	leftButtons = null;
	rightButtons = null;
	plotAreas = new Rectangle[seriesCount];
	headerBounds = new Rectangle[seriesCount];
	leftButtons = new Rectangle[seriesCount];
	rightButtons = new Rectangle[seriesCount];
	overviewBounds = new Rectangle(leftMargin, top, overviewWidth, h);
	scaleBounds = new Rectangle(overviewBounds.x + overviewBounds.width + 10, top, scaleWidth, h);
	// Recomputed on every paint, so a change to maxLevel takes effect on the next repaint.
	pixelSize = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.chartSettings.maxLevel;
	if (pixelSize < minResolution)
	    pixelSize = minResolution;
	// The free width is split evenly after removing the margins, fixed strips, summary and
	// inter-column gaps.
	columnWidth = (size.width - leftMargin - rightMargin - overviewBounds.width - scaleBounds.width - right - gap * (seriesCount - 1)) / seriesCount;
	// Each cell has padding on both sides: columnCount cells need columnCount+1 paddings.
	cellWidth = (columnWidth - (columnCount + 1) * padding) / columnCount;
	// A cell never exceeds one more channel strip than pointSize, so traces keep their pixel width
	// on wide windows.
	double maxCellWidth = (AppConfig.deviceList.chartSettings.pointSize + 1) * pixelSize;
	cellWidth = (int) Math.min(cellWidth, maxCellWidth);
	// The column is shrunk to fit the capped cells exactly, so columns pack left and the summary
	// moves in with them.
	columnWidth = columnCount * cellWidth + (columnCount + 1) * padding;
	// The first column starts at the scale strip's right edge; for example 100 + 80 = 180.
	int x = scaleBounds.x + scaleBounds.width;
	int k = 0;
	boolean check = s != null;
	for (;;) {
	    if (check) {
		if (k < seriesCount) {
		    check = false;
		    continue;
		}
		// The summary strip starts at the last column's right edge; continuing the example, column
		// 1 starts at 180+200+24 = 404, so the summary starts at 604.
		k = plotAreas[seriesCount - 1].x + plotAreas[seriesCount - 1].width;
		summaryBounds = new Rectangle(k, top, right, h);
		if (s != null)
		    return;
	    }
	    else {
		// Header strips take the upper half of the band above each plot; drawColumnHeader uses the
		// lower half.
		headerBounds[k] = new Rectangle(x, top - AppConfig.deviceList.height, columnWidth, AppConfig.deviceList.height / 2);
		plotAreas[k] = new Rectangle(x, top, columnWidth, h);
		// Two 16-pixel squares just above the header, 2 pixels either side of its centre;
		// drawSeriesButtons draws the icons at these same positions.
		leftButtons[k] = new Rectangle((int) headerBounds[k].getCenterX() - 18, headerBounds[k].y - 16, 16, 16);
		rightButtons[k] = new Rectangle((int) headerBounds[k].getCenterX() + 2, headerBounds[k].y - 16, 16, 16);
		x = x + columnWidth + gap;
	    }
	    k++;
	    check = true;
	}
    }

    /**
     * Draws nothing until rebuildLabels has marked the panel loaded and series exist. Each drawing
     * step has its own try so one failure does not blank the rest. The scale must come before the
     * grid, which reuses the tick rows it records.
     */
    @Override
    public void paintComponent(Graphics g) {
	// Returning here also skips the background clear, so the panel keeps whatever was last drawn.
	if (!loaded)
	    return;
	if (AppConfig.deviceList.series == null)
	    return;
	paintBackground(g);
	// Layout runs on each paint, so rectangles follow resizes without a separate listener.
	layoutPanels();
	Graphics2D g2d = (Graphics2D) g;
	// The overview and the series columns are painted first because their white fills would hide
	// earlier lines.
	try { drawOverview(g2d); } catch(Exception ex) {}
	try { drawSeriesButtons(g2d); } catch(Exception ex) {}
	try { drawCursorLine(g2d); } catch(Exception ex) {}
	try { drawScale(g2d); } catch(Exception ex) {}
	// drawGrid reads gridPositions from the drawScale call just above; in the other order it would
	// use the previous paint's ticks.
	try { drawGrid(g2d); } catch(Exception ex) {}
	try { drawCurveLabels(g2d); } catch(Exception ex) {}
	try { drawCursorValues(g2d); } catch(Exception ex) {}
	try { drawEventMarkers(g2d); } catch(Exception ex) {}
	try { drawMarkers(g2d); } catch(Exception ex) {}
    }

    /**
     * Lets JPanel clear the background; it is separate so paintComponent can skip it when nothing
     * is loaded.
     */
    protected void paintBackground(Graphics g) {
	super.paintComponent(g);
    }

    /**
     * Draws a 1-pixel black line across the whole chart at cursorY, from just left of the left
     * margin to the summary strip. It is drawn only when the row lies within the plot's vertical
     * span.
     */
    public void drawCursorLine(Graphics2D g2d) {
	if (plotAreas == null)
	    return;
	if (cursorY < 0)
	    return;
	// The span is inclusive at both ends, matching the tests in drawScale and drawCursorValues.
	if (cursorY < plotAreas[0].y || cursorY > plotAreas[0].y + plotAreas[0].height)
	    return;
	g2d.setPaint(Color.BLACK);
	g2d.setStroke(new BasicStroke(1.0F));
	// The line stops at the summary's left edge, so curve labels are not crossed.
	g2d.drawLine(leftMargin - 4, cursorY, summaryBounds.x, cursorY);
    }

    /**
     * Draws the scale strip: two rotated captions above it, minor ticks, labelled major ticks that
     * it records into gridPositions, a vertical axis line and, with fourthOption, a readout of the
     * value at cursorY. With width 80, the ticks run from centerX-10 to centerX+10.
     */
    private void drawScale(Graphics2D g2d) {
	int[] s = MainMenuBar8.getSizes();
	if (scaleBounds == null)
	    return;
	scaleLabel.currentX = 14F;
	g2d.setStroke(new BasicStroke(1.0F));
	g2d.setPaint(Color.BLACK);
	// w is half the strip and half a quarter, so tick half-lengths are half / 2; for width 80 that
	// is 10 pixels.
	int w = scaleBounds.width / 2;
	int half = w / 2;
	int centerX = scaleBounds.x + scaleBounds.width / 2;
	scaleLabel.maxX = scaleBounds.y - 2;
	scaleLabel.maxY = scaleBounds.width / 2;
	secondaryLabel.maxX = scaleBounds.y - 2;
	secondaryLabel.maxY = scaleBounds.width / 2;
	// The two captions sit side by side 2 pixels either side of the strip's centre, 6 pixels above
	// it.
	Point point = new Point(centerX - 2, scaleBounds.y - 6);
	String text = strings[58];
	// The first caption's text depends on the unit key.
	if (timeUnit.equals(strings[18])) {
	    text = strings[57];
	    if (s == null)
		text = strings[115];
	}
	else
	    text = strings[115];
	scaleLabel.draw(text, point, g2d, false);
	secondaryLabel.draw(strings[69], new Point(centerX + 2, scaleBounds.y - 6), g2d, false);
	// Cleared on each paint, so positions from an earlier zoom level do not remain.
	minorTickPositions = new Vector();
	double tick;
	minorTicks: {
	    if (tickCount != 0) {
		g2d.setPaint(Color.LIGHT_GRAY);
		// Minor step is stepSize / tickCount; for example 0.1 / 5 = 0.02, starting from viewMin
		// aligned by MathUtil.align.
		tick = stepSize / tickCount;
		double minorValue = MathUtil.align(viewMin, tick);
		int i = 0;
		boolean check = s != null;
		for (;;) {
		    if (check) {
			if (!(minorValue < viewMax))
			    break;
			if (s == null)
			    break minorTicks;
			// At most 1000 minor ticks, so a tiny step over a wide view cannot loop indefinitely.
			if (i >= 1000)
			    break;
			check = false;
		    }
		    else {
			int y = valueToY(minorValue);
			g2d.drawLine(centerX - half / 2, y, centerX + half / 2, y);
			minorValue += tick;
			i++;
			minorTickPositions.add(Integer.valueOf(y));
			check = true;
		    }
		}
	    }
	    // Reset here and filled by the major-tick loop below; drawGrid depends on it.
	    gridPositions = new Vector();
	    ticksLabel.maxX = scaleBounds.width - w;
	    // The first major tick comes from MathUtil.snap of viewMin to stepSize.
	    tick = MathUtil.snap(viewMin, stepSize, true);
	    g2d.setPaint(Color.BLACK);
	    g2d.setStroke(new BasicStroke(1.0F));
	    g2d.setStroke(new BasicStroke(1.0F));
	}
	int tickIndex = 0;
	Point labelPoint = new Point();
	boolean check = s != null;
	for (;;) {
	    if (check) {
		int current;
		int limit;
		bounds: {
		    // A 0.0001 tolerance lets a tick that lands on viewMax through floating-point sums
		    // still be drawn; at most 500 major ticks are drawn.
		    if (tick <= viewMax + 0.0001D) {
			current = tickIndex;
			limit = 500;
			if (s == null)
			    break bounds;
			if (current < limit) {
			    check = false;
			    continue;
			}
		    }
		    // The axis line is drawn after all ticks, over their centres.
		    g2d.drawLine(centerX, scaleBounds.y, centerX, scaleBounds.y + scaleBounds.height);
		    // Without fourthOption the scale ends here and no cursor readout is drawn.
		    if (!AppConfig.deviceList.chartSettings.fourthOption) {
			g2d.setPaint(Color.BLACK);
			return;
		    }
		    current = cursorY;
		    limit = plotAreas[0].y;
		}
		// The readout shows one more digit than the tick labels, over a 16-pixel white box centred
		// on the cursor row.
		if (current >= limit && cursorY <= plotAreas[0].y + plotAreas[0].height) {
		    g2d.setColor(Color.WHITE);
		    g2d.fillRect(scaleBounds.x + 2, cursorY - 8, scaleBounds.width - 4, 16);
		    double value = yToValue(cursorY);
		    String label = SettingsUtil.format(value, decimals + 1);
		    // For this unit key the value is shown multiplied by 1000; for example 0.25 is
		    // displayed as 250.
		    if (timeUnit.equals(strings[51]))
			label = SettingsUtil.format(value * 1000D, decimals + 1);
		    labelPoint.setLocation(centerX, cursorY);
		    valueLabel.draw(label, labelPoint, g2d, false);
		}
		g2d.setPaint(Color.BLACK);
		return;
	    }
	    // Tick labels use decimals digits; the same ×1000 rule applies below.
	    String tickText = SettingsUtil.format(tick, decimals);
	    if (timeUnit.equals(strings[51]))
		tickText = SettingsUtil.format(tick * 1000D, decimals);
	    int y = valueToY(tick);
	    labelPoint.setLocation(centerX + half / 2, y);
	    g2d.drawLine(centerX - half / 2, y, centerX + half / 2, y);
	    ticksLabel.draw(tickText, labelPoint, g2d, false);
	    // Only major tick rows are recorded for grid lines.
	    gridPositions.add(Integer.valueOf(y));
	    tick += stepSize;
	    tickIndex++;
	    check = true;
	}
    }

    /**
     * Fills the overview strip and a caption box above it, draws the caption and the overview
     * curve, and outlines both boxes last so the outlines stay on top. It requires scale times;
     * without them nothing is drawn.
     */
    private void drawOverview(Graphics2D g2d) {
	if (AppConfig.deviceList.scale == null || AppConfig.deviceList.scale.times == null)
	    return;
	g2d.setPaint(Color.WHITE);
	// The caption box starts at topMargin; its width is deviceList.height and its height is the
	// overview width.
	Rectangle rect = new Rectangle(overviewBounds.x, topMargin, AppConfig.deviceList.height, overviewBounds.width);
	g2d.fill(rect);
	g2d.fill(overviewBounds);
	overlayLabel.maxY = overviewBounds.width - 4;
	Point p = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
	// The caption is centred in its box and limited by overlayLabel.maxY to the overview width
	// minus 4.
	overlayLabel.draw(strings[32], p, g2d, false);
	drawOverviewCurve(g2d);
	g2d.setPaint(Color.BLACK);
	// Outlines are drawn after the fills and the curve so they cover edges the curve touched.
	g2d.draw(rect);
	g2d.draw(overviewBounds);
    }

    /**
     * Draws a polyline of scale time against value: x comes from timeToX over the scale times and
     * y from valueToY of the value plus the timing offset. It starts at the sample for viewMin and
     * stops when the value passes viewMax or the times run out.
     */
    private void drawOverviewCurve(Graphics2D g2d) {
	g2d.setPaint(Color.BLACK);
	g2d.setStroke(new BasicStroke(1.0F));
	// The starting sample index is viewMin / gridStep; for example viewMin 0.5 with gridStep 0.1
	// gives index 5.
	int i = (int) (viewMin / AppConfig.deviceList.scale.gridStep);
	GeneralPath path = new GeneralPath();
	double x = timeToX(AppConfig.deviceList.scale.times[i]);
	int y = overviewBounds.y;
	int[] s = MainMenuBar8.getSizes();
	path.moveTo(x, y);
	i++;
	// The first point is pinned to the top edge and later points advance one grid step per sample.
	double time = viewMin + AppConfig.deviceList.scale.gridStep;
	boolean check = s != null;
	for (;;) {
	    nextPoint: {
		if (check) {
		    if (i < AppConfig.deviceList.scale.times.length) {
			check = false;
			continue;
		    }
		}
		else if (!(time > viewMax) || s == null) {
		    x = timeToX(AppConfig.deviceList.scale.times[i]);
		    // The timing offset shifts every point the same way it shifts the traces and bands.
		    y = valueToY(time + AppConfig.deviceList.timing.offset);
		    break nextPoint;
		}
		g2d.draw(path);
		if (s != null)
		    return;
	    }
	    // Points beyond the strip's bottom edge are not added to the path.
	    if (y <= overviewBounds.y + overviewBounds.height)
		path.lineTo(x, y);
	    time += AppConfig.deviceList.scale.gridStep;
	    i++;
	    check = true;
	}
    }

    /**
     * Fills and outlines column i's header and writes the series filter description, or, for an
     * enabled series, a caption built from its filter step. A fallback name is written when the
     * first text did not fit.
     */
    private void drawSeriesHeader(Graphics2D g2d, int i) {
	g2d.setPaint(Color.WHITE);
	g2d.fill(headerBounds[i]);
	seriesLabel.maxY = headerBounds[i].height - 2;
	seriesLabel.maxX = headerBounds[i].width - 2;
	Point point = new Point(headerBounds[i].x + headerBounds[i].width / 2, headerBounds[i].y + headerBounds[i].height / 2);
	String text = AppConfig.deviceList.series[i].filter.describe();
	// For an enabled series the step is shown multiplied by 1000 with 1 decimal between two fixed
	// strings; for example 0.002 shows as 2.0.
	if (AppConfig.deviceList.series[i].enabled)
	    text = new StringBuilder().append(strings[34]).append(SettingsUtil.format(AppConfig.deviceList.series[i].filter.stepSize * 1000D, 1)).append(strings[98]).toString();
	seriesLabel.draw(text, point, g2d, false);
	// When seriesLabel.drawn is false after the first draw and the filter type matches a fixed
	// key, the name truncated to 40 characters is drawn instead.
	if (!seriesLabel.drawn && AppConfig.deviceList.series[i].filter.filterType.equals(strings[112]) && !AppConfig.deviceList.series[i].enabled)
	    seriesLabel.draw(AppConfig.deviceList.series[i].filter.truncateName(40), point, g2d, false);
	g2d.setStroke(new BasicStroke(1.0F));
	g2d.setPaint(Color.BLACK);
	g2d.draw(headerBounds[i]);
    }

    /**
     * For each series: the minus icon (not for the first column), the plus icon (not for the
     * last), the header, the column contents, and a 2-pixel plot outline. Hovered buttons get the
     * hover variant of their icon. Finally it restores a black 1-pixel stroke for the later steps.
     */
    private void drawSeriesButtons(Graphics2D g2d) {
	int[] s = MainMenuBar8.getSizes();
	if (AppConfig.deviceList.series == null)
	    return;
	try {
	    int i = 0;
	    boolean check = s != null;
	    for (;;) {
		leftButton: {
		    if (check) {
			if (i < AppConfig.deviceList.series.length) {
			    check = false;
			    continue;
			}
			if (s != null)
			    break;
			break leftButton;
		    }
		    // the first series has no button to its left
		    if (i == 0)
			break leftButton;
		    // The hover key is a fixed prefix plus the column index, so only the hovered column's
		    // icon changes.
		    if (hoverTarget != null && hoverTarget.equals(new StringBuilder(strings[59]).append(String.valueOf(i)).toString())) {
			g2d.drawImage(minusHoverIcon, (int) headerBounds[i].getCenterX() - 18, headerBounds[i].y - 16, null);
			if (s != null)
			    break leftButton;
		    }
		    g2d.drawImage(minusIcon, (int) headerBounds[i].getCenterX() - 18, headerBounds[i].y - 16, null);
		}
		rightButton: {
		    // The last column gets no plus icon because its index is not below headerBounds.length
		    // - 1.
		    if (i < headerBounds.length - 1) {
			if (hoverTarget != null && hoverTarget.equals(new StringBuilder(strings[25]).append(String.valueOf(i)).toString())) {
			    g2d.drawImage(plusHoverIcon, (int) headerBounds[i].getCenterX() + 2, headerBounds[i].y - 16, null);
			    if (s != null)
				break rightButton;
			}
			g2d.drawImage(plusIcon, (int) headerBounds[i].getCenterX() + 2, headerBounds[i].y - 16, null);
		    }
		}
		// Separate tries keep a failing header or column from stopping the plot outline and the
		// remaining columns.
		try {
		    drawSeriesHeader(g2d, i);
		}
		catch(Exception ex) {}
		try {
		    drawColumnHeader(g2d, i);
		}
		catch(Exception ex) {}
		try {
		    g2d.setPaint(Color.BLACK);
		    g2d.setStroke(new BasicStroke(2.0F));
		    g2d.draw(this.plotAreas[i]);
		}
		catch(Exception ex) {}
		i++;
		check = true;
	    }
	}
	catch(Exception ex) {}
	// Later drawing steps rely on this default paint and stroke.
	g2d.setPaint(Color.BLACK);
	g2d.setStroke(new BasicStroke(1.0F));
    }

    /**
     * Draws a dark grey line across the overview at each recorded major tick row and, when
     * showGridLines is on, across every plot column at the same row.
     */
    private void drawGrid(Graphics2D g2d) {
	g2d.setPaint(Color.DARK_GRAY);
	g2d.setStroke(new BasicStroke(1.0F));
	int[] s = MainMenuBar8.getSizes();
	int y = 0;
	int i = 0;
	boolean check = s != null;
	for (;;) {
	    if (check) {
		if (i < gridPositions.size()) {
		    check = false;
		    continue;
		}
		if (s != null)
		    return;
	    }
	    else {
		// The rows come from drawScale of the current paint.
		y = ((Integer) gridPositions.get(i)).intValue();
		g2d.drawLine(overviewBounds.x, y, overviewBounds.x + overviewBounds.width, y);
	    }
	    // The overview line is always drawn; only the plot-column lines follow the grid option.
	    if (showGridLines) {
		int j = 0;
		boolean checkPlot = s != null;
		for (;;) {
		    if (checkPlot) {
			if (j >= seriesCount)
			    break;
			checkPlot = false;
		    }
		    else {
			g2d.drawLine(plotAreas[j].x, y, plotAreas[j].x + plotAreas[j].width, y);
			j++;
			checkPlot = true;
		    }
		}
	    }
	    i++;
	    check = true;
	}
    }

    /**
     * Fills plot column i and the lower header strip white, writes cell captions, outlines both,
     * and then draws each signal into its cell. The primary signal and its caption appear only
     * with drawLine, keeping the same cell order as getSeriesData. Example with plot x 180,
     * padding 8 and cellWidth 40: cells start at 188, 236, 284 and 332.
     */
    private void drawColumnHeader(Graphics2D g2d, int i) {
	g2d.setPaint(Color.WHITE);
	g2d.fill(plotAreas[i]);
	// The caption strip is the lower half of the header band, directly above the plot.
	int top = plotAreas[i].y - AppConfig.deviceList.height / 2;
	int h = AppConfig.deviceList.height / 2;
	Rectangle header = new Rectangle(plotAreas[i].x, top, plotAreas[i].width, h);
	g2d.fill(header);
	// Captions are centred at half a cell from the plot's left edge and step by cellWidth +
	// padding.
	int x = plotAreas[i].x + cellWidth / 2;
	int y = plotAreas[i].y - header.height / 2;
	columnLabel.maxX = cellWidth - 4;
	// Without drawLine the captions shift one cell left, so three captions fill three cells.
	if (AppConfig.deviceList.chartSettings.drawLine) {
	    columnLabel.draw(strings[35], new Point(x, y), g2d, false);
	    x += padding + cellWidth;
	}
	columnLabel.draw(strings[72], new Point(x, y), g2d, false);
	x += padding + cellWidth;
	columnLabel.draw(strings[48], new Point(x, y), g2d, false);
	x += padding + cellWidth;
	columnLabel.draw(strings[13], new Point(x, y), g2d, false);
	g2d.setStroke(new BasicStroke(2.0F));
	g2d.setPaint(Color.BLACK);
	g2d.draw(plotAreas[i]);
	g2d.draw(header);
	g2d.setStroke(new BasicStroke(1.0F));
	// Signal cells start after one padding; each drawSeries call gets its cell's left edge.
	x = plotAreas[i].x + padding;
	Color lineColor = AppConfig.deviceList.chartSettings.getFirstColor();
	Color rightColor = AppConfig.deviceList.chartSettings.getThirdColor();
	Color leftColor = AppConfig.deviceList.chartSettings.getSecondColor();
	boolean fillRight = AppConfig.deviceList.fillRight;
	boolean fillLeft = AppConfig.deviceList.fillLeft;
	if (AppConfig.deviceList.chartSettings.drawLine) {
	    // All four signals share the same line, fill colours and fill flags from chartSettings and
	    // deviceList.
	    drawSeries(g2d, x, AppConfig.deviceList.series[i].primarySignal, lineColor, rightColor, leftColor, fillRight, fillLeft);
	    x += cellWidth + padding;
	}
	drawSeries(g2d, x, AppConfig.deviceList.series[i].secondarySignal, lineColor, rightColor, leftColor, fillRight, fillLeft);
	x += cellWidth + padding;
	drawSeries(g2d, x, AppConfig.deviceList.series[i].tertiarySignal, lineColor, rightColor, leftColor, fillRight, fillLeft);
	// The reference signal goes in the last cell, one cell plus padding to the right of the
	// tertiary one.
	drawSeries(g2d, x + cellWidth + padding, AppConfig.deviceList.series[i].referenceSignal, lineColor, rightColor, leftColor, fillRight, fillLeft);
    }

    /**
     * Draws pointSize side-by-side channel strips, each pixelSize wide, starting at x. Each strip
     * is a path running down the visible values: its horizontal position per row comes from bandX
     * of the sample for that value, or the strip centre where there is no sample. The path is then
     * closed to the plot bottom, optionally filled on either side of the centre, and stroked.
     * Every channel reads the same values array and is shifted by one strip.
     */
    private void drawSeries(Graphics2D g2d, double x, double[] values, Color lineColor, Color rightColor, Color leftColor, boolean fillRight, boolean fillLeft) {
	// One path per channel, rebuilt on each paint.
	GeneralPath[] path = new GeneralPath[AppConfig.deviceList.chartSettings.pointSize];
	g2d.setStroke(new BasicStroke(1.0F));
	// px is the strip's centre; bandX maps a sample back to an offset from the strip's left edge.
	double px = x + pixelSize / 2D;
	int[] s = MainMenuBar8.getSizes();
	double value = 0.0D;
	double start = value;
	int py = 0;
	// All columns share plotAreas[0]'s bottom edge.
	int bottom = plotAreas[0].y + plotAreas[0].height;
	dirty = true;
	int channel = 0;
	boolean check = s != null;
	for (;;) {
	    if (check) {
		if (channel < AppConfig.deviceList.chartSettings.pointSize) {
		    check = false;
		    continue;
		}
		if (s != null)
		    return;
	    }
	    else {
		// Each path starts at the strip centre at the top of the view.
		path[channel] = new GeneralPath();
		path[channel].moveTo((int) px, valueToY(viewMin));
		value = viewMin;
		// The trace begins at baseOffset plus the timing offset; before that point it runs
		// straight down the centre.
		start = baseOffset + AppConfig.deviceList.timing.offset;
	    }
	    // A start inside the view adds a straight segment down the centre to that value; a start
	    // outside leaves the walk starting at viewMin.
	    if (start > viewMin && start < viewMax) {
		path[channel].lineTo((int) px, valueToY(start));
		value = start;
	    }
	    // Each following row is one grid step further down.
	    value += AppConfig.deviceList.scale.gridStep;
	    boolean checkValue = s != null;
	    for (;;) {
		int sample;
		if (checkValue) {
		    if (value <= viewMax) {
			checkValue = false;
			continue;
		    }
		    // Closing at the plot bottom gives the path a vertical right-hand side that the fill
		    // can use.
		    path[channel].lineTo((int) px, bottom);
		    sample = fillRight ? 1 : 0;
		    if (s != null) {
			// A fill is applied only when at least one side is enabled.
			if (sample != 0 || fillLeft)
			    fillSeriesArea(g2d, path[channel], (int) px, fillRight, rightColor, fillLeft, leftColor, channel);
			g2d.setPaint(lineColor);
			g2d.draw(path[channel]);
			// The next channel is one strip to the right.
			px += pixelSize;
			x += pixelSize;
			channel++;
			check = true;
			break;
		    }
		}
		else {
		    py = valueToY(value);
		    // Sample index is (value - offset) / gridStep, truncated; for example offset 0, step
		    // 0.01 and value 0.355 give index 35.
		    sample = (int) ((value - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.scale.gridStep);
		}
		// Rows past the end of the signal fall back to the strip centre.
		if (sample < values.length) {
		    path[channel].lineTo(bandX(px, values[sample]), py);
		    if (s == null)
			path[channel].lineTo(px, valueToY(value));
		}
		else {
		    path[channel].lineTo(px, valueToY(value));
		}
		value += AppConfig.deviceList.scale.gridStep;
		checkValue = true;
	    }
	}
    }

    /**
     * Fills the part of the trace path left of the strip centre with leftColor and the part right
     * of it with rightColor. Each side is obtained by subtracting a 500-pixel-wide rectangle on
     * the other side of x over the plot's height. Geometry errors are discarded.
     */
    private void fillSeriesArea(Graphics2D g2d, GeneralPath path, int x, boolean fillRight, Color rightColor, boolean fillLeft, Color leftColor, int channel)
    {
        // Only 500 pixels on each side are removed, enough to cover a strip that is pixelSize
        // wide.
        Rectangle rightSide = new Rectangle(x, plotAreas[0].y, 500, plotAreas[0].height);
        Rectangle leftSide = new Rectangle(x - 500, plotAreas[0].y, 500, plotAreas[0].height);
        try
        {
            // The left fill keeps the region where the trace swings left of centre.
            if(fillLeft)
            {
                Area area = new Area(path);
                area.subtract(new Area(rightSide));
                g2d.setPaint(leftColor);
                g2d.fill(area);
            }
            // The right fill keeps the region where the trace swings right of centre; both fills
            // can be drawn for the same path.
            if(fillRight)
            {
                Area left = new Area(leftSide);
                Area area = new Area(path);
                area.subtract(left);
                g2d.setPaint(rightColor);
                g2d.fill(area);
            }
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * With fourthOption and the cursor inside the plot, converts cursorY to a value and sample
     * index. For each series it draws a boxed readout of every non-null signal at that sample,
     * formatted to 3 decimals, stepping one cell per drawn value. valueLabels must already be
     * sized to seriesCount × columnCount.
     */
    private void drawCursorValues(Graphics2D g2d)
    {
        int[] s = MainMenuBar8.getSizes();
        if(!AppConfig.deviceList.chartSettings.fourthOption)
            return;
        // Outside the plot span nothing is drawn, matching drawCursorLine and the scale readout.
        if(cursorY >= plotAreas[0].y && cursorY <= plotAreas[0].y + plotAreas[0].height)
        {
            double value = yToValue(cursorY);
            int series = 0;
            boolean check = s != null;
            for(;;)
            {
                if(check)
                {
                    if(series >= seriesCount)
                        return;
                    check = false;
                    continue;
                }
                // The sample index uses the same formula as drawSeries, so readouts match the
                // traces at that row.
                int sample = (int)((value - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.scale.gridStep);
                int x = plotAreas[series].x + padding;
                double[][] data = getSeriesData(series);
                if(data == null)
                    return;
                int column = 0;
                boolean checkColumn = s != null;
                for(;;)
                {
                    if(checkColumn)
                    {
                        if(column < data.length)
                        {
                            checkColumn = false;
                            continue;
                        }
                        if(s != null)
                        {
                            series++;
                            check = true;
                            break;
                        }
                    }
                    else if(data[column] != null)
                    {
                        // The readout takes the sample from each signal array; it is drawn inside
                        // an 18-pixel-tall white box centred on the cursor row.
                        String text = SettingsUtil.format(data[column][sample], 3);
                        int boxX = x + cellWidth / 2;
                        int y = valueToY(value);
                        g2d.setPaint(Color.WHITE);
                        int boxWidth = 36;
                        int boxHeight = 18;
                        // The fill starts 4 pixels left of the label centre and the outline 2
                        // pixels left, both 36 pixels wide.
                        g2d.fillRect(boxX - 4, y - boxHeight / 2, boxWidth, boxHeight);
                        g2d.setPaint(Color.BLACK);
                        g2d.drawRect(boxX - 2, y - boxHeight / 2, boxWidth, boxHeight);
                        valueLabels[series][column].draw(text, new Point(boxX, y), g2d, false);
                        // Null signals do not advance x, so the following readouts shift into
                        // their cell.
                        x = x + cellWidth + padding;
                    }
                    column++;
                    checkColumn = true;
                }
            }
        }
    }

    /**
     * Returns the signals of series i in cell order: primary, secondary, tertiary, reference with
     * drawLine, or the last three without it. The array is columnCount long, so columnCount must
     * agree with drawLine, as rebuildLabels ensures.
     */
    private double[][] getSeriesData(int i)
    {
        // Entries stay null where a signal is absent; drawCursorValues skips those.
        double[][] data = new double[columnCount][];
        if(AppConfig.deviceList.chartSettings.drawLine)
        {
            data[0] = AppConfig.deviceList.series[i].primarySignal;
            data[1] = AppConfig.deviceList.series[i].secondarySignal;
            data[2] = AppConfig.deviceList.series[i].tertiarySignal;
            data[3] = AppConfig.deviceList.series[i].referenceSignal;
            return data;
        }
        if(!AppConfig.deviceList.chartSettings.drawLine)
        {
            data[0] = AppConfig.deviceList.series[i].secondarySignal;
            data[1] = AppConfig.deviceList.series[i].tertiarySignal;
            data[2] = AppConfig.deviceList.series[i].referenceSignal;
            return data;
        }
        return null;
    }

    /**
     * Rebuilds the curve-label hover lists and draws, for each visible data series, up to two
     * markers. One is a label with a 10-pixel tick in the summary strip at its adjusted value; the
     * other is a dashed line across the overview with a label at its raw value. Each marker is
     * drawn only when its value lies strictly inside the view.
     */
    private void drawCurveLabels(Graphics2D g2d)
    {
        // Cleared on every paint, so findHoverTarget sees only labels that are currently drawn.
        hoverRects = null;
        int[] s = MainMenuBar8.getSizes();
        hoverIndexes = null;
        if(AppConfig.deviceList.dataSeries == null)
            return;
        if(!AppConfig.deviceList.chartSettings.secondOption)
            return;
        g2d.setStroke(new BasicStroke(1.0F));
        DataSeries dataSeries = null;
        int tickLength = 10;
        int i = 0;
        for(;;)
        {
            if(i >= AppConfig.deviceList.dataSeries.size())
            {
                g2d.setStroke(new BasicStroke(1.0F));
                g2d.setPaint(Color.BLACK);
                if(s != null)
                    return;
            }
            else
            {
                dataSeries = (DataSeries)AppConfig.deviceList.dataSeries.get(i);
            }
            if(dataSeries.visible)
            {
                String label = dataSeries.label;
                Color color = dataSeries.getColor();
                // Labels longer than 10 characters are replaced by the series' display label.
                if(label.length() > 10)
                    label = dataSeries.getDisplayLabel();
                double value = dataSeries.valueOf(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit);
                double adjusted = dataSeries.adjustedValue(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit, AppConfig.deviceList.scale);
                // Both values are shifted by the timing offset, like the traces and bands.
                double position = value + AppConfig.deviceList.timing.offset;
                double adjustedPosition = adjusted + AppConfig.deviceList.timing.offset;
                // Only the summary-strip label gets a hover rectangle, 12 pixels tall across the
                // summary width and centred on its row.
                if(adjustedPosition > viewMin && adjustedPosition < viewMax)
                {
                    int y = valueToY(adjustedPosition);
                    Point point = new Point(summaryBounds.x + tickLength + 2, y);
                    curveLabel.color = color;
                    curveLabel.fontSize = dataSeries.getSize();
                    curveLabel.maxX = summaryBounds.width - tickLength - 2;
                    curveLabel.draw(label, point, g2d, false);
                    g2d.setStroke(new BasicStroke(1.0F));
                    g2d.setPaint(color);
                    g2d.drawLine(summaryBounds.x + tickLength, y, summaryBounds.x, y);
                    if(hoverRects == null)
                    {
                        hoverRects = new Vector();
                        hoverIndexes = new Vector();
                    }
                    // The list index is stored, not the drawn order, so a hover resolves to the
                    // right DataSeries even when some are skipped.
                    hoverIndexes.add(Integer.valueOf(i));
                    hoverRects.add(new Rectangle(summaryBounds.x, y - 6, summaryBounds.width, 12));
                }
                // The raw position is drawn in the overview with a dashed 1×1 stroke and its label
                // just right of the strip.
                if(position > viewMin && position < viewMax)
                {
                    int y = valueToY(position);
                    g2d.setStroke(PathGeometry.dashedStroke(1, 1));
                    g2d.setPaint(color);
                    g2d.drawLine(overviewBounds.x, y, overviewBounds.x + overviewBounds.width, y);
                    g2d.setPaint(Color.BLACK);
                    curveLabel.draw(label, new Point(overviewBounds.x + overviewBounds.width + 2, y), g2d, false);
                }
            }
            i++;
        }
    }

    /**
     * When cellFormats exist and thirdOption is on, draws range bands beside each plot column and
     * to the left of the overview.
     */
    private void drawEventMarkers(Graphics2D g2d)
    {
        int[] s = MainMenuBar8.getSizes();
        if(AppConfig.deviceList.cellFormats == null)
            return;
        if(!AppConfig.deviceList.chartSettings.thirdOption)
            return;
        int k = 0;
        boolean check = s != null;
        for(;;)
        {
            if(check)
            {
                if(k < seriesCount)
                {
                    check = false;
                    continue;
                }
                // The overview gets only left-side raw bands, after all the columns.
                drawRangeBands(g2d, overviewBounds, true, false);
                if(s != null)
                    return;
            }
            else
            {
                // Plot columns get adjusted bands on their right; raw bands on the left appear
                // only with drawLine.
                drawRangeBands(g2d, plotAreas[k], AppConfig.deviceList.chartSettings.drawLine, true);
            }
            k++;
            check = true;
        }
    }

    /**
     * For each CellFormat, computes a raw range from base and total amounts and an adjusted range,
     * both shifted by the timing offset. Each range that overlaps the view is clipped to the view
     * and to the rectangle and then drawn as a band gap/2 wide just outside the rectangle. With
     * rectangle x 180 and width 200, the left band covers 167..178 and the right band starts at
     * 381.
     */
    private void drawRangeBands(Graphics2D g2d, Rectangle rectangle, boolean drawLeft, boolean drawRight)
    {
        // With gap 24 the bands are 12 pixels wide, half the space between columns.
        int bandWidth = gap / 2;
        CellFormat cellFormat = null;
        double start = 0.0D;
        int[] s = MainMenuBar8.getSizes();
        double end = 0.0D;
        boolean inRange = true;
        boolean adjustedInRange = true;
        int i = 0;
        for(;;)
        {
            if(i >= AppConfig.deviceList.cellFormats.size())
            {
                if(s != null)
                    return;
            }
            else
            {
                inRange = true;
                adjustedInRange = true;
                cellFormat = (CellFormat)AppConfig.deviceList.cellFormats.get(i);
                // Amounts come from the first series' rate profile and the device time unit.
                double base = cellFormat.getBaseAmountIn(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit, false);
                double total = cellFormat.getTotalAmountIn(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit, false);
                start = base + AppConfig.deviceList.timing.offset;
                end = total + AppConfig.deviceList.timing.offset;
            }
            // A range counts as outside when it starts at or after viewMax or ends at or before
            // viewMin.
            if(start >= viewMax || end <= viewMin)
                inRange = false;
            double adjustedBase = cellFormat.getAdjustedBase(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit, AppConfig.deviceList.scale);
            double adjustedTotal = cellFormat.getAdjustedTotal(AppConfig.deviceList.series[0].rateProfile, AppConfig.deviceList.timeUnit, AppConfig.deviceList.scale);
            double adjustedStart = adjustedBase + AppConfig.deviceList.timing.offset;
            double adjustedEnd = adjustedTotal + AppConfig.deviceList.timing.offset;
            // The adjusted range is tested independently, so one side can be drawn without the
            // other.
            if(adjustedStart >= viewMax || adjustedEnd <= viewMin)
                adjustedInRange = false;
            if(inRange && drawLeft)
            {
                // Clipping to the view before mapping keeps valueToY inside the plot.
                if(start < viewMin)
                    start = viewMin;
                if(end > viewMax)
                    end = viewMax;
                int top = valueToY(start);
                int bottom = valueToY(end);
                // Bands that map to zero height at the rectangle's edge are skipped.
                if(top < rectangle.y + rectangle.height && bottom > rectangle.y)
                {
                    if(top < rectangle.y)
                        top = rectangle.y;
                    if(bottom > rectangle.y + rectangle.height)
                        bottom = rectangle.y + rectangle.height;
                    g2d.setPaint(CellFormat.pickColor(cellFormat.label, cellFormat.horizontalScale));
                    // The band sits 1 pixel left of the rectangle edge.
                    int bandLeft = rectangle.x - 1 - bandWidth;
                    Rectangle band = new Rectangle(bandLeft, top, bandWidth, bottom - top);
                    g2d.fill(band);
                    g2d.setPaint(Color.BLACK);
                    g2d.draw(band);
                }
            }
            if(adjustedInRange && drawRight)
            {
                if(adjustedStart < viewMin)
                    adjustedStart = viewMin;
                if(adjustedEnd > viewMax)
                    adjustedEnd = viewMax;
                int top = valueToY(adjustedStart);
                int bottom = valueToY(adjustedEnd);
                if(top < rectangle.y + rectangle.height && bottom > rectangle.y)
                {
                    if(top < rectangle.y)
                        top = rectangle.y;
                    if(bottom > rectangle.y + rectangle.height)
                        bottom = rectangle.y + rectangle.height;
                    g2d.setPaint(CellFormat.pickColor(cellFormat.label, cellFormat.horizontalScale));
                    // The right band starts 1 pixel past the rectangle's right edge.
                    int bandLeft = rectangle.x + rectangle.width + 1;
                    Rectangle band = new Rectangle(bandLeft, top, bandWidth, bottom - top);
                    g2d.fill(band);
                    g2d.setPaint(Color.BLACK);
                    g2d.draw(band);
                }
            }
            i++;
        }
    }

    /**
     * When peaks exist, are ready and firstOption is on, draws a red dot 6 pixels across in the
     * scale strip for each peak position that maps into the view.
     */
    private void drawMarkers(Graphics2D g2d)
    {
        int[] s = MainMenuBar8.getSizes();
        // All three conditions must hold; otherwise nothing is drawn and the paint colour is left
        // as it was.
        if(AppConfig.deviceList.hasPeaks() && AppConfig.deviceList.timing.peaksReady && AppConfig.deviceList.chartSettings.firstOption)
        {
            int size = 6;
            // Dots sit one sixth of the way into the scale strip; for example 100 + 80/6 = 113.
            int x = scaleBounds.x + scaleBounds.width / 6;
            int i = 0;
            boolean check = s != null;
            for(;;)
            {
                if(check)
                {
                    if(i >= AppConfig.deviceList.peaks.positions.length)
                    {
                        g2d.setColor(Color.BLACK);
                        return;
                    }
                    check = false;
                    continue;
                }
                // Positions are doubled before the offset; for example 0.1 with offset 0.05 plots
                // at 0.25.
                double value = 2D * AppConfig.deviceList.peaks.positions[i] + AppConfig.deviceList.timing.offset;
                if(value >= viewMin && value <= viewMax)
                {
                    int y = valueToY(value);
                    g2d.setPaint(Color.RED);
                    g2d.fillOval(x - size / 2, y - size / 2, size, size);
                }
                i++;
                check = true;
            }
        }
    }

    /**
     * Maps a time linearly onto the overview's x range between the minimum and maximum scale
     * times, clamping to the strip's edges. Example: times spanning 0..2, overview at x 10 with
     * width 80, time 0.5 gives 10 + 80 × 0.25 = 30.
     */
    private double timeToX(double time)
    {
        if(time <= MathUtil.min(AppConfig.deviceList.scale.times))
            return overviewBounds.x;
        if(time >= MathUtil.max(AppConfig.deviceList.scale.times))
            return overviewBounds.x + overviewBounds.width;
        else
            return (double)overviewBounds.x + (double)overviewBounds.width * (time - MathUtil.min(AppConfig.deviceList.scale.times)) / (MathUtil.max(AppConfig.deviceList.scale.times) - MathUtil.min(AppConfig.deviceList.scale.times));
    }

    /**
     * Places a sample inside a channel strip: the strip's left edge plus pixelSize times the
     * normalized sample.
     */
    private double bandX(double x, double value)
    {
        double pixel = x - pixelSize / 2D;
        // Samples are scaled by minLevel before normalizing; with minLevel 1, range ±0.3,
        // pixelSize 10 and centre 193, a sample of 0.15 lands at 188 + 7.5 = 195.5.
        value *= AppConfig.deviceList.chartSettings.minLevel;
        value = normalize(value);
        return pixel + pixelSize * value;
    }

    /**
     * Maps rangeMin to 0 and rangeMax to 1; values outside the range fall outside 0..1 and
     * therefore outside the strip.
     */
    private double normalize(double value)
    {
        return (value - rangeMin) / (rangeMax - rangeMin);
    }

    /**
     * Inverse of valueToY over plotAreas[0], clamped to viewMin above the plot and viewMax below
     * it. Example: plot y 100, height 400, view 0..1, so row 200 gives 0.25.
     */
    private double yToValue(int y)
    {
        if(y <= plotAreas[0].y)
            return viewMin;
        if(y >= plotAreas[0].y + plotAreas[0].height)
            return viewMax;
        else
            return viewMin + (double)(y - plotAreas[0].y) * (viewMax - viewMin) / (double)plotAreas[0].height;
    }

    /**
     * Maps a value to a pixel row: viewMin at the plot top, viewMax at its bottom, values beyond
     * clamped to those edges. Example: plot y 100, height 400, view 0..1, so 0.25 gives 100 + 100
     * = 200.
     */
    int valueToY(double value)
    {
        int y = 0;
        if(value <= viewMin)
        {
            y = plotAreas[0].y;
        } else
        	if(value >= viewMax)
        	{
        		y = plotAreas[0].y + plotAreas[0].height;
        	} else
        	{
        		// The offset is truncated, so a round trip through yToValue can land up to one
        		// pixel higher.
        		int offset = (int)((double)plotAreas[0].height * (value - viewMin) / (viewMax - viewMin));
        		y = plotAreas[0].y + offset;
        	}
        return y;
    }

    /**
     * Grid toggling goes through the menu bar.
     */
    private void toggleGrid()
    {
        window.menuBar.toggleGrid();
    }

    /**
     * Edits a copy of chart entry i in a modal settings dialog. On OK, the result replaces the
     * entry, the view is refreshed and the config is marked modified. Without OK but with the
     * dialog's changed flag set, the series is removed without a confirmation prompt.
     */
    private void editSeries(int i) {
        // The copy keeps the stored entry untouched if the dialog is cancelled.
        Hashtable entry = SettingsUtil.copy((Hashtable)AppConfig.deviceList.chartSettings.entries.get(i));
        int[] s = MainMenuBar8.getSizes();
        SettingsDialog18 dialog = new SettingsDialog18(window);
        dialog.load(entry);
        // With a single series the OK button is disabled.
        if(i == 0 && seriesCount == 1)
            dialog.okButton.setEnabled(false);
        dialog.setLocation(SettingsUtil.getCenteredLocation(dialog, window));
        dialog.setVisible(true);
        if(dialog.ok)
        {
            Hashtable edited = dialog.save();
            AppConfig.deviceList.chartSettings.setEntry(edited, i);
            window.refreshView();
            AppConfig.modified = true;
            if(s != null)
                return;
        }
        // removeSeries still refuses when only one entry remains.
        if(dialog.changed)
            removeSeries(i, false);
    }

    /**
     * Removes chart entry i, refusing when it is the only one and asking first when confirm is
     * set. Afterwards it refreshes and repaints the window and marks the config modified.
     */
    private void removeSeries(int i, boolean confirm)
    {
        // At least one entry must remain; the user is shown a message instead.
        if(AppConfig.deviceList.chartSettings.entries.size() <= 1)
        {
            (new MessageDialog(window, strings[62], 300, 90)).showMessage(strings[24]);
            return;
        }
        // Only a yes answer proceeds.
        if(confirm)
        {
            MessageDialog dialog = new MessageDialog(window, strings[4], 300, 90);
            dialog.showMessageWithOptions(strings[110], false);
            if(!dialog.answeredYes)
                return;
        }
        // Later entries shift down one index, so callers must not reuse an old index.
        AppConfig.deviceList.chartSettings.entries.removeElementAt(i);
        window.refreshView();
        window.validate();
        window.repaint();
        AppConfig.modified = true;
    }

    /**
     * Handles three zoom commands: narrow both ends of the view by one tick interval, widen both
     * ends, or show everything from 0 to the duration's end plus two ratio steps. The result is
     * clamped to start at 0 or later and to span at least two intervals, then sent to the window.
     * Example with interval 0.1: view 0..1 narrows to 0.1..0.9.
     */
    public void handleZoomCommand(String command)
    {
        int[] s = MainMenuBar8.getSizes();
        double lowest = 0.0D;
        // End of the data expressed through the first series' rate profile.
        double end = AppConfig.deviceList.series[0].rateProfile.lookup(AppConfig.deviceList.timing.duration);
        double min = viewMin;
        double max = viewMax;
        // The interval is derived from the current span with PathGeometry.pickTickInterval, so
        // each zoom step scales with the view.
        double interval = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        apply: {
            // Unknown commands return before any range is applied.
            if(command.equals(strings[79]))
            {
                min += interval;
                max -= interval;
                if(s != null)
                    break apply;
            }
            if(command.equals(strings[76]))
            {
                min -= interval;
                max += interval;
                if(s != null)
                    break apply;
            }
            if(!command.equals(strings[89]))
                return;
            // The full view always starts at 0.
            min = lowest;
            max = end + 2D * AppConfig.deviceList.chartSettings.getRatio();
            if(s == null)
                return;
        }
        // Widening cannot move the window below 0.
        if(min < lowest)
            min = lowest;
        // If narrowing collapses the window, min is pulled back; for example 0.5..0.5 with
        // interval 0.1 becomes 0.3..0.5.
        if(min >= max - interval)
            min = max - 2D * interval;
        double step = AppConfig.deviceList.chartSettings.getRatio();
        window.setRange(min, max, step);
    }

    /**
     * While paused, findHoverTarget returns the paused key for every point.
     */
    public void pauseUpdates()
    {
        paused = true;
    }

    /**
     * Also clears the toolbar's pause state so the button matches.
     */
    public void resumeUpdates()
    {
        paused = false;
        window.toolBar.clearPauseState();
    }

    /**
     * While locked, findHoverTarget returns the locked key for every point.
     */
    public void lockView()
    {
        locked = true;
    }

    /**
     * Resets the toolbar and repaints.
     */
    public void unlockView()
    {
        locked = false;
        window.toolBar.resetState();
        repaint();
    }

    /**
     * Sizes the hint label to the band between dragStartValue and the value under the point,
     * clamped to the view. It spans from 8 pixels left of the overview to the summary's right
     * edge. Example: plot y 100, height 400, view 0..1, drag from 0.25 to row 300, so the band
     * covers rows 200..300.
     */
    private void updateSelection(Point point)
    {
        double value = yToValue(point.y);
        double min = Math.min(value, dragStartValue);
        double max = Math.max(value, dragStartValue);
        if(min < viewMin)
            min = viewMin;
        if(max > viewMax)
            max = viewMax;
        // Height comes from mapped rows, so dragging either way gives a positive height.
        int height = valueToY(max) - valueToY(min);
        // The width covers the overview, the scale, all columns and the summary.
        int width = (summaryBounds.x + summaryBounds.width) - overviewBounds.x;
        hintLabel.setBounds(overviewBounds.x - 8, valueToY(min), width, height);
        hintLabel.setVisible(true);
    }

    /**
     * Sets the view to the dragged band, clamped to the current view, saves it, sends it to the
     * window and clears the paused state.
     */
    private void zoomToSelection(Point point)
    {
        double value = yToValue(point.y);
        double min = Math.min(value, dragStartValue);
        double max = Math.max(value, dragStartValue);
        if(min < viewMin)
            min = viewMin;
        if(max > viewMax)
            max = viewMax;
        viewMin = min;
        viewMax = max;
        // Saved before setRange so the stored settings match the new view.
        saveSettings();
        double step = AppConfig.deviceList.chartSettings.getRatio();
        window.setRange(viewMin, viewMax, step);
        // Ends the pause that the drag started and resets the toolbar.
        resumeUpdates();
        repaint();
    }

    /**
     * Moves the window so the value grabbed at grabOffset follows the pointer, keeping the span
     * and stopping at 0. Example: view 1..2, grabOffset 1.5, pointer value 1.7, so offset 0.2
     * gives 0.8..1.8.
     */
    private void panView(Point point)
    {
        double offset = yToValue(point.y) - grabOffset;
        double min = viewMin - offset;
        double span = viewMax - viewMin;
        double max = min + span;
        // At 0 the whole window is shifted, not shrunk, so the span stays constant.
        if(min < 0.0D)
        {
        	min = 0.0D;
        	max = min + span;
        }
        double step = AppConfig.deviceList.chartSettings.getRatio();
        window.setRange(min, max, step);
    }

    /**
     * Shifts the view one ratio step forward or back. Backward moves stop at 0 and keep the span;
     * forward moves are not limited.
     */
    public void handlePanCommand(String command)
    {
        int[] s = MainMenuBar8.getSizes();
        double span = viewMax - viewMin;
        double min = viewMin;
        double max = viewMax;
        double step = AppConfig.deviceList.chartSettings.getRatio();
        // Forward: both ends move by the ratio step and the range is applied at once.
        if(command.equals(strings[54]))
        {
            min += step;
            max += step;
            if(s != null)
            {
                window.setRange(min, max, step);
                return;
            }
        }
        // Any command other than the two pan keys is ignored.
        if(!command.equals(strings[68]))
            return;
        min -= step;
        max -= step;
        // Example: view 0.05..1.05 with step 0.1 would give -0.05..0.95 and is reset to 0..1.
        if(min < 0.0D)
        {
            min = 0.0D;
            max = min + span;
            if(s == null)
                return;
        }
        window.setRange(min, max, step);
    }

    /**
     * Moves chart entry index one place up or down according to the command, then rebuilds the
     * series and labels, repaints and marks the config modified. Example with [A,B,C] and index 1:
     * moving up gives [B,A,C] and moving down gives [A,C,B].
     */
    private void moveSeries(String command)
    {
        int[] s = MainMenuBar8.getSizes();
        if(!command.contains(""))
            return;
        // The index is parsed from the command string and selects the entry to move.
        int index = Integer.valueOf(command.split("")[1]);
        // A copy is inserted first and the original removed afterwards, so the list never loses
        // the entry midway.
        Hashtable entry = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.chartSettings.entries.get(index));
        move: {
            if(command.contains(strings[1]))
            {
                if(index == 0)
                    return;
                // Up: after inserting at index-1 the original sits at index+1; for [A,B,C], index
                // 1 becomes [B',A,B,C] and then [B',A,C].
                AppConfig.deviceList.chartSettings.entries.insertElementAt(entry, index - 1);
                AppConfig.deviceList.chartSettings.entries.remove(index + 1);
                if(s != null)
                    break move;
            }
            // The last entry cannot move down and the first cannot move up.
            if(index == AppConfig.deviceList.chartSettings.entries.size() - 1)
                return;
            AppConfig.deviceList.chartSettings.entries.insertElementAt(entry, index + 2);
            AppConfig.deviceList.chartSettings.entries.remove(index);
        }
        // Series are rebuilt before labels, so rebuildLabels sees the new order and count.
        AppConfig.deviceList.rebuildSeries();
        rebuildLabels();
        repaint();
        AppConfig.modified = true;
    }

	/**
	 * Builds the property tables from string-table keys and values. Labels that own a table load
	 * it at once; the tables kept in fields, such as defaultStyle, are applied later by
	 * rebuildLabels. The same keys recur in every table, so the tables differ only in values such
	 * as font size, colour and rotation.
	 */
	private void initStyles() {
		// Without this table entry no styles are built and defaultStyle stays null.
		if (strings[17] == null) return;
		// The header label uses a different key set from the other tables.
		Hashtable headerProperties = new Hashtable();
        headerProperties.put(strings[17], strings[121]);
        headerProperties.put(strings[14], strings[43]);
        headerProperties.put(strings[28], Double.valueOf(12D));
        headerProperties.put(strings[118], strings[113]);
        headerProperties.put(strings[80], strings[91]);
        headerProperties.put(strings[44], strings[12]);
        headerProperties.put(strings[64], strings[83]);
        headerProperties.put(strings[99], Double.valueOf(90D));
        headerProperties.put(strings[87], strings[102]);
        headerProperties.put(strings[55], strings[104]);
        headerLabel.loadProperties(headerProperties);
        Hashtable scaleProperties = new Hashtable();
        scaleProperties.put(strings[14], strings[43]);
        scaleProperties.put(strings[14], strings[43]);
        scaleProperties.put(strings[77], Double.valueOf(14D));
        scaleProperties.put(strings[50], strings[11]);
        scaleProperties.put(strings[15], strings[111]);
        scaleProperties.put(strings[39], strings[66]);
        scaleProperties.put(strings[8], strings[119]);
        scaleProperties.put(strings[33], Double.valueOf(90D));
        scaleProperties.put(strings[101], strings[104]);
        scaleProperties.put(strings[36], strings[104]);
        scaleLabel.loadProperties(scaleProperties);
        Hashtable secondaryProperties = new Hashtable();
        secondaryProperties.put(strings[14], strings[43]);
        secondaryProperties.put(strings[14], strings[43]);
        secondaryProperties.put(strings[77], Double.valueOf(12D));
        secondaryProperties.put(strings[50], strings[6]);
        secondaryProperties.put(strings[15], strings[111]);
        secondaryProperties.put(strings[39], strings[1]);
        secondaryProperties.put(strings[8], strings[53]);
        secondaryProperties.put(strings[33], Double.valueOf(90D));
        secondaryProperties.put(strings[101], strings[104]);
        secondaryProperties.put(strings[36], strings[104]);
        secondaryLabel.loadProperties(secondaryProperties);
        Hashtable ticksProperties = new Hashtable();
        ticksProperties.put(strings[14], strings[43]);
        ticksProperties.put(strings[14], strings[43]);
        ticksProperties.put(strings[77], Double.valueOf(12D));
        ticksProperties.put(strings[50], strings[6]);
        ticksProperties.put(strings[15], strings[111]);
        ticksProperties.put(strings[39], strings[1]);
        ticksProperties.put(strings[8], strings[27]);
        ticksProperties.put(strings[33], Double.valueOf(0.0D));
        ticksProperties.put(strings[101], strings[104]);
        ticksProperties.put(strings[36], strings[104]);
        ticksLabel.loadProperties(ticksProperties);
        Hashtable legendProperties = new Hashtable();
        legendProperties.put(strings[14], strings[43]);
        legendProperties.put(strings[14], strings[43]);
        legendProperties.put(strings[77], Double.valueOf(12D));
        legendProperties.put(strings[50], strings[3]);
        legendProperties.put(strings[15], Color.BLACK);
        legendProperties.put(strings[39], strings[42]);
        legendProperties.put(strings[8], strings[27]);
        legendProperties.put(strings[33], Double.valueOf(0.0D));
        legendProperties.put(strings[101], strings[104]);
        legendProperties.put(strings[36], strings[104]);
        legendLabel.loadProperties(legendProperties);
        Hashtable valueProperties = new Hashtable();
        valueProperties.put(strings[14], strings[43]);
        valueProperties.put(strings[14], strings[43]);
        valueProperties.put(strings[77], Double.valueOf(12D));
        valueProperties.put(strings[50], strings[56]);
        valueProperties.put(strings[15], Color.BLACK);
        valueProperties.put(strings[39], strings[27]);
        valueProperties.put(strings[8], strings[27]);
        valueProperties.put(strings[33], Double.valueOf(0.0D));
        valueProperties.put(strings[101], strings[104]);
        valueProperties.put(strings[36], strings[104]);
        valueLabel.loadProperties(valueProperties);
        // Stored for rebuildLabels, which loads it into every value label.
        defaultStyle = new Hashtable();
        defaultStyle.put(strings[14], strings[43]);
        defaultStyle.put(strings[14], strings[43]);
        defaultStyle.put(strings[77], Double.valueOf(12D));
        defaultStyle.put(strings[50], strings[56]);
        defaultStyle.put(strings[15], Color.BLACK);
        defaultStyle.put(strings[39], strings[29]);
        defaultStyle.put(strings[8], strings[27]);
        defaultStyle.put(strings[33], Double.valueOf(0.0D));
        defaultStyle.put(strings[101], strings[104]);
        defaultStyle.put(strings[36], strings[104]);
        // The remaining tables (curve, series, hover, grid, caption) are kept in fields and not
        // loaded here.
        curveStyle = new Hashtable();
        curveStyle.put(strings[14], strings[43]);
        curveStyle.put(strings[77], Double.valueOf(14D));
        curveStyle.put(strings[50], strings[6]);
        curveStyle.put(strings[15], Color.BLACK);
        curveStyle.put(strings[39], strings[60]);
        curveStyle.put(strings[8], strings[67]);
        curveStyle.put(strings[33], Double.valueOf(-90D));
        curveStyle.put(strings[101], strings[104]);
        curveStyle.put(strings[36], strings[104]);
        seriesStyle = new Hashtable();
        seriesStyle.put(strings[14], strings[43]);
        seriesStyle.put(strings[77], Double.valueOf(10D));
        seriesStyle.put(strings[50], strings[6]);
        seriesStyle.put(strings[15], Color.BLUE);
        seriesStyle.put(strings[39], strings[27]);
        seriesStyle.put(strings[8], strings[53]);
        seriesStyle.put(strings[33], Double.valueOf(0.0D));
        seriesStyle.put(strings[101], strings[104]);
        seriesStyle.put(strings[36], strings[88]);
        seriesStyle.put(strings[31], Color.WHITE);
        hoverStyle = new Hashtable();
        hoverStyle.put(strings[14], strings[43]);
        hoverStyle.put(strings[77], Double.valueOf(10D));
        hoverStyle.put(strings[50], strings[6]);
        hoverStyle.put(strings[15], Color.BLUE);
        hoverStyle.put(strings[39], strings[27]);
        hoverStyle.put(strings[8], strings[53]);
        hoverStyle.put(strings[33], Double.valueOf(0.0D));
        hoverStyle.put(strings[101], strings[104]);
        hoverStyle.put(strings[36], strings[46]);
        hoverStyle.put(strings[108], Color.WHITE);
        gridStyle = new Hashtable();
        gridStyle.put(strings[14], strings[43]);
        gridStyle.put(strings[77], Double.valueOf(14D));
        gridStyle.put(strings[50], strings[6]);
        gridStyle.put(strings[15], Color.BLACK);
        gridStyle.put(strings[39], strings[27]);
        gridStyle.put(strings[8], strings[53]);
        gridStyle.put(strings[33], Double.valueOf(0.0D));
        gridStyle.put(strings[101], strings[104]);
        gridStyle.put(strings[36], strings[104]);
        captionStyle = new Hashtable();
        captionStyle.put(strings[14], strings[43]);
        captionStyle.put(strings[77], Double.valueOf(14D));
        captionStyle.put(strings[50], strings[6]);
        captionStyle.put(strings[15], Color.BLACK);
        captionStyle.put(strings[39], strings[60]);
        captionStyle.put(strings[8], strings[27]);
        captionStyle.put(strings[33], Double.valueOf(0.0D));
        captionStyle.put(strings[101], strings[104]);
        captionStyle.put(strings[36], strings[104]);
        Hashtable seriesProperties = new Hashtable();
        seriesProperties.put(strings[14], strings[43]);
        seriesProperties.put(strings[77], Double.valueOf(14D));
        seriesProperties.put(strings[50], strings[6]);
        seriesProperties.put(strings[15], Color.BLACK);
        seriesProperties.put(strings[39], strings[27]);
        seriesProperties.put(strings[8], strings[27]);
        seriesProperties.put(strings[33], Double.valueOf(0.0D));
        seriesProperties.put(strings[101], strings[104]);
        seriesProperties.put(strings[36], strings[104]);
        seriesLabel.loadProperties(seriesProperties);
        Hashtable curveProperties = new Hashtable();
        curveProperties.put(strings[14], strings[43]);
        curveProperties.put(strings[77], Double.valueOf(12D));
        curveProperties.put(strings[50], strings[6]);
        curveProperties.put(strings[15], Color.BLACK);
        curveProperties.put(strings[39], strings[1]);
        curveProperties.put(strings[8], strings[27]);
        curveProperties.put(strings[33], Double.valueOf(0.0D));
        curveProperties.put(strings[101], strings[104]);
        curveProperties.put(strings[36], strings[104]);
        curveLabel.loadProperties(curveProperties);
        Hashtable overlayProperties = new Hashtable();
        overlayProperties.put(strings[14], strings[43]);
        overlayProperties.put(strings[77], Double.valueOf(12D));
        overlayProperties.put(strings[50], strings[6]);
        overlayProperties.put(strings[15], Color.BLACK);
        overlayProperties.put(strings[39], strings[27]);
        overlayProperties.put(strings[8], strings[27]);
        overlayProperties.put(strings[33], Double.valueOf(0.0D));
        overlayProperties.put(strings[101], strings[104]);
        overlayProperties.put(strings[36], strings[104]);
        overlayLabel.loadProperties(overlayProperties);
        Hashtable columnProperties = new Hashtable();
        columnProperties.put(strings[14], strings[43]);
        columnProperties.put(strings[77], Double.valueOf(12D));
        columnProperties.put(strings[50], strings[6]);
        columnProperties.put(strings[15], Color.BLACK);
        columnProperties.put(strings[39], strings[27]);
        columnProperties.put(strings[8], strings[27]);
        columnProperties.put(strings[33], Double.valueOf(0.0D));
        columnProperties.put(strings[101], strings[104]);
        columnProperties.put(strings[36], strings[104]);
        columnLabel.loadProperties(columnProperties);
	}

    /**
     * Static forwarders let the mouse listener classes call this panel's private methods; each
     * passes its argument straight through.
     */
    static String hoverTargetAt(ChartPanel2 panel, Point point) {
	return panel.findHoverTarget(point);
    }

    static double valueAt(ChartPanel2 panel, int y) {
	return panel.yToValue(y);
    }

    static void toggleGridOf(ChartPanel2 panel) {
	panel.toggleGrid();
    }

    static void editSeriesOf(ChartPanel2 panel, int i) {
	panel.editSeries(i);
    }

    static void moveSeriesOf(ChartPanel2 panel, String command) {
	panel.moveSeries(command);
    }

    static void zoomToSelectionOf(ChartPanel2 panel, Point point) {
	panel.zoomToSelection(point);
    }

    static void updateSelectionOf(ChartPanel2 panel, Point point) {
	panel.updateSelection(point);
    }

    static void panViewOf(ChartPanel2 panel, Point point) {
	panel.panView(point);
    }

    static void updateCursorOf(ChartPanel2 panel) {
	panel.updateCursor();
    }

    static void updateTooltipOf(ChartPanel2 panel) {
	panel.updateTooltip();
    }
}
