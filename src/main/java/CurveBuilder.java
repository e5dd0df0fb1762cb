/*
 * Builds two step-shaped curves from a SeriesCalculator's grids, where each segment of points is
 * replaced by its average value. The constructor runs initialize, which picks a scale, runs the
 * calculator and records pointCount, the grid length that sizes every curve built later.
 * buildCurves first averages the grids over evenly spaced segments. It then marks the points whose
 * slope reaches a threshold, and assignSeries re-averages the same grids using only those marked
 * ends. getSampledPositions turns the stored indices back into grid positions.
 */
import java.util.Vector;

public class CurveBuilder {

    Config settings;
    double scale;
    SeriesCalculator data;
    int pointCount;
    Vector indices;
    double[] lowerCurve;
    double[] upperCurve;
    /**
     * Set once by the static initializer below, which XOR-transforms a character array; it is
     * printed when the calculator run fails.
     */
    private static final String FAILURE_MESSAGE;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 67;
                    break;
                case 4:
                    key = 119;
                    break;
                case 5:
                    key = 17;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (91 ^ key));
            i++;
        } while (i < chars.length);
        FAILURE_MESSAGE = new String(chars).intern();
    }

    public CurveBuilder(Config c) {
        scale = 0.0;
        lowerCurve = null;
        upperCurve = null;
        settings = c;
        try {
            // Exceptions from initialize are caught here, so construction always finishes, even if
            // data or pointCount was left unset.
            initialize();
        } catch (Exception e) {
        }
    }

    private void initialize() throws Exception {
        scale = 0.0;
        if (data == null) {
            try {
                data = new SeriesCalculator();
                data.loadSettings();
            } catch (Exception e) {
                throw toException(e);
            }
        }
        try {
            if (settings.source != null) {
                // The scale comes from the globally selected device when a source is set, and from
                // the settings default otherwise.
                scale = AppConfig.deviceList.source.effectivePreamp();
            } else {
                scale = settings.defaultScale();
            }
            data.run(scale);
        } catch (Exception e) {
            // On failure the method returns before pointCount is assigned, so it keeps its
            // previous value, which is 0 for a new builder.
            System.out.println(FAILURE_MESSAGE);
            return;
        }
        pointCount = data.grid.length;
    }

    /**
     * Gives null, not an empty Vector, when no entry reaches the threshold. For example, reference
     * {0.1, 0.5, 0.3} with threshold 0.3 gives [1, 2].
     */
    public Vector indicesAtLeast(double[] reference, double threshold) {
        Vector<Integer> output = null;
        for (int i = 0; i < reference.length; i++) {
            if (reference[i] >= threshold) {
                if (output == null) {
                    output = new Vector<Integer>();
                }
                output.add(Integer.valueOf(i));
            }
        }
        return output;
    }

    public void assignSeries(Vector indices, double[] lowerValues, double[] upperValues) {
        this.indices = indices;
        lowerCurve = averageSegments(this.indices, lowerValues);
        upperCurve = averageSegments(this.indices, upperValues);
    }

    // Replaces each segment ending at a section index with the segment's average value.
    private double[] averageSegments(Vector section, double[] source) {
        double[] output = new double[pointCount];
        int selectedIndex = 0;
        int startIndex = 0;
        for (int k = 0; k < section.size(); k++) {
            selectedIndex = (Integer) section.get(k);
            int count = 0;
            double sum = 0.0;
            for (int i = startIndex; i <= selectedIndex; i++) {
                sum += source[i];
                count++;
            }
            double average = sum / count;
            for (int j = startIndex; j <= selectedIndex; j++) {
                output[j] = average;
            }
            startIndex = selectedIndex + 1;
        }
        // Remaining points after the last section index form one more segment.
        if (selectedIndex < pointCount - 1) {
            int count = 0;
            double sum = 0.0;
            for (int i = selectedIndex + 1; i < pointCount; i++) {
                sum += source[i];
                count++;
            }
            double average2 = sum / count;
            for (int j2 = selectedIndex + 1; j2 < pointCount; j2++) {
                output[j2] = average2;
            }
        }
        return output;
    }

    public void buildCurves(double v1, double threshold, double v2) {
        double width = v1;
        double upperBound = v2;
        // Depending on data.mode, the width and the bound are first passed through
        // MathUtil.convert.
        if (data.mode.equals("")) {
            width = MathUtil.convert(v1);
            upperBound = MathUtil.convert(v2);
        }
        // The stride in grid points is at least 1. For example, width 0.5 and step 0.1 give 5, so
        // a 12-point grid is sampled at 0, 5 and 10, and then 11 is appended.
        int startIndex = Math.max(1, (int) (width / data.step));
        Vector sampleindices = new Vector<>();
        sampleindices.add(Integer.valueOf(0));
        double lastprice = data.grid[data.grid.length - 1];
        for (int currentindex = startIndex; currentindex < data.grid.length; currentindex += startIndex) {
            sampleindices.add(Integer.valueOf(currentindex));
        }
        int lastsampleindex = (Integer) sampleindices.lastElement();
        if (lastsampleindex < data.grid.length - 1) {
            sampleindices.add(Integer.valueOf(data.grid.length - 1));
        }
        double[] averageLower = averageSegments(sampleindices, data.gridA);
        double[] averageUpper = averageSegments(sampleindices, data.gridB);
        double[] gridsup = new double[averageUpper.length];
        gridsup[0] = 0.0;
        for (int i = 1; i < gridsup.length; i++) {
            // Points whose position is within upperBound get slope 0, so they reach the threshold
            // only if it is 0 or below.
            if (i * data.step <= upperBound) {
                gridsup[i] = 0.0;
            } else {
                gridsup[i] = Interpolation.slope(averageLower[i - 1], averageLower[i], averageUpper[i - 1], averageUpper[i]);
            }
        }
        // The marked indices become the segment ends for a second averaging pass over the already
        // averaged grids.
        assignSeries(indicesAtLeast(gridsup, threshold), averageLower, averageUpper);
    }

    public Vector getSampledPositions() {
        if (indices == null) {
            return null;
        }
        Vector<Double> positions = new Vector<>();
        for (int i = 0; i < indices.size(); i++) {
            int index = (Integer) indices.get(i);
            positions.add(Double.valueOf(data.grid[index]));
        }
        double lastPosition = positions.lastElement();
        // The final grid position is appended when the last index does not already reach it.
        if (lastPosition < data.grid[data.grid.length - 1]) {
            positions.add(Double.valueOf(data.grid[data.grid.length - 1]));
        }
        return positions;
    }

    private static Exception toException(Exception e) {
        // Returns the same exception unchanged, so initialize rethrows the original failure.
        return e;
    }
}
