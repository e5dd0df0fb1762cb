/*
 * Holds one chart's axis, range, color, grid and label settings as public fields, with defaults
 * set by the constructor. loadSettings fills the fields from a Hashtable through SettingsUtil, and
 * each lookup falls back to the field's current value. saveSettings writes the fields into a new
 * Hashtable. exportExtra/importExtra and exportCalc move smaller groups of fields under the same
 * keys that loadSettings reads. Every key is an entry of the strings0 table that the static
 * initializer builds. The tick helpers derive positions from start, margin, step and count, and
 * formatSummary and buildTitle turn the settings into display text.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class ChartSettings3 {
    
    public double start;
    public double margin;
    public double step;
    public int count;
    public boolean drawTicks;
    public int primaryColor;
    public boolean invertAxis;
    public boolean logScale;
    public String unitLabel;
    public boolean dirty;
    public double minValue;
    public double maxValue;
    public double rangeOffset;
    public double rangeSpan;
    public boolean autoRange;
    public String titleSuffix;
    public double scale;
    public boolean scaleEnabled;
    public double weight;
    public double displayWidth;
    public boolean visible;
    public int foregroundColor;
    public int backgroundColor;
    public boolean showGrid;
    public boolean showMinorGrid;
    public String xLabel;
    public String yLabel;
    public int pixelHeight;
    public double epsilon;
    public double minorStep;
    public double zoom;
    public double tolerance;
    public int index;
    public String format;
    public boolean enabled;
    public double spacing;
    public boolean extraOption;
    public Vector seriesList;
    public Vector extraSettings;
    public Hashtable styleSettings;
    public Hashtable labelSettings;
    public Hashtable labelSettings2;
    /**
     * Package-private, unlike the surrounding fields; set by the constructor and loadSettings, and
     * written out by both saveSettings and exportCalc.
     */
    boolean hideGrid;
    double upperFraction;
    double lowerFraction;

    public static int kind;
    public static int limit;
    // strings for this class
    private static final String[] strings0;

    static {
        String[] sArry = new String[103];
        int ssc = 0;
        String packed = "";
        int packedLength = "".length();
        // Held as a char because later part lengths are read straight out of the packed text with
        // charAt; this value is only the length of the first part.
        char partLength = '\u0014';
        int pos = -1;
        int key = 19;
        boolean lastPart = false;
        // decode the packed string table, part by part
        while (packedLength > 0) {
            // A part starts one character after pos and runs for partLength characters; after it
            // is decoded, pos is moved past it so that the next character is the following part's
            // length.
            char[] cBuf = packed.substring(++pos, pos + partLength).toCharArray();
            for (int cc = 0; cc < cBuf.length; cc++) {
                int mask;
                // The mask cycles through seven values by position within the part, so the same
                // character decodes differently depending on its offset.
                switch (cc % 7) {
                    case 0:
                        mask = 96;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 3;
                        break;
                    case 3:
                        mask = 104;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 24;
                        break;
                    default:
                        mask = 58;
                }
                // XOR with key ^ mask is its own inverse, so applying it once recovers the
                // character that was packed with the same key and mask.
                cBuf[cc] = (char) (cBuf[cc] ^ (key ^ mask));
            }
            // Interning makes every decoded key identical to any equal String constant.
            sArry[ssc++] = new String(cBuf).intern();
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            // Stops after the second table has been consumed, so the loop handles exactly two
            // packed tables.
            if (lastPart) {
                break;
            }
            // Switches to the second packed table, with its own key and first part length, and
            // resets pos to -1 so that the pre-increment in substring starts at index 0.
            packed = "";
            packedLength = "".length();
            partLength = '\f';
            pos = -1;
            key = 101;
            lastPart = true;
        }
        strings0 = sArry;
        kind = 5;
        limit = 560;
    }

    /**
     * Colors are stored as palette indices from SwingColors.nearestPaletteIndex, not as RGB
     * values, and the same int form is read and written by the load and save methods.
     */
    public ChartSettings3()
    {
        this.start = 5000.0D;

        this.margin = 200.0D;

        this.step = 10.0D;
        this.count = 10;
        this.drawTicks = true;

        this.primaryColor = SwingColors.nearestPaletteIndex(Color.RED);
        this.invertAxis = false;
        this.logScale = false;

        // The first default unit; loadSettings later replaces any unit that is not in
        // Config.unitChoices.
        this.unitLabel = Config.unitDefaults[0];
        this.hideGrid = false;
        // Paired with lowerFraction (0.2); both travel together through loadSettings, saveSettings
        // and exportCalc.
        this.upperFraction = 0.8D;
        this.lowerFraction = 0.2D;
        this.dirty = false;
        this.minValue = 0.0D;
        this.maxValue = 1000.0D;
        this.rangeOffset = 0.0D;
        this.rangeSpan = 50.0D;
        this.autoRange = true;
        this.titleSuffix = strings0[78];

        this.scale = 0.5D;
        this.scaleEnabled = true;
        this.weight = 1.0D;
        this.displayWidth = 8.0D;
        this.visible = true;
        this.foregroundColor = SwingColors.nearestPaletteIndex(Color.BLACK);
        this.backgroundColor = SwingColors.nearestPaletteIndex(Color.WHITE);
        this.showGrid = true;
        this.showMinorGrid = false;
        this.xLabel = strings0[23];
        this.yLabel = strings0[83];
        this.pixelHeight = 300;
        this.epsilon = 0.001D;
        this.minorStep = 0.0D;
        this.zoom = 1.0D;
        this.tolerance = 0.1D;
        this.index = 0;
        this.format = strings0[70];
        this.enabled = false;
        this.spacing = 3.0D;
        this.extraOption = false;
    }

    /**
     * Each scalar lookup passes the field's current value as the default, so a missing key leaves
     * the constructor default (or an earlier load) in place rather than zeroing it.
     */
    public void loadSettings(Hashtable settings)
    {
        this.start = SettingsUtil.getDouble(settings, strings0[73], Double.valueOf(this.start));
        this.margin = SettingsUtil.getDouble(settings, strings0[6], Double.valueOf(this.margin));

        this.step = SettingsUtil.getDouble(settings, strings0[63], Double.valueOf(this.step));
        this.count = SettingsUtil.getInt(settings, strings0[39], Integer.valueOf(this.count));
        this.drawTicks = SettingsUtil.getBoolean(settings, strings0[13], Boolean.valueOf(this.drawTicks));
        this.primaryColor = SettingsUtil.getInt(settings, strings0[67], Integer.valueOf(this.primaryColor));
        this.invertAxis = SettingsUtil.getBoolean(settings, strings0[14], Boolean.valueOf(this.invertAxis));
        this.logScale = SettingsUtil.getBoolean(settings, strings0[56], Boolean.valueOf(this.logScale));

        // Reset unconditionally, so a freshly loaded chart never starts out dirty, even though
        // saveSettings writes this flag.
        this.dirty = false;
        this.minValue = SettingsUtil.getDouble(settings, strings0[97], Double.valueOf(this.minValue));
        this.maxValue = SettingsUtil.getDouble(settings, strings0[51], Double.valueOf(this.maxValue));
        String currentMode = ControlPanel9.getCurrentMode();

        this.rangeOffset = SettingsUtil.getDouble(settings, strings0[54], Double.valueOf(this.rangeOffset));
        this.rangeSpan = SettingsUtil.getDouble(settings, strings0[84], Double.valueOf(this.rangeSpan));
        this.autoRange = SettingsUtil.getBoolean(settings, strings0[28], Boolean.valueOf(this.autoRange));
        this.titleSuffix = SettingsUtil.getString(settings, strings0[47], this.titleSuffix);

        // Two keys are tried: the entry at index 88 wins, then index 55, then the current scale.
        // Math.abs drops any sign, so a stored -0.75 becomes 0.75.
        this.scale = Math.abs(SettingsUtil.getDouble(settings, strings0[88], SettingsUtil.getDouble(settings, strings0[55], Double.valueOf(this.scale))));
        // The default here is false, not the current value, so a table without this key turns
        // scaling off even though the constructor enables it.
        this.scaleEnabled = SettingsUtil.getBoolean(settings, strings0[86], Boolean.valueOf(false));
        this.visible = SettingsUtil.getBoolean(settings, strings0[5], Boolean.valueOf(this.visible));
        this.weight = SettingsUtil.getDouble(settings, strings0[24], Double.valueOf(this.weight));
        
        // Starts at the sentinel so that a thrown exception or a missing double entry both lead
        // into the integer fallback below.
        double storedWidth = AppConfig.noValue;
        try {
            this.displayWidth = SettingsUtil.getDouble(settings, strings0[85], Double.valueOf(AppConfig.noValue));
            storedWidth = this.displayWidth;
        } catch (Exception ignored) {}
        // The width may have been stored as an integer under the same key; for example, an int
        // entry of 12 yields a displayWidth of 12.0, and an entry found as neither double nor int
        // falls back to 8.0.
        if (storedWidth == AppConfig.noValue)
        {
            // fall back to an integer-valued entry under the same key
            int integerWidth = -99;
            try {
                integerWidth = SettingsUtil.getInt(settings, strings0[85], Integer.valueOf(-99));
            } catch (Exception ignored) {}

            if (integerWidth == -99) {
                this.displayWidth = 8.0;
            }
            if (integerWidth != -99 || currentMode == null) {
                this.displayWidth = integerWidth;
            }
        }
        this.xLabel = SettingsUtil.getString(settings, strings0[44], this.xLabel);
        this.yLabel = SettingsUtil.getString(settings, strings0[11], this.yLabel);

        this.pixelHeight = SettingsUtil.getInt(settings, strings0[74], Integer.valueOf(this.pixelHeight));
        this.foregroundColor = SettingsUtil.getInt(settings, strings0[101], Integer.valueOf(this.foregroundColor));
        this.backgroundColor = SettingsUtil.getInt(settings, strings0[50], Integer.valueOf(this.backgroundColor));
        this.showGrid = SettingsUtil.getBoolean(settings, strings0[33], Boolean.valueOf(this.showGrid));

        this.showMinorGrid = SettingsUtil.getBoolean(settings, strings0[26], Boolean.valueOf(this.showMinorGrid));
        this.minorStep = SettingsUtil.getDouble(settings, strings0[87], Double.valueOf(this.minorStep));
        this.zoom = SettingsUtil.getDouble(settings, strings0[20], Double.valueOf(this.zoom));
        this.tolerance = SettingsUtil.getDouble(settings, strings0[66], Double.valueOf(this.tolerance));
        this.index = SettingsUtil.getInt(settings, strings0[48], Integer.valueOf(this.index));
        this.format = SettingsUtil.getString(settings, strings0[96], this.format);
        this.enabled = SettingsUtil.getBoolean(settings, strings0[76], Boolean.valueOf(this.enabled));
        this.spacing = SettingsUtil.getDouble(settings, strings0[75], Double.valueOf(this.spacing));
        this.extraOption = SettingsUtil.getBoolean(settings, strings0[1], Boolean.valueOf(this.extraOption));

        // Unlike the three tables below, the series list keeps its previous value when the key is
        // missing.
        this.seriesList = SettingsUtil.getVector(settings, strings0[61], this.seriesList);
        // A missing entry yields a new empty Hashtable, so earlier label and style contents are
        // not carried over between loads.
        this.labelSettings = SettingsUtil.getHashtable(settings, strings0[102], new Hashtable());
        this.styleSettings = SettingsUtil.getHashtable(settings, strings0[7], new Hashtable());
        this.labelSettings2 = SettingsUtil.getHashtable(settings, strings0[62], new Hashtable());
        this.unitLabel = SettingsUtil.getString(settings, strings0[35], this.unitLabel);
        this.hideGrid = SettingsUtil.getBoolean(settings, strings0[0], Boolean.valueOf(this.hideGrid));
        this.upperFraction = SettingsUtil.getDouble(settings, strings0[100], Double.valueOf(this.upperFraction));
        this.lowerFraction = SettingsUtil.getDouble(settings, strings0[77], Double.valueOf(this.lowerFraction));

        // Validates the loaded unit against Config.unitChoices; Objects.equals tolerates a null
        // unitLabel, and any unmatched value is replaced by the first fallback unit.
        boolean found = false;
        for (int i = 0; i < Config.unitChoices.length; i++) {
            if (java.util.Objects.equals(this.unitLabel, Config.unitChoices[i])) {
                found = true;
                break;
            }
        }
        if (!found) {
            this.unitLabel = Config.unitFallbacks[0];
        }
        if (CommandHandler.isNotReady()) {
            ControlPanel9.setCurrentMode("");
        }
    }

    /**
     * Builds a new Hashtable on every call, so the caller owns the result; the collection fields
     * themselves, not copies made here, are passed to putValue.
     */
    public Hashtable saveSettings()
    {
        Hashtable chartSettings = new Hashtable();

        SettingsUtil.putValue(chartSettings, strings0[31], Double.valueOf(this.start));
        SettingsUtil.putValue(chartSettings, strings0[68], Double.valueOf(this.margin));
        SettingsUtil.putValue(chartSettings, strings0[38], Double.valueOf(this.step));
        SettingsUtil.putValue(chartSettings, strings0[12], Integer.valueOf(this.count));
        SettingsUtil.putValue(chartSettings, strings0[69], Boolean.valueOf(this.drawTicks));
        SettingsUtil.putValue(chartSettings, strings0[29], Integer.valueOf(this.primaryColor));
        SettingsUtil.putValue(chartSettings, strings0[92], Boolean.valueOf(this.invertAxis));
        SettingsUtil.putValue(chartSettings, strings0[46], Boolean.valueOf(this.logScale));
        String currentMode = ControlPanel9.getCurrentMode();

        SettingsUtil.putValue(chartSettings, strings0[71], Double.valueOf(this.scale));
        SettingsUtil.putValue(chartSettings, strings0[52], Boolean.valueOf(this.scaleEnabled));
        SettingsUtil.putValue(chartSettings, strings0[2], Boolean.valueOf(this.visible));
        SettingsUtil.putValue(chartSettings, strings0[45], Double.valueOf(this.weight));
        SettingsUtil.putValue(chartSettings, strings0[15], Double.valueOf(this.displayWidth));

        SettingsUtil.putValue(chartSettings, strings0[27], this.xLabel);
        SettingsUtil.putValue(chartSettings, strings0[49], this.yLabel);
        SettingsUtil.putValue(chartSettings, strings0[8], Integer.valueOf(this.pixelHeight));
        SettingsUtil.putValue(chartSettings, strings0[40], Integer.valueOf(this.foregroundColor));
        SettingsUtil.putValue(chartSettings, strings0[80], Integer.valueOf(this.backgroundColor));
        SettingsUtil.putValue(chartSettings, strings0[18], Boolean.valueOf(this.showGrid));
        SettingsUtil.putValue(chartSettings, strings0[25], Boolean.valueOf(this.showMinorGrid));
        SettingsUtil.putValue(chartSettings, strings0[59], Double.valueOf(this.minorStep));
        SettingsUtil.putValue(chartSettings, strings0[95], Double.valueOf(this.zoom));
        SettingsUtil.putValue(chartSettings, strings0[3], Double.valueOf(this.tolerance));
        SettingsUtil.putValue(chartSettings, strings0[36], Integer.valueOf(this.index));
        SettingsUtil.putValue(chartSettings, strings0[4], String.valueOf(this.format));
        SettingsUtil.putValue(chartSettings, strings0[9], Boolean.valueOf(this.enabled));
        SettingsUtil.putValue(chartSettings, strings0[42], Double.valueOf(this.spacing));
        SettingsUtil.putValue(chartSettings, strings0[65], Boolean.valueOf(this.extraOption));

        // Written even though loadSettings ignores any stored value and resets the flag to false.
        SettingsUtil.putValue(chartSettings, strings0[99], Boolean.valueOf(this.dirty));
        SettingsUtil.putValue(chartSettings, strings0[60], Double.valueOf(this.minValue));
        SettingsUtil.putValue(chartSettings, strings0[81], Double.valueOf(this.maxValue));

        SettingsUtil.putValue(chartSettings, strings0[41], Double.valueOf(this.rangeOffset));
        SettingsUtil.putValue(chartSettings, strings0[32], Double.valueOf(this.rangeSpan));
        SettingsUtil.putValue(chartSettings, strings0[21], Boolean.valueOf(this.autoRange));
        SettingsUtil.putValue(chartSettings, strings0[57], String.valueOf(this.titleSuffix));
        SettingsUtil.putValue(chartSettings, strings0[82], String.valueOf(this.unitLabel));
        SettingsUtil.putValue(chartSettings, strings0[91], Double.valueOf(this.upperFraction));
        SettingsUtil.putValue(chartSettings, strings0[22], Double.valueOf(this.lowerFraction));
        SettingsUtil.putValue(chartSettings, strings0[19], Boolean.valueOf(this.hideGrid));

        // Null collections are left out instead of being stored, so a later load sees the key as
        // missing and applies its own default.
        if (this.seriesList != null) {
            SettingsUtil.putValue(chartSettings, strings0[94], this.seriesList);
        }
        if (this.labelSettings != null) {
            SettingsUtil.putValue(chartSettings, strings0[98], this.labelSettings);
        }
        if (this.styleSettings != null) {
            SettingsUtil.putValue(chartSettings, strings0[37], this.styleSettings);
        }
        if (this.labelSettings2 != null) {
            SettingsUtil.putValue(chartSettings, strings0[30], this.labelSettings2);
        }
        if (currentMode == null) {
            PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
        }
        return chartSettings;
    }
    
    /**
     * Ticks start one margin past start; with the defaults (start 5000, margin 200, step 10),
     * index 3 gives 5000 + 200 + 30 = 5230.
     */
    public double tickPosition(int index)
    {
        return this.start + this.margin + index * this.step;
    }

    /**
     * Adds the margin after the last tick as well as the one inside maxTickOffset; with the
     * defaults, 5000 + 290 + 200 = 5490.
     */
    public double spanEnd()
    {
        return this.start + maxTickOffset() + this.margin;
    }

    /**
     * Offset of the last tick from start, so tickPosition(count - 1) equals start +
     * maxTickOffset(); with the defaults, 200 + 9 × 10 = 290. A count of 0 gives margin - step,
     * 190.
     */
    public double maxTickOffset()
    {
        return this.margin + (this.count - 1) * this.step;
    }
    
    /**
     * Uses the same keys that loadSettings and importExtra read, so a table from this method can
     * be fed back to importExtra or loadSettings.
     */
    public Hashtable exportExtra()
    {
        Hashtable settings = new Hashtable();
        settings.put(strings0[87], Double.valueOf(this.minorStep));
        settings.put(strings0[20], Double.valueOf(this.zoom));
        settings.put(strings0[66], Double.valueOf(this.tolerance));
        settings.put(strings0[48], Integer.valueOf(this.index));
        settings.put(strings0[96], String.valueOf(this.format));
        settings.put(strings0[76], Boolean.valueOf(this.enabled));
        settings.put(strings0[75], Double.valueOf(this.spacing));
        settings.put(strings0[1], Boolean.valueOf(this.extraOption));
        return settings;
    }

    /**
     * Updates only the eight fields that exportExtra writes; absent keys keep the current values.
     */
    public void importExtra(Hashtable settings)
    {
        this.minorStep = SettingsUtil.getDouble(settings, strings0[87], Double.valueOf(this.minorStep));
        this.zoom = SettingsUtil.getDouble(settings, strings0[20], Double.valueOf(this.zoom));
        this.tolerance = SettingsUtil.getDouble(settings, strings0[66], Double.valueOf(this.tolerance));
        this.index = SettingsUtil.getInt(settings, strings0[48], Integer.valueOf(this.index));
        this.format = SettingsUtil.getString(settings, strings0[96], this.format);
        this.enabled = SettingsUtil.getBoolean(settings, strings0[76], Boolean.valueOf(this.enabled));
        this.spacing = SettingsUtil.getDouble(settings, strings0[75], Double.valueOf(this.spacing));
        this.extraOption = SettingsUtil.getBoolean(settings, strings0[1], Boolean.valueOf(this.extraOption));
    }

    /**
     * The keys match the ones loadSettings reads for these fields. The style table is passed as is
     * and is left out when it is null.
     */
    public Hashtable exportCalc()
    {
        Hashtable calcSettings = new Hashtable();
        calcSettings.put(strings0[35], String.valueOf(this.unitLabel));
        calcSettings.put(strings0[100], Double.valueOf(this.upperFraction));
        calcSettings.put(strings0[77], Double.valueOf(this.lowerFraction));
        calcSettings.put(strings0[0], Boolean.valueOf(this.hideGrid));
        if (this.styleSettings != null) {
            calcSettings.put(strings0[7], this.styleSettings);
        }
        return calcSettings;
    }
    
    /**
     * currentUnit must be non-null, since equals is called on it. When the two units are equal,
     * the values are shown unconverted.
     */
    public String formatSummary(String currentUnit, String targetUnit) {
        double startVal = this.start;
        double marginVal = this.margin;
        String currentMode = ControlPanel9.getCurrentMode();
        double maxTick = maxTickOffset();
        double stepVal = this.step;
        if (!currentUnit.equals(targetUnit)) {
            // Values in the unit named at index 58 go through MathUtil.convert; other source units
            // go through MathUtil.fromScaled instead.
            if (currentUnit.equals(strings0[58])) {
                startVal = MathUtil.convert(startVal);
                marginVal = MathUtil.convert(marginVal);
                maxTick = MathUtil.convert(maxTick);
                stepVal = MathUtil.convert(stepVal);
            }
            if (!currentUnit.equals(strings0[58]) || currentMode == null) {
                startVal = MathUtil.fromScaled(startVal);
                marginVal = MathUtil.fromScaled(marginVal);
                maxTick = MathUtil.fromScaled(maxTick);
                stepVal = MathUtil.fromScaled(stepVal);
            }
        }
        // Each number is formatted to two decimals and followed by the target unit; count is
        // appended as a raw integer.
        String result = strings0[93];
        result = result + SettingsUtil.formatNumber(startVal, 2) + " " + targetUnit;
        result = result + strings0[79];
        result = result + SettingsUtil.formatNumber(marginVal, 2) + " " + targetUnit;
        result = result + strings0[90];
        result = result + SettingsUtil.formatNumber(maxTick, 2) + " " + targetUnit;
        result = result + strings0[17] + count + strings0[64] + SettingsUtil.formatNumber(stepVal, 2) + " " + targetUnit;
        return result;
    }

    /**
     * unitLabel must be non-null here, which loadSettings only guarantees when a fallback unit is
     * substituted.
     */
    public boolean hasCustomTitle()
    {
        return this.unitLabel.equals(strings0[53]);
    }

    /**
     * Returns unitLabel unchanged unless hasCustomTitle() is true; only then are range text and
     * the title suffix appended.
     */
    public String buildTitle(String prefix)
    {
        String title = this.unitLabel;
        String currentMode = ControlPanel9.getCurrentMode();
        if (hasCustomTitle())
        {
            if (this.autoRange) {
                // Shows the offset and span rounded to whole numbers; with the defaults, this
                // inserts 0 and 50.
                title = title + strings0[16] + SettingsUtil.formatNumber(this.rangeOffset, 0) + strings0[72] + SettingsUtil.formatNumber(this.rangeSpan, 0) + strings0[89];
            }
            if (!this.autoRange || currentMode == null) {
                // The fixed range is shown in display units: minValue and maxValue pass through
                // AppConfig.listener.toDisplay with the caller's prefix, and the listener's
                // unitSystem is appended.
                String minStr = SettingsUtil.formatNumber(AppConfig.listener.toDisplay(this.minValue, prefix), 0);
                String maxStr = SettingsUtil.formatNumber(AppConfig.listener.toDisplay(this.maxValue, prefix), 0);
                title = title + strings0[34] + minStr + strings0[10] + maxStr + AppConfig.listener.unitSystem + "";
            }

            title = title + strings0[43] + this.titleSuffix + "";
        }
        return title;
    }

    /**
     * Backed by extraOption, so whatever loadSettings or importExtra stored there controls this
     * answer.
     */
    public boolean isLinesAllowed() {
        return extraOption;
    }

    public Vector secondarySeries;
    public boolean dualEnabled;
    public double visibleStart;
    public double visibleEnd;
    /**
     * Field initializers run whenever an instance is created, before the constructor body, so
     * these fields start with these values.
     */
    public int panelWidth = 200;
    public Hashtable documentOptions;
    public Hashtable exportOptions = new Hashtable();
    public String sizeText;
    public String positionText;
    public boolean pendingFlag;
    public double rangeLimit = 1.0;
    public boolean showLabel = true;
    public boolean chartToggle;

    /** A copy of the series groups, for the document to keep. */
    public Vector snapshot() {
        // A null list is passed through as null rather than turned into an empty Vector, so
        // callers must check for null.
        return (seriesList == null) ? null : (Vector) SettingsUtil.copy(seriesList);
    }
}
