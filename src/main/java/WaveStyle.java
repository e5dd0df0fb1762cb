/*
 * Drawing settings that keep their three colours as palette indexes, looked up in
 * SwingColors.palette on each call, so changing an index changes the colour at once.
 */
import java.awt.Color;

/** How the results window draws a wave: its scale and range, the two fills and the line with their palette colours, and whether ranges and markers are shown. */
public class WaveStyle {

    public double scale = 10.0;
    public double range = 1.0;
    public boolean fillLeft;
    public boolean fillRight;
    public int lineColorIndex;
    public int leftFillColorIndex;
    public int rightFillColorIndex;
    public boolean showRanges = true;
    public boolean showMarkers = true;
    public boolean markerBorders;
    public boolean markersLeft;

    /**
     * The indexes default to 0 and must be valid palette indexes.
     */
    public Color lineColor() {
        return SwingColors.palette[lineColorIndex];
    }

    public Color leftFillColor() {
        return SwingColors.palette[leftFillColorIndex];
    }

    public Color rightFillColor() {
        return SwingColors.palette[rightFillColorIndex];
    }

}
