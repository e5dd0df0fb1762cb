/*
 * Keeps a text annotation spanning two data-space corners, each with an integer x and a double y,
 * and lets it be loaded from and saved to a Hashtable, drawn, moved and resized. load copies the
 * corners, text and style settings from a settings table and builds the RotatedLabel painter. draw
 * maps the corners to the screen through the CanvasView, places and paints the text, and
 * recomputes the eight resize handles. handleAt, setCoordinate and moveClamped then edit the
 * corners, and save writes them back into the same table. load must run before draw, and draw
 * before handleAt, because each relies on state the earlier call fills.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Hashtable;

public class ShapeHandles
{
	/**
	 * Key and value table for the property and settings lookups, filled once by the static
	 * initializer when the class loads.
	 */
	private static final String[] strings;
CanvasView model;
/**
 * The settings table given to load; save writes into this same table, so its other entries are
 * kept and the caller's table is changed.
 */
Hashtable values;
/**
 * Corner positions in data units. Start and end need not be ordered, because draw and
 * updateHandles sort them into a box.
 */
int startX;
double startY;
int endX;
double endY;
/**
 * Screen positions of the two corners from the latest draw; updateHandles reads them.
 */
Point startPoint;
Point endPoint;
String text = "";
/**
 * Resize handles in screen space, valid only after draw: 0 anchor corner, 2 top middle, 3 top
 * right, 4 right middle, 1 bottom right, 5 bottom middle, 6 bottom left, 7 left middle.
 */
Point[] handles = new Point[8];
RotatedLabel painter;
/**
 * Style settings handed to the painter; the constructor seeds defaults, and load overwrites or
 * adds entries.
 */
Hashtable properties;
public ShapeHandles(CanvasView model)
{
    this.model = model;
    properties = new Hashtable();
    // Default style entries, which stay in place unless load writes the same key.
    properties.put(strings[39], strings[18]);
    properties.put(strings[30], 10.0);
    properties.put(strings[11], strings[37]);
    properties.put(strings[2], Color.BLACK);
    properties.put(strings[8], strings[25]);
    properties.put(strings[16], strings[35]);
    properties.put(strings[14], 0.0);
    properties.put(strings[40], strings[38]);
    properties.put(strings[34], strings[38]);
}

public void load(Hashtable values)
{
    this.values = values;
    // Queried once, so both flag branches below use the same answer.
    boolean notReady = CommandHandler.isNotReady();
    startX = SettingsUtil.getInt(this.values, strings[20], Integer.valueOf(0));
    startY = SettingsUtil.getDouble(this.values, strings[7], Double.valueOf(0.0));
    endX = SettingsUtil.getInt(this.values, strings[23], Integer.valueOf(0));
    endY = SettingsUtil.getDouble(this.values, strings[17], Double.valueOf(0.0));
    text = SettingsUtil.getString(this.values, strings[12], "");
    // The size read from the settings, 12.0 when absent, is stored under strings[36], while the
    // constructor's 10.0 default sits under strings[30].
    properties.put(strings[36], SettingsUtil.getDouble(this.values, strings[30], Double.valueOf(12.0)));
    // When the flag is set, an extra entry is added, and strings[34] changes only if
    // CommandHandler reports not ready; when the flag is clear, strings[34] always changes.
    if (SettingsUtil.getBoolean(values, strings[31], Boolean.valueOf(false)))
    {
        properties.put(strings[26], strings[19]);
        if (notReady)
        {
            properties.put(strings[34], strings[28]);
        }
    } else
    {
        properties.put(strings[34], strings[28]);
    }
    properties.put(strings[1], SettingsUtil.getString(values, strings[6], strings[10]));
    properties.put(strings[27], SettingsUtil.getString(values, strings[22], strings[41]));
    // The colour falls back to red here, while the constructor seeds black under strings[2].
    properties.put(strings[5], SettingsUtil.getColor(values, strings[2], Color.RED));
    properties.put(strings[24], SettingsUtil.getString(values, strings[11], strings[4]));
    // A new painter is built on each load, but the property table is reused, so entries from an
    // earlier load remain in it.
    painter = new RotatedLabel();
    painter.loadProperties(properties);
}

public Hashtable save()
{
    // Lets save run before any load; in that case the returned table holds only the four
    // positions.
    if (values == null)
    {
        values = new Hashtable();
    }
    values.put(strings[15], startX);
    values.put(strings[3], startY);
    values.put(strings[32], endX);
    values.put(strings[33], endY);
    return values;
}

public void setStart(int x, double y)
{
    startX = x;
    startY = y;
}

public void setEnd(int x, double y)
{
    endX = x;
    endY = y;
}

private void updateHandles()
{
    // Sizes come from absolute differences, so the box is the same whichever corner is the start.
    int height = Math.abs(endPoint.y - startPoint.y);
    boolean ready = CommandHandler.isReady();
    int width = Math.abs(endPoint.x - startPoint.x);
    // handles[0] becomes whichever corner is higher on screen, except when CommandHandler is not
    // ready, in which case it stays at startPoint. The other handles are laid out to the right by
    // width and down by height from that point.
    if (endPoint.y < startPoint.y)
    {
        handles[0] = endPoint;
        if (!ready)
        {
            handles[0] = startPoint;
        }
    } else
    {
        handles[0] = startPoint;
    }
    int midY = handles[0].y;
    int left = handles[0].x;
    // Example: handles[0] at (40,50) with width 60 and height 40 gives top middle (70,50), top
    // right (100,50), right middle (100,70), bottom right (100,90), bottom middle (70,90), bottom
    // left (40,90) and left middle (40,70).
    handles[2] = new Point(left + width / 2, midY);
    handles[3] = new Point(left + width, midY);
    handles[4] = new Point(left + width, midY + height / 2);
    handles[1] = new Point(left + width, midY + height);
    handles[5] = new Point(left + width / 2, midY + height);
    handles[6] = new Point(left, midY + height);
    handles[7] = new Point(left, midY + height / 2);
}

/**
 * Sets the corner coordinates a dragged handle controls: 0 the start corner, 1 the end corner, 2
 * only startY, 3 endX and startY, 4 only endX, 5 only endY, 6 startX and endY, 7 only startX. An
 * index matches one branch at most, so returning early and falling through give the same result.
 * Any other index, such as the -99 from handleAt, changes nothing.
 */
public void setCoordinate(int handleIndex, int x, double y)
{
    boolean notReady = CommandHandler.isNotReady();
    label0:
    {
        if (handleIndex == 0)
        {
            startX = x;
            startY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 1)
        {
            endX = x;
            endY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 2)
        {
            startY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 3)
        {
            endX = x;
            startY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 4)
        {
            endX = x;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 5)
        {
            endY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex == 6)
        {
            startX = x;
            endY = y;
            if (!notReady)
            {
                return;
            }
        }
        if (handleIndex != 7)
        {
            break label0;
        }
        startX = x;
    }
}

/**
 * Shifts the whole annotation by the given amounts. On each axis the checks run in the order start
 * at min, start at max, end at min, end at max, and a corner whose shifted value would reach a
 * bound is pinned to it. When CommandHandler is ready, the first pin ends that axis with no shift,
 * leaving the other corner where it was. Example: startX 5, endX 40, adjustX -10, minX 0: 5 - 10 =
 * -5 is at most 0, so startX becomes 0, endX stays 40, and the y checks follow.
 */
public void moveClamped(int adjustX, double adjustY, int minX, int maxX, double minY, double maxY)
{
    boolean ready = CommandHandler.isReady();
clampX:
    {
        if (startX + adjustX <= minX)
        {
            startX = minX;
            if (ready)
            {
                break clampX;
            }
        }
        if (startX + adjustX >= maxX)
        {
            startX = maxX;
            if (ready)
            {
                break clampX;
            }
        }
        if (endX + adjustX <= minX)
        {
            endX = minX;
            if (ready)
            {
                break clampX;
            }
        }
        if (endX + adjustX >= maxX)
        {
            endX = maxX;
            if (!ready)
            {
                startX += adjustX;
                endX += adjustX;
            }
        } else
        {
            startX += adjustX;
            endX += adjustX;
        }
    }
    if (startY + adjustY <= minY)
    {
        startY = minY;
        if (ready)
        {
            return;
        }
    }
    if (startY + adjustY >= maxY)
    {
        startY = maxY;
        if (ready)
        {
            return;
        }
    }
    if (endY + adjustY <= minY)
    {
        endY = minY;
        if (ready)
        {
            return;
        }
    }
    if (endY + adjustY >= maxY)
    {
        endY = maxY;
        if (ready)
        {
            return;
        }
    }
    // Reached only when neither y corner would touch a bound, or always when CommandHandler is not
    // ready.
    startY += adjustY;
    endY += adjustY;
}

public void draw(Graphics2D g2, boolean drawHandles)
{
    // The screen corners are recomputed on every draw, so the handles follow the current view
    // mapping.
    startPoint = new Point((int)toViewX(startX), (int)toViewY(startY));
    boolean ready = CommandHandler.isReady();
    endPoint = new Point((int)toViewX(endX), (int)toViewY(endY));
    // Box edges in screen space; for example, corners (100,50) and (40,90) give left 40, top 50,
    // width 60 and height 40.
    int top = Math.min(startPoint.y, endPoint.y);
    int bottom = Math.max(startPoint.y, endPoint.y);
    int left = Math.min(startPoint.x, endPoint.x);
    int right = Math.max(startPoint.x, endPoint.x);
    int width = right - left;
    int height = bottom - top;
    // The text anchor starts at the box's top-left corner unless an alignment below moves it.
    int px = left;
    int py = top;
    String hAlign = SettingsUtil.getString(properties, strings[8], strings[29]);
horizontal:
    {
        // Matching is case-insensitive. The first value centres the anchor, giving 40 + 60/2 = 70
        // in the example above; the second moves it to the right edge, 100.
        if (hAlign.equalsIgnoreCase(strings[0]))
        {
            px = left + width / 2;
            if (ready)
            {
                break horizontal;
            }
        }
        if (hAlign.equalsIgnoreCase(strings[9]))
        {
            px = left + width;
        }
    }
    String vAlign = SettingsUtil.getString(properties, strings[16], strings[21]);
vertical:
    {
        // Vertical placement works the same way: the middle is 50 + 40/2 = 70 and the bottom edge
        // is 90.
        if (vAlign.equalsIgnoreCase(strings[42]))
        {
            py = top + height / 2;
            if (ready)
            {
                break vertical;
            }
        }
        if (vAlign.equalsIgnoreCase(strings[13]))
        {
            py = top + height;
        }
    }
    // The text is skipped when its anchor falls outside the plot area, but the handles are still
    // recomputed.
    if (model.plotArea.contains(new Point(px, py)))
    {
        painter.draw(text, new Point(px, py), g2, false);
    }
    // Handles must be refreshed after the screen corners change and before they are drawn or
    // hit-tested.
    updateHandles();
    if (drawHandles)
    {
        drawHandles(g2);
    }
}

private void drawHandles(Graphics2D g2)
{
    g2.setColor(ChartController.accentColor);
    // Each handle is an 8-pixel circle centred on its point; handles outside the plot area are not
    // drawn.
    int size = 8;
    g2.setStroke(ChartController.outlineStroke);
    for (int i = 0; i < handles.length; i++)
    {
        if (model.plotArea.contains(handles[i]))
        {
            g2.drawOval(handles[i].x - size / 2, handles[i].y - size / 2, size, size);
        }
    }

}

public boolean containsPoint(Point p)
{
    // Relies on the painter that load builds.
    return painter.bounds.contains(p);
}

public int handleAt(Point p)
{
    for (int i = 0; i < handles.length; i++)
    {
        // Returns the lowest index strictly closer than defaultSpacing, so overlapping handles
        // resolve to the earlier one. The result -99 means no handle was hit, and setCoordinate
        // ignores it.
        if (MathUtil.distance(p.x, p.y, handles[i].x, handles[i].y) < ChartController.defaultSpacing)
        {
            return i;
        }
    }

    return -99;
}

private double toViewX(int x)
{
    // The second argument to xToScreen is fixed at 0.0 here.
    return model.xToScreen(x, 0.0);
}

private double toViewY(double y)
{
    return model.yToScreen(y);
}

private static String decode(String chunk, int salt)
{
    // Each character is XORed with salt XOR a key picked by its position modulo 7, and the result
    // is interned. The do-while reads index 0 before testing the length, so the chunk must not be
    // empty.
    char[] chars = chunk.toCharArray();
    int i = 0;
    do
    {
        int key;
        switch (i % 7)
        {
        case 0:
            key = 118;
            break;
        case 1:
            key = 92;
            break;
        case 2:
            key = 15;
            break;
        case 3:
            key = 91;
            break;
        case 4:
            key = 74;
            break;
        case 5:
            key = 6;
            break;
        default:
            key = 127;
            break;
        }
        chars[i] = (char)(chars[i] ^ (salt ^ key));
        i++;
    } while (i < chars.length);
    return new String(chars).intern();
}

// Unpacks the string table from two packed segments of length-prefixed, XOR-encoded chunks.
static 
{
    String[] decoded = new String[43];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\006';
    int index = -1;
    int salt = 24;
    boolean lastSegment = false;
    // The first chunk length comes from chunkLength, and each later one from the character after
    // the previous chunk; index starts at -1, so the first step lands on 0. When a segment runs
    // out, the loop switches once to the second segment with its own starting length and salt,
    // then stops.
    while (packedLength > 0)
    {
        index++;
        decoded[count++] = decode(packed.substring(index, index + chunkLength), salt);
        if ((index += chunkLength) < packedLength)
        {
            chunkLength = packed.charAt(index);
            continue;
        }
        if (lastSegment)
        {
            break;
        }
        lastSegment = true;
        packed = "";
        packedLength = packed.length();
        chunkLength = '\003';
        index = -1;
        salt = 11;
    }
    strings = decoded;
}
}
