/**
 * Classifies data as a series of flat regions separated by relative maxima
 * and other special points.
 */
public class PeakClassifier {
    /**
     * Size of the scratch mark array in classifyExtrema; it only grows, and it is kept even.
     */
    int capacity;
    SpectrumFile sink;
    double threshold;
    boolean running;
    private static boolean enabled;

    static {
        // The flag starts false, so loading the class always leaves it enabled; only a later
        // setEnabled(false) makes isDisabled true.
        if (isDisabled()) {
            setEnabled(true);
        }

    }

    public PeakClassifier(SpectrumFile sink) {
        boolean disabled = isDisabled();
        capacity = 12001;
        threshold = 0.001;
        running = false;
        this.sink = sink;
        if (disabled) {
            PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
        }

    }

    public void setThreshold(double power) {
        threshold = power;
    }

    /**
     * Classifies every row; a row that fails is replaced by zeros.
     * Returns null if the input cannot be read.
     */
    public double[][] classifyAll(double[][] wavelets) {
        int lastRow;
        int columnCount;
        double[][] classifiedBands;
        try {
            // A null or empty input fails here and returns null before any row is classified.
            lastRow = wavelets.length - 1;
            columnCount = wavelets[0].length;
            classifiedBands = new double[wavelets.length][];
        } catch (Exception e) {
            return null;
        }

        for (int i = 0; i <= lastRow; i++) {
            try {
                classifiedBands[i] = classifyExtrema(wavelets[i]);
            } catch (Exception e) {
                // A failed row is zero-filled with the first row's length, so it can differ in
                // length from the input row it replaces.
                classifiedBands[i] = new double[columnCount];
            }
        }
        return classifiedBands;
    }

    /**
     * Marks special points of the row by sign and neighbours, then sums each run
     * of samples up to a marked point into the sample of largest magnitude.
     */
    private double[] classifyExtrema(double[] row) {
        int N = row.length;
        // The array grows by a quarter and is then rounded up to even: N = 12001 with capacity
        // 12001 gives 15001, then 15002.
        if (N >= capacity) {
            capacity = N * 5 / 4;
        }

        if (MathUtil.isOdd(capacity)) {
            ++capacity;
        }

        int[] band = new int[capacity];
        // Only interior samples, 0-based 1 to N-2, are marked. Code 1 means the sign changes at
        // the next sample. Codes 2 to 4 mark a strict or flat-sided minimum of a positive stretch,
        // and 5 to 7 mark the mirrored maximum of a negative stretch. Code 8 marks a zero that
        // follows a nonzero sample.
        for (int i = 2; i <= N - 1; i++) {
            band[i - 1] = 0;
            if (row[i - 1] > 0.0) {
                if (row[i] < 0.0) {
                    band[i - 1] = 1;
                } else if (row[i - 1] < row[i] && row[i - 1] < row[i - 2]) {
                    band[i - 1] = 2;
                } else if (row[i - 1] == row[i] && row[i - 1] < row[i - 2]) {
                    band[i - 1] = 3;
                } else if (row[i - 1] < row[i] && row[i - 1] == row[i - 2]) {
                    band[i - 1] = 4;
                }
            } else if (row[i - 1] < 0.0) {
                if (row[i] > 0.0) {
                    band[i - 1] = 1;
                } else if (row[i - 1] > row[i] && row[i - 1] > row[i - 2]) {
                    band[i - 1] = 5;
                } else if (row[i - 1] == row[i] && row[i - 1] > row[i - 2]) {
                    band[i - 1] = 6;
                } else if (row[i - 1] > row[i] && row[i - 1] == row[i - 2]) {
                    band[i - 1] = 7;
                }
            } else if (row[i - 2] != 0.0) {
                band[i - 1] = 8;
            }
        }

        // Marking the last sample makes sure the final run is always closed.
        band[N - 1] = 1;
        double[] classifiedRow = new double[N];
        // Here lastRelMax and i are 1-based, so the first sample never joins a run.
        int lastRelMax = 2;
        for (int i = 2; i <= N; i++) {
            if (band[i - 1] == 0) {
                continue;
            }
            if (i == lastRelMax) {
                classifiedRow[i - 1] = classifiedRow[i - 1] + row[i - 1];
            } else {
                double sum = 0.0;
                double maxVal = 0.0;
                int startIndex = lastRelMax;
                // Ties keep the earliest sample, and an all-zero run puts its zero sum at the run
                // start. For example, {1,3,5,-2,-4} marks 0-based indices 2 and 4, which gives
                // {0,0,8,0,-6}.
                for (int j = lastRelMax; j <= i; j++) {
                    if (Math.abs(row[j - 1]) > maxVal) {
                        maxVal = Math.abs(row[j - 1]);
                        startIndex = j;
                    }
                    sum += row[j - 1];
                }
                classifiedRow[startIndex - 1] = sum;
            }
            lastRelMax = i + 1;
        }

        // Each sum moves one place earlier and the last slot becomes zero, so {0,0,8,0,-6} becomes
        // {0,8,0,-6,0}.
        shiftLeft(classifiedRow);
        return classifiedRow;
    }

    private void shiftLeft(double[] vector) {
        for (int i = 0; i < vector.length - 1; i++) {
            vector[i] = vector[i + 1];
        }

        vector[vector.length - 1] = 0.0;
    }

    public static void setEnabled(boolean enabled) {
        PeakClassifier.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }
}
