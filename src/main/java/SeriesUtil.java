/*
 * Two static helpers with no shared state: ratio computes one value from a velocity pair, and
 * buildMap collects up to three arrays into a new Hashtable keyed by their labels.
 */
import java.util.Hashtable;

/** Elastic ratios of the velocity series and the map of the series a calculation gives. */
public class SeriesUtil {

    /** Poisson's ratio from the P and S velocities: (vp^2 - 2 vs^2) / (2 (vp^2 - vs^2)). */
    public static double ratio(double vp, double vs) {
        double vp2 = vp * vp;
        double vs2 = vs * vs;
        // For vp 2 and vs 1: (4 - 2) / (2 * 3) = 1/3; equal velocities make the denominator zero,
        // which gives an infinite or NaN double rather than an exception.
        return (vp2 - 2.0 * vs2) / (2.0 * (vp2 - vs2));
    }

    /** The three series under their labels; a null series or label is left out. The units and factor are not used. */
    public static Hashtable buildMap(double[] first, double[] second, double[] third, String firstUnit,
            String secondUnit, String thirdUnit, double unitFactor, String firstLabel, String secondLabel,
            String thirdLabel) {
        Hashtable map = new Hashtable();
        if (first != null && firstLabel != null) {
            // Arrays are stored as given, not copied, and when two labels are equal the later
            // series replaces the earlier one.
            map.put(firstLabel, first);
        }
        if (second != null && secondLabel != null) {
            map.put(secondLabel, second);
        }
        if (third != null && thirdLabel != null) {
            map.put(thirdLabel, third);
        }
        return map;
    }
}
