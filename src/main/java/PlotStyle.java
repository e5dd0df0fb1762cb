/*
 * Settings holder that the plot drawing reads through getters. The four colour getters look up
 * their stored indices in SwingColors.palette at call time, so they always return the palette's
 * current entry for that index.
 */
import java.awt.Color;
import java.util.Hashtable;

/** How the plot window draws its series: scale, count, fills, markers and events with their palette colours, the axis ticks and unit, the title and the value and view ranges it keeps. */
public class PlotStyle {

    public double scale = 1.0;
    public int seriesCount = 1;
    public boolean fillLeft;
    public boolean fillRight;
    public boolean showMarkers = true;
    public boolean showEvents = true;
    public int lineColorIndex;
    public int leftFillColorIndex;
    public int rightFillColorIndex;
    public int markerColorIndex;
    public double minimum;
    /**
     * The default range is 0 to 1, with one tick per unit and no decimals.
     */
    public double maximum = 1.0;
    public double tickStep = 1.0;
    public int tickDecimals;
    public String unitText = "";
    public String title = "";
    /**
     * valueRange and viewRange start null, and nothing in this class creates them.
     */
    public Hashtable valueRange;
    public Hashtable viewRange;

    public double getMin() {
        return minimum;
    }

    public double getMax() {
        return maximum;
    }

    public double getTickStep() {
        return tickStep;
    }

    public int getTickDecimals() {
        return tickDecimals;
    }

    public String getUnitText() {
        return unitText;
    }

    public String getTitle() {
        return title;
    }

    public Color getLineColor() {
        // Each colour index must lie within the palette, or the lookup throws
        // ArrayIndexOutOfBoundsException. All four indices default to 0.
        return SwingColors.palette[lineColorIndex];
    }

    public Color getLeftFillColor() {
        return SwingColors.palette[leftFillColorIndex];
    }

    public Color getRightFillColor() {
        return SwingColors.palette[rightFillColorIndex];
    }

    public Color getMarkerColor() {
        return SwingColors.palette[markerColorIndex];
    }

}
