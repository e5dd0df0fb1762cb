/*
 * Everything here is derived from the samples. prepare sizes the model and spaces the band
 * positions; compute scales the samples into the result, the histogram and the series; rebuild
 * runs the two in that order. buildIndices turns edited points into one row per sample, and
 * applyIndices stores those rows as the new samples, after which a rebuild refreshes the derived
 * arrays. boundedValues cuts the computed series for export, and buildHeader writes its text
 * header.
 */
import java.util.Hashtable;
import java.util.Vector;

/** The report's data: the sample curve edited on the report graph, its histogram, auxiliary values and colour band positions. */
public class ReportModel {

    public String name = "";
    public String mode = "";
    public double scale = 1.0;
    public double stepSize = 1.0;
    public int sampleCount;
    public double[] sampleValues = new double[0];
    public double[][] seriesData = new double[0][];
    public double[] secondaryData;
    public double[] histogramValues = new double[0];
    public double histMin;
    public double histMax = 1.0;
    public double[] auxValues;
    public double[] positions = new double[0];
    public ContourCell[][] cells;
    public LookupCurve baseUnit;
    public double[] result;

    /** Sizes the model to its samples and spreads the colour band positions evenly over 0..1. */
    public void prepare() {
        // A null sample array becomes an empty one, so compute gets a sampleCount of zero.
        if (sampleValues == null) sampleValues = new double[0];
        sampleCount = sampleValues.length;
        // At least two, so positions always has three or more entries and the division never has
        // zero below it.
        int count = Math.max(2, AppConfig.deviceList.reportSettings.seriesCount());
        positions = new double[count + 1];
        // Example: four series give 0, 0.25, 0.5, 0.75 and 1.
        for (int i = 0; i < positions.length; i++) positions[i] = (double) i / count;
    }

    /** The sample values scaled by the step: the result, the histogram and its extent. */
    public void compute() {
        result = new double[sampleCount];
        for (int i = 0; i < sampleCount; i++) result[i] = sampleValues[i] * stepSize;
        // The histogram and the only series row are this same array, not copies.
        histogramValues = result;
        seriesData = new double[][] { result };
        // Both extremes start at zero, so the range always includes zero: samples 2 and -1 at step
        // 0.5 give a range of -0.5 to 1.
        histMin = 0.0;
        histMax = 0.0;
        for (int i = 0; i < sampleCount; i++) {
            histMin = Math.min(histMin, result[i]);
            histMax = Math.max(histMax, result[i]);
        }
        // No samples, or all samples zero, would leave an empty range; it becomes 0 to 1 instead.
        if (histMax <= histMin) histMax = histMin + 1.0;
    }

    public void rebuild() {
        prepare();
        compute();
    }

    public void applyMode(String mode) {
        this.mode = mode;
        rebuild();
    }

    /** One row for each sample column, joining the edited points by straight lines. */
    public int[] buildIndices(Vector columns, Vector rows) {
        int[] indices = new int[sampleCount];
        // Null or empty points leave every row at zero. rows must hold at least as many Integer
        // entries as columns.
        if (columns == null || rows == null || columns.size() == 0) return indices;
        int last = columns.size() - 1;
        for (int i = 0; i < sampleCount; i++) {
            int k = 0;
            while (k < last && ((Integer) columns.get(k + 1)).intValue() < i) k++;
            int x0 = ((Integer) columns.get(k)).intValue();
            int y0 = ((Integer) rows.get(k)).intValue();
            // Samples before the first point or past the last one take that point's row.
            if (k == last || i <= x0) {
                indices[i] = y0;
                continue;
            }
            int x1 = ((Integer) columns.get(k + 1)).intValue();
            int y1 = ((Integer) rows.get(k + 1)).intValue();
            // Here x0 < i <= x1, so the divisor is never zero. Example: points (0,10) and (4,20)
            // over six samples give 10, 13, 15, 18, 20, 20.
            indices[i] = (int) Math.round(y0 + (double) (y1 - y0) * (i - x0) / (x1 - x0));
        }
        return indices;
    }

    public void applyIndices(int[] indices) {
        // Only the samples change; the result and the histogram stay as they were until compute or
        // rebuild runs.
        sampleValues = new double[indices.length];
        for (int i = 0; i < indices.length; i++) sampleValues[i] = indices[i];
        sampleCount = indices.length;
    }

    public double maxX() {
        return sampleCount * stepSize;
    }

    public double minY() {
        return Math.min(0.0, histMin);
    }

    public double maxY() {
        return histMax;
    }

    public String unitName = "";
    /**
     * Both start at zero, so an unset bound cuts nothing.
     */
    public double boundStart = 0.0;
    public double boundLength = 0.0;

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /** The part of the series an export takes when it is bounded: from start, for length (in the step's unit). */
    public void setBounds(double start, double length) {
        boundStart = start;
        boundLength = length;
    }

    /** The series cut to the bounds set last; each row whole when no length is set. */
    public double[][] boundedValues() {
        // Start and length become whole sample counts by rounding. Example: step 0.5, start 1 and
        // length 2 take samples 2 to 5.
        int first = Math.max(0, (int) Math.round(boundStart / stepSize));
        int count = (int) Math.round(boundLength / stepSize);
        double[][] cut = new double[seriesData.length][];
        for (int i = 0; i < seriesData.length; i++) {
            // With no length, each row runs from the start to its end; a start past the end gives
            // an empty row.
            int end = (count <= 0) ? seriesData[i].length : Math.min(seriesData[i].length, first + count);
            int start = Math.min(first, end);
            cut[i] = new double[end - start];
            System.arraycopy(seriesData[i], start, cut[i], 0, end - start);
        }
        return cut;
    }

    public Hashtable toHashtable() {
        return new Hashtable();
    }

    /** The text header of an export: one line for each value of the table. */
    public String buildHeader(Hashtable values) {
        StringBuilder text = new StringBuilder();
        // Keys come in the order SettingsUtil returns them.
        Vector keys = SettingsUtil.sortStrings(SettingsUtil.keys(values), true);
        for (int i = 0; i < keys.size(); i++) {
            // A newline goes only between lines, so the header ends without one and an empty table
            // gives an empty string.
            if (i > 0) text.append('\n');
            text.append(keys.get(i)).append(' ').append(values.get(keys.get(i)));
        }
        return text.toString();
    }
}
