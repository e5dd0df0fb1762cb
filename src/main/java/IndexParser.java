import java.util.Hashtable;
import java.util.Vector;

/** The display settings of a spectrum file: its title and trace gain, the clip limit, the gain window filter, the trace positions, the series shown and its range, the line and overlay switches, loaded from and saved to a Hashtable. */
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
        title = SettingsUtil.getString(table, "title", title);
        value = SettingsUtil.getDouble(table, "value", Double.valueOf(value)).doubleValue();
        limitEnabled = SettingsUtil.getBoolean(table, "limitEnabled", limitEnabled);
        limit = SettingsUtil.getInt(table, "limit", limit);
        filterEnabled = SettingsUtil.getBoolean(table, "filterEnabled", filterEnabled);
        filterFrequency = SettingsUtil.getDouble(table, "filterFrequency", Double.valueOf(filterFrequency)).doubleValue();
        seriesFilterEnabled = SettingsUtil.getBoolean(table, "seriesFilterEnabled", seriesFilterEnabled);
        positionMode = SettingsUtil.getString(table, "positionMode", positionMode);
        useSecondary = SettingsUtil.getBoolean(table, "useSecondary", useSecondary);
        useSpline = SettingsUtil.getBoolean(table, "useSpline", useSpline);
        markersEnabled = SettingsUtil.getBoolean(table, "markersEnabled", markersEnabled);
        markers = SettingsUtil.getVector(table, "markers", markers);
        source = SettingsUtil.getString(table, "source", source);
        useFlag = SettingsUtil.getBoolean(table, "useFlag", useFlag);
        type = SettingsUtil.getString(table, "type", type);
        minX = SettingsUtil.getDouble(table, "minX", Double.valueOf(minX)).doubleValue();
        maxX = SettingsUtil.getDouble(table, "maxX", Double.valueOf(maxX)).doubleValue();
        minY = SettingsUtil.getDouble(table, "minY", Double.valueOf(minY)).doubleValue();
        maxY = SettingsUtil.getDouble(table, "maxY", Double.valueOf(maxY)).doubleValue();
        enabled = SettingsUtil.getBoolean(table, "enabled", enabled);
        auto = SettingsUtil.getBoolean(table, "auto", auto);
        linked = SettingsUtil.getBoolean(table, "linked", linked);
        snap = SettingsUtil.getBoolean(table, "snap", snap);
        extendedOverlay = SettingsUtil.getBoolean(table, "extendedOverlay", extendedOverlay);
        extendedLabels = SettingsUtil.getBoolean(table, "extendedLabels", extendedLabels);
    }

    /** Without a secondary series the primary one is shown. */
    public void setSecondaryEnabled(boolean enabled) {
        if (!enabled) useSecondary = false;
    }

    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        table.put("title", title);
        table.put("value", Double.valueOf(value));
        table.put("limitEnabled", Boolean.valueOf(limitEnabled));
        table.put("limit", Integer.valueOf(limit));
        table.put("filterEnabled", Boolean.valueOf(filterEnabled));
        table.put("filterFrequency", Double.valueOf(filterFrequency));
        table.put("seriesFilterEnabled", Boolean.valueOf(seriesFilterEnabled));
        table.put("positionMode", positionMode);
        table.put("useSecondary", Boolean.valueOf(useSecondary));
        table.put("useSpline", Boolean.valueOf(useSpline));
        table.put("markersEnabled", Boolean.valueOf(markersEnabled));
        if (markers != null) table.put("markers", markers);
        table.put("source", source);
        table.put("useFlag", Boolean.valueOf(useFlag));
        table.put("type", type);
        table.put("minX", Double.valueOf(minX));
        table.put("maxX", Double.valueOf(maxX));
        table.put("minY", Double.valueOf(minY));
        table.put("maxY", Double.valueOf(maxY));
        table.put("enabled", Boolean.valueOf(enabled));
        table.put("auto", Boolean.valueOf(auto));
        table.put("linked", Boolean.valueOf(linked));
        table.put("snap", Boolean.valueOf(snap));
        table.put("extendedOverlay", Boolean.valueOf(extendedOverlay));
        table.put("extendedLabels", Boolean.valueOf(extendedLabels));
        return table;
    }
}
