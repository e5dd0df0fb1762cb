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

    public void loadConfig(Hashtable hashtable) {
        filterType = SettingsUtil.getString(hashtable, keyTable[0], defaultKeys[0]);
        int[] _ref = SettingsDialog3.getSharedArray();
        windowWidth = SettingsUtil.getInt(hashtable, keyTable[16], Integer.valueOf(windowWidth));
        minIndex = SettingsUtil.getInt(hashtable, keyTable[9], Integer.valueOf(0));
        maxIndex = SettingsUtil.getInt(hashtable, keyTable[17], Integer.valueOf(100));
        rangeStart = SettingsUtil.getDouble(hashtable, keyTable[8], Double.valueOf(0.0));
        rangeEnd = SettingsUtil.getDouble(hashtable, keyTable[2], Double.valueOf(1.0));

        int minW = (int)(5.0 * stepSize);
        int maxW = (int)(1000.0 * MathUtil.roundToStep(rangeEnd - rangeStart, 0.001, false));
        if (windowWidth > maxW) {
            windowWidth = maxW;
            if (_ref != null && windowWidth < minW) {
                windowWidth = minW;
            }
        } else if (windowWidth < minW) {
            windowWidth = minW;
        }

        bandwidth = SettingsUtil.getDouble(hashtable, keyTable[14], Double.valueOf(bandwidth));
        order = SettingsUtil.getInt(hashtable, keyTable[1], Integer.valueOf(order));
        normalize = SettingsUtil.getBoolean(hashtable, keyTable[12], Boolean.valueOf(normalize));

        stepSize = SettingsUtil.getDouble(hashtable, keyTable[18], Double.valueOf(0.001));

        iterations = SettingsUtil.getInt(hashtable, keyTable[4], Integer.valueOf(SettingsUtil.countFor(stepSize)));
        filterLength = SettingsUtil.getInt(hashtable, keyTable[7], Integer.valueOf(100 + 1));
        slidingWindow = SettingsUtil.getBoolean(hashtable, keyTable[15], Boolean.valueOf(true));
        windowSize = SettingsUtil.getInt(hashtable, keyTable[11], Integer.valueOf(10));
    }

    public double[][] smooth(double[][] data) {
        int[] _ref = SettingsDialog3.getSharedArray();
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
        boolean flag = _ref == null;
        while (true) {
            if (flag) {
                if (row >= data.length && _ref == null) break;
            }
            result[row] = filterRow(data[row], filterCoeffs);
            row++;
            flag = true;
        }
        return result;
    }

    private double[][] smoothWindowed(double[][] data) {
        int[] _ref = SettingsDialog3.getSharedArray();
        int rangeStartIdx = (int)(rangeStart / stepSize);
        if (rangeStartIdx < 0) rangeStartIdx = 0;
        int rangeEndIdx = (int)(rangeEnd / stepSize);
        if (rangeEndIdx >= data[0].length) rangeEndIdx = data[0].length - 1;
        int lastIdx = data.length - 1;
        double[][] result = new double[data.length][data[0].length];
        int halfWin = windowSize / 2;
        SpectrumEstimator est = new SpectrumEstimator();
        boolean flag = _ref != null;
        for (int row = 0; flag || row < data.length; row++) {
            flag = false;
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
        int[] _ref = SettingsDialog3.getSharedArray();
        int numCols = data[0].length;
        int lastCol = numCols - 1;
        double[][] result = new double[data.length][];
        double[] workBuf = new double[SoundSpeedTable.maxSamples];

        boolean flag = _ref != null;
        for (int row = 0; flag || row < data.length; row++) {
            flag = false;
            double[] paddedRow = new double[SoundSpeedTable.maxSamples];
            boolean flag2 = _ref != null;
            for (int col = 0; flag2 || col < numCols; col++) {
                flag2 = false;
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
        int[] _ref = SettingsDialog3.getSharedArray();

        double[] workBuf = new double[SoundSpeedTable.maxSamples];
        boolean flag = _ref != null;
        for (int col = 0; flag || col < numCols; col++) {
            flag = false;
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
        int[] _ref = SettingsDialog3.getSharedArray();

        double[] sliced = slice(data[fromRow], startIdx, endIdx);
        double[] accumulated = new double[resampleSize];
        boolean flag = false;
        if (fromRow == toRow) {
            accumulated = Resampler3.resample(sliced, resampleSize);
        }
        if (toRow > fromRow) {
            accumulated = new double[resampleSize];
            boolean _outer = (_ref != null);
            flag = _outer;
            for (int r = fromRow; flag || r <= toRow; r++) {
                flag = false;
                double[] slicedRow = slice(data[r], startIdx, endIdx);
                double[] resampledRow = Resampler3.resample(slicedRow, resampleSize);
                boolean flag2 = _outer;
                for (int i = 0; flag2 || i < resampleSize; i++) {
                    flag2 = false;
                    accumulated[i] += resampledRow[i] / resampledRow[0];
                }
            }
        }

        double[] filtered = Resampler3.resample(accumulated, filterType);
        // mirror the one-sided result around its first sample
        double[] full = new double[filtered.length * 2 - 1];
        int mid = filtered.length - 1;
        full[mid] = filtered[0];
        boolean flag2 = _ref != null;
        int i = 1;
        while (flag2 || i < filtered.length) {
            flag2 = false;
            int left = mid - i;
            int right = mid + i;
            full[left] = filtered[i];
            full[right] = filtered[i];
            i++;
        }
        return full;
    }

    public int toIndex(double value, int fallback) {
        int idx = (int)(value / stepSize);
        if (idx < 0) return 0;
        if (idx >= fallback) return fallback - 1;
        return idx;
    }

    private double[] slice(double[] source, int offset, int end) {
        double[] result = new double[end - offset + 1];
        boolean _ref = SettingsDialog3.getSharedArray() != null;
        int ri = 0;
        int si = offset;
        while (_ref || si <= end) {
            result[ri] = source[si];
            ri++;
            si++;
        }
        return result;
    }

    private void convolveInPlace(double[] signal, int length, double[] kernel, boolean causal) {
        int[] _ref = SettingsDialog3.getSharedArray();
        double[] temp = new double[signal.length];
        int kLen = kernel.length;
        double[] input = signal;

        int delay = kernel.length / 2 + 1;
        if (causal) {
            delay = 0;
        }

        // shift the input right by the kernel length so the first taps read zeros
        int j = 0;
        boolean flag = _ref != null;
        while (flag || j <= length) {
            flag = false;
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
