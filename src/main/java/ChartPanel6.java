/*
 * Draws one recorded series as a vertical chart: sample position runs down the plot between
 * viewMin and viewMax, and the series value runs across between lowerBound and upperBound.
 * loadChart must run before painting, because it reads this chart's settings, its stored range and
 * the converted series data into fields that the paint and mouse code then share. paintComponent
 * recomputes the layout rectangles on every paint and then draws the header, the two tick scales,
 * the grid, any selection with its fitted curve, the series, the range bars and the markers, each
 * in its own try block. drawLeftTicks records pixel rows in gridYs and tickYs, and drawGridLines
 * reuses them, so the axis must be drawn before the plot background. Mouse listener classes reach
 * the private handlers through the static access methods to scroll, zoom, pan, rubber-band a view
 * range or move a fit selection, and every change is reported to the host dialog through setRange
 * or applyRange.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The constructor installs its own mouse listeners; dragging, resizing, the view range and the
 * ruler settings are left visible so that those listeners and the host dialog can read or set
 * them.
 */
public class ChartPanel6 extends JPanel {
    // Owning dialog
    CurveFitDialog host;

    // Chart identity
    String chartId;

    // Values
    Vector values;

    // Insets
    int leftInset = 10;
    /**
     * Also sets the width of the strip right of the plot: drawRanges fills bars rightInset - 4
     * pixels wide there, and drawMarkers limits its label width to rightInset - 2.
     */
    int rightInset = 20;
    int topInset = 10;
    int bottomInset = 10;
    /**
     * axisWidth is the width of the tick area left of the plot, and axisHeight is the height of
     * the header band above it.
     */
    int axisWidth = 80;
    int axisHeight = 60;

    // Geometry
    Rectangle plotArea;
    Rectangle headerArea;
    Rectangle yAxisArea;

    // Visible range and stored ranges
    public double viewMin = AppConfig.noValue;
    /**
     * Vertical visible range in scaleMode units. Both ends start as AppConfig.noValue, which
     * normalizeRange replaces with minLimit or maxLimit.
     */
    public double viewMax = AppConfig.noValue;
    /**
     * Unscaled form of the view range. normalizeRange keeps it in step with the scaled pair below,
     * converting one from the other with MathUtil.toScaled or fromScaled.
     */
    double savedMin = 0.0;
    double savedMax = 25000.0;
    /**
     * Scaled form of the view range; maxValue starts as the scaled form of savedMax's initial
     * value.
     */
    double minValue = 0.0;
    double maxValue = MathUtil.toScaled(savedMax);
    double scale = 1.0;
    /**
     * View range after passing through AppConfig.deviceList.converter; drawRightTicks refreshes it
     * on each paint and places the secondary ticks from it.
     */
    double convertedMin = 0.0;
    double convertedMax = 25000.0;

    // Ruler settings
    public double tickStep = 1000.0;
    /**
     * Decimal places for tick labels, derived from tickStep / unitScale in normalizeRange.
     */
    public int digits = 1;
    /**
     * Divisor for every tick label on both scales; when it is above 1 the axis captions also show
     * it.
     */
    int unitScale = 1000;

    // Defaults
    double defaultMin = 0.0;
    double defaultMax = 45000.0;
    /**
     * Scaled default limits, used as minLimit and maxLimit when scaleMode is empty.
     */
    double defaultMinScaled = MathUtil.toScaled(defaultMin);
    double defaultMaxScaled = MathUtil.toScaled(defaultMax);

    // View configuration
    public String scaleMode = "";
    /**
     * Hard limits for every view change; scroll, zoom, pan and selectRange all clamp to them.
     * loadRange picks the scaled or unscaled pair of defaults.
     */
    public double minLimit = defaultMin;
    public double maxLimit = defaultMax;

    // Rendering components
    RotatedLabel axisTitle = new RotatedLabel();
    RotatedLabel tickLabel = new RotatedLabel();
    RotatedLabel secondaryAxisTitle = new RotatedLabel();
    RotatedLabel secondaryTickLabel = new RotatedLabel();
    Hashtable defaultProps;
    /**
     * Pixel rows of the major and minor ticks from the last drawLeftTicks call; drawGridLines
     * extends them across the plot.
     */
    Vector tickYs;
    Vector gridYs;

    // Tick marks
    int tickTarget = 5;

    // Settings
    Hashtable settings;

    // Label components
    RotatedLabel headerLabel = new RotatedLabel();
    RotatedLabel bottomLabel = new RotatedLabel();
    RotatedLabel minLabel = new RotatedLabel();
    RotatedLabel maxLabel = new RotatedLabel();
    RotatedLabel seriesLabel = new RotatedLabel();

    // Chart parameters
    double lowerBound;
    /**
     * Horizontal axis bounds. When reversed is set, computeBounds swaps them so that lowerBound
     * holds the larger value.
     */
    double upperBound;
    double step;
    int precision;
    /**
     * Power of ten taken out of the header numbers, and the exponent shown next to the unit.
     */
    int exponent;

    // Horizontal scale options
    boolean autoScale;
    boolean reversed;

    // Series info
    String title;
    /**
     * Replaces title in the header when the header label has less than 150 pixels.
     */
    String shortTitle;

    // Series key and display unit
    public String seriesKey;
    public String unit;

    // Appearance
    boolean logScale = false;
    Color seriesColor;

    // Mouse interaction state
    public boolean dragging = false;
    /**
     * Anchor of a rubber-band range; selectRange and showSelection span from it to the pointer's
     * value.
     */
    double dragStartValue;
    /**
     * Outlined, transparent child component that previews a rubber-band range; it stays hidden
     * until showSelection positions it.
     */
    JLabel selectionLabel = new JLabel();
    public boolean resizing = false;
    /**
     * Pointer value that panRange measures its offset from.
     */
    double dragOrigin;

    // Fit range
    double selStart = 0.0;
    /**
     * Fit range in view units. hasSelection stays false until setSelection, so drawSelection draws
     * nothing before that.
     */
    double selEnd = 0.0;
    boolean hasSelection = false;

    // Selection
    Rectangle selectionRect;
    /**
     * Fitted curve values in the display unit, one per sample interval starting at selStart;
     * drawCurve reads them.
     */
    double[] dataPoints;
    boolean curveHidden = false;

    // Drag and cursor state
    double dragValue;
    /**
     * Cursor key chosen by chooseCursor and turned into an AWT cursor by updateCursor.
     */
    String cursorName;
    private static final String[] strings;

    // -- STATIC INITIALIZATION ---------------------------------

    // Decodes the string table used by this panel
    static {
        // The table has 98 slots. Each decoded segment fills the next slot in order, and the array
        // is published to strings only after both passes.
        String[] decoded = new String[98];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first segment length is fixed; each later length is read from the character that
        // follows the previous segment.
        int segmentLength = 8;
        int index = -1;
        // The key XORed into every character of the first pass; the second pass uses a different
        // key.
        int key = 97;
        boolean secondPart = false;
        // The pre-increment of index at the top steps over the length character, so each segment
        // starts just after it. For the first segment it turns -1 into 0.
        while (dataLength > 0) {
            index++;
            String segment = data.substring(index, index + segmentLength);
            char[] chars = segment.toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask depends on the character's position within the segment and repeats
                // every 7 characters.
                switch (position % 7) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 85;
                        break;
                }
                // Each character is XORed with key ^ mask; applying the same XOR again would
                // restore it.
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            // Interning makes equal table entries share one String instance.
            decoded[count++] = new String(chars).intern();
            // If data remains after this segment, the character at index is the next segment's
            // length and the loop continues.
            if ((index += segmentLength) < dataLength) {
                segmentLength = data.charAt(index);
                continue;
            }
            // After the second block ends, decoding is complete.
            if (secondPart) {
                break;
            }
            // Switches to the second data block, with segment length 9, key 125 and the slot
            // counter carried on.
            data = "";
            dataLength = data.length();
            segmentLength = 9;
            index = -1;
            key = 125;
            secondPart = true;
        }
        strings = decoded;
    }

    // -- CONSTRUCTORS ------------------------------------------

    public ChartPanel6(CurveFitDialog host) {
        this.host = host;
        try {
            // Any exception during setup is swallowed, so the panel may be left without listeners
            // or the selection label.
            initLayout();
        } catch (Exception exception) {
        }
    }

    // -- LIFECYCLE --------------------------------------------

    private void initLayout() {
        // Label properties are loaded before the listeners are attached, so any event delivered
        // afterwards finds the labels configured.
        initDefaults();
        addMouseListener(new EditorMouseListener(this));
        addMouseMotionListener(new LegendMouseMotionListener(this));
        selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        selectionLabel.setOpaque(false);
        selectionLabel.setVisible(false);
        // The null constraint adds the label under the panel's layout manager; showSelection later
        // sets its bounds directly.
        add(selectionLabel, null);
    }

    // -- HELPERS -----------------------------------------------

    private void chooseCursor(Point point) {
        // Order decides the result. An active drag or resize wins over position, the header is
        // tested before the selection, and the 8-pixel bands around the selection's top and bottom
        // edges are tested before its interior. With selectionRect.y 100 and height 50, the top
        // band covers y 96 to 103 and the bottom band covers 146 to 153.
        try {
            if (dragging) {
                cursorName = strings[38];
                return;
            }
            if (resizing) {
                cursorName = strings[74];
                return;
            }
            if (headerArea.contains(point)) {
                cursorName = strings[26];
                return;
            }
            if (selectionRect != null) {
                Rectangle topEdge = new Rectangle(selectionRect.x, selectionRect.y - 4, selectionRect.width, 8);
                Rectangle bottomEdge = new Rectangle(selectionRect.x, (selectionRect.y + selectionRect.height) - 4, selectionRect.width, 8);
                if (topEdge.contains(point)) {
                    cursorName = strings[66];
                    return;
                }
                if (bottomEdge.contains(point)) {
                    cursorName = strings[62];
                    return;
                }
                if (selectionRect.contains(point)) {
                    cursorName = strings[81];
                    return;
                }
            }
            // A point outside every area clears the key, which updateCursor turns into the default
            // cursor.
            cursorName = null;
        } catch (Exception exception) {
            // headerArea is only created by layoutAreas during painting, so a call before the
            // first paint lands here and clears the key.
            cursorName = null;
        }
    }

    private void updateCursor() {
        // The cursor is reset first so that every path below ends in a known cursor. resizing wins
        // whatever cursorName holds.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (resizing) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
        }
        if (cursorName == null || cursorName.equals("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Keys are matched against string table entries, some exactly and some by containment, and
        // each match maps to a crosshair, hand or north-resize cursor.
        if (cursorName.equals(strings[51])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            return;
        }
        if (cursorName.contains(strings[5])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
        }
        if (cursorName.contains(strings[84]) || cursorName.contains(strings[55])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            return;
        }
        if (cursorName.equals(strings[90])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void loadChart(String id) {
        // Bind
        chartId = id;
        // A null id records the null and returns, leaving the series, settings and bounds from any
        // earlier chart in place.
        if (chartId == null)
            return;
        seriesKey = AppConfig.recorder.getKey(chartId);
        // Settings are looked up by chart id first, then by series key, and finally a new empty
        // table is used, so settings is never null after this line.
        settings = SettingsUtil.getTable(AppConfig.listener.chartSettings, id, SettingsUtil.getTable(AppConfig.listener.chartSettings, seriesKey, new Hashtable()));
        logScale = SettingsUtil.getBoolean(settings, strings[3], Boolean.valueOf(false));

        // Initialize
        loadRange();
        normalizeRange();
        loadFlags();
        loadSeries();
        computeBounds();
    }

    private void loadRange() {
        // The unit mode comes from the shared units table, with a table default when it is absent;
        // loadRange then derives scale from it and the sample interval.
        scaleMode = SettingsUtil.getString(AppConfig.listener.units, strings[46], strings[89]);
        scale = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleMode);
        // Each stored range value reads AppConfig.noValue when it is absent, and normalizeRange
        // later replaces those.
        savedMin = SettingsUtil.getDouble(AppConfig.listener.ranges, strings[15], AppConfig.noValue);
        savedMax = SettingsUtil.getDouble(AppConfig.listener.ranges, strings[34], AppConfig.noValue);
        minValue = SettingsUtil.getDouble(AppConfig.listener.ranges, strings[47], AppConfig.noValue);
        maxValue = SettingsUtil.getDouble(AppConfig.listener.ranges, strings[83], AppConfig.noValue);
        // With an empty scaleMode the view uses the scaled pair and the scaled default limits;
        // otherwise it uses the unscaled pair with defaultMin and defaultMax.
        if (scaleMode.equals("")) {
            viewMin = minValue;
            viewMax = maxValue;
            minLimit = defaultMinScaled;
            maxLimit = defaultMaxScaled;
            return;
        }
        viewMin = savedMin;
        viewMax = savedMax;
        minLimit = defaultMin;
        maxLimit = defaultMax;
    }

    public void normalizeRange() {
        // A missing or out-of-limit end is pinned to its limit.
        if (viewMin == AppConfig.noValue || viewMin < minLimit)
            viewMin = minLimit;
        if (viewMax == AppConfig.noValue || viewMax > maxLimit)
            viewMax = maxLimit;
        // An empty or inverted range falls back to the full limits. For example, with limits 0 and
        // 45000, a view of 5000 to 3000 becomes 0 to 45000.
        if (viewMin >= viewMax) {
            viewMin = minLimit;
            viewMax = maxLimit;
        }
        // The scaleMode decides which pair the view is already in; the other pair is converted
        // from it, so all four values describe the same range.
        if (scaleMode.equals(strings[91])) {
            savedMin = viewMin;
            savedMax = viewMax;
            minValue = MathUtil.toScaled(viewMin);
            maxValue = MathUtil.toScaled(viewMax);
        } else {
            minValue = viewMin;
            maxValue = viewMax;
            savedMin = MathUtil.fromScaled(viewMin);
            savedMax = MathUtil.fromScaled(viewMax);
        }
        // The shared ranges table is created on first use so that the puts below always have a
        // target.
        if (AppConfig.listener.ranges == null)
            AppConfig.listener.ranges = new Hashtable();
        AppConfig.listener.ranges.put(strings[68], savedMin);
        AppConfig.listener.ranges.put(strings[95], savedMax);
        AppConfig.listener.ranges.put(strings[6], minValue);
        AppConfig.listener.ranges.put(strings[52], maxValue);
        // The major tick step is chosen from the visible span with 10 passed as the target, and
        // the label digits are taken from that step after dividing by unitScale.
        tickStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        digits = MathUtil.digitsOf(tickStep / unitScale);
    }

    private void loadFlags() {
        // Defaults: autoScale true, reversed false, exponent 0, log scale off and a black series
        // color.
        autoScale = SettingsUtil.getBoolean(settings, strings[57], Boolean.valueOf(true));
        reversed = SettingsUtil.getBoolean(settings, strings[42], Boolean.valueOf(false));
        exponent = SettingsUtil.getInt(settings, strings[58], Integer.valueOf(0));
        logScale = SettingsUtil.getBoolean(settings, strings[64], Boolean.valueOf(false));
        title = AppConfig.recorder.getLabel(chartId);
        shortTitle = AppConfig.recorder.getValue(chartId);
        seriesColor = SettingsUtil.getColor(settings, strings[87], Color.BLACK);
    }

    private void loadSeries() {
        // values is null when the device data has no such entry; computeBounds then takes the
        // manual bounds branch.
        values = SettingsUtil.getVector(AppConfig.deviceList.getData(chartId), strings[45], (Vector) null);
        unit = null;
        String sourceUnit = AppConfig.recorder.getValue(seriesKey);
        unit = null;
        // A display unit is only looked up when the recorder gives a source unit. The units table
        // may override it per series key, and otherwise the source unit is kept.
        if (sourceUnit != null && !sourceUnit.equals(""))
            unit = SettingsUtil.getString(AppConfig.listener.units, seriesKey, sourceUnit);
        if (unit == null)
            unit = "";
        // Converts the series from its source unit to the display unit, the same conversion
        // setDataPoints applies to the fitted curve.
        values = UnitConverter.convertVector(values, sourceUnit, unit);
    }

    private void computeBounds() {
        // Automatic bounds come from the data's minimum and maximum. With a log scale they are
        // taken as log10 first, so 10 and 1000 become 1 and 3.
        if (autoScale && values != null) {
            lowerBound = MathUtil.min(values);
            upperBound = MathUtil.max(values);
            if (logScale) {
                lowerBound = Math.log10(lowerBound);
                upperBound = Math.log10(upperBound);
            }
            // A step is picked for the data span with 5 as the target, the bounds are moved onto
            // that step's grid with MathUtil.floorTo and ceilTo, and both are then rounded to the
            // label precision.
            step = PathGeometry.pickTickInterval(Math.abs(upperBound - lowerBound), 5);
            lowerBound = MathUtil.floorTo(lowerBound, step);
            upperBound = MathUtil.ceilTo(upperBound, step);
            // Precision is worked out on the step after dividing by 10^exponent, matching how
            // drawHeader scales the numbers it shows.
            precision = MathUtil.digitsOf(step / Math.pow(10.0, exponent));
            lowerBound = MathUtil.roundDigits(lowerBound, precision);
            upperBound = MathUtil.roundDigits(upperBound, precision);
        } else {
            // Manual bounds come from the settings, with defaults of 0 to 1, a step of 0.1 and a
            // precision of 1.
            lowerBound = SettingsUtil.getDouble(settings, strings[27], 0.0);
            upperBound = SettingsUtil.getDouble(settings, strings[36], 1.0);
            step = SettingsUtil.getDouble(settings, strings[72], 0.1);
            precision = SettingsUtil.getInt(settings, strings[69], Integer.valueOf(1));
        }
        // Swapping puts the larger value in lowerBound; scaledToX then sends mapping through
        // valueToX, which expects that order.
        if (reversed) {
            double swap = lowerBound;
            lowerBound = upperBound;
            upperBound = swap;
        }
    }

    @Override
    protected void processComponentEvent(ComponentEvent componentEvent) {
        // Layout is computed while painting, so any component event such as a resize only needs a
        // repaint.
        repaint();
    }

    protected void paintBackground(Graphics g) {
        // Runs JPanel's own background painting, which the paintComponent override below does not
        // reach through super.
        super.paintComponent(g);
    }

    private void layoutAreas() {
        // Layout uses the panel's current size. leftInset widens to 60 when marker series exist.
        Rectangle bounds = getBounds();
        if (AppConfig.deviceList.dataSeries == null) {
            leftInset = 10;
        } else {
            leftInset = 60;
        }
        // For a 600 by 400 panel without marker series, the plot is 600-10-20-80 = 490 wide and
        // 400-10-10-60 = 320 high at (90, 70). The header is (90, 10, 490, 60) and the axis area
        // is (10, 70, 80, 320).
        int plotWidth = ((bounds.width - leftInset) - rightInset) - axisWidth;
        int plotHeight = ((bounds.height - topInset) - bottomInset) - axisHeight;
        plotArea = new Rectangle(leftInset + axisWidth, topInset + axisHeight, plotWidth, plotHeight);
        headerArea = new Rectangle(leftInset + axisWidth, topInset, plotWidth, axisHeight);
        yAxisArea = new Rectangle(leftInset, topInset + axisHeight, axisWidth, plotHeight);
    }

    @Override
    public void paintComponent(Graphics g) {
        // The background is cleared and the areas laid out before the size check, so a panel that
        // is too small shows as blank.
        paintBackground(g);
        Graphics2D graphics2d = (Graphics2D) g;
        layoutAreas();
        // Plots under 5 pixels in either direction are not drawn.
        if (plotArea.width < 5)
            return;
        if (plotArea.height < 5)
            return;
        // Each layer has its own try, so a failing layer, such as the series before loadChart has
        // supplied values, skips only that layer. drawYAxis must precede drawPlotBackground
        // because it fills gridYs and tickYs.
        try {
            drawHeader(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawYAxis(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawPlotBackground(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawSelection(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawSeries(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawRanges(graphics2d);
        } catch (Exception exception) {
        }
        try {
            drawMarkers(graphics2d);
        } catch (Exception exception) {
        }
    }

    // -- RENDERING --------------------------------------------

    private void drawHeader(Graphics2D graphics2d) {
        graphics2d.setColor(Color.WHITE);
        graphics2d.fill(headerArea);
        graphics2d.setColor(Color.BLACK);
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.draw(headerArea);
        // The title is anchored at the header's top center and limited to half the header height.
        Point titlePoint = new Point((int) headerArea.getCenterX(), headerArea.y);
        headerLabel.maxY = headerArea.height / 2;
        headerLabel.maxX = headerArea.width - 4;
        String caption = title;
        // The short title is used only when the label has less than 150 pixels and a short title
        // exists.
        if (headerLabel.maxX < 150F && !shortTitle.equals(""))
            caption = shortTitle;
        // In log mode a table prefix is put before the caption.
        if (logScale)
            caption = new StringBuilder(strings[7]).append(caption).toString();
        headerLabel.draw(caption, titlePoint, graphics2d, false);
        // Manual bounds use different font styles for the two bound labels; automatic bounds use
        // one shared style.
        if (!autoScale) {
            minLabel.fontStyle = strings[2];
            maxLabel.fontStyle = strings[32];
        } else {
            minLabel.fontStyle = strings[53];
            maxLabel.fontStyle = strings[53];
        }
        minLabel.maxY = headerArea.height / 2;
        minLabel.maxX = (headerArea.width - 4) / 2;
        // Bounds are shown divided by 10^exponent, so a lowerBound of 2500 with exponent 3 is
        // formatted as 2.5 at the current precision.
        String minText = SettingsUtil.formatNumber(lowerBound / Math.pow(10.0, exponent), precision);
        Point minPoint = new Point(headerArea.x + 2, (headerArea.y + headerArea.height) - 1);
        minLabel.draw(minText, minPoint, graphics2d, false);
        maxLabel.maxY = headerArea.height / 2;
        maxLabel.maxX = (headerArea.width - 4) / 2;
        String maxText = SettingsUtil.formatNumber(upperBound / Math.pow(10.0, exponent), precision);
        Point maxPoint = new Point((int) headerArea.getMaxX() - 2, (headerArea.y + headerArea.height) - 1);
        maxLabel.draw(maxText, maxPoint, graphics2d, false);
        String exponentText = "";
        // An exponent of 1 uses a fixed table entry; any other nonzero exponent appends its number
        // to a table prefix.
        if (exponent == 1) {
            exponentText = strings[50];
        } else if (exponent != 0) {
            exponentText = new StringBuilder(strings[39]).append(String.valueOf(exponent)).toString();
        }
        String unitText = "";
        // The exponent is combined with the unit only when both are present and the unit is not a
        // particular table entry; otherwise the caption shows the unit alone, then the exponent
        // alone, or nothing.
        if (!unit.equals("") && !unit.equals(strings[86]) && !exponentText.equals("")) {
            unitText = new StringBuilder(strings[93]).append(exponentText).append(" ").append(unit).append("").toString();
        } else if (!unit.equals("") && !unit.equals(strings[82])) {
            unitText = new StringBuilder(strings[93]).append(unit).append("").toString();
        } else if (!exponentText.equals("")) {
            unitText = new StringBuilder(strings[93]).append(exponentText).append("").toString();
        }
        if (!unitText.equals("")) {
            bottomLabel.maxY = headerArea.height / 2;
            bottomLabel.maxX = headerArea.width / 2;
            // The unit line is placed 12 pixels above headerArea.height measured from the panel's
            // top. With the default insets that is y 48, inside the 10 to 70 header band.
            Point unitPoint = new Point(headerArea.x + headerArea.width / 2, headerArea.height - 12);
            bottomLabel.draw(unitText, unitPoint, graphics2d, false);
        }
    }

    private void drawYAxis(Graphics2D graphics2d) {
        drawLeftTicks(graphics2d);
        drawRightTicks(graphics2d);
    }

    private void drawLeftTicks(Graphics2D graphics2d) {
        graphics2d.setStroke(new BasicStroke(1.0F));
        axisTitle.color = Color.BLACK;
        tickLabel.color = Color.BLACK;
        // Tick lengths in pixels; both tick kinds are 4 pixels long.
        int majorTick = 4;
        int minorTick = 4;
        axisTitle.maxX = headerArea.height;
        axisTitle.maxY = yAxisArea.width / 2;
        // The title sits at three quarters of the axis width, just above the plot's top edge.
        Point titlePoint = new Point(yAxisArea.x + (yAxisArea.width * 3) / 4, yAxisArea.y - 4);
        String caption = strings[4];
        // The caption shows unitScale only when labels are actually divided by it.
        if (unitScale > 1) {
            caption = new StringBuilder(String.valueOf(caption)).append(strings[93]).append(unitScale).append(" ").append(scaleMode).append("").toString();
        } else {
            caption = new StringBuilder(String.valueOf(caption)).append(strings[93]).append(scaleMode).append("").toString();
        }
        axisTitle.draw(caption, titlePoint, graphics2d, false);
        // Both scales share the center line of the axis area. This one's ticks and labels extend
        // to its right, and drawRightTicks extends to its left.
        int axisX = (int) yAxisArea.getCenterX();
        if (tickTarget != 0) {
            gridYs = new Vector();
            // Minor ticks fall at tickStep / tickTarget, starting from the first multiple at or
            // above viewMin. At most 100 are drawn.
            double minorStep = tickStep / tickTarget;
            double minorValue = MathUtil.ceilTo(viewMin, minorStep);
            int minorCount = 0;
            while (minorValue < viewMax && minorCount < 100) {
                // Each value is rounded to digits + 1 places before mapping, and the next value is
                // built from the rounded one so repeated addition does not drift.
                double rounded = MathUtil.roundDigits(minorValue, digits + 1);
                int y = valueToY(rounded);
                // Stops once a tick falls below the axis area, since every later value lies
                // further down.
                if (y > yAxisArea.y + yAxisArea.height)
                    break;
                graphics2d.drawLine(axisX, y, axisX + minorTick, y);
                gridYs.add(Integer.valueOf(y));
                minorValue = rounded + minorStep;
                minorCount++;
            }
        }
        tickYs = new Vector();
        tickLabel.maxX = yAxisArea.width / 2 - majorTick;
        // Major ticks start at the first tickStep multiple that MathUtil.stepFrom gives for
        // viewMin, with at most 500 of them.
        double majorValue = MathUtil.stepFrom(viewMin, tickStep, true);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int majorCount = 0;
        Point labelPoint = new Point();
        while (majorValue <= viewMax && majorCount < 500) {
            // Labels are divided by unitScale, so a value of 3000 with unitScale 1000 is formatted
            // as 3 with digits decimal places.
            String label = SettingsUtil.formatNumber(majorValue / unitScale, digits);
            int y = valueToY(majorValue);
            if (y > yAxisArea.y + yAxisArea.height)
                break;
            labelPoint.setLocation(axisX + majorTick + 1, y);
            graphics2d.drawLine(axisX, y, axisX + majorTick, y);
            tickLabel.draw(label, labelPoint, graphics2d, false);
            tickYs.add(Integer.valueOf(y));
            majorValue += tickStep;
            majorCount++;
        }
        graphics2d.setPaint(Color.BLACK);
        // The axis line is drawn last, over the tick stubs.
        graphics2d.drawLine(axisX, yAxisArea.y, axisX, yAxisArea.y + yAxisArea.height);
        graphics2d.setPaint(Color.BLACK);
    }

    private void drawRightTicks(Graphics2D graphics2d) {
        try {
            // Each view end is taken to base units, passed through the converter and brought back
            // to scaleMode units. If any step throws, the secondary scale falls back to the
            // primary range.
            convertedMin = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(viewMin, scaleMode));
            convertedMax = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(viewMax, scaleMode));
            convertedMin = AppConfig.deviceList.toUnit(convertedMin, scaleMode);
            convertedMax = AppConfig.deviceList.toUnit(convertedMax, scaleMode);
        } catch (Exception exception) {
            convertedMin = viewMin;
            convertedMax = viewMax;
        }
        graphics2d.setStroke(new BasicStroke(1.0F));
        secondaryAxisTitle.color = Color.BLACK;
        secondaryTickLabel.color = Color.BLACK;
        int majorTick = 4;
        int minorTick = 4;
        secondaryAxisTitle.maxX = headerArea.height;
        secondaryAxisTitle.maxY = yAxisArea.width / 2;
        // The secondary title sits at one quarter of the axis width, mirroring the primary one.
        Point titlePoint = new Point(yAxisArea.x + yAxisArea.width / 4, yAxisArea.y - 4);
        String caption = strings[40];
        if (unitScale > 1) {
            caption = new StringBuilder(String.valueOf(caption)).append(strings[88]).append(unitScale).append(" ").append(scaleMode).append("").toString();
        } else {
            caption = new StringBuilder(String.valueOf(caption)).append(strings[93]).append(scaleMode).append("").toString();
        }
        secondaryAxisTitle.draw(caption, titlePoint, graphics2d, false);
        int axisX = (int) yAxisArea.getCenterX();
        int axisBottom = yAxisArea.y + yAxisArea.height;
        if (tickTarget != 0) {
            graphics2d.setPaint(Color.LIGHT_GRAY);
            double minorStep = tickStep / tickTarget;
            // Minor ticks step in converted units, up to 100 of them.
            double minorValue = MathUtil.ceilTo(convertedMin, minorStep);
            int minorCount = 0;
            while (minorValue <= convertedMax && minorCount < 100) {
                double rounded = MathUtil.roundDigits(minorValue, digits + 1);
                // Each converted tick value is mapped back through converter.inverse to a primary
                // position, so round converted values land wherever they fall on the primary
                // scale.
                double position = AppConfig.deviceList.converter.inverse(AppConfig.deviceList.fromUnit(rounded, scaleMode));
                int y = valueToY(AppConfig.deviceList.toUnit(position, scaleMode));
                if (y > axisBottom)
                    break;
                // Only rows inside the axis area are drawn; iteration still continues past skipped
                // rows.
                if (y >= yAxisArea.y && y <= axisBottom)
                    graphics2d.drawLine(axisX, y, axisX - minorTick, y);
                minorValue = rounded + minorStep;
                minorCount++;
            }
        }
        secondaryTickLabel.maxX = yAxisArea.width / 2 - majorTick;
        // Major ticks start from the first tickStep step of convertedMin, up to 500 of them, using
        // the same label division as the primary scale.
        double majorValue = MathUtil.stepFrom(convertedMin, tickStep, true);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int majorCount = 0;
        Point labelPoint = new Point();
        while (majorValue <= convertedMax && majorCount < 500) {
            String label = SettingsUtil.formatNumber(majorValue / unitScale, digits);
            double position = AppConfig.deviceList.converter.inverse(AppConfig.deviceList.fromUnit(majorValue, scaleMode));
            int y = valueToY(AppConfig.deviceList.toUnit(position, scaleMode));
            // A tick below the axis ends the whole method, since later ticks lie further down.
            if (y > axisBottom)
                return;
            if (y >= yAxisArea.y && y <= axisBottom) {
                labelPoint.setLocation(axisX - majorTick, y);
                graphics2d.drawLine(axisX, y, axisX - majorTick, y);
                secondaryTickLabel.draw(label, labelPoint, graphics2d, false);
            }
            majorValue += tickStep;
            majorCount++;
        }
    }

    private void drawPlotBackground(Graphics2D graphics2d) {
        // The plot is filled and outlined before the grid, so grid lines sit on the white
        // background.
        graphics2d.setColor(Color.WHITE);
        graphics2d.fill(plotArea);
        graphics2d.setColor(Color.BLACK);
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.draw(plotArea);
        drawGridLines(graphics2d);
    }

    private void drawGridLines(Graphics2D graphics2d) {
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        // Minor rows are drawn light and major rows dark, so major lines stay visible where they
        // overlap minor ones.
        for (int index = 0; index < gridYs.size(); index++) {
            int y = (Integer) gridYs.get(index);
            graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
        }
        graphics2d.setPaint(Color.DARK_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        for (int index = 0; index < tickYs.size(); index++) {
            int y = (Integer) tickYs.get(index);
            graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
        }
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        // Vertical lines fall at each horizontal step strictly between the bounds; the bounds
        // themselves are covered by the plot border. With bounds 0 to 40 and step 10, lines fall
        // at 10, 20 and 30.
        double lower = lowerBound;
        double upper = upperBound;
        double stepSize = step;
        int count = 0;
        // When reversed, lowerBound is the larger value, so the walk runs downward. Both walks
        // stop after 1000 lines.
        if (reversed) {
            scaledToX(lower - stepSize);
            double value = lower - stepSize;
            while (value > upper && count < 1000) {
                int x = scaledToX(value);
                graphics2d.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);
                value -= stepSize;
                count++;
            }
        } else {
            scaledToX(lower + stepSize);
            double value = lower + stepSize;
            while (value < upper && count < 1000) {
                int x = scaledToX(value);
                graphics2d.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);
                value += stepSize;
                count++;
            }
        }
    }

    private void drawSelection(Graphics2D graphics2d) {
        // Nothing is drawn until setSelection has been called.
        if (!hasSelection)
            return;
        // A selection entirely outside the view is skipped, and selectionRect keeps its previous
        // value.
        if (selStart >= viewMax || selEnd <= viewMin)
            return;
        // With a view of 0 to 1000 on a 320-pixel plot at y 70, a selection of 250 to 500 maps to
        // y 150 and 230, giving a rectangle 80 pixels high. Ends outside the view are clamped by
        // valueToY.
        int height = valueToY(selEnd) - valueToY(selStart);
        // chooseCursor reads this rectangle to detect the edges and interior.
        selectionRect = new Rectangle(plotArea.x, valueToY(selStart), plotArea.width, height);
        graphics2d.setColor(Color.LIGHT_GRAY);
        // The fill is half transparent so the series stays visible beneath it; full opacity is
        // restored before the outline.
        graphics2d.setComposite(PathGeometry.alphaFromDouble(0.5));
        graphics2d.fill(selectionRect);
        graphics2d.setComposite(PathGeometry.clampedAlpha(1.0F));
        graphics2d.setPaint(Color.ORANGE);
        graphics2d.setStroke(new BasicStroke(2.0F));
        graphics2d.draw(selectionRect);
        graphics2d.setStroke(new BasicStroke(1.0F));
        // The fitted curve is only drawn as part of a visible selection, and it needs dataPoints
        // to have been set.
        if (!curveHidden)
            drawCurve(graphics2d);
    }

    private void drawCurve(Graphics2D graphics2d) {
        // Point i of the curve sits at selStart + i * rowStep, where rowStep is the sample
        // interval in scaleMode units. The path starts at the first point inside the view.
        boolean started = false;
        double rowStep = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleMode);
        double position = selStart;
        GeneralPath path = new GeneralPath();
        for (int index = 0; index < dataPoints.length; index++) {
            if (!started && position >= viewMin && position <= viewMax) {
                path.moveTo(scaledToX(dataPoints[index]), valueToY(position));
                started = true;
            }
            if (started) {
                // Stop once the curve leaves the visible range
                if (position > viewMax)
                    break;
                path.lineTo(scaledToX(dataPoints[index]), valueToY(position));
            }
            position += rowStep;
        }
        graphics2d.setStroke(new BasicStroke(2.0F));
        graphics2d.setColor(Color.ORANGE);
        graphics2d.draw(path);
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setColor(Color.BLACK);
    }

    private void drawSeries(Graphics2D graphics2d) {
        // The view ends are turned into base units and then into sample indices. The first index
        // is raised to 0 and the last is capped at the index of the device's end position.
        double start = AppConfig.deviceList.fromUnit(viewMin, scaleMode);
        double end = AppConfig.deviceList.fromUnit(viewMax, scaleMode);
        double rowStep = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleMode);
        int firstIndex = AppConfig.deviceList.indexOf(start);
        int lastIndex = AppConfig.deviceList.indexOf(end);
        if (firstIndex < 0)
            firstIndex = 0;
        if (lastIndex > AppConfig.deviceList.indexOf(AppConfig.deviceList.endPosition))
            lastIndex = AppConfig.deviceList.indexOf(AppConfig.deviceList.endPosition);
        graphics2d.setPaint(seriesColor);
        // The y position starts at viewMin and advances one sample interval for each index.
        double position = viewMin;
        GeneralPath path = new GeneralPath();
        boolean drawing = false;
        for (int index = firstIndex; index <= lastIndex; index++) {
            // The loop also stops at the end of values, which may be shorter than the index range.
            if (index >= values.size())
                break;
            double value = (Double) values.get(index);
            int x;
            // In log mode the x position comes from log10 of the value, to match the log bounds
            // set by computeBounds.
            if (logScale) {
                x = scaledToX(Math.log10(value));
            } else {
                x = scaledToX(value);
            }
            // Missing values split the line into separate segments
            if (!drawing) {
                if (value != AppConfig.noValue) {
                    path.moveTo(x, valueToY(position));
                    drawing = true;
                }
            } else if (value != AppConfig.noValue) {
                path.lineTo(x, valueToY(position));
            } else {
                graphics2d.draw(path);
                path = new GeneralPath();
                drawing = false;
            }
            position += rowStep;
        }
        // Flushes the last open segment.
        if (drawing)
            graphics2d.draw(path);
    }

    private void drawRanges(Graphics2D graphics2d) {
        // Each cell format gives a start and end in scaleMode units. Only formats that overlap the
        // view are drawn, as colored bars in the strip right of the plot.
        if (AppConfig.deviceList.cellFormats == null)
            return;
        for (int index = 0; index < AppConfig.deviceList.cellFormats.size(); index++) {
            CellFormat format = (CellFormat) AppConfig.deviceList.cellFormats.get(index);
            double start = format.getBaseAmount(scaleMode);
            double end = format.getBaseAndStep(scaleMode);
            boolean visible = true;
            if (start >= viewMax || end <= viewMin)
                visible = false;
            if (visible) {
                // Bar ends are clamped to the plot's top and bottom.
                int top = valueToY(start);
                int bottom = valueToY(end);
                int plotBottom = plotArea.y + plotArea.height;
                if (top < plotArea.y)
                    top = plotArea.y;
                if (bottom > plotBottom)
                    bottom = plotBottom;
                int height = bottom - top;
                // The bar color is chosen from the format's label and horizontal scale.
                graphics2d.setPaint(CellFormat.pickColor(format.label, format.horizontalScale));
                graphics2d.fill(new Rectangle(plotArea.x + plotArea.width + 2, top, rightInset - 4, height));
            }
        }
    }

    private void drawMarkers(Graphics2D graphics2d) {
        // Markers need marker series to exist and the global grid flag to be on.
        if (AppConfig.deviceList.dataSeries == null)
            return;
        if (!AppConfig.showGrid)
            return;
        graphics2d.setStroke(new BasicStroke(1.0F));
        for (int index = 0; index < AppConfig.deviceList.dataSeries.size(); index++) {
            DataSeries series = (DataSeries) AppConfig.deviceList.dataSeries.get(index);
            if (series.visible) {
                String label = series.label;
                Color color = series.getColor();
                // Labels longer than 10 characters are replaced by the series' display label.
                if (label.length() > 10)
                    label = series.getDisplayLabel();
                double position = series.lowerValue(scaleMode);
                // Markers are drawn only strictly inside the view. Each gets a label in the right
                // strip and a full-width line in its own color.
                if (position > viewMin && position < viewMax) {
                    int y = valueToY(position);
                    Point point = new Point(plotArea.x + plotArea.width + 3, y);
                    seriesLabel.color = color;
                    seriesLabel.fontSize = series.getSize();
                    seriesLabel.maxX = rightInset - 2;
                    seriesLabel.draw(label, point, graphics2d, false);
                    graphics2d.setPaint(color);
                    graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                    graphics2d.setPaint(Color.BLACK);
                }
            }
        }
    }

    // -- COORDINATE MAPPING ------------------------------------

    // Maps a value on a reversed horizontal axis, where lowerBound holds the larger value
    private int valueToX(double value) {
        // With lowerBound 40, upperBound 0 and a plot 490 wide at x 90, a value of 10 gives (10 -
        // 40) * 490 / (0 - 40) = 367.5, truncated to 367, so x is 457; larger values sit further
        // left.
        if (value <= upperBound)
            return plotArea.x + plotArea.width;
        if (value >= lowerBound)
            return plotArea.x;
        return plotArea.x + (int) (((value - lowerBound) * plotArea.width) / (upperBound - lowerBound));
    }

    /**
     * Values outside the bounds are clamped to the plot edges. With bounds 0 to 40 and a plot 490
     * wide at x 90, a value of 10 gives 90 + 122 = 212.
     */
    private int scaledToX(double value) {
        if (reversed)
            return valueToX(value);
        if (value <= lowerBound)
            return plotArea.x;
        if (value >= upperBound)
            return plotArea.x + plotArea.width;
        return plotArea.x + (int) (((value - lowerBound) * plotArea.width) / (upperBound - lowerBound));
    }

    /**
     * viewMin maps to the plot's top and larger values map further down. Values outside the view
     * are clamped to the top or bottom edge.
     */
    private int valueToY(double value) {
        if (value <= viewMin)
            return plotArea.y;
        if (value >= viewMax)
            return plotArea.y + plotArea.height;
        return plotArea.y + (int) (((value - viewMin) * plotArea.height) / (viewMax - viewMin));
    }

    private double yToValue(int y) {
        // This is the unclamped inverse of valueToY. With a view of 0 to 1000 on a 320-pixel plot
        // at y 70, y 150 gives 250, and pixels outside the plot give values outside the view.
        return viewMin + (y - plotArea.y) * (viewMax - viewMin) / plotArea.height;
    }

    // -- USER ACTIONS -----------------------------------------

    public void scroll(String direction) {
        // One direction key moves the view toward larger values and the other toward smaller ones,
        // each by one tickStep, keeping the span. Any other key does nothing.
        double span = viewMax - viewMin;
        if (direction.equals(strings[23])) {
            viewMin += tickStep;
            viewMax += tickStep;
            // For example, 40000 to 44500 with a limit of 45000 would move to 41000 to 45500, so
            // it is pinned to 40500 to 45000.
            if (viewMax > maxLimit) {
                viewMax = maxLimit;
                viewMin = viewMax - span;
            }
            // The new range goes to the host dialog as well as being kept here.
            host.setRange(viewMin, viewMax);
            repaint();
            return;
        }
        if (!direction.equals(strings[79]))
            return;
        viewMin -= tickStep;
        viewMax -= tickStep;
        if (viewMin < minLimit) {
            viewMin = minLimit;
            viewMax = viewMin + span;
        }
        host.setRange(viewMin, viewMax);
        repaint();
    }

    public void zoom(String action) {
        // Zooming in trims one tickStep from each end. It is refused when tickStep is below 10, or
        // below the scaled form of 10 when scaleMode is empty.
        if (action.equals(strings[13])) {
            double minimumStep = 10.0;
            if (scaleMode.equals(""))
                minimumStep = MathUtil.toScaled(minimumStep);
            if (tickStep < minimumStep)
                return;
            viewMin += tickStep;
            viewMax -= tickStep;
        } else if (action.equals(strings[75])) {
            viewMin -= tickStep;
            viewMax += tickStep;
        } else {
            if (!action.equals(strings[70]))
                return;
            // The fit action spans the device's minimum times 0.8 to its maximum times 1.2, moved
            // out to tickStep steps and kept between 0 and maxLimit.
            double low = AppConfig.deviceList.toUnit(AppConfig.deviceList.minValue() * 0.8, scaleMode);
            double high = AppConfig.deviceList.toUnit(AppConfig.deviceList.maxValue() * 1.2, scaleMode);
            double newMin = MathUtil.stepFrom(low, tickStep, false);
            double newMax = MathUtil.stepFrom(high, tickStep, true);
            if (newMin < 0.0)
                newMin = 0.0;
            if (newMax > maxLimit)
                newMax = maxLimit;
            viewMin = newMin;
            viewMax = newMax;
        }
        // Every zoom result is clamped to the limits before it goes to the host.
        if (viewMin < minLimit)
            viewMin = minLimit;
        if (viewMax > maxLimit)
            viewMax = maxLimit;
        host.setRange(viewMin, viewMax);
        repaint();
    }

    private void selectRange(Point point) {
        // The rubber-band range runs from the anchor to the pointer in either order and is clamped
        // to the limits, which ends the drag.
        double value = yToValue(point.y);
        viewMin = Math.min(value, dragStartValue);
        viewMax = Math.max(value, dragStartValue);
        if (viewMin < minLimit)
            viewMin = minLimit;
        if (viewMax > maxLimit)
            viewMax = maxLimit;
        host.setRange(viewMin, viewMax);
        repaint();
        endDrag();
    }

    private void showSelection(Point point) {
        // Previews the same range as selectRange without changing the view. The outline extends 10
        // pixels past each side of the plot, making it plotArea.width + 20 wide.
        double value = yToValue(point.y);
        double low = Math.min(value, dragStartValue);
        double high = Math.max(value, dragStartValue);
        if (low < minLimit)
            low = minLimit;
        if (high > maxLimit)
            high = maxLimit;
        int height = valueToY(high) - valueToY(low);
        int width = (int) plotArea.getMaxX() - plotArea.x + 20;
        selectionLabel.setBounds(plotArea.x - 10, valueToY(low), width, height);
        selectionLabel.setVisible(true);
    }

    public void endDrag() {
        // Clears the drag flag and asks the host to clear its labels.
        dragging = false;
        host.clearLabels();
    }

    private void panRange(Point point) {
        // The view shifts opposite to the pointer's movement, so the content follows the pointer.
        // With dragOrigin 500 and the pointer at 600, a view of 0 to 1000 would become -100 to 900
        // and is pinned back to 0 to 1000.
        double value = yToValue(point.y);
        double offset = value - dragOrigin;
        double newMin = viewMin - offset;
        double span = viewMax - viewMin;
        double newMax = newMin + span;
        if (newMin < minLimit) {
            newMin = minLimit;
            newMax = newMin + span;
            // Only host.setRange receives the new range; viewMin and viewMax are not assigned in
            // this method.
            host.setRange(newMin, newMax);
            repaint();
            return;
        }
        if (newMax > maxLimit) {
            newMax = maxLimit;
            newMin = newMax - span;
        }
        host.setRange(newMin, newMax);
        repaint();
    }

    public void setSelection(double start, double end) {
        // Marks the selection as present; this method does not repaint.
        selStart = start;
        selEnd = end;
        hasSelection = true;
    }

    public void setDataPoints(double[] points) {
        // Applies the same source-to-display unit conversion as loadSeries, so the curve shares
        // the series' horizontal scale.
        dataPoints = UnitConverter.convertArray(points, AppConfig.recorder.getValue(seriesKey), unit);
    }

    private void adjustSelection(String edge, int y) {
        // The start edge is kept between viewMin and selEnd, and the end edge between selStart and
        // viewMax, so the ends never cross. An unrecognized edge key still sends the unchanged
        // range to the host.
        double value = yToValue(y);
        if (edge.equals(strings[20])) {
            if (value <= viewMin)
                value = viewMin;
            if (value >= selEnd)
                value = selEnd;
            selStart = value;
            host.applyRange(selStart, selEnd);
            return;
        }
        if (edge.equals(strings[92])) {
            if (value >= viewMax)
                value = viewMax;
            if (value <= selStart)
                value = selStart;
            selEnd = value;
        }
        host.applyRange(selStart, selEnd);
    }

    private void beginDrag(int y) {
        // Shows the host's markers and records the value under the pointer, which dragSelection
        // measures from.
        host.showMarkers();
        dragValue = yToValue(y);
    }

    private void dragSelection(int y) {
        // Both ends move by the change since the previous event, and dragValue is updated so each
        // event adds only its own delta. For example, dragValue 300 with the pointer at 320 shifts
        // both ends by 20. The ends are not clamped here.
        double value = yToValue(y);
        double offset = value - dragValue;
        selStart += offset;
        selEnd += offset;
        dragValue = value;
        host.applyRange(selStart, selEnd);
    }

    private void refreshLabels() {
        // Writes both selection ends to the host's fields with zero decimal places, hides the
        // markers and asks the host to run the fit with false.
        host.minField.setText(SettingsUtil.formatNumber(selStart, 0));
        host.maxField.setText(SettingsUtil.formatNumber(selEnd, 0));
        host.hideMarkers();
        host.runFit(false);
    }

    private void saveSettings() {
        // When reversed, lowerBound holds the larger value, so swapping the keys makes each key
        // receive the same end of the range as in the non-reversed case.
        if (reversed) {
            settings.put(strings[17], lowerBound);
            settings.put(strings[14], upperBound);
        } else {
            settings.put(strings[14], lowerBound);
            settings.put(strings[17], upperBound);
        }
        settings.put(strings[9], precision);
        settings.put(strings[49], step);
        settings.put(strings[80], exponent);
        settings.put(strings[78], autoScale);
        settings.put(strings[18], reversed);
        settings.put(strings[3], logScale);
        settings.put(strings[43], seriesColor);
        // The title is joined with a table suffix. The result is read from dialog.accepted as soon
        // as setVisible returns.
        SettingsDialog12 dialog = new SettingsDialog12(host, new StringBuilder(String.valueOf(title)).append(strings[10]).toString());
        dialog.populate(settings, null);
        dialog.setVisible(true);
        if (dialog.accepted) {
            // Accepted values are written back into the same settings table, which is filed under
            // the chart id or else the series key.
            dialog.collectValues(settings);
            if (AppConfig.listener.chartSettings == null)
                AppConfig.listener.chartSettings = new Hashtable();
            if (chartId != null) {
                AppConfig.listener.chartSettings.put(chartId, settings);
            } else if (seriesKey != null) {
                AppConfig.listener.chartSettings.put(seriesKey, settings);
            }
            // The changed settings take effect by reloading the flags and bounds before the
            // repaint.
            loadFlags();
            computeBounds();
            repaint();
        }
    }

    // -- DEFAULTS ----------------------------------------------

    private void initDefaults() {
        // Each label receives its own new property table, so a label never shares a table with
        // another. The tables differ only in a few numeric entries and in the string entries at
        // keys 94 and 97.
        Hashtable properties = new Hashtable();
        properties.put(strings[8], strings[37]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[67], 14.0);
        properties.put(strings[44], strings[29]);
        properties.put(strings[19], strings[0]);
        properties.put(strings[77], strings[41]);
        properties.put(strings[12], strings[31]);
        properties.put(strings[54], 90.0);
        properties.put(strings[1], strings[25]);
        properties.put(strings[61], strings[22]);
        axisTitle.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], strings[65]);
        properties.put(strings[94], strings[11]);
        properties.put(strings[97], strings[28]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        tickLabel.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 14.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], strings[65]);
        properties.put(strings[94], strings[11]);
        properties.put(strings[97], strings[28]);
        properties.put(strings[85], 90.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        secondaryAxisTitle.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], strings[65]);
        properties.put(strings[94], strings[63]);
        properties.put(strings[97], strings[28]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        secondaryTickLabel.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 14.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], Color.BLACK);
        properties.put(strings[94], strings[28]);
        properties.put(strings[97], strings[71]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        headerLabel.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], Color.BLACK);
        properties.put(strings[94], strings[28]);
        properties.put(strings[97], strings[30]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        bottomLabel.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], Color.BLACK);
        properties.put(strings[94], strings[11]);
        properties.put(strings[97], strings[24]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        minLabel.loadProperties(properties);
        // defaultProps is filled like the label tables plus one more entry set to white, and it is
        // stored in the field rather than loaded into a label here.
        defaultProps = new Hashtable();
        defaultProps.put(strings[76], strings[56]);
        defaultProps.put(strings[76], strings[56]);
        defaultProps.put(strings[21], 12.0);
        defaultProps.put(strings[96], strings[53]);
        defaultProps.put(strings[35], Color.BLACK);
        defaultProps.put(strings[94], strings[28]);
        defaultProps.put(strings[97], strings[73]);
        defaultProps.put(strings[85], 0.0);
        defaultProps.put(strings[48], strings[22]);
        defaultProps.put(strings[16], strings[59]);
        defaultProps.put(strings[33], Color.WHITE);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], Color.BLACK);
        properties.put(strings[94], strings[60]);
        properties.put(strings[97], strings[73]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        maxLabel.loadProperties(properties);
        properties = new Hashtable();
        properties.put(strings[76], strings[56]);
        properties.put(strings[76], strings[56]);
        properties.put(strings[21], 12.0);
        properties.put(strings[96], strings[53]);
        properties.put(strings[35], Color.BLACK);
        properties.put(strings[94], strings[60]);
        properties.put(strings[97], strings[28]);
        properties.put(strings[85], 0.0);
        properties.put(strings[48], strings[22]);
        properties.put(strings[16], strings[22]);
        seriesLabel.loadProperties(properties);
    }

    // -- ACCESS FOR THE MOUSE LISTENERS ------------------------

    static double accessYToValue(ChartPanel6 panel, int y) {
        // These static methods let code outside this class, such as the listener classes attached
        // in initLayout, reach the private handlers of a given panel.
        return panel.yToValue(y);
    }

    static void accessBeginDrag(ChartPanel6 panel, int y) {
        // Starts a selection drag at pixel row y.
        panel.beginDrag(y);
    }

    static void accessSaveSettings(ChartPanel6 panel) {
        // Opens the settings dialog and applies its result if the dialog was accepted.
        panel.saveSettings();
    }

    static void accessRefreshLabels(ChartPanel6 panel) {
        // Pushes the selection ends to the host dialog and starts a fit.
        panel.refreshLabels();
    }

    static void accessSelectRange(ChartPanel6 panel, Point point) {
        // Finishes a rubber-band range at the given point.
        panel.selectRange(point);
    }

    static void accessAdjustSelection(ChartPanel6 panel, String edge, int y) {
        // Moves one selection edge to pixel row y.
        panel.adjustSelection(edge, y);
    }

    static void accessDragSelection(ChartPanel6 panel, int y) {
        // Shifts the whole selection with the pointer.
        panel.dragSelection(y);
    }

    static void accessShowSelection(ChartPanel6 panel, Point point) {
        // Updates the rubber-band preview outline.
        panel.showSelection(point);
    }

    static void accessPanRange(ChartPanel6 panel, Point point) {
        // Pans the view relative to dragOrigin.
        panel.panRange(point);
    }

    static void accessChooseCursor(ChartPanel6 panel, Point point) {
        // Picks a cursor key for the point; updateCursor then applies it.
        panel.chooseCursor(point);
    }

    static void accessUpdateCursor(ChartPanel6 panel) {
        // Applies the cursor for the current state and key.
        panel.updateCursor();
    }
}
