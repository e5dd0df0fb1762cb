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

/**
 * GraphPanel6 plots a single data curve inside a framed area,
 * with tick mark labels and grid lines on both axes and a title
 * for each axis.
 */

public class GraphPanel6
    extends JPanel {

  /*===== Panel =====*/
  int plotWidth = 380;
  int plotHeight = 155;
  int leftMargin = 35;
  int topMargin = 5;
  int bottomMargin = 35;
  boolean showMarkers = false;

  /*===== X Scale =====*/
  double xMin = 0;
  double xMax = 100;

  /*===== Y Scale =====*/
  double yMin = -1.0;
  double yMax = +1.0;

  /*===== Data =====*/
  double[] xData;
  double[] yData;

  /*===== Tick Labels =====*/
  int xTickDigits = 0;  // digits of accuracy displayed
  double xTickStep;     // spacing of ticks

  int yTickDigits = 1;  // digits of accuracy displayed
  double yTickStep;     // spacing of ticks

  /*===== Curve Path =====*/
  GeneralPath curvePath = new
      GeneralPath();

  Rectangle bounds = new Rectangle();

  String caption = "";

  /**
   * Method to load xy data pairs into graph.
   * This routine picks the tick mark intervals based on the magnitude.
   */
  public void setData(double[] xD, double[] yD) {
    xData = xD;
    yData = yD;

    xMin = yD[0] * 1000.0;
    xMax = yD[yD.length - 1] * 1000.0;

    //---- Adjust xTickDigits tick marks ----

    xTickStep = PathGeometry.pickTickInterval(
        Math.abs(xMax - xMin), 10);
    xTickDigits = MathUtil.decimalsFor(xTickStep);
    xMin = MathUtil.roundDown(xMin, xTickStep);
    xMax = MathUtil.roundUp(xMax, xTickStep);

    //---- force symmetric +- limits on the x scale ----
    if (xMax < Math.abs(xMin)) {
      xMax = -xMin;
    }
    if (Math.abs(xMin) < xMax) {
      xMin = -xMax;
    }

    //---- Adjust yTickDigits tick marks ----
    yMin = MathUtil.min(xD);
    yMax = MathUtil.max(xD);

    yTickStep = PathGeometry.pickTickInterval(
        Math.abs(yMax - yMin), 10);
    yTickDigits = MathUtil.decimalsFor(yTickStep);
    yMin = MathUtil.roundDown(yMin, yTickStep);
    yMax = MathUtil.roundUp(yMax, yTickStep);
    repaint();
  }

  /*==== Resize Handler =====*/
  @Override
  protected void processComponentEvent(ComponentEvent e) {
    //--- handle a resize or other component event
    repaint();
  }

  /**
   * Paints the default panel background.
   */
  protected void paintBackground(Graphics g) {
    super.paintComponent(g);
  }

  /**
   * Compute Draw Region of this panel.
   */
  private void updateLayout() {
    //--- compute required layout parameters based on bounding rectangle ---
    Dimension d = getSize();
    plotWidth = d.width - leftMargin - 10;
    plotHeight = d.height - topMargin - bottomMargin;
  }

  /**
   * Drawing Code.
   */
  @Override
  public void paintComponent(Graphics g) {

    paintBackground(g);
    Graphics2D g2 = (Graphics2D) g;

    updateLayout();
    if (plotHeight < 20) {
      return;
    }
    if (plotWidth < 64 + 10) {
      return;
    }
    try {
      drawPlot(g2);
    }
    catch (Exception e) {
      // a plot that fails to draw leaves only the background
    }
  } //====== end PaintComponent =========


  /**
   * Draw the Plot for the data.
   */
  private void drawPlot(Graphics2D g2) {
    boolean alt = PeakClassifier.isEnabled();
    g2.setPaint(Color.WHITE);
    g2.fillRect(leftMargin, topMargin, plotWidth, plotHeight);
    g2.setPaint(Color.black);
    g2.setStroke(new BasicStroke(1.0f));
    g2.drawRect(leftMargin, topMargin, plotWidth, plotHeight);

    //---- Create Axis Features and Labels ---
    double xD = xMin;

    //--- Set up default properties for the axis tick mark features
    RotatedLabel xLabel = new RotatedLabel();
    xLabel.loadProperties(createXAxisLabels());

    //---- Layout Axis Tick Labels at horizontal bottom edge;
    //---- unless the flag is set, the first tick is drawn before the range test
    boolean checkRange = alt;
    while (!checkRange || xD <= xMax + xTickStep / 100) {
      checkRange = true;

      Point p0 = new Point(toPixelX(xD), topMargin + plotHeight);

      //--- draw axis tick label feature ---
      xLabel.draw(SettingsUtil.format(xD, xTickDigits), p0, g2, false);

      if (xD > -0.0001 && xD < +0.0001) {
        g2.setPaint(Color.DARK_GRAY);
        if (!alt) {
          g2.setPaint(Color.LIGHT_GRAY);
        }
      }
      else {
        g2.setPaint(Color.LIGHT_GRAY);
      }
      if (xD > xMin && xD < xMax) {
        g2.drawLine(toPixelX(xD), topMargin + 1,
                    toPixelX(xD), topMargin + plotHeight - 1);
      }
      xD += xTickStep;
    }

    //---- Create X Axis Label ---
    RotatedLabel xTitle = new RotatedLabel();
    xTitle.loadProperties(createXTitleLabels());
    xTitle.draw(strings[22], new Point(leftMargin + plotWidth / 2,
                                          topMargin + plotHeight + 15),
                   g2, false);

    //---- Create Vertical Axis Features and Labels ---
    double yD = yMin;

    //--- Set up default properties for the axis tick mark features
    RotatedLabel yLabel = new RotatedLabel();
    yLabel.loadProperties(createYAxisLabels());

    //---- Layout Axis Tick Labels at vertical left edge;
    //---- unless the flag is set, the first tick is drawn before the range test
    checkRange = alt;
    while (!checkRange || yD <= yMax + yTickStep / 100) {
      checkRange = true;

      Point p1 = new Point(leftMargin - 1, toPixelY(yD));

      //--- draw axis tick feature ---
      String plotLabel = SettingsUtil.format(yD, yTickDigits);
      yLabel.draw(plotLabel, p1, g2, false);
      if (yD > yMin && yD < yMax) {
        if (plotLabel.equals(strings[23])) {
          g2.setPaint(Color.DARK_GRAY);
          if (!alt) {
            g2.setPaint(Color.LIGHT_GRAY);
          }
        }
        else {
          g2.setPaint(Color.LIGHT_GRAY);
        }
        g2.drawLine(leftMargin + 1, toPixelY(yD),
                    leftMargin + plotWidth - 1, toPixelY(yD));
      }
      yD += yTickStep;
    }

    //---- Create Y Axis Label ---
    RotatedLabel yTitle = new RotatedLabel();
    yTitle.loadProperties(createYTitleLabels());
    String label2 = strings[11];
    if (plotHeight < 120) {
      label2 = strings[2];
    }
    yTitle.draw(label2, new Point(leftMargin - 25, topMargin + plotHeight / 2),
                g2, false);

    //---- Draw Curve ----

    curvePath = new GeneralPath();

    int px = toPixelX(yData[0] * 1000.0);
    int py = toPixelY(xData[0]);

    curvePath.moveTo(px, py);

    //--- unless the flag is set, the second point is added before the length test;
    //--- the curve is stroked once all points are added
    boolean skipCheck = !alt;
    for (int i = 1; ; i++) {
      if (skipCheck || i < xData.length) {
        skipCheck = false;
        px = toPixelX(yData[i] * 1000.0);
        py = toPixelY(xData[i]);
        curvePath.lineTo(px, py);
      }
      else {
        //--- Draw Curve Line
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(2f));
        g2.setPaint(Color.black);
        g2.draw(curvePath);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_OFF);
        if (alt) {
          return;
        }
      }

      if (showMarkers) {
        g2.drawRect(px - 2, py - 2, 4, 4);
      }
    }

  } //====== end drawPlot =========


  public int toPixelX(double xA) {
    return (leftMargin +
            (int)
            ( (xA - xMin) * plotWidth / (xMax - xMin)));
  }

  public int toPixelY(double xA) {
    return (topMargin +
            (int)
            ( (xA - yMax) * plotHeight / (yMin - yMax)));
  }


//================ Object ===============

  /**
   * Label properties for the x axis tick labels.
   */
  private Hashtable createXAxisLabels() {
    Hashtable labels = new Hashtable();
    labels.put(strings[13], strings[5]);

    labels.put(strings[14], strings[1]);

    labels.put(strings[9], new Double(0.0));
    labels.put(strings[16], strings[17]);
    labels.put(strings[18], new Double(10.0));
    labels.put(strings[34], strings[24]);

    labels.put(strings[25], strings[12]);
    labels.put(strings[10], strings[7]);
    labels.put(strings[15], strings[28]);

    return labels;
  }

  private Hashtable createXTitleLabels() {
    Hashtable labels = new Hashtable();
    labels.put(strings[31], strings[29]);
    labels.put(strings[30], strings[0]);

    labels.put(strings[26], new Double(0.0));
    labels.put(strings[27], strings[33]);
    labels.put(strings[6], new Double(12.0));
    labels.put(strings[21], strings[4]);
    labels.put(strings[19], strings[20]);
    labels.put(strings[3], strings[28]);
    labels.put(strings[8], strings[28]);

    return labels;
  }

  private Hashtable createYAxisLabels() {
    Hashtable labels = new Hashtable();
    labels.put(strings[31], strings[32]);
    labels.put(strings[30], strings[29]);

    labels.put(strings[26], new Double(0.0));
    labels.put(strings[27], strings[33]);
    labels.put(strings[6], new Double(10.0));
    labels.put(strings[21], strings[4]);
    labels.put(strings[19], strings[20]);
    labels.put(strings[3], strings[28]);
    labels.put(strings[8], strings[28]);

    return labels;
  }

  private Hashtable createYTitleLabels() {
    Hashtable labels = new Hashtable();
    labels.put(strings[31], strings[29]);
    labels.put(strings[30], strings[29]);

    labels.put(strings[26], new Double(90.0));
    labels.put(strings[27], strings[33]);
    labels.put(strings[6], new Double(12.0));
    labels.put(strings[21], strings[4]);
    labels.put(strings[19], strings[20]);
    labels.put(strings[3], strings[28]);
    labels.put(strings[8], strings[28]);

    return labels;
  }

  private static final String[] strings;

  // the string table is stored XOR-scrambled in two packed blocks and decoded on class load
  static {
    int index = 0;
    String[] decoded = new String[35];
    String packed = "";
    int length = packed.length();
    char chunkSize = '\003';
    int key = 115;
    int offset = -1;
    boolean lastBlock = false;

    while (length > 0) {
      offset += 1;
      char[] buffer = packed.substring(offset, offset + chunkSize).toCharArray();
      int count = 0;
      do {
        int value;
        switch (count % 7) {
          case 0:
            value = 61;
            break;
          case 1:
            value = 68;
            break;
          case 2:
            value = 105;
            break;
          case 3:
            value = 79;
            break;
          case 4:
            value = 127;
            break;
          case 5:
            value = 85;
            break;
          default:
            value = 32;
            break;
        }
        buffer[count] = (char) (buffer[count] ^ (key ^ value));
        count += 1;
      } while (count < buffer.length);
      decoded[index++] = new String(buffer).intern();

      offset += chunkSize;
      if (offset < length) {
        chunkSize = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      packed = "";
      length = packed.length();
      chunkSize = '\005';
      key = 64;
      offset = -1;
    }
    strings = decoded;
  }

} //===== end of GraphPanel6 class =====
