/*
 * Holds the parameters of a curve fit over a block of spectrum data and turns a SpectrumFile into
 * a sampled series, its spectrum and a thinned copy of that spectrum. load fills the fields from a
 * Hashtable and toHashtable writes them back, both through SettingsUtil with keys taken by index
 * from the static string table. fit depends on the index and range fields: it derives a row and
 * column window, calls extractSamples to copy that window, optionally resamples, sums and mirrors
 * it, passes it to SpectrumAnalyzer, and then calls decimate to build sampleX and sampleY from the
 * resulting xs and ys. buildKey turns the ranges and indices into a text key.
 */
import java.util.Hashtable;
import java.util.Vector;

public class CurveFitSettings {
    /**
     * Filled by the static block from four table entries; load falls back to the first one when
     * the mode key is absent.
     */
    public static String[] defaults;
    String label;
    String source;
    /**
     * Inclusive first and last column indices into the raw data; endIndex above startIndex makes
     * load switch extended mode on and makes fit sum several columns.
     */
    int startIndex;
    int endIndex;
    /**
     * Value range in the same unit as the file's step; fit divides each end by the step and
     * truncates to get the first and last row.
     */
    double rangeStart;
    double rangeEnd;
    String mode;
    boolean extended;
    /**
     * Window width in thousandths of the step unit; in extended mode fit clamps it between
     * minSteps and maxSteps and uses it for the point count and the symmetric bounds.
     */
    int timeoutMs;
    /**
     * Window size and position derived by fit and read by extractSamples, so they only match the
     * current ranges after fit has run.
     */
    int columnCount;
    int rowCount;
    int firstRow;
    int lastRow;
    /**
     * Series built by fit: samples is the fitted input, xs and ys the spectrum frequencies and
     * magnitudes, sampleX and sampleY the thinned copy made by decimate.
     */
    public double[] samples;
    public double[] xs;
    public double[] ys;
    public double[] sampleX;
    public double[] sampleY;
    /**
     * Limits for timeoutMs in extended mode, recomputed by load and again by fit before use.
     */
    public int minSteps;
    public int maxSteps;
    /**
     * Display bounds set by fit; minimum and maximum span the values left in samples.
     */
    public double lowerBound;
    public double upperBound;
    public double minimum;
    public double maximum;
    
    /**
     * Table of 26 entries filled by the static block; settings keys, key parts and the default
     * mode are read from it by index.
     */
    private static final String[] strings;
    
    public CurveFitSettings() {
        this.label = null;
        this.source = null;
        this.startIndex = 0;
        this.endIndex = 1;
        this.rangeStart = 0.0;
        this.rangeEnd = 1.0;
        this.mode = CurveFitSettings.strings[20];
        this.extended = false;
        this.timeoutMs = 100;
        this.columnCount = 1;
        this.rowCount = 10;
        this.firstRow = 0;
        this.lastRow = 10;
        this.minSteps = 5;
        this.maxSteps = 10;
        // Any exception from init is discarded, so it does not interrupt construction.
        try {
            this.init();
        }
        catch (Exception ex) {}
    }
    
    private void init() {
    }
    
    /**
     * Reads each setting with the current field value as fallback, except label and source, which
     * fall back to null, mode, which falls back to defaults[0], and extended, which falls back to
     * false.
     */
    public void load(final Hashtable hashtable) {
        this.label = SettingsUtil.getString(hashtable, CurveFitSettings.strings[11], (String)null);
        this.source = SettingsUtil.getString(hashtable, CurveFitSettings.strings[2], (String)null);
        this.startIndex = SettingsUtil.getInt(hashtable, CurveFitSettings.strings[5], this.startIndex);
        this.endIndex = SettingsUtil.getInt(hashtable, CurveFitSettings.strings[14], this.endIndex);
        this.rangeStart = SettingsUtil.getDouble(hashtable, CurveFitSettings.strings[13], this.rangeStart);
        this.rangeEnd = SettingsUtil.getDouble(hashtable, CurveFitSettings.strings[25], this.rangeEnd);
        this.mode = SettingsUtil.getString(hashtable, CurveFitSettings.strings[21], CurveFitSettings.defaults[0]);
        this.extended = SettingsUtil.getBoolean(hashtable, CurveFitSettings.strings[23], false);
        // More than one column forces extended mode whatever the stored flag says; startIndex 2
        // and endIndex 4 gives extended true.
        if (this.endIndex > this.startIndex) {
            this.extended = true;
        }
        this.timeoutMs = SettingsUtil.getInt(hashtable, CurveFitSettings.strings[0], this.timeoutMs);
        // maxSteps is the range width rounded to a 0.001 step and expressed in thousandths, so a
        // width of 2.5 gives 2500.
        this.minSteps = 10;
        this.maxSteps = (int)(1000.0 * MathUtil.roundToStep(this.rangeEnd - this.rangeStart, 0.001, false));
    }
    
    /**
     * Rebuilds samples, xs, ys, the bounds, minimum, maximum and the thinned series for the given
     * file; a null file leaves xs, ys and samples null and returns before anything else changes.
     */
    public void fit(final SpectrumFile spectrumFile) {
        this.xs = null;
        AppConfig.getResolvers();
        this.ys = null;
        this.samples = null;
        if (spectrumFile == null) {
            return;
        }
        // With step 0.25, rangeStart 0.5 and rangeEnd 3.0, rows run from 2 to 12 so rowCount is
        // 11; startIndex 2 and endIndex 4 give three columns.
        this.columnCount = this.endIndex - this.startIndex + 1;
        this.firstRow = (int)(this.rangeStart / spectrumFile.getStep());
        this.lastRow = (int)(this.rangeEnd / spectrumFile.getStep());
        this.rowCount = this.lastRow - this.firstRow + 1;
        // Number of resampled points; it keeps 121 only if the clamp and rounding below throw.
        int pointCount = 121;
        if (this.extended) {
            // Lower limit is five steps in thousandths, so step 0.25 gives 1250; the default
            // timeoutMs 100 is then raised to 1250 and converted to 1250 / 1000 / 0.25 = 5 points.
            this.minSteps = 5 * (int)(1000.0 * spectrumFile.getStep());
            this.maxSteps = (int)(1000.0 * MathUtil.roundToStep(this.rangeEnd - this.rangeStart, 0.001, false));
            try {
                if (this.timeoutMs < this.minSteps) {
                    this.timeoutMs = this.minSteps;
                }
                else if (this.timeoutMs > this.maxSteps) {
                    this.timeoutMs = this.maxSteps;
                }
                pointCount = (int)MathUtil.round(this.timeoutMs / 1000.0 / spectrumFile.getStep(), 0);
            }
            catch (Exception ex) {}
        }
        // Each row of columns holds one data column cut to the row window; without extended mode
        // the first column is used unchanged.
        final double[][] columns = this.extractSamples(spectrumFile);
        this.samples = columns[0];
        if (this.extended) {
            double[] summed = new double[pointCount];
            // A single column is resampled as it is, without normalising.
            if (this.startIndex == this.endIndex) {
                summed = Resampler3.resample(this.samples, pointCount);
            }
            else if (this.endIndex > this.startIndex) {
                summed = new double[pointCount];
                // Sum the resampled columns, each normalised by its first value
                for (int i = 0; i < this.columnCount; ++i) {
                    final double[] resampled = Resampler3.resample(columns[i], pointCount);
                    for (int k = 0; k < pointCount; ++k) {
                        // Dividing by the first resampled value makes every column start at 1, so
                        // summed[0] equals columnCount; a column whose first value is 0 yields
                        // infinite or NaN entries.
                        summed[k] += resampled[k] / resampled[0];
                    }
                }
            }
            // Reshapes the summed series according to mode before mirroring.
            final double[] shaped = Resampler3.resample(summed, this.mode);
            // Mirror the values around the centre to build a symmetric series
            this.samples = new double[shaped.length * 2 - 1];
            // shaped[0] sits at the centre and each later value is copied to both sides, so [a, b,
            // c] becomes [c, b, a, b, c], length 2n - 1.
            final int center = shaped.length - 1;
            this.samples[center] = shaped[0];
            for (int j = 1; j < shaped.length; ++j) {
                final int left = center - j;
                final int right = center + j;
                this.samples[left] = shaped[j];
                this.samples[right] = shaped[j];
            }
        }
        final SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        // The spectrum is taken over samples at the file's step, and its frequencies and
        // magnitudes become xs and ys.
        spectrumAnalyzer.computeSpectrum(spectrumFile.getStep(), this.samples, false, true);
        this.xs = spectrumAnalyzer.frequencies;
        this.ys = spectrumAnalyzer.magnitude;
        if (this.extended) {
            // From here ys holds square roots of the magnitudes, and decimate thins those values.
            for (int k = 0; k < this.ys.length; ++k) {
                this.ys[k] = Math.sqrt(this.ys[k]);
            }
            // Symmetric bounds from the clamped width, e.g. timeoutMs 1250 gives -1.25 to 1.25;
            // otherwise the range ends are rounded to a 0.001 step, the start with flag false and
            // the end with flag true.
            this.lowerBound = -this.timeoutMs / 1000.0;
            this.upperBound = -this.lowerBound;
        }
        else {
            this.lowerBound = MathUtil.roundToStep(this.rangeStart, 0.001, false);
            this.upperBound = MathUtil.roundToStep(this.rangeEnd, 0.001, true);
        }
        // Sentinel starting values; an empty samples array leaves minimum at Double.MAX_VALUE and
        // maximum at -Double.MAX_VALUE.
        this.minimum = Double.MAX_VALUE;
        this.maximum = -Double.MAX_VALUE;
        for (int l = 0; l < this.samples.length; ++l) {
            if (this.samples[l] > this.maximum) {
                this.maximum = this.samples[l];
            }
            if (this.samples[l] < this.minimum) {
                this.minimum = this.samples[l];
            }
        }
        // Has to follow the spectrum step, since decimate reads xs and ys.
        this.decimate();
    }
    
    /**
     * Keeps the first point, each point whose ys differs from the last kept ys by at least 0.05,
     * and the last point; xs must be non-empty and ys at least as long as xs.
     */
    private void decimate() {
        this.sampleX = null;
        AppConfig.getResolvers();
        this.sampleY = null;
        final double threshold = 0.05;
        final Vector vector = new Vector();
        final Vector vector2 = new Vector();
        vector.add((double)this.xs[0]);
        vector2.add((double)this.ys[0]);
        double lastValue = this.ys[0];
        // Keep only points whose value changed by at least the threshold, plus the last point
        for (int i = 1; i < this.xs.length; ++i) {
            // With ys 0, 0.02, 0.06, 0.08, 0.2 indices 0, 2 and 4 are kept, since 0.02 and the
            // later 0.08 stay within 0.05 of the last kept value.
            if (Math.abs(this.ys[i] - lastValue) >= threshold) {
                vector.add((double)this.xs[i]);
                vector2.add((double)this.ys[i]);
                lastValue = this.ys[i];
            }
            else if (i == this.xs.length - 1) {
                vector.add((double)this.xs[i]);
                vector2.add((double)this.ys[i]);
            }
        }
        this.sampleX = new double[vector.size()];
        this.sampleY = new double[vector.size()];
        for (int j = 0; j < this.sampleX.length; ++j) {
            this.sampleX[j] = (double)vector.get(j);
            this.sampleY[j] = (double)vector2.get(j);
        }
        // Both ends of the thinned series are pinned to zero.
        this.sampleY[0] = 0.0;
        this.sampleY[this.sampleY.length - 1] = 0.0;
        // Walks back from the second-to-last point and zeroes the trailing run of values below
        // 0.05, stopping at the first value at or above it or once k falls below 10.
        for (int k = this.sampleY.length - 2; this.sampleY[k] < threshold && k >= 10; --k) {
            this.sampleY[k] = 0.0;
        }
    }
    
    /**
     * Returns a new table with label and source only when set and every other setting always,
     * under table indices different from those load reads.
     */
    public Hashtable toHashtable() {
        final Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        if (this.label != null) {
            SettingsUtil.putValue(hashtable, CurveFitSettings.strings[1], this.label);
        }
        if (this.source != null) {
            SettingsUtil.putValue(hashtable, CurveFitSettings.strings[22], this.source);
        }
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[19], this.startIndex);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[7], this.endIndex);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[15], this.rangeStart);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[12], this.rangeEnd);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[6], this.mode);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[24], this.extended);
        SettingsUtil.putValue(hashtable, CurveFitSettings.strings[3], this.timeoutMs);
        return hashtable;
    }
    
    /**
     * Copies columns startIndex to endIndex and rows firstRow to lastRow of the raw data, indexed
     * [column][row], into a columnCount by rowCount array, so fit must set those window fields
     * first; the file is processed when its data is not loaded yet.
     */
    private double[][] extractSamples(final SpectrumFile spectrumFile) {
        AppConfig.getResolvers();
        if (spectrumFile == null) {
            return null;
        }
        if (!spectrumFile.hasLoadedData()) {
            spectrumFile.process();
        }
        final double[][] data = spectrumFile.getRawData();
        int column = 0;
        final double[][] array = new double[this.columnCount][this.rowCount];
        for (int i = this.startIndex; i <= this.endIndex; ++i) {
            int row = 0;
            for (int k = this.firstRow; k <= this.lastRow; ++k) {
                array[column][row] = data[i][k];
                ++row;
            }
            ++column;
        }
        return array;
    }
    
    public String buildKey(final String s) {
        AppConfig.getResolvers();
        // Joins the prefix, both range ends in thousandths passed to format with 0 decimals, and a
        // table entry; rangeStart 0.5 and rangeEnd 3.0 pass 500 and 3000.
        String key = s + "" + SettingsUtil.format(this.rangeStart * 1000.0, 0) + "" + SettingsUtil.format(this.rangeEnd * 1000.0, 0) + CurveFitSettings.strings[18];
        // One column appends one table entry and the index, several columns another entry and both
        // indices side by side.
        if (this.startIndex == this.endIndex) {
            key = key + CurveFitSettings.strings[9] + this.startIndex;
        }
        else {
            key = key + CurveFitSettings.strings[16] + this.startIndex + "" + this.endIndex;
        }
        return key;
    }
    
    static {
        // Decodes the string table from two encoded blocks of length-prefixed entries
        final String[] array = new String[26];
        // Each pass takes a length-prefixed chunk, XORs every char with the key XOR a mask cycling
        // through seven values by position, interns the result and stores it in order; when the
        // first block ends a second one is read with key 12, after which the loop stops.
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0010';
        int key = 120;
        int index = -1;
        while (length > 0) {
            ++index;
            final char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    case 4:
                        mask = 48;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 114;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                ++pos;
            } while (pos < chars.length);
            array[count++] = new String(chars).intern();
            if ((index += chunkLength) < length) {
                chunkLength = encoded.charAt(index);
                continue;
            }
            if (key == 12) {
                break;
            }
            encoded = "";
            length = encoded.length();
            chunkLength = '\r';
            key = 12;
            index = -1;
        }
        strings = array;
        // defaults takes four entries of the finished table, the first serving as the fallback
        // mode in load.
        defaults = new String[] { CurveFitSettings.strings[8], CurveFitSettings.strings[4], CurveFitSettings.strings[17], CurveFitSettings.strings[10] };
    }
}
