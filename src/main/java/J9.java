/*
 * Draws an interactive plot panel with two stacked regions: an upper area with a ruler that shows
 * the smoothed series, and a lower plot that shows a red data curve, a translucent blue filled
 * area and optional draggable handle squares. Callers supply data through setSeries, setHandles,
 * setAreaData and setRanges before painting. paintComponent recomputes the layout from the panel
 * size, then draws axes, curve, area, series, handles and legend, each in its own try so that a
 * failing layer does not stop the others. Mouse listeners reach the private editing methods
 * through the static wrappers at the end. Handle edits are reported back to the host through
 * updateLabels.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class J9 extends JPanel {
  /**
   * Receives the formatted handle strings in updateLabels and owns the message and settings
   * dialogs opened from here.
   */
  SettingsDialog35 host;
  GeneralPath curvePath=null;
  String mode=null;
  /**
   * xVals and yVals feed the red curve and interpolate. smoothed is drawn in the upper area, one
   * sample per step starting at curveXMin.
   */
  double xVals[]=null,yVals[]=null,smoothed[]=null;
  /**
   * X range of the upper area, used by curveToPixelX and by the ruler loops.
   */
  double curveXMin,curveXMax;
  boolean stp = false;
  /**
   * Half span in milliseconds of the symmetric ruler drawn when stp is set.
   */
  int halfWidthMS = 100;
  public String hoverKind = J9.strings[37];
  /**
   * setHandles only allocates handles, so its entries stay null until drawHandles next runs;
   * hitTest's per-entry catch absorbs those nulls.
   */
  double xHandles[],yHandles[];Rectangle handles[];
  /**
   * -99 means no handle is selected; hitTest and every handle edit reset to it.
   */
  int selectedIdx=-99;
  boolean dragging=false;
  public boolean editable=false;
  double xArea[],yArea[];
  /**
   * rulerHeight and scopeHeight are overwritten by layoutAreas on every paint.
   */
  int rulerHeight=40,scopeHeight=30,labelWidth=40;
  /**
   * Built by layoutAreas, so they are null until the first paint and any coordinate conversion
   * before then throws.
   */
  Rectangle plotBounds,labelBounds,curveBounds,rulerBounds,scopeBounds;
  double xLow=0,xHigh=120;
  Hashtable settings;
  double yLow=0,yHigh=1; // range of y axis displayed
  double curveLow=0,curveHigh=1; // y range of the upper curve
  int paddingAbove=10,paddingBelow=24,paddingRight=20,paddingLeft=10;
  /**
   * X increment between consecutive smoothed samples; also the margin added to the ruler loop
   * bounds.
   */
  double step=.001;
  private static final String[] strings;

  static {
    // decodes the string table; each entry is preceded by its length
    String[] table = new String[56];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = 10;
    int pos = -1;
    int key = 97;
    boolean secondBlock = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0: mask = 109; break;
          case 1: mask = 119; break;
          case 2: mask = 16; break;
          case 3: mask = 67; break;
          case 4: mask = 30; break;
          case 5: mask = 98; break;
          default: mask = 5; break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondBlock) break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\t';
      pos = -1;
      key = 91;
      secondBlock = true;
    }
    strings = table;
  }

  public J9(SettingsDialog35 h, double s) {
    host=h;
    step=s;
    // Any failure while registering the listeners is swallowed, leaving the panel non-interactive.
    try { initListeners(); } catch(Exception e) {}
  } 

  private void initListeners() {
    this.addMouseListener( new CurveMouseListener(this) );
    this.addMouseMotionListener( new CurveMouseMotionListener(this) );
  }


  public void setSeries(double xs[],double ys[], double zs[],boolean stimulator,int fse) {
    // Arrays are stored as given, so later changes by the caller show on the next repaint; a null
    // zs makes drawSeries skip the upper curve.
    xVals=xs;yVals=ys;smoothed=zs;
    stp = stimulator;
    halfWidthMS = fse;
  }

  public void setHandles(double xs[],double ys[]) {
    xHandles=xs;yHandles=ys;
    // Both arrays are indexed up to handles.length elsewhere, so xs and ys must have equal
    // lengths.
    handles=new Rectangle[xHandles.length];
  }

  public void setAreaData(double ys[],double xs[]) {
    xArea=xs;yArea=ys;
  }

  /**
   * Argument order is plot y range, plot x range, upper curve y range, then upper curve x range.
   * The settings map is created here on first use, so editSettings depends on this having been
   * called.
   */
  public void setRanges(double ylo,double yhi,double xlo,double xhi,double cylo,double cyhi,double c1,double c2) {
    yLow=ylo;yHigh=yhi;
    curveLow=cylo;curveHigh=cyhi;
    curveXMin=c1;curveXMax=c2;
    xLow=xlo;xHigh=xhi;
    if (settings==null) settings=new Hashtable();
    settings.put(strings[12],(double)xLow);settings.put(strings[8],(double)xHigh); 
  }

/***screen key events***/
  private String hitTest(Point p) {
   boolean a=Environment.getFlag();
    if (handles!=null) {
      for(int i=0;i<handles.length;i++)
        try {
          if (handles[i].contains(p)) {selectedIdx=i;return strings[33]+i;}
        } catch(Exception e) {}
      selectedIdx=-99;
    }
    try {
      if (scopeBounds.contains(p)) return strings[14];
      return null;
    } catch(Exception e) { throw e; }
  }

  private void updateCursor() {
   boolean a=Environment.getFlag();
    // Cursor and tooltip are reset first, so a hover kind that matches none of the cases below
    // leaves the default cursor.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));setToolTipText("");
    if (hoverKind==null) return;
    if (hoverKind!=null && hoverKind.equalsIgnoreCase(strings[49])) { setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));setToolTipText(strings[35]);if (a) return; }
    if (hoverKind!=null && hoverKind.equalsIgnoreCase(strings[2])) { setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));setToolTipText(strings[50]);if (a) return; }
    // The mode check runs after the hover checks and overrides them when it matches.
    if (mode!=null && mode.equals(strings[10])) {setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));setToolTipText(strings[43]);return; }
  }
  
  /**
   * Worked example for a 600x400 panel: x=50, w=520, h=356, upperHeight=142, rulerHeight=28,
   * curveHeight=114, lowerHeight=214, scopeHeight=42, plotHeight=172. The curve area spans y 10 to
   * 124, the ruler 124 to 152, the plot 162 to 334 and the strip 334 to 376.
   */
  private void layoutAreas() {
    Dimension dim=getSize();
    int gap=10;
    int x=labelWidth+paddingLeft;
    int w=dim.width-x-paddingRight-paddingLeft,h=dim.height-paddingAbove-paddingBelow-gap;
    int upperHeight=2*h/5;rulerHeight=1*upperHeight/5;int curveHeight=upperHeight-rulerHeight;
    int lowerHeight=h-upperHeight;scopeHeight=1*lowerHeight/5;int plotHeight=lowerHeight-scopeHeight;
    curveBounds=new Rectangle(x,paddingAbove,w,curveHeight);
    rulerBounds=new Rectangle(x,curveBounds.y+curveBounds.height,w,rulerHeight);
    plotBounds=new Rectangle(x,dim.height-paddingBelow-plotHeight-scopeHeight,w,plotHeight);
    scopeBounds=new Rectangle(x,plotBounds.y+plotBounds.height,w,scopeHeight);
    // The label column sits directly left of the plot, level with it.
    labelBounds=new Rectangle(x-labelWidth,plotBounds.y,labelWidth,plotBounds.height);
  }

/***graphics***/

  @Override
  public void paintComponent(Graphics g) {
    paintBase(g);

    // Layout must run before any drawing because every layer and every pixel conversion reads the
    // bounds rectangles.
    layoutAreas();

    Graphics2D g2 = (Graphics2D) g;

    // axes
    try { drawAxes(g2); } catch (Exception e2) {}

    // waveform
    try { drawCurve(g2); } catch (Exception e1) {}
      // shaded area
      try { drawArea(g2); } catch(Exception e2) {}

    // stp function
    try { drawSeries(g2); } catch (Exception e2) {}

    // draggable handles
    try { drawHandles(g2); } catch(Exception e2) {}
    
    // legends
    try { drawLegend(g2); } catch(Exception e2) {}
  }

  public void drawAxes(Graphics2D g2) {
    boolean a=Environment.getFlag();
    double v;

    // plot frame
    g2.setPaint(Color.WHITE);
    g2.fill(plotBounds);
    g2.setPaint(Color.BLACK);g2.setStroke(new BasicStroke(1.0f)); 
    g2.draw(plotBounds);
    // upper curve background
    g2.setPaint(Color.WHITE);g2.fill(curveBounds);
    g2.setPaint(Color.BLACK);
    g2.draw(curveBounds);
    // x & y labels

    g2.setPaint(Color.BLACK);g2.setStroke(new BasicStroke(1.0f)); 
    RotatedLabel rl = new RotatedLabel();
    rl.loadProperties(createLabelsA());

    double interval = PathGeometry.pickTickInterval(Math.abs(xHigh-xLow),10);
    // Adding interval/100 to the bound keeps the last tick at xHigh from being lost to
    // floating-point drift. With 0 to 120 and interval 20, labels appear at 0 through 120, but
    // gridlines only at 20 through 100.
    for (v=xLow; v<= xHigh+interval/100; v+= interval) {
      // X labels use 0 decimals and sit at the top of the strip under the plot; y labels use 1
      // decimal.
      rl.draw(SettingsUtil.formatValue(v,0),new Point(dataToPixelX(v),scopeBounds.y+2),g2,false);
      if (v>xLow && v<xHigh) { g2.setColor(Color.LIGHT_GRAY); g2.setStroke(new BasicStroke(1.0f));
        g2.drawLine(dataToPixelX(v),plotBounds.y,dataToPixelX(v),plotBounds.y+plotBounds.height); }
    }
    RotatedLabel rl2 = new RotatedLabel();
    rl2.loadProperties(createLabelsB());

    interval = PathGeometry.pickTickInterval(Math.abs(yHigh-yLow),5);
    for (v=yLow; v<= yHigh+interval/100; v+= interval) {
      rl2.draw(SettingsUtil.formatValue(v,1),new Point(plotBounds.x-2,dataToPixelY(v)),g2,false);
      if (v>yLow && v<yHigh) { g2.setColor(Color.LIGHT_GRAY); g2.setStroke(new BasicStroke(1.0f));
        g2.drawLine(plotBounds.x,dataToPixelY(v),plotBounds.x+plotBounds.width,dataToPixelY(v)); }
    }

    RotatedLabel rl3 = new RotatedLabel();
    rl3.loadProperties(createLabelsC());
    Point loc = new Point( plotBounds.x+plotBounds.width/2,plotBounds.y+plotBounds.height+15);
    rl3.draw(strings[53],loc,g2,false);

    // ylabel
    RotatedLabel rl4 = new RotatedLabel();
    rl4.loadProperties(createLabelsD());
    loc = new Point( plotBounds.x-30,plotBounds.y+plotBounds.height/2);
    rl4.draw(strings[22],loc,g2,false);

    if (!SignalMath.isActive()) Environment.setFlag(!a);
  }

  private void drawSeries(Graphics2D g2) {
    boolean a=Environment.getFlag();
    if (smoothed==null) return;
    int i;
    double t;
    GeneralPath gp = new GeneralPath();
    // Sample i is plotted at curveXMin + i*step, so smoothed must hold samples spaced exactly step
    // apart.
    gp.moveTo( curveToPixelX(curveXMin),curveToPixelY( smoothed[0] ) );
    for (i=1,t=curveXMin+step;i<smoothed.length;t+=step,i++) 
        gp.lineTo( curveToPixelX(t),curveToPixelY( smoothed[i]));

    g2.setStroke(new BasicStroke(1.0f)); g2.setColor(Color.BLACK); g2.draw(gp);
    // zero line
    int zy= curveToPixelY(0.0);g2.drawLine(curveBounds.x,zy,curveBounds.x+curveBounds.width,zy);
    // ruler
    int tickLow=0,cursorPtr=0,tickSep=0,tickPixel=0;
    // Both ends are snapped and scaled to milliseconds, so tickSep is the span in ms that chooses
    // the tick spacing.
    cursorPtr = (int)( 1000*MathUtil.snap(curveXMin,.0001,true ) );
    tickSep = (int)(1000*MathUtil.snap(curveXMax,.0001,true )) - cursorPtr;
    int tickHeight=rulerHeight/2,axisPixel = rulerBounds.y;
    double ftick = curveXMin;

    RotatedLabel rl = new RotatedLabel();
    rl.loadProperties(createLabelsE());

    if (a) {
     // In this mode the span is the full symmetric width; halfWidthMS=100 gives tickSep 200 and so
     // tickStep 20.
     if (stp) { tickLow=-halfWidthMS; tickSep=2*halfWidthMS; }
     int tickStep;
     // Spacing by span: up to 10 ms gives 1, 100 gives 10, 200 gives 20, 500 gives 25, 1000 gives
     // 100, and larger spans give 500. A 300 ms span therefore gets ticks every 25 ms.
     if (tickSep<=10) tickStep=1;
     else if (tickSep<=100) tickStep=10;
     else if (tickSep<=200) tickStep=20;
     else if (tickSep<=500) tickStep=25;
     else if (tickSep<=1000) tickStep=100;
     else tickStep=500;

     if (!stp) {
       // ruler above waveform
      for(int n=tickLow;ftick<curveXMax+step;n+=tickStep,ftick+=tickStep/1000.0) {
        cursorPtr = curveToPixelX(ftick);
        g2.setPaint(Color.LIGHT_GRAY);g2.drawLine(cursorPtr,curveBounds.y,cursorPtr,curveBounds.y+curveBounds.height);
        g2.setPaint(Color.BLACK);g2.drawLine(cursorPtr,axisPixel,cursorPtr,axisPixel-tickHeight/2);
        rl.draw(String.valueOf(n),new Point(cursorPtr,axisPixel+tickHeight),g2,false);
      }
      // A solid black line marks the left edge at curveXMin.
      cursorPtr = curveToPixelX(curveXMin);
      g2.setPaint(Color.BLACK);g2.drawLine(cursorPtr,curveBounds.y,cursorPtr,curveBounds.y+curveBounds.height);
      return;
     }

     double dtick=0;
     // Ticks are paired at +dtick and -dtick, both shifted left by one step. Positive marks rise
     // from the ruler top, while negative marks descend by a full tickHeight.
     for(int n=0;dtick<curveXMax+step;n+=tickStep,dtick+=tickStep/1000.0) {
       // paired ticks either side of zero
        // positive side
        cursorPtr = curveToPixelX(dtick-step);
        g2.setPaint(Color.LIGHT_GRAY);g2.drawLine(cursorPtr,curveBounds.y,cursorPtr,curveBounds.y+curveBounds.height);
        g2.setPaint(Color.BLACK);g2.drawLine(cursorPtr,axisPixel,cursorPtr,axisPixel-tickHeight/2);
        rl.draw(String.valueOf(n),new Point(cursorPtr,axisPixel+tickHeight),g2,false);
        // negative side
        cursorPtr = curveToPixelX(-dtick-step);
        g2.setPaint(Color.LIGHT_GRAY);g2.drawLine(cursorPtr,curveBounds.y,cursorPtr,curveBounds.y+curveBounds.height);
        g2.setPaint(Color.BLACK);g2.drawLine(cursorPtr,axisPixel,cursorPtr,axisPixel+tickHeight);
        rl.draw(String.valueOf(-n),new Point(cursorPtr,axisPixel+tickHeight),g2,false);
     }
     // axis zero
      tickPixel = curveToPixelX(0-step);
      g2.drawLine(tickPixel,curveBounds.y,tickPixel,curveBounds.y+curveBounds.height);

    }
  }

  private void drawCurve(Graphics2D g2) {
    boolean a=Environment.getFlag(),started=false;
    if (xVals==null || yVals==null) return;
    int i;
    // Points outside [xLow, xHigh] are skipped, and the first point in range starts the path. The
    // result is kept in curvePath.
    curvePath=new GeneralPath();
    for(i=0;i<yVals.length;i++) {
      if (a && xVals[i]>xHigh) break;
      if (xVals[i]<xLow || xVals[i]>xHigh) continue;
      if (!started) { curvePath.moveTo( dataToPixelX(xVals[i]),dataToPixelY(yVals[i]));started=true; if (!a) 
          curvePath.lineTo( dataToPixelX(xVals[i]),dataToPixelY(yVals[i])); }
      
     else curvePath.lineTo( dataToPixelX(xVals[i]),dataToPixelY(yVals[i]));
    }
    g2.setStroke(new BasicStroke(2.0f)); g2.setPaint(Color.RED); g2.draw(curvePath);
    // Stroke and paint are restored so that later layers start from a thin black pen.
    g2.setStroke(new BasicStroke(1.0f)); g2.setPaint(Color.BLACK);
  }

  private void drawArea(Graphics2D g2) {
    boolean a=Environment.getFlag();
    if (yArea == null || xArea==null) return;
    int i;
    GeneralPath gp = new GeneralPath();
    // The polygon starts on the baseline at (xLow, yLow), runs through the in-range area points
    // and returns to (xHigh, yLow), so the fill closes down to the x axis.
    gp.moveTo( dataToPixelX(xLow),dataToPixelY(yLow));
    for (i=0;i<yArea.length;i++) {
        if (a && xArea[i]>xHigh) break;
        if (xArea[i]<xLow || xArea[i]>xHigh) continue;
        gp.lineTo( dataToPixelX(xArea[i]),dataToPixelY( yArea[i]));
    }
    // finish it
    gp.lineTo(dataToPixelX(xHigh),dataToPixelY(yLow));

    g2.setComposite(PathGeometry.clampedAlpha(0.5f));
    g2.setPaint(Color.BLUE); g2.fill(gp);
    // Opacity is restored, because the layers painted after this one share g2.
    g2.setComposite( PathGeometry.clampedAlpha(1.0f) );
    g2.setStroke(new BasicStroke(1.0f)); g2.setPaint(Color.BLACK);
  }

  private void drawHandles(Graphics2D g2) {
    boolean a=Environment.getFlag();
    if (xHandles==null || yHandles==null) return;
    // Handles are drawn only when editable is set.
    if (!editable) return;
    g2.setPaint(Color.BLUE); g2.setStroke(new BasicStroke(1.0f));
    Point pt;
    int i,hs=8;
    for(i=0;i<handles.length;i++) {
      pt = new Point(dataToPixelX(xHandles[i]),dataToPixelY(yHandles[i]));
      // Rectangles are 8-pixel squares centred on each handle and are rebuilt every paint, so
      // hitTest always matches the current layout.
      handles[i]=new Rectangle(pt.x-hs/2,pt.y-hs/2,hs,hs);
      // The selected handle turns cyan, and its colour changes again when hoverKind equals one
      // particular kind.
      if (i==selectedIdx) {g2.setPaint(Color.CYAN);if (hoverKind.equals(strings[47]))
        {g2.setPaint(Color.RED); if (!a) g2.setPaint(Color.BLUE);} } else g2.setPaint(Color.BLUE);
      // A handle outside the x range still gets a stored rectangle but is not filled.
      if (xHandles[i]<xLow || xHandles[i]>xHigh) continue;
      g2.fill(handles[i]);
    }
  }

  private void drawLegend(Graphics2D g2) {

    g2.setPaint(Color.RED); g2.setStroke(new BasicStroke(2.0f));
    // The legend sits below the plot: a 20-pixel red line sample at +20 and a half-transparent
    // blue box sample 16 pixels lower, each labelled to its right.
    int x = plotBounds.x,y = plotBounds.y+plotBounds.height+20,limit=20;
    g2.drawLine(x,y,x+limit,y);
    RotatedLabel rl = new RotatedLabel();
    rl.loadProperties(createLabelsF());
    rl.draw(strings[18],new Point(x+limit+2,y),g2,false);

    g2.setComposite(PathGeometry.clampedAlpha(0.5f));
    g2.setPaint(Color.BLUE); 
    y += 16;int boxHeight=12;
    g2.fillRect(x,y-boxHeight/2,limit,boxHeight);
    g2.setComposite(PathGeometry.clampedAlpha(1.0f));
    
    RotatedLabel rl2 = new RotatedLabel();
    rl2.loadProperties(createLabelsG());
    rl2.draw(strings[11],new Point(x+limit+2,y),g2,false);
    g2.setPaint(Color.BLACK);
  }

/***core actions***/

  public void resampleHandles() {
    boolean a=Environment.getFlag();
    int i;
    for(i=0;i<xHandles.length;i++) {
      // Each handle's y is replaced by the red curve's value at that handle's x.
      yHandles[i]=interpolate(xHandles[i]);
    }
    // Both end handles are pinned to zero.
    yHandles[0]=0;yHandles[yHandles.length-1]=0;
    // Walking back from the second-to-last handle, values below 0.05 are zeroed, stopping at index
    // 10 or at the first value of 0.05 or more. With 20 handles where y[18]=0.03 and y[17]=0.2,
    // only y[18] becomes 0.
    for(i=yHandles.length-2;yHandles[i]<.05 && i>=10;i--) yHandles[i]=0;
    selectedIdx=-99;mode=null;
    setHandles(xHandles,yHandles);
    updateLabels();
  }

  /**
   * Linear interpolation over xVals, which are taken to be ascending. For xVals {0,10,20}, yVals
   * {0,1,3} and x=15, the segment ending at 20 gives 1 + 5*2/10 = 2.0. An x below xVals[0]
   * extrapolates along the first segment.
   */
  private double interpolate(double x) {
    boolean b=Environment.getFlag();
    if (x==xVals[0]) return yVals[0];
    if (x==xVals[xVals.length-1]) return yVals[yVals.length-1];
    int i;
    double x0,x1;
    for(x0=xVals[0],i=1;i<xVals.length;x0=x1,i++) {
      x1=xVals[i]; if (x1<x) continue;
      return yVals[i-1]+(x-x0)*(yVals[i]-yVals[i-1])/(x1-x0);
    }
    // last value in series
    return yVals[yVals.length-1];
  }

  private void removeHandle() {
    boolean a=Environment.getFlag();
    // The first and last handles cannot be removed, and neither can anything when no handle is
    // selected; a message is shown instead.
    if (selectedIdx<=0 || selectedIdx>=handles.length-1) { 
      new MessageDialog(host,strings[6],280,90 ).showMessage(strings[36]);
      return;
    }

    double xs[],ys[];
    xs=new double[handles.length-1];
    ys=new double[handles.length-1];
    int i,j;
    // Copies every handle except the selected one into arrays one element shorter, keeping the
    // order.
    for(i=j=0;i<xHandles.length;i++) {
      if (i==selectedIdx) continue;
      xs[j]=xHandles[i];
      ys[j]=yHandles[i];
      j++;
    }
    selectedIdx=-99;mode=null;
    setHandles(xs,ys);
    updateLabels();
  }

  private void insertHandle(Point pt) {
    double x=pixelToDataX(pt.x),y=pixelToDataY(pt.y);
    boolean a=Environment.getFlag();
    // Clicks outside the open interval between the end handles, or outside the plot's y range, are
    // ignored.
    if (x<=xHandles[0] || x>=xHandles[xHandles.length-1] || y<=yLow || y>=yHigh) return;
    double xs[],ys[];
    xs=new double[handles.length+1];
    ys=new double[handles.length+1];
    int i,j,k;
    // k is the index of the first handle at or right of the click. With xHandles {0,50,100} and a
    // click at x=70, k=2 and the result is {0,50,70,100}.
    for(i=1,k=-99;i<xHandles.length;i++) {
      if (x<=xHandles[i] && x>=xHandles[i-1]) {
        // keep the new point off its neighbours' positions
        if (x==xHandles[i-1]) x+=1.0; else if (x==xHandles[i]) x-=1.0;
        k=i;break;
      }
    }
    for(j=0;j<k;j++) {
      xs[j]=xHandles[j];
      ys[j]=yHandles[j];
    }
    xs[k]=x;
    ys[k]=y;
    for(j=k;j<xHandles.length;j++) {
      xs[j+1]=xHandles[j];
      ys[j+1]=yHandles[j];
    }
    selectedIdx=-99;mode=null;
    setHandles(xs,ys);
    updateLabels();
  }

  /**
   * Same as adjustSelected, but also repaints, for use during continuous dragging.
   */
  private void dragHandle(Point p) {
    moveSelected(p);
    updateLabels();
    this.repaint();
  }

  private void moveSelected(Point p) {
    boolean a=Environment.getFlag();
    double x=pixelToDataX(p.x),y=pixelToDataY(p.y);
    // The last handle always keeps y=0 and the first always keeps x=1.
    if (selectedIdx==handles.length-1) { y=0; }
    else if (selectedIdx==0) { x=1; } 
    double xmin,xmax;
    xmin=xLow;xmax=xHigh;
    // Each handle stays at least 1.0 inside its neighbours, or inside xLow and xHigh at the ends.
    // With neighbours at 20 and 40, a drag to 45 lands at 39.
    if (selectedIdx>0) xmin=xHandles[selectedIdx-1];
    if (selectedIdx<handles.length-1) xmax=xHandles[selectedIdx+1];
    if (x<=xmin+1.0) x=xmin+1.0;
    if (x>=xmax-1.0) x=xmax-1.0;
    // y is clamped to the displayed plot range.
    if (y<=yLow) y=yLow;
    if (y>=yHigh) y=yHigh;
    xHandles[selectedIdx]=x;
    yHandles[selectedIdx]=y;
  }

  private void adjustSelected(Point p) {
    moveSelected(p);
    updateLabels();
  }
  
  private void updateLabels() {
    String s="",s1="";
    // Values are joined without separators: y with 3 decimals, the first x with 0 and the
    // remaining x with 1. The x string is passed to the host first.
    s=SettingsUtil.formatValue(yHandles[0],3);
    s1=SettingsUtil.formatValue(xHandles[0],0);
   boolean b=Environment.getFlag();
     int i=1;
    for(;i<yHandles.length;i++) {
      s+=""+SettingsUtil.formatValue(yHandles[i],3);
      s1+=""+SettingsUtil.formatValue(xHandles[i],1);
    }
    host.updatePlot(s1,s);
  }

/***dialog stuff***/
  private void editSettings() {

    SettingsDialog2 dlg = new SettingsDialog2(host);
boolean b=Environment.getFlag();
    // The dialog is seeded with the current x range before it is shown.
    settings.put(strings[34],(double)xLow);
    settings.put(strings[40],(double)xHigh);
    dlg.loadValues(settings);
    dlg.setVisible(true);
    // accepted is read as soon as setVisible returns, so the dialog must block until it closes.
    if (dlg.accepted) {
      settings=dlg.collectValues();
      // When this option is set the range resets to run from 0 to the last x value; otherwise the
      // entered bounds are used, falling back to the current ones.
      if (SettingsUtil.getBoolean(settings,strings[54],false)) {
        xLow = 0;
        xHigh=xVals[xVals.length-1];
      } else {
        xLow=SettingsUtil.getDouble(settings,strings[34],xLow);
        xHigh=SettingsUtil.getDouble(settings,strings[40],xHigh);
      }
      this.repaint();
    }
  }

/***support***/

  private void paintBase(Graphics g) { super.paintComponent(g); }

  public int dataToPixelX(double x) { 
    // Linear map from the plot x range to pixels. With xLow 0, xHigh 120, plot x 50 and width 520,
    // x=60 maps to 50+260=310.
    return plotBounds.x+(int)( (x-xLow)*plotBounds.width/(xHigh-xLow) );
  }

  public double pixelToDataX(int xpixel) { 
    // Inverse of dataToPixelX; whole-pixel input means a round trip loses sub-pixel precision.
    return xLow+(xpixel-plotBounds.x)*(xHigh-xLow)/plotBounds.width;
  }

  public int dataToPixelY(double y) { 
    // The y axis is inverted, so yHigh maps to the top edge. With a 0 to 1 range, top 162 and
    // height 172, y=0.25 maps to 162+129=291.
    return plotBounds.y+(int)( (y-yHigh)*plotBounds.height/(yLow-yHigh) );
  }
  public double pixelToDataY(int ypixel) { 
    return yHigh+(ypixel-plotBounds.y)*(yLow-yHigh)/plotBounds.height;
  }
  public int curveToPixelX(double x) { 
    // Same mapping as dataToPixelX, but onto the upper curve area using curveXMin and curveXMax.
    return curveBounds.x+(int)( (x-curveXMin)*curveBounds.width/(curveXMax-curveXMin) );
  }
  public int curveToPixelY(double y) { 
    // curveHigh maps to the top of the upper area and curveLow to its bottom.
    return curveBounds.y+(int)( curveBounds.height*(y-curveHigh)/(curveLow-curveHigh) );
  }

  /***properties for labels***/
  private Hashtable createLabelsA() {
    // Property map for the x tick labels; each createLabels method builds a fresh map for a
    // RotatedLabel.
    Hashtable prop = new Hashtable();
    prop.put( strings[31], strings[24] );
    prop.put( strings[26], strings[41] );
    prop.put( strings[55],(double)0 );
    prop.put( strings[16], strings[15]);
      
    prop.put( strings[44],(double)10 );
    prop.put( strings[42], strings[3] );
    prop.put( strings[1], strings[13] );
    prop.put( strings[28],strings[46] ); 
    prop.put( strings[4],strings[38]);
    return prop;
  }

  /**
   * Property map for the y tick labels, numeric size entry 10.
   */
  private Hashtable createLabelsB() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7], strings[5] );
    prop2.put( strings[27], strings[25] );
    prop2.put( strings[23],(double)0 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)10);
    prop2.put( strings[17], strings[29]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

  /**
   * Property map for the x-axis title, size entry 14 and angle 0.
   */
  private Hashtable createLabelsC() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7],strings[25] );
    prop2.put( strings[27], strings[21] );
    prop2.put( strings[23],(double)0 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)14);
    prop2.put( strings[17], strings[29]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

  private Hashtable createLabelsD() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7],strings[25] );
    prop2.put( strings[27], strings[25] );
    // vertical
    prop2.put( strings[23],(double)90 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)14);
    prop2.put( strings[17], strings[29]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

  /**
   * Property map for the ruler labels, size entry 12.
   */
  private Hashtable createLabelsE() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7],strings[25] );
    prop2.put( strings[27], strings[21] );
    prop2.put( strings[23],(double)0 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)12);
    prop2.put( strings[17], strings[29]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

 /**
  * Property map for the red line legend label.
  */
 private Hashtable createLabelsF() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7], strings[39] );
    prop2.put( strings[27], strings[25] );
    prop2.put( strings[23],(double)0 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)12);
    prop2.put( strings[17], strings[45]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

  /**
   * Property map for the blue area legend label.
   */
  private Hashtable createLabelsG() {
    Hashtable prop2 = new Hashtable();
    prop2.put( strings[7],strings[9] );
    prop2.put( strings[27], strings[25] );
    prop2.put( strings[23],(double)0 );
    prop2.put( strings[19], strings[30]);
    prop2.put( strings[48],(double)12);
    prop2.put( strings[17], strings[0]);
    prop2.put( strings[51], strings[32]); 
    prop2.put( strings[52],strings[38]);
    prop2.put( strings[20],strings[38]);
    return prop2;
  }

/***entry points for the mouse listeners***/

  static String hitTestFor(J9 panel, Point p) {
    // These package-level static wrappers let the listener classes call the private editing and
    // hit-test methods.
    return panel.hitTest(p);
  }

  static void insertHandleAt(J9 panel, Point p) {
    panel.insertHandle(p);
  }

  static void removeSelectedHandle(J9 panel) {
    panel.removeHandle();
  }

  static void openSettings(J9 panel) {
    panel.editSettings();
  }

  static void adjustSelectedTo(J9 panel, Point p) {
    panel.adjustSelected(p);
  }

  static void dragHandleTo(J9 panel, Point p) {
    panel.dragHandle(p);
  }

  static void refreshCursor(J9 panel) {
    panel.updateCursor();
  }
}
