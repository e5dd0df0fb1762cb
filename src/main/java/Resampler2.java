/**
 * Resamples data with an even (integral) resampling interval.
 * The data is convoluted with a sinc().
 */
public class Resampler2 {
    private static final String[] strings;
    static int lastStatus;

    static {
        // Decodes the string table
        String[] codeVal = new String[8];
        int count = 0;
        String codeXOR = "";
        int codeLen = "".length();
        int blockSize = 12;
        int terminates = -1;
        int xorKey = 2;
        boolean lastBlock = false;
        while (codeLen > 0) {
            terminates++;
            char[] chars = codeXOR.substring(terminates, terminates + blockSize).toCharArray();
            int current = 0;
            do {
                int key;
                switch (current % 7) {
                    case 0:
                        key = 32;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 19;
                        break;
                    case 4:
                        key = 77;
                        break;
                    case 5:
                        key = 35;
                        break;
                    default:
                        key = 45;
                        break;
                }
                chars[current] = (char) (chars[current] ^ (xorKey ^ key));
                current++;
            } while (current < chars.length);
            codeVal[count++] = new String(chars).intern();
            terminates += blockSize;
            if (terminates < codeLen) {
                blockSize = codeXOR.charAt(terminates);
                continue;
            }
            if (lastBlock) {
                break;
            }
            codeXOR = "";
            codeLen = "".length();
            blockSize = 7;
            terminates = -1;
            xorKey = 14;
            lastBlock = true;
        }
        strings = codeVal;
        lastStatus = 10;
    }

    /** Spacing of samples in input file */
    double inputRate = 0.001;
    /** Spacing of samples in output file */
    double outputRate = 0.002;
    /** Ratio of the input spacing to the output spacing */
    int decimation = 1;

    /** Length of the convolving kernel */
    int filterLength = 1;

    public String errorMessage = null;
    int columnCount = 1;


    public Resampler2() {
    }

    /**
     * Converts one matrix into another by resampling
     * the columns to a different sampling interval.
     * @param dataSamplingInterval	The sampling interval of the input data, s
     * @param forceSamplingInterval	The desired sampling interval of the output data
     * @param inputMatrix	An array of data in columns to be resampled
     */
    public double[][] resample(double dataSamplingInterval,
            double forceSamplingInterval,
            double[][] inputMatrix) {
        inputRate = dataSamplingInterval;
        outputRate = forceSamplingInterval;
        filterLength = computeFilterLength();
        columnCount = inputMatrix[0].length;
        if (computeFilterLength() < 0) {
            return null;
        }
        double[] sincKernel = sincKernel(dataSamplingInterval, forceSamplingInterval);
        double[][] outputMatrix = new double[inputMatrix.length][];
        for (int j = 0; j < inputMatrix.length; j++) {
            outputMatrix[j] = convolve(inputMatrix[j], sincKernel);
        }
        return outputMatrix;
    }

    /**
     * Converts one matrix into another by resampling
     * the columns to a different sampling interval.
     * @param dataSamplingInterval	The sampling interval of the input data, s
     * @param outputSamplingInterval	The desired sampling interval of the output data
     * @param inputMatrix	An array of data in columns to be resampled
     */
    public float[][] resample(double dataSamplingInterval,
            double outputSamplingInterval,
            float[][] inputMatrix) {
        inputRate = dataSamplingInterval;
        outputRate = outputSamplingInterval;
        filterLength = computeFilterLength();
        columnCount = inputMatrix[0].length;
        if (computeFilterLength() < 0) {
            return null;
        }
        float[] sincKernel = sincKernelFloat(dataSamplingInterval, outputSamplingInterval);
        float[][] outputMatrix = new float[inputMatrix.length][];
        for (int j = 0; j < inputMatrix.length; j++) {
            outputMatrix[j] = convolve(inputMatrix[j], sincKernel);
        }
        return outputMatrix;
    }

    /** Convolutes a vector with a kernel */
    double[] convolve(double[] x, double[] kernel) {
        double[] convol = new double[4 * 20000];
        // Spread the input samples out by the decimation factor
        for (int i = 1; i <= columnCount; i++) {
            convol[(i - 1) * decimation + 1 - 1] = x[i - 1];
        }

        int convLen = (columnCount - 1) * decimation;
        double[] xconv = convolveRange(convol, 1, convLen, kernel, 1, kernel.length);
        convol = new double[convLen];
        int kernelMidpoint = kernel.length / 2 + 1;
        for (int i = 1; i <= convLen; i++) {
            convol[i - 1] = xconv[i + kernelMidpoint - 1 - 1];
        }
        return convol;
    }

    /** Convolutes a vector with a kernel */
    float[] convolve(float[] x, float[] kernel) {
        float[] convol = new float[4 * 20000];
        // Spread the input samples out by the decimation factor
        for (int i = 1; i <= columnCount; i++) {
            convol[(i - 1) * decimation + 1 - 1] = x[i - 1];
        }

        int convLen = (columnCount - 1) * decimation;
        float[] xconv = convolveRange(convol, 1, convLen, kernel, 1, kernel.length);
        convol = new float[convLen];
        int kernelMidpoint = kernel.length / 2 + 1;
        for (int i = 1; i <= convLen; i++) {
            convol[i - 1] = xconv[i + kernelMidpoint - 1 - 1];
        }
        return convol;
    }

    /** Convolutes a range of x with a range of kernel */
    private double[] convolveRange(double[] x, int xlow, int xhigh, double[] kernel, int klow, int khigh) {
        double[] convol = new double[4 * 20000];
        int convlen = xhigh + khigh - xlow - klow + 1;
        for (int k = klow; k <= khigh; k++) {
            int shift = k - klow;
            if (kernel[k - 1] != 0.0) {
                for (int i = xlow; i <= xhigh; i++) {
                    int index = i + shift - xlow + 1;
                    convol[index - 1] = convol[index - 1] + x[i - 1] * kernel[k - 1];
                }
            }
        }
        return convol;
    }

    /** Convolutes a range of x with a range of kernel */
    private float[] convolveRange(float[] x, int xlow, int xhigh, float[] kernel, int klow, int khigh) {
        float[] convol = new float[4 * 20000];
        int convlen = xhigh + khigh - xlow - klow + 1;
        for (int k = klow; k <= khigh; k++) {
            int shift = k - klow;
            if (kernel[k - 1] != 0.0F) {
                for (int i = xlow; i <= xhigh; i++) {
                    int index = i + shift - xlow + 1;
                    convol[index - 1] = convol[index - 1] + x[i - 1] * kernel[k - 1];
                }
            }
        }
        return convol;
    }

    /** Computes the length of the convolving kernel */
    private int computeFilterLength() {
        decimation = (int) MathUtil.round(inputRate / outputRate, 6);
        if (decimation < 2) {
            errorMessage = strings[5];
            return -1;
        }
        return 2 * (decimation * lastStatus + 1) - 1;

    }

    /**
     * Creates a sinc kernel.
     */
    private double[] sincKernel(double inputRate, double outputRate) {

        int n = (int) MathUtil.round(inputRate / outputRate, 6);
        double time = 1.0D / (double) n;
        int sincLen = n * lastStatus + 1;
        int sincKernelLength = 2 * sincLen - 1;
        double[] sincKernel = new double[sincKernelLength];
        sincKernel[sincLen - 1] = 1.0D;

        for (int i = 2; i <= sincLen; ++i) {
            double alpha = (double) (i - 1) * Math.PI * time;
            sincKernel[i + sincLen - 1 - 1] = Math.sin(alpha) / alpha * sincKernel[sincLen - 1];
            sincKernel[sincLen - i + 1 - 1] = sincKernel[i + sincLen - 1 - 1];
        }

        return sincKernel;
    }

    /** Computes a sinc kernel as floats */
    private float[] sincKernelFloat(double dataSamplingInterval, double outputSamplingInterval) {
        int n = (int) MathUtil.round(dataSamplingInterval / outputSamplingInterval, 6);
        double samplePeriod = 1.0D / (double) n;
        int numberOfPeaks = n * lastStatus + 1;
        int sincKernelLength = 2 * numberOfPeaks - 1;
        float[] sincKernel = new float[sincKernelLength];
        sincKernel[numberOfPeaks - 1] = 1.0F;

        for (int i = 2; i <= numberOfPeaks; i++) {
            double alpha = (double) (i - 1) * Math.PI * samplePeriod;
            sincKernel[i + numberOfPeaks - 1 - 1] = (float) (Math.sin(alpha) / alpha * 1.0D);
            sincKernel[numberOfPeaks - i + 1 - 1] = sincKernel[i + numberOfPeaks - 1 - 1];
        }

        return sincKernel;
    }

    /**
     * Writes an output data file.
     * @param fileName	The name of the file to write
     * @param dataHeader	The header from the DataFile read
     * @param dataNotes	The header lines to write
     * @param dataMatrix	Array of doubles to write
     * @param dataItems	Data items to write with the rows
     */
    public void writeOutput(String fileName,
            ConfigRecord dataHeader,
            String[] dataNotes,
            double[][] dataMatrix,
            Channel[] dataItems) {
        int columns = dataMatrix[0].length;

        DataFile dataFile = new DataFile(fileName);
        dataFile.header = new ConfigRecord(fileName);
        dataFile.header.copyFrom(dataHeader);
        dataFile.header.sampleCount = (short) columns;
        dataFile.header.channelCount = (short) MathUtil.round((float) dataMatrix.length);
        dataFile.header.sampleInterval = (short) (int) (1E06 * outputRate);
        dataFile.header.lines = dataNotes;
        dataFile.header.sampleFormat = 5;

        // The interval note goes into the first of the trailing empty lines
        int noteLine = dataFile.header.lines.length - 1;
        for (int i = noteLine; i >= 0 && dataFile.header.lines[i].equals(""); i--) {
            noteLine = i;
        }
        dataFile.header.lines[noteLine] = new StringBuilder(strings[0])
                .append(SettingsUtil.format(outputRate * 1000.0, 1))
                .append(strings[1])
                .toString();
        dataFile.header.saveToFile(fileName);
        dataFile.items = dataItems;
        dataFile.matrix = dataMatrix;

        for (int i = 0; i < dataItems.length; i++) {
            dataItems[i].sampleCount = (short) columns;
            dataItems[i].sampleInterval = (short) (int) (1E06 * outputRate);
        }

        dataFile.createWriter();
        for (int i = 0; i < dataMatrix.length; i++) {
            dataFile.setItem(i, dataItems[i]);
            dataFile.setRowFromDoubles(i, dataMatrix[i]);
        }

        dataFile.rowCount = dataFile.header.channelCount;
        dataFile.columns = columns;
        dataFile.step = outputRate;
        dataFile.range = outputRate * columns;
        dataFile.fileType = DataFile.tag;
        dataFile.closeWriter();
    }

    /**
     * Formats an elapsed time to print.
     * @param timeInSeconds	The elapsed time
     */
    public static String formatSeconds(double timeInSeconds) {
        String prefix = strings[6];
        double milliseconds = 1000.0D * timeInSeconds;
        int wholeMilliseconds = (int) milliseconds;
        double fraction = Math.abs(milliseconds - wholeMilliseconds);
        int tenths = (int) (fraction * 10.0D);
        if (wholeMilliseconds >= 1 && fraction < 0.001) {
            return prefix + wholeMilliseconds + strings[7];
        }
        if (wholeMilliseconds >= 1) {
            return prefix + String.valueOf(wholeMilliseconds) + strings[4] + String.valueOf(tenths) + strings[3];
        }
        return prefix + strings[2] + String.valueOf(tenths) + strings[3];
    }
}
