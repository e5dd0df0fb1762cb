/*
 * A plain holder with public fields and no logic beyond the constructor. Callers read and write
 * the fields directly, and the single and dual layouts keep separate bound texts and dividers.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/** The chart dialog's settings: its bounds and dividers (single and dual), the rows it shows, the view range and scale, the selected ranges with their colours, the levels and the filter settings. */
public class AnalysisSettings {

    public String sizeText;
    public String posText;
    public String dualSizeText;
    public String dualPosText;
    public int dividerA;
    public int dividerB;
    public int dualDividerA;
    public int dualDividerB;

    public Vector rowNamesA = new Vector();
    public Vector rowNamesB = new Vector();
    public boolean showRowsA;
    public boolean showRowsB;
    public boolean secondaryVisible = true;

    /**
     * AppConfig.noValue marks the range ends and the scale limit as not yet set.
     */
    public double rangeStart = AppConfig.noValue;
    public double rangeEnd = AppConfig.noValue;
    public double rangeSpan;
    public double rangeLow;
    public double rangeHigh;
    public boolean panStepSetting;
    public double scaleLimit = AppConfig.noValue;
    public boolean autoScale = true;
    public double bandLimit;

    /**
     * ranges holds two-element Double arrays, and colors holds the matching Color at the same
     * index, so the two vectors must grow and shrink together.
     */
    public Vector ranges = new Vector();
    public Vector colors = new Vector();
    public int selectedIndex;
    public boolean multiSelect;
    public boolean useRangeA;
    public boolean useRangeB;

    /**
     * values, dualValues and filterSettings stay null until a caller assigns them.
     */
    public Vector values;
    public Vector dualValues;
    public double baseValue;
    public double stepValue = 1.0;
    public Hashtable filterSettings;

    /** Whether the analysis window shows its wavelet's time shift, and that shift in seconds. */
    public boolean shiftShown;
    public double waveletShift;

    /** One selected range, in black, that the chart dialog's range selection then moves. */
    public AnalysisSettings() {
        // Seeding both vectors with one entry keeps selectedIndex 0 valid from the start.
        ranges.add(new Double[] { Double.valueOf(0.0), Double.valueOf(0.0) });
        colors.add(Color.BLACK);
    }
}
