import java.util.Vector;

/** The range plot's display settings: the channels it shows, its view range, scale, colours and what it draws. */
public class RangeDisplay {

    public Vector channels;
    public double range;
    public double step;
    public String valueType = "";
    public int lineColorIndex = 0;
    public int highlightColorIndex = 1;
    public double viewMin = 0.0;
    public double viewMax = 100.0;
    public double viewStep = 10.0;
    public int decimals = 1;
    public String timeFormat = "";
    public double scale = 1.0;
    public double interval = 1.0;
    public boolean showGrid = true;
    public boolean useScreenResolution = false;
    public boolean showUnitAxis = false;
    public boolean showCursorValue = true;
    public boolean showPeaks = true;
    public boolean bandsHidden = false;

    /** The label of a value type: the type's own name. */
    public String describe(String type) {
        return type == null ? "" : type;
    }

    public double sampleInterval() {
        return interval;
    }
}
