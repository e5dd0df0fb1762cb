/*
 * Draws a labelled group of bars, or a single curve, for one data array inside a given rectangle.
 * setData builds one GraphSeries per channel from the shared AppConfig channel settings, and
 * setRange and setOffset then push range and offset into every series, so setData must run before
 * them and before any drawing. The draw methods plot each series at successive bar slots, fill and
 * stroke according to device flags, and draw a rotated header label joined to the bars by a
 * vertical line.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

import javax.swing.JPanel;

public class BarChartPanel extends JPanel
{
/**
 * Data shared by every series; setRange reads it when capping the range.
 */
public double[] values;
String label = Config.titles[0];
double tolerance = 0.001;
/**
 * Default vertical range until setRange replaces it; both ends are passed to each series as
 * spreads.
 */
double rangeMin = -0.2;
double rangeMax = 0.2;
/**
 * Kept equal to series.length by setData; drawBars loops on this count, so the two must not drift
 * apart.
 */
int seriesCount = 1;
public GraphSeries[] series;
double offsetX = 0D;
double offsetY = 1D;
/**
 * Rectangle from the most recent draw call, overwritten on every call.
 */
public Rectangle2D bounds;

// styles
Hashtable headerStyle;
Hashtable axisStyle;
Hashtable gridStyle;
Hashtable markerStyle;

/**
 * Exceptions from style setup are swallowed, so a failure leaves the style tables null and the
 * first drawLabel call would then throw.
 */
public BarChartPanel()
{
try
{
setup();
}
catch (Exception e)
{
}
}

private void setup() 
{
initStyles();
}

/**
 * Replaces all series: the channel count is read again and each new GraphSeries wraps the same
 * values array, with colours and scale from the channel settings and a step derived from the
 * tolerance.
 */
public void setData(double[] values, double tolerance, String label)
{
this.values = values;
this.tolerance = tolerance;
this.label = label;
this.seriesCount = AppConfig.deviceList.channelSettings.getCount();
series = new GraphSeries[seriesCount];
for (int i = 0; i < series.length; i++)
{
series[i] = new GraphSeries(values);
series[i].setFillColors(AppConfig.deviceList.channelSettings.getPrimaryColor(), AppConfig.deviceList.channelSettings.getSecondaryColor(),
AppConfig.deviceList.channelSettings.getTertiaryColor());
series[i].setScale(AppConfig.deviceList.channelSettings.scale);
series[i].setStep(MathUtil.toStep(tolerance, 0.0001, false));
}	
}

/**
 * When cap is true the given bounds are ignored and the range is made symmetric around zero from
 * MathUtil.maxAbs(values); for example a result of 0.5 gives -0.5 to 0.5.
 */
public void setRange(double start, double end, boolean cap)
{
rangeMin = start;
rangeMax = end;
if (cap)
{
double p = MathUtil.maxAbs(values);
rangeMin = -p;
rangeMax = p;
}
for (int i = 0; i < series.length; i++)
{
series[i].setSpreads(rangeMin, rangeMax);
}
}

/**
 * Only the series receive the offsets through setRange; the stored fields just keep the last
 * values.
 */
public void setOffset(double startX, double offsetY)
{
for (int i = 0; i < series.length; i++)
{
series[i].setRange(startX, offsetY);
}

this.offsetX = startX;
this.offsetY = offsetY;
}

/**
 * Series are laid out left to right in slots one barWidth wide; with bounds x 10 and barWidth 20
 * the first slot spans 10 to 30 centred on 20, the next 30 to 50 centred on 40.
 */
public void drawBars(Graphics2D g, Rectangle2D bounds, double barWidth, double zeroY, int headerHeight,
boolean selected, boolean emphasise, String seriesLabel)
{
this.bounds = bounds;
boolean flagSet = Environment.getFlag();
double x0 = bounds.getX() + barWidth/2F;
// Horizontal centre of the bounds and a point two pixels above the top edge; the label and its
// connector line hang from here.
int x0i = (int)(bounds.getX() + bounds.getWidth()/2F);
int y0i = (int)bounds.getY() - 2;

drawLabel(g, bounds, x0i, y0i, headerHeight - 3, seriesLabel);
double x1 = x0 - barWidth/2F;
double x2 = x1 + barWidth;
// Limit handed to every plot call, one hundred bar widths.
double maxWidth = 100D * barWidth;

for (int i = 0; i < seriesCount; i++) 
{
series[i].setStart(zeroY);
series[i].plot(g, x0, x1, x2, bounds.getY(), bounds.getMaxY(), false, maxWidth);
x0 += barWidth;
x1 += barWidth;
x2 += barWidth;
}

// When Environment.getFlag() is true, fills, strokes and the selection outline are all skipped and
// only the plots and label remain.
if (!flagSet)
{
if (AppConfig.deviceList.fillRight)
{
// Right fill runs before left fill here, the reverse of drawCurve.
for (int i = 0; i < seriesCount; i++) series[i].fillRight();
}
}

if (!flagSet)
{
if (AppConfig.deviceList.fillLeft)
{
for (int i = 0; i < seriesCount; i++) series[i].fillLeft();
}
}

// finish up
if (!flagSet)
{
for (int i = 0; i < seriesCount; i++) series[i].stroke(1);
}
if (!flagSet)
{
if (selected)
{
g.setPaint(Color.ORANGE);
g.setStroke(new BasicStroke(2F));
// Orange two-pixel outline marks the selected group around the full bounds.
g.drawRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
}
}
// Paint and stroke are reset so later drawing on the same Graphics2D is not left orange or two
// pixels wide.
g.setPaint(Color.BLACK);
g.setStroke(new BasicStroke(1F));
}

// draws only the first series, stroking and filling the given path
public void drawCurve(Graphics2D g, Rectangle2D bounds, double barWidth, double zeroY, int headerHeight,
boolean selected, String seriesHeader, GeneralPath gp, int strokeWidth)
{
this.bounds = bounds;
double x0 = bounds.getX() + 0D + barWidth/2F;
double maxWidth = 100D * barWidth;
int x0i = (int)(bounds.getX() + bounds.getWidth()/2F);
int y0i = (int)bounds.getY() - 2;

drawLabel(g, bounds, x0i, y0i, headerHeight - 3, seriesHeader);
double x1 = x0 - barWidth/2F;
double x2 = x1 + barWidth;

boolean createGeneralPath = false;
// Only series[0] is plotted; it is stroked and filled through the caller's path with the series
// line colour as paint.
series[0].setStart(zeroY);
series[0].plot(g, x0, x1, x2, bounds.getY(), bounds.getMaxY(), createGeneralPath, maxWidth);
g.setPaint(series[0].lineColor);
series[0].stroke(strokeWidth, gp);

if (AppConfig.deviceList.fillLeft)
{
series[0].fillLeft(gp);
}

if (AppConfig.deviceList.fillRight)
{
series[0].fillRight(gp);
}

// finish up
g.setPaint(Color.BLACK);
g.setStroke(new BasicStroke(1F));
}


/**
 * The header is this.label plus any seriesLabel, drawn with axisStyle after its colour entry is
 * overwritten by the primary channel colour, so that change persists in the shared table.
 */
private void drawLabel(Graphics2D g, Rectangle2D bounds, int x0i, int y0i, int headerHeight, String seriesLabel) 
{
RotatedLabel sl = new RotatedLabel();
String label = this.label;
if (seriesLabel != null)
{
label += "" + seriesLabel;
}

// With y0i 98 and headerHeight 27 the text sits at y 83 and the connector runs from y 96 up to y
// 95.
int labelY = y0i - headerHeight;
axisStyle.put (BarChartPanel.strings[22], AppConfig.deviceList.channelSettings.getPrimaryColor());
sl.loadProperties(axisStyle);
labelY += 12;
sl.draw(label, new Point(x0i, labelY), g, false);

// connect bars to header 
g.drawLine(x0i, y0i - 2, x0i, labelY + 12);
}

/**
 * Fills the four style tables with keys and values from the decoded strings table; numeric entries
 * are stored as Double.
 */
private void initStyles()
{
headerStyle = new 
Hashtable();
headerStyle.put ( BarChartPanel.strings[3], BarChartPanel.strings[6]);
headerStyle.put ( BarChartPanel.strings[27], new Double( 10F));
headerStyle.put ( BarChartPanel.strings[23], BarChartPanel.strings[14]);
headerStyle.put ( BarChartPanel.strings[0], Color.BLACK);
headerStyle.put ( BarChartPanel.strings[4], BarChartPanel.strings[2]);
headerStyle.put ( BarChartPanel.strings[30], BarChartPanel.strings[5]);
headerStyle.put ( BarChartPanel.strings[28], new Double( 0F));
headerStyle.put ( BarChartPanel.strings[24], BarChartPanel.strings[34]);
headerStyle.put ( BarChartPanel.strings[8], Color.WHITE);
headerStyle.put ( BarChartPanel.strings[15], BarChartPanel.strings[10]);
headerStyle.put ( BarChartPanel.strings[12], Color.BLACK);

axisStyle = new Hashtable();
axisStyle.put ( BarChartPanel.strings[33], BarChartPanel.strings[11]);
axisStyle.put ( BarChartPanel.strings[32], new Double( 10F));
axisStyle.put ( BarChartPanel.strings[1], BarChartPanel.strings[19]);
axisStyle.put ( BarChartPanel.strings[22], Color.BLACK);
axisStyle.put ( BarChartPanel.strings[26], BarChartPanel.strings[9]);
axisStyle.put ( BarChartPanel.strings[35], BarChartPanel.strings[18]);
axisStyle.put ( BarChartPanel.strings[13], new Double( 0F));
axisStyle.put ( BarChartPanel.strings[31], BarChartPanel.strings[29]);
axisStyle.put ( BarChartPanel.strings[7], Color.WHITE);
axisStyle.put ( BarChartPanel.strings[16], BarChartPanel.strings[21]);
axisStyle.put ( BarChartPanel.strings[25], Color.BLACK);

gridStyle = new Hashtable();
gridStyle.put ( BarChartPanel.strings[33], BarChartPanel.strings[11]);
gridStyle.put ( BarChartPanel.strings[32], new Double( 12F));
gridStyle.put ( BarChartPanel.strings[1], BarChartPanel.strings[20]);
gridStyle.put ( BarChartPanel.strings[22], Color.BLACK);
gridStyle.put ( BarChartPanel.strings[26], BarChartPanel.strings[17]);
gridStyle.put ( BarChartPanel.strings[35], BarChartPanel.strings[9]);
gridStyle.put ( BarChartPanel.strings[13], new Double( 0F));
gridStyle.put ( BarChartPanel.strings[16], BarChartPanel.strings[21]);
gridStyle.put ( BarChartPanel.strings[31], BarChartPanel.strings[29]);
gridStyle.put ( BarChartPanel.strings[7], Color.WHITE);

markerStyle = new Hashtable();
markerStyle.put ( BarChartPanel.strings[33], BarChartPanel.strings[11]);
markerStyle.put ( BarChartPanel.strings[32], new Double( 10F));
markerStyle.put ( BarChartPanel.strings[1], BarChartPanel.strings[36]);
markerStyle.put ( BarChartPanel.strings[22], Color.BLACK);
markerStyle.put ( BarChartPanel.strings[26], BarChartPanel.strings[9]);
markerStyle.put ( BarChartPanel.strings[35], BarChartPanel.strings[18]);
markerStyle.put ( BarChartPanel.strings[13], new Double( 0F));
markerStyle.put ( BarChartPanel.strings[16], BarChartPanel.strings[21]);
markerStyle.put ( BarChartPanel.strings[31], BarChartPanel.strings[21]);
}
/**
 * Filled once by the static initializer below and read by initStyles and drawLabel.
 */
private static final String[] strings;
// decodes the style keys and values
static 
{
	// Each chunk is taken at the current position with its length from the preceding character,
	// every character is XORed with a key and a salt chosen by its index modulo 7, and the
	// interned result is stored at the next slot.
	java.lang.String[] decoded = new java.lang.String[37];
	int count = 0;
	String source = "";
	int sourceLength = source.length();
	char chunkLength = 9;
	int position = -1;
	main_loop:
	for (;;)
	{
		if (sourceLength == 0) { strings = decoded; break; }
		int key = 17;
		position++;
		java.lang.String chunk = source.substring(position, position + chunkLength);
		int stage = -1;
		inner_loop:
		for (;;)
		{
			char chars[] = chunk.toCharArray();
			int charCount = chars.length;
			int index = 0;
			int chunkKey = key;
			boolean checkEnd = charCount > 1;
			for (;;)
			{
				if (checkEnd)
				{
					if (charCount <= index)
					{
						String value = new String(chars).intern();
						switch (stage)
						{
							default:
								decoded[count++] = value;
								position += chunkLength;
								if (position < sourceLength)
								{
									chunkLength = source.charAt(position);
									continue main_loop;
								}
								source = "";
								sourceLength = source.length();
								chunkLength = 8;
								position = -1;
								break;
							case 0:
								decoded[count++] = value;
								position += chunkLength;
								if (position < sourceLength)
								{
									chunkLength = source.charAt(position);
									break;
								}
								strings = decoded;
								break main_loop;
						}
						// After the first segment the key switches and stage 0 handles the rest,
						// ending the loop once the position passes the source end.
						key = 119;
						position++;
						chunk = source.substring(position, position + chunkLength);
						stage = 0;
						continue inner_loop;
					}
					checkEnd = false;
				}
				int mask = chunkKey;
				int target = index;
				for (;;)
				{
					char original = chars[target];
					int salt;
					switch (index % 7) 
					{
						case 0:
							salt = 121; break;
						case 1:
							salt = 62; break;
						case 2:
							salt = 61; break;
						case 3:
							salt = 78; break;
						case 4:
							salt = 95; break;
						case 5:
							salt = 100; break;
						default:
							salt = 26;
					}
					chars[target] = (char)(original ^ (mask ^ salt));
					index++;
					if (chunkKey != 0)
					{
						checkEnd = true;
						break;
					}
					mask = chunkKey;
					target = chunkKey;
				}
			}
		}
	}
}
}




// vim: tabstop=2 shiftwidth=2 noexpandtab
