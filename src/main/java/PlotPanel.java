import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PlotPanel extends JPanel {

  MainDialog controller;

  Vector markers;
  double[] baseValues;
  double[] secondaryValues;
  double[] compareValues;
  double[] compareSecondary;

  int leftMargin = 10;
  int topMargin = 20;
  int bottomMargin = 20;
  int rightMargin = 10;
  int columnGap = 20;
  int labelWidth = 60;
  int tickWidth = 40;
  int headerHeight = 80;

  Rectangle mainArea;
  Rectangle firstColumnArea;
  Rectangle secondColumnArea;
  Rectangle thirdColumnArea;
  Rectangle sideArea = null;
  Rectangle rightAxisArea;
  Rectangle lowerArea;
  Rectangle lowerMidArea;
  Rectangle lowerRightArea;

  int columnWidth = 40;

  String hoverKey = null;
  public boolean suspended = false;
  double dragAnchor;
  JLabel tipLabel = new JLabel();
  public boolean frozen = false;
  double dragOffset;
  int hoverIndex = 0;
  int selectedIndex = 0;
  double[] scaledBase;
  double[] scaledCompare;
  double[] modelValues;
  double[] compareModelValues;
  double[] differences;
  GraphSeries[] seriesLines;
  double normMin = -0.2;
  double normMax = 0.2;
  boolean showTopAxis = true;
  boolean showBottomAxis = false;
  double viewMin = 0;
  double viewMax = 1;
  double tickStep = 0.1;
  String unitText;
  int tickDecimals;
  Vector minorTickPositions;
  Vector majorTickPositions;
  double minValue;
  double maxValue;
  double rangeStep;
  int unitDivisor;
  int decimalPlaces;
  Vector leftTickPixels;
  Vector tickPixels;
  Point titlePoint;
  boolean zoomable;
  boolean draggable;
  boolean selectable;
  boolean flagI;
  String defaultText;
  Vector handleRects;
  int activeIndex;
  RotatedLabel titleRenderer;
  RotatedLabel rightRenderer;
  RotatedLabel leftRenderer;
  RotatedLabel midRenderer;
  RotatedLabel eventRenderer;
  RotatedLabel minorRenderer;
  RotatedLabel majorRenderer;
  RotatedLabel headerRenderer;
  RotatedLabel footerRenderer;
  RotatedLabel lowerLeftRenderer;
  RotatedLabel lowerRightTextRenderer;
  RotatedLabel tickRenderer;
  RotatedLabel hintRenderer;
  private static final String[] strings;

  // Decodes the packed string table in two parts with different keys.
  static {
    String[] table = new String[120];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\n';
    int key = 19;
    boolean lastPart = false;
    int pos = -1;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 13;
            break;
          case 1:
            mask = 81;
            break;
          case 2:
            mask = 82;
            break;
          case 3:
            mask = 66;
            break;
          case 4:
            mask = 29;
            break;
          case 5:
            mask = 94;
            break;
          default:
            mask = 79;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      key = 74;
      lastPart = true;
      pos = -1;
    }
    strings = table;
  }

  public PlotPanel(MainDialog host) {
    unitText = strings[9];
    tickDecimals = 3;
    minValue = 0.0;
    maxValue = 1.0;
    rangeStep = 0.1;
    unitDivisor = 1;
    decimalPlaces = 0;
    zoomable = false;
    draggable = false;
    selectable = false;
    flagI = false;
    defaultText = strings[23];
    activeIndex = -99;
    titleRenderer = new RotatedLabel();
    rightRenderer = new RotatedLabel();
    leftRenderer = new RotatedLabel();
    midRenderer = new RotatedLabel();
    eventRenderer = new RotatedLabel();
    minorRenderer = new RotatedLabel();
    majorRenderer = new RotatedLabel();
    headerRenderer = new RotatedLabel();
    footerRenderer = new RotatedLabel();
    lowerLeftRenderer = new RotatedLabel();
    lowerRightTextRenderer = new RotatedLabel();
    tickRenderer = new RotatedLabel();
    hintRenderer = new RotatedLabel();
    controller = host;
    try {
      jbInit();
    } catch (Exception e) {}
  }

  private void jbInit() {
    initDefaults();
    addMouseWheelListener(new PlotPanelWheelListener(this));
    addMouseListener(new MouseHandler(this));
    addMouseMotionListener(new MotionHandler2(this));
    setLayout(null);
    tipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    tipLabel.setOpaque(false);
    tipLabel.setVisible(false);
    add(tipLabel, null);
  }

  private String hitTest(Point point) {
    try {
      String name = "";
      if (suspended) { return strings[98]; }
      if (this.frozen) { return strings[25]; }
      if (rightAxisArea.contains(point)) { return strings[67]; }
      if (mainArea.contains(point)) { return strings[0]; }
      if (AppConfig.deviceList.plotStyle.showMarkers) {
        if (handleRects != null && (selectable || draggable)) {
          for (int i = 0; i < handleRects.size(); i++) {
            Rectangle r2 = (Rectangle) (handleRects.get(i));
            if (r2 != null && r2.contains(point)) {
              return strings[17] + String.valueOf(i);
            }
          }
        }
      }
      if ((point.x >= firstColumnArea.x) && (point.x <= firstColumnArea.x + firstColumnArea.width)) {
        if ((point.y <= firstColumnArea.y) && (point.y >= firstColumnArea.y - headerHeight)) { return strings[77]; }
        return strings[73];
      }
      if ((point.x >= secondColumnArea.x) && (point.x <= secondColumnArea.x + secondColumnArea.width)) {
        if ((point.y <= secondColumnArea.y) && (point.y >= secondColumnArea.y - headerHeight)) { return strings[26]; }
        return strings[3];
      }
      if ((point.x >= thirdColumnArea.x) && (point.x <= thirdColumnArea.x + thirdColumnArea.width)) {
        if ((point.y <= thirdColumnArea.y) && (point.y >= thirdColumnArea.y - headerHeight)) { return strings[74]; }
        return strings[7];
      }
      return name.equals("") ? null : name;
    } catch (Exception e) {
      return null;
    }
  }

  private void updateTooltip() {
    setToolTipText("");
    try {
      if (this.hoverKey.contains(strings[30])) { setToolTipText(strings[61]);
        return;
      }
      if (this.hoverKey.contains(strings[54])) { setToolTipText(strings[68]);
        return;
      }
      if (this.hoverKey.contains(strings[46])) { setToolTipText(strings[79]);
        return;
      }
      if (hoverKey.contains(strings[101])) {
        if (zoomable) { setToolTipText(strings[65]);
          return;
        }
        if (draggable) { setToolTipText(strings[113]);
          return;
        }
        if (selectable) {
          setToolTipText(strings[59]);
        }
      }
    } catch (Exception exception) {
      setToolTipText("");
    }
  }

  private void updateCursor() {
    if ((this.hoverKey == null) || (hoverKey.equals(""))) { setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return; }
    if (hoverKey.equals(strings[80])) { setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      return; }
    if ((hoverKey.contains(strings[67])) || (hoverKey.contains(strings[0]))) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return; }
    if (hoverKey.contains(strings[34])) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return; }
    if (hoverKey.equals(strings[106])) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return; }
    if ((zoomable) && (!hoverKey.startsWith(strings[17]))) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return; }
    if ((draggable) && (hoverKey.startsWith(strings[17]))) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return; }
    if ((selectable) && (hoverKey.startsWith(strings[17]))) { setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
      return; }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void setData(CurveData w) {
    baseValues = controller.chartData.gridC;
    secondaryValues = controller.chartData.gridB;
    scaledBase = multiplyArrays(baseValues, secondaryValues);
    markers = w.values;
    if (markers != null) {
      handleRects = new Vector();
      handleRects.setSize(markers.size());
    }
    compareValues = w.smoothedDensity;
    compareSecondary = w.scaleFactor;
    scaledCompare = multiplyArrays(compareValues, compareSecondary);
    String s2;
    s2 = strings[71];
    String s4 = AppConfig.listener.getUnit(s2);
    s2 = strings[40];
    String s3 = AppConfig.recorder.getLabel(s2);
    baseValues = UnitConverter.convertArray(baseValues, s3, s4);
    compareValues = UnitConverter.convertArray(compareValues, s3, s4);
    persistAxes();
    loadAxisUnits();
    s3 = strings[4];
    double min = AppConfig.deviceList.plotStyle.getMin();
    double max = AppConfig.deviceList.plotStyle.getMax();
    setRange(s3, min, max);
  }

  private double[] multiplyArrays(double[] ds, double[] ds1) {
    try {
      double[] out = new double[ds.length];
      for (int i = 0; i < out.length; i++) {
        out[i] = ds[i] * ds1[i];
      }
      return out;
    } catch (Exception e) {
      return null;
    }
  }

  public void persistAxes() {
    String key = strings[40];
    double[] values = baseValues;
    computeAxisTicks(key,values);
    key = strings[36];
    values = secondaryValues;
    computeAxisTicks(key,values);
    key = strings[99];
    values = scaledBase;
    computeAxisTicks(key,values);
  }

  private void computeAxisTicks(String key, double[] values){
    Hashtable h = AppConfig.listener.axisSettings;
    h = SettingsUtil.getTable(h, key, new Hashtable());
    String s1 = strings[97];
    boolean autoScale = SettingsUtil.getBoolean(h, s1, true);
    s1 = strings[60];
    int decimals = SettingsUtil.getInt(h, s1, 0);
    s1 = strings[119];
    boolean useLogScale = SettingsUtil.getBoolean(h, s1, false);
    // The remaining settings are read but not used here.
    SettingsUtil.getDouble(h, strings[14], 0.0).doubleValue();
    SettingsUtil.getDouble(h, strings[48], 1.0).doubleValue();
    SettingsUtil.getDouble(h, strings[20], 0.10).doubleValue();
    SettingsUtil.getInt(h, strings[22], 1).intValue();
    if (autoScale && values != null) {
      // Collect min/max
      double minVal = MathUtil.min(values);
      double maxVal = MathUtil.max(values);
      if (useLogScale) {
        minVal = Math.log10(minVal);
        maxVal = Math.log10(maxVal);
      }
      // Expand range to nearest nice values
      double range = Math.abs(maxVal - minVal);
      double step = PathGeometry.pickTickInterval(range, 5);
      minVal = MathUtil.floorTo(minVal, step);
      maxVal = MathUtil.ceilTo(maxVal, step);
      // Derive decimals from step size
      double scaledStep = step / Math.pow(10.0, decimals);
      decimals = MathUtil.decimalsFor(scaledStep);
      // Round min/max to the derived decimal places
      minVal = MathUtil.round(minVal,decimals);
      maxVal = MathUtil.round(maxVal,decimals);
      s1 = strings[49];
      SettingsUtil.putValue(h, s1, step);
      s1 = strings[14];
      SettingsUtil.putValue(h, s1, minVal);
      s1 = strings[48];
      SettingsUtil.putValue(h, s1, maxVal);
      s1 = strings[95];
      SettingsUtil.putValue(h, s1, decimals);
      SettingsUtil.putValue(AppConfig.listener.axisSettings, key, h);
    }
  }

  public void loadAxisUnits() {
    double[] first = controller.savedState.result;
    modelValues = first;
    if (controller.currentState != null) {
      first = (controller.currentState.result);
      compareModelValues = first;
      differences = new double[modelValues.length];
      for (int k = 0; k < modelValues.length; k++) {
        differences[k] = modelValues[k] - compareModelValues[k];
      }
      return;
    }
    compareModelValues = null;
    differences = null;
  }

  public void setRange(String s, double d, double d1) {
    if (s != null && s.equals(strings[4])) {
      viewMin = d;
      viewMax = d1;
      minValue = controller.savedState.interpolator.lookup(viewMin);
      maxValue = controller.savedState.interpolator.lookup(viewMax);
    } else {
      minValue = d;
      maxValue = d1;
      viewMin = controller.savedState.interpolator.forwardLookup(minValue);
      viewMax = controller.savedState.interpolator.forwardLookup(maxValue);
    }
    if (AppConfig.deviceList.plotStyle.valueRange == null) {
      AppConfig.deviceList.plotStyle.valueRange = new Hashtable();
    }
    SettingsUtil.putValue(AppConfig.deviceList.plotStyle.valueRange, strings[32], minValue);
    SettingsUtil.putValue(AppConfig.deviceList.plotStyle.valueRange, strings[63], maxValue);
    if (AppConfig.deviceList.plotStyle.viewRange == null) {
      AppConfig.deviceList.plotStyle.viewRange = new Hashtable();
    }
    SettingsUtil.putValue(AppConfig.deviceList.plotStyle.viewRange, strings[111], viewMin);
    SettingsUtil.putValue(AppConfig.deviceList.plotStyle.viewRange, strings[81], viewMax);
    computeTickSpacing();
    loadAxisUnits2();
  }

  private void computeTickSpacing() {
    double v3 = Math.abs(maxValue - minValue);
    rangeStep = PathGeometry.pickTickInterval(v3, 10);
    unitDivisor = 1;
    String s1 = AppConfig.listener.getUnit(strings[82]);
    if (s1.equals(strings[44])) {
      if (maxValue - minValue > 5000) { unitDivisor = 1000;
      }
      decimalPlaces = MathUtil.decimalsFor(rangeStep / unitDivisor);
    }
    else {
      if (maxValue - minValue > 1500) {
        unitDivisor = 1000;
      }
      decimalPlaces = MathUtil.decimalsFor(rangeStep / unitDivisor);
    }
  }

  private void loadAxisUnits2() {
    tickStep = AppConfig.deviceList.plotStyle.getTickStep();
    unitText = AppConfig.deviceList.plotStyle.getUnitText();
    tickDecimals = AppConfig.deviceList.plotStyle.getTickDecimals();
  }

  public void updateSeriesStyles() {
    Color color = AppConfig.deviceList.plotStyle.getLineColor();
    Color color2 = AppConfig.deviceList.plotStyle.getRightFillColor();
    Color color1 = AppConfig.deviceList.plotStyle.getLeftFillColor();
    showTopAxis = AppConfig.deviceList.plotStyle.fillRight;
    showBottomAxis = AppConfig.deviceList.plotStyle.fillLeft;
    if (seriesLines == null) { return; }
    for (int i = 0; i < seriesLines.length; i++) {
      seriesLines[i].setFillColors(color, color2, color1);
      seriesLines[i].setScale(AppConfig.deviceList.plotStyle.scale);
      seriesLines[i].setStart(AppConfig.deviceList.startValue);
    }
  }

  private void layoutAreas() {
    mainArea = null;
    firstColumnArea = null;
    secondColumnArea = null;
    thirdColumnArea = null;
    rightAxisArea = null;
    lowerArea = null;
    lowerMidArea = null;
    lowerRightArea = null;
    sideArea = new Rectangle(0, 0, 0, 0);
    if ((AppConfig.deviceList.events != null) && (AppConfig.deviceList.plotStyle.showEvents)) { sideArea.setBounds(0, 0, 60, 100); }
    Dimension dimension = getSize();
    int i1 = dimension.width - leftMargin - rightMargin;
    int i2 = dimension.height - topMargin - bottomMargin - headerHeight;
    int i3 = topMargin + headerHeight;
    int i4 = 3;
    int i5 = 3;
    int i6 = i1 - labelWidth - tickWidth - columnGap - sideArea.width;
    int i7 = (i6 * 3) / 4;
    int i9 = i6 - i7;
    int i10 = i7 / i4;
    int i11 = i9 / i5;
    mainArea = new Rectangle(leftMargin + sideArea.width, i3, labelWidth, i2);
    firstColumnArea = new Rectangle(mainArea.x + mainArea.width, i3, i10, i2);
    secondColumnArea = new Rectangle(firstColumnArea.x + firstColumnArea.width, i3, i10, i2);
    thirdColumnArea = new Rectangle(secondColumnArea.x + secondColumnArea.width, i3, i10, i2);
    if ((AppConfig.deviceList.events != null) && (AppConfig.deviceList.plotStyle.showEvents)) { sideArea = new Rectangle(leftMargin, i3, 60, i2); }
    titlePoint = new Point(secondColumnArea.x + secondColumnArea.width / 2, 2);
    int i12 = thirdColumnArea.x + thirdColumnArea.width + columnGap;
    rightAxisArea = new Rectangle(i12, i3, tickWidth, i2);
    lowerArea = new Rectangle(rightAxisArea.x + rightAxisArea.width, i3, i11, i2);
    lowerMidArea = new Rectangle(lowerArea.x + lowerArea.width, i3, i11, i2);
    lowerRightArea = new Rectangle(lowerMidArea.x + lowerMidArea.width, i3, i11, i2);
    columnWidth = lowerArea.width / (AppConfig.deviceList.plotStyle.seriesCount + 1);
    lowerArea.width = columnWidth * (AppConfig.deviceList.plotStyle.seriesCount + 1);
    lowerMidArea.width = lowerArea.width;
  }

  @Override
  public void paintComponent(Graphics g1) {
    paintBackground(g1);
    layoutAreas();
    Graphics2D g2d = (Graphics2D) (g1);
    try { paintMainAxis(g2d); } catch (Exception e) {}
    try { paintCurves(g2d); } catch (Exception e) {}
    try { paintTopAxis(g2d); } catch (Exception e) {}
    try { paintLowerPanel(g2d); } catch (Exception e) {}
    try { paintMarkers(g2d); } catch (Exception e) {}
    try { paintEvents(g2d); } catch (Exception e) {}
    try { paintTitle(g2d); } catch (Exception e) {}
  }

  protected void paintBackground(Graphics g1) {
    super.paintComponent(g1);
  }

  private void paintCurves(Graphics2D g2d) {
    paintMainAxis(g2d);
    paintColumn(g2d, strings[40]);
    paintColumn(g2d, strings[36]);
    paintColumn(g2d, strings[99]);
    Color color = Color.BLACK;
    Color color1 = Color.RED;
    paintSeries(g2d, firstColumnArea, baseValues, strings[40], color);
    paintSeries(g2d, secondColumnArea, secondaryValues, strings[36], color);
    paintSeries(g2d, thirdColumnArea, scaledBase, strings[99], color);
    paintSeries(g2d, firstColumnArea, compareValues, strings[40], color1);
    paintSeries(g2d, secondColumnArea, compareSecondary, strings[36], color1);
    paintSeries(g2d, thirdColumnArea, scaledCompare, strings[99], color1);
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.setColor(Color.BLACK);
    g2d.draw(firstColumnArea);
    g2d.draw(secondColumnArea);
    g2d.draw(thirdColumnArea);
  }

  private void paintMainAxis(Graphics2D g2d) {
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
    boolean flag = AppConfig.deviceList.hasMapping();
    rightRenderer.color = Color.BLACK;
    boolean bShadowPen = false;
    int i = 4;
    int i2 = 4;
    rightRenderer.maxX = AppConfig.listener.headerHeight;
    rightRenderer.maxY = mainArea.width / 2;
    String unit = AppConfig.listener.getUnit(strings[43]);
    Point p1 = new Point((mainArea.x + (mainArea.width * 3) / 4), (mainArea.y - 4));
    String text = strings[109];
    if (unitDivisor > 1) {
      text = text + strings[55] + unitDivisor + " " + unit + "";
    }else{
      text = text + strings[11] + unit + "";
    }
    rightRenderer.draw(text, p1, g2d, bShadowPen);
    p1 = new Point((mainArea.x + mainArea.width / 4), (mainArea.y - 4));
    text = strings[70];
    if (unitDivisor > 1) {
      text = text + strings[11] + unitDivisor + " " + unit + "";
    }else{
      text = text + strings[11] + unit + "";
    }
    rightRenderer.draw(text, p1, g2d, bShadowPen);
    int line = (int) (mainArea.getCenterX());
    int nRightTickCount = 5;
    if (nRightTickCount > 0) {
      tickPixels = new Vector();
      double d1 = rangeStep / nRightTickCount;
      double d2 = MathUtil.ceilTo(minValue, d1);
      int count = 0;
      while (d2 < maxValue && count < 100) {
        double d3 = MathUtil.round(d2, decimalPlaces + 1);
        int i1 = valueToPixelY(d3, mainArea, minValue, maxValue);
        if (i1 > mainArea.y + mainArea.height) {
          break;
        }
        tickPixels.add(Integer.valueOf(i1));
        g2d.drawLine(line, i1, line + i2, i1);
        d2 = d3 + d1;
        count++;
      }
    }
    leftTickPixels = new Vector();
    leftRenderer.maxX = (mainArea.width / 2) - i;
    midRenderer.maxX = (mainArea.width / 2) - i;
    double d2 = MathUtil.ceilTo(minValue, rangeStep);
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    int k2 = 0;
    Point p2 = new Point();
    Point p3 = new Point();
    while (d2 <= maxValue && k2 < 500) {
      String text2 = SettingsUtil.format(AppConfig.deviceList.toUnit(d2, unit) / unitDivisor, decimalPlaces);
      int k = valueToPixelY(d2, mainArea, minValue, maxValue);
      if (k > mainArea.y + mainArea.height) {
        break;
      }
      leftTickPixels.add(Integer.valueOf(k));
      p2.setLocation(line + i + 1, k);
      g2d.drawLine(line - i, k, line + i, k);
      leftRenderer.draw(text2, p2, g2d, bShadowPen);
      p3.setLocation(line - i - 1, k);
      String text3 = text2;
      if (flag) {
        double d4 = AppConfig.deviceList.converter.forward(d2);
        text3 = SettingsUtil.format(AppConfig.deviceList.toUnit(d4, unit) / unitDivisor, decimalPlaces);
      }
      midRenderer.draw(text3, p3, g2d, bShadowPen);
      d2 += rangeStep;
      k2++;
    }
    g2d.setPaint(Color.BLACK);
    g2d.drawLine(line, mainArea.y, line, mainArea.y + mainArea.height);
  }

  private void paintColumn(Graphics2D g2d, String s) {
    Rectangle column = firstColumnArea;
    if (s.equals(strings[36])) {
      column = secondColumnArea;
    } else if (s.equals(strings[99])) {
      column = thirdColumnArea;
    }
    Rectangle rectangle = new Rectangle(column.x, column.y - headerHeight, column.width, headerHeight);
    paintColumnLabels(g2d, s, rectangle);
    g2d.setPaint(Color.WHITE);
    g2d.fill(column);
    paintGridLines(g2d, column);
    paintColumnGrid(g2d, s, column);
  }

  private void paintColumnLabels(Graphics2D g2d, String s, Rectangle rectangle) {
    Hashtable hashtable = AppConfig.listener.axisSettings;
    hashtable = SettingsUtil.getTable(hashtable, s, new Hashtable());
    String s1 = strings[115];
    boolean autoScale = SettingsUtil.getBoolean(hashtable, s1, false);
    s1 = strings[14];
    double minVal = SettingsUtil.getDouble(hashtable, s1, 0.0);
    s1 = strings[48];
    double maxVal = SettingsUtil.getDouble(hashtable, s1, 1.0);
    s1 = strings[95];
    int decimals = SettingsUtil.getInt(hashtable, s1, 1);
    s1 = strings[45];
    int scale = SettingsUtil.getInt(hashtable, s1, 1);
    String unit = AppConfig.listener.getUnit(s);
    g2d.setColor(Color.WHITE);
    g2d.fill(rectangle);
    int lineGap = 14;
    Point point = new Point(rectangle.x + rectangle.width / 2, rectangle.y + 2);
    headerRenderer.maxY = rectangle.height / 3;
    headerRenderer.maxX = rectangle.width - 4;
    s1 = strings[118];
    if (s.equals(strings[36])) {
      s1 = strings[117];
    } else if (s.equals(strings[99])) {
      s1 = strings[18];
    }
    headerRenderer.draw(s1, point, g2d, false);
    if (!autoScale) {
      lowerLeftRenderer.fontStyle = strings[16];
      lowerRightTextRenderer.fontStyle = strings[16];
    } else {
      lowerLeftRenderer.fontStyle = strings[104];
      lowerRightTextRenderer.fontStyle = strings[104];
    }
    lowerLeftRenderer.maxX = (rectangle.width - 4) / 2;
    String minText = SettingsUtil.format(minVal / Math.pow(10.0, scale), decimals);
    Point minPoint = new Point(rectangle.x + 2, rectangle.y + rectangle.height - 1);
    lowerLeftRenderer.draw(minText, minPoint, g2d, false);
    lowerRightTextRenderer.maxX = lowerLeftRenderer.maxX;
    String maxText = SettingsUtil.format(maxVal / Math.pow(10.0, scale), decimals);
    Point maxPoint = new Point((rectangle.x + rectangle.width) - 2, rectangle.y + rectangle.height - 1);
    lowerRightTextRenderer.draw(maxText, maxPoint, g2d, false);
    String scaleLabel = "";
    if (scale == 1) {
      scaleLabel = strings[103];
    } else if (scale != 0) {
      scaleLabel = strings[29] + String.valueOf(scale);
    }
    String unitText = "";
    if ((!unit.equals("")) && (!unit.equals(strings[58])) && (!scaleLabel.equals(""))) {
      unitText = strings[11] + scaleLabel + " " + unit + "";
    } else if ((!unit.equals("")) && (!unit.equals(strings[66]))) {
      unitText = strings[11] + unit + "";
    } else if (!scaleLabel.equals("")) {
      unitText = strings[11] + scaleLabel + "";
    }
    if (!unitText.equals("")) {
      footerRenderer.maxX = rectangle.width - 4;
      Point labelPoint = new Point(point.x, point.y + lineGap);
      footerRenderer.draw(unitText, labelPoint, g2d, false);
    }
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.draw(rectangle);
  }

  private void paintGridLines(Graphics2D g2d, Rectangle rectangle) {
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i1 = 0; i1 < tickPixels.size(); i1++) {
      int j = ((Integer) (tickPixels.get(i1))).intValue();
      g2d.drawLine(rectangle.x, j, rectangle.x + rectangle.width, j);
    }
    g2d.setPaint(Color.DARK_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i1 = 0; i1 < leftTickPixels.size(); i1++) {
      int i2 = ((Integer) (leftTickPixels.get(i1))).intValue();
      g2d.drawLine(rectangle.x, i2, rectangle.x + rectangle.width, i2);
    }
    g2d.setStroke(new BasicStroke(1.0F));
  }

  private void paintColumnGrid(Graphics2D g2d, String s, Rectangle rectangle) {
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    Hashtable hashtable = AppConfig.listener.axisSettings;
    hashtable = SettingsUtil.getTable(hashtable, s, new Hashtable());
    String s1 = strings[14];
    double minVal = SettingsUtil.getDouble(hashtable, s1, 0.0);
    s1 = strings[48];
    double maxVal = SettingsUtil.getDouble(hashtable, s1, 1.0);
    s1 = strings[49];
    double step = SettingsUtil.getDouble(hashtable, s1, 0.1);
    valueToPixelX(minVal + step, rectangle, minVal, maxVal);
    int i4 = 0;
    double d1 = minVal + step;
    while (d1 < maxVal && i4 < 1000) {
      int j = valueToPixelX(d1, rectangle, minVal, maxVal);
      g2d.drawLine(j, rectangle.y, j, rectangle.y + rectangle.height);
      d1 += step;
      i4++;
    }
  }

  private void paintSeries(Graphics2D g2d, Rectangle rectangle, double[] ds, String s, Color color) {
    if (ds == null) { return; }
    GeneralPath path = new GeneralPath();
    boolean bMoveTo = false;
    double x = minValue;
    int k = 0;
    Hashtable hashtable = AppConfig.listener.axisSettings;
    hashtable = SettingsUtil.getTable(hashtable, s, new Hashtable());
    double rangeMin = SettingsUtil.getDouble(hashtable, strings[78], 0.0);
    double rangeMax = SettingsUtil.getDouble(hashtable, strings[19], 0.0);
    while (x <= maxValue && k < 1000000) {
      int k3 = MathUtil.roundToInt(x / AppConfig.deviceList.sampleStep);
      if (k3 < 0) {
        k3 = 0;
      } else if (k3 >= ds.length) {
        break;
      }
      int j3 = valueToPixelX(ds[k3], rectangle, rangeMin, rangeMax);
      int j2 = valueToPixelY(x, rectangle, minValue, maxValue);
      if (!bMoveTo) {
        path.moveTo(j3, j2);
        bMoveTo = true;
      } else {
        path.lineTo(j3, j2);
      }
      x += AppConfig.deviceList.sampleStep;
      k++;
    }
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(color);
    g2d.draw(path);
  }

  private void paintLowerPanel(Graphics2D g2d) {
    paintTopAxis(g2d);
    paintLabelBox(g2d, lowerArea, strings[1], false);
    paintLabelBox(g2d, lowerMidArea, strings[37], true);
    paintLabelBox(g2d, lowerRightArea, strings[110], false);
    paintTickLines(g2d, lowerArea);
    paintTickLines(g2d, lowerMidArea);
    paintTickLines(g2d, lowerRightArea);
    paintFilledSeries(g2d, lowerArea, modelValues);
    paintFilledSeries(g2d, lowerMidArea, compareModelValues);
    paintFilledSeries(g2d, lowerRightArea, differences);
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.setColor(Color.BLACK);
    g2d.draw(lowerArea);
    g2d.draw(lowerMidArea);
    g2d.draw(lowerRightArea);
  }

  private void paintTopAxis(Graphics2D g2d) {
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
    minorRenderer.color = Color.BLACK;
    int i1 = 4;
    int i2 = 4;
    minorRenderer.maxX = AppConfig.listener.headerHeight;
    minorRenderer.maxY = rightAxisArea.width;
    Point point = new Point(rightAxisArea.x + rightAxisArea.width / 2, rightAxisArea.y - 1);
    String text = strings[42] + unitText + "";
    minorRenderer.draw(text, point, g2d, false);
    int k = (int) (rightAxisArea.getCenterX());
    int i3 = 5;
    majorTickPositions = new Vector();
    double d3 = tickStep / i3;
    double d2 = MathUtil.ceilTo(viewMin, d3);
    int k1 = 0;
    while (d2 < viewMax && k1 < 100) {
      double d4 = MathUtil.round(d2, 4);
      int i4 = valueToPixelY(d4, rightAxisArea, viewMin, viewMax);
      if (i4 > rightAxisArea.y + rightAxisArea.height) {
        break;
      }
      majorTickPositions.add(Integer.valueOf(i4));
      g2d.drawLine(k, i4, k + i2, i4);
      d2 = d4 + d3;
      k1++;
    }

    // Multiplier applied to the labelled tick values
    int m = 1;
    String s1 = strings[69];
    if (unitText.equals(s1)) {
      m = 1000;
    }
    minorTickPositions = new Vector();
    majorRenderer.maxX = rightAxisArea.width / 2;
    d2 = MathUtil.ceilTo(viewMin, tickStep);
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    int i4 = 0;
    Point p2 = new Point();
    while (d2 <= viewMax && i4 < 500) {
      String s2 = SettingsUtil.format(d2 * m, tickDecimals);
      int i6 = valueToPixelY(d2, rightAxisArea, viewMin, viewMax);
      if (i6 > rightAxisArea.y + rightAxisArea.height) {
        break;
      }
      minorTickPositions.add(Integer.valueOf(i6));
      p2.setLocation(k - i1 - 1, i6);
      g2d.drawLine(p2.x + 1, i6, k + i1 / 2, i6);
      majorRenderer.draw(s2, p2, g2d, false);
      d2 += tickStep;
      i4++;
    }
    g2d.setPaint(Color.BLACK);
    g2d.drawLine(k, rightAxisArea.y, k, rightAxisArea.y + rightAxisArea.height);
  }

  private void paintTickLines(Graphics2D g2d, Rectangle rectangle) {
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i1 = 0; i1 < majorTickPositions.size(); i1++) {
      int i2 = ((Integer) (majorTickPositions.get(i1))).intValue();
      g2d.drawLine(rectangle.x, i2, rectangle.x + rectangle.width, i2);
    }
    g2d.setPaint(Color.DARK_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i1 = 0; i1 < minorTickPositions.size(); i1++) {
      int j1 = ((Integer) (minorTickPositions.get(i1))).intValue();
      g2d.drawLine(rectangle.x, j1, rectangle.x + rectangle.width, j1);
    }
    g2d.setStroke(new BasicStroke(1.0F));
  }

  private void paintLabelBox(Graphics2D g2d, Rectangle rectangle, String s, boolean flag) {
    Rectangle rectangle2 = new Rectangle(rectangle.x, rectangle.y - headerHeight, rectangle.width, headerHeight);
    g2d.setColor(Color.WHITE);
    g2d.fill(rectangle2);
    g2d.fill(rectangle);
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
    Point point2 = new Point((rectangle2.x + rectangle2.width / 2), (rectangle2.y + rectangle2.height / 2));
    hintRenderer.maxX = rectangle2.width - 2;
    hintRenderer.draw(s, point2, g2d, false);
    if ((flag) && (markers != null)) {
      String s2 = strings[86];
      s2 = "" + markers.size() + s2;
      Point point3 = new Point(point2.x, point2.y + 14);
      hintRenderer.draw(s2, point3, g2d, false);
    }
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.draw(rectangle2);
  }

  private void paintFilledSeries(Graphics2D g2d, Rectangle column, double[] ds) {
    if (ds == null) { return; }
    GeneralPath[] pathSeries = new GeneralPath[AppConfig.deviceList.plotStyle.seriesCount];
    g2d.setStroke(new BasicStroke(1.0F));
    Color lineColor = AppConfig.deviceList.plotStyle.getLineColor();
    Color rightColor = AppConfig.deviceList.plotStyle.getRightFillColor();
    Color leftColor = AppConfig.deviceList.plotStyle.getLeftFillColor();
    for (int k2 = 0; k2 < AppConfig.deviceList.plotStyle.seriesCount; k2++) {
      int k4 = seriesToPixelX(0.0, column, k2);
      pathSeries[k2] = new GeneralPath();
      pathSeries[k2].moveTo(k4, valueToPixelTop(viewMin));
      double x = viewMin;
      double d2 = controller.savedState.interpolator.origin;
      if (d2 > viewMin) {
        if (d2 < viewMax) {
          pathSeries[k2].lineTo(k4, valueToPixelTop(d2));
          x = d2;
        }
      }
      x += controller.savedState.interpolator.step;
      while (x <= viewMax) {
        int j1 = valueToPixelTop(x);
        if (j1 > column.y + column.height) {
          break;
        }
        int k1 = (int) ((x - controller.savedState.interpolator.origin) / controller.savedState.interpolator.step);
        if (k1 < ds.length) {
          int k5 = seriesToPixelX(ds[k1], column, k2);
          pathSeries[k2].lineTo(k5, j1);
        } else {
          pathSeries[k2].lineTo(k4, valueToPixelTop(x));
        }
        x += controller.savedState.interpolator.step;
      }
      pathSeries[k2].lineTo(k4, column.y + column.height);
      if (AppConfig.deviceList.plotStyle.fillRight || AppConfig.deviceList.plotStyle.fillLeft) {
        fillBands(g2d, pathSeries[k2], k4, AppConfig.deviceList.plotStyle.fillRight, rightColor, Integer.valueOf(0), AppConfig.deviceList.plotStyle.fillLeft, leftColor, Integer.valueOf(0), column);
      }
      g2d.setPaint(lineColor);
      g2d.draw(pathSeries[k2]);
    }
  }

  private void fillBands(Graphics2D gfx, GeneralPath path,
                         int k, boolean inside, Color color, Integer insideTransparency, boolean outside, Color dimColor, Integer outsideTransparency,
                         Rectangle bounds) {
    Rectangle rectangle = new Rectangle(k, bounds.y, 500, bounds.height);
    Rectangle rectangle2 = new Rectangle(k - 500, bounds.y, 500, bounds.height);
    try {
      if (outside) {
        Area area = new Area(path);
        area.subtract(new Area(rectangle));
        gfx.setComposite(PathGeometry.clampedAlpha(1.0F - outsideTransparency.intValue() / 100.0F));
        gfx.setPaint(dimColor);
        gfx.fill(area);
      }
      if (inside) {
        Area area = new Area(rectangle2);
        Area ring = new Area(path);
        ring.subtract(area);
        gfx.setComposite(PathGeometry.clampedAlpha(1.0F - insideTransparency.intValue() / 100.0F));
        gfx.setPaint(color);
        gfx.fill(ring);
      }
      gfx.setComposite(PathGeometry.clampedAlpha(1.0F));
    } catch (Exception e) {}
  }

  private void paintMarkers(Graphics2D g2d) {
    if (!(AppConfig.deviceList.plotStyle.showMarkers)) { return; }
    if (markers == null) { return; }
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.setColor(AppConfig.deviceList.plotStyle.getMarkerColor());
    int l1 = firstColumnArea.x;
    int l2 = (thirdColumnArea.x + thirdColumnArea.width) - l1;
    int rectHeight = 3;
    int handleIndex = parseMarkerIndex(hoverKey);
    for (int i = 0; i < markers.size(); i++) {
      double epoch = ((Double) (markers.get(i))).doubleValue();
      double k = AppConfig.deviceList.fromUnit(epoch, strings[44]);
      if (k >= minValue && k <= maxValue) {
        int j1 = valueToPixelY(k, firstColumnArea, minValue, maxValue);
        Rectangle markerBox = new Rectangle(l1, j1 - rectHeight / 2, l2, rectHeight);
        handleRects.setElementAt(markerBox, i);
        g2d.drawLine(firstColumnArea.x, j1, thirdColumnArea.x + thirdColumnArea.width, j1);
        if (i == handleIndex) {
          g2d.setColor(Color.RED);
          g2d.fill(markerBox);
          g2d.setPaint(AppConfig.deviceList.plotStyle.getMarkerColor());
        }
      }
    }
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
  }

  private void paintEvents(Graphics2D g2d) {
    if (AppConfig.deviceList.events == null) { return; }
    if (!(AppConfig.deviceList.plotStyle.showEvents)) { return; }
    g2d.setStroke(new BasicStroke(1.0F));
    DataSeries de = null;
    int i1 = 10;
    for (int i = 0; i < AppConfig.deviceList.events.size(); i++) {
      de = (DataSeries) (AppConfig.deviceList.events.get(i));
      if (de.visible) {
        double epoch = de.lowerValue(AppConfig.listener.unitSystem);
        if (epoch > minValue) {
          if (epoch < maxValue) {
            int j1 = valueToPixelY(epoch, firstColumnArea, minValue, maxValue);
            Point lblPoint = new Point((sideArea.x + sideArea.width - i1 - 1), j1);
            eventRenderer.color = de.getColor();
            eventRenderer.fontSize = de.getSize();
            eventRenderer.maxX = (sideArea.width - i1 - 2);
            eventRenderer.draw(de.label, lblPoint, g2d, false);
            if (!(eventRenderer.drawn)) {
              eventRenderer.draw(de.getDisplayLabel(), lblPoint, g2d, false);
            }
            g2d.setPaint(de.getColor());
            g2d.drawLine((sideArea.x + sideArea.width), j1, (sideArea.width + sideArea.x - i1), j1);
            if (AppConfig.strict) {
              g2d.drawLine((sideArea.width + sideArea.x + 6), j1, thirdColumnArea.x + thirdColumnArea.width, j1);
            }
            g2d.setPaint(Color.BLACK);
          }
        }
      }
    }
    g2d.setPaint(Color.BLACK);
  }

  private void paintTitle(Graphics2D g2d) {
    String title = strings[83];
    if (markers != null) {
      title = markers.size() + strings[100];
      String fileTitle = AppConfig.deviceList.plotStyle.getTitle();
      title += strings[56] + fileTitle;
    }
    titleRenderer.maxY = topMargin - 2;
    titleRenderer.draw(title, titlePoint, g2d, false);
  }

  private double pixelToValueRight(int k) {
    return pixelToValue(k, rightAxisArea, viewMin, viewMax);
  }

  private double pixelToValueLeft(int k) {
    return pixelToValue(k, mainArea, minValue, maxValue);
  }

  private double pixelToValue(int k, Rectangle bounds, double minVal, double maxVal) {
    if (k <= bounds.y) { return minVal; }
    else if (k >= bounds.y + bounds.height) { return maxVal; }
    else {
      double ratio = (double) (k - bounds.y) * (maxVal - minVal) / (bounds.height);
      return minVal + ratio;
    }
  }

  private int valueToPixelX(double d, Rectangle rectangle, double d1, double d2) {
    if (d <= d1) { return rectangle.x; }
    else if (d >= d2) { return rectangle.x + rectangle.width; }
    else {
      return rectangle.x + (int) ((d - d1) / (d2 - d1) * rectangle.width);
    }
  }

  private int seriesToPixelX(double d, Rectangle rectangle, int seriesIndex) {
    try{
      return (rectangle.x + columnWidth / 2 + seriesIndex * columnWidth)
          + (int) (columnWidth * normalize(d * AppConfig.deviceList.plotStyle.scale));
    }catch(Exception ex){
      return 0;
    }
  }

  private double normalize(double d) {
    return (d - normMin) / (normMax - normMin);
  }

  private int valueToPixelTop(double d) {
    return valueToPixelY(d, lowerArea, viewMin, viewMax);
  }

  private int valueToPixelY(double d, Rectangle rectangle, double d1, double d2) {
    if (d <= d1) { return rectangle.y; }
    else if (d >= d2) { return rectangle.y + rectangle.height; }
    else {
      return rectangle.y + (int) (((d - d1) / (d2 - d1)) * (double) rectangle.height);
    }
  }

  public void pause() {
    suspended = true;
  }

  public void resume() {
    suspended = false;
    controller.headerLabel.clearPauseState();
  }

  public void freeze() {
    frozen = true;
  }

  public void unfreeze() {
    frozen = false;
    controller.headerLabel.resetState();
    repaint();
  }

  public void applyZoom(String s) {
    double d1 = 0.0;
    double d4 = controller.savedState.result.length * controller.savedState.interpolator.step;
    double d2 = viewMin;
    double d3 = viewMax;
    double d5 = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
    if (s.equals(strings[57])) {
      d2 += d5;
      d3 -= d5;
      if (d3 <= d2) { return; }
    } else if (s.equals(strings[87])) {
      d2 = d2 - d5;
      d3 = d3 + d5;
      if (d2 < d1) { d2 = d1; }
      if (d3 > d4) {
        d3 = d4;
      }
    } else if (s.equals(strings[8])) {
      d2 = d1;
      d3 = d4;
    } else {
      return;
    }
    setRange(strings[88], d2, d3);
    repaint();
  }

  private void showSelection(Point point) {
    double d1 = pixelToValueRight(point.y);
    double d2 = Math.min(d1, dragAnchor);
    double d3 = Math.max(d1, dragAnchor);
    if (d2 < viewMin) { d2 = viewMin; }
    if (d3 > viewMax) { d3 = viewMax; }
    int k1 = valueToPixelTop(d3) - valueToPixelTop(d2);
    Dimension dimension = getSize();
    Rectangle rectangle = new Rectangle(leftMargin, valueToPixelTop(d2), dimension.width - leftMargin - rightMargin, k1);
    tipLabel.setBounds(rectangle);
    tipLabel.setVisible(true);
  }

  private void commitSelection(Point point) {
    double d1 = pixelToValueRight(point.y);
    double d2 = Math.min(d1, dragAnchor);
    double d3 = Math.max(d1, dragAnchor);
    if (d2 < viewMin) { d2 = viewMin; }
    if (d3 > viewMax) { d3 = viewMax; }
    setRange(strings[4], d2, d3);
    resume();
    repaint();
  }

  private void dragSelection(Point point) {
    double d1 = pixelToValueRight(point.y);
    d1 = d1 - dragOffset;
    double d2 = viewMin - d1;
    double span = viewMax - viewMin;
    double d3 = d2 + span;

    double d4 = 0.0;
    double d5 = controller.savedState.result.length * controller.savedState.interpolator.step;
    if (d2 < d4) {
      d2 = d4;
      d3 = d2 + span;
    } else if (d3 > d5) {
      d3 = d5;
      d2 = d3 - span;
    }
    setRange(strings[4], d2, d3);
    repaint();
  }

  public void applyPan(String s) {
    double d1 = viewMax - viewMin;
    double d2 = viewMin;
    double d3 = viewMax;
    double d4 = 0.0;
    double d5 = controller.savedState.result.length * controller.savedState.interpolator.step;
    double d6 = AppConfig.deviceList.plotStyle.getTickStep();
    if (s.equals(strings[12])) {
      d2 += d6;
      d3 += d6;
      if (d3 > d5) {
        d3 = d5;
        d2 = d3 - d1;
      }
    } else if (s.equals(strings[6])) {
      d2 -= d6;
      d3 -= d6;
      if (d2 < d4) {
        d2 = d4;
        d3 = d2 + d1;
      }
    } else {
      return;
    }

    setRange(strings[4], d2, d3);
    repaint();
  }

  private void stepBack() {
    controller.menuBar.editPosition();
  }

  private void stepForward() {
    controller.menuBar.editSettings();
  }

  private void editSeries(String s) {
    String actionCommand[] = s.split("");

    String s3 = actionCommand[1];
    String sm = SettingsUtil.clean(String.valueOf(s3));
    String key = AppConfig.recorder.getLabel(sm);
    double baselineValues[] = baseValues;
    if (sm.equals(strings[116])) {
      baselineValues = secondaryValues;
    } else if (sm.equals(strings[62])) {
      baselineValues = scaledBase;
    }
    key += strings[75];
    SettingsDialog12 dlg = new SettingsDialog12(controller, key);
    Hashtable conf = AppConfig.listener.axisSettings;
    conf = SettingsUtil.getTable(conf, sm, new Hashtable());
    dlg.populate(conf, null);
    dlg.setVisible(true);
    if (dlg.accepted) {
      Hashtable result=dlg.collectValues(conf);
      AppConfig.listener.axisSettings.put(sm,result);
      computeAxisTicks(sm,baselineValues);
      repaint();
    }
  }

  private void applyValue(int k) {
    double value = pixelToValueLeft(k);
    if (value < minValue) { value = minValue; }
    if (value > maxValue) { value = maxValue; }
    if (AppConfig.deviceList.valueFormat.equals("")) { value = MathUtil.roundValue(value); }
    controller.addValue(Double.valueOf(value).doubleValue());
    AppConfig.modified = true;
    repaint();
  }

  private void selectMarker(String s) {
    int l = parseMarkerIndex(hoverKey);
    controller.removeValue(l);
    AppConfig.modified = true;
    repaint();
  }

  private void dragMarker(int k) {
    double d1 = minValue;
    double d2 = maxValue;
    if (activeIndex > 0) {
      double epoch = ((Double) (markers.get(activeIndex - 1))).doubleValue();
      d1 = AppConfig.deviceList.fromUnit(epoch, strings[102]);
    }
    if (activeIndex <= markers.size() - 2) {
      double epoch = ((Double) (markers.get(activeIndex + 1))).doubleValue();
      d2 = AppConfig.deviceList.fromUnit(epoch, strings[44]);
    }
    double value = pixelToValueLeft(k);
    double samp = AppConfig.deviceList.sampleStep;
    if (value < d1 + samp) { value = d1 + samp; }
    if (value > d2 - samp) { value = d2 - samp; }
    if (AppConfig.deviceList.valueFormat.equals("")) { value = MathUtil.roundValue(value); }
    markers.setElementAt(Double.valueOf(value), activeIndex);
    repaint();
  }

  public void finishEdit() {
    int i = -99;
    activeIndex = i;
    AppConfig.deviceList.markers = markers;
    controller.refreshModel();
  }

  // entry points of the mouse handlers
  static void hoverAt(PlotPanel panel, Point point) {
    panel.hoverKey = panel.hitTest(point);
    panel.updateTooltip();
    panel.updateCursor();
  }

  static void pressAt(PlotPanel panel, Point point) {
    if (panel.suspended) {
      panel.dragAnchor = panel.pixelToValueRight(point.y);
      return;
    }
    if (panel.frozen) {
      panel.dragOffset = panel.pixelToValueRight(point.y);
      return;
    }
    int index = panel.parseMarkerIndex(panel.hoverKey);
    if (index < 0) {
      return;
    }
    if (panel.draggable) {
      panel.activeIndex = index;
    } else if (panel.selectable) {
      panel.selectMarker(panel.hoverKey);
    }
  }

  static void dragTo(PlotPanel panel, Point point) {
    if (panel.suspended) {
      panel.showSelection(point);
    } else if (panel.frozen) {
      panel.dragSelection(point);
    } else if (panel.activeIndex >= 0) {
      panel.dragMarker(point.y);
    }
  }

  static void releaseAt(PlotPanel panel, Point point) {
    if (panel.suspended && panel.tipLabel.isVisible()) {
      panel.tipLabel.setVisible(false);
      panel.commitSelection(point);
    } else if (panel.activeIndex >= 0) {
      panel.finishEdit();
    }
  }

  static void clickAt(PlotPanel panel, Point point, int clicks) {
    String key = panel.hoverKey;
    if (key == null || panel.suspended || panel.frozen) {
      return;
    }
    if (key.equals(strings[77]) || key.equals(strings[26]) || key.equals(strings[74])) {
      panel.editSeries(key);
    } else if (clicks == 2 && (key.equals(strings[73]) || key.equals(strings[3]) || key.equals(strings[7]))) {
      panel.applyValue(point.y);
    }
  }

  private int parseMarkerIndex(String s) {
    if (s == null) { return -99; }
    if (!(s.startsWith(strings[17]))) { return -99; }
    String s2 = s;
    String s3 = strings[17];
    String s4 = "";
    s2 = s2.replace(s3, s4);
    int l = Integer.valueOf(s2).intValue();
    return l;
  }

  private void initDefaults() {
    Hashtable titleProps = new Hashtable();
    titleProps.put(strings[41], strings[47]);
    titleProps.put(strings[38], strings[33]);
    titleProps.put(strings[76], 12.0);
    titleProps.put(strings[91], strings[84]);
    titleProps.put(strings[15], Color.BLACK);
    titleProps.put(strings[89], strings[52]);
    titleProps.put(strings[94], strings[10]);
    titleProps.put(strings[27], 0.0);
    titleProps.put(strings[51], strings[92]);
    titleProps.put(strings[35], strings[53]);
    titleRenderer.loadProperties(titleProps);
    Hashtable rightProps = new Hashtable();
    rightProps.put(strings[38], strings[33]);
    rightProps.put(strings[38], strings[33]);
    rightProps.put(strings[2], 14.0);
    rightProps.put(strings[72], strings[13]);
    rightProps.put(strings[39], strings[21]);
    rightProps.put(strings[5], strings[112]);
    rightProps.put(strings[24], strings[64]);
    rightProps.put(strings[107], 90.0);
    rightProps.put(strings[90], strings[53]);
    rightProps.put(strings[108], strings[53]);
    rightRenderer.loadProperties(rightProps);
    Hashtable leftProps = new Hashtable();
    leftProps.put(strings[38], strings[33]);
    leftProps.put(strings[38], strings[33]);
    leftProps.put(strings[2], 12.0);
    leftProps.put(strings[72], strings[104]);
    leftProps.put(strings[39], strings[28]);
    leftProps.put(strings[5], strings[105]);
    leftProps.put(strings[24], strings[64]);
    leftProps.put(strings[107], 0.0);
    leftProps.put(strings[90], strings[53]);
    leftProps.put(strings[108], strings[53]);
    leftRenderer.loadProperties(leftProps);
    Hashtable midProps = new Hashtable();
    midProps.put(strings[38], strings[33]);
    midProps.put(strings[38], strings[33]);
    midProps.put(strings[2], 12.0);
    midProps.put(strings[72], strings[104]);
    midProps.put(strings[39], strings[28]);
    midProps.put(strings[5], strings[93]);
    midProps.put(strings[24], strings[64]);
    midProps.put(strings[107], 0.0);
    midProps.put(strings[90], strings[53]);
    midProps.put(strings[108], strings[53]);
    midRenderer.loadProperties(midProps);
    Hashtable minorProps = new Hashtable();
    minorProps.put(strings[38], strings[33]);
    minorProps.put(strings[38], strings[33]);
    minorProps.put(strings[2], 14.0);
    minorProps.put(strings[72], strings[104]);
    minorProps.put(strings[39], strings[28]);
    minorProps.put(strings[5], strings[105]);
    minorProps.put(strings[24], strings[64]);
    minorProps.put(strings[107], 90.0);
    minorProps.put(strings[90], strings[53]);
    minorProps.put(strings[108], strings[53]);
    minorRenderer.loadProperties(minorProps);
    Hashtable majorProps = new Hashtable();
    majorProps.put(strings[38], strings[33]);
    majorProps.put(strings[38], strings[33]);
    majorProps.put(strings[2], 12.0);
    majorProps.put(strings[72], strings[104]);
    majorProps.put(strings[39], strings[28]);
    majorProps.put(strings[5], strings[114]);
    majorProps.put(strings[24], strings[64]);
    majorProps.put(strings[107], 0.0);
    majorProps.put(strings[90], strings[53]);
    majorProps.put(strings[108], strings[53]);
    majorRenderer.loadProperties(majorProps);
    Hashtable headerProps = new Hashtable();
    headerProps.put(strings[38], strings[33]);
    headerProps.put(strings[38], strings[33]);
    headerProps.put(strings[2], 14.0);
    headerProps.put(strings[72], strings[104]);
    headerProps.put(strings[39], Color.BLACK);
    headerProps.put(strings[5], strings[64]);
    headerProps.put(strings[24], strings[96]);
    headerProps.put(strings[107], 0.0);
    headerProps.put(strings[90], strings[53]);
    headerProps.put(strings[108], strings[53]);
    headerRenderer.loadProperties(headerProps);
    Hashtable footerProps = new Hashtable();
    footerProps.put(strings[38], strings[33]);
    footerProps.put(strings[38], strings[33]);
    footerProps.put(strings[2], 12.0);
    footerProps.put(strings[72], strings[104]);
    footerProps.put(strings[39], Color.BLACK);
    footerProps.put(strings[5], strings[64]);
    footerProps.put(strings[24], strings[96]);
    footerProps.put(strings[107], 0.0);
    footerProps.put(strings[90], strings[53]);
    footerProps.put(strings[108], strings[53]);
    footerRenderer.loadProperties(footerProps);
    Hashtable lowerLeftProps = new Hashtable();
    lowerLeftProps.put(strings[38], strings[33]);
    lowerLeftProps.put(strings[38], strings[33]);
    lowerLeftProps.put(strings[2], 12.0);
    lowerLeftProps.put(strings[72], strings[104]);
    lowerLeftProps.put(strings[39], Color.BLACK);
    lowerLeftProps.put(strings[5], strings[105]);
    lowerLeftProps.put(strings[24], strings[50]);
    lowerLeftProps.put(strings[107], 0.0);
    lowerLeftProps.put(strings[90], strings[53]);
    lowerLeftProps.put(strings[108], strings[53]);
    lowerLeftRenderer.loadProperties(lowerLeftProps);
    Hashtable rightTextProps = new Hashtable();
    rightTextProps.put(strings[38], strings[33]);
    rightTextProps.put(strings[38], strings[33]);
    rightTextProps.put(strings[2], 12.0);
    rightTextProps.put(strings[72], strings[104]);
    rightTextProps.put(strings[39], Color.BLACK);
    rightTextProps.put(strings[5], strings[114]);
    rightTextProps.put(strings[24], strings[85]);
    rightTextProps.put(strings[107], 0.0);
    rightTextProps.put(strings[90], strings[53]);
    rightTextProps.put(strings[108], strings[53]);
    lowerRightTextRenderer.loadProperties(rightTextProps);
    Hashtable tickProps = new Hashtable();
    tickProps.put(strings[38], strings[33]);
    tickProps.put(strings[38], strings[33]);
    tickProps.put(strings[2], 11.0);
    tickProps.put(strings[72], strings[31]);
    tickProps.put(strings[39], Color.BLACK);
    tickProps.put(strings[5], strings[64]);
    tickProps.put(strings[24], strings[85]);
    tickProps.put(strings[107], 0.0);
    tickProps.put(strings[90], strings[53]);
    tickProps.put(strings[108], strings[53]);
    tickRenderer.loadProperties(tickProps);
    Hashtable hintProps = new Hashtable();
    hintProps.put(strings[38], strings[33]);
    hintProps.put(strings[38], strings[33]);
    hintProps.put(strings[2], 14.0);
    hintProps.put(strings[72], strings[104]);
    hintProps.put(strings[39], Color.BLACK);
    hintProps.put(strings[5], strings[64]);
    hintProps.put(strings[24], strings[64]);
    hintProps.put(strings[107], 0.0);
    hintProps.put(strings[90], strings[53]);
    hintProps.put(strings[108], strings[53]);
    hintRenderer.loadProperties(hintProps);
    Hashtable eventTextProps = new Hashtable();
    eventTextProps.put(strings[38], strings[33]);
    eventTextProps.put(strings[38], strings[33]);
    eventTextProps.put(strings[2], 12.0);
    eventTextProps.put(strings[72], strings[104]);
    eventTextProps.put(strings[39], Color.BLACK);
    eventTextProps.put(strings[5], strings[114]);
    eventTextProps.put(strings[24], strings[64]);
    eventTextProps.put(strings[107], 0.0);
    eventTextProps.put(strings[90], strings[53]);
    eventTextProps.put(strings[108], strings[53]);
    eventRenderer.loadProperties(eventTextProps);
  }

}
