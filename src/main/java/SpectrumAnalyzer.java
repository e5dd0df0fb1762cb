/** Power spectrum, phase and frequencies of a sampled signal, computed with the FFT of FourierSeries. */
public class SpectrumAnalyzer {
    /**
     * Each call replaces these arrays with new ones of length size/2 + 1.
     */
    public double[] magnitude;
    public double[] phase;
    public double[] frequencies;
    /**
     * This is 1/(2*step) rounded, so a step of 0.001 s gives 500 whatever the sample count.
     */
    public int range;

    /**
     * Transforms the samples, zero padded to the next power of two.
     * step = the sample interval in seconds
     * zeroPhase = the middle sample is the time origin, so that a symmetric series has zero phase
     * normalize = the largest power becomes one
     * Fills magnitude (power of each bin), phase (in units of pi) and frequencies (Hz) from zero up
     * to the Nyquist frequency, which range holds rounded to a whole number.
     */
    public void computeSpectrum(double step, double[] samples, boolean zeroPhase, boolean normalize) {
        int n = samples.length;
        int logn = 0;
        // Finds the smallest logn with 2^logn >= n. For n = 5 this gives logn 3 and size 8, while
        // n of 0 or 1 leaves size at 1.
        while ((1 << logn) < n) {
            logn++;
        }
        int size = 1 << logn;
        Complex[] c = new Complex[size];
        for (int i = 0; i < size; i++) {
            c[i] = new Complex(0.0, 0.0);
        }
        // With zeroPhase the middle sample lands at index 0 and earlier samples wrap to the end.
        // For n = 5 and size 8, samples 0 to 4 go to indices 6, 7, 0, 1 and 2.
        int origin = zeroPhase ? (n - 1) / 2 : 0;
        for (int i = 0; i < n; i++) {
            c[(i - origin + size) % size] = new Complex(samples[i], 0.0);
        }
        // The code below reads the transform back from c itself.
        FourierSeries.runFft(logn, c, -1.0);

        // Takes bins 0 to size/2 inclusive; for real input the upper half mirrors these.
        int bins = size / 2 + 1;
        magnitude = new double[bins];
        phase = new double[bins];
        frequencies = new double[bins];
        double max = 0.0;
        for (int k = 0; k < bins; k++) {
            Complex value = c[k % size];
            magnitude[k] = value.real() * value.real() + value.imaginary() * value.imaginary();
            phase[k] = Math.atan2(value.imaginary(), value.real()) / Math.PI;
            // Bin spacing is 1/(size*step). With size 8 and a step of 0.01 s, each bin is 12.5 Hz
            // and the last bin is 50 Hz.
            frequencies[k] = k / (size * step);
            if (magnitude[k] > max) {
                max = magnitude[k];
            }
        }
        // An all-zero input leaves max at 0, and this guard keeps every magnitude at zero instead
        // of dividing by it.
        if (normalize && max > 0.0) {
            for (int k = 0; k < bins; k++) {
                magnitude[k] /= max;
            }
        }
        range = (int) Math.round(1.0 / (2.0 * step));
    }

    /** The same as computeSpectrum, for samples held as floats. */
    public void computeSpectrumFloat(float step, float[] samples, boolean zeroPhase, boolean normalize) {
        double[] values = new double[samples.length];
        for (int i = 0; i < samples.length; i++) {
            values[i] = samples[i];
        }
        computeSpectrum(step, values, zeroPhase, normalize);
    }
}
