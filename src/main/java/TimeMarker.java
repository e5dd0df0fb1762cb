/*
 * Holds one marker's display settings. Both colours are looked up in SwingColors.palette by index
 * on every call, so the indexes must stay within the palette. positionIn maps the stored time,
 * less the reference, through the given TraceModel; e.g. position 12 and reference 10 give
 * model.timeAt(2).
 */
import java.awt.Color;

/** A marker of the results graph: its label and description, its position on the unedited time axis from the reference, its line and label colours (palette indexes) and whether it is shown. */
public class TimeMarker {
    public String label = "";
    public String text = "";
    public double position;
    public int colorIndex = 40;
    public int fillColorIndex = 0;
    public boolean visible = true;

    public Color color() {
        return SwingColors.palette[colorIndex];
    }

    public Color fillColor() {
        return SwingColors.palette[fillColorIndex];
    }

    public String description() {
        return text;
    }

    /** Where the marker stands on the edited trace: its unedited time, counted from the reference, through the trace's mapping. */
    public double positionIn(TraceModel model, double reference) {
        return model.timeAt(position - reference);
    }
}
