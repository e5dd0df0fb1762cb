/*
 * Holds display options as public fields with defaults, and converts them to and from a Hashtable
 * keyed by strings in lookupKeys, which the static initializer builds once when the class loads.
 * load overwrites each field from a supplied table through SettingsUtil, while save builds a new
 * table from the current fields. The four colour getters turn stored integer indices into Color
 * objects from the shared SwingColors palette, so each index must stay within that array.
 */
import java.awt.Color;
import java.util.Hashtable;

public class DisplaySettings2 {
    public boolean antialias = true;
    public int lineWidth = 4;
    public double scale = 1;
    public double tolerance = 0.2;
    public int colorIndexA = 40;
    public boolean showGrid = true;
    public int colorIndexB = 40;
    public boolean flagH = false;
    public int colorIndexC = 0;
    /**
     * minValue starts at AppConfig.noValue, and load also uses that constant as its default rather
     * than the field's current value.
     */
    public double minValue = AppConfig.noValue;
    public double gain = 1;
    public double offset = 0;
    public double decay = 4;
    public boolean flagN = false;
    public boolean flagO = false;
    public boolean flagP = false;
    public boolean flagQ = false;
    public boolean flagR = false;
    public boolean flagS = false;
    public int colorIndexD = 40;
    public int order = 2;
    public boolean flagV = false;
    public boolean flagW = false;
    public boolean flagX = false;
    /**
     * pointCount has package access, unlike the other settings, but load and save still read and
     * write it.
     */
    int pointCount = 100;

    /**
     * Filled once by the static initializer; load and save address entries only by index, so
     * changing the decoding order or count shifts which key each field uses.
     */
    private static final String[] lookupKeys;

    // Decodes the setting keys, stored as length-prefixed segments in two blocks.
    static {
        // Room for 51 keys; the highest index used by load or save is 50, so the array cannot be
        // any shorter.
        String[] keys = new String[51];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int segmentLength = 13;
        // index starts at -1 because the loop increments it before each substring, so the first
        // segment starts at 0 and each later one starts just past its length character.
        int index = -1;
        // bits is combined with every position mask, and the second block switches it, so the same
        // mask flips characters differently in each block.
        int bits = 19;
        boolean lastBlock = false;
        while (dataLength > 0) {
            index++;
            char[] chars = data.substring(index, index + segmentLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The mask cycles every seven characters, so position 7 of a segment uses the same
                // mask as position 0.
                switch (pos % 7) {
                    case 0:
                        mask = 9;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 107;
                        break;
                    case 3:
                        mask = 32;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // Each character is flipped by bits XOR the position mask; with bits 19 and mask 9
                // at position 0 the flip value is 26.
                chars[pos] = (char) (chars[pos] ^ (bits ^ mask));
                pos++;
            } while (pos < chars.length);
            // count grows in the order segments appear, which fixes the index each key gets in
            // lookupKeys.
            keys[count++] = new String(chars).intern();
            index += segmentLength;
            // The character right after a segment holds the next segment's length, so decoding
            // stays in the same block until index passes its end.
            if (index < dataLength) {
                segmentLength = data.charAt(index);
                continue;
            }
            // When the first block ends, the state is reset once for the second block, with a
            // first length of 19 and bits of 39; reaching the end of the second block stops the
            // loop.
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "";
            dataLength = data.length();
            segmentLength = 19;
            index = -1;
            bits = 39;
        }
        lookupKeys = keys;
    }

    /**
     * Each read passes the field's current value as the default argument, so load can be applied
     * to a table holding only some of the settings.
     */
    public void load(Hashtable settings) {
        antialias = SettingsUtil.getBoolean(settings, lookupKeys[20], Boolean.valueOf(antialias));
        lineWidth = SettingsUtil.getInt(settings, lookupKeys[15], Integer.valueOf(lineWidth));
        scale = SettingsUtil.getDouble(settings, lookupKeys[44], Double.valueOf(scale));
        // The inner lookup, made with the current tolerance as its default, becomes the default of
        // the outer lookup under a second key; the result is then made non-negative, so -0.5
        // becomes 0.5.
        tolerance = SettingsUtil.getDouble(settings, lookupKeys[34], SettingsUtil.getDouble(settings, lookupKeys[18], Double.valueOf(tolerance)));
        tolerance = Math.abs(tolerance);
        colorIndexA = SettingsUtil.getInt(settings, lookupKeys[7], Integer.valueOf(colorIndexA));
        showGrid = SettingsUtil.getBoolean(settings, lookupKeys[23], Boolean.valueOf(showGrid));
        colorIndexB = SettingsUtil.getInt(settings, lookupKeys[10], Integer.valueOf(colorIndexB));
        flagH = SettingsUtil.getBoolean(settings, lookupKeys[50], Boolean.valueOf(flagH));
        colorIndexC = SettingsUtil.getInt(settings, lookupKeys[37], Integer.valueOf(colorIndexC));
        // Unlike most fields, minValue, flagQ and flagR default to fixed values rather than their
        // current ones, so loading a table without those keys resets them.
        minValue = SettingsUtil.getDouble(settings, lookupKeys[33], Double.valueOf(AppConfig.noValue));
        gain = SettingsUtil.getDouble(settings, lookupKeys[31], Double.valueOf(gain));
        offset = SettingsUtil.getDouble(settings, lookupKeys[8], Double.valueOf(offset));
        decay = SettingsUtil.getDouble(settings, lookupKeys[14], Double.valueOf(decay));
        flagN = SettingsUtil.getBoolean(settings, lookupKeys[28], Boolean.valueOf(flagN));
        flagO = SettingsUtil.getBoolean(settings, lookupKeys[21], Boolean.valueOf(flagO));
        flagP = SettingsUtil.getBoolean(settings, lookupKeys[46], Boolean.valueOf(flagP));
        flagQ = SettingsUtil.getBoolean(settings, lookupKeys[45], Boolean.valueOf(false));
        flagR = SettingsUtil.getBoolean(settings, lookupKeys[27], Boolean.valueOf(false));
        flagV = SettingsUtil.getBoolean(settings, lookupKeys[24], Boolean.valueOf(flagV));
        flagW = SettingsUtil.getBoolean(settings, lookupKeys[49], Boolean.valueOf(flagW));
        flagS = SettingsUtil.getBoolean(settings, lookupKeys[17], Boolean.valueOf(flagS));
        colorIndexD = SettingsUtil.getInt(settings, lookupKeys[6], Integer.valueOf(colorIndexD));
        order = SettingsUtil.getInt(settings, lookupKeys[19], Integer.valueOf(order));
        flagX = SettingsUtil.getBoolean(settings, lookupKeys[48], Boolean.valueOf(flagX));
        pointCount = SettingsUtil.getInt(settings, lookupKeys[29], Integer.valueOf(pointCount));
    }

    /**
     * Returns a new Hashtable on each call, storing each field boxed under its own entry of
     * lookupKeys.
     */
    public Hashtable save() {
        Hashtable table = new Hashtable();
        table.put(lookupKeys[0], Boolean.valueOf(antialias));
        table.put(lookupKeys[12], Integer.valueOf(lineWidth));
        table.put(lookupKeys[11], Double.valueOf(scale));
        table.put(lookupKeys[4], Double.valueOf(tolerance));
        table.put(lookupKeys[25], Integer.valueOf(colorIndexA));
        table.put(lookupKeys[40], Boolean.valueOf(showGrid));
        table.put(lookupKeys[47], Integer.valueOf(colorIndexB));
        table.put(lookupKeys[36], Boolean.valueOf(flagH));
        table.put(lookupKeys[26], Integer.valueOf(colorIndexC));
        table.put(lookupKeys[1], Double.valueOf(minValue));
        table.put(lookupKeys[16], Double.valueOf(gain));
        table.put(lookupKeys[42], Double.valueOf(offset));
        table.put(lookupKeys[35], Double.valueOf(decay));
        table.put(lookupKeys[2], Boolean.valueOf(flagN));
        table.put(lookupKeys[3], Boolean.valueOf(flagO));
        table.put(lookupKeys[43], Boolean.valueOf(flagP));
        table.put(lookupKeys[13], Boolean.valueOf(flagQ));
        table.put(lookupKeys[39], Boolean.valueOf(flagR));
        table.put(lookupKeys[30], Boolean.valueOf(flagV));
        table.put(lookupKeys[32], Boolean.valueOf(flagW));
        table.put(lookupKeys[41], Boolean.valueOf(flagS));
        table.put(lookupKeys[9], Integer.valueOf(colorIndexD));
        table.put(lookupKeys[5], Integer.valueOf(order));
        table.put(lookupKeys[38], Boolean.valueOf(flagX));
        table.put(lookupKeys[22], Integer.valueOf(pointCount));
        return table;
    }

    /**
     * Each getter indexes SwingColors.palette directly with no range check, so an index loaded
     * from settings that falls outside the array throws ArrayIndexOutOfBoundsException here.
     */
    public Color getColorA() {
        return SwingColors.palette[colorIndexA];
    }

    public Color getColorB() {
        return SwingColors.palette[colorIndexB];
    }

    public Color getColorC() {
        return SwingColors.palette[colorIndexC];
    }

    public Color getColorD() {
        return SwingColors.palette[colorIndexD];
    }
}
