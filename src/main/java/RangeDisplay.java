/** The range plot's display settings: its view step, scale, colours and what it draws. */
public class RangeDisplay {

    public double range;
    public double step;
    /**
     * Starts as an empty string, not null; describe likewise maps a null type to the empty string.
     */
    public String valueType = "";
    public int lineColorIndex = 0;
    public int highlightColorIndex = 1;
    /**
     * The view step starts at 10 and the scale at 1, with one decimal shown.
     */
    public double viewStep = 10.0;
    public int decimals = 1;
    public String timeFormat = "";
    public double scale = 1.0;
    /**
     * Grid, cursor value, peaks and ticksSupported start on; the other display switches start off.
     */
    public boolean showGrid = true;
    public boolean useScreenResolution = false;
    public boolean showUnitAxis = false;
    public boolean showCursorValue = true;
    public boolean showPeaks = true;
    public boolean bandsHidden = false;
    public boolean ticksSupported = true;

    /** The label of a value type: the type's own name. */
    public String describe(String type) {
        return type == null ? "" : type;
    }
}
