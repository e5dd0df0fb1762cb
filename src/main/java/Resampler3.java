/** Autocorrelation of a trace over its first lags, and the lag window that tapers it before its spectrum is taken. */
public class Resampler3 {

    /** The autocorrelation sum of samples[k] samples[k + lag] for the lags 0 to lags - 1. */
    public static double[] resample(double[] samples, int lags) {
        // The result always has lags entries, and lags past the sample length stay 0; for example,
        // three samples with lags 5 leave entries 3 and 4 at 0.
        double[] result = new double[lags];
        for (int lag = 0; lag < lags && lag < samples.length; lag++) {
            double sum = 0.0;
            // The sum runs only over overlapping pairs and is not normalised, so it shrinks at
            // larger lags. For example, samples {1, 2, 3} give lag 0 = 1 + 4 + 9 = 14 and lag 1 =
            // 1*2 + 2*3 = 8.
            for (int k = 0; k + lag < samples.length; k++) {
                sum += samples[k] * samples[k + lag];
            }
            result[lag] = sum;
        }
        return result;
    }

    /** The autocorrelation sum of samples[k] samples[k + lag] for the lags 0 to lags - 1. */
    public static float[] resample(float[] samples, int lags) {
        float[] result = new float[lags];
        for (int lag = 0; lag < lags && lag < samples.length; lag++) {
            // Each product is taken in float but summed in a double, and the sum is narrowed to
            // float once, when stored.
            double sum = 0.0;
            for (int k = 0; k + lag < samples.length; k++) {
                sum += samples[k] * samples[k + lag];
            }
            result[lag] = (float) sum;
        }
        return result;
    }

    /**
     * The one-sided lag sequence tapered by a cosine (Hanning) lag window, 1 at lag 0 and falling
     * toward 0 past the last lag. The window names of the settings are hidden, so each name gets
     * this window.
     */
    public static double[] resample(double[] values, String window) {
        double[] result = new double[values.length];
        for (int lag = 0; lag < values.length; lag++) {
            result[lag] = values[lag] * weight(lag, values.length);
        }
        return result;
    }

    /** The float form of resample(double[], String). */
    public static float[] resample(float[] values, String window) {
        float[] result = new float[values.length];
        for (int lag = 0; lag < values.length; lag++) {
            result[lag] = (float) (values[lag] * weight(lag, values.length));
        }
        return result;
    }

    /**
     * The weight is 0.5(1 + cos(pi lag / length)). For length 4, lags 0 to 3 get 1, 0.854, 0.5 and
     * 0.146, and the weight would reach 0 only at lag = length.
     */
    private static double weight(int lag, int length) {
        return 0.5 * (1.0 + Math.cos(Math.PI * lag / length));
    }
}
