/*
 * Draws an interactive chart of up to three fitted curves against a horizontal position window and
 * a vertical value window. It adds a second vertical scale derived through the device converter,
 * limit and indicator lines, and a crosshair that reads the curves back at the pointer height.
 * setSeries must run first: it fits each LookupCurve, sets the vertical limits, then calls
 * computeRange, updateScale and readProperties in that order, so the vertical window, the tick
 * spacing and the horizontal window all exist before painting. Each paint rebuilds the layout
 * rectangles from the panel size and draws every layer in its own try block. Zoom, scroll, drag
 * and the settings dialog change visibleMin/visibleMax or viewMin/viewMax, then re-derive the
 * scale and repaint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChartPanel5 extends JPanel
{

    /**
     * Gives every field its starting value before jbInit runs, so the label setup and listeners in
     * jbInit work on a fully initialised object. Any exception from jbInit is discarded, which
     * leaves a panel that may lack listeners or label styling.
     */
    public ChartPanel5(JDialog ownerDialog)
    {
        owner = null;
        draggingX = false;
        selectionBox = new JLabel();
        draggingY = false;
        hoverMode = null;
        mouseY = 0;
        mouseX = 0;
        showCrosshair = true;
        marginTop = 10;
        marginBottom = 10;
        marginLeft = 10;
        // The 100-pixel right margin leaves room for the marker and indicator labels, which are
        // drawn 3 pixels past the plot's right edge.
        marginRight = 100;
        // One axis column holds both vertical scales: the left scale's ticks extend right from its
        // centre line and the right scale's ticks extend left.
        axisWidth = 60;
        // The top and bottom bands, 40 pixels each, hold the horizontal tick marks and the
        // crosshair position labels.
        bandHeight = 40;
        headerHeight = 20;
        // One 20-pixel legend row per series; setSeries resets this to 20 and adds 20 for each
        // optional series.
        legendOffset = 20;
        leftAxisLabel = new RotatedLabel();
        leftTickLabels = new RotatedLabel();
        rightAxisLabel = new RotatedLabel();
        rightTickLabels = new RotatedLabel();
        unusedLabel = new RotatedLabel();
        storedSettings = null;
        // noValue marks an unset vertical window end; updateScale replaces such an end with the
        // matching limit.
        visibleMin = AppConfig.noValue;
        visibleMax = AppConfig.noValue;
        storedMin = 0.0D;
        storedMax = 25000D;
        storedMinScaled = 0.0D;
        storedMaxScaled = MathUtil.toScaled(storedMax);
        displayScale = 1.0D;
        convertedMin = 0.0D;
        convertedMax = 25000D;
        tickStep = 1000D;
        decimalDigits = 1;
        unitDivisor = 1000;
        defaultMin = 0.0D;
        defaultMax = 45000D;
        defaultMinScaled = MathUtil.toScaled(defaultMin);
        defaultMaxScaled = MathUtil.toScaled(defaultMax);
        unitName = "";
        minLimit = defaultMin;
        maxLimit = defaultMax;
        viewMin = 0.0D;
        viewMax = 1.0D;
        rangeMode = "";
        // Default horizontal major step of 0.1, used until readProperties computes one from the
        // actual window.
        viewStep = 0.10000000000000001D;
        precision = 3;
        tickDivisions = 5;
        showGridLines = true;
        showPoints = true;
        titleText = "";
        primaryCaption = null;
        secondaryCaption = null;
        // fullScale starts equal to viewMax (1.0) and stays so until setSeries measures the fitted
        // tables.
        fullScale = viewMax;
        primaryColor = Color.BLACK;
        secondaryColor = Color.RED;
        tertiaryColor = Color.BLUE;
        rangeHeaderLabel = new RotatedLabel();
        tickLabelTop = new RotatedLabel();
        primaryValueLabel = new RotatedLabel();
        secondaryValueLabel = new RotatedLabel();
        cursorLabel = new RotatedLabel();
        primaryMarkerLabel = new RotatedLabel();
        secondaryMarkerLabel = new RotatedLabel();
        tertiaryMarkerLabel = new RotatedLabel();
        indicatorLabel = new RotatedLabel();
        titleLabel = new RotatedLabel();
        primaryLegendLabel = new RotatedLabel();
        secondaryLegendLabel = new RotatedLabel();
        tertiaryLegendLabel = new RotatedLabel();
        // The owner dialog becomes the parent of the settings dialog, and its root pane is
        // suspended during editSettings.
        owner = ownerDialog;
        try
        {
            jbInit();
        }
        catch(Exception _ex) { }
    }

    /**
     * Label styles are loaded before the listeners are attached. The null layout lets
     * updateSelection place selectionBox with absolute bounds. The box is a transparent label with
     * a black border and stays hidden until a drag selection begins.
     */
    private void jbInit()
    {
        initDefaults();
        addMouseWheelListener(new MouseWheelHandler2(this));
        addMouseListener(new MouseHandler2(this));
        addMouseMotionListener(new MotionHandler3(this));
        setLayout(null);
        selectionBox.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        selectionBox.setOpaque(false);
        selectionBox.setVisible(false);
        add(selectionBox, null);
    }

    /**
     * Picks hoverMode from the strings table. An active horizontal drag takes priority over a
     * vertical drag, and otherwise a pointer inside either band selects a third mode. topBand and
     * bottomBand stay null until the first paint calls updateRects, so a call before then throws
     * and the catch leaves hoverMode null.
     */
    private void updateHover(Point point)
    {
        try
        {
            if(draggingX)
            {
                hoverMode = strings[43];
                return;
            }
            if(draggingY)
            {
                hoverMode = strings[71];
                return;
            }
            if(topBand.contains(point) || bottomBand.contains(point))
            {
                hoverMode = strings[2];
                return;
            }
            hoverMode = null;
        }
        catch(Exception _ex)
        {
            hoverMode = null;
        }
    }

    /**
     * Starts from the default cursor. It then chooses a hand cursor for a vertical drag and a
     * crosshair for a horizontal drag, and otherwise compares hoverMode against entries of the
     * strings table. Any exception thrown while checking falls back to the default cursor.
     */
    private void updateCursor()
    {
        int flags[] = PlayerControlPanel.getFlags();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        try
        {
            if(draggingY)
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if(flags == null)
                    return;
            }
            if(draggingX)
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if(flags == null)
                    return;
            }
            if(hoverMode == null || hoverMode.equals(""))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if(flags == null)
                    return;
            }
            if(hoverMode.equals(strings[19]))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if(flags == null)
                    return;
            }
            if(hoverMode != null && hoverMode.equals(strings[30]))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if(flags == null)
                    return;
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        catch(Exception _ex)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads up to three signals. The first is required: it is dereferenced at once and supplies
     * the title's offset and target text. The second and third are optional, and each adds a
     * legend row, a caption and its own fitted curve. Every curve is fitted into a table sampled
     * every 0.001 horizontal units, and fullScale becomes the longest table's extent; for example,
     * tables of 2500 and 3000 entries give 3.0.
     */
    public void setSeries(SignalSettings primarySettings, SignalSettings secondarySettings, SignalSettings tertiarySettings)
    {
        legendOffset = 20;
        int flags[] = PlayerControlPanel.getFlags();
        String targetsText = null;
        String offsetText = null;
        if(primarySettings.useTargets)
            targetsText = strings[38];
        // An unset offset and an offset of exactly zero both leave the offset text out of the
        // title.
        if(primarySettings.offset != AppConfig.noValue && primarySettings.offset != 0.0D)
        {
            double offset = primarySettings.offset;
            offsetText = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(offset, 3)))).append(strings[78]).toString();
        }
        titleText = (new StringBuilder(String.valueOf(strings[32]))).append(AppConfig.deviceList.unitLabel).toString();
        if(offsetText != null)
            titleText = (new StringBuilder(String.valueOf(titleText))).append("").append(offsetText).append("").toString();
        if(targetsText != null)
            titleText = (new StringBuilder(String.valueOf(titleText))).append(strings[29]).append(targetsText).append("").toString();
        double tableStep = 0.001D;
        // Each LookupCurve is built from the signal's analysis and then fitted to its measured
        // curve. The curve's table length times tableStep is the horizontal extent used for
        // fullScale.
        primarySeries = new LookupCurve(primarySettings.analysis);
        primarySeries.fit(primarySettings.measuredCurve, tableStep);
        fullScale = (double)primarySeries.table.length * tableStep;
        secondarySeries = null;
        tertiarySeries = null;
        if(secondarySettings != null)
        {
            String as[] = strings;
            // The second series' legend caption is built from its filter order, placed between two
            // table strings.
            primaryCaption = (new StringBuilder(as[77])).append(secondarySettings.filterOrder).append(as[11]).toString();
            legendOffset += 20;
            secondarySeries = new LookupCurve(secondarySettings.analysis);
            secondarySeries.fit(secondarySettings.measuredCurve, tableStep);
            fullScale = Math.max(fullScale, (double)secondarySeries.table.length * tableStep);
        }
        if(tertiarySettings != null)
        {
            secondaryCaption = strings[21];
            legendOffset += 20;
            tertiarySeries = new LookupCurve(tertiarySettings.analysis);
            tertiarySeries.fit(tertiarySettings.measuredCurve, tableStep);
            fullScale = Math.max(fullScale, (double)tertiarySeries.table.length * tableStep);
        }
        // The vertical upper limit is the device maximum plus 10 percent, rounded with the
        // device's roundStep. A maximum of 18000 gives 19800 before rounding.
        maxLimit = AppConfig.deviceList.maxValue() * 1.1000000000000001D;
        maxLimit = MathUtil.roundTo(maxLimit, AppConfig.deviceList.roundStep, true);
        // With no custom unit, the rounded limit is taken as the scaled limit and the raw one is
        // derived with fromScaled. With a custom unit, the limit is raw and the scaled one is
        // derived with toScaled.
        if(AppConfig.deviceList.customUnit.equals(""))
        {
            defaultMaxScaled = maxLimit;
            defaultMax = MathUtil.fromScaled(maxLimit);
            if(flags != null)
            {
                defaultMax = maxLimit;
                defaultMaxScaled = MathUtil.toScaled(maxLimit);
            }
        } else
        {
            defaultMax = maxLimit;
            defaultMaxScaled = MathUtil.toScaled(maxLimit);
        }
        // computeRange must come before updateScale, because it chooses the stored window and the
        // limits for the current unit that updateScale then clamps. readProperties comes last
        // because its default horizontal window depends on the fullScale just computed.
        computeRange();
        updateScale();
        readProperties();
    }

    /**
     * Reads the display unit from the device properties, then the last stored vertical window, in
     * both raw and scaled form, from storedSettings, with noValue for any missing entry. An empty
     * unit name selects the scaled pair and scaled limits; otherwise the raw pair and raw limits
     * are used.
     */
    private void computeRange()
    {
        unitName = SettingsUtil.getString(AppConfig.deviceList.properties, strings[10], strings[23]);
        // displayScale is the device's roundStep expressed in the chosen display unit.
        displayScale = AppConfig.deviceList.toUnit(AppConfig.deviceList.roundStep, unitName);
        int flags[] = PlayerControlPanel.getFlags();
        storedMin = SettingsUtil.getDouble(storedSettings, strings[44], Double.valueOf(AppConfig.noValue));
        storedMax = SettingsUtil.getDouble(storedSettings, strings[9], Double.valueOf(AppConfig.noValue));
        storedMinScaled = SettingsUtil.getDouble(storedSettings, strings[16], Double.valueOf(AppConfig.noValue));
        storedMaxScaled = SettingsUtil.getDouble(storedSettings, strings[73], Double.valueOf(AppConfig.noValue));
        if("".equals(unitName))
        {
            visibleMin = storedMinScaled;
            visibleMax = storedMaxScaled;
            minLimit = defaultMinScaled;
            maxLimit = defaultMaxScaled;
            if(flags == null)
                return;
        }
        visibleMin = storedMin;
        visibleMax = storedMax;
        minLimit = defaultMin;
        maxLimit = defaultMax;
    }

    /**
     * Normalises the vertical window and derives everything that depends on it. An unset or
     * out-of-range end is pulled to its limit, and an empty or inverted window resets to the full
     * limits. This keeps visibleMax - visibleMin positive for toPixelY and toValueY: with limits
     * 0..22000, a window of 5000..3000 becomes 0..22000.
     */
    public void updateScale()
    {
        int flags[] = PlayerControlPanel.getFlags();
        if(visibleMin == AppConfig.noValue || visibleMin < minLimit)
            visibleMin = minLimit;
        if(visibleMax == AppConfig.noValue || visibleMax > maxLimit)
            visibleMax = maxLimit;
        if(visibleMin >= visibleMax)
        {
            visibleMin = minLimit;
            visibleMax = maxLimit;
        }
label0:
        {
            // Keeps the raw and scaled copies of the window in step. For the unit in strings[48]
            // the window is treated as raw and converted with toScaled; otherwise it is treated as
            // scaled and converted back with fromScaled.
            if(unitName != null && unitName.equals(strings[48]))
            {
                storedMin = visibleMin;
                storedMax = visibleMax;
                storedMinScaled = MathUtil.toScaled(visibleMin);
                storedMaxScaled = MathUtil.toScaled(visibleMax);
                if(flags == null)
                    break label0;
            }
            storedMinScaled = visibleMin;
            storedMaxScaled = visibleMax;
            storedMin = MathUtil.fromScaled(visibleMin);
            storedMax = MathUtil.fromScaled(visibleMax);
        }
        // storedSettings is created on first use, so the four puts below always have a table to
        // write into.
        if(storedSettings == null)
            storedSettings = new Hashtable();
        SettingsUtil.putValue(storedSettings, strings[81], storedMin);
        SettingsUtil.putValue(storedSettings, strings[54], storedMax);
        SettingsUtil.putValue(storedSettings, strings[20], storedMinScaled);
        SettingsUtil.putValue(storedSettings, strings[64], storedMaxScaled);
        // The right-axis range is the visible window converted to base units, mapped through the
        // converter's inverse, and brought back into the display unit. If any step throws, the
        // right axis simply mirrors the left window.
        try
        {
            convertedMin = AppConfig.deviceList.converter.inverse(AppConfig.deviceList.fromUnit(visibleMin, unitName));
            convertedMax = AppConfig.deviceList.converter.inverse(AppConfig.deviceList.fromUnit(visibleMax, unitName));
            convertedMin = AppConfig.deviceList.toUnit(convertedMin, unitName);
            convertedMax = AppConfig.deviceList.toUnit(convertedMax, unitName);
        }
        catch(Exception _ex)
        {
            convertedMin = visibleMin;
            convertedMax = visibleMax;
        }
        // tickStep aims at about 10 major intervals across the visible span. scroll and zoom also
        // use it as their step size.
        tickStep = PathGeometry.pickTickInterval(Math.abs(visibleMax - visibleMin), 10);
        // A unitDivisor of 1000 shortens the axis labels, and the axis captions then show the
        // divisor. The threshold is a span over 5000 for the strings[48] unit and over 1500
        // otherwise, so in a 0..22000 window a tick at 12000 is labelled from 12.
        unitDivisor = 1;
label1:
        {
            if(unitName != null && unitName.equals(strings[48]))
            {
                if(!(visibleMax - visibleMin > 5000D))
                    break label1;
                unitDivisor = 1000;
                if(flags == null)
                    break label1;
            }
            if(visibleMax - visibleMin > 1500D)
                unitDivisor = 1000;
        }
        // decimalDigits is sized for the divided step; for example, tickStep 2000 with divisor
        // 1000 asks digitsFor about 2.0.
        decimalDigits = MathUtil.digitsFor(tickStep / (double)unitDivisor);
    }

    /**
     * Rebuilds the horizontal window and its tick settings from properties, defaulting to the
     * whole fitted extent 0..fullScale. Both ends are rounded onto a 0.001 grid, which is the
     * table step used by setSeries. The step defaults to about a tenth of the span, and the
     * precision defaults to one digit more than digitsFor gives for that step.
     */
    private void readProperties()
    {
        viewMin = SettingsUtil.getDouble(properties, strings[58], Double.valueOf(0.0D));
        viewMax = SettingsUtil.getDouble(properties, strings[25], Double.valueOf(fullScale));
        viewMin = MathUtil.roundTo(viewMin, 0.001D, false);
        viewMax = MathUtil.roundTo(viewMax, 0.001D, true);
        viewStep = SettingsUtil.getDouble(properties, strings[50], Double.valueOf(PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10)));
        precision = SettingsUtil.getInt(properties, strings[49], Integer.valueOf(MathUtil.digitsFor(viewStep) + 1));
        // The horizontal axis always uses 5 minor divisions per major step; this value is not read
        // from properties.
        tickDivisions = 5;
        rangeMode = SettingsUtil.getString(properties, strings[18], "");
        showGridLines = SettingsUtil.getBoolean(properties, strings[5], Boolean.valueOf(true));
        writeProperties();
    }

    /**
     * Creates properties on first use and stores the six horizontal view settings. editSettings
     * and the drag and zoom handlers call this before readProperties, so the current view is in
     * the table first.
     */
    private void writeProperties()
    {
        if(properties == null)
            properties = new Hashtable();
        SettingsUtil.putValue(properties, strings[42], viewMin);
        SettingsUtil.putValue(properties, strings[40], viewMax);
        SettingsUtil.putValue(properties, strings[63], viewStep);
        SettingsUtil.putValue(properties, strings[47], precision);
        SettingsUtil.putValue(properties, strings[69], rangeMode);
        SettingsUtil.putValue(properties, strings[41], showGridLines);
    }

    /**
     * Every component event, such as a resize, only schedules a repaint. Because the superclass
     * method is not called, ComponentListeners added to this panel receive no events.
     */
    @Override
    protected void processComponentEvent(ComponentEvent event)
    {
        repaint();
    }

    /**
     * Calls JPanel's own paintComponent to clear the background; calling this class's
     * paintComponent here would recurse.
     */
    protected void paintBase(Graphics graphics)
    {
        super.paintComponent(graphics);
    }

    /**
     * Lays out the panel from its current size. For 800x600 with one series, the plot is 630x460
     * at (70, 90), the title is (70, 10, 630, 20), the legend (70, 30, 630, 20), the axis column
     * (10, 90, 60, 460), the top band (70, 50, 630, 40) and the bottom band (70, 550, 630, 40).
     */
    private void updateRects()
    {
        Dimension size = getSize();
        try
        {
            // The plot height is what remains after the margins, title, legend rows and both
            // bands; each extra legend row takes 20 pixels from it.
            int plotHeight = (((size.height - marginTop) - marginBottom - headerHeight) - legendOffset) - 2 * bandHeight;
            int plotWidth = (size.width - marginLeft - marginRight) - axisWidth;
            plotArea = new Rectangle(marginLeft + axisWidth, ((marginTop + headerHeight) - 0 + legendOffset) - 0 + bandHeight, plotWidth, plotHeight);
            titleArea = new Rectangle(plotArea.x, marginTop, plotWidth, headerHeight);
            legendArea = new Rectangle(plotArea.x, marginTop + headerHeight - 0, plotWidth, legendOffset);
            yAxisArea = new Rectangle(marginLeft, plotArea.y, axisWidth, plotHeight);
            topBand = new Rectangle(plotArea.x, plotArea.y - bandHeight, plotWidth, bandHeight);
            bottomBand = new Rectangle(plotArea.x, plotArea.y + plotArea.height, plotWidth, bandHeight);
            return;
        }
        catch(Exception _ex)
        {
            // After an exception every rectangle ends up null, and the drawing steps that use them
            // then fail inside paintComponent's try blocks.
            plotArea = null;
        }
        titleArea = null;
        legendArea = null;
        yAxisArea = null;
        topBand = null;
        bottomBand = null;
    }

    /**
     * Draws layers back to front: white plot fill, band axes (the bottom band also draws vertical
     * grid lines), both vertical axes with horizontal grid lines, curves, limit markers,
     * indicators, sweep points, plot border, title, legend, and the crosshair on top. Each layer
     * has its own try, so a failure, such as primarySeries being null before setSeries, skips only
     * that layer.
     */
    @Override
    public void paintComponent(Graphics graphics)
    {
        paintBase(graphics);
        Graphics2D graphics2d = (Graphics2D)graphics;
        // The rectangles are rebuilt on every paint, so a resize takes effect at the next repaint
        // triggered by processComponentEvent.
        updateRects();
        try
        {
            graphics2d.setPaint(Color.WHITE);
            graphics2d.fill(plotArea);
        }
        catch(Exception _ex) { }
        try
        {
            drawBandAxis(graphics2d, true);
            drawBandAxis(graphics2d, false);
        }
        catch(Exception _ex) { }
        try
        {
            drawLeftAxis(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            drawRightAxis(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            drawSeries(graphics2d, primarySeries.table, primarySeries.step, primaryColor);
        }
        catch(Exception _ex) { }
        try
        {
            if(secondarySeries != null)
                drawSeries(graphics2d, secondarySeries.table, secondarySeries.step, secondaryColor);
        }
        catch(Exception _ex) { }
        try
        {
            if(tertiarySeries != null)
                drawSeries(graphics2d, tertiarySeries.table, tertiarySeries.step, tertiaryColor);
        }
        catch(Exception _ex) { }
        try
        {
            drawMarkers(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            drawIndicators(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            // Sweep points are drawn only while a third series is loaded.
            if(tertiarySeries != null)
                drawPoints(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            graphics2d.setStroke(new BasicStroke(1.0F));
            graphics2d.setPaint(Color.BLACK);
            graphics2d.draw(plotArea);
        }
        catch(Exception _ex) { }
        try
        {
            drawTitle(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            drawLegend(graphics2d);
        }
        catch(Exception _ex) { }
        try
        {
            drawCrosshair(graphics2d);
        }
        catch(Exception _ex) { }
    }

    /**
     * Traces one fitted table as a polyline. Entry i sits at horizontal position i*step (with step
     * 0.001, entry 1500 is at 1.5), and its value passes through the device converter into the
     * display unit. Only samples inside both windows are added. Later samples are joined with
     * lineTo, so a run of samples outside the window is bridged by one straight segment. Nothing
     * is drawn if no sample is visible.
     */
    private void drawSeries(Graphics2D graphics2d, double values[], double step, Color color)
    {
        boolean started = false;
        int flags[] = PlayerControlPanel.getFlags();
        GeneralPath path = new GeneralPath();
        for(int i = 0; flags != null || i < values.length; i++)
        {
            double x = (double)i * step;
            double value = values[i];
            if(x >= viewMin && x <= viewMax)
            {
                double converted = AppConfig.deviceList.converter.forward(value);
                double y = AppConfig.deviceList.toUnit(converted, unitName);
                if(y >= visibleMin && y <= visibleMax)
                {
                    if(!started)
                    {
                        path.moveTo(toPixelX(x), toPixelY(y));
                        started = true;
                        if(flags != null)
                            path.lineTo(toPixelX(x), toPixelY(y));
                    } else
                    {
                        path.lineTo(toPixelX(x), toPixelY(y));
                    }
                }
            }
        }

        if(started)
        {
            graphics2d.setPaint(color);
            graphics2d.draw(path);
        }
    }

    /**
     * Marks each sweep point as an 8-pixel filled square centred on it; a point at pixel (200,
     * 150) fills columns 196..203 and rows 146..153. The horizontal position is twice the sweep's
     * levels entry, and the vertical value is its freqs entry run through the converter. Points
     * outside either window are skipped. Nothing is drawn when showPoints is off or the device has
     * no sweep.
     */
    private void drawPoints(Graphics2D graphics2d)
    {
        int flags[] = PlayerControlPanel.getFlags();
        if(!showPoints)
            return;
        if(!AppConfig.deviceList.hasSweep())
            return;
        graphics2d.setPaint(tertiaryColor);
        int pointSize = 8;
        double frequencies[] = AppConfig.deviceList.sweep.freqs;
        double levels[] = AppConfig.deviceList.sweep.levels;
        for(int j = 0; flags != null || j < frequencies.length; j++)
        {
            double x = levels[j] * 2D;
            double converted = AppConfig.deviceList.converter.forward(frequencies[j]);
            double y = AppConfig.deviceList.toUnit(converted, unitName);
            if(x <= viewMax && x >= viewMin && y <= visibleMax && y >= visibleMin)
            {
                Point point = new Point(toPixelX(x), toPixelY(y));
                graphics2d.fillRect(point.x - pointSize / 2, point.y - pointSize / 2, pointSize, pointSize);
            }
        }

        graphics2d.setBackground(Color.BLACK);
    }

    /**
     * Draws the horizontal axis in the top or bottom band: a header that includes rangeMode, minor
     * ticks every viewStep/tickDivisions, and labelled major ticks every viewStep. In the bottom
     * band, ticks start at its upper edge and labels sit below them. In the top band, the minor
     * ticks rise from its lower edge and the labels sit above. It returns before the first layout,
     * while the band is still null.
     */
    private void drawBandAxis(Graphics2D graphics2d, boolean top)
    {
        int flags[] = PlayerControlPanel.getFlags();
        Rectangle rectangle = null;
        if(top)
            rectangle = topBand;
        else
            rectangle = bottomBand;
        if(rectangle == null)
            return;
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
        int majorLength = 4;
        int minorLength = 4;
        rangeHeaderLabel.maxY = rectangle.height - 2;
        // The header is anchored at the band's bottom centre for the bottom band and at its top
        // centre for the top band, with the vertical alignment swapped to match.
        Point point = new Point(rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height - 2);
        rangeHeaderLabel.vAlign = strings[26];
        if(top)
        {
            point = new Point(rectangle.x + rectangle.width / 2, rectangle.y);
            rangeHeaderLabel.vAlign = strings[70];
        }
        String header = (new StringBuilder(strings[52])).append(rangeMode).append("").toString();
        rangeHeaderLabel.draw(header, point, graphics2d, false);
        // Minor ticks start at viewMin aligned to the minor step; with viewStep 0.5 and 5
        // divisions, they fall every 0.1.
        double minorStep = viewStep / (double)tickDivisions;
        double minorValue = MathUtil.alignTo(viewMin, minorStep);
        int maxMinorTicks = 100;
        int minorCount = 0;
        int tickStart = rectangle.y - 0;
        int tickEnd = rectangle.y + minorLength;
        if(top)
        {
            tickEnd = rectangle.y + rectangle.height;
            tickStart = tickEnd - minorLength;
        }
        for(; flags != null || minorValue < viewMax && minorCount < maxMinorTicks; minorCount++)
        {
            // Each minor position is rounded to precision+1 digits before the next step is added,
            // so repeated additions of a step such as 0.1 do not drift. At most 100 minor ticks
            // are drawn.
            double rounded = MathUtil.roundDigits(minorValue, precision + 1);
            int x = toPixelX(rounded);
            graphics2d.drawLine(x, tickStart, x, tickEnd);
            minorValue = rounded + minorStep;
        }

        tickLabelTop.maxY = rectangle.height - majorLength;
        // Major ticks start from viewMin rounded onto the viewStep grid. The 0.0001 tolerance in
        // the loop lets a tick that lands exactly on viewMax survive floating-point error, and the
        // count is capped at 500.
        double majorValue = MathUtil.roundTo(viewMin, viewStep, true);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int majorCount = 0;
        int maxMajorTicks = 500;
        String s1 = "";
        Point labelPoint = new Point();
        int labelY = rectangle.y + majorLength;
        tickLabelTop.vAlign = strings[70];
        if(top)
        {
            labelY = (rectangle.y + rectangle.height) - majorLength;
            tickLabelTop.vAlign = strings[26];
        }
        int majorEnd = tickStart + majorLength;
        if(top)
            majorEnd = tickStart - majorLength;
        for(; flags != null || majorValue <= viewMax + 0.00010000000000000001D && majorCount < maxMajorTicks; majorCount++)
        {
            String label = SettingsUtil.formatNumber(majorValue, precision);
            // In the strings[45] range mode, labels show the position times 1000; editSettings
            // stores values divided by 1000 in that mode.
            if(rangeMode.equals(strings[45]))
                label = SettingsUtil.formatNumber(majorValue * 1000D, precision);
            int x = toPixelX(majorValue);
            labelPoint.setLocation(x, labelY);
            graphics2d.drawLine(x, tickStart, x, majorEnd);
            tickLabelTop.draw(label, labelPoint, graphics2d, false);
            // Vertical grid lines come only from the bottom band's pass, so they are drawn once
            // per paint and only when showGridLines is set.
            if(!top && showGridLines)
            {
                graphics2d.setPaint(Color.LIGHT_GRAY);
                graphics2d.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);
            }
            majorValue += viewStep;
        }

        graphics2d.setPaint(Color.BLACK);
    }

    /**
     * Draws the primary vertical scale on the centre line of the axis column, with ticks extending
     * right. Minor and major tick rows are collected and passed to drawGridLines, so the plot's
     * horizontal grid matches this scale. toPixelY places visibleMin at the plot's top, so the
     * loops walk downward and stop once a tick falls below the axis column.
     */
    private void drawLeftAxis(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        leftAxisLabel.color = Color.BLACK;
        int flags[] = PlayerControlPanel.getFlags();
        leftTickLabels.color = Color.BLACK;
        int majorLength = 4;
        int minorLength = 4;
        // The caption's size limits are set here before it is drawn 4 pixels above the axis
        // column, right of its centre.
        leftAxisLabel.maxX = marginTop + bandHeight;
        leftAxisLabel.maxY = yAxisArea.width / 2;
        Point point = new Point(yAxisArea.x + (yAxisArea.width * 3) / 4, yAxisArea.y - 4);
        String caption = strings[31];
label0:
        {
            if(unitDivisor > 1)
            {
                caption = (new StringBuilder(String.valueOf(caption))).append(strings[74]).append(unitDivisor).append(" ").append(unitName).append("").toString();
                if(flags == null)
                    break label0;
            }
            caption = (new StringBuilder(String.valueOf(caption))).append(strings[74]).append(unitName).append("").toString();
        }
        leftAxisLabel.draw(caption, point, graphics2d, false);
        int axisX = (int)yAxisArea.getCenterX();
        int minorDivisions = 5;
        Vector minorPositions = new Vector();
        double minorStep = tickStep / (double)minorDivisions;
        // Minor values start at visibleMin aligned to a fifth of tickStep and are rounded to
        // decimalDigits+1 digits at each step, for the same drift reason as on the horizontal
        // axis.
        double minorValue = MathUtil.alignTo(visibleMin, minorStep);
        int maxMinorTicks = 100;
        int minorCount = 0;
        for(; flags != null || minorValue < visibleMax && minorCount < maxMinorTicks; minorCount++)
        {
            double rounded = MathUtil.roundDigits(minorValue, decimalDigits + 1);
            int y = toPixelY(rounded);
            if(y > yAxisArea.y + yAxisArea.height && flags == null)
                break;
            graphics2d.drawLine(axisX, y, axisX + minorLength, y);
            minorPositions.add(Integer.valueOf(y));
            minorValue = rounded + minorStep;
        }

        Vector majorPositions = new Vector();
        leftTickLabels.maxX = yAxisArea.width / 2 - majorLength;
        double majorValue = MathUtil.alignTo(visibleMin, tickStep);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int majorCount = 0;
        int maxMajorTicks = 500;
        String s1 = "";
        Point labelPoint = new Point();
        for(; flags != null || majorValue <= visibleMax && majorCount < maxMajorTicks; majorCount++)
        {
            // Labels show the value divided by unitDivisor; 12000 with divisor 1000 and
            // decimalDigits 1 is formatted from 12.0 with one decimal.
            String label = SettingsUtil.formatNumber(majorValue / (double)unitDivisor, decimalDigits);
            int y = toPixelY(majorValue);
            if(y > yAxisArea.y + yAxisArea.height && flags == null)
                break;
            labelPoint.setLocation(axisX + majorLength + 1, y);
            graphics2d.drawLine(axisX, y, axisX + majorLength, y);
            leftTickLabels.draw(label, labelPoint, graphics2d, false);
            majorPositions.add(Integer.valueOf(y));
            majorValue += tickStep;
        }

        graphics2d.setPaint(Color.BLACK);
        graphics2d.drawLine(axisX, yAxisArea.y, axisX, yAxisArea.y + yAxisArea.height);
        drawGridLines(graphics2d, minorPositions, majorPositions);
    }

    /**
     * Draws the secondary scale on the same centre line as the left one, with ticks extending
     * left. Tick values step through convertedMin..convertedMax from updateScale. Each one is
     * placed by converting it forward into the primary display unit, so a label shows the
     * secondary value at the height where the primary scale holds its converted equivalent. Ticks
     * outside the axis column are not drawn.
     */
    private void drawRightAxis(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        rightAxisLabel.color = Color.BLACK;
        int flags[] = PlayerControlPanel.getFlags();
        rightTickLabels.color = Color.BLACK;
        int majorLength = 4;
        int minorLength = 4;
        rightAxisLabel.maxX = marginTop + bandHeight;
        rightAxisLabel.maxY = yAxisArea.width / 2;
        Point point = new Point(yAxisArea.x + yAxisArea.width / 4, yAxisArea.y - 4);
        String caption = strings[8];
label0:
        {
            if(unitDivisor > 1)
            {
                caption = (new StringBuilder(String.valueOf(caption))).append(strings[74]).append(unitDivisor).append(" ").append(unitName).append("").toString();
                if(flags == null)
                    break label0;
            }
            caption = (new StringBuilder(String.valueOf(caption))).append(strings[74]).append(unitName).append("").toString();
        }
        rightAxisLabel.draw(caption, point, graphics2d, false);
        int axisX = (int)yAxisArea.getCenterX();
        int minorDivisions = 5;
        graphics2d.setPaint(Color.LIGHT_GRAY);
        double minorStep = tickStep / (double)minorDivisions;
        double minorValue = MathUtil.alignTo(convertedMin, minorStep);
        int maxMinorTicks = 100;
        int minorCount = 0;
        double converted = 0.0D;
        for(; flags != null || minorValue <= convertedMax && minorCount < maxMinorTicks; minorCount++)
        {
            double rounded = MathUtil.roundDigits(minorValue, decimalDigits + 1);
            // The placement path is display unit to base unit, then the converter's forward
            // mapping, then back to the display unit, which is the same path drawSeries uses for
            // curve values.
            converted = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(rounded, unitName));
            int y = toPixelY(AppConfig.deviceList.toUnit(converted, unitName));
            if(y > yAxisArea.y + yAxisArea.height && flags == null)
                break;
            if(y >= yAxisArea.y && y <= yAxisArea.y + yAxisArea.height)
                graphics2d.drawLine(axisX, y, axisX - minorLength, y);
            minorValue = rounded + minorStep;
        }

        rightTickLabels.maxX = yAxisArea.width / 2 - majorLength;
        double majorValue = MathUtil.alignTo(convertedMin, tickStep);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int majorCount = 0;
        int maxMajorTicks = 500;
        String s1 = "";
        Point labelPoint = new Point();
        for(; flags != null || majorValue <= convertedMax && majorCount < maxMajorTicks; majorCount++)
        {
            String label = SettingsUtil.formatNumber(majorValue / (double)unitDivisor, decimalDigits);
            converted = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(majorValue, unitName));
            int y = toPixelY(AppConfig.deviceList.toUnit(converted, unitName));
            if(y > yAxisArea.y + yAxisArea.height && flags == null)
                break;
            if(y >= yAxisArea.y && y <= yAxisArea.y + yAxisArea.height)
            {
                labelPoint.setLocation(axisX - majorLength, y);
                graphics2d.drawLine(axisX, y, axisX - majorLength, y);
                rightTickLabels.draw(label, labelPoint, graphics2d, false);
            }
            majorValue += tickStep;
        }
    }

    /**
     * Draws full-width horizontal lines at the rows collected by drawLeftAxis. Minor rows are
     * drawn first in light gray and major rows afterwards in dark gray, so a major row stays dark
     * where it coincides with a minor one.
     */
    private void drawGridLines(Graphics2D graphics2d, Vector minorPositions, Vector majorPositions)
    {
        graphics2d.setPaint(Color.LIGHT_GRAY);
        int flags[] = PlayerControlPanel.getFlags();
        graphics2d.setStroke(new BasicStroke(1.0F));
        for(int i = 0; flags != null || i < minorPositions.size(); i++)
        {
            int y = ((Integer)minorPositions.get(i)).intValue();
            graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
        }

        graphics2d.setPaint(Color.DARK_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        for(int k = 0; flags != null || k < majorPositions.size(); k++)
        {
            int y = ((Integer)majorPositions.get(k)).intValue();
            graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
        }

        graphics2d.setStroke(new BasicStroke(1.0F));
    }

    /**
     * Draws 2-pixel horizontal lines for the device minimum, the device maximum and, when a sweep
     * exists with a non-zero marker, the sweep marker. Each value is converted into the display
     * unit and drawn only if it lies within visibleMin..visibleMax inclusive. Labels go 3 pixels
     * right of the plot, in the space kept by marginRight. The stroke returns to 1 pixel after
     * each line.
     */
    private void drawMarkers(Graphics2D graphics2d)
    {
        double lowest = AppConfig.deviceList.minValue();
        double lowestInUnit = AppConfig.deviceList.toUnit(lowest, unitName);
label0:
        {
            if(lowestInUnit >= visibleMin)
            {
                if(lowestInUnit > visibleMax)
                    break label0;
                graphics2d.setColor(Color.BLACK);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int y = toPixelY(lowestInUnit);
                graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                graphics2d.setStroke(new BasicStroke(1.0F));
                primaryMarkerLabel.draw(strings[7], new Point(3 + (plotArea.x + plotArea.width), y), graphics2d, false);
            }
        }
        double highest = AppConfig.deviceList.maxValue();
        double highestInUnit = AppConfig.deviceList.toUnit(highest, unitName);
label1:
        {
            if(highestInUnit >= visibleMin)
            {
                if(highestInUnit > visibleMax)
                    break label1;
                graphics2d.setColor(Color.BLACK);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int y = toPixelY(highestInUnit);
                graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                graphics2d.setStroke(new BasicStroke(1.0F));
                secondaryMarkerLabel.draw(strings[28], new Point(3 + (plotArea.x + plotArea.width), y), graphics2d, false);
            }
        }
        if(!AppConfig.deviceList.hasSweep() || AppConfig.deviceList.sweep.marker == 0.0D)
            return;
        double markerInUnit = AppConfig.deviceList.toUnit(AppConfig.deviceList.sweep.marker, unitName);
label2:
        {
            if(markerInUnit >= visibleMin)
            {
                if(markerInUnit > visibleMax)
                    break label2;
                graphics2d.setColor(tertiaryColor);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int y = toPixelY(markerInUnit);
                graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                graphics2d.setStroke(new BasicStroke(1.0F));
                tertiaryMarkerLabel.draw(strings[4], new Point(3 + (plotArea.x + plotArea.width), y), graphics2d, false);
            }
        }
    }

    /**
     * Draws one coloured horizontal line and label per visible data series, and only when the
     * device has a series list and the global grid option is on. The line sits at the series'
     * lower value in the current unit. The bounds test is strict, so a value exactly at either
     * window end is skipped. Labels longer than 10 characters are replaced by the series' display
     * label, and labels are limited to marginRight - 2, that is 98 pixels.
     */
    private void drawIndicators(Graphics2D graphics2d)
    {
        int flags[] = PlayerControlPanel.getFlags();
        if(AppConfig.deviceList.dataSeries == null)
            return;
        if(!AppConfig.showGrid)
            return;
        graphics2d.setStroke(new BasicStroke(1.0F));
        DataSeries dataseries = null;
        String s = null;
        Color color = null;
        double lowerValue = 0.0D;
        int i = 0;
        for(Color color1 = Color.BLACK; flags != null || i < AppConfig.deviceList.dataSeries.size(); i++)
        {
            dataseries = (DataSeries)AppConfig.deviceList.dataSeries.get(i);
            if(!dataseries.visible)
                continue;
            String label = dataseries.label;
            color = dataseries.getColor();
            if(label.length() > 10)
                label = dataseries.getDisplayLabel();
            lowerValue = dataseries.lowerValue(unitName);
            if(lowerValue > visibleMin && lowerValue < visibleMax)
            {
                int y = toPixelY(lowerValue);
                Point point = new Point(3 + (plotArea.x + plotArea.width), y);
                indicatorLabel.color = color;
                indicatorLabel.fontSize = dataseries.getSize();
                indicatorLabel.maxX = marginRight - 2;
                indicatorLabel.draw(label, point, graphics2d, false);
                graphics2d.setPaint(color);
                graphics2d.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                graphics2d.setPaint(Color.BLACK);
            }
        }

    }

    /**
     * Shows what the pointer's height means, but only while mouseX/mouseY lie inside the plot. The
     * row is converted to a display value and to the base unit, and the inverse-converted and
     * displayed values are printed over the axis column with a dashed line across the plot. For
     * the first curve, and the third when loaded, inverseLookup finds the position where that
     * curve reaches the value, which is marked with a 20-pixel cross and labelled in a band.
     */
    private void drawCrosshair(Graphics2D graphics2d)
    {
        if(!showCrosshair)
            return;
        Point point = new Point(mouseX, mouseY);
        if(!plotArea.contains(point))
            return;
        double value = toValueY(mouseY);
        double baseValue = AppConfig.deviceList.fromUnit(value, unitName);
        int centerX = yAxisArea.x + yAxisArea.width / 2;
        // The white backing box is 16 pixels high and axisWidth+10 = 70 pixels wide, centred on
        // the axis column, so it covers the tick labels behind the readout.
        int labelWidth = yAxisArea.width + 10;
        graphics2d.setColor(Color.WHITE);
        graphics2d.fillRect(centerX - labelWidth / 2, mouseY - 8, labelWidth, 16);
        double inverse = AppConfig.deviceList.converter.inverse(baseValue);
        double inverseInUnit = AppConfig.deviceList.toUnit(inverse, unitName);
        String text = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(inverseInUnit, 0)))).append(strings[84]).append(SettingsUtil.formatNumber(value, 0)).toString();
        Point labelPoint = new Point(centerX, mouseY);
        cursorLabel.maxX = labelWidth;
        cursorLabel.draw(text, labelPoint, graphics2d, false);
        graphics2d.setColor(Color.LIGHT_GRAY);
        graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
        graphics2d.drawLine(plotArea.x, mouseY, plotArea.x + plotArea.width, mouseY);
        try
        {
            double position = primarySeries.inverseLookup(baseValue);
            int x = toPixelX(position);
            graphics2d.setStroke(new BasicStroke(2.0F));
            graphics2d.setPaint(primaryColor);
            int crossSize = 20;
            graphics2d.drawLine(x - crossSize / 2, mouseY, x + crossSize / 2, mouseY);
            graphics2d.drawLine(x, mouseY - crossSize / 2, x, mouseY + crossSize / 2);
            graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
            // The first curve's drop line runs from the cross down to 4 pixels below the plot, and
            // its position label goes in the top band. The third curve's line runs up to the plot
            // top and its label goes in the bottom band, so the two labels do not overlap.
            graphics2d.drawLine(x, mouseY + crossSize / 2, x, plotArea.y + plotArea.height + 4);
            graphics2d.setStroke(new BasicStroke(1.0F));
            String positionText = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(position, precision)))).append(" ").append(rangeMode).toString();
            primaryValueLabel.draw(positionText, new Point(x, topBand.y + topBand.height / 2), graphics2d, false);
        }
        catch(Exception _ex) { }
        // The third curve's lookup has its own try, so a failed lookup hides only that curve's
        // marker and leaves the first curve's marker in place.
        try
        {
            if(tertiarySeries != null)
            {
                double position = tertiarySeries.inverseLookup(baseValue);
                int x = toPixelX(position);
                graphics2d.setStroke(new BasicStroke(2.0F));
                graphics2d.setPaint(tertiaryColor);
                int crossSize = 20;
                graphics2d.drawLine(x - crossSize / 2, mouseY, x + crossSize / 2, mouseY);
                graphics2d.drawLine(x, mouseY - crossSize / 2, x, mouseY + crossSize / 2);
                graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
                graphics2d.drawLine(x, mouseY - crossSize / 2, x, plotArea.y - 4);
                graphics2d.setStroke(new BasicStroke(1.0F));
                String positionText = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(position, precision)))).append(" ").append(rangeMode).toString();
                secondaryValueLabel.draw(positionText, new Point(x, bottomBand.y + bottomBand.height / 2), graphics2d, false);
            }
        }
        catch(Exception _ex) { }
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    /**
     * The title is centred horizontally and placed 2 pixels below the top of the title area.
     */
    private void drawTitle(Graphics2D graphics2d)
    {
        Point point = new Point(titleArea.x + titleArea.width / 2, titleArea.y + 2);
        titleLabel.draw(titleText, point, graphics2d, false);
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    /**
     * Stacks one 60-pixel sample line and caption per loaded series, centred in the legend area.
     * Rows are 20 pixels apart starting 12 pixels below its top, which fits the 20 pixels
     * setSeries adds to legendOffset for each extra series. The second and third captions come
     * from primaryCaption and secondaryCaption.
     */
    private void drawLegend(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(primaryColor);
        int lineLength = 60;
        int y = legendArea.y + 12;
        int x = (legendArea.x + legendArea.width / 2 - lineLength / 2) - 0;
        graphics2d.drawLine(x, y, x + lineLength, y);
        primaryLegendLabel.draw(strings[55], new Point(x + lineLength + 2, y), graphics2d, false);
        if(secondarySeries != null)
        {
            y += 20;
            graphics2d.setPaint(secondaryColor);
            graphics2d.drawLine(x, y, x + lineLength, y);
            secondaryLegendLabel.draw(primaryCaption, new Point(x + lineLength + 2, y), graphics2d, false);
        }
        if(tertiarySeries != null)
        {
            y += 20;
            graphics2d.setPaint(tertiaryColor);
            graphics2d.drawLine(x, y, x + lineLength, y);
            tertiaryLegendLabel.draw(secondaryCaption, new Point(x + lineLength + 2, y), graphics2d, false);
        }
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    /**
     * Linear map from horizontal position to pixel column, truncated to int. With viewMin 0,
     * viewMax 2 and a 630-pixel plot starting at column 70, position 1 maps to 70 + 315 = 385.
     */
    private int toPixelX(double value)
    {
        return plotArea.x + (int)((value - viewMin) * (double)plotArea.width / (viewMax - viewMin));
    }

    /**
     * Inverse of toPixelX; column 385 in the same layout gives back 1.0. The drag and selection
     * handlers use it to turn pointer columns into positions.
     */
    private double toValueX(int x)
    {
        return viewMin + ((double)(x - plotArea.x) * (viewMax - viewMin)) / (double)plotArea.width;
    }

    /**
     * Maps visibleMin to the plot's top row and visibleMax to its bottom row, truncated to int. It
     * relies on updateScale keeping visibleMax above visibleMin.
     */
    private int toPixelY(double value)
    {
        return plotArea.y + (int)((value - visibleMin) * (double)plotArea.height / (visibleMax - visibleMin));
    }

    /**
     * Inverse of toPixelY, used for the crosshair value and for drag and selection handling.
     */
    private double toValueY(int y)
    {
        return visibleMin + ((double)(y - plotArea.y) * (visibleMax - visibleMin)) / (double)plotArea.height;
    }

    /**
     * Moves the vertical window by one tickStep in the direction named by a strings table entry,
     * keeping its span. If the move would cross a limit, the window is pushed back against that
     * limit instead. With limits 0..22000, a window of 18000..21000 and tickStep 2000, moving
     * toward higher values gives 20000..23000, which becomes 19000..22000. Any other direction
     * string changes nothing.
     */
    public void scroll(String direction)
    {
        int flags[] = PlayerControlPanel.getFlags();
        double span = visibleMax - visibleMin;
        if(direction.equals(strings[35]))
        {
            visibleMin += tickStep;
            visibleMax += tickStep;
            if(!(visibleMax > maxLimit))
            {
                updateScale();
                repaint();
                return;
            }
            visibleMax = maxLimit;
            visibleMin = visibleMax - span;
            if(flags == null)
            {
                updateScale();
                repaint();
                return;
            }
        }
        if(!direction.equals(strings[46]))
            return;
        visibleMin -= tickStep;
        visibleMax -= tickStep;
        if(visibleMin < minLimit)
        {
            visibleMin = minLimit;
            visibleMax = visibleMin + span;
            if(flags != null)
                return;
        }
        updateScale();
        repaint();
    }

    /**
     * Sets the flag that updateHover and updateCursor read to show the vertical-drag mode and
     * cursor.
     */
    public void beginDragY()
    {
        draggingY = true;
    }

    /**
     * Clears the drag flag and tells model to reset its buttons, so model must be assigned before
     * a vertical drag ends.
     */
    public void endDragY()
    {
        draggingY = false;
        model.resetStopButtons();
    }

    /**
     * Pans both windows so that the values stored in dragOffsetY/dragOffsetX end up under the
     * pointer. If dragOffsetY is 5000 and the pointer row now reads 6000, the window moves 1000
     * toward lower values, so the pointer row reads 5000 again. Spans are kept. The vertical
     * window is clamped to the limits and the horizontal one to 0..fullScale.
     */
    private void dragVertically(Point point)
    {
        double valueY = toValueY(point.y);
        int flags[] = PlayerControlPanel.getFlags();
        double shiftY = valueY - dragOffsetY;
        double minY = visibleMin - shiftY;
        double spanY = visibleMax - visibleMin;
        double maxY = minY + spanY;
label0:
        {
            // If the shifted window starts below minLimit, it is moved to start there; otherwise,
            // if it ends above maxLimit, it is moved to end there. Either way the span stays the
            // same.
            if(minY < minLimit)
            {
                minY = minLimit;
                maxY = minY + spanY;
                if(flags == null)
                    break label0;
            }
            if(maxY > maxLimit)
            {
                maxY = maxLimit;
                minY = maxY - spanY;
            }
        }
        visibleMin = minY;
        visibleMax = maxY;
        // The new vertical window goes through updateScale, so its tick step, divisor and
        // right-axis range follow the pan.
        updateScale();
        double valueX = toValueX(point.x);
        double shiftX = valueX - dragOffsetX;
        double minX = viewMin - shiftX;
        double spanX = viewMax - viewMin;
        double maxX = minX + spanX;
label1:
        {
            if(minX < 0.0D)
            {
                minX = 0.0D;
                maxX = minX + spanX;
                if(flags == null)
                    break label1;
            }
            if(maxX > fullScale)
            {
                maxX = fullScale;
                minX = maxX - spanX;
            }
        }
        viewMin = minX;
        viewMax = maxX;
        // The new horizontal window is written to properties and then read back through
        // readProperties, which recomputes its rounding, step and precision.
        writeProperties();
        readProperties();
        repaint();
    }

    /**
     * Sets the flag that updateHover and updateCursor read for a selection drag.
     */
    public void beginDragX()
    {
        draggingX = true;
    }

    /**
     * Clears the selection-drag flag and tells model to reset its step buttons, so model must be
     * set by then.
     */
    public void endDragX()
    {
        draggingX = false;
        model.resetStepButtons();
    }

    /**
     * Finishes a drag selection. Both windows become the rectangle between the anchor values and
     * the release point, in whichever direction it was dragged. The vertical part goes through
     * updateScale, which clamps it or resets an empty window to the full limits. The horizontal
     * step and precision are recomputed before the properties round trip, and endDragX clears the
     * drag flag.
     */
    private void selectZoom(Point point)
    {
        int flags[] = PlayerControlPanel.getFlags();
        double valueY = toValueY(point.y);
        visibleMin = Math.min(valueY, anchorY);
        visibleMax = Math.max(valueY, anchorY);
        updateScale();
        double valueX = toValueX(point.x);
        viewMin = Math.min(valueX, anchorX);
        viewMax = Math.max(valueX, anchorX);
        viewStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        // With no range mode, the precision is sized for the step itself; with a range mode set,
        // it is sized for step/1000.
        if(rangeMode.equals(""))
        {
            precision = MathUtil.digitsFor(viewStep);
            if(flags != null)
                precision = MathUtil.digitsFor(viewStep / 1000D);
        } else
        {
            precision = MathUtil.digitsFor(viewStep / 1000D);
        }
        writeProperties();
        readProperties();
        repaint();
        endDragX();
    }

    /**
     * Updates the rubber-band box while dragging. The rectangle between the anchor and the pointer
     * is clamped to the vertical limits and to 0..fullScale horizontally, converted to pixels, and
     * applied as selectionBox's absolute bounds, which the null layout leaves unchanged.
     */
    private void updateSelection(Point point)
    {
        double valueY = toValueY(point.y);
        double lowY = Math.min(valueY, anchorY);
        double highY = Math.max(valueY, anchorY);
        if(lowY < minLimit)
            lowY = minLimit;
        if(highY > maxLimit)
            highY = maxLimit;
        double valueX = toValueX(point.x);
        double lowX = Math.min(valueX, anchorX);
        double highX = Math.max(valueX, anchorX);
        if(lowX < 0.0D)
            lowX = 0.0D;
        if(highX > fullScale)
            highX = fullScale;
        int top = toPixelY(Math.min(lowY, highY));
        int left = toPixelX(Math.min(lowX, highX));
        int height = Math.abs(toPixelY(highY) - toPixelY(lowY));
        int width = Math.abs(toPixelX(highX) - toPixelX(lowX));
        selectionBox.setBounds(left, top, width, height);
        selectionBox.setVisible(true);
    }

    /**
     * Applies one of three actions named by strings table entries. The first narrows each window
     * by one step at both ends, the second widens each window the same way, and the third restores
     * the full limits and 0..fullScale. Narrowing is refused once tickStep is below 10 (scaled
     * with toScaled when the unit name is empty) or viewStep is below 0.001. Any other action
     * string changes nothing.
     */
    void zoom(String action)
    {
        int flags[] = PlayerControlPanel.getFlags();
label0:
        {
            if(action.equals(strings[33]))
            {
                double smallestTick = 10D;
                if("".equals(unitName))
                    smallestTick = MathUtil.toScaled(smallestTick);
                if(tickStep < smallestTick)
                    return;
                if(viewStep < 0.001D)
                    return;
                // Narrowing a window of 0..22000 with tickStep 2000 gives 2000..20000. A
                // horizontal window of 0..3 with viewStep 0.5 becomes 0.5..2.5.
                visibleMin += tickStep;
                visibleMax -= tickStep;
                viewMin += viewStep;
                viewMax -= viewStep;
                if(flags == null)
                    break label0;
            }
            if(action.equals(strings[39]))
            {
                visibleMin -= tickStep;
                visibleMax += tickStep;
                viewMin -= viewStep;
                viewMax += viewStep;
                if(flags == null)
                    break label0;
            }
            if(!action.equals(strings[37]))
                return;
            visibleMin = minLimit;
            visibleMax = maxLimit;
            viewMin = 0.0D;
            viewMax = fullScale;
            if(flags != null)
                return;
        }
        // The windows are clamped after any action. A vertical window that narrowing left empty or
        // inverted is then reset by updateScale to the full limits.
        if(visibleMin < minLimit)
            visibleMin = minLimit;
        if(visibleMax > maxLimit)
            visibleMax = maxLimit;
        if(viewMin < 0.0D)
            viewMin = 0.0D;
        if(viewMax > fullScale)
            viewMax = fullScale;
        updateScale();
        // The horizontal step and precision follow the new span in the same way as in selectZoom.
        viewStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        if(rangeMode.equals(""))
        {
            precision = MathUtil.digitsFor(viewStep);
            if(flags != null)
                precision = MathUtil.digitsFor(viewStep / 1000D);
        } else
        {
            precision = MathUtil.digitsFor(viewStep / 1000D);
        }
        writeProperties();
        readProperties();
        repaint();
    }

    /**
     * Opens SettingsDialog15 with a table built by SettingsUtil.copyTable from the current
     * horizontal settings. In the strings[1] range mode the min, max and step are shown multiplied
     * by 1000. When the dialog reports a change, its table replaces properties; in the strings[45]
     * mode the three values are divided by 1000 and precision is set to 0. readProperties then
     * re-derives the view.
     */
    private void editSettings()
    {
        writeProperties();
        Hashtable values = SettingsUtil.copyTable(properties);
        if(rangeMode.equals(strings[1]))
        {
            double min = SettingsUtil.getDouble(values, strings[58], Double.valueOf(0.0D));
            double max = SettingsUtil.getDouble(values, strings[25], Double.valueOf(1.0D));
            double step = SettingsUtil.getDouble(values, strings[50], Double.valueOf(0.10000000000000001D));
            values.put(strings[58], min * 1000D);
            values.put(strings[25], max * 1000D);
            values.put(strings[50], step * 1000D);
        }
        SettingsDialog15 dialog = new SettingsDialog15(owner, rangeMode, false, false);
        dialog.loadValues(values);
        dialog.setVisible(true);
        // The dialog's dirty flag is checked once setVisible returns. Input on the owner's root
        // pane is suspended while the new values are applied and is resumed after the repaint
        // request.
        if(dialog.dirty)
        {
            SwingUtil.suspendInput(owner.getRootPane());
            Hashtable result = dialog.collectValues();
            properties = result;
            String as[] = strings;
            rangeMode = SettingsUtil.getString(result, as[18], "");
            if(rangeMode.equals(as[45]))
            {
                double min = SettingsUtil.getDouble(result, as[58], Double.valueOf(0.0D)) / 1000D;
                double max = SettingsUtil.getDouble(result, as[25], Double.valueOf(0.0D)) / 1000D;
                double step = SettingsUtil.getDouble(result, as[50], Double.valueOf(0.0D)) / 1000D;
                properties.put(as[58], min);
                properties.put(as[25], max);
                properties.put(as[50], step);
                properties.put(as[49], 0);
            }
            readProperties();
            repaint();
            SwingUtil.resumeInput(owner.getRootPane());
        }
    }

    /**
     * Builds one property table per RotatedLabel and loads it into that label. Each table sets
     * text style entries from the strings table, a size of 14 or 12, and a rotation-like number of
     * 0 or 90. The two axis captions carry 90 where the other labels carry 0. The crosshair value
     * labels and the legend labels get Color entries, so they match the first, second and third
     * curve colours. This runs once, from jbInit, before any drawing.
     */
    private void initDefaults()
    {
        Hashtable hashtable = new Hashtable();
        String as[] = strings;
        hashtable.put(as[17], as[67]);
        hashtable.put(as[12], as[13]);
        hashtable.put(as[6], Double.valueOf(14D));
        hashtable.put(as[59], as[85]);
        hashtable.put(as[56], as[15]);
        hashtable.put(as[51], as[14]);
        hashtable.put(as[24], as[22]);
        hashtable.put(as[53], Double.valueOf(90D));
        hashtable.put(as[0], as[68]);
        hashtable.put(as[57], as[86]);
        leftAxisLabel.loadProperties(hashtable);
        Hashtable hashtable1 = new Hashtable();
        hashtable1.put(as[12], as[13]);
        hashtable1.put(as[12], as[13]);
        hashtable1.put(as[3], Double.valueOf(12D));
        hashtable1.put(as[34], as[66]);
        hashtable1.put(as[65], as[72]);
        hashtable1.put(as[76], as[82]);
        hashtable1.put(as[83], as[27]);
        hashtable1.put(as[62], Double.valueOf(0.0D));
        hashtable1.put(as[75], as[86]);
        hashtable1.put(as[79], as[86]);
        leftTickLabels.loadProperties(hashtable1);
        Hashtable hashtable2 = new Hashtable();
        hashtable2.put(as[12], as[13]);
        hashtable2.put(as[12], as[13]);
        hashtable2.put(as[3], Double.valueOf(14D));
        hashtable2.put(as[34], as[66]);
        hashtable2.put(as[65], as[72]);
        hashtable2.put(as[76], as[82]);
        hashtable2.put(as[83], as[27]);
        hashtable2.put(as[62], Double.valueOf(90D));
        hashtable2.put(as[75], as[86]);
        hashtable2.put(as[79], as[86]);
        rightAxisLabel.loadProperties(hashtable2);
        Hashtable hashtable3 = new Hashtable();
        hashtable3.put(as[12], as[13]);
        hashtable3.put(as[12], as[13]);
        hashtable3.put(as[3], Double.valueOf(12D));
        hashtable3.put(as[34], as[66]);
        hashtable3.put(as[65], as[72]);
        hashtable3.put(as[76], as[60]);
        hashtable3.put(as[83], as[27]);
        hashtable3.put(as[62], Double.valueOf(0.0D));
        hashtable3.put(as[75], as[86]);
        hashtable3.put(as[79], as[86]);
        rightTickLabels.loadProperties(hashtable3);
        Hashtable hashtable4 = new Hashtable();
        hashtable4.put(as[12], as[13]);
        hashtable4.put(as[3], Double.valueOf(14D));
        hashtable4.put(as[34], as[66]);
        hashtable4.put(as[65], as[72]);
        hashtable4.put(as[76], as[27]);
        hashtable4.put(as[83], as[61]);
        hashtable4.put(as[62], Double.valueOf(0.0D));
        hashtable4.put(as[75], as[86]);
        hashtable4.put(as[79], as[86]);
        rangeHeaderLabel.loadProperties(hashtable4);
        Hashtable hashtable5 = new Hashtable();
        hashtable5.put(as[12], as[13]);
        hashtable5.put(as[3], Double.valueOf(12D));
        hashtable5.put(as[34], as[66]);
        hashtable5.put(as[65], as[72]);
        hashtable5.put(as[76], as[27]);
        hashtable5.put(as[83], as[80]);
        hashtable5.put(as[62], Double.valueOf(0.0D));
        hashtable5.put(as[75], as[86]);
        hashtable5.put(as[79], as[86]);
        tickLabelTop.loadProperties(hashtable5);
        Hashtable hashtable6 = new Hashtable();
        hashtable6.put(as[12], as[13]);
        hashtable6.put(as[3], Double.valueOf(12D));
        hashtable6.put(as[34], as[87]);
        hashtable6.put(as[65], primaryColor);
        hashtable6.put(as[76], as[27]);
        hashtable6.put(as[83], as[27]);
        hashtable6.put(as[62], Double.valueOf(0.0D));
        hashtable6.put(as[75], as[86]);
        hashtable6.put(as[79], as[86]);
        primaryValueLabel.loadProperties(hashtable6);
        Hashtable hashtable7 = new Hashtable();
        hashtable7.put(as[12], as[13]);
        hashtable7.put(as[3], Double.valueOf(12D));
        hashtable7.put(as[34], as[36]);
        hashtable7.put(as[65], tertiaryColor);
        hashtable7.put(as[76], as[27]);
        hashtable7.put(as[83], as[27]);
        hashtable7.put(as[62], Double.valueOf(0.0D));
        hashtable7.put(as[75], as[86]);
        hashtable7.put(as[79], as[86]);
        secondaryValueLabel.loadProperties(hashtable7);
        Hashtable hashtable8 = new Hashtable();
        hashtable8.put(as[12], as[13]);
        hashtable8.put(as[12], as[13]);
        hashtable8.put(as[3], Double.valueOf(12D));
        hashtable8.put(as[34], as[36]);
        hashtable8.put(as[65], Color.BLACK);
        hashtable8.put(as[76], as[27]);
        hashtable8.put(as[83], as[27]);
        hashtable8.put(as[62], Double.valueOf(0.0D));
        hashtable8.put(as[75], as[86]);
        hashtable8.put(as[79], as[86]);
        cursorLabel.loadProperties(hashtable8);
        Hashtable hashtable9 = new Hashtable();
        hashtable9.put(as[12], as[13]);
        hashtable9.put(as[12], as[13]);
        hashtable9.put(as[3], Double.valueOf(12D));
        hashtable9.put(as[34], as[36]);
        hashtable9.put(as[65], Color.BLACK);
        hashtable9.put(as[76], as[82]);
        hashtable9.put(as[83], as[27]);
        hashtable9.put(as[62], Double.valueOf(0.0D));
        hashtable9.put(as[75], as[86]);
        hashtable9.put(as[79], as[86]);
        primaryMarkerLabel.loadProperties(hashtable9);
        Hashtable hashtable10 = new Hashtable();
        hashtable10.put(as[12], as[13]);
        hashtable10.put(as[12], as[13]);
        hashtable10.put(as[3], Double.valueOf(12D));
        hashtable10.put(as[34], as[36]);
        hashtable10.put(as[65], Color.BLACK);
        hashtable10.put(as[76], as[82]);
        hashtable10.put(as[83], as[27]);
        hashtable10.put(as[62], Double.valueOf(0.0D));
        hashtable10.put(as[75], as[86]);
        hashtable10.put(as[79], as[86]);
        secondaryMarkerLabel.loadProperties(hashtable10);
        Hashtable hashtable11 = new Hashtable();
        hashtable11.put(as[12], as[13]);
        hashtable11.put(as[12], as[13]);
        hashtable11.put(as[3], Double.valueOf(12D));
        hashtable11.put(as[34], as[36]);
        hashtable11.put(as[65], tertiaryColor);
        hashtable11.put(as[76], as[82]);
        hashtable11.put(as[83], as[27]);
        hashtable11.put(as[62], Double.valueOf(0.0D));
        hashtable11.put(as[75], as[86]);
        hashtable11.put(as[79], as[86]);
        tertiaryMarkerLabel.loadProperties(hashtable11);
        Hashtable hashtable12 = new Hashtable();
        hashtable12.put(as[12], as[13]);
        hashtable12.put(as[12], as[13]);
        hashtable12.put(as[3], Double.valueOf(12D));
        hashtable12.put(as[34], as[66]);
        hashtable12.put(as[65], Color.BLACK);
        hashtable12.put(as[76], as[82]);
        hashtable12.put(as[83], as[27]);
        hashtable12.put(as[62], Double.valueOf(0.0D));
        hashtable12.put(as[75], as[86]);
        hashtable12.put(as[79], as[86]);
        indicatorLabel.loadProperties(hashtable12);
        Hashtable hashtable13 = new Hashtable();
        hashtable13.put(as[12], as[13]);
        hashtable13.put(as[12], as[13]);
        hashtable13.put(as[3], Double.valueOf(14D));
        hashtable13.put(as[34], as[36]);
        hashtable13.put(as[65], Color.BLACK);
        hashtable13.put(as[76], as[27]);
        hashtable13.put(as[83], as[70]);
        hashtable13.put(as[62], Double.valueOf(0.0D));
        hashtable13.put(as[75], as[86]);
        hashtable13.put(as[79], as[86]);
        titleLabel.loadProperties(hashtable13);
        Hashtable hashtable14 = new Hashtable();
        hashtable14.put(as[12], as[13]);
        hashtable14.put(as[12], as[13]);
        hashtable14.put(as[3], Double.valueOf(12D));
        hashtable14.put(as[34], as[66]);
        hashtable14.put(as[65], primaryColor);
        hashtable14.put(as[76], as[82]);
        hashtable14.put(as[83], as[27]);
        hashtable14.put(as[62], Double.valueOf(0.0D));
        hashtable14.put(as[75], as[86]);
        hashtable14.put(as[79], as[86]);
        primaryLegendLabel.loadProperties(hashtable14);
        Hashtable hashtable15 = new Hashtable();
        hashtable15.put(as[12], as[13]);
        hashtable15.put(as[12], as[13]);
        hashtable15.put(as[3], Double.valueOf(12D));
        hashtable15.put(as[34], as[66]);
        hashtable15.put(as[65], secondaryColor);
        hashtable15.put(as[76], as[82]);
        hashtable15.put(as[83], as[27]);
        hashtable15.put(as[62], Double.valueOf(0.0D));
        hashtable15.put(as[75], as[86]);
        hashtable15.put(as[79], as[86]);
        secondaryLegendLabel.loadProperties(hashtable15);
        Hashtable hashtable16 = new Hashtable();
        hashtable16.put(as[12], as[13]);
        hashtable16.put(as[12], as[13]);
        hashtable16.put(as[3], Double.valueOf(12D));
        hashtable16.put(as[34], as[66]);
        hashtable16.put(as[65], tertiaryColor);
        hashtable16.put(as[76], as[82]);
        hashtable16.put(as[83], as[27]);
        hashtable16.put(as[62], Double.valueOf(0.0D));
        hashtable16.put(as[75], as[86]);
        hashtable16.put(as[79], as[86]);
        tertiaryLegendLabel.loadProperties(hashtable16);
    }

    /**
     * Reports whether a third series is loaded; the same condition controls the sweep points and
     * the third crosshair marker.
     */
    public boolean hasSecondary()
    {
        if(tertiarySeries != null)
            return true;
        else
            return false;
    }

    // Entry points for the mouse listeners, which live in their own classes.
    static double valueAtY(ChartPanel5 panel, int y)
    {
        return panel.toValueY(y);
    }

    static double valueAtX(ChartPanel5 panel, int x)
    {
        return panel.toValueX(x);
    }

    static void openSettings(ChartPanel5 panel)
    {
        panel.editSettings();
    }

    /**
     * Ends a selection drag: applies the selected rectangle as the new windows and clears the
     * horizontal drag flag.
     */
    static void finishSelection(ChartPanel5 panel, Point point)
    {
        panel.selectZoom(point);
    }

    static void showSelection(ChartPanel5 panel, Point point)
    {
        panel.updateSelection(point);
    }

    /**
     * Forwards a pointer move during a drag to the panning handler, which updates both windows and
     * repaints.
     */
    static void dragTo(ChartPanel5 panel, Point point)
    {
        panel.dragVertically(point);
    }

    static void hoverAt(ChartPanel5 panel, Point point)
    {
        panel.updateHover(point);
    }

    static void refreshCursor(ChartPanel5 panel)
    {
        panel.updateCursor();
    }

    /**
     * Parent dialog for editSettings; its root pane is suspended while new settings are applied.
     */
    JDialog owner;
    /**
     * Receives the button resets when a drag ends, so it must be set before either drag finishes.
     */
    public PlayerControlPanel model;
    /**
     * Fitted curves drawn by paintComponent and read by the crosshair. The second and third are
     * null unless setSeries was given those signals.
     */
    LookupCurve primarySeries;
    LookupCurve secondarySeries;
    LookupCurve tertiarySeries;
    public boolean draggingX;
    /**
     * Selection start values in data units, read by updateSelection and selectZoom as the fixed
     * corner of the rectangle.
     */
    double anchorY;
    double anchorX;
    JLabel selectionBox;
    public boolean draggingY;
    /**
     * Values grabbed at drag start that dragVertically keeps under the pointer as it moves.
     */
    double dragOffsetY;
    double dragOffsetX;
    /**
     * Either null or one of the strings table entries set by updateHover, and compared by
     * updateCursor.
     */
    String hoverMode;
    /**
     * Pointer position in panel pixels; drawCrosshair draws only while it lies inside plotArea.
     */
    int mouseY;
    int mouseX;
    boolean showCrosshair;
    int marginTop;
    int marginBottom;
    int marginLeft;
    int marginRight;
    int axisWidth;
    int bandHeight;
    int headerHeight;
    int legendOffset;
    /**
     * Layout rectangles rebuilt by updateRects on every paint; they are null before the first
     * paint or after a layout failure.
     */
    Rectangle plotArea;
    Rectangle titleArea;
    Rectangle legendArea;
    Rectangle yAxisArea;
    Rectangle topBand;
    Rectangle bottomBand;
    RotatedLabel leftAxisLabel;
    RotatedLabel leftTickLabels;
    RotatedLabel rightAxisLabel;
    RotatedLabel rightTickLabels;
    RotatedLabel unusedLabel;
    /**
     * Holds the last vertical window in raw and scaled form, written by updateScale and read by
     * computeRange.
     */
    Hashtable storedSettings;
    /**
     * Vertical window in display units. updateScale keeps it inside minLimit..maxLimit with min
     * below max.
     */
    public double visibleMin;
    public double visibleMax;
    double storedMin;
    double storedMax;
    double storedMinScaled;
    double storedMaxScaled;
    double displayScale;
    /**
     * Right-axis range: the visible window mapped through the converter's inverse, or a copy of it
     * if conversion fails.
     */
    double convertedMin;
    double convertedMax;
    double tickStep;
    public int decimalDigits;
    /**
     * Either 1 or 1000, chosen by updateScale from the unit and the span; labels are divided by
     * it.
     */
    int unitDivisor;
    double defaultMin;
    double defaultMax;
    double defaultMinScaled;
    double defaultMaxScaled;
    public String unitName;
    /**
     * Vertical bounds for clamping, chosen by computeRange from the raw or scaled defaults
     * according to the unit.
     */
    public double minLimit;
    public double maxLimit;
    /**
     * Horizontal view settings table, used by readProperties, writeProperties and editSettings.
     */
    Hashtable properties;
    /**
     * Horizontal window in position units. Drags and zooms keep it within 0..fullScale.
     */
    double viewMin;
    double viewMax;
    String rangeMode;
    /**
     * Horizontal major step and the number of digits used for its labels and for the crosshair
     * position text.
     */
    double viewStep;
    int precision;
    int tickDivisions;
    boolean showGridLines;
    public boolean showPoints;
    String titleText;
    String primaryCaption;
    String secondaryCaption;
    /**
     * Horizontal extent of the longest fitted table; it bounds panning, selection and the reset
     * action.
     */
    double fullScale;
    Color primaryColor;
    Color secondaryColor;
    Color tertiaryColor;
    RotatedLabel rangeHeaderLabel;
    RotatedLabel tickLabelTop;
    RotatedLabel primaryValueLabel;
    RotatedLabel secondaryValueLabel;
    RotatedLabel cursorLabel;
    RotatedLabel primaryMarkerLabel;
    RotatedLabel secondaryMarkerLabel;
    RotatedLabel tertiaryMarkerLabel;
    RotatedLabel indicatorLabel;
    RotatedLabel titleLabel;
    RotatedLabel primaryLegendLabel;
    RotatedLabel secondaryLegendLabel;
    RotatedLabel tertiaryLegendLabel;
    /**
     * Text and key table filled once by the static initializer; its entries serve as property
     * keys, labels and mode names throughout.
     */
    private static final String strings[];

    static 
    {
        // Fills the 88-entry table from two parts. Each part is a run of chunks, and every chunk's
        // length is the character just before it, except the first chunk, whose length starts in
        // c. The two parts use different keys, 98 and then 117.
        String as[] = new String[88];
        int i = 0;
        String s = "";
        int j = "".length();
        char c = '\021';
        int l = -1;
        int key = 98;
        boolean lastPart = false;
        // Handles one chunk per iteration; l++ steps past the length character into the chunk's
        // text.
        while(j > 0)
        {
            l++;
            char ac[] = s.substring(l, l + c).toCharArray();
            int k = 0;
            // each character is XORed with the part key and a seven-step mask
            do
            {
                int mask;
                switch(k % 7)
                {
                case 0:
                    mask = 52;
                    break;

                case 1:
                    mask = 48;
                    break;

                case 2:
                    mask = 102;
                    break;

                case 3:
                    mask = 127;
                    break;

                case 4:
                    mask = 126;
                    break;

                case 5:
                    mask = 38;
                    break;

                default:
                    mask = 43;
                    break;
                }
                ac[k] = (char)(ac[k] ^ (key ^ mask));
                k++;
            } while(k < ac.length);
            // Entries are stored in order and interned, so later equals comparisons against them
            // also match interned literals.
            as[i++] = (new String(ac)).intern();
            // Moves l onto the next chunk's length character and reads it; the loop continues
            // while characters remain in the current part.
            if((l += c) < j)
            {
                c = s.charAt(l);
                continue;
            }
            // Once the second part is used up, the table is complete.
            if(lastPart)
                break;
            // Switches to the second part with its own first chunk length and key, and marks it as
            // the last part.
            s = "";
            j = "".length();
            c = '\004';
            l = -1;
            key = 117;
            lastPart = true;
        }
        // Publishes the filled table to the static final field only after both parts are
        // processed.
        strings = as;
    }
}
