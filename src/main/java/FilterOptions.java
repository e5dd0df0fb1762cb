/** The band-pass filter that SignalView applies to its curves: whether it is on, its low and high cut-off frequencies (AppConfig.noValue: unset) and its phase angle in degrees. */
public class FilterOptions {

    public boolean filterEnabled;
    public double lowCutoff = AppConfig.noValue;
    public double highCutoff = AppConfig.noValue;
    public double phaseAngle;

    /**
     * Reads the shared AppConfig.deviceList on every call, so the result follows later changes to
     * that list.
     */
    public double getSamplePeriod() {
        return AppConfig.deviceList.sampleInterval;
    }

    public String getDescription() {
        // A disabled filter gives an empty description, whatever the cut-offs hold.
        if (!filterEnabled) {
            return "";
        }
        // Joined as low, high and angle, each formatted with SettingsUtil.format and 1; an unset
        // cut-off is formatted as the AppConfig.noValue number itself.
        return SettingsUtil.format(lowCutoff, 1) + " - " + SettingsUtil.format(highCutoff, 1) + " / " + SettingsUtil.format(phaseAngle, 1);
    }
}
