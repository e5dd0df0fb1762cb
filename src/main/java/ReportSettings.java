import java.util.Hashtable;

/** The report window's settings: its bounds, what its menus show, the three series settings tables, the range settings, the refresh and threshold options and the display mode. */
public class ReportSettings {

    public String size;
    public String location;
    public String histogramName;

    public boolean showGrid;
    public boolean showLegend;
    public boolean showHistogram;
    public boolean smoothCurve;

    public Hashtable primarySettings;
    public Hashtable secondarySettings;
    public Hashtable tertiarySettings;
    public Hashtable rangeSettings;

    public int refreshRate;
    public boolean autoStart;
    public int threshold;
    public boolean invert;
    public double rangeMin;
    public double rangeMax;
    public String unitName = "";
    public double label;
    public double maxSize;
    public String mode = "";
    public int fallbackMax;

}
