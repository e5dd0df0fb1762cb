/** The unit axis of the range chart window: its unit, the decimals of its labels, the divisor its values are shown by and its tick step. */
public class UnitScale {

	public String unit;
	public int decimals = 1;
	public int divisor = 1;
	public double step = 1.0;

	public UnitScale(String unit) {
		// A null unit is stored as an empty string, so unit is not null after construction.
		this.unit = (unit == null) ? "" : unit;
	}
}
