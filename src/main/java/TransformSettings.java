/*
 * load reads only the weights vector, under one of FilterChain's string keys; shifts is never set
 * here. compute must run after load to turn both vectors into coefficients and offsets, which keep
 * their defaults until then.
 */
import java.util.Hashtable;
import java.util.Vector;

/** The weights step of an analysis sequence: the filter weights each row is convolved with, read from the step's parameters as FilterChain reads them, and the offsets added to the rows after it. */
public class TransformSettings {

    public Vector weights;
    public Vector shifts;
    public double[] coefficients = new double[] { 1.0 };
    public double[] offsets = new double[0];

    public void load(Hashtable parameters) {
        weights = SettingsUtil.getVector(parameters, FilterChain.strings[63], (Vector) null);
    }

    /** The weights and offsets as numbers; a single unit weight where the step names none. */
    public void compute() {
        // An empty weights vector counts as none and gives the identity weight {1.0}.
        if (weights != null && weights.size() > 0) {
            coefficients = toArray(weights);
        } else {
            coefficients = new double[] { 1.0 };
        }
        if (shifts != null) {
            offsets = toArray(shifts);
        } else {
            offsets = new double[0];
        }
    }

    private static double[] toArray(Vector values) {
        double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++) {
            // Every element must be a Number: anything else throws ClassCastException, and a null
            // element throws NullPointerException.
            result[i] = ((Number) values.get(i)).doubleValue();
        }
        return result;
    }
}
