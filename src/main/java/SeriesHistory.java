/*
 * Keeps the value series as shared references: commit points savedValues at the same Vector as
 * adjustedValues, not a copy, so later changes to its contents show in both.
 */
import java.util.Vector;

/** The recorded values of the open document, with the original and adjusted copies that SeriesUpdater stretches and the values kept by the last commit. */
public class SeriesHistory {

    public double[] values;
    public Vector originalValues;
    public Vector adjustedValues;
    public Vector savedValues;

    public void commit() {
        savedValues = adjustedValues;
    }
}
