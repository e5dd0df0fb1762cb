/** The state of the chart window's playback (PlaybackControls2): whether it runs, its level and the figures shown beside it. */
public class PlaybackState {

    /**
     * Starts false, so a new state is not running.
     */
    public boolean active = false;
    public boolean levelAdjustable = true;
    public double level = 1.0;
    /**
     * Defaults to 0.001, a thousandth of the starting level of 1.0.
     */
    public double minLevel = 0.001;

    /**
     * The five stat fields start at zero, the Java default, until they are filled in.
     */
    public double firstStat;
    public double secondStat;
    public int countStat;
    public double thirdStat;
    public double preciseStat;
}
