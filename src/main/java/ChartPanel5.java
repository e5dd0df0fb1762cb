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

    public ChartPanel5(JDialog jdialog)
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
        marginRight = 100;
        axisWidth = 60;
        bandHeight = 40;
        headerHeight = 20;
        legendOffset = 20;
        leftAxisLabel = new RotatedLabel();
        leftTickLabels = new RotatedLabel();
        rightAxisLabel = new RotatedLabel();
        rightTickLabels = new RotatedLabel();
        unusedLabel = new RotatedLabel();
        storedSettings = null;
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
        viewStep = 0.10000000000000001D;
        precision = 3;
        tickDivisions = 5;
        showGridLines = true;
        showPoints = true;
        titleText = "";
        primaryCaption = null;
        secondaryCaption = null;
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
        owner = jdialog;
        try
        {
            jbInit();
        }
        catch(Exception _ex) { }
    }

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

    private void updateCursor()
    {
        int ai[] = PlayerControlPanel.getFlags();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        try
        {
            if(draggingY)
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if(ai == null)
                    return;
            }
            if(draggingX)
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if(ai == null)
                    return;
            }
            if(hoverMode == null || hoverMode.equals(""))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if(ai == null)
                    return;
            }
            if(hoverMode.equals(strings[19]))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if(ai == null)
                    return;
            }
            if(hoverMode != null && hoverMode.equals(strings[30]))
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if(ai == null)
                    return;
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        catch(Exception _ex)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void setSeries(SignalSettings signalsettings, SignalSettings signalsettings1, SignalSettings signalsettings2)
    {
        legendOffset = 20;
        int ai[] = PlayerControlPanel.getFlags();
        String s = null;
        String s1 = null;
        if(signalsettings.useTargets)
            s = strings[38];
        if(signalsettings.offset == AppConfig.noValue && signalsettings.offset != 0.0D)
        {
            double d = signalsettings.offset;
            s1 = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(d, 3)))).append(strings[78]).toString();
        }
        titleText = (new StringBuilder(String.valueOf(strings[32]))).append(AppConfig.deviceList.unitLabel).toString();
        if(s1 != null)
            titleText = (new StringBuilder(String.valueOf(titleText))).append("").append(s1).append("").toString();
        if(s != null)
            titleText = (new StringBuilder(String.valueOf(titleText))).append(strings[29]).append(s).append("").toString();
        double d1 = 0.001D;
        primarySeries = new LookupCurve(signalsettings.analysis);
        primarySeries.fit(signalsettings.measuredCurve, d1);
        fullScale = (double)primarySeries.table.length * d1;
        secondarySeries = null;
        tertiarySeries = null;
        if(signalsettings1 != null)
        {
            String as[] = strings;
            primaryCaption = (new StringBuilder(as[77])).append(signalsettings1.filterOrder).append(as[11]).toString();
            legendOffset += 20;
            secondarySeries = new LookupCurve(signalsettings1.analysis);
            secondarySeries.fit(signalsettings1.measuredCurve, d1);
            fullScale = Math.max(fullScale, (double)secondarySeries.table.length * d1);
        }
        if(signalsettings2 != null)
        {
            secondaryCaption = strings[21];
            legendOffset += 20;
            tertiarySeries = new LookupCurve(signalsettings2.analysis);
            tertiarySeries.fit(signalsettings2.measuredCurve, d1);
            fullScale = Math.max(fullScale, (double)tertiarySeries.table.length * d1);
        }
        maxLimit = AppConfig.deviceList.maxValue() * 1.1000000000000001D;
        maxLimit = MathUtil.roundTo(maxLimit, AppConfig.deviceList.roundStep, true);
        if(AppConfig.deviceList.customUnit.equals(""))
        {
            defaultMaxScaled = maxLimit;
            defaultMax = MathUtil.fromScaled(maxLimit);
            if(ai != null)
            {
                defaultMax = maxLimit;
                defaultMaxScaled = MathUtil.toScaled(maxLimit);
            }
        } else
        {
            defaultMax = maxLimit;
            defaultMaxScaled = MathUtil.toScaled(maxLimit);
        }
        computeRange();
        updateScale();
        readProperties();
    }

    private void computeRange()
    {
        unitName = SettingsUtil.getString(AppConfig.deviceList.properties, strings[10], strings[23]);
        displayScale = AppConfig.deviceList.toUnit(AppConfig.deviceList.roundStep, unitName);
        int ai[] = PlayerControlPanel.getFlags();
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
            if(ai == null)
                return;
        }
        visibleMin = storedMin;
        visibleMax = storedMax;
        minLimit = defaultMin;
        maxLimit = defaultMax;
    }

    public void updateScale()
    {
        int ai[] = PlayerControlPanel.getFlags();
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
            if(unitName != null && unitName.equals(strings[48]))
            {
                storedMin = visibleMin;
                storedMax = visibleMax;
                storedMinScaled = MathUtil.toScaled(visibleMin);
                storedMaxScaled = MathUtil.toScaled(visibleMax);
                if(ai == null)
                    break label0;
            }
            storedMinScaled = visibleMin;
            storedMaxScaled = visibleMax;
            storedMin = MathUtil.fromScaled(visibleMin);
            storedMax = MathUtil.fromScaled(visibleMax);
        }
        if(storedSettings == null)
            storedSettings = new Hashtable();
        SettingsUtil.putValue(storedSettings, strings[81], storedMin);
        SettingsUtil.putValue(storedSettings, strings[54], storedMax);
        SettingsUtil.putValue(storedSettings, strings[20], storedMinScaled);
        SettingsUtil.putValue(storedSettings, strings[64], storedMaxScaled);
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
        tickStep = PathGeometry.pickTickInterval(Math.abs(visibleMax - visibleMin), 10);
        unitDivisor = 1;
label1:
        {
            if(unitName != null && unitName.equals(strings[48]))
            {
                if(!(visibleMax - visibleMin > 5000D))
                    break label1;
                unitDivisor = 1000;
                if(ai == null)
                    break label1;
            }
            if(visibleMax - visibleMin > 1500D)
                unitDivisor = 1000;
        }
        decimalDigits = MathUtil.digitsFor(tickStep / (double)unitDivisor);
    }

    private void readProperties()
    {
        viewMin = SettingsUtil.getDouble(properties, strings[58], Double.valueOf(0.0D));
        viewMax = SettingsUtil.getDouble(properties, strings[25], Double.valueOf(fullScale));
        viewMin = MathUtil.roundTo(viewMin, 0.001D, false);
        viewMax = MathUtil.roundTo(viewMax, 0.001D, true);
        viewStep = SettingsUtil.getDouble(properties, strings[50], Double.valueOf(PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10)));
        precision = SettingsUtil.getInt(properties, strings[49], Integer.valueOf(MathUtil.digitsFor(viewStep) + 1));
        tickDivisions = 5;
        rangeMode = SettingsUtil.getString(properties, strings[18], "");
        showGridLines = SettingsUtil.getBoolean(properties, strings[5], Boolean.valueOf(true));
        writeProperties();
    }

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

    @Override
    protected void processComponentEvent(ComponentEvent _ex)
    {
        repaint();
    }

    protected void paintBase(Graphics graphics)
    {
        super.paintComponent(graphics);
    }

    private void updateRects()
    {
        Dimension dimension = getSize();
        try
        {
            int i = (((dimension.height - marginTop) - marginBottom - headerHeight) - legendOffset) - 2 * bandHeight;
            int j = (dimension.width - marginLeft - marginRight) - axisWidth;
            plotArea = new Rectangle(marginLeft + axisWidth, ((marginTop + headerHeight) - 0 + legendOffset) - 0 + bandHeight, j, i);
            titleArea = new Rectangle(plotArea.x, marginTop, j, headerHeight);
            legendArea = new Rectangle(plotArea.x, marginTop + headerHeight - 0, j, legendOffset);
            yAxisArea = new Rectangle(marginLeft, plotArea.y, axisWidth, i);
            topBand = new Rectangle(plotArea.x, plotArea.y - bandHeight, j, bandHeight);
            bottomBand = new Rectangle(plotArea.x, plotArea.y + plotArea.height, j, bandHeight);
            return;
        }
        catch(Exception _ex)
        {
            plotArea = null;
        }
        titleArea = null;
        legendArea = null;
        yAxisArea = null;
        topBand = null;
        bottomBand = null;
    }

    @Override
    public void paintComponent(Graphics graphics)
    {
        paintBase(graphics);
        Graphics2D graphics2d = (Graphics2D)graphics;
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

    private void drawSeries(Graphics2D graphics2d, double ad[], double d, Color color)
    {
        boolean flag = false;
        int ai[] = PlayerControlPanel.getFlags();
        GeneralPath path = new GeneralPath();
        for(int i = 0; ai != null || i < ad.length; i++)
        {
            double d1 = (double)i * d;
            double d2 = ad[i];
            if(d1 >= viewMin && d1 <= viewMax)
            {
                double d3 = AppConfig.deviceList.converter.forward(d2);
                double d4 = AppConfig.deviceList.toUnit(d3, unitName);
                if(d4 >= visibleMin && d4 <= visibleMax)
                {
                    if(!flag)
                    {
                        path.moveTo(toPixelX(d1), toPixelY(d4));
                        flag = true;
                        if(ai != null)
                            path.lineTo(toPixelX(d1), toPixelY(d4));
                    } else
                    {
                        path.lineTo(toPixelX(d1), toPixelY(d4));
                    }
                }
            }
        }

        if(flag)
        {
            graphics2d.setPaint(color);
            graphics2d.draw(path);
        }
    }

    private void drawPoints(Graphics2D graphics2d)
    {
        int ai[] = PlayerControlPanel.getFlags();
        if(!showPoints)
            return;
        if(!AppConfig.deviceList.hasSweep())
            return;
        graphics2d.setPaint(tertiaryColor);
        int i = 8;
        double ad[] = AppConfig.deviceList.sweep.freqs;
        double ad1[] = AppConfig.deviceList.sweep.levels;
        for(int j = 0; ai != null || j < ad.length; j++)
        {
            double d = ad1[j] * 2D;
            double d1 = AppConfig.deviceList.converter.forward(ad[j]);
            double d2 = AppConfig.deviceList.toUnit(d1, unitName);
            if(d <= viewMax && d >= viewMin && d2 <= visibleMax && d2 >= visibleMin)
            {
                Point point = new Point(toPixelX(d), toPixelY(d2));
                graphics2d.fillRect(point.x - i / 2, point.y - i / 2, i, i);
            }
        }

        graphics2d.setBackground(Color.BLACK);
    }

    private void drawBandAxis(Graphics2D graphics2d, boolean flag)
    {
        int ai[] = PlayerControlPanel.getFlags();
        Rectangle rectangle = null;
        if(flag)
            rectangle = topBand;
        else
            rectangle = bottomBand;
        if(rectangle == null)
            return;
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
        int i = 4;
        int j = 4;
        rangeHeaderLabel.maxY = rectangle.height - 2;
        Point point = new Point(rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height - 2);
        rangeHeaderLabel.vAlign = strings[26];
        if(flag)
        {
            point = new Point(rectangle.x + rectangle.width / 2, rectangle.y);
            rangeHeaderLabel.vAlign = strings[70];
        }
        String s = (new StringBuilder(strings[52])).append(rangeMode).append("").toString();
        rangeHeaderLabel.draw(s, point, graphics2d, false);
        double d = viewStep / (double)tickDivisions;
        double d1 = MathUtil.alignTo(viewMin, d);
        int k = 100;
        int l = 0;
        int i1 = rectangle.y - 0;
        int j1 = rectangle.y + j;
        if(flag)
        {
            j1 = rectangle.y + rectangle.height;
            i1 = j1 - j;
        }
        for(; ai != null || d1 < viewMax && l < k; l++)
        {
            double d2 = MathUtil.roundDigits(d1, precision + 1);
            int j2 = toPixelX(d2);
            graphics2d.drawLine(j2, i1, j2, j1);
            d1 = d2 + d;
        }

        tickLabelTop.maxY = rectangle.height - i;
        double d3 = MathUtil.roundTo(viewMin, viewStep, true);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int k1 = 0;
        int l1 = 500;
        String s1 = "";
        Point point1 = new Point();
        int i2 = rectangle.y + i;
        tickLabelTop.vAlign = strings[70];
        if(flag)
        {
            i2 = (rectangle.y + rectangle.height) - i;
            tickLabelTop.vAlign = strings[26];
        }
        int k2 = i1 + i;
        if(flag)
            k2 = i1 - i;
        for(; ai != null || d3 <= viewMax + 0.00010000000000000001D && k1 < l1; k1++)
        {
            String s2 = SettingsUtil.formatNumber(d3, precision);
            if(rangeMode.equals(strings[45]))
                s2 = SettingsUtil.formatNumber(d3 * 1000D, precision);
            int l2 = toPixelX(d3);
            point1.setLocation(l2, i2);
            graphics2d.drawLine(l2, i1, l2, k2);
            tickLabelTop.draw(s2, point1, graphics2d, false);
            if(!flag && showGridLines)
            {
                graphics2d.setPaint(Color.LIGHT_GRAY);
                graphics2d.drawLine(l2, plotArea.y, l2, plotArea.y + plotArea.height);
            }
            d3 += viewStep;
        }

        graphics2d.setPaint(Color.BLACK);
    }

    private void drawLeftAxis(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        leftAxisLabel.color = Color.BLACK;
        int ai[] = PlayerControlPanel.getFlags();
        leftTickLabels.color = Color.BLACK;
        int i = 4;
        int j = 4;
        leftAxisLabel.maxX = marginTop + bandHeight;
        leftAxisLabel.maxY = yAxisArea.width / 2;
        Point point = new Point(yAxisArea.x + (yAxisArea.width * 3) / 4, yAxisArea.y - 4);
        String s = strings[31];
label0:
        {
            if(unitDivisor > 1)
            {
                s = (new StringBuilder(String.valueOf(s))).append(strings[74]).append(unitDivisor).append(" ").append(unitName).append("").toString();
                if(ai == null)
                    break label0;
            }
            s = (new StringBuilder(String.valueOf(s))).append(strings[74]).append(unitName).append("").toString();
        }
        leftAxisLabel.draw(s, point, graphics2d, false);
        int k = (int)yAxisArea.getCenterX();
        int byte0 = 5;
        Vector vector = new Vector();
        double d = tickStep / (double)byte0;
        double d1 = MathUtil.alignTo(visibleMin, d);
        int l = 100;
        int i1 = 0;
        for(; ai != null || d1 < visibleMax && i1 < l; i1++)
        {
            double d2 = MathUtil.roundDigits(d1, decimalDigits + 1);
            int j1 = toPixelY(d2);
            if(j1 > yAxisArea.y + yAxisArea.height && ai == null)
                break;
            graphics2d.drawLine(k, j1, k + j, j1);
            vector.add(Integer.valueOf(j1));
            d1 = d2 + d;
        }

        Vector vector1 = new Vector();
        leftTickLabels.maxX = yAxisArea.width / 2 - i;
        double d3 = MathUtil.alignTo(visibleMin, tickStep);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int k1 = 0;
        int l1 = 500;
        String s1 = "";
        Point point1 = new Point();
        for(; ai != null || d3 <= visibleMax && k1 < l1; k1++)
        {
            String s2 = SettingsUtil.formatNumber(d3 / (double)unitDivisor, decimalDigits);
            int i2 = toPixelY(d3);
            if(i2 > yAxisArea.y + yAxisArea.height && ai == null)
                break;
            point1.setLocation(k + i + 1, i2);
            graphics2d.drawLine(k, i2, k + i, i2);
            leftTickLabels.draw(s2, point1, graphics2d, false);
            vector1.add(Integer.valueOf(i2));
            d3 += tickStep;
        }

        graphics2d.setPaint(Color.BLACK);
        graphics2d.drawLine(k, yAxisArea.y, k, yAxisArea.y + yAxisArea.height);
        drawGridLines(graphics2d, vector, vector1);
    }

    private void drawRightAxis(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        rightAxisLabel.color = Color.BLACK;
        int ai[] = PlayerControlPanel.getFlags();
        rightTickLabels.color = Color.BLACK;
        int i = 4;
        int j = 4;
        rightAxisLabel.maxX = marginTop + bandHeight;
        rightAxisLabel.maxY = yAxisArea.width / 2;
        Point point = new Point(yAxisArea.x + yAxisArea.width / 4, yAxisArea.y - 4);
        String s = strings[8];
label0:
        {
            if(unitDivisor > 1)
            {
                s = (new StringBuilder(String.valueOf(s))).append(strings[74]).append(unitDivisor).append(" ").append(unitName).append("").toString();
                if(ai == null)
                    break label0;
            }
            s = (new StringBuilder(String.valueOf(s))).append(strings[74]).append(unitName).append("").toString();
        }
        rightAxisLabel.draw(s, point, graphics2d, false);
        int k = (int)yAxisArea.getCenterX();
        int byte0 = 5;
        graphics2d.setPaint(Color.LIGHT_GRAY);
        double d = tickStep / (double)byte0;
        double d1 = MathUtil.alignTo(convertedMin, d);
        int l = 100;
        int i1 = 0;
        double d2 = 0.0D;
        for(; ai != null || d1 <= convertedMax && i1 < l; i1++)
        {
            double d3 = MathUtil.roundDigits(d1, decimalDigits + 1);
            d2 = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(d3, unitName));
            int j1 = toPixelY(AppConfig.deviceList.toUnit(d2, unitName));
            if(j1 > yAxisArea.y + yAxisArea.height && ai == null)
                break;
            if(j1 >= yAxisArea.y && j1 <= yAxisArea.y + yAxisArea.height)
                graphics2d.drawLine(k, j1, k - j, j1);
            d1 = d3 + d;
        }

        rightTickLabels.maxX = yAxisArea.width / 2 - i;
        double d4 = MathUtil.alignTo(convertedMin, tickStep);
        graphics2d.setPaint(Color.LIGHT_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        int k1 = 0;
        int l1 = 500;
        String s1 = "";
        Point point1 = new Point();
        for(; ai != null || d4 <= convertedMax && k1 < l1; k1++)
        {
            String s2 = SettingsUtil.formatNumber(d4 / (double)unitDivisor, decimalDigits);
            d2 = AppConfig.deviceList.converter.forward(AppConfig.deviceList.fromUnit(d4, unitName));
            int i2 = toPixelY(AppConfig.deviceList.toUnit(d2, unitName));
            if(i2 > yAxisArea.y + yAxisArea.height && ai == null)
                break;
            if(i2 >= yAxisArea.y && i2 <= yAxisArea.y + yAxisArea.height)
            {
                point1.setLocation(k - i, i2);
                graphics2d.drawLine(k, i2, k - i, i2);
                rightTickLabels.draw(s2, point1, graphics2d, false);
            }
            d4 += tickStep;
        }
    }

    private void drawGridLines(Graphics2D graphics2d, Vector vector, Vector vector1)
    {
        graphics2d.setPaint(Color.LIGHT_GRAY);
        int ai[] = PlayerControlPanel.getFlags();
        graphics2d.setStroke(new BasicStroke(1.0F));
        for(int i = 0; ai != null || i < vector.size(); i++)
        {
            int j = ((Integer)vector.get(i)).intValue();
            graphics2d.drawLine(plotArea.x, j, plotArea.x + plotArea.width, j);
        }

        graphics2d.setPaint(Color.DARK_GRAY);
        graphics2d.setStroke(new BasicStroke(1.0F));
        for(int k = 0; ai != null || k < vector1.size(); k++)
        {
            int l = ((Integer)vector1.get(k)).intValue();
            graphics2d.drawLine(plotArea.x, l, plotArea.x + plotArea.width, l);
        }

        graphics2d.setStroke(new BasicStroke(1.0F));
    }

    private void drawMarkers(Graphics2D graphics2d)
    {
        double d = AppConfig.deviceList.minValue();
        double d1 = AppConfig.deviceList.toUnit(d, unitName);
label0:
        {
            if(d1 >= visibleMin)
            {
                if(d1 > visibleMax)
                    break label0;
                graphics2d.setColor(Color.BLACK);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int i = toPixelY(d1);
                graphics2d.drawLine(plotArea.x, i, plotArea.x + plotArea.width, i);
                graphics2d.setStroke(new BasicStroke(1.0F));
                primaryMarkerLabel.draw(strings[7], new Point(3 + (plotArea.x + plotArea.width), i), graphics2d, false);
            }
        }
        double d2 = AppConfig.deviceList.maxValue();
        double d3 = AppConfig.deviceList.toUnit(d2, unitName);
label1:
        {
            if(d3 >= visibleMin)
            {
                if(d3 > visibleMax)
                    break label1;
                graphics2d.setColor(Color.BLACK);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int j = toPixelY(d3);
                graphics2d.drawLine(plotArea.x, j, plotArea.x + plotArea.width, j);
                graphics2d.setStroke(new BasicStroke(1.0F));
                secondaryMarkerLabel.draw(strings[28], new Point(3 + (plotArea.x + plotArea.width), j), graphics2d, false);
            }
        }
        if(!AppConfig.deviceList.hasSweep() || AppConfig.deviceList.sweep.marker == 0.0D)
            return;
        double d4 = AppConfig.deviceList.toUnit(AppConfig.deviceList.sweep.marker, unitName);
label2:
        {
            if(d4 >= visibleMin)
            {
                if(d4 > visibleMax)
                    break label2;
                graphics2d.setColor(tertiaryColor);
                graphics2d.setStroke(new BasicStroke(2.0F));
                int k = toPixelY(d4);
                graphics2d.drawLine(plotArea.x, k, plotArea.x + plotArea.width, k);
                graphics2d.setStroke(new BasicStroke(1.0F));
                tertiaryMarkerLabel.draw(strings[4], new Point(3 + (plotArea.x + plotArea.width), k), graphics2d, false);
            }
        }
    }

    private void drawIndicators(Graphics2D graphics2d)
    {
        int ai[] = PlayerControlPanel.getFlags();
        if(AppConfig.deviceList.dataSeries == null)
            return;
        if(!AppConfig.showGrid)
            return;
        graphics2d.setStroke(new BasicStroke(1.0F));
        DataSeries dataseries = null;
        String s = null;
        Color color = null;
        double d = 0.0D;
        int i = 0;
        for(Color color1 = Color.BLACK; ai != null || i < AppConfig.deviceList.dataSeries.size(); i++)
        {
            dataseries = (DataSeries)AppConfig.deviceList.dataSeries.get(i);
            if(!dataseries.visible)
                continue;
            String s1 = dataseries.label;
            color = dataseries.getColor();
            if(s1.length() > 10)
                s1 = dataseries.getDisplayLabel();
            d = dataseries.lowerValue(unitName);
            if(d > visibleMin && d < visibleMax)
            {
                int j = toPixelY(d);
                Point point = new Point(3 + (plotArea.x + plotArea.width), j);
                indicatorLabel.color = color;
                indicatorLabel.fontSize = dataseries.getSize();
                indicatorLabel.maxX = marginRight - 2;
                indicatorLabel.draw(s1, point, graphics2d, false);
                graphics2d.setPaint(color);
                graphics2d.drawLine(plotArea.x, j, plotArea.x + plotArea.width, j);
                graphics2d.setPaint(Color.BLACK);
            }
        }

    }

    private void drawCrosshair(Graphics2D graphics2d)
    {
        if(!showCrosshair)
            return;
        Point point = new Point(mouseX, mouseY);
        if(!plotArea.contains(point))
            return;
        double d = toValueY(mouseY);
        double d1 = AppConfig.deviceList.fromUnit(d, unitName);
        int i = yAxisArea.x + yAxisArea.width / 2;
        int j = yAxisArea.width + 10;
        graphics2d.setColor(Color.WHITE);
        graphics2d.fillRect(i - j / 2, mouseY - 8, j, 16);
        double d2 = AppConfig.deviceList.converter.inverse(d1);
        double d3 = AppConfig.deviceList.toUnit(d2, unitName);
        String s = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(d3, 0)))).append(strings[84]).append(SettingsUtil.formatNumber(d, 0)).toString();
        Point point1 = new Point(i, mouseY);
        cursorLabel.maxX = j;
        cursorLabel.draw(s, point1, graphics2d, false);
        graphics2d.setColor(Color.LIGHT_GRAY);
        graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
        graphics2d.drawLine(plotArea.x, mouseY, plotArea.x + plotArea.width, mouseY);
        try
        {
            double d4 = primarySeries.inverseLookup(d1);
            int k = toPixelX(d4);
            graphics2d.setStroke(new BasicStroke(2.0F));
            graphics2d.setPaint(primaryColor);
            int l = 20;
            graphics2d.drawLine(k - l / 2, mouseY, k + l / 2, mouseY);
            graphics2d.drawLine(k, mouseY - l / 2, k, mouseY + l / 2);
            graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
            graphics2d.drawLine(k, mouseY + l / 2, k, plotArea.y + plotArea.height + 4);
            graphics2d.setStroke(new BasicStroke(1.0F));
            String s1 = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(d4, precision)))).append(" ").append(rangeMode).toString();
            primaryValueLabel.draw(s1, new Point(k, topBand.y + topBand.height / 2), graphics2d, false);
        }
        catch(Exception _ex) { }
        try
        {
            if(tertiarySeries != null)
            {
                double d5 = tertiarySeries.inverseLookup(d1);
                int i1 = toPixelX(d5);
                graphics2d.setStroke(new BasicStroke(2.0F));
                graphics2d.setPaint(tertiaryColor);
                int j1 = 20;
                graphics2d.drawLine(i1 - j1 / 2, mouseY, i1 + j1 / 2, mouseY);
                graphics2d.drawLine(i1, mouseY - j1 / 2, i1, mouseY + j1 / 2);
                graphics2d.setStroke(PathGeometry.dashedStroke(1, 2));
                graphics2d.drawLine(i1, mouseY - j1 / 2, i1, plotArea.y - 4);
                graphics2d.setStroke(new BasicStroke(1.0F));
                String s2 = (new StringBuilder(String.valueOf(SettingsUtil.formatNumber(d5, precision)))).append(" ").append(rangeMode).toString();
                secondaryValueLabel.draw(s2, new Point(i1, bottomBand.y + bottomBand.height / 2), graphics2d, false);
            }
        }
        catch(Exception _ex) { }
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    private void drawTitle(Graphics2D graphics2d)
    {
        Point point = new Point(titleArea.x + titleArea.width / 2, titleArea.y + 2);
        titleLabel.draw(titleText, point, graphics2d, false);
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    private void drawLegend(Graphics2D graphics2d)
    {
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(primaryColor);
        int i = 60;
        int j = legendArea.y + 12;
        int k = (legendArea.x + legendArea.width / 2 - i / 2) - 0;
        graphics2d.drawLine(k, j, k + i, j);
        primaryLegendLabel.draw(strings[55], new Point(k + i + 2, j), graphics2d, false);
        if(secondarySeries != null)
        {
            j += 20;
            graphics2d.setPaint(secondaryColor);
            graphics2d.drawLine(k, j, k + i, j);
            secondaryLegendLabel.draw(primaryCaption, new Point(k + i + 2, j), graphics2d, false);
        }
        if(tertiarySeries != null)
        {
            j += 20;
            graphics2d.setPaint(tertiaryColor);
            graphics2d.drawLine(k, j, k + i, j);
            tertiaryLegendLabel.draw(secondaryCaption, new Point(k + i + 2, j), graphics2d, false);
        }
        graphics2d.setStroke(new BasicStroke(1.0F));
        graphics2d.setPaint(Color.BLACK);
    }

    private int toPixelX(double d)
    {
        return plotArea.x + (int)((d - viewMin) * (double)plotArea.width / (viewMax - viewMin));
    }

    private double toValueX(int i)
    {
        return viewMin + ((double)(i - plotArea.x) * (viewMax - viewMin)) / (double)plotArea.width;
    }

    private int toPixelY(double d)
    {
        return plotArea.y + (int)((d - visibleMin) * (double)plotArea.height / (visibleMax - visibleMin));
    }

    private double toValueY(int i)
    {
        return visibleMin + ((double)(i - plotArea.y) * (visibleMax - visibleMin)) / (double)plotArea.height;
    }

    public void scroll(String s)
    {
        int ai[] = PlayerControlPanel.getFlags();
        double d = visibleMax - visibleMin;
        if(s.equals(strings[35]))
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
            visibleMin = visibleMax - d;
            if(ai == null)
            {
                updateScale();
                repaint();
                return;
            }
        }
        if(!s.equals(strings[46]))
            return;
        visibleMin -= tickStep;
        visibleMax -= tickStep;
        if(visibleMin < minLimit)
        {
            visibleMin = minLimit;
            visibleMax = visibleMin + d;
            if(ai != null)
                return;
        }
        updateScale();
        repaint();
    }

    public void beginDragY()
    {
        draggingY = true;
    }

    public void endDragY()
    {
        draggingY = false;
        model.resetStopButtons();
    }

    private void dragVertically(Point point)
    {
        double d = toValueY(point.y);
        int ai[] = PlayerControlPanel.getFlags();
        double d1 = d - dragOffsetY;
        double d2 = visibleMin - d1;
        double d3 = visibleMax - visibleMin;
        double d4 = d2 + d3;
label0:
        {
            if(d2 < minLimit)
            {
                d2 = minLimit;
                d4 = d2 + d3;
                if(ai == null)
                    break label0;
            }
            if(d4 > maxLimit)
            {
                d4 = maxLimit;
                d2 = d4 - d3;
            }
        }
        visibleMin = d2;
        visibleMax = d4;
        updateScale();
        double d5 = toValueX(point.x);
        double d6 = d5 - dragOffsetX;
        double d7 = viewMin - d6;
        double d8 = viewMax - viewMin;
        double d9 = d7 + d8;
label1:
        {
            if(d7 < 0.0D)
            {
                d7 = 0.0D;
                d9 = d7 + d8;
                if(ai == null)
                    break label1;
            }
            if(d9 > fullScale)
            {
                d9 = fullScale;
                d7 = d9 - d8;
            }
        }
        viewMin = d7;
        viewMax = d9;
        writeProperties();
        readProperties();
        repaint();
    }

    public void beginDragX()
    {
        draggingX = true;
    }

    public void endDragX()
    {
        draggingX = false;
        model.resetStepButtons();
    }

    private void selectZoom(Point point)
    {
        int ai[] = PlayerControlPanel.getFlags();
        double d = toValueY(point.y);
        visibleMin = Math.min(d, anchorY);
        visibleMax = Math.max(d, anchorY);
        updateScale();
        double d1 = toValueX(point.x);
        viewMin = Math.min(d1, anchorX);
        viewMax = Math.max(d1, anchorX);
        viewStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        if(rangeMode.equals(""))
        {
            precision = MathUtil.digitsFor(viewStep);
            if(ai != null)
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

    private void updateSelection(Point point)
    {
        double d = toValueY(point.y);
        double d1 = Math.min(d, anchorY);
        double d2 = Math.max(d, anchorY);
        if(d1 < minLimit)
            d1 = minLimit;
        if(d2 > maxLimit)
            d2 = maxLimit;
        double d3 = toValueX(point.x);
        double d4 = Math.min(d3, anchorX);
        double d5 = Math.max(d3, anchorX);
        if(d4 < 0.0D)
            d4 = 0.0D;
        if(d5 > fullScale)
            d5 = fullScale;
        int i = toPixelY(Math.min(d1, d2));
        int j = toPixelX(Math.min(d4, d5));
        int k = Math.abs(toPixelY(d2) - toPixelY(d1));
        int l = Math.abs(toPixelX(d5) - toPixelX(d4));
        selectionBox.setBounds(j, i, l, k);
        selectionBox.setVisible(true);
    }

    void zoom(String s)
    {
        int ai[] = PlayerControlPanel.getFlags();
label0:
        {
            if(s.equals(strings[33]))
            {
                double d = 10D;
                if("".equals(unitName))
                    d = MathUtil.toScaled(d);
                if(tickStep < d)
                    return;
                if(viewStep < 0.001D)
                    return;
                visibleMin += tickStep;
                visibleMax -= tickStep;
                viewMin += viewStep;
                viewMax -= viewStep;
                if(ai == null)
                    break label0;
            }
            if(s.equals(strings[39]))
            {
                visibleMin -= tickStep;
                visibleMax += tickStep;
                viewMin -= viewStep;
                viewMax += viewStep;
                if(ai == null)
                    break label0;
            }
            if(!s.equals(strings[37]))
                return;
            visibleMin = minLimit;
            visibleMax = maxLimit;
            viewMin = 0.0D;
            viewMax = fullScale;
            if(ai != null)
                return;
        }
        if(visibleMin < minLimit && visibleMax > maxLimit)
        {
            visibleMin = minLimit;
            visibleMax = maxLimit;
        }
        if(viewMin < 0.0D && viewMax > fullScale)
        {
            viewMin = 0.0D;
            viewMax = fullScale;
        }
        updateScale();
        viewStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
        if(rangeMode.equals(""))
        {
            precision = MathUtil.digitsFor(viewStep);
            if(ai != null)
                precision = MathUtil.digitsFor(viewStep / 1000D);
        } else
        {
            precision = MathUtil.digitsFor(viewStep / 1000D);
        }
        writeProperties();
        readProperties();
        repaint();
    }

    private void editSettings()
    {
        writeProperties();
        Hashtable hashtable = (Hashtable)SettingsUtil.copyTable(properties);
        if(rangeMode.equals(strings[1]))
        {
            double d = SettingsUtil.getDouble(hashtable, strings[58], Double.valueOf(0.0D));
            double d1 = SettingsUtil.getDouble(hashtable, strings[25], Double.valueOf(1.0D));
            double d2 = SettingsUtil.getDouble(hashtable, strings[50], Double.valueOf(0.10000000000000001D));
            hashtable.put(strings[58], d * 1000D);
            hashtable.put(strings[25], d1 * 1000D);
            hashtable.put(strings[50], d2 * 1000D);
        }
        SettingsDialog15 settingsdialog15 = new SettingsDialog15(owner, rangeMode, false, false);
        settingsdialog15.loadValues(hashtable);
        settingsdialog15.setVisible(true);
        if(settingsdialog15.dirty)
        {
            SwingUtil.suspendInput(owner.getRootPane());
            Hashtable hashtable1 = settingsdialog15.collectValues();
            properties = hashtable1;
            String as[] = strings;
            rangeMode = SettingsUtil.getString(hashtable1, as[18], "");
            if(rangeMode.equals(as[45]))
            {
                double d3 = SettingsUtil.getDouble(hashtable1, as[58], Double.valueOf(0.0D)) / 1000D;
                double d4 = SettingsUtil.getDouble(hashtable1, as[25], Double.valueOf(0.0D)) / 1000D;
                double d5 = SettingsUtil.getDouble(hashtable1, as[50], Double.valueOf(0.0D)) / 1000D;
                properties.put(as[58], d3);
                properties.put(as[25], d4);
                properties.put(as[50], d5);
                properties.put(as[49], 0);
            }
            readProperties();
            repaint();
            SwingUtil.resumeInput(owner.getRootPane());
        }
    }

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

    public boolean hasSecondary()
    {
        if(tertiarySeries != null)
            return true;
        else
            return false;
    }

    // Entry points for the mouse listeners, which live in their own classes.
    static double valueAtY(ChartPanel5 chartpanel5, int i)
    {
        return chartpanel5.toValueY(i);
    }

    static double valueAtX(ChartPanel5 chartpanel5, int i)
    {
        return chartpanel5.toValueX(i);
    }

    static void openSettings(ChartPanel5 chartpanel5)
    {
        chartpanel5.editSettings();
    }

    static void finishSelection(ChartPanel5 chartpanel5, Point point)
    {
        chartpanel5.selectZoom(point);
    }

    static void showSelection(ChartPanel5 chartpanel5, Point point)
    {
        chartpanel5.updateSelection(point);
    }

    static void dragTo(ChartPanel5 chartpanel5, Point point)
    {
        chartpanel5.dragVertically(point);
    }

    static void hoverAt(ChartPanel5 chartpanel5, Point point)
    {
        chartpanel5.updateHover(point);
    }

    static void refreshCursor(ChartPanel5 chartpanel5)
    {
        chartpanel5.updateCursor();
    }

    JDialog owner;
    public PlayerControlPanel model;
    LookupCurve primarySeries;
    LookupCurve secondarySeries;
    LookupCurve tertiarySeries;
    public boolean draggingX;
    double anchorY;
    double anchorX;
    JLabel selectionBox;
    public boolean draggingY;
    double dragOffsetY;
    double dragOffsetX;
    String hoverMode;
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
    Hashtable storedSettings;
    public double visibleMin;
    public double visibleMax;
    double storedMin;
    double storedMax;
    double storedMinScaled;
    double storedMaxScaled;
    double displayScale;
    double convertedMin;
    double convertedMax;
    double tickStep;
    public int decimalDigits;
    int unitDivisor;
    double defaultMin;
    double defaultMax;
    double defaultMinScaled;
    double defaultMaxScaled;
    public String unitName;
    public double minLimit;
    public double maxLimit;
    Hashtable properties;
    double viewMin;
    double viewMax;
    String rangeMode;
    double viewStep;
    int precision;
    int tickDivisions;
    boolean showGridLines;
    public boolean showPoints;
    String titleText;
    String primaryCaption;
    String secondaryCaption;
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
    private static final String strings[];

    static 
    {
        String as[] = new String[88];
        int i = 0;
        String s = "";
        int j = "".length();
        char c = '\021';
        int l = -1;
        int key = 98;
        boolean lastPart = false;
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
            as[i++] = (new String(ac)).intern();
            if((l += c) < j)
            {
                c = s.charAt(l);
                continue;
            }
            if(lastPart)
                break;
            s = "";
            j = "".length();
            c = '\004';
            l = -1;
            key = 117;
            lastPart = true;
        }
        strings = as;
    }
}
