/*
 * Plain holder whose defaults are an empty colour array and the comparison turned off.
 */
import java.awt.Color;

/** How the samples of the view are shown: the colour given to each sample, and whether the comparison set is drawn too. */
public class PlotDisplay {

    public Color[] sampleColors = new Color[0];
    public boolean showComparison = false;
}
