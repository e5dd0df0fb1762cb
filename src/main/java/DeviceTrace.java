/*
 * Derives, in order, the time axis and ceiling from the samples (load), then the reflection
 * series, the clip bounds and the traces (rebuild), then the colour levels (rebuildLevels).
 * applyRanges clamps ranges to the ceiling, so load must run before it. wavelet builds the
 * filter's coefficients lazily, and the static levelCount sets the band count for every device.
 */
import java.util.Vector;

/** A device of the chart dialog: the samples of its curve on the time axis, the wavelet filter, the traces built from them, their colour levels, and the profiles and time mapping its cross plots read. */
public class DeviceTrace {

    public double[] samples = new double[0];
    public FilterSettings2 filter = new FilterSettings2();
    public ScaleConverter axis = new ScaleConverter();
    public TraceSeries series = new TraceSeries(this);
    /**
     * Time of the last sample, (n - 1) times the filter step; 0 for zero or one sample.
     */
    public double ceiling;
    public double clipA;
    public double clipZ;
    public double[] levelsA;
    public double[] levelsB;
    /**
     * Each entry is a Double[2] of lower and upper time.
     */
    public Vector ranges = new Vector();
    public ProfileAnalysis analysis = new ProfileAnalysis();
    public SampleMapping mapping = new SampleMapping();

    /**
     * Static, so a change affects the levels of every device built afterwards.
     */
    public static int levelCount = 16;

    /** Takes the samples of the curve; the axis maps their times back to the depths of the curve. */
    public void load(double[] data) {
        // A null input becomes an empty array, so later loops never see null.
        samples = (data == null) ? new double[0] : data;
        double first = (AppConfig.listener == null) ? 0.0 : AppConfig.listener.minimum;
        // A missing listener or a non-positive step falls back to 1.0, as does a non-positive
        // filter step, so the division stays finite.
        double step = (AppConfig.listener == null || AppConfig.listener.step <= 0.0) ? 1.0 : AppConfig.listener.step;
        double time = (filter.stepSize > 0.0) ? filter.stepSize : 1.0;
        axis.offset = first;
        // A listener step of 0.5 over a filter step of 0.002 gives 250; five samples then give a
        // ceiling of 4 × 0.002 = 0.008.
        axis.factor = step / time;
        ceiling = Math.max(0, samples.length - 1) * time;
    }

    /** The reflection series of the samples (the relative change from each sample to the next) and its traces; the clip bounds (its least and greatest value) are taken from it when asked. */
    public void rebuild(boolean clip) {
        // Same length as the samples, so the last entry stays 0.0: samples {2, 3} give {0.2, 0.0}
        // and a peak of 0.2.
        double[] base = new double[samples.length];
        double peak = 0.0;
        for (int i = 0; i + 1 < samples.length; i++) {
            double sum = samples[i + 1] + samples[i];
            // A zero sum gives 0.0 instead of a division by zero.
            base[i] = (sum == 0.0) ? 0.0 : (samples[i + 1] - samples[i]) / sum;
            peak = Math.max(peak, Math.abs(base[i]));
        }
        series.plot.base = base;
        // base and saved are the same array, so a change made through one shows through the other.
        series.plot.saved = base;
        series.plot.peak = peak;
        if (clip) {
            // An empty series gives bounds of 0.0; otherwise the trailing 0.0 entry is among the
            // values min and max see.
            clipA = (base.length == 0) ? 0.0 : MathUtil.min(base);
            clipZ = (base.length == 0) ? 0.0 : MathUtil.max(base);
        }
        levelsA = levels(-1.0, 1.0);
        // Runs last, once the plot holds the new series.
        series.rebuild();
    }

    /** The colour levels of the traces, which the dialog shows scaled to their largest magnitude: its own, or the primary device's so that both charts share one scale. */
    public void rebuildLevels(boolean own) {
        Config config = AppConfig.deviceList;
        // The primary's array is shared by reference only when own is false, this device is not
        // the primary and the primary already has levels.
        if (!own && config != null && config.primary != this && config.primary.levelsB != null) {
            levelsB = config.primary.levelsB;
            return;
        }
        levelsB = levels(-1.0, 1.0);
    }

    /** Keeps the selected ranges, each inside the data. */
    public void applyRanges(Vector selected) {
        ranges = new Vector();
        if (selected == null) return;
        for (int i = 0; i < selected.size(); i++) {
            Double[] range = (Double[]) selected.get(i);
            // With a ceiling of 0.008, {-0.001, 0.01} becomes {0, 0.008} and {0.006, 0.004}
            // becomes {0.006, 0.006}; entries that are not Double[] of length two or more fail the
            // cast or the index.
            double lower = Math.max(0.0, Math.min(range[0].doubleValue(), ceiling));
            double upper = Math.max(lower, Math.min(range[1].doubleValue(), ceiling));
            ranges.add(new Double[] { Double.valueOf(lower), Double.valueOf(upper) });
        }
    }

    /** The wavelet of the filter, made when first needed; none when the filter can't make one. */
    double[] wavelet() {
        if (filter == null) return null;
        // Computed once and reused; after a failure null is returned, and the next call tries
        // again while the coefficients are still null.
        if (filter.coefficients == null) {
            try {
                filter.computeFilter();
            } catch (Exception e) {
                return null;
            }
        }
        return filter.coefficients;
    }

    /** levelCount + 1 evenly spaced bounds from lower to upper. */
    static double[] levels(double lower, double upper) {
        if (upper <= lower) {
            // An empty or reversed span becomes one unit wide: levels(2, 2) spans 2 to 3.
            upper = lower + 1.0;
        }
        double[] bounds = new double[levelCount + 1];
        for (int i = 0; i <= levelCount; i++) {
            // With levelCount 16, levels(-1, 1) steps by 0.125 from -1 to 1, giving 17 bounds.
            bounds[i] = lower + (upper - lower) * i / levelCount;
        }
        return bounds;
    }
}
