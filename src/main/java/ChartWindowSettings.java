/*
 * Holds the chart window's state as public fields with defaults, which callers read and write
 * directly. The selection is two parallel vectors, ranges of Double[] start and end pairs and
 * their colours, with selectedIndex pointing into both; clearSelection always leaves exactly one
 * entry in each. The two tables sit behind setters that turn null into an empty table.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/** The settings of the chart window (ChartDialog2 and its menu bar MainMenuBar9): shown panels and the channel pairs they plot, the track view's groups, view range, selected ranges with their colours, the plot's targets, range and preference tables, labels, window bounds and dividers. */
public class ChartWindowSettings {

    public Vector treeEntries;
    public Vector alternateEntries;

    public boolean leftPanelVisible = true;
    public boolean rightPanelVisible = true;
    public boolean showDivider = true;
    public boolean showTicks = true;
    public boolean useUnits = false;

    public double viewStart = 0.0;
    public double viewEnd = Double.MAX_VALUE;
    public double windowWidth = 0.1;

    public Vector ranges = new Vector();
    public Vector colors = new Vector();
    public int selectedIndex = 0;
    public boolean multiSelect = false;

    public Vector targets;
    public Vector leftSelection;
    public Vector rightSelection;
    public Hashtable rangeSettings = new Hashtable();
    public Hashtable preferences = new Hashtable();

    public String primaryLabel = "";
    public String secondaryLabel = "";
    public int primaryWidth = 100;
    public int secondaryWidth = 100;

    public String windowSize = "1280 1024";
    public String windowPos = "0 0";
    public int splitTop = 600;
    public int splitBottom = 600;

    public ChartWindowSettings() {
        clearSelection();
    }

    public void clearSelection() {
        // Keeps the first range when there is one, so clearing narrows the selection to it. From
        // the constructor the field initializer has left ranges empty, so the pair is built from
        // the view bounds: {0.0, Double.MAX_VALUE} with the defaults.
        Double[] range = (ranges.size() > 0) ? (Double[]) ranges.get(0) : new Double[] { Double.valueOf(viewStart), Double.valueOf(viewEnd) };
        ranges = new Vector();
        ranges.add(range);
        colors = new Vector();
        colors.add(Color.BLACK);
        selectedIndex = 0;
    }

    public Hashtable getRangeSettings() {
        return rangeSettings;
    }

    public void setRangeSettings(Hashtable rangeSettings) {
        // Null becomes an empty table, so after any call to this setter getRangeSettings cannot
        // return null; setPreferences below does the same for preferences.
        this.rangeSettings = (rangeSettings == null) ? new Hashtable() : rangeSettings;
    }

    public Hashtable getPreferences() {
        return preferences;
    }

    public void setPreferences(Hashtable preferences) {
        this.preferences = (preferences == null) ? new Hashtable() : preferences;
    }

    /** The alternate view's groups start as a copy of the single one's. */
    public void resetGroups() {
        alternateEntries = (Vector) SettingsUtil.copy((Object) treeEntries);
    }
}
