import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Hashtable;

public class LineAnnotation
{
    CanvasView view;
    Hashtable properties;
    
    int startX, endX;
    double startY, endY;
    
    Color color = Color.RED;
    int strokeWidth = 3; 
    String lineStyle; 
    BasicStroke stroke = null;
    
    String startArrow, endArrow;
    boolean hasStartArrow, hasEndArrow;
    
    Point startPoint;
    Point endPoint;
    Line2D line;
    
    public LineAnnotation(CanvasView view)
    {
        this.lineStyle = lookupKeys[8];
        this.startArrow = lookupKeys[3];
        this.endArrow = lookupKeys[21];
        this.hasStartArrow = false;
        this.hasEndArrow = false;
        this.view = view;
    }
    
    public void load(Hashtable properties)
    {
        this.properties = properties;
        
        color = SettingsUtil.getColor(this.properties, lookupKeys[14], color);        
        strokeWidth = SettingsUtil.getInt(this.properties, lookupKeys[24], Integer.valueOf(strokeWidth)); 
        lineStyle = SettingsUtil.getString(this.properties, lookupKeys[22], lookupKeys[19]);
        applyStroke(strokeWidth, lineStyle);
        
        startX = SettingsUtil.getInt(this.properties, lookupKeys[7], Integer.valueOf(0));
        startY = SettingsUtil.getDouble(this.properties, lookupKeys[12], Double.valueOf(0.0));
        endX = SettingsUtil.getInt(this.properties, lookupKeys[13], Integer.valueOf(0));
        endY = SettingsUtil.getDouble(this.properties, lookupKeys[5], Double.valueOf(0.0));
        
        startArrow = SettingsUtil.getString(this.properties, lookupKeys[16], lookupKeys[21]);
        endArrow = SettingsUtil.getString(this.properties, lookupKeys[0], lookupKeys[21]);
        
        hasStartArrow = !startArrow.equalsIgnoreCase(lookupKeys[21]);
        hasEndArrow = !endArrow.equalsIgnoreCase(lookupKeys[21]);
            
    }
    
    private void applyStroke(int strokeWidth, String lineStyle)
    {           
        if(this.lineStyle.equalsIgnoreCase(lookupKeys[6]))
            stroke = PathGeometry.dashedStroke(1, this.strokeWidth);
        else if(this.lineStyle.equalsIgnoreCase(lookupKeys[17]))
            stroke = PathGeometry.dashedStroke(2, this.strokeWidth);
        else
            stroke = new BasicStroke(strokeWidth);            
    }
    
    public Hashtable save()
    {
        if(properties == null)
            properties = new Hashtable();
        
        properties.put(lookupKeys[10], startX);
        properties.put(lookupKeys[1], startY);
        properties.put(lookupKeys[15], endX);
        properties.put(lookupKeys[2], endY);
                       
        properties.put(lookupKeys[9], hasStartArrow);
        properties.put(lookupKeys[11], hasEndArrow);
        
        return properties;
    }
    
    public void setStart(int xValue, double yValue)
    {
        startX = xValue;
        startY = yValue;
    }
    
    public void setEnd(int xValue, double yValue)
    {
        endX = xValue;
        endY = yValue;
    }
    
    public void setPoint(int index, int xValue, double yValue)
    {
        if(index == 0)
        {
            startX = xValue;
            startY = yValue;
        }
        else if(index == 1)
        {
            endX = xValue;
            endY = yValue;
        }
    }
    
    public void moveBy(int moveX, double moveY, int minX, int maxX, double minY, double maxY)
    {
        // A clamped endpoint stops the horizontal move; the vertical move is handled separately
        if(startX + moveX <= minX)
        {
            startX = minX;
        }
        else if(startX + moveX >= maxX)
        {
            startX = maxX;
        }
        else if(endX + moveX <= minX)
        {
            endX = minX;
        }
        else if(endX + moveX >= maxX)
        {
            endX = maxX;
        }
        else
        {
            startX += moveX;
            endX += moveX;
        }
        
        if(startY + moveY <= minY)
        {
            startY = minY;
        }
        else if(startY + moveY >= maxY)
        {
            startY = maxY;
        }
        else if(endY + moveY <= minY)
        {
            endY = minY;
        }
        else if(endY + moveY >= maxY)
        {
            endY = maxY;
        }
        else
        {
            startY += moveY;
            endY += moveY;        
        }
    }
    
    public void draw(Graphics2D g, boolean showHandles)
    {
        if(stroke == null)
            applyStroke(strokeWidth, lineStyle);
        
        g.setPaint(color);
        g.setStroke(stroke);
        
        startPoint = new Point((int) toScreenX(startX), (int) toScreenY(startY));
        endPoint = new Point((int) toScreenX(endX), (int) toScreenY(endY));
        line = new Line2D.Double(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        
        if(view.plotArea.contains(startPoint) && view.plotArea.contains(endPoint))
            g.draw(line);
        
        if(showHandles)
        {
            drawHandles(g);
        }
        
        drawArrows(g);
    }
    
    private void drawHandles(Graphics2D g)
    {
        g.setColor(ChartController.accentColor);
        g.setStroke(ChartController.outlineStroke);
        
        int handleWidth = 8;

        if(view.plotArea.contains(startPoint))
        {                
            g.drawOval(startPoint.x-handleWidth/2, startPoint.y-handleWidth/2, handleWidth, handleWidth);
        }
            
        if(view.plotArea.contains(endPoint))
        {                
            g.drawOval(endPoint.x-handleWidth/2, endPoint.y-handleWidth/2, handleWidth, handleWidth);
        }        
    }

    
    public boolean containsPoint(Point target)
    {        
        double distance = MathUtil.distanceToSegment(target, startPoint, endPoint);
        
        if(distance <= ChartController.defaultSpacing)
            return true;
        else
            return false;
    }
    
    public int nearestEndpoint(Point target)
    {
        double distance1 = MathUtil.distance(target.x, target.y, startPoint.x, startPoint.y);

        if(distance1 < ChartController.defaultSpacing)
        {
           return 0;
        }
        
        double distance2 = MathUtil.distance(target.x, target.y, endPoint.x, endPoint.y);

        if(distance2 < ChartController.defaultSpacing)
        {
           return 1;
        }
         
        return -99;
    }
    
    private void drawArrows(Graphics2D g)
    {
        // Draws arrows only if in view
        
        if(!hasStartArrow && !hasEndArrow)
            return;
            
        if(!view.plotArea.contains(startPoint) && !view.plotArea.contains(endPoint))
            return;
        
        double arrowSize = 10;
        double arrowAngle = Math.toRadians(40);
        double angle = 0; 
        double angle2 = 0;
        
        if(hasStartArrow)
        {
            if(view.plotArea.contains(startPoint))
            {
                if(startArrow.equalsIgnoreCase(lookupKeys[20]))
                {
                    angle = Math.atan2(startPoint.y - endPoint.y, startPoint.x - endPoint.x);
                    angle2 = angle + arrowAngle;

                    GeneralPath path = new GeneralPath();
                    path.moveTo(startPoint.x, startPoint.y);

                    for(int i=0; i<2; i++)
                    {
                        path.lineTo(startPoint.x-arrowSize*Math.cos(angle2), startPoint.y-arrowSize*Math.sin(angle2));
                        angle2 = angle - arrowAngle;
                    }

                    g.fill(path);            
                }
                else if(startArrow.equalsIgnoreCase(lookupKeys[4]))
                {
                    g.fillOval(startPoint.x-(int) arrowSize/2, startPoint.y-(int) arrowSize/2, (int) arrowSize, (int) arrowSize);
                }
            }
        }


        if(hasEndArrow)
        {
            if(view.plotArea.contains(endPoint))
            {
                if(endArrow.equalsIgnoreCase(lookupKeys[23]))
                {
                    angle = Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x);
                    angle2 = angle + arrowAngle;

                    GeneralPath path = new GeneralPath();
                    path.moveTo(endPoint.x, endPoint.y);

                    for(int i=0; i<2; i++)
                    {
                        path.lineTo(endPoint.x-arrowSize*Math.cos(angle2), endPoint.y-arrowSize*Math.sin(angle2));   
                        angle2 = angle - arrowAngle;
                    }

                    g.fill(path);
                }
                else if(endArrow.equalsIgnoreCase(lookupKeys[18]))
                {
                    g.fillOval(endPoint.x-(int) arrowSize/2, endPoint.y-(int) arrowSize/2, (int) arrowSize, (int) arrowSize);
                }
            } 
        }      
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
        String[] keys = new String[25];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\f';
        int position = -1;

        // Keys are decoded segment by segment; after the first, each segment's length is the character before it
        readSegments:
        while(true)
        {
            if(dataLength == 0) { lookupKeys = keys; break; }
            int key = 64;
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
                            mask = 19;
                            break;
                        case 1:
                            mask = 127;
                            break;
                        case 2:
                            mask = 92;
                            break;
                        case 3:
                            mask = 91;
                            break;
                        case 4:
                            mask = 7;
                            break;
                        case 5:
                            mask = 81;
                            break;
                        default:
                            mask = 94;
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

                key = 33;
                position++;
                segment = data.substring(position, position + segmentLength);
                phase = 0;
            }
        }
    }
    
}
