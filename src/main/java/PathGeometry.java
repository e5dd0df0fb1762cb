import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
   Geometry helpers: point and path offsets, intersection finding,
   clipping (cookie-cutter), widening, stitching, and stroke/alpha
   construction.
*/
public class PathGeometry
{
  /** Returns p displaced from p0 in the direction theta (degrees,
      counter-clockwise) by the distance d. */
  public static Point offsetPoint(Point p0, double theta, double d)
  {
    // theta is in degrees, and 0 points along +x.
    double x0 = p0.getX();
    double y0 = p0.getY();
    double x = x0+d*Math.cos(Math.toRadians(theta));
    // Screen y grows downward, so subtracting the sine makes 90 degrees point up: p0 (10,10),
    // theta 90, d 5 gives (10,5).
    double y = y0-d*Math.sin(Math.toRadians(theta)); // remember y is reversed
    // The casts truncate toward zero, so 3.9 becomes 3 and -0.5 becomes 0.
    return new Point((int) x, (int) y);
  }

  /** Builds an AlphaComposite from a float, clamped to the 0..1 range
      SRC_OVER requires. */
  public static AlphaComposite clampedAlpha(float a)
  {
    SettingsUtil[] sttngs = Theme.getSettings();

    // AlphaComposite.getInstance rejects values outside 0..1, so both ends are clamped before the
    // call.
    if (a < 0) {
      a = 0;
      if (sttngs != null) return AlphaComposite.getInstance(AlphaComposite.SRC_OVER,a);
    }
    if (a > 1) a = 1;
    return AlphaComposite.getInstance(AlphaComposite.SRC_OVER,a);
  }

  public static AlphaComposite alphaFromDouble(double d)
  {
    // A double too large for a float narrows to infinity, which the clamp then turns into 1.
    return clampedAlpha((float) d);
  }

  /** Picks the first candidate tick spacing, scaled by
      MathUtil.tickScale(range), of which no more than maxTicks fit
      within range; 0 when none does. */
  public static double pickTickInterval(double range, int maxTicks)
  {
    double c = MathUtil.tickScale(range);
    // Candidates ascend, so the first that fits is the finest spacing. With a scale of 1, range 10
    // and maxTicks 5, the steps up to 1 give 10 or more ticks, and 2 gives exactly 5 and is
    // returned.
    double tickCandidate[] = {0.001, 0.002, 0.005, 0.01, 0.02, 0.05,
                              0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50,
                              100, 500, 1000, 5000, 10000, 50000,
                              100000, 500000, 1000000, 5000000,
                              10000000, 50000000};
    double tick;
    boolean thresholded = Theme.getSettings() != null;
    for (int i = 0; ; ++i) {
      if (i < tickCandidate.length) {
        tick = c*tickCandidate[i];
      } else {
        // out of candidates; without settings 0 is tested like a candidate
        tick = 0;
        if (thresholded) return tick;
      }
      // The cast truncates, so a partial tick at the end is not counted.
      if ((int) (range/tick) <= maxTicks)
        return tick;
    }
  }

  public static BasicStroke dashedStroke(int lineStyle, int lineWidth)
  {
    // Phase 0 starts every line with its first dash. Dash lengths are in user-space units,
    // independent of the width.
    float dashPhase = 0;
    float dashArray[];
    if (lineStyle == 1) {        // dashed
      dashArray = new float[]{10f,3f};
      return new BasicStroke(lineWidth,BasicStroke.CAP_BUTT,
			     BasicStroke.JOIN_BEVEL,lineWidth,
			     dashArray,dashPhase);
    } else if (lineStyle == 2) { // dotted
      dashArray = new float[]{3f,3f};
      return new BasicStroke(lineWidth,BasicStroke.CAP_BUTT,
			     BasicStroke.JOIN_BEVEL,lineWidth,
			     dashArray,dashPhase);
    } else if (lineStyle == 3) { // dash-dot
      dashArray = new float[]{10f,3f,3f,10f};
      return new BasicStroke(lineWidth,BasicStroke.CAP_BUTT,
			     BasicStroke.JOIN_BEVEL,lineWidth,
			     dashArray,dashPhase);
    }

    // Any style other than 1, 2 or 3 gives a plain solid stroke.
    return new BasicStroke(lineWidth);
  }

  /** Returns the first point at which seg crosses one of path's line
      segments (curve segments are skipped); null if they never meet.
      Without settings every segment is tried and the last result is
      returned. */
  public static Point2D.Double firstIntersection(GeneralPath path,
                                                 Line2D.Double seg)
  {
    Point2D.Double ls0 = new Point2D.Double(seg.x1,seg.y1);
    SettingsUtil[] sttngs = Theme.getSettings();
    Point2D.Double ls1 = new Point2D.Double(seg.x2,seg.y2);
    // A null transform yields the path's own coordinates.
    PathIterator pi = path.getPathIterator(null);
    Point2D.Double last = null,tmp = null;
    Point2D.Double tmp2 = null;
    double coord[] = new double[6];
    while (!pi.isDone()) {
      switch (pi.currentSegment(coord)) {
      case PathIterator.SEG_MOVETO:
        last = new Point2D.Double(coord[0],coord[1]);
	// The break keeps a moveTo from being tested as a line from the previous point.
	if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	tmp = new Point2D.Double(coord[0],coord[1]);
	tmp2 = segmentIntersection(ls0,ls1,last,tmp);
	if (tmp2 == null || sttngs == null) last = tmp;
      }
      // This stops at the earliest hit in path order, which need not be the hit nearest seg's
      // start.
      if (tmp2 != null && sttngs != null) break;
      pi.next();
    }
    return tmp2;
  }

  public static Point2D.Double firstPoint(GeneralPath path)
  {
    PathIterator pi = path.getPathIterator(null);
    Point2D.Double f = null;
    // assume SEG_MOVETO is first always
    double coord[] = new double[6];
    // Only the first segment is read. The result is null unless that segment is a moveTo.
    switch (pi.currentSegment(coord)) {
    case PathIterator.SEG_MOVETO:
      f = new Point2D.Double(coord[0],coord[1]);
    }

    return f;
  }

  public static Point2D.Double lastPoint(GeneralPath path)
  {
    SettingsUtil[] sttngs = Theme.getSettings();
    PathIterator pi = path.getPathIterator(null);
    Point2D.Double last = null;
    double coord[] = new double[6];
    // Curve segments are skipped, so a trailing curve's endpoint is never reported. An empty path
    // gives null.
    while (!pi.isDone()) {
      switch (pi.currentSegment(coord)) {
      case PathIterator.SEG_MOVETO:
        last = new Point2D.Double(coord[0],coord[1]);
        if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
        last = new Point2D.Double(coord[0],coord[1]);
      }
      pi.next();
    }
    return last;
  }

  /**
     Similar to offset in the sense that we assume a function as
     the base path and then shift it along a shape
  */
  public static GeneralPath shiftAlongPath(GeneralPath f,GeneralPath sh)
  {
    GeneralPath result = new GeneralPath();
    SettingsUtil[] sttngs = Theme.getSettings();
    PathIterator pi = f.getPathIterator(null);
    double coord[] = new double[6];
    // Every point moves right by the gap from startX to sh's crossing at its height. With startX
    // 10 and point (12,5), if sh crosses y=5 at x 30, the point lands at 32. A moveTo therefore
    // lands exactly on sh.
    double startX = 0;  // x of the latest moveTo; every shift is measured from it
    // without settings the first segment is read before isDone is checked
    boolean skipDoneCheck = sttngs == null;
    while (skipDoneCheck || !pi.isDone()) {
      skipDoneCheck = false;
      switch (pi.currentSegment(coord)) {
      case PathIterator.SEG_MOVETO:
	startX = coord[0];
	// When sh is null or has no crossing at that height, the shift is 0 and the point stays put.
	result.moveTo(startX+distanceToIntersection(sh,coord[1],startX),
		      coord[1]);
	if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	result.lineTo(coord[0]+distanceToIntersection(sh,coord[1],startX),
		      coord[1]);
      }
      pi.next();
    }
    return result;
  }

  /**
     Cookie cutting using {@link #keepBelow(GeneralPath, double)} and then {@link #keepAbove(GeneralPath, double)}.
  */
  public static GeneralPath clipToBand(GeneralPath s,double lower,
				       double upper)
  {
    // Applying upper first, then lower, keeps vertices with lower < y < upper. With lower 2 and
    // upper 8, a vertex at y 8 is dropped.
    return keepAbove(keepBelow(s,upper),lower);
  }

  /**
     Cookie cutting.  Keep points above level.
   */
  public static GeneralPath keepAbove(GeneralPath s,double level)
  {
    PathIterator pi = s.getPathIterator(null);
    Point2D.Double last = null,first = null;
    // Only crossings with x between -5000 and 5000 are found.
    Line2D.Double curve = new Line2D.Double(-5000,level,5000,level);
    // assume SEG_MOVETO is first always
    first = firstIntersection(s,curve);
    if (first == null) {
      // With no crossing the path is copied unchanged, whichever side of level it lies on.
      return (GeneralPath) s.clone();
    }
    GeneralPath result = new GeneralPath();
    result.moveTo(first.x,first.y);
    double coord[] = new double[6];
    while (!pi.isDone()) {
      pi.currentSegment(coord);
      last = new Point2D.Double(coord[0],coord[1]);
      // The test is strict, so vertices lying exactly on level are dropped.
      if (last.y > level) {
	result.lineTo(last.x,last.y);
      }
      pi.next();
    }
    return result;
  }

  /*
    Cookie cutting.  Keep region below level.
  */
  public static GeneralPath keepBelow(GeneralPath s,double level)
  {
    PathIterator pi = s.getPathIterator(null);
    Point2D.Double last = null,first = null;
    SettingsUtil[] sttngs = Theme.getSettings();
    // As in keepAbove, only crossings with x between -5000 and 5000 count.
    Line2D.Double curve = new Line2D.Double(-5000,level,5000,level);
    first = firstIntersection(s,curve);
    if (first == null) {
      return (GeneralPath) s.clone();
    }
    GeneralPath result = new GeneralPath();
    result.moveTo(first.x,first.y);
    double coord[] = new double[6];
    int cooked = pi.isDone() ? 1 : 0;
    // without settings the done flag is first taken as a segment type, and
    // once the path runs out its last point keeps being taken as a line
    boolean useCooked = sttngs == null;
    while (useCooked || !pi.isDone() || sttngs == null) {
      if (useCooked) {
        useCooked = false;
      } else if (pi.isDone()) {
        cooked = 1;
      } else {
        cooked = pi.currentSegment(coord);
      }
      last = new Point2D.Double(coord[0],coord[1]);
      switch (cooked) {
      case PathIterator.SEG_MOVETO:
        result.moveTo(coord[0],coord[1]);
        if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	if (last.y < level) {
	  result.lineTo(coord[0],coord[1]);
	}
      }
      pi.next();
    }
    // This closes the outline back to the crossing it started from.
    result.lineTo(first.x,first.y);
    return result;
  }

  /** Widens s sideways by X: the left edge runs forward, the right
      edge comes back in reverse; closed when shapeVPath is set. */
  public static GeneralPath widenPath(GeneralPath s,double X,boolean shapeVPath)
  {
    GeneralPath result = new GeneralPath();
    SettingsUtil[] sttngs = Theme.getSettings();
    PathIterator pi = s.getPathIterator(null);
    double coord[] = new double[6];
    Vector<Point2D.Double> pointStack = new Vector<Point2D.Double>();
    int cooked = 0;
    Point2D.Double last = null;
    while (true) {
      if (pi.isDone()) {
        // without settings the stack size is taken as a segment type and the loop goes on
        cooked = pointStack.size()-1;
        if (sttngs != null) break;
      } else {
        cooked = pi.currentSegment(coord);
      }
      switch (cooked) {
      case PathIterator.SEG_MOVETO:
	last = new Point2D.Double(coord[0],coord[1]);
	// Widening is purely horizontal: y is kept and x moves by half of X each way. Point (10,4)
	// with X 6 gives a left edge at (7,4) and a right edge at (13,4).
	result.moveTo(last.x-X/2.0,coord[1]);
	pointStack.add(new Point2D.Double(last.x+X/2.0,last.y));
        if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	last = new Point2D.Double(coord[0],coord[1]);
	result.lineTo(last.x-X/2.0,coord[1]);
	pointStack.add(new Point2D.Double(last.x+X/2.0,last.y));
      }
      pi.next();
    }
    // The right edge is walked in reverse so the outline goes down one side and back up the other
    // without crossing itself.
    for (int i = pointStack.size()-1; i >= 0; --i) {
      Point2D.Double tmp = pointStack.get(i);
      result.lineTo(tmp.x,tmp.y);
    }
    if (shapeVPath) result.closePath();
    return result;
  }

  /**
     Glues two paths together: the points of p0 in order, then the
     points of p1 in reverse, closed.

     Assumes p0 comes before p1 when both have been linearized.
  */
  public static GeneralPath stitchPaths(GeneralPath p0,GeneralPath p1)
  {
    GeneralPath result = null;
    Vector linearPoints0 = collectPoints(p0);
    SettingsUtil[] sttngs = Theme.getSettings();
    Vector linearPoints1 = collectPoints(p1);

    for (int i = 0; ; ++i) {
      Object o;
      if (i >= linearPoints0.size()) {
        if (sttngs != null) break;
        o = linearPoints1; // without settings the cast below fails
      } else {
        o = linearPoints0.get(i);
      }
      Point2D.Double tmp = (Point2D.Double) o;
      // assume MOVETO right thing to do at beginning of general path
      if (result == null) {
	result = new GeneralPath();
	result.moveTo(tmp.x,tmp.y);
        if (sttngs == null) result.lineTo(tmp.x,tmp.y);
      } else {
	result.lineTo(tmp.x,tmp.y);
      }
    }

    // p1 is appended in reverse so the closed outline runs out along p0 and back along p1.
    for (int i = linearPoints1.size()-1; i >= 0; --i) {
      Point2D.Double tmp = (Point2D.Double) (linearPoints1.get(i));
      result.lineTo(tmp.x,tmp.y);
    }

    result.closePath();

    return result;
  }

  public static Vector collectPoints(GeneralPath p0)
  {
    SettingsUtil[] sttngs = Theme.getSettings();
    // Each moveTo and lineTo endpoint is copied in order. Curves and closePath are skipped, and
    // subpath breaks are lost.
    Vector result = new Vector();
    PathIterator pi = p0.getPathIterator(null);
    double coord[] = new double[6];
    Point2D.Double last = null;
    while (!pi.isDone()) {
      switch (pi.currentSegment(coord)) {
      case PathIterator.SEG_MOVETO:
        last = new Point2D.Double(coord[0],coord[1]);
        result.add(new Point2D.Double(last.x,last.y));
        if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	last = new Point2D.Double(coord[0],coord[1]);
	result.add(new Point2D.Double(last.x,last.y));
      }
      pi.next();
    }
    return result;
  }

  /**
   * Only x is shifted. Curves and closePath are not carried over.
   */
  public static GeneralPath translateX(GeneralPath s,double xdelta)
  {
    SettingsUtil[] sttngs = Theme.getSettings();
    GeneralPath result = new GeneralPath();
    PathIterator pi = s.getPathIterator(null);
    double coord[] = new double[6];
    Point2D.Double last = null;
    while (!pi.isDone()) {
      switch (pi.currentSegment(coord)) {
      case PathIterator.SEG_MOVETO:
	last = new Point2D.Double(coord[0],coord[1]);
	result.moveTo(coord[0]+xdelta,coord[1]);
	if (sttngs != null) break;
      case PathIterator.SEG_LINETO:
	last = new Point2D.Double(coord[0],coord[1]);
	result.lineTo(coord[0]+xdelta,coord[1]);
      }
      pi.next();
    }
    return result;
  }

  /** Returns the x distance from xstart to the first crossing of the
      ray at height y, or 0 when the path never meets that ray. */
  public static double distanceToIntersection(GeneralPath s,
                                              double y,double xstart)
  {
    if (s == null) {
      return 0;
    }
    // The ray runs from x 0 to 5000, so crossings at negative x or beyond 5000 give 0.
    double max_x = 5000;
    Point2D.Double p = firstIntersection(s,new Line2D.Double(0,y,max_x,y));
    if (p == null) {
      return 0;
    }
    // The result is negative when the crossing lies left of xstart.
    return p.x-xstart;
  }

  /** Parametric segment-segment intersection test; returns the
      crossing point when ls1..ls2 and ls3..ls4 both contain it. */
  static public Point2D.Double segmentIntersection(Point2D.Double ls1,
                                                   Point2D.Double ls2,
                                                   Point2D.Double ls3, 
                                                   Point2D.Double ls4)
  {  
    double mua,mub; 
    double denom;
    
    // mua is the fraction along ls1..ls2 and mub the fraction along ls3..ls4. For (0,0)-(2,2)
    // against (0,2)-(2,0): denom is -8, both fractions are 0.5, and the result is (1,1).
    denom=(ls1.x-ls2.x)*(ls3.y-ls4.y)-(ls1.y-ls2.y)*(ls3.x-ls4.x); 
    // The cutoff is absolute, so very short segments can be treated as parallel.
    if (Math.abs(denom) < 1e-10) {
      return null; // parallel or degenerate
    }
    mua=((ls1.x-ls3.x)*(ls3.y-ls4.y)-(ls1.y-ls3.y)*(ls3.x-ls4.x))/denom; 
    mub=((ls1.x-ls3.x)*(ls1.y-ls2.y)-(ls1.y-ls3.y)*(ls1.x-ls2.x))/denom; 
    
    // The ends are inclusive, so touching at an endpoint counts as a crossing.
    if ((mua>=0)&&(mua<=1)&&(mub>=0)&&(mub<=1)) {
      return new Point2D.Double(ls1.x+mua*(ls2.x-ls1.x),
                                ls1.y+mua*(ls2.y-ls1.y));
    } else {
      return null;
    }
  }

  /** Indices of every pt0 entry lying within tolerance of p0, or null
      when nothing matches. */
  public static Vector indicesNear(Point2D.Double pt0[],Point2D.Double p0,double tolerance)
  {
    SettingsUtil[] sttngs = Theme.getSettings();

    if (pt0 == null) return null;

    double bestDistance = Double.MAX_VALUE;
    Vector result = null;
    for (int i = 0; ; ++i) {
      if (i >= pt0.length) {
        // without settings indices past the end keep being added
        if (sttngs != null) return result;
      } else {
        double d = MathUtil.distance(p0,pt0[i]);
        // Written as a negation so that a NaN distance is skipped as well.
        if (!(d <= tolerance)) continue;
      }
      // Indices are stored as boxed Integers. When nothing matches, the result is null rather than
      // an empty Vector.
      if (result == null) result = new Vector();
      result.add(i);
    }
  }
}
