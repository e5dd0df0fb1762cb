/** The report window's settings: its saved size and location ("w h", "x y"), the histogram shown and the state of its tool bar toggle. */
public class ReportSettings {

    public String size;
    public String location;
    public String histogramName;
    public boolean reportToggle = false;

    public boolean showGrid;
    public boolean showLegend;
    public boolean showHistogram;
    public boolean smoothCurve;

    public java.util.Hashtable primarySettings;
    public java.util.Hashtable secondarySettings;
    public java.util.Hashtable tertiarySettings;
    public java.util.Hashtable rangeSettings;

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
