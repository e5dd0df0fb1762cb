/*
 * Collects curve samples by channel key and derives a shared time axis from the longest curve and
 * the project step held by AppConfig.listener. load only adds to the tables, so earlier channels
 * stay unless clear runs first. refreshColors needs times to be filled, and it looks up the zone
 * of each time through AppConfig.deviceList.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/** The channel data of the open document: the values of its two data sets keyed by channel, their sample step and times, colours and extent, the scale from their positions to the project's, and the depth curves of the unit axis. */
public class ChannelData {

    public LookupCurve curve;
    public LookupCurve altCurve;
    public Hashtable primaryValues = new Hashtable();
    public Hashtable secondaryValues = new Hashtable();
    public double[] times = new double[0];
    public Color[] primaryColors = new Color[0];
    public Color[] secondaryColors = new Color[0];
    public double extent;
    public double interval = 1.0;
    public ScaleConverter axis = new ScaleConverter();

    /**
     * Leaves the curves, interval and axis as they are.
     */
    public void clear() {
        primaryValues = new Hashtable();
        secondaryValues = new Hashtable();
        times = new double[0];
        primaryColors = new Color[0];
        secondaryColors = new Color[0];
        extent = 0.0;
    }

    /** Takes each curve of the sources as a channel of the first data set; its samples lie one step of the project's range apart from the project's minimum, their positions counted from the first sample. */
    public void load(Hashtable sources) {
        int count = 0;
        Vector keys = SettingsUtil.keys(sources);
        for (int i = 0; i < keys.size(); i++) {
            double[] samples = samplesOf(sources.get(keys.get(i)));
            if (samples == null) continue;
            primaryValues.put(keys.get(i), samples);
            count = Math.max(count, samples.length);
        }
        // A missing listener, or a step of zero or less, falls back to a step of 1.
        interval = (AppConfig.listener == null || AppConfig.listener.step <= 0.0) ? 1.0 : AppConfig.listener.step;
        axis.offset = (AppConfig.listener == null) ? 0.0 : AppConfig.listener.minimum;
        times = new double[count];
        for (int i = 0; i < count; i++) {
            // With five samples in the longest channel and a step of 0.5, the times are 0 to 2 and
            // the extent is 2.0; no channels give an empty axis and extent 0.
            times[i] = i * interval;
        }
        extent = Math.max(count - 1, 0) * interval;
    }

    /** The colour of each sample: the colour of the zone it lies in, by its first fluid for the first data set and its second for the second; none outside the zones. */
    public void refreshColors() {
        primaryColors = new Color[times.length];
        secondaryColors = new Color[times.length];
        for (int i = 0; i < times.length; i++) {
            // Both arrays match times in length; a time that lies in no zone leaves both of its
            // colours null.
            CellFormat zone = AppConfig.deviceList.findCell(times[i], false);
            if (zone == null) continue;
            primaryColors[i] = CellFormat.pickColor(zone.label, zone.horizontalScale);
            secondaryColors[i] = CellFormat.pickColor(zone.prefix, zone.verticalScale);
        }
    }

    /** The channels and the extent of the data, for the window's log. */
    public String describe() {
        return primaryValues.size() + " / " + times.length + " / " + SettingsUtil.format(extent, 3);
    }

    /** The header line of an exported channel: its label and display unit, and the project's file when asked. */
    public String describe(String key, boolean logarithmic, boolean withSource) {
        String unit = AppConfig.recorder.getValue(key);
        // The listener's unit table overrides the recorder's value for the key when it holds one.
        if (AppConfig.listener != null) unit = SettingsUtil.getString(AppConfig.listener.units, key, unit);
        String text = AppConfig.recorder.getLabel(key) + " [" + unit + "]";
        if (withSource && AppConfig.projectPath != null) text += " " + FileUtils.getFileName(AppConfig.projectPath);
        return text;
    }

    /** The numbers of a curve: an array of them, or a Vector holding only numbers; null for anything else. */
    static double[] samplesOf(Object value) {
        if (value instanceof double[]) return (double[]) value;
        // An empty Vector gives null, and a single element that is not a Number rejects the whole
        // curve, so load skips it.
        if (!(value instanceof Vector) || ((Vector) value).isEmpty()) return null;
        Vector list = (Vector) value;
        double[] samples = new double[list.size()];
        for (int i = 0; i < samples.length; i++) {
            if (!(list.get(i) instanceof Number)) return null;
            samples[i] = ((Number) list.get(i)).doubleValue();
        }
        return samples;
    }
}
