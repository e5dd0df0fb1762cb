import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ThresholdChart extends JPanel {
  AnalysisDialog owner;
  String hoverTarget = null;
  double[] values = null;
  double minY = 0;
  double maxY = AppConfig.noValue;
  double yStep = 0.1;
  String label = STRINGS[2];
  int flag = 0;
  Rectangle plotBounds;
  Rectangle yAxisBounds;
  Rectangle headerBounds;
  Line2D thresholdLine = null;
  double minX = 0;
  double maxX = 1.0;
  double xStep = 0.1;
  int topMargin = 10;
  int leftMargin = 10;
  int rightMargin = 30;
  int bottomMargin = 24;
  int headerHeight = 26;
  int axisWidth = 40;
  double sampleInterval = 0.001;
  int thresholdMs = 25;
  boolean armed = false;
  Point lastPoint = null;
  private static final String[] STRINGS;

  // Decodes the packed string table: two blocks of length-prefixed chunks, each char xored with a per-block key and a position mask.
  static {
    String[] table = new String[51];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u001b';
    int offset = -1;
    int key = 46;
    boolean secondBlock = false;
    int[] mask = {115, 39, 112, 90, 5, 13, 112};
    while (packedLength > 0) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        chars[pos] = (char) (chars[pos] ^ (key ^ mask[pos % 7]));
        pos++;
      } while (pos < chars.length);
      table[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0007';
      offset = -1;
      key = 36;
    }
    STRINGS = table;
  }


  public ThresholdChart(AnalysisDialog dialog) {
    this.owner = dialog;
    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), STRINGS[20], TitledBorder.LEFT, 0, Theme.titleFont, Color.BLACK));
    try {
      installListeners();
    } catch (Exception ex) {
    }
  }

  private void installListeners() {
    this.addMouseListener(new MouseHandler10(this));
    this.addMouseMotionListener(new MouseMotionHandler(this));
  }

  public void setData(double[] data, double sampleInterval, int thresholdMs) {
    this.values = data;
    this.sampleInterval = sampleInterval;
    this.thresholdMs = thresholdMs;
    maxX = data[0];
    minX = -maxX;
    xStep = PathGeometry.pickTickInterval(Math.abs(maxX), 5);
    int p = MathUtil.decimalPlaces(xStep);
    xStep = MathUtil.round(xStep, p);
    if (maxY == AppConfig.noValue) {
      maxY = (double) data.length * sampleInterval;
    }
    setMaxValue(maxY);
    updateTitle();
  }

  private void setMaxValue(double value) {
    minY = 0;
    maxY = value;
    yStep = PathGeometry.pickTickInterval(Math.abs(maxY - minY), 10);
    int p = MathUtil.decimalPlaces(yStep);
    yStep = MathUtil.round(yStep, p);
  }

  private void updateTitle() {
    int totalMs = values.length * (int) (sampleInterval * 1000);
    String title = STRINGS[16] + String.valueOf(totalMs) + STRINGS[48];
    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), title,
        TitledBorder.LEFT, 0, Theme.titleFont, Color.BLACK));
  }

  private void editThreshold() {
    SettingsDialog21 dlg = new SettingsDialog21(owner);
    Hashtable<String, Object> props = new Hashtable<String, Object>();
    props.put(STRINGS[3], 0);
    int thresholdMs = (int) (maxY * 1000);
    props.put(STRINGS[40], thresholdMs);
    dlg.populate(props);
    dlg.setVisible(true);
    if (dlg.accepted) {
      Hashtable<String, Object> values = dlg.collectValues();
      Integer val = SettingsUtil.getInt(values, STRINGS[14], Integer.valueOf(100));
      maxY = val.intValue() / 1000.0;
      double totalDuration = this.values.length * sampleInterval;
      if (maxY > totalDuration)
        maxY = totalDuration;
      setMaxValue(maxY);
      repaint();
    }
  }

  private String hitTest(Point p) {
    if (yAxisBounds.contains(p))
      return STRINGS[41];
    if (thresholdLine != null) {
      int y = (int) thresholdLine.getY1();
      if (p.y >= y - 2 && p.y <= y + 2) {
        return STRINGS[34];
      }
    }
    return null;
  }

  private void updateCursor() {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.setToolTipText("");
    if (hoverTarget == null)
      return;
    if (hoverTarget.equals(STRINGS[19])) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
      this.setToolTipText(STRINGS[31]);
    } else if (hoverTarget.equals(STRINGS[30])) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      this.setToolTipText(STRINGS[0]);
    }
  }

  private void computeBounds() {
    Dimension size = this.getSize();
    int x = leftMargin + axisWidth;
    int w = size.width - x - rightMargin;
    int y = topMargin + headerHeight;
    int h = size.height - y - bottomMargin;
    plotBounds = new Rectangle(x, y, w, h);
    yAxisBounds = new Rectangle(leftMargin, y, axisWidth, h);
    headerBounds = new Rectangle(x, topMargin, w, headerHeight);
  }

  @Override
  public void paintComponent(Graphics g) {
    paintSuper(g);
    computeBounds();
    Graphics2D g2d = (Graphics2D) g;
    
    try {
      g2d.setPaint(Color.WHITE);
      g2d.fill(plotBounds);
    } catch (Exception ex) {
    }
    
    try {
      drawContent(g2d);
    } catch (Exception ex) {
    }
    
    try {
      g2d.setPaint(Color.BLACK);
      g2d.draw(plotBounds);
    } catch (Exception ex) {
    }
  }

  private void drawContent(Graphics2D g) {
    thresholdLine = null;
    drawAxes(g);
    if (values == null)
      return;
    drawLabels(g);
    GeneralPath shape = new GeneralPath();
    shape.moveTo(xToPixel(values[0]), yToPixel(minY));
    double accumulator = minY + sampleInterval;
    boolean reachedMax = false;
    for (int sampleIndex = 1; sampleIndex < values.length; sampleIndex++) {
      int px = xToPixel(values[sampleIndex]);
      int py = yToPixel(accumulator);
      shape.lineTo(px, py);
      accumulator += sampleInterval;
      if (accumulator >= maxY) {
        reachedMax = true;
        break;
      }
    }
    // Close the curve down to the axis when the data ends before the visible maximum.
    if (!reachedMax) {
      shape.lineTo(xToPixel(0), yToPixel(maxY));
    }
    g.setStroke(new BasicStroke(2f));
    g.setColor(Color.BLACK);
    g.draw(shape);
    double thresholdY = thresholdMs / 1000.0;
    if (thresholdY > minY) {
      Rectangle fillRegion = new Rectangle();
      int y = yToPixel(thresholdY);
      int h = y - plotBounds.y;
      fillRegion.setBounds(plotBounds.x, plotBounds.y, plotBounds.width, h);
      g.setPaint(Color.GRAY);
      g.setComposite(PathGeometry.clampedAlpha(0.5f));
      g.fill(fillRegion);
      g.setComposite(PathGeometry.clampedAlpha(1f));
      g.setPaint(Color.ORANGE);
      g.setStroke(new BasicStroke(2f));
      Point p1 = new Point(plotBounds.x, y);
      Point p2 = new Point(plotBounds.x + plotBounds.width, y);
      thresholdLine = new Line2D.Double(p1.getX(), p1.getY(), p2.getX(), p2.getY());
      g.draw(thresholdLine);
      String text = String.valueOf(thresholdMs);
      Point pos = new Point(plotBounds.x + plotBounds.width + 1, y + 2);
      RotatedLabel rl = new RotatedLabel();
      rl.loadProperties(hoverAttributes());
      rl.draw(text, pos, g, false);
      g.setColor(Color.BLACK);
      g.setStroke(new BasicStroke(1f));
    }
  }

  private void drawAxes(Graphics2D g) {
    g.setStroke(new BasicStroke(1f));
    g.setPaint(Color.BLACK);
    int cx = plotBounds.x + plotBounds.width / 2;
    g.drawLine(cx, plotBounds.y, cx, plotBounds.y + plotBounds.height);
    int spacing = plotBounds.width / 10;
    g.setPaint(Color.GRAY);
    for (int tick = 1; tick <= 4; tick++) {
      int tickX = cx + tick * spacing;
      g.drawLine(tickX, plotBounds.y, tickX, plotBounds.y + plotBounds.height);
      tickX = cx - tick * spacing;
      g.drawLine(tickX, plotBounds.y, tickX, plotBounds.y + plotBounds.height);
    }

    RotatedLabel xLabel = new RotatedLabel();
    xLabel.loadProperties(xAxisAttributes());
    xLabel.draw(STRINGS[23], new Point(cx, headerBounds.y), g, false);
    RotatedLabel yLabel = new RotatedLabel();
    yLabel.loadProperties(yAxisAttributes());
    yLabel.draw(STRINGS[42], new Point(plotBounds.x, plotBounds.y), g, false);
    yLabel.draw("", new Point(cx, plotBounds.y), g, false);
    yLabel.draw(STRINGS[36], new Point(plotBounds.x + plotBounds.width, plotBounds.y), g, false);
  }

  private void drawLabels(Graphics2D g) {
    g.setStroke(new BasicStroke(1f));
    g.setPaint(Color.BLACK);
    RotatedLabel thresholdLabel = new RotatedLabel();
    thresholdLabel.loadProperties(thresholdAttributes());
    thresholdLabel.draw(STRINGS[47], new Point(yAxisBounds.x, yAxisBounds.y + yAxisBounds.height / 2), g, false);
    int stepMs = 10;
    int rangeMs = (int) ((maxY - minY) * 1000);
    if (rangeMs >= 1000) {
      stepMs = 100;
    } else if (rangeMs >= 500) {
      stepMs = 50;
    } else if (rangeMs >= 100) {
      stepMs = 20;
    }
    int counter = 0;
    int startMs = stepMs;
    int endMs = (int) (maxY * 1000);
    while (startMs <= endMs && counter < 100) {
      int y = yToPixel(startMs / 1000.0);
      g.setPaint(Color.GRAY);
      g.drawLine(plotBounds.x, y, plotBounds.x + plotBounds.width, y);
      RotatedLabel rl = new RotatedLabel();
      rl.loadProperties(gridAttributes());
      rl.draw(String.valueOf(startMs), new Point(plotBounds.x, y), g, false);
      startMs += stepMs;
    }
    RotatedLabel rl = new RotatedLabel();
    rl.loadProperties(gridAttributes());
    rl.draw("", new Point(plotBounds.x, plotBounds.y), g, false);
  }

  private void applyThreshold(int mouseY) {
    double y = pixelToY(mouseY);
    thresholdMs = (int) (y * 1000);
    if (thresholdMs < 5) {
      thresholdMs = 5;
    }
    owner.setOffset(thresholdMs);
    repaint();
  }

  private void paintSuper(Graphics g) {
    super.paintComponent(g);
  }

  public int xToPixel(double value) {
    int base = plotBounds.x;
    int x = (int) ((value - minX) * plotBounds.width / (maxX - minX));
    return base + x;
  }

  public int yToPixel(double value) {
    int base = plotBounds.y;
    int y = (int) (plotBounds.height * (value - minY) / (maxY - minY));
    return base + y;
  }

  public double pixelToY(int pixel)
  {
    return minY + (pixel - plotBounds.y) * (maxY - minY) / plotBounds.height;
  }

  
  private Hashtable xAxisAttributes()
  {
    Hashtable attributes = new Hashtable<String, Object>();
    attributes.put(STRINGS[1], STRINGS[12]);
    attributes.put(STRINGS[35], STRINGS[8]);
    attributes.put(STRINGS[5], 0.0D);
    attributes.put(STRINGS[15], STRINGS[4]);
    attributes.put(STRINGS[25], 12.0D);
    attributes.put(STRINGS[13], STRINGS[7]);
    attributes.put(STRINGS[37], STRINGS[6]);
    attributes.put(STRINGS[39], STRINGS[9]);
    attributes.put(STRINGS[24], STRINGS[9]);
    return attributes;
  }

  
  private Hashtable yAxisAttributes()
  {
    Hashtable attributes = new Hashtable<String, Object>();
    attributes.put(STRINGS[1], STRINGS[12]);
    attributes.put(STRINGS[35], STRINGS[50]);
    attributes.put(STRINGS[5], 0.0D);
    attributes.put(STRINGS[15], STRINGS[4]);
    attributes.put(STRINGS[25], 12.0D);
    attributes.put(STRINGS[13], STRINGS[7]);
    attributes.put(STRINGS[37], STRINGS[6]);
    attributes.put(STRINGS[39], STRINGS[9]);
    attributes.put(STRINGS[24], STRINGS[9]);
    return attributes;
  }

  
  private Hashtable thresholdAttributes()
  {
    Hashtable attributes = new Hashtable<String, Object>();
    attributes.put(STRINGS[45], STRINGS[22]);
    attributes.put(STRINGS[32], STRINGS[46]);
    attributes.put(STRINGS[10], 90.0D);
    attributes.put(STRINGS[38], STRINGS[28]);
    attributes.put(STRINGS[11], 12.0D);
    attributes.put(STRINGS[43], STRINGS[27]);
    attributes.put(STRINGS[44], STRINGS[49]);
    attributes.put(STRINGS[33], STRINGS[29]);
    attributes.put(STRINGS[17], STRINGS[9]);
    return attributes;
  }

  
  private Hashtable gridAttributes()
  {
    Hashtable attributes = new Hashtable<String, Object>();
    attributes.put(STRINGS[1], STRINGS[21]);
    attributes.put(STRINGS[35], STRINGS[12]);
    attributes.put(STRINGS[5], 0.0D);
    attributes.put(STRINGS[15], STRINGS[4]);
    attributes.put(STRINGS[25], 10.0D);
    attributes.put(STRINGS[13], STRINGS[7]);
    attributes.put(STRINGS[37], STRINGS[6]);
    attributes.put(STRINGS[39], STRINGS[9]);
    attributes.put(STRINGS[24], STRINGS[9]);
    return attributes;
  }

  
  private Hashtable hoverAttributes()
  {
    Hashtable attributes = new Hashtable<String, Object>();
    attributes.put(STRINGS[1], STRINGS[18]);
    attributes.put(STRINGS[35], STRINGS[12]);
    attributes.put(STRINGS[5], 0.0D);
    attributes.put(STRINGS[15], STRINGS[4]);
    attributes.put(STRINGS[25], 12.0D);
    attributes.put(STRINGS[13], STRINGS[7]);
    attributes.put(STRINGS[37], STRINGS[26]);
    attributes.put(STRINGS[39], STRINGS[9]);
    attributes.put(STRINGS[24], STRINGS[9]);
    return attributes;
  }

  static String hitTest(ThresholdChart chart, Point p) {
    return chart.hitTest(p);
  }

  static void editThreshold(ThresholdChart chart) {
    chart.editThreshold();
  }

  static void applyThreshold(ThresholdChart chart, int mouseY) {
    chart.applyThreshold(mouseY);
  }

  static void updateCursor(ThresholdChart chart) {
    chart.updateCursor();
  }
}
