import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

/** The trace chart of the graph dialog: each filter's trace drawn in its own track down the visible time range, scaled to the value range, with the cursor and the tool bar's zoom, selection and panning. */
public class ChartPanel10 extends JPanel {

    GraphDialog owner;

    public double rangeMin = -1.0;
    public double rangeMax = 1.0;
    public double viewMin = 0.0;
    public double viewMax = 1.0;
    public int cursorY = -99;
    public boolean stopArmed = false;
    public boolean pauseArmed = false;

    double[][] traces = new double[0][];
    double[] steps = new double[0];
    Color lineColor = Color.BLACK;
    Color fillColor = Color.RED;
    Color cursorColor = Color.BLUE;
    int markerSize = 5;
    Rectangle plotArea = new Rectangle();
    int dragStartY = -99;
    int dragY = -99;

    public ChartPanel10(GraphDialog owner) {
        this.owner = owner;
        setBackground(Color.WHITE);
        ChartPanel10MouseHandler handler = new ChartPanel10MouseHandler(this);
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /** The colours and line size of the chart settings. */
    public void loadSettings() {
        lineColor = AppConfig.deviceList.chartSettings2.getPrimaryColor();
        fillColor = AppConfig.deviceList.chartSettings2.getSecondaryColor();
        cursorColor = AppConfig.deviceList.chartSettings2.getTertiaryColor();
        markerSize = Math.max(1, AppConfig.deviceList.chartSettings2.markerSize);
    }

    /** The visible time range of the chart settings. */
    public void loadViewSettings() {
        viewMin = AppConfig.deviceList.chartSettings2.getStartWeight();
        viewMax = AppConfig.deviceList.chartSettings2.getEndWeight();
        if (viewMax <= viewMin) viewMax = viewMin + 1.0;
        repaint();
    }

    /** Takes each filter's trace and sample step. */
    public void rebuild() {
        FilterSettings[] filters = AppConfig.deviceList.chart.filters;
        int count = (filters == null) ? 0 : filters.length;
        traces = new double[count][];
        steps = new double[count];
        for (int i = 0; i < count; i++) {
            traces[i] = (filters[i] == null) ? null : filters[i].result;
            steps[i] = (filters[i] == null || filters[i].config == null) ? 0.001 : filters[i].config.stepSize;
        }
        repaint();
    }

    public void refresh() {
        loadSettings();
        loadViewSettings();
        rebuild();
    }

    public int pixelForValue(double value) {
        return plotArea.y + (int) Math.round((value - viewMin) * plotArea.height / (viewMax - viewMin));
    }

    public double valueForPixel(int y) {
        return viewMin + (y - plotArea.y) * (viewMax - viewMin) / Math.max(1, plotArea.height);
    }

    /** Zooms in, out or to the whole traces, as the tool bar's command names. */
    public void runCommand(String command) {
        if (command == null) return;
        double span = viewMax - viewMin;
        if (command.equals(FileCombo.command(10))) {
            owner.setRange(viewMin + span / 4.0, viewMax - span / 4.0);
        } else if (command.equals(FileCombo.command(7))) {
            owner.setRange(Math.max(0.0, viewMin - span / 2.0), viewMax + span / 2.0);
        } else if (command.equals(FileCombo.command(2))) {
            owner.setRange(0.0, AppConfig.deviceList.computeMax());
        }
    }

    public void armStop() {
        stopArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    public void disarmStop() {
        stopArmed = false;
        dragStartY = -99;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        repaint();
    }

    public void armPause() {
        pauseArmed = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    public void disarmPause() {
        pauseArmed = false;
        dragStartY = -99;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /** A press starts the selection or the pan the tool bar armed. */
    void startDrag(int y) {
        dragStartY = y;
        dragY = y;
    }

    void drag(int y) {
        if (dragStartY == -99) return;
        if (pauseArmed) {
            double shift = valueForPixel(dragY) - valueForPixel(y);
            dragY = y;
            double start = Math.max(0.0, viewMin + shift);
            owner.setRange(start, start + (viewMax - viewMin));
        } else {
            dragY = y;
            repaint();
        }
    }

    /** A selection released zooms to it and ends the tool bar's mode. */
    void endDrag(int y) {
        if (dragStartY == -99) return;
        if (stopArmed && Math.abs(y - dragStartY) > 2) {
            double first = valueForPixel(Math.min(y, dragStartY));
            double second = valueForPixel(Math.max(y, dragStartY));
            dragStartY = -99;
            owner.setRange(first, second);
            owner.toolBar.resetState();
        }
        dragStartY = -99;
        repaint();
    }

    /** The cursor follows the pointer and the series view shows where it is. */
    void moveCursor(int y) {
        cursorY = y;
        owner.updateMarker(valueForPixel(y));
        repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        plotArea = new Rectangle(10, 10, Math.max(1, getWidth() - 20), Math.max(1, getHeight() - 20));
        g2.setColor(Color.GRAY);
        g2.draw(plotArea);
        int count = traces.length;
        double limit = Math.max(Math.abs(rangeMin), Math.abs(rangeMax));
        if (limit == 0.0 || limit == AppConfig.noValue) limit = 1.0;
        for (int i = 0; i < count; i++) {
            if (traces[i] == null || traces[i].length == 0) continue;
            double width = plotArea.width / (double) count;
            double center = plotArea.x + width * (i + 0.5);
            GeneralPath path = new GeneralPath();
            boolean started = false;
            for (int k = 0; k < traces[i].length; k++) {
                double time = k * steps[i];
                if (time < viewMin || time > viewMax) continue;
                float x = (float) (center + traces[i][k] / limit * width / 2.0);
                float y = pixelForValue(time);
                if (!started) {
                    path.moveTo(x, y);
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
            }
            g2.setColor(lineColor);
            g2.setStroke(new BasicStroke(1.0f));
            g2.draw(path);
        }
        if (cursorY >= plotArea.y && cursorY <= plotArea.y + plotArea.height) {
            g2.setColor(cursorColor);
            g2.drawLine(plotArea.x, cursorY, plotArea.x + plotArea.width, cursorY);
        }
        if (stopArmed && dragStartY != -99) {
            g2.setColor(fillColor);
            g2.drawRect(plotArea.x, Math.min(dragStartY, dragY), plotArea.width, Math.abs(dragY - dragStartY));
        }
    }
}
