/*
 * Plain public settings whose colour fields are palette indices. The four getters look each index
 * up in SwingColors.palette when called, so a changed index shows at once, and an index outside
 * the palette throws.
 */
import java.awt.Color;

/** The report's ratio display settings: top and bottom modes, four palette colours, the value with its labels and the selected number. */
public class RatioSettings {

    public boolean topMode = false;
    public boolean bottomMode = false;
    public boolean enabled = true;
    public boolean toggleOn = false;
    public boolean showLabels = true;
    public double value = 1.0;
    /**
     * Boxed, so unlike the other fields it can be set to null.
     */
    public Integer selectedNumber = Integer.valueOf(1);
    public int firstColor = 40;
    public int secondColor = 40;
    public int thirdColor = 0;
    public int fourthColor = 0;

    public Color getFirstColor() {
        return SwingColors.palette[firstColor];
    }

    public Color getSecondColor() {
        return SwingColors.palette[secondColor];
    }

    public Color getThirdColor() {
        return SwingColors.palette[thirdColor];
    }

    public Color getFourthColor() {
        return SwingColors.palette[fourthColor];
    }
}
