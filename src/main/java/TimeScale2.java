/** A linear time scale: the time of a position is origin + position * factor, and back; relative times are counted from the origin. */
public class TimeScale2 {

    public double origin;
    public double factor = 1.0;
    public boolean relative;

    public double toTime(double position) {
        // e.g. origin 100, factor 0.5, position 4 gives 102, and fromTime(102) gives 4 again.
        return origin + position * factor;
    }

    public double toAbsolute(double time) {
        // A relative time is an offset from the origin; an absolute time passes through unchanged.
        return relative ? origin + time : time;
    }

    /** The position of a time: the inverse of toTime. */
    public double fromTime(double time) {
        return (time - origin) / factor;
    }
}
