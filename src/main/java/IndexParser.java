/*
 * A plain holder of public display fields that callers read and write directly; only the title
 * goes through the Hashtable round trip. load and toHashtable use the same key,
 * SpectrumFile.strings[158], so a table written by toHashtable restores the title through load,
 * while every other field keeps the value the object already holds.
 */
import java.util.Hashtable;
import java.util.Vector;

/** The display settings of a spectrum file: its title and trace gain, the clip limit, the gain window filter, the trace positions, the series shown and its range, the line and overlay switches; its title is loaded from and saved to a Hashtable under the key SpectrumFile gives it. */
public class IndexParser {

    public String title = "";
    public double value = 1.0;
    public boolean limitEnabled;
    public int limit = 2;
    public boolean filterEnabled;
    public double filterFrequency = 100.0;
    public boolean seriesFilterEnabled;
    public String positionMode = "";
    public boolean useSecondary;
    public boolean useSpline;
    public boolean markersEnabled;
    public Vector markers;
    public String source = "";
    public boolean useFlag;
    public String type = "";
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
    public boolean enabled;
    public boolean auto;
    public boolean linked;
    public boolean snap;
    public boolean extendedOverlay;
    public boolean extendedLabels;

    public void load(Hashtable table) {
        // The current title is passed as the fallback, so it is kept when the table yields no
        // value.
        title = SettingsUtil.getString(table, SpectrumFile.strings[158], title);
    }

    /** Without a secondary series the primary one is shown. */
    public void setSecondaryEnabled(boolean enabled) {
        // Passing true leaves useSecondary as it is; only false clears it.
        if (!enabled) useSecondary = false;
    }

    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        SettingsUtil.putValue(table, SpectrumFile.strings[158], title);
        return table;
    }
}
