/*
 * Draws one data series as a red line whose x axis is symmetric about zero, with mirrored
 * gridlines and tick labels in thousandths. setData stores the array and derives the y range and
 * an x range of ±maxX from the array length and the step. paintComponent recomputes the plot and
 * axis rectangles from the current size on every paint before drawing, so toPixelX and toPixelY
 * give valid results only after a layout. Mouse listeners are attached at construction, and label
 * styling comes from a property table built from a static string table.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class PlotPanel3 extends JPanel {
	SettingsDialog3 owner;
	double[] values = null;
	double minX;
	double maxX;
	double maxValue = 0.0D;
	double minValue = 1.0D;
	/**
	 * Height reserved under the plot for tick marks and labels; each tick mark is a quarter of
	 * this height.
	 */
	int labelHeight = 40;
	Rectangle plotArea;
	Rectangle axisArea;
	int marginTop = 4;
	int marginLeft = 16;
	int marginRight = 16;
	int marginBottom = 4;
	/**
	 * Spacing in x between neighbouring samples; the constructor argument replaces this default.
	 */
	double step = 0.001D;

	public PlotPanel3(SettingsDialog3 dialog, double stepSize) {
		owner = dialog;
		step = stepSize;
		try {
			initListeners();
		} catch (Exception ex) {
		}
	}

	private void initListeners() {
		addMouseListener(new ClickCountMouseListener(this));
		addMouseMotionListener(new IdleMouseMotionListener(this));
	}

	/**
	 * maxValue receives the array minimum and minValue its maximum, so toPixelY puts the largest
	 * value at the top row, since screen rows grow downward. maxX uses integer division before
	 * multiplying: 9 values with step 0.001 give 11/2 = 5, so maxX is 0.005 and minX is -0.005.
	 */
	public void setData(double[] data) {
		values = data;
		maxValue = MathUtil.min(data);
		minValue = MathUtil.max(data);
		maxX = MathUtil.round((data.length + 2) / 2 * step, 4);
		minX = (-maxX);
	}

	/**
	 * The plot area is the component minus its margins and the label strip; the axis strip sits
	 * directly below it with the same width.
	 */
	private void computeLayout() {
		Dimension size = getSize();
		int width = size.width - marginLeft - marginRight;
		int height = size.height - marginTop - marginBottom - labelHeight;
		plotArea = new Rectangle(marginLeft, marginTop, width, height);
		axisArea = new Rectangle(marginLeft, plotArea.y + plotArea.height, width, labelHeight);
	}

	@Override
	public void paintComponent(Graphics g) {
		// The layout is recomputed on each paint, so a resize takes effect on the next repaint.
		// Any exception thrown while drawing is caught and dropped.
		paintBackground(g);
		computeLayout();
		Graphics2D graphics = (Graphics2D) g;
		try {
			paintPlot(graphics);
		} catch (Exception ex) {
		}
	}

	private void paintPlot(Graphics2D g) {
		int[] guard = SettingsDialog3.getSharedArray();
		// The white plot area is filled before the null check, so a plot with no data shows as a
		// blank box.
		g.setPaint(Color.WHITE);
		g.fill(plotArea);
		g.setPaint(Color.BLACK);
		g.setStroke(new BasicStroke(1.0F));
		if (values == null) {
			return;
		}
		GeneralPath path = new GeneralPath();
		// The first sample sits at minX + step. Each later sample moves one step further, rounded
		// to 4 places so float error does not build up.
		double x = minX + step;
		path.moveTo(toPixelX(x), toPixelY(values[0]));
		int i = 1;
		boolean checkEnd = guard == null;
		// checkEnd makes the loop take turns. When it is set and samples remain, it is cleared,
		// and the next pass adds one segment through the else branch; then i grows and the flag is
		// set again. Once i reaches the length, the path and the axes are drawn.
		while (true) {
			if (checkEnd) {
				if (i < values.length) {
					checkEnd = false;
					continue;
				}
				g.setStroke(new BasicStroke(1.0F));
				g.setColor(Color.RED);
				g.draw(path);
				g.setPaint(Color.BLACK);
				// i is reused here as a scratch int, first for the pixel row of the zero line.
				i = toPixelY(0.0D);
				g.drawLine(plotArea.x, i, plotArea.x + plotArea.width, i);
				// Both ends of the x range are converted to thousandths after rounding by
				// MathUtil.roundToStep; range is the distance between them.
				i = (int) (1000.0D * MathUtil.roundToStep(minX, 1.0E-4D, true));
				int range = (int) (1000.0D * MathUtil.roundToStep(maxX, 1.0E-4D, true)) - i;
				int tickLength = labelHeight / 4;
				int axisY = axisArea.y;
				RotatedLabel tickLabel = new RotatedLabel();
				tickLabel.loadProperties(buildLabels());
				if (guard == null) {
					int tickStep;
					// Tick spacing in thousandths, chosen from the visible range
					chooseStep: {
						// For example, a range of 10 gives a tick step of 1, 150 gives 20, 800
						// gives 100, and anything above 1000 gives 500.
						if (range <= 10) {
							tickStep = 1;
							if (guard == null) {
								break chooseStep;
							}
						}
						if (range <= 100) {
							tickStep = 10;
							if (guard == null) {
								break chooseStep;
							}
						}
						if (range <= 200) {
							tickStep = 20;
							if (guard == null) {
								break chooseStep;
							}
						}
						if (range <= 500) {
							tickStep = 25;
							if (guard == null) {
								break chooseStep;
							}
						}
						if (range <= 1000) {
							tickStep = 100;
							if (guard != null) {
								tickStep = 500;
							}
						}
						else {
							tickStep = 500;
						}
					}
					// Ticks start at zero and walk outward. frequencyInt keeps each label as an
					// exact int in thousandths, so labels do not pick up float noise.
					double frequency = 0.0D;
					int frequencyInt = (int) (frequency * 1000.0D);
					boolean checkBound = guard == null;
					// checkBound takes turns in the same way. While frequency is below maxX +
					// step, each pass moves one tickStep and draws a gray gridline and a labelled
					// tick at +f and at its mirror -f.
					while (true) {
						int pixelX;
						if (checkBound) {
							if (frequency < maxX + step) {
								checkBound = false;
								continue;
							}
							// After the last tick, this draws the black centre line at zero, its
							// two labels stacked under the axis, and the plot border, then
							// returns.
							pixelX = toPixelX(0.0D);
							g.drawLine(pixelX, plotArea.y, pixelX, plotArea.y + plotArea.height);
							tickLabel.draw("", new Point(pixelX, axisY + tickLength), g, false);
							tickLabel.draw(strings[12], new Point(pixelX, tickLabel.bounds.y + tickLabel.bounds.height + 2), g, false);
							g.setPaint(Color.BLACK);
							g.setStroke(new BasicStroke(1.0F));
							g.setPaint(Color.BLACK);
							g.draw(plotArea);
							if (guard == null) {
								return;
							}
						}
						else {
							frequency += tickStep / 1000.0D;
							frequencyInt += tickStep;
							g.setPaint(Color.LIGHT_GRAY);
							pixelX = toPixelX(frequency);
						}
						int mirroredX = toPixelX(-frequency);
						g.drawLine(pixelX, plotArea.y, pixelX, plotArea.y + plotArea.height);
						g.drawLine(mirroredX, plotArea.y, mirroredX, plotArea.y + plotArea.height);
						g.setPaint(Color.BLACK);
						g.drawLine(pixelX, axisY, pixelX, axisY + tickLength);
						tickLabel.draw(String.valueOf(frequencyInt), new Point(pixelX, axisY + tickLength), g, false);
						g.drawLine(mirroredX, axisY, mirroredX, axisY + tickLength);
						tickLabel.draw(String.valueOf(-frequencyInt), new Point(mirroredX, axisY + tickLength), g, false);
						checkBound = true;
					}
				}
			}
			else {
				x = MathUtil.round(x + step, 4);
				path.lineTo(toPixelX(x), toPixelY(values[i]));
			}
			i++;
			checkEnd = true;
		}
	}

	private void paintBackground(Graphics g) {
		super.paintComponent(g);
	}

	/** Maps a horizontal value to its pixel column in the plot area. */
	public int toPixelX(double x) {
		// Maps [minX, maxX] linearly onto the plot width. With ±0.005 and a width of 200, x = 0
		// lands at plotArea.x + 100.
		return plotArea.x + (int) ((x - minX) * plotArea.width / (maxX - minX));
	}

	/** Maps a vertical value to its pixel row in the plot area. */
	public int toPixelY(double y) {
		// Because setData swaps the extremes, the data maximum maps to plotArea.y and the data
		// minimum maps to the bottom edge.
		return plotArea.y + (int) (plotArea.height * (y - minValue) / (maxValue - minValue));
	}

	/**
	 * Property table for RotatedLabel.loadProperties. Keys and most values come from the string
	 * table, and two entries are the numbers 0.0 and 12.0.
	 */
	private Hashtable buildLabels() {
		Hashtable properties = new Hashtable();
		properties.put(strings[5], strings[0]);
		properties.put(strings[7], strings[16]);
		properties.put(strings[2], Double.valueOf(0.0D));
		properties.put(strings[9], strings[13]);
		properties.put(strings[3], Double.valueOf(12.0D));
		properties.put(strings[10], strings[14]);
		properties.put(strings[15], strings[8]);
		properties.put(strings[4], strings[6]);
		properties.put(strings[11], strings[1]);
		return properties;
	}

	/**
	 * Holds 17 entries filled by the initializer below, used for the tick label text and the label
	 * properties.
	 */
	private static final String[] strings;

	/** Decodes the string table. */
	static {
		// Uses the same part-by-part XOR pass as ChartViewPanel, with its own keys and seven mask
		// constants; each part after the first gets its length from the char before it.
		String[] decoded = new String[17];
		int count = 0;
		String data = "";
		int dataLength = ""
				.length();
		int partLength = 6;
		int position = -1;
		outer: while (true) {
			if (dataLength == 0) { strings = decoded; break; }
			int key = 118;
			position++;
			String part = data.substring(position, position + partLength);
			int stage = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 126;
							break;
						case 1:
							mask = 52;
							break;
						case 2:
							mask = 69;
							break;
						case 3:
							mask = 64;
							break;
						case 4:
							mask = 109;
							break;
						case 5:
							mask = 25;
							break;
						default:
							mask = 115;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((position += partLength) < dataLength) {
							partLength = data.charAt(position);
							break;
						}
						strings = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((position += partLength) < dataLength) {
							partLength = data.charAt(position);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						partLength = 9;
						position = -1;
						break;
				}
				key = 91;
				position++;
				part = data.substring(position, position + partLength);
				stage = 0;
			}
		}
	}
}
