/*
 * Draws one side of a two-view chart: a header of series group names, then the tie's primary or
 * secondary trace as a line down plotArea, from position x at the top to y at the bottom.
 * setSeries and reload fetch the trace from AppConfig's filters and recompute the header height.
 * plotArea is rebuilt from that height on every layout refresh and every paint. Wheel events go to
 * the dialog's graph panel, and marker holds a pixel row, the kind toMarker returns, which is
 * drawn only inside plotArea.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.JPanel;

/** A side view of the two-view chart dialog: the primary or secondary trace of the tie down the visible range, the names of its series above it, the marker where the other view points, and the tool bar's selection and panning. */
public class ChartPanel8 extends JPanel {

    ChartDialog3 owner;
    FileCombo toolBar;
    boolean secondary;

    public String label = "";
    /**
     * x and y are the positions shown at the top and bottom of the plot, not pixel coordinates;
     * refreshLayout keeps y above x.
     */
    public double x = 0.0;
    public double y = 1.0;
    /**
     * A pixel row; -99 lies above any plot area whose top is not negative, so nothing is drawn.
     */
    public double marker = -99;
    /**
     * Shift plotArea by these pixels from its normal place.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean stopArmed = false;
    public boolean pauseArmed = false;

    Vector series = new Vector();
    Vector colorGroups;
    double[] trace;
    Rectangle plotArea = new Rectangle();
    int headerHeight = 20;

    public ChartPanel8(ChartDialog3 owner, FileCombo toolBar, boolean secondary) {
        this.owner = owner;
        this.toolBar = toolBar;
        this.secondary = secondary;
        setBackground(Color.WHITE);
        addMouseWheelListener(new MouseWheelHandler3(this));
    }

    /** The groups of series names the view lists. */
    public void setSeries(Vector groups) {
        // A null list becomes an empty one, and the trace and header height are then reloaded.
        series = (groups == null) ? new Vector() : groups;
        reload();
    }

    /** Adds the groups the view does not list yet. */
    public void appendSeries(Vector groups) {
        // Unlike setSeries, this does not call updateLayout, so the header only grows to fit the
        // new names at the next updateLayout.
        for (int i = 0; groups != null && i < groups.size(); i++) {
            if (!series.contains(groups.get(i))) series.add(groups.get(i));
        }
    }

    public void applyColors(Vector groups) {
        colorGroups = groups;
    }

    /** Takes the tie's trace of this side again. */
    public void reload() {
        trace = secondary ? AppConfig.deviceList.filters.secondaryTrace : AppConfig.deviceList.filters.primaryTrace;
        updateLayout();
        repaint();
    }

    /** Room above the trace for one line of each series group. */
    public void updateLayout() {
        // Example: three groups give 20 + 42 = 62 pixels above the plot.
        headerHeight = 20 + 14 * series.size();
        refreshLayout();
    }

    public void refreshLayout() {
        // An empty or reversed range is widened to one unit so toMarker never divides by zero.
        if (y <= x) y = x + 1.0;
        refreshLayoutBounds();
        repaint();
    }

    /** The row of the view where the given position lies. */
    public double toMarker(double value) {
        // A linear map that puts x on the plot's top row and y on its bottom row, with no
        // clamping.
        return plotArea.y + (value - x) * plotArea.height / (y - x);
    }

    /** The wheel zooms the dialog's graph, which sets the range of both views. */
    public void handleWheelCommand(String command) {
        owner.graphPanel.zoom(command);
    }

    public void armStop() {
        stopArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    public void disarmStop() {
        stopArmed = false;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void armPause() {
        pauseArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    public void disarmPause() {
        pauseArmed = false;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private boolean isColored(Object group) {
        return colorGroups != null && colorGroups.contains(group);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        refreshLayoutBounds();
        g2.setColor(Color.BLACK);
        g2.drawString(label == null ? "" : label, 10, 14);
        for (int i = 0; i < series.size(); i++) {
            Object group = series.get(i);
            // A group that is a non-empty Vector is named by its first element; anything else is
            // named by its string form.
            String name = (group instanceof Vector && ((Vector) group).size() > 0) ? String.valueOf(((Vector) group).get(0)) : String.valueOf(group);
            // A group that colorGroups contains is drawn in blue.
            g2.setColor(isColored(group) ? SwingColors.blue : Color.DARK_GRAY);
            g2.drawString(AppConfig.deviceList.getDisplayName(name), 10, 28 + 14 * i);
        }
        g2.setColor(Color.GRAY);
        g2.draw(plotArea);
        // Sample k lies at position k*step; samples outside x to y are skipped, and the path
        // starts at the first sample inside.
        double step = AppConfig.deviceList.filters.current.stepSize;
        if (trace != null && trace.length > 0 && step > 0.0) {
            double limit = Math.max(Math.abs(AppConfig.deviceList.filters.upperLimit), Math.abs(AppConfig.deviceList.filters.lowerLimit));
            // The larger absolute filter limit maps to half the plot width on either side of the
            // centre.
            if (limit == 0.0) limit = 1.0;
            double center = plotArea.x + plotArea.width / 2.0;
            GeneralPath path = new GeneralPath();
            boolean started = false;
            for (int k = 0; k < trace.length; k++) {
                double position = k * step;
                if (position < x || position > y) continue;
                float px = (float) (center + trace[k] / limit * plotArea.width / 2.0);
                float py = (float) toMarker(position);
                if (!started) {
                    path.moveTo(px, py);
                    started = true;
                } else {
                    path.lineTo(px, py);
                }
            }
            g2.setColor(secondary ? SwingColors.red : Color.BLACK);
            g2.setStroke(new BasicStroke(1.0f));
            g2.draw(path);
        }
        if (marker >= plotArea.y && marker <= plotArea.y + plotArea.height) {
            g2.setColor(SwingColors.blue);
            g2.drawLine(plotArea.x, (int) marker, plotArea.x + plotArea.width, (int) marker);
        }
    }

    private void refreshLayoutBounds() {
        // Width and height are kept at 1 or more; there is a 10-pixel margin on each side and
        // below.
        plotArea = new Rectangle(10 + offsetX, headerHeight + offsetY, Math.max(1, getWidth() - 20), Math.max(1, getHeight() - headerHeight - 10));
    }
}
