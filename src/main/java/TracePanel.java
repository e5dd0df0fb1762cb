import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TracePanel extends JPanel {
  GraphDialog frame;
  
  int seriesCount = 0;
  
  boolean allVisible = true;
  
  double minScale = 1.0E-6D;
  
  double pixelScale;
  
  double rangeMin = 0.0D;
  
  double rangeMax = 0.5D;
  
  boolean ready = true;
  
  public Rectangle[] plotRects;
  
  Rectangle[] headerRects;
  
  Rectangle[] sideRects;
  
  Rectangle[] leftButtons = null, rightButtons = null;
  
  Rectangle axisBounds;
  
  int marginLeft = 4, marginRight = 24, bottomMargin = 30, footerHeight = 60, axisWidth = 120, barGap = 20, laneGap = 20, plotLeft = 0, plotRight = 0;
  
  BufferedImage leftIcon, leftHoverIcon, rightIcon, rightHoverIcon;
  
  public int plotHeight, visiblePlotHeight;
  
  public boolean plotFits = true;
  
  public boolean busy = false;
  
  double dragStart;
  
  JLabel tooltipLabel = new JLabel();
  
  public boolean frozen = false;
  
  double dragOffset;
  
  String hoverTarget = null;
  
  public int cursorY = 0;
  
  public double anchorValue = 0.0D;
  
  public boolean dataLoaded = false;
  
  public double viewMin = 0.0D, viewMax = 1.0D;
  
  double tickStep = 0.1D;
  
  int decimals = 2, tickDivisions = 5;
  
  String unitLabel = "";
  
  boolean showLabels = true, autoScale = false;
  
  Vector tickPositions;
  
  double dataMin = AppConfig.noValue, dataMax = AppConfig.noValue, xMin = AppConfig.noValue, xMax = AppConfig.noValue;
  
  Vector legendItems = new Vector();
  
  String unit = strings[86];
  
  double markerValue = 0.0D;
  
  Rectangle eventBox = null;
  
  int leftOffset = 60;
  
  Vector labelRects, labelIndices, hitRects, hitIndices;
  
  RotatedLabel titleStyle = new RotatedLabel(), subtitleStyle = new RotatedLabel(), legendStyle = new RotatedLabel(), axisStyle = new RotatedLabel(), leftAxisStyle = new RotatedLabel(), rightAxisStyle = new RotatedLabel(), tickStyle = new RotatedLabel(), valueStyle = new RotatedLabel(), cursorStyle = new RotatedLabel(), seriesLabels[] = null, sideLabelStyle = new RotatedLabel(), footerStyle = new RotatedLabel(), verticalStyle = new RotatedLabel(), hintStyle = new RotatedLabel(), hoverStyle = new RotatedLabel();
  
  Hashtable axisTitleStyle, selectedStyle, selectedAltStyle, bodyStyle, bodyAltStyle, seriesStyle;
  
  private static final String[] strings;
  
  static {
    String[] table = new String[130];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunkLength = 8;
    int position = -1;
    int salt = 49;
    boolean lastPart = false;
    while (length > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        switch (index % 7) {
          case 0:
            key = 89;
            break;
          case 1:
            key = 2;
            break;
          case 2:
            key = 17;
            break;
          case 3:
            key = 32;
            break;
          case 4:
            key = 100;
            break;
          case 5:
            key = 67;
            break;
          default:
            key = 86;
            break;
        } 
        chars[index] = (char)(chars[index] ^ (salt ^ key));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      } 
      if (lastPart)
        break; 
      // the second table is decoded with another salt
      data = "";
      length = data.length();
      chunkLength = 9;
      position = -1;
      salt = 54;
      lastPart = true;
    } 
    strings = table;
  }
  
  public TracePanel(GraphDialog paramMainFrame) {
    this.frame = paramMainFrame;
    try {
      init();
    } catch (Exception exception) {}
  }
  
  private void init() {
    initStyles();
    try {
      ClassLoader cl = getClass().getClassLoader();
      this.leftIcon = ImageIO.read(cl.getResource(strings[33]));
      this.rightIcon = ImageIO.read(cl.getResource(strings[113]));
      this.leftHoverIcon = ImageIO.read(cl.getResource(strings[61]));
      this.rightHoverIcon = ImageIO.read(cl.getResource(strings[58]));
    } catch (Exception exception1) {}
    addMouseWheelListener(new TraceWheelListener(this));
    addMouseListener(new TraceClickHandler(this));
    addMouseMotionListener(new TraceMotionHandler(this));
    this.tooltipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    this.tooltipLabel.setOpaque(false);
    this.tooltipLabel.setVisible(false);
    add(this.tooltipLabel, null);
    this.legendItems.add(strings[93]);
    this.legendItems.add(strings[30]);
    this.legendItems.add(strings[124]);
    this.legendItems.add(strings[75]);
  }
  
  public void loadSettings() {
    this.markerValue = AppConfig.deviceList.timing.markerTime();
    setBorder(null);
    this.unit = SettingsUtil.getString(AppConfig.listener.units, strings[28], strings[104]);
  }
  
  public void rebuild() {
    this.dataLoaded = true;
    this.seriesCount = AppConfig.deviceList.traceSeries.length;
    for (int b = 0; b < AppConfig.deviceList.traceSeries.length; b++) {
      if (AppConfig.deviceList.traceSeries[b].primarySignal == null) {
        this.dataLoaded = false;
        return;
      } 
    } 
    this.seriesLabels = new RotatedLabel[this.seriesCount];
    for (int b1 = 0; b1 < this.seriesCount; b1++) {
      this.seriesLabels[b1] = new RotatedLabel();
      this.seriesLabels[b1].loadProperties(this.seriesStyle);
    } 
    computeDataRange();
    repaint();
  }
  
  public void refresh() {
    loadSettings();
    loadViewSettings();
    repaint();
  }
  
  private void computeDataRange() {
    this.dataMin = Double.MAX_VALUE;
    this.dataMax = -Double.MAX_VALUE;
    this.xMin = Double.MAX_VALUE;
    this.xMax = -Double.MAX_VALUE;
    for (int b = 0; b < AppConfig.deviceList.traceSeries.length; b++) {
      double d1 = AppConfig.deviceList.traceSeries[b].filter.timeAxis[0];
      double d2 = AppConfig.deviceList.traceSeries[b].filter.timeAxis[AppConfig.deviceList.traceSeries[b].filter.timeAxis.length - 1];
      double d3 = MathUtil.min(AppConfig.deviceList.traceSeries[b].filter.coefficients);
      double d4 = MathUtil.max(AppConfig.deviceList.traceSeries[b].filter.coefficients);
      if (d1 < this.dataMin)
        this.dataMin = d1; 
      if (d2 > this.dataMax)
        this.dataMax = d2; 
      if (d3 < this.xMin)
        this.xMin = d3; 
      if (d4 > this.xMax)
        this.xMax = d4; 
    } 
  }
  
  public void loadViewSettings() {
    this.viewMin = AppConfig.deviceList.traceSettings.viewStart();
    this.viewMax = AppConfig.deviceList.traceSettings.viewEnd();
    this.tickStep = AppConfig.deviceList.traceSettings.tickInterval();
    this.viewMin = MathUtil.roundTo(this.viewMin, 0.001D, false);
    this.viewMax = MathUtil.roundTo(this.viewMax, 0.001D, true);
    this.decimals = SettingsUtil.getInt(AppConfig.deviceList.traceSettings.options, strings[68], Integer.valueOf(MathUtil.decimalsFor(this.tickStep) + 1));
    this.tickDivisions = 5;
    this.unitLabel = SettingsUtil.getString(AppConfig.deviceList.traceSettings.options, strings[77], "");
    this.showLabels = SettingsUtil.getBoolean(AppConfig.deviceList.traceSettings.options, strings[91], Boolean.valueOf(true));
    saveViewSettings();
    this.autoScale = AppConfig.deviceList.traceSettings.fixedScale;
  }
  
  private void saveViewSettings() {
    if (AppConfig.deviceList.traceSettings.options == null)
      AppConfig.deviceList.traceSettings.options = new Hashtable<>(); 
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[5], Double.valueOf(this.viewMin));
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[25], Double.valueOf(this.viewMax));
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[112], Double.valueOf(this.tickStep));
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[53], Integer.valueOf(this.decimals));
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[111], this.unitLabel);
    SettingsUtil.putValue(AppConfig.deviceList.traceSettings.options, strings[129], Boolean.valueOf(this.showLabels));
  }
  
  private String hoverKeyAt(Point paramPoint) {
    try {
      String str = "";
      if (this.busy)
        return strings[74]; 
      if (this.frozen)
        return strings[56]; 
      if (this.axisBounds != null && this.axisBounds.contains(paramPoint))
        return strings[110]; 
      if (this.hitRects != null)
        for (int b = 0; b < this.hitRects.size(); b++) {
          if (((Rectangle)this.hitRects.get(b)).contains(paramPoint))
            return strings[12] + ((Integer)this.hitIndices.get(b)).intValue(); 
        }  
      for (int b = 0; b < this.headerRects.length; b++) {
        if (this.headerRects[b].contains(paramPoint))
          return strings[64] + String.valueOf(b); 
      } 
      for (int b = 0; b < this.sideRects.length; b++) {
        if (this.sideRects[b].contains(paramPoint))
          return strings[88] + String.valueOf(b); 
      } 
      if (this.labelRects != null)
        for (int b = 0; b < this.labelRects.size(); b++) {
          if (((Rectangle)this.labelRects.get(b)).contains(paramPoint))
            return strings[106] + ((Integer)this.labelIndices.get(b)).intValue(); 
        }  
      for (int b = 0; b < this.leftButtons.length; b++) {
        if (this.leftButtons[b].contains(paramPoint)) {
          setToolTipText(strings[97] + b + strings[45]);
          return strings[8] + b;
        } 
      } 
      for (int b = 0; b < this.rightButtons.length; b++) {
        if (this.rightButtons[b].contains(paramPoint)) {
          setToolTipText(strings[20] + b + strings[37]);
          return strings[50] + b;
        } 
      } 
      if (str.equals(""))
        return null; 
      return str;
    } catch (Exception exception) {
      return null;
    } 
  }
  
  private void updateTooltip() {
    setToolTipText("");
    try {
      if (this.hoverTarget.equals(strings[51])) {
        setToolTipText(strings[96]);
        return;
      } 
      if (this.hoverTarget.contains(strings[54])) {
        setToolTipText(strings[108]);
        return;
      } 
      if (this.hoverTarget.contains(strings[13])) {
        int j = Integer.valueOf(this.hoverTarget.split("")[1]).intValue();
        CellFormat layer = (CellFormat)AppConfig.deviceList.cellFormats.get(j);
        setToolTipText(strings[2] + layer.label + strings[81] + SettingsUtil.format(layer.horizontalScale, 2));
        return;
      } 
      if (!this.hoverTarget.contains(strings[36]))
        return; 
      int k = Integer.valueOf(this.hoverTarget.split("")[1]).intValue();
      DataSeries event = (DataSeries)AppConfig.deviceList.dataSeries.get(k);
      double d1 = event.lowerValue(this.unit);
      double d2 = event.valueOf(AppConfig.deviceList.traceSeries[0].rateProfile, AppConfig.deviceList.timeUnit);
      int digits;
      try {
        digits = this.frame.seriesPanel.digits;
      } catch (Exception exception) {
        digits = 1;
      } 
      setToolTipText(String.valueOf(event.label) + strings[103] + SettingsUtil.format(d1, digits) + this.unit + strings[82] + SettingsUtil.format(d2, 3) + strings[99]);
    } catch (Exception exception) {
      try {
        if (this.cursorY > this.plotRects[0].y && this.cursorY < this.plotRects[0].y + this.plotRects[0].height) {
          double d = valueAtY(this.cursorY);
          setToolTipText(this.frame.formatValue(d));
          return;
        } 
        setToolTipText("");
      } catch (Exception exception1) {
        setToolTipText("");
      } 
    } 
  }
  
  private void updateCursor() {
    if (this.hoverTarget == null || this.hoverTarget.equals("")) {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    } 
    if (this.hoverTarget.equals(strings[67])) {
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      return;
    } 
    if (this.hoverTarget.equals(strings[51])) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return;
    } 
    if (this.hoverTarget.contains(strings[60])) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return;
    } 
    if (this.hoverTarget.equals(strings[119])) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return;
    } 
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  private void layoutRects() {
    Dimension dimension = getSize();
    int offset = this.leftOffset;
    if (AppConfig.deviceList.dataSeries == null || !AppConfig.showGrid)
      offset = 0; 
    this.bottomMargin = Math.max(30, AppConfig.listener.headerHeight / 10);
    int top = this.bottomMargin + AppConfig.listener.headerHeight;
    int available = dimension.height - this.bottomMargin - AppConfig.listener.headerHeight - this.footerHeight;
    if (this.autoScale) {
      this.plotHeight = (int)((this.viewMax - this.viewMin) * Toolkit.getDefaultToolkit().getScreenResolution() * AppConfig.deviceList.traceSettings.scaleFactor);
    } else {
      this.plotHeight = available;
    } 
    this.plotFits = true;
    this.visiblePlotHeight = this.plotHeight;
    if (available < this.plotHeight) {
      this.visiblePlotHeight = available;
      this.plotFits = false;
    } 
    this.plotRects = null;
    this.headerRects = null;
    this.sideRects = null;
    this.leftButtons = null;
    this.rightButtons = null;
    this.plotRects = new Rectangle[this.seriesCount];
    this.headerRects = new Rectangle[this.seriesCount];
    this.sideRects = new Rectangle[this.seriesCount];
    this.leftButtons = new Rectangle[this.seriesCount];
    this.rightButtons = new Rectangle[this.seriesCount];
    this.axisBounds = null;
    if (AppConfig.deviceList.traceSettings.showSecondAxis) {
      this.axisWidth = 120;
    } else {
      this.axisWidth = 60;
    } 
    this.axisBounds = new Rectangle(this.marginLeft + offset, top, this.axisWidth, this.visiblePlotHeight);
    this.pixelScale = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.traceSettings.timeScale;
    if (this.pixelScale < this.minScale)
      this.pixelScale = this.minScale; 
    int k = (int)Math.min((dimension.width - this.marginLeft - this.marginRight - this.axisWidth - this.seriesCount * (this.barGap + this.laneGap) - offset) / this.seriesCount, (AppConfig.deviceList.traceSettings.traceCount + 1) * this.pixelScale);
    if (AppConfig.deviceList.traceSettings.showAlt)
      k *= 2; 
    int x = this.marginLeft + this.axisWidth + this.laneGap + offset;
    this.plotLeft = x + this.barGap;
    for (int b = 0; b < this.seriesCount; b++) {
      this.sideRects[b] = new Rectangle(x, top - AppConfig.listener.headerHeight, this.barGap, this.visiblePlotHeight + AppConfig.listener.headerHeight);
      this.plotRects[b] = new Rectangle(x + this.barGap + 14, top, k, this.visiblePlotHeight);
      this.headerRects[b] = new Rectangle(this.plotRects[b].x, top - AppConfig.listener.headerHeight, k, AppConfig.listener.headerHeight);
      this.leftButtons[b] = new Rectangle((int)this.headerRects[b].getCenterX() - 18, this.headerRects[b].y - 16, 16, 16);
      this.rightButtons[b] = new Rectangle((int)this.headerRects[b].getCenterX() + 2, this.headerRects[b].y - 16, 16, 16);
      x = this.plotRects[b].x + this.plotRects[b].width + this.laneGap;
    } 
    this.plotRight = this.plotRects[this.seriesCount - 1].x + this.plotRects[this.seriesCount - 1].width;
    if (AppConfig.deviceList.hasDataSeries() && AppConfig.showGrid)
      this.eventBox = new Rectangle(this.marginLeft, top, this.leftOffset, this.visiblePlotHeight); 
  }
  
  @Override
  public void paintComponent(Graphics paramGraphics) {
    if (!this.dataLoaded)
      return; 
    if (AppConfig.deviceList.traceSeries == null)
      return; 
    paintBackground(paramGraphics);
    layoutRects();
    Graphics2D graphics2D = (Graphics2D)paramGraphics;
    try {
      drawAxes(graphics2D);
    } catch (Exception exception) {}
    try {
      drawSeriesLine(graphics2D);
    } catch (Exception exception) {}
    try {
      drawMarkers(graphics2D);
    } catch (Exception exception) {}
    try {
      drawCursorLine(graphics2D);
    } catch (Exception exception) {}
    try {
      drawCursorReadouts(graphics2D);
    } catch (Exception exception) {}
    try {
      drawHoverLabels(graphics2D);
    } catch (Exception exception) {}
    try {
      for (int b = 0; b < this.seriesCount; b++)
        drawBarRects(graphics2D, b, false); 
    } catch (Exception exception) {}
    try {
      if (AppConfig.deviceList.traceSettings.showAlt)
        for (int b = 0; b < this.seriesCount; b++)
          drawBarRects(graphics2D, b, true);  
    } catch (Exception exception) {}
    try {
      drawPeakMarkers(graphics2D);
    } catch (Exception exception) {}
  }
  
  protected void paintBackground(Graphics paramGraphics) {
    super.paintComponent(paramGraphics);
  }
  
  public void drawCursorLine(Graphics2D paramGraphics2D) {
    if (this.plotRects == null)
      return; 
    if (this.cursorY < 0)
      return; 
    if (this.cursorY < this.plotRects[0].y || this.cursorY > this.plotRects[0].y + this.plotRects[0].height)
      return; 
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.setStroke(PathGeometry.dashedStroke(1, 2));
    paramGraphics2D.drawLine(this.plotLeft, this.cursorY, this.plotRight, this.cursorY);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.drawLine(this.axisBounds.x + this.axisBounds.width / 2 - 6, this.cursorY, this.axisBounds.x + this.axisBounds.width / 2 + 6, this.cursorY);
  }
  
  private void drawMarkers(Graphics2D paramGraphics2D) {
    if (this.markerValue > this.viewMin && this.markerValue < this.viewMax) {
      int j = pixelForValue(this.markerValue);
      paramGraphics2D.setPaint(Color.GRAY);
      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      for (int b = 0; b < this.plotRects.length; b++)
        paramGraphics2D.drawLine(this.plotRects[b].x, j, this.plotRects[b].x + this.plotRects[b].width, j); 
    } 
    if (AppConfig.deviceList.timing.offset != 0.0D && this.markerValue + AppConfig.deviceList.timing.offset > this.viewMin && this.markerValue + AppConfig.deviceList.timing.offset < this.viewMax) {
      int j = pixelForValue(this.markerValue + AppConfig.deviceList.timing.offset);
      paramGraphics2D.setPaint(Color.RED);
      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      for (int b = 0; b < this.plotRects.length; b++)
        paramGraphics2D.drawLine(this.plotRects[b].x, j, this.plotRects[b].x + this.plotRects[b].width, j); 
    } 
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.setPaint(Color.BLACK);
  }
  
  private void drawAxes(Graphics2D paramGraphics2D) {
    if (this.axisBounds == null)
      return; 
    this.leftAxisStyle.currentX = 14.0F;
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.setPaint(Color.BLACK);
    if (!this.plotFits) {
      paramGraphics2D.setPaint(Color.RED);
      this.leftAxisStyle.color = Color.RED;
      this.rightAxisStyle.color = Color.RED;
    } else {
      this.leftAxisStyle.color = Color.BLACK;
      this.rightAxisStyle.color = Color.BLACK;
    } 
    int tickLength = 6;
    int minorLength = 4;
    int m = this.axisBounds.x + this.axisBounds.width / 2;
    this.leftAxisStyle.maxX = this.axisBounds.y - 2;
    this.leftAxisStyle.maxY = this.axisBounds.width / 2;
    this.rightAxisStyle.maxX = this.axisBounds.y - 2;
    this.rightAxisStyle.maxY = this.axisBounds.width / 2;
    Point point = new Point(m, this.axisBounds.y - 6);
    if (!AppConfig.deviceList.traceSettings.showSecondAxis) {
      this.leftAxisStyle.vAlign = strings[126];
      this.rightAxisStyle.vAlign = strings[126];
    } else {
      this.leftAxisStyle.vAlign = strings[29];
      this.rightAxisStyle.vAlign = strings[29];
    } 
    String str = strings[89];
    String title;
    if (this.unitLabel.equals(strings[98])) {
      title = strings[38];
    } else {
      title = strings[63];
    } 
    this.leftAxisStyle.draw(title, point, paramGraphics2D, false);
    this.rightAxisStyle.draw(strings[15], new Point(m + 16, this.axisBounds.y - 6), paramGraphics2D, false);
    int digits = this.frame.seriesPanel.digits;
    int divisor = this.frame.seriesPanel.divisor;
    double factor = this.frame.seriesPanel.factor;
    if (AppConfig.deviceList.traceSettings.showSecondAxis) {
      this.titleStyle.maxX = AppConfig.listener.headerHeight;
      this.titleStyle.maxY = this.axisBounds.width / 2;
      Point point1 = new Point(this.axisBounds.x + this.axisBounds.width / 4, this.axisBounds.y - 6);
      String str1 = strings[1];
      if (divisor > 1) {
        str1 = str1 + strings[3] + divisor + " " + this.unit + "";
      } else {
        str1 = str1 + strings[103] + this.unit + "";
      } 
      this.titleStyle.draw(str1, point1, paramGraphics2D, false);
      Point point2 = new Point(point1.x + 2, this.axisBounds.y - 6);
      this.subtitleStyle.draw(strings[80], point2, paramGraphics2D, false);
      this.axisStyle.maxX = this.axisBounds.width / 2;
    } 
    if (this.tickDivisions != 0) {
      double minorStep = this.tickStep / this.tickDivisions;
      double value = MathUtil.ceilTo(this.viewMin, minorStep);
      // the count keeps the loop bounded for tiny steps
      for (int count = 0; value < this.viewMax && count < 2000; count++) {
        int y = pixelForValue(value);
        paramGraphics2D.drawLine(m - minorLength / 2, y, m + minorLength / 2, y);
        value += minorStep;
      } 
    } 
    this.tickPositions = new Vector();
    this.tickStyle.maxX = this.axisBounds.width - tickLength;
    double d3 = MathUtil.roundTo(this.viewMin, this.tickStep, true);
    paramGraphics2D.setPaint(Color.LIGHT_GRAY);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    int count = 0;
    String str2 = "";
    Point labelPoint = new Point();
    while (d3 <= this.viewMax + 1.0E-4D && count < 500) {
      String str1 = SettingsUtil.format(d3, this.decimals);
      if (this.unitLabel.equals(strings[107]))
        str1 = SettingsUtil.format(d3 * 1000.0D, this.decimals); 
      int y = pixelForValue(d3);
      labelPoint.setLocation(m + tickLength + 1, y);
      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      paramGraphics2D.drawLine(m - tickLength / 2, y, m + tickLength / 2, y);
      paramGraphics2D.setStroke(new BasicStroke(1.0F));
      this.tickStyle.draw(str1, labelPoint, paramGraphics2D, false);
      this.tickPositions.add(Integer.valueOf(y));
      d3 += this.tickStep;
      count++;
    } 
    if (AppConfig.deviceList.traceSettings.showSecondAxis) {
      double d = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(this.viewMin);
      double d4 = AppConfig.deviceList.toUnit(d, this.unit);
      double d5 = this.viewMin;
      while (d5 <= this.viewMax) {
        String str1 = SettingsUtil.format(d4 / divisor, digits + 1);
        int y = pixelForValue(d5);
        labelPoint.setLocation(m - tickLength - 1, y);
        this.axisStyle.draw(str1, labelPoint, paramGraphics2D, false);
        paramGraphics2D.setStroke(new BasicStroke(2.0F));
        paramGraphics2D.drawLine(m - tickLength, y, m, y);
        paramGraphics2D.setStroke(new BasicStroke(1.0F));
        d5 += this.tickStep;
        double d6 = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(d5);
        d4 = AppConfig.deviceList.toUnit(d6, this.unit);
      } 
    } 
    if (AppConfig.deviceList.traceSettings.showCursor && this.cursorY >= this.plotRects[0].y && this.cursorY <= this.plotRects[0].y + this.plotRects[0].height) {
      int right = this.axisBounds.x + this.axisBounds.width;
      int width = this.axisBounds.width;
      paramGraphics2D.drawLine(right + 2, this.cursorY, this.plotRight, this.cursorY);
      paramGraphics2D.setColor(Color.WHITE);
      paramGraphics2D.fillRect(right - width, this.cursorY - 8, width, 16);
      double d = valueAtY(this.cursorY);
      String str1 = SettingsUtil.format(d, this.decimals + 1);
      if (this.unitLabel.equals(strings[107]))
        str1 = SettingsUtil.format(d * 1000.0D, this.decimals + 1); 
      labelPoint.setLocation(m + 4, this.cursorY);
      this.cursorStyle.draw(str1, labelPoint, paramGraphics2D, false);
      double d6 = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(d);
      String str3 = SettingsUtil.format(AppConfig.deviceList.toUnit(d6, this.unit) / divisor, digits + 1);
      this.valueStyle.draw(str3, new Point(m - 4, this.cursorY), paramGraphics2D, false);
    } 
    if (!this.plotFits) {
      paramGraphics2D.setPaint(Color.RED);
    } else {
      paramGraphics2D.setPaint(Color.BLACK);
    } 
    paramGraphics2D.drawLine(m, this.axisBounds.y, m, this.axisBounds.y + this.axisBounds.height);
    if (this.plotFits) {
      paramGraphics2D.setPaint(Color.BLACK);
      return;
    } 
    // arrow below the axis shows that the plot continues
    paramGraphics2D.setPaint(Color.RED);
    int m1 = this.axisBounds.y + this.axisBounds.height + 4;
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    int m2 = 10;
    paramGraphics2D.drawLine(m, m1, m, m1 + m2);
    GeneralPath generalPath = new GeneralPath();
    generalPath.moveTo(m - 4, m1 + m2);
    generalPath.lineTo(m, m1 + m2 + 4);
    generalPath.lineTo(m + 4, m1 + m2);
    generalPath.closePath();
    paramGraphics2D.fill(generalPath);
    paramGraphics2D.setPaint(Color.BLACK);
  }
  
  private void drawSideLabel(Graphics2D paramGraphics2D, int paramInt) {
    paramGraphics2D.setComposite(PathGeometry.clampedAlpha(0.8F));
    paramGraphics2D.setPaint(Color.LIGHT_GRAY);
    paramGraphics2D.fill(this.sideRects[paramInt]);
    paramGraphics2D.setComposite(PathGeometry.clampedAlpha(1.0F));
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.draw(this.sideRects[paramInt]);
    Point point = new Point(this.sideRects[paramInt].x + 2, this.sideRects[paramInt].y + 4);
    this.sideLabelStyle.maxY = this.sideRects[paramInt].width - 4;
    this.sideLabelStyle.maxX = this.sideRects[paramInt].height - 6;
    String str = AppConfig.deviceList.traceSeries[paramInt].filter.describe();
    if (AppConfig.deviceList.traceSeries[paramInt].enabled)
      str = strings[47] + SettingsUtil.format(AppConfig.deviceList.traceSeries[paramInt].filter.stepSize * 1000.0D, 1) + strings[9]; 
    this.sideLabelStyle.draw(str, point, paramGraphics2D, false);
  }
  
  private void drawSeriesLine(Graphics2D paramGraphics2D) {
    try {
      for (int b = 0; b < AppConfig.deviceList.traceSeries.length; b++) {
        if (b != 0)
          if (this.hoverTarget != null && this.hoverTarget.equals(strings[125] + String.valueOf(b))) {
            paramGraphics2D.drawImage(this.leftHoverIcon, (int)this.headerRects[b].getCenterX() - 18, this.headerRects[b].y - 16, null);
          } else {
            paramGraphics2D.drawImage(this.leftIcon, (int)this.headerRects[b].getCenterX() - 18, this.headerRects[b].y - 16, null);
          }  
        if (b < this.headerRects.length - 1)
          if (this.hoverTarget != null && this.hoverTarget.equals(strings[70] + String.valueOf(b))) {
            paramGraphics2D.drawImage(this.rightHoverIcon, (int)this.headerRects[b].getCenterX() + 2, this.headerRects[b].y - 16, null);
          } else {
            paramGraphics2D.drawImage(this.rightIcon, (int)this.headerRects[b].getCenterX() + 2, this.headerRects[b].y - 16, null);
          }  
        try {
          paramGraphics2D.setPaint(Color.WHITE);
          paramGraphics2D.fill(this.plotRects[b]);
        } catch (Exception exception) {}
        try {
          drawGridLines(paramGraphics2D, b);
        } catch (Exception exception) {}
        try {
          drawButtons(paramGraphics2D, b);
        } catch (Exception exception) {}
        try {
          drawSideLabel(paramGraphics2D, b);
        } catch (Exception exception) {}
        try {
          drawSeriesCurve(paramGraphics2D, b, false);
        } catch (Exception exception) {}
        try {
          if (AppConfig.deviceList.traceSettings.showAlt)
            drawSeriesCurve(paramGraphics2D, b, true); 
        } catch (Exception exception) {}
        try {
          paramGraphics2D.setPaint(Color.BLACK);
          paramGraphics2D.setStroke(new BasicStroke(1.0F));
          paramGraphics2D.draw(this.plotRects[b]);
        } catch (Exception exception) {}
      } 
    } catch (Exception exception) {}
  }
  
  private void drawGridLines(Graphics2D paramGraphics2D, int paramInt) {
    if (!AppConfig.deviceList.traceSettings.gridVisible())
      return; 
    paramGraphics2D.setPaint(Color.LIGHT_GRAY);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    for (int b = 0; b < this.tickPositions.size(); b++) {
      int j = ((Integer)this.tickPositions.get(b)).intValue();
      paramGraphics2D.drawLine(this.plotRects[paramInt].x, j, this.plotRects[paramInt].x + this.plotRects[paramInt].width, j);
    } 
  }
  
  private void drawSeriesCurve(Graphics2D paramGraphics2D, int paramInt, boolean paramBoolean) {
    GeneralPath[] arrayOfGeneralPath = new GeneralPath[AppConfig.deviceList.traceSettings.traceCount];
    double[] arrayOfDouble = AppConfig.deviceList.traceSeries[paramInt].primarySignal;
    if (paramBoolean)
      arrayOfDouble = AppConfig.deviceList.traceSeries[paramInt].secondarySignal; 
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    Color color1 = AppConfig.deviceList.traceSettings.traceColor(), color2 = AppConfig.deviceList.traceSettings.positiveColor(), color3 = AppConfig.deviceList.traceSettings.negativeColor();
    int x = 0;
    int y = 0;
    this.allVisible = true;
    int bottom = this.plotRects[paramInt].y + this.plotRects[paramInt].height;
    for (int trace = 0; trace < AppConfig.deviceList.traceSettings.traceCount; trace++) {
      x = xPixel(trace, 0.0D, paramInt);
      if (paramBoolean)
        x += this.plotRects[paramInt].width / 2; 
      if (x >= this.plotRects[paramInt].x + this.plotRects[paramInt].width) {
        this.allVisible = false;
        return;
      } 
      arrayOfGeneralPath[trace] = new GeneralPath();
      arrayOfGeneralPath[trace].moveTo(x, pixelForValue(this.viewMin));
      double d = this.viewMin;
      double d1 = this.markerValue + AppConfig.deviceList.timing.offset;
      if (d1 > this.viewMin && d1 < this.viewMax) {
        arrayOfGeneralPath[trace].lineTo(x, pixelForValue(d1));
        d = d1;
      } 
      double d2 = d + AppConfig.deviceList.traceSeries[paramInt].filter.stepSize;
      while (d2 <= this.viewMax) {
        y = pixelForValue(d2);
        if (y > bottom)
          break; 
        int n = (int)((d2 - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.traceSeries[paramInt].filter.stepSize);
        if (n < arrayOfDouble.length) {
          int k = xPixel(trace, arrayOfDouble[n], paramInt);
          if (paramBoolean)
            k += this.plotRects[paramInt].width / 2; 
          arrayOfGeneralPath[trace].lineTo(k, y);
        } else {
          arrayOfGeneralPath[trace].lineTo(x, pixelForValue(d2));
        } 
        d2 += AppConfig.deviceList.traceSeries[paramInt].filter.stepSize;
      } 
      arrayOfGeneralPath[trace].lineTo(x, bottom);
      if (AppConfig.deviceList.traceSettings.fillPositive || AppConfig.deviceList.traceSettings.fillNegative)
        fillCurveArea(paramGraphics2D, arrayOfGeneralPath[trace], x, AppConfig.deviceList.traceSettings.fillPositive, color2, Integer.valueOf(0), AppConfig.deviceList.traceSettings.fillNegative, color3, Integer.valueOf(0), paramInt); 
      paramGraphics2D.setPaint(color1);
      paramGraphics2D.draw(arrayOfGeneralPath[trace]);
    } 
  }
  
  private void fillCurveArea(Graphics2D paramGraphics2D, GeneralPath paramGeneralPath, int paramInt1, boolean paramBoolean1, Color paramColor1, Integer paramInteger1, boolean paramBoolean2, Color paramColor2, Integer paramInteger2, int paramInt2) {
    Rectangle rectangle1 = new Rectangle(paramInt1, this.plotRects[paramInt2].y, 500, this.plotRects[paramInt2].height);
    Rectangle rectangle2 = new Rectangle(paramInt1 - 500, this.plotRects[paramInt2].y, 500, this.plotRects[paramInt2].height);
    Object object1 = null, object2 = null;
    try {
      if (paramBoolean2) {
        Area area = new Area(paramGeneralPath);
        area.subtract(new Area(rectangle1));
        paramGraphics2D.setComposite(PathGeometry.clampedAlpha(1.0F - paramInteger2.intValue() / 100.0F));
        paramGraphics2D.setPaint(paramColor2);
        paramGraphics2D.fill(area);
      } 
      if (paramBoolean1) {
        Area area1 = new Area(rectangle2);
        Area area2 = new Area(paramGeneralPath);
        area2.subtract(area1);
        paramGraphics2D.setComposite(PathGeometry.clampedAlpha(1.0F - paramInteger1.intValue() / 100.0F));
        paramGraphics2D.setPaint(paramColor1);
        paramGraphics2D.fill(area2);
      } 
      paramGraphics2D.setComposite(PathGeometry.clampedAlpha(1.0F));
    } catch (Exception exception) {}
  }
  
  private void drawButtons(Graphics2D paramGraphics2D, int paramInt) {
    paramGraphics2D.setPaint(Color.WHITE);
    paramGraphics2D.fill(this.headerRects[paramInt]);
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.draw(this.headerRects[paramInt]);
    drawSeriesFrame(paramGraphics2D, paramInt);
    if (AppConfig.deviceList.traceSettings.showAlt) {
      int i1 = this.headerRects[paramInt].y + this.headerRects[paramInt].height - 2;
      int i3 = this.headerRects[paramInt].x + this.headerRects[paramInt].width / 4;
      int i2 = i3 + this.headerRects[paramInt].width / 2;
      this.verticalStyle.angle = 0.0D;
      this.verticalStyle.hAlign = strings[126];
      this.verticalStyle.vAlign = strings[57];
      if (this.headerRects[paramInt].width <= 80) {
        this.verticalStyle.angle = 90.0D;
        this.verticalStyle.hAlign = strings[76];
        this.verticalStyle.vAlign = strings[126];
      } 
      this.verticalStyle.draw(strings[66], new Point(i3, i1), paramGraphics2D, false);
      this.verticalStyle.draw(strings[40], new Point(i2, i1), paramGraphics2D, false);
    } 
    if (!this.allVisible) {
      // arrow marks traces cut off at the right edge
      paramGraphics2D.setPaint(Color.RED);
      int n = this.headerRects[paramInt].x + this.headerRects[paramInt].width - 2;
      int i2 = this.headerRects[paramInt].y + 6;
      paramGraphics2D.setStroke(new BasicStroke(1.0F));
      paramGraphics2D.drawLine(n, i2, n - 18, i2);
      GeneralPath generalPath = new GeneralPath();
      generalPath.moveTo(n, i2);
      generalPath.lineTo(n - 4, i2 - 4);
      generalPath.lineTo(n - 4, i2 + 4);
      generalPath.closePath();
      paramGraphics2D.fill(generalPath);
    } 
    this.footerStyle.maxX = this.headerRects[paramInt].width + this.sideRects[paramInt].width;
    int j = this.sideRects[paramInt].x + (this.headerRects[paramInt].width + this.sideRects[paramInt].width) / 2;
    Point point = new Point(j, this.plotRects[paramInt].y + this.plotRects[paramInt].height + 2);
    if (AppConfig.deviceList.traceSeries[paramInt].filter.filterType.equalsIgnoreCase(strings[83])) {
      this.footerStyle.draw(strings[102], point, paramGraphics2D, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[114], point, paramGraphics2D, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[paramInt].totalWeight != 0.0D) {
        String str1 = SettingsUtil.format(AppConfig.deviceList.traceSeries[paramInt].totalWeight, 3);
        this.footerStyle.draw(strings[32] + str1, new Point(point.x, point.y + 16), paramGraphics2D, false);
        return;
      } 
      this.footerStyle.draw(strings[79], new Point(point.x, point.y + 16), paramGraphics2D, false);
      return;
    } 
    if (AppConfig.deviceList.traceSeries[paramInt].filter.filterType.equalsIgnoreCase(strings[87])) {
      this.footerStyle.draw(strings[90], point, paramGraphics2D, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[41], point, paramGraphics2D, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[paramInt].totalWeight != 0.0D) {
        String str1 = SettingsUtil.format(AppConfig.deviceList.traceSeries[paramInt].totalWeight, 3);
        this.footerStyle.draw(strings[23] + str1, new Point(point.x, point.y + 16), paramGraphics2D, false);
        return;
      } 
      this.footerStyle.draw(strings[94], new Point(point.x, point.y + 16), paramGraphics2D, false);
      return;
    } 
    if (AppConfig.deviceList.traceSeries[paramInt].filter.filterType.equalsIgnoreCase(strings[16])) {
      this.footerStyle.draw(strings[6], point, paramGraphics2D, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[35], point, paramGraphics2D, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[paramInt].totalWeight != 0.0D) {
        String str1 = SettingsUtil.format(AppConfig.deviceList.traceSeries[paramInt].totalWeight, 3);
        this.footerStyle.draw(strings[23] + str1, new Point(point.x, point.y + 16), paramGraphics2D, false);
        return;
      } 
      this.footerStyle.draw(strings[94], new Point(point.x, point.y + 16), paramGraphics2D, false);
      return;
    } 
    this.footerStyle.draw(strings[27], point, paramGraphics2D, false);
    if (!this.footerStyle.drawn)
      this.footerStyle.draw(strings[42], point, paramGraphics2D, false); 
  }
  
  private void drawSeriesFrame(Graphics2D paramGraphics2D, int paramInt) {
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    GeneralPath generalPath = new GeneralPath();
    int i1 = xForValue(0.0D, paramInt);
    int i2 = yPixel(this.dataMin, paramInt);
    int j = yPixel(this.dataMax, paramInt);
    paramGraphics2D.setPaint(Color.LIGHT_GRAY);
    paramGraphics2D.drawLine(i1, i2, i1, j);
    if (AppConfig.deviceList.traceSeries[paramInt].enabled) {
      generalPath.moveTo(xForValue(0.0D, paramInt), yPixel(this.dataMin, paramInt));
      generalPath.lineTo(xForValue(0.0D, paramInt), yPixel(0.1D * this.dataMin, paramInt));
      generalPath.lineTo(xForValue(1.0D, paramInt), yPixel(0.0D, paramInt));
      generalPath.lineTo(xForValue(0.0D, paramInt), yPixel(0.1D * this.dataMax, paramInt));
      generalPath.lineTo(xForValue(0.0D, paramInt), yPixel(this.dataMax, paramInt));
      paramGraphics2D.setPaint(Color.BLACK);
      paramGraphics2D.draw(generalPath);
      return;
    } 
    generalPath.moveTo(xForValue(AppConfig.deviceList.traceSeries[paramInt].filter.coefficients[0], paramInt), yPixel(AppConfig.deviceList.traceSeries[paramInt].filter.timeAxis[0], paramInt));
    for (int b = 1; b < AppConfig.deviceList.traceSeries[paramInt].filter.coefficients.length; b++)
      generalPath.lineTo(xForValue(AppConfig.deviceList.traceSeries[paramInt].filter.coefficients[b], paramInt), yPixel(AppConfig.deviceList.traceSeries[paramInt].filter.timeAxis[b], paramInt)); 
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.draw(generalPath);
  }
  
  private void drawCursorReadouts(Graphics2D paramGraphics2D) {
    if (AppConfig.deviceList.traceSettings.showCursor && this.cursorY >= this.plotRects[0].y && this.cursorY <= this.plotRects[0].y + this.plotRects[0].height) {
      double d1 = valueAtY(this.cursorY);
      for (int b = 0; b < this.seriesCount; b++) {
        int j = (int)((d1 - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.traceSeries[b].filter.stepSize);
        drawValueLabel(paramGraphics2D, AppConfig.deviceList.traceSeries[b].primarySignal, b, j, this.cursorY, false);
        if (AppConfig.deviceList.traceSettings.showAlt)
          drawValueLabel(paramGraphics2D, AppConfig.deviceList.traceSeries[b].secondarySignal, b, j, this.cursorY, true); 
      } 
    } 
  }
  
  private void drawValueLabel(Graphics2D paramGraphics2D, double[] paramArrayOfdouble, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean) {
    int i = 36;
    int j = 18;
    String str = SettingsUtil.format(paramArrayOfdouble[paramInt2], 3);
    int k = this.plotRects[paramInt1].x + 2;
    if (paramBoolean)
      k = this.plotRects[paramInt1].x + this.plotRects[paramInt1].width - i - 2; 
    paramGraphics2D.setPaint(Color.WHITE);
    paramGraphics2D.fillRect(k, paramInt3 - j / 2, i, j);
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.drawRect(k, paramInt3 - j / 2, i, j);
    int m = k + i / 2;
    this.seriesLabels[paramInt1].draw(str, new Point(m, paramInt3), paramGraphics2D, false);
  }
  
  private void drawHoverLabels(Graphics2D paramGraphics2D) {
    this.hitRects = null;
    this.hitIndices = null;
    if (!AppConfig.deviceList.hasDataSeries())
      return; 
    if (!AppConfig.showGrid)
      return; 
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    DataSeries event = null;
    int b1 = 0, b2 = 10;
    double d1 = 0.0D;
    for (int b3 = 0; b3 < AppConfig.deviceList.dataSeries.size(); b3++) {
      event = (DataSeries)AppConfig.deviceList.dataSeries.get(b3);
      if (event.visible) {
        double d = event.valueOf(AppConfig.deviceList.traceSeries[0].rateProfile, AppConfig.deviceList.timeUnit);
        if (d > this.viewMin && d < this.viewMax) {
          int y = pixelForValue(d);
          Point point = new Point(this.eventBox.x + this.eventBox.width - b2 - 1, y);
          this.hoverStyle.color = event.getColor();
          this.hoverStyle.fontSize = event.getSize();
          this.hoverStyle.maxX = this.eventBox.width - b2 - 2;
          this.hoverStyle.draw(event.label, point, paramGraphics2D, false);
          if (!this.hoverStyle.drawn)
            this.hoverStyle.draw(event.getDisplayLabel(), point, paramGraphics2D, false); 
          paramGraphics2D.setPaint(event.getColor());
          paramGraphics2D.drawLine(this.eventBox.x + this.eventBox.width, y, this.eventBox.width + this.eventBox.x - b2, y);
          if (AppConfig.strict)
            for (int b = 0; b < this.seriesCount; b++)
              paramGraphics2D.drawLine(this.plotRects[b].x, y, this.plotRects[b].x + this.plotRects[b].width, y);  
          paramGraphics2D.setPaint(Color.BLACK);
          if (this.hitRects == null) {
            this.hitRects = new Vector();
            this.hitIndices = new Vector();
          } 
          this.hitIndices.add(Integer.valueOf(b3));
          this.hitRects.add(new Rectangle(this.eventBox.x, y - 6, this.eventBox.width, 12));
        } 
      } 
    } 
  }
  
  private void drawBarRects(Graphics2D paramGraphics2D, int paramInt, boolean paramBoolean) {
    if (AppConfig.deviceList.cellFormats == null)
      return; 
    int j = 10;
    int k = this.plotRects[paramInt].x - j - 2;
    if (paramBoolean)
      k = this.plotRects[paramInt].x + this.plotRects[paramInt].width + 2; 
    Object object = null;
    double d2 = 0.0D;
    double d3 = 0.0D;
    String str = strings[123];
    double d4 = 1.0D;
    this.labelRects = new Vector();
    this.labelIndices = new Vector();
    int first = 1;
    Object object1 = null;
    LookupCurve conversion1 = AppConfig.deviceList.traceSeries[0].rateProfile;
    for (int b2 = 0; b2 < AppConfig.deviceList.cellFormats.size(); b2++) {
      LookupCurve conversion2;
      if (paramBoolean) {
        conversion2 = AppConfig.deviceList.traceSeries[paramInt].rateProfile;
      } else {
        conversion2 = AppConfig.deviceList.traceSeries[paramInt].rateProfile;
      } 
      boolean visible = true;
      CellFormat layer = (CellFormat)AppConfig.deviceList.cellFormats.get(b2);
      double d = layer.getBaseAmountIn(conversion2, AppConfig.deviceList.timeUnit, AppConfig.deviceList.useOffset);
      double d1 = layer.getTotalAmountIn(conversion2, AppConfig.deviceList.timeUnit, AppConfig.deviceList.useOffset);
      if (d >= this.viewMax || d1 <= this.viewMin)
        visible = false; 
      if (visible) {
        if (d < this.viewMin)
          d = this.viewMin; 
        if (d1 > this.viewMax)
          d1 = this.viewMax; 
        int b1 = pixelForValue(d);
        int i1 = pixelForValue(d1);
        if (b1 < this.plotRects[paramInt].y + this.plotRects[paramInt].height && i1 > this.plotRects[paramInt].y) {
          if (b1 < this.viewMin)
            b1 = this.plotRects[paramInt].y; 
          if (i1 > this.plotRects[paramInt].y + this.plotRects[paramInt].height)
            i1 = this.plotRects[paramInt].y + this.plotRects[paramInt].height; 
          String str1;
          double d5;
          if (paramBoolean) {
            str1 = layer.prefix;
            d5 = layer.verticalScale;
          } else {
            str1 = layer.label;
            d5 = layer.horizontalScale;
          } 
          paramGraphics2D.setPaint(CellFormat.pickColor(str1, d5));
          if (i1 - b1 < 1) {
            int minHeight = 1;
          } 
          Rectangle rectangle = new Rectangle(k, b1, j, i1 - b1);
          this.labelRects.add(rectangle);
          this.labelIndices.add(Integer.valueOf(b2));
          paramGraphics2D.fill(rectangle);
          paramGraphics2D.setPaint(Color.BLACK);
        } 
      } 
    } 
  }
  
  private void drawPeakMarkers(Graphics2D paramGraphics2D) {
    if (AppConfig.deviceList.hasPeaks() && AppConfig.deviceList.timing.peaksReady && AppConfig.deviceList.traceSettings.showPeaks) {
      int j = 6;
      int k = this.axisBounds.x + this.axisBounds.width / 2;
      for (int b = 0; b < AppConfig.deviceList.peaks.positions.length; b++) {
        double d = 2.0D * AppConfig.deviceList.peaks.positions[b] + AppConfig.deviceList.timing.offset;
        if (d >= this.viewMin && d <= this.viewMax) {
          int y = pixelForValue(d);
          paramGraphics2D.setPaint(Color.RED);
          paramGraphics2D.fillOval(k - j / 2, y - j / 2, j, j);
        } 
      } 
      paramGraphics2D.setColor(Color.BLACK);
    } 
  }
  
  private int xPixel(int paramInt1, double paramDouble, int paramInt2) {
    try {
      return (int)(this.plotRects[paramInt2].x + this.pixelScale / 2.0D + paramInt1 * this.pixelScale) + (int)(this.pixelScale * toFraction(paramDouble * AppConfig.deviceList.traceSettings.gain));
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  private double toFraction(double paramDouble) {
    return (paramDouble - this.rangeMin) / (this.rangeMax - this.rangeMin);
  }
  
  private int xForValue(double paramDouble, int paramInt) {
    try {
      int i = this.headerRects[paramInt].x + this.headerRects[paramInt].width / 2;
      double d = (paramDouble - this.xMin) / (this.xMax - this.xMin);
      return i + (int)(this.pixelScale * d);
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  int yPixel(double paramDouble, int paramInt) {
    int b = 4;
    if (paramDouble <= this.dataMin)
      return this.headerRects[paramInt].y + b; 
    if (paramDouble >= this.dataMax)
      return this.headerRects[paramInt].y + this.headerRects[paramInt].height - 2 * b; 
    return this.headerRects[paramInt].y + b + (int)((this.headerRects[paramInt].height - 2 * b) * (paramDouble - this.dataMin) / (this.dataMax - this.dataMin));
  }
  
  private double valueAtY(int paramInt) {
    if (this.plotRects == null)
      return 0.0D; 
    if (paramInt <= this.plotRects[0].y)
      return this.viewMin; 
    if (paramInt >= this.plotRects[0].y + this.plotHeight)
      return this.viewMax; 
    return this.viewMin + (paramInt - this.plotRects[0].y) * (this.viewMax - this.viewMin) / this.plotHeight;
  }
  
  int pixelForValue(double paramDouble) {
    if (this.plotRects == null)
      return 0; 
    if (paramDouble <= this.viewMin)
      return this.plotRects[0].y; 
    if (paramDouble >= this.viewMax)
      return this.plotRects[0].y + this.plotHeight; 
    return this.plotRects[0].y + (int)(this.plotHeight * (paramDouble - this.viewMin) / (this.viewMax - this.viewMin));
  }
  
  private void openMenu() {
    MainMenuBar.performEditSettings(this.frame.menuBar);
  }
  
  private void editSeries(int paramInt) {
    Hashtable hashtable1 = (Hashtable)AppConfig.deviceList.traceSettings.seriesSettings.get(paramInt);
    Hashtable hashtable2 = (Hashtable)SettingsUtil.deepCopy(hashtable1);
    SettingsDialog18 dialog = new SettingsDialog18(this.frame);
    dialog.load(hashtable2);
    if (paramInt == 0 && this.seriesCount == 1)
      dialog.okButton.setEnabled(false); 
    dialog.setLocation(SettingsUtil.centerOn(dialog, this.frame));
    dialog.setVisible(true);
    if (dialog.ok) {
      hashtable1 = dialog.save();
      AppConfig.deviceList.traceSettings.updateSeries(hashtable1, paramInt);
      this.frame.recalculate();
      AppConfig.modified = true;
      return;
    } 
    if (dialog.changed)
      removeSeries(paramInt, false); 
  }
  
  private void removeSeries(int paramInt, boolean paramBoolean) {
    if (AppConfig.deviceList.traceSettings.seriesSettings.size() <= 1) {
      new MessageDialog(this.frame, strings[26], 300, 90).showMessage(strings[69]);
      return;
    } 
    if (paramBoolean) {
      MessageDialog dialog = new MessageDialog(this.frame, strings[85], 300, 90);
      dialog.showMessageWithOptions(strings[120], false);
      if (!dialog.answeredYes)
        return; 
    } 
    AppConfig.deviceList.traceSettings.seriesSettings.removeElementAt(paramInt);
    this.frame.reload();
    this.frame.validate();
    this.frame.repaint();
    AppConfig.modified = true;
  }
  
  public void zoom(String paramString) {
    double d1 = 0.0D, d2 = 0.0D;
    double end = AppConfig.deviceList.traceSeries[0].rateProfile.lookup(AppConfig.deviceList.timing.duration);
    double d3 = this.viewMin, d4 = this.viewMax, d5 = PathGeometry.pickTickInterval(Math.abs(this.viewMax - this.viewMin), 10);
    if (paramString.equals(strings[17])) {
      d3 += d5;
      d4 -= d5;
    } else if (paramString.equals(strings[10])) {
      d3 -= d5;
      d4 += d5;
    } else {
      if (!paramString.equals(strings[121]))
        return; 
      d3 = d1;
      d4 = end + 2.0D * AppConfig.deviceList.traceSettings.tickInterval();
    } 
    if (d3 < d1)
      d3 = d1; 
    if (d3 >= d4 - d5)
      d3 = d4 - 2.0D * d5; 
    this.frame.setRange(d3, d4);
  }
  
  public void beginZoom() {
    this.busy = true;
  }
  
  public void endZoom() {
    this.busy = false;
    this.frame.toolBar.clearPauseState();
  }
  
  public void beginPan() {
    this.frozen = true;
  }
  
  public void endPan() {
    this.frozen = false;
    this.frame.toolBar.resetState();
    repaint();
  }
  
  private void showSelection(Point paramPoint) {
    double d1 = valueAtY(paramPoint.y);
    double d2 = Math.min(d1, this.dragStart), d3 = Math.max(d1, this.dragStart);
    if (d2 < this.viewMin)
      d2 = this.viewMin; 
    if (d3 > this.viewMax)
      d3 = this.viewMax; 
    int i = pixelForValue(d3) - pixelForValue(d2);
    int j = (this.plotRight + 8) - (this.plotLeft - this.barGap - 8);
    this.tooltipLabel.setBounds(this.plotLeft - this.barGap - 8, pixelForValue(d2), j, i);
    this.tooltipLabel.setVisible(true);
  }
  
  private void applyZoom(Point paramPoint) {
    double d1 = valueAtY(paramPoint.y);
    double d2 = Math.min(d1, this.dragStart), d3 = Math.max(d1, this.dragStart);
    if (d2 < this.viewMin)
      d2 = this.viewMin; 
    if (d3 > this.viewMax)
      d3 = this.viewMax; 
    this.viewMin = d2;
    this.viewMax = d3;
    saveViewSettings();
    this.frame.setRange(d2, d3);
    endZoom();
    repaint();
  }
  
  private void pan(Point paramPoint) {
    double d1 = valueAtY(paramPoint.y) - this.dragOffset;
    double d2 = this.viewMin - d1;
    double d3 = this.viewMax - this.viewMin;
    double d4 = d2 + d3;
    if (d2 < 0.0D) {
      d2 = 0.0D;
      d4 = d2 + d3;
    } 
    this.frame.setRange(d2, d4);
  }
  
  public void scroll(String paramString) {
    double d1 = this.viewMax - this.viewMin;
    double d2 = this.viewMin, d3 = this.viewMax, d4 = AppConfig.deviceList.traceSettings.tickInterval();
    if (paramString.equals(strings[34])) {
      d2 += d4;
      d3 += d4;
      this.frame.setRange(d2, d3);
      return;
    } 
    if (!paramString.equals(strings[71]))
      return; 
    d2 -= d4;
    d3 -= d4;
    if (d2 < 0.0D) {
      d2 = 0.0D;
      d3 = d2 + d1;
    } 
    this.frame.setRange(d2, d3);
  }
  
  private void showSelectionAt(String paramString) {
    if (!paramString.contains(""))
      return; 
    int j = Integer.valueOf(paramString.split("")[1]).intValue();
    Hashtable hashtable = (Hashtable)SettingsUtil.deepCopy(AppConfig.deviceList.traceSettings.seriesSettings.get(j));
    if (paramString.contains(strings[49])) {
      if (j == 0)
        return; 
      AppConfig.deviceList.traceSettings.seriesSettings.insertElementAt(hashtable, j - 1);
      AppConfig.deviceList.traceSettings.seriesSettings.remove(j + 1);
    } else {
      if (j == AppConfig.deviceList.traceSettings.seriesSettings.size() - 1)
        return; 
      AppConfig.deviceList.traceSettings.seriesSettings.insertElementAt(hashtable, j + 2);
      AppConfig.deviceList.traceSettings.seriesSettings.remove(j);
    } 
    AppConfig.deviceList.refreshSeries();
    rebuild();
    repaint();
    AppConfig.modified = true;
  }
  
  private void initStyles() {
    if (strings[62] == null) return;
    Hashtable hashtable = new Hashtable<>();
    hashtable.put(strings[62], strings[24]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[78], Double.valueOf(14.0D));
    hashtable.put(strings[128], strings[84]);
    hashtable.put(strings[92], strings[115]);
    hashtable.put(strings[95], strings[76]);
    hashtable.put(strings[0], strings[65]);
    hashtable.put(strings[100], Double.valueOf(90.0D));
    hashtable.put(strings[39], strings[73]);
    hashtable.put(strings[44], strings[105]);
    this.titleStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[76]);
    hashtable.put(strings[18], strings[122]);
    hashtable.put(strings[118], Double.valueOf(90.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.subtitleStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[11]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[127]);
    hashtable.put(strings[18], strings[29]);
    hashtable.put(strings[118], Double.valueOf(90.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.legendStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[109]);
    hashtable.put(strings[18], strings[126]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.axisStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(14.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[76]);
    hashtable.put(strings[18], strings[29]);
    hashtable.put(strings[118], Double.valueOf(90.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.leftAxisStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[76]);
    hashtable.put(strings[18], strings[29]);
    hashtable.put(strings[118], Double.valueOf(90.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.rightAxisStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], strings[19]);
    hashtable.put(strings[72], strings[76]);
    hashtable.put(strings[18], strings[126]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.tickStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[21]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[55]);
    hashtable.put(strings[18], strings[126]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.valueStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[117]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[76]);
    hashtable.put(strings[18], strings[126]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.cursorStyle.loadProperties(hashtable);
    this.seriesStyle = new Hashtable<>();
    this.seriesStyle.put(strings[43], strings[4]);
    this.seriesStyle.put(strings[43], strings[4]);
    this.seriesStyle.put(strings[14], Double.valueOf(12.0D));
    this.seriesStyle.put(strings[59], strings[117]);
    this.seriesStyle.put(strings[48], Color.BLACK);
    this.seriesStyle.put(strings[72], strings[126]);
    this.seriesStyle.put(strings[18], strings[126]);
    this.seriesStyle.put(strings[118], Double.valueOf(0.0D));
    this.seriesStyle.put(strings[52], strings[105]);
    this.seriesStyle.put(strings[7], strings[105]);
    this.axisTitleStyle = new Hashtable<>();
    this.axisTitleStyle.put(strings[43], strings[4]);
    this.axisTitleStyle.put(strings[14], Double.valueOf(14.0D));
    this.axisTitleStyle.put(strings[59], strings[22]);
    this.axisTitleStyle.put(strings[48], Color.BLACK);
    this.axisTitleStyle.put(strings[72], strings[55]);
    this.axisTitleStyle.put(strings[18], strings[57]);
    this.axisTitleStyle.put(strings[118], Double.valueOf(-90.0D));
    this.axisTitleStyle.put(strings[52], strings[105]);
    this.axisTitleStyle.put(strings[7], strings[105]);
    this.selectedStyle = new Hashtable<>();
    this.selectedStyle.put(strings[43], strings[4]);
    this.selectedStyle.put(strings[14], Double.valueOf(10.0D));
    this.selectedStyle.put(strings[59], strings[22]);
    this.selectedStyle.put(strings[48], Color.BLUE);
    this.selectedStyle.put(strings[72], strings[126]);
    this.selectedStyle.put(strings[18], strings[29]);
    this.selectedStyle.put(strings[118], Double.valueOf(0.0D));
    this.selectedStyle.put(strings[52], strings[105]);
    this.selectedStyle.put(strings[7], strings[31]);
    this.selectedStyle.put(strings[46], Color.WHITE);
    this.selectedAltStyle = new Hashtable<>();
    this.selectedAltStyle.put(strings[43], strings[4]);
    this.selectedAltStyle.put(strings[14], Double.valueOf(10.0D));
    this.selectedAltStyle.put(strings[59], strings[22]);
    this.selectedAltStyle.put(strings[48], Color.BLUE);
    this.selectedAltStyle.put(strings[72], strings[126]);
    this.selectedAltStyle.put(strings[18], strings[29]);
    this.selectedAltStyle.put(strings[118], Double.valueOf(0.0D));
    this.selectedAltStyle.put(strings[52], strings[105]);
    this.selectedAltStyle.put(strings[7], strings[101]);
    this.selectedAltStyle.put(strings[116], Color.WHITE);
    this.bodyStyle = new Hashtable<>();
    this.bodyStyle.put(strings[43], strings[4]);
    this.bodyStyle.put(strings[14], Double.valueOf(14.0D));
    this.bodyStyle.put(strings[59], strings[22]);
    this.bodyStyle.put(strings[48], Color.BLACK);
    this.bodyStyle.put(strings[72], strings[126]);
    this.bodyStyle.put(strings[18], strings[29]);
    this.bodyStyle.put(strings[118], Double.valueOf(0.0D));
    this.bodyStyle.put(strings[52], strings[105]);
    this.bodyStyle.put(strings[7], strings[105]);
    this.bodyAltStyle = new Hashtable<>();
    this.bodyAltStyle.put(strings[43], strings[4]);
    this.bodyAltStyle.put(strings[14], Double.valueOf(14.0D));
    this.bodyAltStyle.put(strings[59], strings[22]);
    this.bodyAltStyle.put(strings[48], Color.BLACK);
    this.bodyAltStyle.put(strings[72], strings[55]);
    this.bodyAltStyle.put(strings[18], strings[126]);
    this.bodyAltStyle.put(strings[118], Double.valueOf(0.0D));
    this.bodyAltStyle.put(strings[52], strings[105]);
    this.bodyAltStyle.put(strings[7], strings[105]);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(14.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[55]);
    hashtable.put(strings[18], strings[29]);
    hashtable.put(strings[118], Double.valueOf(90.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.sideLabelStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(14.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[126]);
    hashtable.put(strings[18], strings[29]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.footerStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[55]);
    hashtable.put(strings[18], strings[126]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.hoverStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[126]);
    hashtable.put(strings[18], strings[57]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.verticalStyle.loadProperties(hashtable);
    hashtable = new Hashtable<>();
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[43], strings[4]);
    hashtable.put(strings[14], Double.valueOf(12.0D));
    hashtable.put(strings[59], strings[22]);
    hashtable.put(strings[48], Color.BLACK);
    hashtable.put(strings[72], strings[126]);
    hashtable.put(strings[18], strings[57]);
    hashtable.put(strings[118], Double.valueOf(0.0D));
    hashtable.put(strings[52], strings[105]);
    hashtable.put(strings[7], strings[105]);
    this.hintStyle.loadProperties(hashtable);
  }
  
  static String hoverKey(TracePanel panel, Point point) {
    return panel.hoverKeyAt(point);
  }
  
  static double valueAt(TracePanel panel, int y) {
    return panel.valueAtY(y);
  }
  
  static void showMenu(TracePanel panel) {
    panel.openMenu();
  }
  
  static void editSeriesOf(TracePanel panel, int index) {
    panel.editSeries(index);
  }
  
  static void selectAt(TracePanel panel, String key) {
    panel.showSelectionAt(key);
  }
  
  static void zoomTo(TracePanel panel, Point point) {
    panel.applyZoom(point);
  }
  
  static void selectTo(TracePanel panel, Point point) {
    panel.showSelection(point);
  }
  
  static void panTo(TracePanel panel, Point point) {
    panel.pan(point);
  }
  
  static void refreshCursor(TracePanel panel) {
    panel.updateCursor();
  }
  
  static void refreshTooltip(TracePanel panel) {
    panel.updateTooltip();
  }
  
  static void scrollUp(TracePanel panel) {
    panel.scroll(strings[71]);
  }
  
  static void scrollDown(TracePanel panel) {
    panel.scroll(strings[34]);
  }
}
