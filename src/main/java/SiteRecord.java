/*
 * Holds one data source's settings and the data read for it. load reads title, path, name,
 * counters, rate, filter key and extras from a settings Hashtable. If the path is missing it looks
 * for the file under AppConfig.lastDirectory, takes a name from the path when none is stored, and
 * then parseData opens a DataFile whose frame count, columns, interval and type overwrite the
 * stored counters. toHashtable writes the fields back, describe builds a summary line, the collect
 * methods pick stored positions out of an attached GeoGrid's index map, and buildIndex copies
 * chosen rows into a new file.
 */
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

public class SiteRecord
{
    public String name;
    public String title;
    public String code;
    public int count;
    public int total;
    public double rate;
    public int size;
    public DataFile parser;
    public FilterChain index;
    public String key;
    /**
     * -1 means no position; getIndexedRate sets it back to -1 when it cannot use the chain.
     */
    public int indexPos;
    public Hashtable extras;
    public String note;
    /**
     * Set only by loadFile and loadFileWithKey; when present, toHashtable stores its name instead
     * of note.
     */
    public GeoGrid file;

    public SiteRecord(String name)
    {
        parser = null;
        note = null;
        this.name = name;
    }

    public SiteRecord()
    {
        parser = null;
        note = null;
    }

    /**
     * note becomes code whether or not the grid exists; file is left null when the named grid is
     * absent and holds the read grid otherwise.
     */
    public void loadFile(String code)
    {
        note = code;

        {
            file = null;
            file = new GeoGrid();
            file.setName(code);
            if (file.exists())
            {
                file.read();
            } else
            {
                file = null;
            }
        }
        note = code;
    }

    /**
     * Unlike loadFile, this builds the grid from the store key with no existence check, so file is
     * never left null here.
     */
    public void loadFileWithKey(String code, String storeKey)
    {
        file = null;
        file = new GeoGrid();
        file.setName(code);
        file.build(storeKey);
        note = code;
    }

    /**
     * Any exception while taking the name gives an empty string instead of being thrown.
     */
    public String decodeText(String data)
    {
        String decodedName = "";
        try
        {
            decodedName = FileUtils.removeExtension(FileUtils.getFileName(data));
        }
        catch (Exception e)
        {
            decodedName = "";
        }
        return decodedName;
    }

    public void load(Hashtable hashtable)
    {
        title = SettingsUtil.getString(hashtable, keyNames[0], "");
        code = SettingsUtil.getString(hashtable, keyNames[25], (String)null);

        // Only a path that does not exist is sent to resolvePath, which gives it back unchanged
        // when no alternative is found.
        if (!FileUtils.exists(code))
        {
            code = resolvePath(code);
        }

        name = SettingsUtil.getString(hashtable, keyNames[27], (String)null);

        // When no name is stored, it comes from the path's file name, or is empty if that fails.
        if ((name == null) || (name.equals("")))
        {
            name = decodeText(code);
        }

        // These stored values are fallbacks: parseData replaces count, total, rate and size when
        // the data file loads, and leaves them alone when the file is missing.
        count = SettingsUtil.getInt(hashtable, keyNames[11], 0);

        total = SettingsUtil.getInt(hashtable, keyNames[5], 0);

        rate = SettingsUtil.getDouble(hashtable, keyNames[18], 0D);

        size = SettingsUtil.getInt(hashtable, keyNames[14], 0);

        parseData(code);

        // Cleared on every load and built again only when both the global settings table and key
        // are non-null.
        index = (null);

        key = SettingsUtil.getString(hashtable, keyNames[12], (String)null);

        indexPos = SettingsUtil.getInt(hashtable, keyNames[17], -1);

        Vector values = SettingsUtil.getVector(AppConfig.settingsTable, key, (Vector)null);

        if ((AppConfig.settingsTable != null) && (key != null))
        {
            index = (new FilterChain());
            index.load(key, values);
        }

        extras = SettingsUtil.getTable(hashtable, keyNames[28], (Hashtable)null);
        note = SettingsUtil.getString(hashtable, keyNames[15], (String)null);
    }

    /**
     * Tries the same file name inside the directory of AppConfig.lastDirectory and returns the
     * original path when that file is also absent; a null path stays null.
     */
    private String resolvePath(String path)
    {
        if (path == null)
        {
            return null;
        }

        String baseName = FileUtils.getFileName(path);
        String alternatePath = (new StringBuilder()).append(SettingsUtil.directoryPath(AppConfig.lastDirectory)).append(baseName).toString();

        if (FileUtils.exists(alternatePath))
        {
            return alternatePath;
        }

        return path;
    }

    /**
     * Clears parser and records the path first, so a missing file leaves parser null while the
     * counters keep their earlier values.
     */
    public void parseData(String path)
    {
        {
            parser = null;
            code = path;
            if (!FileUtils.exists(path))
            {
                return;
            }
        }
        parser = (new DataFile(path));
        try
        {
            parser.load();
            count = (int)parser.frameCount;
            total = parser.col;
            rate = parser.interval;
            rate = MathUtil.round(rate, 4);
            size = parser.fileType;
        }
        catch (Exception e)
        {
            // A failing load leaves parser null, but counters assigned before the failure keep
            // their new values.
            parser = null;
        }
    }

    public boolean hasParser()
    {
        return parser != null;
    }

    /**
     * Uses other keyNames entries than load reads from, except note, which uses the same entry in
     * both.
     */
    public Hashtable toHashtable()
    {
        Hashtable result = new Hashtable();

        SettingsUtil.putValue(result, keyNames[3], name);
        SettingsUtil.putValue(result, keyNames[8], title);
        SettingsUtil.putValue(result, keyNames[26], code);

        result.put(keyNames[6], count);
        result.put(keyNames[21], total);

        result.put(keyNames[13], rate);

        SettingsUtil.putValue(result, keyNames[10], key);

        result.put(keyNames[22], indexPos);

        // Hashtable rejects null values, so extras is added only when present.
        if (extras != null)
        {
            result.put(keyNames[19], extras);
        }

        // An attached grid wins: its name is stored and note is then not written.
        if (file != null)
        {
            result.put(keyNames[24], file.name);
        }
        else if (note != null)
        {
            result.put(keyNames[15], note);
        }

        return result;
    }

    /**
     * Gives one fixed text when the path does not exist and another when count is zero. Otherwise
     * it builds a line with the grouped count and total, the value from getScaledRate, and note
     * when it is set.
     */
    public String describe()
    {
        if (!FileUtils.exists(code))
        {
            return keyNames[9];
        }
        {
            if (count == 0)
            {

                return keyNames[16];
            }
            // Grouping adds the locale's separator, so 12345 prints as 12,345 in an English
            // locale.
            NumberFormat fmt = NumberFormat.getInstance();
            fmt.setGroupingUsed(true);
            String countText = fmt.format(count);
            String totalText = fmt.format(total);
            String info = keyNames[23];
            {
                if (note != null)
                {
                    info = (new StringBuilder()).append(info).append(keyNames[4]).append(note).toString();
                }
                return (new StringBuilder()).append(info).append(keyNames[2]).append(countText).append(keyNames[7]).append(totalText).append(keyNames[20]).append(SettingsUtil.formatNumber(getScaledRate(), 1)).append(keyNames[1]).toString();
            }
        }
    }

    public double getRate()
    {
        return rate;
    }

    public double getScaledRate()
    {
        return MathUtil.round(rate, 4) * 1000.0;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Falls back to rate when there is no chain or no position, and also sets indexPos to -1, so
     * later calls keep skipping the chain until a new position is set.
     */
    public double getIndexedRate()
    {
        {
            if ((index != null) && (indexPos >= 0))
            {
                return index.getValue(indexPos);
            }
            {
                indexPos = -1;

                return rate;
            }
        }
    }

    public int getTotal()
    {
        return total;
    }

    public boolean hasCode()
    {
        return FileUtils.exists(code);
    }

    /**
     * A null other or a null other.code throws, which is caught and gives false. A null code here
     * makes equalsIgnoreCase return false, and letter case is ignored.
     */
    public boolean isSameCode(SiteRecord other)
    {
        {
            try
            {
                return other.code.equalsIgnoreCase(code);
            }
            catch (Exception e)
            {
            }
            return false;
        }
    }

    /**
     * Equal only when code matches ignoring case and rate, total and count are identical. rate is
     * compared exactly as a double, and name, title and the other fields are not checked.
     */
    public boolean isSameAs(SiteRecord other)
    {
        if (!isSameCode(other))
        {
            return false;
        }

        if (other.rate != rate)
        {
            return false;
        }

        if (other.total != total)
        {
            return false;
        }

        if (other.count != count)
        {
            return false;
        }

        return true;
    }

    /**
     * Without a loaded header, returns a new 40-slot array whose entries are all null.
     */
    public String[] getLabels()
    {
        String[] result = new String[40];

        {
            if ((parser != null) && (parser.header != null))
            {
                return parser.header.getLines();
            }
            {
                return result;
            }
        }
    }

    public boolean hasFile()
    {
        if (file != null)
        {
            return true;
        }
        return false;
    }

    /**
     * file must be set, since its index map is read at once. Each key is split by the delimiter
     * and its first part parsed as an integer; a match with target adds the stored position unless
     * that is invalidIndex. The result is sorted, or null when nothing matches. A non-numeric
     * first part throws NumberFormatException.
     */
    public Vector collectByFirst(Integer target)
    {
        Vector indexKeys = SettingsUtil.keys(file.indexByKey);
        {
            if (indexKeys == null)
            {
                return null;
            }
        }
        Vector results = null;

        {
            String delimiter = "";
            Object key = null;
            Object indexObj = null;
            int indexValue = AppConfig.invalidIndex;
            int resultVal = AppConfig.invalidIndex;
            int pos = 0;
            Object current = null;
            while (true)
            {
                {
                    if (pos >= indexKeys.size())
                    {
                        current = results;

                        {
                            if (results != null)
                            {
                                results = SettingsUtil.sort(results);
                            }
                            return results;
                        }
                    }
                }
                key = indexKeys.get(pos);

                {
                    String[] tokens = ((String)key).split(delimiter);

                    if (Integer.valueOf(tokens[0]).intValue() == target.intValue())
                    {
                        Hashtable indexMap = file.indexByKey;

                        indexValue = SettingsUtil.getInt(indexMap, (String)key, AppConfig.invalidIndex);

                        if (indexValue != AppConfig.invalidIndex)
                        {
                            if (results == null)
                            {
                                results = new Vector();
                            }

                            results.add(Integer.valueOf(indexValue));
                        }
                    }
                }
                pos++;
            }
        }
    }

    /**
     * Same scan as collectByFirst but on the second part of each key, so a key with fewer than two
     * parts throws ArrayIndexOutOfBoundsException.
     */
    public Vector collectBySecond(Integer target)
    {
        Vector indexKeys = SettingsUtil.keys(file.indexByKey);
        {
            if (indexKeys == null)
            {
                return null;
            }
        }
        Vector results = null;

        {
            String delimiter = "";
            Object key = null;
            Object indexObj = null;
            int indexValue = AppConfig.invalidIndex;
            int resultVal = AppConfig.invalidIndex;
            int pos = 0;
            Object current = null;
            while (true)
            {
                {
                    if (pos >= indexKeys.size())
                    {
                        current = results;

                        {
                            if (results != null)
                            {
                                results = SettingsUtil.sort(results);
                            }
                            return results;
                        }
                    }
                }
                key = indexKeys.get(pos);

                {
                    String[] tokens = ((String)key).split(delimiter);

                    if (Integer.valueOf(tokens[1]).intValue() == target.intValue())
                    {
                        Hashtable indexMap = file.indexByKey;

                        indexValue = SettingsUtil.getInt(indexMap, (String)key, AppConfig.invalidIndex);

                        if (indexValue != AppConfig.invalidIndex)
                        {
                            if (results == null)
                            {
                                results = new Vector();
                            }

                            results.add(Integer.valueOf(indexValue));
                        }
                    }
                }
                pos++;
            }
        }
    }

    /**
     * parser must be loaded, because its header and rows are copied. The copied header gets sample
     * format 5 and channelCount equal to the number of nodes; that count is cast to short, so
     * values above 32767 wrap.
     */
    public void buildIndex(String outputFile, Vector nodes)
    {
        DataFile writer = (new DataFile(outputFile));

        writer.header = (new ConfigRecord(outputFile));
        writer.header.copyFrom(parser.header);

        writer.header.sampleFormat = 5;
        writer.header.channelCount = (short)nodes.size();
        writer.header.setPath(outputFile);
        writer.createWriter();

        Object current = null;
        int pos = 0;
        int idx = 0;
        // Writes start after ConfigRecord.totalSize and move on by headerSize plus frameStride
        // each time, so node n, counting from zero, lands at totalSize + n * (headerSize +
        // frameStride).
        long offset = ConfigRecord.totalSize;
        while (true)
        {
            {
                if (pos >= nodes.size())
                {
                    writer.closeWriter();
                    return;
                }
            }
            idx = ((Integer)nodes.get(pos)).intValue();

            writer.writeAt(offset, parser.getItem(idx), parser.getRow(idx));

            offset += ConfigRecord.headerSize + writer.frameStride;

            pos = pos + 1;
        }
    }

    private static final String keyNames[] = new String[29];

    // Decodes the string table; the second block uses another mask.
    static
    {
        String s = "";
        int k = s.length();
        int j = 0;
        char c = '\004';
        int l = -1;
        int mask = 41;
        boolean secondPass = false;
        while (k > 0)
        {
            l++;
            String s1 = s.substring(l, l + c);
            char ac[] = s1.toCharArray();
            int i = ac.length;
            int i1 = 0;
            do
            {
                char c1;
                switch (i1 % 7)
                {
                    case 0:
                        c1 = 'm';
                        break;

                    case 1:
                        c1 = ' ';
                        break;

                    case 2:
                        c1 = '@';
                        break;

                    case 3:
                        c1 = 'U';
                        break;

                    case 4:
                        c1 = '\034';
                        break;

                    case 5:
                        c1 = '.';
                        break;

                    default:
                        c1 = '.';
                        break;
                }
                ac[i1] = (char)(ac[i1] ^ (mask ^ c1));
                i1++;
            } while (i1 < i);
            String s2 = (new String(ac)).intern();
            keyNames[j++] = s2;
            if ((l += c) < k)
            {
                c = s.charAt(l);
                continue;
            }
            // After the first block the loop runs once more on a second block, with a new read
            // position and first chunk length; secondPass stops it there.
            if (secondPass)
            {
                break;
            }
            secondPass = true;
            s = "";
            k = s.length();
            c = '\004';
            l = -1;
            mask = 94;
        }
    }
}
