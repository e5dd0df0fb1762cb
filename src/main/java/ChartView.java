/*
 * Draws groups of entries as side-by-side tracks whose samples run down a value range, from
 * rangeStart at the top to rangeEnd at the bottom, with each sample's magnitude plotted across its
 * track. Samples come from the data table of AppConfig.listener, whose minimum and step place
 * sample k at minimum + k*step. CanvasMouseListener and ChartViewMotionListener drive the
 * interaction through the static bridge methods, which sort the pointer into zones, place
 * two-click marks and move markers. Range changes go through applyRange, which hands them to the
 * owning dialog, or keeps them here when there is no dialog. The boolean flags record the tools
 * and modes the tool bar has armed, and the bridges read them to decide what a press or drag does.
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
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The track view: each group of entries drawn as a track along a vertical value range, with the marks, marker and selections its tool bar arms. */
public class ChartView extends JPanel {

    public MainFrame3 frame;
    ChartDialog chartDialog;
    ChartDialog2 rangeDialog;
    GraphDialog graphDialog;
    FileCombo toolBar;

    public Vector items;
    public ProfilePanel profilePanel;
    public String unit = "";
    public String defaultText = "";
    public String rangeLabels;
    /**
     * A positive max scales every track to the same full width; zero or less scales each entry by
     * its own largest magnitude.
     */
    public double max = 0.0;
    /**
     * While set, paint lays out the tracks but draws nothing.
     */
    public boolean busy = false;
    /**
     * Shows every entry's name in a header instead of at most two.
     */
    public boolean detailMode = false;

    public double rangeStart = 0.0;
    public double rangeEnd = 0.0;
    /**
     * The step the marker snaps to; it stays 1 unless the project gives a positive step.
     */
    public double valueStep = 1.0;
    /**
     * -99 keeps the cursor line off the plot, because paintMarks draws it only inside plotArea.
     */
    public int cursorPixel = -99;
    public String hoverText;

    public boolean primaryToolActive = false;
    public boolean secondaryToolActive = false;
    public boolean markerActive = false;
    public boolean firstMarkerStyle = false;
    public boolean secondMarkerStyle = false;
    public boolean firstModifierActive = false;
    public boolean secondModifierActive = false;
    public boolean firstToolShown = false;
    public boolean secondToolShown = false;
    public boolean firstModeActive = false;
    public boolean secondModeActive = false;
    public boolean thirdModeActive = false;
    public boolean altFirstModeActive = false;
    public boolean altSecondModeActive = false;
    public boolean stopArmed = false;
    public boolean pauseArmed = false;

    public String hoverZone = null;
    /**
     * noValue means the value is not set, and paintMarks skips values that are not set.
     */
    public double pressedValue = AppConfig.noValue;
    public double anchorValue = AppConfig.noValue;
    public double markerValue = AppConfig.noValue;
    public boolean handleEnabled = false;
    public boolean zoneDragging = false;
    public boolean areaDragging = false;
    public boolean mouseDown = false;
    public boolean panning = false;
    public boolean placingHighMark = false;
    public boolean placingLowMark = false;
    public boolean placingStartMark = false;
    public boolean placingEndMark = false;
    public boolean placingLeftMark = false;
    public boolean placingRightMark = false;
    public boolean highLowZoneClicked = false;
    public boolean startEndZoneClicked = false;
    /**
     * Marks are value pairs in range units. The second value stays NaN until the second click, and
     * until then the band is drawn as one line.
     */
    public double[] primaryMark = null;
    public double[] secondaryMark = null;
    /**
     * Unlike the other marks, this one holds fractions of the plot width, from 0 to 1.
     */
    public double[] tertiaryMark = null;
    /**
     * A transparent bordered label that shows the zoom band during a drag; the null layout lets
     * dragTo place it by its bounds.
     */
    public JLabel selectionBox = new JLabel();

    Point dragStart = null;
    Point lastPoint = null;
    /**
     * -99 means no header is selected.
     */
    int selectedItem = -99;
    Rectangle plotArea = new Rectangle();
    /**
     * One rectangle per group, rebuilt by layoutTracks on every paint; zoneAt tests against the
     * last painted layout.
     */
    Rectangle[] headers = new Rectangle[0];
    int headerHeight = 40;
    int axisWidth = 60;

    /**
     * With no owning dialog, applyRange keeps the range on this view.
     */
    public ChartView(MainFrame3 frame, AddressBar addressBar) {
        this.frame = frame;
        init();
    }

    public ChartView(ChartDialog dialog, FileCombo toolBar) {
        this.chartDialog = dialog;
        this.toolBar = toolBar;
        init();
    }

    public ChartView(ChartDialog2 dialog, FileCombo toolBar) {
        this.rangeDialog = dialog;
        this.toolBar = toolBar;
        init();
    }

    public ChartView(GraphDialog dialog, FileCombo toolBar) {
        this.graphDialog = dialog;
        this.toolBar = toolBar;
        init();
    }

    private void init() {
        // A null layout lets selectionBox be placed by explicit bounds.
        setLayout(null);
        setBackground(Color.WHITE);
        selectionBox.setBorder(BorderFactory.createLineBorder(Color.BLUE));
        selectionBox.setOpaque(false);
        selectionBox.setVisible(false);
        add(selectionBox, null);
        addMouseListener(new CanvasMouseListener(this));
        addMouseMotionListener(new ChartViewMotionListener(this));
        loadSettings();
    }

    /** Takes the project's step as the snapping step of the marker. */
    public void loadSettings() {
        if (AppConfig.listener != null && AppConfig.listener.step > 0.0) {
            valueStep = AppConfig.listener.step;
        }
        repaint();
    }

    /** Shows the groups: each element a Vector of entries, or one entry. */
    public void setGroups(Vector groups) {
        // fresh compares references only, so passing the same Vector again, as reload does, keeps
        // the range unless it is empty.
        boolean fresh = (groups != items);
        items = groups;
        selectedItem = -99;
        // The range is refitted when it is empty, or, for the main frame only, whenever a
        // different list arrives.
        if (rangeStart == rangeEnd || (frame != null && fresh)) {
            fitRange();
        }
        repaint();
    }

    public void reload() {
        setGroups(items);
    }

    public void refreshRange() {
        // Swaps the ends so that rangeStart is at or below rangeEnd; the tick loop of paintAxis
        // draws nothing for a reversed range.
        if (rangeEnd < rangeStart) {
            double low = rangeEnd;
            rangeEnd = rangeStart;
            rangeStart = low;
        }
        repaint();
    }

    public String toLabel(double value) {
        // Uses one decimal more than the tick of a ten-tick axis over the current span.
        int decimals = MathUtil.decimalsFor(PathGeometry.pickTickInterval(Math.abs(rangeEnd - rangeStart), 10)) + 1;
        return SettingsUtil.format(value, decimals) + " " + unit;
    }

    public int pixelFor(double value) {
        // The reverse of valueAt; an empty range puts every value on the top row.
        double span = rangeEnd - rangeStart;
        if (span == 0.0) {
            return plotArea.y;
        }
        return plotArea.y + (int) Math.round((value - rangeStart) * plotArea.height / span);
    }

    public void runCommand(String command) {
        if (command == null) {
            return;
        }
        // Example: a range of 0 to 100 becomes 25 to 75 with the first command and -50 to 150 with
        // the second.
        double span = rangeEnd - rangeStart;
        if (command.equals(AddressBar.strings[48])) {
            applyRange(rangeStart + span / 4.0, rangeEnd - span / 4.0);
        } else if (command.equals(AddressBar.strings[33])) {
            applyRange(rangeStart - span / 2.0, rangeEnd + span / 2.0);
        } else if (command.equals(AddressBar.strings[5])) {
            // fitRange writes the fitted range here first, and applyRange then passes it on so an
            // owning dialog takes it as well.
            fitRange();
            applyRange(rangeStart, rangeEnd);
        }
    }

    /** The first tool places the high and low marks of the primary band, then shows or hides it. */
    public void initFirstTool() {
        // Clears the old band and waits for the high mark; placeHighMark then moves on to the low
        // mark.
        primaryMark = null;
        placingHighMark = true;
        firstToolShown = true;
        repaint();
    }

    public void toggleFirstTool() {
        firstToolShown = !firstToolShown;
        // Showing the tool again with no band starts placement again from the high mark, and
        // hiding the tool ends any placement.
        placingHighMark = firstToolShown && primaryMark == null;
        placingLowMark = false;
        repaint();
    }

    /** The second tool places the start and end marks of the secondary band, then shows or hides it. */
    public void initSecondTool() {
        secondaryMark = null;
        placingStartMark = true;
        secondToolShown = true;
        repaint();
    }

    public void toggleSecondTool() {
        secondToolShown = !secondToolShown;
        // Works like toggleFirstTool, but for the start and end marks of the secondary band.
        placingStartMark = secondToolShown && secondaryMark == null;
        placingEndMark = false;
        repaint();
    }

    public void armStop() {
        stopArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    /**
     * Also hides any selection band left over from a drag.
     */
    public void disarmStop() {
        stopArmed = false;
        selectionBox.setVisible(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void armPause() {
        pauseArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    /**
     * Also ends a pan that is in progress.
     */
    public void disarmPause() {
        pauseArmed = false;
        panning = false;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    // the full range: the project's range, else the extent of the entries' samples
    private void fitRange() {
        // A non-empty project range is used as it stands.
        if (AppConfig.listener != null && AppConfig.listener.maximum > AppConfig.listener.minimum) {
            rangeStart = AppConfig.listener.minimum;
            rangeEnd = AppConfig.listener.maximum;
            return;
        }
        // Otherwise the longest entry sets the range. Example: a minimum of 100, a step of 0.5 and
        // 201 samples give 100 to 200. With no samples, the range covers one step.
        int count = 0;
        for (int i = 0; i < groupCount(); i++) {
            Vector group = groupAt(i);
            for (int j = 0; j < group.size(); j++) {
                double[] samples = samplesOf(group.get(j));
                if (samples != null) count = Math.max(count, samples.length);
            }
        }
        rangeStart = firstSample();
        rangeEnd = rangeStart + Math.max(count - 1, 1) * sampleStep();
    }

    // a new range: the owning window takes it in display units, the main view keeps it
    private void applyRange(double start, double end) {
        // Reversed ends are swapped first, so owners always get a start at or below the end.
        if (end < start) {
            double low = end;
            end = start;
            start = low;
        }
        // Each constructor sets at most one owner; the main frame's view has none and keeps the
        // range itself.
        if (chartDialog != null) {
            chartDialog.setRangeScaled(start, end);
        } else if (rangeDialog != null) {
            rangeDialog.setViewportFromView(start, end);
        } else if (graphDialog != null) {
            graphDialog.setRangeFromPixels(start, end);
        } else {
            rangeStart = start;
            rangeEnd = end;
            refreshRange();
        }
    }

    int groupCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Precondition: items is set and the index is in range. A non-Vector element is wrapped in a
     * new one-element Vector on every call.
     */
    Vector groupAt(int index) {
        Object group = items.get(index);
        if (group instanceof Vector) {
            return (Vector) group;
        }
        Vector single = new Vector();
        single.add(group);
        return single;
    }

    // the samples the project's data table holds for an entry
    double[] samplesOf(Object entry) {
        if (entry == null || AppConfig.listener == null || AppConfig.listener.data == null) {
            return null;
        }
        // A double[] is returned as stored. A Vector is converted into a new array, and a single
        // element that is not a Number makes the whole entry null.
        Object value = AppConfig.listener.data.get(entry);
        if (value instanceof double[]) {
            return (double[]) value;
        }
        if (!(value instanceof Vector)) {
            return null;
        }
        Vector list = (Vector) value;
        double[] samples = new double[list.size()];
        for (int i = 0; i < samples.length; i++) {
            if (!(list.get(i) instanceof Number)) return null;
            samples[i] = ((Number) list.get(i)).doubleValue();
        }
        return samples;
    }

    double firstSample() {
        // Sample k of every entry lies at firstSample() + k * sampleStep(); with no project these
        // are 0 and 1.
        return AppConfig.listener == null ? 0.0 : AppConfig.listener.minimum;
    }

    double sampleStep() {
        return (AppConfig.listener == null || AppConfig.listener.step <= 0.0) ? 1.0 : AppConfig.listener.step;
    }

    private void layoutTracks() {
        Dimension size = getSize();
        // Leaves axisWidth on the left for the labels and the header strip above; the sizes never
        // fall below 1.
        plotArea = new Rectangle(axisWidth, headerHeight + 10, Math.max(size.width - axisWidth - 10, 1), Math.max(size.height - headerHeight - 30, 1));
        int count = groupCount();
        headers = new Rectangle[count];
        // Tracks share the width equally, with integer division. Example: 605 pixels over 3 groups
        // gives 201 each, and the 2 pixels left over stay empty on the right.
        int width = count == 0 ? plotArea.width : plotArea.width / count;
        for (int i = 0; i < count; i++) {
            headers[i] = new Rectangle(plotArea.x + i * width, 5, width, headerHeight);
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Layout runs even while busy, so zoneAt and the mappings stay current while nothing is
        // drawn.
        layoutTracks();
        if (busy) return;
        Graphics2D g2 = (Graphics2D) g;
        if (groupCount() == 0) {
            g2.setPaint(Color.GRAY);
            g2.drawString(defaultText == null ? "" : defaultText, plotArea.x + 10, plotArea.y + 20);
            return;
        }
        // Each part is painted in its own try, so an exception in one part still lets the axis,
        // the other tracks and the marks draw.
        try {
            paintAxis(g2);
        } catch (Exception e) {
        }
        for (int i = 0; i < headers.length; i++) {
            try {
                paintTrack(g2, i);
            } catch (Exception e) {
            }
        }
        try {
            paintMarks(g2);
        } catch (Exception e) {
        }
    }

    private void paintAxis(Graphics2D g2) {
        double span = Math.abs(rangeEnd - rangeStart);
        double tick = PathGeometry.pickTickInterval(span, 10);
        g2.setPaint(Color.BLACK);
        g2.drawLine(plotArea.x - 1, plotArea.y, plotArea.x - 1, plotArea.y + plotArea.height);
        // The axis line is drawn even when no tick can be chosen.
        if (tick <= 0.0) return;
        int decimals = MathUtil.decimalsFor(tick);
        // Each tick draws a light grid line across all tracks and a short mark with its label in
        // the margin; labels use exactly the tick's decimals, while toLabel adds one more.
        for (double value = MathUtil.ceilTo(rangeStart, tick); value <= rangeEnd; value += tick) {
            int y = pixelFor(value);
            g2.setPaint(Color.LIGHT_GRAY);
            g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
            g2.setPaint(Color.BLACK);
            g2.drawLine(plotArea.x - 6, y, plotArea.x - 1, y);
            g2.drawString(SettingsUtil.format(value, decimals), 4, y + 4);
        }
        g2.drawString(unit == null ? "" : unit, 4, plotArea.y - 4);
    }

    // header with the entries, frame, and the entries' samples scaled to the track width
    private void paintTrack(Graphics2D g2, int index) {
        Rectangle header = headers[index];
        Vector group = groupAt(index);
        // The selected header is tinted blue.
        g2.setPaint(index == selectedItem ? new Color(220, 230, 255) : new Color(240, 240, 240));
        g2.fill(header);
        g2.setPaint(Color.BLACK);
        g2.draw(header);
        g2.drawRect(header.x, plotArea.y, header.width, plotArea.height);
        // Without detail mode the header shows at most two names.
        int lines = detailMode ? group.size() : Math.min(group.size(), 2);
        for (int j = 0; j < lines; j++) {
            g2.drawString(String.valueOf(group.get(j)), header.x + 4, header.y + 14 + j * 12);
        }
        // Entries cycle through five colours, so a sixth entry reuses blue.
        Color[] colors = {Color.BLUE, Color.RED, new Color(0, 128, 0), Color.MAGENTA, Color.ORANGE};
        for (int j = 0; j < group.size(); j++) {
            double[] samples = samplesOf(group.get(j));
            if (samples == null || samples.length == 0) continue;
            // Example: with max at 0 and samples -4, 2 and 8, the scale is 8, so -4 is drawn
            // halfway across the track.
            double scale = max;
            if (scale <= 0.0) {
                for (int k = 0; k < samples.length; k++) scale = Math.max(scale, Math.abs(samples[k]));
            }
            if (scale <= 0.0) scale = 1.0;
            GeneralPath path = new GeneralPath();
            boolean started = false;
            for (int k = 0; k < samples.length; k++) {
                double value = firstSample() + k * sampleStep();
                // Only samples whose value lies in the range join the path, and the path starts at
                // the first such sample.
                if (value < rangeStart || value > rangeEnd) continue;
                // Magnitudes are drawn from the track's left edge and capped at its full width, so
                // a sample's sign does not show.
                float x = (float) (header.x + header.width * Math.min(Math.abs(samples[k]) / scale, 1.0));
                float y = pixelFor(value);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            g2.setPaint(colors[j % colors.length]);
            g2.draw(path);
        }
    }

    // bands of the marks, the marker, the pressed value and the owner's cursor with its label
    private void paintMarks(Graphics2D g2) {
        int right = plotArea.x + plotArea.width;
        // A band is drawn only while its tool is shown.
        if (primaryMark != null && firstToolShown) {
            paintBand(g2, primaryMark, new Color(255, 200, 200, 120));
        }
        if (secondaryMark != null && secondToolShown) {
            paintBand(g2, secondaryMark, new Color(200, 255, 200, 120));
        }
        if (tertiaryMark != null) {
            // The tertiary band covers columns of the plot by width fraction, not values, and
            // spans the full height.
            int x1 = plotArea.x + (int) (tertiaryMark[0] * plotArea.width);
            int x2 = Double.isNaN(tertiaryMark[1]) ? x1 : plotArea.x + (int) (tertiaryMark[1] * plotArea.width);
            g2.setPaint(new Color(200, 200, 255, 120));
            g2.fillRect(Math.min(x1, x2), plotArea.y, Math.abs(x2 - x1) + 1, plotArea.height);
        }
        if (markerActive && markerValue != AppConfig.noValue) {
            g2.setPaint(Color.RED);
            // secondMarkerStyle takes priority over firstMarkerStyle, and the stroke is reset
            // afterwards so the lines drawn later are thin.
            g2.setStroke(secondMarkerStyle ? new BasicStroke(3.0f) : firstMarkerStyle ? PathGeometry.dashedStroke(1, 1) : new BasicStroke(1.0f));
            g2.drawLine(plotArea.x, pixelFor(markerValue), right, pixelFor(markerValue));
            g2.setStroke(new BasicStroke(1.0f));
        }
        if (pressedValue != AppConfig.noValue) {
            g2.setPaint(Color.DARK_GRAY);
            g2.drawLine(plotArea.x, pixelFor(pressedValue), right, pixelFor(pressedValue));
        }
        // The owner's cursor and its label appear only while the cursor row is inside the plot.
        if (cursorPixel >= plotArea.y && cursorPixel <= plotArea.y + plotArea.height) {
            g2.setPaint(Color.BLUE);
            g2.drawLine(plotArea.x, cursorPixel, right, cursorPixel);
            if (hoverText != null) g2.drawString(hoverText, plotArea.x + 4, cursorPixel - 3);
        }
    }

    private void paintBand(Graphics2D g2, double[] mark, Color color) {
        int y1 = pixelFor(mark[0]);
        // With only the first value set, y2 equals y1 and the band is a one-pixel line.
        int y2 = Double.isNaN(mark[1]) ? y1 : pixelFor(mark[1]);
        g2.setPaint(color);
        g2.fillRect(plotArea.x, Math.min(y1, y2), plotArea.width, Math.abs(y2 - y1) + 1);
        g2.setPaint(Color.BLACK);
        g2.drawLine(plotArea.x, y1, plotArea.x + plotArea.width, y1);
        g2.drawLine(plotArea.x, y2, plotArea.x + plotArea.width, y2);
    }

    // ---- bridges for the mouse listeners ----

    static double valueAt(ChartView view, int y) {
        // The inverse of pixelFor, with no clamping. Example: with plotArea at y 50, a height of
        // 400 and a range of 0 to 200, row 250 is value 100.
        if (view.plotArea.height == 0) return view.rangeStart;
        return view.rangeStart + (y - view.plotArea.y) * (view.rangeEnd - view.rangeStart) / view.plotArea.height;
    }

    /** The zone under the point, named by the listener's own keys: a null key names no zone. */
    static String zoneAt(ChartView view, Point p) {
        String[] keys = CanvasMouseListener.keys;
        for (int i = 0; i < view.headers.length; i++) {
            // Headers are tested first; a header zone is the key followed by the group index,
            // which itemIndex later parses back.
            if (view.headers[i].contains(p)) return keys[20] == null ? null : keys[20] + i;
        }
        if (!view.plotArea.contains(p)) return null;
        // The order of these tests sets precedence: an armed stop or an unmodified primary tool,
        // then pause or an unmodified secondary tool, then the modified tools, the marker, the two
        // bands, and finally the default zone.
        boolean modified = view.firstModifierActive || view.secondModifierActive;
        if (view.stopArmed || (view.primaryToolActive && !modified)) return keys[8];
        if (view.pauseArmed || (view.secondaryToolActive && !modified)) return keys[5];
        if (view.primaryToolActive || view.secondaryToolActive) return keys[12];
        if (view.markerActive) return keys[18];
        double value = valueAt(view, p.y);
        // A band can be hit only while it is shown and complete.
        if (view.firstToolShown && inBand(view.primaryMark, value)) return keys[14];
        if (view.secondToolShown && inBand(view.secondaryMark, value)) return keys[13];
        return keys[16];
    }

    private static boolean inBand(double[] mark, double value) {
        // A band that still waits for its second mark has NaN there and contains no value; the two
        // ends may come in either order.
        if (mark == null || Double.isNaN(mark[1])) return false;
        return value >= Math.min(mark[0], mark[1]) && value <= Math.max(mark[0], mark[1]);
    }

    static void hoverAt(ChartView view, Point p) {
        view.lastPoint = p;
        view.hoverZone = zoneAt(view, p);
        // Pause and the secondary tool keep the cursor they set. Otherwise the picking modes, stop
        // and the primary tool show a crosshair, and everything else shows the default cursor.
        boolean picking = view.firstModeActive || view.secondModeActive || view.thirdModeActive || view.altFirstModeActive || view.altSecondModeActive;
        if (view.pauseArmed || view.secondaryToolActive) return;
        view.setCursor(Cursor.getPredefinedCursor(picking || view.stopArmed || view.primaryToolActive ? Cursor.CROSSHAIR_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    // a drag: the selection band follows the mouse, a pan shifts the range, a marker or band follows
    static void dragTo(ChartView view, Point p) {
        view.lastPoint = p;
        // The first drag event while mouseDown is clear records the start point.
        if (!view.mouseDown) {
            view.mouseDown = true;
            view.dragStart = p;
        }
        String[] keys = CanvasMouseListener.keys;
        // In the selection zone the band spans the plot's width between the start row and the
        // pointer.
        if (view.hoverZone != null && view.hoverZone.equals(keys[8])) {
            int top = Math.min(view.dragStart.y, p.y);
            view.selectionBox.setBounds(view.plotArea.x, top, view.plotArea.width, Math.abs(p.y - view.dragStart.y));
            view.selectionBox.setVisible(true);
        } else if (view.areaDragging) {
            // Only the flag and the cursor change here; finishAreaDrag applies the shift on
            // release.
            view.panning = true;
            view.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (view.zoneDragging) {
            // While dragged, the marker snaps to valueStep.
            view.markerValue = MathUtil.snap(valueAt(view, p.y), view.valueStep, false);
            view.repaint();
        } else if (view.highLowZoneClicked || view.startEndZoneClicked) {
            double[] mark = view.highLowZoneClicked ? view.primaryMark : view.secondaryMark;
            if (mark == null) return;
            // The band moves by the value change since the last event, and dragStart then
            // advances, so each event adds only its own step.
            double shift = valueAt(view, p.y) - valueAt(view, view.dragStart.y);
            mark[0] += shift;
            mark[1] += shift;
            view.dragStart = p;
            view.repaint();
        }
    }

    static void beginHandleDrag(ChartView view) {
        view.zoneDragging = true;
    }

    static void beginZonePress(ChartView view) {
        view.mouseDown = true;
        // The drag starts at the last hovered point, because no point is passed in here.
        view.dragStart = view.lastPoint;
    }

    static void placeHighMark(ChartView view, Point p) {
        // The second value stays NaN until placeLowMark fills it in.
        view.primaryMark = new double[] {valueAt(view, p.y), Double.NaN};
        view.placingHighMark = false;
        view.placingLowMark = true;
        view.repaint();
    }

    static void placeLowMark(ChartView view, Point p) {
        // Without a first mark, the click only ends placement.
        if (view.primaryMark != null) view.primaryMark[1] = valueAt(view, p.y);
        view.placingLowMark = false;
        view.firstToolShown = true;
        view.repaint();
    }

    static void placeStartMark(ChartView view, Point p) {
        view.secondaryMark = new double[] {valueAt(view, p.y), Double.NaN};
        view.placingStartMark = false;
        view.placingEndMark = true;
        view.repaint();
    }

    static void placeEndMark(ChartView view, Point p) {
        if (view.secondaryMark != null) view.secondaryMark[1] = valueAt(view, p.y);
        view.placingEndMark = false;
        view.secondToolShown = true;
        view.repaint();
    }

    static void placeLeftMark(ChartView view, Point p) {
        // Stored as fractions of the plot width, so the side band keeps its place in the plot when
        // the range changes.
        view.tertiaryMark = new double[] {fractionAt(view, p.x), Double.NaN};
        view.placingLeftMark = false;
        view.placingRightMark = true;
        view.repaint();
    }

    static void placeRightMark(ChartView view, Point p) {
        if (view.tertiaryMark != null) view.tertiaryMark[1] = fractionAt(view, p.x);
        view.placingRightMark = false;
        view.repaint();
    }

    private static double fractionAt(ChartView view, int x) {
        // Clamped to 0..1, and a width of zero is treated as 1 so the division is always defined.
        return Math.max(0.0, Math.min(1.0, (x - view.plotArea.x) / (double) Math.max(view.plotArea.width, 1)));
    }

    private static int itemIndex(String zone, String key) {
        // Removes the key from the zone and parses what is left as the index; anything that fails,
        // a null zone included, gives -99, meaning no selection.
        try {
            return Integer.parseInt(zone.replace(key, ""));
        } catch (Exception e) {
            return -99;
        }
    }

    static void selectZoneItem(ChartView view, String zone) {
        view.selectedItem = itemIndex(zone, CanvasMouseListener.keys[20]);
        view.repaint();
    }

    static void toggleZoneItem(ChartView view, String zone) {
        int index = itemIndex(zone, CanvasMouseListener.keys[19]);
        // Selecting the item that is already selected clears the selection.
        view.selectedItem = (view.selectedItem == index) ? -99 : index;
        view.repaint();
    }

    static void activateZoneItem(ChartView view, String zone) {
        view.selectedItem = itemIndex(zone, CanvasMouseListener.keys[6]);
        // Activating an item also switches the headers to show every name.
        view.detailMode = true;
        view.repaint();
    }

    static void showZoneMenu(ChartView view, String zone) {
        // The zone is not read; the selection is cleared and detailMode flips.
        view.selectedItem = -99;
        view.detailMode = !view.detailMode;
        view.repaint();
    }

    /** The marks are placed again, in the order of their tools. */
    static void editMarks(ChartView view) {
        // Only one placement starts: the high mark if there is a primary band, else the start
        // mark, else the left mark.
        view.placingHighMark = view.primaryMark != null;
        view.placingStartMark = view.primaryMark == null && view.secondaryMark != null;
        view.placingLeftMark = view.primaryMark == null && view.secondaryMark == null && view.tertiaryMark != null;
        view.repaint();
    }

    static void beginSidePlacement(ChartView view) {
        view.tertiaryMark = null;
        view.placingLeftMark = true;
        view.repaint();
    }

    // a click with a modified zoom or pan tool: zoom in or out around the point, or page up or down
    static void handleZoneClick(ChartView view) {
        double span = view.rangeEnd - view.rangeStart;
        // The click point is the centre, or the middle of the range when there is no point.
        // Example: a range of 0 to 100, a click at 30 and the first modifier give 5 to 55.
        double center = view.lastPoint == null ? view.rangeStart + span / 2.0 : valueAt(view, view.lastPoint.y);
        if (view.primaryToolActive) {
            double half = view.firstModifierActive ? span / 4.0 : span;
            view.applyRange(center - half, center + half);
        } else if (view.secondaryToolActive) {
            // The secondary tool pages half a span: toward lower values with the first modifier,
            // toward higher values without it.
            double shift = view.firstModifierActive ? -span / 2.0 : span / 2.0;
            view.applyRange(view.rangeStart + shift, view.rangeEnd + shift);
        }
    }

    static void applySelection(ChartView view, Point p) {
        if (view.dragStart != null) {
            // The dragged rows can come in either order, because applyRange sorts them.
            view.applyRange(valueAt(view, view.dragStart.y), valueAt(view, p.y));
        }
        view.selectionBox.setVisible(false);
        // The tool bar is reset only when stop was armed.
        if (view.stopArmed && view.toolBar != null) {
            view.toolBar.resetState();
        }
    }

    static void releaseOnZone(ChartView view, Point p) {
        // Puts the marker at the release row, snapped to valueStep.
        view.markerValue = MathUtil.snap(valueAt(view, p.y), view.valueStep, false);
        view.repaint();
    }

    static void finishZoneDrag(ChartView view, Point p) {
        view.zoneDragging = false;
        releaseOnZone(view, p);
    }

    static void finishAreaDrag(ChartView view, Point p) {
        view.areaDragging = false;
        view.panning = false;
        if (view.dragStart == null) return;
        // Dragging down moves the range toward lower values, so the content follows the pointer.
        // Example: a drag from value 40 to value 50 shifts the range by -10.
        double shift = valueAt(view, view.dragStart.y) - valueAt(view, p.y);
        view.applyRange(view.rangeStart + shift, view.rangeEnd + shift);
    }

    public int digits = 1;
    public int divisor = 1;
    public double factor = 1.0;

    public boolean autoMode = false;
}
