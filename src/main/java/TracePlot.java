/** The series a device's traces are built from: as computed, as saved after scaling, and its peak. */
public class TracePlot {

    public double[] base;
    /**
     * Used in place of base by TraceSeries.rebuild whenever it is not null.
     */
    public double[] saved;
    public double peak;
}
