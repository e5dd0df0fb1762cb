/*
 * Draws a line plot of data.coefficients against data.timeAxis inside plotBounds, with light gray
 * axes, a label above the vertical axis and a status line. Each repaint recomputes plotWidth and
 * centerX from the panel size, then draws axes, curve and status, each guarded so one failing step
 * does not stop the next. X values scale so that plus or minus maxValue spans half the plot width
 * on each side of centerX, and times run downward from the top edge at pixelsPerUnit pixels per
 * unit.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

public class GraphPanel8 extends JPanel {
  /// x value that gets plotted at the right edge of the plot area
  double maxValue;

  GeneralPath curve;
  FilterSettings2 data;

  boolean fillLeft= false, fillInside=false;
  Color fillLeftColor;
  Color fillInsideColor;
  int centerX, plotWidth, leftMargin, rightMargin;
  public Rectangle plotBounds;
  public int pixelsPerUnit;

  RotatedLabel centerLabel, statusLabel;

  /**
   * updateLayout
   */
  private void updateLayout() {
    Dimension size = this.getSize();
    // For a 400 pixel wide panel with margins 40 and 20, plotWidth is 340 and centerX is 170 + 40
    // = 210.
    plotWidth = size.width - leftMargin - rightMargin;
    centerX = plotWidth / 2 + leftMargin;
  }

  protected void paintSuper(Graphics g) {
    super.paintComponent(g);
  }

  public void paintComponent(Graphics g) {
    paintSuper(g);

    updateLayout();
    Graphics2D g2 = (Graphics2D)g;
    try { drawAxes(g2);    } catch (Exception ignore) {}
    try { drawCurve(g2);   } catch (Exception ignore) {}
    try { drawStatus(g2);  } catch (Exception ignore) {}
  }

  /**
   * drawAxes
   */
  private void drawAxes(Graphics2D g2) {
    g2.setColor(Color.LIGHT_GRAY);
    g2.setStroke(new BasicStroke(1));

    g2.drawLine(centerX, plotBounds.y, centerX, plotBounds.y + plotBounds.height);
    // The horizontal axis sits at time 0, which toScreenY clamps to the top edge whenever the
    // first sample time is 0 or later.
    g2.drawLine(centerX-plotWidth/2, toScreenY(0), centerX+plotWidth/2, toScreenY(0));

    centerLabel.maxX = plotBounds.y - 1;
    centerLabel.maxY = plotWidth;
    Point where = new Point(centerX, plotBounds.y-4);
    centerLabel.draw(strings[2], where, g2, false);
  }

  /**
   * drawStatus
   */
  private void drawStatus(Graphics2D g2) {
    String txt;
    Point where = new Point(2, plotBounds.y + plotBounds.height);

    statusLabel.maxY = leftMargin - 2;
    statusLabel.maxX = plotBounds.y + plotBounds.height - 10;

    txt = AppConfig.deviceList.primary.filter.describe();

    if (AppConfig.deviceList.analysisSettings.shiftShown) {
      txt = strings[0]
      +SettingsUtil.format(AppConfig.deviceList.analysisSettings.waveletShift*1000, 1)+strings[1];
    }

    statusLabel.draw(txt, where, g2, false);
  }

  /**
   * drawCurve
   */
  private void drawCurve(Graphics2D g2) {
    curve = new GeneralPath();

    // The loop runs over coefficients.length, so timeAxis must be at least that long; empty arrays
    // throw here and the curve is skipped.
    curve.moveTo(toScreenX(data.coefficients[0]), toScreenY(data.timeAxis[0]));
    for (int i=1; i<data.coefficients.length; i++) {
      curve.lineTo(toScreenX(data.coefficients[i]), toScreenY(data.timeAxis[i]));
    }

    if (fillLeft || fillInside) {
      // The screen x of value 0 is passed as the dividing line, shadowing the centerX field inside
      // fillRegions.
      fillRegions(g2, curve, toScreenX(0), fillLeft, fillLeftColor, fillInside, fillInsideColor);
    }

    g2.setStroke(new BasicStroke(1));
    g2.setPaint (Color.BLACK);
    g2.draw(curve);
  }

  /**
   * fillRegions
   */
  private void fillRegions(Graphics2D g2, GeneralPath polyCurve, int centerX, boolean fillLeft, Color leftColor, boolean fillRight, Color rightColor) {
    /// each rectangle is 500 pixels wide
    Rectangle rightRect  = new Rectangle(centerX,       plotBounds.y, 500, plotBounds.height);
    Rectangle leftRect   = new Rectangle(centerX - 500, plotBounds.y, 500, plotBounds.height);
    Area rightRegion     = null;
    Area leftRegion      = null;

    try {
      if (fillRight) {
        // An Area built from the open curve treats it as closed by a straight segment back to its
        // start, so the fill covers the region between the curve and that segment.
        rightRegion =  new Area(polyCurve);
        rightRegion.intersect(new Area(rightRect));
        g2.setPaint(rightColor);
        g2.fill(rightRegion);
      }

      if (fillLeft) {
        leftRegion =  new Area(leftRect);
        Area curveRegion =  new Area(polyCurve);
        curveRegion.intersect(leftRegion);
        g2.setPaint(leftColor);
        g2.fill(curveRegion);
      }

    } catch (Exception esc) {
    }
  }

  /**
   * toScreenX
   */
  private int toScreenX(double x) {
    try {
      // With maxValue 2 and plotWidth 340, x = 1 gives 1 / 2 * 170 = 85 pixels, so the result is
      // centerX + 85.
      double corrected_x = x/maxValue*plotWidth/2.0;
      return centerX + (int)corrected_x;
    }
    catch (Exception ignore) {
      return centerX;
    }
  }

  /**
   * toScreenY
   * @param y double
   * @return int
   */
  private int toScreenY(double y) {
    // Times at or before the first sample map to the top edge; with timeAxis[0] = 2 and
    // pixelsPerUnit 10, y = 3.5 maps to plotBounds.y + 15.
    if (y <= data.timeAxis[0]) { return plotBounds.y; }
    else {
      return plotBounds.y + (int)((y - data.timeAxis[0])*pixelsPerUnit);
    }
  }

  private static final String[] strings;
  // decodes the string table
  static {
    String[] table = new String[3];
    int       stringCount=0;
    String    inputData   = (String)("");
    int       dataLength  = inputData.length();
    int       chunkLength = 17;
    int       offset      = -1;

    // Each chunk is XORed character by character with keys from 126 and the seven-character key
    // string at i % 7, and the character after a chunk gives the next chunk's length, which the
    // increment skips.
    if (dataLength > 0) do {
      offset++;
      int remainingData = offset + chunkLength;
      char[] charArray = inputData.substring(offset, remainingData).toCharArray();
      for (int i=0,arrayLength=charArray.length; arrayLength>1 ?i<arrayLength:i<1; i++) {
        char c = charArray[i];
        int key = (int) (126 ^ (int) ("cPX.Lz\u001a".charAt(i%7)));
        charArray[i] = (char) (c ^ key);
      }
      String string = new String(charArray).intern();
      table[stringCount++] = string;
      offset = offset + chunkLength;
      if (offset<dataLength)
        chunkLength = (int) inputData.charAt(offset);
      else break;
    } while (true);

    strings = table;
  }
}
