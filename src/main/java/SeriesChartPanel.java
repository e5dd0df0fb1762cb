/*
 * Draws several sampled series as vertical traces side by side, one column per series, with time
 * running down the plot and each sample's amplitude shifting the trace sideways within its column.
 * paintComponent rebuilds the layout rectangles from the panel size and session plot settings on
 * every paint. It then paints the plot, the legend and column labels, a marker line for the
 * session channel, and the time axis, each in its own try block so a failure in one leaves the
 * others drawn. The visible time window and the first shown column live in the session's display
 * options and plot settings. The zoom, pan, scroll and action handlers write new limits there and
 * call loadSettings, which reads them back clamped to 0..timeSpan.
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
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeriesChartPanel extends JPanel
{
    /**
     * Owning dialog; its session supplies the sample step, plot settings, display options, titles
     * and row fields used throughout.
     */
    PlotDialog window;
    /**
     * The parent's toolbar, told to stop when resume or endPanning runs and refreshed after a zoom
     * selection.
     */
    OptionsPanel viewState;

    /**
     * One row per column; series[c][i] is sample i of column c, and sample i sits at time i *
     * sampleInterval.
     */
    double[][] series = null;
    int seriesCount = 1;
    /**
     * Total duration of row 0, set by setData; loadSettings and the handlers use it as the upper
     * limit of the time window.
     */
    double timeSpan = .1;
    double sampleInterval = 0.001;

    /**
     * Pixel margins around the plot; labelWidth and legendHeight are recomputed in layoutAreas on
     * every paint.
     */
    int marginLeft = 4;
    int marginRight = 60;
    int labelWidth = 40;
    int marginBottom = 30;
    int axisWidth = 50;
    int legendHeight = 65;

    /**
     * Rebuilt by layoutAreas on each paint that has data, so they stay null until the first such
     * paint.
     */
    Rectangle plotArea;
    Rectangle titleArea;
    Rectangle yAxisArea;
    Rectangle legendArea;

    /**
     * Pixel width of one series column, derived from screen resolution divided by
     * plotSettings.columnScale.
     */
    double columnWidth = 10.;
    double minColumnWidth = .000001;

    /**
     * Index of the last column drawn, derived from the plot width in layoutAreas or set directly
     * by the zoom handlers.
     */
    int lastVisibleIndex = 1;

    /**
     * Amplitude limits mapped across one column width by normalizeValue; updateValueRange keeps
     * them symmetric around zero.
     */
    double yMin = -1.;
    double yMax = 1.;

    /**
     * Visible time window in sampleInterval units: rangeMin is drawn at the top edge of the plot
     * and rangeMax at the bottom; rangeStep is the axis tick spacing and the scrollView step.
     */
    double rangeMin = 0.;
    double rangeMax = 100.;
    double rangeStep = 10.;
    int decimalPlaces = 0;
    String yUnit = SeriesChartPanel.strings[40];
    boolean showGridLines = true;

    public boolean paused = false;

    /**
     * Time and column where a zoom drag began; updateSelection and applyZoomSelection measure the
     * selection from here.
     */
    double dragStartValue;
    int dragStartIndex;
    /**
     * Transparent red-bordered overlay for the zoom drag; the panel has a null layout, so
     * updateSelection positions it with explicit bounds.
     */
    JLabel selectionBox = new JLabel();

    public boolean panning = false;

    /**
     * Time and column where a pan drag began; panBy shifts the view by the distance from this
     * anchor.
     */
    double dragAnchorValue;
    int dragAnchorIndex;
    /**
     * Zone key from zoneAt; updateCursor and updateTooltip map it to a mouse cursor and a tooltip.
     */
    String cursorKind = null;
    Point lastMousePoint;

    public double zoomOffset = 0.;

    RotatedLabel titleRenderer = new RotatedLabel();
    RotatedLabel subtitleRenderer = new RotatedLabel();
    RotatedLabel yLabelRenderer = new RotatedLabel();
    RotatedLabel legendRenderer = new RotatedLabel();
    RotatedLabel axisTitleRenderer = new RotatedLabel();
    RotatedLabel axisLabelRenderer = new RotatedLabel();
    RotatedLabel valueRenderer = new RotatedLabel();

    Hashtable tooltipStyle = new Hashtable();

    /**
     * A horizontal band two pixels either side of this rectangle's bottom edge counts as its own
     * zone in zoneAt.
     */
    Rectangle cursorArea;

    boolean initialized = false;

    /**
     * Filled once by the static block below; all other code reads entries by index.
     */
    private static final String[] strings;

    // Decodes the packed string tables: each chunk is preceded by its length
    // and masked with a per-table seed and a seven-entry key.
    static
    {
        // Room for 80 entries across both tables.
        String[] decoded = new String[80];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is 8 characters long; each later length is read from the single
        // character that follows the previous chunk.
        int chunkLength = 8;
        int pos = -1;
        int seed = 8;
        boolean secondTable = false;
        while (packedLength > 0)
        {
            // pos starts at -1 so the first chunk begins at 0; later, this increment steps past
            // the length character.
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int n = 0; n < chars.length; n++)
            {
                int key;
                switch (n % 7) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 1;
                        break;
                    case 2:
                        key = 95;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 102;
                        break;
                    case 5:
                        key = 36;
                        break;
                    default:
                        key = 96;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            // More characters remain, so the one at pos is the next chunk's length.
            if (pos < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // The first table ended: switch to the second one with its own seed and a first chunk
            // of 4; when the second ends, the loop stops.
            if (secondTable) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 4;
            pos = -1;
            seed = 61;
            secondTable = true;
        }
        strings = decoded;
    }

    public SeriesChartPanel(PlotDialog parent)
    {
        window = parent;
        viewState = window.toolBar;
        // Any exception during setup is discarded, so the panel is still constructed with whatever
        // had been set up before the failure.
        try {
            initComponents();
        } catch (Exception e) {
}
    }

    private void initComponents()
    {
        // Renderer styles are loaded before the listeners are attached, so the first paint already
        // has them.
        configureStyles();
        addMouseWheelListener(new WheelLabelListener(this));
        addMouseListener(new SelectionMouseListener2(this));
        addMouseMotionListener(new DragHandler8(this));
        // Null layout: selectionBox keeps exactly the bounds that updateSelection gives it.
        setLayout(null);
        selectionBox.setBorder(BorderFactory.createLineBorder(Color.RED));
        selectionBox.setOpaque(false);
        selectionBox.setVisible(false);
        add(selectionBox, null);

    }

    /**
     * Zones are tested in priority order: paused, panning, the cursorArea edge band, then the axis
     * area. For example, with cursorArea.y 100 and height 20, rows 118 to 122 hit the band. index
     * stays empty here, so any other point yields null. Exceptions such as a null yAxisArea before
     * the first layout also yield null.
     */
    private String zoneAt(Point point) {

        String index = "";
        try {

            if (paused) {
                return strings[15];
            }

            if (panning) {
                return strings[57];
            }

            if (cursorArea != null && point.y >= cursorArea.y + cursorArea.height - 2
                    && point.y <= cursorArea.y + cursorArea.height + 2) {
                return strings[10];
            }

            if (yAxisArea.contains(point)) {
                return strings[54];
            }

            if (index.equals("")) {
                return null;
            }

            return index;
        } catch (Exception e) {
            return null;
        }
    }

    private void updateTooltip() {
        // Cleared first so a tooltip from an earlier zone does not linger when the mouse moves
        // elsewhere.
        setToolTipText("");
        try {
            if (cursorKind != null)
            {
                if (cursorKind.equals(strings[54])) {
                    setToolTipText(strings[58]);
                }
            }

        } catch (Exception e) {
            setToolTipText("");

        }
    }

    /**
     * Zone keys are tested as exact matches first, then as suffixes for edges and corners, then as
     * substrings. A matching test returns only when OptionsPanel.getCache() is non-null; otherwise
     * later tests run and the last line sets the default cursor.
     */
    private void updateCursor()
    {
        int[] cache = OptionsPanel.getCache();
        if (cursorKind == null || cursorKind.equals(""))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (cache != null) {
                return;
            }
        }

        if (cursorKind.equals(strings[50])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            if (cache != null) {
                return;
            }
        }

        if (cursorKind.equals(strings[61])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            if (cache != null) {
                return;
            }
        }

        if (cursorKind.equals(strings[62])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));


            if (cache != null) {
                return;
            }
        }

        if (cursorKind.endsWith(strings[32])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            if (cache != null) {
                return;
            }
        }

        if (cursorKind.endsWith(strings[45])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }

        if (cursorKind.endsWith(strings[31])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }

        if (cursorKind.endsWith(strings[19])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }

        if (cursorKind.endsWith(strings[71])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.endsWith(strings[72])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.endsWith(strings[74]))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.endsWith(strings[7])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.equals(strings[25])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.equals(strings[30])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.contains(strings[13])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.contains(strings[73])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            if (cache != null) {
                return;
            }
        }
        if (cursorKind.contains(strings[28])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            if (cache != null) {
                return;
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Requires at least one row; the duration is taken from row 0. For example, 1000 samples at a
     * step of 0.001 give timeSpan 1.0. Because loadSettings clamps rangeMax to timeSpan, call this
     * before loadSettings. This method does not repaint.
     */
    public void setData(double[][] data)
    {
        series = data;
        seriesCount = data.length;

        sampleInterval = window.session.getStep();

        timeSpan = (data[0].length * sampleInterval);

        updateValueRange();
    }

    /**
     * In auto-scale mode the limits are twice the largest absolute sample: a peak of 0.3 gives
     * ±0.6, which leaves headroom inside the column. All-zero data falls back to ±1. Otherwise the
     * magnitude of fixedScale is used.
     */
    public void updateValueRange()
    {
        int[] cache = OptionsPanel.getCache();
        if (window.session.plotSettings.autoScale)
        {
            yMax = MathUtil.maxAbs(series) * 2;
            if (yMax == 0.) {
                yMax = 1.;
            }
            yMin = -yMax;
            if (cache != null) {
                return;
            }
        }
        yMax = Math.abs(window.session.plotSettings.fixedScale);
        yMin = -yMax;
    }

    public void loadSettings()
    {
        // Creates the options table on first use so the lookups and the handlers' puts have a
        // table to work on.
        if (window.session.info.displayOptions == null) {
            window.session.info.displayOptions = new Hashtable();
        }
        rangeMin = SettingsUtil.getDouble(window.session.info.displayOptions, strings[75], 0.);
        // The window never starts before time zero.
        if (rangeMin < 0.) {
            rangeMin = 0.;
        }

        rangeMax = SettingsUtil.getDouble(window.session.info.displayOptions, strings[35], 0.5);
        // The window never runs past the data: with timeSpan 0.3, a stored 0.5 becomes 0.3.
        if (rangeMax > timeSpan) {
            rangeMax = timeSpan;
        }

        rangeStep = SettingsUtil.getDouble(window.session.info.displayOptions, strings[76], .1);

        decimalPlaces = SettingsUtil.getInt(window.session.info.displayOptions, strings[6], 3);

        yUnit = SettingsUtil.getString(window.session.info.displayOptions, strings[18], strings[26]);

        showGridLines = SettingsUtil.getBoolean(window.session.info.displayOptions, strings[39], true);
    }

    /**
     * columnWidth is the screen resolution divided by columnScale; for example, 96 / 4 gives 24
     * px. The plot width is capped at (seriesCount + 1) columns: on an 800 px panel, 800 - 4 - 60
     * - 50 = 686, and ten series at 24 px need only 264.
     */
    private void layoutAreas()
    {
        Dimension size = getSize();

        columnWidth = Toolkit.getDefaultToolkit().getScreenResolution() / window.session.plotSettings.columnScale;
        if (columnWidth < minColumnWidth) {
            columnWidth = minColumnWidth;
        }
        double width = size.width - marginLeft - marginRight - axisWidth;
        double plotWidth;
        if (series != null) {
            plotWidth = (seriesCount + 1) * columnWidth;
        } else {
            plotWidth = columnWidth;
        }
        width = Math.min(width, plotWidth);
        legendHeight = computeLegendHeight();
        // Stays 50 unless the legend grows past 500 px.
        labelWidth = Math.max(50, legendHeight / 10);
        // The plot starts below the label strip and the title area; titleArea sits directly above
        // the plot and legendArea to its left, above yAxisArea.
        int locX = labelWidth + legendHeight;
        int height = size.height - labelWidth - legendHeight - marginBottom;

        int posX = marginLeft + axisWidth;
        plotArea = null;
        titleArea = null;
        yAxisArea = null;
        legendArea = null;
        plotArea = new Rectangle(posX, locX, (int) width, height);

        yAxisArea = new Rectangle(marginLeft, locX, axisWidth, height);

        titleArea = new Rectangle(posX, plotArea.y - legendHeight, plotArea.width, legendHeight);

        legendArea = new Rectangle(marginLeft, titleArea.y, axisWidth, titleArea.height);

        // Counts the columns that fit: 264 / 24 - 1 = 10, so lastVisibleIndex = firstIndex + 9,
        // clamped to the last row.
        int index = MathUtil.round((plotArea.width / columnWidth) - 1.);
        lastVisibleIndex = (window.session.plotSettings.firstIndex + index - 1);
        if (lastVisibleIndex >= series.length) {
            lastVisibleIndex = series.length - 1;
        }
    }

    /**
     * 40 px base plus 14 px per legend row: two fields and the index row give 40 + 28 + 14 = 82.
     */
    private int computeLegendHeight()
    {
        int height = 40;
        if (window.session.plotSettings.fieldIndexes != null) {
            height += window.session.plotSettings.fieldIndexes.length * 14;
        }
        if (window.session.plotSettings.showIndex) {
            height += 14;
        }
        return height;
    }

    @Override
    public void paintComponent(Graphics graphics)
    {
        // The background is always cleared, even with no data.
        paintBackground(graphics);
        if (series == null) {
            return;
        }
        // Layout is redone on every paint so resizes and setting changes take effect immediately.
        layoutAreas();

        Graphics2D g = (Graphics2D) graphics;
        try {
            paintPlot(g);
        } catch (Exception e) {
}
        try {
            paintLegend(g);
        } catch (Exception e) {
}
        try {
            paintCursorLine(g);
        } catch (Exception e) {
}
        // The axis is painted last, so its grid lines lie over the traces.
        try {
            paintYAxis(g);
        } catch (Exception e) {
}
    }

    private void paintPlot(Graphics2D g)
    {
        g.setPaint(Color.WHITE);
        g.fill(plotArea);
        try {
            paintSeries(g);
        } catch (Exception e) {
}
        // The border is drawn after the traces so they never cover it.
        try {
            g.draw(plotArea);
        } catch (Exception e) {
}
    }

    protected void paintBackground(Graphics graphics)
    {
        super.paintComponent(graphics);
    }

    /**
     * Builds one path per visible column, firstIndex through lastVisibleIndex (columns 2 to 5 give
     * four paths). It then fills left of the zero line, fills right of it, and outlines the
     * traces, each step switched by its own setting and colored from SwingColors.palette.
     */
    private void paintSeries(Graphics2D g)
    {
        g.setStroke(new BasicStroke(1.0F));
        int[] cache = OptionsPanel.getCache();

        int count = lastVisibleIndex - window.session.plotSettings.firstIndex + 1;
        GeneralPath[] paths = new GeneralPath[count];
        int i = 0;

        for (int idx = window.session.plotSettings.firstIndex; idx <= lastVisibleIndex; idx++)
        {
            paths[i] = buildPath(idx, series[idx]);
            i++;
        }
        if (window.session.plotSettings.fillLeft)
        {
            g.setPaint(SwingColors.palette[window.session.plotSettings.fillLeftColor]);
            int first = window.session.plotSettings.firstIndex;
            for (int k = 0; k < paths.length; k++)
            {
                // xForIndex with value 0 gives the column's zero-amplitude line, the boundary the
                // fill is cut against.
                fillLeftOf(g, paths[k], xForIndex(first + k, 0));
            }
        }
        if (window.session.plotSettings.fillRight)
        {
            g.setPaint(SwingColors.palette[window.session.plotSettings.fillRightColor]);
            int first = window.session.plotSettings.firstIndex;
            for (int k = 0; k < paths.length; k++)
            {
                fillRightOf(g, paths[k], xForIndex(first + k, 0));
            }
        }
        if (window.session.plotSettings.drawOutline)
        {
            g.setPaint(SwingColors.palette[window.session.plotSettings.outlineColor]);

            for (int k = 0; k < paths.length; k++)
            {
                g.draw(paths[k]);
            }
        }
    }

    /**
     * Subtracts a 500 px box that starts at x and reaches right, so only the part of the trace
     * region left of x is filled. The box extends 5 px above and below the plot so it covers the
     * path's end points.
     */
    private void fillLeftOf(Graphics2D g, GeneralPath path, double x)
    {
        Rectangle2D.Double box = new Rectangle2D.Double(x, plotArea.y - 5,
                500.0D, plotArea.height + 10);
        Area a1 = new Area(path);
        Area a2 = new Area(box);
        a2 = new Area(path);
        a2.subtract(new Area(box));
        g.fill(a2);
    }

    /**
     * Mirror of fillLeftOf: the box ends at x, so only the part of the trace region right of x is
     * filled.
     */
    private void fillRightOf(Graphics2D g, GeneralPath path, double x)
    {
        Rectangle2D.Double box = new Rectangle2D.Double(x - 500.0D, plotArea.y - 5,
                500.0D, plotArea.height + 10);
        Area a1 = new Area(box);
        Area a2 = new Area(path);
        a2.subtract(a1);
        g.fill(a2);
    }

    /**
     * The path starts at the zero line at the top of the plot, follows each sample downward, and
     * closes back to the zero line at the bottom, so it encloses an area that can be filled.
     */
    private GeneralPath buildPath(int columnIndex, double[] data)
    {
        double baseX = xForIndex(columnIndex, 0.0D);
        int[] cache = OptionsPanel.getCache();
        double value = 0.0D;

        GeneralPath path = new GeneralPath();
        path.moveTo(baseX, plotArea.y);

        double time = rangeMin;
        // Starts at the first sample inside the window: rangeMin 0.2 at a step of 0.001 starts at
        // sample 200.
        for (int i = (int) (rangeMin / sampleInterval); i < data.length; i++)
        {
            time = i * sampleInterval;
            value = data[i];
            if ((time > rangeMax) && (cache != null)) {
                break;
            }
            // Time sets the vertical position; yForValue pins times outside the window to the
            // plot's top or bottom edge.
            double y = yForValue(time);
            // Amplitude sets the horizontal offset within this column.
            path.lineTo(xForIndex(columnIndex, value), y);
        }
        path.lineTo(baseX, plotArea.y + plotArea.height);

        return path;
    }

    private void paintYAxis(Graphics2D g)
    {
        int[] cache = OptionsPanel.getCache();
        if (yAxisArea == null)
        {
            return;
        }
        g.setStroke(new BasicStroke(1.0F));
        g.setPaint(Color.BLACK);

        int tickLength = 4;

        axisTitleRenderer.maxY = (yAxisArea.width - 2);

        Point p1 = new Point(yAxisArea.x + 2, (int) yAxisArea.getCenterY());

        // Axis title: a label string followed by the unit, drawn centred down the axis area.
        String label = new StringBuilder(strings[56]).append(yUnit).append("").toString();
        axisTitleRenderer.draw(label, p1, g, false);

        int axisX = (int) yAxisArea.getMaxX();

        axisLabelRenderer.maxX = (yAxisArea.width - tickLength);

        // The first tick is rangeMin aligned to the step grid, so labels fall on round multiples
        // of rangeStep.
        double value = MathUtil.alignToStep(rangeMin, rangeStep, true);

        g.setPaint(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1.0F));
        int i = 0;
        Point p2 = new Point();

        // The 0.0001 tolerance keeps a tick at rangeMax despite rounding in the repeated
        // additions; the 500-tick cap bounds the loop when the step is tiny.
        for (; (value <= rangeMax + 0.0001) && (i < 500); i++)
        {
            label = SettingsUtil.format(value, decimalPlaces);
            if (yUnit.equals(strings[49])) {
                // For this unit the label shows thousandths: 0.25 becomes 250.
                label = String.valueOf(MathUtil.round(1000.0 * value));
            }
            int y = (int) yForValue(value);

            p2.setLocation(axisX - tickLength, y);
            g.drawLine(axisX, y, axisX - tickLength, y);

            if (showGridLines) {
                g.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
            }
            axisLabelRenderer.draw(label, p2, g, false);

            value += rangeStep;
        }
    }

    /**
     * Draws only when the session flag is on and the channel is one of the visible columns; the
     * red line sits at that column's zero-amplitude x.
     */
    private void paintCursorLine(Graphics2D g)
    {
        if (!window.session.info.flagEnabled) {
            return;
        }
        if ((window.session.channel < window.session.plotSettings.firstIndex)
                || (window.session.channel > lastVisibleIndex)) {
            return;
        }
        int x = (int) xForIndex(window.session.channel, 0);

        g.setPaint(Color.RED);
        g.setStroke(new BasicStroke(2.0F));
        g.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);

        // Resets paint and stroke to black at 1 px for the painters that follow.
        g.setPaint(Color.BLACK);
        g.setStroke(new BasicStroke(1.0F));
    }

    private void paintHoverLabel(Graphics2D g, int columnIndex, int baseY, int datasetCount)
    {
        if (!window.session.info.flagEnabled) {
            return;
        }

        // This local renderer shadows the field of the same name, so the tooltip style loaded here
        // does not change the title renderer.
        RotatedLabel titleRenderer = new RotatedLabel();

        RotatedLabel subtitleRenderer = new RotatedLabel();

        // The device list's line color is written into the shared tooltipStyle on every call
        // before it is loaded.
        tooltipStyle.put(strings[55], AppConfig.deviceList.getLineColor());
        titleRenderer.loadProperties(tooltipStyle);

        // Called with legendHeight - 3 as datasetCount, this lifts the label to near the top of
        // the title area.
        int y1 = baseY - datasetCount;

        titleRenderer.draw(AppConfig.deviceList.title, new Point(columnIndex, y1), g, false);

        // Connector from just above the plot up to just below the label.
        g.drawLine(columnIndex, baseY - 2, columnIndex, y1 + 12);
    }

    private void paintLegend(Graphics2D g)
    {
        int[] cache = OptionsPanel.getCache();
        if (titleArea == null)
        {
            return;
        }
        g.setPaint(Color.WHITE);
        g.fill(titleArea);
        g.setPaint(Color.BLACK);
        g.setStroke(new BasicStroke(1.0F));
        g.draw(titleArea);
        if (legendArea != null)
        {
            g.setPaint(Color.WHITE);
            g.fill(legendArea);
            g.setPaint(Color.BLACK);
            g.setStroke(new BasicStroke(1.0F));
            g.draw(legendArea);

            legendRenderer.maxX = (legendArea.width - 2);
            legendRenderer.maxY = 12.0F;

            // Legend rows are stacked upward from the bottom of legendArea, 12 px each, in the
            // same order as the column labels: the index row first, then one row per field.
            int y = legendArea.y + legendArea.height;

            legendRenderer.hAlign = strings[43];
            if (window.session.plotSettings.showIndex)
            {
                legendRenderer.draw(strings[3], new Point(legendArea.x + 1, y), g, false);

                y -= 12;
            }
            if (window.session.plotSettings.fieldIndexes != null)
            {
                int i = 0;

                while (i < window.session.plotSettings.fieldIndexes.length)
                {
                    int j = window.session.plotSettings.fieldIndexes[i];

                    legendRenderer.draw(Config.fieldLabels[j], new Point(legendArea.x + 1,
                                    y), g, false);

                    y -= 12;
                    i++;
                }

            }

        }

        titleRenderer.maxY = 20.0F;
        // The title is centred over the plot; the subtitle below it is placed from the title
        // renderer's bounds after drawing, 2 px under the title.
        titleRenderer.draw(window.session.getTitle(), new Point(titleArea.x + (titleArea.width / 2), titleArea.y - 32), g, false);

        Rectangle bounds = titleRenderer.bounds;

        String subtitle = window.session.getInfo();
        subtitleRenderer.draw(subtitle, new Point(titleArea.x + (titleArea.width / 2), bounds.y + bounds.height + 2), g, false);

        String secondLine = null;
        if (secondLine != null)
        {
            bounds = titleRenderer.bounds;

            subtitleRenderer.draw(secondLine, new Point(titleArea.x + (titleArea.width / 2), bounds.y + bounds.height + 2), g, false);
        }
        int seriesWidth = 40;
        yLabelRenderer.maxX = seriesWidth;
        yLabelRenderer.maxY = 13.0F;

        if (series == null) {
            return;
        }
        int i = plotArea.y - 1;

        double time = 0.0D;

        int k = window.session.plotSettings.firstIndex;
        if (k < 0) {
            k = 0;
        }

        double xPrevious = -99.0D;

        if (window.session.plotSettings.firstIndex >= 0)
        {
            g.setPaint(Color.WHITE);
            // Blanks a 40 px strip at the left of the title area before the column labels are
            // drawn.
            g.fillRect(titleArea.x - 4, titleArea.y + 4, seriesWidth, titleArea.height - 6);
        }

        for (int idx = k; idx < seriesCount; idx++)
        {
            int y = i;

            double x = xForIndex(idx, 0.0D);

            // A column gets labels only when at least 40 px from the last labelled column. With 24
            // px columns at x 78, 102 and 126, column 78 is labelled, 102 is skipped (24 px away)
            // and 126 is labelled (48 px away).
            if (x - xPrevious >= seriesWidth)
            {
                if ((x > titleArea.x + titleArea.width) && (cache != null)) {
                    break;
                }
                String[] seriesData = window.session.data.items[idx].getFields();
                if (window.session.plotSettings.showIndex)
                {
                    // Column numbers shown in the legend start at 1.
                    String label = String.valueOf(idx + 1);
                    yLabelRenderer.draw(label, new Point((int) x, y), g, false);
                    y -= 12;
                }

                if (window.session.plotSettings.fieldIndexes != null)
                {
                    int j = 0;

                    while (j < window.session.plotSettings.fieldIndexes.length)
                    {
                        // The field values come from this column's data item, using the same field
                        // indexes as the legend rows, so each value lines up with its row name.
                        String value = seriesData[window.session.plotSettings.fieldIndexes[j]];

                        yLabelRenderer.draw(value, new Point((int) x, y), g, false);

                        y -= 12;
                        j++;
                    }

                }

                xPrevious = x;
            }
        }
        int columnIndex = window.session.channel;

        int low = window.session.plotSettings.firstIndex;
        // The hover label is drawn only for a visible channel column.
        if ((columnIndex >= low) && (window.session.channel <= lastVisibleIndex))
        {
            int baseY = plotArea.y;
            paintHoverLabel(g, (int) xForIndex(window.session.channel, 0.0D), baseY - 2, legendHeight - 3);
        }
    }

    /**
     * Horizontal position: the column's half-width start plus the normalized, gain-scaled
     * amplitude times the column width. With plot x 54 and width 24 in column 0, amplitude 0 maps
     * to 54 + 12 + 12 = 78, yMax to 90 and yMin to 66. The result is clamped to the plot area; any
     * exception, such as a null plotArea, returns 0.
     */
    private double xForIndex(int columnIndex, double value)
    {
        try
        {
            int dx = columnIndex - window.session.plotSettings.firstIndex;

            int visibleIndex = dx;
            double x = plotArea.x + (columnWidth / 2.0D) + (visibleIndex * columnWidth) + columnWidth * normalizeValue(value * window.session.plotSettings.gain);

            if (x <= plotArea.x) {
                return plotArea.x;
            }
            if (x >= plotArea.x + plotArea.width) {
                return plotArea.x + plotArea.width;
            }
            return x;
        }
        catch (Exception e)
        {
            return 0.0D;
        } 
    }

    /**
     * Maps yMin to 0 and yMax to 1; with ±0.6, the value 0.3 gives 0.75.
     */
    private double normalizeValue(double value) {
        return (value - yMin) / (yMax - yMin);
    }

    /**
     * Inverse of the column placement: x 100 with plot x 54 and width 24 gives (100 - 54 - 12) /
     * 24 = 1.41, which truncates to 1, so the result is firstIndex + 1. Truncation toward zero
     * also maps the first half-column to 0; the result is clamped only above, at the last row.
     */
    private int indexAt(int locX)
    {
        int visibleIndex = (int) ((locX - plotArea.x - (columnWidth / 2.0D)) / columnWidth);

        int columnIndex = window.session.plotSettings.firstIndex + visibleIndex;

        if (columnIndex > seriesCount - 1) {
            columnIndex = seriesCount - 1;
        }
        return columnIndex;
    }

    /**
     * Time to pixel row with rangeMin at the top: with plot y 105, height 400 and window 0..0.5,
     * time 0.125 maps to 105 + 100 = 205. Times outside the window pin to the plot's top or bottom
     * edge.
     */
    public double yForValue(double value)
    {
        if (value <= rangeMin) {
            return plotArea.y;
        }
        if (value >= rangeMax) {
            return plotArea.y + plotArea.height;
        }
        double dy = value - rangeMin;
        double y = plotArea.y + plotArea.height * dy / (rangeMax - rangeMin);
        return y;
    }

    /**
     * Inverse of yForValue: row 205 in the example gives 0.125, and rows outside the plot clamp to
     * the window ends.
     */
    public double valueAtY(int locY)
    {
        if (locY <= plotArea.y) {
            return rangeMin;
        }
        if (locY >= plotArea.y + plotArea.height) {
            return rangeMax;
        }
        int dy = locY - plotArea.y;
        double value = rangeMin + dy * (rangeMax - rangeMin) / plotArea.height;
        return value;
    }

    private void notifyOwner()
    {
        window.menuBar.updateToggleState();
    }

    /**
     * The commands are: narrow the window by one tick step at each end, widen it by one step, or
     * show the whole span and every column. The step comes from pickTickInterval on the current
     * width. The result is stored in the display options and read back through loadSettings.
     */
    public void handleAction(String s)
    {
        SwingUtil.showBusy(window.getRootPane());
        double minLimit = 0.0D;

        double maxLimit = timeSpan;

        double a = rangeMin;
        double b = rangeMax;
        double step = PathGeometry.pickTickInterval(Math.abs(rangeMax - rangeMin), 10);

        if (s.equals(strings[12]))
        {
            a += step;
            b -= step;
        }
        else if (s.equals(strings[67]))
        {
            a -= step;
            b += step;
        }
        else if (s.equals(strings[36]))
        {
            a = 0.0D;
            b = maxLimit;

            window.session.plotSettings.firstIndex = 0;

            lastVisibleIndex = seriesCount - 1;
            int index = lastVisibleIndex - window.session.plotSettings.firstIndex;
            // Fits every column: a 600 px plot with ten series gives 60 px columns.
            columnWidth = plotArea.width / (index + 1);
            int i = (int) (plotArea.width / columnWidth) - 1;

            lastVisibleIndex = (window.session.plotSettings.firstIndex + i - 1);
            // Stores the scale that reproduces this width in the next layoutAreas: 96 / 60 = 1.6,
            // and 96 / 1.6 = 60.
            window.session.plotSettings.columnScale = (Toolkit.getDefaultToolkit().getScreenResolution() / columnWidth);
        }
        else
        {
            return;
        }

        if (a < minLimit) {
            a = minLimit;
        }
        if (b > maxLimit) {
            b = maxLimit;
        }
        // A window at most one step wide is replaced by a one-step window: with a span of 1.0 and
        // a step of 0.2, it becomes 0.4..0.6.
        if (a >= b - step)
        {
            if (a < minLimit)
            {
                a = minLimit;

                b = (a + step);
            }
            else if (b > maxLimit)
            {
                b = maxLimit;

                a = (b - step);
            }
            else
            {
                a = (maxLimit + minLimit) / 2.0 - step / 2.0;
                b = (a + step);
            }
        }
        window.session.info.displayOptions.put(strings[75], a);
        window.session.info.displayOptions.put(strings[35], b);

        loadSettings();

        SwingUtil.hideBusy(window.getRootPane());
    }

    public void pause()
    {
        paused = true;
    }

    public void resume()
    {
        paused = false;
        // Clearing the pause flag also stops the toolbar's matching control.
        viewState.stopUp();
    }

    public void beginPanning()
    {
        panning = true;
    }

    public void endPanning()
    {
        panning = false;
        viewState.stopDown();

        // Repaints so the view drawn while panning is refreshed.
        repaint();
    }

    /**
     * Sizes the overlay to cover the dragged time range and columns, clamped to the window and the
     * last visible column. The box runs 8 px past the outer columns' zero lines on each side, so a
     * single-column selection is still 16 px wide.
     */
    private void updateSelection(Point p)
    {
        double v0 = valueAtY(p.y);
        int i0 = indexAt(p.x);

        double minValue = Math.min(v0, dragStartValue);
        double maxValue = Math.max(v0, dragStartValue);

        if (minValue < rangeMin) {
            minValue = rangeMin;
        }
        if (maxValue > rangeMax) {
            maxValue = rangeMax;
        }
        int minIndex = Math.min(i0, dragStartIndex);

        int maxIndex = Math.max(i0, dragStartIndex);
        if (maxIndex > lastVisibleIndex) {
            maxIndex = lastVisibleIndex;
        }
        int height = (int) (yForValue(maxValue) - yForValue(minValue));
        int width = MathUtil.round(xForIndex(maxIndex, 0.0D) - xForIndex(minIndex, 0.0D));

        selectionBox.setBounds(MathUtil.round(xForIndex(minIndex, 0.0D)) - 8, (int) yForValue(minValue), width + 8 + 8, height);
        selectionBox.setVisible(true);
    }

    /**
     * Turns the drag into a new view. The time range is clamped to the current window and stored,
     * the dragged columns become the visible set, and the column width is stretched to fill the
     * plot. For example, columns 3..6 in 600 px give 150 px columns. columnScale is saved so
     * layoutAreas keeps that width.
     */
    private void applyZoomSelection(Point p)
    {
        double v0 = valueAtY(p.y);
        int i0 = indexAt(p.x);

        double minValue = Math.min(v0, dragStartValue);
        double maxValue = Math.max(v0, dragStartValue);

        if (minValue < rangeMin) {
            minValue = rangeMin;
        }
        if (maxValue > rangeMax) {
            maxValue = rangeMax;
        }
        window.session.info.displayOptions.put(strings[75], minValue);
        window.session.info.displayOptions.put(strings[35], maxValue);

        int minIndex = Math.min(i0, dragStartIndex);

        int maxIndex = Math.max(i0, dragStartIndex);
        if (minIndex < 0) {
            minIndex = 0;
        }
        if (maxIndex > lastVisibleIndex) {
            maxIndex = lastVisibleIndex;
        }
        window.session.plotSettings.firstIndex = minIndex;
        lastVisibleIndex = maxIndex;

        int index = lastVisibleIndex - window.session.plotSettings.firstIndex;
        columnWidth = ((double) plotArea.width / (index + 1));
        window.session.plotSettings.columnScale = (Toolkit.getDefaultToolkit().getScreenResolution() / columnWidth);

        loadSettings();

        viewState.refreshFromSettings();

        // resume clears the paused flag set for the drag before repainting.
        resume();
        repaint();
    }

    /**
     * Shifts the view opposite to the drag. Dragging 0.1 down from the anchor moves the window
     * from 0.2..0.7 to 0.1..0.6, and dragging right moves firstIndex left. The window width is
     * kept, and the window is pushed back inside 0..timeSpan.
     */
    private void panBy(Point p)
    {
        int[] cache = OptionsPanel.getCache();
        double v0 = valueAtY(p.y);
        int i0 = indexAt(p.x);

        double dValue = v0 - dragAnchorValue;
        int dIndex = i0 - dragAnchorIndex;

        // No movement since the anchor, so nothing is written or repainted.
        if ((dValue == 0.0D) && (dIndex == 0)) {
            return;
        }
        double range = rangeMax - rangeMin;

        double newMin = rangeMin - dValue;
        double newMax = newMin + range;

        int newStart = window.session.plotSettings.firstIndex - dIndex;
        if (newStart < 0) {
            newStart = 0;
        }
        if (newMin < 0.0D) {
            newMin = 0.0D;

            newMax = newMin + range;
        }
        else if (newMax >= timeSpan) {
            newMax = timeSpan;

            newMin = newMax - range;
        }
        window.session.info.displayOptions.put(strings[75], newMin);
        window.session.info.displayOptions.put(strings[35], newMax);

        window.session.plotSettings.firstIndex = newStart;
        loadSettings();

        repaint();
    }

    private void onWheel(Point p)
    {
        int value = (int) (valueAtY(p.y) * 1000.0D);

        if (value < 10) {
            value = 10;
        }
        repaint();
    }

    private void onHoverMoved(Point p)
    {
        int value = (int) (valueAtY(p.y) * 1000.0D);

        if (value < 10) {
            value = 10;
        }
    }

    /**
     * Moves the window by one rangeStep later or earlier, keeping its width at the ends. For
     * example, 0.8..1.0 with timeSpan 1.0 and a step of 0.1 stays at 0.8..1.0 instead of running
     * to 1.1. The limits are written to the display options, then settings are reloaded and the
     * panel repainted; any other direction string does nothing.
     */
    public void scrollView(String dir)
    {
        int[] cache = OptionsPanel.getCache();
        double maxLimit = timeSpan;
        double maxRangeSpan = rangeMax - rangeMin;
        double newMin = rangeMin;
        double newMax = rangeMax;

        if (dir.equals(strings[69]))
        {
            newMin += rangeStep;
            newMax += rangeStep;

            if (newMax > maxLimit)
            {
                newMax = maxLimit;
                newMin = newMax - maxRangeSpan;
            }

        }
        else if (dir.equals(strings[70]))
        {
            newMin -= rangeStep;
            newMax -= rangeStep;

            if (newMin < 0.0D)
            {
                newMin = 0.0D;
                newMax = newMin + maxRangeSpan;
            }

        }
        else
        {
            return;
        }

        window.session.info.displayOptions.put(strings[11], newMin);
        window.session.info.displayOptions.put(strings[4], newMax);

        loadSettings();

        repaint();
    }

    /**
     * Each renderer gets its own freshly built table, so later edits to one table reach no other
     * renderer. tooltipStyle is replaced here, and paintHoverLabel later adds the line color to
     * it.
     */
    private void configureStyles()
    {
        Hashtable styles = new Hashtable();
        styles.put(strings[37], strings[77]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[65], Double.valueOf(14.0D));
        styles.put(strings[52], strings[16]);
        styles.put(strings[1], strings[48]);
        styles.put(strings[63], strings[29]);
        styles.put(strings[64], strings[23]);
        styles.put(strings[20], Double.valueOf(90.0D));
        styles.put(strings[44], strings[78]);
        styles.put(strings[8], strings[38]);
        axisTitleRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(12.0D));
        styles.put(strings[27], strings[51]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[41]);
        styles.put(strings[42], strings[21]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        axisLabelRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(12.0D));
        styles.put(strings[27], strings[51]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[21]);
        styles.put(strings[42], strings[5]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        yLabelRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(14.0D));
        styles.put(strings[27], strings[59]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[21]);
        styles.put(strings[42], strings[14]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        titleRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(12.0D));
        styles.put(strings[27], strings[46]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[21]);
        styles.put(strings[42], strings[68]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        subtitleRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(12.0D));
        styles.put(strings[27], strings[51]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[53]);
        styles.put(strings[42], strings[14]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        legendRenderer.loadProperties(styles);

        styles = new Hashtable();
        styles.put(strings[66], strings[33]);
        styles.put(strings[66], strings[33]);
        styles.put(strings[2], Double.valueOf(12.0D));
        styles.put(strings[27], strings[51]);
        styles.put(strings[55], strings[0]);
        styles.put(strings[24], strings[53]);
        styles.put(strings[42], strings[21]);
        styles.put(strings[79], Double.valueOf(0.0D));
        styles.put(strings[60], strings[38]);
        styles.put(strings[17], strings[38]);
        valueRenderer.loadProperties(styles);

        tooltipStyle = new Hashtable();
        tooltipStyle.put(strings[66], strings[33]);

        tooltipStyle.put(strings[2], Double.valueOf(10.0D));
        tooltipStyle.put(strings[27], strings[9]);
        tooltipStyle.put(strings[55], Color.BLACK);
        tooltipStyle.put(strings[24], strings[21]);
        tooltipStyle.put(strings[42], strings[68]);
        tooltipStyle.put(strings[79], Double.valueOf(0.0D));
        tooltipStyle.put(strings[17], strings[47]);
        tooltipStyle.put(strings[22], Color.WHITE);
        tooltipStyle.put(strings[60], strings[38]);
        tooltipStyle.put(strings[34], Color.BLACK);
    }

    /**
     * Static forwarders give other classes in the package access to the private handlers; each
     * passes its arguments straight through.
     */
    static String zoneOf(SeriesChartPanel p, Point v)
    {
        return p.zoneAt(v);
    }

    static int indexOf(SeriesChartPanel p, int v)
    {
        return p.indexAt(v);
    }

    static void notifyOwnerOf(SeriesChartPanel p)
    {
        p.notifyOwner();
    }

    static void applyZoomOf(SeriesChartPanel p, Point v)
    {
        p.applyZoomSelection(v);
    }

    static void hoverOf(SeriesChartPanel p, Point v)
    {
        p.onHoverMoved(v);
    }

    static void selectionOf(SeriesChartPanel p, Point v)
    {
        p.updateSelection(v);
    }

    static void panOf(SeriesChartPanel p, Point v)
    {
        p.panBy(v);
    }

    static void wheelOf(SeriesChartPanel p, Point v)
    {
        p.onWheel(v);
    }

    static void cursorOf(SeriesChartPanel p)
    {
        p.updateCursor();
    }

    static void tooltipOf(SeriesChartPanel p)
    {
        p.updateTooltip();
    }
}
