/*
 * Turns an array of sampled values into a closed outline drawn around a vertical baseline at
 * originX, then strokes and fills it with Java2D. A caller configures step, spreads, range, start
 * and lower bound, then calls plot, which stores the graphics context and limits and builds path.
 * The stroke, fillLeft and fillRight methods all read that stored state, so plot must come first.
 * The chop-line fills also need overlayPath, which only stroke with the same chop line produces.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class GraphSeries {
	public double[] values;
	double leftSpread = -0.5;
	double rightSpread = .5;
	double scale = 1;
	Graphics2D graphics;
	GeneralPath path, overlayPath;
	double minValue = 0;
	double maxValue = 1;
	double step;
	double startValue = 0;
	double lowerBound = 0;
	public double originX;
	double clipMin, clipMax;
	/**
	 * Pixel offset that a value equal to its side's spread maps to in toX; plot does not change
	 * it.
	 */
	int spread = 10;
	double top, bottom; // Vertical limits
	double maxSpread = 100;
	boolean clamp = true; // keeps x within clipMin and clipMax
	public Color lineColor;
	Color leftFill;
	Color rightFill;
	public boolean highlight = false;
	public int highlightWidth = 2;
	public Color highlightColor = Color.ORANGE;
	public boolean inRange = true;

	public GraphSeries(final double[] data) {
		this.values = data;
	}

	public void setStep(final double step) {
		this.step = step;
	}

	public void setSpreads(final double left, final double right) {
		this.leftSpread = left;
		this.rightSpread = right;
	}

	public void setRange(final double min, final double max) {
		this.minValue = min;
		this.maxValue = max;
	}

	public void setStart(double start) {
		this.startValue = start;
	}

	public void setScale(double d) {
		this.scale = d;
	}

	public void setLowerBound(double bound) {
		this.lowerBound = bound;
	}

	public void setFillColors(Color line, Color fillLeft, Color fillRight) {
		if (line != null)
			this.lineColor = line;
		if (fillLeft != null)
			this.leftFill = fillLeft;
		if (fillRight != null)
			this.rightFill = fillRight;
	}

	/**
	 * Creates a line series at x location with vertical limits of top/bottom 
	 * and usable horizontal limits of xmin/xmax.
	 */
	public void plot(final Graphics2D g2d, double x, double xmin,
			double xmax, double top, double bottom, boolean clamp,
			double spread) {
		this.graphics = g2d;
		originX = x;
		clipMin = xmin;
		clipMax = xmax;
		this.top = top;
		this.bottom = bottom;
		this.clamp = clamp;
		this.maxSpread = spread;
		// The flag is cleared when the baseline sits on or outside the limits, but the path is
		// still built.
		this.inRange = true;

		// Outside the usable horizontal limits
		if (x <= xmin || x >= xmax)
			inRange = false;

		// Create path to fill in first

		path = new GeneralPath();
		path.moveTo(x, top);

		// length becomes the first value plotted on the baseline: minValue, raised to startValue
		// or lowerBound where those are greater.
		double length = minValue;

		// Draw the part above the minimum value

		if (startValue > 0) {
			if (startValue > minValue) {
				length = startValue;
			}
			double y = toY(length);

			path.lineTo(x, y);

		}
		if (length < lowerBound) {
			length = lowerBound;
			double y = toY(length);
			path.lineTo(x, y);
		}
		double current = length + step;
		int startIndex;
		// values[i] holds the sample at startValue + i*step, so the first sample read lies one
		// step past length; for example startValue 2, step 0.5 and length 2 give index 1.
		startIndex = (int) ((length + step - startValue) / step);
		boolean first = true;
		// Draw the rest of the path

		while (current <= this.maxValue) {
			if (startIndex > values.length - 1) {
				first = false;
				break;
			}
			double y = toY(current);
			double x1 = toX(values[startIndex]);
			path.lineTo(x1, y);
			current += step;
			startIndex++;
		}
		// first is false only when the data ran out before maxValue; the path then returns to the
		// baseline at the last plotted height before closing at bottom.
		if (!first) {
			double endY = toY(current - step);
			path.lineTo(x, endY);
		}

		// Finish path
		path.lineTo(x, bottom);

	}

	public void stroke(int stroke) {
		stroke(stroke, null);
	}

	/**
	 * Draws the series to the stored graphics object
	 *
	 * @param stroke line width
	 */
	public void stroke(int stroke, GeneralPath chopLine) {

		if (highlight) {
			graphics.setStroke(new BasicStroke(highlightWidth));
			graphics.setPaint(highlightColor);
		} else {
			graphics.setStroke(new BasicStroke(stroke));
			graphics.setPaint(lineColor);
		}

		// Do the chop
		overlayPath = null;
		if (chopLine != null) {
			overlayPath = PathGeometry.shiftAlongPath(path, chopLine);
		}
		if (overlayPath != null) {
			graphics.draw(overlayPath);
		} else if (path != null)
			graphics.draw(path);
	}

	public void fillLeft() {

		// Cut away the strip to the left of originX
		Rectangle2D.Double rightRect = new Rectangle2D.Double(originX - 500,
				top, 500, bottom - top);
		Area rightArea = new Area(rightRect);
		Area pathArea = new Area(path);
		pathArea.subtract(rightArea);
		graphics.setPaint(leftFill);
		graphics.fill(pathArea);
	}

	public void fillLeft(GeneralPath chopLine) {
		// If no chop line, normal fill
		if (chopLine == null) {
			fillLeft();
			return;
		}

		// Create path around solid chopped part
		GeneralPath clone = (GeneralPath) chopLine.clone();
		Point2D corner = chopLine.getCurrentPoint();
		Point2D.Double far = PathGeometry.firstPoint(chopLine);
		double cornerX = corner.getX(), cornerY = corner.getY();
		double farX = far.getX(), farY = far.getY();
		double min = Math.min(cornerX - 5000, farX - 5000);
		clone.lineTo(min, cornerY);
		clone.lineTo(min, farY);
		clone.lineTo(far.x, far.y);
		clone.closePath();
		Area chopArea = new Area(clone);

		// Create path around overlay part
		GeneralPath overlayClone = (GeneralPath) overlayPath.clone();
		far = PathGeometry.firstPoint(overlayPath);
		cornerX = min;
		cornerY = PathGeometry.lastPoint(overlayPath).getY();
		farX = cornerX;
		farY = far.getY();
		overlayClone.lineTo(cornerX, cornerY); // Bottom
		overlayClone.lineTo(farX, farY); // Left
		overlayClone.lineTo(far.getX(), far.getY());
		overlayClone.closePath();
		Area overlayArea = new Area(overlayClone);

		overlayArea.subtract(chopArea);

		graphics.setPaint(leftFill);
		graphics.fill(overlayArea);

	}

	public void fillRight() {

		// Removes the 500-pixel band starting at originX, leaving rightFill for the rest of the
		// path area.
		Rectangle2D.Double leftRect = new Rectangle2D.Double(originX, top, 500,
				bottom - top);
		Area pathArea = new Area(path);
		pathArea.subtract(new Area(leftRect));
		graphics.setColor(rightFill);
		graphics.fill(pathArea);
	}

	public void fillRight(GeneralPath chopLine) {
		// Create path around solid chopped part
		if (chopLine == null) {
			fillRight();
			return;
		}

		GeneralPath clone = (GeneralPath) chopLine.clone();
		Point2D corner = chopLine.getCurrentPoint();
		Point2D.Double far = PathGeometry.firstPoint(chopLine);
		double cornerX = corner.getX(), cornerY = corner.getY();
		double farX = far.getX(), farY = far.getY();
		// Mirrors fillLeft(GeneralPath), extending both closing strips 5000 pixels to the right
		// instead.
		double max = Math.max(cornerX + 5000, farX + 5000);
		clone.lineTo(max, cornerY);
		clone.lineTo(max, farY);
		clone.lineTo(far.x, far.y);
		clone.closePath();
		Area chopArea = new Area(clone);

		// Create path around overlay part
		GeneralPath overlayClone = (GeneralPath) overlayPath.clone();
		far = PathGeometry.firstPoint(overlayPath);
		cornerX = max;
		cornerY = PathGeometry.lastPoint(overlayPath).getY();
		farX = cornerX;
		farY = far.getY();
		overlayClone.lineTo(cornerX, cornerY); // Bottom
		overlayClone.lineTo(farX, farY); // Right
		overlayClone.lineTo(far.getX(), far.getY());
		overlayClone.closePath();
		Area remainderArea = new Area(overlayClone);

		remainderArea.subtract(chopArea);

		graphics.setPaint(rightFill);
		graphics.fill(remainderArea);
	}

	/**
	 * 
	 * @param x
	 * @return the conversion of x to a horizontal screen coordinate.
	 */
	private double toX(double x) {
		double x2 = originX;
		// Negative values divide by leftSpread, which defaults to -0.5, so with scale 1 a value of
		// -0.5 lands at originX - 10; a value of zero stays at originX.
		if (x < 0)
			x2 = originX - spread * (x * scale / leftSpread);
		if (x > 0)
			x2 = originX + spread * (x * scale / rightSpread);
		// The maxSpread limit is applied before the clip limits, so with clamp set, clipMin and
		// clipMax have the final say.
		if (x2 < originX - maxSpread)
			x2 = originX - maxSpread;
		if (x2 > originX + maxSpread)
			x2 = originX + maxSpread;
		if (clamp) {
			if (x2 < clipMin)
				x2 = clipMin;
			if (x2 > clipMax)
				x2 = clipMax;
		}
		return x2;
	}

	/**
	 * 
	 * @param x
	 * @return the conversion of x to a vertical screen coordinate.
	 */
	private double toY(double x) {
		if (x <= minValue)
			x = top;
		else if (x >= maxValue)
			x = bottom;
		else {
			// Linear map from minValue to top and maxValue to bottom; with range 0 to 10, top 100
			// and bottom 300, a value of 5 gives 200.
			x = top + (bottom - top) * (x - minValue) / (maxValue - minValue);
		}
		return x;
	}

}
