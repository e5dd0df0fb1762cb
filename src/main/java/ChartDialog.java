import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ChartDialog extends JDialog
{
    private static final String[] strings;
    
    static
    {
        // decode the string table
        String[] decoded=new String[50];
        int count=0;
        String data="";
        int dataLength=data.length();
        char chunkLength='\u0012';
        int pos=-1;
        int key=83;
        boolean lastBlock=false;
        
        while(dataLength > 0)
        {
            pos++;
            char[] chars=data.substring(pos,pos+chunkLength).toCharArray();
            int j=0;
            do
            {
                int mask;
                switch(j%7)
                {
                    case 0:
                        mask=117;
                        break;
                    case 1:
                        mask=122;
                        break;
                    case 2:
                        mask=32;
                        break;
                    case 3:
                        mask=30;
                        break;
                    case 4:
                        mask=79;
                        break;
                    case 5:
                        mask=125;
                        break;
                    default:
                        mask=109;
                        break;
                }
                chars[j]=(char)(chars[j]^(key^mask));
                j++;
            }
            while(j<chars.length);
            
            decoded[count++]=new String(chars).intern();
            
            if((pos+=chunkLength)<dataLength)
            {
                chunkLength=data.charAt(pos);
                continue;
            }
            
            if(lastBlock)
                break;
            
            // switch to the second block
            data="";
            dataLength=data.length();
            chunkLength='\u0005';
            pos=-1;
            key=19;
            lastBlock=true;
        }
        
        strings=decoded;
    }
    
    public boolean dual;
    public MainFrame3 model;
    public EditorMenuBar menuBar;
    public FileCombo fileCombo;
    ValuePanel nameField;
    ToggleBarPanel toolPanel;
    AngleControlPanel statusBar;
    public SettingsPanel4 buttonPanel;
    ChartView graphPanel;
    StatusBarPanel logPanel;

    public ChartPanel chartA;
    ChartPanel chartB;
    
    JSplitPane mainSplit;
    JSplitPane topSplit;
    JPanel bottomPanel;

    JPanel leftPanel;
    JPanel rightPanel;
    DataChartPanel[] rowsA;
    SeriesPlotPanel[] rowsB;

    String title=strings[27];
    String unit=strings[12];
    int divider=600;
    
    /**
     * Creates a new chart dialog
     * @param model the main frame
     * @param dualMode whether two charts are shown
     */
    public ChartDialog(MainFrame3 model,boolean dualMode)
    {
        super();

        this.model=model;
        dual=dualMode;
        
        if (strings[28] != null) setIconImage(getToolkit().getImage(getClass().getResource(strings[28])));
        super.setResizable(true);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        
        try
        {
            buildLayout();
        }
        catch(Exception ex)
        {
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        
        // window closing
        if(e.getID()== WindowEvent.WINDOW_CLOSING)
            closeWindow();
        
        // window closed
        if(e.getID()== WindowEvent.WINDOW_CLOSED)
            ;
        
        // register resize listener
        addComponentListener(new ResizeListener4(this));
    }

    private void buildLayout()
    {
        if (strings[4] != null) setIconImage(getToolkit().getImage(getClass().getResource(strings[4])));
        
        setLayout(new BorderLayout());
        
        // set title and unit
        updateTitle();
        unit=SettingsUtil.getValue(AppConfig.listener.units,strings[18],strings[12]);
        
        menuBar=new EditorMenuBar(this);
        setJMenuBar(menuBar);
        
        // create chart panels
        chartA=new ChartPanel(this,strings[41]);
        
        if(dual)
        {
            chartB=new ChartPanel(this,strings[39]);
        }
        
        // create file name combo box panel
        fileCombo=new FileCombo(this);
        fileCombo.setPreferredSize(new Dimension(140,27));
        
        // create name field panel
        nameField=new ValuePanel(this);
        nameField.setPreferredSize(new Dimension(400,27));

        // create toolbar panels
        JPanel gtBars=new JPanel();
        GridLayout gtBars4=new GridLayout(4,1);
        gtBars.setLayout(gtBars4);
        gtBars.setPreferredSize(new Dimension(2000,27*4));
        
        JPanel topBar=new JPanel();
        FlowLayout file=new FlowLayout(FlowLayout.LEFT);
        topBar.setLayout(file);
        topBar.setUI(new GradientPanelUI(160));
        topBar.setBackground(Theme.background);
        file.setHgap(2);
        file.setVgap(1);
        
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        
        topBar.setPreferredSize(new Dimension(2000,27));
        topBar.add(fileCombo);
        topBar.add(nameField);

        toolPanel=new ToggleBarPanel(this);
        toolPanel.setPreferredSize(new Dimension(400,27));
        
        statusBar=new AngleControlPanel(this);
        buttonPanel=new SettingsPanel4(this);
        
        gtBars.add(topBar);
        gtBars.add(toolPanel);
        gtBars.add(statusBar);
        gtBars.add(buttonPanel);
        
        // create status panel
        logPanel=new StatusBarPanel(this);
        
        // create graph panel
        graphPanel=new ChartView(this,fileCombo);
        graphPanel.setPreferredSize(new Dimension(400,2000));

        // create left and right panels
        leftPanel=new JPanel();
        leftPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),strings[6],TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,Theme.titleFont,Color.BLACK));
        rowsB=new SeriesPlotPanel[4];
        for(int z=0;z<rowsB.length;z++)
            rowsB[z]=new SeriesPlotPanel(this);
        
        rightPanel=new JPanel();
        rightPanel.setLayout(new GridLayout(1,4));
        rightPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),strings[0],TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,Theme.titleFont,Color.BLACK));
        for(int y=0;y<rowsB.length;y++)
           rightPanel.add(rowsB[y]);
        
        // pack components together
        bottomPanel=new JPanel();
        bottomPanel.setLayout(new GridLayout(1,2));
        bottomPanel.add(leftPanel);
        bottomPanel.add(rightPanel);
            
        JPanel drawPanel=new JPanel();
        drawPanel.setLayout(new BorderLayout());
        JPanel chartPanel=new JPanel();
        if(dual)
        {
            chartPanel.setLayout(new GridLayout(1,2));
            chartPanel.add(chartA);
            chartPanel.add(chartB);

            // set chart panel
            drawPanel.add(chartPanel,strings[46]);
        }
        else
        {
            // set chart container
            drawPanel.add(chartA,strings[40]);
        }
        
        // create split panes
        topSplit=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,graphPanel,drawPanel);
        
        PropertyChangeRelay listenerSplit=new PropertyChangeRelay(this);
        topSplit.addPropertyChangeListener(listenerSplit);
        
        mainSplit=new JSplitPane(JSplitPane.VERTICAL_SPLIT,topSplit,bottomPanel);
        mainSplit.addPropertyChangeListener(listenerSplit);

        add(mainSplit,strings[40]);
        add(gtBars,strings[30]);
        
        add(logPanel,strings[17]);

        if(dual)
        {
            restoreDualBounds();
        }
        else
        {
            restoreBounds();
        }
    }

    /**
     * Refreshes model data and display
     */
    public void refresh()
    {
        SwingUtil.lock(getRootPane());

        // refresh chart settings
        chartA.applySettings();
        if(dual) chartB.applySettings();
        
        // load chart settings
        chartA.loadSettings();
        if(dual) chartB.loadSettings();
        
        // rebuild sub panels
        rebuildRowsA();
        rebuildRowsB();
        
        if(AppConfig.deviceList.table==null)
            AppConfig.deviceList.table=new Hashtable<>();
        
        // refresh panels
        toolPanel.refresh();
        nameField.refresh();
        
        // refresh graph
        graphPanel.max=AppConfig.deviceList.analysisSettings.bandLimit;
        AppConfig.deviceList.applyMode(dual);
        updateLayout();
        
        try
        {
            AppConfig.deviceList.processor.refresh();
        }
        catch(Exception e)
        {
        }
        
        // disable dual mode
        if(!dual)
            AppConfig.deviceList.analysisSettings.secondaryVisible=false;
        
        clampRanges();
        statusBar.refresh();
        buttonPanel.loadSettings();
        menuBar.updateMenuState();
        
        // refresh status
        logStatus();
        updateStatusText();
        
        SwingUtil.unlock(getRootPane());
        repaint();
    }

    /**
     * Rebuilds the left row panels
     */
    public void rebuildRowsB()
    {
        rowsA=new DataChartPanel[(AppConfig.deviceList.analysisSettings.rowNamesA!=null)?AppConfig.deviceList.analysisSettings.rowNamesA.size():0];
        for(int z=0;z<rowsA.length;z++)
            rowsA[z]=new DataChartPanel(this);
        
        // remove loaded rows
        leftPanel.removeAll();
        leftPanel.setLayout(new GridLayout(1,rowsA.length));
        
        // build loaded rows
        for(int i=0;i<rowsA.length;i++)
            leftPanel.add(rowsA[i]);

        // assign row names and mode
        for(int x=0;x<rowsA.length;x++)
        {
            rowsA[x].setSymbols((String)AppConfig.deviceList.analysisSettings.rowNamesA.get(x));
            rowsA[x].setShowSecondary(dual);
        }
    }

    /**
     * Rebuilds the right row panels
     */
    public void rebuildRowsA()
    {
        filterNames();
        
        rowsB=new SeriesPlotPanel[(AppConfig.deviceList.analysisSettings.rowNamesB!=null)?AppConfig.deviceList.analysisSettings.rowNamesB.size():0];
        for(int z=0;z<rowsB.length;z++)
            rowsB[z]=new SeriesPlotPanel(this);
        
        // remove existing panels
        rightPanel.removeAll();
        rightPanel.setLayout(new GridLayout(1,rowsB.length));
        
        // build panels
        for(int k=0;k<rowsB.length;k++)
            rightPanel.add(rowsB[k]);
        
        // assign row keys
        for(int p=0;p<rowsB.length;p++)
            rowsB[p].parseKeys((String)AppConfig.deviceList.analysisSettings.rowNamesB.get(p));
    }
    
    /**
     * Filters invalid row names from table
     */
    public void filterNames()
    {
        if(dual)
            return;
        
        Vector<Integer> bad=null;
        
        for(int i=0;i<AppConfig.deviceList.analysisSettings.rowNamesB.size();i++)
        {
            String line=(String)AppConfig.deviceList.analysisSettings.rowNamesB.get(i);
            String[] elements=line.split("");
            if(elements[0].contains(strings[2])||elements[1].contains(strings[33]))
            {
                if(bad==null)
                    bad=new Vector<Integer>();
                
                bad.add(i);
            }
        }
        
        if(bad==null)
            return;
        
        Vector<String> finalNamesB=null;
        
        for(int p=0;p<AppConfig.deviceList.analysisSettings.rowNamesB.size();p++)
        {
            if(bad.contains(p))
                continue;
            
            String value=(String)AppConfig.deviceList.analysisSettings.rowNamesB.get(p);
            if(finalNamesB==null)
                finalNamesB=new Vector<String>();

            finalNamesB.add(value);
        }
        
        AppConfig.deviceList.analysisSettings.rowNamesB=finalNamesB;
    }
    
    /**
     * Updates split divider layout
     */
    public void updateLayout()
    {
        // hide panes
        bottomPanel.remove(leftPanel);
        bottomPanel.remove(rightPanel);

        // remove bottom
        mainSplit.remove(bottomPanel);
        
        if(AppConfig.deviceList.analysisSettings.showRowsA||AppConfig.deviceList.analysisSettings.showRowsB)
        {
            // add panels
            if(AppConfig.deviceList.analysisSettings.showRowsA) 
                bottomPanel.add(leftPanel);
            if(AppConfig.deviceList.analysisSettings.showRowsB) 
                bottomPanel.add(rightPanel);
            
            // add bottom
            mainSplit.add(bottomPanel);
            mainSplit.setDividerLocation(divider);
            
            mainSplit.revalidate();
            mainSplit.repaint();
        }

        validate();
        repaint();
    }
    
    /**
     * Updates the dialog title
     */
    private void updateTitle()
    {
        // reset title
        String newTitle=AppConfig.title+strings[34];
        
        // check for dual mode
        if(dual)
            newTitle=AppConfig.title+strings[13];
        
        setTitle(AppConfig.listener.formatTitle(newTitle));
    }

    /**
     * Displays status
     */
    public void logStatus()
    {
        // create status string
        Format f=strings[5] != null ? new SimpleDateFormat(strings[5]) : new SimpleDateFormat();
        Date now=new Date();

        String settings=SettingsUtil.describe(this);
        String divider1=strings[16]+topSplit.getDividerLocation()+"";
        String divider2=strings[49];
        if(AppConfig.deviceList.analysisSettings.showRowsB||AppConfig.deviceList.analysisSettings.showRowsA)
            divider2=strings[24]+mainSplit.getDividerLocation()+"";
        settings=settings+divider1+divider2;
        logPanel.updateIcon(0);
        logPanel.setInfoText(f.format(now)+strings[10]+settings,null);
        
        try
        {
            // add loader information
            String detail=AppConfig.deviceList.loader.describe();
            logPanel.setStatusText(detail);
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Displays the scale limit
     */
    public void updateStatusText()
    {
        if(AppConfig.deviceList.analysisSettings.scaleLimit==AppConfig.noValue)
        {
            logPanel.setDetailText("");
            return;
        }
        
        String pstr=strings[45];
        if(AppConfig.deviceList.analysisSettings.autoScale)
        {
            pstr=strings[9];
            logPanel.setDetailText(pstr);
            return;
        }

        pstr=strings[35]+SettingsUtil.format(AppConfig.deviceList.analysisSettings.scaleLimit,3);
        logPanel.setDetailText(pstr);
    }
    
    /**
     * Reloads data and clamps the display ranges
     */
    public void clampRanges()
    {
        SwingUtil.lock(getRootPane());
        
        try
        {
            AppConfig.deviceList.processor.refresh();
        }
        catch(Exception anex)
        {
        }
        
        AppConfig.deviceList.loader.source.removeAllElements();
        AppConfig.deviceList.loader.source.add(AppConfig.deviceList.loader.name());
        AppConfig.deviceList.loader.load();
        normalizeData();
        
        if(AppConfig.deviceList.analysisSettings.rangeStart==AppConfig.noValue||AppConfig.deviceList.analysisSettings.rangeEnd==AppConfig.noValue)
        {
            AppConfig.deviceList.analysisSettings.rangeStart=0;
            AppConfig.deviceList.analysisSettings.rangeEnd=AppConfig.deviceList.primary.ceiling;
        }
        
        if(AppConfig.deviceList.analysisSettings.rangeEnd>=AppConfig.deviceList.primary.ceiling)
        {
            AppConfig.deviceList.analysisSettings.rangeEnd=AppConfig.deviceList.primary.ceiling;
            if(AppConfig.deviceList.analysisSettings.rangeStart>=AppConfig.deviceList.primary.ceiling-AppConfig.deviceList.analysisSettings.rangeSpan)
            {
                AppConfig.deviceList.analysisSettings.rangeStart=AppConfig.deviceList.primary.ceiling-2*AppConfig.deviceList.analysisSettings.rangeSpan;
            }
            
            chartA.loadSettings();
            if(dual) chartB.loadSettings();
        }
        
        for(int i=0;i<AppConfig.deviceList.analysisSettings.ranges.size();i++)
        {
            Double[] range=(Double[])AppConfig.deviceList.analysisSettings.ranges.get(i);
            
            // clamp range values
            if(range[1]>AppConfig.deviceList.primary.ceiling)        
                range[1]=AppConfig.deviceList.primary.ceiling;

            if(range[0]>=range[1])        
                range[0]=range[1]-.2;
            
            if(range[0]<0)        
                range[0]=0.0;
            
            AppConfig.deviceList.analysisSettings.ranges.setElementAt(range,i);
        }

        refreshView();
        applyConfig(false);
        
        SwingUtil.unlock(getRootPane());
    }

    /**
     * Rebuilds data series
     */
    public void normalizeData()
    {
        SwingUtil.lock(getRootPane());
        
        AppConfig.deviceList.reloadMode(dual);
        applyConfig(true);
        
        double max=AppConfig.deviceList.primary.series.plot.peak;
        
        // get maximum normalization factor
        if(dual&&AppConfig.deviceList.secondary.series.plot.peak>max)
            max=AppConfig.deviceList.secondary.series.plot.peak;
        
        // normalize data
        if(max!=0)
        {
            try
            {
                // normalize data
                MathUtil.scale(AppConfig.deviceList.primary.series.plot.base,max);
                if(dual) MathUtil.scale(AppConfig.deviceList.secondary.series.plot.base,max);
                
                // set saved data
                AppConfig.deviceList.primary.series.plot.saved=AppConfig.deviceList.primary.series.plot.base;
                if(dual) AppConfig.deviceList.secondary.series.plot.saved=AppConfig.deviceList.secondary.series.plot.base;
            }
            catch(Exception e2)
            {
            }
        }
        
        AppConfig.deviceList.primary.series.rebuild();
        if(dual)
        {
            AppConfig.deviceList.secondary.series.rebuild();
            AppConfig.deviceList.primary.series.rebuildLevels();
        }

        // normalize by maximum
        normalizeByMax();
        SwingUtil.unlock(getRootPane());
    }
    
    /**
     * Normalizes by maximum
     */
    private void normalizeByMax()
    {
        try
        {
            double max=-Double.MAX_VALUE;
            for(int i=0;i<AppConfig.deviceList.primary.series.values.size();i++)
            {
                max=Math.max(max,MathUtil.max((double[])AppConfig.deviceList.primary.series.values.get(i)));
                
                if(dual)
                    max=Math.max(max,MathUtil.max((double[])AppConfig.deviceList.secondary.series.values.get(i)));
            }
            
            for(int j=0;j<AppConfig.deviceList.primary.series.values.size();j++)
            {
                double[] norm=(double[])AppConfig.deviceList.primary.series.values.get(j);
                
                for(int k=0;k<norm.length;k++)
                {
                    norm[k]/=max;
                }
                
                AppConfig.deviceList.primary.series.values.setElementAt(norm,j);
            }
            
            if(dual)
            {
                for(int p=0;p<AppConfig.deviceList.secondary.series.values.size();p++)
                {
                    double[] normB=(double[])AppConfig.deviceList.secondary.series.values.get(p);
                    
                    for(int m=0;m<normB.length;m++)
                        normB[m]/=max;
                    
                    AppConfig.deviceList.secondary.series.values.setElementAt(normB,p);
                }
            }
        }
        catch(Exception mnex)
        {
        }
    }

    /**
     * Applies filter settings
     */
    public void applyScale(FilterSettings2 scale)
    {
        SwingUtil.lock(getRootPane());
        
        // set filter parameters
        AppConfig.deviceList.analysisSettings.filterSettings=scale.toSettings();
        AppConfig.deviceList.primary.filter=scale;
        AppConfig.deviceList.primary.filter.computeFilter();
        if(AppConfig.deviceList.secondary!=null)
        {
            AppConfig.deviceList.secondary.filter=scale;
            AppConfig.deviceList.secondary.filter.computeFilter();
        }
        
        // refresh status label
        statusBar.refresh();
        
        normalizeData();
        refreshView();
        
        SwingUtil.unlock(getRootPane());
    }
    
    /**
     * Sets current display range
     * @param start the start value
     * @param end the end value
     */
    public void setRange(double start,double end)
    {
        // set axis range start and end
        AppConfig.deviceList.analysisSettings.rangeStart=start;
        AppConfig.deviceList.analysisSettings.rangeEnd=end;
        
        chartA.loadSettings();
        if(dual) chartB.loadSettings();
        
        // refresh graph panel
        graphPanel.rangeStart=AppConfig.deviceList.toUnit(AppConfig.deviceList.primary.axis.forward(start),unit);
        graphPanel.rangeEnd=AppConfig.deviceList.toUnit(AppConfig.deviceList.primary.axis.forward(end),unit);
        graphPanel.refreshRange();
        
        // update chart panels
        chartA.repaint();
        if(dual) 
            chartB.repaint();
        
        graphPanel.repaint();
    }
    
    /**
     * Sets current display range from scaled values
     * @param start the start value
     * @param end the end value
     */
    public void setRangeScaled(double start,double end)
    {
        setRange(AppConfig.deviceList.primary.axis.inverse(AppConfig.deviceList.fromUnit(start,unit)),AppConfig.deviceList.primary.axis.inverse(AppConfig.deviceList.fromUnit(end,unit)));
    }
    
    /**
     * Refreshes the dialog display
     */
    public void refreshView()
    {
        SwingUtil.lock(getRootPane());
        
        // create values if needed
        if(AppConfig.deviceList.analysisSettings.values==null)
            AppConfig.deviceList.analysisSettings.values=(Vector)SettingsUtil.copy((Object)AppConfig.listener.groups);
        
        AppConfig.deviceList.analysisSettings.values=AppConfig.deviceList.applyLevels(AppConfig.deviceList.analysisSettings.values);

        // update graph panel
        if(dual)
        {
            AppConfig.deviceList.resetDevices();
            graphPanel.setGroups(AppConfig.deviceList.analysisSettings.dualValues);
        }
        else
        {
            graphPanel.setGroups(AppConfig.deviceList.analysisSettings.values);
        }

        if(AppConfig.deviceList.analysisSettings.autoScale)
        {
            AppConfig.deviceList.analysisSettings.scaleLimit=AppConfig.deviceList.primary.series.computeMax();
            
            if(dual)
                AppConfig.deviceList.analysisSettings.scaleLimit=Math.max(AppConfig.deviceList.analysisSettings.scaleLimit,AppConfig.deviceList.secondary.series.computeMax());
        }
        
        // set A-B graph view
        chartA.lowerLimit=-AppConfig.deviceList.analysisSettings.scaleLimit;
        chartA.upperLimit=AppConfig.deviceList.analysisSettings.scaleLimit;
        if(dual)
        {
            chartB.lowerLimit=-AppConfig.deviceList.analysisSettings.scaleLimit;
            chartB.upperLimit=AppConfig.deviceList.analysisSettings.scaleLimit;
        }
        
        AppConfig.deviceList.primary.applyRanges(AppConfig.deviceList.analysisSettings.ranges);
        if(dual) AppConfig.deviceList.secondary.applyRanges(AppConfig.deviceList.analysisSettings.ranges);

        normalizeByMax();
        chartA.bind(AppConfig.deviceList.primary.filter);
        if(dual)
            chartB.bind(AppConfig.deviceList.primary.filter);
        
        setRange(chartA.viewStart,chartA.viewEnd);

        fileCombo.setMode(strings[36]);

        // repaint chart panels
        chartA.repaint();
        if(dual)
            chartB.repaint();
        graphPanel.repaint();

        // refresh right row panels
        int index=AppConfig.deviceList.analysisSettings.selectedIndex;
        Double[] range=(Double[])AppConfig.deviceList.analysisSettings.ranges.get(index);
        String rlog=strings[31]+SettingsUtil.format(range[0],3)+strings[47]+SettingsUtil.format(range[1],3)+strings[1]+SettingsUtil.format(AppConfig.deviceList.analysisSettings.rangeLow,0)+""+SettingsUtil.format(AppConfig.deviceList.analysisSettings.rangeHigh,0)+strings[20];
        String rangeLog=rlog+strings[8]+title+"";

        // set panel borders
        Color rangeColor=(Color)AppConfig.deviceList.analysisSettings.colors.get(index);
        rightPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(rangeColor),rangeLog,TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,Theme.titleFont,Color.BLACK));

        for(int r=0;r<rowsB.length;r++)
        {
            rowsB[r].setData(AppConfig.deviceList.primary.filter,index);
            rowsB[r].repaint();
        }
        
        // refresh left row panels
        double start=AppConfig.deviceList.primary.axis.forward(range[0]);
        double end=AppConfig.deviceList.primary.axis.forward(range[1]);
        
        double ustart=AppConfig.deviceList.toUnit(start,unit);
        double uend=AppConfig.deviceList.toUnit(end,unit);
        
        int pp=0;
        if(unit != null && unit.equals("")) pp=2;
        
        String alog=strings[3]+SettingsUtil.format(ustart,0)+strings[21]+SettingsUtil.format(uend,pp)+" "+unit+strings[48];
        String bline=alog+strings[29]+title+"";
        leftPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(rangeColor),bline,TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,Theme.titleFont,Color.BLACK));

        for(int o=0;o<rowsA.length;o++)
        {
            rowsA[o].setPeriod(index);
            rowsA[o].repaint();
        }
        
        nameField.refresh();
        
        buttonPanel.updateSummary();
        
        updateStatusText();
        SwingUtil.unlock(getRootPane());
    }

    /**
     * Restores dialog position and size
     */
    public void restoreBounds()
    {
        try
        {
            // restore size
            int sp=AppConfig.deviceList.analysisSettings.sizeText.indexOf(" ");
            String wa=AppConfig.deviceList.analysisSettings.sizeText.substring(0, sp);
            int width=Integer.parseInt(wa);
            String ha=AppConfig.deviceList.analysisSettings.sizeText.substring(sp+1,AppConfig.deviceList.analysisSettings.sizeText.length());
            int height=Integer.parseInt(ha);
            
            // restore position
            int pp=AppConfig.deviceList.analysisSettings.posText.indexOf(" ");
            String px=AppConfig.deviceList.analysisSettings.posText.substring(0, pp);
            int posX=Integer.parseInt(px);
            String py=AppConfig.deviceList.analysisSettings.posText.substring(pp+1);
            int posY=Integer.parseInt(py);
            
            // check position
            if(posX<0) posX=0;
            if(posY<0) posY=0;

            Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
                     
            if(posX+width>screen.width*AppConfig.screenCount)
            {
                posX=0;
                width=screen.width;
            }
                
            if(posY+height>screen.height)
            {
                posY=0;
                height=screen.height;
            }
            
            // set dialog position and size
            setSize(new Dimension(width,height));
            setLocation(posX,posY);
            
            if(AppConfig.deviceList.analysisSettings.dividerA>posX+width) AppConfig.deviceList.analysisSettings.dividerA=posX+width-100;
            if(AppConfig.deviceList.analysisSettings.dividerB>posY+height) AppConfig.deviceList.analysisSettings.dividerB=posY+height-100;
            
            topSplit.setDividerLocation(AppConfig.deviceList.analysisSettings.dividerA);
            mainSplit.setDividerLocation(AppConfig.deviceList.analysisSettings.dividerB);
            divider=AppConfig.deviceList.analysisSettings.dividerB;
            
            if(height-divider<=50)
                divider=height-50;
        }
        catch(Exception e)
        {
            setSize(new Dimension(1280,1024));
            setLocation(0,0);
        }
    }

    /**
     * Restores dialog position and size in dual mode
     */
    public void restoreDualBounds()
    {
        try
        {
            // restore size
            int sp=AppConfig.deviceList.analysisSettings.dualSizeText.indexOf(" ");
            String wa=AppConfig.deviceList.analysisSettings.dualSizeText.substring(0,sp);
            int width=Integer.parseInt(wa);
            String ha=AppConfig.deviceList.analysisSettings.dualSizeText.substring(sp+1,AppConfig.deviceList.analysisSettings.dualSizeText.length());
            int height=Integer.parseInt(ha);
            
            // restore position
            int pp=AppConfig.deviceList.analysisSettings.dualPosText.indexOf(" ");
            String px=AppConfig.deviceList.analysisSettings.dualPosText.substring(0, pp);
            int posX=Integer.parseInt(px);
            String py=AppConfig.deviceList.analysisSettings.dualPosText.substring(pp+1);
            int posY=Integer.parseInt(py);
            
            // check position
            if(posX<0) posX=0;
            if(posY<0) posY=0;
            
            Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
            
            if(posX+width>screen.width*AppConfig.screenCount)
            {
                posX=0;
                width=screen.width;
            }
                
            if(posY+height>screen.height)
            {
                posY=0;
                height=screen.height;
            }
            
            // set dialog position and size
            setSize(new Dimension(width,height));
            setLocation(posX,posY);
            
            if(AppConfig.deviceList.analysisSettings.dualDividerA>posX+width) AppConfig.deviceList.analysisSettings.dualDividerA=posX+width-100;
            if(AppConfig.deviceList.analysisSettings.dualDividerB>posY+height) AppConfig.deviceList.analysisSettings.dualDividerB=posY+height-100;
            
            topSplit.setDividerLocation(AppConfig.deviceList.analysisSettings.dualDividerA);
            mainSplit.setDividerLocation(AppConfig.deviceList.analysisSettings.dualDividerB);
            divider=AppConfig.deviceList.analysisSettings.dualDividerB;
        }
        catch(Exception e)
        {
            setSize(new Dimension(1280,1024));
            setLocation(0,0);
        }
    }
    
    /**
     * Saves dialog position and size
     */
    public void saveBounds()
    {
        Rectangle rect=getBounds();
    
        if(dual)
        {
            // set dual mode position and size
            AppConfig.deviceList.analysisSettings.dualPosText=rect.x+" "+rect.y;
            AppConfig.deviceList.analysisSettings.dualSizeText=rect.width+" "+rect.height;
            AppConfig.deviceList.analysisSettings.dualDividerA=topSplit.getDividerLocation();
            AppConfig.deviceList.analysisSettings.dualDividerB=mainSplit.getDividerLocation();
        }
        else
        {
            // set position and size
            AppConfig.deviceList.analysisSettings.posText=rect.x+" "+rect.y;
            AppConfig.deviceList.analysisSettings.sizeText=rect.width+" "+rect.height;
            AppConfig.deviceList.analysisSettings.dividerA=topSplit.getDividerLocation();
            AppConfig.deviceList.analysisSettings.dividerB=mainSplit.getDividerLocation();
        }
        
        // set view range
        AppConfig.deviceList.analysisSettings.rangeStart=chartA.viewStart;
        AppConfig.deviceList.analysisSettings.rangeEnd=chartA.viewEnd;
        AppConfig.deviceList.analysisSettings.rangeSpan=chartA.panStep;
        
        AppConfig.deviceList.analysisSettings.panStepSetting=chartA.showGrid;
    }
    
    /**
     * Sets the current cursor position
     * @param pos the current cursor position
     */
    public void setCursorPosition(double pos)
    {
        try
        {
            double value=AppConfig.deviceList.primary.axis.inverse(AppConfig.deviceList.fromUnit(pos,unit));
            graphPanel.repaint();
            
            // refresh data panel
            chartA.mousePos=new java.awt.Point(chartA.dataArea.x+10,chartA.yForValue(value));
            chartA.repaint();
            
            if(dual)
            {
                double valueB=AppConfig.deviceList.secondary.axis.inverse(AppConfig.deviceList.fromUnit(pos,unit));
                chartB.mousePos=new java.awt.Point(chartB.dataArea.x+10,chartB.yForValue(valueB));
                chartB.repaint();
            }
            
            updateValueReadout(value,chartA.hotIndex);
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Called when dragging the cursor on a chart panel
     * @param pos the drag position
     * @param id the source identifier
     */
    public void updateCursor(double pos,String id)
    {
        // check sender
        if(id.equals(strings[38]))
        {
            double value=AppConfig.deviceList.primary.axis.forward(pos);
            graphPanel.hoverText=graphPanel.toLabel(AppConfig.deviceList.toUnit(value,unit));
            graphPanel.repaint();
            
            chartA.repaint(); 
            
            if(dual)
            {
                double dA=AppConfig.deviceList.secondary.axis.inverse(AppConfig.deviceList.fromUnit(value,unit));
                chartB.mousePos=new Point(chartB.dataArea.x+10,chartB.yForValue(dA));
                chartB.repaint();
            }
        }
        else if(id.equals(strings[43]))
        {
            double value=AppConfig.deviceList.secondary.axis.forward(pos);
            graphPanel.hoverText=graphPanel.toLabel(AppConfig.deviceList.toUnit(value,unit));
            graphPanel.repaint();
            
            chartB.repaint();
            
            double rA=AppConfig.deviceList.primary.axis.inverse(AppConfig.deviceList.fromUnit(value,unit));
            chartA.mousePos=new Point(chartA.dataArea.x+10,chartA.yForValue(rA));
            chartA.repaint();
        }
        
        // check sender
        if(id.equals(strings[43]))
            updateValueReadoutB(pos,chartB.hotIndex);
        else
            updateValueReadout(pos,chartA.hotIndex);
    }

    /**
     * Sets range bounds at an index
     * @param index the range index
     * @param lower the lower range bound
     * @param upper the upper range bound
     */
    public void setRangeAt(int index,double lower,double upper)
    {
        double maxValue=(AppConfig.deviceList.primary.samples.length-1)*AppConfig.deviceList.primary.filter.stepSize;
        
        // out of data: center a small range
        if(upper<0||lower>maxValue)
        {
            double rounded=MathUtil.round(maxValue/2,1);
            lower=rounded-.1;
            upper=rounded+.1;
        }
        
        // check lower range
        if(lower<0)
        {
            lower=0.0;
        }
        
        // check upper range
        if(upper>maxValue)
            upper=maxValue;
        
        // update range
        Double[] range=(Double[])AppConfig.deviceList.analysisSettings.ranges.get(index);
        range[0]=lower;
        range[1]=upper;
        
        // check multiple selection
        if(AppConfig.deviceList.analysisSettings.multiSelect)
        {
            AppConfig.deviceList.analysisSettings.selectedIndex=index;
            AppConfig.deviceList.analysisSettings.ranges.setElementAt(range,index);
            refreshView();
        }
        else
        {
            // clear previous selections
            AppConfig.deviceList.analysisSettings.selectedIndex=0;
            AppConfig.deviceList.analysisSettings.ranges=null;
            AppConfig.deviceList.analysisSettings.ranges=new Vector<>();
            AppConfig.deviceList.analysisSettings.ranges.add(range);
            
            // clear colors
            AppConfig.deviceList.analysisSettings.colors=null;
            AppConfig.deviceList.analysisSettings.colors=new Vector<>();
            AppConfig.deviceList.analysisSettings.colors.add(Color.BLACK);
            refreshView();
        }
    }

    /**
     * Updates the cursor A position readout
     * @param value the position value
     * @param index the sample index
     */
    public void updateValueReadout(double value,int index)
    {
        if(value==AppConfig.noValue)
        {
            logStatus();
            return;
        }
        
        double uvalue=AppConfig.deviceList.primary.axis.forward(value);
        
        // get data values
        double dataA=AppConfig.noValue;
        double dataB=AppConfig.noValue;
        if(index>=0)
        {
            int sample=(int)(value/chartA.scale.stepSize);
            dataA=((double[])chartA.seriesData[index])[sample];
        }

        double uvalueB=AppConfig.noValue;
        if(dual)
        {
            uvalueB=AppConfig.deviceList.secondary.axis.inverse(uvalue);
            
            if(index>=0)
            {
                int sample=(int)(uvalueB/chartB.scale.stepSize);
                dataB=((double[])chartB.seriesData[index])[sample];
            }
        }
        
        // calculate f-value
        double fval=AppConfig.noValue;
        if(index>0)
        {
            double freq=AppConfig.deviceList.analysisSettings.baseValue+(index*AppConfig.deviceList.analysisSettings.stepValue);
            fval=UnitConverter.convert(freq,strings[12],unit);
        }
        
        updateReadout(AppConfig.deviceList.toUnit(uvalue,unit),value,uvalueB,fval,dataA,dataB);
    }

    /**
     * Updates the cursor B position readout
     * @param value the position value
     * @param index the sample index
     */
    public void updateValueReadoutB(double value,int index)
    {
        if(value==AppConfig.noValue)
        {
            logStatus();
            return;
        }
            
        double uvalue=AppConfig.deviceList.secondary.axis.forward(value);
        
        // get data values
        double sample=AppConfig.noValue;
        double dataB=AppConfig.noValue;
        if(index>=0)
        {
            int dindex=(int)(value/chartB.scale.stepSize);
            sample=((double[])chartB.seriesData[index])[dindex];
        }
        
        double pvalue=AppConfig.deviceList.primary.axis.inverse(uvalue);
        
        if(index>=0)
        {
            int pindex=(int)(value/chartA.scale.stepSize);
            dataB=((double[])chartA.seriesData[index])[pindex];
        }
        
        // calculate f-value
        double fAval=AppConfig.noValue;
        if(index>0)
        {
            double freq=AppConfig.deviceList.analysisSettings.baseValue+(index*AppConfig.deviceList.analysisSettings.stepValue);
            fAval=UnitConverter.convert(freq,strings[22],unit);
        }
            
        updateReadout(AppConfig.deviceList.toUnit(uvalue,unit),pvalue,value,fAval,dataB,sample);
    }

    /**
     * Sets the marker index of a chart
     * @param index the marker value index
     * @param id the source identifier
     */
    public void setMarker(int index,String id)
    {
        if(id.equals(strings[38]))
        {
            chartB.hotIndex=index;
            chartB.repaint();
        }
        else
        {
            chartA.hotIndex=index;
            chartA.repaint();
        }
    }

    /**
     * Builds the cursor position readout and refreshes the status
     * @param primary the primary unit value
     * @param sample the primary axis value
     * @param secondary the secondary axis value
     * @param fA the f-value
     * @param s2D the primary data value
     * @param s1D the secondary data value
     */
    public void updateReadout(double primary,double sample,double secondary,double fA,double s2D,double s1D)
    {
        // init display values
        String wlog="";
        String fval="";
        String sval="";
        
        int pp=0;
        if(unit != null && unit.equals("")) pp=2;

        if(fA!=AppConfig.noValue)
            wlog=strings[23]+SettingsUtil.format(fA,pp);
        
        if(primary!=AppConfig.noValue)
            fval=SettingsUtil.format(primary,pp)+" "+unit;
        
        // format data readout
        if(sample!=AppConfig.noValue&&s2D==AppConfig.noValue)
            sval=strings[19]+SettingsUtil.format(sample,3)+strings[25];
        if(s2D!=AppConfig.noValue)
            sval=strings[42]+SettingsUtil.format(s2D,3)+strings[32]+SettingsUtil.format(sample,3)+strings[44];
        
        String mval="";
        if(dual)
        {
            if(secondary!=AppConfig.noValue&&s1D==AppConfig.noValue)
                mval=strings[14]+SettingsUtil.format(secondary,3)+strings[44];
            if(s1D!=AppConfig.noValue)
                mval=strings[11]+SettingsUtil.format(s1D,3)+strings[26]+SettingsUtil.format(secondary,3)+strings[44];
        }
        
        String slog="";
            
        if(fA!=AppConfig.noValue) slog=wlog+strings[7];
        if(primary!=AppConfig.noValue) slog=slog+strings[37]+fval;
        
        if(sample!=AppConfig.noValue)
            slog=slog+strings[15]+sval+mval;
        
        logStatus();
    }
    
    /**
     * Enables highlight tool
     */
    public void enableHighlight()
    {
        chartA.armed=true;

        if(dual)
            chartB.armed=true;
    }

    /**
     * Clears the highlight tool
     */
    public void resetHighlight()
    {
        chartA.armed=false;
        chartA.cellRects.add(new Rectangle());
        
        if(dual)
        {
            chartB.armed=false;
            chartB.cellRects.add(new Rectangle());
        }
        
        // reset expand button
        buttonPanel.expandButton.setIcon(Icons.arrowIcon);
        buttonPanel.expandButton.setRolloverIcon(Icons.arrowRolloverIcon);
        buttonPanel.expanded=false;
    }
    
    /**
     * Applies system settings
     * @param force indicates to force apply all settings
     */
    public void applyConfig(boolean force)
    {
        SwingUtil.lock(getRootPane());
        
        // rebuild data if needed
        boolean rebuild=(AppConfig.deviceList.analysisSettings.useRangeA||AppConfig.deviceList.analysisSettings.useRangeB);
        if(force||(rebuild&&chartA.levelValues==null)) 
        {
            AppConfig.deviceList.primary.rebuild(true);
            if(dual)
            {
                AppConfig.deviceList.secondary.clipA=AppConfig.deviceList.primary.clipA;
                AppConfig.deviceList.secondary.clipZ=AppConfig.deviceList.primary.clipZ;
                AppConfig.deviceList.secondary.rebuild(false);
            }
        }
        
        // rebuild chart plot values
        chartA.setLevelValues(AppConfig.deviceList.primary.levelsA);
        chartA.buildColorLevels();
        
        if(force||rebuild||chartA.cells==null) 
            AppConfig.deviceList.primary.rebuildLevels(true);
        
        chartA.setLevelValues(AppConfig.deviceList.primary.levelsB);
        
        if(dual)
        {
            chartB.setLevelValues(AppConfig.deviceList.secondary.levelsA);
            chartB.buildColorLevels();
            
            if(force||rebuild||AppConfig.deviceList.secondary.levelsB==null) 
                AppConfig.deviceList.secondary.rebuildLevels(false);
            
            chartB.setLevelValues(AppConfig.deviceList.secondary.levelsB);
        }
        
        SwingUtil.unlock(getRootPane());
    }

    /**
     * Refreshes chart color levels
     */
    public void updateSizes()
    {
        chartA.buildColorLevels();
        if(dual)
            chartB.buildColorLevels();
    }

    /**
     * Called when closing the dialog window
     */
    public void closeWindow()
    {
        saveBounds();
        AppConfig.modified=true;
        dispose();
    }
    
    // entry points of the chart panels: the cursor and the marked trace under the mouse
    static void cursorFromA(ChartDialog dialog,double pos) { dialog.updateCursor(pos,strings[38]); }
    static void cursorFromB(ChartDialog dialog,double pos) { dialog.updateCursor(pos,strings[43]); }
    static void markFromA(ChartDialog dialog,int index) { dialog.setMarker(index,strings[38]); }
    static void markFromB(ChartDialog dialog,int index) { dialog.setMarker(index,strings[43]); }
}
