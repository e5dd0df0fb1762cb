/*
 * Draws a chart panel with a central plot of vertical columns, one per row of the host task's
 * density grid, each drawn by a GraphSeries. Two narrow side boxes show the task's upper and lower
 * curves, and around them sit header boxes, a top index scale and a left value scale. The vertical
 * window rangeMin..rangeMax lives in the shared AppConfig plot options. The zoom, drag and
 * selection methods write new bounds into that options map, then reloadSettings reads them back
 * through applyRange and passes them to every series. paintComponent rebuilds every layout
 * rectangle before painting the layers, so the coordinate helpers such as rowY are only valid
 * during and after a paint. Mouse listener classes reach the private behaviour through the static
 * forwarding methods near the end.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Main graphics panel for the chart display.
 * Renders series columns, grid lines, axis
 * and header elements onto a Java2D canvas.
 */
public class SeriesChartPanel2 extends JPanel
{
    // Parent dialog
    MainDialog2 chartHost;
    // Padding around the plot area
    int leftPad   = 10;
    /**
     * layoutBounds subtracts leftPad and rightPad from the panel width, and topPad and bottomPad
     * from its height, before laying out anything else.
     */
    int topPad    = 10;
    int bottomPad = 20;
    int rightPad  = 10;
    // Column width and spacing
    int axisWidth  = 90;
    /**
     * axisWidth is the width of each side box and its header. gapWidth is the space between the
     * plot and each box, where the value scale is drawn. rowHeight is the height of the headers
     * and the top scale. sideWidth is extra label margin that is reserved only while showThird is
     * on.
     */
    int gapWidth   = 40;
    int rowHeight  = 40;
    int sideWidth  = 80;
    // Layout rectangles
    Rectangle leftBox;
    /**
     * All of these are set to null and rebuilt on every paint by layoutBounds. They are null
     * before the first paint, which is why textAt and the scale painters check for null.
     */
    Rectangle leftHeaderBox;
    Rectangle rightBox;
    Rectangle rightHeaderBox;
    Rectangle plotArea;
    Rectangle topScaleArea;
    Rectangle leftGapArea;
    Rectangle rightGapArea;
    // Min/max index for x-axis
    int valueHigh = 100;
    /**
     * Index range of the top scale, with valueHigh at the left column and valueLow at the right.
     * resetView restores 100 and 0, and layoutBounds divides their distance by columnStep to get
     * the number of columns.
     */
    int valueLow  = 0;
    /**
     * Vertical value window. rowY maps rangeMin to the top edge of the plot and rangeMax to the
     * bottom edge, so values grow downward. applyRange overwrites both bounds from the plot
     * options.
     */
    double rangeMin    = 0.0;
    double rangeMax    = 0.7;
    /**
     * Pixel width of one column, recomputed by layoutBounds so that the columns tile the plot
     * width exactly.
     */
    int columnWidth    = 40;
    /**
     * Read by updateTooltip and updateCursor. A null or empty value gives the default cursor, and
     * updateTooltip falls into its catch and clears the tip.
     */
    String tooltipText = null;
    // Editing state
    public boolean frozen          = false;
    /**
     * Value where a range selection started. showSelection and commitSelection span from this
     * value to the pointer's current value, in either order.
     */
    double dragAnchor;
    /**
     * Bordered, transparent label used as the selection overlay. The panel uses a null layout, so
     * showSelection positions it with setBounds.
     */
    JLabel tooltipLabel = new JLabel();
    public boolean locked          = false;
    /**
     * dragRange shifts the window by the pointer's value minus this value.
     */
    double dragOffset;
    /**
     * Pixel position of the pointer, used for the dashed cursor lines and the value readout when
     * showFourth is on.
     */
    int cursorY       = 0;
    int cursorX       = 0;
    // Series renderers
    GraphSeries[] series;
    /**
     * rebuildSeries replaces these with a spread that is symmetric around zero.
     */
    double lowPad      = -0.2;
    double highPad     = 0.2;
    /**
     * Recomputed as columnWidth * 10 on every layout and passed to each series' plot call.
     */
    double maxScale    = 100.0;
    /**
     * Copied from the plot options by applyColors. They gate the three drawing passes in
     * paintSeriesCurves.
     */
    boolean showCurves = true;
    boolean showBars   = true;
    boolean showGrid   = false;
    // Data properties
    double[] rightValues;
    /**
     * Set by loadData from the host task. buildPath maps each entry across a side box's width
     * using valueLowLimit..valueHighLimit.
     */
    double[] leftValues;
    double valueLowLimit  = 0.0;
    double valueHighLimit = 1.0;
    // Text rendering styles
    RotatedLabel leftTextStyle  = new RotatedLabel();
    /**
     * Each style is configured once by initDefaults from a property table. The paint code then
     * changes maxX, maxY, color or fontSize just before particular draws.
     */
    RotatedLabel rightTextStyle = new RotatedLabel();
    RotatedLabel headerStyle    = new RotatedLabel();
    RotatedLabel topTextStyle   = new RotatedLabel();
    RotatedLabel topScaleStyle  = new RotatedLabel();
    RotatedLabel leftScaleStyle = new RotatedLabel();
    RotatedLabel lowerScaleStyle= new RotatedLabel();
    RotatedLabel upperScaleStyle= new RotatedLabel();
    RotatedLabel barLabelStyle  = new RotatedLabel();
    RotatedLabel plotLabelStyle = new RotatedLabel();
    RotatedLabel headerBoldStyle= new RotatedLabel();
    RotatedLabel colorStyle     = new RotatedLabel();
    RotatedLabel tickStyle      = new RotatedLabel();
    /**
     * Strings used as visible labels, tooltip texts, command names and option keys. They are
     * looked up by fixed index and filled once by the static block below.
     */
    private static final String[] TEXTS;

    static
    {
        // The table has 66 slots. The second segment continues at the index where the first one
        // stopped, and any slot that is not filled stays null.
        String[] texts = new String[66];
        int count = decodeSegment("", 3, 37, texts, 0);
        decodeSegment("", 30, 115, texts, count);
        TEXTS = texts;
    }

    // Splits a segment into length-prefixed chunks and decodes each of them
    private static int decodeSegment(String data, int firstLength, int key, String[] texts, int count)
    {
        // Starts at -1 because the loop increments before reading. The first chunk therefore
        // begins at 0 with no prefix, and each later chunk begins one past its length character.
        // Example with firstLength 3: the chunk is chars 0..2, position becomes 3, the length is
        // read from char 3, and the next chunk starts at char 4.
        int position = -1;
        int length = firstLength;
        // Empty data leaves the table untouched and returns the index unchanged.
        if(data.length() == 0) return count;
        while(true)
        {
            position++;
            texts[count++] = decode(data.substring(position, position + length), key);
            position += length;
            // Returns the next free index so that the caller can chain another segment after this
            // one.
            if(position >= data.length()) return count;
            // The prefix character's code is used directly as the length of the next chunk.
            length = data.charAt(position);
        }
    }

    /**
     * XORs each character with the key combined with a position mask. Because XOR undoes itself,
     * applying the same key and mask to the result restores the input. The do-while touches index
     * 0 before it tests the length, so the chunk must not be empty. The result is interned.
     */
    private static String decode(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do
        {
            chars[index] = (char) (chars[index] ^ (key ^ maskAt(index)));
            index++;
        }
        while(index < chars.length);
        return new String(chars).intern();
    }

    private static int maskAt(int index)
    {
        // Cycles through seven fixed mask values by index mod 7; for example, index 8 uses the
        // case 1 value.
        switch(index % 7)
        {
            case 0: return 46;
            case 1: return 75;
            case 2: return 18;
            case 3: return 44;
            case 4: return 20;
            case 5: return 89;
            default: return 40;
        }
    }

    public SeriesChartPanel2(MainDialog2 host)
    {
        super();
        chartHost = host;
        // Any exception from initialize is swallowed, so the panel can exist without its listeners
        // or with partly configured styles.
        try { initialize(); }
        catch(Exception exc) {}
    }

    private void initialize()
    {
        // Text styles are loaded before the listeners are attached, so no mouse event can reach a
        // style that has not been configured yet.
        this.initDefaults();

        this.addMouseWheelListener  (new ZoomWheelListener(this));
        this.addMouseListener       (new MouseHandler9(this));
        this.addMouseMotionListener (new DragHandler3(this));
        // A null layout keeps Swing from resizing tooltipLabel; only showSelection sets its
        // bounds.
        this.setLayout(null);

        tooltipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        tooltipLabel.setOpaque(false);
        tooltipLabel.setVisible(false);
        this.add(tooltipLabel, null);
    }

    /**
     * Picks a text by priority: the frozen state first, then the locked state, then the region
     * under the point. Regions are tested only once layoutBounds has created them. It returns null
     * when no rule matches or when a lookup throws.
     */
    private String textAt(Point point)
    {
        try
        {
            String result = "";
            if(frozen) return TEXTS[7]; 
            else if(locked) return TEXTS[50];
            else if(topScaleArea != null && topScaleArea.contains(point)) return TEXTS[17]; 
            else if(leftGapArea != null && leftGapArea.contains(point)) return TEXTS[44];         
            else if(rightGapArea != null && rightGapArea.contains(point)) return TEXTS[28]; 
            else if(topScaleArea != null && topScaleArea.contains(point)) return TEXTS[45]; 
            if(!result.equals("")) return result;
        }
        catch(Exception ex) { return null; }
        return null;
    }

    private void updateTooltip()
    {
        // Clears the tip first, so it disappears unless one of the rules below matches. A null
        // tooltipText throws inside the try and ends with the tip cleared.
        setToolTipText("");
        try 
        { 
            if(tooltipText.contains(TEXTS[28])) { setToolTipText(TEXTS[62]); return; }  
            if(tooltipText.contains(TEXTS[45])) { setToolTipText(TEXTS[37]); return; }
        } 
        catch(Exception ex) { setToolTipText(""); }
    }

    /**
     * Maps the current text to a cursor. The TEXTS[12] text gives a crosshair, texts containing
     * TEXTS[28] or TEXTS[45] or equal to TEXTS[0] give a hand, and anything else gives the default
     * cursor.
     */
    private void updateCursor()
    {
        if(tooltipText == null || tooltipText.equals("")) 
        { 
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); return; 
        }
        else if(tooltipText.equals(TEXTS[12])) 
        { 
            this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR)); return; 
        }
        else if(tooltipText.contains(TEXTS[28]) || tooltipText.contains(TEXTS[45])) 
        { 
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); return; 
        }
        else if(tooltipText.equals(TEXTS[0])) 
        { 
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); return; 
        }    
        else this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void refresh()
    {
        // Rebuilds the column renderers from the task and then takes the task's curve arrays and
        // limits. Call it after the task data changes and before painting.
        rebuildSeries();
        loadData();
    }

    public void rebuildSeries()
    {
        // The spread comes from the magnitude of maxDensity; for example, a maxDensity of -3 gives
        // -3..3.
        highPad = Math.abs(chartHost.task.maxDensity);
        lowPad = -highPad;

        series = new GraphSeries[chartHost.task.densityGrid.length];
        for(int i = 0; i < series.length; i++)
        {
            series[i] = new GraphSeries(chartHost.task.densityGrid[i]);
            // The bandwidth is rounded to a 0.0001 step by MathUtil before it becomes each series'
            // step.
            series[i].setStep(MathUtil.roundToStep(chartHost.task.getBandwidth(), 0.0001, false));
            series[i].setSpreads(lowPad, highPad);
            // applyColors, which runs at the end of this method, sets each series' start again
            // from AppConfig's seriesOffset.
            series[i].setStart(chartHost.task.signal.offset);
        }

        // Must run after the series array is built, because applyRange loops over the array
        // without a null check.
        reloadSettings();
        applyColors();
    }

    private void loadData()
    {
        // Keeps references to the task's arrays, so changes the task makes to them in place show
        // up on the next paint.
        rightValues   = chartHost.task.upperCurve;
        leftValues    = chartHost.task.lowerCurve;
        valueLowLimit = chartHost.task.minValue;
        valueHighLimit= chartHost.task.maxValue;
    }

    public void reloadSettings()
    {
        // Restores the default index window and then pulls the value window from the options.
        // Every range-changing method except panRange goes through here.
        resetView();
        applyRange();
    }

    private void resetView()
    {
        valueHigh = 100;
        valueLow  = 0;
    }

    private void applyRange()
    {
        rangeMin = AppConfig.deviceList.plotOptions.getLowerBound();
        rangeMax = AppConfig.deviceList.plotOptions.getUpperBound();
        // Writes the bounds it has read back under the TEXTS[14] and TEXTS[9] keys, the same keys
        // that applyAction, commitSelection and dragRange write.
        AppConfig.deviceList.plotOptions.options.put(TEXTS[14], rangeMin);
        AppConfig.deviceList.plotOptions.options.put(TEXTS[9], rangeMax);
        // Throws if series is still null, so rebuildSeries has to run first.
        for(int i = 0; i < series.length; i++) series[i].setRange(rangeMin, rangeMax);
    }

    public void applyColors()
    {
        final Color axisColor  = AppConfig.deviceList.plotOptions.getAxisColor();
        final Color textColor  = AppConfig.deviceList.plotOptions.getTextColor();
        final Color fillColor  = AppConfig.deviceList.plotOptions.getBackgroundColor();
        showBars   = AppConfig.deviceList.plotOptions.showSecond;
        showGrid   = AppConfig.deviceList.plotOptions.drawGrid;
        showCurves = AppConfig.deviceList.plotOptions.showFirst;
        // The null check lets applyColors run before any series exist; in that case it still
        // copies the three show flags.
        if(series != null) for(int i = 0; i < series.length; i++)
        {
            series[i].setFillColors(axisColor, textColor, fillColor);
            series[i].setScale(AppConfig.deviceList.plotOptions.lineWidth);
            series[i].setStart(AppConfig.deviceList.seriesOffset);
        }
    }

    /**
     * Paints the whole chart.
     *
     * @param graphics the graphics context to paint on
     */
    @Override
    public void paintComponent(Graphics graphics)
    {
        // Clears with the JPanel background first, then rebuilds the layout, because every painter
        // and coordinate helper reads the fresh rectangles. Each layer has its own try block, so
        // an exception in one layer drops only that layer. Later layers are drawn over earlier
        // ones where they overlap.
        this.paintBackground(graphics);
        layoutBounds();
        Graphics2D g2 = (Graphics2D)graphics;
        try { this.paintSeries(g2); } catch(Exception exc) {}
        try { this.paintBars(g2); } catch(Exception exc) {}
        try { this.paintHeaders(g2); } catch(Exception exc) {}
        try { this.paintPlot(g2); } catch(Exception exc) {}
    }

    /**
     * The JPanel background paint is kept in its own method, which subclasses can override.
     */
    protected void paintBackground(Graphics graphics)
    {
        super.paintComponent(graphics);
    }

    /**
     * For each visible data series, draws a label and a short tick in the side margins. The
     * adjusted value goes on the left and the raw value on the right, both shifted by
     * seriesOffset. Nothing is drawn unless dataSeries exists and showThird is on.
     */
    private void paintSeries(Graphics2D g2)
    {
        if(AppConfig.deviceList.dataSeries == null) return;
        if(!AppConfig.deviceList.plotOptions.showThird) return;
        DataSeries item = null;
        Point point;
        double y0,y1;
        int y,x0,x1;
        int space = 8;
        Color color = null;
        int size = 0;
        y0 = y1 = 0.0;
        item = null;
        color = Color.BLACK;
        // x0 lies space pixels left of the left box and x1 lies space pixels right of the right
        // box. The labels are limited to sideWidth minus space, the margin layoutBounds reserves
        // when showThird is on.
        x0 = leftBox.x - space;
        x1 = rightBox.x + rightBox.width + space;
        for(int k = 0; k < AppConfig.deviceList.dataSeries.size(); k++)
        {
            item = (DataSeries) AppConfig.deviceList.dataSeries.get(k);
            if(!item.visible) continue;
            y0 = item.valueOf(chartHost.task.filterSettings.interpolator, AppConfig.deviceList.valueKey);
            y1 = item.adjustedValue(
                chartHost.task.filterSettings.interpolator,
                    AppConfig.deviceList.valueKey,
                        AppConfig.deviceList.scale);
            y0 = y0 + AppConfig.deviceList.seriesOffset;
            y1 = y1 + AppConfig.deviceList.seriesOffset;
            // The lower bound is exclusive and the upper bound inclusive, so a value exactly at
            // rangeMin is not labelled.
            if(y1 > rangeMin && y1 <= rangeMax)
            {
                y = rowY(y1);
                point = new Point(x0, y);
                g2.setStroke(new BasicStroke(1.0f));
                leftTextStyle.color = item.getColor();
                leftTextStyle.fontSize = item.getSize();
                leftTextStyle.maxX = sideWidth - space;
                leftTextStyle.draw( item.label, point,  g2, false);
                // Falls back to the display label when the style reports that the plain label was
                // not drawn.
                if(!leftTextStyle.drawn) leftTextStyle.draw(item.getDisplayLabel(), point, g2, false);
                g2.setPaint(item.getColor());
                g2.drawLine(x0,y,x0+space,y);
                g2.setPaint(Color.BLACK);
            }
            if(y0 > rangeMin && y0 <= rangeMax)
            {
                y = rowY(y0);
                point = new Point(x1, y);
                g2.setStroke(new BasicStroke(1.0f));
                rightTextStyle.color = item.getColor();
                rightTextStyle.fontSize = item.getSize();
                rightTextStyle.maxX = sideWidth - space;
                rightTextStyle.draw( item.label, point, g2, false);
                if(!rightTextStyle.drawn) rightTextStyle.draw(item.getDisplayLabel(), point, g2, false);
                g2.setPaint(item.getColor());
                g2.drawLine(x1,y,x1-space,y);
                g2.setPaint(Color.BLACK);
            }
        }
        g2.setStroke(new BasicStroke(1.0f));
    }

    /**
     * Draws each cell format as a thin vertical bar spanning its base and total amounts. The
     * adjusted amounts go in the gap just right of the left box and the raw amounts just left of
     * the right box.
     */
    private void paintBars(Graphics2D g2)
    {
        if(!AppConfig.deviceList.hasData()) return;
        if(!AppConfig.deviceList.plotOptions.showSecond) return;
        CellFormat cell = null;
        double y, h, adjustedY, adjustedH;
        y = h = adjustedY = adjustedH = 0.0;
        Color color = Color.BLACK;
        int space = 8;
        int top = 0;
        int height = 0;
        for(int k = 0; k < AppConfig.deviceList.cellFormats.size(); k++)
        {
            cell = (CellFormat) AppConfig.deviceList.cellFormats.get(k);
            y = cell.getBaseAmountIn(
                chartHost.task.filterSettings.interpolator,
                    AppConfig.deviceList.valueKey, false);
            h = cell.getTotalAmountIn(
                chartHost.task.filterSettings.interpolator,
                    AppConfig.deviceList.valueKey, false);
            // If the adjusted amounts cannot be computed, the raw amounts are used for both bars.
            try
            {
                adjustedY = cell.getAdjustedBase(
                    AppConfig.deviceList.scale.baseUnit,
                        AppConfig.deviceList.valueKey,
                            AppConfig.deviceList.scale);
                adjustedH = cell.getAdjustedTotal(
                    AppConfig.deviceList.scale.baseUnit,
                        AppConfig.deviceList.valueKey,
                            AppConfig.deviceList.scale);
            }
            catch(Exception ex)
            {
                adjustedY = y;
                adjustedH = h;
            }
            y = y + AppConfig.deviceList.seriesOffset;
            h = h + AppConfig.deviceList.seriesOffset;
            adjustedY = adjustedY + AppConfig.deviceList.seriesOffset;
            adjustedH = adjustedH + AppConfig.deviceList.seriesOffset;
            g2.setPaint(CellFormat.pickColor(cell.label, cell.horizontalScale));
            // Drawn whenever the bar overlaps the window, and rowY clamps the ends to the plot
            // edges. For example, with a window of 0..0.7 a bar from 0.6 to 0.9 runs from the row
            // of 0.6 down to the plot bottom.
            if(adjustedH > rangeMin && adjustedY < rangeMax)
            {
                top = rowY(adjustedY);
                height = rowY(adjustedH) - top;
                // A minimum height of 1 pixel keeps cells with equal base and total visible.
                if(height < 1) height = 1;
                g2.fillRect(leftBox.x + leftBox.width, top, space, height);
            }
            if(h > rangeMin && y < rangeMax)
            {
                top = rowY(y);
                height = rowY(h) - top;
                if(height < 1) height = 1;
                g2.fillRect(rightBox.x - space, top, space, height);
            }
        }
        g2.setPaint(Color.BLACK);
    }

    /**
     * Fills the header boxes white, centres a title in each and outlines them. It then fills both
     * side boxes white, draws the right box's curve from rightValues and the left box's from
     * leftValues, and outlines the boxes last so the outlines stay on top of the curves.
     */
    private void paintHeaders(Graphics2D g2)
    {
        Point point = null;
        g2.setPaint(Color.WHITE);
        g2.fill(leftHeaderBox);
        g2.fill(rightHeaderBox);
        point = new Point(
            (int) leftHeaderBox.x + leftHeaderBox.width  / 2,
                (int) leftHeaderBox.y + leftHeaderBox.height / 2);
        headerStyle.maxX = axisWidth;
        headerStyle.draw(TEXTS[33], point, g2, false);
        point = new Point(
            (int) rightHeaderBox.x + rightHeaderBox.width  / 2,
                (int) rightHeaderBox.y + rightHeaderBox.height / 2);
        headerStyle.draw(TEXTS[63], point, g2, false);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        g2.draw(leftHeaderBox);
        g2.draw(rightHeaderBox);
        g2.setPaint(Color.WHITE);
        g2.fill(leftBox);
        g2.fill(rightBox);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        GeneralPath path = buildPath(g2, rightBox, rightValues);
        if(path != null) g2.draw(path);
        path = buildPath(g2, leftBox, leftValues);
        if(path != null) g2.draw(path);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        g2.draw(leftBox);
        g2.draw(rightBox);
        // The dashed cursor lines appear only when showFourth is on and the pointer lies between
        // the left edge of the left box and the right edge of the right box.
        if(AppConfig.deviceList.plotOptions.showFourth && leftBox.x <= cursorX 
            && rightBox.x + rightBox.width >= cursorX)
        {
            g2.setStroke(PathGeometry.dashedStroke(1, 2));
            g2.drawLine(leftBox.x, cursorY, leftBox.x + leftBox.width, cursorY);
            g2.drawLine(rightBox.x, cursorY, rightBox.x + rightBox.width, cursorY);
            g2.setStroke(new BasicStroke(1.0f));
        }
    }

    /**
     * Walks the value window in bandwidth steps and adds one point per step. The vertical position
     * comes from rowY, and the horizontal position comes from the matching sample mapped by
     * xInRect. Values before the first sample use values[0], with noValue treated as 0, so values
     * must be non-empty. The walk stops at the end of the array. It returns null only when the
     * loop body never runs, that is when rangeMin exceeds rangeMax.
     */
    private GeneralPath buildPath(Graphics2D g2, Rectangle r, double[] values)
    {
        double x, t, h;
        t = 0.0;
        h = chartHost.task.getBandwidth();
        x = values[0];
        if(x == AppConfig.noValue) x = 0;
        int y, n, x0, m;
        x0 = xInRect(r, x);
        GeneralPath path = new GeneralPath();
        m = 0;
        for(t = rangeMin; t <= rangeMax; t += h)
        {
            y = rowY(t);
            // Sample index for window value t. For example, with seriesOffset 0 and bandwidth 0.1,
            // t = 0.35 gives n = 3.
            n = (int)((t - AppConfig.deviceList.seriesOffset)/h);
            if(m == 0)
            {
                // The first sample only positions the path
                if(n < 0) path.moveTo(x0, y);
                else if(n < values.length) path.moveTo(xInRect(r, values[n]), y);
                m = 1;
            }
            else
            {
                if(n < 0) path.lineTo(x0, y);
                else if(n >= values.length) break;
                else path.lineTo(xInRect(r, values[n]), y);
            }
        }
        return (m != 0) ? path : null;
    }

    /**
     * Clears the plot to white, draws both scales and the column series, then the cursor readout,
     * and outlines the plot last.
     */
    private void paintPlot(Graphics2D g2)
    {
        g2.setPaint(Color.WHITE);
        g2.fill(plotArea);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));

        this.paintTopScale(g2);
        this.paintLeftScale(g2);

        // Draw series curves
        this.paintSeriesCurves(g2);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));

        if(AppConfig.deviceList.plotOptions.showFourth && leftBox.x <= cursorX && 
            rightBox.x + rightBox.width >= cursorX)
        {
            g2.setStroke(PathGeometry.dashedStroke(1, 2));
            g2.drawLine(plotArea.x, cursorY, plotArea.x + plotArea.width, cursorY);
            g2.setStroke(new BasicStroke(1.0f));
            // Converts the pointer row back to a value. It is multiplied by 1000 when the option
            // name equals TEXTS[60], and formatted with one more than the option count.
            double v = valueAtY(cursorY);
            int n = AppConfig.deviceList.plotOptions.getCount();
            if(AppConfig.deviceList.plotOptions.getName().equals(TEXTS[60]))
                v = v * 1000;
            String valueText = SettingsUtil.format(v, n + 1);
            int w = 40;
            g2.setColor(Color.WHITE);
            // White 40 by 16 pixel patches centred on the cursor row, in the left gap and just
            // right of the plot, keep the readout legible over the grid lines.
            g2.fillRect(leftGapArea.x + 1, cursorY - 8, w, 16);
            g2.fillRect(plotArea.x + plotArea.width + 1, cursorY - 8, w, 16);
            tickStyle.draw(valueText, 
                new Point((int) leftGapArea.x + 2, cursorY), g2, false);
            tickStyle.draw(valueText, new Point(
                (int) (plotArea.x + plotArea.width + 2), cursorY), g2, false);
        }
        g2.draw(plotArea);
    }

    /**
     * Draws index ticks and labels from valueHigh down to valueLow at columnX positions, then a
     * centred title, and then redraws the left box outline.
     */
    private void paintTopScale(Graphics2D g2)
    {
        if(topScaleArea == null) return;
        g2.setStroke(new BasicStroke(1.0f)); // Reset stroke.
        g2.setPaint(Color.BLACK);
        Point point = null;
        int scaleValue = 0;
        int increment = 5;
        int count = 0;
        int xleft = 0;
        int tickHeight = 4;
        int top = (int) topScaleArea.y + topScaleArea.height - tickHeight;
        topScaleStyle.maxY = topScaleArea.height - tickHeight;
        // The step is 5, or 2 when the index span is under 50. The default 100..0 gives 21 ticks:
        // 100, 95, and so on down to 0.
        if(Math.abs(valueHigh - valueLow) < 50) increment = 2;
        scaleValue = valueHigh;
        g2.setStroke(new BasicStroke(1.0f));
        String text = "";
        xleft = (int) topScaleArea.x;
        point = new Point();
        // At most 500 labels are drawn, whatever the index range.
        while(scaleValue >= valueLow && count < 500)
        {
            xleft = columnX(scaleValue);
            text = String.valueOf(scaleValue); 
            point.setLocation(xleft, top - 1);
            g2.setPaint(Color.BLACK);
            g2.drawLine(xleft, top, xleft, top + tickHeight);
            topScaleStyle.draw(text, point, g2, false);
            scaleValue -= increment;
            count++;
        }
        topTextStyle.draw(TEXTS[34],
            new Point((int) topScaleArea.x +
                (int) topScaleArea.width / 2,
                    (int) topScaleArea.y + 2), g2, false);
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        g2.draw(leftBox);
    }

    /**
     * Draws a title in the left gap, then, when the options are enabled, light minor lines every
     * fifth of a step across the plot and both boxes. After that it draws labelled major ticks at
     * each step, with the label repeated on both sides of the plot.
     */
    private void paintLeftScale(Graphics2D g2)
    {
        if(leftGapArea == null) return;
        g2.setStroke(new BasicStroke(1.0f));
        g2.setPaint(Color.BLACK);
        Point pt1 = null;
        Point pt2 = null;
        double scaleRatio = 0.0;
        double yRatio = 0.0;
        int y = 0;
        int count = 0;
        int lineSize = 4;
        int tickSize = 4;
        String text = "";
        leftScaleStyle.maxY = leftGapArea.width - 2;
        pt1 = new Point((int) leftGapArea.x + 2, (int) leftGapArea.getCenterY());
        text = TEXTS[19] + AppConfig.deviceList.plotOptions.getName() + "";
        leftScaleStyle.draw(text, pt1, g2, false);
        int xRight = (int) leftGapArea.getMaxX();
        if(AppConfig.deviceList.plotOptions.isEnabled())
        {
            scaleRatio = AppConfig.deviceList.plotOptions.getStepRatio() / 5;
            // Minor lines start at rangeMin aligned to the minor step by MathUtil, and at most
            // 1000 are drawn.
            yRatio = MathUtil.alignToStep(rangeMin, scaleRatio);
            count = 0;
            g2.setPaint(Color.LIGHT_GRAY);
            while(yRatio < rangeMax && count < 1000)
            {
                y = rowY(yRatio);
                g2.drawLine(xRight, y, xRight - tickSize, y);
                g2.drawLine((int) plotArea.x, y,
                    (int) plotArea.x + plotArea.width, y);
                g2.drawLine((int) leftBox.x, y,
                    (int) leftBox.x + leftBox.width, y);
                g2.drawLine((int) rightBox.x, y,
                    (int) rightBox.x + rightBox.width, y);
                yRatio += scaleRatio;
                count++;
            }
        }
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        upperScaleStyle.maxX = leftGapArea.width - lineSize;
        lowerScaleStyle.maxX = leftGapArea.width - lineSize;
        yRatio = MathUtil.roundToStep(rangeMin, AppConfig.deviceList.plotOptions.getStepRatio(), true);
        count = 0;
        text = "";
        pt1 = new Point();
        pt2 = new Point();
        // The 1E-4 tolerance keeps the last label when summed steps drift slightly past rangeMax;
        // for example, seven steps of 0.1 can add up to slightly more than 0.7.
        while(yRatio <= rangeMax + 1E-4 && count < 500)
        {
            text = SettingsUtil.format(yRatio, AppConfig.deviceList.plotOptions.getCount());
            // The labels are scaled by 1000 when the option name equals TEXTS[2].
            if(AppConfig.deviceList.plotOptions.getName().equals(TEXTS[2]))
                text = SettingsUtil.format(yRatio * 1000, AppConfig.deviceList.plotOptions.getCount());
            y = rowY(yRatio);
            pt1.setLocation(xRight - lineSize, y);
            pt2.setLocation((int) plotArea.x + plotArea.width + lineSize, y);
            lowerScaleStyle.draw(text, pt1, g2, false);
            g2.drawLine((int) plotArea.x - lineSize, y,
                (int) plotArea.x, y);
            g2.drawLine((int) plotArea.x + plotArea.width, y,
                (int) plotArea.x + plotArea.width + lineSize, y);
            g2.drawLine((int) leftBox.x, y,
                (int) leftBox.x + leftBox.width, y);
            g2.drawLine((int) rightBox.x, y,
                (int) rightBox.x + rightBox.width, y);
            upperScaleStyle.draw(text, pt2, g2, false);
            yRatio += AppConfig.deviceList.plotOptions.getStepRatio();
            count++;
        }
    }

    private void paintSeriesCurves(Graphics2D g2)
    {
        if(chartHost.task.densityGrid == null) return;
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1.0f));
        int xcenter = 0;
        int xdelta = 0;
        int m = 0;
        // Series i is centred at plotArea.x + columnWidth / 2 + i * columnWidth, so series and
        // columns line up one to one.
        xcenter = (int) plotArea.x + columnWidth / 2;
        xdelta = (int) columnWidth;
        for(int i = 0; i < series.length; i++)
        {
            series[i].plot(g2, xcenter, plotArea.getX(),
                plotArea.getX() + plotArea.getWidth(), plotArea.getY(),
                    plotArea.getY() + plotArea.getHeight(),
                        false, maxScale);
            xcenter += xdelta;
            m++;
        }
        // The three passes run in a fixed order over all series: fillLeft under showGrid,
        // fillRight under showBars, then stroke under showCurves. A failure is printed with its
        // series index and does not stop the other series.
        if(showGrid) for(int i = 0; i < series.length; i++)
        {
            try { series[i].fillLeft(); }
            catch(Exception ex)
            {
                System.out.println(TEXTS[64] + i);
            }
        }
        if(showBars) for(int i = 0; i < series.length; i++)
        {
            try
            {
                series[i].fillRight();
            }
            catch(Exception ex)
            {
                System.out.println(TEXTS[42] + i);
            }
        }
        if(showCurves) for(int i = 0; i < series.length; i++)
        {
            try
            {
                series[i].stroke(1);
            }
            catch(Exception ex)
            {
                System.out.println(TEXTS[59] + i);
            }
        }
    }

    /**
     * Maps an index linearly, with valueHigh at the centre of the first column and valueLow at the
     * centre of the last; indexes outside that range clamp to the plot edges. Example with plot x
     * 100, width 440, columnWidth 40 and the window 100..0: index 50 gives 100 + 20 + 400 * (-50)
     * / (-100) = 320.
     */
    private int columnX(int index)
    {
        if(index > valueHigh) return (int) plotArea.x;
        if(index < valueLow) return (int) plotArea.x + plotArea.width;
        return (int) plotArea.x + columnWidth / 2 +
            (int)(((double) (plotArea.width - columnWidth) *
                (index - valueHigh)) / (valueLow - valueHigh));
    }

    /**
     * Linear map from value to pixel row, clamped to the plot. Example with window 0..0.7, plot y
     * 50 and height 350: the value 0.35 gives r = 0.5 and row 225.
     */
    private int rowY(double watermarkValue)
    {
        if (watermarkValue <= rangeMin) return (int) plotArea.y;
        if (watermarkValue >= rangeMax) return (int) plotArea.y + plotArea.height;
        double r = (watermarkValue - rangeMin) / (rangeMax - rangeMin);
        return (int) plotArea.y + (int)(r * plotArea.height);
    }

    private int xInRect(Rectangle rect, double x2)
    {
        // Same linear mapping as rowY, but horizontal across the given box, using the data limits
        // from loadData.
        if (x2 <= valueLowLimit) return (int) rect.x;
        if (x2 >= valueHighLimit) return (int) rect.x + rect.width;
        double r = (x2 - valueLowLimit) / (valueHighLimit - valueLowLimit);
        return (int) rect.x + (int)(r * rect.width);
    }

    /**
     * Inverse of rowY, clamped to the window; with the numbers from the rowY example, row 225
     * gives 0.35.
     */
    private double valueAtY(int sampleY)
    {
        if (sampleY <= plotArea.y) return rangeMin;
        if (sampleY >= plotArea.y + plotArea.height) return rangeMax;
        return rangeMin + ((double) (sampleY - plotArea.y)) * (rangeMax - rangeMin)
            / (double) plotArea.height;
    }

    public void pauseUpdates()
    {
        frozen = true;
    }

    public void resumeUpdates()
    {
        frozen = false;
        // Also tells the host toolbar to clear its pause state, so the toolbar matches the panel.
        chartHost.toolbar.clearPauseState();
    }

    public void lockZoom()
    {
        locked = true;
    }

    public void unlockZoom()
    {
        locked = false;
        // Resets the toolbar and repaints so the locked state's effects disappear immediately.
        chartHost.toolbar.resetState();
        this.repaint();
    }

    /**
     * Changes the window by command name. One command narrows both ends by a tick interval, one
     * widens both ends clamped to 0..hi, and one resets to the full extent 0..hi; any other
     * command changes nothing. hi is the length of the first density row times the bandwidth, for
     * example 200 columns times 0.005 gives 1.0.
     */
    public void applyAction(String command)
    {
        double hi = this.chartHost.task.densityGrid[0].length * this.chartHost.task.getBandwidth();
        double newLow  = this.rangeMin;
        double newHigh = this.rangeMax;
        double local = PathGeometry.pickTickInterval(Math.abs(this.rangeMax - this.rangeMin), 10);
        if(command.equals(TEXTS[31]))
        {
            newLow = this.rangeMin + local;
            newHigh = this.rangeMax - local;
            // A narrowing that would make the window empty or inverted is rejected.
            if     (newHigh <= newLow)  return;
        }
        else if(command.equals(TEXTS[32]))
        {
            newLow = this.rangeMin - local;
            newHigh = this.rangeMax + local;
            if(newLow < 0)  newLow  =  0;
            if(newHigh > hi) newHigh = hi;
        }
        else if(command.equals(TEXTS[35]))
        {
            newLow = 0;
            newHigh = hi;
        }
        else return;
        // The new bounds are stored in the options and then read back by reloadSettings through
        // applyRange, which also updates every series.
        AppConfig.deviceList.plotOptions.options.put(TEXTS[14], newLow);
        AppConfig.deviceList.plotOptions.options.put(TEXTS[9], newHigh);
        reloadSettings();
        this.repaint();
    }

    /**
     * Positions the overlay label over the selected value span, clamped to the window. It covers
     * the full panel width between the side paddings, from the row of the lower value to the row
     * of the higher one.
     */
    private void showSelection(Point point)
    {
        double v, y0, y1;
        v = valueAtY((int) point.y);
        y0 = Math.min(v, dragAnchor);
        y1 = Math.max(v, dragAnchor);
        if(y0 < rangeMin) y0 = rangeMin;
        if(y1 > rangeMax) y1 = rangeMax;
        int top    = 0;
        int bottom = 0;
        top    = rowY(y0);
        bottom = rowY(y1);
        int h = bottom - top;
        int width = (int) plotArea.width + 8;
        Rectangle rect = null;
        Dimension dim = this.getSize();
        rect = new Rectangle(leftPad, rowY(y0),
            dim.width - leftPad - rightPad, h);
        tooltipLabel.setBounds(rect);
        tooltipLabel.setVisible(true);
    }

    private void commitSelection(Point point)
    {
        double v, y0, y1;
        v = valueAtY((int) point.y);
        y0 = Math.min(v, dragAnchor);
        y1 = Math.max(v, dragAnchor);
        if(y0 < rangeMin) y0 = rangeMin;
        if(y1 > rangeMax) y1 = rangeMax;
        // The selected span becomes the new window. resumeUpdates then clears frozen and the
        // toolbar's pause state.
        AppConfig.deviceList.plotOptions.options.put(TEXTS[14], y0);
        AppConfig.deviceList.plotOptions.options.put(TEXTS[9], y1);
        this.reloadSettings();
        this.resumeUpdates();
        this.repaint();
    }

    /**
     * Moves the window by the pointer's value minus dragOffset while keeping its width. Example
     * with window 0.2..0.5, dragOffset 0.3 and the pointer at 0.35: the offset is 0.05, giving
     * 0.15..0.45. A shift past 0 or past hi is clamped at that edge, and the width is preserved.
     */
    private void dragRange(Point point)
    {
        double v = valueAtY((int) point.y);
        double offset = v - dragOffset;
        double newLow  = rangeMin - offset;
        double newHigh = newLow + (rangeMax - rangeMin);
        double hi = this.chartHost.task.densityGrid[0].length * this.chartHost.task.getBandwidth();
        double local = rangeMax - rangeMin;
        if(newLow < 0)
        {
            newLow  = 0;
            newHigh = newLow + local;
        }
        else if(newHigh > hi)
        {
            newHigh = hi;
            newLow = newHigh - local;
        }
        AppConfig.deviceList.plotOptions.options.put(TEXTS[14], newLow);
        AppConfig.deviceList.plotOptions.options.put(TEXTS[9], newHigh);
        this.reloadSettings();
        this.repaint();
    }

    /**
     * Scrolls the view window by one scale step in the
     * specified direction while keeping the range width
     * unchanged.
     *
     * @param direction  the scroll direction command.
     */
    public void panRange(String direction)
    {
        // The window width is kept, and clamping against 0 or hi moves the other end by the same
        // amount.
        double span = rangeMax - rangeMin;
        double newLow  = rangeMin;
        double newHigh = rangeMax;
        double hi = chartHost.task.densityGrid[0].length * chartHost.task.getBandwidth();
        double step    = AppConfig.deviceList.plotOptions.getStepRatio();
        if     (direction.equals(TEXTS[11]))
        {
            newLow  = rangeMin + step;
            newHigh = rangeMax + step;
            if(newHigh > hi) { newHigh = hi; newLow = newHigh - span; }
        }
        else if(direction.equals(TEXTS[43]))
        {
            newLow  = rangeMin - step;
            newHigh = rangeMax - step;
            if(newLow < 0) { newLow = 0; newHigh = newLow + span; }
        }
        else return;
        // Writes under TEXTS[26] and TEXTS[29], not the keys the other range methods use. It calls
        // applyRange directly, so the index window is not reset.
        AppConfig.deviceList.plotOptions.options.put(TEXTS[26], newLow);
        AppConfig.deviceList.plotOptions.options.put(TEXTS[29], newHigh);
        this.applyRange();
        this.repaint();
    }

    private void refreshHost()
    {
        // Passes the request to the host dialog's refreshLog.
        this.chartHost.refreshLog();
    }

    private void initDefaults()
    {
        // Each style gets its own new table, so entries set for one style never appear in
        // another's table. leftTextStyle uses a different key set from the rest. The other styles
        // share one key set and differ only in size, colour and a few option values;
        // leftScaleStyle, for example, differs in its numeric TEXTS[13] entry.
        Hashtable props = new Hashtable();

        props.put(TEXTS[20], TEXTS[57]);
        props.put(TEXTS[39], 12.0);
        props.put(TEXTS[24], TEXTS[15]);
        props.put(TEXTS[61], TEXTS[49]);
        props.put(TEXTS[65], TEXTS[38]);
        props.put(TEXTS[21], TEXTS[18]);
        props.put(TEXTS[8], 0.0);
        props.put(TEXTS[51], TEXTS[56]);
        props.put(TEXTS[53], TEXTS[54]);

        leftTextStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[5]);
        props.put(TEXTS[23], TEXTS[16]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        rightTextStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 11.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[16]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        headerStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[48]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        topTextStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[55]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        topScaleStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[40]);
        props.put(TEXTS[13], 90.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        leftScaleStyle.loadProperties(props);

        props = new Hashtable();

        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[25]);
        props.put(TEXTS[23], TEXTS[16]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        lowerScaleStyle.loadProperties(props);

        props = new Hashtable();

        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[46]);
        props.put(TEXTS[23], TEXTS[16]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        upperScaleStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[1]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        barLabelStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], TEXTS[58]);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[40]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        plotLabelStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[36]);
        props.put(TEXTS[3], Color.BLACK);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[1]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        colorStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 12.0);
        props.put(TEXTS[41], TEXTS[30]);
        props.put(TEXTS[3], Color.BLACK);
        props.put(TEXTS[4], TEXTS[46]);
        props.put(TEXTS[23], TEXTS[16]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        tickStyle.loadProperties(props);

        props = new Hashtable();
        props.put(TEXTS[22], TEXTS[6]);
        props.put(TEXTS[27], 14.0);
        props.put(TEXTS[41], TEXTS[10]);
        props.put(TEXTS[3], Color.BLACK);
        props.put(TEXTS[4], TEXTS[16]);
        props.put(TEXTS[23], TEXTS[40]);
        props.put(TEXTS[13], 0.0);
        props.put(TEXTS[47], TEXTS[54]);
        props.put(TEXTS[52], TEXTS[54]);

        headerBoldStyle.loadProperties(props);
    }

    /**
     * These package-level static forwarders let the mouse listener classes call the panel's
     * private methods.
     */
    static String hitText(SeriesChartPanel2 panel, Point point)
    { return panel.textAt(point); }

    static double valueAt(SeriesChartPanel2 panel, int sampleY)
    { return panel.valueAtY(sampleY); }

    static void refreshHost(SeriesChartPanel2 panel)
    { panel.refreshHost(); }

    static void commitSelectionAt(SeriesChartPanel2 panel, Point point)
    { panel.commitSelection(point); }

    static void showSelectionAt(SeriesChartPanel2 panel, Point point)
    { panel.showSelection(point); }

    static void dragRangeAt(SeriesChartPanel2 panel, Point point)
    { panel.dragRange(point); }

    static void updateCursorOf(SeriesChartPanel2 panel)
    { panel.updateCursor(); }

    static void updateTooltipOf(SeriesChartPanel2 panel)
    { panel.updateTooltip(); }

    /**
     * Recomputes the layout from the panel size. Example with an 800 by 500 panel and no side
     * margin: the width is 780 - 180 - 80 = 520, the height is 470 - 40 = 430, the top is 50 and
     * the left is 140. With columnStep 10 that gives 11 columns of 47 pixels and a plot width of
     * 517. columnStep must not be zero.
     */
    private void layoutBounds()
    {
        leftBox = null;
        leftHeaderBox = null;
        rightBox = null;
        rightHeaderBox = null;
        plotArea = null;
        topScaleArea = null;
        leftGapArea = null;
        rightGapArea  = null;
        int left = 0;
        int top   = 0;
        int width = 0;
        int height = 0;
        Dimension size = this.getSize();
        width  = size.width  - leftPad - rightPad;
        height = size.height - topPad  - bottomPad;
        // The label margin is reserved on both sides only when the device list is ready and
        // showThird is on.
        int side = (AppConfig.deviceList.isReady() &&
            AppConfig.deviceList.plotOptions.showThird) ?
                sideWidth : 0;
        width  = width  - 2 * axisWidth - 2 * gapWidth - 2 * side;
        height = height - rowHeight;
        top    = topPad + rowHeight;
        left   = leftPad + side + axisWidth + gapWidth;
        plotArea = new Rectangle(left, top, width, height);
        int count  = Math.abs(valueHigh - valueLow) /
            AppConfig.deviceList.plotOptions.columnStep + 1;
        columnWidth = width / count;
        // The plot width is trimmed to a whole number of columns. The right box and right gap are
        // placed from this trimmed width.
        plotArea.width = columnWidth * count;
        leftBox = new Rectangle(
            leftPad + side, (int) plotArea.y,
                (int) axisWidth, (int) plotArea.height);
        leftHeaderBox = new Rectangle(
            (int) leftBox.x,
                (int) leftBox.y - (int) rowHeight, (int) axisWidth, (int) rowHeight);
        rightBox = new Rectangle(
            (int) plotArea.x + (int) plotArea.width + gapWidth,
                (int) plotArea.y, (int) axisWidth, (int) plotArea.height);
        rightHeaderBox = new Rectangle(
            (int) rightBox.x,
                (int) rightBox.y - (int) rowHeight,
                    (int) axisWidth, (int) rowHeight);
        topScaleArea = new Rectangle((int) plotArea.x,
            (int) plotArea.y - (int) rowHeight,
                (int) plotArea.width, (int) rowHeight);
        leftGapArea = new Rectangle((int) plotArea.x - (int) gapWidth,
            (int) plotArea.y, (int) gapWidth, (int) plotArea.height);
        rightGapArea = new Rectangle((int) plotArea.x + (int) plotArea.width,
            (int) plotArea.y, (int) gapWidth, (int) plotArea.height);
        // The series scale grows with the column width; 47-pixel columns give 470.
        maxScale = columnWidth * 10;
    }
}
