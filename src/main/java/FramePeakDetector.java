/**
 * Splits each sample frame into segments and collapses every segment onto its largest-magnitude
 * sample. processFrames hands each frame to classifyPeaks and collects the returned arrays.
 * classifyPeaks first marks samples (sign changes, dips toward zero, returns to zero). It then
 * writes each marked segment's sum at the segment's peak position, leaving the other positions
 * zero, and moves the whole result one slot earlier with shiftLeft. A failure in any frame,
 * including a frame longer than the fixed-size maxSize buffer, makes processFrames return null
 * instead of a partial array.
 */
public class FramePeakDetector {
    int maxSize = '\u2ee1';
    double threshold = 0.001;

    public void setThreshold(double v) {
        threshold = v;
    }

    public float[][] processFrames(float[][] frames) {
        try {
            int last = frames.length - 1;
            float[][] result = new float[frames.length][];
            for (int i = 0; i <= last; i++) {
                try {
                    // Frames are classified independently, and an exception from any one of them
                    // reaches the outer catch, so the whole batch returns null.
                    result[i] = this.classifyPeaks(frames[i]);
                } catch (Exception e) {
                    throw unwrap(e);
                }
            }
            return result;
        } catch (Exception e) {
            // any failure yields no result
            return null;
        }
    }

    private static Exception unwrap(Exception e) {
        return e;
    }

    private float[] classifyPeaks(float[] signal) {
        int length = signal.length;
        // A new zeroed buffer is made on each call; entry j holds the mark for sample j.
        int[] kinds = new int[this.maxSize];
        // classify each sample: sign changes, local dips and returns to zero
        for (int i = 2; i <= length - 1; i++) {
            kinds[i - 1] = 0;
            if (signal[i - 1] > 0.0) {
                if (signal[i] < 0.0) {
                    kinds[i - 1] = 1;
                } else if (signal[i - 1] < signal[i] && signal[i - 1] < signal[i - 2]) {
                    kinds[i - 1] = 2;
                } else if (signal[i - 1] == signal[i] && signal[i - 1] < signal[i - 2]) {
                    kinds[i - 1] = 3;
                } else if (signal[i - 1] < signal[i] && signal[i - 1] == signal[i - 2]) {
                    kinds[i - 1] = 4;
                }
            } else if (signal[i - 1] < 0.0F) {
                if (signal[i] > 0.0) {
                    kinds[i - 1] = 1;
                } else if (signal[i - 1] > signal[i] && signal[i - 1] > signal[i - 2]) {
                    kinds[i - 1] = 5;
                } else if (signal[i - 1] == signal[i] && signal[i - 1] > signal[i - 2]) {
                    kinds[i - 1] = 6;
                } else if (signal[i - 1] > signal[i] && signal[i - 1] == signal[i - 2]) {
                    kinds[i - 1] = 7;
                }
            } else if (signal[i - 2] != 0.0) {
                kinds[i - 1] = 8;
            }
        }
        kinds[length - 1] = 1;

        // sum each segment between marked samples into its largest sample
        int segmentStart = 2;
        float[] result = new float[length];
        for (int k = 2; k <= length - 1; k++) {
            if (kinds[k - 1] == 0) {
                continue;
            }
            // A mark at the segment's first sample adds just that sample to its own slot.
            if (k == segmentStart) {
                result[k - 1] = result[k - 1] + signal[k - 1];
            } else {
                double sum = 0.0;
                double maxAbs = 0.0;
                int maxIndex = segmentStart;
                // For signal [0, 1, 3, -2], only index 2 is marked, as a sign change. This loop
                // sums 1 + 3 = 4, and the largest magnitude is at index 2, so result becomes [0,
                // 0, 4, 0].
                for (int m = segmentStart; m <= k; m++) {
                    if (Math.abs(signal[m - 1]) > maxAbs) {
                        maxAbs = Math.abs(signal[m - 1]);
                        maxIndex = m;
                    }
                    sum += (double) signal[m - 1];
                }
                result[maxIndex - 1] = (float) sum;
            }
            segmentStart = k + 1;
        }
        // Continuing the example, the shift turns [0, 0, 4, 0] into [0, 4, 0, 0], with index 0
        // dropped and the end zero-filled.
        shiftLeft(result);
        return result;
    }

    private void shiftLeft(float[] values) {
        for (int i = 0; i < values.length - 1; i++) {
            values[i] = values[i + 1];
        }
        values[values.length - 1] = 0f;
    }
}
