/** The linear scale between the base values of the document and the scaled values the charts plot: scaled = base * factor + offset. */
public class ScaleConverter {

    public double factor = 1.0;
    public double offset = 0.0;

    public double forward(double value) {
        return value * factor + offset;
    }

    /**
     * Undoes forward: with factor 2 and offset 1, 3 goes to 7 and back to 3; a zero factor gives
     * an infinite or NaN result.
     */
    public double inverse(double value) {
        return (value - offset) / factor;
    }
}
