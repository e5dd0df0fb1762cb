/** A measured sweep: the frequencies and levels of its points and the marker frequency shown with it. */
public class SweepData {

    /**
     * Both start as empty arrays, not null, so a new instance has zero points.
     */
    public double[] freqs = new double[0];
    public double[] levels = new double[0];
    public double marker;
}
