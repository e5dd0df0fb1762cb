/** The tie of the two-view chart dialog (ChartDialog3): the document's curves convolved with the current wavelet into a primary and a secondary trace, the shift between the two and the scales that place positions of either on the graph. */
public class TieModel {

    /**
     * The wavelet settings; their coefficients are computed on the first convolution and reused
     * while they stay non-null.
     */
    public FilterSettings2 current = new FilterSettings2();
    /**
     * Must be set before computePrimary, which reads it without a null check; computeSecondary
     * accepts a null source.
     */
    public SignalSettings source;
    /**
     * toSecondary adds the shift and toPrimary subtracts it, so the two undo each other; e.g. with
     * shift 2, primary 5 gives secondary 7, and 7 gives back 5.
     */
    public double shift = 0.0;
    /**
     * Together these span both traces and fall back to plus and minus 1 when neither trace has
     * values.
     */
    public double upperLimit = 1.0;
    public double lowerLimit = -1.0;
    public double[] primaryTrace;
    public double[] secondaryTrace;

    public void setSource(SignalSettings source) {
        this.source = source;
    }

    /** The graph's scale of primary positions. */
    public ScaleConverter primaryAxis(boolean dual) {
        return new ScaleConverter();
    }

    /** The graph's scale of secondary positions: moved by the shift in the dual mode. */
    public ScaleConverter secondaryAxis(boolean dual) {
        ScaleConverter axis = new ScaleConverter();
        // In dual mode the offset is the negated shift, the opposite sign to toSecondary's change.
        if (dual) axis.offset = -shift;
        return axis;
    }

    public double toSecondary(double position) {
        return position + shift;
    }

    public double toPrimary(double position) {
        return position - shift;
    }

    /** The measured curve of the source convolved with the wavelet. */
    public void computePrimary() {
        primaryTrace = convolve(source.measuredCurve);
        updateLimits();
    }

    /** The error curve of the source convolved with the wavelet; none without one. */
    public void computeSecondary() {
        secondaryTrace = (source == null || source.errorCurve == null) ? null : convolve(source.errorCurve);
        updateLimits();
    }

    private double[] convolve(double[] curve) {
        if (current.coefficients == null) current.computeFilter();
        double[] wavelet = current.coefficients;
        double[] full = SignalMath.convolve(curve, wavelet.length, wavelet);
        double[] trace = new double[curve.length];
        // Keeps curve.length samples starting half a wavelet in, which centres each output on its
        // input; e.g. a 5-tap wavelet gives lag 2, so trace[i] = full[i + 2], and full needs at
        // least curve.length + 2 entries.
        int lag = wavelet.length / 2;
        for (int i = 0; i < trace.length; i++) trace[i] = full[i + lag];
        return trace;
    }

    private void updateLimits() {
        // Starting at the opposite extremes lets the first value set both limits; with no values
        // at all, upper stays below lower and the check below resets both.
        upperLimit = -Double.MAX_VALUE;
        lowerLimit = Double.MAX_VALUE;
        double[][] traces = { primaryTrace, secondaryTrace };
        for (int t = 0; t < traces.length; t++) {
            for (int i = 0; traces[t] != null && i < traces[t].length; i++) {
                upperLimit = Math.max(upperLimit, traces[t][i]);
                lowerLimit = Math.min(lowerLimit, traces[t][i]);
            }
        }
        if (upperLimit < lowerLimit) {
            upperLimit = 1.0;
            lowerLimit = -1.0;
        }
    }
}
