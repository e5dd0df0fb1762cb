/** The view the chart dialog's cross plots are drawn over: the position of its first sample and how its samples are shown. */
public class PlotView {

    public double start = 0.0;
    /**
     * Each view gets its own PlotDisplay rather than a shared one.
     */
    public PlotDisplay display = new PlotDisplay();
}
