/*
 * Copies the result arrays of the chart's filters out of the shared AppConfig device list. Nothing
 * here adds to store; flush moves whatever store holds into saved and then trims saved from the
 * oldest end. summary always reads a fresh snapshot, not the stored or saved ones.
 */
import java.util.Vector;

/** The traces of the graph dialog before its last recalculation: the snapshots it stores, kept up to a few, and a summary of the traces for its status line. */
public class TraceHistory {

    public Vector store = new Vector();
    public Vector saved = new Vector();
    /**
     * The maximum size of saved after a flush; the oldest entries are dropped first.
     */
    public int limit = 10;

    /** A copy of each filter's trace. */
    public double[][] snapshot() {
        FilterSettings[] filters = AppConfig.deviceList.chart.filters;
        // A null filter array gives an empty result. A null filter or a null result leaves a null
        // entry, so there is still one slot per filter.
        double[][] traces = new double[(filters == null) ? 0 : filters.length][];
        for (int i = 0; i < traces.length; i++) {
            // The clone keeps a snapshot from changing when a filter's result array is later
            // written to.
            traces[i] = (filters[i] == null || filters[i].result == null) ? null : (double[]) filters[i].result.clone();
        }
        return traces;
    }

    /** Moves the stored snapshots to the saved ones, keeping the latest up to the limit. */
    public void flush() {
        // Appending and then removing from the front keeps the newest entries: with limit 10 and
        // 12 saved, the first two are removed.
        saved.addAll(store);
        store.clear();
        while (saved.size() > limit) saved.remove(0);
    }

    /** The number of traces and the largest and smallest values among them. */
    public String summary() {
        double[][] traces = snapshot();
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < traces.length; i++) {
            for (int k = 0; traces[i] != null && k < traces[i].length; k++) {
                min = Math.min(min, traces[i][k]);
                max = Math.max(max, traces[i][k]);
            }
        }
        // max < min only when no value was seen, because every trace was null or empty, so only
        // the count is returned, for example "3".
        if (max < min) return String.valueOf(traces.length);
        return traces.length + " / " + SettingsUtil.format(min, 4) + " / " + SettingsUtil.format(max, 4);
    }
}
