import java.util.Hashtable;

/** The range plot's data: the depth curves of its unit axis and the channel values of the two data sets, keyed by channel. */
public class RangeData {

    public LookupCurve curve;
    public LookupCurve altCurve;
    public Hashtable primaryValues = new Hashtable();
    public Hashtable secondaryValues = new Hashtable();
    public double extent;
}
