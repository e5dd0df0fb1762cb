import java.util.Vector;

/** The range plot's bands: each band's range (a Double[2]) and colour, and the selected band. */
public class RangeBands {

    public Vector ranges = new Vector();
    public Vector colors = new Vector();
    public int selected;
}
