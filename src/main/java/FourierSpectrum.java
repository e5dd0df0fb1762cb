/**
 * Computes the analytic-signal magnitudes of a sample array: a forward FFT, clearing the upper
 * half of the bins and doubling the rest, then an inverse FFT. Both the samples and those
 * magnitudes then pass through FourierSeries.toRealSpectrum. Each transform call overwrites the
 * result fields, which callers read afterwards; input longer than the limit sets errorText
 * instead.
 */
public class FourierSpectrum {
    public double[] samples;
    public Complex[] complexValues;
    public double[] magnitudes;
    int levels;
    double[] transformedSamples;
    double[] transformedMagnitudes;
    String errorText;

    private static final String ERROR_MESSAGE;

    static {
        // ERROR_MESSAGE is built by flipping each character with 90 XOR a mask that cycles every
        // seven positions.
        char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (90 ^ mask));
            index++;
        } while (index < chars.length);
        ERROR_MESSAGE = new String(chars).intern();
    }

    public void transform(final double[] samples, int levelLimit, double mode) {
        // Clearing errorText first lets callers check it after each call to tell whether the
        // result fields belong to this input.
        errorText = null;
        OptionsPanel.getCache();

        // samples is stored even when the input is refused, while the other result fields then
        // keep values from an earlier call.
        this.samples = samples;
        int n = samples.length;
        if (n <= levelLimit) {
            // levels is log2 of n rounded up: for n = 100 the quotient is about 6.64, truncated to
            // 6, and since 64 < 100 it becomes 7, giving size 128.
            levels = (int) (Math.log(n) / Math.log(2));
            if (((int) Math.pow(2, levels) < n)) {
                levels++;
            }
            int size = (int) Math.pow(2, levels);
            complexValues = new Complex[size];
            for (int j = 0; j < n; j++) {
                complexValues[j] = new Complex(samples[j], 0);
            }
            // pad up to the next power of two
            for (int j = n; j < size; j++) {
                complexValues[j] = new Complex(0, 0);
            }
            FourierSeries.runFft(levels, complexValues, -1.0);

            // For size 128, middleIndex is 65, so bins 64 to 127 are cleared and bins 0 to 63 are
            // doubled; the two runFft calls differ only in the sign argument, -1.0 then 1.0.
            int middleIndex = size / 2 + 1;
            for (int i = middleIndex; i <= size; i++) {
                complexValues[i - 1] = new Complex(0, 0);
            }
            for (int i = 1; i <= middleIndex - 1; i++) {
                complexValues[i - 1] = complexValues[i - 1].multiply(2.0);
            }
            FourierSeries.runFft(levels, complexValues, 1.0);
            // Only the first n values are kept, dropping the zero padding, so magnitudes matches
            // samples in length.
            magnitudes = new double[n];
            for (int i = 1; i <= n; i++) {
                magnitudes[i - 1] = complexValues[i - 1].abs();
            }
            transformedSamples = FourierSeries.toRealSpectrum(samples, levels, mode);
            transformedMagnitudes = FourierSeries.toRealSpectrum(magnitudes, levels, mode);
        } else {
            errorText = ERROR_MESSAGE;
        }
    }
}
