/*
 * Holds the display settings of a plot and moves them to and from a Hashtable. The constructor
 * builds fallback category and parameter tables, load assigns the fields from a config table
 * through SettingsUtil, and toHashtable writes them back. After load, the range, count and label
 * getters look values up in primaryParams or secondaryParams, and the color getters map stored
 * indices into SwingColors.palette. Every key and default text comes from STRINGS, which the
 * static initializer fills before any instance exists.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class PlotSettings {
    /**
     * 71 entries filled by the static initializer; every key and default text in this class is
     * looked up here by index.
     */
    private static final String[] STRINGS;
    double scale = 8.0;
    double tolerance = 0.015;
    public double ratio = 0.5;
    public boolean autoScale = true;
    public double smoothing = 0.7;
    public boolean visible = true;
    public int primaryColorIndex = 40;
    public int secondaryColorIndex = 40;
    public int offset = 0;
    public boolean enabled = true;
    public boolean locked = false;
    public int precision = 4;
    public int highlightColorIndex = 10;
    /**
     * Fallback parameter table built by initDefaults and handed to load as the third argument for
     * primaryParams.
     */
    Hashtable defaults = null;
    public boolean showGrid = true;
    public boolean showLabels = true;
    public boolean animated = false;
    public boolean legendVisible = false;
    public static int[] tickSteps;
    public Vector categories;
    /**
     * Four-entry list built by initDefaults and handed to load as the third argument for
     * categories.
     */
    Vector defaultCategories;
    public Hashtable labels;
    public Hashtable bindings;
    public Hashtable primaryParams;
    public Hashtable secondaryParams;
    /**
     * Reading STRINGS here works because class initialization has completed before any constructor
     * runs.
     */
    public String title = STRINGS[56];
    public String subtitle = STRINGS[67];

    public PlotSettings() {
        try {
            // Any exception is dropped, so defaultCategories and defaults can be left null or only
            // partly filled.
            this.initDefaults();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    private void initDefaults() {
        this.defaultCategories = new Vector();
        this.defaultCategories.add(STRINGS[37]);
        this.defaultCategories.add(STRINGS[64]);
        this.defaultCategories.add(STRINGS[10]);
        this.defaultCategories.add(STRINGS[46]);
        this.defaults = new Hashtable();
        // Autoboxed as Double, Double, Double, then a String, an Integer and a Boolean.
        this.defaults.put(STRINGS[16], 0.0);
        this.defaults.put(STRINGS[65], 1.0);
        this.defaults.put(STRINGS[26], 0.1);
        this.defaults.put(STRINGS[41], STRINGS[0]);
        this.defaults.put(STRINGS[35], 0);
        this.defaults.put(STRINGS[9], true);
    }

    /**
     * Most calls pass the field's current value as the third argument; ratio, autoScale, bindings
     * and secondaryParams pass fixed values instead (0.2, false, null and a new empty table), and
     * categories and primaryParams pass the tables built by initDefaults.
     */
    public void load(Hashtable config) {
        this.categories = SettingsUtil.getVector(config, STRINGS[53], this.defaultCategories);
        int phase = MainMenuBar4.getOffset();
        // labels has no initializer, so on a first load the third argument here is null.
        this.labels = SettingsUtil.getTable(config, STRINGS[19], this.labels);
        this.scale = SettingsUtil.getDouble(config, STRINGS[20], this.scale);
        this.tolerance = SettingsUtil.getDouble(config, STRINGS[40], this.tolerance);
        this.bindings = SettingsUtil.getTable(config, STRINGS[25], (Hashtable)null);
        this.ratio = SettingsUtil.getDouble(config, STRINGS[8], 0.2);
        // Stored ratio is never negative: a config value of -0.3 becomes 0.3.
        this.ratio = Math.abs(this.ratio);
        this.autoScale = SettingsUtil.getBoolean(config, STRINGS[58], false);
        this.primaryParams = SettingsUtil.getTable(config, STRINGS[68], this.defaults);
        this.secondaryParams = SettingsUtil.getTable(config, STRINGS[66], new Hashtable());
        this.visible = SettingsUtil.getBoolean(config, STRINGS[52], this.visible);
        this.smoothing = SettingsUtil.getDouble(config, STRINGS[60], this.smoothing);
        this.primaryColorIndex = SettingsUtil.getInt(config, STRINGS[11], this.primaryColorIndex);
        this.secondaryColorIndex = SettingsUtil.getInt(config, STRINGS[23], this.secondaryColorIndex);
        this.offset = SettingsUtil.getInt(config, STRINGS[12], this.offset);
        this.enabled = SettingsUtil.getBoolean(config, STRINGS[17], this.enabled);
        this.locked = SettingsUtil.getBoolean(config, STRINGS[6], this.locked);
        this.precision = SettingsUtil.getInt(config, STRINGS[63], this.precision);
        this.highlightColorIndex = SettingsUtil.getInt(config, STRINGS[42], this.highlightColorIndex);
        this.showGrid = SettingsUtil.getBoolean(config, STRINGS[36], this.showGrid);
        this.showLabels = SettingsUtil.getBoolean(config, STRINGS[59], this.showLabels);
        this.animated = SettingsUtil.getBoolean(config, STRINGS[29], this.animated);
        this.title = SettingsUtil.getString(config, STRINGS[15], this.title);
        this.subtitle = SettingsUtil.getString(config, STRINGS[32], this.subtitle);
        this.legendVisible = SettingsUtil.getBoolean(config, STRINGS[3], this.legendVisible);
        // Runs only when MainMenuBar4.getOffset returned 0 at the start of load; it writes back
        // the flag value Environment currently reports.
        if (phase == 0) {
            Environment.setFlag(Environment.getFlag());
        }
    }

    /**
     * Builds a new table on each call. The five collection fields are put only when non-null, so
     * an object that was never loaded writes none of them; the scalar and text fields are always
     * passed to putValue.
     */
    public Hashtable toHashtable() {
        Hashtable result = new Hashtable();
        int phase = MainMenuBar4.getOffset();
        if (this.categories != null) {
            SettingsUtil.putValue(result, STRINGS[43], this.categories);
        }
        if (this.labels != null) {
            SettingsUtil.putValue(result, STRINGS[34], this.labels);
        }
        SettingsUtil.putValue(result, STRINGS[45], this.scale);
        SettingsUtil.putValue(result, STRINGS[70], this.tolerance);
        if (this.bindings != null) {
            SettingsUtil.putValue(result, STRINGS[47], this.bindings);
        }
        if (this.primaryParams != null) {
            SettingsUtil.putValue(result, STRINGS[69], this.primaryParams);
        }
        if (this.secondaryParams != null) {
            SettingsUtil.putValue(result, STRINGS[38], this.secondaryParams);
        }
        SettingsUtil.putValue(result, STRINGS[50], this.ratio);
        SettingsUtil.putValue(result, STRINGS[4], this.autoScale);
        SettingsUtil.putValue(result, STRINGS[48], this.smoothing);
        SettingsUtil.putValue(result, STRINGS[7], this.title);
        SettingsUtil.putValue(result, STRINGS[27], this.subtitle);
        SettingsUtil.putValue(result, STRINGS[1], this.showGrid);
        SettingsUtil.putValue(result, STRINGS[13], this.showLabels);
        SettingsUtil.putValue(result, STRINGS[21], this.animated);
        SettingsUtil.putValue(result, STRINGS[24], this.visible);
        SettingsUtil.putValue(result, STRINGS[31], this.primaryColorIndex);
        SettingsUtil.putValue(result, STRINGS[51], this.secondaryColorIndex);
        SettingsUtil.putValue(result, STRINGS[57], this.offset);
        SettingsUtil.putValue(result, STRINGS[30], this.enabled);
        SettingsUtil.putValue(result, STRINGS[5], this.locked);
        SettingsUtil.putValue(result, STRINGS[18], this.precision);
        SettingsUtil.putValue(result, STRINGS[54], this.highlightColorIndex);
        SettingsUtil.putValue(result, STRINGS[22], this.legendVisible);
        // When the flag is set, the value read on entry is raised by one and handed to
        // MainMenuBar4.setMode, e.g. 3 becomes 4.
        if (Environment.getFlag()) {
            phase++;
            MainMenuBar4.setMode(phase);
        }
        return result;
    }

    /**
     * primaryParams has no initializer and stays null until load sets it; each getter passes its
     * own fallback argument, e.g. 2.0 here.
     */
    public double getMinimum() {
        return SettingsUtil.getDouble(this.primaryParams, STRINGS[44], 0.0);
    }

    public double getMaximum() {
        return SettingsUtil.getDouble(this.primaryParams, STRINGS[28], 2.0);
    }

    public double getMidpoint() {
        return SettingsUtil.getDouble(this.primaryParams, STRINGS[39], 0.5);
    }

    public int getCount() {
        return SettingsUtil.getInt(this.primaryParams, STRINGS[14], 0);
    }

    public String getLabel() {
        return SettingsUtil.getString(this.primaryParams, STRINGS[2], STRINGS[62]);
    }

    public double getSecondaryMinimum() {
        return SettingsUtil.getDouble(this.secondaryParams, STRINGS[55], 0.0);
    }

    public double getSecondaryMidpoint() {
        return SettingsUtil.getDouble(this.secondaryParams, STRINGS[33], 0.5);
    }

    /**
     * Indexes the palette directly, so any index outside it throws ArrayIndexOutOfBoundsException;
     * the defaults need at least 41 palette entries.
     */
    public Color getPrimaryColor() {
        return SwingColors.palette[this.primaryColorIndex];
    }

    public Color getSecondaryColor() {
        return SwingColors.palette[this.secondaryColorIndex];
    }

    public Color getTertiaryColor() {
        return SwingColors.palette[this.offset];
    }

    public Color getHighlightColor() {
        return SwingColors.palette[this.highlightColorIndex];
    }

    /**
     * Joins a fixed prefix, the scale formatted with 0 as second argument, a second fixed text and
     * the tolerance formatted with 4.
     */
    public String describe() {
        String desc = STRINGS[61];
        desc = desc + SettingsUtil.formatNumber(this.scale, 0) + STRINGS[49] + SettingsUtil.formatNumber(this.tolerance, 4);
        return desc;
    }

    /**
     * XORs each character with seed XOR a key chosen by index % 7, so keys repeat every seven
     * positions (index 9 uses the case-2 key); the result is interned.
     */
    private static String decode(String chunk, int seed) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        // the first character is decoded before the length is checked
        do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 95;
                    break;
                }
                case 1: {
                    key = 28;
                    break;
                }
                case 2: {
                    key = 97;
                    break;
                }
                case 3: {
                    key = 90;
                    break;
                }
                case 4: {
                    key = 4;
                    break;
                }
                case 5: {
                    key = 119;
                    break;
                }
                default: {
                    key = 120;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (seed ^ key));
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    static {
        // Sized for the highest index used in this class, 70.
        String[] table = new String[71];
        int count = 0;
        // each entry after the first is stored as a length character followed by its encoded text
        String data = "";
        int position = 0;
        // Only the first entry's length is fixed here, 2 for this block and 11 for the next; later
        // lengths come from the data.
        int length = 2;
        while (data.length() > 0) {
            // count is shared by both blocks, so the second block continues where this one
            // stopped; this block uses seed 52, the next 86.
            table[count++] = PlotSettings.decode(data.substring(position, position + length), 52);
            position += length;
            if (position >= data.length()) {
                break;
            }
            // The char read as an int is the next entry's length, and position then steps past it.
            length = data.charAt(position);
            ++position;
        }
        data = "";
        position = 0;
        length = 11;
        while (data.length() > 0) {
            table[count++] = PlotSettings.decode(data.substring(position, position + length), 86);
            position += length;
            if (position >= data.length()) {
                break;
            }
            length = data.charAt(position);
            ++position;
        }
        // Assigned only after both blocks are filled, so the table is complete before any instance
        // reads it.
        STRINGS = table;
        tickSteps = new int[]{1, 2, 4, 5, 10, 20, 25};
    }
}
