/*
 * Plain mutable settings. The grid starts enabled, both extra lines hidden, spacing at 0 and every
 * colour index at 0. Each colour getter looks its index up in SwingColors.palette, so an index
 * outside the palette makes it throw ArrayIndexOutOfBoundsException.
 */
import java.awt.Color;

/** The grid display settings of the editor: shown or not, its three palette colours, the two extra lines and the spacing. */
public class GridSettings {

    public boolean enabled = true;
    public boolean secondaryShown;
    public boolean tertiaryShown;
    public int primaryColorIndex;
    public int secondaryColorIndex;
    public int tertiaryColorIndex;
    public double spacing;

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
