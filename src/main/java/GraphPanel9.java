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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GraphPanel9 extends JPanel {
    ChartDialog3    owner;
    GraphPanel8     detailPanel;

    //pixel offsets
    int             visibleSlots = 0;
    int             highlightIndex = -99;
    boolean         fitsAll = false;
    double          minPixelStep = .000001;
    double          cellWidth;
    double          scaleMin = 0.0;		//min relative value
    double          scaleMax = 0.5;		//max relative value
    boolean         autoScale = true;
    int             leftMargin = 14;
    int             rightMargin = 30;
    int             topMargin = 30;
    int             bottomMargin = 60;
    int             axisWidth = 60;
    Rectangle       titleBounds = new Rectangle();
    Rectangle       axisBounds = new Rectangle();
    Rectangle       plotBounds = new Rectangle();
    public int      plotHeight;
    public int      clippedHeight;
    public boolean  fullyVisible = true;
    public boolean  paused = false;
    double          dragAnchor;
    JLabel          tooltipLabel = new JLabel();
    public boolean  locked = false;
    double          dragOffset;
    String          hoverKey = null;
    Point           mousePoint;
    public double       baseValue = 0.0;
    public int          guideStartY = 0;
    public int          guideEndY = 0;

    boolean fillUpper = true;
    boolean fillLower = true;
    Color upperFillColor = Color.BLACK;
    Color lowerFillColor = Color.RED;
    public double minVisible = 0.0;
    public double maxVisible = 1.0;
    double tickStep = .1;		//step between ticks
    int decimalPlaces = 2;			//decimal places to show
    int subdivisions = 5;
    String unit = "";
    boolean gridVisible = true;
    boolean pixelScaled = false;
    Vector tickPositions;
    int labelGap = 10;
    double rangeStart = AppConfig.noValue;
    double rangeEnd = AppConfig.noValue;
    double rangeLow = AppConfig.noValue;
    double rangeHigh = AppConfig.noValue;
    Vector legendNames = new Vector();
    double lowerBound = 0.0;
    double upperBound = 1000.0;
    int pixelBudget = 1000;
    double spanRounded = 100.0;
    int tickCount = 2;
    String unitKey = stringTable[5];
    double cursorValue = 0.0;
    int prevX = -99;
    int prevY = -99;
    GeneralPath hitAreas[];
    Vector hitBounds;
    Vector hitIndices;
    Vector hitBoundsAlt;
    Vector hitIndicesAlt;
    RotatedLabel titleStyle = new RotatedLabel();
    RotatedLabel tickStyle = new RotatedLabel();
    RotatedLabel axisStyle = new RotatedLabel();
    RotatedLabel leftAxisStyle = new RotatedLabel();
    RotatedLabel rightAxisStyle = new RotatedLabel();
    RotatedLabel xTickStyle = new RotatedLabel();
    RotatedLabel legendStyle = new RotatedLabel();
    RotatedLabel hoverStyle = new RotatedLabel();
    RotatedLabel cursorStyle = new RotatedLabel();
    RotatedLabel signalStyle = new RotatedLabel();
    RotatedLabel valueStyle = new RotatedLabel();
    Hashtable gridStyle;
    Hashtable highlightStyle;
    Hashtable barStyle;
    Hashtable tooltipStyle;
    Hashtable axisTitleStyle;
    Hashtable footerStyle;
    private static final String[] stringTable;

    //decode the string table: length-prefixed chunks, each xor-masked by position
    static {
        String[] table = new String[89];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0006';
        int pos = -1;
        int key = 76;
        boolean second = false;
        while (length > 0) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 48;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 2;
                        break;
                    default:
                        mask = 65;
                        break;
                    }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = encoded.charAt(pos);
                continue;
                }
            if (second)break;
            second = true;
            encoded = "";
            length = encoded.length();
            chunkLength = '\u0011';
            pos = -1;
            key = 41;
            }
        stringTable = table;
        }

    public GraphPanel9(ChartDialog3 owner) {
        this.owner = owner;
        try {
            initialize();
            }
        catch (Exception ex) {}
        }

    private void initialize() {
        updateBorder();
        initStyles();
        addMouseWheelListener(new WheelScrollListener2(this));
        addMouseListener(new ClickHandler3(this));
        addMouseMotionListener(new DragHandler6(this));
        tooltipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        tooltipLabel.setOpaque(false);
        tooltipLabel.setVisible(false);
        add(tooltipLabel, null);
        legendNames.add(stringTable[30]);
        legendNames.add(stringTable[23]);
        legendNames.add(stringTable[76]);
        legendNames.add(stringTable[17]);
        }

    public void updateBorder() {
        String title = stringTable[58];
        if (AppConfig.deviceList.chartSettings3.dirty)title = stringTable[65];
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.DARK_GRAY),
                title, 1, 0, Theme.titleFont, Color.BLACK));
        }

    public void loadSettings() {
        upperFillColor = SwingColors.palette[ AppConfig.deviceList.chartSettings3.foregroundColor];
        fillUpper = AppConfig.deviceList.chartSettings3.showGrid;
        lowerFillColor = SwingColors.palette[ AppConfig.deviceList.chartSettings3.backgroundColor];
        fillLower = AppConfig.deviceList.chartSettings3.showMinorGrid;
        cursorValue = AppConfig.deviceList.timing.markerTime();
        unitKey = SettingsUtil.getValue(AppConfig.listener.units, stringTable[10], stringTable[20]);
        updateBorder();
        }

    public void refreshAll() {
        computeScale();
        updateRange();
        repaint();
        }

    private void updateRange() {
        rangeStart = AppConfig.deviceList.chartLookups.scale.ticks[0];
        rangeEnd = AppConfig.deviceList.chartLookups.scale.ticks[AppConfig.deviceList.chartLookups.scale.ticks.length - 1];
        rangeLow = MathUtil.floorCount(AppConfig.deviceList.chartLookups.scale.span);
        rangeHigh = MathUtil.ceilCount(AppConfig.deviceList.chartLookups.scale.span);
        }

    public void loadViewSettings() {
        minVisible = AppConfig.deviceList.chartSettings3.zoom;
        maxVisible = AppConfig.deviceList.chartSettings3.tolerance;
        tickStep = AppConfig.deviceList.chartSettings3.minorStep;
        minVisible = MathUtil.snapToStep(minVisible, .001, false);
        maxVisible = MathUtil.snapToStep(maxVisible, .001, true);
        decimalPlaces = AppConfig.deviceList.chartSettings3.index;
        subdivisions = 5;
        unit = AppConfig.deviceList.chartSettings3.format;
        gridVisible = AppConfig.deviceList.chartSettings3.enabled;
        pixelScaled = AppConfig.deviceList.fixedScale;
    }

    public void setVisibleRange(double minRatio, double maxRatio) {
        minVisible = minRatio;
        maxVisible = maxRatio;
        }

    //compute the visible value bounds in display units and a rounded tick interval
    void computeScale() {
        try {
            lowerBound = AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty).lookup(minVisible); //units
            upperBound = AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty).lookup(maxVisible);
            lowerBound = AppConfig.deviceList.toUnit(lowerBound, unitKey);	//convert units
            upperBound = AppConfig.deviceList.toUnit(upperBound, unitKey);
            spanRounded = PathGeometry.pickTickInterval(Math.abs(upperBound - lowerBound), 10);
            tickCount = MathUtil.roundToInt(spanRounded / pixelBudget);
            }
        catch (Exception ex) {}
        }

    private String tipAt(Point p) {
        String result = "";
        try {
            if (paused) return(stringTable[7]);
            if (locked) return(stringTable[83]);
            if (axisBounds != null) {
                if (axisBounds.contains(p)) {
                    return(stringTable[55]);
                    }
                }
            if (hitBounds != null) {
                for (int i=0; i<hitBounds.size(); i++) {
                    Rectangle r = (Rectangle)hitBounds.get(i);
                    if (r.contains(p)) {
                        int n = (Integer)hitIndices.get(i);
                        return(stringTable[43] + n);
                    }
                }
            }
            if (hitBoundsAlt != null) {
                for (int i=0; i<hitBoundsAlt.size(); i++) {
                    Rectangle r = (Rectangle)hitBoundsAlt.get(i);
                    if (!r.contains(p))continue;
                    int n = (Integer)hitIndicesAlt.get(i);
                    return(stringTable[12] + n);
                    }
                }
            if (!result.equals(""))return(result);
            return(null);
            }
        catch (Exception ex) {return(null);}
        }

    private void updateTooltip() {
        setToolTipText("");
        try {
            if (hoverKey.equals(stringTable[25])) {
                setToolTipText(stringTable[22]);
                return;
                }
            if (hoverKey.contains(stringTable[70])) {
                setToolTipText(stringTable[59]);
                return;
                }
            if (hoverKey.contains(stringTable[86])) {
                String[] hoverOffsets = hoverKey.split("");
                int n = Integer.valueOf(hoverOffsets[1]);
                CellFormat item = (CellFormat)AppConfig.deviceList.cellFormats.get(n);
                setToolTipText(stringTable[21] + item.label + stringTable[48] + SettingsUtil.format(item.horizontalScale, 2));
                return;
                }
            if (hoverKey.contains(stringTable[72])) {
                String[] hoverOffsets = hoverKey.split("");
                int n = Integer.valueOf(hoverOffsets[1]);
                DataSeries item = (DataSeries)AppConfig.deviceList.seriesList.get(n);
                LookupCurve spline = AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty);
                setToolTipText(item.label + stringTable[49] + SettingsUtil.format(item.valueOf(spline, AppConfig.deviceList.labelKey), 3) + stringTable[88]);
                return;
                }
            if (!hoverKey.contains(stringTable[15]))return;
            String[] hoverOffsets = hoverKey.split("");
            int n = Integer.valueOf(hoverOffsets[1]);
            DataSeries item = (DataSeries)AppConfig.deviceList.seriesList.get(n);
            LookupCurve spline = AppConfig.deviceList.chartLookups.selectAlt(AppConfig.deviceList.chartSettings3.dirty);
            setToolTipText(item.label + stringTable[68] + SettingsUtil.format(item.valueOf(spline, AppConfig.deviceList.labelKey), 3) + stringTable[73]);
            return;
            }
        catch (Exception ex) {}
    }

    private void updateCursor() {
        //hover cursor code
        if (hoverKey ==null || hoverKey.equals("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
            }
        if (hoverKey.equals(stringTable[24])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            return;
            }
        if (hoverKey.equals(stringTable[55])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
            }
        if (hoverKey.contains(stringTable[81])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
            }
        if (hoverKey.equals(stringTable[79])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
            }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    private void layoutPlot() {
        Dimension dim = getSize();
        //compute top and bottom margin in pixels (coordinates inside the border)
        topMargin = Math.max(30, AppConfig.listener.headerHeight / 10);
        int top = topMargin + AppConfig.listener.headerHeight;
        int bottom = dim.height - topMargin - AppConfig.listener.headerHeight - bottomMargin;
        if (pixelScaled) {
            plotHeight = (int)((maxVisible - minVisible) * Toolkit.getDefaultToolkit().getScreenResolution() * AppConfig.deviceList.chartSettings3.spacing);
            }
        else {
            plotHeight = bottom;
            }
        fullyVisible = true;
        clippedHeight = plotHeight;
        if (bottom < plotHeight) {
            clippedHeight = bottom;
            fullyVisible = false;
            }
        axisBounds = null;
        axisBounds = new Rectangle(leftMargin, top, axisWidth, clippedHeight);
        owner.setOffsets(top, clippedHeight);
        cellWidth = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.chartSettings3.displayWidth;
        if (cellWidth < minPixelStep) cellWidth = minPixelStep;
        int plotWidth = dim.width - leftMargin - rightMargin - axisWidth;
        visibleSlots = MathUtil.floorCount((plotWidth - cellWidth) / cellWidth);
        highlightIndex = Math.min(visibleSlots - 1,  AppConfig.deviceList.chartSettings3.count - 1);
        fitsAll = (visibleSlots >= AppConfig.deviceList.chartSettings3.count);
        int left = leftMargin + axisBounds.width;
        titleBounds = null;
        titleBounds = new Rectangle(left, topMargin, plotWidth, AppConfig.listener.headerHeight);
        plotBounds = null;
        plotBounds = new Rectangle(left, top, plotWidth, clippedHeight);
        if (detailPanel != null) {
            detailPanel.plotBounds = plotBounds;
            detailPanel.pixelsPerUnit = (int)(plotBounds.height /  (maxVisible - minVisible));
            detailPanel.repaint();
            }
        }

    @Override
    public void paintComponent(Graphics g) {
        paintBackground(g);
        layoutPlot();
        Graphics2D g2d = (Graphics2D)g;
        try {
            paintAxis(g2d);
            }
        catch (Exception ex) {}
        try {
            paintMarkers(g2d);
            }
        catch (Exception ex) {}
        try {
            paintFrame(g2d);
            }
        catch (Exception ex) {}
        try {
            hitBounds = null;
            hitIndices = null;
            paintEvents(g2d, false);
            }
        catch (Exception ex) {}
        try {
            hitBoundsAlt = null;
            hitIndicesAlt = null;
            paintEvents(g2d, true);
            }
        catch (Exception ex) {}
        try {
            paintFooter(g2d);
            }
        catch (Exception ex) {}
        try {
            paintGuide(g2d);
            }
        catch (Exception ex) {}
        }

    protected void paintBackground(Graphics g) {
        super.paintComponent(g);
        }

    public void paintGuide(Graphics2D g2d) {
        if (plotBounds==null)return;
        if (guideStartY < plotBounds.y || guideStartY > plotBounds.y + plotBounds.height)return;
        if (guideEndY < plotBounds.y || guideEndY > plotBounds.y + plotBounds.height)return;
        g2d.setPaint(Color.BLACK);
        g2d.setStroke(PathGeometry.dashedStroke(1, 2));
        int tickLeft = toPixelX(0, 0.0);
        int tickRight = toPixelX(AppConfig.deviceList.chartSettings3.count - 1, 0.0);
        g2d.drawLine(tickLeft, guideStartY, tickRight, guideEndY);
        g2d.setStroke(new BasicStroke(1.0f));
        int mx = axisBounds.x + axisBounds.width / 6;
        g2d.drawLine(mx -  6, guideStartY, mx + 6, guideStartY);
        }

    private void paintAxis(Graphics2D g2d) {
        if (axisBounds ==null)return;
        leftAxisStyle.currentX = 14.0f;
        g2d.setStroke(new BasicStroke(1.0f));
        g2d.setPaint(Color.BLACK);
        if (! fullyVisible) {
            g2d.setPaint(Color.RED);
            leftAxisStyle.color = Color.RED;
            rightAxisStyle.color = Color.RED;
            }
        else {
            leftAxisStyle.color = Color.BLACK;
            rightAxisStyle.color = Color.BLACK;
            }
        int majorTickLen = 6;
        int minorTickLen = 4;
        int axisX = (axisBounds.x + (axisBounds.width / 6));	//vertical axis
        leftAxisStyle.maxX = (axisBounds.y - 2);
        leftAxisStyle.maxY = (axisBounds.width / 2);
        rightAxisStyle.maxX = (axisBounds.y - 2);
        rightAxisStyle.maxY = (axisBounds.width / 2);
        Point p = new Point(axisX - 2, axisBounds.y  - 6);
        String axisLabel = stringTable[31];
        if (unit.equals(stringTable[36])) {
            axisLabel = stringTable[47];
            }
        leftAxisStyle.draw(axisLabel, p, g2d, false);
        rightAxisStyle.draw(stringTable[3], new Point(axisX + 2, axisBounds.y - 6), g2d, false);
        //draw scale ticks
        if (subdivisions != 0) {
            g2d.setPaint(Color.LIGHT_GRAY);
            double minorTickStep = tickStep / subdivisions; // actual value step
            double minorPosMin = MathUtil.snapToStep(minVisible, minorTickStep);
            for (double y = minorPosMin, count = 0; y < maxVisible && count < 1000; y += minorTickStep, count++){
                int yp = toPixelY(y);
                g2d.drawLine(axisX - minorTickLen / 2, yp, axisX + minorTickLen / 2, yp);
                }
            }
        tickPositions = new Vector();
        xTickStyle.maxX = (axisBounds.width - majorTickLen);
        double posMin = MathUtil.snapToStep(minVisible, tickStep, true);
        g2d.setPaint(Color.LIGHT_GRAY);
        g2d.setStroke(new BasicStroke(1.0f));
        String tick = "";
        Point pt = new Point();
        for (double y = posMin, n = 0; y <= maxVisible + .0001; y += tickStep, n++){
            if (n >= 500)break;
            tick = SettingsUtil.format(y, decimalPlaces);
            if (unit.equals(stringTable[16]))
                tick = SettingsUtil.format(y * 1000.0, decimalPlaces);
            int yp = toPixelY(y);
            pt.setLocation(axisX + majorTickLen + 1, yp);
            g2d.setStroke(new BasicStroke(2.0f));
            g2d.drawLine(axisX - majorTickLen / 2, yp, axisX + majorTickLen / 2, yp);
            g2d.setStroke(new BasicStroke(1.0f));
            xTickStyle.draw(tick, pt, g2d, false);
            tickPositions.add(yp);
            }
        if (AppConfig.deviceList.chartSettings3.logScale) {
            if (mousePoint.y >= axisBounds.y && mousePoint.y <= axisBounds.y + axisBounds.height) {
                int x = axisBounds.x + axisBounds.width;
                int w = axisBounds.width;
                g2d.setColor(Color.WHITE);
                g2d.fillRect(x - w, mousePoint.y - 8, w, 16);	//mask tick label
                double mouseValue = toValueFromY(mousePoint.y);
                String mouseTickLabel = SettingsUtil.format(mouseValue, decimalPlaces + 1);
                if (unit.equals(stringTable[16]))
                    mouseTickLabel = SettingsUtil.format(mouseValue * 1000.0, decimalPlaces + 1);
                pt.setLocation(axisX + 2, mousePoint.y);
                valueStyle.draw(mouseTickLabel, pt, g2d, false);
                }
            }
        //paint axis
        if (! fullyVisible) {
            g2d.setPaint(Color.RED);
            }
        else {
            g2d.setPaint(Color.BLACK);
            }
        g2d.drawLine(axisX, axisBounds.y, axisX, axisBounds.y + axisBounds.height);
        if (fullyVisible) {
            g2d.setPaint(Color.BLACK);
            return;
            }
        //draw continuation arrow
        g2d.setPaint(Color.RED);
        int y1 = (axisBounds.y + axisBounds.height + 4);
        g2d.setStroke(new BasicStroke(1.0f));
        g2d.drawLine(axisX, y1, axisX, y1 + 10);
        GeneralPath arrowHead = new GeneralPath();
        arrowHead.moveTo(axisX - 4, y1 + 10);
        arrowHead.lineTo(axisX, y1 + 10 + 4);
        arrowHead.lineTo(axisX + 4, y1 + 10);
        arrowHead.closePath();
        g2d.fill(arrowHead);
        g2d.setPaint(Color.BLACK);
        }

    private void paintMarkers(Graphics2D g2d) {
        if (! AppConfig.deviceList.hasPeaks())return;
        if (! AppConfig.deviceList.chartSettings3.drawTicks)return;
        if (! AppConfig.deviceList.timing.peaksReady)return;
        int diam = 6;
        int axisX = (axisBounds.x + (axisBounds.width / 2));	//vertical axis
        for (int i=0; i<AppConfig.deviceList.peaks.positions.length; i++) {
            double d =  2.0 * AppConfig.deviceList.peaks.positions[i] + AppConfig.deviceList.timing.offset;
            if (d >= minVisible && d <= maxVisible) {
                int yp = toPixelY(d);
                g2d.setPaint(Color.RED);
                g2d.fillOval(axisX - diam / 2, yp - diam / 2, diam, diam);
                }
            }
            g2d.setColor(Color.BLACK);
        }

    //paint range indicators, etc
    private void paintFrame(Graphics2D g2d) {
        try {
            g2d.setPaint(Color.WHITE);
            g2d.fill(plotBounds);
            }
        catch (Exception ex) {}
        try {
            paintScaleLabels(g2d);
            }
        catch (Exception ex) {}
        try {
            paintGridLines(g2d);
            }
        catch (Exception ex) {}
        try {
            paintSeries(g2d);
            }
        catch (Exception ex) {}
        try {
            paintRanges(g2d, AppConfig.deviceList.chartLookups.leftCells, AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty), plotBounds.x - labelGap - 1);
            paintRanges(g2d, AppConfig.deviceList.chartLookups.rightCells, AppConfig.deviceList.chartLookups.selectAlt(AppConfig.deviceList.chartSettings3.dirty), plotBounds.x + plotBounds.width + 2);
            }
        catch (Exception ex) {}
        try {
            g2d.setPaint(Color.BLACK);
            g2d.setStroke(new BasicStroke(1.0f));
            g2d.draw(plotBounds);
            }
        catch (Exception ex) {}
    }

    private void paintScaleLabels(Graphics2D g2d) {
        g2d.setPaint(Color.WHITE);
        g2d.fill(titleBounds);
        g2d.setPaint(Color.BLACK);
        g2d.setStroke(new BasicStroke(1.0f));
        g2d.draw(titleBounds);
        RotatedLabel labelPainter = new RotatedLabel();
        labelPainter.loadProperties(gridStyle);
        labelPainter.maxX = (AppConfig.listener.headerHeight * 2/3);
        double amount = 0.0;
        //x axis tick labels
        int step = 1;
        if (cellWidth < 10.0)step = 4;
        else if (cellWidth < 15.0)step = 2;
        int places = MathUtil.roundToInt(AppConfig.deviceList.chartSettings3.step);
        labelPainter.maxY = (int)(step * cellWidth) - 2;
        double displayStep = AppConfig.deviceList.chartSettings3.step;
        int cellGap = (int)(step * cellWidth);
        int x = plotBounds.x + (int)cellWidth;
        for (int i=0; i<AppConfig.deviceList.chartSettings3.count && (x < plotBounds.x + plotBounds.width || i <= highlightIndex); i+=step){
            amount = AppConfig.deviceList.chartSettings3.margin + i * displayStep;
            //cell number
            String horizontalTick = SettingsUtil.format(AppConfig.deviceList.toUnit(amount, unitKey), places);
            Point pt = new Point(x - 1, plotBounds.y - 4);
            labelPainter.draw(horizontalTick, pt, g2d, false);
            //tick mark
            g2d.setStroke(new BasicStroke(1.0f));
            g2d.drawLine(x+1, plotBounds.y - 4, pt.x + 1, plotBounds.y);
            x += cellGap;
            }

        //arrow showing that more cells follow
        if (! fitsAll) {
            g2d.setPaint(Color.RED);
            int dotX = (int)(toPixelX(highlightIndex, 0) - 14);
            int dotY = labelPainter.outline.getBounds().y - 8;
            g2d.setStroke(new BasicStroke(1.0f));
            g2d.drawLine(dotX, dotY, dotX + 18, dotY);	//top
            GeneralPath arrowhead = new GeneralPath();
            arrowhead.moveTo(dotX + 14, dotY - 4);
            arrowhead.lineTo(dotX + 18, dotY);
            arrowhead.lineTo(dotX + 14, dotY + 4);
            arrowhead.closePath();
            g2d.fill(arrowhead);
            }

        //paint centered view title in the title bar
        Point ptt = new Point((int)plotBounds.getCenterX(), titleBounds.y + 2);
        RotatedLabel mainTitle = new RotatedLabel();
        mainTitle.loadProperties(tooltipStyle);
        mainTitle.maxX = (plotBounds.width - 2);
        mainTitle.maxY = titleBounds.height / 4;
        double amount2 = AppConfig.deviceList.chartSettings3.start;
        MathUtil.roundToInt(AppConfig.deviceList.toUnit(amount2, unitKey));
        String title =  AppConfig.deviceList.chartSettings3.buildTitle(AppConfig.deviceList.labelKey);
        mainTitle.draw(title + stringTable[1] + unitKey + "", ptt, g2d, false);
        String note =  stringTable[78];
        if (AppConfig.deviceList.chartSettings3.dirty)note =  stringTable[64];
        mainTitle.draw(note, new Point(ptt.x, ptt.y + 12), g2d, false);
        }


    //horizontal grid lines at the major scale ticks
    private void paintGridLines(Graphics2D g2d) {
        if (! gridVisible)return;
        g2d.setPaint(Color.LIGHT_GRAY);
        g2d.setStroke(new BasicStroke(1.0f));
        int x2 = 0;
        for (int i=0; i<tickPositions.size(); i++) {
            int y = (Integer)tickPositions.get(i);
            x2 = plotBounds.x + plotBounds.width;
            g2d.drawLine(plotBounds.x, y, x2, y);
            }
        }

    private void paintSeries(Graphics2D g2d) {
        if (AppConfig.deviceList.chartSettings3.isLinesAllowed()) {
            paintAreas(g2d);
            return;
            }
        paintLines(g2d);
        }

    //draws one filled curve per cell, then a dashed center line and a frame through the cell tops
    private void paintLines(Graphics2D g2d) {
        FilterSettings[] lines = AppConfig.deviceList.chart.filters;
        if (AppConfig.deviceList.chartSettings3.dirty)
            lines = AppConfig.deviceList.chart.secondaryFilters;
        GeneralPath[] frames = new GeneralPath[AppConfig.deviceList.chartSettings3.count];
        g2d.setStroke(new BasicStroke(1.0f));
        GeneralPath topFrame = null;
        int x = 0;
        int y = 0;
        int gradient = 0;
        for (int i = 0; i < AppConfig.deviceList.chartSettings3.count; i++) {
            x = toPixelX(i, 0.0);
            if (x > plotBounds.x + plotBounds.width)break;
            frames[i] = new GeneralPath();
            double[] curve = lines[i].result;
            double cellValue = AppConfig.deviceList.chartSettings3.tickPosition(i);
            y = toPixelY(lines[i].interpolator.inverseLookup(cellValue));			//top line of cell
            if (topFrame == null) {
                topFrame = new GeneralPath();
                topFrame.moveTo(plotBounds.x, y);
                topFrame.lineTo(x, y);
                }
            else
                topFrame.lineTo(x, y);
            //paint from minimum value on each graph
            frames[i].moveTo(x, toPixelY(minVisible));
            double start = minVisible;
            double cursor = cursorValue + AppConfig.deviceList.timing.offset;
            if (cursor > minVisible && cursor < maxVisible) {
                frames[i].lineTo(x, toPixelY(cursor));
                start = cursor;
                }
            for (double offset = start + AppConfig.deviceList.chartLookups.scale.stepSize; offset <= maxVisible; offset += AppConfig.deviceList.chartLookups.scale.stepSize) {
                gradient = toPixelY(offset);
                if (gradient > plotBounds.y + plotBounds.height)break;
                int index = (int)((offset - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.chartLookups.scale.stepSize);
                if (index < curve.length) {
                    frames[i].lineTo(toPixelX(i, curve[index]), gradient);
                    continue;
                    }
                frames[i].lineTo(x, toPixelY(offset));
                frames[i].lineTo(x, toPixelY(maxVisible));
                break;
                }
            frames[i].lineTo(x, toPixelY(maxVisible));
            fillSplit(g2d, frames[i], x, fillUpper, upperFillColor, 0, fillLower, lowerFillColor, 0);
            g2d.setPaint(Color.black);
            g2d.draw(frames[i]);
            }
        if (! AppConfig.deviceList.chartSettings3.visible)return;
        int centerY = toPixelY(AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty).inverseLookup(AppConfig.deviceList.chartSettings3.start));
        int pixelWeight = 2;
        if (centerY > plotBounds.y && centerY < plotBounds.y + plotBounds.height) {
            float[] pattern = {10, 4};
            g2d.setStroke(new BasicStroke(pixelWeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, pixelWeight, pattern, 0));
            g2d.setPaint(SwingColors.palette[AppConfig.deviceList.chartSettings3.primaryColor]);
            g2d.drawLine(plotBounds.x, centerY, plotBounds.x + plotBounds.width, centerY);
            }

        //paint top frame
        if (topFrame != null) {
            if (fitsAll)topFrame.lineTo(plotBounds.x + plotBounds.width, y);
            float[] pattern = {10, 4};
            g2d.setStroke(new BasicStroke(pixelWeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, pixelWeight, pattern, 0));
            g2d.setPaint(SwingColors.palette[AppConfig.deviceList.chartSettings3.primaryColor]);
            g2d.draw(topFrame);
            }
        }

    private void paintAreas(Graphics2D g2d) {
        SplineChart[] lines = AppConfig.deviceList.chart.splines;
        if (AppConfig.deviceList.hasCurves() && AppConfig.deviceList.hasAlerts() && AppConfig.deviceList.chartSettings3.dirty)
            lines = AppConfig.deviceList.chart.secondarySplines;
        GeneralPath[] frames = new GeneralPath[AppConfig.deviceList.chartSettings3.count];
        g2d.setStroke(new BasicStroke(1.0f));
        GeneralPath topFrame = null;
        int x = 0;
        int y = 0;
        int gradient = 0;
        for (int i=0; i<AppConfig.deviceList.chartSettings3.count; i++) {
            x = toPixelX(i, 0.0);
            if (x > plotBounds.x + plotBounds.width)break;
            frames[i]= new GeneralPath();
            double[] curve = lines[i].getCurveValues();
            double cellValue = AppConfig.deviceList.chartSettings3.tickPosition(i);
            y = toPixelY(lines[i].spline.inverseLookup(cellValue));			//top line of cell
            if (topFrame == null) {
                topFrame = new GeneralPath();
                topFrame.moveTo(plotBounds.x, y);
                topFrame.lineTo(x, y);
                }
            else
                topFrame.lineTo(x, y);
            //paint from minimum value on each graph
            frames[i].moveTo(x, toPixelY(minVisible));
            double start = minVisible;
            double cursor = cursorValue + AppConfig.deviceList.timing.offset;
            if (cursor > minVisible && cursor < maxVisible) {
                frames[i].lineTo(x, toPixelY(cursor));
                start = cursor;
                }
            for (double offset = start + AppConfig.deviceList.chartLookups.scale.stepSize; offset <= maxVisible; offset += AppConfig.deviceList.chartLookups.scale.stepSize) {
                gradient = toPixelY(offset);
                if (gradient > plotBounds.y + plotBounds.height)break;
                int index = (int)((offset - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.chartLookups.scale.stepSize);
                if (index < curve.length) {
                    frames[i].lineTo(toPixelX(i, curve[index]), gradient);
                    continue;
                    }
                frames[i].lineTo(x, toPixelY(offset));
                frames[i].lineTo(x, toPixelY(maxVisible));
                break;
                }
            frames[i].lineTo(x, toPixelY(maxVisible));
            fillSplit(g2d, frames[i], x, fillUpper, upperFillColor, 0, fillLower, lowerFillColor, 0);
            g2d.setPaint(Color.black);
            g2d.draw(frames[i]);
            }
        if (! AppConfig.deviceList.chartSettings3.visible)return;
        int centerY = toPixelY(AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty).inverseLookup(AppConfig.deviceList.chartSettings3.start));
        int pixelWeight = 2;
        if (centerY > plotBounds.y && centerY < plotBounds.y + plotBounds.height) {
            float[] pattern = {10, 4};
            g2d.setStroke(new BasicStroke(pixelWeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, pixelWeight, pattern, 0));
            g2d.setPaint(SwingColors.palette[ AppConfig.deviceList.chartSettings3.primaryColor]);
            g2d.drawLine(plotBounds.x, centerY, plotBounds.x + plotBounds.width, centerY);
            }

        //paint top frame
        if (topFrame != null) {
            if (fitsAll)topFrame.lineTo(plotBounds.x + plotBounds.width, y);
            float[] pattern = {10, 4};
            g2d.setStroke(new BasicStroke(pixelWeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, pixelWeight, pattern, 0));
            g2d.setPaint(SwingColors.palette[ AppConfig.deviceList.chartSettings3.primaryColor]);
            g2d.draw(topFrame);
            }
        }

    //fills the part of the curve right of x and the part left of x in separate colors
    private void fillSplit(Graphics2D g2d, GeneralPath topFrame, int x,
            boolean dataVisible2, Color dataColor2, Integer dataTransparency2, boolean hotVisible2, Color hotColor2, Integer hotTranisparency2) {
        Area area;
        Rectangle right = new Rectangle(x, plotBounds.y, 500, plotBounds.height);
        Rectangle left  = new Rectangle(x - 500, plotBounds.y, 500, plotBounds.height);
        Area a = null;
        try{
            if (hotVisible2) {
                area = new Area(topFrame);
                area.subtract(new Area(right));
                float degree = 1.0f - hotTranisparency2.intValue() / 100.0f;
                g2d.setComposite(PathGeometry.clampedAlpha(degree));
                g2d.setPaint(hotColor2);
                g2d.fill(area);
                }
            if (dataVisible2) {
                area = new Area(left);
                a = new Area(topFrame);
                a.subtract(area);
                float degree = 1.0f - dataTransparency2.intValue() / 100.0f;
                g2d.setComposite(PathGeometry.clampedAlpha(degree));
                g2d.setPaint(dataColor2);
                g2d.fill(a);
                }
            g2d.setComposite(PathGeometry.clampedAlpha(1.0f));
            }
        catch (Exception ex) {}
        }

    //paint series marks beside the plot and remember their hit areas
    private void paintEvents(Graphics2D g2d, boolean Sec) {
        if (! AppConfig.deviceList.hasLegend())return;
        if (! AppConfig.showGrid)return;
        int len = 10;
        int mt = 4;
        Vector eventStream = AppConfig.deviceList.seriesList;
        LookupCurve curve = AppConfig.deviceList.chartLookups.select(AppConfig.deviceList.chartSettings3.dirty);
        if (Sec) {
            eventStream = AppConfig.deviceList.chartLookups.legendAlt;
            curve = AppConfig.deviceList.chartLookups.selectAlt(AppConfig.deviceList.chartSettings3.dirty);
            mt = plotBounds.x + plotBounds.width + rightMargin - 4 - len;
            }
        g2d.setStroke(new BasicStroke(1.0f));
        DataSeries item = null;
        Color markColor = Color.BLACK;
        for (int i=0; i<eventStream.size(); i++) {
            item = (DataSeries)eventStream.get(i);
            if (! item.visible) continue;
            double value = item.valueOf(curve, AppConfig.deviceList.labelKey);
            if (value <= minVisible || value >= maxVisible)continue;
            int yp = toPixelY(value);
            g2d.setPaint(markColor);
            g2d.drawLine(mt, yp, mt + len, yp);
            if (! Sec) {
                if (hitBounds == null) {
                    hitBounds = new Vector();
                    hitIndices = new Vector();
                    }
                hitIndices.add(i);
                hitBounds.add(new Rectangle(mt, yp - 2, len, 4));
                }
            else {
                if (hitBoundsAlt == null) {
                    hitBoundsAlt = new Vector();
                    hitIndicesAlt = new Vector();
                    }
                hitIndicesAlt.add(i);
                hitBoundsAlt.add(new Rectangle(mt, yp - 2, len, 4));
                }
            }
        }

    //paint cell ranges as bars beside the plot
    private void paintRanges(Graphics2D g2d, Vector labels, LookupCurve curve, int x) {
        if (! AppConfig.deviceList.hasCurves())return;
        boolean dirty = AppConfig.deviceList.chartSettings3.dirty;
        g2d.setStroke(new BasicStroke(1.0f));
        CellFormat h = null;
        double low = 0.0;
        double high = 0.0;
        for (int n=0; n<labels.size(); n++) {
            h = (CellFormat)labels.get(n);
            low = h.getBaseAmountIn(curve, AppConfig.deviceList.labelKey, false);
            high = h.getTotalAmountIn(curve, AppConfig.deviceList.labelKey, false);
            if (low >= maxVisible || high <= minVisible)continue;	//only paint visible cells
            int y1 = toPixelY(low);
            int y2 = toPixelY(high);
            String colorKey;
            double pattern;
            if (dirty) {
                colorKey = h.prefix;
                pattern = h.verticalScale;
                }
            else {
                colorKey = h.label;
                pattern = h.horizontalScale;
                }
            g2d.setPaint(CellFormat.pickColor(colorKey, pattern));
            Rectangle rectangle = new Rectangle(x, y1, labelGap, y2 - y1);
            g2d.fill(rectangle);
            g2d.setPaint(Color.BLACK);
            g2d.draw(rectangle);
            }
        g2d.setPaint(Color.BLACK);
        }

    private void paintFooter(Graphics2D g2d) {
        String title = AppConfig.deviceList.chartSettings3.formatSummary( AppConfig.deviceList.labelKey, unitKey);
        RotatedLabel mainTitle = new RotatedLabel();
        mainTitle.loadProperties(footerStyle);
        mainTitle.maxX = plotBounds.width;
        mainTitle.draw(title, new Point(plotBounds.x + plotBounds.width / 2,
                plotBounds.y + plotBounds.height + 4), g2d, false);
        }

    private int toPixelX(int x,  double d) {
        int xp = 0;
        try{
            xp = (int)(plotBounds.x + cellWidth / 2.0  + cellWidth * x);
            xp += (int)(cellWidth * toNormalized(d * AppConfig.deviceList.chartSettings3.weight));
            return(xp);
            }
        catch (Exception ex) {return(0);}
        }

    private double toNormalized(double d) {
        return( (d - scaleMin) / (scaleMax - scaleMin));
        }

    private double toValueFromY(int yp) {
        if (yp <= plotBounds.y)return(minVisible);
        if (yp >= plotBounds.y + plotHeight)return(maxVisible);
        return(minVisible + (((double)yp - plotBounds.y) * (maxVisible - minVisible) / (plotHeight)));
        }

    int toPixelY(double spot) {
        if (spot <= minVisible)return(plotBounds.y);
        if (spot >= maxVisible)return(plotBounds.y + plotHeight);
        return(plotBounds.y + (int)(plotHeight * (spot - minVisible) / (maxVisible - minVisible)));
        }

    private void notifyOwner() {
        owner.menuBar.editScale();
        }

    public void zoom(String command) {
        double floor = 0.0;
        double fullRange = AppConfig.deviceList.timing.offset + AppConfig.deviceList.chartLookups.totalSpan();
        double low = minVisible;
        double high = maxVisible;
        double interval = PathGeometry.pickTickInterval(Math.abs(maxVisible - minVisible), 10);
        if (command.equals(stringTable[13])) {
            low += interval;
            high -= interval;
            }
        else if (command.equals(stringTable[37])) {
            low -= interval;
            high += interval;
            }
        else if (command.equals(stringTable[4])) {
            low = floor;
            high = fullRange + 2.0 * tickStep;
            }
        else return;
        if (low < floor)low = floor;
        if (low >= high - interval)low = high - 2.0 * interval;
        owner.setPosition(low, high);
        }

    public void startSelection() {
        paused = true;
        }

    public void endSelection() {
        paused = false;
        owner.toolPanel.clearPauseState();
        }

    public void startPan() {
        locked = true;
        }

    public void endPan() {
        locked = false;
        owner.toolPanel.resetState();
        repaint();
        }

    private int hitIndexAt(Point p) {
        if (p == null)return(-99);
        if (! plotBounds.contains(p))return(-99);
        if (hitAreas == null)return(-99);
        for (int i=0; i<hitAreas.length; i++) {
            if (hitAreas[i] != null && hitAreas[i].contains(p))return(i);
            }
        return(-99);
        }

    //show the selection band between the drag anchor and the mouse
    private void showSelection(Point p) {
        double value = toValueFromY(p.y);
        double min = Math.min(value, dragAnchor);
        double max = Math.max(value, dragAnchor);
        if (min < minVisible)min = minVisible;
        if (max > maxVisible)max = maxVisible;
        int height = toPixelY(max) - toPixelY(min);
        tooltipLabel.setBounds(plotBounds.x - 8, toPixelY(min), plotBounds.width + 16, height);
        tooltipLabel.setVisible(true);
        }

    //zoom to the selected band
    private void applySelection(Point p) {
        double value = toValueFromY(p.y);
        double min = Math.min(value, dragAnchor);
        double max = Math.max(value, dragAnchor);
        if (min < minVisible)min = minVisible;
        if (max > maxVisible)max = maxVisible;
        setVisibleRange(min, max);
        owner.setPosition(min, max);
        endSelection();
        repaint();
        }

    private void dragTo(Point p) {
        double shift = toValueFromY(p.y) - dragOffset;
        double low = minVisible - shift;
        double span = maxVisible - minVisible;
        double high = low + span;
        if (low < 0.0) {
            low = 0.0;
            high = low + span;
            }
        owner.setPosition(low, high);
        }

    public void scroll(String command) {
        double span = maxVisible - minVisible;
        double low = minVisible;
        double high = maxVisible;
        if (command.equals(stringTable[69])) {
            low += tickStep;
            high += tickStep;
            owner.setPosition(low, high);
            return;
            }
        if (! command.equals(stringTable[2]))return;
        low -= tickStep;
        high -= tickStep;
        if (low < 0.0) {
            low = 0.0;
            high = low + span;
            }
        owner.setPosition(low, high);
        }

    private void initStyles() {
        Hashtable titleProps = new Hashtable();
        titleProps.put(stringTable[82], stringTable[61]);
        titleProps.put(stringTable[74], stringTable[27]);
        titleProps.put(stringTable[33], 14.0);
        titleProps.put(stringTable[38], stringTable[66]);
        titleProps.put(stringTable[9], stringTable[34]);
        titleProps.put(stringTable[32], stringTable[57]);
        titleProps.put(stringTable[44], stringTable[0]);
        titleProps.put(stringTable[85], 90.0);
        titleProps.put(stringTable[87], stringTable[41]);
        titleProps.put(stringTable[39], stringTable[45]);
        titleStyle.loadProperties(titleProps);
        Hashtable tickProps = new Hashtable();
        tickProps.put(stringTable[74], stringTable[27]);
        tickProps.put(stringTable[74], stringTable[27]);
        tickProps.put(stringTable[56], 12.0);
        tickProps.put(stringTable[62], stringTable[52]);
        tickProps.put(stringTable[18], stringTable[19]);
        tickProps.put(stringTable[67], stringTable[42]);
        tickProps.put(stringTable[28], stringTable[63]);
        tickProps.put(stringTable[53], 90.0);
        tickProps.put(stringTable[71], stringTable[45]);
        tickProps.put(stringTable[35], stringTable[45]);
        tickStyle.loadProperties(tickProps);
        Hashtable axisProps = new Hashtable();
        axisProps.put(stringTable[74], stringTable[27]);
        axisProps.put(stringTable[74], stringTable[27]);
        axisProps.put(stringTable[56], 12.0);
        axisProps.put(stringTable[62], stringTable[6]);
        axisProps.put(stringTable[18], stringTable[19]);
        axisProps.put(stringTable[67], stringTable[51]);
        axisProps.put(stringTable[28], stringTable[42]);
        axisProps.put(stringTable[53], 0.0);
        axisProps.put(stringTable[71], stringTable[45]);
        axisProps.put(stringTable[35], stringTable[45]);
        axisStyle.loadProperties(axisProps);
        Hashtable leftAxisProps = new Hashtable();
        leftAxisProps.put(stringTable[74], stringTable[27]);
        leftAxisProps.put(stringTable[74], stringTable[27]);
        leftAxisProps.put(stringTable[56], 14.0);
        leftAxisProps.put(stringTable[62], stringTable[6]);
        leftAxisProps.put(stringTable[18], stringTable[19]);
        leftAxisProps.put(stringTable[67], stringTable[54]);
        leftAxisProps.put(stringTable[28], stringTable[60]);
        leftAxisProps.put(stringTable[53], 90.0);
        leftAxisProps.put(stringTable[71], stringTable[45]);
        leftAxisProps.put(stringTable[35], stringTable[45]);
        leftAxisStyle.loadProperties(leftAxisProps);
        Hashtable rightAxisProps = new Hashtable();
        rightAxisProps.put(stringTable[74], stringTable[27]);
        rightAxisProps.put(stringTable[74], stringTable[27]);
        rightAxisProps.put(stringTable[56], 12.0);
        rightAxisProps.put(stringTable[62], stringTable[6]);
        rightAxisProps.put(stringTable[18], stringTable[19]);
        rightAxisProps.put(stringTable[67], stringTable[54]);
        rightAxisProps.put(stringTable[28], stringTable[40]);
        rightAxisProps.put(stringTable[53], 90.0);
        rightAxisProps.put(stringTable[71], stringTable[45]);
        rightAxisProps.put(stringTable[35], stringTable[45]);
        rightAxisStyle.loadProperties(rightAxisProps);
        Hashtable xTickProps = new Hashtable();
        xTickProps.put(stringTable[74], stringTable[27]);
        xTickProps.put(stringTable[74], stringTable[27]);
        xTickProps.put(stringTable[56], 12.0);
        xTickProps.put(stringTable[62], stringTable[6]);
        xTickProps.put(stringTable[18], stringTable[19]);
        xTickProps.put(stringTable[67], stringTable[54]);
        xTickProps.put(stringTable[28], stringTable[42]);
        xTickProps.put(stringTable[53], 0.0);
        xTickProps.put(stringTable[71], stringTable[45]);
        xTickProps.put(stringTable[35], stringTable[45]);
        xTickStyle.loadProperties(xTickProps);
        gridStyle = new Hashtable();
        gridStyle.put(stringTable[74], stringTable[27]);
        gridStyle.put(stringTable[56], 14.0);
        gridStyle.put(stringTable[62], stringTable[6]);
        gridStyle.put(stringTable[18], Color.BLACK);
        gridStyle.put(stringTable[67], stringTable[11]);
        gridStyle.put(stringTable[28], stringTable[8]);
        gridStyle.put(stringTable[53], -90.0);
        gridStyle.put(stringTable[71], stringTable[45]);
        gridStyle.put(stringTable[35], stringTable[45]);
        highlightStyle = new Hashtable();
        highlightStyle.put(stringTable[74], stringTable[27]);
        highlightStyle.put(stringTable[56], 10.0);
        highlightStyle.put(stringTable[62], stringTable[6]);
        highlightStyle.put(stringTable[18], Color.BLUE);
        highlightStyle.put(stringTable[67], stringTable[42]);
        highlightStyle.put(stringTable[28], stringTable[40]);
        highlightStyle.put(stringTable[53], 0.0);
        highlightStyle.put(stringTable[71], stringTable[45]);
        highlightStyle.put(stringTable[35], stringTable[77]);
        highlightStyle.put(stringTable[46], Color.WHITE);
        barStyle = new Hashtable();
        barStyle.put(stringTable[74], stringTable[27]);
        barStyle.put(stringTable[56], 10.0);
        barStyle.put(stringTable[62], stringTable[6]);
        barStyle.put(stringTable[18], Color.BLUE);
        barStyle.put(stringTable[67], stringTable[42]);
        barStyle.put(stringTable[28], stringTable[40]);
        barStyle.put(stringTable[53], 0.0);
        barStyle.put(stringTable[71], stringTable[45]);
        barStyle.put(stringTable[35], stringTable[80]);
        barStyle.put(stringTable[84], Color.WHITE);
        tooltipStyle = new Hashtable();
        tooltipStyle.put(stringTable[74], stringTable[27]);
        tooltipStyle.put(stringTable[56], 14.0);
        tooltipStyle.put(stringTable[62], stringTable[6]);
        tooltipStyle.put(stringTable[18], Color.BLACK);
        tooltipStyle.put(stringTable[67], stringTable[42]);
        tooltipStyle.put(stringTable[28], stringTable[40]);
        tooltipStyle.put(stringTable[53], 0.0);
        tooltipStyle.put(stringTable[71], stringTable[45]);
        tooltipStyle.put(stringTable[35], stringTable[45]);
        axisTitleStyle = new Hashtable();
        axisTitleStyle.put(stringTable[74], stringTable[27]);
        axisTitleStyle.put(stringTable[56], 14.0);
        axisTitleStyle.put(stringTable[62], stringTable[6]);
        axisTitleStyle.put(stringTable[18], Color.BLACK);
        axisTitleStyle.put(stringTable[67], stringTable[11]);
        axisTitleStyle.put(stringTable[28], stringTable[42]);
        axisTitleStyle.put(stringTable[53], 0.0);
        axisTitleStyle.put(stringTable[71], stringTable[45]);
        axisTitleStyle.put(stringTable[35], stringTable[45]);
        Hashtable hoverProps = new Hashtable();
        hoverProps.put(stringTable[74], stringTable[27]);
        hoverProps.put(stringTable[56], 14.0);
        hoverProps.put(stringTable[62], stringTable[6]);
        hoverProps.put(stringTable[18], Color.BLACK);
        hoverProps.put(stringTable[67], stringTable[42]);
        hoverProps.put(stringTable[28], stringTable[8]);
        hoverProps.put(stringTable[53], 0.0);
        hoverProps.put(stringTable[71], stringTable[45]);
        hoverProps.put(stringTable[35], stringTable[45]);
        hoverStyle.loadProperties(hoverProps);
        Hashtable cursorProps = new Hashtable();
        cursorProps.put(stringTable[74], stringTable[27]);
        cursorProps.put(stringTable[74], stringTable[27]);
        cursorProps.put(stringTable[56], 12.0);
        cursorProps.put(stringTable[62], stringTable[29]);
        cursorProps.put(stringTable[18], stringTable[19]);
        cursorProps.put(stringTable[67], stringTable[54]);
        cursorProps.put(stringTable[28], stringTable[40]);
        cursorProps.put(stringTable[53], 0.0);
        cursorProps.put(stringTable[71], stringTable[45]);
        cursorProps.put(stringTable[35], stringTable[45]);
        cursorStyle.loadProperties(cursorProps);
        Hashtable signalProps = new Hashtable();
        signalProps.put(stringTable[74], stringTable[27]);
        signalProps.put(stringTable[74], stringTable[27]);
        signalProps.put(stringTable[56], 12.0);
        signalProps.put(stringTable[62], stringTable[14]);
        signalProps.put(stringTable[18], Color.BLACK);
        signalProps.put(stringTable[67], stringTable[11]);
        signalProps.put(stringTable[28], stringTable[42]);
        signalProps.put(stringTable[53], 0.0);
        signalProps.put(stringTable[71], stringTable[45]);
        signalProps.put(stringTable[35], stringTable[45]);
        signalStyle.loadProperties(signalProps);
        Hashtable valueProps = new Hashtable();
        valueProps.put(stringTable[74], stringTable[27]);
        valueProps.put(stringTable[74], stringTable[27]);
        valueProps.put(stringTable[56], 12.0);
        valueProps.put(stringTable[62], stringTable[26]);
        valueProps.put(stringTable[18], Color.BLACK);
        valueProps.put(stringTable[67], stringTable[54]);
        valueProps.put(stringTable[28], stringTable[42]);
        valueProps.put(stringTable[53], 0.0);
        valueProps.put(stringTable[71], stringTable[45]);
        valueProps.put(stringTable[35], stringTable[45]);
        valueStyle.loadProperties(valueProps);
        footerStyle = new Hashtable();
        footerStyle.put(stringTable[74], stringTable[27]);
        footerStyle.put(stringTable[56], 14.0);
        footerStyle.put(stringTable[62], stringTable[6]);
        footerStyle.put(stringTable[18], Color.BLACK);
        footerStyle.put(stringTable[67], stringTable[42]);
        footerStyle.put(stringTable[28], stringTable[40]);
        footerStyle.put(stringTable[53], 0.0);
        footerStyle.put(stringTable[71], stringTable[45]);
        footerStyle.put(stringTable[35], stringTable[45]);
        }

    static String tipAt(GraphPanel9 panel, Point p) {
        return(panel.tipAt(p));
        }

    static double toValueFromY(GraphPanel9 panel, int yp) {
        return(panel.toValueFromY(yp));
        }

    static int hitIndexAt(GraphPanel9 panel, Point p) {
        return(panel.hitIndexAt(p));
        }

    static void notifyOwner(GraphPanel9 panel) {
        panel.notifyOwner();
        }

    static void applySelection(GraphPanel9 panel, Point p) {
        panel.applySelection(p);
        }

    static void showSelection(GraphPanel9 panel, Point p) {
        panel.showSelection(p);
        }

    static void dragTo(GraphPanel9 panel, Point p) {
        panel.dragTo(p);
        }

    static void updateCursor(GraphPanel9 panel) {
        panel.updateCursor();
        }

    static void updateTooltip(GraphPanel9 panel) {
        panel.updateTooltip();
        }
    }
