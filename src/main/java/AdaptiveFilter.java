/*
 * The constructor fixes the tap count from the sample step. filterSignal makes one adaptive pass
 * with taps that start at zero, so nothing carries over between calls. filterMatrix repeats that
 * pass for each row on a clone of the desired row.
 */
import java.util.Hashtable;

/** A normalized least-mean-squares filter: adapts its taps sample by sample so that the filtered input follows a desired signal. */
public class AdaptiveFilter {

    double step;
    int length;
    double rate = 0.5;

    /** A filter for signals sampled at the given step, 50 ms long. */
    public AdaptiveFilter(double step) {
        this.step = step > 0.0 ? step : 0.001;
        // Non-positive steps fall back to 0.001, which gives 50 taps; a step of 0.1 gives 0.5,
        // truncated to 0, so at least one tap is kept.
        length = Math.max(1, (int) (0.05 / this.step));
    }

    /** Takes the filter's mode from the settings: no table names its values, so the length and adaption rate keep their defaults. */
    public void loadMode(Hashtable settings) {
    }

    /** Filters each row of the input towards the same row of the desired signals; the desired rows stay as they are. */
    public double[][] filterMatrix(double[][] input, double[][] desired) {
        double[][] output = new double[input.length][];
        for (int i = 0; i < input.length; i++) {
            output[i] = (double[]) desired[i].clone();
            filterSignal(input[i], output[i]);
        }
        return output;
    }

    /** Filters the input towards the desired signal and puts the filtered signal in its place. */
    public double[] filterSignal(double[] input, double[] desired) {
        int count = Math.min(input.length, desired.length);
        double[] taps = new double[length];
        double[] output = new double[count];
        for (int n = 0; n < count; n++) {
            double estimate = 0.0;
            // The tiny start value keeps the division finite when the recent input is all zeros.
            double power = 1.0E-12;
            // k <= n keeps n - k from going negative while fewer than length samples have arrived.
            for (int k = 0; k < length && k <= n; k++) {
                estimate += taps[k] * input[n - k];
                power += input[n - k] * input[n - k];
            }
            double error = desired[n] - estimate;
            for (int k = 0; k < length && k <= n; k++) {
                taps[k] += rate * error * input[n - k] / power;
            }
            // The output is the estimate made before the taps adapt to this sample; for example
            // n=0, input 2, desired 1 gives output 0, and tap 0 becomes 0.25.
            output[n] = estimate;
        }
        // Overwrites the first count entries of desired; a longer tail keeps its old values.
        System.arraycopy(output, 0, desired, 0, count);
        return desired;
    }
}
