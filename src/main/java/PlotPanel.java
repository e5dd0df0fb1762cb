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
            Rectangle handleRect = (Rectangle) (handleRects.get(i));
            if (handleRect != null && handleRect.contains(point)) {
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

  public void setData(CurveData curve) {
    baseValues = controller.chartData.gridC;
    secondaryValues = controller.chartData.gridB;
    scaledBase = multiplyArrays(baseValues, secondaryValues);
    markers = curve.values;
    if (markers != null) {
      handleRects = new Vector();
      handleRects.setSize(markers.size());
    }
    compareValues = curve.smoothedDensity;
    compareSecondary = curve.scaleFactor;
    scaledCompare = multiplyArrays(compareValues, compareSecondary);
    String key;
    key = strings[71];
    String displayUnit = AppConfig.listener.getUnit(key);
    key = strings[40];
    String storedUnit = AppConfig.recorder.getLabel(key);
    baseValues = UnitConverter.convertArray(baseValues, storedUnit, displayUnit);
    compareValues = UnitConverter.convertArray(compareValues, storedUnit, displayUnit);
    persistAxes();
    loadAxisUnits();
    double min = AppConfig.deviceList.plotStyle.getMin();
    double max = AppConfig.deviceList.plotStyle.getMax();
    setRange(strings[4], min, max);
  }

  private double[] multiplyArrays(double[] values, double[] factors) {
    try {
      double[] out = new double[values.length];
      for (int i = 0; i < out.length; i++) {
        out[i] = values[i] * factors[i];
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
    Hashtable settings = AppConfig.listener.axisSettings;
    settings = SettingsUtil.getTable(settings, key, new Hashtable());
    String name = strings[97];
    boolean autoScale = SettingsUtil.getBoolean(settings, name, true);
    name = strings[60];
    int decimals = SettingsUtil.getInt(settings, name, 0);
    name = strings[119];
    boolean useLogScale = SettingsUtil.getBoolean(settings, name, false);
    // The remaining settings are read but not used here.
    SettingsUtil.getDouble(settings, strings[14], 0.0).doubleValue();
    SettingsUtil.getDouble(settings, strings[48], 1.0).doubleValue();
    SettingsUtil.getDouble(settings, strings[20], 0.10).doubleValue();
    SettingsUtil.getInt(settings, strings[22], 1).intValue();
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
      name = strings[49];
      SettingsUtil.putValue(settings, name, step);
      name = strings[14];
      SettingsUtil.putValue(settings, name, minVal);
      name = strings[48];
      SettingsUtil.putValue(settings, name, maxVal);
      name = strings[95];
      SettingsUtil.putValue(settings, name, decimals);
      SettingsUtil.putValue(AppConfig.listener.axisSettings, key, settings);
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

  public void setRange(String kind, double lower, double upper) {
    if (kind != null && kind.equals(strings[4])) {
      viewMin = lower;
      viewMax = upper;
      minValue = controller.savedState.interpolator.lookup(viewMin);
      maxValue = controller.savedState.interpolator.lookup(viewMax);
    } else {
      minValue = lower;
      maxValue = upper;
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
    double span = Math.abs(maxValue - minValue);
    rangeStep = PathGeometry.pickTickInterval(span, 10);
    unitDivisor = 1;
    String unit = AppConfig.listener.getUnit(strings[82]);
    if (unit.equals(strings[44])) {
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
    Color lineColor = AppConfig.deviceList.plotStyle.getLineColor();
    Color rightColor = AppConfig.deviceList.plotStyle.getRightFillColor();
    Color leftColor = AppConfig.deviceList.plotStyle.getLeftFillColor();
    showTopAxis = AppConfig.deviceList.plotStyle.fillRight;
    showBottomAxis = AppConfig.deviceList.plotStyle.fillLeft;
    if (seriesLines == null) { return; }
    for (int i = 0; i < seriesLines.length; i++) {
      seriesLines[i].setFillColors(lineColor, rightColor, leftColor);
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
    int innerWidth = dimension.width - leftMargin - rightMargin;
    int plotHeight = dimension.height - topMargin - bottomMargin - headerHeight;
    int plotTop = topMargin + headerHeight;
    int upperColumns = 3;
    int lowerColumns = 3;
    int columnsWidth = innerWidth - labelWidth - tickWidth - columnGap - sideArea.width;
    int upperWidth = (columnsWidth * 3) / 4;
    int lowerWidth = columnsWidth - upperWidth;
    int upperColumnWidth = upperWidth / upperColumns;
    int lowerColumnWidth = lowerWidth / lowerColumns;
    mainArea = new Rectangle(leftMargin + sideArea.width, plotTop, labelWidth, plotHeight);
    firstColumnArea = new Rectangle(mainArea.x + mainArea.width, plotTop, upperColumnWidth, plotHeight);
    secondColumnArea = new Rectangle(firstColumnArea.x + firstColumnArea.width, plotTop, upperColumnWidth, plotHeight);
    thirdColumnArea = new Rectangle(secondColumnArea.x + secondColumnArea.width, plotTop, upperColumnWidth, plotHeight);
    if ((AppConfig.deviceList.events != null) && (AppConfig.deviceList.plotStyle.showEvents)) { sideArea = new Rectangle(leftMargin, plotTop, 60, plotHeight); }
    titlePoint = new Point(secondColumnArea.x + secondColumnArea.width / 2, 2);
    int axisLeft = thirdColumnArea.x + thirdColumnArea.width + columnGap;
    rightAxisArea = new Rectangle(axisLeft, plotTop, tickWidth, plotHeight);
    lowerArea = new Rectangle(rightAxisArea.x + rightAxisArea.width, plotTop, lowerColumnWidth, plotHeight);
    lowerMidArea = new Rectangle(lowerArea.x + lowerArea.width, plotTop, lowerColumnWidth, plotHeight);
    lowerRightArea = new Rectangle(lowerMidArea.x + lowerMidArea.width, plotTop, lowerColumnWidth, plotHeight);
    columnWidth = lowerArea.width / (AppConfig.deviceList.plotStyle.seriesCount + 1);
    lowerArea.width = columnWidth * (AppConfig.deviceList.plotStyle.seriesCount + 1);
    lowerMidArea.width = lowerArea.width;
  }

  @Override
  public void paintComponent(Graphics g) {
    paintBackground(g);
    layoutAreas();
    Graphics2D g2d = (Graphics2D) (g);
    try { paintMainAxis(g2d); } catch (Exception e) {}
    try { paintCurves(g2d); } catch (Exception e) {}
    try { paintTopAxis(g2d); } catch (Exception e) {}
    try { paintLowerPanel(g2d); } catch (Exception e) {}
    try { paintMarkers(g2d); } catch (Exception e) {}
    try { paintEvents(g2d); } catch (Exception e) {}
    try { paintTitle(g2d); } catch (Exception e) {}
  }

  protected void paintBackground(Graphics g) {
    super.paintComponent(g);
  }

  private void paintCurves(Graphics2D g2d) {
    paintMainAxis(g2d);
    paintColumn(g2d, strings[40]);
    paintColumn(g2d, strings[36]);
    paintColumn(g2d, strings[99]);
    Color baseColor = Color.BLACK;
    Color compareColor = Color.RED;
    paintSeries(g2d, firstColumnArea, baseValues, strings[40], baseColor);
    paintSeries(g2d, secondColumnArea, secondaryValues, strings[36], baseColor);
    paintSeries(g2d, thirdColumnArea, scaledBase, strings[99], baseColor);
    paintSeries(g2d, firstColumnArea, compareValues, strings[40], compareColor);
    paintSeries(g2d, secondColumnArea, compareSecondary, strings[36], compareColor);
    paintSeries(g2d, thirdColumnArea, scaledCompare, strings[99], compareColor);
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.setColor(Color.BLACK);
    g2d.draw(firstColumnArea);
    g2d.draw(secondColumnArea);
    g2d.draw(thirdColumnArea);
  }

  private void paintMainAxis(Graphics2D g2d) {
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
    boolean mapped = AppConfig.deviceList.hasMapping();
    rightRenderer.color = Color.BLACK;
    boolean bShadowPen = false;
    int tickSize = 4;
    int minorTickSize = 4;
    rightRenderer.maxX = AppConfig.listener.headerHeight;
    rightRenderer.maxY = mainArea.width / 2;
    String unit = AppConfig.listener.getUnit(strings[43]);
    Point labelPoint = new Point((mainArea.x + (mainArea.width * 3) / 4), (mainArea.y - 4));
    String text = strings[109];
    if (unitDivisor > 1) {
      text = text + strings[55] + unitDivisor + " " + unit + "";
    }else{
      text = text + strings[11] + unit + "";
    }
    rightRenderer.draw(text, labelPoint, g2d, bShadowPen);
    labelPoint = new Point((mainArea.x + mainArea.width / 4), (mainArea.y - 4));
    text = strings[70];
    if (unitDivisor > 1) {
      text = text + strings[11] + unitDivisor + " " + unit + "";
    }else{
      text = text + strings[11] + unit + "";
    }
    rightRenderer.draw(text, labelPoint, g2d, bShadowPen);
    int line = (int) (mainArea.getCenterX());
    int nRightTickCount = 5;
    if (nRightTickCount > 0) {
      tickPixels = new Vector();
      double minorStep = rangeStep / nRightTickCount;
      double tick = MathUtil.ceilTo(minValue, minorStep);
      int count = 0;
      while (tick < maxValue && count < 100) {
        double roundedTick = MathUtil.round(tick, decimalPlaces + 1);
        int y = valueToPixelY(roundedTick, mainArea, minValue, maxValue);
        if (y > mainArea.y + mainArea.height) {
          break;
        }
        tickPixels.add(Integer.valueOf(y));
        g2d.drawLine(line, y, line + minorTickSize, y);
        tick = roundedTick + minorStep;
        count++;
      }
    }
    leftTickPixels = new Vector();
    leftRenderer.maxX = (mainArea.width / 2) - tickSize;
    midRenderer.maxX = (mainArea.width / 2) - tickSize;
    double tick = MathUtil.ceilTo(minValue, rangeStep);
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    int labelCount = 0;
    Point leftPoint = new Point();
    Point midPoint = new Point();
    while (tick <= maxValue && labelCount < 500) {
      String leftText = SettingsUtil.format(AppConfig.deviceList.toUnit(tick, unit) / unitDivisor, decimalPlaces);
      int y = valueToPixelY(tick, mainArea, minValue, maxValue);
      if (y > mainArea.y + mainArea.height) {
        break;
      }
      leftTickPixels.add(Integer.valueOf(y));
      leftPoint.setLocation(line + tickSize + 1, y);
      g2d.drawLine(line - tickSize, y, line + tickSize, y);
      leftRenderer.draw(leftText, leftPoint, g2d, bShadowPen);
      midPoint.setLocation(line - tickSize - 1, y);
      String midText = leftText;
      if (mapped) {
        double mappedTick = AppConfig.deviceList.converter.forward(tick);
        midText = SettingsUtil.format(AppConfig.deviceList.toUnit(mappedTick, unit) / unitDivisor, decimalPlaces);
      }
      midRenderer.draw(midText, midPoint, g2d, bShadowPen);
      tick += rangeStep;
      labelCount++;
    }
    g2d.setPaint(Color.BLACK);
    g2d.drawLine(line, mainArea.y, line, mainArea.y + mainArea.height);
  }

  private void paintColumn(Graphics2D g2d, String key) {
    Rectangle column = firstColumnArea;
    if (key.equals(strings[36])) {
      column = secondColumnArea;
    } else if (key.equals(strings[99])) {
      column = thirdColumnArea;
    }
    Rectangle header = new Rectangle(column.x, column.y - headerHeight, column.width, headerHeight);
    paintColumnLabels(g2d, key, header);
    g2d.setPaint(Color.WHITE);
    g2d.fill(column);
    paintGridLines(g2d, column);
    paintColumnGrid(g2d, key, column);
  }

  private void paintColumnLabels(Graphics2D g2d, String key, Rectangle rectangle) {
    Hashtable settings = AppConfig.listener.axisSettings;
    settings = SettingsUtil.getTable(settings, key, new Hashtable());
    String name = strings[115];
    boolean autoScale = SettingsUtil.getBoolean(settings, name, false);
    name = strings[14];
    double minVal = SettingsUtil.getDouble(settings, name, 0.0);
    name = strings[48];
    double maxVal = SettingsUtil.getDouble(settings, name, 1.0);
    name = strings[95];
    int decimals = SettingsUtil.getInt(settings, name, 1);
    name = strings[45];
    int scale = SettingsUtil.getInt(settings, name, 1);
    String unit = AppConfig.listener.getUnit(key);
    g2d.setColor(Color.WHITE);
    g2d.fill(rectangle);
    int lineGap = 14;
    Point point = new Point(rectangle.x + rectangle.width / 2, rectangle.y + 2);
    headerRenderer.maxY = rectangle.height / 3;
    headerRenderer.maxX = rectangle.width - 4;
    name = strings[118];
    if (key.equals(strings[36])) {
      name = strings[117];
    } else if (key.equals(strings[99])) {
      name = strings[18];
    }
    headerRenderer.draw(name, point, g2d, false);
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
    for (int i = 0; i < tickPixels.size(); i++) {
      int y = ((Integer) (tickPixels.get(i))).intValue();
      g2d.drawLine(rectangle.x, y, rectangle.x + rectangle.width, y);
    }
    g2d.setPaint(Color.DARK_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i = 0; i < leftTickPixels.size(); i++) {
      int y = ((Integer) (leftTickPixels.get(i))).intValue();
      g2d.drawLine(rectangle.x, y, rectangle.x + rectangle.width, y);
    }
    g2d.setStroke(new BasicStroke(1.0F));
  }

  private void paintColumnGrid(Graphics2D g2d, String key, Rectangle rectangle) {
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    Hashtable settings = AppConfig.listener.axisSettings;
    settings = SettingsUtil.getTable(settings, key, new Hashtable());
    String name = strings[14];
    double minVal = SettingsUtil.getDouble(settings, name, 0.0);
    name = strings[48];
    double maxVal = SettingsUtil.getDouble(settings, name, 1.0);
    name = strings[49];
    double step = SettingsUtil.getDouble(settings, name, 0.1);
    valueToPixelX(minVal + step, rectangle, minVal, maxVal);
    int count = 0;
    double value = minVal + step;
    while (value < maxVal && count < 1000) {
      int x = valueToPixelX(value, rectangle, minVal, maxVal);
      g2d.drawLine(x, rectangle.y, x, rectangle.y + rectangle.height);
      value += step;
      count++;
    }
  }

  private void paintSeries(Graphics2D g2d, Rectangle rectangle, double[] values, String key, Color color) {
    if (values == null) { return; }
    GeneralPath path = new GeneralPath();
    boolean bMoveTo = false;
    double x = minValue;
    int count = 0;
    Hashtable settings = AppConfig.listener.axisSettings;
    settings = SettingsUtil.getTable(settings, key, new Hashtable());
    double rangeMin = SettingsUtil.getDouble(settings, strings[78], 0.0);
    double rangeMax = SettingsUtil.getDouble(settings, strings[19], 0.0);
    while (x <= maxValue && count < 1000000) {
      int sample = MathUtil.roundToInt(x / AppConfig.deviceList.sampleStep);
      if (sample < 0) {
        sample = 0;
      } else if (sample >= values.length) {
        break;
      }
      int pointX = valueToPixelX(values[sample], rectangle, rangeMin, rangeMax);
      int y = valueToPixelY(x, rectangle, minValue, maxValue);
      if (!bMoveTo) {
        path.moveTo(pointX, y);
        bMoveTo = true;
      } else {
        path.lineTo(pointX, y);
      }
      x += AppConfig.deviceList.sampleStep;
      count++;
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
    int tickSize = 4;
    int minorTickSize = 4;
    minorRenderer.maxX = AppConfig.listener.headerHeight;
    minorRenderer.maxY = rightAxisArea.width;
    Point point = new Point(rightAxisArea.x + rightAxisArea.width / 2, rightAxisArea.y - 1);
    String text = strings[42] + unitText + "";
    minorRenderer.draw(text, point, g2d, false);
    int axisX = (int) (rightAxisArea.getCenterX());
    int minorTickCount = 5;
    majorTickPositions = new Vector();
    double minorStep = tickStep / minorTickCount;
    double tick = MathUtil.ceilTo(viewMin, minorStep);
    int count = 0;
    while (tick < viewMax && count < 100) {
      double roundedTick = MathUtil.round(tick, 4);
      int y = valueToPixelY(roundedTick, rightAxisArea, viewMin, viewMax);
      if (y > rightAxisArea.y + rightAxisArea.height) {
        break;
      }
      majorTickPositions.add(Integer.valueOf(y));
      g2d.drawLine(axisX, y, axisX + minorTickSize, y);
      tick = roundedTick + minorStep;
      count++;
    }

    // Multiplier applied to the labelled tick values
    int multiplier = 1;
    String unit = strings[69];
    if (unitText.equals(unit)) {
      multiplier = 1000;
    }
    minorTickPositions = new Vector();
    majorRenderer.maxX = rightAxisArea.width / 2;
    tick = MathUtil.ceilTo(viewMin, tickStep);
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    int labelCount = 0;
    Point labelPoint = new Point();
    while (tick <= viewMax && labelCount < 500) {
      String label = SettingsUtil.format(tick * multiplier, tickDecimals);
      int y = valueToPixelY(tick, rightAxisArea, viewMin, viewMax);
      if (y > rightAxisArea.y + rightAxisArea.height) {
        break;
      }
      minorTickPositions.add(Integer.valueOf(y));
      labelPoint.setLocation(axisX - tickSize - 1, y);
      g2d.drawLine(labelPoint.x + 1, y, axisX + tickSize / 2, y);
      majorRenderer.draw(label, labelPoint, g2d, false);
      tick += tickStep;
      labelCount++;
    }
    g2d.setPaint(Color.BLACK);
    g2d.drawLine(axisX, rightAxisArea.y, axisX, rightAxisArea.y + rightAxisArea.height);
  }

  private void paintTickLines(Graphics2D g2d, Rectangle rectangle) {
    g2d.setPaint(Color.LIGHT_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i = 0; i < majorTickPositions.size(); i++) {
      int y = ((Integer) (majorTickPositions.get(i))).intValue();
      g2d.drawLine(rectangle.x, y, rectangle.x + rectangle.width, y);
    }
    g2d.setPaint(Color.DARK_GRAY);
    g2d.setStroke(new BasicStroke(1.0F));
    for (int i = 0; i < minorTickPositions.size(); i++) {
      int y = ((Integer) (minorTickPositions.get(i))).intValue();
      g2d.drawLine(rectangle.x, y, rectangle.x + rectangle.width, y);
    }
    g2d.setStroke(new BasicStroke(1.0F));
  }

  private void paintLabelBox(Graphics2D g2d, Rectangle rectangle, String title, boolean showCount) {
    Rectangle header = new Rectangle(rectangle.x, rectangle.y - headerHeight, rectangle.width, headerHeight);
    g2d.setColor(Color.WHITE);
    g2d.fill(header);
    g2d.fill(rectangle);
    g2d.setStroke(new BasicStroke(1.0F));
    g2d.setColor(Color.BLACK);
    Point titlePosition = new Point((header.x + header.width / 2), (header.y + header.height / 2));
    hintRenderer.maxX = header.width - 2;
    hintRenderer.draw(title, titlePosition, g2d, false);
    if ((showCount) && (markers != null)) {
      String countText = strings[86];
      countText = "" + markers.size() + countText;
      Point countPosition = new Point(titlePosition.x, titlePosition.y + 14);
      hintRenderer.draw(countText, countPosition, g2d, false);
    }
    g2d.setStroke(new BasicStroke(2.0F));
    g2d.draw(header);
  }

  private void paintFilledSeries(Graphics2D g2d, Rectangle column, double[] values) {
    if (values == null) { return; }
    GeneralPath[] pathSeries = new GeneralPath[AppConfig.deviceList.plotStyle.seriesCount];
    g2d.setStroke(new BasicStroke(1.0F));
    Color lineColor = AppConfig.deviceList.plotStyle.getLineColor();
    Color rightColor = AppConfig.deviceList.plotStyle.getRightFillColor();
    Color leftColor = AppConfig.deviceList.plotStyle.getLeftFillColor();
    for (int series = 0; series < AppConfig.deviceList.plotStyle.seriesCount; series++) {
      int baseX = seriesToPixelX(0.0, column, series);
      pathSeries[series] = new GeneralPath();
      pathSeries[series].moveTo(baseX, valueToPixelTop(viewMin));
      double x = viewMin;
      double origin = controller.savedState.interpolator.origin;
      if (origin > viewMin) {
        if (origin < viewMax) {
          pathSeries[series].lineTo(baseX, valueToPixelTop(origin));
          x = origin;
        }
      }
      x += controller.savedState.interpolator.step;
      while (x <= viewMax) {
        int y = valueToPixelTop(x);
        if (y > column.y + column.height) {
          break;
        }
        int sample = (int) ((x - controller.savedState.interpolator.origin) / controller.savedState.interpolator.step);
        if (sample < values.length) {
          int pointX = seriesToPixelX(values[sample], column, series);
          pathSeries[series].lineTo(pointX, y);
        } else {
          pathSeries[series].lineTo(baseX, valueToPixelTop(x));
        }
        x += controller.savedState.interpolator.step;
      }
      pathSeries[series].lineTo(baseX, column.y + column.height);
      if (AppConfig.deviceList.plotStyle.fillRight || AppConfig.deviceList.plotStyle.fillLeft) {
        fillBands(g2d, pathSeries[series], baseX, AppConfig.deviceList.plotStyle.fillRight, rightColor, Integer.valueOf(0), AppConfig.deviceList.plotStyle.fillLeft, leftColor, Integer.valueOf(0), column);
      }
      g2d.setPaint(lineColor);
      g2d.draw(pathSeries[series]);
    }
  }

  private void fillBands(Graphics2D gfx, GeneralPath path,
                         int baseX, boolean inside, Color color, Integer insideTransparency, boolean outside, Color dimColor, Integer outsideTransparency,
                         Rectangle bounds) {
    Rectangle rightSide = new Rectangle(baseX, bounds.y, 500, bounds.height);
    Rectangle leftSide = new Rectangle(baseX - 500, bounds.y, 500, bounds.height);
    try {
      if (outside) {
        Area area = new Area(path);
        area.subtract(new Area(rightSide));
        gfx.setComposite(PathGeometry.clampedAlpha(1.0F - outsideTransparency.intValue() / 100.0F));
        gfx.setPaint(dimColor);
        gfx.fill(area);
      }
      if (inside) {
        Area area = new Area(leftSide);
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
    int left = firstColumnArea.x;
    int width = (thirdColumnArea.x + thirdColumnArea.width) - left;
    int rectHeight = 3;
    int handleIndex = parseMarkerIndex(hoverKey);
    for (int i = 0; i < markers.size(); i++) {
      double epoch = ((Double) (markers.get(i))).doubleValue();
      double value = AppConfig.deviceList.fromUnit(epoch, strings[44]);
      if (value >= minValue && value <= maxValue) {
        int y = valueToPixelY(value, firstColumnArea, minValue, maxValue);
        Rectangle markerBox = new Rectangle(left, y - rectHeight / 2, width, rectHeight);
        handleRects.setElementAt(markerBox, i);
        g2d.drawLine(firstColumnArea.x, y, thirdColumnArea.x + thirdColumnArea.width, y);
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
    int tickLength = 10;
    for (int i = 0; i < AppConfig.deviceList.events.size(); i++) {
      de = (DataSeries) (AppConfig.deviceList.events.get(i));
      if (de.visible) {
        double epoch = de.lowerValue(AppConfig.listener.unitSystem);
        if (epoch > minValue) {
          if (epoch < maxValue) {
            int y = valueToPixelY(epoch, firstColumnArea, minValue, maxValue);
            Point lblPoint = new Point((sideArea.x + sideArea.width - tickLength - 1), y);
            eventRenderer.color = de.getColor();
            eventRenderer.fontSize = de.getSize();
            eventRenderer.maxX = (sideArea.width - tickLength - 2);
            eventRenderer.draw(de.label, lblPoint, g2d, false);
            if (!(eventRenderer.drawn)) {
              eventRenderer.draw(de.getDisplayLabel(), lblPoint, g2d, false);
            }
            g2d.setPaint(de.getColor());
            g2d.drawLine((sideArea.x + sideArea.width), y, (sideArea.width + sideArea.x - tickLength), y);
            if (AppConfig.strict) {
              g2d.drawLine((sideArea.width + sideArea.x + 6), y, thirdColumnArea.x + thirdColumnArea.width, y);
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

  private double pixelToValueRight(int y) {
    return pixelToValue(y, rightAxisArea, viewMin, viewMax);
  }

  private double pixelToValueLeft(int y) {
    return pixelToValue(y, mainArea, minValue, maxValue);
  }

  private double pixelToValue(int y, Rectangle bounds, double minVal, double maxVal) {
    if (y <= bounds.y) { return minVal; }
    else if (y >= bounds.y + bounds.height) { return maxVal; }
    else {
      double ratio = (double) (y - bounds.y) * (maxVal - minVal) / (bounds.height);
      return minVal + ratio;
    }
  }

  private int valueToPixelX(double value, Rectangle rectangle, double min, double max) {
    if (value <= min) { return rectangle.x; }
    else if (value >= max) { return rectangle.x + rectangle.width; }
    else {
      return rectangle.x + (int) ((value - min) / (max - min) * rectangle.width);
    }
  }

  private int seriesToPixelX(double value, Rectangle rectangle, int seriesIndex) {
    try{
      return (rectangle.x + columnWidth / 2 + seriesIndex * columnWidth)
          + (int) (columnWidth * normalize(value * AppConfig.deviceList.plotStyle.scale));
    }catch(Exception ex){
      return 0;
    }
  }

  private double normalize(double value) {
    return (value - normMin) / (normMax - normMin);
  }

  private int valueToPixelTop(double value) {
    return valueToPixelY(value, lowerArea, viewMin, viewMax);
  }

  private int valueToPixelY(double value, Rectangle rectangle, double min, double max) {
    if (value <= min) { return rectangle.y; }
    else if (value >= max) { return rectangle.y + rectangle.height; }
    else {
      return rectangle.y + (int) (((value - min) / (max - min)) * (double) rectangle.height);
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

  public void applyZoom(String action) {
    double earliest = 0.0;
    double latest = controller.savedState.result.length * controller.savedState.interpolator.step;
    double lower = viewMin;
    double upper = viewMax;
    double step = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
    if (action.equals(strings[57])) {
      lower += step;
      upper -= step;
      if (upper <= lower) { return; }
    } else if (action.equals(strings[87])) {
      lower = lower - step;
      upper = upper + step;
      if (lower < earliest) { lower = earliest; }
      if (upper > latest) {
        upper = latest;
      }
    } else if (action.equals(strings[8])) {
      lower = earliest;
      upper = latest;
    } else {
      return;
    }
    setRange(strings[88], lower, upper);
    repaint();
  }

  private void showSelection(Point point) {
    double value = pixelToValueRight(point.y);
    double lower = Math.min(value, dragAnchor);
    double upper = Math.max(value, dragAnchor);
    if (lower < viewMin) { lower = viewMin; }
    if (upper > viewMax) { upper = viewMax; }
    int height = valueToPixelTop(upper) - valueToPixelTop(lower);
    Dimension dimension = getSize();
    Rectangle rectangle = new Rectangle(leftMargin, valueToPixelTop(lower), dimension.width - leftMargin - rightMargin, height);
    tipLabel.setBounds(rectangle);
    tipLabel.setVisible(true);
  }

  private void commitSelection(Point point) {
    double value = pixelToValueRight(point.y);
    double lower = Math.min(value, dragAnchor);
    double upper = Math.max(value, dragAnchor);
    if (lower < viewMin) { lower = viewMin; }
    if (upper > viewMax) { upper = viewMax; }
    setRange(strings[4], lower, upper);
    resume();
    repaint();
  }

  private void dragSelection(Point point) {
    double shift = pixelToValueRight(point.y);
    shift = shift - dragOffset;
    double lower = viewMin - shift;
    double span = viewMax - viewMin;
    double upper = lower + span;

    double earliest = 0.0;
    double latest = controller.savedState.result.length * controller.savedState.interpolator.step;
    if (lower < earliest) {
      lower = earliest;
      upper = lower + span;
    } else if (upper > latest) {
      upper = latest;
      lower = upper - span;
    }
    setRange(strings[4], lower, upper);
    repaint();
  }

  public void applyPan(String action) {
    double span = viewMax - viewMin;
    double lower = viewMin;
    double upper = viewMax;
    double earliest = 0.0;
    double latest = controller.savedState.result.length * controller.savedState.interpolator.step;
    double step = AppConfig.deviceList.plotStyle.getTickStep();
    if (action.equals(strings[12])) {
      lower += step;
      upper += step;
      if (upper > latest) {
        upper = latest;
        lower = upper - span;
      }
    } else if (action.equals(strings[6])) {
      lower -= step;
      upper -= step;
      if (lower < earliest) {
        lower = earliest;
        upper = lower + span;
      }
    } else {
      return;
    }

    setRange(strings[4], lower, upper);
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

  private void applyValue(int y) {
    double value = pixelToValueLeft(y);
    if (value < minValue) { value = minValue; }
    if (value > maxValue) { value = maxValue; }
    if (AppConfig.deviceList.valueFormat.equals("")) { value = MathUtil.roundValue(value); }
    controller.addValue(Double.valueOf(value).doubleValue());
    AppConfig.modified = true;
    repaint();
  }

  private void selectMarker(String s) {
    int index = parseMarkerIndex(hoverKey);
    controller.removeValue(index);
    AppConfig.modified = true;
    repaint();
  }

  private void dragMarker(int y) {
    double lower = minValue;
    double upper = maxValue;
    if (activeIndex > 0) {
      double epoch = ((Double) (markers.get(activeIndex - 1))).doubleValue();
      lower = AppConfig.deviceList.fromUnit(epoch, strings[102]);
    }
    if (activeIndex <= markers.size() - 2) {
      double epoch = ((Double) (markers.get(activeIndex + 1))).doubleValue();
      upper = AppConfig.deviceList.fromUnit(epoch, strings[44]);
    }
    double value = pixelToValueLeft(y);
    double samp = AppConfig.deviceList.sampleStep;
    if (value < lower + samp) { value = lower + samp; }
    if (value > upper - samp) { value = upper - samp; }
    if (AppConfig.deviceList.valueFormat.equals("")) { value = MathUtil.roundValue(value); }
    markers.setElementAt(Double.valueOf(value), activeIndex);
    repaint();
  }

  public void finishEdit() {
    activeIndex = -99;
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

  private int parseMarkerIndex(String key) {
    if (key == null) { return -99; }
    if (!(key.startsWith(strings[17]))) { return -99; }
    String number = key;
    number = number.replace(strings[17], "");
    return Integer.valueOf(number).intValue();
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
