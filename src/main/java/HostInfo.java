/*
 * Gathers facts about the running host and builds a table of named date windows, drawing every
 * fixed text from a string table that a static initializer decodes once when the class loads. Host
 * name, user name and resolvability come from the standard network and system property calls,
 * while readCommandValue and the marker checks compare system properties against decoded entries
 * and may run an external command. getValidityPeriods fills a Hashtable that maps names to
 * two-element Date arrays, using a loop of overlapping windows and the putDateRange helper. Every
 * public method except getUserName and isHostResolvable reads the decoded table, so those results
 * depend on the static block having filled it.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class HostInfo {
    /**
     * Decoded texts, looked up by fixed index throughout the class; built once in the static block
     * and never changed afterwards, with room for 53 entries.
     */
    private static final String[] encodedStrings;

    static {
        // Walks the encoded data chunk by chunk: the first chunk is 9 characters long, and each
        // later chunk's length is the character right after the previous chunk, so with chunk one
        // at 0 to 8 the length sits at 9 and the next chunk starts at 10.
        String[] parts = new String[53];
        int partIndex = 0;
        String encoded = "";
        int dataLength = encoded.length();
        int chunkSize = 9;
        int pos = -1;
        int key = 71;
        boolean lastBlock = false;

        while (dataLength > 0) {
            pos++;
            char[] segmentChars = encoded.substring(pos, pos + chunkSize).toCharArray();
            int i = 0;
            // every chunk is decoded at least once, even a single character
            do {
                int mask;
                // The XOR mask cycles with the character's position in the chunk through a
                // seven-entry table and is combined with the block's key, so the same character
                // decodes differently at different positions.
                switch (i % 7) {
                    case 0:
                        mask = 0x75;
                        break;
                    case 1:
                        mask = 0x78;
                        break;
                    case 2:
                        mask = 0x56;
                        break;
                    case 3:
                        mask = 0x1d;
                        break;
                    case 4:
                        mask = 0x45;
                        break;
                    case 5:
                        mask = 0x6e;
                        break;
                    default:
                        mask = 0x1d;
                        break;
                }
                segmentChars[i] = (char) (segmentChars[i] ^ (key ^ mask));
                i++;
            } while (i < segmentChars.length);

            // Interned so equal decoded texts share one instance; parts fill in order, so an
            // entry's index is the position of its chunk across both blocks.
            parts[partIndex++] = new String(segmentChars).intern();

            // After advancing past the chunk, a remaining character is read as the next chunk
            // length, and pos++ at the top of the loop then steps over it.
            if ((pos += chunkSize) < dataLength) {
                chunkSize = encoded.charAt(pos);
                continue;
            }
            // Ends after the second block; the first time the data runs out, the loop resets its
            // state instead of stopping.
            if (lastBlock) {
                break;
            }
            // switch to the second encoded block, which uses its own key
            encoded = "";
            dataLength = encoded.length();
            chunkSize = 13;
            pos = -1;
            key = 13;
            lastBlock = true;
        }
        encodedStrings = parts;
    }

    /**
     * Returns the name the local address reports, or a fixed table entry when the local host
     * cannot be resolved.
     */
    public static String getLocalHostName() {
        try {
            InetAddress addr = InetAddress.getLocalHost();
            byte[] ipAddr = addr.getAddress();
            return addr.getHostName();
        } catch (UnknownHostException ex) {
            return encodedStrings[21];
        }
    }

    public static String getUserName() {
        return System.getProperty("user.name");
    }

    /**
     * Runs the command only when the property named by entry 34 starts with entry 2; otherwise it
     * returns the empty default at once.
     */
    public static String readCommandValue() {
        SettingsUtil[] settings = Theme.getSettings();
        String value = "";
        String property = System.getProperty(encodedStrings[34]);

        if (property == null || !property.startsWith(encodedStrings[2])) {
            return value;
        }

        try {
            String command = encodedStrings[13];
            Process p = Runtime.getRuntime().exec(command);
            BufferedReader br =
                    new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            // Takes the first output line in which entry 16 appears after its first character; the
            // value is the rest of that line from two characters past the found index.
            while ((line = br.readLine()) != null) {
                if (line.indexOf(encodedStrings[16]) > 0) {
                    int index = line.indexOf("");
                    index = index + 2;
                    value = line.substring(index);
                    // With no settings the trimmed value is returned straight away; otherwise the
                    // loop stops, the reader is closed and the same trimmed value is returned
                    // below.
                    if (settings == null) {
                        return value.trim();
                    }
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
            return value;
        }

        return value.trim();
    }

    /**
     * True only when lookup succeeds and the host name of the result equals the argument exactly,
     * case included; any lookup exception gives false.
     */
    public static boolean isHostResolvable(String hostname) {
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(hostname);
        } catch (Exception e) {
            return false;
        }
        if (inetAddress.getHostName().equals(hostname)) {
            return true;
        }
        return false;
    }

    public static boolean propertyHasMarker() {
        if (encodedStrings[34] == null) return true; // the check cannot tell the platform without its hidden text
        String value = System.getProperty(encodedStrings[34]).toLowerCase();
        return value.indexOf(encodedStrings[8]) >= 0;
    }

    public static boolean propertyHasAnyMarker() {
        if (encodedStrings[34] == null) return true; // the check cannot tell the platform without its hidden text
        String value = System.getProperty(encodedStrings[34]).toLowerCase();
        // The first two markers count anywhere in the lowercased value, the third only when found
        // after the first character.
        return value.indexOf(encodedStrings[33]) >= 0
                || value.indexOf(encodedStrings[26]) >= 0
                || value.indexOf(encodedStrings[41]) > 0;
    }

    public static boolean otherPropertyHasMarker() {
        if (encodedStrings[9] == null) return true; // the check cannot tell the platform without its hidden text
        String value = System.getProperty(encodedStrings[9]).toLowerCase();
        return value.indexOf(encodedStrings[19]) >= 0;
    }

    public static Hashtable getValidityPeriods() {
        // Sixteen keys, one window each; index 28 appears twice, and since Hashtable.put replaces,
        // only its last loop window survives until the later fixed entry for it replaces that too.
        String[] keys = {
                encodedStrings[39],
                encodedStrings[46],
                encodedStrings[40],
                encodedStrings[28],
                encodedStrings[11],
                encodedStrings[48],
                encodedStrings[25],
                encodedStrings[22],
                encodedStrings[35],
                encodedStrings[14],
                encodedStrings[5],
                encodedStrings[18],
                encodedStrings[28],
                encodedStrings[44],
                encodedStrings[27],
                encodedStrings[4]};


        Hashtable table = new Hashtable();
        Calendar cal = Calendar.getInstance();

        int i;
        SettingsUtil[] settings = Theme.getSettings();
        // Calendar months are zero-based and set keeps the current time of day, so each window's
        // instants carry the time at which this method runs.
        cal.set(2025, 2, 15);
        if (settings == null) {
            AppConfig.setResolvers(AppConfig.getResolvers());
        }
        Date start = cal.getTime();
        Date end;
        // Each window lasts 180 days; the next start is 90 days back from that end plus one month,
        // so with a 30-day month consecutive windows start 120 days apart and overlap by 60.
        for (i = 0; i < keys.length; i++) {
            cal.add(Calendar.DATE, 180);
            end = cal.getTime();
            Date[] dates = new Date[]{start, end};
            table.put(keys[i], dates);
            cal.add(Calendar.DATE, -90);
            cal.add(Calendar.MONTH, 1);
            start = cal.getTime();
        }
        cal.set(2025, 11, 1);
        start = cal.getTime();
        if (settings == null) {
            // i equals keys.length here, so this lookup throws
            cal.add(Calendar.DATE, 180);
            table.put(keys[i], new Date[]{start, cal.getTime()});
        }
        cal.set(2021, 5, 30);
        end = cal.getTime();
        table.put(encodedStrings[0], new Date[]{start, end});

        // Start and end are the same instant, giving a zero-length window for entry 28.
        cal.set(2025, 7, 31);
        start = cal.getTime();
        end = cal.getTime();
        table.put(encodedStrings[28], new Date[]{start, end});
        putDateRange(table, encodedStrings[20], encodedStrings[1], encodedStrings[42]);
        putDateRange(table, encodedStrings[45], encodedStrings[10], encodedStrings[6]);
        putDateRange(table, encodedStrings[45], encodedStrings[38], encodedStrings[6]);
        putDateRange(table, encodedStrings[31], encodedStrings[3], encodedStrings[6]);
        putDateRange(table, encodedStrings[15], encodedStrings[3], encodedStrings[6]);
        putDateRange(table, encodedStrings[51], encodedStrings[3], encodedStrings[6]);
        putDateRange(table, encodedStrings[12], encodedStrings[3], encodedStrings[6]);
        putDateRange(table, encodedStrings[32], encodedStrings[17], encodedStrings[7]);
        putDateRange(table, encodedStrings[29], encodedStrings[24], encodedStrings[47]);
        putDateRange(table, encodedStrings[29], encodedStrings[3], encodedStrings[47]);
        putDateRange(table, encodedStrings[43], encodedStrings[17], encodedStrings[47]);
        putDateRange(table, encodedStrings[52], encodedStrings[24], encodedStrings[47]);
        putDateRange(table, encodedStrings[52], encodedStrings[3], encodedStrings[47]);
        putDateRange(table, encodedStrings[49], encodedStrings[3], encodedStrings[47]);
        putDateRange(table, encodedStrings[36], encodedStrings[17], encodedStrings[30]);
        putDateRange(table, encodedStrings[23], encodedStrings[3], encodedStrings[50]);


        return table;
    }

    /**
     * Adds a window keyed by prefix followed by suffix, starting at a fixed base instant and
     * ending at endDate parsed with the pattern in entry 37; an unparsable endDate adds nothing,
     * and a repeated key replaces the earlier window.
     */
    private static void putDateRange(Hashtable table, String prefix, String suffix, String endDate) {
        Date start = null;
        Date end = null;
        Calendar cal = Calendar.getInstance();
        cal.set(2019, 6, 1);
        start = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(encodedStrings[37]);
        try {
            end = sdf.parse(endDate);
        } catch (Exception ex) {
            return;
        }
        Date[] dates = new Date[]{start, end};
        table.put(prefix + "" + suffix, dates);
    }

}
