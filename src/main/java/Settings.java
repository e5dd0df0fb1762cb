/*
 * Holds nineteen boolean and int settings plus two nested Hashtables, and converts them to and
 * from a flat Hashtable keyed by strings from the static keys array. The constructor seeds the
 * nested tables. load overwrites each field through SettingsUtil getters that are given the
 * field's current value as their last argument. save builds a fresh table from the current fields.
 * The key array is filled by the static initializer at class load, before any instance code can
 * read it.
 */
import java.util.Hashtable;

public class Settings {

    /**
     * Scalar settings with their starting values; load may replace each of the nineteen and save
     * writes all of them.
     */
    boolean optionA = true;
    int sizeB = 40;
    boolean optionC = true;
    int sizeD = 8;
    boolean optionE = false;
    boolean optionF = true;
    int sizeG = 14;
    int sizeH = 14;
    boolean optionI = false;
    int sizeJ = 9;
    boolean optionK = false;
    int sizeL = 9;
    int sizeM = 50;
    boolean optionN = true;
    int sizeO = 40;
    boolean optionP = true;
    int sizeQ = 22;
    int sizeR = 15;
    boolean optionS = true;
    /**
     * Raw Hashtables with mixed value types: after initDefaults, extras holds two Integers and a
     * Boolean, and ratios holds two Doubles and a Boolean.
     */
    Hashtable extras;
    Hashtable ratios;

    /**
     * An exception from initDefaults is caught, so construction does not fail on it; a throw
     * partway through leaves extras or ratios holding only what was assigned before it.
     */
    public Settings() {
        try {
            initDefaults();
        } catch (Exception ex) {
        }
    }

    /**
     * Creates new tables on each call, replacing any earlier ones rather than adding to them.
     */
    private void initDefaults() {
        extras = new Hashtable();
        extras.put(keys[16], Integer.valueOf(0));
        extras.put(keys[17], Integer.valueOf(120));
        extras.put(keys[18], Boolean.valueOf(true));
        ratios = new Hashtable();
        ratios.put(keys[10], Double.valueOf(0.0D));
        ratios.put(keys[41], Double.valueOf(1.0D));
        ratios.put(keys[15], Boolean.valueOf(false));
    }

    /**
     * Makes one lookup per field in the order listed; the two getTable calls receive the current
     * extras and ratios as their last argument.
     */
    public void load(Hashtable hashtable) {
        optionA = SettingsUtil.getBoolean(hashtable, keys[24], Boolean.valueOf(optionA));
        sizeB = SettingsUtil.getInt(hashtable, keys[30], Integer.valueOf(sizeB));
        optionC = SettingsUtil.getBoolean(hashtable, keys[5], Boolean.valueOf(optionC));
        sizeD = SettingsUtil.getInt(hashtable, keys[14], Integer.valueOf(sizeD));
        optionF = SettingsUtil.getBoolean(hashtable, keys[3], Boolean.valueOf(optionF));
        sizeH = SettingsUtil.getInt(hashtable, keys[39], Integer.valueOf(sizeH));
        optionE = SettingsUtil.getBoolean(hashtable, keys[28], Boolean.valueOf(optionE));
        sizeG = SettingsUtil.getInt(hashtable, keys[35], Integer.valueOf(sizeG));
        optionI = SettingsUtil.getBoolean(hashtable, keys[40], Boolean.valueOf(optionI));
        sizeJ = SettingsUtil.getInt(hashtable, keys[0], Integer.valueOf(sizeJ));
        optionK = SettingsUtil.getBoolean(hashtable, keys[43], Boolean.valueOf(optionK));
        sizeL = SettingsUtil.getInt(hashtable, keys[31], Integer.valueOf(sizeL));
        sizeM = SettingsUtil.getInt(hashtable, keys[21], Integer.valueOf(sizeM));
        optionN = SettingsUtil.getBoolean(hashtable, keys[44], Boolean.valueOf(optionN));
        sizeO = SettingsUtil.getInt(hashtable, keys[36], Integer.valueOf(sizeO));
        optionP = SettingsUtil.getBoolean(hashtable, keys[12], Boolean.valueOf(optionP));
        sizeQ = SettingsUtil.getInt(hashtable, keys[13], Integer.valueOf(sizeQ));
        sizeR = SettingsUtil.getInt(hashtable, keys[45], Integer.valueOf(sizeR));
        optionS = SettingsUtil.getBoolean(hashtable, keys[22], Boolean.valueOf(optionS));
        extras = SettingsUtil.getTable(hashtable, keys[32], extras);
        ratios = SettingsUtil.getTable(hashtable, keys[34], ratios);
    }

    /**
     * Returns a new table on each call, but stores the extras and ratios tables by reference, not
     * as copies.
     */
    public Hashtable save() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(keys[26], Boolean.valueOf(optionA));
        hashtable.put(keys[9], Integer.valueOf(sizeB));
        hashtable.put(keys[11], Boolean.valueOf(optionC));
        hashtable.put(keys[33], Integer.valueOf(sizeD));
        hashtable.put(keys[46], Boolean.valueOf(optionF));
        hashtable.put(keys[27], Integer.valueOf(sizeH));
        hashtable.put(keys[42], Boolean.valueOf(optionE));
        hashtable.put(keys[23], Integer.valueOf(sizeG));
        hashtable.put(keys[6], Boolean.valueOf(optionI));
        hashtable.put(keys[47], Integer.valueOf(sizeJ));
        hashtable.put(keys[25], Boolean.valueOf(optionK));
        hashtable.put(keys[38], Integer.valueOf(sizeL));
        hashtable.put(keys[8], Integer.valueOf(sizeM));
        hashtable.put(keys[4], Boolean.valueOf(optionN));
        hashtable.put(keys[1], Integer.valueOf(sizeO));
        hashtable.put(keys[7], Boolean.valueOf(optionP));
        hashtable.put(keys[19], Integer.valueOf(sizeQ));
        hashtable.put(keys[20], Integer.valueOf(sizeR));
        hashtable.put(keys[29], Boolean.valueOf(optionS));
        // Hashtable.put throws NullPointerException for a null value, so a nested table is added
        // only when present and is otherwise absent from the result.
        if (extras != null) {
            hashtable.put(keys[2], extras);
        }
        if (ratios != null) {
            hashtable.put(keys[37], ratios);
        }
        return hashtable;
    }

    /**
     * Index-addressed key names shared by initDefaults, load and save, assigned once by the static
     * initializer.
     */
    private static final String[] keys;

    // Decodes the packed key names once at class load.
    static {
        // Room for 48 names; count marks the next free slot and carries over from the first pass
        // into the second.
        String[] result = new String[48];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // First-pass settings: the first chunk is 18 characters long, and seed 117 is mixed into
        // every character's XOR key.
        int chunkLength = 18;
        int seed = 117;
        boolean lastPass = false;
        int index = -1;
        while (packedLength > 0) {
            // Because index is pre-incremented before both bounds are computed, a start of -1
            // makes the first slice cover characters 0 to 17.
            char[] chars = packed.substring(++index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // Picks one of seven masks by cycling on position; for example, position 9 takes
                // mask 18 because 9 % 7 is 2.
                switch (pos % 7) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 106;
                        break;
                    default:
                        mask = 108;
                        break;
                }
                // Each character is XORed with seed ^ mask, so within one pass a given position
                // always uses the same key.
                chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                pos++;
            } while (pos < chars.length);
            // Interned so that equal names share one String instance.
            result[count++] = new String(chars).intern();
            // The character right after a chunk gives the next chunk's length: after an
            // 18-character first chunk, index moves from 0 to 18, charAt(18) is read as the
            // length, and the next slice starts at 19.
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            // After the second pass runs out of text the loop ends; otherwise it restarts on the
            // second packed string with chunk length 13, seed 125 and index reset to -1.
            if (lastPass) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 13;
            seed = 125;
            lastPass = true;
            index = -1;
        }
        // Assigned only after both passes finish, because a static final field must be set exactly
        // once.
        keys = result;
    }

}
