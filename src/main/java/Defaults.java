/*
 * Keeps the default fluid inputs as constants and the device line tables as static collections
 * shared by all code; getLabel maps a device back to its label through lineDeviceIds.
 */
import java.util.Hashtable;
import java.util.Vector;

/** Default values: the fluid inputs of the property calculation and the device line tables. */
public class Defaults {

    public static final double MIX_FRACTION = 1.0;
    public static final double PRESSURE_GRADIENT = 8.34;
    public static final double TEMPERATURE = 150.0;
    public static final double SALINITY = 35000.0;
    public static final double API_GRAVITY = 32.0;
    public static final double GAS_GRAVITY = 0.7;
    public static final double GAS_OIL_RATIO = 1000.0;

    public static Vector lineDevices = new Vector();
    public static Hashtable lineDeviceIds = new Hashtable();
    public static Hashtable table = new Hashtable();

    public Defaults() {
    }

    public String getLabel(String device) {
        if (device == null) return device;
        // Searches a copy of the keys, which must be Strings or the cast fails; if two labels map
        // to the same device, which one is returned depends on the Hashtable's key order.
        Vector labels = new Vector(lineDeviceIds.keySet());
        for (int i = 0; i < labels.size(); i++) {
            String label = (String) labels.get(i);
            if (device.equals(lineDeviceIds.get(label))) return label;
        }
        // With no match, the device text comes back unchanged, as a null device does above.
        return device;
    }

}
