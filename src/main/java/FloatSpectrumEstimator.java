// Derives per-bin weights from the normalized magnitude spectrum of the input and builds a float spectrum from them
public class FloatSpectrumEstimator {
    public double[] real, imaginary, weights, frequencies;
    public float[] spectrum;

    /**
     * Weights bins as the double version does but knows only methods 1 and 2, then builds spectrum
     * from the weights with length / 2 + 1 points. frequencyBandWidth must be nonzero and yield at
     * least two bins.
     */
    public void estimateSpectrum(float[] array, double range, double threshold, int fftOrder, int frequencyBandWidth, int method, int length, boolean normalized) {
        int inputLength = array.length;
        int[] integers = SettingsDialog3.getSharedArray();
        // Number of bins from zero up to fftOrder in steps of frequencyBandWidth
        int noisePowerSpectrumLength = (int) (((fftOrder / frequencyBandWidth) + 1) + 0.0001);
        double rmsNoiseLevel = ((inputLength / 2) + 1);

        SpectrumAnalyzer spec = new SpectrumAnalyzer();
        spec.computeSpectrumFloat((float) range, array, false, false);
        real = spec.magnitude;
        imaginary = spec.frequencies;
        
        // Square root of every bin
        bins:
        for (int k = 0; ; k++) {
            if (k < real.length) {
                real[k] = Math.sqrt(real[k]);
            } else {
                break bins;
            }
        }

        // An all-zero spectrum makes every scaled bin NaN.
        double maxSpectrumValue = MathUtil.max(real);

        // Scale so that the largest bin becomes one
        bins:
        for (int k = 0; ; k++) {
            if (k < real.length) {
                real[k] = real[k] / maxSpectrumValue;
            } else {
                break bins;
            }
        }

        weights = new double[noisePowerSpectrumLength]; // The spectrum weights
        frequencies = new double[noisePowerSpectrumLength];

        // Any other method, including 3, leaves every weight and frequency zero.
        switch (method) {
            case 1: //Inverse of the level plus the threshold
                bins:
                for (int k = 0; ; k++) {
                    if (k < noisePowerSpectrumLength) {
                        // With levels in zero to one, a threshold of 0.1 bounds weights between
                        // about 0.91 and 10.
                        weights[k] = 1 / (real[k] + threshold);
                        frequencies[k] = (double) frequencyBandWidth * k;
                    } else {
                        break bins;
                    }
                }
                break;
            case 2: //Inverse level above the threshold, level divided by the squared threshold otherwise
                bins:
                for (int k = 0; ; k++) {
                    if (k < noisePowerSpectrumLength) {
                        if (real[k] > threshold) {
                            weights[k] = 1 / real[k];
                            if (integers != null) {
                                weights[k] = real[k] / Math.pow(threshold, 2);
                            }
                        } else {
                            weights[k] = real[k] / Math.pow(threshold, 2);
                        }
                        frequencies[k] = (double) frequencyBandWidth * k;
                    } else {
                        break bins;
                    }
                }
                break;
        }
        //Set the first two bins and the last bin to zero
        weights[0] = 0;
        weights[1] = 0;
        weights[weights.length - 1] = 0;
        //Normalized spectrum desired?
        if (normalized) {
            // Cleared edge bins stay zero, and all-zero weights give NaN.
            double maxWeight = MathUtil.max(weights);
            bins:
            for (int weightBin = 0; ; weightBin++) {
                if (weightBin < weights.length) {
                    weights[weightBin] = weights[weightBin] / maxWeight;
                } else {
                    break bins;
                }
            }
        }
        // The output size comes from length rather than the input, so length 1024 gives 513
        // points.
        inputLength = length / 2;
        inputLength++;
        spectrum = SignalMath.computeSpectrumFloat(frequencies, weights, inputLength, range);
    }
}
