/*
 * Holds a plot's settings as public fields plus two nested Hashtables, and moves them to and from
 * a Hashtable through SettingsUtil. The constructor sets field defaults and builds default nested
 * tables. load overwrites each field from an input table, and save writes them back under keys
 * from the STRINGS table, which a static initializer fills when the class loads. Getters read
 * nested-table entries or map color indexes into SwingColors.palette, and describe renders the
 * sample range as text. load must run before save and before the extraOptions setters, since
 * subOptions and extraOptions are assigned only there.
 */
import java.awt.Color;
import java.util.Hashtable;

public class PlotOptions {

    /**
     * Carried through load and save; no other method in this class reads it.
     */
    double epsilon = 0.0002;
    /**
     * Fraction behind getScalePercent and setScalePercent; the default 0.2 reads back as 20
     * percent.
     */
    double ratio = 0.2;


    /**
     * Main nested table; load assigns it from the input or from defaultOptions, and the getters
     * for bounds, step ratio, count, name, enabled and visible look up their entries in it.
     */
    public Hashtable options;
    Hashtable defaultOptions = null;
    /**
     * Second nested table, assigned by load from the input or defaultExtraOptions; read by the
     * peak, range, window and overlap getters and written by the setters.
     */
    public Hashtable extraOptions;
    Hashtable defaultExtraOptions = null;


    public boolean enabled = true;

    public String title;
    public String label;
    public int width;
    public boolean autoScale;
    public FilterSettings2 subOptions;
    public double threshold;
    public int maxIterations;
    public double minValue;
    public double step;
    public int sampleCount;
    public double lineWidth;
    public boolean showFirst;
    public boolean showSecond;
    public boolean showThird;
    public boolean showFourth;
    public boolean showFifth;
    public double scaleX;
    public double scaleY;
    public boolean smooth;
    public int primaryColorIndex;
    public boolean drawGrid;
    public int secondaryColorIndex;
    public boolean drawLabels;
    public int tertiaryColorIndex;
    public double pointSize;


    /**
     * Indexes into SwingColors.palette used by getAxisColor and getBackgroundColor; load may
     * replace them, and an index outside the palette makes those getters throw
     * ArrayIndexOutOfBoundsException.
     */
    public int axisColorIndex = 14;
    public int gridColorIndex = 10;

    /**
     * Assigns the field defaults, then builds the default nested tables; any exception from
     * initDefaults is caught and ignored, so construction completes.
     */
    public PlotOptions() {
        title = STRINGS[80];
        label = STRINGS[25];
        width = 400;
        autoScale = false;
        threshold = 0.02;
        maxIterations = 3000;
        minValue = 0.0f;
        step = 100.0f;
        sampleCount = 75;
        lineWidth = 1.5f;
        showFirst = true;
        showSecond = true;
        showThird = true;
        showFourth = true;
        showFifth = true;
        scaleX = 1.0f;
        scaleY = 1.0f;
        smooth = true;
        primaryColorIndex = 40;
        drawGrid = true;
        secondaryColorIndex = 40;
        drawLabels = false;
        tertiaryColorIndex = 0;
        pointSize = 8.0f;
        try {
            initDefaults();
        } catch (Exception e) {
        }

    }

    /**
     * Fills the two fallback tables that load hands to SettingsUtil.getTable for the options and
     * extraOptions entries.
     */
    private void initDefaults() {
        defaultOptions = new Hashtable();
        defaultOptions.put(STRINGS[68], 0.000000);
        defaultOptions.put(STRINGS[17], 1.000000);
        defaultOptions.put(STRINGS[93], 0.100000);
        defaultOptions.put(STRINGS[22], STRINGS[5]);
        defaultOptions.put(STRINGS[78], 0);
        defaultOptions.put(STRINGS[0], true);
        defaultExtraOptions = new Hashtable();
        defaultExtraOptions.put(STRINGS[59], 1000.000000);
        defaultExtraOptions.put(STRINGS[64], 10000.000000);
        defaultExtraOptions.put(STRINGS[71], 1000.000000);
        defaultExtraOptions.put(STRINGS[30], true);
    }

    /**
     * Reads every setting from h, passing each field's current value as the fallback argument, so
     * keys absent from h keep the constructor defaults or values from an earlier load.
     */
    public void load(Hashtable h) {
        epsilon = SettingsUtil.getDouble(h, STRINGS[96], epsilon);
        ratio = SettingsUtil.getDouble(h, STRINGS[74], ratio);
        options = SettingsUtil.getTable(h, STRINGS[20], defaultOptions);
        extraOptions = SettingsUtil.getTable(h, STRINGS[58], defaultExtraOptions);
        gridColorIndex = SettingsUtil.getInt(h, STRINGS[42], gridColorIndex);
        axisColorIndex = SettingsUtil.getInt(h, STRINGS[89], axisColorIndex);
        enabled = SettingsUtil.getBoolean(h, STRINGS[52], enabled);
        title = SettingsUtil.getString(h, STRINGS[13], title);
        label = SettingsUtil.getString(h, STRINGS[65], label);
        width = SettingsUtil.getInt(h, STRINGS[55], width);
        autoScale = SettingsUtil.getBoolean(h, STRINGS[2], autoScale);
        // The nested sub-table is requested with a null fallback, and each call builds and loads a
        // fresh FilterSettings2 from it, replacing any earlier subOptions.
        Hashtable ht = SettingsUtil.getTable(h, STRINGS[54], (Hashtable) null);
        subOptions = new FilterSettings2();
        subOptions.load(ht);
        threshold = SettingsUtil.getDouble(h, STRINGS[70], threshold);
        maxIterations = SettingsUtil.getInt(h, STRINGS[90], maxIterations);
        int flag = CurveFitDialog.getMode();
        minValue = SettingsUtil.getDouble(h, STRINGS[95], minValue);
        step = SettingsUtil.getDouble(h, STRINGS[60], step);
        sampleCount = SettingsUtil.getInt(h, STRINGS[16], sampleCount);
        lineWidth = SettingsUtil.getDouble(h, STRINGS[88], lineWidth);
        showFirst = SettingsUtil.getBoolean(h, STRINGS[35], showFirst);
        showSecond = SettingsUtil.getBoolean(h, STRINGS[49], showSecond);
        showThird = SettingsUtil.getBoolean(h, STRINGS[67], showThird);
        showFourth = SettingsUtil.getBoolean(h, STRINGS[11], showFourth);
        showFifth = SettingsUtil.getBoolean(h, STRINGS[61], showFifth);
        scaleX = SettingsUtil.getDouble(h, STRINGS[18], scaleX);
        scaleY = SettingsUtil.getDouble(h, STRINGS[29], scaleY);
        smooth = SettingsUtil.getBoolean(h, STRINGS[36], smooth);
        primaryColorIndex = SettingsUtil.getInt(h, STRINGS[81], primaryColorIndex);
        drawGrid = SettingsUtil.getBoolean(h, STRINGS[14], drawGrid);
        secondaryColorIndex = SettingsUtil.getInt(h, STRINGS[28], secondaryColorIndex);
        drawLabels = SettingsUtil.getBoolean(h, STRINGS[91], drawLabels);
        tertiaryColorIndex = SettingsUtil.getInt(h, STRINGS[62], tertiaryColorIndex);
        pointSize = SettingsUtil.getDouble(h, STRINGS[33], pointSize);
        if (flag != 0) {
            PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
        }
    }

    /**
     * Builds a new table with one entry per setting. The two nested tables are written only when
     * non-null, but toSettings is called on subOptions directly, so a prior load is required.
     */
    public Hashtable save() {
        Hashtable ht = new Hashtable();
        int counter = CurveFitDialog.getMode();
        SettingsUtil.putValue(ht, STRINGS[79], epsilon);
        SettingsUtil.putValue(ht, STRINGS[72], ratio);
        if (options != null) {
            SettingsUtil.putValue(ht, STRINGS[43], options);
        }
        if (extraOptions != null) {
            SettingsUtil.putValue(ht, STRINGS[9], extraOptions);
        }
        SettingsUtil.putValue(ht, STRINGS[40], title);
        SettingsUtil.putValue(ht, STRINGS[48], label);
        SettingsUtil.putValue(ht, STRINGS[41], width);
        SettingsUtil.putValue(ht, STRINGS[77], enabled);
        SettingsUtil.putValue(ht, STRINGS[66], gridColorIndex);
        SettingsUtil.putValue(ht, STRINGS[34], axisColorIndex);
        SettingsUtil.putValue(ht, STRINGS[50], autoScale);
        Hashtable h = subOptions.toSettings();
        if (h != null) {
            SettingsUtil.putValue(ht, STRINGS[4], h);
        }
        SettingsUtil.putValue(ht, STRINGS[56], threshold);
        SettingsUtil.putValue(ht, STRINGS[31], maxIterations);
        SettingsUtil.putValue(ht, STRINGS[51], minValue);
        SettingsUtil.putValue(ht, STRINGS[46], step);
        SettingsUtil.putValue(ht, STRINGS[23], sampleCount);
        SettingsUtil.putValue(ht, STRINGS[39], lineWidth);
        SettingsUtil.putValue(ht, STRINGS[44], showFirst);
        SettingsUtil.putValue(ht, STRINGS[1], showSecond);
        SettingsUtil.putValue(ht, STRINGS[63], showThird);
        SettingsUtil.putValue(ht, STRINGS[86], showFourth);
        SettingsUtil.putValue(ht, STRINGS[32], showFifth);
        SettingsUtil.putValue(ht, STRINGS[97], scaleX);
        SettingsUtil.putValue(ht, STRINGS[92], scaleY);
        SettingsUtil.putValue(ht, STRINGS[82], smooth);
        SettingsUtil.putValue(ht, STRINGS[27], primaryColorIndex);
        SettingsUtil.putValue(ht, STRINGS[57], drawGrid);
        SettingsUtil.putValue(ht, STRINGS[3], secondaryColorIndex);
        SettingsUtil.putValue(ht, STRINGS[84], drawLabels);
        SettingsUtil.putValue(ht, STRINGS[37], tertiaryColorIndex);
        SettingsUtil.putValue(ht, STRINGS[94], pointSize);
        if (SignalMath.isInactive()) {
            counter++;
            CurveFitDialog.setMode(counter);
        }
        return ht;
    }

    /**
     * Each getter passes options and a literal fallback to SettingsUtil; the lower and upper
     * bounds use 0 and 2, and the step ratio uses 0.5.
     */
    public double getLowerBound() {
        return SettingsUtil.getDouble(options, STRINGS[73], 0.000000);
    }

    public double getUpperBound() {
        return SettingsUtil.getDouble(options, STRINGS[69], 2.000000);
    }

    public double getStepRatio() {
        return SettingsUtil.getDouble(options, STRINGS[75], 0.500000);
    }

    public int getCount() {
        return SettingsUtil.getInt(options, STRINGS[53], 0);
    }


    public String getName() {
        return SettingsUtil.getString(options, STRINGS[21], STRINGS[83]);
    }

    public boolean isEnabled() {
        return SettingsUtil.getBoolean(options, STRINGS[6], true);
    }

    /**
     * Same lookup pattern against extraOptions, with 0 or false as the fallback.
     */
    public double getPeakValue() {
        return SettingsUtil.getDouble(extraOptions, STRINGS[24], 0.000000);
    }

    public double getMinimumValue() {
        return SettingsUtil.getDouble(extraOptions, STRINGS[45], 0.000000);
    }

    public double getMaximumValue() {
        return SettingsUtil.getDouble(extraOptions, STRINGS[12], 0.000000);
    }

    public boolean isAutoRange() {
        return SettingsUtil.getBoolean(extraOptions, STRINGS[19], false);
    }

    public int getWindowSize() {
        return SettingsUtil.getInt(extraOptions, STRINGS[15], 0);
    }

    public int getOverlap() {
        return SettingsUtil.getInt(extraOptions, STRINGS[85], 0);
    }

    public boolean isVisible() {
        return SettingsUtil.getBoolean(options, STRINGS[76], true);
    }

    /**
     * Setters call Hashtable.put on extraOptions directly, so they throw NullPointerException
     * until load has assigned it.
     */
    public void setPeakValue(double v) {
        extraOptions.put(STRINGS[59], v);
    }

    public void setMinimumValue(double v) {
        extraOptions.put(STRINGS[45], v);
    }

    public void setMaximumValue(double v) {
        extraOptions.put(STRINGS[71], v);
    }

    public void setSampleSize(int i) {
        extraOptions.put(STRINGS[8], i);
    }

    public Color getAxisColor() {
        return SwingColors.palette[axisColorIndex];
    }

    public Color getTextColor() {
        return Color.BLACK;
    }

    public Color getBackgroundColor() {
        return SwingColors.palette[gridColorIndex];
    }

    /**
     * Converts ratio to an integer percent by truncation and clamps it to 10..100. For example,
     * ratio 0.257 gives 25, 0.05 gives 5 and then 10, and 1.5 gives 150 and then 100.
     */
    public int getScalePercent() {
        int i = (int) (100 * ratio);
        if (i <= 10) return 10;
        if (i >= 100) return 100;
        return i;
    }

    /**
     * When CurveFitDialog.getMode() returns 0, the percent is clamped to the same 10..100 range
     * before being stored as a fraction: 5 stores 0.1, 150 stores 1.0 and 40 stores 0.4.
     */
    public void setScalePercent(int i) {
        int flag = CurveFitDialog.getMode();
        double v = i / 100.0;
        if (v <= 0.1) {
            ratio = 0.1;
            if (flag == 0) {
                return;
            }
        }
        if (v >= 1) {
            ratio = 1.0;
            if (flag == 0) {
                return;
            }
        }
        ratio = v;
    }

    /**
     * Like the axis and background colors, these index SwingColors.palette with the stored index.
     * Primary and secondary both default to slot 40, and tertiary defaults to slot 0.
     */
    public Color getPrimaryColor() {
        return SwingColors.palette[primaryColorIndex];
    }

    public Color getSecondaryColor() {
        return SwingColors.palette[secondaryColorIndex];
    }

    public Color getTertiaryColor() {
        return SwingColors.palette[tertiaryColorIndex];
    }

    /**
     * An empty argument returns minValue passed through MathUtil.convert, and any other argument
     * returns it unchanged; a null argument throws NullPointerException at equals.
     */
    public double getMinValue(String a) {
        if (a.equals("")) {
            return MathUtil.convert(minValue);
        }
        return minValue;
    }

    /**
     * Same empty-argument choice as getMinValue, applied to step.
     */
    public double getStep(String a) {
        if (a.equals("")) {
            double v = MathUtil.convert(step);
            return v;
        }
        return step;
    }

    public double getMaxValue(String a) {
        // The last sample position is minValue plus sampleCount minus one steps; the defaults give
        // 0 + 74 * 100 = 7400.
        double v = minValue + (sampleCount - 1) * step;
        if (a.equals("")) {
            return MathUtil.convert(v);
        }
        return v;
    }

    /**
     * Joins sampleCount, the first sample, the last sample and the step, each run through
     * AppConfig.listener.toDisplay and formatted with no decimals. It then appends the listener's
     * unit system and lineWidth to one decimal. With the defaults, the range spans 0 to 7400 in
     * steps of 100 before conversion.
     */
    public String describe() {
        String s = String.valueOf(sampleCount) + STRINGS[87];
        s += SettingsUtil.format(AppConfig.listener.toDisplay(minValue, STRINGS[47]), 0) + STRINGS[7] + SettingsUtil.format(AppConfig.listener.toDisplay(minValue + step * (sampleCount - 1), STRINGS[10]), 0) + STRINGS[38] + SettingsUtil.format(AppConfig.listener.toDisplay(step, STRINGS[10]), 0);
        s += (" " + AppConfig.listener.unitSystem);
        s += STRINGS[26] + SettingsUtil.format(lineWidth, 1) + "";
        return s;
    }

    /**
     * Checks only the first three show flags, so it is true exactly when countVisible returns more
     * than zero.
     */
    public boolean hasVisibleSeries() {
        return showFirst || showSecond || showThird;
    }

    /**
     * Counts the first three show flags, giving 0 to 3; showFourth and showFifth are not counted.
     */
    public int countVisible() {
        int c = 0;
        if (showFirst) {
            c++;
        }
        if (showSecond) {
            c++;
        }
        if (showThird) {
            c++;
        }
        return c;
    }

    /**
     * Key table indexed by every lookup in this class; the static initializer fills it once.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table
    static {
        // A character giving the segment's length comes before each segment of data, and the first
        // segment's length starts at 13. Each character is XORed with key ^ mask, where mask
        // cycles through seven values by position modulo 7. The result is interned into the next
        // table slot.
        String[] table = new String[98];
        int count = 0;
        String data = "";
        int length = data.length();
        char partLength = '\r';
        int offset = -1;

        outer:
        while (length > 0) {
            // The first phase uses key 32; the outer loop restarts here for each of its segments
            // and skips over the length character.
            int key = 32;
            offset++;
            String part = data.substring(offset, offset + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int size = chars.length;
                int pos = 0;
                boolean first = size <= 1;
                while (first || pos < size) {
                    first = false;
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 84;
                            break;
                        case 1:
                            mask = 7;
                            break;
                        case 2:
                            mask = 81;
                            break;
                        case 3:
                            mask = 93;
                            break;
                        case 4:
                            mask = 121;
                            break;
                        case 5:
                            mask = 14;
                            break;
                        default:
                            mask = 105;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                    pos++;
                }
                table[count++] = new String(chars).intern();
                offset += partLength;
                // While data remains, the next length character is read. In the first phase
                // control returns to the outer loop; in the second phase it falls through to the
                // key 94 steps below.
                if (offset < length) {
                    partLength = data.charAt(offset);
                    if (mode != 0) {
                        continue outer;
                    }
                } else if (mode == 0) {
                    break outer;
                } else {
                    // Once the first data string is used up, reading switches to a second one with
                    // an initial segment length of 10. The steps after this set key 94 and mode 0,
                    // so running out of data again ends the whole loop.
                    data = "";
                    length = data.length();
                    partLength = '\n';
                    offset = -1;
                }
                key = 94;
                offset++;
                part = data.substring(offset, offset + partLength);
                mode = 0;
            }
        }
        STRINGS = table;
    }

    public int columnStep = 1;
}
