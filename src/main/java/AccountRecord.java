/*
 * Runs a prefix of a named step list over a recording kept as double rows: steps 0 to i are loaded
 * into a fresh FilterChain, the rows are narrowed to float for it and widened back, and the output
 * is cached under index i. load and setData set the two inputs and both empty the cache, so both
 * must be called before getData, getStep or the estimators give anything but the raw rows. getStep
 * works out the new sample step from how far a prefix shortened the rows, and the spectrum methods
 * pass that step and the cached rows to SpectralEstimators. The static members describe and list
 * operations by kind and need no instance.
 */
import java.util.Hashtable;
import java.util.Vector;

/** A named analysis sequence of the spectrum view: its steps, the operations of a FilterChain, run in turn over a recording's rows, with the rows, sample step, spectrum and description after each step. */
public class AccountRecord {

    /**
     * Keys of the range table that estimateWith reads; their texts come from SpectrumFile.strings.
     */
    static final String FIRST_ROW_KEY = SpectrumFile.strings[78];
    static final String LAST_ROW_KEY = SpectrumFile.strings[167];
    static final String FROM_KEY = SpectrumFile.strings[69];
    static final String TO_KEY = SpectrumFile.strings[67];

    /** The operations a sequence offers, as FilterChain knows them. */
    public static String[] accountNames = FilterChain.tertiaryKeys;

    public String name;
    public Vector steps;
    /**
     * Rows as given to setData; getData hands them back unchanged when there is nothing to run,
     * and getStep uses row 0's length as the reference sample count.
     */
    double[][] rows;
    /**
     * Sample step of the raw rows, kept until setData replaces it.
     */
    double interval = 0.001;
    /**
     * Cache of filtered outputs, where slot i holds the rows after steps 0 to i; null until the
     * first getData and after every load or setData, and a null slot means the output has not been
     * worked out.
     */
    Vector results;

    public void load(String name, Vector steps) {
        this.name = name;
        this.steps = steps;
        results = null;
    }

    public void setData(double[][] rows, double interval) {
        this.rows = rows;
        this.interval = interval;
        results = null;
    }

    /** The rows after the steps up to the given one; the rows as set before any. */
    public double[][] getData(int index) {
        // With no rows, no steps or a negative index there is nothing to run, so the stored rows
        // are returned as they are, possibly null.
        if (rows == null || steps == null || index < 0 || steps.isEmpty()) {
            return rows;
        }
        // Indexes past the end are clamped: with three steps, index 7 becomes 2 and returns the
        // output of all three.
        if (index >= steps.size()) {
            index = steps.size() - 1;
        }
        if (results == null) {
            results = new Vector();
            // setSize fills the cache with nulls, one slot per step, so get(index) below always
            // stays within range.
            results.setSize(steps.size());
        }
        double[][] result = (double[][]) results.get(index);
        if (result == null) {
            FilterChain chain = new FilterChain();
            // Only steps 0 to index go into the chain, so index 1 of steps [a, b, c] runs a and
            // then b over the rows.
            chain.load(name, (Vector) SettingsUtil.deepCopy(new Vector(steps.subList(0, index + 1))));
            try {
                // FilterChain works on float arrays, so every value goes through float precision
                // and comes back widened to double.
                result = toDoubles(chain.process(1, toFloats(rows), interval));
            } catch (Exception e) {
                // A failing chain leaves null in the slot, and because null marks an empty slot,
                // the next call for this index runs the chain again.
                result = null;
            }
            results.set(index, result);
        }
        return result;
    }

    /** The sample step after the given step: the set interval, widened as the step shortens the rows. */
    public double getStep(int index) {
        double[][] data = getData(index);
        // Missing or empty rows, before or after the steps, fall back to the raw interval instead
        // of dividing by zero.
        if (rows == null || data == null || rows.length == 0 || data.length == 0 || data[0].length == 0) {
            return interval;
        }
        // Example: interval 0.001 with 1000 samples in row 0, cut by the steps to 250, gives 0.001
        // * 1000 / 250 = 0.004; only the first row of each array is measured.
        return interval * rows[0].length / data[0].length;
    }

    public SpectralEstimator estimate(int index) {
        double[][] data = getData(index);
        if (data == null) {
            return null;
        }
        return SpectralEstimators.estimateFromMatrix(data, getStep(index));
    }

    /** The spectrum after the given step over the rows and times of a range; the whole data where the range names none. */
    public SpectralEstimator estimateWith(int index, Hashtable range) {
        double[][] data = getData(index);
        if (data == null || data.length == 0) {
            return null;
        }
        double step = getStep(index);
        // Every bound missing from the range falls back to the whole data: first row 0, last row
        // length - 1, from 0, and to the time of the last sample. With 4 rows of 500 samples at
        // step 0.004, that is rows 0 to 3 over 0 to 1.996.
        int firstRow = SettingsUtil.getInt(range, FIRST_ROW_KEY, 0);
        int lastRow = SettingsUtil.getInt(range, LAST_ROW_KEY, data.length - 1);
        double from = SettingsUtil.getDouble(range, FROM_KEY, 0.0);
        double to = SettingsUtil.getDouble(range, TO_KEY, (data[0].length - 1) * step);
        return SpectralEstimators.estimateRangeFromMatrix(data, step, firstRow, lastRow, from, to, 10000, null);
    }

    public double[][] filterData(double[][] input, Hashtable parameters) throws Exception {
        // Runs on a new FilterChain, apart from the loaded steps and the cache, with the same
        // float round trip as getData.
        return toDoubles(new FilterChain().applyBandpass(toFloats(input), parameters));
    }

    public double[][] shiftData(double[][] input, Hashtable parameters) throws Exception {
        return toDoubles(new FilterChain().applyRotation(toFloats(input), parameters));
    }

    /** The rows filtered with the coefficients, each then moved by its offset. */
    public double[][] applyTransform(double[][] input, double[] coefficients, double[] offsets) throws Exception {
        double[][] result = toDoubles(new FilterChain().applyFilter(toFloats(input), coefficients));
        // Offsets are reused in turn when there are fewer of them than rows: offsets [1, 2] over
        // three rows add 1, 2 and then 1. A null or empty offsets array, or a null result, leaves
        // the filtered rows as they are.
        for (int i = 0; result != null && offsets != null && offsets.length > 0 && i < result.length; i++) {
            double offset = offsets[i % offsets.length];
            for (int k = 0; k < result[i].length; k++) {
                result[i][k] += offset;
            }
        }
        return result;
    }

    /** The steps up to the given one, described as FilterChain describes them. */
    public String describe(int index) {
        FilterChain chain = new FilterChain();
        chain.load(name, steps);
        return chain.describe(index);
    }

    public String getLabel(int index, boolean detailed) {
        // A null name gives an empty label; in detailed mode the steps' description is appended
        // with no separator.
        String label = name == null ? "" : name;
        if (detailed) {
            label = label + describe(index);
        }
        return label;
    }

    /** The chosen steps, each described in turn. */
    public String describeSteps(Vector indices) {
        String text = "";
        for (int i = 0; indices != null && i < indices.size(); i++) {
            // Each element must be an Integer; an index out of range adds nothing, because
            // describeStep returns an empty string for it.
            text = text + describeStep(((Integer) indices.get(i)).intValue());
        }
        return text;
    }

    /** One line for each step up to the given one. */
    public Vector getDescriptionLines(int index) {
        Vector lines = new Vector();
        // The index is inclusive and capped at the step count, so index 1 gives two lines and a
        // negative index gives none.
        for (int i = 0; steps != null && i <= index && i < steps.size(); i++) {
            lines.add(describeStep(i));
        }
        return lines;
    }

    /** Takes the recording's rows and runs the steps up to the given one over them. */
    public void write(double[][] data, double rate, int index) {
        // setData empties the old cache, and getData then fills this index's slot before anyone
        // asks for it.
        setData(data, rate);
        getData(index);
    }

    private String describeStep(int index) {
        if (steps == null || index < 0 || index >= steps.size()) {
            return "";
        }
        // Putting the single step into a chain of its own lets FilterChain describe it at position
        // 0, without the steps before it.
        Vector one = new Vector();
        one.add(steps.get(index));
        FilterChain chain = new FilterChain();
        chain.load(name, one);
        return chain.describe(0);
    }

    /** An operation's description. */
    public static String describe(String kind, Hashtable settings) {
        if (kind == null) {
            return "";
        }
        return FilterChain.describeOperation(kind, settings);
    }

    /** An operation's description and its settings, one line each. */
    public static Vector getDescriptionLines(String kind, Hashtable settings) {
        Vector lines = new Vector();
        // The first line describes the operation, followed by one "key value" line for each
        // setting in sorted key order.
        lines.add(describe(kind, settings));
        Vector keys = SettingsUtil.sort(SettingsUtil.keys(settings));
        for (int i = 0; i < keys.size(); i++) {
            lines.add(keys.get(i) + " " + settings.get(keys.get(i)));
        }
        return lines;
    }

    /** Whether a step of this operation can be chosen alone: the answer given for the known operations, false for any other. */
    public static boolean isSelectable(String kind, boolean known) {
        // Both conditions must hold, so an unknown kind gives false even when known is true.
        return displayName(kind) != null && known;
    }

    /** The name a step of this operation is listed under, or null for an operation the sequence does not offer. */
    public static String displayName(String kind) {
        // A linear search for an equal name; the string returned is the array's own element, not
        // the argument.
        for (int i = 0; kind != null && accountNames != null && i < accountNames.length; i++) {
            if (kind.equals(accountNames[i])) {
                return accountNames[i];
            }
        }
        return null;
    }

    /** The settings a new step of this operation starts with: none, so that each reads its defaults. */
    public static Hashtable createDetails(String kind) {
        return new Hashtable();
    }

    static float[][] toFloats(double[][] values) {
        if (values == null) {
            return null;
        }
        // Each row keeps its own length, so ragged input stays ragged; a null input gives null.
        float[][] result = new float[values.length][];
        for (int i = 0; i < values.length; i++) {
            result[i] = new float[values[i].length];
            for (int k = 0; k < values[i].length; k++) {
                result[i][k] = (float) values[i][k];
            }
        }
        return result;
    }

    static double[][] toDoubles(float[][] values) {
        if (values == null) {
            return null;
        }
        double[][] result = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            result[i] = SettingsUtil.toDoubles(values[i]);
        }
        return result;
    }
}
