import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

public class PolylineAnnotation
{
    CanvasView view;
    Hashtable properties;
    Color color = Color.RED;
    int strokeWidth = 3; 
    String lineStyle = lookupKeys[9];
    BasicStroke stroke = null;
    Vector points;
    Vector xValues;
    Vector yValues;
    GeneralPath path;
    Rectangle bounds;
    
    public PolylineAnnotation(CanvasView view)
    {
        this.view = view;
    }
    
    public void load(Hashtable properties)
    {
        this.properties = properties;
        color = SettingsUtil.getColor(this.properties, lookupKeys[3], color);        
        strokeWidth = SettingsUtil.getInt(this.properties, lookupKeys[8], Integer.valueOf(strokeWidth)); 
        lineStyle = SettingsUtil.getString(this.properties, lookupKeys[6], lookupKeys[10]);
        applyStroke(strokeWidth, lineStyle);
        xValues = SettingsUtil.getVector(this.properties, lookupKeys[0], (Vector) null);
        yValues = SettingsUtil.getVector(this.properties, lookupKeys[1], (Vector) null);
        rebuildPoints();

    }
    
    private void rebuildPoints()
    {
        if(xValues == null || yValues == null || xValues.size() != yValues.size())
        {
            points = null;
            xValues = null;
            yValues = null;
            return;
        }
       
        points = new Vector();
        for(int i=0; i<xValues.size(); i++)
        {
            int x = (Integer) xValues.get(i);
            double y = (Double) yValues.get(i);
            Point point = new Point((int) toScreenX(x), (int) toScreenY(y));
            points.add(point);
        }
    }
    
    private void applyStroke(int strokeWidth, String lineStyle)
    {
        this.strokeWidth = strokeWidth;
        
        if(this.lineStyle.equalsIgnoreCase(lookupKeys[5]))
            stroke = PathGeometry.dashedStroke(1, this.strokeWidth);
        else if(this.lineStyle.equalsIgnoreCase(lookupKeys[7]))
            stroke = PathGeometry.dashedStroke(2, this.strokeWidth);
        else
            stroke = new BasicStroke(this.strokeWidth);              
    }
    
    public Hashtable save()
    {
        if(properties == null)
            properties = new Hashtable();

        if(xValues != null && yValues != null)
        {
            properties.put(lookupKeys[2], xValues);
            properties.put(lookupKeys[4], yValues);
        }

        return properties;
    }
    
    public void startAt(int x, double y)
    {
        xValues = new Vector();
        xValues.add(Integer.valueOf(x));
        yValues = new Vector();
        yValues.add(Double.valueOf(y));
        rebuildPoints();
    }
    
    public void addPoint(int x, double y)
    {
        xValues.add(Integer.valueOf(x));
        yValues.add(Double.valueOf(y));
        rebuildPoints();        
    }
    
    private void updateBounds()
    {       
        if(xValues == null || yValues == null)
            return;
        
        int minX = Integer.MAX_VALUE;
        int maxX = 0 - minX;
        
        for(int i=0; i<xValues.size(); i++)
        {
            int x = (Integer) xValues.get(i);
            
            if(x < minX)
                minX = x;
            
            if(x > maxX)
                maxX = x;            
        }
        
        double minY = Double.MAX_VALUE;
        double maxY = 0 - minY;
        
        for(int i=0; i<yValues.size(); i++)
        {
            double y = (Double) yValues.get(i);
            
            if(y < minY)
                minY = y;
            
            if(y > maxY)
                maxY = y;            
        }
                
        int x1 = (int) toScreenX(minX);
        int y1 = (int) toScreenY(minY);
        int y2 = (int) toScreenY(maxY);
        
        int width = (int) toScreenX(maxX) - x1;
        int height = y2 - y1;
        bounds = new Rectangle(x1, y1, width, height); 


    }
    
    public void setPoint(int index, int xValue, double yValue)
    {
        xValues.setElementAt(xValue, index);
        yValues.setElementAt(yValue, index);
        rebuildPoints();
    }
        
    public void moveBy(int moveX, double moveY, int minX, int maxX, double minY, double maxY)
    {
        for(int i=0; i<xValues.size(); i++)
        {
            int x = (Integer) xValues.get(i);
            double y = (Double) yValues.get(i);

            x = clamp(x + moveX, minX, maxX);           
            y = clamp(y + moveY, minY, maxY);
            
            xValues.setElementAt(x, i);
            yValues.setElementAt(y, i);
        }
        rebuildPoints();
    }
    
    private int clamp(int value, int min, int max)
    {
        if(value <= min)
            return min;
        else if(value >= max)
            return max;
        else
            return value;       
    }
    
    private double clamp(double value, double min, double max)
    {
        if(value <= min)
            return min;
        else if(value >= max)
            return max;
        else
            return value;       
    }
    
    public void removePoint(int index)
    {
        if(points != null && points.size() > 2)
        {
            if(index < points.size())
            {
                xValues.remove(index);
                yValues.remove(index);
                rebuildPoints();
            }
        }
    }
    
    public void draw(Graphics2D g, boolean showHandles)
    {
        // Apply the parent properties to the line
        g.setPaint(color);
        
        if(stroke == null)
            applyStroke(strokeWidth, lineStyle);
        
        g.setStroke(stroke);
        
        if(points == null || points.size() == 1)
            return;
                
        Rectangle boundary = view.plotArea;
        
        if(isOutside(boundary))
            return;
        
        path = new GeneralPath();
        
        boolean started = false;
        
        Point point = null;
        
        for(int i=0; i<points.size(); i++)
        {
            point = (Point) points.get(i);
            
            int x = point.x;
            int y = point.y;
            
            if(x < boundary.x)
                x = boundary.x;
            else if(x > (boundary.x + boundary.width))
                x = boundary.x + boundary.width;
            
            if(y < boundary.y)
                y = boundary.y;
            else if(y > (boundary.y + boundary.height))
                y = boundary.y + boundary.height;
            
            if(!started)
            {
                path.moveTo(x, y);
                started = true;
            }
            else
                path.lineTo(x, y);
        }
        
        g.draw(path);                  
        
        updateBounds();       
        
        if(showHandles)
        {
            drawHandles(g);
        }
    }
    
    private boolean isOutside(Rectangle boundary)
    {
        for(int i=0; i<points.size(); i++)
        {
            // If ANY of the points are within the boundary, 'Outside' is false
            
            Point point = (Point) points.get(i);                
            
            if(boundary.contains(point))
            {
                return false;                    
            }
        }
        
        return true;
    }
    
    private void drawHandles(Graphics2D g)
    {
        g.setColor(ChartController.accentColor);
        g.setStroke(ChartController.outlineStroke);
        
        int handleWidth = 8;
        
        for(int i=0; i<points.size(); i++)
        {
            Point point = (Point) points.get(i);

            if(view.plotArea.contains(point))
            {                
                g.drawOval(point.x-handleWidth/2, point.y-handleWidth/2, handleWidth, handleWidth);
            }
        }        
    }
    
    public boolean containsPoint(Point point)
    { 
        if(bounds.contains(point))
            return true;
        else
            return false;
    }
    
    public int nearestPointIndex(Point target)
    {
        for(int i=0; i<points.size(); i++)
        {
            Point point = (Point) points.get(i);
            double distance = MathUtil.distance(target.x, target.y, point.x, point.y);

            if(distance < ChartController.defaultSpacing)
            {
               return i;
            }
        }
        
        return -99;
    }
    
    private double toScreenX(int x)
    {
        return view.xToScreen(x, 0.0);
    }
    
    private double toScreenY(double y)
    {
        return view.yToScreen(y);
    }  
    
    private static final String[] lookupKeys;

    static
    {
        String[] keys = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u000b';
        int position = -1;

        // Keys are decoded segment by segment; after the first, each segment's length is the character before it
        readSegments:
        while(true)
        {
            if(dataLength == 0) { lookupKeys = keys; break; }
            int key = 34;
            position++;
            String segment = data.substring(position, position + segmentLength);
            int phase = -1;

            while(true)
            {
                char[] chars = segment.toCharArray();
                int index = 0;

                do
                {
                    int mask;
                    switch(index % 7)
                    {
                        case 0:
                            mask = 95;
                            break;
                        case 1:
                            mask = 25;
                            break;
                        case 2:
                            mask = 65;
                            break;
                        case 3:
                            mask = 7;
                            break;
                        case 4:
                            mask = 71;
                            break;
                        case 5:
                            mask = 31;
                            break;
                        default:
                            mask = 55;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
                while(index < chars.length);

                String decoded = new String(chars).intern();

                switch(phase)
                {
                    case 0:
                        keys[count++] = decoded;
                        if((position += segmentLength) < dataLength)
                        {
                            segmentLength = data.charAt(position);
                            break;
                        }
                        lookupKeys = keys;
                        break readSegments;
                    default:
                        keys[count++] = decoded;
                        if((position += segmentLength) < dataLength)
                        {
                            segmentLength = data.charAt(position);
                            continue readSegments;
                        }
                        data = "";
                        dataLength = "".length();
                        segmentLength = '\u0005';
                        position = -1;
                        break;
                }

                key = 113;
                position++;
                segment = data.substring(position, position + segmentLength);
                phase = 0;
            }
        }
    }
}
