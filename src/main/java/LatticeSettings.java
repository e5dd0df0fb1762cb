/*
 * A mutable record of the lattice window's settings, with public fields read and written directly
 * and a few getters. Colours are stored as SwingColors palette indexes, taken nearest to black and
 * white at construction, and turned back into Color by the getters; window size and position are
 * strings of two space-separated numbers.
 */
import java.awt.Color;
import java.util.Hashtable;

/** The settings of the lattice window (MainDialog3 and its menu bar): shown panels, sampling, fit, filter, view switches, scales and window bounds. */
public class LatticeSettings {

    public int dividerLocation = 400;
    public boolean showPanelOne = true;
    public boolean showPanelTwo = true;
    public boolean showPanelThree = true;

    public FilterSettings2 sampler = new FilterSettings2();
    public double fitMode = 0.0;
    public double fitOptions = 0.0;
    public int pointCount = 100;
    public int iterations = 10;
    public double lowerBound = 1.0;
    public double upperBound = 100.0;
    public double tolerance = 1.0;
    public boolean sampleMode = false;
    public double range = AppConfig.noValue;
    public boolean labelEnabled = false;

    public String windowSize = "1280 1024";
    public String windowPosition = "0 0";

    public boolean gridVisible = true;
    public boolean snapEnabled = false;
    public boolean axesVisible = true;
    public boolean labelsVisible = true;
    public Hashtable scaleSettings = new Hashtable();
    public Hashtable runSettings = new Hashtable();
    public Hashtable axisSettings = new Hashtable();
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double scaleZ = 1.0;
    public double gridSize = 1.0;
    public int fontSize = 10;
    public int foregroundColor = SwingColors.nearestPaletteIndex(Color.black);
    public int backgroundColor = SwingColors.nearestPaletteIndex(Color.white);
    public int precision = 3;

    public boolean hasSplit() {
        return splitCount() > 0;
    }

    public int splitCount() {
        // Counts the shown panels, from 0 to 3; with the three defaults it is 3, and hasSplit is
        // true as soon as one panel is shown.
        int count = 0;
        if (showPanelOne) count++;
        if (showPanelTwo) count++;
        if (showPanelThree) count++;
        return count;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public double getScaleZ() {
        return scaleZ;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public Color getForegroundColor() {
        // Indexes the palette directly, so a stored index outside it throws
        // ArrayIndexOutOfBoundsException.
        return SwingColors.palette[foregroundColor];
    }

    public Color getBackgroundColor() {
        return SwingColors.palette[backgroundColor];
    }

    public Hashtable getAxisSettings() {
        return axisSettings;
    }

    public void setAxisSettings(Hashtable axisSettings) {
        // A null argument becomes a new empty table, so the getter returns null only if the public
        // field is set to null directly.
        this.axisSettings = (axisSettings == null) ? new Hashtable() : axisSettings;
    }
}
