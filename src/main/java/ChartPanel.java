/*
 * Draws one device's traces as columns of coloured sample cells, with a black wiggle line over
 * each, and time running down from viewStart to viewEnd. applySettings and bind pull the traces
 * and the sample step from the device that device() picks, and buildColorLevels turns the level
 * bounds into the palette that colorFor uses. Mouse events from ChartPanelMouseListener come in
 * through moveCursor and finishDrag. These map pixels to time with valueForY and pass new ranges
 * to the owning dialog instead of setting viewStart and viewEnd here. dataArea is rebuilt on each
 * paint, so the pixel mapping only matches the panel once it has painted at its current size.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

/** A chart of the chart dialog: the traces of one device as coloured columns along the vertical time axis, with the cursor, the marked trace and the highlighted cells. */
public class ChartPanel extends JPanel
{
    ChartDialog owner;
    String title;

    /**
     * Rebuilt on every paint, and read by the pixel and time conversions and by indexForX; before
     * the first paint it is empty, so indexForX gives -1 and valueForY gives viewStart.
     */
    public Rectangle dataArea=new Rectangle();
    public Point mousePos;
    /**
     * -1 means no trace is marked; paint frames the trace only when the index falls inside
     * seriesData.
     */
    public int hotIndex=-1;

    /**
     * The visible time range: viewStart is drawn at the top of dataArea and viewEnd at its bottom.
     */
    public double viewStart=0;
    public double viewEnd=1;
    /**
     * The time that one wheel step scrolls; loadSettings sets it from the settings, or to a tenth
     * of the view.
     */
    public double panStep=0.1;
    public boolean showGrid=false;
    public TickScale scale=new TickScale();

    public double[][] seriesData;
    /**
     * Set the grey fallback scale of colorFor, and their larger magnitude sets the full width of
     * the wiggle.
     */
    public double lowerLimit=-1;
    public double upperLimit=1;
    /**
     * colorFor uses the palette only when this array holds exactly one more entry than cells.
     */
    public double[] levelValues;
    public Color[] cells;
    /**
     * Pixel rectangles of the highlighted cells; they stay where they were drawn when the view
     * range changes.
     */
    public Vector cellRects=new Vector();

    /**
     * When set, a finished drag adds its box to cellRects instead of selecting a range.
     */
    public boolean armed=false;
    public boolean stopArmed=false;
    public boolean pauseArmed=false;

    FilterSettings2 filter;
    Point dragStart;
    Point dragEnd;

    /**
     * Creates a chart panel
     * @param owner the chart dialog
     * @param title the title drawn above the traces
     */
    public ChartPanel(ChartDialog owner,String title)
    {
        this.owner=owner;
        this.title=title;
        setBackground(Color.WHITE);

        ChartPanelMouseListener mouse=new ChartPanelMouseListener(this);
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(new MouseWheelHandler(this));
    }

    /**
     * The device this chart shows: the secondary one for the second chart of the dual dialog
     */
    DeviceTrace device()
    {
        if(AppConfig.deviceList==null)
            return null;
        // Only the dialog's chartB gets the secondary device, and only when there is one; in every
        // other case the chart shows the primary device.
        if(owner!=null&&owner.chartB==this&&AppConfig.deviceList.secondary!=null)
            return AppConfig.deviceList.secondary;
        return AppConfig.deviceList.primary;
    }

    /**
     * Takes the traces and the sample step of the device
     */
    public void applySettings()
    {
        DeviceTrace trace=device();
        if(trace==null)
            return;

        // One array per trace, taken from the series vector as it stands now; a later change to
        // the vector needs another call to show up here.
        seriesData=new double[trace.series.values.size()][];
        for(int i=0;i<seriesData.length;i++)
            seriesData[i]=(double[])trace.series.values.get(i);

        // A step of zero or less is ignored and the previous step kept, because paintTraces draws
        // nothing with a step that is not positive.
        if(trace.filter!=null&&trace.filter.stepSize>0)
            scale.stepSize=trace.filter.stepSize;
    }

    /**
     * Reads the view range, the scroll step and the grid switch from the dialog settings
     */
    public void loadSettings()
    {
        // Precondition: AppConfig.deviceList must already be set, because this method has no null
        // check.
        AnalysisSettings settings=AppConfig.deviceList.analysisSettings;
        // noValue marks a bound that is not set, so a missing start or end keeps the current one.
        if(settings.rangeStart!=AppConfig.noValue)
            viewStart=settings.rangeStart;
        if(settings.rangeEnd!=AppConfig.noValue)
            viewEnd=settings.rangeEnd;
        // Example: with no span set and a view of 0 to 50, one wheel step moves the view by 5.
        if(settings.rangeSpan>0)
            panStep=settings.rangeSpan;
        else
            panStep=(viewEnd-viewStart)/10;
        showGrid=settings.panStepSetting;
        repaint();
    }

    /**
     * Binds the filter whose sample step the time axis counts in, and takes the traces again
     * @param filter the device filter
     */
    public void bind(FilterSettings2 filter)
    {
        this.filter=filter;
        // The filter's step is set first; applySettings may then replace it with the step of the
        // device's own filter.
        if(filter!=null&&filter.stepSize>0)
            scale.stepSize=filter.stepSize;
        applySettings();
    }

    /**
     * Sets the bounds of the colour levels
     * @param values the level bounds, lowest first
     */
    public void setLevelValues(double[] values)
    {
        levelValues=values;
    }

    /**
     * Builds a colour for each level: blue below the middle, white at it, red above
     */
    public void buildColorLevels()
    {
        // Fewer than two bounds enclose no level, so the palette is cleared and colorFor falls
        // back to grey.
        if(levelValues==null||levelValues.length<2)
        {
            cells=null;
            return;
        }

        int count=levelValues.length-1;
        cells=new Color[count];
        for(int i=0;i<count;i++)
        {
            // f runs from 0 at the lowest level to 1 at the highest, and a single level sits at
            // 0.5. Example: five levels give f = 0, 0.25, 0.5, 0.75 and 1, which produce the
            // colours (0,0,255), (127,127,255), white, (255,127,127) and (255,0,0).
            double f=(count==1)?0.5:(double)i/(count-1);
            if(f<0.5)
            {
                int c=(int)(255*f*2);
                cells[i]=new Color(c,c,255);
            }
            else
            {
                int c=(int)(255*(1-f)*2);
                cells[i]=new Color(255,c,c);
            }
        }
        repaint();
    }

    /**
     * The colour of a trace value
     */
    Color colorFor(double value)
    {
        // A value at or below the first bound takes the lowest colour, and one at or above the
        // last bound takes the highest.
        if(cells!=null&&levelValues!=null&&levelValues.length==cells.length+1)
        {
            if(value<=levelValues[0])
                return cells[0];
            for(int i=0;i<cells.length;i++)
            {
                // Levels are half open, so a value equal to a bound belongs to the level above it.
                // Example: with bounds 0, 10 and 20, the value 10 gives cells[1].
                if(value<levelValues[i+1])
                    return cells[i];
            }
            return cells[cells.length-1];
        }

        // Grey fallback: lowerLimit maps to white and upperLimit to black, and values outside the
        // limits are clamped. A span of zero or less gives mid grey. Example: with limits -1 and
        // 1, the value 0 gives f 0.5 and grey 127.
        double span=upperLimit-lowerLimit;
        double f=(span<=0)?0.5:(value-lowerLimit)/span;
        f=Math.max(0,Math.min(1,f));
        int grey=(int)(255*(1-f));
        return new Color(grey,grey,grey);
    }

    /**
     * The pixel row of a time value
     */
    public int yForValue(double value)
    {
        // An empty view puts every time on the top row of dataArea.
        double span=viewEnd-viewStart;
        if(span==0)
            return dataArea.y;
        return dataArea.y+(int)Math.round((value-viewStart)*dataArea.height/span);
    }

    /**
     * The time value of a pixel row
     */
    public double valueForY(int y)
    {
        if(dataArea.height==0)
            return viewStart;
        // The inverse of yForValue, and not clamped. Example: with a dataArea at y 20 and height
        // 200 and a view of 0 to 100, row 120 gives time 50.
        return viewStart+(y-dataArea.y)*(viewEnd-viewStart)/dataArea.height;
    }

    /**
     * The trace under a pixel column, or -1
     */
    public int indexForX(int x)
    {
        if(seriesData==null||seriesData.length==0||dataArea.width<=0||x<dataArea.x||x>=dataArea.x+dataArea.width)
            return -1;
        // The width is split evenly among the traces and the division rounds down. Example: an
        // offset of 150 in a 400-pixel area with 8 traces gives 150*8/400 = 3.
        return (x-dataArea.x)*seriesData.length/dataArea.width;
    }

    /**
     * Scrolls the view by one step, up or down
     * @param direction the wheel direction
     */
    public void stepView(String direction)
    {
        // Falls back to a tenth of the view when panStep is not positive.
        double step=(panStep>0)?panStep:(viewEnd-viewStart)/10;
        // The first direction of the wheel handler moves the view toward earlier times; any other
        // direction, null included, moves it toward later times.
        if(direction==MouseWheelHandler.viewDirs[0]||(direction!=null&&direction.equals(MouseWheelHandler.viewDirs[0])))
            step=-step;
        // The shifted range goes to the owner instead of being set on this panel.
        owner.setRange(viewStart+step,viewEnd+step);
    }

    /**
     * Runs a command of the tool bar: zoom in, zoom out or show all
     * @param command the tool bar command
     */
    public void runCommand(String command)
    {
        if(command==null)
            return;

        // Both zooms keep the centre of the view. Example: a view of 0 to 100 has its centre at
        // 50; the first command gives 25 to 75, half the span, and the second gives -50 to 150,
        // twice the span.
        double span=viewEnd-viewStart;
        double centre=viewStart+span/2;
        if(command.equals(FileCombo.lookupStrings[10]))
        {
            owner.setRange(centre-span/4,centre+span/4);
        }
        else if(command.equals(FileCombo.lookupStrings[7]))
        {
            owner.setRange(centre-span,centre+span);
        }
        else if(command.equals(FileCombo.lookupStrings[2]))
        {
            // Showing everything needs a positive ceiling; without one the command does nothing.
            DeviceTrace trace=device();
            if(trace!=null&&trace.ceiling>0)
                owner.setRange(0,trace.ceiling);
        }
    }

    /**
     * With stop armed, the next drag sets the view to the dragged time range.
     */
    public void armStop()
    {
        stopArmed=true;
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    /**
     * Disarming also drops any drag that is in progress, so no rubber box is left on screen.
     */
    public void disarmStop()
    {
        stopArmed=false;
        dragStart=null;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        repaint();
    }

    /**
     * With pause armed, the next drag pans the view.
     */
    public void armPause()
    {
        pauseArmed=true;
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    public void disarmPause()
    {
        pauseArmed=false;
        dragStart=null;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Follows the mouse: the cursor row, the trace under it and the readout of the dialog
     */
    void moveCursor(Point p)
    {
        mousePos=p;
        hotIndex=indexForX(p.x);
        // The cursor time is passed on from whichever chart the mouse is over. Chart B always
        // sends its marked trace, and chart A sends its marked trace only when the dialog is dual.
        if(this==owner.chartB)
        {
            ChartDialog.cursorFromB(owner,valueForY(p.y));
            ChartDialog.markFromB(owner,hotIndex);
        }
        else
        {
            ChartDialog.cursorFromA(owner,valueForY(p.y));
            if(owner.dual)
                ChartDialog.markFromA(owner,hotIndex);
        }
        repaint();
    }

    /**
     * Ends a drag: a zoom box, a pan, a highlighted cell or a selected range
     */
    void finishDrag(Point p)
    {
        if(dragStart==null)
            return;

        // Both ends are read as times before dragStart is cleared, and box keeps the pixel
        // rectangle for highlighting.
        double a=valueForY(dragStart.y);
        double b=valueForY(p.y);
        Rectangle box=new Rectangle(Math.min(dragStart.x,p.x),Math.min(dragStart.y,p.y),Math.abs(p.x-dragStart.x),Math.abs(p.y-dragStart.y));
        // Clearing the drag points before any branch runs stops paint from drawing the rubber box
        // after the release.
        dragStart=null;
        dragEnd=null;

        // A pan moves the view against the drag, so the content follows the mouse. Example:
        // dragging from time 40 to time 50 shifts the range by -10. This is checked before the
        // zero-length test, so a click pans by zero.
        if(pauseArmed)
        {
            owner.setRange(viewStart+a-b,viewEnd+a-b);
            return;
        }
        // A drag with no vertical movement selects and highlights nothing, even if it moved
        // sideways.
        if(a==b)
        {
            repaint();
            return;
        }
        // The dragged times become the view in ascending order, and then the tool bar's state is
        // reset.
        if(stopArmed)
        {
            owner.setRange(Math.min(a,b),Math.max(a,b));
            owner.fileCombo.resetState();
            return;
        }
        if(armed)
        {
            cellRects.add(box);
            repaint();
            return;
        }
        // With no tool armed, the range is stored for the index selected in the dialog's analysis
        // settings.
        owner.setRangeAt(AppConfig.deviceList.analysisSettings.selectedIndex,Math.min(a,b),Math.max(a,b));
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2=(Graphics2D)g;

        // The axis labels take 50 pixels on the left and the title takes 20 at the top; the size
        // is kept at 1 or more so the mappings never divide by zero.
        dataArea=new Rectangle(50,20,Math.max(getWidth()-60,1),Math.max(getHeight()-30,1));
        g2.setColor(Color.WHITE);
        g2.fillRect(dataArea.x,dataArea.y,dataArea.width,dataArea.height);

        if(title!=null)
        {
            g2.setColor(Color.BLACK);
            g2.drawString(title,dataArea.x,dataArea.y-5);
        }

        // Everything inside the data area is clipped to it, in paint order, with later layers on
        // top; the clip is removed afterwards so the labels in the left margin can be drawn.
        g2.setClip(dataArea);
        paintTraces(g2);
        if(showGrid)
            paintGrid(g2);

        // highlighted cells
        g2.setColor(new Color(255,255,0,80));
        for(int i=0;i<cellRects.size();i++)
        {
            Rectangle r=(Rectangle)cellRects.get(i);
            g2.fillRect(r.x,r.y,r.width,r.height);
        }

        // the box being dragged
        if(dragStart!=null&&dragEnd!=null)
        {
            g2.setColor(Color.GRAY);
            g2.drawRect(Math.min(dragStart.x,dragEnd.x),Math.min(dragStart.y,dragEnd.y),Math.abs(dragEnd.x-dragStart.x),Math.abs(dragEnd.y-dragStart.y));
        }

        // the marked trace
        if(hotIndex>=0&&seriesData!=null&&hotIndex<seriesData.length)
        {
            // Uses the same column edges as paintTraces, so the orange frame lines up with the
            // trace's cells.
            int x0=dataArea.x+hotIndex*dataArea.width/seriesData.length;
            int x1=dataArea.x+(hotIndex+1)*dataArea.width/seriesData.length;
            g2.setColor(Color.ORANGE);
            g2.drawRect(x0,dataArea.y,x1-x0-1,dataArea.height-1);
        }

        // the cursor row
        if(mousePos!=null)
        {
            g2.setColor(Color.RED);
            g2.drawLine(dataArea.x,mousePos.y,dataArea.x+dataArea.width,mousePos.y);
        }

        g2.setClip(null);
        paintAxis(g2);
        g2.setColor(Color.BLACK);
        g2.drawRect(dataArea.x,dataArea.y,dataArea.width,dataArea.height);
    }

    // each trace as a column of coloured samples with its wiggle over it
    private void paintTraces(Graphics2D g2)
    {
        double step=scale.stepSize;
        // Nothing is drawn when there are no traces, when the step is not positive, or when the
        // view is empty or reversed.
        if(seriesData==null||seriesData.length==0||step<=0||viewEnd<=viewStart)
            return;

        // A sample as large as the larger absolute limit reaches the edge of its column, and
        // larger samples are clamped; zero limits fall back to 1.
        double limit=Math.max(Math.abs(lowerLimit),Math.abs(upperLimit));
        if(limit==0)
            limit=1;

        // Sample s sits at time s*step. Example: a step of 2 and a view of 10 to 30 give samples 5
        // to 15, with last capped at the trace's final index.
        int first=Math.max(0,(int)Math.floor(viewStart/step));
        for(int i=0;i<seriesData.length;i++)
        {
            double[] trace=seriesData[i];
            if(trace==null)
                continue;

            int x0=dataArea.x+i*dataArea.width/seriesData.length;
            int x1=dataArea.x+(i+1)*dataArea.width/seriesData.length;
            int last=Math.min(trace.length-1,(int)Math.ceil(viewEnd/step));

            for(int s=first;s<=last;s++)
            {
                // Each cell reaches half a step on either side of its sample time and is at least
                // one pixel each way, so dense samples still show.
                int y0=yForValue((s-0.5)*step);
                int y1=yForValue((s+0.5)*step);
                g2.setColor(colorFor(trace[s]));
                g2.fillRect(x0,Math.min(y0,y1),Math.max(x1-x0,1),Math.max(Math.abs(y1-y0),1));
            }

            double centre=(x0+x1)/2.0;
            double half=(x1-x0)/2.0;
            g2.setColor(Color.BLACK);
            g2.setStroke(new BasicStroke(1));
            // -1 means no point yet, so the first sample only sets where the line starts.
            int lastX=-1;
            int lastY=-1;
            for(int s=first;s<=last;s++)
            {
                // The point is the column centre plus the sample's share of the limit, clamped to
                // ±1, times the half width.
                int x=(int)Math.round(centre+Math.max(-1,Math.min(1,trace[s]/limit))*half);
                int y=yForValue(s*step);
                if(lastY!=-1)
                    g2.drawLine(lastX,lastY,x,y);
                lastX=x;
                lastY=y;
            }
        }
    }

    // the horizontal grid lines at the axis ticks
    private void paintGrid(Graphics2D g2)
    {
        // Lines start at the first multiple of the tick inside the view. Example: a view of 3 to
        // 47 with a tick of 10 gives lines at 10, 20, 30 and 40.
        double tick=PathGeometry.pickTickInterval(viewEnd-viewStart,10);
        if(tick<=0)
            return;
        g2.setColor(Color.LIGHT_GRAY);
        for(double v=Math.ceil(viewStart/tick)*tick;v<=viewEnd;v+=tick)
        {
            int y=yForValue(v);
            g2.drawLine(dataArea.x,y,dataArea.x+dataArea.width,y);
        }
    }

    // the tick labels of the time axis, in the scaled units of the device
    private void paintAxis(Graphics2D g2)
    {
        double tick=PathGeometry.pickTickInterval(viewEnd-viewStart,10);
        if(tick<=0)
            return;
        DeviceTrace trace=device();
        // Labels get one decimal more than MathUtil.decimalsFor gives for the tick.
        int decimals=MathUtil.decimalsFor(tick)+1;
        g2.setColor(Color.BLACK);
        for(double v=Math.ceil(viewStart/tick)*tick;v<=viewEnd;v+=tick)
        {
            int y=yForValue(v);
            // When there is a device, the label shows its axis transform of the time, while the
            // tick stays at the raw time position.
            double shown=(trace==null)?v:trace.axis.forward(v);
            g2.drawLine(dataArea.x-4,y,dataArea.x,y);
            g2.drawString(SettingsUtil.format(shown,decimals),2,y+4);
        }
    }
}
