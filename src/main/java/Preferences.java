import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the user-adjustable settings.
 * Provides save/load methods for persisting settings to namespaces,
 * and the built-in preset entries.
 */
public class Preferences {

    // --- Fields ---

    public int sampleLimit = 500;
    public int intervalMillis = 1;
    public double offset = 0.0;

    public double lowThreshold = 55.0;
    public double highThreshold = 65.0;

    public boolean enabled = true;

    public boolean verbose = false;

    public double minAngle = 30.0;
    public double maxAngle = 45.0;
    public double ratio = 0.5;

    public String defaultKey;
    public int bufferSize = 40;
    public int depth = 15;
    public double tolerance = 0.001;
    public double baseValue = 0.0;
    public double scale = 1.0;
    public double step = 0.1;
    public int mode = 0;
    public String title;
    public boolean locked = false;
    public boolean compact = false;
    public double weight = 3.0;
    public boolean muted = false;
    public String primaryLabel;
    public String secondaryLabel;
    public int windowWidth = 400;
    public int windowHeight = 600;
    public boolean visible = true;
    public Vector favorites = null;
    public Vector recentItems = null;
    public boolean autoSave = true;
    public Hashtable extras;
    public boolean showHints;
    public Vector history;
    public Vector presets;
    public Vector bookmarks;
    public Vector pendingItems;
    public Vector keys;
    public Hashtable entries;
    public boolean advanced;
    public boolean debugMode;

    private static final String[] STRINGS;

    // The string table is stored as two encoded blocks of length-prefixed segments.
    static {
        String[] table = new String[135];
        int count = 0;
        count = decodeBlock("", '\u0014', 76, table, count);
        decodeBlock("", '\u0002', 75, table, count);
        STRINGS = table;
    }

    private static int decodeBlock(String encoded, char firstLength, int key, String[] table, int count) {
        int index = -1;
        char segmentLength = firstLength;
        if (encoded.length() == 0) return count;
        while (true) {
            index++;
            table[count++] = decode(encoded.substring(index, index + segmentLength), key);
            index += segmentLength;
            if (index >= encoded.length()) {
                return count;
            }
            segmentLength = encoded.charAt(index);
        }
    }

    private static String decode(String segment, int key) {
        char[] chars = segment.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * Constructs a Preferences object with default values, loading
     * favorites, recent items and presets from the shared metadata map
     * where present.
     */
    public Preferences() {
        String[] t = STRINGS;
        this.defaultKey = t[13];
        this.bufferSize = 40;
        this.depth = 15;
        this.tolerance = 0.001;
        this.baseValue = 0.0;
        this.scale = 1.0;
        this.step = 0.1;
        this.mode = 0;
        this.title = t[109];
        this.locked = false;
        this.compact = false;
        this.weight = 3.0;
        this.muted = false;
        this.primaryLabel = t[34];
        this.secondaryLabel = t[9];
        this.windowWidth = 400;
        this.windowHeight = 600;
        this.visible = true;
        this.favorites = null;
        this.recentItems = null;
        this.autoSave = true;
        this.debugMode = false;

        // favorites — stored list, or built-in defaults when absent
        this.favorites = SettingsUtil.getVector(
                AppConfig.metadataMap, t[84], (Vector) null);
        if (this.favorites == null) {
        	this.favorites = new Vector();
        	this.favorites.add(t[92]);
        	this.favorites.add(t[74]);
        	this.favorites.add(t[96]);
        	this.favorites.add(t[107]);
        }

        // recentItems — stored list, or built-in defaults when absent
        this.recentItems = SettingsUtil.getVector(
                AppConfig.metadataMap, t[99], (Vector) null);
        if (this.recentItems == null) {
        	this.recentItems = new Vector();
        	this.recentItems.add(t[79]);
        	this.recentItems.add(t[62]);
        	this.recentItems.add(t[118]);
        	this.recentItems.add(t[14]);
        }

        // presets — stored list, or built-in defaults when absent
        this.presets = SettingsUtil.getVector(
                AppConfig.metadataMap, t[57], (Vector) null);
        if (this.presets == null) {
        	this.presets = new Vector();
        	this.presets.add(t[15]);
        	this.presets.add(t[39]);
        	this.presets.add(t[55]);
        	this.presets.add(t[88]);
        	this.presets.add(t[40]);
        }
        
        initDefaults();
    }

    // =========================================================
    // Namespace persistence
    // =========================================================

    /**
     * Loads settings from the given namespace Hashtable.
     * Missing values fall back to the given defaults.
     *
     * @param ns the namespace to read from
     */
    public void load(Hashtable ns) {
        this.sampleLimit = SettingsUtil.getInt(ns, STRINGS[33], Integer.valueOf(this.sampleLimit));
        this.verbose = SettingsUtil.getBoolean(ns, STRINGS[105], Boolean.valueOf(this.verbose));
        this.intervalMillis = SettingsUtil.getInt(ns, STRINGS[41], Integer.valueOf(this.intervalMillis));
        this.offset = SettingsUtil.getDouble(ns, STRINGS[49], Double.valueOf(this.offset));
        this.lowThreshold = SettingsUtil.getDouble(ns, STRINGS[87], Double.valueOf(this.lowThreshold));
        this.highThreshold = SettingsUtil.getDouble(ns, STRINGS[5], Double.valueOf(this.highThreshold));
        this.enabled = SettingsUtil.getBoolean(ns, STRINGS[53], Boolean.valueOf(this.enabled));
        this.ratio = SettingsUtil.getDouble(ns, STRINGS[10], Double.valueOf(this.ratio));
        this.minAngle = SettingsUtil.getDouble(ns, STRINGS[68], Double.valueOf(this.minAngle));
        this.maxAngle = SettingsUtil.getDouble(ns, STRINGS[119], Double.valueOf(this.maxAngle));
        String[] t = STRINGS;
        this.defaultKey = SettingsUtil.getString(ns, t[82], (String) this.keys.firstElement());
        this.extras = SettingsUtil.getHashtable(ns, t[134], this.extras);
        this.showHints = SettingsUtil.getBoolean(ns, t[71], Boolean.valueOf(true));
        this.history = SettingsUtil.getVector(ns, t[57], this.presets);
        this.bufferSize = SettingsUtil.getInt(ns, t[22], Integer.valueOf(this.bufferSize));
        this.depth = SettingsUtil.getInt(ns, t[90], Integer.valueOf(this.depth));
        this.advanced = SettingsUtil.getBoolean(ns, t[102], Boolean.valueOf(this.advanced));
        this.debugMode = SettingsUtil.getBoolean(ns, t[131], Boolean.valueOf(this.debugMode));
        this.baseValue = SettingsUtil.getDouble(ns, t[17], Double.valueOf(this.baseValue));
        this.scale = SettingsUtil.getDouble(ns, t[97], Double.valueOf(this.scale));
        this.step = SettingsUtil.getDouble(ns, t[30], Double.valueOf(this.step));
        this.mode = SettingsUtil.getInt(ns, t[19], Integer.valueOf(this.mode));
        this.title = SettingsUtil.getString(ns, t[27], this.title);
        this.locked = SettingsUtil.getBoolean(ns, t[25], Boolean.valueOf(this.locked));
        this.weight = SettingsUtil.getDouble(ns, t[36], Double.valueOf(this.weight));
        this.muted = SettingsUtil.getBoolean(ns, t[65], Boolean.valueOf(this.muted));
        this.compact = SettingsUtil.getBoolean(ns, t[45], Boolean.valueOf(this.compact));
        this.primaryLabel = SettingsUtil.getString(ns, t[126], this.primaryLabel);
        this.secondaryLabel = SettingsUtil.getString(ns, t[35], this.secondaryLabel);
        this.windowWidth = SettingsUtil.getInt(ns, t[31], Integer.valueOf(this.windowWidth));
        this.windowHeight = SettingsUtil.getInt(ns, t[3], Integer.valueOf(this.windowHeight));
        this.visible = SettingsUtil.getBoolean(ns, t[11], Boolean.valueOf(this.visible));
        this.autoSave = SettingsUtil.getBoolean(ns, t[52], Boolean.valueOf(this.autoSave));

        // favorites — keep only entries whose two parts are both supported values.
        // Entries that cannot be split or checked are dropped.
        this.favorites = SettingsUtil.getVector(ns, t[84], this.favorites);
        {
            Vector interpVals = UnitConverter.getSupportedValues();
            Vector favClean = new Vector();
            for (int k = 0; k < this.favorites.size(); k++) {
                String entry = (String) this.favorites.get(k);
                String from = "", to = "";
                try {
                    String[] parts = entry.split("");                    from = parts[0];
                    to = parts[1];
                    if (interpVals.contains(from) && interpVals.contains(to)) {
                        favClean.add(entry);
                    }
                } catch (Exception ignored) {
                }
            }
            this.favorites = favClean;
        }

        // recentItems — same validation
        this.recentItems = SettingsUtil.getVector(ns, t[99], this.recentItems);
        {
            String[] t2 = MainMenuBar9.getStringTable();
            Vector interpVals = UnitConverter.getSupportedValues();
            Vector recClean = new Vector();
            for (int k = 0; k < this.recentItems.size(); k++) {
                String entry = (String) this.recentItems.get(k);

                String from = "", to = "";
                try {
                    String[] parts = entry.split("");
                    from = parts[0];
                    to = parts[1];
                    if (interpVals.contains(from) && interpVals.contains(to)) {
                        recClean.add(entry);
                    }
                } catch (Exception ignored) {
                }
            }
            this.recentItems = recClean;
        }

        // bookmarks — stored list, or the current value when absent
        this.bookmarks = SettingsUtil.getVector(ns, t[47], this.bookmarks);

        // history — replace one specific entry value with another
        if (this.history != null) {
            int i;
            for (i = 0; i < this.history.size(); i++) {
                String v = (String) this.history.get(i);
                if (v.equals(t[48])) {
                    this.history.setElementAt(t[37], i);
                }
            }
        }

        // recentItems — replace one specific part value in each entry and rejoin the parts
        if (this.recentItems != null) {
            for (int i = 0; i < this.recentItems.size(); i++) {
                String[] parts = ((String) this.recentItems.elementAt(i)).split("");
                if (parts[0].equals(t[114])) {
                    parts[0] = t[88];
                }
                if (parts[1].equals(t[114])) {
                    parts[1] = t[88];
                }
                String joined = new StringBuilder(String.valueOf(parts[0])).append("").append(parts[1]).toString();
                this.recentItems.setElementAt(joined, i);
            }
        }
    }

    /**
     * Saves all settings to a new namespace Hashtable.
     *
     * @return a Hashtable containing all current settings
     */
    public Hashtable save() {
        Hashtable ns = new Hashtable();
        ns.put(STRINGS[98], sampleLimit);
        ns.put(STRINGS[112], offset);
        ns.put(STRINGS[70], intervalMillis);
        ns.put(STRINGS[46], lowThreshold);
        ns.put(STRINGS[106], highThreshold);
        ns.put(STRINGS[81], enabled);
        ns.put(STRINGS[26], verbose);
        ns.put(STRINGS[122], ratio);
        ns.put(STRINGS[28], minAngle);
        ns.put(STRINGS[110], maxAngle);
        ns.put(STRINGS[61], defaultKey);
        ns.put(STRINGS[108], advanced);
        ns.put(STRINGS[117], debugMode);
        ns.put(STRINGS[18], bufferSize);
        ns.put(STRINGS[132], depth);
        ns.put(STRINGS[32], baseValue);
        ns.put(STRINGS[85], scale);
        ns.put(STRINGS[93], step);
        ns.put(STRINGS[129], mode);
        ns.put(STRINGS[59], String.valueOf(title));
        ns.put(STRINGS[100], locked);
        ns.put(STRINGS[7], weight);
        ns.put(STRINGS[44], muted);
        ns.put(STRINGS[95], compact);
        ns.put(STRINGS[94], primaryLabel);
        ns.put(STRINGS[111], windowWidth);
        ns.put(STRINGS[91], windowHeight);
        ns.put(STRINGS[80], visible);
        ns.put(STRINGS[77], autoSave);
        ns.put(STRINGS[6], secondaryLabel);
        if (extras != null) {
            ns.put(STRINGS[60], extras);
        }
        ns.put(STRINGS[115], showHints);
        if (history != null) {
            ns.put(STRINGS[113], history);
        }
        if (recentItems != null) {
            ns.put(STRINGS[0], recentItems);
        }
        if (favorites != null) {
            ns.put(STRINGS[125], favorites);
        }
        if (bookmarks != null) {
            ns.put(STRINGS[103], bookmarks);
        }
        return ns;
    }

    /**
     * Returns the interval divided by 1000.
     *
     * @return interval in seconds
     */
    public double getIntervalSeconds() {
        return intervalMillis / 1000.0;
    }

    /**
     * Saves a subset of settings to a Hashtable.
     *
     * @return a Hashtable containing the subset
     */
    public Hashtable saveSubset() {
        Hashtable ns = new Hashtable();
        ns.put(STRINGS[17], baseValue);
        ns.put(STRINGS[97], scale);
        ns.put(STRINGS[30], step);
        ns.put(STRINGS[19], mode);
        ns.put(STRINGS[27], String.valueOf(title));
        ns.put(STRINGS[25], locked);
        ns.put(STRINGS[36], weight);
        ns.put(STRINGS[65], muted);
        return ns;
    }

    /**
     * Loads a subset of settings from a Hashtable.
     *
     * @param ns the Hashtable to load from
     */
    public void loadSubset(Hashtable ns) {
        baseValue = SettingsUtil.getDouble(ns, STRINGS[17], Double.valueOf(baseValue));
        scale = SettingsUtil.getDouble(ns, STRINGS[97], Double.valueOf(scale));
        step = SettingsUtil.getDouble(ns, STRINGS[30], Double.valueOf(step));
        mode = SettingsUtil.getInt(ns, STRINGS[19], Integer.valueOf(mode));
        title = SettingsUtil.getString(ns, STRINGS[27], title);
        locked = SettingsUtil.getBoolean(ns, STRINGS[25], Boolean.valueOf(locked));
        weight = SettingsUtil.getDouble(ns, STRINGS[36], Double.valueOf(weight));
        muted = SettingsUtil.getBoolean(ns, STRINGS[65], Boolean.valueOf(muted));
    }

    // =========================================================
    // Default preset initialization
    // =========================================================

    /**
     * Builds the built-in preset entries and the list of preset keys.
     * Each entry holds a numeric value and two text values.
     */
    private void initDefaults() {
        keys = new Vector();
        entries = new Hashtable();

        Hashtable firstEntry = new Hashtable();
        firstEntry.put(STRINGS[58], 45.0);
        firstEntry.put(STRINGS[56], STRINGS[38]);
        firstEntry.put(STRINGS[42], STRINGS[8]);
        entries.put(STRINGS[20], firstEntry);
        keys.add(STRINGS[13]);

        Hashtable secondEntry = new Hashtable();
        secondEntry.put(STRINGS[58], 19.8);
        String prefix = SettingsUtil.getString(AppConfig.settingsTable, STRINGS[64], STRINGS[16]);
        secondEntry.put(STRINGS[56], new StringBuilder(String.valueOf(prefix)).append(STRINGS[89]).toString());
        secondEntry.put(STRINGS[42], new StringBuilder(String.valueOf(prefix)).append(STRINGS[130]).toString());
        entries.put(STRINGS[72], secondEntry);
        keys.add(STRINGS[72]);

        Hashtable thirdEntry = new Hashtable();
        thirdEntry.put(STRINGS[58], 12.4);
        thirdEntry.put(STRINGS[56], STRINGS[124]);
        thirdEntry.put(STRINGS[42], STRINGS[4]);
        entries.put(STRINGS[75], thirdEntry);
        keys.add(STRINGS[54]);

        Hashtable fourthEntry = new Hashtable();
        fourthEntry.put(STRINGS[58], 0.0);
        fourthEntry.put(STRINGS[56], STRINGS[67]);
        fourthEntry.put(STRINGS[42], STRINGS[51]);
        entries.put(STRINGS[50], fourthEntry);
        keys.add(STRINGS[15]);

        Hashtable fifthEntry = new Hashtable();
        fifthEntry.put(STRINGS[58], -45.0);
        fifthEntry.put(STRINGS[56], STRINGS[12]);
        String prefix2 = SettingsUtil.getString(AppConfig.settingsTable, STRINGS[69], STRINGS[76]);
        fifthEntry.put(STRINGS[42], new StringBuilder(String.valueOf(prefix2)).append(STRINGS[43]).toString());
        entries.put(STRINGS[76], fifthEntry);
        keys.add(STRINGS[76]);

        Hashtable sixthEntry = new Hashtable();
        sixthEntry.put(STRINGS[58], -51.3);
        sixthEntry.put(STRINGS[56], STRINGS[66]);
        String prefix3 = SettingsUtil.getString(AppConfig.settingsTable, STRINGS[133], STRINGS[23]);
        sixthEntry.put(STRINGS[42], new StringBuilder(String.valueOf(prefix3)).append(STRINGS[123]).toString());
        entries.put(STRINGS[23], sixthEntry);
        keys.add(STRINGS[23]);

        Hashtable seventhEntry = new Hashtable();
        seventhEntry.put(STRINGS[58], 90.0);
        seventhEntry.put(STRINGS[56], STRINGS[86]);
        seventhEntry.put(STRINGS[42], STRINGS[21]);
        entries.put(STRINGS[101], seventhEntry);
        keys.add(STRINGS[121]);
    }

    // =========================================================
    // Label and describe helpers
    // =========================================================

    /**
     * Returns the display label for a preset key.
     *
     * @param key the preset key
     * @return the label, or the key itself if none is stored
     */
    public String getLabel(String key) {
        Hashtable entry = SettingsUtil.getHashtable(entries, key, (Hashtable) null);
        return SettingsUtil.getString(entry, STRINGS[83], key);
    }

    /**
     * Returns the description for a preset key.
     *
     * @param key the preset key
     * @return the description, or the label if no description exists
     */
    public String getDescription(String key) {
        Hashtable entry = SettingsUtil.getHashtable(entries, key, (Hashtable) null);
        return SettingsUtil.getString(entry, STRINGS[128], getLabel(key));
    }

    /**
     * Returns the numeric value for a preset key.
     *
     * @param key the preset key
     * @return the value, or 0.0 if none is stored
     */
    public Double getValue(String key) {
        Hashtable entry = SettingsUtil.getHashtable(entries, key, (Hashtable) null);
        return SettingsUtil.getDouble(entry, STRINGS[24], Double.valueOf(0.0));
    }

    /**
     * Finds the key whose label matches the given label string.
     *
     * @param label the label to search for
     * @return the matching key, or null if not found
     */
    public String findKeyByLabel(String label) {
        String[] t = MainMenuBar9.getStringTable();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            if (getLabel(key).equals(label)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns a text summary of the current settings.
     *
     * @return a descriptive string
     */
    public String describe() {
        String[] t = MainMenuBar9.getStringTable();
        String msg = new StringBuilder(STRINGS[127])
                .append(intervalMillis)
                .append(STRINGS[29]).toString();
        if (!enabled) {
            return new StringBuilder(String.valueOf(msg)).append(STRINGS[78]).toString();
        }
        msg = new StringBuilder(String.valueOf(msg)).append(STRINGS[2]).append(STRINGS[1])
                .append(SettingsUtil.format(lowThreshold, 0))
                .append(STRINGS[116])
                .append(SettingsUtil.format(highThreshold, 0))
                .append(STRINGS[120]).toString();
        if (Math.abs(offset) < 0.1) {
            msg = new StringBuilder(String.valueOf(msg)).append(STRINGS[63]).toString();
            if (t == null) {
                return msg;
            }
        }
        msg = new StringBuilder(String.valueOf(msg)).append(STRINGS[73])
                .append(SettingsUtil.format(offset, 0))
                .append(STRINGS[104]).toString();
        return msg;
    }
}
