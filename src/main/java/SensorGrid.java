/*
 * Holds a path as three parallel vectors, one station per index, plus the origin coordinates;
 * isValid checks that all three vectors exist and have equal lengths.
 */
import java.util.Vector;

/** The well path the seismic traces are tied along: the levels of its stations and their x and y offsets from the well's origin. */
public class SensorGrid {

    public double originX;
    public double originY;
    public Vector depths = new Vector();
    public Vector xOffsets = new Vector();
    public Vector yOffsets = new Vector();

    /**
     * Returns the depths vector itself, not a copy, so changes made through it change this grid.
     */
    public Vector levels() {
        return depths;
    }

    /**
     * Requires both offset vectors but counts entries only in xOffsets; isValid adds the equal
     * length checks.
     */
    public boolean hasPositions() {
        return xOffsets != null && yOffsets != null && xOffsets.size() > 0;
    }

    /** Each station has a level and both offsets. */
    public boolean isValid() {
        return depths != null && hasPositions() && depths.size() == xOffsets.size() && depths.size() == yOffsets.size();
    }
}
