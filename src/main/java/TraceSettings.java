/*
 * Mutable settings holder for the synthetic trace view. The getters such as viewStart and
 * traceColor return their fields unchanged, so fields and getters always agree. options is a
 * free-form table. seriesSettings holds one Hashtable per series by position, and updateSeries
 * either replaces an entry in place or appends one.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/** The display settings of the synthetic trace view: the view range and ticks, the trace count, spacing and gain, the fills and colours, the shown parts, and the wavelet entries of its series. */
public class TraceSettings {

    public Hashtable options = new Hashtable();
    public Vector seriesSettings = new Vector();

    /**
     * The view range starts at 0 to 1, with ticks every 0.1.
     */
    public double start = 0.0;
    public double end = 1.0;
    public double interval = 0.1;

    public int traceCount = 5;
    public double timeScale = 2.5;
    public double gain = 1.0;
    public boolean fixedScale = false;
    public double scaleFactor = 10.0;

    public boolean fillPositive = true;
    public boolean fillNegative = false;
    public Color lineColor = Color.BLACK;
    public Color fillColor = Color.BLACK;
    public Color negativeFillColor = Color.RED;

    public boolean showGrid = true;
    public boolean showAlt = false;
    public boolean showCursor = true;
    public boolean showPeaks = false;
    public boolean showSecondAxis = true;

    public double viewStart() {
        return start;
    }

    public double viewEnd() {
        return end;
    }

    public double tickInterval() {
        return interval;
    }

    public boolean gridVisible() {
        return showGrid;
    }

    public Color traceColor() {
        return lineColor;
    }

    public Color positiveColor() {
        return fillColor;
    }

    public Color negativeColor() {
        return negativeFillColor;
    }

    /** Puts a series' wavelet entry in its place, or after the others where there is none. */
    public void updateSeries(Hashtable entry, int index) {
        // An index at or beyond the size appends at the end rather than at that index, so with 2
        // entries index 5 lands at position 2. A negative index throws from setElementAt.
        if (index < seriesSettings.size()) {
            seriesSettings.setElementAt(entry, index);
            return;
        }
        seriesSettings.add(entry);
    }
}
