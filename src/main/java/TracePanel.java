/*
 * Draws a chart of several trace series side by side against one vertical time axis, with a header
 * strip, side label and layer bars around each plot, plus event labels, markers, peak dots and a
 * cursor readout. rebuild() checks that every trace series has a primary signal, makes one label
 * style per series and computes the data extents; paintComponent() then recomputes every rectangle
 * through layoutRects() on each paint before the drawing steps run. Each drawing step sits in its
 * own try block, so a failure in one layer leaves the other layers drawn. The static methods at
 * the end forward to private helpers for hit-testing, tooltips, cursors, zoom, pan and scrolling.
 * All of these share the view window viewMin/viewMax, the rectangles from the last layout, the
 * hit-test vectors filled while painting, and cursorY.
 */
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
  /**
   * Owning dialog. It supplies the digit count, divisor and factor of its series panel, formats
   * cursor values and receives every new view range through setRange.
   */
  GraphDialog frame;
  
  /**
   * Number of trace series. rebuild() sets it, and it sizes all the per-series rectangle and label
   * arrays.
   */
  int seriesCount = 0;
  
  boolean allVisible = true;
  
  /**
   * Lower bound for pixelScale, so a very large time scale cannot drive the trace column width to
   * zero or below.
   */
  double minScale = 1.0E-6D;
  
  /**
   * Width in pixels of one trace column: screen resolution divided by the time scale, recomputed
   * in every layout.
   */
  double pixelScale;
  
  /**
   * Together with rangeMax this is the value span that toFraction maps onto one column width, so a
   * deflection of 0.5 at gain 1 moves a trace by one full pixelScale.
   */
  double rangeMin = 0.0D;
  
  double rangeMax = 0.5D;
  
  boolean ready = true;
  
  /**
   * One plot rectangle per series, rebuilt in every layout. Entry 0 alone drives the time-to-pixel
   * mapping, and that mapping is shared by all series.
   */
  public Rectangle[] plotRects;
  
  /**
   * Header strip above each plot, one per series, headerHeight tall. It holds the small frame
   * drawing and the column captions.
   */
  Rectangle[] headerRects;
  
  /**
   * Narrow strip of width barGap to the left of each plot. It reaches up through the header and
   * carries the rotated filter description.
   */
  Rectangle[] sideRects;
  
  /**
   * 16 by 16 hit areas for the move-left and move-right icons, just above each header and left and
   * right of its center.
   */
  Rectangle[] leftButtons = null, rightButtons = null;
  
  /**
   * Band holding the time axis. Its width is 60, or 120 when the second axis is shown.
   */
  Rectangle axisBounds;
  
  /**
   * Layout constants in pixels. bottomMargin is recomputed from the header height on each layout,
   * and axisWidth is replaced there, so only the other values act as fixed settings.
   */
  int marginLeft = 4, marginRight = 24, bottomMargin = 30, footerHeight = 60, axisWidth = 120, barGap = 20, laneGap = 20, plotLeft = 0, plotRight = 0;
  
  BufferedImage leftIcon, leftHoverIcon, rightIcon, rightHoverIcon;
  
  /**
   * plotHeight is the full logical height used to map time to pixels. visiblePlotHeight is the
   * part that fits on screen; the two differ only when plotFits is false.
   */
  public int plotHeight, visiblePlotHeight;
  
  /**
   * False when plotHeight exceeds the space left, which turns the axis red and adds a downward
   * arrow below it.
   */
  public boolean plotFits = true;
  
  /**
   * Set by beginZoom and cleared by endZoom. While set, hoverKeyAt returns its fixed zoom key
   * before any rectangle test.
   */
  public boolean busy = false;
  
  /**
   * Time value at one end of a drag. showSelection and applyZoom use it as the other end of the
   * range.
   */
  double dragStart;
  
  /**
   * Bordered, transparent label used as the rubber-band rectangle during a drag selection. It
   * starts hidden and is added to the panel as a child.
   */
  JLabel tooltipLabel = new JLabel();
  
  /**
   * Set by beginPan and cleared by endPan. While set, hoverKeyAt returns its fixed pan key.
   */
  public boolean frozen = false;
  
  /**
   * Time value grabbed at the start of a pan. pan() subtracts it from the pointer's current value
   * to find the shift.
   */
  double dragOffset;
  
  /**
   * Key from the last hover test. updateTooltip, updateCursor and the icon drawing all compare
   * against it, and null or empty means nothing is hovered.
   */
  String hoverTarget = null;
  
  /**
   * Pixel row of the horizontal cursor. A negative value, or any row outside plot 0, suppresses
   * the cursor line and readouts.
   */
  public int cursorY = 0;
  
  public double anchorValue = 0.0D;
  
  public boolean dataLoaded = false;
  
  /**
   * Visible time window. All y mapping runs through these two values, and the zoom, pan and scroll
   * methods replace them through the frame.
   */
  public double viewMin = 0.0D, viewMax = 1.0D;
  
  /**
   * Spacing of major ticks in time units. It also drives the second axis and grid lines, and it is
   * the stored tick interval written back by saveViewSettings.
   */
  double tickStep = 0.1D;
  
  /**
   * Decimals for tick labels, and the number of minor intervals per major tick. tickDivisions is
   * reset to 5 on every view load.
   */
  int decimals = 2, tickDivisions = 5;
  
  /**
   * Unit tag read from the view options. When it equals one table entry, tick and cursor labels
   * are multiplied by 1000 before formatting.
   */
  String unitLabel = "";
  
  /**
   * autoScale chooses a plot height proportional to the window span; otherwise the plot fills the
   * available height.
   */
  boolean showLabels = true, autoScale = false;
  
  /**
   * Pixel rows of the major ticks drawn in the last drawAxes call. drawGridLines reuses them, so
   * it must run after drawAxes in the same paint.
   */
  Vector tickPositions;
  
  /**
   * Extents of all filter time axes (dataMin/dataMax) and all filter coefficients (xMin/xMax) over
   * every series. yPixel and xForValue use them to scale the small header drawing.
   */
  double dataMin = AppConfig.noValue, dataMax = AppConfig.noValue, xMin = AppConfig.noValue, xMax = AppConfig.noValue;
  
  Vector legendItems = new Vector();
  
  /**
   * Depth unit name. It is passed to unit conversions and appended to axis titles and tooltips.
   */
  String unit = strings[86];
  
  /**
   * Marker time from the timing settings. A grey line is drawn there, a red one at the marker plus
   * the timing offset, and curves stay flat before the offset marker.
   */
  double markerValue = 0.0D;
  
  /**
   * Strip left of the axis that holds event labels. It exists only when data series are present
   * and the grid is shown.
   */
  Rectangle eventBox = null;
  
  /**
   * Width of the event label strip, reserved to the left of the axis only when events are shown.
   */
  int leftOffset = 60;
  
  /**
   * Parallel hit-test vectors: entry i of a rectangle vector pairs with entry i of its index
   * vector. The label vectors hold layer bars; the hit vectors hold event rows.
   */
  Vector labelRects, labelIndices, hitRects, hitIndices;
  
  /**
   * Text styles for each drawn element. initStyles fills them from property tables, and several
   * drawing methods adjust their limits, color or alignment just before drawing.
   */
  RotatedLabel titleStyle = new RotatedLabel(), subtitleStyle = new RotatedLabel(), legendStyle = new RotatedLabel(), axisStyle = new RotatedLabel(), leftAxisStyle = new RotatedLabel(), rightAxisStyle = new RotatedLabel(), tickStyle = new RotatedLabel(), valueStyle = new RotatedLabel(), cursorStyle = new RotatedLabel(), seriesLabels[] = null, sideLabelStyle = new RotatedLabel(), footerStyle = new RotatedLabel(), verticalStyle = new RotatedLabel(), hintStyle = new RotatedLabel(), hoverStyle = new RotatedLabel();
  
  /**
   * Property tables built once in initStyles. seriesStyle seeds the per-series label styles that
   * rebuild() creates.
   */
  Hashtable axisTitleStyle, selectedStyle, selectedAltStyle, bodyStyle, bodyAltStyle, seriesStyle;
  
  /**
   * Text table filled by the static initializer. Every literal used for keys, labels and style
   * properties is looked up here by index.
   */
  private static final String[] strings;
  
  static {
    // Builds the 130-entry table by reading chunks from a data string and XOR-ing each char with
    // the salt combined with a key that cycles through seven constants by position. Every chunk
    // after the first is preceded by one char that gives its length.
    String[] table = new String[130];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunkLength = 8;
    int position = -1;
    int salt = 49;
    boolean lastPart = false;
    // A chunk is read from position onward; position then moves past it. If more data remains, the
    // next char gives the following chunk length, and the continue skips that char through the
    // pre-increment.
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
        // The key depends on the char's index within its chunk, not within the whole string, so
        // the cycle restarts at every chunk.
        chars[index] = (char)(chars[index] ^ (salt ^ key));
        index++;
      } while (index < chars.length);
      // Entries are interned so that later equality tests against the same literal can share one
      // instance.
      table[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      } 
      // After the second data string has been read, lastPart stops the loop; before that, the
      // state is reset for the second pass.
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
  
  /**
   * Failures in init are swallowed, so the panel is still created, possibly without styles or
   * listeners.
   */
  public TracePanel(GraphDialog frame) {
    this.frame = frame;
    try {
      init();
    } catch (Exception exception) {}
  }
  
  /**
   * Styles come first because rebuild() later copies seriesStyle. Icons are loaded through the
   * class loader inside their own try, so a missing resource leaves the remaining icon fields null
   * without stopping listener setup.
   */
  private void init() {
    initStyles();
    try {
      ClassLoader classLoader = getClass().getClassLoader();
      this.leftIcon = ImageIO.read(classLoader.getResource(strings[33]));
      this.rightIcon = ImageIO.read(classLoader.getResource(strings[113]));
      this.leftHoverIcon = ImageIO.read(classLoader.getResource(strings[61]));
      this.rightHoverIcon = ImageIO.read(classLoader.getResource(strings[58]));
    } catch (Exception exception) {}
    // The wheel, click and motion listeners receive this panel and so reach its state and its
    // static bridge methods.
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
  
  /**
   * Reads the marker time and the depth unit from global settings. refresh() calls it before
   * reloading the view.
   */
  public void loadSettings() {
    this.markerValue = AppConfig.deviceList.timing.markerTime();
    setBorder(null);
    this.unit = SettingsUtil.getString(AppConfig.listener.units, strings[28], strings[104]);
  }
  
  /**
   * Marks data as loaded only when every trace series has a primary signal. On the first one
   * missing it returns with dataLoaded false, so paintComponent draws nothing until a later
   * rebuild succeeds.
   */
  public void rebuild() {
    this.dataLoaded = true;
    // seriesCount is updated before the signal check, so it reflects the current series list even
    // when the method returns early.
    this.seriesCount = AppConfig.deviceList.traceSeries.length;
    for (int series = 0; series < AppConfig.deviceList.traceSeries.length; series++) {
      if (AppConfig.deviceList.traceSeries[series].primarySignal == null) {
        this.dataLoaded = false;
        return;
      } 
    } 
    // One label style per series, each loaded from seriesStyle. drawValueLabel indexes this array
    // by series.
    this.seriesLabels = new RotatedLabel[this.seriesCount];
    for (int series = 0; series < this.seriesCount; series++) {
      this.seriesLabels[series] = new RotatedLabel();
      this.seriesLabels[series].loadProperties(this.seriesStyle);
    } 
    computeDataRange();
    repaint();
  }
  
  /**
   * Re-reads the global settings and the stored view options, then schedules a repaint.
   */
  public void refresh() {
    loadSettings();
    loadViewSettings();
    repaint();
  }
  
  /**
   * Starts each extent at the opposite extreme so the first series always replaces it. For
   * example, time axes of 0..0.1 and -0.05..0.08 give dataMin -0.05 and dataMax 0.1; the
   * coefficient extremes become xMin and xMax the same way.
   */
  private void computeDataRange() {
    this.dataMin = Double.MAX_VALUE;
    this.dataMax = -Double.MAX_VALUE;
    this.xMin = Double.MAX_VALUE;
    this.xMax = -Double.MAX_VALUE;
    for (int series = 0; series < AppConfig.deviceList.traceSeries.length; series++) {
      // The first and last entries of the time axis are taken as its range, which assumes the axis
      // is stored in ascending order.
      double firstTime = AppConfig.deviceList.traceSeries[series].filter.timeAxis[0];
      double lastTime = AppConfig.deviceList.traceSeries[series].filter.timeAxis[AppConfig.deviceList.traceSeries[series].filter.timeAxis.length - 1];
      double lowestCoefficient = MathUtil.min(AppConfig.deviceList.traceSeries[series].filter.coefficients);
      double highestCoefficient = MathUtil.max(AppConfig.deviceList.traceSeries[series].filter.coefficients);
      if (firstTime < this.dataMin)
        this.dataMin = firstTime; 
      if (lastTime > this.dataMax)
        this.dataMax = lastTime; 
      if (lowestCoefficient < this.xMin)
        this.xMin = lowestCoefficient; 
      if (highestCoefficient > this.xMax)
        this.xMax = highestCoefficient; 
    } 
  }
  
  /**
   * Loads the window and tick interval from the trace settings and snaps both ends to a 0.001
   * grid, passing a different rounding flag for each end. The number of decimals defaults to the
   * decimals needed for the tick step plus one.
   */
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
    // Writes the loaded, rounded values straight back, so the options table always holds what is
    // on screen.
    saveViewSettings();
    this.autoScale = AppConfig.deviceList.traceSettings.fixedScale;
  }
  
  /**
   * Creates the options table if absent, then stores window, tick step, decimals, unit tag and
   * label flag under their table keys.
   */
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
  
  /**
   * Returns a string key for what lies under the point, checking in a fixed priority: zoom mode,
   * pan mode, axis band, event rows, headers, side strips, layer bars, then the move icons. It
   * returns null when nothing matches. Any exception, for example rectangles not yet laid out,
   * also yields null.
   */
  private String hoverKeyAt(Point point) {
    try {
      String key = "";
      if (this.busy)
        return strings[74]; 
      if (this.frozen)
        return strings[56]; 
      if (this.axisBounds != null && this.axisBounds.contains(point))
        return strings[110]; 
      if (this.hitRects != null)
        for (int index = 0; index < this.hitRects.size(); index++) {
          if (((Rectangle)this.hitRects.get(index)).contains(point))
            return strings[12] + ((Integer)this.hitIndices.get(index)).intValue(); 
        }  
      for (int series = 0; series < this.headerRects.length; series++) {
        if (this.headerRects[series].contains(point))
          return strings[64] + String.valueOf(series); 
      } 
      for (int series = 0; series < this.sideRects.length; series++) {
        if (this.sideRects[series].contains(point))
          return strings[88] + String.valueOf(series); 
      } 
      if (this.labelRects != null)
        for (int index = 0; index < this.labelRects.size(); index++) {
          if (((Rectangle)this.labelRects.get(index)).contains(point))
            return strings[106] + ((Integer)this.labelIndices.get(index)).intValue(); 
        }  
      // The move icons sit 16 pixels above the header rectangles, so the earlier header test does
      // not catch them. Hovering an icon also sets the tooltip text directly.
      for (int series = 0; series < this.leftButtons.length; series++) {
        if (this.leftButtons[series].contains(point)) {
          setToolTipText(strings[97] + series + strings[45]);
          return strings[8] + series;
        } 
      } 
      for (int series = 0; series < this.rightButtons.length; series++) {
        if (this.rightButtons[series].contains(point)) {
          setToolTipText(strings[20] + series + strings[37]);
          return strings[50] + series;
        } 
      } 
      if (key.equals(""))
        return null; 
      return key;
    } catch (Exception exception) {
      return null;
    } 
  }
  
  /**
   * Clears the tooltip, then picks text by hoverTarget: a fixed hint, a layer description with its
   * label and horizontal scale, or an event's depth and time. If hoverTarget is null or any step
   * throws, the catch path shows the cursor's time when the cursor lies inside plot 0.
   */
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
        int layerIndex = Integer.valueOf(this.hoverTarget.split("")[1]).intValue();
        CellFormat layer = (CellFormat)AppConfig.deviceList.cellFormats.get(layerIndex);
        setToolTipText(strings[2] + layer.label + strings[81] + SettingsUtil.format(layer.horizontalScale, 2));
        return;
      } 
      if (!this.hoverTarget.contains(strings[36]))
        return; 
      // The event's depth is given in the current unit, and its time comes from the first series'
      // rate profile.
      int eventIndex = Integer.valueOf(this.hoverTarget.split("")[1]).intValue();
      DataSeries event = (DataSeries)AppConfig.deviceList.dataSeries.get(eventIndex);
      double depth = event.lowerValue(this.unit);
      double time = event.valueOf(AppConfig.deviceList.traceSeries[0].rateProfile, AppConfig.deviceList.timeUnit);
      int digits;
      // Falls back to one digit when the frame's series panel cannot supply a digit count.
      try {
        digits = this.frame.seriesPanel.digits;
      } catch (Exception exception) {
        digits = 1;
      } 
      setToolTipText(String.valueOf(event.label) + strings[103] + SettingsUtil.format(depth, digits) + this.unit + strings[82] + SettingsUtil.format(time, 3) + strings[99]);
    } catch (Exception exception) {
      try {
        if (this.cursorY > this.plotRects[0].y && this.cursorY < this.plotRects[0].y + this.plotRects[0].height) {
          double time = valueAtY(this.cursorY);
          setToolTipText(this.frame.formatValue(time));
          return;
        } 
        setToolTipText("");
      } catch (Exception exception1) {
        setToolTipText("");
      } 
    } 
  }
  
  /**
   * Maps the hover key to a pointer shape: crosshair for one exact key, a hand for two exact keys
   * and for any key containing a given tag, and the default otherwise.
   */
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
  
  /**
   * Recomputes every rectangle from the panel size and the settings on each paint. Plot width is
   * the smaller of an equal share of the free width and the width of all trace columns plus one.
   * For example, 800 pixels wide, two series, a 60-pixel axis and no event strip gives
   * (800-4-24-60-80)/2 = 316 before the minimum is taken.
   */
  private void layoutRects() {
    Dimension size = getSize();
    int offset = this.leftOffset;
    if (AppConfig.deviceList.dataSeries == null || !AppConfig.showGrid)
      offset = 0; 
    // With a header height of 80, bottomMargin is 30 and the plots start at row 110. The space
    // left is the height minus 30, 80 and the 60-pixel footer.
    this.bottomMargin = Math.max(30, AppConfig.listener.headerHeight / 10);
    int top = this.bottomMargin + AppConfig.listener.headerHeight;
    int available = size.height - this.bottomMargin - AppConfig.listener.headerHeight - this.footerHeight;
    // In the scaled mode the height is the window span times the screen resolution times the scale
    // factor, so a long window can exceed the space and set plotFits to false.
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
    // The integer division by seriesCount happens before Math.min. Doubling for the alternate view
    // makes room for the second curve, which is offset by half the plot width.
    int plotWidth = (int)Math.min((size.width - this.marginLeft - this.marginRight - this.axisWidth - this.seriesCount * (this.barGap + this.laneGap) - offset) / this.seriesCount, (AppConfig.deviceList.traceSettings.traceCount + 1) * this.pixelScale);
    if (AppConfig.deviceList.traceSettings.showAlt)
      plotWidth *= 2; 
    // Lanes start after the axis band and gap. Each plot sits barGap plus 14 pixels right of its
    // side strip, which leaves room for the 10-pixel layer bar and its gap.
    int x = this.marginLeft + this.axisWidth + this.laneGap + offset;
    this.plotLeft = x + this.barGap;
    for (int series = 0; series < this.seriesCount; series++) {
      this.sideRects[series] = new Rectangle(x, top - AppConfig.listener.headerHeight, this.barGap, this.visiblePlotHeight + AppConfig.listener.headerHeight);
      this.plotRects[series] = new Rectangle(x + this.barGap + 14, top, plotWidth, this.visiblePlotHeight);
      this.headerRects[series] = new Rectangle(this.plotRects[series].x, top - AppConfig.listener.headerHeight, plotWidth, AppConfig.listener.headerHeight);
      this.leftButtons[series] = new Rectangle((int)this.headerRects[series].getCenterX() - 18, this.headerRects[series].y - 16, 16, 16);
      this.rightButtons[series] = new Rectangle((int)this.headerRects[series].getCenterX() + 2, this.headerRects[series].y - 16, 16, 16);
      // The next lane begins laneGap after this plot's right edge, so lanes never overlap whatever
      // the plot width.
      x = this.plotRects[series].x + this.plotRects[series].width + this.laneGap;
    } 
    // plotRight is the right edge of the last plot. Together with plotLeft it bounds the cursor
    // line and the selection rectangle.
    this.plotRight = this.plotRects[this.seriesCount - 1].x + this.plotRects[this.seriesCount - 1].width;
    if (AppConfig.deviceList.hasDataSeries() && AppConfig.showGrid)
      this.eventBox = new Rectangle(this.marginLeft, top, this.leftOffset, this.visiblePlotHeight); 
  }
  
  /**
   * Draws nothing until rebuild() has succeeded. The layout runs before any drawing step, because
   * every step and every later hover test reads the rectangles it sets.
   */
  @Override
  public void paintComponent(Graphics graphics) {
    if (!this.dataLoaded)
      return; 
    if (AppConfig.deviceList.traceSeries == null)
      return; 
    paintBackground(graphics);
    layoutRects();
    Graphics2D graphics2D = (Graphics2D)graphics;
    // drawAxes must come before drawSeriesLine because it fills tickPositions, which the grid
    // lines reuse.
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
      for (int series = 0; series < this.seriesCount; series++)
        drawBarRects(graphics2D, series, false); 
    } catch (Exception exception) {}
    try {
      if (AppConfig.deviceList.traceSettings.showAlt)
        for (int series = 0; series < this.seriesCount; series++)
          drawBarRects(graphics2D, series, true);  
    } catch (Exception exception) {}
    try {
      drawPeakMarkers(graphics2D);
    } catch (Exception exception) {}
  }
  
  /**
   * Lets Swing clear the background before the chart is drawn over it.
   */
  protected void paintBackground(Graphics graphics) {
    super.paintComponent(graphics);
  }
  
  /**
   * Draws a dashed line across all plots at the cursor row and a short solid tick on the axis. It
   * returns early without layout or when the row lies outside plot 0.
   */
  public void drawCursorLine(Graphics2D graphics) {
    if (this.plotRects == null)
      return; 
    if (this.cursorY < 0)
      return; 
    if (this.cursorY < this.plotRects[0].y || this.cursorY > this.plotRects[0].y + this.plotRects[0].height)
      return; 
    graphics.setPaint(Color.BLACK);
    graphics.setStroke(PathGeometry.dashedStroke(1, 2));
    graphics.drawLine(this.plotLeft, this.cursorY, this.plotRight, this.cursorY);
    graphics.setStroke(new BasicStroke(1.0F));
    graphics.drawLine(this.axisBounds.x + this.axisBounds.width / 2 - 6, this.cursorY, this.axisBounds.x + this.axisBounds.width / 2 + 6, this.cursorY);
  }
  
  /**
   * Draws a grey line at the marker time and, when the timing offset is non-zero, a red line at
   * marker plus offset. Strict comparisons skip markers lying exactly on a window edge.
   */
  private void drawMarkers(Graphics2D graphics) {
    if (this.markerValue > this.viewMin && this.markerValue < this.viewMax) {
      int y = pixelForValue(this.markerValue);
      graphics.setPaint(Color.GRAY);
      graphics.setStroke(new BasicStroke(2.0F));
      for (int series = 0; series < this.plotRects.length; series++)
        graphics.drawLine(this.plotRects[series].x, y, this.plotRects[series].x + this.plotRects[series].width, y); 
    } 
    if (AppConfig.deviceList.timing.offset != 0.0D && this.markerValue + AppConfig.deviceList.timing.offset > this.viewMin && this.markerValue + AppConfig.deviceList.timing.offset < this.viewMax) {
      int y = pixelForValue(this.markerValue + AppConfig.deviceList.timing.offset);
      graphics.setPaint(Color.RED);
      graphics.setStroke(new BasicStroke(2.0F));
      for (int series = 0; series < this.plotRects.length; series++)
        graphics.drawLine(this.plotRects[series].x, y, this.plotRects[series].x + this.plotRects[series].width, y); 
    } 
    graphics.setStroke(new BasicStroke(1.0F));
    graphics.setPaint(Color.BLACK);
  }
  
  /**
   * Draws the time axis: title, minor and major ticks with labels, an optional second axis of
   * depth values, the cursor readout and the axis line. The axis turns red with a downward arrow
   * when the plot does not fit.
   */
  private void drawAxes(Graphics2D graphics) {
    if (this.axisBounds == null)
      return; 
    this.leftAxisStyle.currentX = 14.0F;
    graphics.setStroke(new BasicStroke(1.0F));
    graphics.setPaint(Color.BLACK);
    if (!this.plotFits) {
      graphics.setPaint(Color.RED);
      this.leftAxisStyle.color = Color.RED;
      this.rightAxisStyle.color = Color.RED;
    } else {
      this.leftAxisStyle.color = Color.BLACK;
      this.rightAxisStyle.color = Color.BLACK;
    } 
    int tickLength = 6;
    int minorLength = 4;
    int axisX = this.axisBounds.x + this.axisBounds.width / 2;
    // For these rotated titles maxX bounds the length along the text, taken from the space above
    // the axis, and maxY bounds its thickness, half the axis band.
    this.leftAxisStyle.maxX = this.axisBounds.y - 2;
    this.leftAxisStyle.maxY = this.axisBounds.width / 2;
    this.rightAxisStyle.maxX = this.axisBounds.y - 2;
    this.rightAxisStyle.maxY = this.axisBounds.width / 2;
    Point point = new Point(axisX, this.axisBounds.y - 6);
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
    this.leftAxisStyle.draw(title, point, graphics, false);
    this.rightAxisStyle.draw(strings[15], new Point(axisX + 16, this.axisBounds.y - 6), graphics, false);
    int digits = this.frame.seriesPanel.digits;
    int divisor = this.frame.seriesPanel.divisor;
    double factor = this.frame.seriesPanel.factor;
    if (AppConfig.deviceList.traceSettings.showSecondAxis) {
      this.titleStyle.maxX = AppConfig.listener.headerHeight;
      this.titleStyle.maxY = this.axisBounds.width / 2;
      Point secondAxisPoint = new Point(this.axisBounds.x + this.axisBounds.width / 4, this.axisBounds.y - 6);
      String secondAxisTitle = strings[1];
      // A divisor above 1 is written into the second axis title together with the unit.
      if (divisor > 1) {
        secondAxisTitle = secondAxisTitle + strings[3] + divisor + " " + this.unit + "";
      } else {
        secondAxisTitle = secondAxisTitle + strings[103] + this.unit + "";
      } 
      this.titleStyle.draw(secondAxisTitle, secondAxisPoint, graphics, false);
      Point subtitlePoint = new Point(secondAxisPoint.x + 2, this.axisBounds.y - 6);
      this.subtitleStyle.draw(strings[80], subtitlePoint, graphics, false);
      this.axisStyle.maxX = this.axisBounds.width / 2;
    } 
    if (this.tickDivisions != 0) {
      // With tickStep 0.1 and five divisions, minor ticks fall every 0.02, starting at the first
      // multiple at or above viewMin.
      double minorStep = this.tickStep / this.tickDivisions;
      double value = MathUtil.ceilTo(this.viewMin, minorStep);
      // the count keeps the loop bounded for tiny steps
      for (int count = 0; value < this.viewMax && count < 2000; count++) {
        int y = pixelForValue(value);
        graphics.drawLine(axisX - minorLength / 2, y, axisX + minorLength / 2, y);
        value += minorStep;
      } 
    } 
    this.tickPositions = new Vector();
    this.tickStyle.maxX = this.axisBounds.width - tickLength;
    // The 1e-4 tolerance keeps the last major tick when repeated addition leaves the value just
    // above viewMax; the 500 count bounds the loop when the step is tiny.
    double tick = MathUtil.roundTo(this.viewMin, this.tickStep, true);
    graphics.setPaint(Color.LIGHT_GRAY);
    graphics.setStroke(new BasicStroke(1.0F));
    int count = 0;
    String str2 = "";
    Point labelPoint = new Point();
    while (tick <= this.viewMax + 1.0E-4D && count < 500) {
      String label = SettingsUtil.format(tick, this.decimals);
      // In the scaled unit mode a tick at 0.125 is labelled as 125 at the same decimals.
      if (this.unitLabel.equals(strings[107]))
        label = SettingsUtil.format(tick * 1000.0D, this.decimals); 
      int y = pixelForValue(tick);
      labelPoint.setLocation(axisX + tickLength + 1, y);
      graphics.setStroke(new BasicStroke(2.0F));
      graphics.drawLine(axisX - tickLength / 2, y, axisX + tickLength / 2, y);
      graphics.setStroke(new BasicStroke(1.0F));
      this.tickStyle.draw(label, labelPoint, graphics, false);
      // Records this tick row so drawGridLines can draw lines at exactly the same rows.
      this.tickPositions.add(Integer.valueOf(y));
      tick += this.tickStep;
      count++;
    } 
    if (AppConfig.deviceList.traceSettings.showSecondAxis) {
      // Second-axis labels are depths: each tick time is passed through the first series' rate
      // profile, converted to the current unit, divided by the divisor and drawn left of the axis.
      double depth = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(this.viewMin);
      double depthInUnit = AppConfig.deviceList.toUnit(depth, this.unit);
      double time = this.viewMin;
      while (time <= this.viewMax) {
        String label = SettingsUtil.format(depthInUnit / divisor, digits + 1);
        int y = pixelForValue(time);
        labelPoint.setLocation(axisX - tickLength - 1, y);
        this.axisStyle.draw(label, labelPoint, graphics, false);
        graphics.setStroke(new BasicStroke(2.0F));
        graphics.drawLine(axisX - tickLength, y, axisX, y);
        graphics.setStroke(new BasicStroke(1.0F));
        time += this.tickStep;
        double nextDepth = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(time);
        depthInUnit = AppConfig.deviceList.toUnit(nextDepth, this.unit);
      } 
    } 
    // Cursor readout: a white box covering the axis band at the cursor row, with time right of the
    // axis and depth left of it, each with one more decimal than the tick labels.
    if (AppConfig.deviceList.traceSettings.showCursor && this.cursorY >= this.plotRects[0].y && this.cursorY <= this.plotRects[0].y + this.plotRects[0].height) {
      int right = this.axisBounds.x + this.axisBounds.width;
      int width = this.axisBounds.width;
      graphics.drawLine(right + 2, this.cursorY, this.plotRight, this.cursorY);
      graphics.setColor(Color.WHITE);
      graphics.fillRect(right - width, this.cursorY - 8, width, 16);
      double time = valueAtY(this.cursorY);
      String timeLabel = SettingsUtil.format(time, this.decimals + 1);
      if (this.unitLabel.equals(strings[107]))
        timeLabel = SettingsUtil.format(time * 1000.0D, this.decimals + 1); 
      labelPoint.setLocation(axisX + 4, this.cursorY);
      this.cursorStyle.draw(timeLabel, labelPoint, graphics, false);
      double depth = AppConfig.deviceList.traceSeries[0].rateProfile.forwardLookup(time);
      String depthLabel = SettingsUtil.format(AppConfig.deviceList.toUnit(depth, this.unit) / divisor, digits + 1);
      this.valueStyle.draw(depthLabel, new Point(axisX - 4, this.cursorY), graphics, false);
    } 
    if (!this.plotFits) {
      graphics.setPaint(Color.RED);
    } else {
      graphics.setPaint(Color.BLACK);
    } 
    graphics.drawLine(axisX, this.axisBounds.y, axisX, this.axisBounds.y + this.axisBounds.height);
    if (this.plotFits) {
      graphics.setPaint(Color.BLACK);
      return;
    } 
    // arrow below the axis shows that the plot continues
    graphics.setPaint(Color.RED);
    int arrowTop = this.axisBounds.y + this.axisBounds.height + 4;
    graphics.setStroke(new BasicStroke(1.0F));
    int arrowLength = 10;
    graphics.drawLine(axisX, arrowTop, axisX, arrowTop + arrowLength);
    GeneralPath generalPath = new GeneralPath();
    generalPath.moveTo(axisX - 4, arrowTop + arrowLength);
    generalPath.lineTo(axisX, arrowTop + arrowLength + 4);
    generalPath.lineTo(axisX + 4, arrowTop + arrowLength);
    generalPath.closePath();
    graphics.fill(generalPath);
    graphics.setPaint(Color.BLACK);
  }
  
  /**
   * Fills the side strip at 80 percent opacity and draws a rotated caption. For an enabled series
   * the caption shows the filter step size times 1000 to one decimal, so a step of 0.002 reads
   * 2.0; otherwise it shows the filter description.
   */
  private void drawSideLabel(Graphics2D graphics, int series) {
    graphics.setComposite(PathGeometry.clampedAlpha(0.8F));
    graphics.setPaint(Color.LIGHT_GRAY);
    graphics.fill(this.sideRects[series]);
    graphics.setComposite(PathGeometry.clampedAlpha(1.0F));
    graphics.setPaint(Color.BLACK);
    graphics.draw(this.sideRects[series]);
    Point point = new Point(this.sideRects[series].x + 2, this.sideRects[series].y + 4);
    this.sideLabelStyle.maxY = this.sideRects[series].width - 4;
    this.sideLabelStyle.maxX = this.sideRects[series].height - 6;
    String label = AppConfig.deviceList.traceSeries[series].filter.describe();
    if (AppConfig.deviceList.traceSeries[series].enabled)
      label = strings[47] + SettingsUtil.format(AppConfig.deviceList.traceSeries[series].filter.stepSize * 1000.0D, 1) + strings[9]; 
    this.sideLabelStyle.draw(label, point, graphics, false);
  }
  
  /**
   * Draws each series lane in order: move icons, white plot, grid, header, side label, primary
   * curve, optional secondary curve, then the border on top. The left icon is skipped for the
   * first series and the right one for the last, since neither can move further.
   */
  private void drawSeriesLine(Graphics2D graphics) {
    try {
      for (int series = 0; series < AppConfig.deviceList.traceSeries.length; series++) {
        if (series != 0)
          if (this.hoverTarget != null && this.hoverTarget.equals(strings[125] + String.valueOf(series))) {
            // The hover variant is drawn when hoverTarget equals the icon's key with this series
            // index appended.
            graphics.drawImage(this.leftHoverIcon, (int)this.headerRects[series].getCenterX() - 18, this.headerRects[series].y - 16, null);
          } else {
            graphics.drawImage(this.leftIcon, (int)this.headerRects[series].getCenterX() - 18, this.headerRects[series].y - 16, null);
          }  
        if (series < this.headerRects.length - 1)
          if (this.hoverTarget != null && this.hoverTarget.equals(strings[70] + String.valueOf(series))) {
            graphics.drawImage(this.rightHoverIcon, (int)this.headerRects[series].getCenterX() + 2, this.headerRects[series].y - 16, null);
          } else {
            graphics.drawImage(this.rightIcon, (int)this.headerRects[series].getCenterX() + 2, this.headerRects[series].y - 16, null);
          }  
        try {
          graphics.setPaint(Color.WHITE);
          graphics.fill(this.plotRects[series]);
        } catch (Exception exception) {}
        try {
          drawGridLines(graphics, series);
        } catch (Exception exception) {}
        try {
          drawButtons(graphics, series);
        } catch (Exception exception) {}
        try {
          drawSideLabel(graphics, series);
        } catch (Exception exception) {}
        try {
          drawSeriesCurve(graphics, series, false);
        } catch (Exception exception) {}
        try {
          if (AppConfig.deviceList.traceSettings.showAlt)
            drawSeriesCurve(graphics, series, true); 
        } catch (Exception exception) {}
        try {
          graphics.setPaint(Color.BLACK);
          graphics.setStroke(new BasicStroke(1.0F));
          graphics.draw(this.plotRects[series]);
        } catch (Exception exception) {}
      } 
    } catch (Exception exception) {}
  }
  
  /**
   * Reuses the tick rows from the last drawAxes call, so the grid lines match the major ticks
   * exactly.
   */
  private void drawGridLines(Graphics2D graphics, int series) {
    if (!AppConfig.deviceList.traceSettings.gridVisible())
      return; 
    graphics.setPaint(Color.LIGHT_GRAY);
    graphics.setStroke(new BasicStroke(1.0F));
    for (int index = 0; index < this.tickPositions.size(); index++) {
      int y = ((Integer)this.tickPositions.get(index)).intValue();
      graphics.drawLine(this.plotRects[series].x, y, this.plotRects[series].x + this.plotRects[series].width, y);
    } 
  }
  
  /**
   * Draws one vertical path per trace column. Each path starts on the column's baseline at the
   * window top, runs straight down to the offset marker when it lies in view, then follows the
   * signal at each filter step, and ends on the baseline at the plot bottom so the fill can close
   * against it.
   */
  private void drawSeriesCurve(Graphics2D graphics, int series, boolean secondary) {
    GeneralPath[] paths = new GeneralPath[AppConfig.deviceList.traceSettings.traceCount];
    double[] signal = AppConfig.deviceList.traceSeries[series].primarySignal;
    if (secondary)
      signal = AppConfig.deviceList.traceSeries[series].secondarySignal; 
    graphics.setStroke(new BasicStroke(1.0F));
    Color traceColor = AppConfig.deviceList.traceSettings.traceColor(), positiveColor = AppConfig.deviceList.traceSettings.positiveColor(), negativeColor = AppConfig.deviceList.traceSettings.negativeColor();
    int x = 0;
    int y = 0;
    this.allVisible = true;
    int bottom = this.plotRects[series].y + this.plotRects[series].height;
    for (int trace = 0; trace < AppConfig.deviceList.traceSettings.traceCount; trace++) {
      x = xPixel(trace, 0.0D, series);
      if (secondary)
        x += this.plotRects[series].width / 2; 
      // When a column's baseline reaches the plot's right edge, allVisible is cleared and this
      // column and all later ones are skipped.
      if (x >= this.plotRects[series].x + this.plotRects[series].width) {
        this.allVisible = false;
        return;
      } 
      paths[trace] = new GeneralPath();
      paths[trace].moveTo(x, pixelForValue(this.viewMin));
      double start = this.viewMin;
      double markerTime = this.markerValue + AppConfig.deviceList.timing.offset;
      if (markerTime > this.viewMin && markerTime < this.viewMax) {
        paths[trace].lineTo(x, pixelForValue(markerTime));
        start = markerTime;
      } 
      // Sampling begins one step after start. The loop ends at viewMax or once the row passes the
      // plot bottom, whichever comes first.
      double time = start + AppConfig.deviceList.traceSeries[series].filter.stepSize;
      while (time <= this.viewMax) {
        y = pixelForValue(time);
        if (y > bottom)
          break; 
        // The sample index subtracts the timing offset: with offset 0.01 and step 0.002, time 0.03
        // reads sample 10. Times past the end of the signal fall back to the baseline.
        int sample = (int)((time - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.traceSeries[series].filter.stepSize);
        if (sample < signal.length) {
          int sampleX = xPixel(trace, signal[sample], series);
          if (secondary)
            sampleX += this.plotRects[series].width / 2; 
          paths[trace].lineTo(sampleX, y);
        } else {
          paths[trace].lineTo(x, pixelForValue(time));
        } 
        time += AppConfig.deviceList.traceSeries[series].filter.stepSize;
      } 
      paths[trace].lineTo(x, bottom);
      // Fills are drawn before the stroke so the trace line stays visible over them. Both
      // transparencies are passed as zero, which makes the fills opaque.
      if (AppConfig.deviceList.traceSettings.fillPositive || AppConfig.deviceList.traceSettings.fillNegative)
        fillCurveArea(graphics, paths[trace], x, AppConfig.deviceList.traceSettings.fillPositive, positiveColor, Integer.valueOf(0), AppConfig.deviceList.traceSettings.fillNegative, negativeColor, Integer.valueOf(0), series); 
      graphics.setPaint(traceColor);
      graphics.draw(paths[trace]);
    } 
  }
  
  /**
   * Splits the closed trace path at the baseline x using 500-pixel rectangles on each side.
   * Subtracting the right one leaves the part left of the baseline for the negative fill;
   * subtracting the left one leaves the part to the right for the positive fill.
   */
  private void fillCurveArea(Graphics2D graphics, GeneralPath path, int baseX, boolean fillPositive, Color positiveColor, Integer positiveTransparency, boolean fillNegative, Color negativeColor, Integer negativeTransparency, int series) {
    Rectangle rightSide = new Rectangle(baseX, this.plotRects[series].y, 500, this.plotRects[series].height);
    Rectangle leftSide = new Rectangle(baseX - 500, this.plotRects[series].y, 500, this.plotRects[series].height);
    Object object1 = null, object2 = null;
    try {
      if (fillNegative) {
        Area negativeArea = new Area(path);
        negativeArea.subtract(new Area(rightSide));
        // Transparency is a percentage: 0 gives alpha 1, and 30 would give alpha 0.7.
        graphics.setComposite(PathGeometry.clampedAlpha(1.0F - negativeTransparency.intValue() / 100.0F));
        graphics.setPaint(negativeColor);
        graphics.fill(negativeArea);
      } 
      if (fillPositive) {
        Area leftArea = new Area(leftSide);
        Area positiveArea = new Area(path);
        positiveArea.subtract(leftArea);
        graphics.setComposite(PathGeometry.clampedAlpha(1.0F - positiveTransparency.intValue() / 100.0F));
        graphics.setPaint(positiveColor);
        graphics.fill(positiveArea);
      } 
      graphics.setComposite(PathGeometry.clampedAlpha(1.0F));
    } catch (Exception exception) {}
  }
  
  /**
   * Despite its name, draws the header box and its frame drawing, optional column captions, a red
   * arrow when columns were cut off, and the footer text below the plot.
   */
  private void drawButtons(Graphics2D graphics, int series) {
    graphics.setPaint(Color.WHITE);
    graphics.fill(this.headerRects[series]);
    graphics.setPaint(Color.BLACK);
    graphics.setStroke(new BasicStroke(1.0F));
    graphics.draw(this.headerRects[series]);
    drawSeriesFrame(graphics, series);
    if (AppConfig.deviceList.traceSettings.showAlt) {
      int labelY = this.headerRects[series].y + this.headerRects[series].height - 2;
      int leftLabelX = this.headerRects[series].x + this.headerRects[series].width / 4;
      int rightLabelX = leftLabelX + this.headerRects[series].width / 2;
      this.verticalStyle.angle = 0.0D;
      this.verticalStyle.hAlign = strings[126];
      this.verticalStyle.vAlign = strings[57];
      // Headers 80 pixels wide or less get captions rotated by 90 degrees so they fit.
      if (this.headerRects[series].width <= 80) {
        this.verticalStyle.angle = 90.0D;
        this.verticalStyle.hAlign = strings[76];
        this.verticalStyle.vAlign = strings[126];
      } 
      this.verticalStyle.draw(strings[66], new Point(leftLabelX, labelY), graphics, false);
      this.verticalStyle.draw(strings[40], new Point(rightLabelX, labelY), graphics, false);
    } 
    if (!this.allVisible) {
      // arrow marks traces cut off at the right edge
      graphics.setPaint(Color.RED);
      int arrowX = this.headerRects[series].x + this.headerRects[series].width - 2;
      int arrowY = this.headerRects[series].y + 6;
      graphics.setStroke(new BasicStroke(1.0F));
      graphics.drawLine(arrowX, arrowY, arrowX - 18, arrowY);
      GeneralPath generalPath = new GeneralPath();
      generalPath.moveTo(arrowX, arrowY);
      generalPath.lineTo(arrowX - 4, arrowY - 4);
      generalPath.lineTo(arrowX - 4, arrowY + 4);
      generalPath.closePath();
      graphics.fill(generalPath);
    } 
    // The footer is centered across side strip and header. When the first text does not fit, drawn
    // stays false and a shorter fallback is drawn instead.
    this.footerStyle.maxX = this.headerRects[series].width + this.sideRects[series].width;
    int centerX = this.sideRects[series].x + (this.headerRects[series].width + this.sideRects[series].width) / 2;
    Point point = new Point(centerX, this.plotRects[series].y + this.plotRects[series].height + 2);
    if (AppConfig.deviceList.traceSeries[series].filter.filterType.equalsIgnoreCase(strings[83])) {
      this.footerStyle.draw(strings[102], point, graphics, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[114], point, graphics, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[series].totalWeight != 0.0D) {
        String weight = SettingsUtil.format(AppConfig.deviceList.traceSeries[series].totalWeight, 3);
        this.footerStyle.draw(strings[32] + weight, new Point(point.x, point.y + 16), graphics, false);
        return;
      } 
      this.footerStyle.draw(strings[79], new Point(point.x, point.y + 16), graphics, false);
      return;
    } 
    if (AppConfig.deviceList.traceSeries[series].filter.filterType.equalsIgnoreCase(strings[87])) {
      this.footerStyle.draw(strings[90], point, graphics, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[41], point, graphics, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[series].totalWeight != 0.0D) {
        String weight = SettingsUtil.format(AppConfig.deviceList.traceSeries[series].totalWeight, 3);
        this.footerStyle.draw(strings[23] + weight, new Point(point.x, point.y + 16), graphics, false);
        return;
      } 
      this.footerStyle.draw(strings[94], new Point(point.x, point.y + 16), graphics, false);
      return;
    } 
    if (AppConfig.deviceList.traceSeries[series].filter.filterType.equalsIgnoreCase(strings[16])) {
      this.footerStyle.draw(strings[6], point, graphics, false);
      if (!this.footerStyle.drawn) {
        this.footerStyle.draw(strings[35], point, graphics, false);
        return;
      } 
      if (AppConfig.deviceList.traceSeries[series].totalWeight != 0.0D) {
        String weight = SettingsUtil.format(AppConfig.deviceList.traceSeries[series].totalWeight, 3);
        this.footerStyle.draw(strings[23] + weight, new Point(point.x, point.y + 16), graphics, false);
        return;
      } 
      this.footerStyle.draw(strings[94], new Point(point.x, point.y + 16), graphics, false);
      return;
    } 
    this.footerStyle.draw(strings[27], point, graphics, false);
    if (!this.footerStyle.drawn)
      this.footerStyle.draw(strings[42], point, graphics, false); 
  }
  
  /**
   * Draws a small graph of the filter inside the header: a grey vertical line where the
   * coefficient is 0, spanning the full time range. An enabled series gets a fixed shape pointing
   * to value 1 at time 0; otherwise the coefficients are plotted against the filter's time axis.
   */
  private void drawSeriesFrame(Graphics2D graphics, int series) {
    graphics.setStroke(new BasicStroke(1.0F));
    GeneralPath generalPath = new GeneralPath();
    int axisX = xForValue(0.0D, series);
    int topY = yPixel(this.dataMin, series);
    int bottomY = yPixel(this.dataMax, series);
    graphics.setPaint(Color.LIGHT_GRAY);
    graphics.drawLine(axisX, topY, axisX, bottomY);
    if (AppConfig.deviceList.traceSeries[series].enabled) {
      generalPath.moveTo(xForValue(0.0D, series), yPixel(this.dataMin, series));
      generalPath.lineTo(xForValue(0.0D, series), yPixel(0.1D * this.dataMin, series));
      generalPath.lineTo(xForValue(1.0D, series), yPixel(0.0D, series));
      generalPath.lineTo(xForValue(0.0D, series), yPixel(0.1D * this.dataMax, series));
      generalPath.lineTo(xForValue(0.0D, series), yPixel(this.dataMax, series));
      graphics.setPaint(Color.BLACK);
      graphics.draw(generalPath);
      return;
    } 
    generalPath.moveTo(xForValue(AppConfig.deviceList.traceSeries[series].filter.coefficients[0], series), yPixel(AppConfig.deviceList.traceSeries[series].filter.timeAxis[0], series));
    for (int index = 1; index < AppConfig.deviceList.traceSeries[series].filter.coefficients.length; index++)
      generalPath.lineTo(xForValue(AppConfig.deviceList.traceSeries[series].filter.coefficients[index], series), yPixel(AppConfig.deviceList.traceSeries[series].filter.timeAxis[index], series)); 
    graphics.setPaint(Color.BLACK);
    graphics.draw(generalPath);
  }
  
  /**
   * For each series, reads the sample at the cursor's time with the same index formula as the
   * curves and draws its value; the secondary signal is read too when the alternate view is on.
   */
  private void drawCursorReadouts(Graphics2D graphics) {
    if (AppConfig.deviceList.traceSettings.showCursor && this.cursorY >= this.plotRects[0].y && this.cursorY <= this.plotRects[0].y + this.plotRects[0].height) {
      double time = valueAtY(this.cursorY);
      for (int series = 0; series < this.seriesCount; series++) {
        int sample = (int)((time - AppConfig.deviceList.timing.offset) / AppConfig.deviceList.traceSeries[series].filter.stepSize);
        drawValueLabel(graphics, AppConfig.deviceList.traceSeries[series].primarySignal, series, sample, this.cursorY, false);
        if (AppConfig.deviceList.traceSettings.showAlt)
          drawValueLabel(graphics, AppConfig.deviceList.traceSeries[series].secondarySignal, series, sample, this.cursorY, true); 
      } 
    } 
  }
  
  /**
   * Draws a 36 by 18 box at the left edge of the plot for the primary signal, or at the right edge
   * for the secondary one, holding the value to three decimals. An index outside the signal
   * throws, and the try in paintComponent ends the readouts for that paint.
   */
  private void drawValueLabel(Graphics2D graphics, double[] signal, int series, int sample, int y, boolean secondary) {
    int boxWidth = 36;
    int boxHeight = 18;
    String label = SettingsUtil.format(signal[sample], 3);
    int boxX = this.plotRects[series].x + 2;
    if (secondary)
      boxX = this.plotRects[series].x + this.plotRects[series].width - boxWidth - 2; 
    graphics.setPaint(Color.WHITE);
    graphics.fillRect(boxX, y - boxHeight / 2, boxWidth, boxHeight);
    graphics.setPaint(Color.BLACK);
    graphics.drawRect(boxX, y - boxHeight / 2, boxWidth, boxHeight);
    int centerX = boxX + boxWidth / 2;
    this.seriesLabels[series].draw(label, new Point(centerX, y), graphics, false);
  }
  
  /**
   * Clears the event hit vectors and redraws every visible event strictly inside the window as a
   * label in the event strip with a short colored tick. hoverKeyAt can therefore only match events
   * drawn in the last paint.
   */
  private void drawHoverLabels(Graphics2D graphics) {
    this.hitRects = null;
    this.hitIndices = null;
    if (!AppConfig.deviceList.hasDataSeries())
      return; 
    if (!AppConfig.showGrid)
      return; 
    graphics.setStroke(new BasicStroke(1.0F));
    DataSeries event = null;
    int b1 = 0, tickLength = 10;
    double d1 = 0.0D;
    for (int eventIndex = 0; eventIndex < AppConfig.deviceList.dataSeries.size(); eventIndex++) {
      event = (DataSeries)AppConfig.deviceList.dataSeries.get(eventIndex);
      if (event.visible) {
        double time = event.valueOf(AppConfig.deviceList.traceSeries[0].rateProfile, AppConfig.deviceList.timeUnit);
        if (time > this.viewMin && time < this.viewMax) {
          int y = pixelForValue(time);
          Point point = new Point(this.eventBox.x + this.eventBox.width - tickLength - 1, y);
          this.hoverStyle.color = event.getColor();
          this.hoverStyle.fontSize = event.getSize();
          this.hoverStyle.maxX = this.eventBox.width - tickLength - 2;
          this.hoverStyle.draw(event.label, point, graphics, false);
          // The full label is tried first, and the display label is drawn in its place when the
          // full one did not fit.
          if (!this.hoverStyle.drawn)
            this.hoverStyle.draw(event.getDisplayLabel(), point, graphics, false); 
          graphics.setPaint(event.getColor());
          graphics.drawLine(this.eventBox.x + this.eventBox.width, y, this.eventBox.width + this.eventBox.x - tickLength, y);
          // In strict mode the event's line also crosses every plot.
          if (AppConfig.strict)
            for (int series = 0; series < this.seriesCount; series++)
              graphics.drawLine(this.plotRects[series].x, y, this.plotRects[series].x + this.plotRects[series].width, y);  
          graphics.setPaint(Color.BLACK);
          if (this.hitRects == null) {
            this.hitRects = new Vector();
            this.hitIndices = new Vector();
          } 
          this.hitIndices.add(Integer.valueOf(eventIndex));
          // The hit area is 12 pixels tall, centered on the event row, and as wide as the event
          // strip.
          this.hitRects.add(new Rectangle(this.eventBox.x, y - 6, this.eventBox.width, 12));
        } 
      } 
    } 
  }
  
  /**
   * Draws one 10-pixel colored bar per layer that overlaps the window, left of the plot for the
   * primary view or right of it for the secondary one. It rebuilds the layer hit vectors used by
   * hoverKeyAt.
   */
  private void drawBarRects(Graphics2D graphics, int series, boolean secondary) {
    if (AppConfig.deviceList.cellFormats == null)
      return; 
    int barWidth = 10;
    int barX = this.plotRects[series].x - barWidth - 2;
    if (secondary)
      barX = this.plotRects[series].x + this.plotRects[series].width + 2; 
    Object object = null;
    double d2 = 0.0D;
    double d3 = 0.0D;
    String str = strings[123];
    double d4 = 1.0D;
    this.labelRects = new Vector();
    this.labelIndices = new Vector();
    int first = 1;
    Object object1 = null;
    LookupCurve firstRateProfile = AppConfig.deviceList.traceSeries[0].rateProfile;
    for (int layerIndex = 0; layerIndex < AppConfig.deviceList.cellFormats.size(); layerIndex++) {
      LookupCurve rateProfile;
      if (secondary) {
        rateProfile = AppConfig.deviceList.traceSeries[series].rateProfile;
      } else {
        rateProfile = AppConfig.deviceList.traceSeries[series].rateProfile;
      } 
      boolean visible = true;
      CellFormat layer = (CellFormat)AppConfig.deviceList.cellFormats.get(layerIndex);
      // Layer bounds come from the layer's base and total amounts converted through the series'
      // rate profile, so they share the time scale of the axis.
      double top = layer.getBaseAmountIn(rateProfile, AppConfig.deviceList.timeUnit, AppConfig.deviceList.useOffset);
      double bottom = layer.getTotalAmountIn(rateProfile, AppConfig.deviceList.timeUnit, AppConfig.deviceList.useOffset);
      // Layers entirely outside the window are skipped; the rest are clipped to it before being
      // mapped to pixels.
      if (top >= this.viewMax || bottom <= this.viewMin)
        visible = false; 
      if (visible) {
        if (top < this.viewMin)
          top = this.viewMin; 
        if (bottom > this.viewMax)
          bottom = this.viewMax; 
        int topY = pixelForValue(top);
        int bottomY = pixelForValue(bottom);
        if (topY < this.plotRects[series].y + this.plotRects[series].height && bottomY > this.plotRects[series].y) {
          if (topY < this.viewMin)
            topY = this.plotRects[series].y; 
          if (bottomY > this.plotRects[series].y + this.plotRects[series].height)
            bottomY = this.plotRects[series].y + this.plotRects[series].height; 
          String name;
          double scale;
          if (secondary) {
            name = layer.prefix;
            scale = layer.verticalScale;
          } else {
            name = layer.label;
            scale = layer.horizontalScale;
          } 
          // Color is picked from the name and scale of the view being drawn: label and horizontal
          // scale for the primary view, prefix and vertical scale for the secondary one.
          graphics.setPaint(CellFormat.pickColor(name, scale));
          if (bottomY - topY < 1) {
            int minHeight = 1;
          } 
          Rectangle rectangle = new Rectangle(barX, topY, barWidth, bottomY - topY);
          this.labelRects.add(rectangle);
          this.labelIndices.add(Integer.valueOf(layerIndex));
          graphics.fill(rectangle);
          graphics.setPaint(Color.BLACK);
        } 
      } 
    } 
  }
  
  /**
   * Draws a red dot of 6 pixels on the axis for each peak inside the window, and only when peaks
   * exist, are ready and are switched on. A position of 0.05 with offset 0.01 is placed at time
   * 0.11.
   */
  private void drawPeakMarkers(Graphics2D graphics) {
    if (AppConfig.deviceList.hasPeaks() && AppConfig.deviceList.timing.peaksReady && AppConfig.deviceList.traceSettings.showPeaks) {
      int diameter = 6;
      int axisX = this.axisBounds.x + this.axisBounds.width / 2;
      for (int peak = 0; peak < AppConfig.deviceList.peaks.positions.length; peak++) {
        double time = 2.0D * AppConfig.deviceList.peaks.positions[peak] + AppConfig.deviceList.timing.offset;
        if (time >= this.viewMin && time <= this.viewMax) {
          int y = pixelForValue(time);
          graphics.setPaint(Color.RED);
          graphics.fillOval(axisX - diameter / 2, y - diameter / 2, diameter, diameter);
        } 
      } 
      graphics.setColor(Color.BLACK);
    } 
  }
  
  /**
   * Column center is the plot's left edge plus half a column plus trace times the column width,
   * plus a deflection of the column width times the gained value's fraction. With x 118, width 20,
   * trace 2 and value 0.1, that gives 118+10+40+4 = 172. Any exception yields 0.
   */
  private int xPixel(int trace, double value, int series) {
    try {
      return (int)(this.plotRects[series].x + this.pixelScale / 2.0D + trace * this.pixelScale) + (int)(this.pixelScale * toFraction(value * AppConfig.deviceList.traceSettings.gain));
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  /**
   * Linear map from the rangeMin..rangeMax span to 0..1; with the default 0..0.5, a value of 0.25
   * gives 0.5.
   */
  private double toFraction(double value) {
    return (value - this.rangeMin) / (this.rangeMax - this.rangeMin);
  }
  
  /**
   * Horizontal position in the header drawing: the header's center plus pixelScale times the
   * value's fraction of xMin..xMax, so xMin lands on the center itself.
   */
  private int xForValue(double value, int series) {
    try {
      int centerX = this.headerRects[series].x + this.headerRects[series].width / 2;
      double fraction = (value - this.xMin) / (this.xMax - this.xMin);
      return centerX + (int)(this.pixelScale * fraction);
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  /**
   * Maps a time into the header height with a 4-pixel margin. Values at or beyond dataMin or
   * dataMax are clamped to fixed rows near the top and bottom.
   */
  int yPixel(double value, int series) {
    int margin = 4;
    if (value <= this.dataMin)
      return this.headerRects[series].y + margin; 
    if (value >= this.dataMax)
      return this.headerRects[series].y + this.headerRects[series].height - 2 * margin; 
    return this.headerRects[series].y + margin + (int)((this.headerRects[series].height - 2 * margin) * (value - this.dataMin) / (this.dataMax - this.dataMin));
  }
  
  /**
   * Inverse of pixelForValue, using the full plotHeight. With plot top 110, height 400 and window
   * 0..2, row 210 gives 0.5. Rows above or below the plot clamp to the window ends.
   */
  private double valueAtY(int y) {
    if (this.plotRects == null)
      return 0.0D; 
    if (y <= this.plotRects[0].y)
      return this.viewMin; 
    if (y >= this.plotRects[0].y + this.plotHeight)
      return this.viewMax; 
    return this.viewMin + (y - this.plotRects[0].y) * (this.viewMax - this.viewMin) / this.plotHeight;
  }
  
  /**
   * Maps a time to a row using plot 0's top and the full plotHeight. Row 110 plus 400 times 0.5
   * over 2 gives 210. When the plot is clipped, late times map below the visible area.
   */
  int pixelForValue(double value) {
    if (this.plotRects == null)
      return 0; 
    if (value <= this.viewMin)
      return this.plotRects[0].y; 
    if (value >= this.viewMax)
      return this.plotRects[0].y + this.plotHeight; 
    return this.plotRects[0].y + (int)(this.plotHeight * (value - this.viewMin) / (this.viewMax - this.viewMin));
  }
  
  private void openMenu() {
    MainMenuBar.performEditSettings(this.frame.menuBar);
  }
  
  /**
   * Edits a copy of the series settings, so cancelling leaves the stored table untouched. OK is
   * disabled when the only series is being edited. On OK the settings are stored, the frame
   * recalculates and the document is marked modified; on a non-OK close with the changed flag set,
   * the series is removed without asking.
   */
  private void editSeries(int series) {
    Hashtable settings = (Hashtable)AppConfig.deviceList.traceSettings.seriesSettings.get(series);
    Hashtable settingsCopy = (Hashtable)SettingsUtil.deepCopy(settings);
    SettingsDialog18 dialog = new SettingsDialog18(this.frame);
    dialog.load(settingsCopy);
    if (series == 0 && this.seriesCount == 1)
      dialog.okButton.setEnabled(false); 
    dialog.setLocation(SettingsUtil.centerOn(dialog, this.frame));
    dialog.setVisible(true);
    if (dialog.ok) {
      settings = dialog.save();
      AppConfig.deviceList.traceSettings.updateSeries(settings, series);
      this.frame.recalculate();
      AppConfig.modified = true;
      return;
    } 
    if (dialog.changed)
      removeSeries(series, false); 
  }
  
  /**
   * Refuses to remove the last remaining series and shows a message instead. Otherwise it
   * optionally asks for confirmation, removes the settings and reloads the frame.
   */
  private void removeSeries(int series, boolean confirm) {
    if (AppConfig.deviceList.traceSettings.seriesSettings.size() <= 1) {
      new MessageDialog(this.frame, strings[26], 300, 90).showMessage(strings[69]);
      return;
    } 
    if (confirm) {
      MessageDialog dialog = new MessageDialog(this.frame, strings[85], 300, 90);
      dialog.showMessageWithOptions(strings[120], false);
      if (!dialog.answeredYes)
        return; 
    } 
    AppConfig.deviceList.traceSettings.seriesSettings.removeElementAt(series);
    this.frame.reload();
    this.frame.validate();
    this.frame.repaint();
    AppConfig.modified = true;
  }
  
  /**
   * Zooms by a step chosen for the current span: zooming in narrows both ends by the step, zooming
   * out widens them, and the full command shows from 0 to the end time plus two tick intervals. A
   * window of 1..2 with step 0.1 zooms in to 1.1..1.9. Unknown commands do nothing.
   */
  public void zoom(String command) {
    double lowest = 0.0D, d2 = 0.0D;
    double end = AppConfig.deviceList.traceSeries[0].rateProfile.lookup(AppConfig.deviceList.timing.duration);
    double from = this.viewMin, to = this.viewMax, step = PathGeometry.pickTickInterval(Math.abs(this.viewMax - this.viewMin), 10);
    if (command.equals(strings[17])) {
      from += step;
      to -= step;
    } else if (command.equals(strings[10])) {
      from -= step;
      to += step;
    } else {
      if (!command.equals(strings[121]))
        return; 
      from = lowest;
      to = end + 2.0D * AppConfig.deviceList.traceSettings.tickInterval();
    } 
    // The start never goes below 0. If the window would shrink to one step or less, the start is
    // pushed back to leave two steps.
    if (from < lowest)
      from = lowest; 
    if (from >= to - step)
      from = to - 2.0D * step; 
    this.frame.setRange(from, to);
  }
  
  public void beginZoom() {
    this.busy = true;
  }
  
  /**
   * Leaves zoom mode and clears the pause state on the toolbar.
   */
  public void endZoom() {
    this.busy = false;
    this.frame.toolBar.clearPauseState();
  }
  
  public void beginPan() {
    this.frozen = true;
  }
  
  /**
   * Leaves pan mode, resets the toolbar and repaints.
   */
  public void endPan() {
    this.frozen = false;
    this.frame.toolBar.resetState();
    repaint();
  }
  
  /**
   * Shows the rubber band between the drag start and the pointer, clamped to the window. It spans
   * from 8 pixels left of the side strips to 8 pixels past the last plot.
   */
  private void showSelection(Point point) {
    double value = valueAtY(point.y);
    double from = Math.min(value, this.dragStart), to = Math.max(value, this.dragStart);
    if (from < this.viewMin)
      from = this.viewMin; 
    if (to > this.viewMax)
      to = this.viewMax; 
    int height = pixelForValue(to) - pixelForValue(from);
    int width = (this.plotRight + 8) - (this.plotLeft - this.barGap - 8);
    this.tooltipLabel.setBounds(this.plotLeft - this.barGap - 8, pixelForValue(from), width, height);
    this.tooltipLabel.setVisible(true);
  }
  
  /**
   * Sets the window to the dragged range clamped to the current view, saves it, hands it to the
   * frame, then leaves zoom mode.
   */
  private void applyZoom(Point point) {
    double value = valueAtY(point.y);
    double from = Math.min(value, this.dragStart), to = Math.max(value, this.dragStart);
    if (from < this.viewMin)
      from = this.viewMin; 
    if (to > this.viewMax)
      to = this.viewMax; 
    this.viewMin = from;
    this.viewMax = to;
    saveViewSettings();
    this.frame.setRange(from, to);
    endZoom();
    repaint();
  }
  
  /**
   * Moves the window so the grabbed time stays under the pointer: with window 1..2, grab 1.5 and
   * pointer at 1.7, the shift is 0.2 and the window becomes 0.8..1.8. A start below 0 is held at 0
   * with the span kept.
   */
  private void pan(Point point) {
    double shift = valueAtY(point.y) - this.dragOffset;
    double from = this.viewMin - shift;
    double span = this.viewMax - this.viewMin;
    double to = from + span;
    if (from < 0.0D) {
      from = 0.0D;
      to = from + span;
    } 
    this.frame.setRange(from, to);
  }
  
  /**
   * Moves the window by one tick interval. The forward direction has no upper limit; the backward
   * one is held at 0 while keeping the span.
   */
  public void scroll(String direction) {
    double span = this.viewMax - this.viewMin;
    double from = this.viewMin, to = this.viewMax, step = AppConfig.deviceList.traceSettings.tickInterval();
    if (direction.equals(strings[34])) {
      from += step;
      to += step;
      this.frame.setRange(from, to);
      return;
    } 
    if (!direction.equals(strings[71]))
      return; 
    from -= step;
    to -= step;
    if (from < 0.0D) {
      from = 0.0D;
      to = from + span;
    } 
    this.frame.setRange(from, to);
  }
  
  /**
   * Moves a series' settings one place left or right by inserting a copy and removing the
   * original. Moving index 2 left inserts at 1, which shifts the original to 3, and then removes
   * it. Moving index 1 right inserts at 3 and removes index 1, leaving the copy at 2.
   */
  private void showSelectionAt(String key) {
    if (!key.contains(""))
      return; 
    int series = Integer.valueOf(key.split("")[1]).intValue();
    Hashtable settings = (Hashtable)SettingsUtil.deepCopy(AppConfig.deviceList.traceSettings.seriesSettings.get(series));
    if (key.contains(strings[49])) {
      // The first series cannot move left and the last cannot move right, so those requests return
      // unchanged.
      if (series == 0)
        return; 
      AppConfig.deviceList.traceSettings.seriesSettings.insertElementAt(settings, series - 1);
      AppConfig.deviceList.traceSettings.seriesSettings.remove(series + 1);
    } else {
      if (series == AppConfig.deviceList.traceSettings.seriesSettings.size() - 1)
        return; 
      AppConfig.deviceList.traceSettings.seriesSettings.insertElementAt(settings, series + 2);
      AppConfig.deviceList.traceSettings.seriesSettings.remove(series);
    } 
    // After reordering, the series are refreshed and the panel rebuilt, because all per-series
    // arrays follow the settings order.
    AppConfig.deviceList.refreshSeries();
    rebuild();
    repaint();
    AppConfig.modified = true;
  }
  
  /**
   * Fills every text style from a property table of font, size, color, alignment and angle
   * entries. It returns before any style is set when the key entry at index 62 is absent.
   * seriesStyle must exist before rebuild() runs.
   */
  private void initStyles() {
    if (strings[62] == null) return;
    Hashtable properties = new Hashtable<>();
    properties.put(strings[62], strings[24]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[78], Double.valueOf(14.0D));
    properties.put(strings[128], strings[84]);
    properties.put(strings[92], strings[115]);
    properties.put(strings[95], strings[76]);
    properties.put(strings[0], strings[65]);
    properties.put(strings[100], Double.valueOf(90.0D));
    properties.put(strings[39], strings[73]);
    properties.put(strings[44], strings[105]);
    this.titleStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[76]);
    properties.put(strings[18], strings[122]);
    properties.put(strings[118], Double.valueOf(90.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.subtitleStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[11]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[127]);
    properties.put(strings[18], strings[29]);
    properties.put(strings[118], Double.valueOf(90.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.legendStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[109]);
    properties.put(strings[18], strings[126]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.axisStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(14.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[76]);
    properties.put(strings[18], strings[29]);
    properties.put(strings[118], Double.valueOf(90.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.leftAxisStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[76]);
    properties.put(strings[18], strings[29]);
    properties.put(strings[118], Double.valueOf(90.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.rightAxisStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], strings[19]);
    properties.put(strings[72], strings[76]);
    properties.put(strings[18], strings[126]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.tickStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[21]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[55]);
    properties.put(strings[18], strings[126]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.valueStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[117]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[76]);
    properties.put(strings[18], strings[126]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.cursorStyle.loadProperties(properties);
    // Kept as a table instead of being loaded into a style, because rebuild() creates one label
    // per series from it.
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
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(14.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[55]);
    properties.put(strings[18], strings[29]);
    properties.put(strings[118], Double.valueOf(90.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.sideLabelStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(14.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[126]);
    properties.put(strings[18], strings[29]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.footerStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[55]);
    properties.put(strings[18], strings[126]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.hoverStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[126]);
    properties.put(strings[18], strings[57]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.verticalStyle.loadProperties(properties);
    properties = new Hashtable<>();
    properties.put(strings[43], strings[4]);
    properties.put(strings[43], strings[4]);
    properties.put(strings[14], Double.valueOf(12.0D));
    properties.put(strings[59], strings[22]);
    properties.put(strings[48], Color.BLACK);
    properties.put(strings[72], strings[126]);
    properties.put(strings[18], strings[57]);
    properties.put(strings[118], Double.valueOf(0.0D));
    properties.put(strings[52], strings[105]);
    properties.put(strings[7], strings[105]);
    this.hintStyle.loadProperties(properties);
  }
  
  /**
   * Static entry points that forward to the private helpers, so code outside the class can reach
   * hit-testing, tooltips, zoom, pan and scrolling.
   */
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
  
  /**
   * Scrolling up moves the window back toward 0, and scrolling down moves it forward.
   */
  static void scrollUp(TracePanel panel) {
    panel.scroll(strings[71]);
  }
  
  static void scrollDown(TracePanel panel) {
    panel.scroll(strings[34]);
  }
}
