/*
 * Three switches and three palette indices. Each colour getter looks its index up in
 * SwingColors.palette when called and throws for an index outside it. Only enabled starts true.
 */
import java.awt.Color;

/** The ring, shadow and outline settings of the chart dialog's colour panel: each shown or not with its palette colour, and the amount. */
public class RecorderSettings {

    public boolean enabled = true;
    public boolean shadowEnabled;
    public boolean outlineEnabled;
    public int ringIndex;
    public int shadowIndex;
    public int outlineIndex;
    public double amount;

    public Color ringColor() {
        return SwingColors.palette[ringIndex];
    }

    public Color shadowColor() {
        return SwingColors.palette[shadowIndex];
    }

    public Color outlineColor() {
        return SwingColors.palette[outlineIndex];
    }

}
