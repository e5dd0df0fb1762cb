/*
 * Holds a lower and an upper bound that default to 0 and 1, and a properties table that starts
 * empty.
 */
import java.util.Hashtable;

/** The time window the signals are analysed in (seconds), and the properties of the analysis run over it. */
public class TimeWindow {

    public double lower = 0.0;
    public double upper = 1.0;
    public Hashtable properties = new Hashtable();

    /** The upper bound, or the lower one. */
    public double getBound(boolean upperBound) {
        // True selects the upper bound and false the lower; e.g. the defaults give 1.0 or 0.0.
        return upperBound ? upper : lower;
    }
}
