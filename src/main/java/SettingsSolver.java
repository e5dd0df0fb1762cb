/*
 * Keeps a settings table, packs and unpacks groups of four doubles in it, and uses it to drive a
 * ToneCurve over many rows in parallel. setSettings resets five boolean flags and one number.
 * Then, for each of three keys whose array is missing, it builds a four-element array from
 * separate scalar entries. loadSettings goes the other way for three other keys, spreading each
 * array present into four scalar entries. computeParallel calls loadSettings, builds one ToneCurve
 * from the result, splits the rows into contiguous ranges across FloatRowFillThread workers and
 * gathers each row's output in input order.
 */
import java.util.Hashtable;

public class SettingsSolver {
    public Hashtable settings;
    /**
     * Set to the input length by computeParallel; it sizes the result arrays and the chunk split.
     */
    int rowCount = 1;
    private static final String[] lookupKeys;

    static {
        // Decodes the key table from its packed segments.
        String[] decoded = new String[36];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int segmentLength = 2;
        int position = -1;
        int key = 111;
        boolean secondPart = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The XOR mask cycles through seven values by character position and is combined
                // with the key of the current part.
                switch (index % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 14;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < dataLength) {
                // After each segment, the next character gives the length of the following
                // segment.
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The second pass switches to another data string and key; the loop stops after it.
            data = "";
            dataLength = data.length();
            segmentLength = 2;
            position = -1;
            key = 59;
            secondPart = true;
        }
        lookupKeys = decoded;
    }

    public SettingsSolver() {
        // Any exception from init is caught here, so it cannot escape the constructor.
        try {
            this.init();
        } catch (Exception ignored) {
        }
    }

    private void init() {
    }

    public void setSettings(Hashtable settings) {
        this.settings = settings;
        // initDefaults also replaces a null table with an empty one before any lookup below.
        this.initDefaults();
        double[] values;
        // An existing array is kept as is. Only when it is missing are four scalars read, with
        // defaults 1.0, 2.0, 120.0 and 125.0, and stored as one array under the same key.
        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[12], (double[])null)) == null) {
            values = new double[]{(Double) SettingsUtil.getValue(this.settings, lookupKeys[27], 1.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[35], 2.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[0], 120.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[15], 125.0D)};
            SettingsUtil.putValue(this.settings, lookupKeys[12], values);
        }

        // The same packing for the second group, read from its own four scalar keys.
        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[3], (double[])null)) == null) {
            values = new double[]{(Double)SettingsUtil.getValue(this.settings, lookupKeys[9], 1.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[11], 2.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[10], 120.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[28], 125.0D)};
            SettingsUtil.putValue(this.settings, lookupKeys[3], values);
        }

        // The same packing for the third group, again falling back to 1.0, 2.0, 120.0 and 125.0.
        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[22], (double[])null)) == null) {
            values = new double[]{(Double)SettingsUtil.getValue(this.settings, lookupKeys[17], 1.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[34], 2.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[6], 120.0D), (Double)SettingsUtil.getValue(this.settings, lookupKeys[16], 125.0D)};
            SettingsUtil.putValue(this.settings, lookupKeys[22], values);
        }

    }

    private void initDefaults() {
        // Lets setSettings(null) work by starting from an empty table.
        if (this.settings == null) {
            this.settings = new Hashtable();
        }

        SettingsUtil.putValue(this.settings, lookupKeys[26], false);
        SettingsUtil.putValue(this.settings, lookupKeys[20], false);
        SettingsUtil.putValue(this.settings, lookupKeys[30], false);
        SettingsUtil.putValue(this.settings, lookupKeys[19], false);
        SettingsUtil.putValue(this.settings, lookupKeys[4], false);
        SettingsUtil.putValue(this.settings, lookupKeys[29], 0.0D);
    }

    public Hashtable loadSettings() {
        if (this.settings == null) {
            this.settings = new Hashtable();
        }

        double[] values;
        // When the array exists, its four elements go in order to four scalar keys; an array
        // shorter than four throws ArrayIndexOutOfBoundsException.
        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[21], (double[])null)) != null) {
            SettingsUtil.putValue(this.settings, lookupKeys[1], values[0]);
            SettingsUtil.putValue(this.settings, lookupKeys[18], values[1]);
            SettingsUtil.putValue(this.settings, lookupKeys[24], values[2]);
            SettingsUtil.putValue(this.settings, lookupKeys[23], values[3]);
        }

        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[31], (double[])null)) != null) {
            SettingsUtil.putValue(this.settings, lookupKeys[14], values[0]);
            SettingsUtil.putValue(this.settings, lookupKeys[8], values[1]);
            SettingsUtil.putValue(this.settings, lookupKeys[33], values[2]);
            SettingsUtil.putValue(this.settings, lookupKeys[2], values[3]);
        }

        if ((values = (double[])SettingsUtil.getValue(this.settings, lookupKeys[13], (double[])null)) != null) {
            SettingsUtil.putValue(this.settings, lookupKeys[7], values[0]);
            SettingsUtil.putValue(this.settings, lookupKeys[5], values[1]);
            SettingsUtil.putValue(this.settings, lookupKeys[32], values[2]);
            SettingsUtil.putValue(this.settings, lookupKeys[25], values[3]);
        }

        return this.settings;
    }

    public float[][] computeParallel(float[][] rows) {
        boolean readOnly = SettingsDialog16.isReadOnly();
        // One model is built and its response computed once, then shared by every worker.
        ToneCurve model = new ToneCurve();
        Hashtable loaded = this.loadSettings();
        this.settings = loaded;
        model.loadParameters(loaded);
        model.computeResponse();
        this.rowCount = rows.length;
        // The pool size is capped at the row count. An empty input makes it zero, and the chunk
        // division below then throws ArithmeticException.
        int threadCount = AppConfig.poolSize;
        if (this.rowCount < threadCount) {
            threadCount = this.rowCount;
        }

        FloatRowFillThread[] threads = new FloatRowFillThread[threadCount];
        SpectralFilter[] results = new SpectralFilter[this.rowCount];
        int start = 0;
        // The +1 rounds the chunk up. For 10 rows on 3 workers the chunk is 4, giving ranges 0-3,
        // 4-7 and 8-9. For 5 rows on 4 workers it is 2, giving 0-1, 2-3 and 4-4 after clamping.
        // The last worker then gets start 5 and end 4, an empty range.
        int chunkSize = this.rowCount / threadCount + 1;
        // A single row would otherwise get a chunk of 2.
        if (this.rowCount == 1) {
            chunkSize = 1;
        }

        int end = 0;
        int index = 0;
        // Dispatching only stops once all threads are started and the read-only flag is set.
        while (true) {
            // With the read-only flag set, the loop breaks right after the last worker is started.
            if (index < threadCount) {
                end = start + chunkSize - 1;
            } else {
                index = 0;
                if (readOnly) {
                    break;
                }
            }

            // The last worker always runs to the final row, and any range reaching past the end is
            // clamped.
            if (index == threadCount - 1 || end > this.rowCount - 1) {
                end = this.rowCount - 1;
            }

            // Each worker gets the shared model, a one-based number, the input, the shared result
            // array and the inclusive range start to end.
            threads[index] = new FloatRowFillThread(model, index + 1, rows, results, start, end);
            threads[index].start();
            // The next range starts right after this one, so ranges never overlap.
            start = end + 1;
            ++index;
        }

        for(index = 0; index < threadCount; ++index) {
            try {
                // All workers are joined before results are read. An interrupted join is printed,
                // and the remaining workers are still joined.
                threads[index].join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        float[][] output = new float[this.rowCount][];

        for(index = 0; index < this.rowCount; ++index) {
            // Each result slot must hold a SpectralFilter by now; a null slot would throw
            // NullPointerException here.
            output[index] = results[index].output;
        }

        return output;
    }
}
