// Derives per-bin weights from the normalized magnitude spectrum of the input
public class SpectrumEstimator {
    public double[] real, imaginary, weights, frequencies;

    /**
     * Fills real, imaginary, weights and frequencies. frequencyBandWidth must be nonzero, fftOrder
     * / frequencyBandWidth must be at least one because the first two weights are always written,
     * and the spectrum must hold at least that many bins plus one.
     */
    public void estimateSpectrum(double[] magnitude, double range, double threshold, int fftOrder, int frequencyBandWidth, int method, boolean normalized) {
        int[] integers = SettingsDialog3.getSharedArray();
        // Number of bins from zero up to fftOrder in steps of frequencyBandWidth
        int noisePowerSpectrumLength = (int) (((fftOrder / frequencyBandWidth) + 1) + 0.0001);
        SpectrumAnalyzer spec = new SpectrumAnalyzer();
        spec.computeSpectrum(range, magnitude, false, false);
        real = spec.magnitude;
        imaginary = spec.frequencies;

        // Square root of every bin
        bins:
        for (int binIndex = 0; ; binIndex++) {
            if (binIndex < real.length) {
                real[binIndex] = Math.sqrt(real[binIndex]);
            } else {
                break bins;
            }
        }

        // The largest root sets the scale, and an all-zero spectrum turns every bin into NaN in
        // the next loop.
        double maxSpectrumValue = MathUtil.max(real);

        // Scale so that the largest bin becomes one
        bins:
        for (int binIndex = 0; ; binIndex++) {
            if (binIndex < real.length) {
                real[binIndex] = real[binIndex] / maxSpectrumValue;
            } else {
                break bins;
            }
        }

        weights = new double[noisePowerSpectrumLength];
        frequencies = new double[noisePowerSpectrumLength];

        // Bin k maps to frequency width times k, and a method other than 1 to 3 leaves every
        // weight and frequency zero.
        switch (method) {
            case 1: //Inverse of the level plus the threshold
                bins:
                for (int k = 0; ; k++) {
                    if (k < noisePowerSpectrumLength) {
                        // Levels lie between zero and one here, so a threshold of 0.1 gives
                        // weights from 10 at silence down to about 0.91 at the peak.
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
            case 3:  //Inverse level above the threshold, inverse level damped by 1 / (1 + threshold) otherwise
                bins:
                for (int k = 0; ; k++) {
                    if (k < noisePowerSpectrumLength) {
                        if (real[k] > threshold) {
                            weights[k] = 1 / real[k];
                            if (integers != null) {
                                weights[k] = (1 / real[k]) * (1 / (1 + threshold));
                            }
                        } else {
                            // A zero level yields an infinite weight in this branch.
                            weights[k] = (1 / real[k]) * (1 / (1 + threshold));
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
            // The maximum is taken after the edge bins are cleared, so they stay zero, and if
            // every weight is zero the division gives NaN.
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
    }
}
