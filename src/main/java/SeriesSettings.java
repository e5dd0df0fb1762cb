/*
 * Turns the run's settings into a flat Hashtable and back under fixed string keys. load reads each
 * key through SettingsUtil, passing the field's current value as the fallback, so the defaults
 * below are what a table lacking a key falls back on. toHashtable writes the same keys that load
 * reads, with primitives boxed as Boolean, Integer or Double, and profileThickness takes part in
 * neither.
 */
import java.util.Hashtable;

/** The settings of one series analysis run (SeriesAnalyzer.configure): its mode, range and step, source and bounds, the filter and tone settings, the contour levels, the resampling (threshold angle, window, gain) and the fit (angle or frequency window and its bounds), loaded from and saved to a Hashtable. */
public class SeriesSettings {

    public String mode = "";
    public String subMode = "";
    public Hashtable labels = new Hashtable();
    public String labelKey = "";
    public boolean flagged;
    public String method = "";
    public String source = "";
    public String type = "";
    public String title = "";
    public String correction = "";
    public String correctionName = "";
    public boolean useFlag;
    public int pointCount;
    public int start;
    /**
     * Starts at 1 rather than 0, so a fresh object carries a step of one.
     */
    public int step = 1;
    public int count;
    public int maxStart;
    public double offset;
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
    public double rangeLimit = 1.0;
    public double contourStep = 0.1;
    /**
     * Has no default and may be null; toHashtable then omits its key, because a Hashtable does not
     * accept null values.
     */
    public Hashtable filterConfig;
    public Hashtable toneConfig;
    public boolean toneEnabled;
    /**
     * These defaults, with step, rangeLimit and contourStep above, hold for a new object and are
     * the fallbacks load passes until a table supplies the keys.
     */
    public double resampleModel = 10.0;
    public int resampleWidth = 15;
    public double resampleOrder = 110.0;
    public boolean fitType;
    public double fitFrom;
    public double fitTo = 30.0;
    public double fitWidth;
    public double fitOrder = 1.0;

    /**
     * Each key sets exactly one field, so the order of the lines does not matter; the double reads
     * box the fallback with Double.valueOf and unbox the returned value with doubleValue, so when
     * SettingsUtil falls back the field keeps what it held before.
     */
    public void load(Hashtable table) {
        mode = SettingsUtil.getString(table, "mode", mode);
        subMode = SettingsUtil.getString(table, "subMode", subMode);
        labels = SettingsUtil.getTable(table, "labels", labels);
        labelKey = SettingsUtil.getString(table, "labelKey", labelKey);
        flagged = SettingsUtil.getBoolean(table, "flagged", flagged);
        method = SettingsUtil.getString(table, "method", method);
        source = SettingsUtil.getString(table, "source", source);
        type = SettingsUtil.getString(table, "type", type);
        title = SettingsUtil.getString(table, "title", title);
        correction = SettingsUtil.getString(table, "correction", correction);
        correctionName = SettingsUtil.getString(table, "correctionName", correctionName);
        useFlag = SettingsUtil.getBoolean(table, "useFlag", useFlag);
        pointCount = SettingsUtil.getInt(table, "pointCount", pointCount);
        start = SettingsUtil.getInt(table, "start", start);
        step = SettingsUtil.getInt(table, "step", step);
        count = SettingsUtil.getInt(table, "count", count);
        maxStart = SettingsUtil.getInt(table, "maxStart", maxStart);
        offset = SettingsUtil.getDouble(table, "offset", Double.valueOf(offset)).doubleValue();
        minX = SettingsUtil.getDouble(table, "minX", Double.valueOf(minX)).doubleValue();
        maxX = SettingsUtil.getDouble(table, "maxX", Double.valueOf(maxX)).doubleValue();
        minY = SettingsUtil.getDouble(table, "minY", Double.valueOf(minY)).doubleValue();
        maxY = SettingsUtil.getDouble(table, "maxY", Double.valueOf(maxY)).doubleValue();
        rangeLimit = SettingsUtil.getDouble(table, "rangeLimit", Double.valueOf(rangeLimit)).doubleValue();
        contourStep = SettingsUtil.getDouble(table, "contourStep", Double.valueOf(contourStep)).doubleValue();
        filterConfig = SettingsUtil.getTable(table, "filterConfig", filterConfig);
        toneConfig = SettingsUtil.getTable(table, "toneConfig", toneConfig);
        toneEnabled = SettingsUtil.getBoolean(table, "toneEnabled", toneEnabled);
        resampleModel = SettingsUtil.getDouble(table, "resampleModel", Double.valueOf(resampleModel)).doubleValue();
        resampleWidth = SettingsUtil.getInt(table, "resampleWidth", resampleWidth);
        resampleOrder = SettingsUtil.getDouble(table, "resampleOrder", Double.valueOf(resampleOrder)).doubleValue();
        fitType = SettingsUtil.getBoolean(table, "fitType", fitType);
        fitFrom = SettingsUtil.getDouble(table, "fitFrom", Double.valueOf(fitFrom)).doubleValue();
        fitTo = SettingsUtil.getDouble(table, "fitTo", Double.valueOf(fitTo)).doubleValue();
        fitWidth = SettingsUtil.getDouble(table, "fitWidth", Double.valueOf(fitWidth)).doubleValue();
        fitOrder = SettingsUtil.getDouble(table, "fitOrder", Double.valueOf(fitOrder)).doubleValue();
    }

    public Hashtable toHashtable() {
        // A new table on each call; labels, filterConfig and toneConfig go in as the same objects,
        // not copies, so changing them through the result changes this object too.
        Hashtable table = new Hashtable();
        table.put("mode", mode);
        table.put("subMode", subMode);
        table.put("labels", labels);
        table.put("labelKey", labelKey);
        table.put("flagged", Boolean.valueOf(flagged));
        table.put("method", method);
        table.put("source", source);
        table.put("type", type);
        table.put("title", title);
        table.put("correction", correction);
        table.put("correctionName", correctionName);
        table.put("useFlag", Boolean.valueOf(useFlag));
        table.put("pointCount", Integer.valueOf(pointCount));
        table.put("start", Integer.valueOf(start));
        table.put("step", Integer.valueOf(step));
        table.put("count", Integer.valueOf(count));
        table.put("maxStart", Integer.valueOf(maxStart));
        table.put("offset", Double.valueOf(offset));
        table.put("minX", Double.valueOf(minX));
        table.put("maxX", Double.valueOf(maxX));
        table.put("minY", Double.valueOf(minY));
        table.put("maxY", Double.valueOf(maxY));
        table.put("rangeLimit", Double.valueOf(rangeLimit));
        table.put("contourStep", Double.valueOf(contourStep));
        // Guarded because Hashtable.put throws NullPointerException for a null value.
        if (filterConfig != null) table.put("filterConfig", filterConfig);
        if (toneConfig != null) table.put("toneConfig", toneConfig);
        table.put("toneEnabled", Boolean.valueOf(toneEnabled));
        table.put("resampleModel", Double.valueOf(resampleModel));
        table.put("resampleWidth", Integer.valueOf(resampleWidth));
        table.put("resampleOrder", Double.valueOf(resampleOrder));
        table.put("fitType", Boolean.valueOf(fitType));
        table.put("fitFrom", Double.valueOf(fitFrom));
        table.put("fitTo", Double.valueOf(fitTo));
        table.put("fitWidth", Double.valueOf(fitWidth));
        table.put("fitOrder", Double.valueOf(fitOrder));
        return table;
    }

    /**
     * Defaults to 200; load and toHashtable leave it out, so its value is not carried through the
     * table.
     */
    public int profileThickness = 200;

    /** The run's mode, method, source and range in one line, for the reports. */
    public String describe() {
        // Joins six parts with single spaces, the two bounds passed through SettingsUtil.format
        // with 3 as its second argument; mode "a", subMode "b", method "m" and source "s" give "a
        // b m s " followed by the formatted minX, a space and the formatted maxX.
        return mode + " " + subMode + " " + method + " " + source + " " + SettingsUtil.format(minX, 3) + " " + SettingsUtil.format(maxX, 3);
    }
}
