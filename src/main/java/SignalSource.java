/** The well's signals in time that the synthetic traces are filtered from, with the settings and time-depth curve they were made with. */
public class SignalSource {

    public String label = "";
    public double[] times;
    public double[] means;
    public double[] deviations;
    public double[] upperBounds;
    public double[] products;
    public SignalSettings input = new SignalSettings();
    public LookupCurve fitter;
    public double gridStep = 0.001;

    public String getLabel() {
        return label;
    }
}
