import java.awt.Color;
import java.util.Hashtable;

/** The channel data of the open document: the values of its two data sets keyed by channel, their sample times and colours, and the depth curves of the unit axis. */
public class ChannelData {

    public LookupCurve curve;
    public LookupCurve altCurve;
    public Hashtable primaryValues = new Hashtable();
    public Hashtable secondaryValues = new Hashtable();
    public double[] times = new double[0];
    public Color[] primaryColors = new Color[0];
    public Color[] secondaryColors = new Color[0];
    public double extent;
}
