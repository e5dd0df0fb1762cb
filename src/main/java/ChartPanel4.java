/*
 * A Swing panel that draws a two-dimensional array of values as one vertical curve per column
 * against a shared vertical value scale, with a sidebar axis, a column-heading strip above the
 * plot, optional series labels on the right, and mouse-driven range selection and panning.
 * loadData picks the array and repaints; paintComponent calls layoutPlot to rebuild every
 * rectangle from the current size and then paints the axis, plot, labels and cursor line in that
 * order. The axis pass records tick positions that the grid pass reads later in the same paint.
 * valueToY and pixelToValue map between values and pixels through viewMin and viewMax. Range
 * changes are written into the style settings map and the model is asked to repaint everything,
 * while loadSettings reads a range back from that map.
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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class ChartPanel4 extends JPanel
{
  /**
   * Supplies the result arrays, the calculator and solver, and the menu and side bars; the panel
   * only reads from it or asks it to repaint.
   */
  MainDialog3 model;
  /**
   * Optional companion panel; when set, layoutPlot hands it the plot bounds and a pixels-per-unit
   * figure on every layout.
   */
  GraphPanel8 overview;
  /**
   * Compared against STRINGS entries to choose which result array loadData shows and which colour
   * and title updateBorder uses.
   */
  String kind;

  /**
   * Indexed as data[column][row]; paintCurves derives the row from value / gridStep. While it is
   * null, paintComponent draws nothing at all.
   */
  double[][] data;

  /**
   * Value distance between consecutive rows; it must be positive for the curve loop to advance and
   * for row indices to make sense.
   */
  double gridStep;
  /**
   * Number of columns that fit the plot width, recomputed on every layout; it also sizes the
   * curves array.
   */
  int columnCount;
  /**
   * Pixels per column, taken from the screen resolution divided by the style's dpiScale.
   */
  double pixelScale;
  double baseValue;
  /**
   * Value of the last column heading, computed in layoutPlot from the style's start and step.
   */
  double endValue;

  /**
   * Together with maxValue, the range that normalize maps onto 0..1 when offsetting curve points
   * inside a column.
   */
  double minValue = 0;
  double maxValue = 0.5;

  boolean active = true;

  /**
   * Visible value range; valueToY puts viewMin at the top edge of the plot and viewMax at the
   * bottom, so values grow downward.
   */
  public double viewMin = 0;
  public double viewMax = 1;
  /**
   * Spacing of the primary ticks, and the amount shiftView moves the range by.
   */
  double valueStep = .1;
  int decimals = 2;
  /**
   * Minor ticks per primary step; zero turns minor ticks off.
   */
  int tickCount = 5;
  String formatMode = "";

  int lastMouseX = -99;
  int lastMouseY = -99;

  /**
   * Pixel y of each primary tick; rebuilt by paintAxis and read by paintHorizontalGrid, so the
   * axis has to be painted before the grid in the same pass.
   */
  Vector tickPositions;

  /**
   * Mouse location used by the cursor line and the readouts; paintCursorLine returns early while
   * it is null.
   */
  Point cursorPoint;
  public double cursorValue = 0;
  /**
   * Key passed to the style's getStart, getStep and getScale and shown in the heading; setUpUi
   * replaces the initial value with the configured unit system.
   */
  String seriesName = STRINGS[28];

  /**
   * Tag naming what the mouse is over; updateTooltip and updateCursor compare it with STRINGS
   * entries.
   */
  String hoverTarget = null;

  /**
   * Marker value; curves run straight down their baseline to it, and paintMarkers draws a grey
   * line at it.
   */
  double markerValue = 0;

  /**
   * Value where a range selection started; the selection spans from here to the value under the
   * pointer.
   */
  double anchorValue;
  /**
   * Bordered, transparent label used as the rubber-band rectangle while a range is selected; it
   * stays hidden until showSelection.
   */
  JLabel selectionLabel = new JLabel();

  /**
   * Value under the pointer when a pan started; applyDragShift moves the range by the difference
   * from it.
   */
  double dragOrigin;
  public boolean dragging = false;

  /**
   * Recomputed by layoutPlot on every paint; it stays null until the first layout.
   */
  public Rectangle plotArea;
  /**
   * Strip directly above the plot, headerHeight tall, holding the column headings.
   */
  Rectangle headerArea;
  /**
   * Strip left of the plot holding the value axis, as tall as the plot.
   */
  Rectangle sidebarArea;
  /**
   * Right-hand label column; it exists only while side data and the grid are both enabled.
   */
  Rectangle rightArea = null;
  /**
   * Pixel height shared by valueToY and pixelToValue; the two stay inverse only while it matches
   * plotArea.height.
   */
  public int plotHeight;

  public boolean showCursor = false;

  /**
   * One closed path per column, rebuilt by paintCurves and reused by hitTestCurve.
   */
  GeneralPath[] curves;

  /**
   * Each label is configured once by initStyles and reused on every paint.
   */
  RotatedLabel titleLabel = new RotatedLabel();
  RotatedLabel primaryTicks = new RotatedLabel();
  RotatedLabel secondaryTicks = new RotatedLabel();
  RotatedLabel unitTicks = new RotatedLabel();
  RotatedLabel cursorLeftLabel = new RotatedLabel();
  RotatedLabel cursorBoxLabel = new RotatedLabel();
  RotatedLabel readoutLabel = new RotatedLabel();
  RotatedLabel seriesLabels = new RotatedLabel();

  int sidebarWidth = 120;
  int rightAreaWidth = 100;

  int marginLeft = 4;
  int marginRight = 10;
  int topMargin = 30;
  int bottomMargin = 20;

  /**
   * Left edge of the plot, recomputed in layoutPlot as the right edge of the sidebar.
   */
  int plotX = marginLeft + sidebarWidth;

  int contentLeft = 0;

  /**
   * Style tables kept because paintOverviewBar builds new labels on every paint and loads them
   * from these.
   */
  Hashtable scaleStyle;
  Hashtable labelStyle;
  Hashtable defaultStyle;

  /**
   * Interned strings referred to by index throughout for keys, labels and comparison values.
   */
  private static final String[] STRINGS;

  /**
   * Fills STRINGS from two character sources taken in turn. Each source is a run of chunks: the
   * first chunk's length is fixed, and every later chunk is preceded by a character holding its
   * length. Each character is XORed with the current seed combined with one of seven keys chosen
   * by its position modulo 7. Each finished chunk becomes the next array entry.
   */
  static
  {
    // The array holds at most 74 entries; more chunks than that would throw while the class
    // initialises.
    String[] decoded = new String[74];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    int chunkLength = 5;
    int seed = 1;
    boolean lastPart = false;
    // Starts at -1 because the loop increments before reading; on later rounds the same increment
    // steps past the length character.
    int position = -1;

    // hver del har en længde-char foran, undtagen den første
    while(encodedLength > 0)
    {
      ++position;
      char[] chars = encoded.substring(position,position + chunkLength).toCharArray();
      int index = 0;

      do
      {
        int key;
        switch(index % 7)
        {
          case 0:
            key = 113;
            break;
          case 1:
            key = 126;
            break;
          case 2:
            key = 94;
            break;
          case 3:
            key = 111;
            break;
          case 4:
            key = 52;
            break;
          case 5:
            key = 72;
            break;
          default:
            key = 108;
            break;
        }
        // XOR is its own inverse, so the same seed and key sequence that encoded a character
        // restores it.
        chars[index] = (char)(chars[index] ^ (seed ^ key));
        ++index;
      }
      while(index < chars.length);

      decoded[count++] = new String(chars).intern();

      // Moves to the character just after the chunk, which holds the next chunk's length when one
      // follows.
      position += chunkLength;
      if(position < encodedLength)
      {
        chunkLength = encoded.charAt(position);
        continue;
      }
      // The second source has been consumed, so the table is complete.
      if(lastPart)
        break;

      // Switches to the second source with its own seed and first-chunk length, restarting the
      // position at -1.
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = 3;
      seed = 105;
      lastPart = true;
      position = -1;
    }
    STRINGS = decoded;
  }


  /**
   * Exceptions thrown while building the UI are discarded, so the panel is always constructed,
   * possibly without its listeners or selection label.
   */
  public ChartPanel4(MainDialog3 model, String kind)
  {
    this.model = model;
    this.kind = kind;

    try
    {
      setUpUi();
    }
    catch(Exception ex)
    {
    }
  }

  private void setUpUi()
  {
    // Builds the label styles before any listener is registered.
    initStyles();

    addMouseWheelListener(new WheelForwardListener(this));
    addMouseListener(new MouseHandler8(this));
    addMouseMotionListener(new TooltipMouseMotionListener(this));

    selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));  
    selectionLabel.setOpaque(false);
    selectionLabel.setVisible(false);
    // Added with no constraint; its position comes only from setBounds in showSelection.
    add(selectionLabel,null);

    seriesName = AppConfig.listener.unitSystem;
  }

  /**
   * Re-reads the scale, border and visible range from the current configuration; call it after
   * settings change.
   */
  public void refreshSettings()
  {
    baseValue = AppConfig.deviceList.style.getScale(seriesName);
    updateBorder();
    loadSettings();
  }

  /**
   * When mode is non-zero, a match on the first kind sets found and keeps the second check from
   * overriding it. When mode is 0, both checks run and the later match wins. The title gains a
   * suffix when showTitleSuffix is set.
   */
  public void updateBorder()
  {
    String text = STRINGS[56];
    int mode = MainMenuBar5.getMode();

    Color color = AppConfig.deviceList.style.getDefaultColor();
    boolean found = false;

    if(kind != null && kind.equals(STRINGS[46]))
    {
      color = AppConfig.deviceList.style.getHighlightColor();
      text = STRINGS[39];

      found = mode != 0;
    }
    if(!found && kind != null && kind.equals(STRINGS[21]))
    {
      color = AppConfig.deviceList.style.getAltColor();
      text = STRINGS[44];
    }
    if(AppConfig.deviceList.style.showTitleSuffix)
        text +=  STRINGS[31];

    // Justification 2 and position 0 are the TitledBorder constants for centred text at the
    // default position.
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color),text,2,0,Theme.titleFont,color));
  }

  /**
   * With a non-zero mode the first matching kind wins; with mode 0 a later match can replace an
   * earlier one. A kind that matches nothing leaves data null, so the method returns without
   * repainting and later paints draw nothing.
   */
  public void loadData()
  {
    int mode = MainMenuBar5.getMode();

    data = null;
    boolean found = false;

    if(kind != null && kind.equals(STRINGS[43]))
    {
      data = model.resultTwo;

      found = mode != 0;
    }
    if(!found && kind != null && kind.equals(STRINGS[66]))
    {
      data = model.resultOne;
      found = mode != 0;
    }
    if(!found && kind != null && kind.equals(STRINGS[73]))
      data = model.resultThree;
    
    if(data == null)
      return;

    // Row spacing and marker are refreshed only when an array was found.
    gridStep = model.calculator.getResult();
    markerValue = AppConfig.deviceList.marker.getValue();

    repaint();
  }

  /**
   * The range keys read here are the ones applySelectionRange and applyDragShift write, so a
   * stored selection or pan becomes the view on the next call; without a stored value, the style's
   * start and end are used.
   */
  public void loadSettings()
  {
    viewMin = SettingsUtil.getDouble(AppConfig.deviceList.style.settingsMap, STRINGS[25], AppConfig.deviceList.style.getStartValue());
    viewMax = SettingsUtil.getDouble(AppConfig.deviceList.style.settingsMap, STRINGS[42], AppConfig.deviceList.style.getEndValue());
    valueStep = AppConfig.deviceList.style.getValueStep();
    formatMode = AppConfig.deviceList.style.getFormatString();
    decimals = AppConfig.deviceList.style.getDecimals();
  }

  /**
   * Priority is dragging, then showCursor, then the sidebar; anything else returns null. If
   * sidebarArea is still null, the exception is caught and null is returned as well.
   */
  private String describePoint(Point point)
  {
    try
    {
      String s = "";

      if(dragging)
        return STRINGS[18];

      if(showCursor)
        return STRINGS[41];

      if(sidebarArea.contains(point))
        return STRINGS[10];
      if(!s.equals(""))
        return s;
    }
    catch(Exception ex)
    {
    }

    return null;
  }

  private void updateTooltip()
  {
    int mode = MainMenuBar5.getMode();

    // Cleared first so a stale text never stays when nothing below matches.
    setToolTipText("");

    try
    {
      // A null hoverTarget throws here, and the catch leaves the tooltip empty.
      if(this.hoverTarget.equals(STRINGS[10]))
      {
        setToolTipText(STRINGS[30]);

        if(mode != 0)
          return;
      }
      if(this.hoverTarget.contains(STRINGS[34]))
      {
        // The series index is the element at position 1 of the split tag, parsed as an integer; a
        // parse failure or a bad index ends in the catch with no tooltip.
        int seriesIndex = Integer.valueOf(hoverTarget.split("")[1]).intValue();

        DataSeries dataSeries = (DataSeries)AppConfig.deviceList.seriesList.get(seriesIndex);
        double value = dataSeries.valueOf(model.calculator.solver,AppConfig.deviceList.referenceUnit);

        // Shows the series label, a separator, the value with three decimals and a suffix.
        setToolTipText(dataSeries.label + STRINGS[71] + SettingsUtil.formatValue(value,3) + STRINGS[26]);
      }
    }
    catch(Exception ex)
    {
      setToolTipText("");
    }
  }

  /**
   * Maps the hover tag to a mouse cursor: crosshair for one tag, hand for two others, default
   * otherwise. With mode 0 the first match returns at once; with any other mode the checks
   * continue and the final line sets the default cursor.
   */
  private void updateCursor()
  {
    int mode = MainMenuBar5.getModeValue();

    if((this.hoverTarget == null) || (this.hoverTarget.equals("")))
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if(mode == 0)
        return;
    }
    if(this.hoverTarget.equals(STRINGS[15]))
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      if(mode == 0)
        return;
    }
    if(this.hoverTarget.equals(STRINGS[5]))
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      if(mode == 0)
        return;
    }
    if(this.hoverTarget.equals(STRINGS[23]))
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      if(mode == 0)
        return;
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Rebuilds every rectangle and scale from the current size and configuration; it runs on every
   * paint, so resizing needs no separate handling.
   */
  private void layoutPlot()
  {
    int mode = MainMenuBar5.getMode();

    Dimension size = getSize();
    rightArea = null;

    int rightExtra = 0;
    // Room for the right-hand label column is reserved only when side data and the grid are both
    // on.
    if(((AppConfig.deviceList.hasSideData()) && (AppConfig.showGrid)))
      rightExtra = rightAreaWidth;
    contentLeft = marginLeft + (size.width - marginLeft - marginRight) / 2;

    // The sidebar is 120 pixels wide only in wide style with a non-zero mode; in every other case
    // it is 60.
    if(AppConfig.deviceList.style.isWide())
    {
      sidebarWidth = 120;
      if(mode == 0)
        sidebarWidth = 60;
    }
    else
      sidebarWidth = 60;

    // For example, a 96 dpi screen with a dpiScale of 8.0 gives 12 pixels per column.
    pixelScale = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.style.dpiScale;
    // Takes the smaller of the free width and maxColumns + 1 columns; with 700 pixels free, 40
    // columns and 12 pixels per column, the plot is 492 pixels wide.
    int plotWidth = (int)Math.min(size.width - marginLeft - marginRight - sidebarWidth - rightExtra,(AppConfig.deviceList.style.maxColumns + 1) * pixelScale);

    // At least 30 pixels, growing to a tenth of the header height; a 400-pixel header gives 40.
    topMargin = Math.max(30,AppConfig.listener.headerHeight / 10);
    int plotTop = topMargin + AppConfig.listener.headerHeight;
    plotHeight = size.height - topMargin - AppConfig.listener.headerHeight - bottomMargin;

    plotArea = null;
    headerArea = null;
    sidebarArea = null;
    sidebarArea = new Rectangle(marginLeft,plotTop,sidebarWidth,plotHeight);
    plotX = (sidebarArea.x + sidebarArea.width);
    plotArea = new Rectangle(plotX,plotTop,plotWidth,plotHeight);
    // One column less than fits leaves half a column of margin on each side, since xOfIndex adds
    // half a column; 492 / 12 = 41, so there are 40 columns.
    columnCount = (int)(plotArea.width / pixelScale) - 1;
    endValue = (AppConfig.deviceList.style.getStart(seriesName) + (columnCount - 1) * AppConfig.deviceList.style.getStep(seriesName));
    headerArea = new Rectangle(plotX,plotArea.y - AppConfig.listener.headerHeight,plotArea.width,AppConfig.listener.headerHeight);

    if(overview != null)
    {
      overview.plotBounds = plotArea;
      // Pixels per value unit, truncated to an int; a 500-pixel plot showing 0..1 gives 500.
      overview.pixelsPerUnit = (int)(plotArea.height / (viewMax - viewMin));
      overview.repaint();
    }
    if(((AppConfig.deviceList.hasSideData()) && (AppConfig.showGrid)))
      rightArea = new Rectangle(plotArea.x + plotArea.width,plotTop,rightAreaWidth,plotArea.height);
  }

  /**
   * Nothing is drawn until data is loaded. Double buffering is switched off while painting and
   * restored afterwards. Each stage has its own try, so one failure does not stop the stages after
   * it. The axis stage has to come before paintPlot because it fills tickPositions.
   */
  @Override
  public void paintComponent(Graphics graphics)
  {
    if(data == null)
      return;
    paintBackground(graphics);
    layoutPlot();
    Graphics2D graphics2D = (Graphics2D)graphics;

    RepaintManager repaintManager = RepaintManager.currentManager(this);
    boolean doubleBuffering = repaintManager.isDoubleBufferingEnabled();
    repaintManager.setDoubleBufferingEnabled(false);
    try
    {
      paintAxis(graphics2D);
    }
    catch(Exception ex)
    {
    }
    try
    {
      paintPlot(graphics2D);
    }
    catch(Exception ex)
    {
    }
    try
    {
      paintSeriesLabels(graphics2D);
    }
    catch(Exception ex)
    {
    }
    try
    {
      paintCursorLine(graphics2D);
    }
    catch(Exception ex)
    {
    }
    repaintManager.setDoubleBufferingEnabled(doubleBuffering);
  }

  /**
   * Lets JPanel clear the background before the chart is drawn on top.
   */
  protected void paintBackground(Graphics graphics)
  {
    super.paintComponent(graphics);
  }

  /**
   * Draws a dashed line across the plot at the cursor's y and a 12-pixel mark centred on the axis,
   * but only when the cursor lies strictly inside the plot vertically.
   */
  public void paintCursorLine(Graphics2D graphics)
  {
    if(plotArea == null)
      return;

    if(cursorPoint == null)
      return;

    // y-koordinaten for den horisontale linje
    int y = cursorPoint.y;

    if(y <= plotArea.y || y >= plotArea.y + plotArea.height)
      return;

    int width = plotArea.width;

    graphics.setPaint(Color.BLACK);

    graphics.setStroke(PathGeometry.dashedStroke(1,2));
    graphics.drawLine(plotX,y,plotX + width,y);
    graphics.setStroke(new BasicStroke(1.0F));

    graphics.drawLine(sidebarArea.x + sidebarArea.width / 2 - 6,y,sidebarArea.x + sidebarArea.width / 2 + 6,y);
  }

  /**
   * Draws, in order, the title, the unit heading, minor ticks, primary ticks with labels,
   * converted unit labels to the left of the axis, the cursor readout and the axis line itself.
   * The axis runs vertically through the middle of the sidebar.
   */
  private void paintAxis(Graphics2D graphics)
  {
    int mode = MainMenuBar5.getMode();

    int major = 6;
    int minor = 4;
    int x = sidebarArea.x + sidebarArea.width / 2;

    titleLabel.maxX = (sidebarArea.y - 2);
    titleLabel.maxY = (sidebarArea.width / 2);
    Point titlePoint = new Point(x,sidebarArea.y - 6);
    if( !AppConfig.deviceList.style.isWide())
    {
      titleLabel.vAlign = STRINGS[47];
      if(mode == 0)
        titleLabel.vAlign = STRINGS[72];
    }
    else
     titleLabel.vAlign = STRINGS[72];
    String title = STRINGS[7];

    if(formatMode.equals(STRINGS[8]))
    {
      title = STRINGS[64];
      if(mode == 0)
        title = STRINGS[67];
    }
    else
      title = STRINGS[67];

    titleLabel.draw(title,titlePoint,graphics,false);

    String lineName = AppConfig.listener.unitSystem;
    // The range is converted through the solver, and an interval giving about ten ticks is picked;
    // that interval only sets how many decimals the unit labels use.
    double startValue = model.calculator.solver.forwardLookup(viewMin);
    double endValue = model.calculator.solver.forwardLookup(viewMax);
    double interval = PathGeometry.pickTickInterval(Math.abs(endValue - startValue),10);
    int unitValue = 1;

    // Unit labels are divided by 1000 when the converted span exceeds 5000 for the STRINGS[53]
    // unit system, or 1500 for any other; a span of 2000 in another system shows 2.0 instead of
    // 2000.
    if(lineName.equals(STRINGS[53]))
    {
      if(endValue - startValue > 5000.0)
        unitValue = 1000;
    }
    else if(endValue - startValue > 1500.0)
      unitValue = 1000;
    int displayDecimals = MathUtil.decimalsFor(interval / unitValue);

    // The unit heading appears only in wide style; with mode 0 it also gets the plain
    // separator-and-unit suffix.
    if(AppConfig.deviceList.style.isWide())
    {
      unitTicks.maxX = AppConfig.listener.headerHeight;
      unitTicks.maxY = (sidebarArea.width / 2);
      Point unitPoint = new Point(sidebarArea.x + sidebarArea.width / 4,sidebarArea.y - 6);
    
      String unitLabel = STRINGS[54];
      if(unitValue > 1)
        unitLabel = unitLabel + STRINGS[22] + unitValue + " " + lineName + "";
      if(unitValue <= 1 || mode == 0)
        unitLabel = unitLabel + STRINGS[71] + lineName + "";
    
      unitTicks.draw(unitLabel,unitPoint,graphics,false);
      secondaryTicks.maxX = (sidebarArea.width / 2);
    }

    Point labelPoint = new Point();
    double primaryTick = 0;
    boolean setUpTicks = true;

    // minor ticks på skalaen (mindre markeringer)
    if(tickCount != 0)
    {
      double minorValue = valueStep / tickCount;
      double minorTick = MathUtil.firstTick(viewMin,minorValue);
      int index = 0;
      boolean check = mode != 0;

      while(true)
      {
        if(check)
        {
          if(!(minorTick < viewMax))
            break;
          if(mode == 0)
          {
            primaryTick = minorValue;
            setUpTicks = false;
            break;
          }
          if(index >= 2000)
            break;
        }
  
        int y = valueToY(minorTick);
  
        // tegn en lille tick
        graphics.drawLine(x - minor / 2,y,x + minor / 2,y);
        minorTick += minorValue;
        ++index;
        check = true;
      }
    }

    if(setUpTicks)
    {
      // Rebuilt here so the grid pass sees only this paint's ticks.
      tickPositions = new Vector();

      primaryTicks.maxX = (sidebarArea.width - major);

      primaryTick = MathUtil.firstTick(viewMin,valueStep,true);
      graphics.setPaint(Color.LIGHT_GRAY);
      graphics.setStroke(new BasicStroke(1.0F));
    }

    int tickIndex = 0;
    String text = "";
    boolean drawUnits;
    boolean check = mode != 0;

    // Steps from the first primary tick by valueStep up to viewMax plus 0.0001, so the last tick
    // survives rounding drift; a cap of 500 ticks bounds the loop. On exit, drawUnits records
    // whether unit labels follow.
    while(true)
    {
      if(check)
      {
        if(!(primaryTick <= viewMax + 0.0001))
        {
          drawUnits = AppConfig.deviceList.style.isWide();
          break;
        }
        if(mode == 0)
        {
          drawUnits = true;
          break;
        }
        if(tickIndex >= 500)
        {
          drawUnits = AppConfig.deviceList.style.isWide();
          break;
        }
      }

      text = SettingsUtil.formatValue(primaryTick,decimals);
      // In the STRINGS[61] format mode, labels show the value multiplied by 1000.
      if(formatMode.equals(STRINGS[61]))
        text = SettingsUtil.formatValue(primaryTick * 1000.0,decimals);
    
      int y = valueToY(primaryTick);
      labelPoint.setLocation(x + major + 1,y);

      graphics.setStroke(new BasicStroke(2.0F));
      // tick-markeringen
      graphics.drawLine(x - major / 2,y,x + major / 2,y);

      graphics.setStroke(new BasicStroke(1.0F));

      // tegn primary ticks som tekst
      primaryTicks.draw(text,labelPoint,graphics,false);

      // Stores the tick's y so paintHorizontalGrid can draw grid lines at the same heights.
      tickPositions.add(Integer.valueOf(y));
      primaryTick += valueStep;
      ++tickIndex;
      check = true;
    }

    // tegn unit-ticks på venstre side af y-aksen
    if(drawUnits)
    {
      startValue = model.calculator.solver.forwardLookup(viewMin);
      double convertedValue = AppConfig.deviceList.toUnit(startValue,lineName);
      double unitTick = viewMin;
      boolean checkUnit = mode != 0;

      while(!checkUnit || unitTick <= viewMax)
      {
        String unitText = SettingsUtil.formatValue(convertedValue / unitValue,displayDecimals + 1);
        int y = valueToY(unitTick);

        labelPoint.setLocation(x - major - 1,y);
    
        secondaryTicks.draw(unitText,labelPoint,graphics,false);

        // tegn en lille linje på y-aksen
        graphics.setStroke(new BasicStroke(2.0F));
        graphics.drawLine(x - major,y,x,y);
        graphics.setStroke(new BasicStroke(1.0F));

        unitTick += valueStep;
        // Converts the next tick's value ahead of time, so each pass labels its own height.
        endValue = model.calculator.solver.forwardLookup(unitTick);
        convertedValue = AppConfig.deviceList.toUnit(endValue,lineName);
        checkUnit = true;
      }
    }

    // mouse-markeringslinje
    int mouseY = cursorPoint.y;

    // cursor-tekst
    if(((AppConfig.deviceList.style.showReadout) && (mouseY >= plotArea.y) && (mouseY <= plotArea.y + plotArea.height)))
    {
      int sidebarRight = sidebarArea.x + sidebarArea.width;
      int boxWidth = sidebarArea.width;
      graphics.drawLine(sidebarRight + 2,mouseY,plotArea.x + plotArea.width,mouseY);

      // cursor-boxen
      graphics.setColor(Color.WHITE);
      // Blanks a 16-pixel band across the sidebar, centred on the mouse, so the readout text is
      // not drawn over tick labels.
      graphics.fillRect(sidebarRight - boxWidth,mouseY - 8,boxWidth,16);
      double mouseValue = pixelToValue(mouseY);
      // Shows one more decimal than the tick labels.
      String valueText = SettingsUtil.formatValue(mouseValue,decimals + 1);

      if(formatMode.equals(STRINGS[61]))
        valueText = SettingsUtil.formatValue(mouseValue * 1000.0,decimals + 1);

      labelPoint.setLocation(x + 4,mouseY);

      // teksten på y-aksen
      cursorLeftLabel.draw(valueText,labelPoint,graphics,false);

      // The matching converted value goes left of the axis, using the same unit scaling as the
      // unit labels.
      startValue = model.calculator.solver.forwardLookup(mouseValue);
      text = SettingsUtil.formatValue(AppConfig.deviceList.toUnit(startValue,lineName) / unitValue,displayDecimals + 1);

      cursorBoxLabel.draw(text,new Point(x - 4,mouseY),graphics,false);
    }

    // y-aksen
    graphics.setPaint(Color.BLACK);
    // Drawn last so the axis line sits on top of the ticks and the readout box.
    graphics.drawLine(x,sidebarArea.y,x,sidebarArea.y + sidebarArea.height);
  }
 
  /**
   * Fills the white background, then draws the grid, curves, headings and markers, and the frame
   * last so it stays on top. Each step is guarded separately.
   */
  private void paintPlot(Graphics2D graphics)
  {
    try
    {
      // baggrund for plot-området
      graphics.setPaint(Color.WHITE);
      graphics.fill(plotArea);
    }
    catch(Exception ex)
    {
    }
    // vandrette gitterlinjer ved tick-positionerne
    try
    {
    paintHorizontalGrid(graphics);
    }
    catch(Exception ex)
    {
    }

    // paint the dataset
    try
    {
    paintCurves(graphics);
    }
    catch(Exception ex)
    {
    }

    // tegn kolonneoverskrifter over plot-området
    try
    {
    paintOverviewBar(graphics);
    }
    catch(Exception ex)
    {
    }

    try
    {
    paintMarkers(graphics);
    }
    catch(Exception ex)
    {
    }

    try
    {
      // ramme om plot-området
      graphics.setPaint(Color.BLACK);
      graphics.setStroke(new BasicStroke(1.0F));
      graphics.draw(plotArea);
    }
    catch(Exception ex)
    {
    }
  }

  private void paintHorizontalGrid(Graphics2D graphics)
  {
    // Draws grid lines only in compact style. It walks tickPositions by index and draws a
    // full-width line at each stored y; with mode 0 it returns once the index passes the end.
    int mode = MainMenuBar5.getModeValue();
    if( !AppConfig.deviceList.style.isCompact())
      return;

    graphics.setPaint(Color.LIGHT_GRAY);
    graphics.setStroke(new BasicStroke(1.0F));

    int yPos;
    int tickIndex = 0;
    boolean drawNext = mode != 0;
    while(true)
    {
      if(drawNext)
      {
        yPos = ((Integer)tickPositions.get(tickIndex)).intValue();
        graphics.drawLine(plotArea.x,yPos,plotArea.x + plotArea.width,yPos);
      }
      else if(tickIndex < tickPositions.size())
      {
        drawNext = true;
        continue;
      }
      else if(mode == 0)
        return;

      ++tickIndex;
      drawNext = false;
    }
  }

  /**
   * For each column, builds a closed path. It starts at the top of the column's baseline and runs
   * down that baseline to the marker, if the marker is in view. It then adds one point per row
   * step, offset sideways by that row's data value, and finally returns to the baseline at the
   * bottom. The paths may be filled, and are then outlined in black.
   */
  private void paintCurves(Graphics2D graphics)
  {
    int mode = MainMenuBar5.getMode();
    int endY = 0;

    if(!(AppConfig.deviceList.style.showCurves))
      return;

    curves = null;
    // data must hold at least columnCount columns, since each index is read directly.
    curves = new GeneralPath[columnCount];

    for(int columnIdx = 0; mode == 0 || columnIdx < columnCount; ++columnIdx)
    {
      curves[columnIdx] = new GeneralPath();

      double[] columnData = data[columnIdx];
      int baseX = xOfIndex(columnIdx,0.0);

      curves[columnIdx].moveTo(baseX,valueToY(viewMin));
      double startValue = viewMin;
      double markerInRange = markerValue;

      // Only a marker strictly inside the view moves the start, so rows above it stay flat on the
      // baseline.
      if(markerInRange > viewMin && markerInRange < viewMax)
      {
        curves[columnIdx].lineTo(baseX,valueToY(markerInRange));
        startValue = markerInRange;
      }

      double value = startValue + gridStep;
      boolean check = mode != 0;

      while(true)
      {
        if(!check || value <= viewMax)
          endY = valueToY(value);
        else
        {
          // Closing at the bottom baseline makes the path a closed area that fillCurveBands can
          // cut with rectangles.
          curves[columnIdx].lineTo(baseX,plotArea.y + plotArea.height);

          if(mode != 0)
          {
            boolean drawCloseLine = AppConfig.deviceList.style.fillLeft;

            if(drawCloseLine || AppConfig.deviceList.style.fillInside)
              fillCurveBands(graphics,curves[columnIdx],xOfIndex(columnIdx,0.0),AppConfig.deviceList.style.fillLeft,AppConfig.deviceList.style.fillLeftColor(),AppConfig.deviceList.style.fillInside,AppConfig.deviceList.style.fillInsideColor());
            break;
          }
        }

        // Row index is value / gridStep truncated; a value of 1.5 with a step of 0.5 reads row 3.
        int rowIdx = (int)(value / gridStep);
        // Beyond the last row, the path stays on the baseline.
        if(rowIdx < columnData.length)
        {
          // linje til xvalue ...
          curves[columnIdx].lineTo(xOfIndex(columnIdx,columnData[rowIdx]),endY);
          if(mode == 0)
            curves[columnIdx].lineTo(baseX,valueToY(value));
        }
        else
          curves[columnIdx].lineTo(baseX,valueToY(value));

        value += gridStep;
        check = true;
      }
    }

    if(AppConfig.deviceList.style.showCurves)
    {
      String cursorReadout = null;
      Point readoutPoint = null;
      int cursorRow;
      int xPos;

      for(int seriesIdx = 0; seriesIdx < curves.length; ++seriesIdx)
      {
        graphics.setPaint(Color.BLACK);
        graphics.setStroke(new BasicStroke(1.0F));
        boolean showValue = false;
        // Each path is stroked in black after any fills, so outlines stay visible.
        graphics.draw(curves[seriesIdx]);

        // aflæsning af værdien under cursoren
        if(((showValue) && (AppConfig.deviceList.style.showReadout) && (cursorPoint.y >= plotArea.y) && (cursorPoint.y <= plotArea.y + plotArea.height)))
        {
          cursorValue = pixelToValue(cursorPoint.y);
          cursorRow = (int)((cursorValue - AppConfig.deviceList.marker.offset) / gridStep);

          cursorReadout = SettingsUtil.formatValue(data[seriesIdx][cursorRow],3);
          xPos = xOfIndex(seriesIdx,0.0);
          readoutPoint = new Point(xPos,cursorPoint.y);
        }
      }

      // Draws a white 36 by 18 box with a black edge at the readout point, then the value text
      // inside it.
      if(((cursorReadout != null) && (readoutPoint != null)))
      {
        // cursor-boksen med en kant omkring
        graphics.setPaint(Color.WHITE);
        int width = 36;
        int height = 18;
        graphics.fillRect(readoutPoint.x - 4,cursorPoint.y - height / 2,width,height);

        graphics.setPaint(Color.BLACK);
        graphics.drawRect(readoutPoint.x - 2,cursorPoint.y - height / 2,width,height);
        // teksten i cursor-boksen
        readoutLabel.draw(cursorReadout,new Point(readoutPoint.x,cursorPoint.y),graphics,false);
      }
    }
  }

  /**
   * Cuts the curve shape with a 500-pixel rectangle on one side of baseline x and fills what is
   * left. With rightFill, the part left of x is filled in rightColor; with leftFill, the part
   * right of x is filled in leftColor. Any shape more than 500 pixels from x is not cut off.
   */
  private void fillCurveBands(Graphics2D g, GeneralPath curve, int x, boolean leftFill, Color leftColor, boolean rightFill, Color rightColor)
  {
    int size = 500;
    Rectangle rightRectangle = new Rectangle(x,plotArea.y,size,plotArea.height);
    Rectangle leftRectangle = new Rectangle(x - size,plotArea.y,size,plotArea.height);
    try
    {
      if(rightFill)
      {
        Area area = new Area(curve);
        area.subtract(new Area(rightRectangle));
        g.setPaint(rightColor);
        g.fill(area);
      }
      if(leftFill)
      {
        Area leftArea = new Area(leftRectangle);
        Area area = new Area(curve);
        area.subtract(leftArea);
        g.setPaint(leftColor);
        g.fill(area);
      }
    }
    catch(Exception ex)
    {
    }
  }

  /**
   * Fills and frames the heading strip, then draws a heading every tileSize columns, each with a
   * 4-pixel tick down to the plot. With a non-zero mode, it ends by drawing a centred title built
   * from seriesName.
   */
  private void paintOverviewBar(Graphics2D graphics)
  {
    graphics.setPaint(Color.WHITE);
    graphics.fill(headerArea);
    graphics.setPaint(Color.BLACK);
    graphics.setStroke(new BasicStroke(1.0F));
    graphics.draw(headerArea);
    Point point;
    RotatedLabel rotatedLabel = new RotatedLabel();
    rotatedLabel.loadProperties(scaleStyle);

    int mode = MainMenuBar5.getMode();
    rotatedLabel.maxX = (AppConfig.listener.headerHeight - 2);
    // antal kolonner mellem hver overskrift
    int tileSize = 1;
    boolean sized = false;

    // With a non-zero mode, columns narrower than 10 pixels get a heading every 4th column,
    // narrower than 15 every 2nd, otherwise every column. At 12 pixels a heading is drawn every
    // 2nd column and may be 22 pixels long.
    if(pixelScale < 10.0D)
    {
      tileSize = 4;
      sized = mode != 0;
    }

    if(!sized && pixelScale < 15.0D)
      tileSize = 2;
    rotatedLabel.maxY = (int)(tileSize * pixelScale) - 2;
    String heading = "";

    for(int columnIdx = 0; ; columnIdx += tileSize)
    {
      if(columnIdx >= columnCount)
      {
        point = new Point((int)plotArea.getCenterX(),headerArea.y + 2);

        if(mode != 0)
        {
          rotatedLabel = new RotatedLabel();
          rotatedLabel.loadProperties(labelStyle);
          rotatedLabel.maxX = (plotArea.width - 2);
          rotatedLabel.maxY = (headerArea.height / 4);
          heading = STRINGS[2] + seriesName + "";
          rotatedLabel.draw(heading,point,graphics,false);
          return;
        }
      }
      else
      {
        // The heading is the style's start plus index times step, with no decimals; a start of
        // 100, step 5 and index 4 give 120.
        heading = SettingsUtil.formatValue(AppConfig.deviceList.style.getStart(seriesName) + columnIdx * AppConfig.deviceList.style.getStep(seriesName),0);

        point = new Point(xOfIndex(columnIdx,0.0) - 1,plotArea.y - 4);
      }

      rotatedLabel.draw(heading,point,graphics,false);
      graphics.setStroke(new BasicStroke(1.0F));
      graphics.drawLine(point.x + 1,plotArea.y - 4,point.x + 1,plotArea.y);
    }
  }

  /**
   * Draws a grey line at the marker and a red line at marker plus offset. Each is drawn only when
   * strictly inside the view, and the red one only for a non-zero offset. Stroke and paint are
   * reset afterwards for the stages that follow.
   */
  private void paintMarkers(Graphics2D graphics)
  {
    int markerY;

    if(markerValue > viewMin && markerValue < viewMax)
    {
      markerY = valueToY(markerValue);
      graphics.setPaint(Color.GRAY);
      graphics.setStroke(new BasicStroke(2.0F));
      graphics.drawLine(plotArea.x,markerY,plotArea.x + plotArea.width,markerY);
    }

    if(AppConfig.deviceList.marker.offset != 0.0 && markerValue + AppConfig.deviceList.marker.offset > viewMin && markerValue + AppConfig.deviceList.marker.offset < viewMax)
    {
      markerY = valueToY(markerValue + AppConfig.deviceList.marker.offset);

      graphics.setPaint(Color.RED);
      graphics.setStroke(new BasicStroke(2.0F));
      graphics.drawLine(plotArea.x,markerY,plotArea.x + plotArea.width,markerY);
    }

    graphics.setStroke(new BasicStroke(1.0F));
    graphics.setPaint(Color.BLACK);
  }

  /**
   * For each visible series whose solver value lies within the view, draws its label in the
   * right-hand column at that value's height. If the first label reports it was not drawn, the
   * display label is tried instead. In strict mode a grey guide line is drawn across the plot.
   */
  private void paintSeriesLabels(Graphics2D graphics)
  {
    int mode = MainMenuBar5.getMode();

    if(!(AppConfig.deviceList.hasSideData() && AppConfig.showGrid))
      return;

    // tegn labels i det højre område
    DataSeries dataSeries = null;
    for(int i = 0; ; ++i)
    {
      if(i >= AppConfig.deviceList.seriesList.size())
      {
        if(mode != 0)
          return;
      }
      else
        dataSeries = (DataSeries)AppConfig.deviceList.seriesList.get(i);

      if(!(dataSeries.visible))
        continue;

      double nominalValue = dataSeries.valueOf(model.calculator.solver,AppConfig.deviceList.referenceUnit);

      if(!(nominalValue >= viewMin && nominalValue <= viewMax))
        continue;
      int y = valueToY(nominalValue);
      Point point = new Point(rightArea.x + 4,y);

      seriesLabels.fillColor = dataSeries.getColor();
      seriesLabels.fontSize = dataSeries.getSize();
      seriesLabels.maxX = (rightArea.width - 4);
      seriesLabels.draw(dataSeries.label,point,graphics,false);

      if(!(seriesLabels.drawn))
        seriesLabels.draw(dataSeries.getDisplayLabel(),point,graphics,false);

      graphics.setPaint(dataSeries.getColor());

      if(AppConfig.strict)
      {
        graphics.setPaint(Color.GRAY);
        graphics.drawLine(plotArea.x,y,plotArea.x + plotArea.width + 2,y);
      }

      graphics.setPaint(Color.BLACK);
    }
  }

  /**
   * Returns the column's left margin plus half a column, plus the data value's share of a column
   * width, clamped to the plot. With the plot at x 124, 12-pixel columns and column 2, a value of
   * 0 gives 154. A value of 0.25 with curveShift 1 normalises to 0.5 and adds 6, giving 160. Any
   * exception returns 0.
   */
  private int xOfIndex(int column, double value)
  {
    double x;
    try
    {
        x = plotArea.x + pixelScale / 2.0 + column * pixelScale + (int)(pixelScale * normalize(value * AppConfig.deviceList.style.curveShift));

        if(x < plotArea.x)
          return plotArea.x;


        if(x > plotArea.x + plotArea.width)
          return plotArea.x + plotArea.width;
    }
    catch(Exception ex)
    {
      return 0;
    }
    return (int)x;
  }

  private double normalize(double value)
  {
    // With the default range 0..0.5, a value v becomes 2v.
    return (value - minValue) / (maxValue - minValue);
  }

  /**
   * Returns the index of the first column path containing the point, or -99 for no hit. A point
   * outside the plot or a missing curves array gives no hit; if plotArea is null, that exception
   * is ignored and the path test still runs.
   */
  private int hitTestCurve(Point point)
  {
    int mode = MainMenuBar5.getModeValue();
    int noHit = -99;

    if(point == null)
      return noHit;

    try
    {
      if(!(plotArea.contains(point)))
        return noHit;
    }
    catch(Exception ex)
    {
    }

    if(curves == null)
      return noHit;

    if(curves == null)
      return noHit;

    boolean check = mode == 0;
    for(int columnIdx = 0; ; ++columnIdx)
    {
      if(check && columnIdx >= curves.length)
        return (mode == 0) ? noHit : columnIdx;
      check = true;

      if(curves[columnIdx] != null && curves[columnIdx].contains(point))
        return columnIdx;
    }
  }

  private double pixelToValue(int y)
  {
    // Clamps to the range ends and scales linearly in between. With the plot top at 50, height 500
    // and range 0..1, y 175 gives 0.25.
    if(y <= plotArea.y)
      return viewMin;

    if(y >= plotArea.y + plotHeight)
      return viewMax;

    int deltaY = y - plotArea.y;
    double normalized = deltaY * (viewMax - viewMin) / plotHeight;
  
    return viewMin + normalized;
  }

  public int valueToY(double value)
  {
    // The inverse of pixelToValue: 0.25 gives 50 + (int)(500 × 0.25) = 175. Truncation can lose up
    // to one pixel on a round trip.
    if(value <= viewMin)
      return plotArea.y;

    if(value >= viewMax)
      return plotArea.y + plotHeight;

    return plotArea.y + (int)(plotHeight * (value - viewMin) / (viewMax - viewMin));
  }

  private void refreshModel()
  {
    model.menuBar.editRunSettings();
  }

  public void beginDrag()
  {
    dragging = true;
  }

  public void endDrag()
  {
    // Ending a drag also resets the side bar's state.
    dragging = false;
    model.leftBar.resetState();
  }

  /**
   * Shows the band between the anchor and the pointer, clamped to the view and widened 8 pixels
   * past the plot on each side; nothing is stored until applySelectionRange.
   */
  private void showSelection(Point point)
  {
    double pointerValue = pixelToValue(point.y);
    double newMinimum = Math.min(pointerValue,anchorValue);
    double newMaximum = Math.max(pointerValue,anchorValue);

    if(newMinimum < viewMin)
      newMinimum = viewMin;

    if(newMaximum > viewMax)
      newMaximum = viewMax;
    int maximumY = valueToY(newMaximum);
    int minimumY = valueToY(newMinimum);
    int height = maximumY - minimumY;
    selectionLabel.setBounds(plotArea.x - 8,valueToY(newMinimum),plotArea.width + 16,height);
    selectionLabel.setVisible(true);
  }

  /**
   * Stores the clamped anchor-to-pointer range as the new view range, asks the model to repaint
   * everything and ends the drag. An anchor of 0.2 with the pointer at 0.6 stores 0.2 and 0.6.
   */
  private void applySelectionRange(Point point)
  {
    double pointerValue = pixelToValue(point.y);
    double newMinimum = Math.min(pointerValue,anchorValue);
    double newMaximum = Math.max(pointerValue,anchorValue);

    if(newMinimum < viewMin)
      newMinimum = viewMin;

    if(newMaximum > viewMax)
      newMaximum = viewMax;
    AppConfig.deviceList.style.settingsMap.put(STRINGS[25],Double.valueOf(newMinimum));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[42],Double.valueOf(newMaximum));

    model.repaintAll();
    endDrag();
    repaint();
  }

  /**
   * Pans by the value moved since dragOrigin while keeping the span. A view of 0.2..0.7 with
   * origin 0.5 and pointer 0.6 becomes 0.1..0.6. A shift of 0.3 would go below zero, so it is
   * clamped to 0..0.5.
   */
  private void applyDragShift(Point point)
  {
    double shift = pixelToValue(point.y) - dragOrigin;
    double newMinimum = viewMin - shift;
    double span = viewMax - viewMin;
    double newMaximum = newMinimum + span;

    if(newMinimum < 0.0)
    {
      newMinimum = 0.0D;
      newMaximum = newMinimum + span;
    }
    AppConfig.deviceList.style.settingsMap.put(STRINGS[25],Double.valueOf(newMinimum));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[42],Double.valueOf(newMaximum));

    model.repaintAll();
  }

  /**
   * Moves the range by one valueStep: STRINGS[70] raises both ends and STRINGS[57] lowers them,
   * clamping at zero while keeping the span. With mode 0, lowering 0.05..0.55 by 0.1 gives 0..0.5.
   * The result is stored under the STRINGS[1] and STRINGS[59] keys.
   */
  public void shiftView(String direction)
  {
      int mode = MainMenuBar5.getModeValue();

      double span = viewMax - viewMin;
      double newMinimum = viewMin;
      double newMaximum = viewMax;
      boolean shifted = false;
      
      if(direction.equals(STRINGS[70]))
      {
        newMinimum += valueStep;
        newMaximum += valueStep;
        shifted = mode == 0;
      }
      
      if(!shifted)
      {
        if(!direction.equals(STRINGS[57]))
          return;

        newMinimum -= valueStep;
        newMaximum -= valueStep;

        if(newMinimum < 0.0)
        {
          newMinimum = 0.0;
          newMaximum = newMinimum + span;
          if(mode != 0)
            return;
        }
      }
    // gem det nye interval og tegn igen
    AppConfig.deviceList.style.settingsMap.put(STRINGS[1],Double.valueOf(newMinimum));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[59],Double.valueOf(newMaximum));

    model.repaintAll();

  }

  /**
   * Builds a property table for each reusable label and loads it, and keeps three tables for
   * labels built later. The tables share most entries and differ mainly in the size number and in
   * the STRINGS[24], [36], [45], [40] and [16] entries.
   */
  private void initStyles()
  {
    Hashtable titleStyle = new Hashtable();

    titleStyle.put(STRINGS[29],STRINGS[0]);
    titleStyle.put(STRINGS[3],STRINGS[63]);
    titleStyle.put(STRINGS[37],Double.valueOf(14.0D));
    titleStyle.put(STRINGS[50],STRINGS[32]);
    titleStyle.put(STRINGS[49],STRINGS[13]);
    titleStyle.put(STRINGS[11],STRINGS[19]);
    titleStyle.put(STRINGS[55],STRINGS[51]);
    titleStyle.put(STRINGS[12],Double.valueOf(90.0D));
    titleStyle.put(STRINGS[35],STRINGS[38]);
    titleStyle.put(STRINGS[69],STRINGS[65]);
    titleLabel.loadProperties(titleStyle);

    Hashtable primaryTickStyle = new Hashtable();

    primaryTickStyle.put(STRINGS[3],STRINGS[63]);
    primaryTickStyle.put(STRINGS[3],STRINGS[63]);
    primaryTickStyle.put(STRINGS[58],Double.valueOf(12.0D));
    primaryTickStyle.put(STRINGS[24],STRINGS[52]);
    primaryTickStyle.put(STRINGS[36],STRINGS[27]);
    primaryTickStyle.put(STRINGS[45],STRINGS[17]);
    primaryTickStyle.put(STRINGS[40],STRINGS[6]);
    primaryTickStyle.put(STRINGS[16],Double.valueOf(0.0D));
    primaryTickStyle.put(STRINGS[48],STRINGS[65]);
    primaryTickStyle.put(STRINGS[20],STRINGS[65]);
    primaryTicks.loadProperties(primaryTickStyle);

    Hashtable cursorLeftStyle = new Hashtable();

    cursorLeftStyle.put(STRINGS[3],STRINGS[63]);
    cursorLeftStyle.put(STRINGS[3],STRINGS[63]);
    cursorLeftStyle.put(STRINGS[58],Double.valueOf(12.0D));
    cursorLeftStyle.put(STRINGS[24],STRINGS[4]);
    cursorLeftStyle.put(STRINGS[36],Color.BLACK);
    cursorLeftStyle.put(STRINGS[45],STRINGS[17]);
    cursorLeftStyle.put(STRINGS[40],STRINGS[6]);
    cursorLeftStyle.put(STRINGS[16],Double.valueOf(0.0D));
    cursorLeftStyle.put(STRINGS[48],STRINGS[65]);
    cursorLeftStyle.put(STRINGS[20],STRINGS[65]);
    cursorLeftLabel.loadProperties(cursorLeftStyle);

    Hashtable cursorBoxStyle = new Hashtable();
    cursorBoxStyle.put(STRINGS[3],STRINGS[63]);
    cursorBoxStyle.put(STRINGS[3],STRINGS[63]);
    cursorBoxStyle.put(STRINGS[58],Double.valueOf(12.0D));
    cursorBoxStyle.put(STRINGS[24],STRINGS[60]);
    cursorBoxStyle.put(STRINGS[36],Color.BLACK);
    cursorBoxStyle.put(STRINGS[45],STRINGS[14]);
    cursorBoxStyle.put(STRINGS[40],STRINGS[6]);
    cursorBoxStyle.put(STRINGS[16],Double.valueOf(0.0D));
    cursorBoxStyle.put(STRINGS[48],STRINGS[65]);
    cursorBoxStyle.put(STRINGS[20],STRINGS[65]);
    cursorBoxLabel.loadProperties(cursorBoxStyle);

    Hashtable secondaryTickStyle = new Hashtable();

    secondaryTickStyle.put(STRINGS[3],STRINGS[63]);
    secondaryTickStyle.put(STRINGS[3],STRINGS[63]);
    secondaryTickStyle.put(STRINGS[58],Double.valueOf(12.0D));
    secondaryTickStyle.put(STRINGS[24],STRINGS[52]);
    secondaryTickStyle.put(STRINGS[36],STRINGS[27]);
    secondaryTickStyle.put(STRINGS[45],STRINGS[68]);
    secondaryTickStyle.put(STRINGS[40],STRINGS[6]);
    secondaryTickStyle.put(STRINGS[16],Double.valueOf(0.0D));
    secondaryTickStyle.put(STRINGS[48],STRINGS[65]);
    secondaryTickStyle.put(STRINGS[20],STRINGS[65]);
    secondaryTicks.loadProperties(secondaryTickStyle);

    Hashtable unitTickStyle = new Hashtable();

    unitTickStyle.put(STRINGS[3],STRINGS[63]);
    unitTickStyle.put(STRINGS[3],STRINGS[63]);
    unitTickStyle.put(STRINGS[58],Double.valueOf(14.0D));
    unitTickStyle.put(STRINGS[24],STRINGS[52]);
    unitTickStyle.put(STRINGS[36],STRINGS[27]);
    unitTickStyle.put(STRINGS[45],STRINGS[17]);
    unitTickStyle.put(STRINGS[40],STRINGS[33]);
    unitTickStyle.put(STRINGS[16],Double.valueOf(90.0D));
    unitTickStyle.put(STRINGS[48],STRINGS[65]);
    unitTickStyle.put(STRINGS[20],STRINGS[65]);
    unitTicks.loadProperties(unitTickStyle);

    // Used for the per-column headings in paintOverviewBar.
    scaleStyle = new Hashtable();
    scaleStyle.put(STRINGS[3],STRINGS[63]);
    scaleStyle.put(STRINGS[58],Double.valueOf(14.0D));
    scaleStyle.put(STRINGS[24],STRINGS[52]);
    scaleStyle.put(STRINGS[36],Color.BLACK);
    scaleStyle.put(STRINGS[45],STRINGS[68]);
    scaleStyle.put(STRINGS[40],STRINGS[9]);
    scaleStyle.put(STRINGS[16],Double.valueOf(-90.0D));
    scaleStyle.put(STRINGS[48],STRINGS[65]);
    scaleStyle.put(STRINGS[20],STRINGS[65]);

    // Used for the centred title at the end of the heading strip.
    labelStyle = new Hashtable();
    labelStyle.put(STRINGS[3],STRINGS[63]);
    labelStyle.put(STRINGS[58],Double.valueOf(14.0D));
    labelStyle.put(STRINGS[24],STRINGS[52]);
    labelStyle.put(STRINGS[36],Color.BLACK);
    labelStyle.put(STRINGS[45],STRINGS[6]);
    labelStyle.put(STRINGS[40],STRINGS[51]);
    labelStyle.put(STRINGS[16],Double.valueOf(0.0D));
    labelStyle.put(STRINGS[48],STRINGS[65]);
    labelStyle.put(STRINGS[20],STRINGS[65]);

    defaultStyle = new Hashtable();
    defaultStyle.put(STRINGS[3],STRINGS[63]);
    defaultStyle.put(STRINGS[58],Double.valueOf(14.0D));
    defaultStyle.put(STRINGS[24],STRINGS[52]);
    defaultStyle.put(STRINGS[36],Color.BLACK);
    defaultStyle.put(STRINGS[45],STRINGS[68]);
    defaultStyle.put(STRINGS[40],STRINGS[6]);
    defaultStyle.put(STRINGS[16],Double.valueOf(0.0D));
    defaultStyle.put(STRINGS[48],STRINGS[65]);
    defaultStyle.put(STRINGS[20],STRINGS[65]);

    Hashtable seriesLabelStyle = new Hashtable();

    seriesLabelStyle.put(STRINGS[3],STRINGS[63]);
    seriesLabelStyle.put(STRINGS[3],STRINGS[63]);
    seriesLabelStyle.put(STRINGS[58],Double.valueOf(12.0D));
    seriesLabelStyle.put(STRINGS[24],STRINGS[52]);
    seriesLabelStyle.put(STRINGS[36],Color.BLACK);
    seriesLabelStyle.put(STRINGS[45],STRINGS[17]);
    seriesLabelStyle.put(STRINGS[40],STRINGS[6]);
    seriesLabelStyle.put(STRINGS[16],Double.valueOf(0.0D));
    seriesLabelStyle.put(STRINGS[48],STRINGS[65]);
    seriesLabelStyle.put(STRINGS[20],STRINGS[65]);
    seriesLabels.loadProperties(seriesLabelStyle);

    Hashtable readoutStyle = new Hashtable();

    readoutStyle.put(STRINGS[3],STRINGS[63]);
    readoutStyle.put(STRINGS[3],STRINGS[63]);
    readoutStyle.put(STRINGS[58],Double.valueOf(12.0D));
    readoutStyle.put(STRINGS[24],STRINGS[60]);
    readoutStyle.put(STRINGS[36],Color.BLACK);
    readoutStyle.put(STRINGS[45],STRINGS[62]);
    readoutStyle.put(STRINGS[40],STRINGS[6]);
    readoutStyle.put(STRINGS[16],Double.valueOf(0.0D));
    readoutStyle.put(STRINGS[48],STRINGS[65]);
    readoutStyle.put(STRINGS[20],STRINGS[65]);
    readoutLabel.loadProperties(readoutStyle);
  }

  /**
   * Static pass-throughs let code outside this class reach these private methods through a panel
   * reference.
   */
  static String describePointOf(ChartPanel4 panel, Point point)
  {
    return panel.describePoint(point);
  }

  static int hitTestCurveOf(ChartPanel4 panel, Point point)
  {
    return panel.hitTestCurve(point);
  }

  static void updateCursorOf(ChartPanel4 panel)
  {
    panel.updateCursor();
  }

  static void updateTooltipOf(ChartPanel4 panel)
  {
    panel.updateTooltip();
  }

  static double pixelToValueOf(ChartPanel4 panel, int y)
  {
    return panel.pixelToValue(y);
  }

  static void applySelectionRangeOf(ChartPanel4 panel, Point point)
  {
    panel.applySelectionRange(point);
  }

  static void applyDragShiftOf(ChartPanel4 panel, Point point)
  {
    panel.applyDragShift(point);
  }
}
