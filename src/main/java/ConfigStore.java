import java.awt.Color;
import java.util.Hashtable;

/** A rock type of the lithology catalogue: its name and group, the shear velocity polynomial, mineral density and modulus, the density coefficients, colour and place. */
public class ConfigStore {

    static final String NAME_KEY = "name";
    static final String GROUP_KEY = "group";
    static final String CONSTANT_KEY = "constantTerm";
    static final String LINEAR_KEY = "linearTerm";
    static final String QUADRATIC_KEY = "quadraticTerm";
    static final String DENSITY_KEY = "density";
    static final String MODULUS_KEY = "modulus";
    static final String GAIN_KEY = "gain";
    static final String THRESHOLD_KEY = "threshold";
    static final String COLOR_KEY = "color";
    static final String USER_DEFINED_KEY = "userDefined";
    static final String PRIORITY_KEY = "priority";

    private static String flag = "";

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

    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        SettingsUtil.putValue(table, NAME_KEY, name);
        SettingsUtil.putValue(table, GROUP_KEY, group);
        table.put(CONSTANT_KEY, constantTerm);
        table.put(LINEAR_KEY, linearTerm);
        table.put(QUADRATIC_KEY, quadraticTerm);
        table.put(DENSITY_KEY, density);
        table.put(MODULUS_KEY, modulus);
        table.put(GAIN_KEY, gain);
        table.put(THRESHOLD_KEY, threshold);
        SettingsUtil.putValue(table, COLOR_KEY, color);
        table.put(USER_DEFINED_KEY, userDefined);
        table.put(PRIORITY_KEY, priority);
        return table;
    }

    public Color getColor() {
        return color;
    }
}
