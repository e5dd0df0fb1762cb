import java.util.Hashtable;

public class SignalSmoother {
    private static final String[] keyTable;
    public static String[] defaultKeys;

    static {
        String[] keyTable_1 = new String[19];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000e';
        int pos = -1;
        int key = 127;
        boolean lastBlock = false;
        // each chunk is preceded by its length and xor-decoded with a rotating mask
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 70;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 14;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 127;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            keyTable_1[count++] = new String(chars).intern();

            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\t';
            pos = -1;
            key = 91;
        }

        keyTable = keyTable_1;
        defaultKeys = new String[] { keyTable[3], keyTable[6], keyTable[5], keyTable[10] };
    }

    int minIndex = 0;
    int maxIndex = 10;
    double rangeStart = 0.0;
    double rangeEnd = 0.1;
    String filterType = keyTable[13];
    int windowWidth = 50 + 50;
    double stepSize = 0.1 / 100.0;
    double bandwidth = 0.1 * 2.0;
    int order = 1 + 1;
    int iterations = 100;
    public boolean normalize = false;
    int filterLength = 100 + 1;
    boolean slidingWindow = false;
    int windowSize = 10;
    SpectrumEstimator solver;
    double[] resampled;
    public double[] valuesA;
    public double[] valuesB;
    public double[] valuesC;
    public double[] valuesD;
    public double[] cachedA = null;
    public double[] cachedB = null;

    public SignalSmoother() {
        try {
            init();
        } catch (Exception ex) {}
    }

    private void init() {}

    public void loadConfig(Hashtable settings) {
        filterType = SettingsUtil.getString(settings, keyTable[0], defaultKeys[0]);
        int[] shared = SettingsDialog3.getSharedArray();
        windowWidth = SettingsUtil.getInt(settings, keyTable[16], Integer.valueOf(windowWidth));
        minIndex = SettingsUtil.getInt(settings, keyTable[9], Integer.valueOf(0));
        maxIndex = SettingsUtil.getInt(settings, keyTable[17], Integer.valueOf(100));
        rangeStart = SettingsUtil.getDouble(settings, keyTable[8], Double.valueOf(0.0));
        rangeEnd = SettingsUtil.getDouble(settings, keyTable[2], Double.valueOf(1.0));

        int minW = (int)(5.0 * stepSize);
        int maxW = (int)(1000.0 * MathUtil.roundToStep(rangeEnd - rangeStart, 0.001, false));
        if (windowWidth > maxW) {
            windowWidth = maxW;
            if (shared != null && windowWidth < minW) {
                windowWidth = minW;
            }
        } else if (windowWidth < minW) {
            windowWidth = minW;
        }

        bandwidth = SettingsUtil.getDouble(settings, keyTable[14], Double.valueOf(bandwidth));
        order = SettingsUtil.getInt(settings, keyTable[1], Integer.valueOf(order));
        normalize = SettingsUtil.getBoolean(settings, keyTable[12], Boolean.valueOf(normalize));

        stepSize = SettingsUtil.getDouble(settings, keyTable[18], Double.valueOf(0.001));

        iterations = SettingsUtil.getInt(settings, keyTable[4], Integer.valueOf(SettingsUtil.countFor(stepSize)));
        filterLength = SettingsUtil.getInt(settings, keyTable[7], Integer.valueOf(100 + 1));
        slidingWindow = SettingsUtil.getBoolean(settings, keyTable[15], Boolean.valueOf(true));
        windowSize = SettingsUtil.getInt(settings, keyTable[11], Integer.valueOf(10));
    }

    public double[][] smooth(double[][] data) {
        int[] shared = SettingsDialog3.getSharedArray();
        if (slidingWindow) {
            return smoothWindowed(data);
        }

        int rangeStartIdx = (int)(rangeStart / stepSize);
        if (rangeStartIdx < 0) rangeStartIdx = 0;
        int rangeEndIdx = (int)(rangeEnd / stepSize);
        if (rangeEndIdx >= data[0].length) rangeEndIdx = data[0].length - 1;

        int lastIdx = data.length - 1;
        int fromIdx = Math.max(0, minIndex);
        int toIdx = Math.min(lastIdx, maxIndex);

        double[][] result = new double[data.length][data[0].length];
        SpectrumEstimator est = new SpectrumEstimator();
        est.estimateSpectrum(averageRange(data, rangeStartIdx, rangeEndIdx, fromIdx, toIdx),
                stepSize, bandwidth, iterations, 1, order, false);

        double[] filterCoeffs = applyFilter(filterLength, stepSize, est.frequencies, est.weights);
        if (normalize) {
            SplineCoefficients.fitSpline(filterCoeffs);
        }

        int row = 0;
        boolean checkEnd = shared == null;
        while (true) {
            if (checkEnd) {
                if (row >= data.length && shared == null) break;
            }
            result[row] = filterRow(data[row], filterCoeffs);
            row++;
            checkEnd = true;
        }
        return result;
    }

    private double[][] smoothWindowed(double[][] data) {
        int[] shared = SettingsDialog3.getSharedArray();
        int rangeStartIdx = (int)(rangeStart / stepSize);
        if (rangeStartIdx < 0) rangeStartIdx = 0;
        int rangeEndIdx = (int)(rangeEnd / stepSize);
        if (rangeEndIdx >= data[0].length) rangeEndIdx = data[0].length - 1;
        int lastIdx = data.length - 1;
        double[][] result = new double[data.length][data[0].length];
        int halfWin = windowSize / 2;
        SpectrumEstimator est = new SpectrumEstimator();
        boolean forceFirstRow = shared != null;
        for (int row = 0; forceFirstRow || row < data.length; row++) {
            forceFirstRow = false;
            int fromIdx = Math.max(0, row - halfWin);
            int toIdx = fromIdx + windowSize - 1;
            if (toIdx >= lastIdx) {
                toIdx = lastIdx;
                fromIdx = toIdx - windowSize + 1;
            }
            est.estimateSpectrum(averageRange(data, rangeStartIdx, rangeEndIdx, fromIdx, toIdx),
                    stepSize, bandwidth, iterations, 1, order, false);
            double[] filterCoeffs = applyFilter(filterLength, stepSize, est.frequencies, est.weights);
            if (normalize) {
                SplineCoefficients.fitSpline(filterCoeffs);
            }
            result[row] = filterRow(data[row], filterCoeffs);
        }
        return result;
    }

    public void prepare(double[][] data) {
        int lastIdx = data.length - 1;
        if (minIndex > lastIdx) minIndex = lastIdx;
        if (maxIndex > lastIdx) maxIndex = lastIdx;
        resampled = null;
        resampled = computeCurve(data);
        solver = new SpectrumEstimator();
        solver.estimateSpectrum(resampled, stepSize, bandwidth, iterations, 1, order, false);
        valuesA = solver.imaginary;
        valuesB = solver.real;
        valuesC = solver.frequencies;
        valuesD = solver.weights;
    }

    private double[] applyFilter(int filterHalf, double stepSize, double[] coeffsA, double[] coeffsB) {
        int mid = (filterHalf / 2) + 1;
        return SignalMath.computeSpectrum(coeffsA, coeffsB, mid, stepSize);
    }

    public double[] filterWithCached(int filterHalf, double stepSize) {
        int mid = (filterHalf / 2) + 1;
        return SignalMath.computeSpectrum(valuesC, valuesD, mid, stepSize);
    }

    public double[][] filterRows(double[][] data, double[] filter) {
        int[] shared = SettingsDialog3.getSharedArray();
        int numCols = data[0].length;
        int lastCol = numCols - 1;
        double[][] result = new double[data.length][];
        double[] workBuf = new double[SoundSpeedTable.maxSamples];

        boolean forceFirstRow = shared != null;
        for (int row = 0; forceFirstRow || row < data.length; row++) {
            forceFirstRow = false;
            double[] paddedRow = new double[SoundSpeedTable.maxSamples];
            boolean forceFirstColumn = shared != null;
            for (int col = 0; forceFirstColumn || col < numCols; col++) {
                forceFirstColumn = false;
                paddedRow[col] = data[row][col];
            }
            convolveInPlace(paddedRow, lastCol, filter, normalize);
            result[row] = new double[numCols];

            for (int col = 0; col < numCols; col++) {
                result[row][col] = paddedRow[col];
            }
        }
        return result;
    }

    public double[] filterRow(double[] row, double[] filter) {
        int numCols = row.length;
        int lastCol = numCols - 1;
        double[] result = new double[numCols];
        int[] shared = SettingsDialog3.getSharedArray();

        double[] workBuf = new double[SoundSpeedTable.maxSamples];
        boolean forceFirstColumn = shared != null;
        for (int col = 0; forceFirstColumn || col < numCols; col++) {
            forceFirstColumn = false;
            workBuf[col] = row[col];
        }
        convolveInPlace(workBuf, lastCol, filter, normalize);

        result = new double[numCols];
        for (int col = 0; col < numCols; col++) {
            result[col] = workBuf[col];
        }
        return result;
    }

    private double[] computeCurve(double[][] data) {
        int startIdx = toIndex(rangeStart, data[0].length);
        int endIdx = toIndex(rangeEnd, data[0].length);
        return averageRange(data, startIdx, endIdx, minIndex, maxIndex);
    }

    private double[] averageRange(double[][] data, int startIdx, int endIdx, int fromRow, int toRow) {
        int resampleSize = (int)MathUtil.round(windowWidth / 1000.0 / stepSize, 0);
        int[] shared = SettingsDialog3.getSharedArray();

        double[] sliced = slice(data[fromRow], startIdx, endIdx);
        double[] accumulated = new double[resampleSize];
        boolean forceFirstRow = false;
        if (fromRow == toRow) {
            accumulated = Resampler3.resample(sliced, resampleSize);
        }
        if (toRow > fromRow) {
            accumulated = new double[resampleSize];
            boolean hasShared = (shared != null);
            forceFirstRow = hasShared;
            for (int r = fromRow; forceFirstRow || r <= toRow; r++) {
                forceFirstRow = false;
                double[] slicedRow = slice(data[r], startIdx, endIdx);
                double[] resampledRow = Resampler3.resample(slicedRow, resampleSize);
                boolean forceFirstSample = hasShared;
                for (int i = 0; forceFirstSample || i < resampleSize; i++) {
                    forceFirstSample = false;
                    accumulated[i] += resampledRow[i] / resampledRow[0];
                }
            }
        }

        double[] filtered = Resampler3.resample(accumulated, filterType);
        // mirror the one-sided result around its first sample
        double[] full = new double[filtered.length * 2 - 1];
        int mid = filtered.length - 1;
        full[mid] = filtered[0];
        boolean forceFirstSample = shared != null;
        int i = 1;
        while (forceFirstSample || i < filtered.length) {
            forceFirstSample = false;
            int left = mid - i;
            int right = mid + i;
            full[left] = filtered[i];
            full[right] = filtered[i];
            i++;
        }
        return full;
    }

    public int toIndex(double value, int length) {
        int idx = (int)(value / stepSize);
        if (idx < 0) return 0;
        if (idx >= length) return length - 1;
        return idx;
    }

    private double[] slice(double[] source, int offset, int end) {
        double[] result = new double[end - offset + 1];
        boolean hasShared = SettingsDialog3.getSharedArray() != null;
        int resultIndex = 0;
        int sourceIndex = offset;
        while (hasShared || sourceIndex <= end) {
            result[resultIndex] = source[sourceIndex];
            resultIndex++;
            sourceIndex++;
        }
        return result;
    }

    private void convolveInPlace(double[] signal, int length, double[] kernel, boolean causal) {
        int[] shared = SettingsDialog3.getSharedArray();
        double[] temp = new double[signal.length];
        int kLen = kernel.length;
        double[] input = signal;

        int delay = kernel.length / 2 + 1;
        if (causal) {
            delay = 0;
        }

        // shift the input right by the kernel length so the first taps read zeros
        int j = 0;
        boolean forceFirstPass = shared != null;
        while (forceFirstPass || j <= length) {
            forceFirstPass = false;
            temp[j + kLen] = input[j];
            j++;
        }

        int offset = kLen + delay;
        for (int n = 0; n <= length; n++) {
            input[n] = 0.0;
            for (int k = 0; k < kLen; k++) {
                input[n] += kernel[k] * temp[offset - k - 1];
            }
            offset++;
        }
    }
}
