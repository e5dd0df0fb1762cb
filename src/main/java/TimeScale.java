/** The document's axis conversion: a piecewise-linear table from sample positions to the converted axis (none: the identity), and the resampling of series onto a grid of the converted axis. */
public class TimeScale {

    public double[] positions;
    public double[] values;

    public boolean isActive() {
        // Needs at least two points and arrays of equal length; otherwise convert and inverse
        // return their input unchanged.
        return positions != null && values != null && positions.length > 1 && values.length == positions.length;
    }

    public double convert(double position) {
        if (!isActive()) {
            return position;
        }
        return map(position, positions, values);
    }

    public double inverse(double value) {
        if (!isActive()) {
            return value;
        }
        return map(value, values, positions);
    }

    public double[] resample(double[] grid, double[] series, double step) {
        double[] result = new double[grid.length];
        for (int i = 0; i < grid.length; i++) {
            // Converts the grid value back to a position and divides by step to get a fractional
            // sample index; e.g. position 2.5 with step 1 gives low 2 and fraction 0.5, halfway
            // between series[2] and series[3].
            double index = inverse(grid[i]) / step;
            int low = (int) Math.floor(index);
            // Indexes below 0 or at or past the last sample take the end value, so series must not
            // be empty.
            if (low < 0) {
                result[i] = series[0];
            } else if (low >= series.length - 1) {
                result[i] = series[series.length - 1];
            } else {
                double fraction = index - low;
                result[i] = series[low] + fraction * (series[low + 1] - series[low]);
            }
        }
        return result;
    }

    private static double map(double x, double[] from, double[] to) {
        int last = from.length - 1;
        int i = 1;
        // Finds the first segment whose right end is at least x but never goes past the last one,
        // so an x beyond either end follows the end segment's slope; from must be ascending.
        while (i < last && x > from[i]) {
            i++;
        }
        double span = from[i] - from[i - 1];
        // A zero-width segment returns its right-hand value and does not divide by zero.
        if (span == 0.0) {
            return to[i];
        }
        // e.g. from {0, 10} and to {0, 100}: x 4 gives 40 and x 15 gives 150.
        return to[i - 1] + (x - from[i - 1]) * (to[i] - to[i - 1]) / span;
    }
}
