import java.util.Vector;

/** The settings of the two-view chart dialog (ChartDialog3): its saved size and location ("w h", "x y"), the width of its side views, the dual mode, the value range of its graph (automatic or fixed), the series of its views and their visible range, and its tool bar toggle. */
public class ChartPrefs {

    public String sizeText;
    public String positionText;
    public int panelWidth = 300;
    public boolean dualEnabled = false;
    public boolean pendingFlag = false;
    public double rangeLimit = 1.0;
    public boolean showLabel = true;
    public Vector seriesList;
    public Vector secondarySeries;
    public double visibleStart = 0.0;
    public double visibleEnd = 1.0;
    public boolean chartToggle = false;

    /** A copy of the series of the views, for the document to keep. */
    public Vector snapshot() {
        return (seriesList == null) ? null : (Vector) SettingsUtil.copy(seriesList);
    }
}
