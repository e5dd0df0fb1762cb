/*
 * Holds a flat set of user preferences as public fields. load fills them from a Hashtable, and
 * save writes them into a new Hashtable, using keys taken by fixed index from the STRINGS table
 * that the static initializer builds. Field initializers and the constructor set starting values,
 * and load passes each current value to SettingsUtil as the fallback. Nested shortcut and layout
 * settings go to DisplaySettings2 and Settings objects that load creates, so save needs load to
 * have run first. Small accessors derive bounds, colours and unit codes from the fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;

public class Settings3 {

    /**
     * Starting values used until load replaces them.
     */
    public int displayMode = 0;
    public double fontSize = 15.0;
    public boolean showToolbar = true;
    /**
     * foregroundIndex, backgroundIndex and highlightIndex index SwingColors.palette in the colour
     * getters, so they must stay inside that array's bounds.
     */
    public int foregroundIndex = 40;
    public boolean showStatusBar = true;
    public int backgroundIndex = 40;
    public boolean wrapLines = false;
    public int highlightIndex = 0;

    public String language;

    /**
     * load resets active and locked to false rather than reading them, although save writes both;
     * isActive reports true if either one is set.
     */
    public boolean active = false;
    public boolean locked = false;

    public String unitSystem;

    /**
     * Codes returned by valueFor and getUnitCode, assigned 31, 47 and 63 at the end of the static
     * initializer.
     */
    static int fallbackValue, primaryValue, secondaryValue;
    /**
     * load passes defaults as the fallback for extras; save writes extras only when it is
     * non-null.
     */
    public Hashtable extras;
    /**
     * Built per instance by initDefaults, called from the constructor.
     */
    Hashtable defaults;

    public boolean showGrid;
    public boolean snapToGrid;
    public Hashtable mainBounds;
    public Hashtable panelLayout;
    public Hashtable toolbarLayout;

    public boolean confirmOnExit;
    public boolean compactMode;

    public boolean animate;

    public boolean trackHistory;

    public boolean debugLogging;
    public boolean verbose;

    public boolean showLineNumbers;
    public Hashtable frameBounds;
    public boolean rememberPosition;
    public boolean fullScreen;
    /**
     * shortcuts and layout are replaced with new objects on each load; shortcutTable keeps the raw
     * table given to shortcuts and is passed back as the fallback on the next load.
     */
    public DisplaySettings2 shortcuts;
    public Settings layout;
    Hashtable shortcutTable;
    public int recentLimit;

    public String fontFamily;
    public String theme;
    public int windowWidth;
    public int windowHeight;
    public double scale;

    /**
     * A static flag shared by every instance; isPersistent returns its negation, and load and save
     * both sample it.
     */
    private static boolean suppressed;
    /**
     * Key and default-text table; every lookup in this class uses a fixed index into it.
     */
    private static final String[] STRINGS;

    static {
        // Decode the packed string table: two passes, each read chunk by chunk,
        // every chunk prefixed by its length and XOR-ed with a seed and a 7-value key
        String[] strings = new String[87];
        // count keeps rising across both passes, so the second pass's strings come after the first
        // pass's.
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        setSuppressed(false);
        // Only the first chunk's size is fixed here; later sizes are read from the character that
        // follows each chunk.
        int chunkLength = 11;
        // Starts at -1 because the loop increments it before reading, which also steps past the
        // length character before each later chunk.
        int position = -1;
        int seed = 87;
        boolean lastPass = false;
        while (encodedLength > 0) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // The key cycles with period 7 over a chunk's characters and restarts at each
                // chunk, because index is reset to 0.
                switch (index % 7) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 90;
                        break;
                    case 4:
                        key = 57;
                        break;
                    case 5:
                        key = 6;
                        break;
                    default:
                        key = 33;
                        break;
                }
                // Each character's mask combines the pass seed with its position key, so the same
                // character decodes differently in the two passes.
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            // Interning makes equal entries share one instance, but valueFor and getUnitCode still
            // compare with equals.
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            // If text remains, the character at position gives the next chunk's length, and
            // continue skips the pass switch below.
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            // Stops after the second pass is used up.
            if (lastPass) {
                break;
            }
            // Switches to the second pass, which has its own starting chunk size of 3 and seed of
            // 31.
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = 3;
            position = -1;
            seed = 31;
            lastPass = true;
        }
        STRINGS = strings;
        fallbackValue = 31;
        primaryValue = 47;
        secondaryValue = 63;
    }

    /**
     * Fills in the fields that have no initializer, then builds defaults; any exception from
     * initDefaults is caught, so construction always completes.
     */
    public Settings3() {
        this.unitSystem = Settings3.STRINGS[20];
        this.showGrid = false;
        this.snapToGrid = false;
        this.confirmOnExit = false;
        this.compactMode = false;
        this.animate = true;
        this.trackHistory = false;
        this.debugLogging = false;
        this.verbose = false;
        this.showLineNumbers = false;
        this.rememberPosition = false;
        this.fullScreen = false;
        shortcutTable = null;
        this.recentLimit = 0;
        this.fontFamily = Settings3.STRINGS[66];
        this.theme = Settings3.STRINGS[67];
        // The window size stays 900 by 460 unless load finds values for it.
        this.windowWidth = 900;
        this.windowHeight = 460;
        this.scale = 1.0;
        try {
            initDefaults();
        } catch (Exception e) {
            // Keep defaults
        }
    }

    /**
     * Creates a new table on each call, holding mixed Double, Integer, Boolean and String values.
     */
    private void initDefaults() {
        defaults = new Hashtable();
        defaults.put(Settings3.STRINGS[40], new Double(0.0));
        defaults.put(Settings3.STRINGS[75], new Double(1.0));
        defaults.put(Settings3.STRINGS[15], new Double(0.1));
        defaults.put(Settings3.STRINGS[46], Settings3.STRINGS[79]);
        defaults.put(Settings3.STRINGS[77], new Integer(0));
        defaults.put(Settings3.STRINGS[78], new Boolean(true));
    }

    /**
     * Reads the fields in a fixed order, passing each current value as the fallback. isPersistent
     * is sampled before most reads. At the end, PlayerControlPanel.setFlags is called with that
     * panel's own current flags only when the sample was false.
     */
    public void load(Hashtable ht) {
        displayMode = SettingsUtil.getInt(ht, Settings3.STRINGS[63], Integer.valueOf(displayMode));
        boolean frozen = isPersistent();
        fontSize = SettingsUtil.getDouble(ht, Settings3.STRINGS[57], Double.valueOf(fontSize));

        showToolbar = SettingsUtil.getBoolean(ht, Settings3.STRINGS[11], Boolean.valueOf(showToolbar));
        foregroundIndex = SettingsUtil.getInt(ht, Settings3.STRINGS[52], Integer.valueOf(foregroundIndex));
        showStatusBar = SettingsUtil.getBoolean(ht, Settings3.STRINGS[23], Boolean.valueOf(showStatusBar));
        backgroundIndex = SettingsUtil.getInt(ht, Settings3.STRINGS[41], Integer.valueOf(backgroundIndex));
        wrapLines = SettingsUtil.getBoolean(ht, Settings3.STRINGS[70], Boolean.valueOf(wrapLines));
        highlightIndex = SettingsUtil.getInt(ht, Settings3.STRINGS[58], Integer.valueOf(highlightIndex));

        // The fallback here is null, so the previous language is not kept. A missing or unknown
        // name becomes the first entry of AppConfig.languages.getNames().
        language = SettingsUtil.getString(ht, Settings3.STRINGS[35], (String) null);
        if (language == null || !AppConfig.languages.getNames().contains(language))
            language = (String) AppConfig.languages.getNames().firstElement();

        active = false;
        locked = false;
        unitSystem = SettingsUtil.getString(ht, Settings3.STRINGS[64], unitSystem);
        extras = SettingsUtil.getTable(ht, Settings3.STRINGS[80], defaults);
        showGrid = SettingsUtil.getBoolean(ht, Settings3.STRINGS[71], Boolean.valueOf(showGrid));
        snapToGrid = SettingsUtil.getBoolean(ht, Settings3.STRINGS[68], Boolean.valueOf(snapToGrid));
        // These three tables fall back to null on every load, while frameBounds keeps its previous
        // table as the fallback.
        mainBounds = SettingsUtil.getTable(ht, Settings3.STRINGS[42], (Hashtable) null);
        panelLayout = SettingsUtil.getTable(ht, Settings3.STRINGS[62], (Hashtable) null);
        toolbarLayout = SettingsUtil.getTable(ht, Settings3.STRINGS[32], (Hashtable) null);
        confirmOnExit = SettingsUtil.getBoolean(ht, Settings3.STRINGS[29], Boolean.valueOf(confirmOnExit));
        animate = SettingsUtil.getBoolean(ht, Settings3.STRINGS[19], Boolean.valueOf(animate));
        compactMode = SettingsUtil.getBoolean(ht, Settings3.STRINGS[14], Boolean.valueOf(compactMode));
        trackHistory = SettingsUtil.getBoolean(ht, Settings3.STRINGS[84], Boolean.valueOf(trackHistory));
        debugLogging = SettingsUtil.getBoolean(ht, Settings3.STRINGS[86], Boolean.valueOf(debugLogging));
        verbose = SettingsUtil.getBoolean(ht, Settings3.STRINGS[1], Boolean.valueOf(verbose));
        showLineNumbers = SettingsUtil.getBoolean(ht, Settings3.STRINGS[4], Boolean.valueOf(showLineNumbers));
        frameBounds = SettingsUtil.getTable(ht, Settings3.STRINGS[76], frameBounds);
        rememberPosition = SettingsUtil.getBoolean(ht, Settings3.STRINGS[13], Boolean.valueOf(rememberPosition));
        fullScreen = SettingsUtil.getBoolean(ht, Settings3.STRINGS[17], Boolean.valueOf(fullScreen));
        shortcutTable = SettingsUtil.getTable(ht, Settings3.STRINGS[60], shortcutTable);
        // A fresh object on each load, so earlier state in shortcuts is dropped except what
        // shortcutTable carries.
        shortcuts = new DisplaySettings2();
        shortcuts.load(shortcutTable);
        // This table falls back to null, so layout.load may receive null.
        Hashtable shortcutHt = SettingsUtil.getTable(ht, Settings3.STRINGS[38], (Hashtable) null);
        layout = new Settings();
        layout.load(shortcutHt);
        recentLimit = SettingsUtil.getInt(ht, Settings3.STRINGS[83], Integer.valueOf(recentLimit));
        fontFamily = SettingsUtil.getString(ht, Settings3.STRINGS[27], fontFamily);
        theme = SettingsUtil.getString(ht, Settings3.STRINGS[5], theme);
        windowWidth = SettingsUtil.getInt(ht, Settings3.STRINGS[33], Integer.valueOf(windowWidth));
        windowHeight = SettingsUtil.getInt(ht, Settings3.STRINGS[48], Integer.valueOf(windowHeight));
        scale = SettingsUtil.getDouble(ht, Settings3.STRINGS[36], Double.valueOf(scale));

        if (!frozen)
            PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
    }

    /**
     * Builds a new table on each call. Table-valued entries and language are put only when
     * non-null, because Hashtable rejects null values. The three strings go through
     * String.valueOf, so a null field is stored as the text "null" instead of throwing.
     */
    public Hashtable save() {
        Hashtable ht = new Hashtable();
        ht.put(Settings3.STRINGS[25], new Integer(displayMode));
        ht.put(Settings3.STRINGS[18], new Double(fontSize));
        // Sampled before any writes. At the end, unless SignalMath.isActive(), setSuppressed(!bl2)
        // puts suppressed back to the value it had at this point.
        boolean bl2 = isPersistent();
        ht.put(Settings3.STRINGS[53], new Boolean(showToolbar));
        ht.put(Settings3.STRINGS[12], new Integer(foregroundIndex));
        ht.put(Settings3.STRINGS[51], new Boolean(showStatusBar));
        ht.put(Settings3.STRINGS[8], new Integer(backgroundIndex));
        ht.put(Settings3.STRINGS[22], new Boolean(wrapLines));
        ht.put(Settings3.STRINGS[30], new Integer(highlightIndex));
        if (language != null)
            ht.put(Settings3.STRINGS[2], language.toString());
        ht.put(Settings3.STRINGS[34], new Boolean(active));
        ht.put(Settings3.STRINGS[37], new Boolean(locked));
        ht.put(Settings3.STRINGS[54], String.valueOf(unitSystem));
        ht.put(Settings3.STRINGS[31], new Boolean(confirmOnExit));
        ht.put(Settings3.STRINGS[81], new Boolean(compactMode));
        ht.put(Settings3.STRINGS[16], new Boolean(animate));
        ht.put(Settings3.STRINGS[0], new Boolean(trackHistory));
        ht.put(Settings3.STRINGS[82], new Boolean(debugLogging));
        ht.put(Settings3.STRINGS[69], new Boolean(verbose));
        if (extras != null)
            ht.put(Settings3.STRINGS[73], extras);
        if (panelLayout != null)
            ht.put(Settings3.STRINGS[9], panelLayout);
        if (toolbarLayout != null)
            ht.put(Settings3.STRINGS[3], toolbarLayout);
        ht.put(Settings3.STRINGS[49], new Boolean(showGrid));
        ht.put(Settings3.STRINGS[7], new Boolean(snapToGrid));
        if (mainBounds != null)
            ht.put(Settings3.STRINGS[45], mainBounds);
        ht.put(Settings3.STRINGS[28], new Boolean(showLineNumbers));
        if (frameBounds != null)
            ht.put(Settings3.STRINGS[43], frameBounds);
        ht.put(Settings3.STRINGS[65], new Boolean(rememberPosition));
        ht.put(Settings3.STRINGS[44], new Boolean(fullScreen));
        // shortcuts and layout are only created in load, so calling save earlier throws
        // NullPointerException here.
        Hashtable bHash = shortcuts.save();
        if (bHash != null)
            ht.put(Settings3.STRINGS[39], bHash);
        Hashtable lHash = layout.save();
        if (lHash != null)
            ht.put(Settings3.STRINGS[59], lHash);
        ht.put(Settings3.STRINGS[50], new Integer(recentLimit));
        ht.put(Settings3.STRINGS[74], String.valueOf(fontFamily));
        ht.put(Settings3.STRINGS[6], String.valueOf(theme));
        ht.put(Settings3.STRINGS[55], new Integer(windowWidth));
        ht.put(Settings3.STRINGS[26], new Integer(windowHeight));
        ht.put(Settings3.STRINGS[61], new Double(scale));
        if (!SignalMath.isActive())
            setSuppressed(!bl2);
        return ht;
    }

    /**
     * Returns primaryValue or secondaryValue when unitName equals one of two table entries, and
     * otherwise fallbackValue (31). unitName must be non-null because equals is called on it.
     */
    public int valueFor(String unitName) {
        if (unitName.equals(Settings3.STRINGS[85]))
            return primaryValue;
        if (unitName.equals(Settings3.STRINGS[56]))
            return secondaryValue;
        return fallbackValue;
    }

    /**
     * Each part falls back to 100, so a null or empty frameBounds gives a 100 by 100 rectangle.
     */
    public Rectangle getFrameBounds() {
        int x = SettingsUtil.getInt(frameBounds, "", Integer.valueOf(100));
        int y = SettingsUtil.getInt(frameBounds, "", Integer.valueOf(100));
        int w = SettingsUtil.getInt(frameBounds, Settings3.STRINGS[24], Integer.valueOf(100));
        int h = SettingsUtil.getInt(frameBounds, Settings3.STRINGS[10], Integer.valueOf(100));
        return new Rectangle(x, y, w, h);
    }

    /**
     * Creates the table on first use, so after this call save includes frameBounds.
     */
    public void setFrameBounds(Rectangle r) {
        if (frameBounds == null)
            frameBounds = new Hashtable();
        frameBounds.put("", new Integer(r.x));
        frameBounds.put("", new Integer(r.y));
        frameBounds.put(Settings3.STRINGS[21], new Integer(r.width));
        frameBounds.put(Settings3.STRINGS[47], new Integer(r.height));
    }

    /**
     * Width and height fall back to 400. If SettingsUtil.isOnScreen rejects the result, the
     * rectangle becomes 600 by 340 at the origin.
     */
    public Rectangle getMainBounds() {
        int x = SettingsUtil.getInt(mainBounds, "", Integer.valueOf(100));
        int y = SettingsUtil.getInt(mainBounds, "", Integer.valueOf(100));
        int w = SettingsUtil.getInt(mainBounds, Settings3.STRINGS[24], Integer.valueOf(400));
        int h = SettingsUtil.getInt(mainBounds, Settings3.STRINGS[10], Integer.valueOf(400));
        Rectangle bounds = new Rectangle(x, y, w, h);
        if (!SettingsUtil.isOnScreen(bounds)) {
            bounds.setSize(new Dimension(600, 340));
            bounds.setLocation(0, 0);
        }
        return bounds;
    }

    /**
     * Creates mainBounds on first use; save writes it only when it is non-null.
     */
    public void setMainBounds(Rectangle r) {
        if (mainBounds == null)
            mainBounds = new Hashtable();
        mainBounds.put("", new Integer(r.x));
        mainBounds.put("", new Integer(r.y));
        mainBounds.put(Settings3.STRINGS[24], new Integer(r.width));
        mainBounds.put(Settings3.STRINGS[10], new Integer(r.height));
    }

    /**
     * A stored index outside the palette throws ArrayIndexOutOfBoundsException; the two getters
     * below behave the same way.
     */
    public Color getForegroundColor() {
        return SwingColors.palette[foregroundIndex];
    }

    public Color getBackgroundColor() {
        return SwingColors.palette[backgroundIndex];
    }

    public Color getHighlightColor() {
        return SwingColors.palette[highlightIndex];
    }

    /**
     * Like valueFor, but reads unitSystem and checks index 72 instead of 56 for secondaryValue.
     * unitSystem must be non-null.
     */
    public int getUnitCode() {
        if (unitSystem.equals(Settings3.STRINGS[85]))
            return primaryValue;
        if (unitSystem.equals(Settings3.STRINGS[72]))
            return secondaryValue;
        return fallbackValue;
    }

    public boolean isActive() {
        return active || locked;
    }

    /**
     * Static, so the change affects every instance and the next load or save.
     */
    public static void setSuppressed(boolean value) {
        suppressed = value;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static boolean isPersistent() {
        return !isSuppressed();
    }
}
