/*
 * Holds display options as public fields with built-in defaults and moves them to and from a
 * Hashtable. load reads each value through SettingsUtil, using the field's current value as the
 * fallback for most keys, and snaps the zoom to an allowed level. It reads everything past the
 * zoom only when MainMenuBar8.getSizes returns non-null, and toHashtable writes the fields back.
 * All keys come from stringTable, which the static initializer fills together with zoomLevels
 * before any instance exists. The getters read sub-values out of the overrides table, and the
 * color getters index SwingColors.palette with the stored indexes.
 */
import java.awt.Color;
import java.util.Hashtable;

public class DisplaySettings {
    public Hashtable extras;
    public boolean showGrid = false;
    public double scale = 1.0;
    public double ratio = 0.8;
    public int zoomIndex = 1;
    public Hashtable overrides;
    public double threshold = 0.5;
    public boolean smooth = true;
    public double opacity = 0.7;
    public String title;
    public String caption;
    public int primaryColorIndex = 40;
    public int secondaryColorIndex = 40;
    public int tertiaryColorIndex = 0;
    public boolean markers = true;
    public boolean animated = true;
    public boolean visible = true;
    public boolean labelsEnabled = true;
    public boolean hidden = false;
    public boolean bold;
    /**
     * Allowed zoom values; load replaces zoomIndex with a matching entry from here.
     */
    public static int[] zoomLevels;
    /**
     * Fallback table for overrides in load; it stays null if applyDefaults throws.
     */
    Hashtable defaults = null;

    /**
     * Any exception from applyDefaults is ignored, which leaves defaults null so that load then
     * passes null as the fallback for overrides.
     */
    public DisplaySettings() {
        this.title = stringTable[27];
        this.caption = stringTable[45];
        this.bold = false;
        try {
            this.applyDefaults();
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Builds a fresh six-entry table that mixes double, string, int and boolean values; each call
     * replaces the previous table.
     */
    private void applyDefaults() {
        this.defaults = new Hashtable();
        this.defaults.put(stringTable[12], 0.0);
        this.defaults.put(stringTable[55], 1.0);
        this.defaults.put(stringTable[9], 0.1);
        this.defaults.put(stringTable[19], stringTable[14]);
        this.defaults.put(stringTable[24], 0);
        this.defaults.put(stringTable[54], true);
    }

    public void load(Hashtable hashtable) {
        // A null result here limits load to extras, showGrid, scale, ratio and zoomIndex, and
        // skips the reset of an unmatched zoom.
        int[] sizes = MainMenuBar8.getSizes();
        this.extras = SettingsUtil.getHashtable(hashtable, stringTable[40], (Hashtable)null);
        this.showGrid = SettingsUtil.getBoolean(hashtable, stringTable[34], this.showGrid);
        this.scale = SettingsUtil.getDouble(hashtable, stringTable[49], this.scale);
        this.ratio = SettingsUtil.getDouble(hashtable, stringTable[30], this.ratio);
        this.zoomIndex = SettingsUtil.getInt(hashtable, stringTable[4], this.zoomIndex);
        // the zoom is kept only when it is one of the allowed levels
        double tolerance = 0.4;
        // Both zoomIndex and the levels are ints, so a difference under 0.4 holds only on exact
        // equality: a loaded 4 matches and stays 4, while 3 matches nothing.
        boolean matched = false;
        for (int n = 0; n < zoomLevels.length; n++) {
            if (Math.abs(this.zoomIndex - zoomLevels[n]) < tolerance) {
                this.zoomIndex = zoomLevels[n];
                matched = true;
                break;
            }
        }
        if (sizes != null) {
            if (!matched) {
                // Example: a loaded 3 becomes 1 here, but when sizes is null it stays 3.
                this.zoomIndex = 1;
            }
            // Unlike the fields around it, threshold falls back to 0.2 rather than to its current
            // value, and taking the absolute value turns a stored -0.3 into 0.3.
            this.threshold = SettingsUtil.getDouble(hashtable, stringTable[5], 0.2);
            this.threshold = Math.abs(this.threshold);
            // smooth likewise falls back to false, not to its field value of true.
            this.smooth = SettingsUtil.getBoolean(hashtable, stringTable[39], false);
            // A missing overrides entry falls back to the table built by applyDefaults.
            this.overrides = SettingsUtil.getHashtable(hashtable, stringTable[50], this.defaults);
            this.visible = SettingsUtil.getBoolean(hashtable, stringTable[41], this.visible);
            this.opacity = SettingsUtil.getDouble(hashtable, stringTable[18], this.opacity);
            this.primaryColorIndex = SettingsUtil.getInt(hashtable, stringTable[25], this.primaryColorIndex);
            this.secondaryColorIndex = SettingsUtil.getInt(hashtable, stringTable[35], this.secondaryColorIndex);
            this.tertiaryColorIndex = SettingsUtil.getInt(hashtable, stringTable[28], this.tertiaryColorIndex);
            this.labelsEnabled = SettingsUtil.getBoolean(hashtable, stringTable[42], this.labelsEnabled);
            this.hidden = SettingsUtil.getBoolean(hashtable, stringTable[23], this.hidden);
            this.markers = SettingsUtil.getBoolean(hashtable, stringTable[47], this.markers);
            this.animated = SettingsUtil.getBoolean(hashtable, stringTable[44], this.animated);
            this.title = SettingsUtil.getString(hashtable, stringTable[51], this.title);
            this.caption = SettingsUtil.getString(hashtable, stringTable[21], this.caption);
            this.bold = SettingsUtil.getBoolean(hashtable, stringTable[31], this.bold);
        }
    }

    /**
     * Builds a new table on each call; extras and overrides are written only when non-null, while
     * every other field is written unconditionally.
     */
    public Hashtable toHashtable() {
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        if (this.extras != null) {
            SettingsUtil.putValue(hashtable, stringTable[20], this.extras);
        }
        SettingsUtil.putValue(hashtable, stringTable[13], this.showGrid);
        SettingsUtil.putValue(hashtable, stringTable[11], this.scale);
        SettingsUtil.putValue(hashtable, stringTable[53], this.ratio);
        SettingsUtil.putValue(hashtable, stringTable[32], this.zoomIndex);
        if (this.overrides != null) {
            SettingsUtil.putValue(hashtable, stringTable[46], this.overrides);
        }
        SettingsUtil.putValue(hashtable, stringTable[36], this.threshold);
        SettingsUtil.putValue(hashtable, stringTable[33], this.smooth);
        SettingsUtil.putValue(hashtable, stringTable[29], this.opacity);
        SettingsUtil.putValue(hashtable, stringTable[43], this.title);
        SettingsUtil.putValue(hashtable, stringTable[1], this.caption);
        SettingsUtil.putValue(hashtable, stringTable[26], this.markers);
        SettingsUtil.putValue(hashtable, stringTable[38], this.animated);
        SettingsUtil.putValue(hashtable, stringTable[37], this.visible);
        SettingsUtil.putValue(hashtable, stringTable[7], this.primaryColorIndex);
        SettingsUtil.putValue(hashtable, stringTable[8], this.secondaryColorIndex);
        SettingsUtil.putValue(hashtable, stringTable[15], this.tertiaryColorIndex);
        SettingsUtil.putValue(hashtable, stringTable[2], this.labelsEnabled);
        SettingsUtil.putValue(hashtable, stringTable[17], this.hidden);
        SettingsUtil.putValue(hashtable, stringTable[22], this.bold);
        return hashtable;
    }

    /**
     * Reads a tuning value from overrides and passes 0.0 as the fallback; the getters below follow
     * the same pattern with their own keys and fallbacks.
     */
    public double getOffset() {
        return SettingsUtil.getDouble(this.overrides, stringTable[3], 0.0);
    }

    public double getFactor() {
        return SettingsUtil.getDouble(this.overrides, stringTable[6], 0.5);
    }

    public double getWeight() {
        return SettingsUtil.getDouble(this.overrides, stringTable[52], 0.5);
    }

    public int getCount() {
        return SettingsUtil.getInt(this.overrides, stringTable[10], 3);
    }

    public String getFontName() {
        return SettingsUtil.getString(this.overrides, stringTable[0], stringTable[48]);
    }

    public boolean isCentered() {
        return SettingsUtil.getBoolean(this.overrides, stringTable[16], true);
    }

    /**
     * Indexes the shared palette directly, so an index outside its bounds throws
     * ArrayIndexOutOfBoundsException; the default index of 40 needs a palette of at least 41
     * colors.
     */
    public Color getPrimaryColor() {
        return SwingColors.palette[this.primaryColorIndex];
    }

    public Color getSecondaryColor() {
        return SwingColors.palette[this.secondaryColorIndex];
    }

    public Color getTertiaryColor() {
        return SwingColors.palette[this.tertiaryColorIndex];
    }

    /**
     * Fifty-six key and text strings shared by all instances and looked up by position.
     */
    private static final String[] stringTable;

    static {
        // Chunks fill the array in order, and count advances by one per chunk.
        String[] strings = new String[56];
        int count = 0;
        // two packed parts; each chunk is preceded by its length and xored with the part's seed and a seven-value key
        String packed = "";
        int end = packed.length();
        // The first chunk length, 9, is given here; every later length is the character that
        // follows the previous chunk.
        int chunkLength = '\t';
        int seed = 86;
        int pos = -1;
        boolean secondPart = false;
        // Trace: pos goes from -1 to 0, chunk 0 covers characters 0 to 8, and pos then becomes 9.
        // The next length is read from character 9, so the next chunk starts at 10.
        while (end > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // The key cycles through seven values by index, so characters 0 and 7 share key
                // 25; the key is combined with the part's seed before the xor.
                switch (index % 7) {
                    case 0: {
                        key = 25;
                        break;
                    }
                    case 1: {
                        key = 105;
                        break;
                    }
                    case 2: {
                        key = 102;
                        break;
                    }
                    case 3: {
                        key = 55;
                        break;
                    }
                    case 4: {
                        key = 31;
                        break;
                    }
                    case 5: {
                        key = 95;
                        break;
                    }
                    default: {
                        key = 72;
                    }
                }
                chars[index] = (char)(chars[index] ^ (seed ^ key));
            } while (++index < chars.length);
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < end) {
                chunkLength = packed.charAt(pos);
            } else if (!secondPart) {
                secondPart = true;
                packed = "";
                end = packed.length();
                chunkLength = '\r';
                seed = 9;
                pos = -1;
            } else {
                break;
            }
        }
        stringTable = strings;
        // zoomLevels is set here so that both it and the strings are ready before load runs.
        DisplaySettings.zoomLevels = new int[]{1, 2, 4, 5, 10, 20, 25};
    }
}
