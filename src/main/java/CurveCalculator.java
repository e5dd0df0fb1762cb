/*
 * Reads a named sample array from AppConfig.listener.data and walks it index by index. Index i
 * maps to position minimum + i * step, and each position is read from one shared
 * PiecewiseInterpolator. That interpolator is reloaded with both curves on every calculate call.
 */
import java.util.Vector;

/** Applies a log's two edit curves to its samples: inside the first curve's picks its values replace the samples, the second curve (held at its end values) shifts or scales them. */
public class CurveCalculator {

    PiecewiseInterpolator curves = new PiecewiseInterpolator();

    /**
     * The samples of the named entry of the project data, one for each step from the data's first position,
     * with the first curve's values in place of the samples inside its range (when replace is set) and the second
     * curve's value added (or, when scale is set, multiplied) at each position (when shift is set); null without samples.
     */
    public Vector calculate(String name, Vector keys, Vector values, Vector altKeys, Vector altValues, boolean replace, boolean shift, boolean scale) {
        double[] samples = samplesOf(name);
        if (samples == null) return null;
        // The replacement curve needs at least two keys and exactly as many values as keys;
        // otherwise the samples pass through unreplaced.
        boolean first = replace && keys != null && values != null && keys.size() > 1 && keys.size() == values.size();
        // The shift curve needs at least one key, matched by as many values.
        boolean second = shift && altKeys != null && altValues != null && altKeys.size() > 0 && altKeys.size() == altValues.size();
        // The curves are loaded even when neither qualifies; the two flags above decide whether
        // they are read.
        curves.setCurves(keys, values, altKeys, altValues);
        Vector result = new Vector();
        for (int i = 0; i < samples.length; i++) {
            // Example: minimum 100 and step 0.5 put sample 4 at position 102.
            double position = AppConfig.listener.minimum + i * AppConfig.listener.step;
            double value = samples[i];
            if (first) {
                double edited = curves.interpolateLeft(position);
                // AppConfig.noValue from the interpolator means there is no replacement at this
                // position, so the sample is kept.
                if (edited != AppConfig.noValue) value = edited;
            }
            // Samples equal to noValue are never shifted or scaled, so they stay gaps.
            if (second && value != AppConfig.noValue) {
                double change = curves.interpolateRight(position);
                // Example: value 10 with change 2 gives 20 when scaling and 12 when shifting.
                value = scale ? value * change : value + change;
            }
            result.add(Double.valueOf(value));
        }
        return result;
    }

    /**
     * Accepts a stored double[] as it is, or a Vector of Numbers converted element by element. Any
     * other type, a non-number element or missing data gives null; an empty Vector gives an empty
     * result.
     */
    private double[] samplesOf(String name) {
        if (name == null || AppConfig.listener == null || AppConfig.listener.data == null) return null;
        Object value = AppConfig.listener.data.get(name);
        if (value instanceof double[]) return (double[]) value;
        if (!(value instanceof Vector)) return null;
        Vector list = (Vector) value;
        double[] samples = new double[list.size()];
        for (int i = 0; i < samples.length; i++) {
            if (!(list.get(i) instanceof Number)) return null;
            samples[i] = ((Number) list.get(i)).doubleValue();
        }
        return samples;
    }
}
