/** The marker the lattice window's column panels draw: its value and the offset it is shown at. */
public class LatticeMarker {

    public double value = 0.0;
    public double offset = 0.0;

    public double getValue() {
        return value;
    }
}
