/** A recording's trace as the results window edits it: the unedited samples from the start time by the step, the time mapping the stretches make (TraceModel) and the values shown through it. */
public class EditedTrace {
    public String name = "";
    public double startTime = 0.0;
    /**
     * Spacing between samples. bind keeps the old step when it is given zero or less.
     */
    public double step = 0.001;
    public double[] source = new double[0];
    public double[] values = new double[0];
    public TraceModel model = new TraceModel();

    /** Takes new unedited samples; the values are those samples through the present mapping. */
    public void bind(double[] samples, double step, double startTime) {
        // The caller's array is kept, not copied, so later writes to it show up in the next
        // recompute. Null becomes an empty trace.
        this.source = (samples == null) ? new double[0] : samples;
        if (step > 0.0) this.step = step;
        this.startTime = startTime;
        recompute();
    }

    /** The mapping made by the stretches, one after the other; the values again when asked. */
    public void apply(TraceShifts shifts, boolean recompute) {
        // A fresh model is built each time, so earlier stretches are dropped. Stretches apply in
        // array order, and ends and newEnds must be at least as long as bases.
        model = new TraceModel();
        for (int i = 0; i < shifts.bases.length; i++) {
            model.stretch(shifts.bases[i], shifts.ends[i], shifts.newEnds[i]);
        }
        if (recompute) recompute();
    }

    /** Each edited sample takes the unedited value at its mapped time, between the two nearest samples; none outside the trace. */
    public void recompute() {
        // values is a new array on each run, so any sample whose mapped time falls outside the
        // trace stays 0.0.
        values = new double[source.length];
        for (int i = 0; i < values.length; i++) {
            // x is the mapped time as a fractional sample index. For example, with startTime 0,
            // step 0.5 and phaseAt returning 0.75, x = 1.5 and k = 1, giving source[1] + 0.5 ×
            // (source[2] − source[1]).
            double x = (model.phaseAt(startTime + i * step) - startTime) / step;
            int k = (int) Math.floor(x);
            if (k < 0 || k >= source.length) continue;
            // The last sample is taken as it is, because it has no next sample to blend with.
            if (k == source.length - 1) {
                values[i] = source[k];
                continue;
            }
            values[i] = source[k] + (x - k) * (source[k + 1] - source[k]);
        }
    }
}
