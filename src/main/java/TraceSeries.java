/*
 * Builds the trace list of the owning DeviceTrace from its TracePlot. rebuild picks the saved
 * series, or else the base, convolves it with the owner's wavelet and stores count copies in
 * values. computeMax scans those copies, so it reflects the last rebuild. rebuildLevels passes
 * straight through to the owner with true.
 */
import java.util.Vector;

/** The traces of a device: its reflection series convolved with the filter's wavelet, repeated side by side. */
public class TraceSeries {

    public Vector values = new Vector();
    public TracePlot plot = new TracePlot();
    /**
     * A count of zero or less leaves values empty after rebuild.
     */
    public int count = 5;
    final DeviceTrace owner;

    TraceSeries(DeviceTrace owner) {
        this.owner = owner;
    }

    /** One trace from the saved series, count copies of it. */
    public void rebuild() {
        values = new Vector();
        double[] source = (plot.saved != null) ? plot.saved : plot.base;
        // With neither series set, values stays empty instead of keeping the old traces.
        if (source == null) return;
        double[] trace = convolve(source, owner.wavelet());
        for (int i = 0; i < count; i++) {
            // Each copy is a separate clone, so editing one trace leaves the others unchanged.
            values.add(trace.clone());
        }
    }

    public void rebuildLevels() {
        owner.rebuildLevels(true);
    }

    /** The largest magnitude of the traces. */
    public double computeMax() {
        // Starting at 0 means empty values give 0.
        double max = 0.0;
        for (int i = 0; i < values.size(); i++) {
            double[] trace = (double[]) values.get(i);
            for (int k = 0; k < trace.length; k++) {
                max = Math.max(max, Math.abs(trace[k]));
            }
        }
        return max;
    }

    /** The series convolved with the wavelet centred on each sample; a copy of it without a wavelet. */
    static double[] convolve(double[] series, double[] wavelet) {
        // Copying here as well means callers never get the series array itself.
        if (wavelet == null || wavelet.length == 0) return series.clone();
        double[] out = new double[series.length];
        // With a wavelet of length 3, half is 1, and out[i] = s[i+1]*w[0] + s[i]*w[1] +
        // s[i-1]*w[2]. Samples past either end count as zero, so the output keeps the series'
        // length.
        int half = wavelet.length / 2;
        for (int i = 0; i < series.length; i++) {
            double sum = 0.0;
            for (int k = 0; k < wavelet.length; k++) {
                int j = i + half - k;
                if (j >= 0 && j < series.length) sum += series[j] * wavelet[k];
            }
            out[i] = sum;
        }
        return out;
    }
}
