/*
 * Holds the program's global settings as public static fields. The static initializer fills them
 * from a 36-entry string table, fixed defaults and a few Java system properties. The class also
 * persists a table of stored settings in a text file. loadSettings first moves a pending copy from
 * the temp directory over the data-directory file, then reads the table and drops empty results
 * and a blank key. It then hands each key to FilterSettings2.storeDefaults and writes the table
 * back through saveSettings. nearestPaletteIndex maps a color to the closest entry of
 * SwingColors.palette.
 */
import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;

public class AppConfig {

    public static String title;
    public static String vendor;
    public static String productName;
    public static String downloadUrl;
    public static String appSite;
    public static String logFileName;

    public static String defaultLocale;
    public static String localeTag;
    public static String startupProperty;
    public static String userName;
    public static String labelSuffix;
    public static String lookAndFeel;
    public static LicenseManager displayModel;
    public static String language;
    public static String country;
    public static String tempPath;
    public static String dataPath;
    public static String environmentProperty;
    public static String projectPath;
    public static String fileSuffix;
    public static Hashtable settingsTable;
    public static String archiveName;
    public static Hashtable overrideTable;
    public static String runtimeProperty;

    public static int threadCount;
    public static int poolSize;
    public static HostDialog[] channels;
    public static double scale;
    public static Hashtable colorMap;
    public static Hashtable lookupMap;
    public static SettingsStore2 recorder;
    public static ArrayUtil player;
    public static Defaults mixer;
    public static Config deviceList;
    public static SettingsStore listener;
    public static ConnectionManager connectionManager;
    public static LanguageList languages;
    public static Vector history;
    public static Hashtable sessionMap;
    public static Hashtable metadataMap;
    public static String treeFontName;
    public static String lastDirectory;
    public static String workingDir;
    public static String resourceDir;
    public static String sharedDir;
    public static String workspaceDir;
    public static String decimalSeparator;
    public static String version;
    public static Hashtable layoutOptions;
    public static Hashtable viewOptions;
    public static int screenCount;
    public static int maxSamples;
    public static Integer defaultFontSize;
    public static int connectTimeout;
    public static int retryCount;
    public static int readTimeout;
    public static Vector pending;
    public static Vector queue;
    public static ColorThemeManager themeManager;
    public static String statusText;

    public static Hashtable settings;

    public static boolean debugMode;
    public static boolean verbose;
    public static boolean offline;
    public static boolean onWindows;
    public static boolean onMac;
    public static boolean onLinux;

    public static Icons resources;
    public static boolean modified;

    public static String encoding;
    public static double noValue;
    public static int invalidIndex;
    public static double threshold;
    public static double ratio;
    public static String[] labels;
    public static String separatorText;
    public static SimpleDateFormat dateFormat;
    public static boolean editable;
    public static boolean visible;
    public static Color idleColor;
    public static double idleAlpha;
    public static boolean enabled;
    public static Color alertColor;
    public static double alertAlpha;
    public static boolean autoScroll;
    public static boolean showGrid;
    public static boolean strict;
    public static boolean showLegend;
    public static boolean showLabels;
    public static boolean showValues;
    public static boolean showTooltips;
    public static boolean antialiasing;
    public static boolean autoScale;
    public static boolean snapToGrid;
    public static boolean showToolbar;
    public static Vector defaultItems;
    public static boolean dirty;

    public static Double defaultZoom;
    public static Double lowWeight;
    public static Double highWeight;
    public static Double maxRatio;
    public static Double minRatio;
    public static Double pageSize;
    public static Double maxDistance;
    public static Double timeoutSeconds;
    public static Double tickInterval;
    public static Double maxBytes;


    /**
     * Set to a two-slot array at class load; nearestPaletteIndex and applyStoredEntries read it
     * through getResolvers and only compare it with null.
     */
    private static SettingsUtil[] resolvers;

    /**
     * Filled once by the static initializer and read by index for the field defaults below and by
     * createDefaultItems.
     */
    private static final String[] stringTable;

    static {
        // The loop below fills the 36 slots in order, and the assignments after it pick entries by
        // index, so each index used must stay below 36 and point at the slot that holds the wanted
        // text.
        String[] table = new String[36];
        int index = 0;
        // The resolver array is created before any other field, ahead of the string table.
        AppConfig.setResolvers(new SettingsUtil[2]);

        // Decode the packed string table; every chunk after the first is preceded by its length
        String batch = "";
        int batchLength = batch.length();
        char chunkLength = '\t';
        int cursor = -1;
        int key = 39;
        boolean firstBatch = true;
        while (batchLength > 0) {
            cursor++;
            char[] chars = batch.substring(cursor, cursor + chunkLength).toCharArray();
            int position = 0;
            do {
                int mod = position % 7;
                chars[position] ^= key ^ (mod == 0 ? 63 : mod == 1 ? 126 : mod == 2 ? 21 : mod == 3 ? 42 : mod == 4 ? 58 : mod == 5 ? 11 : 64);
                position++;
            } while (position < chars.length);
            table[index++] = new String(chars).intern();
            if ((cursor += chunkLength) < batchLength) {
                chunkLength = batch.charAt(cursor);
                continue;
            }
            if (!firstBatch) {
                break;
            }
            // the second batch uses a different key
            firstBatch = false;
            batch = "";
            batchLength = batch.length();
            chunkLength = '\t';
            cursor = -1;
            key = 90;
        }
        stringTable = table;

        title = stringTable[30];
        vendor = stringTable[23];
        productName = stringTable[18];
        downloadUrl = stringTable[27];
        appSite = stringTable[10];
        logFileName = stringTable[20];
        // System.getProperty throws NullPointerException on a null key, so the property is looked
        // up only when the table entry exists; otherwise the field stays null. The same guard is
        // used for the other two property lookups.
        startupProperty = stringTable[16] == null ? null : System.getProperty(stringTable[16]);
        userName = "";
        labelSuffix = "";
        lookAndFeel = "";
        environmentProperty = stringTable[15] == null ? null : System.getProperty(stringTable[15]);
        fileSuffix = stringTable[17];
        settingsTable = null;
        archiveName = stringTable[29];
        overrideTable = null;
        runtimeProperty = stringTable[12] == null ? null : System.getProperty(stringTable[12]);
        threadCount = 1;
        poolSize = 1;
        screenCount = 1;
        maxSamples = 65536;
        // One slot per channel, sized by Config.channelCount; the slots start null until dialogs
        // are stored in them.
        channels = new HostDialog[Config.channelCount];
        scale = 1.0;
        defaultFontSize = 11;
        connectTimeout = 15000;
        retryCount = 2;
        readTimeout = 5000;
        debugMode = false;
        verbose = false;
        offline = false;
        modified = false;
        encoding = stringTable[22];
        noValue = -999.999;
        invalidIndex = -Integer.MAX_VALUE;
        threshold = 0.5;
        ratio = 0.5;
        labels = new String[]{stringTable[13], stringTable[1], stringTable[3], stringTable[32], stringTable[35],
                stringTable[6], stringTable[31], stringTable[21], stringTable[4], stringTable[28], stringTable[14],
                stringTable[25], stringTable[8], stringTable[33], stringTable[0], stringTable[34], stringTable[24],
                stringTable[26], stringTable[19]};
        separatorText = stringTable[5];
        // A null pattern entry falls back to the default SimpleDateFormat pattern of the current
        // locale.
        dateFormat = stringTable[9] == null ? new SimpleDateFormat() : new SimpleDateFormat(stringTable[9]);
        editable = false;
        visible = true;
        idleColor = Color.GRAY;
        idleAlpha = 0.3;
        enabled = true;
        alertColor = Color.RED;
        alertAlpha = 0.3;
        autoScroll = true;
        showGrid = true;
        strict = false;
        // Must run after stringTable is assigned above, because createDefaultItems reads it.
        defaultItems = createDefaultItems();
        dirty = false;
        defaultZoom = 1.0;
        lowWeight = 0.3;
        highWeight = 0.3;
        maxRatio = 0.9;
        minRatio = 0.7;
        pageSize = 32.0;
        maxDistance = 1000.0;
        timeoutSeconds = 120.0;
        tickInterval = 10.0;
        maxBytes = 25000.0;
    }

    /**
     * Builds a new three-item Vector from string table entries 2, 7 and 11, in that order.
     */
    private static Vector createDefaultItems() {
        Vector items = new Vector();
        items.add(stringTable[2]);
        items.add(stringTable[7]);
        items.add(stringTable[11]);
        return items;
    }

    /**
     * Returns the index of the palette color with the smallest sum of absolute red, green and blue
     * differences from targetColor; alpha is ignored.
     */
    public static int nearestPaletteIndex(Color targetColor) {
        int bestIndex = 0;
        double bestDistance = Double.MAX_VALUE;

        SettingsUtil[] cloneResolvers = getResolvers();

        int targetRed = targetColor.getRed();
        int targetGreen = targetColor.getGreen();
        int targetBlue = targetColor.getBlue();

        Color candidateColor;
        int candidateRed;
        int candidateGreen;
        int candidateBlue;
        double distance;

        for (int i = 0; cloneResolvers == null || i < SwingColors.palette.length; i++) {
            candidateColor = SwingColors.palette[i];
            candidateRed = candidateColor.getRed();
            candidateGreen = candidateColor.getGreen();
            candidateBlue = candidateColor.getBlue();

            // Example: target (200, 40, 0) against candidate (255, 0, 0) gives 55 + 40 + 0 = 95.
            distance = Math.abs(candidateRed - targetRed) +
                    Math.abs(candidateGreen - targetGreen) +
                    Math.abs(candidateBlue - targetBlue);

            // Strict less-than keeps the first of several equally distant colors, so ties go to
            // the lower index; the first candidate always beats the starting Double.MAX_VALUE.
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
            }
        }

        return bestIndex;
    }

    /**
     * Reloads settingsTable from the data directory. Afterwards the table is either null or holds
     * at least one entry, and the stored keys have been applied and the file rewritten.
     */
    public static void loadSettings() {

        // Rotation must come first so that a pending file in the temp directory is the one read
        // below.
        rotateSettingsFile();

        settingsTable = null;

        try {
            settingsTable = TextDataFile.readTable(SettingsUtil.directoryPath(dataPath) + fileSuffix);
            // An empty table is treated like a missing one, and any read failure also leaves the
            // table null.
            if (settingsTable != null && settingsTable.size() == 0) settingsTable = null;
        } catch (Exception e) { settingsTable = null; }

        if (settingsTable != null) {
            // An entry under the empty key is discarded; if it was the only entry, the table
            // becomes null again.
            if (settingsTable.containsKey("")) {
                settingsTable.remove("");
                if (settingsTable.size() == 0) settingsTable = null;
            }
        }

        applyStoredEntries();
    }

    /**
     * Moves the settings file from the temp directory into the data directory when one exists
     * there; with none, it returns without touching the data file.
     */
    private static void rotateSettingsFile() {
        File newPath = new File(SettingsUtil.directoryPath(tempPath) + fileSuffix);
        if (!newPath.exists()) return;

        File oldPath = new File(SettingsUtil.directoryPath(dataPath) + fileSuffix);

        try {
            // The delete runs only after a successful copy. If the copy throws, the temp file
            // stays for the next call to retry, and the exception is dropped.
            FileUtils.copyFile(newPath, oldPath);
            FileUtils.deleteFile(newPath);
        } catch (Exception e) {
        }
    }

    /**
     * Writes settingsTable to the settings file in the data directory through
     * TextDataFile.writeTable; write errors are swallowed.
     */
    public static void saveSettings() {
        BufferedWriter writer;

        // A null or empty table deletes the file instead of writing an empty one, so a later
        // loadSettings finds nothing to read.
        if (settingsTable == null || settingsTable.size() == 0) {
            File file = new File(SettingsUtil.directoryPath(AppConfig.dataPath) + AppConfig.fileSuffix);
            try { file.delete(); return; } catch (Exception ex) {}
        }
        try {
            writer = new BufferedWriter(new FileWriter(SettingsUtil.directoryPath(AppConfig.dataPath) + AppConfig.fileSuffix));
            TextDataFile.writeTable(writer, settingsTable);
            writer.close();
        } catch (Exception ex) {}
    }

    /**
     * Passes each key from SettingsUtil.keys, in list order, to FilterSettings2.storeDefaults;
     * returns early when there is no table or no key list.
     */
    private static void applyStoredEntries() {
        SettingsUtil[] cloneResolvers = getResolvers();
        if (settingsTable == null) return;
        Vector encodedList = SettingsUtil.keys(settingsTable);
        if (encodedList == null) return;

        int itemCount;
        itemCount = 0;
        if (cloneResolvers == null) {
            FilterSettings2.storeDefaults((String) (encodedList.get(itemCount++)));
        }
        while (itemCount < encodedList.size()) {
            FilterSettings2.storeDefaults((String) (encodedList.get(itemCount++)));
        }
        // The table is saved back after the entries are applied, so the data-directory file
        // matches the table that was loaded.
        saveSettings();
    }

    /**
     * Accessors for the resolver array shared by the static methods above; passing null here
     * changes how nearestPaletteIndex and applyStoredEntries behave.
     */
    public static void setResolvers(SettingsUtil[] resolvers) {
        AppConfig.resolvers = resolvers;
    }

    public static SettingsUtil[] getResolvers() {
        return resolvers;
    }

}
