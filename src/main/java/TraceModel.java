/** The time mapping of an edited trace: for each time of the edited trace, the time of the unedited trace it shows; straight between its knots, moved by the last knot's shift beyond them. */
public class TraceModel {
    /**
     * Knot times of the edited trace, in ascending order, paired by index with sources.
     */
    double[] times = new double[0];
    /**
     * Unedited times at each knot. map reads the pair in both directions, so both arrays must keep
     * the same length.
     */
    double[] sources = new double[0];

    /** The unedited time that the edited trace shows at time t. */
    public double phaseAt(double t) {
        return map(times, sources, t);
    }

    /** The edited time at which the unedited time u is shown. */
    public double timeAt(double u) {
        return map(sources, times, u);
    }

    /**
     * Piecewise-linear lookup from one knot array into the other, which needs from to be
     * ascending. With no knots it returns x unchanged. Outside the knots it shifts by the end
     * knot's offset: from {0,10}, to {0,20} and x=12 give 22.
     */
    private static double map(double[] from, double[] to, double x) {
        int n = from.length;
        if (n == 0) return x;
        if (x <= from[0]) return to[0] + (x - from[0]);
        if (x >= from[n - 1]) return to[n - 1] + (x - from[n - 1]);
        // Both ends were handled above, so this scan stops at a knot no later than from[n-1].
        int i = 1;
        while (from[i] < x) i++;
        // Equal neighbouring knots would divide by zero, so the later knot's value is used.
        if (from[i] == from[i - 1]) return to[i];
        // With from {0,10}, to {0,20} and x=5, this gives 0 + 5*20/10 = 10.
        return to[i - 1] + (x - from[i - 1]) * (to[i] - to[i - 1]) / (from[i] - from[i - 1]);
    }

    /** Stretches the part of the edited trace from base to end so that it ends at newEnd; what lies beyond moves by newEnd - end. */
    public void stretch(double base, double end, double newEnd) {
        // Empty or reversed spans leave the model unchanged.
        if (end <= base || newEnd <= base) return;
        double[] t = new double[times.length + 2];
        double[] u = new double[times.length + 2];
        for (int k = 0; k < times.length; k++) {
            double s = times[k];
            // With base 2, end 4 and newEnd 6, a knot at 3 moves to 2 + 1*4/2 = 4, and a knot at 5
            // moves to 7.
            if (s > end) t[k] = s + (newEnd - end);
            else if (s > base) t[k] = base + (s - base) * (newEnd - base) / (end - base);
            else t[k] = s;
            u[k] = sources[k];
        }
        // Two new knots pin base to its current unedited time and put end's unedited time at
        // newEnd. Both phaseAt calls still see the old arrays, because times is only replaced at
        // the end.
        t[times.length] = base;
        u[times.length] = phaseAt(base);
        t[times.length + 1] = newEnd;
        u[times.length + 1] = phaseAt(end);
        // Insertion sort by time that swaps u alongside t so pairs stay matched, which merges the
        // moved old knots with the two new ones.
        for (int i = 1; i < t.length; i++) {
            for (int j = i; j > 0 && t[j] < t[j - 1]; j--) {
                double a = t[j]; t[j] = t[j - 1]; t[j - 1] = a;
                double b = u[j]; u[j] = u[j - 1]; u[j - 1] = b;
            }
        }
        times = t;
        sources = u;
    }
}
