/*
 * Holds chart display settings as public fields and converts them to and from a Hashtable through
 * SettingsUtil. The constructor sets defaults. load then overwrites each field with the value
 * stored under a KEYS entry, passing the field's current value as the fallback, so a missing key
 * leaves the constructor default in place. save builds a fresh table from the fields. The getters
 * either read the nested params table or map the three style indices into SwingColors.palette, and
 * every key string used here is a slot of the KEYS array filled by the static initializer.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class ChartSettings
{

    /**
     * Sets the defaults used until load replaces them. The text fields take KEYS[30] and KEYS[41],
     * which works because class initialization runs the static block before any constructor.
     */
    public ChartSettings()
    {
        pointSize = 5;
        drawGrid = true;
        drawLine = false;
        // 0.20000000000000001D parses to the same double as 0.2.
        minLevel = 0.20000000000000001D;
        maxLevel = 2.5D;
        bandwidth = 8D;
        styleA = 40;
        styleB = 40;
        styleC = 0;
        autoXRange = true;
        autoYRange = false;
        primaryText = KEYS[30];
        secondaryText = KEYS[41];
        firstOption = false;
        secondOption = false;
        thirdOption = true;
        fourthOption = false;
    }

    /**
     * Each getter receives the field's current value as its fallback, so calling load twice with
     * partial tables layers them: keys present in the second table win, and the rest keep the
     * values from the first.
     */
    public void load(Hashtable hashtable)
    {
        pointSize = SettingsUtil.getInt(hashtable, KEYS[3], Integer.valueOf(pointSize));
        drawGrid = SettingsUtil.getBoolean(hashtable, KEYS[36], Boolean.valueOf(drawGrid));
        drawLine = SettingsUtil.getBoolean(hashtable, KEYS[42], Boolean.valueOf(drawLine));
        minLevel = SettingsUtil.getDouble(hashtable, KEYS[31], Double.valueOf(minLevel));
        maxLevel = SettingsUtil.getDouble(hashtable, KEYS[17], Double.valueOf(maxLevel));
        bandwidth = SettingsUtil.getDouble(hashtable, KEYS[9], Double.valueOf(bandwidth));
        firstOption = SettingsUtil.getBoolean(hashtable, KEYS[5], Boolean.valueOf(firstOption));
        secondOption = SettingsUtil.getBoolean(hashtable, KEYS[11], Boolean.valueOf(secondOption));
        thirdOption = SettingsUtil.getBoolean(hashtable, KEYS[12], Boolean.valueOf(thirdOption));
        fourthOption = SettingsUtil.getBoolean(hashtable, KEYS[23], Boolean.valueOf(fourthOption));
        primaryText = SettingsUtil.getString(hashtable, KEYS[6], primaryText);
        secondaryText = SettingsUtil.getString(hashtable, KEYS[27], secondaryText);
        styleA = SettingsUtil.getInt(hashtable, KEYS[49], Integer.valueOf(styleA));
        styleB = SettingsUtil.getInt(hashtable, KEYS[22], Integer.valueOf(styleB));
        styleC = SettingsUtil.getInt(hashtable, KEYS[10], Integer.valueOf(styleC));
        autoXRange = SettingsUtil.getBoolean(hashtable, KEYS[21], Boolean.valueOf(autoXRange));
        autoYRange = SettingsUtil.getBoolean(hashtable, KEYS[35], Boolean.valueOf(autoYRange));
        // Null is passed as the fallback here so that the block below can tell when no nested
        // params table was stored.
        params = SettingsUtil.getHashtable(hashtable, KEYS[40], (Hashtable)null);
        if(params == null)
        {
            // With no nested table, a new one is seeded from top-level entries, with defaults 0.0,
            // 0.4 and 0.02, plus the fixed values integer 0, the string KEYS[4] and false.
            // KEYS[53] serves as both the source key and the destination key.
            params = new Hashtable();
            SettingsUtil.putValue(params, KEYS[44], SettingsUtil.getDouble(hashtable, KEYS[24], Double.valueOf(0.0D)));
            SettingsUtil.putValue(params, KEYS[53], SettingsUtil.getDouble(hashtable, KEYS[53], Double.valueOf(0.40000000000000002D)));
            SettingsUtil.putValue(params, KEYS[7], SettingsUtil.getDouble(hashtable, KEYS[2], Double.valueOf(0.02D)));
            SettingsUtil.putValue(params, KEYS[19], Integer.valueOf(0));
            SettingsUtil.putValue(params, KEYS[15], KEYS[4]);
            SettingsUtil.putValue(params, KEYS[52], Boolean.valueOf(false));
        }
        // entries keeps null as its fallback, so it can still be null after load, and setEntry
        // needs it non-null. The two extra tables instead fall back to new empty Hashtables.
        entries = SettingsUtil.getVector(hashtable, KEYS[46], (Vector)null);
        extraTableA = SettingsUtil.getHashtable(hashtable, KEYS[14], new Hashtable());
        extraTableB = SettingsUtil.getHashtable(hashtable, KEYS[25], new Hashtable());
    }

    /**
     * Builds a new table on every call, with the scalar fields boxed. params, entries and the two
     * extra tables are written only when non-null, so a table saved before load has none of them.
     */
    public Hashtable save()
    {
        Hashtable hashtable = new Hashtable();
        SettingsUtil.putValue(hashtable, KEYS[37], Integer.valueOf(pointSize));
        SettingsUtil.putValue(hashtable, KEYS[33], Boolean.valueOf(drawGrid));
        SettingsUtil.putValue(hashtable, KEYS[39], Boolean.valueOf(drawLine));
        SettingsUtil.putValue(hashtable, KEYS[50], Double.valueOf(minLevel));
        SettingsUtil.putValue(hashtable, KEYS[38], Double.valueOf(maxLevel));
        SettingsUtil.putValue(hashtable, KEYS[8], Double.valueOf(bandwidth));
        SettingsUtil.putValue(hashtable, KEYS[54], primaryText);
        SettingsUtil.putValue(hashtable, KEYS[29], secondaryText);
        SettingsUtil.putValue(hashtable, KEYS[47], Integer.valueOf(styleA));
        SettingsUtil.putValue(hashtable, KEYS[0], Integer.valueOf(styleB));
        SettingsUtil.putValue(hashtable, KEYS[55], Integer.valueOf(styleC));
        SettingsUtil.putValue(hashtable, KEYS[18], Boolean.valueOf(autoXRange));
        SettingsUtil.putValue(hashtable, KEYS[32], Boolean.valueOf(autoYRange));
        if(params != null)
        {
            SettingsUtil.putValue(hashtable, KEYS[51], params);
        }
        SettingsUtil.putValue(hashtable, KEYS[1], Boolean.valueOf(firstOption));
        SettingsUtil.putValue(hashtable, KEYS[28], Boolean.valueOf(secondOption));
        SettingsUtil.putValue(hashtable, KEYS[45], Boolean.valueOf(thirdOption));
        SettingsUtil.putValue(hashtable, KEYS[48], Boolean.valueOf(fourthOption));
        if(entries != null)
        {
            SettingsUtil.putValue(hashtable, KEYS[16], entries);
        }
        if(extraTableA != null)
        {
            SettingsUtil.putValue(hashtable, KEYS[34], extraTableA);
        }
        if(extraTableB != null)
        {
            SettingsUtil.putValue(hashtable, KEYS[13], extraTableB);
        }
        return hashtable;
    }

    /**
     * An index below the current size replaces that element, and any other index appends. entries
     * must be non-null, and the index must not be negative, because setElementAt throws on a
     * negative index. The return after a replacement is taken only when getSizes returns non-null.
     */
    public void setEntry(Hashtable hashtable, int index)
    {
        int sizes[] = MainMenuBar8.getSizes();
        if(index < entries.size())
        {
            entries.setElementAt(hashtable, index);
            if(sizes != null)
            {
                return;
            }
        }
        entries.add(hashtable);
    }

    /**
     * These four getters read from params, with 0.0, 1.0, 1.0 and the empty string as the
     * fallbacks for absent keys.
     */
    public double getStartValue()
    {
        return SettingsUtil.getDouble(params, KEYS[24], Double.valueOf(0.0D));
    }

    public double getScale()
    {
        return SettingsUtil.getDouble(params, KEYS[20], Double.valueOf(1.0D));
    }

    public double getRatio()
    {
        return SettingsUtil.getDouble(params, KEYS[43], Double.valueOf(1.0D));
    }

    public String getLabel()
    {
        return SettingsUtil.getString(params, KEYS[26], "");
    }

    /**
     * styleA, styleB and styleC index SwingColors.palette, and a value outside its bounds throws
     * ArrayIndexOutOfBoundsException, so loaded integers must stay in range. With the defaults,
     * the first two colors are palette[40] and the third is palette[0].
     */
    public Color getFirstColor()
    {
        return SwingColors.palette[styleA];
    }

    public Color getSecondColor()
    {
        return SwingColors.palette[styleB];
    }

    public Color getThirdColor()
    {
        return SwingColors.palette[styleC];
    }

    public int pointSize;
    public boolean drawGrid;
    public boolean drawLine;
    public double minLevel;
    public double maxLevel;
    public double bandwidth;
    public String primaryText;
    public String secondaryText;
    public int styleA;
    public int styleB;
    public int styleC;
    public boolean autoXRange;
    public boolean autoYRange;
    public Hashtable params;
    public boolean firstOption;
    public boolean secondOption;
    public boolean thirdOption;
    public boolean fourthOption;
    public Vector entries;
    public Hashtable extraTableA;
    public Hashtable extraTableB;
    /**
     * Key strings filled once by the static initializer. Every settings key in this class is one
     * of its 56 slots, addressed by a fixed index.
     */
    private static final String KEYS[];

    static
    {
        // decodes the packed strings, chunk by chunk, in two parts with different seeds
        String keys[] = new String[56];
        // position starts at -1 because it is incremented before each substring, so the first
        // chunk starts at index 0. chunkLength 12 is fixed only for the first chunk of each part.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 12;
        int position = -1;
        int seed = 48;
        boolean lastPart = false;
        while(packedLength > 0)
        {
            position++;
            char chars[] = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                // Each character is XORed with seed ^ mask, where the mask repeats every seven
                // characters. XOR is its own inverse, so applying the same seed and mask cycle
                // again returns the input.
                switch(index % 7)
                {
                case 0:
                    mask = 80;
                    break;

                case 1:
                    mask = 123;
                    break;

                case 2:
                    mask = 29;
                    break;

                case 3:
                    mask = 16;
                    break;

                case 4:
                    mask = 80;
                    break;

                case 5:
                    mask = 36;
                    break;

                default:
                    mask = 1;
                    break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
                index++;
            } while(index < chars.length);
            keys[count++] = new String(chars).intern();
            // After a chunk, the character at the new position holds the next chunk's length. The
            // continue re-enters the loop, whose position++ then steps past that length character.
            if((position += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(position);
                continue;
            }
            // When the first part is used up, the state is reset for the second part with seed 37.
            // After the second part the loop breaks and KEYS receives the array.
            if(lastPart)
            {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 12;
            position = -1;
            seed = 37;
            lastPart = true;
        }
        KEYS = keys;
    }
}
