import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class CurvePlotPanel extends JPanel {
  JDialog dialog;
  GeoGrid data;

  double xMin;
  double xMax;
  double xStep;
  double yMin;
  double yMax;
  double yStep;

  Hashtable xSettings;
  Hashtable ySettings;

  int leftMargin = 35;
  int topMargin = 35;
  int rightMargin = 10;
  int bottomMargin = 35;

  Rectangle plotArea;
  Rectangle yAxisArea;
  Rectangle xAxisArea;

  Vector marks = null;

  RotatedLabel yTitleLabel = new RotatedLabel();
  RotatedLabel yMinLabel = new RotatedLabel();
  RotatedLabel yTickLabel = new RotatedLabel();
  RotatedLabel xTitleLabel = new RotatedLabel();
  RotatedLabel xMinLabel = new RotatedLabel();
  RotatedLabel xTickLabel = new RotatedLabel();
  RotatedLabel yUnitLabel = new RotatedLabel();
  RotatedLabel xUnitLabel = new RotatedLabel();

  public CurvePlotPanel(JDialog dialog) {
    this.dialog = dialog;
    try {
      init();
    } catch (Exception e) {
      // ignore
    }
  }

  private void init() {
    setupLabels();
    setLayout(null);
  }

  /**
   * Set raw data and plot settings.
   * @param data Raw data to plot.
   * @param table Settings.
  **/
  public void setData(GeoGrid data, Hashtable table) {
    this.data = data;
    String[] keys = strings;
    Hashtable xLimits =
      SettingsUtil.getTable(table, keys[26], (Hashtable) null);
    Hashtable yLimits =
      SettingsUtil.getTable(table, keys[14], (Hashtable) null);
    setAxisRanges(xLimits, yLimits);

    int i = ChartViewDialog.getMode();
    marks = null;
    if (AppConfig.deviceList != null) {
      marks = new Vector();
      marks.setSize(1);
    }

    repaint();

    if (SignalMath.isActive() == false) {
      i++;
      ChartViewDialog.setMode(i);
    }
  }

  /**
   * Set the axis settings and compute or read the axis ranges.
   * @param xLimits X axis settings.
   * @param yLimits Y axis settings.
  **/
  public void setAxisRanges(Hashtable xLimits, Hashtable yLimits) {
    int i = ChartViewDialog.getDefaultMode();

    xSettings = xLimits;
    ySettings = yLimits;
    if (xSettings == null) {
      xSettings = new Hashtable();
    }
    if (ySettings == null) {
      ySettings = new Hashtable();
    }

    String[] keys = strings;
    if (SettingsUtil.getBoolean(xSettings, keys[3], Boolean.TRUE)) {
      xMin = data.minX();
      xMax = data.maxX();
      xStep = PathGeometry.pickTickInterval(Math.abs(xMax - xMin), 10);
      xMin = MathUtil.alignBound(xMin - xStep, xStep, false);
      xMax = MathUtil.alignBound(xMax + xStep, xStep, true);
      xSettings.put(keys[13], xMin);
      xSettings.put(keys[20], xMax);
      xSettings.put(keys[18], xStep);
      xSettings.put(keys[37], Boolean.TRUE);

      if (i != 0) {
        SignalMath.setActive(SignalMath.isActive());
        xMin = SettingsUtil.getDouble(xSettings, keys[2], 0.0);
        xMax = SettingsUtil.getDouble(xSettings, keys[28], 1.0);
        xStep = SettingsUtil.getDouble(xSettings, keys[4], 0.1);
        xSettings.put(keys[37], Boolean.FALSE);
      }
    }

    else {
      xMin = SettingsUtil.getDouble(xSettings, keys[2], 0.0);
      xMax = SettingsUtil.getDouble(xSettings, keys[28], 1.0);
      xStep = SettingsUtil.getDouble(xSettings, keys[4], .1);
      xSettings.put(keys[37], Boolean.FALSE);
    }

    if (SettingsUtil.getBoolean(ySettings, keys[37], Boolean.TRUE)) {
      yMin = data.minY();
      yMax = data.maxY();
      yStep = PathGeometry.pickTickInterval(Math.abs(yMax - yMin), 10);
      yMin = MathUtil.alignBound(yMin - yStep, yStep, false);
      yMax = MathUtil.alignBound(yMax + yStep, yStep, true);
      ySettings.put(keys[2], yMin);
      ySettings.put(keys[28], yMax);
      ySettings.put(keys[4], yStep);
      ySettings.put(keys[37], Boolean.TRUE);

      if (i == 0) {
        return;
      }
    }

    yMin = SettingsUtil.getDouble(ySettings, keys[2], 0.0);
    yMax = SettingsUtil.getDouble(ySettings, keys[28], 1.0);
    yStep = SettingsUtil.getDouble(ySettings, keys[4], .1);
    ySettings.put(keys[37], Boolean.FALSE);
  }

  @Override
  protected void processComponentEvent(ComponentEvent e) {
    repaint();
  }

  protected void paintBackground(Graphics g) {
    super.paintComponent(g);
  }

  private void computeLayout() {
    Dimension size = getSize();
    topMargin = 10;
    int width = size.width - leftMargin - rightMargin;
    int height = size.height - topMargin - bottomMargin;

    plotArea = new Rectangle(leftMargin, topMargin, width, height);

    xAxisArea = new Rectangle(leftMargin, plotArea.y + plotArea.height,
                              plotArea.x + plotArea.width, bottomMargin);

    yAxisArea = new Rectangle(0, topMargin, leftMargin, height);
  }

  @Override
  public void paintComponent(Graphics g) {
    paintBackground(g);
    Graphics2D g2 = (Graphics2D) g;
    computeLayout();

    // Turn off double buffering while drawing
    RepaintManager rm = RepaintManager.currentManager(this);
    boolean dbEnabled = rm.isDoubleBufferingEnabled();
    rm.setDoubleBufferingEnabled(false);

    // Do the drawing...
    try {
      paintAxes(g2);
    } catch(Exception e) {
      // ignore
    }
    try {
      paintCurve(g2);
    } catch(Exception e) {
      // ignore
    }
    try {
      paintOverlay(g2);
    } catch(Exception e) {
      // ignore
    }

    // Restore to previous state
    rm.setDoubleBufferingEnabled(dbEnabled);
  }

  private void paintAxes(Graphics2D g2) {
    g2.setPaint(Color.BLACK);
    Stroke stroke = new BasicStroke(1);
    g2.setStroke(stroke);
    paintXAxis(g2);
    paintYAxis(g2);
  }

  private void paintXAxis(Graphics2D g) {
    g.drawLine(plotArea.x, plotArea.y + plotArea.height,
               plotArea.x + plotArea.width, plotArea.y + plotArea.height);

    int i = ChartViewDialog.getDefaultMode();
    int n;
    String si = "";
    String s;

    // Axis label, default format 0
    String[] keys = strings;
    n = SettingsUtil.getInt(xSettings, keys[51], Integer.valueOf(0));
    int fove = SettingsUtil.getInt(xSettings, keys[36], Integer.valueOf(0));
    if (n == 1) {
      si = keys[25];
      if (i != 0) {
        si = keys[52] + String.valueOf(n);
      }
    }
    else if (n != 0) {
      si = keys[52] + String.valueOf(n);
    }
    Point pi = new Point(plotArea.x + plotArea.width / 2,
                         xAxisArea.y + xAxisArea.height - 1);
    xTitleLabel.draw(keys[12] + si, pi, g, false);

    // Min bound label, default format 0
    pi = new Point(plotArea.x + 1, plotArea.y + plotArea.height + 2);
    xMinLabel.hAlign = keys[40];
    s = SettingsUtil.formatNumber(xMin / Math.pow(10, n), fove);
    xMinLabel.draw(s, pi, g, false);

    // Max bound label, default format 0
    pi = new Point(plotArea.x + plotArea.width - 1,
                   plotArea.y + plotArea.height + 2);
    xMinLabel.hAlign = keys[17];
    s = SettingsUtil.formatNumber(xMax / Math.pow(10, n), fove);
    xMinLabel.draw(s, pi, g, false);

    if (SettingsUtil.getBoolean(xSettings, keys[49], Boolean.FALSE)) {
      double x = xMin + xStep;
      int m = 0;
      // With a non-zero mode the first grid line is drawn before the bound check
      boolean checkBound = i == 0;
      while (!checkBound || (x <= xMax + .001 && m < 100)) {
        checkBound = true;
        int xp = toPixelX(x);

        g.setPaint(Color.GRAY);
        Stroke stroke = PathGeometry.dashedStroke(1, 1);
        g.setStroke(stroke);
        g.drawLine(xp, plotArea.y, xp, plotArea.y + plotArea.height);

        s = SettingsUtil.formatNumber(x / Math.pow(10, n), fove);
        if (x < xMax - .001) {
          xTickLabel.draw(s, new Point(xp, plotArea.y + plotArea.height + 1), g, false);
        }

        x += xStep;
        m++;
      }
    }
    Stroke stroke = new BasicStroke(1);
    g.setStroke(stroke);
    g.setPaint(Color.BLACK);
  }

  private void paintYAxis(Graphics2D g) {
    g.drawLine(plotArea.x, plotArea.y, plotArea.x,
               plotArea.y + plotArea.height);
    String[] keys = strings;
    int n = SettingsUtil.getInt(ySettings, keys[31], Integer.valueOf(0));

    int i = ChartViewDialog.getDefaultMode();
    int fove = SettingsUtil.getInt(ySettings, keys[6], Integer.valueOf(0));
    String si = "";
    if (n == 1) {
      si = keys[21];
      if (i != 0) {
        si = keys[24] + String.valueOf(n);
      }
    }
    else if (n != 0) {
      si = keys[24] + String.valueOf(n);
    }
    Point pi = new Point(yAxisArea.x + 1, plotArea.y + plotArea.height / 2);
    yTitleLabel.draw(keys[56] + si, pi, g, false);

    pi = new Point(plotArea.x - 1, plotArea.y + plotArea.height - 2);
    yMinLabel.hAlign = keys[40];
    double scale = Math.pow(10, n);
    String s = SettingsUtil.formatNumber(yMin / scale, fove);
    yMinLabel.draw(s, pi, g, false);

    pi = new Point(plotArea.x - 1, plotArea.y + 2);
    yMinLabel.hAlign = keys[17];
    s = SettingsUtil.formatNumber(yMax / Math.pow(10, n), fove);
    yMinLabel.draw(s, pi, g, false);

    if (SettingsUtil.getBoolean(ySettings, keys[0], Boolean.FALSE)) {
      double y = yMin + yStep;
      int m = 0;
      // With a non-zero mode the first grid line is drawn before the bound check
      boolean checkBound = i == 0;
      while (!checkBound || (y <= yMax + .001 && m < 100)) {
        checkBound = true;
        int yp = toPixelY(y);

        g.setPaint(Color.GRAY);
        Stroke stroke = PathGeometry.dashedStroke(1, 1);
        g.setStroke(stroke);
        g.drawLine(plotArea.x, yp, plotArea.x + plotArea.width, yp);

        s = SettingsUtil.formatNumber(y / Math.pow(10, n), fove);
        if (y < yMax - .001) {
          yTickLabel.draw(s, new Point(plotArea.x - 1, yp), g, false);
        }

        y += yStep;
        m++;
      }
    }
    Stroke stroke = new BasicStroke(1);
    g.setStroke(stroke);
    g.setPaint(Color.BLACK);
  }

  private void paintCurve(Graphics2D g) {
    GeneralPath path = new GeneralPath();

    int i = ChartViewDialog.getMode();

    // Start with the first point in the Polygon object.
    Point2D.Double point = (Point2D.Double) data.poly.firstElement();
    path.moveTo(toPixelX(point.x), toPixelY(point.y));

    // With mode 0 the second point is taken before the size check
    boolean checkBound = i != 0;
    int k = 1;
    while (!checkBound || k < data.poly.size()) {
      checkBound = true;
      point = (Point2D.Double) data.poly.get(k);
      path.lineTo(toPixelX(point.x), toPixelY(point.y));
      k++;
    }
    path.closePath();

    g.setColor(Color.RED);
    g.setStroke(new BasicStroke(2));
    g.draw(path);

    point = data.pt_colmin;
    if (i != 0) {
      Point2D.Double p1 = point;
      Point2D.Double p2 = data.pt_colmax;
      g.setStroke(new BasicStroke(2));
      g.setPaint(Color.ORANGE);
      g.drawLine(toPixelX(p1.x), toPixelY(p1.y), toPixelX(p2.x), toPixelY(p2.y));
      g.setColor(Color.BLACK);
      g.setStroke(new BasicStroke(1));
    }
  }

  private void paintOverlay(Graphics2D g) {

  }

  public int toPixelX(double x) {
    return plotArea.x + (int) ((x - xMin) * plotArea.width / (xMax - xMin));
  }

  public int toPixelY(double y) {
    return plotArea.y + (int) ((y - yMax) * plotArea.height / (yMin - yMax));
  }

  private void setupLabels() {
    Hashtable table;
    String[] keys = strings;

    /**
     * Setup the property table for y axis title label.
     */
    table = new Hashtable();
    table.put(keys[22], keys[35]);
    table.put(keys[19], 14.0);
    table.put(keys[42], keys[53]);
    table.put(keys[32], keys[43]);
    table.put(keys[7], keys[9]);
    table.put(keys[48], keys[8]);
    table.put(keys[33], 90.0);
    table.put(keys[15], keys[44]);
    table.put(keys[45], keys[27]);
    yTitleLabel.loadProperties(table);

    /**
     * Setup the property table for y axis min label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 12.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[38]);
    table.put(keys[39], keys[30]);
    table.put(keys[34], 90.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    yMinLabel.loadProperties(table);

    /**
     * Setup the property table for y axis tick label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 10.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[57]);
    table.put(keys[39], keys[11]);
    table.put(keys[34], 90.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    yTickLabel.loadProperties(table);

    /**
     * Setup the property table for x axis title label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 14.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[57]);
    table.put(keys[39], keys[11]);
    table.put(keys[34], 0.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    xTitleLabel.loadProperties(table);

    /**
     * Setup the property table for x axis min label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 12.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[57]);
    table.put(keys[39], keys[23]);
    table.put(keys[34], 0.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    xMinLabel.loadProperties(table);

    /**
     * Setup the property table for x axis tick label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 10.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[57]);
    table.put(keys[39], keys[23]);
    table.put(keys[34], 0.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    xTickLabel.loadProperties(table);

    /**
     * Setup the property table for y axis units label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 12.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[10]);
    table.put(keys[39], keys[57]);
    table.put(keys[34], 0.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    yUnitLabel.loadProperties(table);

    /**
     * Setup the property table for x axis units label.
     */
    table = new Hashtable();
    table.put(keys[54], keys[47]);
    table.put(keys[41], 12.0);
    table.put(keys[1], keys[55]);
    table.put(keys[5], keys[16]);
    table.put(keys[46], keys[40]);
    table.put(keys[39], keys[57]);
    table.put(keys[34], 0.0);
    table.put(keys[29], keys[27]);
    table.put(keys[50], keys[27]);
    xUnitLabel.loadProperties(table);
  }

  private static final String[] strings;

  // Decodes the packed string table: two packed strings of length-prefixed
  // chunks, each chunk xored with a seed and a 7-value key cycle.
  static {
    String[] decoded = new String[58];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\t';
    int offset = -1;
    int seed = 68;
    boolean lastPart = false;
    while (packedLength > 0) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int key;
        switch (pos % 7) {
          case 0:
            key = 114;
            break;
          case 1:
            key = 93;
            break;
          case 2:
            key = 3;
            break;
          case 3:
            key = 105;
            break;
          case 4:
            key = 30;
            break;
          case 5:
            key = 21;
            break;
          default:
            key = 71;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ key));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      // Continue with the second packed string
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0002';
      offset = -1;
      seed = 93;
      lastPart = true;
    }
    strings = decoded;
  }
}
