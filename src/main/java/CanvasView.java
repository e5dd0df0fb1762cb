/*
 * Keeps the session's active series as an array and draws it as a line across a plot rectangle,
 * with the current sample, a hover point, a cursor cross, three movable boxes and three zoom
 * buttons on top. The current sample and the first visible sample live in the shared
 * AppConfig.deviceList as index and scrollOffset; the view reads them on every layout and paint,
 * and a Swing Timer moves index on through step. barWidth, the pixels per sample, together with
 * minValue and maxValue fixes the mapping between screen and data, and updateLayout derives the
 * visible range from these. The mouse listeners call the static bridges at the end, which name
 * regions by keys from CanvasMouseHandler.strings and turn drags into moved boxes, edited drawings
 * or zoom bands.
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
import javax.swing.Timer;

/** The view of the data window: the session's series drawn sample by sample, played and stepped through, zoomed, with the drawings made on it. */
public class CanvasView extends JPanel {

    public MainFrame2 window;
    public ViewerDialog dialog;
    public ControlPanel5 controller;
    /**
     * The session whose active series recompute reads; setSession swaps it without reading it
     * again.
     */
    public SpectrumFile model;
    public boolean sticky = false;
    public boolean refreshPending = true;
    String title = "";
    String caption = "";
    /**
     * Drawn under the plot whenever it is not null; showMessage sets it and repaints.
     */
    String message = null;

    /**
     * One timer serves every kind of motion; run changes its delay, and each tick calls step
     * through CanvasStepAction.
     */
    public Timer animator = new Timer(200, new CanvasStepAction(this));
    public boolean autoStep = false;
    public boolean playing = false;
    public boolean steppingForward = false;
    public boolean steppingBack = false;
    public boolean fastForwarding = false;

    /**
     * Never null: recompute puts an empty array here when the session gives none or throws, and
     * frameCount always equals its length.
     */
    double[] series = new double[0];
    public int frameCount = 0;
    /**
     * lastIndex and visibleWidth are derived in updateLayout from barWidth and the plot width;
     * lastIndex is -1 for an empty series, which makes the paint loops draw nothing.
     */
    public int lastIndex = 0;
    public int visibleWidth = 0;
    /**
     * Pixels per sample; zoom keeps it within 0.2 to 100, while reset and zoomTo set it to fit a
     * sample count to the width.
     */
    double barWidth = 4.0;
    public double minValue = 0.0;
    public double maxValue = 1.0;
    /**
     * Set by a vertical band selection so recompute keeps the chosen minValue and maxValue; only
     * reset clears it.
     */
    boolean fixedRange = false;
    /**
     * -99 and AppConfig.noValue mean no hover point; hoverAt fills both, and paintSeries draws a
     * circle only when both are set.
     */
    public int hoverIndex = -99;
    public double hoverValue = AppConfig.noValue;
    public Rectangle plotArea = new Rectangle();
    public JPanel overlayPanel = new JPanel();
    JLabel overlayLabel = new JLabel();

    public boolean drawMode = false;
    public String drawTool = null;
    public ChartController activeDrawing = null;
    public Vector<ChartController> seriesList = new Vector<ChartController>();
    /**
     * -99 means no drawing or point is selected; otherwise these index seriesList and the selected
     * drawing's points.
     */
    public int seriesIndex = -99;
    public int itemIndex = -99;
    public boolean seriesDragging = false;
    public Point dragStart = null;

    public String hitArea = null;
    public Point clickPoint = new Point();
    Point pressPoint = null;
    /**
     * The cursor's x is in sample units and is rounded to the nearest sample when drawn; y is in
     * data units.
     */
    public double cursorXValue = AppConfig.noValue;
    public double cursorYValue = AppConfig.noValue;
    public double baseYValue = 0.0;
    public double anchorXValue = AppConfig.noValue;
    public double anchorYValue = AppConfig.noValue;
    public Rectangle firstBox = null;
    public Rectangle secondBox = null;
    public Rectangle verticalBox = null;
    public double firstBoxOffsetX, firstBoxOffsetY, secondBoxOffsetX, secondBoxOffsetY, verticalBoxOffsetY, movableOffsetX, movableOffsetY;
    public boolean moving = false;
    public boolean tracking = false;
    public boolean trackingX = false;
    public boolean trackingY = false;
    public JLabel selectionBox = new JLabel();
    /**
     * The three zoom buttons above the plot's top right corner, rebuilt by every updateLayout:
     * plus, minus and whole-series reset.
     */
    Rectangle[] buttons = {new Rectangle(), new Rectangle(), new Rectangle()};
    /**
     * -1 for none, otherwise 0, 1 or 2 for firstBox, secondBox or verticalBox; the selected box is
     * outlined in blue.
     */
    int selectedBox = -1;

    public CanvasView(MainFrame2 window) {
        this.window = window;
        this.model = window.session;
        // With no layout manager the selection band and the overlay panel keep exactly the bounds
        // this class gives them.
        setLayout(null);
        setBackground(Color.WHITE);
        selectionBox.setBorder(BorderFactory.createLineBorder(Color.BLUE));
        selectionBox.setOpaque(false);
        selectionBox.setVisible(false);
        add(selectionBox, null);
        overlayPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        overlayPanel.setBackground(new Color(255, 255, 225));
        overlayPanel.add(overlayLabel);
        // The overlay starts shown only when a device list exists and asks for it.
        overlayPanel.setVisible(AppConfig.deviceList != null && AppConfig.deviceList.overlayShown);
        add(overlayPanel, null);
        addMouseListener(new CanvasMouseHandler(this));
        addMouseMotionListener(new CanvasViewMotionListener(this));
        addMouseWheelListener(new MouseWheelZoomListener2(this));
    }

    public void setSession(SpectrumFile session) {
        this.model = session;
    }

    /** Takes the item the view shows in the viewer's grid, by its label. */
    public void setData(Object header, Object label) {
        // Only the label becomes the title; the view is marked for a refresh rather than repainted
        // here.
        title = (label == null) ? "" : label.toString();
        refreshPending = true;
    }

    public void setLabel(Object value) {
        caption = (value == null) ? "" : value.toString();
    }

    public void showMessage(String text) {
        message = text;
        repaint();
    }

    /** Reads the session's series again and, unless a range was chosen, its value range. */
    public void recompute() {
        double[] values = null;
        // A session that fails to give its series is treated like one with none, so the view shows
        // an empty plot instead of failing.
        try {
            if (model != null) values = model.getActiveSeries();
        } catch (Exception e) {
            values = null;
        }
        series = (values == null) ? new double[0] : values;
        frameCount = series.length;
        // A chosen range survives a new read, and an empty series keeps the old range.
        if (fixedRange || frameCount == 0) return;
        minValue = series[0];
        maxValue = series[0];
        for (int i = 1; i < frameCount; i++) {
            minValue = Math.min(minValue, series[i]);
            maxValue = Math.max(maxValue, series[i]);
        }
        // A flat series would make yToScreen divide by zero, so the range is widened by one: {4,
        // 4} gives 4 to 5, while {2, 5, 3} gives 2 to 5.
        if (maxValue == minValue) maxValue = minValue + 1.0;
    }

    /** A new session: the drawings of the last one go, the series is read again. */
    public void rebuild() {
        // Drawings belong to one session, so they are dropped together with the selection before
        // the new series is read.
        seriesList.clear();
        activeDrawing = null;
        seriesIndex = -99;
        recompute();
        updateLayout();
        repaint();
    }

    public void refresh() {
        recompute();
        updateOverlay();
        // Clears the flag that the constructor and setData set.
        refreshPending = false;
        repaint();
    }

    /** Shows the whole series again: no chosen range, no cursor, the samples fitted to the width. */
    public void reset() {
        fixedRange = false;
        hoverIndex = -99;
        hoverValue = AppConfig.noValue;
        cursorXValue = AppConfig.noValue;
        cursorYValue = AppConfig.noValue;
        recompute();
        updateLayout();
        // Fits every sample to the width: 840 samples on a 420-pixel plot give barWidth 0.5; the
        // updateLayout above still used the old width, so visibleWidth and lastIndex catch up on
        // the next paint, which lays out again.
        if (frameCount > 0) barWidth = plotArea.width / (double) frameCount;
        // Scrolling back to offset 0 shows the series from its start.
        if (AppConfig.deviceList != null) AppConfig.deviceList.scrollOffset = 0;
        repaint();
    }

    public void updateLayout() {
        Dimension size = getSize();
        // A title or caption needs a taller top margin: 36 pixels instead of 20.
        int top = (title.length() > 0 || caption.length() > 0) ? 36 : 20;
        // The plot leaves 60 pixels on the left for value labels, 20 on the right and 30 below for
        // index labels, and is at least 1 by 1; a 500 by 300 panel with a title gives x 60, y 36,
        // width 420, height 234.
        plotArea = new Rectangle(60, top, Math.max(size.width - 80, 1), Math.max(size.height - top - 30, 1));
        baseYValue = minValue;
        // The boxes are created only once, so places the user dragged them to survive later
        // layouts.
        if (firstBox == null) firstBox = new Rectangle(plotArea.x + 8, plotArea.y + 8, 120, 34);
        if (secondBox == null) secondBox = new Rectangle(plotArea.x + plotArea.width - 128, plotArea.y + 8, 120, 34);
        if (verticalBox == null) verticalBox = new Rectangle(plotArea.x + plotArea.width - 14, plotArea.y + 50, 10, 60);
        // The value scale box always stays 14 pixels inside the plot's right edge; drags move it
        // only up and down.
        verticalBox.x = plotArea.x + plotArea.width - 14;
        for (int i = 0; i < buttons.length; i++) {
            // Buttons are 14 pixels square, 16 apart, ending at the plot's right edge: with the
            // plot above they sit at x 432, 448 and 464, 16 pixels above its top.
            buttons[i] = new Rectangle(plotArea.x + plotArea.width - 16 * (3 - i), plotArea.y - 16, 14, 14);
        }
        // A zero width means the overlay was never placed; once placed, it keeps the position it
        // was dragged to.
        if (overlayPanel.getWidth() == 0) overlayPanel.setBounds(plotArea.x + 140, plotArea.y + 8, 160, 26);
        // With barWidth 4 a 420-pixel plot shows 105 samples, so a first index of 10 gives
        // lastIndex 114, or the last sample if the series is shorter.
        visibleWidth = (int) (plotArea.width / barWidth);
        lastIndex = Math.min(firstIndex() + visibleWidth - 1, frameCount - 1);
    }

    int firstIndex() {
        int first = (AppConfig.deviceList == null) ? 0 : AppConfig.deviceList.scrollOffset;
        // Clamps the shared scrollOffset to a valid index, 0 for an empty series, so an offset
        // left from a longer series or a zoom can't point past the end.
        return Math.max(0, Math.min(first, Math.max(frameCount - 1, 0)));
    }

    int currentIndex() {
        // The current sample lives in the device list, not in the view, and is 0 without one;
        // unlike firstIndex it is not clamped here.
        return (AppConfig.deviceList == null) ? 0 : AppConfig.deviceList.index;
    }

    public double xToScreen(int index, double offset) {
        // The centre of a sample's slot: with firstIndex 10, barWidth 4 and plot x 60, sample 12
        // is at 60 + 2.5 * 4 = 70; offset shifts within the slot in sample widths.
        return plotArea.x + (index - firstIndex() + 0.5 + offset) * barWidth;
    }

    public double yToScreen(double value) {
        // minValue maps to the plot's bottom and maxValue to its top: with range 2 to 5 and the
        // plot above, 5 gives 36 and 2 gives 270.
        return plotArea.y + plotArea.height - (value - minValue) * plotArea.height / (maxValue - minValue);
    }

    // ---- playing and stepping ----

    public void startPlaying() {
        // Each kind of motion has its own flag but they share one timer, so the last one started
        // sets its delay: 200 ms to play, 600 to step, 50 to fast-forward.
        playing = true;
        run(200);
    }

    public void stopPlaying() {
        playing = false;
        // The timer stops only once no other motion is still held.
        stopIfIdle();
    }

    public void startStepForward() {
        steppingForward = true;
        run(600);
    }

    public void stopStepForward() {
        steppingForward = false;
        stopIfIdle();
    }

    public void startFastForward() {
        fastForwarding = true;
        run(50);
    }

    public void stopFastForward() {
        fastForwarding = false;
        stopIfIdle();
    }

    public void startStepBack() {
        steppingBack = true;
        run(600);
    }

    public void stopStepBack() {
        steppingBack = false;
        stopIfIdle();
    }

    private void run(int delay) {
        autoStep = true;
        animator.setDelay(delay);
        // restart starts the timer whether it was running or stopped, cancelling any pending
        // firing first.
        animator.restart();
    }

    private void stopIfIdle() {
        // autoStep stays true while any motion flag is set.
        if (!playing && !steppingForward && !steppingBack && !fastForwarding) {
            autoStep = false;
            animator.stop();
        }
    }

    /** One tick of the animator: the current sample moves on, the view follows it; at either end all motion stops. */
    static void step(CanvasView view) {
        // Without a device list or samples there is nothing to move.
        if (AppConfig.deviceList == null || view.frameCount == 0) return;
        boolean running = view.playing || view.steppingForward || view.steppingBack || view.fastForwarding;
        // A tick that arrives after every flag was cleared only stops the timer.
        if (!running) {
            view.animator.stop();
            return;
        }
        // Stepping back wins over the others; fast-forward jumps 5 samples, play and step forward
        // 1.
        int delta = view.steppingBack ? -1 : (view.fastForwarding ? 5 : 1);
        // The new index is clamped to the series, so fast-forwarding from 97 in a 100-sample
        // series lands on 99.
        int index = Math.max(0, Math.min(view.frameCount - 1, AppConfig.deviceList.index + delta));
        AppConfig.deviceList.index = index;
        // Scrolls just enough to keep the current sample in view: past the last visible one it
        // becomes the last, so index 110 with 105 visible gives offset 6; before the first it
        // becomes the first.
        if (index > view.lastIndex) AppConfig.deviceList.scrollOffset = index - view.visibleWidth + 1;
        if (index < view.firstIndex()) AppConfig.deviceList.scrollOffset = index;
        // Playing on from the last sample therefore stops on the first tick, since the clamped
        // index is still the last; the controller, if any, is refreshed.
        if (index == 0 || index == view.frameCount - 1) {
            view.playing = false;
            view.steppingForward = false;
            view.steppingBack = false;
            view.fastForwarding = false;
            view.stopIfIdle();
            if (view.controller != null) view.controller.refresh();
        }
        // The overlay text follows the new sample before the repaint.
        view.updateOverlay();
        view.repaint();
    }

    void updateOverlay() {
        int index = currentIndex();
        String text = String.valueOf(index);
        // Out of range only the index is shown; in range its value follows, formatted by
        // SettingsUtil.format to 4 decimals.
        if (index >= 0 && index < frameCount) text = text + " : " + SettingsUtil.format(series[index], 4);
        overlayLabel.setText(text);
    }

    // ---- commands ----

    /** The wheel's two commands zoom in and out; a null command does nothing. */
    public void runCommand(String command) {
        if (command == null) return;
        // commands[0] widens samples by 1.5, commands[1] narrows them by the same factor; any
        // other command is ignored.
        if (command.equals(MouseWheelZoomListener2.commands[0])) {
            zoom(1.5);
        } else if (command.equals(MouseWheelZoomListener2.commands[1])) {
            zoom(1.0 / 1.5);
        }
    }

    // wider or narrower samples, keeping the current sample in view
    private void zoom(double factor) {
        // Zooming from barWidth 4 by 1.5 gives 6, so the 420-pixel plot shows 70 samples; the
        // width is kept within 0.2 and 100 pixels.
        barWidth = Math.max(0.2, Math.min(100.0, barWidth * factor));
        visibleWidth = (int) (plotArea.width / barWidth);
        // Centres the current sample: index 100 with 70 visible gives offset 65; firstIndex later
        // clamps an offset past the end.
        if (AppConfig.deviceList != null) AppConfig.deviceList.scrollOffset = Math.max(0, currentIndex() - visibleWidth / 2);
        // updateLayout then recomputes lastIndex from the new width and offset.
        updateLayout();
        repaint();
    }

    // ---- painting ----

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Layout is redone on each paint so the plot follows the panel's size and the current
        // barWidth.
        updateLayout();
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(Color.BLACK);
        g2.drawString(title, plotArea.x, 14);
        g2.drawString(caption, plotArea.x + plotArea.width / 2, 14);
        if (message != null) g2.drawString(message, plotArea.x, plotArea.y + plotArea.height + 24);
        // Each layer paints in its own try, so a failure in one still lets the later layers draw,
        // and the exception is dropped; the order puts the boxes and buttons over everything else.
        try {
            paintAxes(g2);
        } catch (Exception e) {
        }
        try {
            paintSeries(g2);
        } catch (Exception e) {
        }
        try {
            paintDrawings(g2);
        } catch (Exception e) {
        }
        try {
            paintBoxes(g2);
        } catch (Exception e) {
        }
    }

    private void paintAxes(Graphics2D g2) {
        g2.setPaint(Color.BLACK);
        g2.draw(plotArea);
        // The value grid uses the interval PathGeometry.pickTickInterval gives for the current
        // range; a non-positive interval draws no value lines.
        double tick = PathGeometry.pickTickInterval(maxValue - minValue, 10);
        if (tick > 0.0) {
            int decimals = MathUtil.decimalsFor(tick);
            // Grid lines run from MathUtil.ceilTo(minValue, tick) up to maxValue, each labelled in
            // the left margin at x 4.
            for (double value = MathUtil.ceilTo(minValue, tick); value <= maxValue; value += tick) {
                int y = (int) yToScreen(value);
                g2.setPaint(Color.LIGHT_GRAY);
                g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
                g2.setPaint(Color.BLACK);
                g2.drawString(SettingsUtil.format(value, decimals), 4, y + 4);
            }
        }
        double indexTick = PathGeometry.pickTickInterval(Math.max(visibleWidth, 1), 10);
        // An interval under one sample would repeat labels once cast to int, so one sample is the
        // least.
        if (indexTick < 1.0) indexTick = 1.0;
        int bottom = plotArea.y + plotArea.height;
        // Index ticks run across the visible samples only, between firstIndex and lastIndex.
        for (double i = MathUtil.ceilTo(firstIndex(), indexTick); i <= lastIndex; i += indexTick) {
            int x = (int) xToScreen((int) i, 0.0);
            g2.drawLine(x, bottom, x, bottom + 4);
            g2.drawString(String.valueOf((int) i), x - 8, bottom + 16);
        }
    }

    // the series, the current sample, the hover point and the cursor cross
    private void paintSeries(Graphics2D g2) {
        GeneralPath path = new GeneralPath();
        // Joins the centres of the visible samples; an empty series leaves lastIndex below
        // firstIndex and the path empty.
        for (int i = firstIndex(); i <= lastIndex; i++) {
            float x = (float) xToScreen(i, 0.0);
            float y = (float) yToScreen(series[i]);
            if (i == firstIndex()) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        g2.setPaint(Color.BLUE);
        g2.draw(path);
        int bottom = plotArea.y + plotArea.height;
        int index = currentIndex();
        // The red line marks the current sample only while it is on screen.
        if (index >= firstIndex() && index <= lastIndex) {
            g2.setPaint(Color.RED);
            int x = (int) xToScreen(index, 0.0);
            g2.drawLine(x, plotArea.y, x, bottom);
        }
        // The hover circle needs both its index in view and a value.
        if (hoverIndex >= firstIndex() && hoverIndex <= lastIndex && hoverValue != AppConfig.noValue) {
            g2.setPaint(Color.DARK_GRAY);
            int x = (int) xToScreen(hoverIndex, 0.0);
            int y = (int) yToScreen(hoverValue);
            g2.drawOval(x - 3, y - 3, 6, 6);
        }
        if (cursorXValue != AppConfig.noValue && cursorYValue != AppConfig.noValue) {
            g2.setPaint(Color.GRAY);
            // Dashed cross at the cursor; the stroke is set back to solid so later layers don't
            // draw dashed.
            g2.setStroke(PathGeometry.dashedStroke(1, 1));
            int x = (int) xToScreen((int) Math.round(cursorXValue), 0.0);
            int y = (int) yToScreen(cursorYValue);
            g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
            g2.drawLine(x, plotArea.y, x, bottom);
            g2.setStroke(new BasicStroke(1.0f));
        }
    }

    private void paintDrawings(Graphics2D g2) {
        // Clipping keeps drawings out of the margins; it is cleared afterwards so the boxes and
        // the buttons, which sit above the plot's top, draw whole.
        g2.setClip(plotArea);
        for (int i = 0; i < seriesList.size(); i++) {
            ChartController drawing = seriesList.get(i);
            // Drawings with no mode are skipped, and all of them while drawingsHidden is set;
            // paint gets true for the selected one.
            if (drawing.mode != null && !drawingsHidden) drawing.paint(g2, i == seriesIndex);
        }
        g2.setClip(null);
    }

    // the title box, the readout box at the cursor, the value scale box and the three zoom buttons
    private void paintBoxes(Graphics2D g2) {
        // Each box gets a near-white fill under its outline, blue when it is the selected one.
        Rectangle[] boxes = {firstBox, secondBox, verticalBox};
        for (int i = 0; i < boxes.length; i++) {
            g2.setPaint(new Color(250, 250, 250));
            g2.fill(boxes[i]);
            g2.setPaint(i == selectedBox ? Color.BLUE : Color.BLACK);
            g2.draw(boxes[i]);
        }
        g2.setPaint(Color.BLACK);
        // firstBox reads as current / count, and below it the range to 3 decimals.
        g2.drawString(String.valueOf(currentIndex()) + " / " + frameCount, firstBox.x + 4, firstBox.y + 14);
        g2.drawString(SettingsUtil.format(minValue, 3) + " .. " + SettingsUtil.format(maxValue, 3), firstBox.x + 4, firstBox.y + 28);
        // secondBox shows the cursor only when it has an x, with x to 1 decimal and y to 4.
        if (cursorXValue != AppConfig.noValue) {
            g2.drawString(SettingsUtil.format(cursorXValue, 1), secondBox.x + 4, secondBox.y + 14);
            g2.drawString(SettingsUtil.format(cursorYValue, 4), secondBox.x + 4, secondBox.y + 28);
        }
        int mid = verticalBox.y + verticalBox.height / 2;
        g2.drawLine(verticalBox.x + 2, mid, verticalBox.x + verticalBox.width - 2, mid);
        for (int i = 0; i < buttons.length; i++) {
            Rectangle b = buttons[i];
            g2.draw(b);
            int cy = b.y + b.height / 2;
            int cx = b.x + b.width / 2;
            // Button 0 gets a plus, button 1 a minus and button 2 a square, matching the zoom in,
            // zoom out and reset they trigger below.
            if (i < 2) g2.drawLine(b.x + 3, cy, b.x + b.width - 3, cy);
            if (i == 0) g2.drawLine(cx, b.y + 3, cx, b.y + b.height - 3);
            if (i == 2) g2.drawRect(b.x + 4, b.y + 4, b.width - 8, b.height - 8);
        }
    }

    // ---- bridges for the mouse listeners ----

    static double xToValue(CanvasView c, int x) {
        // Inverse of xToScreen with no offset: x 70 with firstIndex 10 and barWidth 4 gives 10 +
        // 10 / 4 - 0.5 = 12.
        return c.firstIndex() + (x - c.plotArea.x) / c.barWidth - 0.5;
    }

    static double yToValue(CanvasView c, int y) {
        // Inverse of yToScreen: y 36 on the plot above gives back maxValue.
        return c.minValue + (c.plotArea.y + c.plotArea.height - y) * (c.maxValue - c.minValue) / c.plotArea.height;
    }

    static int indexAt(CanvasView c, int x) {
        // Rounds to the nearest sample, so anywhere within half a slot of a centre picks that
        // sample; the result may lie outside the series.
        return (int) Math.round(xToValue(c, x));
    }

    private static String key(int index) {
        // Region and tool names are entries of CanvasMouseHandler.strings, so the handler and this
        // class compare the same strings.
        return CanvasMouseHandler.strings[index];
    }

    /** The region under the point, named by the handler's own keys: a null key names no region. */
    static String regionAt(CanvasView c, Point p) {
        // Buttons, overlay and boxes are tested before the plot because they lie over it; where
        // secondBox overlaps firstBox, secondBox wins.
        if (c.buttons[0].contains(p)) return key(15);
        if (c.buttons[1].contains(p)) return key(24);
        if (c.buttons[2].contains(p)) return key(23);
        if (c.overlayPanel.isVisible() && c.overlayPanel.getBounds().contains(p)) return key(8);
        if (c.secondBox.contains(p)) return key(25);
        if (c.firstBox.contains(p)) return key(11);
        if (c.verticalBox.contains(p)) return key(4);
        // Drawings are searched from the last added, which paints on top, and a handle is found
        // before the body; drawing 2's handle 1 gives key(5) + 2 + key(7) + 1.
        if (key(5) != null && key(7) != null) {
            for (int i = c.seriesList.size() - 1; i >= 0; i--) {
                ChartController drawing = c.seriesList.get(i);
                if (drawing.mode == null) continue;
                int handle = drawing.pointIndex(p);
                if (handle >= 0) return key(5) + i + key(7) + handle;
                if (drawing.hitTest(p)) return key(5) + i;
            }
        }
        // Then the plot itself, the strip below it, which starts an index band, and the strip left
        // of it, which starts a value band.
        if (c.plotArea.contains(p)) return key(18);
        if (p.y > c.plotArea.y + c.plotArea.height && p.x >= c.plotArea.x) return key(13);
        if (p.x < c.plotArea.x && p.y >= c.plotArea.y) return key(0);
        return null;
    }

    static void hoverAt(CanvasView c, Point p) {
        // Any hover ends a move of the overlay.
        c.moving = false;
        // Hover points are tracked only when the device list has altOverlayShown set, and only
        // over a sample inside the plot.
        if (AppConfig.deviceList == null || !AppConfig.deviceList.altOverlayShown) return;
        int index = indexAt(c, p.x);
        if (!c.plotArea.contains(p) || index < 0 || index >= c.frameCount) return;
        c.hoverIndex = index;
        c.hoverValue = c.series[index];
        c.repaint();
    }

    // a drag: a new drawing, a moved drawing or point, the overlay, a box, or a selection band
    static void dragTo(CanvasView c, Point p) {
        // A drawing in progress takes the drag first: it follows the pointer, except with the tool
        // named by key(10).
        if (c.drawMode && c.activeDrawing != null) {
            if (!c.drawTool.equals(key(10))) c.activeDrawing.setValue(indexAt(c, p.x), yToValue(c, p.y));
            c.repaint();
            return;
        }
        if (c.seriesDragging && c.seriesIndex >= 0 && c.seriesIndex < c.seriesList.size()) {
            ChartController drawing = c.seriesList.get(c.seriesIndex);
            // With a point picked, that point follows the pointer; otherwise the whole drawing
            // moves by the change since the last event, in samples and values.
            if (c.itemIndex >= 0) {
                drawing.setSeriesValue(c.itemIndex, indexAt(c, p.x), yToValue(c, p.y));
            } else {
                // From dragStart at sample 10 to the pointer at 13 the drawing moves 3 samples;
                // dragStart then moves to the pointer, so no move is counted twice.
                int moveX = indexAt(c, p.x) - indexAt(c, c.dragStart.x);
                double moveY = yToValue(c, p.y) - yToValue(c, c.dragStart.y);
                // The series' index bounds and current value range are passed along with the move.
                drawing.setLayout(moveX, moveY, 0, c.frameCount - 1, c.minValue, c.maxValue);
            }
            c.dragStart = p;
            c.repaint();
            return;
        }
        // Without a region under the press the drag does nothing.
        if (c.hitArea == null) return;
        // The first drag event of a gesture fixes the band's corner; later ones keep it.
        if (!c.tracking && !c.moving) {
            c.pressPoint = p;
        }
        if (c.hitArea.equals(key(8))) {
            // The offset is taken once so the panel keeps its grip point under the pointer rather
            // than jumping its corner there.
            if (!c.moving) {
                c.moving = true;
                c.movableOffsetX = p.x - c.overlayPanel.getX();
                c.movableOffsetY = p.y - c.overlayPanel.getY();
            }
            c.overlayPanel.setLocation((int) (p.x - c.movableOffsetX), (int) (p.y - c.movableOffsetY));
            c.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (c.hitArea.equals(key(11)) || c.hitArea.equals(key(25)) || c.hitArea.equals(key(4))) {
            moveBox(c, p);
        } else if (c.hitArea.equals(key(18)) || c.hitArea.equals(key(12))) {
            // Each region key turns into its band key, which the same branch accepts, so the whole
            // drag keeps extending one band; a band in the plot spans both axes, one below it only
            // x, one left of it only y.
            c.hitArea = key(12);
            c.tracking = true;
            showSelection(c, c.pressPoint, p, true, true);
        } else if (c.hitArea.equals(key(13)) || c.hitArea.equals(key(3))) {
            c.hitArea = key(3);
            c.trackingX = true;
            c.tracking = true;
            showSelection(c, c.pressPoint, p, true, false);
        } else if (c.hitArea.equals(key(0)) || c.hitArea.equals(key(26))) {
            c.hitArea = key(26);
            c.trackingY = true;
            c.tracking = true;
            showSelection(c, c.pressPoint, p, false, true);
        }
    }

    private static void moveBox(CanvasView c, Point p) {
        // Offsets for all three boxes are taken on the first drag event, so the dragged box keeps
        // its grip point under the pointer.
        if (!c.tracking) {
            c.tracking = true;
            c.firstBoxOffsetX = p.x - c.firstBox.getX();
            c.firstBoxOffsetY = p.y - c.firstBox.getY();
            c.secondBoxOffsetX = p.x - c.secondBox.getX();
            c.secondBoxOffsetY = p.y - c.secondBox.getY();
            c.verticalBoxOffsetY = p.y - c.verticalBox.getY();
        }
        if (c.hitArea.equals(key(11))) c.firstBox.setLocation((int) (p.x - c.firstBoxOffsetX), (int) (p.y - c.firstBoxOffsetY));
        if (c.hitArea.equals(key(25))) c.secondBox.setLocation((int) (p.x - c.secondBoxOffsetX), (int) (p.y - c.secondBoxOffsetY));
        // The value scale box moves only vertically; updateLayout fixes its x.
        if (c.hitArea.equals(key(4))) c.verticalBox.y = (int) (p.y - c.verticalBoxOffsetY);
        c.repaint();
    }

    private static void showSelection(CanvasView c, Point from, Point to, boolean alongX, boolean alongY) {
        // The axis not selected spans the whole plot: an x band dragged from 100 to 80 gives x 80,
        // width 20 and the plot's full height.
        int x = alongX ? Math.min(from.x, to.x) : c.plotArea.x;
        int width = alongX ? Math.abs(to.x - from.x) : c.plotArea.width;
        int y = alongY ? Math.min(from.y, to.y) : c.plotArea.y;
        int height = alongY ? Math.abs(to.y - from.y) : c.plotArea.height;
        c.selectionBox.setBounds(x, y, width, height);
        c.selectionBox.setVisible(true);
    }

    static void firstButtonClicked(CanvasView c) {
        c.zoom(1.5);
    }

    static void secondButtonClicked(CanvasView c) {
        c.zoom(1.0 / 1.5);
    }

    static void thirdButtonClicked(CanvasView c) {
        c.reset();
    }

    static void selectSeries(CanvasView c, int index) {
        c.seriesIndex = index;
        c.repaint();
    }

    static void firstBoxClicked(CanvasView c) {
        c.selectedBox = 0;
        c.repaint();
    }

    static void secondBoxClicked(CanvasView c) {
        c.selectedBox = 1;
        c.repaint();
    }

    static void verticalBoxClicked(CanvasView c) {
        c.selectedBox = 2;
        c.repaint();
    }

    // dropped boxes stay inside the plot
    static void dropFirstBox(CanvasView c, Point p) {
        // Dropping clamps the box into the plot and selects it.
        keepInside(c, c.firstBox);
        c.selectedBox = 0;
    }

    static void dropSecondBox(CanvasView c, Point p) {
        keepInside(c, c.secondBox);
        c.selectedBox = 1;
    }

    static void dropVerticalBox(CanvasView c) {
        keepInside(c, c.verticalBox);
        c.selectedBox = 2;
    }

    private static void keepInside(CanvasView c, Rectangle box) {
        // Clamps both corners: with plot x 60 and width 420 a 120-wide box at x 450 moves to 360;
        // a box wider than the plot lands on its left edge.
        box.x = Math.max(c.plotArea.x, Math.min(box.x, c.plotArea.x + c.plotArea.width - box.width));
        box.y = Math.max(c.plotArea.y, Math.min(box.y, c.plotArea.y + c.plotArea.height - box.height));
        c.repaint();
    }

    // ---- drawings ----

    static void startDrawing(CanvasView c, Point p) {
        // A new drawing starts at the pressed sample and value with the current tool, and becomes
        // both the active and the selected drawing.
        ChartController drawing = new ChartController(c);
        drawing.setMode(indexAt(c, p.x), yToValue(c, p.y), c.drawTool);
        c.seriesList.add(drawing);
        c.activeDrawing = drawing;
        c.seriesIndex = c.seriesList.size() - 1;
        c.repaint();
    }

    static void finishDrawing(CanvasView c, Point p) {
        // activeDrawing must be set here; it takes the release point and is then let go.
        c.activeDrawing.setValue(indexAt(c, p.x), yToValue(c, p.y));
        c.activeDrawing = null;
        c.repaint();
    }

    /** A click of the point-by-point tool: the first starts a drawing, each further one adds a point. */
    static void toolClick(CanvasView c, Point p) {
        if (c.activeDrawing == null) {
            startDrawing(c, p);
            return;
        }
        // Further clicks go to updateGauge with the clicked sample and value.
        c.activeDrawing.updateGauge(indexAt(c, p.x), yToValue(c, p.y));
        c.repaint();
    }

    static void toolDoubleClick(CanvasView c, Point p) {
        // A double click ends the drawing without adding a point.
        c.activeDrawing = null;
        c.repaint();
    }

    static void finishSeriesDrag(CanvasView c) {
        c.seriesDragging = false;
        c.dragStart = null;
        c.repaint();
    }

    /** The drawing's properties, edited in the property editor of its kind; its reset removes the drawing. */
    static void openSeriesOptions(CanvasView c) {
        if (c.seriesIndex < 0 || c.seriesIndex >= c.seriesList.size()) return;
        ChartController drawing = c.seriesList.get(c.seriesIndex);
        // The editor's parent is the viewer dialog when there is one, else the main window; its
        // result is read right after setVisible returns.
        PropertyEditorDialog editor = new PropertyEditorDialog((c.dialog != null) ? c.dialog : c.window, drawing.mode, true);
        editor.setValues(drawing.getState());
        editor.setVisible(true);
        // Nothing changes unless the editor reports accepted; accepted together with cancelled
        // removes the drawing and clears the selection, accepted alone loads the edited values.
        if (!editor.accepted) return;
        if (editor.cancelled) {
            c.seriesList.remove(c.seriesIndex);
            c.seriesIndex = -99;
        } else {
            drawing.loadSettings(editor.getValues());
        }
        c.repaint();
    }

    /** The point's menu removes the point from its drawing. */
    static void openItemOptions(CanvasView c) {
        // seriesIndex must name an existing drawing here; setGaugeIndex gets the picked point, and
        // the point selection is then cleared.
        c.seriesList.get(c.seriesIndex).setGaugeIndex(c.itemIndex);
        c.itemIndex = -99;
        c.repaint();
    }

    // the band's samples fill the width; the band's values become the fixed range
    static void finishAreaSelection(CanvasView c, Point p) {
        zoomTo(c, p, true, true);
    }

    static void finishXSelection(CanvasView c, Point p) {
        zoomTo(c, p, true, false);
    }

    static void finishYSelection(CanvasView c, Point p) {
        zoomTo(c, p, false, true);
    }

    private static void zoomTo(CanvasView c, Point p, boolean alongX, boolean alongY) {
        // Without a band corner from dragTo there is nothing to zoom to.
        if (c.pressPoint == null) return;
        // Bands of 2 pixels or less along an axis leave that axis alone.
        if (alongX && Math.abs(p.x - c.pressPoint.x) > 2 && AppConfig.deviceList != null) {
            int first = Math.max(0, indexAt(c, Math.min(p.x, c.pressPoint.x)));
            // The edges map to samples clamped to the series: a band over samples 20 to 49 on a
            // 420-pixel plot sets offset 20 and barWidth 420 / 30 = 14.
            int last = Math.min(c.frameCount - 1, indexAt(c, Math.max(p.x, c.pressPoint.x)));
            AppConfig.deviceList.scrollOffset = first;
            c.barWidth = c.plotArea.width / (double) Math.max(last - first + 1, 1);
        }
        if (alongY && Math.abs(p.y - c.pressPoint.y) > 2) {
            // The lower screen edge gives the lower value; fixedRange keeps the pair through later
            // recomputes until reset.
            double low = yToValue(c, Math.max(p.y, c.pressPoint.y));
            double high = yToValue(c, Math.min(p.y, c.pressPoint.y));
            c.minValue = low;
            c.maxValue = high;
            c.fixedRange = true;
        }
        // The corner is cleared so the next gesture records its own.
        c.pressPoint = null;
        c.updateLayout();
        c.repaint();
    }

    /** Whether the drawings are hidden (the drawing tool bar's switch). */
    public boolean drawingsHidden = false;
}
