/** The peaks found in the traces: their positions, in half the time scale of the traces. */
public class PeakSet {

    /**
     * Null until assigned; there is one entry per peak found.
     */
    public double[] positions;
}
