/** The units of the three computed series and the base unit of the document, with the factor from the base unit to another. */
public class SeriesUnits {

    public String baseUnit = "";
    public String firstUnit = "";
    public String secondUnit = "";
    public String thirdUnit = "";

    /**
     * Converts the amount 1.0 from baseUnit to the given unit, so the result is the size of one
     * base unit in that unit.
     */
    public double factor(String unit) {
        return UnitConverter.convert(1.0, baseUnit, unit);
    }
}
