/*
 * Maps the names in source to sample arrays taken from AppConfig.listener.data. load rebuilds
 * loaded with one array per name in the same order, and samplesAt reads them back with the index
 * clamped. name picks a curve name from the device list's analysis settings, falling back to the
 * listener's groups, and describe joins it with the first loaded array's length. loaded reflects
 * source only as of the last load call.
 */
import java.util.Vector;

/** Reads the samples of the chart dialog's curves from the project's data table, by name. */
public class TraceLoader {

    public Vector source = new Vector();
    public Vector loaded = new Vector();

    /** The curve to read: the first entry of the chart dialog's first group, else of the project's groups. */
    public String name() {
        Vector groups = null;
        // The device list's values are used unless they are null or empty; only then are the
        // listener's groups tried.
        if (AppConfig.deviceList != null) groups = AppConfig.deviceList.analysisSettings.values;
        if ((groups == null || groups.isEmpty()) && AppConfig.listener != null) groups = AppConfig.listener.groups;
        if (groups == null || groups.isEmpty()) return null;
        Object first = groups.get(0);
        // A group may be a nested Vector whose first element is the name; an empty nested group
        // gives null.
        if (first instanceof Vector) {
            Vector group = (Vector) first;
            first = group.isEmpty() ? null : group.get(0);
        }
        // Entries that are not strings are turned into text with String.valueOf.
        return (first == null) ? null : String.valueOf(first);
    }

    /** Reads the samples of each named curve; an unknown name reads as no samples. */
    public void load() {
        loaded = new Vector();
        for (int i = 0; i < source.size(); i++) {
            loaded.add(samplesOf(source.get(i)));
        }
    }

    /** The samples read for the index-th name, the last ones past the end. */
    public double[] samplesAt(int index) {
        if (loaded.isEmpty()) return new double[0];
        // The index must not be negative. Past the end it gives the last entry, so index 5 with 3
        // loaded reads loaded[2].
        return (double[]) loaded.get(Math.min(index, loaded.size() - 1));
    }

    public String describe() {
        return name() + " " + samplesAt(0).length;
    }

    static double[] samplesOf(Object name) {
        if (name == null || AppConfig.listener == null || AppConfig.listener.data == null) return new double[0];
        Object value = AppConfig.listener.data.get(name);
        // A stored double[] is returned as is, not copied, so writing to it changes the table's
        // data.
        if (value instanceof double[]) return (double[]) value;
        if (!(value instanceof Vector)) return new double[0];
        Vector list = (Vector) value;
        double[] samples = new double[list.size()];
        for (int i = 0; i < samples.length; i++) {
            // Non-numeric elements read as 0.0, which keeps sample positions aligned with the
            // list.
            samples[i] = (list.get(i) instanceof Number) ? ((Number) list.get(i)).doubleValue() : 0.0;
        }
        return samples;
    }
}
