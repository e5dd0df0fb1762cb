/*
 * Caches three parallel arrays of bases, ends and new ends, read from the Hashtables in entries
 * and sorted by base. The arrays are rebuilt only in update, so update must run again after
 * entries changes. modified is not changed here.
 */
import java.util.Hashtable;
import java.util.Vector;

/** The stretches the results window applies to a recording's trace: its entries (tables), and read from them by update each one's base, end and new end, in the order of their bases. */
public class TraceShifts {
    public Vector entries;
    public boolean modified = false;
    double[] bases = new double[0];
    double[] ends = new double[0];
    double[] newEnds = new double[0];

    /** Reads the base, end and new end of each entry under the given keys. */
    public void update(String baseKey, String endKey, String newEndKey) {
        int n = (entries == null) ? 0 : entries.size();
        bases = new double[n];
        ends = new double[n];
        newEnds = new double[n];
        for (int i = 0; i < n; i++) {
            Hashtable entry = (Hashtable) entries.get(i);
            // The defaults chain: a missing end becomes the base and a missing new end becomes the
            // end, so an entry with only a base is an unmoved span of zero length.
            double base = SettingsUtil.getDouble(entry, baseKey, 0.0);
            double end = SettingsUtil.getDouble(entry, endKey, base);
            double newEnd = SettingsUtil.getDouble(entry, newEndKey, end);
            int j = i;
            // Insertion while reading: earlier entries with a larger base shift right by one slot.
            // The comparison is strict, so equal bases keep their reading order.
            while (j > 0 && bases[j - 1] > base) {
                bases[j] = bases[j - 1];
                ends[j] = ends[j - 1];
                newEnds[j] = newEnds[j - 1];
                j--;
            }
            bases[j] = base;
            ends[j] = end;
            newEnds[j] = newEnd;
        }
    }
}
