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
        result = null;
        if (grid == null || source == null || source.measuredCurve == null) return;
        double[] room = source.measuredCurve;
        result = ArrayUtil.copyOf(grid);
        double width = (AppConfig.deviceList.binWidth > 0.0) ? AppConfig.deviceList.binWidth : 1.0;
        int last = (int) (stopFreq / width);
        int step = Math.max(1, stepBin);
        double level = adjust ? preamp : 0.0;
        for (int i = Math.max(0, startBin); i <= last && i < grid.length && i < room.length && i < pointCount; i += step) {
            if (grid[i] == 0.0 || room[i] == 0.0) continue;
            double inverted = 1E6 / grid[i] - 1E6 / room[i] + level;
            if (inverted != 0.0) result[i] = 1E6 / inverted;
        }
    }

    /** Takes the device in use again and drops the last corrected grid. */
    public void refresh() {
        setSource(AppConfig.deviceList.userName);
        result = null;
    }
}
