/** The ticks of a chart's scale: their positions, the step between them and the span they cover. */
public class TickScale {

    /**
     * The defaults describe one unit interval: ticks at 0 and 1, step 1, span 1.
     */
    public double[] ticks = new double[] { 0.0, 1.0 };
    public double stepSize = 1.0;
    public double span = 1.0;
}
