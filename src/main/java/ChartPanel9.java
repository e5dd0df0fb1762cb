/*
 * Draws a Swing chart panel in which time runs down the vertical axis and each data series is a
 * trace inside its own fixed-width column, with the sample value setting the horizontal offset.
 * Over the traces it draws a selection band, two range-handle bands, a marker band and a thin
 * cursor strip. setData and applySettings fill the view range and tick settings, and saveSettings
 * mirrors them into the settings table. paintComponent runs computeLayout, which rebuilds the
 * rectangles that every draw method, hitZone and the drag methods rely on. The mouse listener
 * classes reach the private hit-testing, drag and cursor code through the static access methods.
 * Drags report new spans and marker positions back to the owning AnalysisDialog.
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

import javax.swing.JPanel;

/**
 * The panel keeps its view, selection, marker and layout state in package-visible fields, which
 * the static helpers at the end of the class also read.
 */
public class ChartPanel9 extends JPanel {

    /**
     * The listener is stored before initComponents runs, so the drag and editSettings code always
     * has an owner to report to. Any exception thrown while styles and listeners are set up is
     * swallowed, which leaves the panel partly configured.
     */
    public ChartPanel9(AnalysisDialog dialog) {
        this.listener = dialog;
        try {
            initComponents();
        } catch (Exception e) {
        }
    }

    private void initComponents() {
        // Styles are loaded into the labelers before any mouse listener is attached, so no event
        // can reach a labeler that has not been configured yet.
        initStyles();
        addMouseWheelListener(new WheelListener2(this));
        addMouseListener(new ClickHandler6(this));
        addMouseMotionListener(new DragHandler5(this));
    }

    /**
     * Data must hold at least one row, because the row at data[0] sets domainMax. An empty outer
     * array throws here.
     */
    public void setData(double[][] values, Hashtable props, double interval) {
        data = values;
        firstSeries = SettingsUtil.getInt(props, strings[19], 0);
        seriesCount = data.length;

        viewMin = SettingsUtil.getDouble(props, strings[67], 0.0);
        viewMax = SettingsUtil.getDouble(props, strings[37], 0.0);

        sampleInterval = interval;

        // The time of the last sample is the row length times the interval. For example, 200
        // samples at 0.001 give a domainMax of 0.2.
        domainMax = data[0].length * sampleInterval;

        // The value range does not come from the data. updateRange takes it from the device list's
        // maximum amplitude.
        updateRange();

        // A fresh table that holds only the two view bounds replaces the old settings.
        // applySettings then falls back to its defaults for tick step, decimals, unit and grid, so
        // earlier choices for those are dropped.
        settings = new Hashtable();
        settings.put(strings[67], viewMin);
        settings.put(strings[37], viewMax);
        applySettings(settings);
    }

    public void setSelection(double steps, double seconds) {
        // The start and end of the selection are in the same time units as viewMin and viewMax,
        // whatever the parameter names suggest.
        selectionStart = steps;
        selectionEnd = seconds;
    }

    /**
     * setSelection has to be called first, because the marker is checked against the current
     * selection bounds.
     */
    public void setMarkerValue(double v) {
        markerValue = v;
        // A marker outside the selection moves to the selection's midpoint. For a selection of 0.1
        // to 0.5, a value of 0.7 becomes 0.3.
        if (markerValue < selectionStart || markerValue > selectionEnd) {
            markerValue = (selectionEnd + selectionStart) / 2;
        }
    }

    public void setMarkerOffset(double offset) {
        markerOffset = offset;
    }

    public void setWindowWidth(double width) {
        windowWidth = width;
    }

    /**
     * The value range is symmetric about zero, so with valueMin equal to -valueMax a zero sample
     * maps to the centre of its column in drawSeries.
     */
    public void updateRange() {
        valueMax = Math.abs(AppConfig.deviceList.maxAmplitude);
        valueMin = -valueMax;
    }

    /**
     * Reads the view bounds, tick step, decimals, unit and grid flag from the table, using a
     * default for each missing key. It then writes the normalised values back through
     * saveSettings.
     */
    public void applySettings(Hashtable s) {
        viewMin = SettingsUtil.getDouble(s, strings[67], 0.0);
        viewMax = SettingsUtil.getDouble(s, strings[37], 1.0);

        //round figures
        viewMin = MathUtil.roundToStep(viewMin, 0.001, false);
        // Both bounds are rounded to a 0.001 step, with false passed for the lower bound and true
        // for the upper bound.
        viewMax = MathUtil.roundToStep(viewMax, 0.001, true);

        // When no tick step is stored, one is chosen from the span of the view with 10 passed as
        // the target. Decimals then default to the tick step's decimal places plus one.
        tickStep = SettingsUtil.getDouble(s, strings[0], PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10));
        decimals = SettingsUtil.getInt(s, strings[2], MathUtil.decimalPlaces(tickStep) + 1);
        tickCount = 5;
        unit = SettingsUtil.getString(s, strings[27], strings[57]);

        // For the unit stored in strings[57], the axis labels are multiplied by 1000, so they are
        // shown with no decimals.
        if (unit.equals(strings[57])) {
            decimals = 0;
        }

        showGrid = SettingsUtil.getBoolean(s, strings[63], true);
        saveSettings();
    }

    /**
     * Creates the settings table if setData has not run yet, so zoom and scroll can call this at
     * any time.
     */
    private void saveSettings() {
        if (settings == null) {
            settings = new Hashtable();
        }
        settings.put(strings[67], viewMin);
        settings.put(strings[37], viewMax);
        settings.put(strings[0], tickStep);
        settings.put(strings[16], decimals);
        settings.put(strings[69], tickCount);
        settings.put(strings[27], unit);
        settings.put(strings[46], showGrid);
    }

    /**
     * Tests zones in a fixed order, so a point in more than one zone gets the first match: the
     * axis, then the cursor strip, then the selection's top and bottom edges. An exception, for
     * example from axisRect still being null before the first paint, returns null.
     */
    private String hitZone(Point point) {
        try {
            if (axisRect.contains(point)) {
                return strings[28];
            }
            if (lineRect != null && lineRect.contains(point)) {
                return strings[56];
            }

            // Each edge accepts a band 5 pixels tall. With selectionRect.y at 100, any y from 98
            // to 102 counts as the top edge.
            if (selectionRect != null) {
                int topY = selectionRect.y,
                        bottomY = selectionRect.y + selectionRect.height;
                if (point.y >= topY - 2 && point.y <= topY + 2) {
                    return strings[26];
                }
                if (point.y >= bottomY - 2 && point.y <= bottomY + 2) {
                    return strings[79];
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The tooltip is cleared first, so a stale tip never stays after the pointer leaves a zone.
     * With mode 0, later matches go on and can overwrite an earlier tip.
     */
    private void updateTooltip() {
        int mode = PageEditorDialog.getMode();
        setToolTipText("");
        if (hoverArea == null) {
            return;
        }
        // The first test uses contains, so any hover string that includes strings[45] matches. The
        // tests that follow need an exact match.
        if (hoverArea.contains(strings[45])) {
            setToolTipText(strings[54]);
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.equals(strings[26])) {
            setToolTipText(strings[58]);
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.equals(strings[79])) {
            setToolTipText(strings[48]);
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.equals(strings[56])) {
            setToolTipText(strings[55]);
        }
    }

    /**
     * With a nonzero mode, the first zone that matches decides the cursor. With mode 0, execution
     * always reaches the final line, which sets the default cursor.
     */
    private void updateCursor() {
        int mode = PageEditorDialog.getMode();
        if (hoverArea == null || hoverArea.equals("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.contains(strings[50])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (mode != 0) {
                return;
            }
        }
        // Three different zone substrings all give the vertical resize cursor, because those zones
        // are dragged up and down along the time axis.
        if (hoverArea.contains(strings[70])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.contains(strings[51])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            if (mode != 0) {
                return;
            }
        }
        if (hoverArea.contains(strings[62])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            if (mode != 0) {
                return;
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Calling the JPanel painting routine clears the component before the layers are drawn.
     */
    protected void paintBackground(Graphics g) {
        super.paintComponent(g); //clear the component

    }

    /**
     * Every rectangle and pixelsPerUnit are rebuilt from the current size on every paint, so
     * resizing needs no other bookkeeping.
     */
    private void computeLayout() {
        Dimension size = getSize();
        // The plot height is the panel height minus the margins and the header row. For a 600 by
        // 500 panel this gives a plot of 520 by 450.
        int plotHeight = size.height - marginTop - marginBottom - rulerRowHeight;
        int plotWidth = size.width - marginLeft - marginRight - axisWidth;

        // The column width in pixels comes from screen resolution divided by units per inch. For
        // example, 96 dpi with 4 units per inch gives 24-pixel columns.
        pixelsPerUnit = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.unitsPerInch;

        // The floor stops pixelsPerUnit from reaching zero, since visibleSeries below divides by
        // it.
        if (pixelsPerUnit < minPixelScale) {
            pixelsPerUnit = minPixelScale;
        }

        // The plot is only as wide as the series need. With 30 series at 24 pixels and 520
        // available, the width is min(520, 720), which is 520.
        int visibleWidth = (int) Math.min(plotWidth, seriesCount * pixelsPerUnit);

        axisRect = new Rectangle(marginLeft, marginTop, axisWidth, plotHeight);
        plotRect = new Rectangle(marginLeft + axisWidth, marginTop + rulerRowHeight, visibleWidth, plotHeight);
        headerRect = new Rectangle(plotRect.x, plotRect.y - rulerRowHeight, plotRect.width, rulerRowHeight);

        // Only whole columns count. 520 divided by 24 truncates to 21, so lastSeries becomes
        // firstVisibleIndex plus 20.
        int visibleSeries = (int) (plotRect.width / pixelsPerUnit);
        lastSeries = AppConfig.deviceList.firstVisibleIndex + visibleSeries - 1;

    }

    /**
     * Each layer is wrapped in its own try, so a failure in one layer does not stop the later
     * layers from painting. The order sets the stacking: grid over traces, then selection,
     * handles, marker and cursor, with the plot border drawn last on top.
     */
    @Override
    public void paintComponent(Graphics g) {
        //Always do this!
        paintBackground(g);
        // computeLayout has to run before any draw call, because every draw method and later hit
        // test uses the rectangles it creates.
        computeLayout();
        Graphics2D g2d = (Graphics2D) g;

        try {
            fillBackground(g2d);
        } catch (Exception e) {
        }
        try {
            drawYAxis(g2d);
        } catch (Exception e) {
        }
        try {
            drawHeader(g2d);
        } catch (Exception e) {
        }
        try {
            drawSeries(g2d);
        } catch (Exception e) {
        }
        try {
            drawGrid(g2d);
        } catch (Exception e) {
        }
        try {
            drawSelection(g2d);
        } catch (Exception e) {
        }
        try {
            drawRangeHandle(g2d, 0);
            drawRangeHandle(g2d, 1);
        } catch (Exception e) {
        }
        try {
            drawMarker(g2d);
        } catch (Exception e) {
        }
        try {
            drawCursor(g2d);
        } catch (Exception e) {
        }
        try {
            g2d.setStroke(new BasicStroke(1));
            g2d.setColor(Color.BLACK);
            g2d.draw(plotRect);
        } catch (Exception e) {
        }

    }

    private void fillBackground(Graphics2D g2d) {
        g2d.setStroke(new BasicStroke(1));
        g2d.setColor(Color.WHITE);
        g2d.fill(plotRect);
    }

    /**
     * Draws the rotated axis title, minor notches, and the labelled major ticks on the right edge
     * of axisRect, converting each time value with valueToY.
     */
    private void drawYAxis(Graphics2D g2d) {
        int layoutFlag = PageEditorDialog.getLayoutFlag();
        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(Color.BLACK);

//sizes
        int labelIndent = 4;
        int notchLength = 4;

        //primary label
        axisLabeler.maxY = axisRect.width - 2;
        Point point = new Point(axisRect.x + 2, (int) (axisRect.getCenterY()));
        String s = strings[17] + unit + "";
        axisLabeler.draw(s, point, g2d, false);

        int x = (int) axisRect.getMaxX();

        double t;
        // With layoutFlag 0, the labelled block draws minor notches from the snapped start until t
        // reaches viewMax or 100 notches have been drawn. It then sets up the major labels. With a
        // nonzero flag, the second pass sets t to minorStep and leaves the block before that
        // setup.
        setup:
        {
            //minor ticks
            if (tickCount != 0) {
                // tickCount divides each major step. A step of 0.1 with 5 gives a notch every
                // 0.02.
                double minorStep = tickStep / tickCount;
                t = MathUtil.snapToStep(viewMin, minorStep);
                int minorBreakCount = 0;
                boolean checked = layoutFlag == 0;
                while (true) {
                    if (checked) {
                        if (!(t < viewMax)) {
                            break;
                        }
                        if (layoutFlag != 0) {
                            t = minorStep;
                            break setup;
                        }
                        if (minorBreakCount >= 100) {
                            break;
                        }
                    }
                    t = MathUtil.roundToDecimals(t, decimals + 1); //removes floating point arithmetic errors due to repeatedly adding minorStep
                    int y = valueToY(t);
                    g2d.drawLine(x, y, x - notchLength, y);
                    t += minorStep;
                    minorBreakCount++;
                    checked = true;
                }
            }
//setup
            tickLabeler.maxX = axisRect.width - labelIndent;
            t = MathUtil.roundToStep(viewMin, tickStep, true); //round to a multiple of tickStep
            g2d.setPaint(Color.LIGHT_GRAY);
            g2d.setStroke(new BasicStroke(1));
        }
        int breakCount = 0;
        Point p = new Point();
        // Major labels start at viewMin rounded to a multiple of tickStep. The 0.0001 tolerance
        // keeps a tick that falls exactly on viewMax even after float drift, and the cap of 500
        // bounds the loop if tickStep is tiny.
        for (boolean checked = layoutFlag == 0; !checked || t <= viewMax + 0.0001 && breakCount < 500; t += tickStep, breakCount++, checked = true) {
            String valueAsString = SettingsUtil.formatNumber(t, decimals);
            // The label is shown multiplied by 1000 for this unit, matching the zero decimals
            // forced in applySettings.
            if (unit.equals(strings[57])) {
                valueAsString = SettingsUtil.formatNumber(t * 1000, decimals);
            }
            int y = valueToY(t);
            p.setLocation(x - labelIndent, y);
            g2d.drawLine(x, y, x - labelIndent, y);
            tickLabeler.draw(valueAsString, p, g2d, false);
        }
    }

    /**
     * Fills and outlines the header row, then writes series numbers above the columns, skipping
     * any label that would crowd the one before it.
     */
    private void drawHeader(Graphics2D g2d) {
        g2d.setPaint(Color.WHITE);
        g2d.fill(headerRect);

        g2d.setPaint(Color.BLACK);
        int layoutFlag = PageEditorDialog.getLayoutFlag();
        g2d.setStroke(new BasicStroke(1));
        g2d.draw(headerRect);

        int headerLabelTextWidth = 40;
        headerLabeler.maxX = headerLabelTextWidth;
        headerLabeler.maxY = 13;
        if (data == null) {
            return;
        }
        int labelY = plotRect.y - 1; //just above plot
        double seriesX = plotRect.x + pixelsPerUnit / 2; //centre of series
        double labelX;

        //first series is drawn close to the left edge
        int nextSeries = AppConfig.deviceList.firstVisibleIndex + 1;
        if (nextSeries < 0) {
            nextSeries = 0;
        }
        headerLabeler.hAlign = strings[18];
        String text = String.valueOf(nextSeries);
        Point p = new Point(headerRect.x + 1, labelY);
        headerLabeler.draw(text, p, g2d, false);
        headerLabeler.hAlign = strings[7];

        // labelX tracks where the last label sits. A new label is drawn only once a column centre
        // is at least 40 pixels past it.
        labelX = (headerRect.x + 1 + (headerLabelTextWidth / 2));
        nextSeries++; //dont re-draw the first series
        // With layoutFlag 0, the loop returns after lastSeries or breaks once the column centre
        // passes the right edge of the header. With 24-pixel columns, the centres at x+36 and x+60
        // fall short of x+61, so the first numbered label lands at x+84 and the next at x+132.
        for (boolean checked = layoutFlag == 0; ; nextSeries++, checked = true) {
            if (!checked || nextSeries <= lastSeries) {
                seriesX += pixelsPerUnit;
            } else if (layoutFlag == 0) {
                return;
            }
            if (seriesX >= (labelX + headerLabelTextWidth)) {
                headerLabeler.draw(String.valueOf(nextSeries), new Point((int) seriesX, labelY), g2d, false);
                labelX = seriesX;
            }
            if (seriesX > headerRect.x + headerRect.width && layoutFlag == 0) {
                break;
            }
        }
    }

    /**
     * Builds one closed path per visible series: it starts at the top of the column centre, adds a
     * point per sample, and closes at the bottom of the column centre. The path is filled on each
     * side of the centre and then stroked.
     */
    private void drawSeries(Graphics2D g2d) {
        int mode = PageEditorDialog.getMode();

        g2d.setColor(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));

        // seriesX0 is the column's centre line and seriesX1 is its left edge. Both move one column
        // width after each series.
        double seriesX0 = plotRect.x + pixelsPerUnit / 2,
                seriesX1 = plotRect.x,
                seriesMinY = plotRect.y;
        GeneralPath path = null;

        double x, y;
        double yZScaled = 0;
        double tWithinSelection = 0;
        // Sampling starts at the first sample inside the view. For example, a viewMin of 0.05 with
        // a 0.001 interval starts at index 50.
        int dStartOffset = (int) (viewMin / sampleInterval);
        for (int jSeriesIndex = firstSeries; ; jSeriesIndex++) {

            // With a nonzero mode, the outer loop returns once jSeriesIndex passes lastSeries.
            if (jSeriesIndex <= lastSeries) {
                //new path
                path = new GeneralPath();
                path.moveTo(seriesX0, plotRect.y);
            } else if (mode != 0) {
                return;
            }

            //for each time step
            int t = dStartOffset;
            boolean checkLength = mode != 0;
            while (true) {
                if (!checkLength || t < data[jSeriesIndex].length) {
                    tWithinSelection = (t * sampleInterval); //regardless of whether the timestep is within the selection

                    //X
                    if (tWithinSelection < selectionStart || tWithinSelection > selectionEnd) {
                        x = seriesX0;
                        if (mode == 0) {
                            // The sample is normalised into 0 to 1 across the value range. With a
                            // range of -2 to 2, a scale of 1 and a sample of 1, the result is
                            // 0.75, which puts it 18 pixels into a 24-pixel column.
                            yZScaled = (data[jSeriesIndex][t] * scale - valueMin) / (valueMax - valueMin);
                            x = seriesX1 + pixelsPerUnit * yZScaled;
                        }
                    } else {
                        yZScaled = (data[jSeriesIndex][t] * scale - valueMin) / (valueMax - valueMin);
                        x = seriesX1 + pixelsPerUnit * yZScaled;
                    }

                    //Y
                    y = valueToY(t * sampleInterval);

//draw line
                    if (y <= plotRect.y + plotRect.height || mode == 0) {
                        path.lineTo(x, y);
                        t++;
                        checkLength = true;
                        continue;
                    }
                }
//end of series
                path.lineTo(seriesX0, plotRect.y + plotRect.height);
                fillArea(g2d, path, seriesX0, AppConfig.deviceList.fillPositive, AppConfig.deviceList.getPositiveFillColor(), 0, AppConfig.deviceList.fillNegative, AppConfig.deviceList.getNegativeFillColor(), 0);
                g2d.setPaint(AppConfig.deviceList.getLineColor());
                g2d.draw(path);
                seriesX0 += pixelsPerUnit;
                seriesX1 += pixelsPerUnit;
                if (mode != 0) {
                    break;
                }
                checkLength = false;
            }
        }
    }

    //fills the parts of the path on either side of anchorX, using Area subtraction
    private void fillArea(Graphics2D g2d, GeneralPath path, double anchorX, boolean fill0, Color colour0, int amount0, boolean fill1, Color colour1, int amount1) {
        int yMin = plotRect.y,
                yMax = plotRect.y + plotRect.height;

        //left-hand side fill area
        Rectangle2D.Double rectLeft = new Rectangle2D.Double(anchorX - 500.0, yMin, 500.0, yMax - yMin);
        Rectangle2D.Double rectRight = new Rectangle2D.Double(anchorX, yMin, 500.0, yMax - yMin);
        Area leftArea = new Area(rectLeft);
        Area rightArea = new Area(path);

        try {
            // Removing the right-hand rectangle leaves the part of the path left of the anchor,
            // which is filled with colour1.
            if (fill1) {
                rectRight = new Rectangle2D.Double(anchorX, yMin, 500.0, yMax - yMin);
                rightArea = new Area(path);
                rightArea.subtract(new Area(rectRight));
                g2d.setColor(colour1);
                g2d.fill(rightArea);
            }
            // Removing the left-hand rectangle leaves the part of the path right of the anchor,
            // which is filled with colour0.
            if (fill0) {
                rectLeft = new Rectangle2D.Double(anchorX - 500.0, yMin, 500.0, yMax - yMin);
                leftArea = new Area(rectLeft);
                rightArea = new Area(path);

                rightArea.subtract(leftArea);
                g2d.setPaint(colour0);
                g2d.fill(rightArea);

            }

            // Opacity is restored to full, so later layers do not inherit any transparency.
            g2d.setComposite(PathGeometry.clampedAlpha(1.0f));
        } catch (Exception e) {
        }
    }

    /**
     * Draws full-width horizontal lines at tick positions when the grid is on. They are drawn
     * after the traces, so they sit on top of them.
     */
    private void drawGrid(Graphics2D g2d) {
        int layoutFlag = PageEditorDialog.getLayoutFlag();

        if (!showGrid) {
            return;
        }

        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));

        int gridLineCount = 0;

        double t = MathUtil.roundToStep(viewMin, tickStep, true); //round to a multiple of tickStep
        // The lines stop just below viewMax, so no line is drawn over the bottom border, and the
        // loop is capped at 500 lines.
        for (boolean checked = layoutFlag == 0; !checked || t < viewMax - 0.0001 && gridLineCount < 500; t += tickStep, gridLineCount++, checked = true) {
//horizontal line
            int y = valueToY(t);
            g2d.drawLine(plotRect.x, y, plotRect.x + plotRect.width, y);
        }
    }

    private void drawSelection(Graphics2D g2d) {
        // selectionRect is reset on every paint. hitZone then sees no selection edges while the
        // selection is out of view.
        selectionRect = null;
//check
        if (selectionEnd <= viewMin) {
            return;
        } else if (selectionStart > viewMax) {
            return;
        }
        int selectionMinY = valueToY(selectionStart);
        selectionMinY = (selectionMinY >= plotRect.y) ? selectionMinY : plotRect.y;
        int selectionMaxY = valueToY(selectionEnd);
        selectionMaxY = (selectionMaxY <= plotRect.y + plotRect.height) ? selectionMaxY : plotRect.y + plotRect.height;
        selectionRect = new Rectangle(plotRect.x, selectionMinY, plotRect.width, (selectionMaxY - selectionMinY));

        g2d.setStroke(new BasicStroke(2));
        g2d.setPaint(Color.ORANGE);
        g2d.draw(selectionRect);

        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));
    }

    /**
     * Draws a red band from markerOffset before markerValue down to markerValue, outlined and
     * filled at half opacity. markerRect is kept as the drawn rectangle.
     */
    private void drawMarker(Graphics2D g2d) {
        markerRect = null;

//check
        double my0 = markerValue - markerOffset;
        if (my0 <= viewMin) {
            return;
        } else if (markerValue > viewMax) {
            return;
        }
        int markerMinY = valueToY(my0);
        markerMinY = (markerMinY >= plotRect.y) ? markerMinY : plotRect.y;
        int markerMaxY = valueToY(markerValue);
        markerMaxY = (markerMaxY <= plotRect.y + plotRect.height) ? markerMaxY : plotRect.y + plotRect.height;
        markerRect = new Rectangle(plotRect.x, markerMinY, plotRect.width, (markerMaxY - markerMinY));

        g2d.setStroke(new BasicStroke(2));
        g2d.setPaint(Color.RED);
        g2d.draw(markerRect);
        g2d.setComposite(PathGeometry.clampedAlpha(0.5f));
        g2d.fill(markerRect);
        g2d.setComposite(PathGeometry.clampedAlpha(1.0f));

        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));
    }

    /**
     * Position 0 shades a windowWidth-tall band at the selection start, and 1 shades one that ends
     * at the selection end. For a selection of 0.1 to 0.5 with a width of 0.05, the bands are 0.1
     * to 0.15 and 0.45 to 0.5.
     */
    private void drawRangeHandle(Graphics2D g2d, int position) {
        double t0 = selectionStart,
                t1 = selectionStart + windowWidth;
        if (position == 1) {
            t0 = selectionEnd - windowWidth;
            t1 = selectionEnd;
        }

//check
        if (t1 <= viewMin) {
            return;
        } else if (t0 > viewMax) {
            return;
        }
        int minY = valueToY(t0);
        minY = (minY >= plotRect.y) ? minY : plotRect.y;
        int maxY = valueToY(t1);
        maxY = (maxY <= plotRect.y + plotRect.height) ? maxY : plotRect.y + plotRect.height;
        Rectangle rect = new Rectangle(plotRect.x, minY, plotRect.width, (maxY - minY));

        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(Color.BLACK);
        g2d.setComposite(PathGeometry.clampedAlpha(0.5f));
        g2d.fill(rect);
        g2d.setComposite(PathGeometry.clampedAlpha(1.0f));

        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));
    }

    /**
     * Draws a 4-pixel green strip centred on markerValue. Its rectangle becomes lineRect, which
     * hitZone uses to detect the cursor.
     */
    private void drawCursor(Graphics2D g2d) {
//check
        lineRect = null;
        if (markerValue <= viewMin) {
            return;
        } else if (markerValue > viewMax) {
            return;
        }
        int y = valueToY(markerValue);
        int cursorHeight = 4;
        int minY = y - (cursorHeight / 2);

        lineRect = new Rectangle(plotRect.x, minY, plotRect.width, cursorHeight);

        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(Color.GREEN);
        g2d.fill(lineRect);

        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));
    }

    /**
     * Maps a time linearly onto the plot, truncating to whole pixels. With the plot at y 30, 400
     * pixels tall and a view of 0 to 1, a time of 0.25 maps to 130. Equal bounds would divide by
     * zero.
     */
    private int valueToY(double tAbs) {
        int y = plotRect.y + (int) (plotRect.height * (tAbs - viewMin) / (viewMax - viewMin));
        return y;
    }

    /**
     * The inverse of valueToY, used by the drag code. A y of 130 in the same layout gives back
     * 0.25.
     */
    private double yToValue(int y) {
        return viewMin + (y - plotRect.y) * (viewMax - viewMin) / plotRect.height;
    }

    /**
     * Shifts the view by one tick step while keeping its width.
     */
    public void scroll(String actionCommand) {
        double width = viewMax - viewMin;
        int mode = PageEditorDialog.getMode();
        double t0 = viewMin;
        double t1 = viewMax;
        apply:
        {
            // A forward shift that passes domainMax is pinned to the end. With a view of 0.1 to
            // 0.2, a step of 0.05 and a domainMax of 0.22, the result is 0.12 to 0.22. With mode
            // 0, a pinned forward shift falls through to the backward test instead of being
            // applied.
            if (actionCommand.equals(strings[59])) {
                t0 += tickStep;
                t1 += tickStep;
                if (!(t1 > domainMax)) {
                    break apply;
                }
                t1 = domainMax;
                t0 = t1 - width;
                if (mode != 0) {
                    break apply;
                }
            }
            if (!actionCommand.equals(strings[38])) {
                return;
            }
            t0 -= tickStep;
            t1 -= tickStep;
            // A backward shift below zero is pinned to start at 0. With mode 0 that pinned result
            // is discarded, and the method returns without changing the view.
            if (t0 < 0) {
                t0 = 0;
                t1 = t0 + width;
                if (mode == 0) {
                    return;
                }
            }
        }
        viewMin = t0;
        viewMax = t1;
        saveSettings();
        repaint();
    }

    /**
     * Narrows or widens the view by one major step at each end. With a major step of 0.1, a view
     * of 0.2 to 0.8 becomes 0.3 to 0.7 when narrowed. Nothing here keeps t0 below t1.
     */
    public void zoom(String actionCommand) {
        int layoutFlag = PageEditorDialog.getLayoutFlag();

        double t0 = viewMin,
                t1 = viewMax,
                tickStepMaj = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        change:
        {
            if (actionCommand.equals(strings[5])) {
                t0 += tickStepMaj;
                t1 -= tickStepMaj;
                // With a nonzero layoutFlag, the zoom-in case goes on to the zoom-out test as
                // well.
                if (layoutFlag == 0) {
                    break change;
                }
            }
            if (actionCommand.equals(strings[61])) {
                t0 -= tickStepMaj;
                t1 += tickStepMaj;
            }
        }
        // The result is clamped to the data's time span, from 0 to domainMax.
        if (t0 < 0) {
            t0 = 0;
        }
        if (t1 > domainMax) {
            t1 = domainMax;
        }
        viewMin = t0;
        viewMax = t1;
        saveSettings();
        repaint();
    }

    /**
     * Opens the settings dialog on a copy of the view settings. It converts between the stored
     * seconds and the dialog's milliseconds in both directions, so the panel always keeps seconds.
     */
    public void editSettings() {
        String key = SettingsUtil.getString(settings, strings[33], "");
        // For this dialog key, the view bounds and step are taken from three other keys with
        // defaults of 0, 1 and 0.1. They are then stored as milliseconds under the view keys.
        if (key.equals(strings[36])) {
            double t0 = SettingsUtil.getDouble(settings, strings[22], 0.0),
                    t1 = SettingsUtil.getDouble(settings, strings[6], 1.0),
                    s = SettingsUtil.getDouble(settings, strings[49], 0.1);

//convert seconds to milliseconds
            settings.put(strings[67], t0 * 1000);
            settings.put(strings[37], t1 * 1000);
            settings.put(strings[0], s * 1000);
        }

        SettingsDialog15 dialog;
        dialog = new SettingsDialog15(this.listener, key, false);
        dialog.loadValues(settings);
        dialog.setVisible(true);
        // Values are read back only when the dialog reports a change, which it is checked for
        // right after setVisible returns.
        if (dialog.dirty) {
            settings = dialog.collectValues();
            //convert milliseconds to seconds
            if (SettingsUtil.getString(settings, strings[27], "").equals(strings[57])) {
                viewMin = SettingsUtil.getDouble(settings, strings[67], 0.0) / 1000;
                viewMax = SettingsUtil.getDouble(settings, strings[37], 0.0) / 1000;
                tickStep = SettingsUtil.getDouble(settings, strings[0], 0.0) / 1000;
                settings.put(strings[67], viewMin);
                settings.put(strings[37], viewMax);
                settings.put(strings[0], tickStep);
            }
            applySettings(settings);
            repaint();
        }
    }

    /**
     * Moves whichever selection edge the hover zone names to the pointer's time, then applies
     * these limits in order: the start stays at or above windowWidth and at most 4 marker offsets
     * before the old end, and the end stays at or below domainMax minus windowWidth.
     */
    private void dragRangeHandle(Point point) {
        double v = windowWidth;
        int layoutFlag = PageEditorDialog.getLayoutFlag();
        // v0 is taken from selectionEnd before the drag changes it. With an end of 0.5 and an
        // offset of 0.01, the start can go no further than 0.46.
        double v0 = selectionEnd - (markerOffset * 4),
                v1 = domainMax - windowWidth;
        handle:
        {
            if (hoverArea.contains(strings[41])) {
                selectionStart = yToValue(point.y);
                if (layoutFlag == 0) {
                    break handle;
                }
            }
            if (hoverArea.contains(strings[13])) {
                selectionEnd = yToValue(point.y);
            }
        }
        if (selectionStart < v) {
            selectionStart = v;
        }
        if (selectionStart >= v0) {
            selectionStart = v0;
        }
        if (selectionEnd > v1) {
            selectionEnd = v1;
        }
        // A start that reaches within 2 offsets of the marker pushes the marker ahead of it, and
        // the owner's step size is updated to match.
        if (selectionStart >= (markerValue - (markerOffset * 2))) {
            markerValue = selectionStart + (markerOffset * 2);
            listener.setStepSize(markerValue);
        }
        v = markerOffset * 4;
        // Selections narrower than 4 offsets are widened away from the edge that was not being
        // dragged, keeping the minimum gap.
        if (Math.abs(selectionEnd - selectionStart) < v) {
            if (hoverArea.contains(strings[72])) {
                selectionStart = selectionEnd - v;
                if (layoutFlag == 0) {
                    listener.setSpans(selectionStart, selectionEnd);
                    repaint();
                    return;
                }
            }
            if (hoverArea.contains(strings[78])) {
                selectionEnd = selectionStart + v;
            }
        }

        listener.setSpans(selectionStart, selectionEnd);
        repaint();
    }

    /**
     * Clamps the marker first to the view and then between the two range-handle bands plus 2
     * offsets. For a start of 0.1, a width of 0.02 and an offset of 0.01, the lowest allowed value
     * is 0.14. If the bounds cross, the upper clamp wins because it runs last.
     */
    private void dragMarker(Point point) {
        markerValue = yToValue(point.y);
        if (markerValue < viewMin) {
            markerValue = viewMin;
        }
        if (markerValue > viewMax) {
            markerValue = viewMax;
        }

        double v = selectionStart + windowWidth + (markerOffset * 2);
        if (markerValue <= v) {
            markerValue = v;
        }
        v = selectionEnd - windowWidth - (markerOffset * 2);
        if (markerValue >= v) {
            markerValue = v;
        }

        listener.setStepSize(markerValue);
        repaint();
    }

    private void notifyOwner() {
        listener.updateSpectrum();
    }

    /**
     * Builds the property tables for the three rotated labelers: the axis title, the tick labels
     * and the header numbers. It also stores three more style tables in fields.
     */
    private void initStyles() {

//setup    
        Hashtable props = new Hashtable();
        props.put(strings[10], strings[4]);
        props.put(strings[43], strings[52]);
        props.put(strings[35], 14.0);
        props.put(strings[73], strings[76]);
        props.put(strings[8], strings[71]);
        props.put(strings[40], strings[60]);
        props.put(strings[34], strings[29]);
        // The axis title's property table is the only one with this key, set to 90.0.
        props.put(strings[21], 90.0);
        props.put(strings[11], strings[15]);
        props.put(strings[14], strings[42]);
        axisLabeler.loadProperties(props);

        props = new Hashtable();
        props.put(strings[43], strings[52]);
        props.put(strings[43], strings[52]);
        props.put(strings[9], 12.0);
        props.put(strings[23], strings[74]);
        props.put(strings[39], strings[68]);
        props.put(strings[47], strings[12]);
        props.put(strings[77], strings[60]);
        props.put(strings[53], 0.0);
        props.put(strings[75], strings[42]);
        props.put(strings[30], strings[42]);
        tickLabeler.loadProperties(props);

        props = new Hashtable();
        props.put(strings[43], strings[52]);
        props.put(strings[43], strings[52]);
        props.put(strings[9], 12.0);
        props.put(strings[23], strings[74]);
        props.put(strings[39], strings[68]);
        props.put(strings[47], strings[60]);
        props.put(strings[77], strings[31]);
        props.put(strings[53], 0.0);
        props.put(strings[75], strings[42]);
        props.put(strings[30], strings[42]);
        headerLabeler.loadProperties(props);

        leftAxisStyle = new Hashtable();
        leftAxisStyle.put(strings[43], strings[52]);
        leftAxisStyle.put(strings[9], 10.0);
        leftAxisStyle.put(strings[23], strings[66]);
        leftAxisStyle.put(strings[39], Color.BLACK);
        leftAxisStyle.put(strings[47], strings[60]);
        leftAxisStyle.put(strings[77], strings[20]);
        leftAxisStyle.put(strings[53], 0.0);
        leftAxisStyle.put(strings[30], strings[24]);
        leftAxisStyle.put(strings[65], Color.WHITE);
        leftAxisStyle.put(strings[75], strings[42]);
        leftAxisStyle.put(strings[32], Color.BLACK);

        markerStyle = new Hashtable();
        markerStyle.put(strings[43], strings[52]);
        markerStyle.put(strings[9], 10.0);
        markerStyle.put(strings[23], strings[1]);
        markerStyle.put(strings[39], Color.RED);
        markerStyle.put(strings[47], strings[60]);
        markerStyle.put(strings[77], strings[20]);
        markerStyle.put(strings[53], 0.0);
        markerStyle.put(strings[30], strings[3]);
        markerStyle.put(strings[64], Color.WHITE);
        markerStyle.put(strings[75], strings[42]);
        markerStyle.put(strings[44], Color.BLACK);

        headerStyle = new Hashtable();
        headerStyle.put(strings[43], strings[52]);
        headerStyle.put(strings[9], 12.0);
        headerStyle.put(strings[23], strings[74]);
        headerStyle.put(strings[39], Color.BLACK);
        headerStyle.put(strings[47], strings[25]);
        headerStyle.put(strings[77], strings[60]);
        headerStyle.put(strings[53], 0.0);
        headerStyle.put(strings[75], strings[42]);
        headerStyle.put(strings[30], strings[3]);
        headerStyle.put(strings[64], Color.WHITE);

    }

    // entry points for the mouse listeners
    static String accessHitZone(ChartPanel9 panel, Point point) {
        return panel.hitZone(point);
    }

    static void accessNotifyOwner(ChartPanel9 panel) {
        panel.notifyOwner();
    }

    static void accessDragRangeHandle(ChartPanel9 panel, Point point) {
        panel.dragRangeHandle(point);
    }

    static void accessDragMarker(ChartPanel9 panel, Point point) {
        panel.dragMarker(point);
    }

    static void accessUpdateCursor(ChartPanel9 panel) {
        panel.updateCursor();
    }

    static void accessUpdateTooltip(ChartPanel9 panel) {
        panel.updateTooltip();
    }

    //<editor-fold defaultstate="collapsed" desc="Protected variables">

    AnalysisDialog listener;

    public double scale = 1.0;

    //y axis
    double viewMin = 0; //in seconds
    double viewMax = 1; //in seconds
    String unit = "";

    double tickStep = 0.1; //in seconds
    int decimals = 3;
    int tickCount = 5;
    boolean showGrid = true;
    Hashtable settings;

    //x axis
    int firstSeries = 0;
    int seriesCount = 1;
    int lastSeries = 1;
    double sampleInterval = 0.001;
    double domainMax = 0.2; //time of last sample

    double[][] data;

    double valueMin = Double.MAX_VALUE;
    double valueMax = -1.797693134862315700e+308;

    double selectionStart;
    double selectionEnd;
    Rectangle selectionRect;

    double markerValue; //in seconds
    Rectangle lineRect;
    double markerOffset;
    Rectangle markerRect;

    double windowWidth;
    boolean draggable = false;
    boolean zoomable = false;
    boolean wheelEnabled = false;

    //plot geometry
    int marginLeft = 10;
    int marginRight = 10;
    int marginBottom = 20;
    int rulerHeight = 24;
    int marginTop = 10;
    int axisWidth = 60;

    int rulerRowHeight = 20;
    double pixelsPerUnit;
    double minPixelScale = 0.000001;

    Rectangle axisRect;
    Rectangle plotRect;
    Rectangle headerRect;

    RotatedLabel axisLabeler = new RotatedLabel();

    RotatedLabel tickLabeler = new RotatedLabel();

    RotatedLabel headerLabeler = new RotatedLabel();
    Hashtable leftAxisStyle;
    Hashtable markerStyle;
    Hashtable headerStyle;
    String hoverArea;
//</editor-fold>

    private static final String[] strings;
    static {
        // Fills the string table from encoded text in chunks. Each character is XORed with the key
        // combined with one of seven masks that cycle by position. The character that follows a
        // chunk gives the next chunk's length. After the first text, decoding switches to a second
        // one with a different key and a first chunk length of 3.
        String[] out = new String[80];
        int out_length = 0;
        String cur_string = "";
        int string_len = cur_string.length();
        int chunk_size = 8;
        // cur_idx starts one before the text. The increment at the top of each pass therefore
        // skips the length character and lands on the first character of the chunk.
        int cur_idx = -1;
        int key = 115;
        boolean last_string = false;
        while (string_len > 0) {
            // Get the next chunk
            cur_idx++;
            char[] chunk_map = cur_string
                    .substring(cur_idx, cur_idx + chunk_size).toCharArray();
            // Process the chunk
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 17;
                }
                chunk_map[i] ^= key ^ mask;
                i++;
            } while (i < chunk_map.length);
            // Each decoded chunk is interned, so every entry is a shared String instance.
            out[out_length++] = new String(chunk_map).intern();
            // If the string hasn't ended, the next char holds the length of the next chunk
            if ((cur_idx += chunk_size) < string_len) {
                chunk_size = cur_string.charAt(cur_idx);
                continue;
            }
            if (last_string) {
                break;
            }
            // Switch to the second encoded string
            cur_string = "";
            string_len = cur_string.length();
            chunk_size = 3;
            cur_idx = -1;
            key = 93;
            last_string = true;
        }
        strings = out;
    }

    /**
     * Returns the same command strings that scroll and zoom compare against, so callers never
     * build them themselves.
     */
    static String scrollCommand(boolean forward) {
        return forward ? strings[59] : strings[38];
    }

    static String zoomCommand(boolean in) {
        return in ? strings[5] : strings[61];
    }

    /**
     * Compares against the zone strings hitZone returns for the axis and for the cursor strip. A
     * null hover area gives false.
     */
    static boolean isOnAxis(ChartPanel9 panel) {
        return panel.hoverArea != null && panel.hoverArea.equals(strings[28]);
    }

    static boolean isOnMarker(ChartPanel9 panel) {
        return panel.hoverArea != null && panel.hoverArea.equals(strings[56]);
    }
}
