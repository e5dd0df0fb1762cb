/*
 * Plain settings holder that keeps its colours as palette indexes and resolves them through
 * SwingColors.palette on every get, so changing an index changes the colour returned at once.
 */
import java.awt.Color;

/** The settings edited in the graph window's value tool bar: the value and time, the mode, the amount and three palette colours with the two extra lines shown or not. */
public class ValueSettings {

    public double value;
    public double time;
    public double minTime;
    public boolean timeEnabled;
    public boolean modeEnabled;
    public double amount;
    public boolean showSecondary;
    public boolean showTertiary;
    public int primaryColorIndex;
    public int secondaryColorIndex;
    public int tertiaryColorIndex;

    /**
     * The indexes default to 0 and must lie within the palette's length, or the array lookup
     * throws.
     */
    public Color getPrimaryColor() {
        return SwingColors.palette[primaryColorIndex];
    }

    public Color getSecondaryColor() {
        return SwingColors.palette[secondaryColorIndex];
    }

    public Color getTertiaryColor() {
        return SwingColors.palette[tertiaryColorIndex];
    }

}
