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

public class GraphPanel3 extends JPanel {

    // ----- Core references -----
    JDialog dialog;
    public PlayerControlPanel controller;

    // ----- Series data -----
    /**
     * The primary values, considered the main values. These values are always displayed.
     */
    public double[] primaryValues;
    /**
     * Secondary values, if there are any, are displayed. This value is optional; if no secondary values are desired, this value can be null.
     */
    public double[] secondaryValues;
    /**
     * Tertiary values, if there are any, are displayed. This value is optional; if no tertiary values are desired, this value can be null.
     */
    public double[] tertiaryValues;

    // ----- Interaction state -----
    public boolean draggingRange = false;
    double dragAnchor;

    JLabel selectionLabel = new JLabel();

    public boolean draggingDomain = false;
    double dragOffset;

    String hoverArea = null;

    int anchorX = 0;
    int anchorY = 0;

    // ----- Layout margins -----
    int topMargin = 10;
    int bottomMargin = 10;
    int leftMargin = 10;
    int rightMargin = 100;
    int yAxisWidth = 30;
    int headerHeight = 120;

    // ----- Computed rectangles -----
    Rectangle plotRect;
    Rectangle yAxisRect;
    Rectangle headerRect;

    // ----- Series ordering (indices) -----
    Vector seriesIndices = null;

    // ----- Data-range values -----
    double dataMin = 0;
    double dataMax = 1000;

    // ----- Viewing range (user preferences) -----
    double viewMin = 0;
    double viewMax = 200;

    double tickStep = 20;

    // ----- Display flags -----
    boolean autoScale = true;
    int exponent = 0;
    int decimals = 1;
    boolean logScale = false;
    boolean reversed = false;

    String unit = "";

    // ----- Text styles -----
    RotatedLabel titleStyle = new RotatedLabel();
    RotatedLabel subtitleStyle = new RotatedLabel();
    RotatedLabel yAxisTitleStyle = new RotatedLabel();
    RotatedLabel tickStyle = new RotatedLabel();
    RotatedLabel seriesLabelStyle = new RotatedLabel();
    RotatedLabel deltaStyle = new RotatedLabel();
    RotatedLabel minValueStyle = new RotatedLabel();
    RotatedLabel maxValueStyle = new RotatedLabel();

    // ----- Series colors -----
    Color firstSeriesColor = Color.BLACK;
    Color thirdSeriesColor = Color.BLUE;
    Color secondSeriesColor = Color.RED;

    public String[] seriesNames = {
            stringTable[49],
            stringTable[1],
            stringTable[60]};

    String[] seriesShortNames = {
            stringTable[67],
            stringTable[25],
            stringTable[77]};
    Color[] seriesColors = {
            firstSeriesColor,
            secondSeriesColor,
            thirdSeriesColor};

    // ----- Per-value metadata -----
    Hashtable valueTable;

    public double axisMin = AppConfig.noValue;
    public double axisMax = AppConfig.noValue;

    double displayMin = 0;
    double displayMax = 25000;
    double scaledMin = 0;
    double scaledMax = MathUtil.toScaled(displayMax);
    double scaleFactor = 1;
    double tickInterval = 1000;

    public int tickDigits = 1;
    int tickMultiplier = 1000;

    double defaultMin = 0;
    double defaultMax = 45000;
    double defaultScaledMin = MathUtil.toScaled(defaultMin);
    double defaultScaledMax = MathUtil.toScaled(defaultMax);
    public String scaleType = "";

    public double lowerBound = defaultMin;
    public double upperBound = defaultMax;

    RotatedLabel primaryValueStyle = new RotatedLabel();
    RotatedLabel secondaryValueStyle = new RotatedLabel();
    public boolean showMarkers = false;
    int markerSize = 4;

    RotatedLabel annotationStyle = new RotatedLabel();

    private static final String[] stringTable;

    public GraphPanel3(JDialog dialog) {
        super();
        this.dialog = dialog;
        try {
            initLayout();
        } catch (Exception e) {
        }
    }

    private void initLayout() {
        initStyles();
        addMouseWheelListener(new ComponentWheelListener(this));
        addMouseListener(new MouseHandler3(this));
        addMouseMotionListener(new ChartMouseMotionListener(this));

        this.setLayout(null);

        selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        selectionLabel.setOpaque(false);
        selectionLabel.setVisible(false);
        this.add(selectionLabel, null);
    }

    private void updateHover(Point point) {
        setToolTipText("");
        try {
            if (draggingRange) {
                hoverArea = stringTable[80];
                return;
            }
            if (draggingDomain) {
                hoverArea = stringTable[71];
                return;
            }
            if (yAxisRect.contains(point)) {
                hoverArea = stringTable[82];
                setToolTipText(stringTable[15]);
                return;
            }
            if (headerRect.contains(point)) {
                hoverArea = stringTable[47];
                setToolTipText(stringTable[57]);
                return;
            }
            hoverArea = null;
        } catch (Exception e) {
            hoverArea = null;
        }
    }

    private void updateCursor() {
        int[] gate = PlayerControlPanel.getFlags();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        try {
            if (draggingDomain) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if (gate == null) return;
            }
            if (draggingRange) {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if (gate == null) return;
            }
            if (hoverArea == null || hoverArea.equals("")) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (gate == null) return;
            }
            if (hoverArea.equals(stringTable[58])) {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                if (gate == null) return;
            }
            if (hoverArea.equals(stringTable[5])) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if (gate == null) return;
            }
            if (hoverArea.equals(stringTable[19])) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if (gate == null) return;
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } catch (Exception ex) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Installs new data into the panel and recomputes ranges and display labels.
     * <p>
     * Sets up the series names, converts units, and computes data range and display settings.
     *
     * @param primaryValues   The primary data values (required).
     * @param secondaryValues The secondary data values (optional). Can be null if no secondary values are desired.
     * @param tertiaryValues  The tertiary data values (optional). Can be null if no tertiary values are desired.
     * @param seriesNames     An array of names for the data series.
     */
    public void setData(double[] primaryValues, double[] secondaryValues, double[] tertiaryValues, String[] seriesNames) {
        this.seriesNames = seriesNames;

        String unitSetting = SettingsUtil.getString(AppConfig.listener.properties, stringTable[70], AppConfig.recorder.getValue(stringTable[70]));
        this.unit = unitSetting;
        String srcUnit = AppConfig.recorder.getValue(stringTable[70]);

        this.primaryValues = primaryValues;
        int[] gate = PlayerControlPanel.getFlags();
        this.secondaryValues = secondaryValues;
        this.tertiaryValues = tertiaryValues;
        seriesIndices = new Vector();
        seriesIndices.add(Integer.valueOf(0));
        this.primaryValues = UnitConverter.convertArray(this.primaryValues, srcUnit, unitSetting);

        if (this.secondaryValues != null) {
            this.secondaryValues = UnitConverter.convertArray(this.secondaryValues, srcUnit, unitSetting);
            seriesIndices.add(Integer.valueOf(1));
        }
        if (this.tertiaryValues != null) {
            this.tertiaryValues = UnitConverter.convertArray(this.tertiaryValues, srcUnit, unitSetting);
            seriesIndices.add(Integer.valueOf(2));
        }

        double recordingMax = (this.primaryValues.length - 1) * AppConfig.deviceList.sampleInterval;
        upperBound = recordingMax * 1.1;
        upperBound = MathUtil.roundToMultiple(upperBound, AppConfig.deviceList.sampleInterval, true);
        if (AppConfig.deviceList.unitName.equals("")) {
            defaultScaledMax = upperBound;
            defaultMax = MathUtil.fromScaled(upperBound);
            if (gate != null) {
                defaultMax = upperBound;
                defaultScaledMax = MathUtil.toScaled(upperBound);
            }
        } else {
            defaultMax = upperBound;
            defaultScaledMax = MathUtil.toScaled(upperBound);
        }

        loadRangeSettings();
        recomputeScale();
        dataMin = MathUtil.min(this.primaryValues);
        dataMax = MathUtil.max(this.primaryValues);
        if (this.secondaryValues != null) {
            dataMin = Math.min(dataMin, MathUtil.min(this.secondaryValues));
            dataMax = Math.max(dataMax, MathUtil.max(this.secondaryValues));
        }
        if (this.tertiaryValues != null) {
            dataMin = Math.min(dataMin, MathUtil.min(this.tertiaryValues));
            dataMax = Math.max(dataMax, MathUtil.max(this.tertiaryValues));
        }

        loadDisplaySettings();
    }

    private void loadRangeSettings() {
        scaleType = SettingsUtil.getString(AppConfig.listener.properties, stringTable[91], stringTable[69]);
        scaleFactor = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleType);

        displayMin = SettingsUtil.getDouble(valueTable, stringTable[6], Double.valueOf(defaultMin));
        displayMax = SettingsUtil.getDouble(valueTable, stringTable[88], Double.valueOf(defaultMax));

        int[] gate = PlayerControlPanel.getFlags();
        scaledMin = SettingsUtil.getDouble(valueTable, stringTable[35], Double.valueOf(defaultScaledMin));
        scaledMax = SettingsUtil.getDouble(valueTable, stringTable[76], Double.valueOf(defaultScaledMax));

        if ("".equals(scaleType)) {
            axisMin = scaledMin;
            axisMax = scaledMax;
            lowerBound = defaultScaledMin;
            upperBound = defaultScaledMax;
            if (gate == null) return;
        }

        axisMin = displayMin;
        axisMax = displayMax;
        lowerBound = defaultMin;
        upperBound = defaultMax;
    }

    public void recomputeScale() {
        int[] gate = PlayerControlPanel.getFlags();
        if (axisMin == AppConfig.noValue || axisMin < lowerBound) {
            axisMin = lowerBound;
        }

        upper:
        {
            if (axisMax == AppConfig.noValue) {
                axisMax = (primaryValues.length - 1) * AppConfig.deviceList.sampleInterval;
                axisMax = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleType);
                if (gate == null) break upper;
            }
            if (axisMax > upperBound) {
                axisMax = upperBound;
            }
        }

        if (axisMin >= axisMax) {
            axisMin = lowerBound;
            axisMax = upperBound;
        }

        convert:
        {
            if (scaleType != null && scaleType.equals(stringTable[69])) {
                displayMin = axisMin;
                displayMax = axisMax;
                scaledMin = MathUtil.toScaled(axisMin);
                scaledMax = MathUtil.toScaled(axisMax);
                if (gate == null) break convert;
            }

            scaledMin = axisMin;
            scaledMax = axisMax;
            displayMin = MathUtil.fromScaled(axisMin);
            displayMax = MathUtil.fromScaled(axisMax);
        }

        if (valueTable == null) {
            valueTable = new Hashtable();
        }
        SettingsUtil.putValue(valueTable, stringTable[62], Double.valueOf(displayMin));
        SettingsUtil.putValue(valueTable, stringTable[52], Double.valueOf(displayMax));
        SettingsUtil.putValue(valueTable, stringTable[87], Double.valueOf(scaledMin));
        SettingsUtil.putValue(valueTable, stringTable[40], Double.valueOf(scaledMax));

        tickInterval = PathGeometry.pickTickInterval(Math.abs(axisMax - axisMin), 10);

        tickMultiplier = 1;
        if (scaleType != null && scaleType.equals(stringTable[69])) {
            if (axisMax - axisMin > 5e3) {
                tickMultiplier = 1000;
            }
        } else if (axisMax - axisMin > 1500) {
            tickMultiplier = 1000;
        }

        tickDigits = MathUtil.decimalsFor(tickInterval / tickMultiplier);
        if (!CommandHandler.isReady()) {
            PlayerControlPanel.setFlags(new int[3]);
        }
    }

    private void loadDisplaySettings() {
        int[] gate = PlayerControlPanel.getFlags();
        Hashtable settings = AppConfig.listener.getSection(stringTable[54]);
        autoScale = SettingsUtil.getBoolean(settings, stringTable[11], Boolean.valueOf(true));

        reversed = false;
        logScale = false;
        exponent = SettingsUtil.getInt(settings, stringTable[94], Integer.valueOf(exponent));

        if (autoScale) {
            viewMin = dataMin;
            viewMax = dataMax;
            tickStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 5);
            viewMin = MathUtil.roundDown(viewMin, tickStep);
            viewMax = MathUtil.roundUp(viewMax, tickStep);
            decimals = MathUtil.decimalsFor(tickStep / Math.pow(10, exponent));
            if (gate == null) return;
        }

        viewMin = SettingsUtil.getDouble(settings, stringTable[95], Double.valueOf(0));
        viewMax = SettingsUtil.getDouble(settings, stringTable[16], Double.valueOf(1));
        tickStep = SettingsUtil.getDouble(settings, stringTable[75], Double.valueOf(0.1));
        decimals = SettingsUtil.getInt(settings, stringTable[99], Integer.valueOf(1));
    }

    @Override
    protected void processComponentEvent(ComponentEvent e) {
        repaint();
    }

    protected void paintBackground(Graphics g) {
        super.paintComponent(g);
    }

    private void layoutRects() {
        Dimension size = getSize();
        try {
            int plotHeight = size.height - topMargin - headerHeight - bottomMargin;
            int plotWidth = size.width - leftMargin - rightMargin - yAxisWidth;
            plotRect = new Rectangle(leftMargin + yAxisWidth,
                    topMargin + headerHeight,
                    plotWidth, plotHeight);
            yAxisRect = new Rectangle(leftMargin,
                    plotRect.y, yAxisWidth, plotHeight);
            headerRect = new Rectangle(plotRect.x, topMargin,
                    plotWidth, headerHeight);
        } catch (Exception e) {
            plotRect = null;
            yAxisRect = null;
            headerRect = null;
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        paintBackground(g);
        Graphics2D g2 = (Graphics2D) g;
        layoutRects();
        try {
            g2.setPaint(Color.WHITE);
            g2.fill(plotRect);
        } catch (Exception e) {
        }

        try {
            drawYAxis(g2);
        } catch (Exception e) {
        }
        try {
            drawGrid(g2);
        } catch (Exception e) {
        }

        try {
            drawSeries(g2, primaryValues, seriesColors[0]);
        } catch (Exception e) {
        }
        try {
            drawSeries(g2, secondaryValues, seriesColors[1]);
        } catch (Exception e) {
        }
        try {
            drawSeries(g2, tertiaryValues, seriesColors[2]);
        } catch (Exception e) {
        }

        try {
            drawLegend(g2);
        } catch (Exception e) {
        }
        try {
            drawReferenceLines(g2);
        } catch (Exception e) {
        }
        try {
            drawAnnotations(g2);
        } catch (Exception e) {
        }

        try {
            g2.setStroke(new BasicStroke(1));
            g2.setPaint(Color.BLACK);
            g2.draw(plotRect);
        } catch (Exception e) {
        }
    }

    private void drawSeries(Graphics2D g, double[] values, Color color) {
        int[] gate = PlayerControlPanel.getFlags();
        GeneralPath path = null;
        int started = 0;
        Vector px = null;
        Vector py = null;

        int startIndex = (int) (AppConfig.deviceList.fromUnit(axisMin, scaleType) / AppConfig.deviceList.sampleInterval);
        int endIndex = (int) (AppConfig.deviceList.fromUnit(axisMax, scaleType) / AppConfig.deviceList.sampleInterval);
        double v = startIndex * AppConfig.deviceList.sampleInterval;
        double visibleV = AppConfig.deviceList.toUnit(v, scaleType);
        double dv = AppConfig.deviceList.toUnit(AppConfig.deviceList.sampleInterval, scaleType);
        int i = startIndex;
        while (true) {
            int k = 0;
            boolean done;
            if (i > endIndex) {
                done = true;
            } else {
                k = i;
                done = false;
            }
            while (true) {
                if (done) {
                    k = started;
                    if (gate == null) {
                        // stroke the collected points, then optionally mark each one
                        if (started != 0) {
                            g.setPaint(color);
                            g.setStroke(new BasicStroke(1));
                            g.draw(path);
                            if (showMarkers) {
                                for (i = 0; i < px.size(); i++) {
                                    int markerX = (Integer) px.get(i);
                                    int markerY = (Integer) py.get(i);
                                    g.fillRect(markerX - markerSize / 2, markerY - markerSize / 2, markerSize, markerSize);
                                }
                            }
                        }
                        return;
                    }
                    done = false;
                    continue;
                }
                double value;
                if (k < 0 || i >= values.length) {
                    value = AppConfig.noValue;
                    if (gate != null) {
                        value = values[i];
                    }
                } else {
                    value = values[i];
                }
                if (value == AppConfig.noValue) {
                    break;
                }
                if (visibleV > axisMax && gate == null) {
                    done = true;
                    continue;
                }
                if (!(visibleV >= axisMin)) {
                    break;
                }
                int yPixel = toPixelY(visibleV);
                if (yPixel > plotRect.y + plotRect.height && gate == null) {
                    done = true;
                    continue;
                }
                int xPixel;
                if (logScale) {
                    xPixel = toPixelX(Math.log10(value));
                    if (gate != null) {
                        xPixel = toPixelX(value);
                    }
                } else {
                    xPixel = toPixelX(value);
                }
                clamp:
                {
                    if (xPixel < plotRect.x) {
                        xPixel = plotRect.x;
                        if (gate == null) break clamp;
                    }
                    if (xPixel > plotRect.x + plotRect.width) {
                        xPixel = plotRect.x + plotRect.width;
                    }
                }
                if (started == 0) {
                    path = new GeneralPath();
                    path.moveTo(xPixel, yPixel);
                    px = new Vector();
                    py = new Vector();
                    px.add(Integer.valueOf(xPixel));
                    py.add(Integer.valueOf(yPixel));
                    started = 1;
                    if (gate == null) {
                        break;
                    }
                }
                path.lineTo(xPixel, yPixel);
                px.add(Integer.valueOf(xPixel));
                py.add(Integer.valueOf(yPixel));
                break;
            }
            visibleV += dv;
            i++;
        }
    }

    private void drawYAxis(Graphics2D g) {
        g.setStroke(new BasicStroke(1));
        yAxisTitleStyle.color = Color.BLACK;
        tickStyle.color = Color.BLACK;

        int axisPad = 4;
        int tickLen = 4;
        int[] gate = PlayerControlPanel.getFlags();
        yAxisTitleStyle.maxX = headerRect.height;
        yAxisTitleStyle.maxY = yAxisRect.width;
        Point lp = new Point(yAxisRect.x, yAxisRect.y - 4);

        String label = stringTable[31];
        String unitLabel = stringTable[51];
        if (tickMultiplier > 1) {
            label += stringTable[44] + tickMultiplier + " " + scaleType + "";
        }
        if (tickMultiplier <= 1 || gate != null) {
            label += unitLabel + scaleType + "";
        }
        yAxisTitleStyle.draw(label, lp, g, false);
        Point vp = new Point(yAxisRect.x + yAxisRect.width / 2, yAxisRect.y - 4);
        yAxisTitleStyle.draw(stringTable[27], vp, g, false);

        int rightEdge = yAxisRect.x + yAxisRect.width;
        int minorCount = 5;

        g.setPaint(Color.LIGHT_GRAY);
        double minorStep = tickInterval / minorCount;
        double minorV = MathUtil.roundUp(axisMin, minorStep);
        int minorIdx = 0;
        boolean firstMinor = gate != null;
        while (firstMinor || (minorV <= axisMax && minorIdx < 100)) {
            firstMinor = false;
            double rounded = MathUtil.round(minorV, tickDigits + 1);
            int yp = toPixelY(rounded);
            if (yp > yAxisRect.y + yAxisRect.height && gate == null) {
                break;
            }
            if (yp >= yAxisRect.y && yp <= yAxisRect.y + yAxisRect.height) {
                g.drawLine(rightEdge, yp, rightEdge - tickLen, yp);
                g.setPaint(Color.LIGHT_GRAY);
                g.drawLine(plotRect.x, yp, plotRect.x + plotRect.width, yp);
                g.setPaint(Color.BLACK);
            }
            minorV = rounded + minorStep;
            minorIdx++;
        }

        tickStyle.maxX = yAxisRect.width - axisPad;
        double a2 = MathUtil.roundUp(axisMin, tickInterval);
        g.setPaint(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1));
        int stepIdx = 0;
        Point lpt = new Point();
        boolean firstStep = gate != null;
        while (firstStep || (a2 <= axisMax && stepIdx < 500)) {
            firstStep = false;
            label = SettingsUtil.format(a2 / tickMultiplier, tickDigits);
            int yp2 = toPixelY(a2);
            if (yp2 > yAxisRect.y + yAxisRect.height && gate == null) {
                return;
            }
            if (yp2 >= yAxisRect.y && yp2 <= yAxisRect.y + yAxisRect.height) {
                lpt.setLocation(rightEdge - axisPad, yp2);
                g.drawLine(rightEdge, yp2, rightEdge - axisPad, yp2);
                tickStyle.draw(label, lpt, g, false);
                g.setPaint(Color.DARK_GRAY);
                g.drawLine(plotRect.x, yp2, plotRect.x + plotRect.width, yp2);
                g.setPaint(Color.BLACK);
            }
            a2 += tickInterval;
            stepIdx++;
        }
    }

    private void drawGrid(Graphics2D g) {
        int[] gate = PlayerControlPanel.getFlags();
        g.setPaint(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1));
        grid:
        {
            if (reversed) {
                toPixelX(viewMin - tickStep);
                int gridIdx = 0;
                double coord = viewMin - tickStep;
                boolean firstPass = gate != null;
                while (true) {
                    if (!firstPass) {
                        if (!(coord > viewMax)) {
                            break grid;
                        }
                        if (gridIdx >= 1000) {
                            if (gate != null) {
                                break;
                            }
                            break grid;
                        }
                    }
                    firstPass = false;
                    int px = toPixelX(coord);
                    g.drawLine(px, plotRect.y, px, plotRect.y + plotRect.height);
                    coord -= tickStep;
                    gridIdx++;
                }
            }
            toPixelX(viewMin + tickStep);
            int gridIdx = 0;
            double coord = viewMin + tickStep;
            boolean firstPass = gate != null;
            while (firstPass || (coord < viewMax && gridIdx < 1000)) {
                firstPass = false;
                int px = toPixelX(coord);
                g.drawLine(px, plotRect.y, px, plotRect.y + plotRect.height);
                coord += tickStep;
                gridIdx++;
            }
        }
        g.setStroke(new BasicStroke(1));
    }

    private void drawReferenceLines(Graphics2D g) {
        double start = AppConfig.deviceList.startTime();
        double mappedStart = start;
        if (AppConfig.deviceList.hasMapping()) {
            mappedStart = AppConfig.deviceList.converter.forward(start);
        }
        double b = AppConfig.deviceList.toUnit(mappedStart, scaleType);
        if (b >= axisMin && b <= axisMax) {
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(2));
            int o = toPixelY(b);
            g.drawLine(plotRect.x, o, plotRect.x + plotRect.width, o);
            g.setStroke(new BasicStroke(1));
        }

        double end = AppConfig.deviceList.endTime();
        double mappedEnd = end;
        if (AppConfig.deviceList.hasMapping()) {
            mappedEnd = AppConfig.deviceList.converter.forward(end);
        }
        double c = AppConfig.deviceList.toUnit(mappedEnd, scaleType);
        if (c >= axisMin && c <= axisMax) {
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(2));
            int o = toPixelY(c);
            g.drawLine(plotRect.x, o, plotRect.x + plotRect.width, o);
            g.setStroke(new BasicStroke(1));
        }
    }

    private void drawLegend(Graphics2D g) {
        g.setPaint(Color.WHITE);
        g.fill(headerRect);

        int[] gate = PlayerControlPanel.getFlags();
        int padding = 2;
        int currentY = headerRect.y + padding;
        int simpleSeriesCount = seriesIndices.size();
        int rowHeight = (headerRect.height - padding) / simpleSeriesCount;
        int idx = 0;
        int i = 0;
        boolean firstPass = gate != null;
        while (true) {
            if (!firstPass && i >= seriesIndices.size()) {
                g.setStroke(new BasicStroke(1));
                g.setPaint(Color.BLACK);
                g.draw(headerRect);
                if (gate == null) {
                    return;
                }
            } else {
                idx = ((Integer) seriesIndices.get(i)).intValue();
            }
            firstPass = false;

            Rectangle r = new Rectangle(headerRect.x, currentY, headerRect.width - padding, rowHeight);
            Point lp = new Point((int) r.getCenterX(), r.y);
            seriesLabelStyle.maxY = r.height / 2;
            seriesLabelStyle.maxX = r.width - 4;
            String name = seriesNames[idx];
            if (seriesLabelStyle.maxX < 150.0F) {
                if (!seriesShortNames[idx].equals("")) {
                    name = seriesShortNames[idx];
                }
            }
            int centerY = (int) r.getCenterY();
            seriesLabelStyle.draw(name, lp, g, false);
            g.setPaint(seriesColors[idx]);
            g.drawLine(r.x + 5, centerY, r.x + r.width - 5, centerY);
            if (!autoScale) {
                minValueStyle.fontStyle = stringTable[78];
                maxValueStyle.fontStyle = stringTable[2];
            }
            if (autoScale || gate != null) {
                minValueStyle.fontStyle = stringTable[22];
                maxValueStyle.fontStyle = stringTable[98];
            }
            minValueStyle.maxY = r.height / 2;
            minValueStyle.maxX = (r.width - 4) / 2;
            String leftT = SettingsUtil.format(viewMin / Math.pow(10, exponent), decimals);
            Point vp1 = new Point(r.x + 2, r.y + r.height - 1);
            minValueStyle.draw(leftT, vp1, g, false);
            maxValueStyle.maxY = r.height / 2;
            maxValueStyle.maxX = (r.width - 4) / 2;
            String rightT = SettingsUtil.format(viewMax / Math.pow(10, exponent), decimals);
            Point vp2 = new Point((int) r.getMaxX() - 2, r.y + r.height - 1);
            maxValueStyle.draw(rightT, vp2, g, false);

            String tx = "";
            exponentText:
            {
                if (exponent == 1) {
                    tx = stringTable[8];
                    if (gate == null) break exponentText;
                }
                if (exponent != 0) {
                    tx = stringTable[33] + String.valueOf(exponent);
                }
            }
            String unitT = "";
            unitText:
            {
                if (!unit.equals("") && !unit.equals(stringTable[56]) && !tx.equals("")) {
                    unitT = stringTable[51] + tx + " " + unit + "";
                    if (gate == null) break unitText;
                }
                if (!unit.equals("") && !unit.equals(stringTable[10])) {
                    unitT = stringTable[51] + unit + "";
                    if (gate == null) break unitText;
                }
                if (!tx.equals("")) {
                    unitT = stringTable[51] + tx + "";
                }
            }
            if (!unitT.equals("")) {
                deltaStyle.maxY = r.height / 2;
                deltaStyle.maxX = r.width / 2;
                Point bp = new Point((int) r.getCenterX(), centerY + 2);
                deltaStyle.draw(unitT, bp, g, false);
            }

            currentY += rowHeight;
            i++;
        }
    }

    private void drawAnnotations(Graphics2D g) {
        int[] gate = PlayerControlPanel.getFlags();
        if (AppConfig.deviceList.seriesList == null) return;
        if (!AppConfig.showGrid) return;

        g.setStroke(new BasicStroke(1));
        DataSeries series = null;
        int i = 0;
        while (true) {
            if (i >= AppConfig.deviceList.seriesList.size()) {
                if (gate == null) return;
            } else {
                series = (DataSeries) AppConfig.deviceList.seriesList.get(i);
            }
            if (series.visible) {
                String label = series.label;
                Color c = series.getColor();
                if (label.length() > 10) {
                    label = series.getDisplayLabel();
                }
                double value = series.lowerValue(scaleType);
                if (value > axisMin && value < axisMax) {
                    int yp = toPixelY(value);
                    Point lpt = new Point(plotRect.x + plotRect.width + 3, yp);
                    annotationStyle.color = c;
                    annotationStyle.fontSize = series.getSize();
                    annotationStyle.maxX = rightMargin - 2;
                    annotationStyle.draw(label, lpt, g, false);
                    g.setPaint(c);
                    g.drawLine(plotRect.x, yp, plotRect.x + plotRect.width, yp);
                    g.setPaint(Color.BLACK);
                }
            }
            i++;
        }
    }

    private int toPixelX(double value) {
        double range = viewMax - viewMin;
        return plotRect.x + (int) ((value - viewMin) * plotRect.width / range);
    }

    private int toPixelY(double value) {
        double range = axisMax - axisMin;
        return plotRect.y + (int) ((value - axisMin) * plotRect.height / range);
    }

    private double toValueY(int pixelY) {
        double range = axisMax - axisMin;
        return axisMin + (pixelY - plotRect.y) * range / plotRect.height;
    }

    public void panRange(String direction) {
        double currentSpan = axisMax - axisMin;
        int[] gate = PlayerControlPanel.getFlags();
        if (direction.equals(stringTable[53])) {
            axisMin += tickInterval;
            axisMax += tickInterval;
            if (!(axisMax > upperBound)) {
                recomputeScale();
                repaint();
                return;
            }
            axisMax = upperBound;
            axisMin = axisMax - currentSpan;
            if (gate == null) {
                recomputeScale();
                repaint();
                return;
            }
        }
        if (direction.equals(stringTable[37])) {
            axisMin -= tickInterval;
            axisMax -= tickInterval;
            if (axisMin < lowerBound) {
                axisMin = lowerBound;
                axisMax = axisMin + currentSpan;
            }
        }
        recomputeScale();
        repaint();
    }

    public void beginSelection() {
        draggingDomain = true;
    }

    public void endSelection() {
        draggingDomain = false;
        controller.resetStopButtons();
    }

    /**
     * Pans the displayed range by the drag distance, kept within the range bounds.
     *
     * @param dragCoord the drag point in component coordinates
     */
    private void panByDrag(Point dragCoord) {
        double dragValue = toValueY(dragCoord.y);
        int[] gate = PlayerControlPanel.getFlags();
        double delta = dragValue - dragOffset;
        double nextMin = axisMin - delta;
        double span = axisMax - axisMin;
        double nextMax = nextMin + span;

        bounds:
        {
            if (nextMin < lowerBound) {
                nextMin = lowerBound;
                nextMax = nextMin + span;
                if (gate == null) break bounds;
            }
            if (nextMax > upperBound) {
                nextMax = upperBound;
                nextMin = nextMax - span;
            }
        }

        axisMin = nextMin;
        axisMax = nextMax;
        recomputeScale();
        repaint();
    }

    public void beginDrag() {
        draggingRange = true;
    }

    public void endDrag() {
        draggingRange = false;
        controller.resetStepButtons();
    }

    /**
     * Sets the range between the drag anchor and the given point as the axis min and max,
     * then ends the drag.
     */
    private void selectRange(Point point) {
        double y = toValueY(point.y);
        axisMin = Math.min(y, dragAnchor);
        axisMax = Math.max(y, dragAnchor);
        recomputeScale();
        repaint();
        endDrag();
    }

    private void showSelectionBox(Point point) {
        double yStart = toValueY(point.y);
        double minVal = Math.min(yStart, dragAnchor);
        double maxVal = Math.max(yStart, dragAnchor);
        if (minVal < lowerBound) minVal = lowerBound;
        if (maxVal > upperBound) maxVal = upperBound;
        int py1 = toPixelY(Math.min(minVal, maxVal));
        int px1 = plotRect.x - 4;
        int py2 = Math.abs(toPixelY(maxVal) - toPixelY(minVal));
        int px2 = plotRect.width + 8;
        selectionLabel.setBounds(px1, py1, px2, py2);
        selectionLabel.setVisible(true);
    }

    void applyZoomCommand(String zoomType) {
        int[] gate = PlayerControlPanel.getFlags();
        zoom:
        {
            if (zoomType.equals(stringTable[92])) {
                double minStep = AppConfig.listener.getDouble(0.5, stringTable[46]);
                if (tickInterval < minStep) return;
                axisMin += tickInterval;
                axisMax -= tickInterval;
                if (gate == null) break zoom;
            }
            if (zoomType.equals(GraphPanel3.stringTable[66])) {
                axisMin -= tickInterval;
                axisMax += tickInterval;
                if (gate == null) break zoom;
            }
            if (!zoomType.equals(GraphPanel3.stringTable[43])) return;
            axisMin = lowerBound;
            axisMax = upperBound;
            if (gate != null) return;
        }
        if (axisMin < lowerBound && axisMax > upperBound) {
            axisMin = lowerBound;
            axisMax = upperBound;
        }
        recomputeScale();
        repaint();
    }

    private void openSettingsDialog() {
        Hashtable values = new Hashtable();
        int[] gate = PlayerControlPanel.getFlags();
        if (reversed) {
            values.put(GraphPanel3.stringTable[7], Double.valueOf(viewMin));
            values.put(stringTable[14], Double.valueOf(viewMax));
            if (gate != null) {
                values.put(GraphPanel3.stringTable[14], Double.valueOf(viewMin));
                values.put(GraphPanel3.stringTable[7], Double.valueOf(viewMax));
            }
        } else {
            values.put(stringTable[14], Double.valueOf(viewMin));
            values.put(GraphPanel3.stringTable[7], Double.valueOf(viewMax));
        }
        values.put(GraphPanel3.stringTable[42], Integer.valueOf(decimals));
        values.put(stringTable[74], Double.valueOf(tickStep));
        values.put(stringTable[3], Integer.valueOf(exponent));
        values.put(stringTable[97], Boolean.valueOf(autoScale));
        values.put(stringTable[45], Boolean.valueOf(reversed));
        values.put(stringTable[12], Boolean.valueOf(logScale));
        values.put(stringTable[63], seriesColors[0]);

        SettingsDialog12 settingsDialog = new SettingsDialog12(dialog, stringTable[96]);
        settingsDialog.populate(values, null);
        settingsDialog.setVisible(true);
        if (!settingsDialog.accepted) return;
        settingsDialog.collectValues(values);
        viewMin = SettingsUtil.getDouble(values, stringTable[14], Double.valueOf(viewMin));
        viewMax = SettingsUtil.getDouble(values, stringTable[7], Double.valueOf(viewMax));
        tickStep = SettingsUtil.getDouble(values, stringTable[74], Double.valueOf(tickStep));
        decimals = SettingsUtil.getInt(values, stringTable[42], Integer.valueOf(decimals));
        autoScale = SettingsUtil.getBoolean(values, stringTable[97], Boolean.valueOf(autoScale));
        reversed = SettingsUtil.getBoolean(values, stringTable[39], Boolean.valueOf(reversed));
        logScale = SettingsUtil.getBoolean(values, stringTable[32], Boolean.valueOf(logScale));
        seriesColors[0] = SettingsUtil.getColor(values, stringTable[18], seriesColors[0]);
        if (SettingsUtil.sameColor(seriesColors[0], thirdSeriesColor)) {
            seriesColors[1] = Color.BLACK;
        }
        if (autoScale) {
            viewMin = dataMin;
            viewMax = dataMax;
            tickStep = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 5);
            viewMin = MathUtil.roundDown(viewMin, tickStep);
            viewMax = MathUtil.roundUp(viewMax, tickStep);
            decimals = MathUtil.decimalsFor(tickStep / Math.pow(10, exponent));
        }
        if (reversed) {
            double tmp = viewMax;
            viewMax = viewMin;
            viewMin = tmp;
        }
        repaint();
    }

    private void initStyles() {
        Hashtable headerProps = new Hashtable();
        headerProps.put(stringTable[65],
                stringTable[28]);
        headerProps.put(stringTable[61],
                stringTable[48]);
        headerProps.put(stringTable[17], Double.valueOf(14));
        headerProps.put(stringTable[26],
                stringTable[98]);
        headerProps.put(stringTable[83],
                stringTable[23]);
        headerProps.put(stringTable[20],
                stringTable[55]);
        headerProps.put(stringTable[73],
                stringTable[0]);
        headerProps.put(stringTable[93], Double.valueOf(90));
        headerProps.put(stringTable[34],
                stringTable[9]);
        headerProps.put(stringTable[24],
                stringTable[38]);
        titleStyle.loadProperties(headerProps);

        Hashtable yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50],
                stringTable[13]);
        yAxisProps.put(stringTable[90],
                stringTable[4]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        subtitleStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(14));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50],
                stringTable[13]);
        yAxisProps.put(stringTable[90],
                stringTable[4]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(90));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        yAxisTitleStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50],
                stringTable[13]);
        yAxisProps.put(stringTable[90],
                stringTable[41]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        tickStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[2]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[59]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        primaryValueStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[2]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[4]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        secondaryValueStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[4]);
        yAxisProps.put(stringTable[36],
                stringTable[59]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        annotationStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(14));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[59]);
        yAxisProps.put(stringTable[36],
                stringTable[89]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        seriesLabelStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[59]);
        yAxisProps.put(stringTable[36],
                stringTable[81]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        deltaStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[4]);
        yAxisProps.put(stringTable[36],
                stringTable[68]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        minValueStyle.loadProperties(yAxisProps);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[59]);
        yAxisProps.put(stringTable[36],
                stringTable[79]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[85]);
        yAxisProps.put(stringTable[72], Color.WHITE);

        yAxisProps = new Hashtable();
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[61],
                stringTable[48]);
        yAxisProps.put(stringTable[29], Double.valueOf(12));
        yAxisProps.put(stringTable[64],
                stringTable[98]);
        yAxisProps.put(stringTable[50], Color.BLACK);
        yAxisProps.put(stringTable[90],
                stringTable[30]);
        yAxisProps.put(stringTable[36],
                stringTable[79]);
        yAxisProps.put(stringTable[86], Double.valueOf(0));
        yAxisProps.put(stringTable[21],
                stringTable[38]);
        yAxisProps.put(stringTable[84],
                stringTable[38]);
        maxValueStyle.loadProperties(yAxisProps);
    }

    // Entry points used by the mouse listeners.
    static double valueAtPixel(GraphPanel3 panel, int pixelY) {
        return panel.toValueY(pixelY);
    }

    static void showSettings(GraphPanel3 panel) {
        panel.openSettingsDialog();
    }

    static void finishSelection(GraphPanel3 panel, Point point) {
        panel.selectRange(point);
    }

    static void previewSelection(GraphPanel3 panel, Point point) {
        panel.showSelectionBox(point);
    }

    static void dragPan(GraphPanel3 panel, Point point) {
        panel.panByDrag(point);
    }

    static void hoverAt(GraphPanel3 panel, Point point) {
        panel.updateHover(point);
    }

    static void refreshCursor(GraphPanel3 panel) {
        panel.updateCursor();
    }

    static void panBy(GraphPanel3 panel, boolean up) {
        panel.panRange(up ? stringTable[37] : stringTable[53]);
    }

    static {
        String[] table = new String[100];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        int key = 55;
        boolean lastBlock = false;
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            // each chunk is XOR-decoded with the block key and a seven-step mask
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 103;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 91;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            pos = -1;
            key = 66;
            lastBlock = true;
        }
        stringTable = table;
    }
}
