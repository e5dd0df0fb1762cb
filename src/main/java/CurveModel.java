/** The time shift of the traces: the shift at each time sample, the sample step and the shifts' range, interpolated at any time. */
public class CurveModel {

    public double[] times;
    public double step = 0.001;
    public double low = 0.0;
    public double high = 0.0;

    /** The shift at a time, linear between the samples and held at the ends. */
    public double interpolate(double time) {
        if (times == null || times.length == 0 || step <= 0.0) {
            return 0.0;
        }
        double position = time / step;
        if (position <= 0.0) {
            return times[0];
        }
        int index = (int) position;
        if (index >= times.length - 1) {
            return times[times.length - 1];
        }
        double fraction = position - index;
        return times[index] + fraction * (times[index + 1] - times[index]);
    }
}
