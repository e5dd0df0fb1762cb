/*
 * Plain public holder: the names and the region start as empty strings and both lists as empty raw
 * Vectors, so none of them is null until reassigned.
 */
import java.util.Vector;

/** The profile chosen in the chart dialog's button panel: the three selected names, the two flags, the price value, the region and the two lists it offers. */
public class ProfileSettings {

    public String primaryName = "";
    public String secondaryName = "";
    public String tertiaryName = "";
    public boolean flagOne;
    public boolean flagTwo;
    public double priceValue;
    public String region = "";
    public Vector listA = new Vector();
    public Vector listB = new Vector();

}
