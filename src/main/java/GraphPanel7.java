/*
 * Draws two stacked plots that share one x range: the upper one a half-transparent area built from
 * primaryValues against times, the lower one short vertical ticks for secondaryValues on a fixed
 * -1..1 scale. setData stores the arrays and settings and picks the x range, then repaints. Each
 * paintComponent recomputes the layout fields from the panel size before drawAxes and drawSeries
 * read them through the pixel-mapping methods. editSettings round-trips the settings table through
 * a dialog and feeds the result back into setData. The static methods at the end let other code
 * reach the private region, cursor and edit logic.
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

import javax.swing.JPanel;

public class GraphPanel7 extends JPanel {
  /**
   * Passed to SettingsDialog2 as its constructor argument in editSettings.
   */
  SettingsDialog17 app;

  /**
   * The size of the plot window inside the axes.
   */
  int plotWidth = 400, plotHeight = 400;
  /**
   * The space around the plot.
   */
  int leftMargin = 35, topPanelY = 20, bottomPanelY = 20, panelGap = 10;
  /**
   * Height of the strip above the upper plot that holds its tick labels; topBounds uses it as its
   * height.
   */
  int titleHeight = 20;
  int rightMargin = 10;
  /**
   * Space under the lower plot for its tick labels and the centred title; bottomBounds uses it as
   * its height.
   */
  int axisHeight = 35;

  /**
   * Created only by computeLayout during painting, so regionAt throws NullPointerException if
   * called before the first paint.
   */
  Rectangle topBounds, bottomBounds;

  private static final String[] strings;
  // Decodes the encoded string table: each block is a run of length-prefixed segments,
  // every char XOR-ed with the block key and a 7-entry mask.
  static {
    // Segments land in the order they are decoded, so an index into strings is a segment's
    // position across both blocks.
    String[] decoded = new String[47];
    int count = 0;
    String[] blocks = { "", "" };
    // The first segment of each block has no length prefix, so its length comes from here; every
    // later segment is preceded by one char holding its length.
    int[] firstLengths = { 8, 5 };
    int[] keys = { 71, 8 };
    int[] mask = { 67, 107, 66, 61, 32, 99, 116 };
    for (int block = 0; block < blocks.length; block++) {
      String blob = blocks[block];
      int length = firstLengths[block];
      int pos = 0;
      while (blob.length() > 0) {
        char[] chars = blob.substring(pos, pos + length).toCharArray();
        int index = 0;
        do {
          // The mask index restarts at 0 for each segment, so the mask lines up with each
          // segment's own first char.
          chars[index] = (char) (chars[index] ^ (keys[block] ^ mask[index % 7]));
          index++;
        } while (index < chars.length);
        decoded[count++] = new String(chars).intern();
        pos += length;
        // Ends the block when a segment ends exactly at the blob's end; otherwise the next char is
        // read as the following segment's length.
        if (pos >= blob.length())
          break;
        length = blob.charAt(pos);
        pos++;
      }
    }
    strings = decoded;
  }

  /**
   * Only read here, in updateCursor; null gives the default cursor.
   */
  String hoveredRegion = null;

  /**
   * The x range is shared by both plots; the upper plot always spans minY..maxY and the lower plot
   * minY2..maxY2, and no code here changes these y bounds.
   */
  double minX, maxX, minY = 0, maxY = 1, minY2 = -1, maxY2 = 1;
  /**
   * Parallel arrays: times[j] is the x value for primaryValues[j] and secondaryValues[j], so times
   * must be at least as long as each.
   */
  double[] primaryValues, secondaryValues, times;
  /**
   * X value, in data units, of the red dashed line drawn across both plots.
   */
  int markerValue = 120;
  Hashtable settings;
  boolean autoX;

  public GraphPanel7(SettingsDialog17 app) {
    this.app = app;
    // Exceptions are swallowed so the panel is still built without mouse handling.
    try {
      addListeners();
    }
    catch (Exception ex) {}
  }

  private void addListeners() {
    addMouseListener(new MouseHandler6(this));
    addMouseMotionListener(new MouseMotionHandler2(this));
  }

  /**
   * Both strips give the same result, so callers cannot tell the upper strip from the lower one.
   */
  private String regionAt(Point p) {
    if (topBounds.contains(p) || bottomBounds.contains(p))
      return strings[35];
    return null;
  }

  private void updateCursor() {
    // Reset first so that leaving the hotspot restores the default cursor and clears the tooltip.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    setToolTipText("");
    if (!(hoveredRegion == null)) {
      if (hoveredRegion.equals(strings[24])) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setToolTipText(strings[10]);
      }
    }
  }

  public void setData(double[] primaryValues, double[] secondaryValues, double[] times,
                      int markerValue, Hashtable settings) {
    this.primaryValues = primaryValues;
    this.secondaryValues = secondaryValues;
    this.times = times;
    this.markerValue = markerValue;
    this.settings = settings;
    // When this flag is true, the range is fixed at 0..100 and the stored min and max settings are
    // not read.
    autoX = SettingsUtil.getBoolean(settings, strings[7], true);
    if (autoX) {
      minX = 0;
      maxX = 100;
      repaint();
      return;
    }
    minX = SettingsUtil.getDouble(settings, strings[2], 0.0);
    maxX = SettingsUtil.getDouble(settings, strings[27], 120.0);
    // The boolean passed differs between min and max, which are rounded separately with a step of
    // 1.
    minX = MathUtil.roundToStep(minX, 1, false);
    maxX = MathUtil.roundToStep(maxX, 1, true);
    repaint();
  }

  /**
   * Any component event, such as a resize, triggers a repaint, and the layout is recomputed there;
   * because super is not called, ComponentListeners on this panel get no events.
   */
  protected void processComponentEvent(ComponentEvent e) {
    repaint();
  }

  protected void paintBackground(Graphics g) {
    // Lets JPanel clear the background, which the overriding paintComponent would otherwise skip.
    super.paintComponent(g);
  }

  /**
   * Example for a 445x475 panel: plotWidth = 445-35-10 = 400, plotHeight = (475-20-35-10)/2 = 205,
   * bottomPanelY = 20+205+10 = 235, and bottomBounds spans y 440..475.
   */
  private void computeLayout() {
    Dimension d = getSize();
    plotWidth = d.width-leftMargin-rightMargin;
    plotHeight = (d.height-titleHeight-axisHeight-panelGap)/2;
    topPanelY = titleHeight;
    bottomPanelY = topPanelY+plotHeight+panelGap;
    topBounds = new Rectangle(leftMargin, 1, plotWidth, titleHeight);
    bottomBounds = new Rectangle(leftMargin, bottomPanelY+plotHeight, plotWidth, axisHeight);
  }

  public void paintComponent(Graphics g2) {
    paintBackground(g2);
    Graphics2D g = (Graphics2D)g2;
    // Must run before drawing, since every pixel mapping reads the layout fields it sets.
    computeLayout();
    // Any exception ends painting silently; before setData the null arrays make drawSeries throw
    // here.
    try {
      drawAxes(g);
      drawSeries(g);
    }
    catch (Exception ex) {}
  }

  private void drawSeries(Graphics2D g) {
    // Builds a closed area: it starts on the baseline at minX, passes through each in-range point
    // in array order, ends on the baseline at maxX, and fill closes the shape.
    GeneralPath path = new GeneralPath();
    path.moveTo(xToPixel(minX), yToPixel(minY));
    for (int j = 0; j < primaryValues.length; ++j) {
      // The negated tests also skip NaN times.
      if (!(times[j] >= minX))
        continue;
      if (!(times[j] <= maxX))
            continue;
      path.lineTo(xToPixel(times[j]),
                  yToPixel(primaryValues[j]));
    }
    path.lineTo(xToPixel(maxX), yToPixel(minY));
    g.setPaint(Color.black);
    g.setStroke(new BasicStroke(1.0f));
    // Half-transparent fill, then opaque again so the ticks below are drawn solid.
    g.setComposite(PathGeometry.clampedAlpha(0.5f));
    g.fill(path);
    g.setComposite(PathGeometry.clampedAlpha(1.0f));

    g.setPaint(Color.BLACK);
    // Tick length is plotHeight/50 with a floor of 8: a 205 px plot gives 4, raised to 8; a 600 px
    // plot gives 12.
    int s = plotHeight/50;
    if(s<8) {
    	s = 8;
    }
    for (int k = 0; k < secondaryValues.length; ++k) {
      // Stops at the first time past maxX, so later points are never drawn even if they fall back
      // in range; times below minX are not skipped here.
      if (times[k] > maxX)
        break;
      int x = xToPixel(times[k]);
      int y = secondaryYToPixel(secondaryValues[k]);
      g.drawLine(x, y-s/2, x, y+s/2);
    }
  }

  /**
   * draw the axes
   * @param g2 Graphics
   */
  public void drawAxes(Graphics2D g2) {
    g2.setPaint(Color.WHITE);
    g2.fillRect(leftMargin, topPanelY, plotWidth, plotHeight);
    g2.setPaint(Color.black);
    g2.setStroke(new BasicStroke(1.0f));
    g2.drawRect(leftMargin, topPanelY, plotWidth, plotHeight);

    g2.setPaint(Color.WHITE);
    g2.fillRect(leftMargin, bottomPanelY, plotWidth, plotHeight);
    g2.setPaint(Color.black);
    g2.setStroke(new BasicStroke(1.0f));
    g2.drawRect(leftMargin, bottomPanelY, plotWidth, plotHeight);

    RotatedLabel topTickLabel = new RotatedLabel();
    topTickLabel.loadProperties(horizontalLabelStyle());
    RotatedLabel bottomTickLabel = new RotatedLabel();
    bottomTickLabel.loadProperties(labelStyle());
    double xTickInc = PathGeometry.pickTickInterval(Math.abs(maxX -
                                                    minX), 20);
    // The extra inc/100 keeps the last tick when adding up steps overshoots by rounding, as
    // 0.1+0.2 gives 0.30000000000000004 against a bound of 0.3.
    for (double x = minX; x <= maxX + xTickInc / 100; x += xTickInc) {
      String sx = SettingsUtil.formatNumber(x, 0);
      topTickLabel.draw(sx, new Point(xToPixel(x), topPanelY-2), g2, false);
      bottomTickLabel.draw(sx, new Point(xToPixel(x), bottomPanelY+plotHeight+2), g2, false);
      // Interior grid lines run from the top of the upper plot to the bottom of the lower one,
      // across the gap; the edges already have frame lines.
      if (x > minX && x < maxX) {
        g2.setColor(Color.LIGHT_GRAY);
        g2.setStroke(new BasicStroke(1.0f));
        g2.drawLine(xToPixel(x), topPanelY, xToPixel(x), bottomPanelY+plotHeight);
      }
    }

    RotatedLabel yTickLabel = new RotatedLabel();
    yTickLabel.loadProperties(gridLabelStyle());
    {
      double yTickInc = PathGeometry.pickTickInterval(Math.abs(maxY -
                minY), 5);
      // Y ticks follow only the upper plot's range and are labelled with one decimal.
      for (double y = minY; y <= maxY + yTickInc / 100; y += yTickInc) {
        String sx = SettingsUtil.formatNumber(y, 1);
        yTickLabel.draw(sx,
                        new Point(leftMargin - 2, yToPixel(y)), g2, false);

        if (y > minY && y < maxY) {
          g2.setColor(Color.LIGHT_GRAY);
          g2.setStroke(new BasicStroke(1.0f));
          g2.drawLine(leftMargin, yToPixel(y),
                      leftMargin + plotWidth, yToPixel(y));
        }
      }
    }

    RotatedLabel yLabel = new RotatedLabel();
    yLabel.loadProperties(gridLabelStyle());
    Point labelPoint = new Point(leftMargin-2, bottomPanelY+5);
    // The empty-string prefix turns the fetched value into a String, giving "null" if it is null.
    yLabel.draw(""+
                SettingsUtil.getString(AppConfig.settingsTable, strings[43], strings[12])
                , labelPoint, g2, false);

    Point labelPoint2 = new Point(leftMargin-2, bottomPanelY+plotHeight/2);
    yLabel.draw("", labelPoint2, g2, false);

    Point labelPoint3 = new Point(leftMargin-2, bottomPanelY+plotHeight-5);
    yLabel.draw(""+
                SettingsUtil.getString(AppConfig.settingsTable, strings[20], strings[1])
                , labelPoint3, g2, false);

		g2.setColor(Color.LIGHT_GRAY);
		g2.setStroke(new BasicStroke(1.0f));
		// With the fixed -1..1 range, 0 maps to bottomPanelY + plotHeight/2, the middle of the
		// lower plot.
		g2.drawLine(leftMargin, secondaryYToPixel(0), leftMargin+plotWidth, secondaryYToPixel(0));

		RotatedLabel textLabel = new RotatedLabel();
		textLabel.loadProperties(titleStyle());
		Point labelPoint5 = new Point(leftMargin+plotWidth/2, bottomPanelY+plotHeight+15);
		textLabel.draw(strings[26], labelPoint5, g2, false);

    RotatedLabel yAxisLabel1 = new RotatedLabel();
    yAxisLabel1.loadProperties(verticalLabelStyle());
    Point labelPoint11 = new Point(leftMargin-30, topPanelY+plotHeight/2);
    yAxisLabel1.draw(strings[39], labelPoint11, g2, false);

    RotatedLabel textLabel4 = new RotatedLabel();
    textLabel4.loadProperties(verticalLabelStyle());
    Point labelPoint4 = new Point(leftMargin-30, bottomPanelY+plotHeight/2);
    textLabel4.draw(strings[30], labelPoint4, g2, false);

    // draw marker lines
    g2.setStroke(PathGeometry.dashedStroke(2, 2));
    g2.setColor(Color.RED);
    // No range check: with the default 120, range 0..100 and plotWidth 400, x = 35+480 = 515,
    // right of the plot edge at 435.
    int x = xToPixel(markerValue);
    g2.drawLine(x, topPanelY, x, topPanelY+plotHeight);
    g2.drawLine(x, bottomPanelY, x, bottomPanelY+plotHeight);
    // Restores a solid stroke and black for whatever paints next.
    g2.setStroke(new BasicStroke(1));
    g2.setColor(Color.BLACK);

  }

  private void editSettings() {
    SettingsDialog2 dialog = new SettingsDialog2(app);
    // Writes the current range into the same table that setData stored, before the dialog loads
    // it.
    settings.put(strings[44], minX);
    settings.put(strings[37], maxX);
    dialog.loadValues(settings);
    dialog.setVisible(true);
    if (dialog.accepted) {
      settings = dialog.collectValues();
      // Rerunning setData recomputes autoX and the x range from the new table and repaints.
      setData(primaryValues, secondaryValues, times, markerValue, settings);
    }
  }

  public int xToPixel(double x) {
    // Example: range 0..100, plotWidth 400: x=50 gives 35+200 = 235; if maxX equals minX the
    // double division gives NaN or infinity before the int cast.
    return leftMargin+(int)((x-minX)*plotWidth/(maxX-minX));
  }

  public int yToPixel(double y) {
    // Inverted so larger values sit higher: with 0..1, plotHeight 205 and topPanelY 20, y=1 maps
    // to 20 and y=0 maps to 225.
    return topPanelY+(int)((y-maxY)*plotHeight/(minY-maxY));
  }

  public int secondaryYToPixel(double y) {
    // Same inversion for the lower plot: y=1 maps to bottomPanelY and y=-1 to its bottom edge.
    return bottomPanelY+(int)((y-maxY2)*plotHeight/(minY2-maxY2));
  }

  /**
   * Each style method builds a new table for RotatedLabel.loadProperties; this one differs from
   * labelStyle only in the value under strings[28].
   */
  private Hashtable horizontalLabelStyle() {
    Hashtable settings = new Hashtable();
    settings.put(strings[42], strings[41]);
    settings.put(strings[28], strings[13]);
    settings.put(strings[15], 0.0);
    settings.put(strings[0], strings[21]);
    settings.put(strings[16], 10.0);
    settings.put(strings[38], strings[32]);
    settings.put(strings[5], strings[4]);
    settings.put(strings[36], strings[23]);
    settings.put(strings[40], strings[23]);
    return settings;
  }

  private Hashtable labelStyle() {
    Hashtable settings = new Hashtable();
    settings.put(strings[42], strings[41]);
    settings.put(strings[28], strings[8]);
    settings.put(strings[15], 0.0);
    settings.put(strings[0], strings[21]);
    settings.put(strings[16], 10.0);
    settings.put(strings[38], strings[32]);
    settings.put(strings[5], strings[4]);
    settings.put(strings[36], strings[23]);
    settings.put(strings[40], strings[23]);
    return settings;
  }

  /**
   * Same keys as labelStyle, with strings[18] under strings[28] and 14.0 in place of 10.0.
   */
  private Hashtable titleStyle() {
    Hashtable settings = new Hashtable();
    settings.put(strings[42], strings[41]);
    settings.put(strings[28], strings[18]);
    settings.put(strings[15], 0.0);
    settings.put(strings[0], strings[21]);
    settings.put(strings[16], 14.0);
    settings.put(strings[38], strings[32]);
    settings.put(strings[5], strings[4]);
    settings.put(strings[36], strings[23]);
    settings.put(strings[40], strings[23]);
    return settings;
  }

  /**
   * Uses a different key set from the other style tables.
   */
  private Hashtable gridLabelStyle() {
    Hashtable settings = new Hashtable();
    settings.put(strings[46], strings[45]);
    settings.put(strings[25], strings[11]);
    settings.put(strings[14], 0.0);
    settings.put(strings[29], strings[17]);
    settings.put(strings[22], 10.0);
    settings.put(strings[31], strings[6]);
    settings.put(strings[3], strings[33]);
    settings.put(strings[19], strings[9]);
    settings.put(strings[34], strings[23]);
    return settings;
  }

  /**
   * Differs from the others by 90.0 under strings[15], and is used for both side titles.
   */
  private Hashtable verticalLabelStyle() {
    Hashtable settings = new Hashtable();
    settings.put(strings[42], strings[41]);
    settings.put(strings[28], strings[41]);
    settings.put(strings[15], 90.0);
    settings.put(strings[0], strings[21]);
    settings.put(strings[16], 14.0);
    settings.put(strings[38], strings[32]);
    settings.put(strings[5], strings[4]);
    settings.put(strings[36], strings[23]);
    settings.put(strings[40], strings[23]);
    return settings;
  }

  /**
   * Static entry points that let code elsewhere in the package call these private instance
   * methods.
   */
  static String regionOf(GraphPanel7 instance, Point p) {
    return instance.regionAt(p);
  }

  static void triggerEdit(GraphPanel7 instance) {
    instance.editSettings();
  }

  static void triggerCursorUpdate(GraphPanel7 instance) {
    instance.updateCursor();
  }
}
