/** How a recording's plot window draws its traces: the amplitude scale and gain, the column width and first column shown, the two fills and the outline with their palette colours, and the header fields labelled above each trace. */
public class TracePlotSettings {
    public boolean autoScale = true;
    public double fixedScale = 1.0;
    public double gain = 1.0;
    public double columnScale = 10.0;
    public int firstIndex = 0;
    public boolean fillLeft = false;
    /**
     * The colour fields hold palette indexes as ints; the outline and the right fill start on the
     * same index.
     */
    public int fillLeftColor = 9;
    public boolean fillRight = true;
    public int fillRightColor = 40;
    public boolean drawOutline = true;
    public int outlineColor = 40;
    /**
     * Starts as null, so code reading it must handle a missing field list.
     */
    public int[] fieldIndexes = null;
    public boolean showIndex = true;
}
