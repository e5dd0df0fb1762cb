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
  MainDialog3 model;
  GraphPanel8 overview;
  String kind;

  double[][] data;

  double gridStep;
  int columnCount;
  double pixelScale;
  double baseValue;
  double endValue;

  double minValue = 0;
  double maxValue = 0.5;

  boolean active = true;

  public double viewMin = 0;
  public double viewMax = 1;
  double valueStep = .1;
  int decimals = 2;
  int tickCount = 5;
  String formatMode = "";

  int lastMouseX = -99;
  int lastMouseY = -99;

  Vector tickPositions;

  Point cursorPoint;
  public double cursorValue = 0;
  String seriesName = STRINGS[28];

  String hoverTarget = null;

  double markerValue = 0;

  double anchorValue;
  JLabel selectionLabel = new JLabel();

  double dragOrigin;
  public boolean dragging = false;

  public Rectangle plotArea;
  Rectangle headerArea;
  Rectangle sidebarArea;
  Rectangle rightArea = null;
  public int plotHeight;

  public boolean showCursor = false;

  GeneralPath[] curves;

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

  int plotX = marginLeft + sidebarWidth;

  int contentLeft = 0;

  Hashtable scaleStyle;
  Hashtable labelStyle;
  Hashtable defaultStyle;

  private static final String[] STRINGS;

  static
  {
    String[] decoded = new String[74];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    int chunkLength = 5;
    int seed = 1;
    boolean lastPart = false;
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
        chars[index] = (char)(chars[index] ^ (seed ^ key));
        ++index;
      }
      while(index < chars.length);

      decoded[count++] = new String(chars).intern();

      position += chunkLength;
      if(position < encodedLength)
      {
        chunkLength = encoded.charAt(position);
        continue;
      }
      if(lastPart)
        break;

      encoded = "";
      encodedLength = encoded.length();
      chunkLength = 3;
      seed = 105;
      lastPart = true;
      position = -1;
    }
    STRINGS = decoded;
  }


  public ChartPanel4(MainDialog3 paramMainDialog3, String paramString)
  {
    this.model = paramMainDialog3;
    this.kind = paramString;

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
    initStyles();

    addMouseWheelListener(new WheelForwardListener(this));
    addMouseListener(new MouseHandler8(this));
    addMouseMotionListener(new TooltipMouseMotionListener(this));

    selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));  
    selectionLabel.setOpaque(false);
    selectionLabel.setVisible(false);
    add(selectionLabel,null);

    seriesName = AppConfig.listener.unitSystem;
  }

  public void refreshSettings()
  {
    baseValue = AppConfig.deviceList.style.getScale(seriesName);
    updateBorder();
    loadSettings();
  }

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

    setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color),text,2,0,Theme.titleFont,color));
  }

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

    gridStep = model.calculator.getResult();
    markerValue = AppConfig.deviceList.marker.getValue();

    repaint();
  }

  public void loadSettings()
  {
    viewMin = SettingsUtil.getDouble(AppConfig.deviceList.style.settingsMap, STRINGS[25], AppConfig.deviceList.style.getStartValue());
    viewMax = SettingsUtil.getDouble(AppConfig.deviceList.style.settingsMap, STRINGS[42], AppConfig.deviceList.style.getEndValue());
    valueStep = AppConfig.deviceList.style.getValueStep();
    formatMode = AppConfig.deviceList.style.getFormatString();
    decimals = AppConfig.deviceList.style.getDecimals();
  }

  private String describePoint(Point paramPoint)
  {
    try
    {
      String s = "";

      if(dragging)
        return STRINGS[18];

      if(showCursor)
        return STRINGS[41];

      if(sidebarArea.contains(paramPoint))
        return STRINGS[10];
      if(!s.equals(""))
        return s;
    }
    catch(Exception localException)
    {
    }

    return null;
  }

  private void updateTooltip()
  {
    int mode = MainMenuBar5.getMode();

    setToolTipText("");

    try
    {
      if(this.hoverTarget.equals(STRINGS[10]))
      {
        setToolTipText(STRINGS[30]);

        if(mode != 0)
          return;
      }
      if(this.hoverTarget.contains(STRINGS[34]))
      {
        int i = Integer.valueOf(hoverTarget.split("")[1]).intValue();

        DataSeries dataSeries = (DataSeries)AppConfig.deviceList.seriesList.get(i);
        double value = dataSeries.valueOf(model.calculator.solver,AppConfig.deviceList.referenceUnit);

        setToolTipText(dataSeries.label + STRINGS[71] + SettingsUtil.formatValue(value,3) + STRINGS[26]);
      }
    }
    catch(Exception localException)
    {
      setToolTipText("");
    }
  }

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

  private void layoutPlot()
  {
    int mode = MainMenuBar5.getMode();

    Dimension dimension = getSize();
    rightArea = null;

    int rightExtra = 0;
    int mode2 = mode;
    if(((AppConfig.deviceList.hasSideData()) && (AppConfig.showGrid)))
      rightExtra = rightAreaWidth;
    contentLeft = marginLeft + (dimension.width - marginLeft - marginRight) / 2;

    if(AppConfig.deviceList.style.isWide())
    {
      sidebarWidth = 120;
      if(mode2 == 0)
        sidebarWidth = 60;
    }
    else
      sidebarWidth = 60;

    pixelScale = Toolkit.getDefaultToolkit().getScreenResolution() / AppConfig.deviceList.style.dpiScale;
    int plotWidth = (int)Math.min(dimension.width - marginLeft - marginRight - sidebarWidth - rightExtra,(AppConfig.deviceList.style.maxColumns + 1) * pixelScale);

    topMargin = Math.max(30,AppConfig.listener.headerHeight / 10);
    int plotTop = topMargin + AppConfig.listener.headerHeight;
    plotHeight = dimension.height - topMargin - AppConfig.listener.headerHeight - bottomMargin;

    plotArea = null;
    headerArea = null;
    sidebarArea = null;
    sidebarArea = new Rectangle(marginLeft,plotTop,sidebarWidth,plotHeight);
    plotX = (sidebarArea.x + sidebarArea.width);
    plotArea = new Rectangle(plotX,plotTop,plotWidth,plotHeight);
    columnCount = (int)(plotArea.width / pixelScale) - 1;
    endValue = (AppConfig.deviceList.style.getStart(seriesName) + (columnCount - 1) * AppConfig.deviceList.style.getStep(seriesName));
    headerArea = new Rectangle(plotX,plotArea.y - AppConfig.listener.headerHeight,plotArea.width,AppConfig.listener.headerHeight);

    if(overview != null)
    {
      overview.plotBounds = plotArea;
      overview.pixelsPerUnit = (int)(plotArea.height / (viewMax - viewMin));
      overview.repaint();
    }
    if(((AppConfig.deviceList.hasSideData()) && (AppConfig.showGrid)))
      rightArea = new Rectangle(plotArea.x + plotArea.width,plotTop,rightAreaWidth,plotArea.height);
  }

  @Override
  public void paintComponent(Graphics paramGraphics)
  {
    if(data == null)
      return;
    paintBackground(paramGraphics);
    layoutPlot();
    Graphics2D localGraphics2D = (Graphics2D)paramGraphics;

    RepaintManager localRepaintManager = RepaintManager.currentManager(this);
    boolean b = localRepaintManager.isDoubleBufferingEnabled();
    localRepaintManager.setDoubleBufferingEnabled(false);
    try
    {
      paintAxis(localGraphics2D);
    }
    catch(Exception localException1)
    {
    }
    try
    {
      paintPlot(localGraphics2D);
    }
    catch(Exception localException2)
    {
    }
    try
    {
      paintSeriesLabels(localGraphics2D);
    }
    catch(Exception localException3)
    {
    }
    try
    {
      paintCursorLine(localGraphics2D);
    }
    catch(Exception localException4)
    {
    }
    localRepaintManager.setDoubleBufferingEnabled(b);
  }

  protected void paintBackground(Graphics paramGraphics)
  {
    super.paintComponent(paramGraphics);
  }

  public void paintCursorLine(Graphics2D paramGraphics2D)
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

    paramGraphics2D.setPaint(Color.BLACK);

    paramGraphics2D.setStroke(PathGeometry.dashedStroke(1,2));
    paramGraphics2D.drawLine(plotX,y,plotX + width,y);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));

    paramGraphics2D.drawLine(sidebarArea.x + sidebarArea.width / 2 - 6,y,sidebarArea.x + sidebarArea.width / 2 + 6,y);
  }

  private void paintAxis(Graphics2D paramGraphics2D)
  {
    int mode = MainMenuBar5.getMode();

    int major = 6;
    int minor = 4;
    int x = sidebarArea.x + sidebarArea.width / 2;

    titleLabel.maxX = (sidebarArea.y - 2);
    titleLabel.maxY = (sidebarArea.width / 2);
    Point point = new Point(x,sidebarArea.y - 6);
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

    titleLabel.draw(title,point,paramGraphics2D,false);

    String lineName = AppConfig.listener.unitSystem;
    double startValue = model.calculator.solver.forwardLookup(viewMin);
    double endValue = model.calculator.solver.forwardLookup(viewMax);
    double interval = PathGeometry.pickTickInterval(Math.abs(endValue - startValue),10);
    int unitValue = 1;

    if(lineName.equals(STRINGS[53]))
    {
      if(endValue - startValue > 5000.0)
        unitValue = 1000;
    }
    else if(endValue - startValue > 1500.0)
      unitValue = 1000;
    int displayDecimals = MathUtil.decimalsFor(interval / unitValue);

    if(AppConfig.deviceList.style.isWide())
    {
      unitTicks.maxX = AppConfig.listener.headerHeight;
      unitTicks.maxY = (sidebarArea.width / 2);
      Point point2 = new Point(sidebarArea.x + sidebarArea.width / 4,sidebarArea.y - 6);
    
      String unitLabel = STRINGS[54];
      if(unitValue > 1)
        unitLabel = unitLabel + STRINGS[22] + unitValue + " " + lineName + "";
      if(unitValue <= 1 || mode == 0)
        unitLabel = unitLabel + STRINGS[71] + lineName + "";
    
      unitTicks.draw(unitLabel,point2,paramGraphics2D,false);
      secondaryTicks.maxX = (sidebarArea.width / 2);
    }

    Point point1 = new Point();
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
        paramGraphics2D.drawLine(x - minor / 2,y,x + minor / 2,y);
        minorTick += minorValue;
        ++index;
        check = true;
      }
    }

    if(setUpTicks)
    {
      tickPositions = new Vector();

      primaryTicks.maxX = (sidebarArea.width - major);

      primaryTick = MathUtil.firstTick(viewMin,valueStep,true);
      paramGraphics2D.setPaint(Color.LIGHT_GRAY);
      paramGraphics2D.setStroke(new BasicStroke(1.0F));
    }

    int tickIndex = 0;
    String text = "";
    boolean drawUnits;
    boolean check = mode != 0;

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
      if(formatMode.equals(STRINGS[61]))
        text = SettingsUtil.formatValue(primaryTick * 1000.0,decimals);
    
      int y = valueToY(primaryTick);
      point1.setLocation(x + major + 1,y);

      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      // tick-markeringen
      paramGraphics2D.drawLine(x - major / 2,y,x + major / 2,y);

      paramGraphics2D.setStroke(new BasicStroke(1.0F));

      // tegn primary ticks som tekst
      primaryTicks.draw(text,point1,paramGraphics2D,false);

      tickPositions.add(Integer.valueOf(y));
      primaryTick += valueStep;
      ++tickIndex;
      check = true;
    }

    // tegn unit-ticks på venstre side af y-aksen
    if(drawUnits)
    {
      startValue = model.calculator.solver.forwardLookup(viewMin);
      double unitValue2 = AppConfig.deviceList.toUnit(startValue,lineName);
      double unitTick = viewMin;
      boolean checkUnit = mode != 0;

      while(!checkUnit || unitTick <= viewMax)
      {
        String text2 = SettingsUtil.formatValue(unitValue2 / unitValue,displayDecimals + 1);
        int y2 = valueToY(unitTick);

        point1.setLocation(x - major - 1,y2);
    
        secondaryTicks.draw(text2,point1,paramGraphics2D,false);

        // tegn en lille linje på y-aksen
        paramGraphics2D.setStroke(new BasicStroke(2.0F));
        paramGraphics2D.drawLine(x - major,y2,x,y2);
        paramGraphics2D.setStroke(new BasicStroke(1.0F));

        unitTick += valueStep;
        endValue = model.calculator.solver.forwardLookup(unitTick);
        unitValue2 = AppConfig.deviceList.toUnit(endValue,lineName);
        checkUnit = true;
      }
    }

    // mouse-markeringslinje
    int mouseY = cursorPoint.y;

    // cursor-tekst
    if(((AppConfig.deviceList.style.showReadout) && (mouseY >= plotArea.y) && (mouseY <= plotArea.y + plotArea.height)))
    {
      int x2 = sidebarArea.x + sidebarArea.width;
      int boxWidth = sidebarArea.width;
      paramGraphics2D.drawLine(x2 + 2,mouseY,plotArea.x + plotArea.width,mouseY);

      // cursor-boxen
      paramGraphics2D.setColor(Color.WHITE);
      paramGraphics2D.fillRect(x2 - boxWidth,mouseY - 8,boxWidth,16);
      double mouseValue = pixelToValue(mouseY);
      String formatString = SettingsUtil.formatValue(mouseValue,decimals + 1);

      if(formatMode.equals(STRINGS[61]))
        formatString = SettingsUtil.formatValue(mouseValue * 1000.0,decimals + 1);

      point1.setLocation(x + 4,mouseY);

      // teksten på y-aksen
      cursorLeftLabel.draw(formatString,point1,paramGraphics2D,false);

      startValue = model.calculator.solver.forwardLookup(mouseValue);
      text = SettingsUtil.formatValue(AppConfig.deviceList.toUnit(startValue,lineName) / unitValue,displayDecimals + 1);

      cursorBoxLabel.draw(text,new Point(x - 4,mouseY),paramGraphics2D,false);
    }

    // y-aksen
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.drawLine(x,sidebarArea.y,x,sidebarArea.y + sidebarArea.height);
  }
 
  private void paintPlot(Graphics2D paramGraphics2D)
  {
    try
    {
      // baggrund for plot-området
      paramGraphics2D.setPaint(Color.WHITE);
      paramGraphics2D.fill(plotArea);
    }
    catch(Exception localException1)
    {
    }
    // vandrette gitterlinjer ved tick-positionerne
    try
    {
    paintHorizontalGrid(paramGraphics2D);
    }
    catch(Exception localException1)
    {
    }

    // paint the dataset
    try
    {
    paintCurves(paramGraphics2D);
    }
    catch(Exception localException2)
    {
    }

    // tegn kolonneoverskrifter over plot-området
    try
    {
    paintOverviewBar(paramGraphics2D);
    }
    catch(Exception localException3)
    {
    }

    try
    {
    paintMarkers(paramGraphics2D);
    }
    catch(Exception localException4)
    {
    }

    try
    {
      // ramme om plot-området
      paramGraphics2D.setPaint(Color.BLACK);
      paramGraphics2D.setStroke(new BasicStroke(1.0F));
      paramGraphics2D.draw(plotArea);
    }
    catch(Exception localException5)
    {
    }
  }

  private void paintHorizontalGrid(Graphics2D paramGraphics2D)
  {
    int mode = MainMenuBar5.getModeValue();
    if( !AppConfig.deviceList.style.isCompact())
      return;

    paramGraphics2D.setPaint(Color.LIGHT_GRAY);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));

    int yPos;
    int j = 0;
    boolean drawNext = mode != 0;
    while(true)
    {
      if(drawNext)
      {
        yPos = ((Integer)tickPositions.get(j)).intValue();
        paramGraphics2D.drawLine(plotArea.x,yPos,plotArea.x + plotArea.width,yPos);
      }
      else if(j < tickPositions.size())
      {
        drawNext = true;
        continue;
      }
      else if(mode == 0)
        return;

      ++j;
      drawNext = false;
    }
  }

  private void paintCurves(Graphics2D paramGraphics2D)
  {
    int mode = MainMenuBar5.getMode();
    int endY = 0;

    if(!(AppConfig.deviceList.style.showCurves))
      return;

    curves = null;
    curves = new GeneralPath[columnCount];

    for(int columnIdx = 0; mode == 0 || columnIdx < columnCount; ++columnIdx)
    {
      curves[columnIdx] = new GeneralPath();

      double[] rowData = data[columnIdx];
      int x1 = xOfIndex(columnIdx,0.0);

      curves[columnIdx].moveTo(x1,valueToY(viewMin));
      double startValue = viewMin;
      double markerInRange = markerValue;

      if(markerInRange > viewMin && markerInRange < viewMax)
      {
        curves[columnIdx].lineTo(x1,valueToY(markerInRange));
        startValue = markerInRange;
      }

      double index = startValue + gridStep;
      boolean check = mode != 0;

      while(true)
      {
        if(!check || index <= viewMax)
          endY = valueToY(index);
        else
        {
          curves[columnIdx].lineTo(x1,plotArea.y + plotArea.height);

          if(mode != 0)
          {
            boolean drawCloseLine = AppConfig.deviceList.style.fillLeft;

            if(drawCloseLine || AppConfig.deviceList.style.fillInside)
              fillCurveBands(paramGraphics2D,curves[columnIdx],xOfIndex(columnIdx,0.0),AppConfig.deviceList.style.fillLeft,AppConfig.deviceList.style.fillLeftColor(),AppConfig.deviceList.style.fillInside,AppConfig.deviceList.style.fillInsideColor());
            break;
          }
        }

        int rowIdx = (int)(index / gridStep);
        if(rowIdx < rowData.length)
        {
          // linje til xvalue ...
          curves[columnIdx].lineTo(xOfIndex(columnIdx,rowData[rowIdx]),endY);
          if(mode == 0)
            curves[columnIdx].lineTo(x1,valueToY(index));
        }
        else
          curves[columnIdx].lineTo(x1,valueToY(index));

        index += gridStep;
        check = true;
      }
    }

    if(AppConfig.deviceList.style.showCurves)
    {
      String cursorReadout = null;
      Point readoutPt = null;
      int svIdx;
      int xPos;

      for(int seriesIdx = 0; seriesIdx < curves.length; ++seriesIdx)
      {
        paramGraphics2D.setPaint(Color.BLACK);
        paramGraphics2D.setStroke(new BasicStroke(1.0F));
        boolean showValue = false;
        paramGraphics2D.draw(curves[seriesIdx]);

        // aflæsning af værdien under cursoren
        if(((showValue) && (AppConfig.deviceList.style.showReadout) && (cursorPoint.y >= plotArea.y) && (cursorPoint.y <= plotArea.y + plotArea.height)))
        {
          cursorValue = pixelToValue(cursorPoint.y);
          svIdx = (int)((cursorValue - AppConfig.deviceList.marker.offset) / gridStep);

          cursorReadout = SettingsUtil.formatValue(data[seriesIdx][svIdx],3);
          xPos = xOfIndex(seriesIdx,0.0);
          readoutPt = new Point(xPos,cursorPoint.y);
        }
      }

      if(((cursorReadout != null) && (readoutPt != null)))
      {
        // cursor-boksen med en kant omkring
        paramGraphics2D.setPaint(Color.WHITE);
        int width = 36;
        int h = 18;
        paramGraphics2D.fillRect(readoutPt.x - 4,cursorPoint.y - h / 2,width,h);

        paramGraphics2D.setPaint(Color.BLACK);
        paramGraphics2D.drawRect(readoutPt.x - 2,cursorPoint.y - h / 2,width,h);
        // teksten i cursor-boksen
        readoutLabel.draw(cursorReadout,new Point(readoutPt.x,cursorPoint.y),paramGraphics2D,false);
      }
    }
  }

  private void fillCurveBands(Graphics2D g, GeneralPath curve, int x, boolean leftFill, Color leftColor, boolean rightFill, Color rightColor)
  {
    int size = 500;
    Rectangle localRectangle1 = new Rectangle(x,plotArea.y,size,plotArea.height);
    Rectangle localRectangle2 = new Rectangle(x - size,plotArea.y,size,plotArea.height);
    try
    {
      if(rightFill)
      {
        Area area = new Area(curve);
        area.subtract(new Area(localRectangle1));
        g.setPaint(rightColor);
        g.fill(area);
      }
      if(leftFill)
      {
        Area leftArea = new Area(localRectangle2);
        Area area = new Area(curve);
        area.subtract(leftArea);
        g.setPaint(leftColor);
        g.fill(area);
      }
    }
    catch(Exception localException5)
    {
    }
  }

  private void paintOverviewBar(Graphics2D paramGraphics2D)
  {
    paramGraphics2D.setPaint(Color.WHITE);
    paramGraphics2D.fill(headerArea);
    paramGraphics2D.setPaint(Color.BLACK);
    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.draw(headerArea);
    Point point;
    RotatedLabel rotatedLabel = new RotatedLabel();
    rotatedLabel.loadProperties(scaleStyle);

    int mode = MainMenuBar5.getMode();
    rotatedLabel.maxX = (AppConfig.listener.headerHeight - 2);
    // antal kolonner mellem hver overskrift
    int tileSize = 1;
    boolean sized = false;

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
          rotatedLabel.draw(heading,point,paramGraphics2D,false);
          return;
        }
      }
      else
      {
        heading = SettingsUtil.formatValue(AppConfig.deviceList.style.getStart(seriesName) + columnIdx * AppConfig.deviceList.style.getStep(seriesName),0);

        point = new Point(xOfIndex(columnIdx,0.0) - 1,plotArea.y - 4);
      }

      rotatedLabel.draw(heading,point,paramGraphics2D,false);
      paramGraphics2D.setStroke(new BasicStroke(1.0F));
      paramGraphics2D.drawLine(point.x + 1,plotArea.y - 4,point.x + 1,plotArea.y);
    }
  }

  private void paintMarkers(Graphics2D paramGraphics2D)
  {
    int intersectionY1;

    if(markerValue > viewMin && markerValue < viewMax)
    {
      intersectionY1 = valueToY(markerValue);
      paramGraphics2D.setPaint(Color.GRAY);
      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      paramGraphics2D.drawLine(plotArea.x,intersectionY1,plotArea.x + plotArea.width,intersectionY1);
    }

    if(AppConfig.deviceList.marker.offset != 0.0 && markerValue + AppConfig.deviceList.marker.offset > viewMin && markerValue + AppConfig.deviceList.marker.offset < viewMax)
    {
      intersectionY1 = valueToY(markerValue + AppConfig.deviceList.marker.offset);

      paramGraphics2D.setPaint(Color.RED);
      paramGraphics2D.setStroke(new BasicStroke(2.0F));
      paramGraphics2D.drawLine(plotArea.x,intersectionY1,plotArea.x + plotArea.width,intersectionY1);
    }

    paramGraphics2D.setStroke(new BasicStroke(1.0F));
    paramGraphics2D.setPaint(Color.BLACK);
  }

  private void paintSeriesLabels(Graphics2D paramGraphics2D)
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
      seriesLabels.draw(dataSeries.label,point,paramGraphics2D,false);

      if(!(seriesLabels.drawn))
        seriesLabels.draw(dataSeries.getDisplayLabel(),point,paramGraphics2D,false);

      paramGraphics2D.setPaint(dataSeries.getColor());

      if(AppConfig.strict)
      {
        paramGraphics2D.setPaint(Color.GRAY);
        paramGraphics2D.drawLine(plotArea.x,y,plotArea.x + plotArea.width + 2,y);
      }

      paramGraphics2D.setPaint(Color.BLACK);
    }
  }

  private int xOfIndex(int paramInt, double paramDouble)
  {
    double d;
    try
    {
        d = plotArea.x + pixelScale / 2.0 + paramInt * pixelScale + (int)(pixelScale * normalize(paramDouble * AppConfig.deviceList.style.curveShift));

        if(d < plotArea.x)
          return plotArea.x;


        if(d > plotArea.x + plotArea.width)
          return plotArea.x + plotArea.width;
    }
    catch(Exception localException)
    {
      return 0;
    }
    return (int)d;
  }

  private double normalize(double paramDouble)
  {
    return (paramDouble - minValue) / (maxValue - minValue);
  }

  private int hitTestCurve(Point paramPoint)
  {
    int mode = MainMenuBar5.getModeValue();
    int res = -99;

    if(paramPoint == null)
      return res;

    try
    {
      if(!(plotArea.contains(paramPoint)))
        return res;
    }
    catch(Exception localException)
    {
    }

    if(curves == null)
      return res;

    if(curves == null)
      return res;

    boolean check = mode == 0;
    for(int columnIdx = 0; ; ++columnIdx)
    {
      if(check && columnIdx >= curves.length)
        return (mode == 0) ? res : columnIdx;
      check = true;

      if(curves[columnIdx] != null && curves[columnIdx].contains(paramPoint))
        return columnIdx;
    }
  }

  private double pixelToValue(int paramInt)
  {
    if(paramInt <= plotArea.y)
      return viewMin;

    if(paramInt >= plotArea.y + plotHeight)
      return viewMax;

    int deltaY = paramInt - plotArea.y;
    double normalized = deltaY * (viewMax - viewMin) / plotHeight;
  
    return viewMin + normalized;
  }

  public int valueToY(double paramDouble)
  {
    if(paramDouble <= viewMin)
      return plotArea.y;

    if(paramDouble >= viewMax)
      return plotArea.y + plotHeight;

    return plotArea.y + (int)(plotHeight * (paramDouble - viewMin) / (viewMax - viewMin));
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
    dragging = false;
    model.leftBar.resetState();
  }

  private void showSelection(Point paramPoint)
  {
    double d1 = pixelToValue(paramPoint.y);
    double d2 = Math.min(d1,anchorValue);
    double d3 = Math.max(d1,anchorValue);

    if(d2 < viewMin)
      d2 = viewMin;

    if(d3 > viewMax)
      d3 = viewMax;
    int i = valueToY(d3);
    int j = valueToY(d2);
    int k = i - j;
    selectionLabel.setBounds(plotArea.x - 8,valueToY(d2),plotArea.width + 16,k);
    selectionLabel.setVisible(true);
  }

  private void applySelectionRange(Point paramPoint)
  {
    double d1 = pixelToValue(paramPoint.y);
    double d2 = Math.min(d1,anchorValue);
    double d3 = Math.max(d1,anchorValue);

    if(d2 < viewMin)
      d2 = viewMin;

    if(d3 > viewMax)
      d3 = viewMax;
    AppConfig.deviceList.style.settingsMap.put(STRINGS[25],Double.valueOf(d2));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[42],Double.valueOf(d3));

    model.repaintAll();
    endDrag();
    repaint();
  }

  private void applyDragShift(Point paramPoint)
  {
    double d1 = pixelToValue(paramPoint.y) - dragOrigin;
    double d2 = viewMin - d1;
    double d3 = viewMax - viewMin;
    double d4 = d2 + d3;

    if(d2 < 0.0)
    {
      d2 = 0.0D;
      d4 = d2 + d3;
    }
    AppConfig.deviceList.style.settingsMap.put(STRINGS[25],Double.valueOf(d2));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[42],Double.valueOf(d4));

    model.repaintAll();
  }

  public void shiftView(String paramString)
  {
      int mode = MainMenuBar5.getModeValue();

      double d1 = viewMax - viewMin;
      double d2 = viewMin;
      double d3 = viewMax;
      boolean shifted = false;
      
      if(paramString.equals(STRINGS[70]))
      {
        d2 += valueStep;
        d3 += valueStep;
        shifted = mode == 0;
      }
      
      if(!shifted)
      {
        if(!paramString.equals(STRINGS[57]))
          return;

        d2 -= valueStep;
        d3 -= valueStep;

        if(d2 < 0.0)
        {
          d2 = 0.0;
          d3 = d2 + d1;
          if(mode != 0)
            return;
        }
      }
    // gem det nye interval og tegn igen
    AppConfig.deviceList.style.settingsMap.put(STRINGS[1],Double.valueOf(d2));
    AppConfig.deviceList.style.settingsMap.put(STRINGS[59],Double.valueOf(d3));

    model.repaintAll();

  }

  private void initStyles()
  {
    Hashtable localHashtable1 = new Hashtable();

    localHashtable1.put(STRINGS[29],STRINGS[0]);
    localHashtable1.put(STRINGS[3],STRINGS[63]);
    localHashtable1.put(STRINGS[37],Double.valueOf(14.0D));
    localHashtable1.put(STRINGS[50],STRINGS[32]);
    localHashtable1.put(STRINGS[49],STRINGS[13]);
    localHashtable1.put(STRINGS[11],STRINGS[19]);
    localHashtable1.put(STRINGS[55],STRINGS[51]);
    localHashtable1.put(STRINGS[12],Double.valueOf(90.0D));
    localHashtable1.put(STRINGS[35],STRINGS[38]);
    localHashtable1.put(STRINGS[69],STRINGS[65]);
    titleLabel.loadProperties(localHashtable1);

    Hashtable localHashtable2 = new Hashtable();

    localHashtable2.put(STRINGS[3],STRINGS[63]);
    localHashtable2.put(STRINGS[3],STRINGS[63]);
    localHashtable2.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable2.put(STRINGS[24],STRINGS[52]);
    localHashtable2.put(STRINGS[36],STRINGS[27]);
    localHashtable2.put(STRINGS[45],STRINGS[17]);
    localHashtable2.put(STRINGS[40],STRINGS[6]);
    localHashtable2.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable2.put(STRINGS[48],STRINGS[65]);
    localHashtable2.put(STRINGS[20],STRINGS[65]);
    primaryTicks.loadProperties(localHashtable2);

    Hashtable localHashtable3 = new Hashtable();

    localHashtable3.put(STRINGS[3],STRINGS[63]);
    localHashtable3.put(STRINGS[3],STRINGS[63]);
    localHashtable3.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable3.put(STRINGS[24],STRINGS[4]);
    localHashtable3.put(STRINGS[36],Color.BLACK);
    localHashtable3.put(STRINGS[45],STRINGS[17]);
    localHashtable3.put(STRINGS[40],STRINGS[6]);
    localHashtable3.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable3.put(STRINGS[48],STRINGS[65]);
    localHashtable3.put(STRINGS[20],STRINGS[65]);
    cursorLeftLabel.loadProperties(localHashtable3);

    Hashtable localHashtable4 = new Hashtable();
    localHashtable4.put(STRINGS[3],STRINGS[63]);
    localHashtable4.put(STRINGS[3],STRINGS[63]);
    localHashtable4.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable4.put(STRINGS[24],STRINGS[60]);
    localHashtable4.put(STRINGS[36],Color.BLACK);
    localHashtable4.put(STRINGS[45],STRINGS[14]);
    localHashtable4.put(STRINGS[40],STRINGS[6]);
    localHashtable4.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable4.put(STRINGS[48],STRINGS[65]);
    localHashtable4.put(STRINGS[20],STRINGS[65]);
    cursorBoxLabel.loadProperties(localHashtable4);

    Hashtable localHashtable5 = new Hashtable();

    localHashtable5.put(STRINGS[3],STRINGS[63]);
    localHashtable5.put(STRINGS[3],STRINGS[63]);
    localHashtable5.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable5.put(STRINGS[24],STRINGS[52]);
    localHashtable5.put(STRINGS[36],STRINGS[27]);
    localHashtable5.put(STRINGS[45],STRINGS[68]);
    localHashtable5.put(STRINGS[40],STRINGS[6]);
    localHashtable5.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable5.put(STRINGS[48],STRINGS[65]);
    localHashtable5.put(STRINGS[20],STRINGS[65]);
    secondaryTicks.loadProperties(localHashtable5);

    Hashtable localHashtable6 = new Hashtable();

    localHashtable6.put(STRINGS[3],STRINGS[63]);
    localHashtable6.put(STRINGS[3],STRINGS[63]);
    localHashtable6.put(STRINGS[58],Double.valueOf(14.0D));
    localHashtable6.put(STRINGS[24],STRINGS[52]);
    localHashtable6.put(STRINGS[36],STRINGS[27]);
    localHashtable6.put(STRINGS[45],STRINGS[17]);
    localHashtable6.put(STRINGS[40],STRINGS[33]);
    localHashtable6.put(STRINGS[16],Double.valueOf(90.0D));
    localHashtable6.put(STRINGS[48],STRINGS[65]);
    localHashtable6.put(STRINGS[20],STRINGS[65]);
    unitTicks.loadProperties(localHashtable6);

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

    Hashtable localHashtable7 = new Hashtable();

    localHashtable7.put(STRINGS[3],STRINGS[63]);
    localHashtable7.put(STRINGS[3],STRINGS[63]);
    localHashtable7.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable7.put(STRINGS[24],STRINGS[52]);
    localHashtable7.put(STRINGS[36],Color.BLACK);
    localHashtable7.put(STRINGS[45],STRINGS[17]);
    localHashtable7.put(STRINGS[40],STRINGS[6]);
    localHashtable7.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable7.put(STRINGS[48],STRINGS[65]);
    localHashtable7.put(STRINGS[20],STRINGS[65]);
    seriesLabels.loadProperties(localHashtable7);

    Hashtable localHashtable8 = new Hashtable();

    localHashtable8.put(STRINGS[3],STRINGS[63]);
    localHashtable8.put(STRINGS[3],STRINGS[63]);
    localHashtable8.put(STRINGS[58],Double.valueOf(12.0D));
    localHashtable8.put(STRINGS[24],STRINGS[60]);
    localHashtable8.put(STRINGS[36],Color.BLACK);
    localHashtable8.put(STRINGS[45],STRINGS[62]);
    localHashtable8.put(STRINGS[40],STRINGS[6]);
    localHashtable8.put(STRINGS[16],Double.valueOf(0.0D));
    localHashtable8.put(STRINGS[48],STRINGS[65]);
    localHashtable8.put(STRINGS[20],STRINGS[65]);
    readoutLabel.loadProperties(localHashtable8);
  }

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
