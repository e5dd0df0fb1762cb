/** The plot window's own settings: its bounds and the value range it shows, fixed or automatic. */
public class PlotWindowSettings {

    /**
     * The bounds are kept as text; both are null until set.
     */
    public String sizeText;
    public String locationText;
    /**
     * Starts as AppConfig.noValue, with autoRange on.
     */
    public double range = AppConfig.noValue;
    public boolean autoRange = true;

}
