/*
 * Draws a line chart of one data series on a white plot area framed by fixed left, top and bottom
 * margins, with tick labels, grid lines and axis titles. setData stores the series, derives
 * rounded axis limits and tick steps, and repaints. Each paint re-reads the panel size, then
 * drawPlot maps data to pixels through xToPixel and yToPixel, which read the limits and plot size
 * that setData and updateSize left in the fields. Label text and style tables come from the static
 * texts table, filled once when the class loads.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class LineChartPanel extends JPanel {


    /**
     * Starting plot size only; updateSize recomputes both from the panel size on every paint.
     */
    int plotWidth = 380;
    int plotHeight = 155;
    int leftMargin = 35;
    int topMargin = 5;
    int bottomMargin = 35;

    boolean drawPoints = false;

    double xMin = 0;
    double xMax = 100;
    double yMin = -1;
    double yMax = 1;
    double[] yValues;
    double[] xValues;

    /**
     * Exponent passed to SettingsUtil.formatValue when formatting x tick labels; yTickExp does the
     * same for y.
     */
    int xTickExp = 0;
    double xStep = 10;
    int yTickExp = 1;
    double yStep = 0.2;


    GeneralPath path = new GeneralPath();

    Rectangle bounds = new Rectangle();

    String caption = "";

    public void setData(double[] yValues, double[] xValues) {
        this.yValues = yValues;
        this.xValues = xValues;


        // x values are scaled by 1000 here and again in drawPlot, so the axis limits and the
        // plotted points use the same units.
        xMin = 1000 * xValues[0];
        xMax = 1000 * xValues[xValues.length - 1];

        // Tick step aims at about ten intervals across the span; the limits are then widened to
        // multiples of it.
        xStep = PathGeometry.pickTickInterval(Math.abs(xMax - xMin), 10);
        xTickExp = MathUtil.exponentOf(xStep);

        xMin = MathUtil.roundDown(xMin, xStep);
        xMax = MathUtil.roundUp(xMax, xStep);

        // make the x range symmetric around zero
        if (xMax < Math.abs(xMin)) xMax = -xMin;
        if (Math.abs(xMin) < xMax) xMin = -xMax;

        // Unlike x, the y range is not forced to be symmetric.
        yMin = MathUtil.min(yValues);
        yMax = MathUtil.max(yValues);

        yStep = PathGeometry.pickTickInterval(Math.abs(yMax - yMin), 10);
        yTickExp = MathUtil.exponentOf(yStep);

        yMin = MathUtil.roundDown(yMin, yStep);
        yMax = MathUtil.roundUp(yMax, yStep);

        repaint();
    }

    @Override
    protected void processComponentEvent(ComponentEvent ev) {
        // Repaints on component events such as resizing, since paintComponent re-reads the size
        // each time.
        repaint();
    }


    protected void paintBackground(Graphics g) {
        super.paintComponent(g);
    }

    private void updateSize() {
        Dimension d = this.getSize();
        // Leaves a 10 pixel margin on the right.
        plotWidth = d.width - leftMargin - 10;
        plotHeight = d.height - topMargin - bottomMargin;
    }

    @Override
    public void paintComponent(Graphics g) {
        paintBackground(g);
        Graphics2D g2d = (Graphics2D) g;

        updateSize();

        // Below these sizes only the background is painted.
        if (plotHeight < 20) return;
        if (plotWidth < 74) return;

        try {
            drawPlot(g2d);
        } catch (Exception e) {
        }
    }

    private void drawPlot(Graphics2D g2d) {


        g2d.setPaint(Color.WHITE);
        g2d.fillRect(leftMargin, topMargin, plotWidth, plotHeight);


        g2d.setPaint(Color.black);

        // Decides only the zero grid line colours below: dark grey when getGuard returns non-null,
        // light grey otherwise.
        SettingsUtil[] guard = FilterSettings2.getGuard();

        g2d.setStroke(new BasicStroke(1));
        g2d.drawRect(leftMargin, topMargin, plotWidth, plotHeight);




        /// draw x scale labels

        double xTick;
        xTick = xMin;
        RotatedLabel tickLabel = new RotatedLabel();
        tickLabel.loadProperties(xTickStyle());

        // The xStep/100 slack lets the last tick at xMax be drawn even if repeated addition lands
        // slightly above it.
        while (xTick <= xMax + xStep / 100) {

            Point anchor = new Point(xToPixel(xTick), topMargin + plotHeight);

            tickLabel.draw(SettingsUtil.formatValue(xTick, xTickExp), anchor, g2d, false);

            // Accumulated steps rarely hit exactly 0, so a small window detects the zero tick.
            if (xTick > -0.0001 && xTick < 0.0001) {
                g2d.setPaint(Color.DARK_GRAY);
                if (guard == null)
                    g2d.setPaint(Color.LIGHT_GRAY);
            } else {
                g2d.setPaint(Color.LIGHT_GRAY);
            }

            // Grid lines are drawn strictly inside the range so they do not overdraw the frame.
            if (xTick > xMin && xTick < xMax) {
                g2d.drawLine(xToPixel(xTick), topMargin + 1, xToPixel(xTick), topMargin + plotHeight - 1);
            }

            xTick += xStep;
        }

        RotatedLabel titleLabel;

        titleLabel = new RotatedLabel();
        titleLabel.loadProperties(xTitleStyle());

        Point anchor = new Point(leftMargin + plotWidth / 2, topMargin + plotHeight + 15);
        titleLabel.draw(texts[10], anchor, g2d, false);


        /// draw y scale labels

        double yTick;
        yTick = yMin;
        tickLabel = new RotatedLabel();
        tickLabel.loadProperties(yTickStyle());

        while (yTick <= yMax + yStep / 100) {

            anchor = new Point(leftMargin - 1, yToPixel(yTick));

            String tickText = SettingsUtil.formatValue(yTick, yTickExp);

            tickLabel.draw(tickText, anchor, g2d, false);

            if (yTick > yMin && yTick < yMax) {

                // The y zero line is found by comparing the formatted label with table entry 32,
                // not by a numeric test as on x.
                if (tickText.equals(texts[32])) {
                    g2d.setPaint(Color.DARK_GRAY);
                    if (guard == null) g2d.setPaint(Color.LIGHT_GRAY);
                } else {
                    g2d.setPaint(Color.LIGHT_GRAY);
                }
                g2d.drawLine(leftMargin + 1, yToPixel(yTick), leftMargin + plotWidth - 1, yToPixel(yTick));
            }

            yTick += yStep;
        }


        titleLabel = new RotatedLabel();
        titleLabel.loadProperties(yTitleStyle());

        String yTitle = texts[4];
        // Plots under 120 pixels high get the title from entry 31 instead of entry 4.
        if (plotHeight < 120) yTitle = texts[31];

        anchor = new Point(leftMargin - 25, topMargin + plotHeight / 2);
        titleLabel.draw(yTitle, anchor, g2d, false);


        path = new GeneralPath();
        int ixp, iyp;
        // Needs setData to have run; before that xValues is null and the exception ends drawPlot
        // inside paintComponent's catch.
        ixp = xToPixel(1000 * xValues[0]);
        iyp = yToPixel(yValues[0]);
        path.moveTo(ixp, iyp);
        for (int i = 1; i < yValues.length; i++) {
            ixp = xToPixel(1000 * xValues[i]);
            iyp = yToPixel(yValues[i]);
            path.lineTo(ixp, iyp);

            // Markers are drawn straight away with the paint and 1 pixel stroke left by the grid;
            // the curve itself is stroked later.
            if (drawPoints) g2d.drawRect(ixp - 2, iyp - 2, 4, 4);

        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);




        g2d.setStroke(new BasicStroke(2f));


        /// draw data


        g2d.setPaint(Color.black);

        g2d.draw(path);
        // Antialiasing is switched back off so it does not carry over to later use of this
        // Graphics.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    }


    // Maps a data x value to a pixel column inside the plot area.
    public int xToPixel(double x) {
        // With margin 35, width 380 and limits -50 to 50, x = 0 maps to 35 + 50 * 380 / 100 = 225.
        return leftMargin + (int) ((x - xMin) * plotWidth / (xMax - xMin));
    }

    // Maps a data y value to a pixel row; yMax is at the top of the plot area.
    public int yToPixel(double y) {
        // With margin 5, height 155 and limits -1 to 1, y = 1 maps to 5, y = -1 to 160 and y = 0
        // to 82, truncating 77.5.
        return topMargin + (int) ((y - yMax) * plotHeight / (yMin - yMax));
    }


    /**
     * Builds the property table handed to RotatedLabel.loadProperties; keys and values are texts
     * entries, and numbers are stored as boxed Doubles.
     */
    private java.util.Hashtable xTickStyle() {
        Hashtable h = new Hashtable();

        h.put(texts[16], texts[9]);
        h.put(texts[3], texts[29]);
        h.put(texts[33], 0.0);
        h.put(texts[34], texts[28]);
        h.put(texts[20], 10.0);
        h.put(texts[11], texts[22]);
        h.put(texts[21], texts[17]);
        h.put(texts[18], texts[30]);
        h.put(texts[25], texts[30]);

        return h;
    }

    private java.util.Hashtable xTitleStyle() {
        Hashtable h = new Hashtable();

        h.put(texts[16], texts[9]);
        h.put(texts[3], texts[24]);
        h.put(texts[33], 0.0);
        h.put(texts[34], texts[28]);
        // The title differs from the tick style in its entry under key 3 and a 12.0 size entry
        // where ticks use 10.0.
        h.put(texts[20], 12.0);
        h.put(texts[11], texts[22]);
        h.put(texts[21], texts[17]);
        h.put(texts[18], texts[30]);
        h.put(texts[25], texts[30]);

        return h;
    }

    private java.util.Hashtable yTickStyle() {
        Hashtable h = new Hashtable();

        h.put(texts[16], texts[1]);
        h.put(texts[3], texts[9]);
        h.put(texts[33], 0.0);
        h.put(texts[34], texts[28]);
        h.put(texts[20], 10.0);
        h.put(texts[11], texts[22]);
        h.put(texts[21], texts[17]);
        h.put(texts[18], texts[30]);
        h.put(texts[25], texts[30]);

        return h;
    }

    private java.util.Hashtable yTitleStyle() {
        Hashtable h = new Hashtable();

        // Uses its own key set, including a 90.0 entry, unlike the other three tables.
        h.put(texts[15], texts[23]);
        h.put(texts[12], texts[9]);
        h.put(texts[26], 90.0);
        h.put(texts[5], texts[6]);
        h.put(texts[2], 12.0);
        h.put(texts[13], texts[7]);
        h.put(texts[14], texts[8]);
        h.put(texts[0], texts[27]);
        h.put(texts[19], texts[30]);

        return h;
    }
    /**
     * Filled once by the static block below; the styles and axis titles read it by index.
     */
    private static final String[] texts;

    // Decodes the packed string table: each chunk is XORed with a key and a 7-entry mask.
    static {
        // Holds 35 entries, filled in order through ti.
        String[] t = new String[35];

        int ti = 0;
        String td = "";
        int w = td.length();
        // Length of the first chunk; each later length is read from the character that follows a
        // chunk.
        int n = 17;
        int tj = -1;
        label218:
        while (w > 0) {
            // Key for chunks from the first source string; chunks from the second use 60.
            int tk = 22;
            tj++;
            // tj starts at -1 and is incremented first, so each chunk starts just past its length
            // character.
            String s = td.substring(tj, tj + n);
            int r = -1;
            while (true) {
                char[] chars = s.toCharArray();
                int n3 = 0;
                do {
                    char mask;
                    switch (n3 % 7) {
                        case 0:
                            mask = '$';
                            break;
                        case 1:
                            mask = 'r';
                            break;
                        case 2:
                            mask = '}';
                            break;
                        case 3:
                            mask = 's';
                            break;
                        case 4:
                            mask = '\u001a';
                            break;
                        case 5:
                            mask = '\u0018';
                            break;
                        default:
                            mask = 'z';
                            break;
                    }
                    // Each character is XORed with the key combined with the mask chosen by its
                    // position modulo 7.
                    chars[n3] = (char) (chars[n3] ^ (tk ^ mask));
                    n3++;
                } while (n3 < chars.length);
                String decoded = new String(chars).intern();
                // r is 0 only while reading the second source.
                if (r == 0) {
                    t[ti++] = decoded;
                    tj += n;
                    if (tj < w) {
                        n = td.charAt(tj);
                    } else {
                        break label218;
                    }
                } else {
                    t[ti++] = decoded;
                    tj += n;
                    if (tj < w) {
                        n = td.charAt(tj);
                        continue label218;
                    }
                    // Once the first source is used up, reading switches to a second source with
                    // chunk length 11.
                    td = "";
                    w = td.length();
                    n = 11;
                    tj = -1;
                }
                tk = 60;
                tj++;
                s = td.substring(tj, tj + n);
                r = 0;
            }
        }
        texts = t;
    }
}
