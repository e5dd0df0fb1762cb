/*
 * Builds a table of squared sines at multiples of SoundSpeedTable.polyOrder degrees, then for each
 * of count rows blends two neighbouring Hashtable entries to fill positions and weights. The
 * constructor must run before interpolate, because interpolate reads sinSquared at the matched
 * table indexes. Each row's search resumes from where the previous row matched. The blend weight
 * comes from squared levels, and the blended squared sine is turned back into a fractional table
 * index. Rows that cannot be matched or blended get AppConfig.noValue in both outputs, and
 * iterationCount is set to their index.
 */
import java.util.Hashtable;

public class InterpolationTable
{
    /**
     * One value per row, filled by interpolate. Both output arrays get SoundSpeedTable.maxPressure
     * new slots on every call, so count must not exceed that size.
     */
    public double[] positions;
    /**
     * Per row, a fractional index into sinSquared plus one, or AppConfig.noValue; every row gets
     * 1.0 when level is below 1.0.
     */
    public double[] weights;
    public int iterationCount;
    /**
     * Entry i holds sin² of i * polyOrder degrees; for example, an entry whose angle is 30 degrees
     * holds 0.25.
     */
    double[] sinSquared;
    /**
     * Index 4 selects the level arrays searched, 1 the upper level, 3 and 2 the lower and upper
     * value arrays, and 0 is the message of the exception thrown when the upper level is missing.
     */
    private static final String[] lookupKeys;

    // Decodes the lookup keys from two encoded blocks of length-prefixed chunks.
    static
    {
        String[] keys = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // After the first chunk, each chunk's length is read from the character just past the
        // previous chunk.
        int chunkLength = 12;
        int key = 21;
        boolean secondBlock = false;
        int pos = -1;
        while (encodedLength > 0)
        {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do
            {
                int mask;
                switch (k % 7)
                {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 60;
                        break;
                    case 3:
                        mask = 117;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 23;
                        break;
                }
                // Mask cycles through seven constants by position within the chunk, so XORing
                // again with the same key ^ mask restores the input.
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            }
            while (k < chars.length);
            keys[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < encodedLength)
            {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            // Once the first block is used up, the loop restarts on the second block with its own
            // chunk length and key; after the second block it stops.
            if (secondBlock)
                break;
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = 13;
            pos = -1;
            key = 104;
            secondBlock = true;
        }
        lookupKeys = keys;
    }

    public InterpolationTable()
    {
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        this.positions = null;
        this.weights = null;
        this.iterationCount = 1;
        SettingsUtil[] settingsCopy = settings;
        // Sized by SoundSpeedTable.tableSize, so every k + 1 that interpolate reads must stay
        // below that size.
        this.sinSquared = new double[SoundSpeedTable.tableSize];
        int i = 0;
        boolean checkBound = settingsCopy != null;
        while (true)
        {
            if (checkBound)
            {
                if (i < SoundSpeedTable.tableSize)
                {
                    checkBound = false;
                    continue;
                }
                if (settingsCopy != null)
                    return;
            }
            else
            {
                // Math.sin takes radians, so the degree angle is converted first.
                sinSquared[i] = Math.pow(Math.sin(Math.toRadians(i * SoundSpeedTable.polyOrder)), 2.0);
            }
            i++;
            checkBound = true;
        }
    }

    /**
     * Walking down from the top table index, the first table whose level lies below the request is
     * used. Each table's arrays need at least count entries.
     */
    public void interpolate(double level, Hashtable[] tables, double spacing, int count)
    {
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        this.positions = null;
        this.weights = null;
        this.positions = new double[SoundSpeedTable.maxPressure];
        this.weights = new double[SoundSpeedTable.maxPressure];
        SettingsUtil[] settingsCopy = settings;
        // Below a level of 1.0 no tables are read: positions step evenly from 0 by spacing and
        // every weight is 1.0. For example, spacing 0.5 and count 4 give 0, 0.5, 1.0, 1.5.
        if (level < 1.0)
        {
            this.positions[0] = 0.0;
            this.weights[0] = 1.0;
            int i = 1;
            boolean checkBound = settingsCopy != null;
            while (true)
            {
                if (checkBound)
                {
                    if (i < count)
                    {
                        checkBound = false;
                        continue;
                    }
                    if (settingsCopy != null)
                        return;
                }
                else
                {
                    this.positions[i] = this.positions[i - 1] + spacing;
                    this.weights[i] = 1.0;
                    this.iterationCount = 2;
                }
                i++;
                checkBound = true;
            }
        }

        double[] levels = null;
        boolean found = false;
        this.iterationCount = 1;
        // start carries over between rows, so each row's search begins near the previous match
        // rather than at the top.
        int start = tables.length - 1;
        int k = start;
        for (int m = 0; ; m++)
        {
            if (m >= count)
            {
                this.iterationCount++;
                if (settingsCopy != null)
                    return;
            }
            else
            {
                found = false;
                k = start;
            }

            // search downwards for the table whose level lies below the requested one
            while (k >= 0)
            {
                levels = (double[]) tables[k].get(lookupKeys[4]);
                if (levels[m] < level && levels[m] != AppConfig.noValue)
                {
                    // A match at the top table has no table above to blend with, so the search
                    // stops without setting found.
                    if (k >= tables.length - 1)
                        break;
                    found = true;
                    if (settingsCopy != null)
                        break;
                }
                k--;
            }

            if (!found)
            {
                this.positions[m] = AppConfig.noValue;
                this.weights[m] = AppConfig.noValue;
                // If the search ran past index 0, start becomes -1, so every later row skips the
                // search and is also marked noValue.
                start = k;
                this.iterationCount = m;
                if (settingsCopy != null)
                    continue;
            }

            try
            {
                Hashtable upperTable = tables[k + 1];
                double upperLevel = ((double[]) upperTable.get(lookupKeys[1]))[m];
                if (upperLevel == AppConfig.noValue)
                    throw new Exception(lookupKeys[0]);
                // Weight of the upper table in squared-level space. For example, lower level 2,
                // requested 3 and upper 4 give (4-9)/(4-16) ≈ 0.417, leaving 0.583 for the lower
                // table.
                double upperWeight = (Math.pow(levels[m], 2.0) - Math.pow(level, 2.0))
                                     / (Math.pow(levels[m], 2.0) - Math.pow(upperLevel, 2.0));
                double lowerWeight = 1.0 - upperWeight;
                double[] lowerValues = (double[]) tables[k].get(lookupKeys[3]);
                double[] upperValues = (double[]) tables[k + 1].get(lookupKeys[2]);
                this.positions[m] = Math.sqrt(lowerWeight * Math.pow(lowerValues[m], 2.0) + upperWeight * Math.pow(upperValues[m], 2.0));
                // With lowerWeight 1 this is sin(k * polyOrder degrees), so the weight below comes
                // out as k + 1.
                double sine = Math.sqrt(lowerWeight * this.sinSquared[k] + upperWeight * this.sinSquared[k + 1]);
                // A blended value above 1 has no arcsine, so the row is marked noValue.
                if (sine <= 1.0)
                {
                    // 180/π, converting the arcsine from radians to degrees to match the
                    // sinSquared angles.
                    double angle = 57.29577951308232 * Math.asin(sine);
                    this.weights[m] = angle / SoundSpeedTable.polyOrder + 1.0;
                    if (settingsCopy == null)
                    {
                        this.weights[m] = AppConfig.noValue;
                        this.iterationCount = m;
                    }
                }
                else
                {
                    this.weights[m] = AppConfig.noValue;
                    this.iterationCount = m;
                }
            }
            catch (Exception e)
            {
                this.positions[m] = AppConfig.noValue;
                this.weights[m] = AppConfig.noValue;
                this.iterationCount = m;
            }
            // The next row's search starts one table above the current match.
            start = k + 1;
        }
    }
}
