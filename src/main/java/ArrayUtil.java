/*
 * Static helpers copy double arrays or unpack a Vector of numbers. An instance also keeps a
 * name-keyed Hashtable of record Vectors and looks up numbers across two Hashtables.
 */
import java.util.Vector;

/** Copies of number arrays, and the Doubles of a Vector as an array. */
public class ArrayUtil {

    public static double[] copyOf(double[] values) {
        // A null array stays null; clone gives a new array of the same length.
        return values == null ? null : (double[]) values.clone();
    }

    public static double[] copy(double[] values) {
        return copyOf(values);
    }

    public static double[] toDoubleArray(double[] values) {
        return copyOf(values);
    }

    public static double[] toDoubleArray(Vector values) {
        double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++) {
            // Every element must be a Number, or the cast fails; an empty Vector gives an empty
            // array.
            result[i] = ((Number) values.get(i)).doubleValue();
        }
        return result;
    }

    /** The function records of each model, by model name (AppConfig.player). */
    java.util.Hashtable records = new java.util.Hashtable();

    public Vector getRecords(String name) {
        // The null check comes first because Hashtable.get throws on a null key; an unknown name
        // also yields null.
        return name == null ? null : (Vector) records.get(name);
    }

    public double calculate(String source, String unit, String path, java.util.Hashtable context, java.util.Hashtable params) {
        // context is searched first, with the params lookup passed as its third argument; a null
        // result becomes AppConfig.noValue.
        Double value = SettingsUtil.getDouble(context, source, SettingsUtil.getDouble(params, source, (Double) null));
        return value == null ? AppConfig.noValue : value.doubleValue();
    }
}
