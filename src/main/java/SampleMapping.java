/** The time mapping of a data set: view positions to its own sample times, and to and from the reference time shared with the other set. */
public class SampleMapping {

    public double origin = 0.0;
    public double offset = 0.0;

    /**
     * Position minus origin; with origin 2, position 5 gives sample time 3.
     */
    public double toSample(double position) {
        return position - origin;
    }

    public double toReference(double position) {
        return position + offset;
    }

    /**
     * Undoes toReference: with offset 1.5, position 5 maps to reference 6.5 and back to 5.
     */
    public double fromReference(double reference) {
        return reference - offset;
    }
}
