import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.util.Hashtable;

public class EllipseShape
{
    CanvasView canvas;
    Hashtable properties;

    int startX;
    double startY;

    int endX;
    double endY;

    Color color = Color.RED;
    int strokeWidth = 3;
    String strokeStyle = keys[3];
    BasicStroke stroke = null;

    Point startPoint;
    Point endPoint;

    Point[] handles = new Point[8];
    Ellipse2D ellipse;

    public EllipseShape(CanvasView canvas)
    {
        this.canvas = canvas;
    }

    public void load(Hashtable p)
    {
        properties = p;
        color = SettingsUtil.getColor(properties, keys[14], color);
        strokeWidth = SettingsUtil.getInt(properties, keys[12], strokeWidth);
        strokeStyle = SettingsUtil.getString(properties, keys[11], keys[4]);
        applyStroke(strokeWidth, strokeStyle);
        startX = SettingsUtil.getInt(properties, keys[9], 0);
        startY = SettingsUtil.getDouble(properties, keys[6], 0.0);
        endX = SettingsUtil.getInt(properties, keys[8], 0);
        endY = SettingsUtil.getDouble(properties, keys[5], 0.0);
    }

    private void applyStroke(int w, String s)
    {
        boolean cmd = CommandHandler.isReady();
        if (strokeStyle.equalsIgnoreCase(keys[13])) {
            stroke = PathGeometry.dashedStroke(1, strokeWidth);
            if (cmd) {
                return;
            }
        }
        if (strokeStyle.equalsIgnoreCase(keys[2])) {
            stroke = PathGeometry.dashedStroke(2, strokeWidth);
            if (cmd) {
                return;
            }
        }
        stroke = new BasicStroke(w);
    }

    public Hashtable save()
    {
        if (properties == null) {
            properties = new Hashtable();
        }
        properties.put(keys[0], startX);
        properties.put(keys[10], startY);
        properties.put(keys[1], endX);
        properties.put(keys[7], endY);
        return properties;
    }

    public void setStart(int px, double py)
    {
        startX = px;
        startY = py;
    }

    public void setEnd(int px, double py)
    {
        endX = px;
        endY = py;
    }
    
    private void updateHandles()
    {
        int pixelH = endPoint.y - startPoint.y;
        int pixelW = endPoint.x - startPoint.x;
        handles[0] = startPoint;
        int baseY = handles[0].y;
        int baseX = handles[0].x;
        handles[2] = new Point(baseX + pixelW / 2, baseY);
        handles[3] = new Point(baseX + pixelW, baseY);
        handles[4] = new Point(baseX + pixelW, baseY + pixelH / 2);
        handles[1] = new Point(baseX + pixelW, baseY + pixelH);
        handles[5] = new Point(baseX + pixelW / 2, baseY + pixelH);
        handles[6] = new Point(baseX, baseY + pixelH);
        handles[7] = new Point(baseX, baseY + pixelH / 2);
    }
    
    public void setCoordinate(int index, int x, double y)
    {
        boolean cmd = CommandHandler.isReady();
        if (index == 0)
        {
            startX = x;
            startY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 1)
        {
            endX = x;
            endY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 2)
        {
            startY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 3)
        {
            endX = x;
            startY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 4)
        {
            endX = x;
            if (cmd) {
                return;
            }
        }
        if (index == 5)
        {
            endY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 6)
        {
            startX = x;
            endY = y;
            if (cmd) {
                return;
            }
        }
        if (index == 7)
        {
            startX = x;
        }
    }
        
    public void move(int dx, double dy, int minX, int maxX, double min, double max)
    {
        boolean cmd = CommandHandler.isReady();
        horizontal:
        {
            if (startX + dx <= minX)
            {
                startX = minX;
                if (cmd) {
                    break horizontal;
                }
            }
            if (startX + dx >= maxX)
            {
                startX = maxX;
                if (cmd) {
                    break horizontal;
                }
            }
            if (endX + dx <= minX)
            {
                endX = minX;
                if (cmd) {
                    break horizontal;
                }
            }
            if (endX + dx >= maxX)
            {
                endX = maxX;
                if (!cmd)
                {
                    startX += dx;
                    endX += dx;
                }
            }
            else
            {
                startX += dx;
                endX += dx;
            }
        }
        if (startY + dy <= min)
        {
            startY = min;
            if (cmd) {
                return;
            }
        }
        if (startY + dy >= max)
        {
            startY = max;
            if (cmd) {
                return;
            }
        }
        if (endY + dy <= min)
        {
            endY = min;
            if (cmd) {
                return;
            }
        }
        if (endY + dy >= max)
        {
            endY = max;
            if (cmd) {
                return;
            }
        }
        startY += dy;
        endY += dy;
    }
    
    public void draw(Graphics2D g2, boolean drawHandles)
    {
        boolean cmd = CommandHandler.isReady();
        
        if (stroke == null) {
            applyStroke(strokeWidth, strokeStyle);
        }

        Rectangle viewport = canvas.plotArea;
        Rectangle left = new Rectangle(viewport.x - 5000, viewport.y, 5000, viewport.height);
        Rectangle right = new Rectangle(viewport.x + viewport.width, viewport.y, viewport.x + viewport.width + 5000, viewport.height);
        Rectangle top = new Rectangle(viewport.x, viewport.y - 5000, viewport.width, 5000);
        Rectangle bottom = new Rectangle(viewport.x, viewport.y + viewport.height, viewport.width, viewport.y + viewport.height + 5000);
        g2.setPaint(color);
        g2.setStroke(stroke);
  
        startPoint = new Point((int)toViewX(startX), (int)toViewY(startY));
        endPoint = new Point((int)toViewX(endX), (int)toViewY(endY));
                
        int y = Math.min(startPoint.y, endPoint.y);
        int y2 = Math.max(startPoint.y, endPoint.y);
        int x = Math.min(startPoint.x, endPoint.x);
        int x2 = Math.max(startPoint.x, endPoint.x);
                
        ellipse = new Ellipse2D.Double(x, y, x2 - x, y2 - y);

        Area area = new Area(ellipse);
        area.subtract(new Area(left));
        area.subtract(new Area(right));
        area.subtract(new Area(top));
        area.subtract(new Area(bottom));
        
        g2.draw(area);
        updateHandles();
        
        if (drawHandles) {
            drawHandles(g2);
        }
        
        if (CommandHandler.isNotReady()) {
            CommandHandler.setReady(!cmd);
        }
    }
    
    private void drawHandles(Graphics2D g2)
    {
        g2.setColor(ChartController.accentColor);
        boolean cmd = CommandHandler.isNotReady();

        g2.setStroke(ChartController.outlineStroke);

        int size = 8;
        int i = 0;
        // the flag decides whether the walk starts with a bounds check and whether it returns at the end
        boolean checkBounds = !cmd;
        while (true)
        {
            if (checkBounds)
            {
                if (i < handles.length) {
                    checkBounds = false;
                    continue;
                }
                if (!cmd) {
                    return;
                }
            }
            else if (canvas.plotArea.contains(handles[i]))
            {
                g2.drawOval(handles[i].x - size / 2, handles[i].y - size / 2, size, size);
            }
            i++;
            checkBounds = true;
        }
    }

    public boolean contains(Point p)
    {
        return ellipse.contains(p);
    }
    
    public int handleAt(Point p)
    {
        boolean cmd = CommandHandler.isReady();
        int i = 0;
        // returns the index of the handle near p, or -99 when none is near
        boolean checkBounds = cmd;
        while (true)
        {
            int px;
            if (checkBounds)
            {
                if (i < handles.length) {
                    checkBounds = false;
                    continue;
                }
                px = -99;
                if (cmd) {
                    return px;
                }
            }
            else
            {
                px = p.x;
            }
            if (MathUtil.distance(px, p.y, handles[i].x, handles[i].y) < ChartController.defaultSpacing) {
                return i;
            }
            i++;
            checkBounds = true;
        }
    }

    private double toViewX(int value)
    {
        return canvas.xToScreen(value, 0.0);
    }

    private double toViewY(double value)
    {
        return canvas.yToScreen(value);
    }
    
    private static final String[] keys;

    // the keys are stored encoded; each segment is XOR-decoded with a running key and a 7-entry mask
    static
    {
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char segmentLength = '\t';
        int pos = -1;
        int key = 113;
        boolean secondPart = false;
        while (dataLength > 0)
        {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do
            {
                int mask;
                switch (j % 7)
                {
                    case 0: mask = 49; break;
                    case 1: mask = 76; break;
                    case 2: mask = 25; break;
                    case 3: mask = 105; break;
                    case 4: mask = 111; break;
                    case 5: mask = 71; break;
                    default: mask = 39; break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            }
            while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < dataLength)
            {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            segmentLength = '\u0006';
            pos = -1;
            key = 22;
            secondPart = true;
        }
        keys = decoded;
    }
}
