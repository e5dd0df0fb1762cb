/*
 * Holds one rock type's properties in public fields with preset defaults and converts them to and
 * from a Hashtable. The Hashtable's keys are constants taken from ProfileCatalog.stringTable. load
 * reads each field through SettingsUtil and passes the field's current value as the default for
 * its key. toHashtable writes every field back under the same keys, so a table it produces can be
 * passed to load again.
 */
import java.awt.Color;
import java.util.Hashtable;

/** A rock type of the lithology catalogue: its name and group, the shear velocity polynomial, mineral density and modulus, the density coefficients, colour and place. */
public class ConfigStore {

    /**
     * Each key is fetched by index from ProfileCatalog.stringTable. load and toHashtable use the
     * same constant for each field, so a written table reads back into the same fields.
     */
    static final String NAME_KEY = ProfileCatalog.stringTable[12];
    static final String GROUP_KEY = ProfileCatalog.stringTable[28];
    static final String CONSTANT_KEY = ProfileCatalog.stringTable[21];
    static final String LINEAR_KEY = ProfileCatalog.stringTable[2];
    static final String QUADRATIC_KEY = ProfileCatalog.stringTable[48];
    static final String DENSITY_KEY = ProfileCatalog.stringTable[1];
    static final String MODULUS_KEY = ProfileCatalog.stringTable[42];
    static final String GAIN_KEY = ProfileCatalog.stringTable[27];
    static final String THRESHOLD_KEY = ProfileCatalog.stringTable[45];
    static final String COLOR_KEY = ProfileCatalog.stringTable[51];
    static final String USER_DEFINED_KEY = ProfileCatalog.stringTable[14];
    static final String PRIORITY_KEY = ProfileCatalog.stringTable[35];

    /**
     * Private and never reassigned in this class, so getFlag always returns this initial value.
     */
    private static String flag = "";

    /**
     * Has no default: it stays null until load finds a name in a table or a caller sets it.
     */
    public String name;
    public String group = "";
    public double constantTerm = 0.0;
    public double linearTerm = 0.0;
    public double quadraticTerm = 0.0;
    public double density = 2.65;
    public double modulus = 40.0;
    public double gain = 0.0;
    public double threshold = 0.0;
    public Color color = Color.GRAY;
    public boolean userDefined = false;
    public int priority = 0;

    public static String getFlag() {
        return flag;
    }

    /**
     * Passing a null table leaves every field as it was.
     */
    public void load(Hashtable table) {
        if (table == null) {
            return;
        }
        name = SettingsUtil.getString(table, NAME_KEY, name);
        group = SettingsUtil.getString(table, GROUP_KEY, group);
        constantTerm = SettingsUtil.getDouble(table, CONSTANT_KEY, constantTerm);
        linearTerm = SettingsUtil.getDouble(table, LINEAR_KEY, linearTerm);
        quadraticTerm = SettingsUtil.getDouble(table, QUADRATIC_KEY, quadraticTerm);
        density = SettingsUtil.getDouble(table, DENSITY_KEY, density);
        modulus = SettingsUtil.getDouble(table, MODULUS_KEY, modulus);
        gain = SettingsUtil.getDouble(table, GAIN_KEY, gain);
        threshold = SettingsUtil.getDouble(table, THRESHOLD_KEY, threshold);
        color = SettingsUtil.getColor(table, COLOR_KEY, color);
        userDefined = SettingsUtil.getBoolean(table, USER_DEFINED_KEY, userDefined);
        priority = SettingsUtil.getInt(table, PRIORITY_KEY, priority);
    }

    /**
     * Builds a new table on every call and fills it in the same key order that load reads.
     */
    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        SettingsUtil.putValue(table, NAME_KEY, name);
        SettingsUtil.putValue(table, GROUP_KEY, group);
        SettingsUtil.putValue(table, CONSTANT_KEY, constantTerm);
        SettingsUtil.putValue(table, LINEAR_KEY, linearTerm);
        SettingsUtil.putValue(table, QUADRATIC_KEY, quadraticTerm);
        SettingsUtil.putValue(table, DENSITY_KEY, density);
        SettingsUtil.putValue(table, MODULUS_KEY, modulus);
        SettingsUtil.putValue(table, GAIN_KEY, gain);
        SettingsUtil.putValue(table, THRESHOLD_KEY, threshold);
        SettingsUtil.putValue(table, COLOR_KEY, color);
        SettingsUtil.putValue(table, USER_DEFINED_KEY, userDefined);
        SettingsUtil.putValue(table, PRIORITY_KEY, priority);
        return table;
    }

    public Color getColor() {
        return color;
    }
}
