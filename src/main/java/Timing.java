/** The time base of the traces: their offset, the marker time and whether the peaks are ready to be shown. */
public class Timing {

    /**
     * Every field starts at zero or false until it is assigned.
     */
    public double offset;
    public double marker;
    public boolean peaksReady;

    public double markerTime() {
        // Returns the marker unchanged, with no offset applied.
        return marker;
    }

    public double duration;
}
