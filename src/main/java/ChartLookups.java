/*
 * Holds the lookup state of the chart beside the plot: one tick scale, a normal and an alternate
 * curve for each side, and vectors of cells and legend entries. The two select methods fall back
 * to the side's normal curve when no alternate curve is set.
 */
import java.util.Vector;

/** The lookups of the chart beside the plot: the depth curves of its two sides, their range labels and legend series, and the tick scale. */
public class ChartLookups {

    public TickScale scale = new TickScale();
    public LookupCurve leftCurve;
    public LookupCurve leftAltCurve;
    public LookupCurve rightCurve;
    public LookupCurve rightAltCurve;
    public Vector leftCells = new Vector();
    public Vector rightCells = new Vector();
    public Vector legendAlt = new Vector();

    /** The left side's curve: the alternate one when it is asked for and there is one. */
    public LookupCurve select(boolean alternate) {
        return (alternate && leftAltCurve != null) ? leftAltCurve : leftCurve;
    }

    /** The right side's curve: the alternate one when it is asked for and there is one. */
    public LookupCurve selectAlt(boolean alternate) {
        return (alternate && rightAltCurve != null) ? rightAltCurve : rightCurve;
    }

    /**
     * Reads the span live from the current scale, so it follows any change made to that object or
     * its replacement.
     */
    public double totalSpan() {
        return scale.span;
    }
}
