/*
 * Holds the results plot style as public fields with defaults: axis tables that start empty,
 * visibility flags and colours for three lines and their fills, and settings for a series and a
 * crosshair. Colours are stored as palette indices, each found by SwingColors.nearestPaletteIndex
 * when an instance is created, not as Color objects.
 */
import java.util.Hashtable;

/** How the results window's plots (ChartPanel7) draw: the axis settings, and the shown lines, fills, series and crosshair with their palette colours and fill opacities (percent). */
public class ResultsPlotStyle {

    public Hashtable xAxisSettings = new Hashtable();
    public Hashtable yAxisSettings = new Hashtable();

    public boolean mainLineVisible = true;
    public boolean mainFillVisible = false;
    public int mainLineColor = SwingColors.nearestPaletteIndex(java.awt.Color.black);
    public int mainFillColor = SwingColors.nearestPaletteIndex(SwingColors.blue);

    public boolean secondLineVisible = true;
    public boolean secondFillVisible = false;
    public int secondLineColor = SwingColors.nearestPaletteIndex(SwingColors.red);
    public int secondFillColor = SwingColors.nearestPaletteIndex(SwingColors.red);
    /**
     * Opacity is a percent; only the second and third fills have one, and both default to 50.
     */
    public int secondFillOpacity = 50;

    public boolean thirdLineVisible = true;
    public boolean thirdFillVisible = false;
    public int thirdLineColor = SwingColors.nearestPaletteIndex(SwingColors.green);
    public int thirdFillColor = SwingColors.nearestPaletteIndex(SwingColors.green);
    public int thirdFillOpacity = 50;

    public boolean seriesVisible = true;
    public int seriesColor = SwingColors.nearestPaletteIndex(SwingColors.magenta);
    public boolean crosshairVisible = true;
}
