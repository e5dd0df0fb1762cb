import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChartPanel3 extends JPanel
{
  ConfigDialog co;
  TransportPanel cont;
  int mt = 20, ml = 60, mr = 15, mb = 40, ms = 4;
  boolean drawStr = true; // Markierung der tatsächlichen Werte

  double xmin = 0, xmax = 100.0, xintv = 0.2;
  int decs = 2, power10fact = 0;
  boolean active = true;

  String label = strings[8], xscale = strings[63], yscale = strings[54];
  int intv1 = -99, intv2 = -99;
  public double miny = AppConfig.noValue, maxy = AppConfig.noValue;
  double minxMean = 0, maxxMean = 25000, minx10 = 0, maxx10 = MathUtil.toLogScale(maxxMean);
  double stepy10 = 1, stepyMean = 1000;
  int dec = 1, tenfactor = 1000;
  double absMin = 0, absMax = 50000;
  double absMinMean = MathUtil.toLogScale(absMin), absMaxMean = MathUtil.toLogScale(absMax);
  double absMin10 = absMin, absMax10 = absMax;

  Vector items = new Vector();

  Rectangle dr, wr, hr;
  // drawing area, x-axis area and y-axis area

  double x[], y[], z[];
  double yr[], yi[]; // optional y arrays, if real and imaginary parts are stored separately

  RotatedLabel jLabelTitle = new RotatedLabel();
  RotatedLabel jLabelx = new RotatedLabel();
  RotatedLabel jLabelyTitle = new RotatedLabel(); // title for the y axis
  RotatedLabel jLabely = new RotatedLabel();
  Color jLightGray = Color.BLACK;

  // optional shapes for the points, samples
  Vector shapes;

  // dynamic tooltips
  String ttt = null;
  int xisav = 0;
  // a boolean flag indicating whether a zoom range is being selected
  public boolean isZooming = false;
  double xs0 = 0;
  JLabel jLabelSelection = new JLabel();
  // flag set while a selection is active
  public boolean isSelecting = false;
  // y value where dragging of the range started
  double yDragPos;

  public ChartPanel3(ConfigDialog co) {
    this.co = co;
    try { initialize(); }
    catch(Exception x) { ; }
  }

  private void initialize() {
    xscale = co.mode;
    decs = co.modeCode;
    this.addMouseWheelListener(new MouseWheelZoomListener(this));
    this.addMouseListener(new DragResizeMouseListener(this));
    this.addMouseMotionListener(new CursorMouseMotionListener(this));
    jLabelSelection.setBorder(BorderFactory.createLineBorder(Color.black));
    jLabelSelection.setOpaque(false);
    jLabelSelection.setVisible(false);
    this.add(jLabelSelection, null);
    setupAttributes();
    items.add(strings[18]);
    items.add(strings[61]);
  }

  private void updateTooltip(Point p) {
    String line = "";
    try {
      if (isZooming) { ttt = strings[21]; return; }
      if (isSelecting) { ttt = strings[47]; return; }
      double ty = toValueY(p.y);
      if (co.mode.equals("")) line = strings[36] + SettingsUtil.format(ty, 2) + strings[13];
      else line = strings[46] + SettingsUtil.format(ty, 0) + strings[1];
      setToolTipText(line);
      ttt = null;
    }
    catch(Exception ex) {
      ttt = null;
    }
  }

  // ------------------------------------------------------------
  private void updateCursor() {
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    if (isSelecting) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); return; }
    if ((ttt == null) || ttt.equals("")) { setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); return; }
    if (ttt.equals(strings[34])) { setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR)); return; }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void loadData(Hashtable ht) {
    Vector u, l, xi, yl;
    // Y-Parameter
    u = SettingsUtil.getVector(ht, strings[49], (Vector)null);
    l = SettingsUtil.getVector(ht, strings[58], (Vector)null);
    if (u == null) {x = y = z = yr = yi = null; repaint(); return;}
    x = new double[u.size()];
    y = new double[u.size()];
    z = new double[u.size()];

    xi = SettingsUtil.getVector(ht, strings[35], (Vector)null);
    yl = SettingsUtil.getVector(ht, strings[25], (Vector)null);
    boolean isComplex = (xi != null) && (yl != null);
    if(isComplex) {
      yr = new double[z.length];
      yi = new double[z.length];
    }

    // x,y-Arrays
    for (int i = 0; i < u.size(); i++) {
      y[i] = AppConfig.deviceList.toUnit(((Double)u.get(i)).doubleValue(), co.mode);
      x[i] = AppConfig.deviceList.toUnit(((Double)l.get(i)).doubleValue(), co.mode);
      if(isComplex) {
        yr[i] = AppConfig.listener.toDisplay(((Double)xi.get(i)).doubleValue(), "");
        yi[i] = AppConfig.listener.toDisplay(((Double)yl.get(i)).doubleValue(), "");
        z[i] = Math.sqrt(Math.pow(yr[i], 2.0) + Math.pow(yi[i], 2.0));
      }
    }

    // z-Wert
    if( !isComplex) {
      int start = 0;
      double offset = 0;
      if (Math.abs(x[0] - y[0]) > .1) {
        z[0] = Math.sqrt(Math.pow(y[0], 2.00) - Math.pow(x[0], 2.0));
      }
      else {
        for (int i = 1; i < x.length; i++) {
          if (Math.abs(x[i] - y[i]) > .1) {
            start = i + 1;
            offset = x[i - 1];
            z[i] = Math.sqrt(Math.pow(y[i] - y[i - 1], 2.0) - Math.pow(x[i] - x[i - 1], 2.0));
            break;
          }
          z[i] = 0;
        }
      }
      // remaining values relative to the offset
      for (int i = start; i < x.length; i++) {
        z[i] = Math.sqrt(Math.pow(y[i] - offset, 2.0) - Math.pow(x[i] - offset, 2.0));
      }
    }
    computeAxisRange();
    repaint();
  }

  // compute Lines to print
  private void computeAxisRange() {
    computeBounds();
     if (intv1 > 0) {
     xmin = z[intv1 - 1];
     }
     else {xmin = z[intv1]; }
     if (intv2+1 < z.length) { xmax = z[intv2+1]; }
     else xmax = z[intv2];

    xintv = PathGeometry.pickTickInterval(Math.abs(xmax - xmin), 5);
    xmin = MathUtil.roundDown(xmin, xintv);
    xmax = MathUtil.roundUp(xmax, xintv);

    decs = MathUtil.decimalsFor(xintv / Math.pow(10,power10fact));
    xmin = MathUtil.round(xmin, decs);
    xmax = MathUtil.round(xmax, decs);
  }

  private void findStartIndex() {
    intv1 = 0;

    for (int i = 0; i < x.length; i++) {
      if (x[i] >= miny) {intv1 = i; break;}
    }

  }

  private void findEndIndex() {

    intv2 = x.length-1;

    for (int i = 0; i < x.length; i++) {
      if (x[i] == maxy) {intv2 = i; break;}
      else if (x[i] > maxy) {intv2 = i-1; break;}
  }
  }


  /**
   * Compute full scale limits of X and Y axes. When co.mode changes, correct
   * min and max so that the user knows the absolute range in the same units.
   */
  public void computeBounds() {
    // y-Achse
    // wenn die Grenzwerte noch nicht ermittelt worden sind ...
    if (miny == AppConfig.noValue) {
      if (co.mode.equals(strings[60])) {
        // ... ziehe den in AppConfig.listener gesetzten Wert heran
        miny = SettingsUtil.getDouble(AppConfig.listener.properties, strings[41], Double.valueOf(0.0));
      }
      else{
        // ... ziehe den in AppConfig.listener gesetzten Wert heran
        miny = SettingsUtil.getDouble(AppConfig.listener.properties, strings[32], Double.valueOf(0.0));
      }
    }

    if (maxy == AppConfig.noValue) {
      if (co.mode.equals(strings[60])) {
        maxy = SettingsUtil.getDouble(AppConfig.listener.properties, strings[12], Double.valueOf(absMax));
      }
      else{
        maxy = SettingsUtil.getDouble(AppConfig.listener.properties, strings[31], Double.valueOf(absMaxMean));
      }
    }

    if (miny >= maxy) { // Einsprungwert zurücksetzen...
      miny = 0;

      if (co.mode.equals(strings[60])) {
        maxy = absMax;
      }
      else{
        maxy = absMaxMean;
      }
    }

    if (co.mode.equals(strings[60])) {
      minxMean = miny;
      maxxMean = maxy;
      minx10 = MathUtil.toLogScale(miny);
      maxx10 = MathUtil.toLogScale(maxy);
    }
    else {
      minx10 = miny;
      maxx10 = maxy;
      minxMean = MathUtil.fromLogScale(miny);
      maxxMean = MathUtil.fromLogScale(maxy);
    }

    // Zum Mitschnitt der Grenzen in AppConfig.listener
    if (AppConfig.listener.properties == null) {
      AppConfig.listener.properties = new Hashtable();
    }
    AppConfig.listener.properties.put(strings[45], minxMean);
    AppConfig.listener.properties.put(strings[52], maxxMean);
    AppConfig.listener.properties.put(strings[28], minx10);
    AppConfig.listener.properties.put(strings[37], maxx10);

    stepyMean = PathGeometry.pickTickInterval(Math.abs(maxy - miny), 10);
    dec = MathUtil.decimalsFor(stepyMean / tenfactor);

    // 25, 100, 250
    ms = 8;
    double[] i = new double[] {
        25, 100, 250};
    int[] s = new int[] {
        18, 14, 8};

    for (int k = 0; k < i.length; k++) {
      if (co.mode.equals("")) {
        i[k] = MathUtil.toLogScale(i[k]);
      }
      if (maxy - miny <= i[k]) {
        ms = s[k];
        break;
      }
    }
    findStartIndex();
    findEndIndex();
  }

  /**
   * Reshape event. Es wird alles neu gezeichnet
   *
   * @param e ComponentEvent
   */
  @Override
  protected void processComponentEvent(ComponentEvent e) {
    repaint();
  }

  /**
   * Background paint of super class to draw background.
   *
   * @param g   Graphics
   */
  protected void paintBackground(Graphics g) {
    super.paintComponent(g);
  }


  private void computeLayout() {
    Dimension sz = getSize();
    int w = sz.width - ml - mr;
    int h = sz.height - mt - mb;
    dr = new Rectangle(ml, mt, w, h);
    hr = new Rectangle(0, dr.y, ml, dr.height);
    wr = new Rectangle(dr.x, dr.y + dr.height, dr.width, mb);
  }

  /**
   * Zeichnen des Diagramms.
   *
   * @param g   Graphics
   */
  @Override
  public void paintComponent(Graphics g) {
    paintBackground(g);
    Graphics2D g2 = (Graphics2D) g;

    computeLayout();
    if (x==null || z==null) { return; }
    if (dr == null) { return; }
    if (dr.height < 20) { return; }
    if (dr.width < 74) { return; }

    g2.setPaint(Color.WHITE);
    g2.fill(dr);

    try { drawGrid(g2); } catch(Exception x){;}
    try { drawCurve(g2); } catch(Exception x){;}

    g2.setPaint(Color.black);
    g2.setStroke(new BasicStroke(1.0f));
    g2.draw(dr);

  }

  private void drawGrid(Graphics2D g2) {
    // X-Achse
    int px;
    String xa = "";
    if (power10fact == 1) {
      xa = strings[20];
    }
    else if (power10fact != 0) {
      xa = strings[62] + String.valueOf(power10fact);
    }
    String xunit = "";
    if (!xscale.equals("") && !xa.equals("")) {
      xunit = label + strings[43] + xa + " " + xscale + "";
    }
    else if (!xscale.equals("")) {
      xunit = label + strings[53] + "" + xscale + "";
    }
    else if (!xa.equals("")) {
      xunit = label + strings[53] + "" + xa + "";
    }
    else {
      xunit = label;
    }

    Point ncp = new Point( (int) wr.getCenterX(), wr.y + (wr.height / 2));
    jLabelTitle.draw(xunit, ncp, g2, false);

    double val = xmin;
    jLabelx.maxY = wr.height / 2;
    String text = null;

    for (int n = 0; (val < xmax && n < 1000); n++) {
      px = toPixelX(val);
      text = SettingsUtil.format(val / Math.pow(10,power10fact), decs);

      jLabelx.draw(text, new Point(px, wr.y + 2), g2, false);
      g2.setPaint(Color.LIGHT_GRAY);
      g2.drawLine(px, dr.y, px, dr.y + dr.height);
      val = MathUtil.round(val + xintv, decs);
    }

    px = toPixelX(xmax);
    text = SettingsUtil.format(xmax / Math.pow(10,power10fact), decs);
    jLabelx.draw(text, new Point(px, wr.y + 2), g2, false);

    // Y-Achse Bezeichnungen
    ncp = new Point(hr.x, (int) hr.getCenterY());
    jLabelyTitle.maxY = hr.width / 2;
    text = strings[9];
    if (tenfactor > 1) {
      text += strings[53] + tenfactor + " " + co.mode + "";
    }
    else text += strings[53] + co.mode + "";
    jLabelyTitle.draw(text, ncp, g2, false);

    final int TMGL = 5; // Marken/Markengruppe
    final int PL = 12;
    final int ML = 6;
    double stiv = stepyMean / TMGL;
    int maxi = 100; // Abbruch
    int groff2 = 0;
    double miny2 = MathUtil.roundUp(miny, stiv);

    // kleine Markierungen
    for (int i = 0; (miny2 <= maxy && i < maxi); i++) {
      double yk = MathUtil.round(miny2, dec + 1);
      groff2 = toPixelY(yk);
      if (groff2 >= hr.y && groff2 <= hr.y + hr.height) {
        g2.drawLine(hr.x + hr.width, groff2, hr.x + hr.width - ML, groff2);
      }
      miny2 = yk + stiv;
    }

    // beschriftete Markierungen und Gitterlinien
    jLabely.maxX = hr.width - PL;
    String svy;
    double vy = MathUtil.alignToStep(miny, stepyMean, true);
    g2.setPaint(Color.LIGHT_GRAY);
    g2.setStroke(new BasicStroke(1.0f));
    Point itv = new Point();
    for (int i = 0; (vy <= maxy && i < 500);
         vy += stepyMean, i++) {
      svy = SettingsUtil.format((vy / tenfactor), dec);
      int groff = toPixelY(vy);
      if (groff >= hr.y && groff <= hr.y + hr.height) {
        itv.setLocation(hr.x + hr.width - PL, groff);
        g2.drawLine(hr.x + hr.width, groff, hr.x + hr.width - PL, groff);
        jLabely.draw(svy, itv, g2, false);
        g2.drawLine(dr.x, groff, dr.x + dr.width - ML, groff);
      }
    }
  }

  private void drawCurve(Graphics2D g2) {
    int xcoord, ycoord, n;
    g2.setStroke(new BasicStroke(2.0f));
    // Left Axis Indicator line
    g2.drawLine(dr.x, dr.y, dr.x, dr.y + dr.height);
    // Initialize the shape vector
    shapes = new Vector();

    // curve line
    g2.setPaint(jLightGray);
    GeneralPath gp = new GeneralPath();
    boolean pathStarted = false;
    g2.setStroke(new BasicStroke( (float) 1.0));

    if (x[intv1] > miny) {
      double newZ = z[intv1];
      if (intv1 > 0) {
        newZ = z[intv1-1] + (miny-x[intv1-1])*(z[intv1] - z[intv1-1]) / (x[intv1] - x[intv1-1]);
      }

      gp.moveTo(toPixelX(newZ), dr.y);
      pathStarted = true;
    }

    for (n = intv1; n<=intv2; n++)
    {
      double curPointX = x[n];
      double newZ = z[n];
      xcoord = toPixelX(newZ);
      ycoord = toPixelY(curPointX);

      if (drawStr && dr.contains(xcoord, ycoord)) {
        Rectangle r = new Rectangle(xcoord - ms / 2, ycoord - ms / 2, ms, ms);
        g2.draw(r);
        shapes.add(r);
      }

      if (!pathStarted) {
        gp.moveTo(xcoord, ycoord);
        pathStarted = true;

      }
      else {
        gp.lineTo(xcoord, ycoord);
      }
    }

    if (pathStarted) {
      double newZ = z[intv2];
      if (x[intv2] < maxy && intv2+1<x.length) {
        newZ = z[intv2] + (maxy-x[intv2])*(z[intv2+1] - z[intv2]) / (x[intv2+1] - x[intv2]);
        gp.lineTo(toPixelX(newZ), dr.y + dr.height);
      }

      g2.setStroke(new BasicStroke( (float) 2.0));
      g2.draw(gp);
    }
  }

  public int toPixelX(double valz) {
    return dr.x + (int) ( (valz - xmin) * dr.width / (xmax - xmin));
  }

  public int toPixelY(double valy) {
    return dr.y + (int) ( (valy - miny) * dr.height / (maxy - miny));
  }

  private double toValueY(int ypix) {
    return miny + (ypix - hr.y) * (maxy - miny) / hr.height;
  }

  // ---------------------------------------------------------------
  // Scrolling functions.

  // Support scrolling (different from zooming!) the Y-range up- or downwards,
  // without changing the range (range remains [miny,maxy], only min and maxy
  // are shifted.
  public void scroll(String info) {
    double yrange = maxy - miny;
    if (info.equals(strings[23])) { // up
      miny += stepyMean;
      maxy += stepyMean;
      if (maxy > absMax10) {
        maxy = absMax10;
        miny = maxy - yrange;
      }
      computeAxisRange();
      repaint();
    }
    else if (info.equals(strings[64])) { // down
      miny -= stepyMean;
      maxy -= stepyMean;
      if (miny < absMin10) {
        miny = absMin10;
        maxy = miny + yrange;
      }
      computeAxisRange();
      repaint();
    }
  }

  // ---------------------------------------------------------------
  // Selection methods
  public void startSelection() {
    isSelecting = true;
  }

  public void endSelection() {
    isSelecting = false;
    cont.resetForwardState();
  }

  /** Drag a Y-range up or down. */
  private void dragRange(Point p) {
    double vy = toValueY(p.y) - yDragPos;
    double miny2 =  miny - vy;
    double yrange = maxy - miny;
    double maxy2 = miny2 + yrange;

    if (miny2 < absMin10) {
      miny2 = absMin10;
      maxy2 = miny2 + yrange;
    }
    else if (maxy2 > absMax10) {
      maxy2 = absMax10;
      miny2 = maxy2 - yrange;
    }
    miny = miny2;
    maxy = maxy2;
    computeAxisRange();
    repaint();
  }

  // ---------------------------------------------------------------
  // Zooming methods
  public void startZoom() {
    isZooming = true;
  }

  public void endZoom() {
    isZooming = false;
    cont.resetPlayState();
  }

  private void zoomToSelection(Point p) {
   double valY = toValueY(p.y);
   miny = Math.min(valY, xs0);
   maxy = Math.max(valY, xs0);

   if (miny < absMin10) miny = absMin10;
   if (maxy > absMax10) maxy = absMax10;

   computeAxisRange();
   endZoom();
   repaint();
  }

    private void showSelectionBox(Point p) {
      double valY = toValueY(p.y);
      double miny2 = Math.min(valY, xs0);
      double maxy2 = Math.max(valY, xs0);
      if (miny2 < absMin10) miny2 = absMin10;
      if (maxy2 > absMax10) maxy2 = absMax10;
      int h = toPixelY(maxy2) - toPixelY(miny2);
      int w = (int) dr.getMaxX() - dr.x  + 20;
      jLabelSelection.setBounds(dr.x - 10, toPixelY(miny2), w, h);
      jLabelSelection.setVisible(true);
    }

    void jButtonPlus_actionPerformed(String info) {
    if (info.equals(strings[11])) { //Plus
      double l = 10.0;
      if (co.mode.equals("")) {
        l = MathUtil.toLogScale(l);
      }
      if (stepyMean<l) return;
      miny += stepyMean;
      maxy -= stepyMean;
    }
    else if (info.equals(strings[16])) { //Minus
      miny -= stepyMean;
      maxy += stepyMean;
    }
    else if (info.equals(strings[39])) { //Reset
      miny = absMin10;
      maxy = absMax10;
    }
    else return;

    if (miny < absMin10 && maxy > absMax10) {
      miny = absMin10;
      maxy = absMax10;
    }
    computeAxisRange();
    repaint();
  }

  private void setupAttributes() {
    Hashtable ht = new Hashtable();
    ht.put(strings[17], strings[40]);
    ht.put(strings[7], new Double(12.0));
    ht.put(strings[3], strings[10]);
    ht.put(strings[48], strings[33]);
    ht.put(strings[27], strings[24]);
    ht.put(strings[29], strings[59]);
    ht.put(strings[51], new Double(0.0));
    ht.put(strings[42], strings[30]);
    ht.put(strings[14], strings[6]);
    jLabelTitle.loadProperties(ht);

    ht = new Hashtable();
    ht.put(strings[2], strings[5]);
    ht.put(strings[44], new Double(10));
    ht.put(strings[56], strings[38]);
    ht.put(strings[22], strings[57]);
    ht.put(strings[26], strings[0]);
    ht.put(strings[19], strings[50]);
    ht.put(strings[65], new Double(0.0));
    ht.put(strings[4], strings[6]);
    ht.put(strings[15], strings[6]);
    jLabelx.loadProperties(ht);

    ht = new Hashtable();
    ht.put(strings[2], strings[5]);
    ht.put(strings[2], strings[5]);
    ht.put(strings[44], new Double(12));
    ht.put(strings[56], strings[38]);
    ht.put(strings[22], strings[57]);
    ht.put(strings[26], strings[0]);
    ht.put(strings[19], strings[50]);
    ht.put(strings[65], new Double(90));
    ht.put(strings[4], strings[6]);
    ht.put(strings[15], strings[6]);
    jLabelyTitle.loadProperties(ht);

    ht = new Hashtable();
    ht.put(strings[2], strings[5]);
    ht.put(strings[2], strings[5]);
    ht.put(strings[44], new Double(10));
    ht.put(strings[56], strings[38]);
    ht.put(strings[22], strings[57]);
    ht.put(strings[26], strings[55]);
    ht.put(strings[19], strings[0]);
    ht.put(strings[65], new Double(0));
    ht.put(strings[4], strings[6]);
    ht.put(strings[15], strings[6]);
    jLabely.loadProperties(ht);
  }

  static void showBoxAt(ChartPanel3 panel, Point p) { panel.showSelectionBox(p); }
  static void dragAt(ChartPanel3 panel, Point p) { panel.dragRange(p); }
  static void zoomAt(ChartPanel3 panel, Point p) { panel.zoomToSelection(p); }
  static void tooltipAt(ChartPanel3 panel, Point p) { panel.updateTooltip(p); }
  static void refreshCursorOf(ChartPanel3 panel) { panel.updateCursor(); }
  static double valueAt(ChartPanel3 panel, int ypix) { return panel.toValueY(ypix); }

  private static final String[] strings;

  // decodes the string table
  static {
    String[] decoded = new String[66];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int partLength = '\u0006';
    int pos = -1;
    outer:
    while (dataLength > 0) {
      int key = 57;
      pos++;
      String part = data.substring(pos, pos + partLength);
      boolean secondBlock = false;
      while (true) {
        char[] chars = part.toCharArray();
        int ci = 0;
        do {
          int mask;
          switch (ci % 7) {
            case 0: mask = 112; break;
            case 1: mask = 83; break;
            case 2: mask = 102; break;
            case 3: mask = 5; break;
            case 4: mask = 126; break;
            case 5: mask = 116; break;
            default: mask = 47; break;
          }
          chars[ci] = (char) (chars[ci] ^ (key ^ mask));
          ci++;
        } while (ci < chars.length);
        decoded[count++] = new String(chars).intern();
        pos += partLength;
        if (pos < dataLength) {
          partLength = data.charAt(pos);
          if (!secondBlock) {
            continue outer;
          }
        }
        else if (secondBlock) {
          break outer;
        }
        else {
          data = "";
          dataLength = "".length();
          partLength = '\u0002';
          pos = -1;
        }
        key = 86;
        pos++;
        part = data.substring(pos, pos + partLength);
        secondBlock = true;
      }
    }
    strings = decoded;
  }
}
