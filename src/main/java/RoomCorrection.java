/*
 * Corrects response grids against the measuredCurve of a SignalSettings source, which setSource,
 * loadSettings or refresh must set first. applyRoom leaves its corrected copy in result;
 * computeCurve turns frequencies into bins for applyRoom and always keeps a copy in output;
 * evaluate reads a single bin. Bins are frequency / AppConfig.deviceList.binWidth, with 1.0 used
 * when that width is not positive.
 */
import java.util.Hashtable;

/** The room correction of the device in use: it takes the device's own measured curve off a response grid, and reports the device's preamp level. */
public class RoomCorrection {

    SignalSettings source;
    public double[] result;

    public void setSource(SignalSettings device) {
        source = device;
    }

    public double getLevel() {
        return (source == null) ? 0.0 : source.preamp;
    }

    /**
     * Corrects the bins of the grid from startFreq to stopFreq (bin = frequency / Config.binWidth), every stepBin-th bin,
     * in the inverted domain the signal settings work in; the preamp is added when the curve is adjusted.
     * The result is a corrected copy of the grid, or null when the device has no measured curve.
     */
    public void applyRoom(double[] grid, double startFreq, double stopFreq, int startBin, int stepBin,
            boolean adjust, double preamp, int pointCount) {
        // result is cleared first, so any early return below leaves null rather than a previous
        // grid.
        result = null;
        if (grid == null || source == null || source.measuredCurve == null) return;
        double[] room = source.measuredCurve;
        result = ArrayUtil.copyOf(grid);
        double width = (AppConfig.deviceList.binWidth > 0.0) ? AppConfig.deviceList.binWidth : 1.0;
        int last = (int) (stopFreq / width);
        int step = Math.max(1, stepBin);
        double level = adjust ? preamp : 0.0;
        for (int i = Math.max(0, startBin); i <= last && i < grid.length && i < room.length && i < pointCount; i += step) {
            // Zero bins are skipped to avoid dividing by zero, and they keep their copied value.
            if (grid[i] == 0.0 || room[i] == 0.0) continue;
            // Worked example: grid 500 and room 1000 give 2000 - 1000 = 1000, so the result is
            // 1000. With adjust set and preamp 500, the result is 1E6 / 1500, about 666.7.
            double inverted = 1E6 / grid[i] - 1E6 / room[i] + level;
            if (inverted != 0.0) result[i] = 1E6 / inverted;
        }
    }

    public double[] output;

    /** Takes the device whose curve corrects, from its settings table. */
    public void loadSettings(Hashtable settings) {
        SignalSettings device = new SignalSettings();
        device.load(settings);
        // The device is assigned only after load and computeCurves have run, so source is replaced
        // by a device whose curves are already computed.
        device.computeCurves();
        source = device;
    }

    /** The device's measured value at the bin of the given frequency; 0 with no measured curve. */
    public double evaluate(double frequency) {
        if (source == null || source.measuredCurve == null || source.measuredCurve.length == 0) return 0.0;
        double width = (AppConfig.deviceList.binWidth > 0.0) ? AppConfig.deviceList.binWidth : 1.0;
        // The bin is rounded and then clamped to the curve: width 2 and frequency 5 give bin 3,
        // and a frequency past the end reads the last entry.
        int bin = (int) Math.round(frequency / width);
        return source.measuredCurve[Math.max(0, Math.min(source.measuredCurve.length - 1, bin))];
    }

    /** The values corrected as applyRoom corrects a grid, from start to end every step (frequencies); the copy is left in output. */
    public void computeCurve(double[] values, double start, double end, double reference, double step,
            boolean adjust, double level, int pointCount) {
        double width = (AppConfig.deviceList.binWidth > 0.0) ? AppConfig.deviceList.binWidth : 1.0;
        // The start bin is start / width truncated, and the step is step / width rounded, at least
        // 1; for example, step 10 with width 4 gives 3.
        applyRoom(values, start, end, (int) (start / width), (int) Math.max(1, Math.round(step / width)), adjust, level, pointCount);
        output = (result != null) ? result : ArrayUtil.copyOf(values);
    }

    /** Takes the device in use again and drops the last corrected grid. */
    public void refresh() {
        setSource(AppConfig.deviceList.userName);
        result = null;
    }
}
