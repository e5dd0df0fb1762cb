/** The depth adjustment model of a well: a sampled curve (its mean, deviation and upper bound at each grid value) over its calibration curve, read by linear interpolation, with the settings, fitted profile and product history it was built from. */
public class CurveModel {

    public LookupCurve baseUnit;
    /**
     * The arrays start empty; interpolate reads only times and means, and only up to the shorter
     * of the two.
     */
    public double[] times = new double[0];
    public double[] means = new double[0];
    public double[] deviations = new double[0];
    public double[] upperBounds = new double[0];
    public double[] products = new double[0];
    public SignalSettings input;
    public LookupCurve fitter;
    public double gridStep = 0.001;

    /** The mean at the given grid value, interpolated between its neighbours and held at the ends; 0 where the model is empty. */
    public double interpolate(double x) {
        int n = Math.min(times.length, means.length);
        if (n == 0) return 0.0;
        if (x <= times[0]) return means[0];
        if (x >= times[n - 1]) return means[n - 1];
        int i = 1;
        while (i < n - 1 && times[i] < x) i++;
        double span = times[i] - times[i - 1];
        // A repeated grid value would cause a division by zero, so the later mean is returned
        // instead.
        if (span == 0.0) return means[i];
        // Example: times {0, 2}, means {10, 20} and x = 1 give 10 + 10 * 1 / 2 = 15.
        return means[i - 1] + (means[i] - means[i - 1]) * (x - times[i - 1]) / span;
    }
}
