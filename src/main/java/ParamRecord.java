/*
 * Reads four string settings from a Hashtable and passes them to a shared calculator. load fills
 * source, unit and path with SettingsUtil.getString and a null fallback, and kind with an
 * empty-string fallback. It then parses path into entries with SettingsStore2.parseList. evaluate
 * forwards source, unit and path, plus the caller's two tables, to AppConfig.player.calculate, so
 * load should run first or those values arrive as null.
 */
import java.util.Hashtable;
import java.util.Vector;

public class ParamRecord
{
    public String unit;
    public String source;
    public String path;
    public String kind;
    /**
     * Built again from path on every load, not added to.
     */
    Vector entries;

    public ParamRecord()
    {
    }

    public void load(Hashtable hashtable)
    {
        source = SettingsUtil.getString(hashtable, keyNames[3], (String) null);
        unit = SettingsUtil.getString(hashtable, keyNames[2], (String) null);
        path = SettingsUtil.getString(hashtable, keyNames[1], (String) null);
        kind = SettingsUtil.getString(hashtable, keyNames[0], "");
        parseEntries();
    }

    private void parseEntries()
    {
        entries = SettingsStore2.parseList(path);
    }

    public double evaluate(Hashtable context, Hashtable params)
    {
        // kind and entries are not passed on; only the three stored strings and the two tables
        // are.
        return AppConfig.player.calculate(source, unit, path, context, params);
    }

    private static final String keyNames[] = new String[4];

    // Decodes the string table; the second block uses another mask.
    static
    {
        String s = "";
        int k = s.length();
        int j = 0;
        char c = '\004';
        int l = -1;
        int mask = 104;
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
                        c1 = '3';
                        break;

                    case 1:
                        c1 = '\022';
                        break;

                    case 2:
                        c1 = '\027';
                        break;

                    case 3:
                        c1 = 'd';
                        break;

                    case 4:
                        c1 = '-';
                        break;

                    case 5:
                        c1 = '\\';
                        break;

                    default:
                        c1 = '6';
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
            // When the first block runs out, the loop restarts exactly once on a second block,
            // with a new read position and its own first chunk length; secondPass ends the loop
            // after that block.
            if (secondPass)
            {
                break;
            }
            secondPass = true;
            s = "";
            k = s.length();
            c = '\b';
            l = -1;
            mask = 102;
        }
    }
}
