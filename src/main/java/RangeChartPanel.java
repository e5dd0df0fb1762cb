/*
 * Draws a vertical value axis with minor and major ticks and a labelled marker for each position,
 * and lets mouse handlers and action events move, zoom or rubber-band select the visible value
 * window. Each change to visibleMin/visibleMax ends in recomputeScale, which clamps the window to
 * minLimit/maxLimit and derives tick step, decimals and marker size. It also writes the window
 * bounds into the shared AppConfig.listener.scaleValues table, and a repaint follows. Painting
 * rebuilds plotBounds from the panel size before drawing, and valueToY/yToValue map values against
 * that rectangle. Mouse listener classes reach the private handlers through the static entry
 * points at the end.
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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RangeChartPanel extends JPanel {
    String symbolName;
    SeriesSettingsDialog owner;
    PlayerControlPanel controller;
    /**
     * Pixel margins around the plot area; computeBounds subtracts them from the panel size.
     */
    int leftMargin = 4;
    int rightMargin = 44;
    int topMargin = 5;
    int bottomMargin = 10;
    /**
     * Width of the plot rectangle, which sits just left of the axis line at barX.
     */
    int barWidth = 60;
    int barX = 30;
    Rectangle plotBounds = new Rectangle();
    /**
     * Currently shown value window; noValue means not yet set, and recomputeScale or setData then
     * fills it from the limits or the data.
     */
    public double visibleMin = AppConfig.noValue;
    public double visibleMax = AppConfig.noValue;
    double startValue = 0;
    double endValue = 25000;
    /**
     * Scaled counterparts of startValue/endValue; which pair is copied from the window and which
     * is converted depends on unitSuffix in recomputeScale.
     */
    double startScaled = 0;
    double endScaled = MathUtil.toScaled(endValue);
    double scaleStep = 1;
    /**
     * Major tick interval in window units; it is also the amount that scroll and zoom actions move
     * each edge of the window.
     */
    double step = 1000;
    int decimals = 1;
    /**
     * Tick labels and the axis title show values divided by this number.
     */
    int unitDivisor = 1000;
    double dataMin = 0;
    double dataMax = 30000;
    double scaledDataMin = MathUtil.toScaled(dataMin);
    double scaledDataMax = MathUtil.toScaled(dataMax);
    public String unitSuffix = "";
    /**
     * Hard bounds that the visible window is clamped to after every move, zoom or selection.
     */
    double minLimit = dataMin;
    double maxLimit = dataMax;
    /**
     * Side length in pixels of each marker square, chosen in recomputeScale from the visible span.
     */
    int markerSize = 6;
    /**
     * Parallel lists: positions[i] places marker i on the axis and labels[i] is the number printed
     * beside it.
     */
    Vector labels;
    Vector positions;
    double ratio;
    /**
     * One Rectangle per position, at the same index, or null where the position is outside the
     * window; rebuilt on every paint.
     */
    Vector markerRects;
    String labelText;
    String unitText;
    String title;
    RotatedLabel titleLabel = new RotatedLabel();
    RotatedLabel scaleLabel = new RotatedLabel();
    RotatedLabel valueLabel = new RotatedLabel();
    public boolean selecting = false;
    /**
     * Value where a rubber-band selection started; selectRange and showSelection span from it to
     * the pointer value.
     */
    double anchorValue;
    JLabel selectionLabel = new JLabel();
    public boolean hovering = false;
    /**
     * Offset subtracted from the pointer value while dragging, so the window moves relative to
     * where the drag grabbed it.
     */
    double dragOffset;
    /**
     * Set by updateTooltip and read by updateCursor to pick the cursor shape.
     */
    String tooltipText = null;
    int mode = 0;
    private static final String[] decodedStrings;

    // Builds the string table from the packed literals: two passes, each chunk XOR-masked.
    static {
        String[] strings = new String[53];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk is eight characters long; after each chunk, the character that follows
        // it gives the length of the next one.
        char chunkLength = '\b';
        int pos = -1;
        int seed = 64;
        boolean lastPass = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Each character is XORed with the pass seed combined with one of seven masks,
                // cycling by position within the chunk.
                switch (index % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 15;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 107;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // Advancing past the chunk lands on the next length character; reaching the end of the
            // packed text finishes the pass.
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPass) {
                break;
            }
            // The second pass restarts the scan on another packed literal with a different seed,
            // and the loop ends after it.
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            pos = -1;
            seed = 10;
            lastPass = true;
        }
        decodedStrings = strings;
    }

    /**
     * Exceptions during setup are swallowed, so a failure leaves the panel without some of its
     * listeners or labels instead of failing construction.
     */
    public RangeChartPanel(SeriesSettingsDialog inSettings) {
        owner = inSettings;
        try {
            initLayout();
        }
        catch(Exception e) { }
    }

    /**
     * Label styles are loaded before the listeners are attached; the selection overlay label is
     * added hidden and is only shown by showSelection.
     */
    private void initLayout() {
        initLabels();
        labelText = AppConfig.recorder.getLabel(symbolName);
        unitText = AppConfig.recorder.getValue(symbolName);
        String labelKey = AppConfig.recorder.getKey(symbolName);
        title = SettingsUtil.getString(AppConfig.listener.settings, symbolName, labelKey);
        this.addMouseWheelListener(new ChartWheelListener(this));
        this.addMouseListener(new RangeChartClickHandler(this));
        this.addMouseMotionListener(new DragHandler9(this));
        selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        selectionLabel.setOpaque(false);
        selectionLabel.setVisible(false);
        this.add(selectionLabel, null);
    }

    /**
     * Chooses tooltip state by mode: an active selection or hover stores a fixed text in
     * tooltipText, otherwise the Swing tooltip shows the value under the pointer. That value has
     * two decimals when unitSuffix is empty and none otherwise. Any exception clears tooltipText.
     */
    private void updateTooltip(Point p) {
        try {
            if (selecting) {
                tooltipText = decodedStrings[4];
            } else if (hovering) {
                tooltipText = decodedStrings[14];
            } else {
                String tip;
                if (unitSuffix != null && unitSuffix.equals("")) {
                    tip = decodedStrings[5] + SettingsUtil.format(yToValue(p.y), 2) + decodedStrings[12];
                } else {
                    tip = decodedStrings[29] + SettingsUtil.format(yToValue(p.y), 0) + decodedStrings[50];
                }
                this.setToolTipText(tip);
                tooltipText = null;
            }
        } catch (Exception e) {
            tooltipText = null;
        }
    }

    /**
     * Hover wins and gives a hand cursor; otherwise the cursor is crosshair only when tooltipText
     * equals one specific table entry, and default in every other case, including null or empty
     * text.
     */
    private void updateCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (hovering) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return;
        }
        if (tooltipText == null || tooltipText.equals("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        if (tooltipText.equals(decodedStrings[51])) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Stores the marker data, reloads the unit suffix from settings and seeds an unset window from
     * the first and last positions with 100 units of padding, so positions are expected in
     * ascending order. The final recomputeScale clamps whatever was set to the limits.
     */
    public void setData(Vector inPositions, Vector inLabels) {
        positions = inPositions;
        labels = inLabels;
        unitSuffix = SettingsUtil.getString(AppConfig.listener.settings, decodedStrings[16], decodedStrings[24]);
        if (visibleMin == AppConfig.noValue) {
            if (inPositions != null) {
                minLimit = (Double)inPositions.firstElement() - 100.0;
            } else {
                visibleMin = minLimit;
            }
        }
        if (visibleMax == AppConfig.noValue) {
            if (inPositions != null) {
                visibleMax = (Double)inPositions.lastElement() + 100.0;
            } else {
                visibleMax = maxLimit;
            }
        }
        this.recomputeScale();
    }

    /**
     * Normalises the window and derives the drawing scale from it. Example: with limits 0..30000
     * and an unset window, the window becomes 0..30000; a reversed or empty window such as
     * 500..500 is reset to the full limits.
     */
    public void recomputeScale() {
        if (visibleMin == AppConfig.noValue || visibleMin < minLimit) {
            visibleMin = minLimit;
        }
        if (visibleMax == AppConfig.noValue || visibleMax > maxLimit) {
            visibleMax = maxLimit;
        }
        if (visibleMin >= visibleMax) {
            visibleMin = minLimit;
            visibleMax = maxLimit;
        }
        // The window is stored either in plain units or in scaled units depending on the suffix,
        // and the other pair is converted with MathUtil; ratio records which mode was taken.
        if (unitSuffix != null && unitSuffix.equals(decodedStrings[42])) {
            startValue = visibleMin;
            endValue = visibleMax;
            startScaled = MathUtil.toScaled(visibleMin);
            endScaled = MathUtil.toScaled(visibleMax);
            ratio = 1.0;
        } else {
            startScaled = visibleMin;
            endScaled = visibleMax;
            startValue = MathUtil.fromScaled(visibleMin);
            endValue = MathUtil.fromScaled(visibleMax);
            ratio = 0.25;
        }
        if (AppConfig.listener.scaleValues == null) {
            AppConfig.listener.scaleValues = new Hashtable();
        }
        // Publishes both unit pairs of the window into the shared table, created lazily, so other
        // code reading scaleValues sees the current bounds.
        SettingsUtil.putValue(AppConfig.listener.scaleValues, decodedStrings[49], startValue);
        SettingsUtil.putValue(AppConfig.listener.scaleValues, decodedStrings[36], endValue);
        SettingsUtil.putValue(AppConfig.listener.scaleValues, decodedStrings[25], startScaled);
        SettingsUtil.putValue(AppConfig.listener.scaleValues, decodedStrings[23], endScaled);
        // Aims for about ten major ticks across the span; decimals is then chosen for the label
        // value step/unitDivisor.
        step = PathGeometry.pickTickInterval(Math.abs(visibleMax - visibleMin), 10);
        decimals = MathUtil.decimalsFor(step / (double)unitDivisor);
        markerSize = 8;
        double[] spanLimits = new double[]{25.0, 100.0, 250.0};
        int[] markerSizes = new int[]{18, 14, 8};
        // Narrower visible spans get larger markers.
        for (int index = 0; index < spanLimits.length; index++) {
            if (unitSuffix != null && unitSuffix.equals("")) {
                spanLimits[index] = MathUtil.toScaled(spanLimits[index]);
            }
            if (visibleMax - visibleMin <= spanLimits[index]) {
                markerSize = markerSizes[index];
                return;
            }
        }
    }

    @Override
    protected void processComponentEvent(ComponentEvent e) {
        this.repaint();
    }

    protected void paintSuper(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Centres the axis in the usable width. Example: a 300-wide panel gives usable width 252, barX
     * 130 and a plot rectangle from x 70 to 130, with height equal to the panel height minus 15.
     */
    private void computeBounds() {
        Dimension d = this.getSize();
        try {
            int y = topMargin;
            int height = d.height - topMargin - bottomMargin;
            int usableWidth = d.width - leftMargin - rightMargin;
            barX = leftMargin + usableWidth / 2;
            plotBounds = new Rectangle(barX - barWidth, y, barWidth, height);
        }
        catch (Exception ee) {
            plotBounds.setBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        // Bounds must be recomputed before drawing because valueToY/yToValue depend on plotBounds;
        // if the axis fails, markers are skipped for this paint.
        this.paintSuper(g);
        Graphics2D g2d = (Graphics2D)g;
        this.computeBounds();
        try {
            this.drawAxis(g2d);
        }
        catch (Exception ee) {
            return;
        }
        try {
            this.drawMarkers(g2d);
        }
        catch (Exception e) {}
    }

    private void drawAxis(Graphics2D g) {
        g.setStroke(new BasicStroke(1.0f));
        g.setPaint(Color.BLACK);
        g.drawLine(barX, plotBounds.y, barX, plotBounds.y + plotBounds.height);
        int majorTick = 12; // major tick length
        int minorTick = 6; // minor tick length
        // The title is drawn rotated along the left side of the plot rectangle, and its text
        // includes the divisor when one is in use.
        titleLabel.maxY = plotBounds.width / 2;
        Point titlePoint = new Point(plotBounds.x + 2, plotBounds.y + plotBounds.height / 2);
        String titleText = decodedStrings[44];
        if (unitDivisor > 1) {
            titleText = titleText + decodedStrings[32] + unitDivisor + " " + unitSuffix + "";
        } else {
            titleText = titleText + decodedStrings[8] + unitSuffix + "";
        }
        titleLabel.draw(titleText, titlePoint, g, false);
        // Minor ticks fall every fifth of a major step, starting from visibleMin aligned to that
        // step; each value is rounded to one digit more than the labels so repeated addition does
        // not drift. At most 100 are drawn.
        double minorStep = step / 5.0;
        double minorValue = MathUtil.alignTo(visibleMin, minorStep);
        int minorCount = 0;
        while (minorValue <= visibleMax && minorCount < 100) {
            double rounded = MathUtil.round(minorValue, decimals + 1);
            int minorY = valueToY(rounded);
            // Ticks whose pixel position falls outside the plot rectangle are skipped, but the
            // loop keeps counting.
            if (minorY >= plotBounds.y && minorY <= plotBounds.y + plotBounds.height) {
                g.drawLine(plotBounds.x + plotBounds.width, minorY, plotBounds.x + plotBounds.width - minorTick, minorY);
            }
            minorValue = rounded + minorStep;
            ++minorCount;
        }
        scaleLabel.maxX = plotBounds.width - majorTick;
        // Major ticks start at visibleMin aligned to the step and are capped at 500, which bounds
        // the loop even for a very small step.
        double majorValue = MathUtil.alignToStep(visibleMin, step, true);
        g.setPaint(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1.0f));
        int majorCount = 0;
        Point p = new Point();
        while (majorValue <= visibleMax && majorCount < 500) {
            String valueText = SettingsUtil.format(majorValue / (double)unitDivisor, this.decimals);
            int y = valueToY(majorValue);
            if (y >= plotBounds.y && y <= plotBounds.y + plotBounds.height) {
                p.setLocation(plotBounds.x + plotBounds.width - majorTick, y);
                g.drawLine(plotBounds.x + plotBounds.width, y, plotBounds.x + plotBounds.width - majorTick, y);
                scaleLabel.draw(valueText, p, g, false);
            }
            majorValue += step;
            ++majorCount;
        }
    }

    private void drawMarkers(Graphics2D g) {
        g.setStroke(new BasicStroke(1.0f));
        g.setPaint(Color.BLACK);
        markerRects = null;
        if (positions == null || labels == null) return;
        markerRects = new Vector();
        // Sizing the vector to the positions keeps the indexes aligned with labels; out-of-window
        // positions leave null slots.
        markerRects.setSize(positions.size());
        for (int index = 0; index < positions.size(); index++) {
            double value = (Double)positions.get(index);
            if (value >= visibleMin && value <= visibleMax) {
                int y = valueToY(value);
                markerRects.setElementAt(new Rectangle(barX - markerSize / 2, y - markerSize / 2, markerSize, markerSize), index);
            }
        }
        if (markerRects != null) {
            int gap = 12;
            // Each visible marker is outlined in red with a short black leader line, and its label
            // value is printed to the right of the leader.
            for (int index = 0; index < markerRects.size(); index++) {
                Rectangle marker;
                try {
                    marker = (Rectangle)markerRects.get(index);
                }
                catch (Exception e2) {
                    marker = null;
                }
                if (marker != null) {
                    g.setPaint(Color.RED);
                    g.draw(marker);
                    g.setPaint(Color.BLACK);
                    int midY = marker.y + marker.height / 2;
                    g.drawLine(marker.x + marker.width + 1, midY, marker.x + marker.width + 1 + gap, midY);
                    valueLabel.maxY = 14.0f;
                    double labelValue = (Double)labels.get(index);
                    String valueText = new StringBuilder(String.valueOf(SettingsUtil.format(labelValue, 3))).append(decodedStrings[20]).toString();
                    Point pp = new Point(marker.x + marker.width + gap + 2, marker.y + marker.height / 2);
                    valueLabel.draw(valueText, pp, g, false);
                }
            }
        }
        g.setPaint(Color.BLACK);
    }

    /**
     * Linear map from value to pixel with larger values lower on screen. Example: plotBounds.y 5,
     * height 200, window 0..1000 and value 250 give 5 + 250*200/1000 = 55.
     */
    private int valueToY(double val) {
        return plotBounds.y + (int)((val - visibleMin) * (double)plotBounds.height / (visibleMax - visibleMin));
    }

    /**
     * Inverse of valueToY: with the same numbers, y 55 gives 0 + 50*1000/200 = 250.
     */
    private double yToValue(int yVal) {
        return visibleMin + (double)(yVal - plotBounds.y) * (visibleMax - visibleMin) / (double)plotBounds.height;
    }

    /**
     * Shifts the window by one step in one of two named directions while keeping its span; if the
     * shift passes a limit, the window is pinned to that limit. Other direction names are ignored.
     */
    public void scroll(String direction) {
        double span = visibleMax - visibleMin;
        if (direction.equals(decodedStrings[18])) {
            visibleMin += step;
            visibleMax += step;
            if (visibleMax > maxLimit) {
                visibleMax = maxLimit;
                visibleMin = visibleMax - span;
            }
            this.recomputeScale();
            this.repaint();
            return;
        }
        if (!direction.equals(decodedStrings[47])) return;
        visibleMin -= step;
        visibleMax -= step;
        if (visibleMin < minLimit) {
            visibleMin = minLimit;
            visibleMax = visibleMin + span;
        }
        this.recomputeScale();
        this.repaint();
    }

    public void enableHover() {
        hovering = true;
    }

    /**
     * Also resets the controller's stop buttons, so controller must have been assigned before
     * hover ends.
     */
    public void disableHover() {
        hovering = false;
        controller.resetStopButtons();
    }

    /**
     * Moves the window so the grabbed value stays under the pointer, keeping the span; a move past
     * either limit pins that edge and sets the other edge span away from it.
     */
    private void dragRange(Point e) {
        double value = yToValue(e.y) - dragOffset;
        double headRange = visibleMin - value;
        double span = visibleMax - visibleMin;
        double tailRange = headRange + span;
        if (headRange < minLimit) {
            headRange = minLimit;
            tailRange = headRange + span;
        } else if (tailRange > maxLimit) {
            tailRange = maxLimit;
            headRange = tailRange - span;
        }
        visibleMin = headRange;
        visibleMax = tailRange;
        this.recomputeScale();
        this.repaint();
    }

    public void startSelection() {
        selecting = true;
    }

    /**
     * Ends selection mode and resets the controller's step buttons, so controller must be
     * assigned.
     */
    public void endSelection() {
        selecting = false;
        controller.resetStepButtons();
    }

    /**
     * Sets the window to the range between anchorValue and the pointer value, in either drag
     * direction, clips it to the limits and leaves selection mode.
     */
    private void selectRange(Point e) {
        double value = yToValue(e.y);
        visibleMin = Math.min(value, anchorValue);
        visibleMax = Math.max(value, anchorValue);
        if (visibleMin < minLimit) {
            visibleMin = minLimit;
        }
        if (visibleMax > maxLimit) {
            visibleMax = maxLimit;
        }
        this.recomputeScale();
        this.endSelection();
        this.repaint();
    }

    /**
     * Shows the pending selection as a bordered overlay without changing the window; the overlay
     * is 10 pixels wider than the plot on each side and runs from the lower value's pixel to the
     * higher one's.
     */
    private void showSelection(Point e) {
        double value = yToValue(e.y);
        double lo = Math.min(value, anchorValue);
        double hi = Math.max(value, anchorValue);
        if (lo < minLimit) {
            lo = minLimit;
        }
        if (hi > maxLimit) {
            hi = maxLimit;
        }
        int selHeight = valueToY(hi) - valueToY(lo);
        int selWidth = (int)plotBounds.getMaxX() - plotBounds.x + 20;
        selectionLabel.setBounds(plotBounds.x - 10, this.valueToY(lo), selWidth, selHeight);
        selectionLabel.setVisible(true);
    }

    /**
     * Handles three named actions: zoom in by one step on each edge, zoom out by one step on each
     * edge, or reset to the full limits. Zoom-in is refused once step drops below 10, or its
     * scaled equivalent when the suffix is empty.
     */
    void handleAction(String evtName) {
        if (evtName.equals(decodedStrings[0])) {
            double minStep = 10.0;
            if (unitSuffix.equals("")) {
                minStep = MathUtil.toScaled(minStep);
            }
            if (step < minStep) {
                return;
            }
            visibleMin += step;
            visibleMax -= step;
        } else if (evtName.equals(decodedStrings[9])) {
            visibleMin -= step;
            visibleMax += step;
        } else if (evtName.equals(decodedStrings[45])) {
            visibleMin = minLimit;
            visibleMax = maxLimit;
        } else {
            return;
        }
        // Zooming out can pass the limits, so both edges are clipped before recomputing;
        // recomputeScale still resets a window that zoom-in made empty or reversed.
        if (visibleMin < minLimit) {
            visibleMin = minLimit;
        }
        if (visibleMax > maxLimit) {
            visibleMax = maxLimit;
        }
        this.recomputeScale();
        this.repaint();
    }

    /**
     * Builds one property table per rotated label and hands it to loadProperties; the title uses
     * its own keys, and the scale and value tables share keys but differ in one entry.
     */
    private void initLabels() {
        Hashtable<String, Object> titleProps = new Hashtable<String, Object>();
        titleProps.put(decodedStrings[17], decodedStrings[38]);
        titleProps.put(decodedStrings[35], decodedStrings[27]);
        titleProps.put(decodedStrings[34], 14.0);
        titleProps.put(decodedStrings[1], decodedStrings[19]);
        titleProps.put(decodedStrings[22], decodedStrings[7]);
        titleProps.put(decodedStrings[28], decodedStrings[2]);
        titleProps.put(decodedStrings[37], decodedStrings[43]);
        titleProps.put(decodedStrings[52], 90.0);
        titleProps.put(decodedStrings[15], decodedStrings[39]);
        titleProps.put(decodedStrings[46], decodedStrings[40]);
        titleLabel.loadProperties(titleProps);
        Hashtable<String, Object> scaleProps = new Hashtable<String, Object>();
        scaleProps.put(decodedStrings[35], decodedStrings[27]);
        scaleProps.put(decodedStrings[35], decodedStrings[27]);
        scaleProps.put(decodedStrings[33], 12.0);
        scaleProps.put(decodedStrings[26], decodedStrings[48]);
        scaleProps.put(decodedStrings[30], decodedStrings[10]);
        scaleProps.put(decodedStrings[21], decodedStrings[31]);
        scaleProps.put(decodedStrings[3], decodedStrings[43]);
        scaleProps.put(decodedStrings[11], 0.0);
        scaleProps.put(decodedStrings[41], decodedStrings[40]);
        scaleProps.put(decodedStrings[6], decodedStrings[40]);
        scaleLabel.loadProperties(scaleProps);
        Hashtable<String, Object> valueProps = new Hashtable<String, Object>();
        valueProps.put(decodedStrings[35], decodedStrings[27]);
        valueProps.put(decodedStrings[35], decodedStrings[27]);
        valueProps.put(decodedStrings[33], 12.0);
        valueProps.put(decodedStrings[26], decodedStrings[48]);
        valueProps.put(decodedStrings[30], decodedStrings[10]);
        valueProps.put(decodedStrings[21], decodedStrings[13]);
        valueProps.put(decodedStrings[3], decodedStrings[43]);
        valueProps.put(decodedStrings[11], 0.0);
        valueProps.put(decodedStrings[41], decodedStrings[40]);
        valueProps.put(decodedStrings[6], decodedStrings[40]);
        valueLabel.loadProperties(valueProps);
    }

    // Entry points for the mouse handlers.
    static double valueAt(RangeChartPanel panel, int y) {
        return panel.yToValue(y);
    }

    static void applySelection(RangeChartPanel panel, Point point) {
        panel.selectRange(point);
    }

    static void previewSelection(RangeChartPanel panel, Point point) {
        panel.showSelection(point);
    }

    static void dragTo(RangeChartPanel panel, Point point) {
        panel.dragRange(point);
    }

    static void hoverAt(RangeChartPanel panel, Point point) {
        panel.updateTooltip(point);
    }

    static void refreshCursor(RangeChartPanel panel) {
        panel.updateCursor();
    }
}
