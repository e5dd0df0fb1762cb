/**
 * Holds static limits and sizes, plus a method that builds and returns a new 5x4 coefficient array
 * on each call, so a caller may change its copy without affecting other callers. The array is
 * indexed coefficients[i][j], with row i from 0 to 4 and column j from 0 to 3. Each column j is
 * filled with five values, one for each row i from 0 to 4.
 */
public class SoundSpeedTable {
    public static double maxDepth = 5000.0;
    public static int maxPressure = 15000;
    public static int maxSamples = 150000;
    public static int polyOrder = 2;
    public static int tableSize = 36;
    public static double tolerance = 1.0E-10;

    public static int tableLength = 1001;
    public static int degreeCount = 4;

    // Returns a new 5x4 table of polynomial coefficients
    public static double[][] soundSpeedCoefficients() {
        double[][] coefficients = new double[5][4];
        coefficients[0][0] = 1.40285E3;
        coefficients[1][0] = 4.871;
        coefficients[2][0] = -4.783E-2;
        coefficients[3][0] = 1.487E-4;
        coefficients[4][0] = -2.197E-7;

        coefficients[0][1] = 1.524;
        coefficients[1][1] = -1.11E-2;
        coefficients[2][1] = 2.747E-4;
        coefficients[3][1] = -6.503E-7;
        coefficients[4][1] = 7.987E-10;

        coefficients[0][2] = 3.437E-3;
        coefficients[1][2] = 1.739E-4;
        coefficients[2][2] = -2.135E-6;
        coefficients[3][2] = -1.455E-8;
        coefficients[4][2] = 5.23E-11;

        coefficients[0][3] = -1.197E-5;
        coefficients[1][3] = -1.628E-6;
        coefficients[2][3] = 1.237E-8;
        coefficients[3][3] = 1.327E-10;
        coefficients[4][3] = -4.614E-13;
        return coefficients;
    }
}
