/*
 * Turns a rising curve, given as paired x and y points in a Hashtable, into evenly spaced lookup
 * tables, and then maps values forward (x to y) and backward (y to x) by linear interpolation.
 * load reads the settings and point vectors through SettingsUtil and validates them. It then calls
 * padEnds to anchor and extend the curve, and buildTables to sample it every step into xTable and
 * yTable, plus optional aux and extra tables. The public lookups, quantize and resample check
 * isReady first. Until a load succeeds they hand back their input unchanged, so load must run
 * before any mapping is meaningful.
 */
import java.util.Hashtable;
import java.util.Vector;

public class CurveInterpolator {
  public static int maxPoints = 1000;

  /**
   * Instance initializers run after the static block, so keys is already filled here.
   */
  String name = keys[0];

  double minimum = 0.0;

  /**
   * padEnds compares this with the last x point to decide whether to extend the curve.
   */
  double maximum = 100.0;

  /**
   * Spacing of every table and grid lookup; it is used as a divisor throughout.
   */
  double step = 1.0;

  /**
   * Passed to MathUtil.roundPrecision when rounding the table endpoints.
   */
  int precision = 4;

  /**
   * These four vectors hold Double values and are parallel by index; padEnds inserts and appends
   * to all present ones together so positions stay aligned.
   */
  Vector xValues = null;

  Vector yValues = null;

  Vector auxValues = null;

  Vector extraValues = null;

  /**
   * xTable[i] holds the curve's y at x = first x + i * step; yTable[i] holds the x reached at y =
   * first y + i * step.
   */
  double[] xTable = null;

  double[] yTable = null;

  double[] auxTable = null;

  double[] extraTable = null;

  /**
   * Null after a successful load; otherwise it holds the keys entry for the first check that
   * failed, which makes isReady false.
   */
  String error = null;

  /**
   * Filled once by the static block and read only by fixed index, both as Hashtable keys and as
   * values for error.
   */
  private static final String[] keys;

  static {
    String[] result = new String[19];
    int index = 0;
    String temp = "";
    int length = "".length();
    char next = 2;
    int offset = -1;
    int key = 19;
    boolean lastPart = false;

    // Decodes the lookup keys; each chunk is preceded by its length,
    // the second part starts with its own chunk length and key.
    while (length > 0) {
      // Skips the length character so the chunk starts just after it.
      offset++;
      char[] chars = temp.substring(offset, offset + next).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles through seven constants by character position and is combined with the
        // current part's key before the XOR.
        switch (pos % 7) {
          case 0:
            mask = 40;
            break;
          case 1:
            mask = 79;
            break;
          case 2:
            mask = 89;
            break;
          case 3:
            mask = 26;
            break;
          case 4:
            mask = 93;
            break;
          case 5:
            mask = 31;
            break;
          default:
            mask = 37;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);

      // Decoded strings are interned and stored in decode order, which fixes the meaning of each
      // keys index.
      result[index++] = new String(chars).intern();
      // When data remains, the character at the new offset gives the next chunk's length.
      if ((offset += next) < length) {
        next = temp.charAt(offset);
        continue;
      }
      if (lastPart)
        break;
      // Switches to the second part, which has its own first chunk length of 14 and key of 4;
      // lastPart ends the loop after it.
      temp = "";
      length = "".length();
      next = 14;
      offset = -1;
      key = 4;
      lastPart = true;
    }
    keys = result;
  }

  /**
   * Each call resets error, so a curve that failed before can be reloaded.
   */
  public void load(Hashtable hash) {
    error = null;

    name = SettingsUtil.getValue(hash, keys[3], keys[6]);
    minimum = SettingsUtil.getValue(hash, keys[8], Double.valueOf(0.0));
    maximum = SettingsUtil.getValue(hash, keys[5], Double.valueOf(100.0));
    step = SettingsUtil.getValue(hash, keys[17], Double.valueOf(1.0));
    precision = SettingsUtil.getInt(hash, keys[18], Integer.valueOf(4));

    xValues = SettingsUtil.getValue(hash, keys[9], (Vector) null);
    yValues = SettingsUtil.getValue(hash, keys[10], (Vector) null);
    auxValues = SettingsUtil.getValue(hash, keys[12], (Vector) null);
    extraValues = SettingsUtil.getValue(hash, keys[16], (Vector) null);

    // Only the first failing check is recorded: a missing x vector, then a missing y vector, then
    // a size mismatch.
    if (xValues == null)
      error = keys[4];
    else if (yValues == null)
      error = keys[1];
    else if (xValues.size() != yValues.size())
      error = keys[14];

    // padEnds can itself set error, so this is checked again before building tables from a curve
    // it rejected.
    if (error == null)
      padEnds();
    if (error == null)
      buildTables();
  }

  /**
   * The Hashtable holds the same vector objects this instance uses, including any points padEnds
   * added, so changes made through it affect later lookups.
   */
  public Hashtable toHashtable() {
    // If it hasn't been read in, do nothing...
    if (!isReady())
      return null;

    Hashtable hash = new Hashtable();
    
    hash.put(keys[11], xValues);
    hash.put(keys[2], yValues);
    if (auxValues != null)
      hash.put(keys[13], auxValues);
    if (extraValues != null)
      hash.put(keys[15], extraValues);
    return hash;
  }

  /**
   * The table is assumed to start at 0 and step evenly. Example: with step 1 and a 51-entry table,
   * max is 50, so y 12.7 gives 12, -3 gives 0 and 60 gives 50.
   */
  private int yIndex(double y) {
    double min = 0;
    double max = (yTable.length - 1) * step;

    if (y <= min)
      return 0;
    if (y >= max)
      return yTable.length - 1;
    if (y >= max)
      return (int) ((max - min) / step);
    else
      return (int) ((y - min) / step);
  }

  /**
   * Same clamped mapping as yIndex, measured against xTable.
   */
  private int xIndex(double x) {
    double min = 0;
    double max = (xTable.length - 1) * step;

    if (x <= min)
      return 0;
    if (x >= max)
      return xTable.length - 1;
    if (x >= max)
      return (int) ((max - min) / step);
    else
      return (int) ((x - min) / step);
  }

  /**
   * Makes the curve start at the origin, checks that it never decreases and
   * extends it beyond the maximum if needed.
   */
  private void padEnds() {
    double lastX;
    double lastY;

    error = null;

    // A first point at x 0 with y within 0.005 of it is kept. Example: (0, 0.003) is kept, while
    // (0, 0.2) or (5, 5) gets (0, 0) inserted in front of every vector.
    double ERROR = 0.005;
    double x0 = ((Double) xValues.firstElement()).doubleValue();
    double y0 = ((Double) yValues.firstElement()).doubleValue();

    if ((x0 != 0.0) || (Math.abs(y0 - x0) > ERROR)) {
      xValues.insertElementAt(new Double(0.0), 0);
      yValues.insertElementAt(new Double(0.0), 0);
      if (auxValues != null)
        auxValues.insertElementAt(new Double(0.0), 0);
      if (extraValues != null)
        extraValues.insertElementAt(new Double(0.0), 0);
    }

    lastX = 0;
    lastY = 0;

    lastX = x0;
    lastY = y0;

    // Every later point is compared with x0 and y0 as read before any insertion. A point below
    // them in either coordinate sets error and returns before the curve is extended.
    for (int i = 1; i < xValues.size(); i++) {
      double x = ((Double) xValues.get(i)).doubleValue();
      double y = ((Double) yValues.get(i)).doubleValue();

      lastX = x - x0;
      lastY = y - y0;

      if ((lastX < 0.0) || (lastY < 0.0)) {
        error = keys[7];
        return;
      }
    }



    lastX = ((Double) xValues.lastElement()).doubleValue();
    lastY = ((Double) yValues.lastElement()).doubleValue();

    // Extends the curve when maximum is more than 90% of the last x, scaling the last point
    // outward. Example: last point (80, 60) with maximum 100 gives factor 1.875 and appends (150,
    // 112.5).
    if (maximum > 0.90 * lastX) {
      double factor = 1.5 * maximum / lastX;

      lastY *= factor;

      xValues.add(new Double(lastX * factor));
      yValues.add(new Double(lastY));
      if (auxValues != null) {
        // Aux and extra curves get their last values scaled by the same factor, so all vectors
        // gain one point.
        lastY = ((Double) auxValues.lastElement()).doubleValue();
        lastY *= factor;
        auxValues.add(new Double(lastY));
      }
      if (extraValues != null) {
        lastY = ((Double) extraValues.lastElement()).doubleValue();
        lastY *= factor;
        extraValues.add(new Double(lastY));
      }
    }
  }

  private void buildTables() {
    double x = ((Double) xValues.firstElement()).doubleValue();
    double maxX = ((Double) xValues.lastElement()).doubleValue();

    // Build quantized lookup mapping table for X values.
    x = MathUtil.roundPrecision(x, precision);
    maxX = MathUtil.roundPrecision(maxX, precision);
    double x0 = x;
    // Example: first x 0, last x 150, step 1 gives 151 entries.
    int size = (int) ((maxX - x) / step) + 1;
    xTable = new double[size];
    // The 0.001 slack lets the final sample run when repeated additions of step overshoot maxX
    // slightly; i < size keeps the index inside the array.
    for (int i = 0; x <= maxX + 0.001 && i < size; i++) {
      xTable[i] = interpolateY(x);
      x += step;
    }
    // A slot the loop never reached stays 0.0 and is filled with its neighbour; this needs at
    // least two entries.
    if (xTable[size - 1] == 0.0D)
      xTable[size - 1] = xTable[size - 2];

    // Build quantized lookup mapping table for Y values.
    double y = ((Double) yValues.firstElement()).doubleValue();
    double maxY = ((Double) yValues.lastElement()).doubleValue();
    y = MathUtil.roundPrecision(y, precision);
    maxY = MathUtil.roundPrecision(maxY, precision);
    size = (int) ((maxY - y) / step) + 1;
    yTable = new double[size];
    for (int i = 0; y <= maxY && i < size; i++) {
      yTable[i] = inverseInterpolate(y);
      y += step;
    }
    if (yTable[size - 1] == 0.0D)
      yTable[size - 1] = yTable[size - 2];

    // Build auxiliary curve if available.
    if (auxValues != null) {
      // Sampled at the same x positions as xTable, so auxTable[i] pairs with xTable[i].
      auxTable = new double[xTable.length];
      x = x0;
      for (int i = 0; x <= maxX; i++) {
        auxTable[i] = interpolateAux(x);
        x += step;
      }
    }

    // Build extra curve if available.
    if (extraValues != null) {
      extraTable = new double[xTable.length];
      x = x0;
      for (int i = 0; x <= maxX; i++) {
        extraTable[i] = interpolateExtra(x);
        x += step;
      }
    }
  }

  /**
   * Inputs outside the points clamp to the end values; otherwise the first segment containing x is
   * interpolated. Example: points (0,0) and (10,20) give 8 for x = 4. At least two points are
   * needed because of get(1).
   */
  private double interpolateY(double x) {
    double x0 = ((Double) xValues.firstElement()).doubleValue();
    double x1, xLast = ((Double) xValues.lastElement()).doubleValue();
    double y0 = ((Double) yValues.firstElement()).doubleValue();
    double yLast = ((Double) yValues.lastElement()).doubleValue();
    x1 = ((Double) xValues.get(1)).doubleValue();
    ((Double) yValues.get(1)).doubleValue();

    if (x <= x0)
      return y0;
    if (x >= xLast)
      return yLast;

    for (int i = 1; i < xValues.size(); i++) {
      x1 = ((Double) xValues.get(i)).doubleValue();

      if (x >= x0 && x <= x1) {
        y0 = ((Double) yValues.get(i - 1)).doubleValue();
        return y0 +
               (x - x0) * (((Double) yValues.get(i)).doubleValue() - y0) / (x1 - x0);
      }
      x0 = x1;
    }

    // Reached only when no segment contains x, for instance when x is NaN.
    return x;
  }

  /**
   * Mirror of interpolateY with the roles of x and y swapped. Example: points (0,0) and (10,20)
   * give 2.5 for y = 5.
   */
  private double inverseInterpolate(double y) {
    double x0 = ((Double) xValues.firstElement()).doubleValue();
    double x1, xLast = ((Double) xValues.lastElement()).doubleValue();
    double y0 = ((Double) yValues.firstElement()).doubleValue();
    double y1, yLast = ((Double) yValues.lastElement()).doubleValue();
    x1 = ((Double) xValues.get(1)).doubleValue();
    y1 = ((Double) yValues.get(1)).doubleValue();

    if (y <= y0)
      return x0;
    if (y >= yLast)
      return xLast;

    for (int i = 1; i < yValues.size(); i++) {
      y1 = ((Double) yValues.get(i)).doubleValue();

      if (y >= y0 && y <= y1) {
        x0 = ((Double) xValues.get(i - 1)).doubleValue();
        return x0 +
               (y - y0) * (((Double) xValues.get(i)).doubleValue() - x0) / (y1 - y0);
      }
      y0 = y1;
    }

    return y;
  }

  /**
   * Same walk as interpolateY, but reads its y values from auxValues, which must be as long as
   * xValues.
   */
  private double interpolateAux(double x) {
    double x0 = ((Double) xValues.firstElement()).doubleValue();
    double x1, xLast = ((Double) xValues.lastElement()).doubleValue();
    double y0 = ((Double) auxValues.firstElement()).doubleValue();
    double yLast = ((Double) auxValues.lastElement()).doubleValue();
    x1 = ((Double) xValues.get(1)).doubleValue();
    ((Double) auxValues.get(1)).doubleValue();

    if (x <= x0)
      return y0;
    if (x >= xLast)
      return yLast;

    for (int i = 1; i < xValues.size(); i++) {
      x1 = ((Double) xValues.get(i)).doubleValue();

      if (x >= x0 && x <= x1) {
        y0 = ((Double) auxValues.get(i - 1)).doubleValue();
        return y0 + (x - x0) * (((Double) auxValues.get(i)).doubleValue() - y0) /
               (x1 - x0);
      }
      x0 = x1;
    }

    return x;
  }

  /**
   * Same walk as interpolateY, reading y from extraValues.
   */
  private double interpolateExtra(double x) {
    double x0 = ((Double) xValues.firstElement()).doubleValue();
    double x1, xLast = ((Double) xValues.lastElement()).doubleValue();
    double y0 = ((Double) extraValues.firstElement()).doubleValue();
    double yLast = ((Double) extraValues.lastElement()).doubleValue();
    x1 = ((Double) xValues.get(1)).doubleValue();
    ((Double) extraValues.get(1)).doubleValue();

    if (x <= x0)
      return y0;
    if (x >= xLast)
      return yLast;

    for (int i = 1; i < xValues.size(); i++) {
      x1 = ((Double) xValues.get(i)).doubleValue();

      if (x >= x0 && x <= x1) {
        y0 = ((Double) extraValues.get(i - 1)).doubleValue();
        return y0 +
               (x - x0) * (((Double) extraValues.get(i)).doubleValue() - y0) / (x1 - x0);
      }
      x0 = x1;
    }

    return x;
  }

  public double lookupY(double x) {
    // If it hasn't been read in, just return what they passed in...
    if (!isReady())
      return x;

    // If it has been read in, and they're within range, do it...
    int xIndex = xIndex(x);
    // Keeps xIndex + 1 inside the table, so xTable needs at least two entries.
    if (xIndex <= 0)
      xIndex = 0;
    else if (xIndex + 1 >= xTable.length)
      xIndex = xTable.length - 2;

    double yBtm = xTable[xIndex];
    double yTop = xTable[xIndex + 1];

    double xBtm = MathUtil.floorOrCeil(x, step, false);

    // Example: step 1 and x 12.4, with xTable[12] = 30 and xTable[13] = 32; if floorOrCeil gives
    // 12, the result is 30 + 0.4 * 2 = 30.8.
    double y = yBtm + (x - xBtm) * (yTop - yBtm) / (step);

    return y;
  }

  public double lookupX(double y) {
    // If it hasn't been read in, just return what they passed in...
    if (!isReady())
      return y;

    // If it has been read in, do it...
    int yIndex = yIndex(y);
    // No lower clamp is needed because yIndex never returns below 0.
    if (yIndex + 1 >= yTable.length)
      yIndex = yTable.length - 2;
    double xBtm = yTable[yIndex];
    double xTop = yTable[yIndex + 1];

    double yBtm = MathUtil.floorOrCeil(y, step, false);

    return xBtm + (y - yBtm) * (xTop - xBtm) / (step);
  }

  /**
   * False before any load, because xValues starts null, and false after a failed load.
   */
  public boolean isReady() {
    if (xValues == null)
      return false;

    return error == null;
  }

  public boolean hasAuxiliary() {
    return auxValues != null;
  }

  public boolean hasAuxiliaryTable() {
    return auxValues != null;
  }

  /**
   * The parameters shadow the fields of the same names. Each input x is mapped through the curve,
   * and (int)(y / maxY) picks a yValues slot, clamped at the top. Example: y 250 with maxY 100
   * picks index 2.
   */
  public double[] quantize(double xValues[], double yValues[], double maxY) {
    // If it hasn't been read in, just return what they passed in...
    if (!isReady())
      return yValues;

    double[] values = new double[xValues.length];
    for (int i = 0; i < xValues.length; i++) {
      double y = lookupY(xValues[i]);
      if (y > xValues[i] + 0.10)
        y = lookupY(xValues[i]);
      int index = (int) (y / maxY);
      if (index >= yValues.length)
        index = yValues.length - 1;
      values[i] = yValues[index];
    }

    return values;
  }

  /**
   * Maps each input x through the curve, then interpolates the given yValues on a grid that starts
   * at minimum and has spacing step. Points off either end take the first or last value.
   */
  public Vector resample(Vector xValues, Vector yValues) {
    // If it hasn't been read in, just return what they passed in...
    if (!isReady())
      return yValues;

    if (yValues == null)
      return null;

    Vector newValues = new Vector();

    for (int i = 0; i < xValues.size(); i++) {
      double xIn = ((Double) xValues.get(i)).doubleValue();
      double xAct = lookupY(xIn);
      double xBtm = MathUtil.floorOrCeil(xAct, step, false);
      double xTop = MathUtil.floorOrCeil(xAct, step, true);

      int indexBtm = (int) ((xBtm - minimum) / step);
      int indexTop = (int) ((xTop - minimum) / step);

      if (indexBtm < 0) {
        newValues.add((Double) yValues.firstElement());
        continue;
      }

      if (indexTop >= yValues.size()) {
        newValues.add((Double) yValues.lastElement());
        continue;
      }

      double btmY = ((Double) yValues.get(indexBtm)).doubleValue();
      double topY = ((Double) yValues.get(indexTop)).doubleValue();

      // Here xAct falls exactly on a grid point, so no interpolation is done.
      if (indexBtm == indexTop) {
        newValues.add(new Double(btmY));
        continue;
      }

      if (Math.abs((xIn - xBtm)) <= 0.001) {
        newValues.add(new Double(btmY));
        continue;
      }

      if (Math.abs((xTop - xIn)) <= 0.001) {
        newValues.add(new Double(topY));
        continue;
      }

      // AppConfig.noValue on either neighbour propagates instead of being blended. Example:
      // minimum 0, step 1, xAct 3.25 between values 10 and 14 gives 11.
      if ((btmY == AppConfig.noValue) || (topY == AppConfig.noValue)) {
        newValues.add(new Double(AppConfig.noValue));
      } else
        newValues.add(
            new Double(btmY + (xAct - xBtm) * (topY - btmY) / (xTop - xBtm)));
    }

    return newValues;
  }

  /**
   * Returns the live vector, including any points padEnds inserted or appended.
   */
  public Vector getXValues() {
    return xValues;
  }
}
