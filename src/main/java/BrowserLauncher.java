/*
 * Opens a URL or file path in an external program and shows any launch failure in a Swing message
 * dialog. A static initializer decodes a string table once at class load, and both entries and the
 * command pieces used by openURL index into it. openBrowser goes through java.awt.Desktop, while
 * openURL picks a Runtime.exec route from the first set flag in AppConfig.
 */
import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import javax.swing.JOptionPane;

public class BrowserLauncher {

    static final String[] entries;

    private static final String[] lookups;

    static {
        // The second decodeInto call starts at the count the first one returned, so its blocks
        // land after the first batch.
        final String[] decoded = new String[29];
        int count = decodeInto(decoded, 0, "", 7, 107);
        decodeInto(decoded, count, "", '\r', 68);
        lookups = decoded;
        entries = new String[]{
            lookups[22],
            lookups[8],
            lookups[14],
            lookups[10],
            lookups[5],
            lookups[1],
            lookups[2],
            lookups[18],
            lookups[13],
            lookups[0]
        };
    }

    // Encoded entries follow each other; after each one comes the length of the next.
    private static int decodeInto(final String[] out, int count, final String encoded, int length, final int seed) {
        // Fills out from index count onward and returns the next free index; an empty encoded
        // string writes nothing and returns count unchanged.
        int pos = 0;
        if (encoded.length() == 0) return count;
        while (true) {
            out[count++] = decode(encoded.substring(pos, pos + length), seed);
            pos += length;
            if (pos >= encoded.length()) {
                return count;
            }
            length = encoded.charAt(pos);
            pos++;
        }
    }

    private static String decode(final String block, final int seed) {
        final char[] chars = block.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key repeats every seven chars, so position 8 uses the same key as position 1.
            chars[i] = (char) (chars[i] ^ (seed ^ keyAt(i % 7)));
        }
        return new String(chars).intern();
    }

    private static int keyAt(final int index) {
        switch (index) {
            case 0:
                return 110;
            case 1:
                return 5;
            case 2:
                return 84;
            case 3:
                return 31;
            case 4:
                return 63;
            case 5:
                return 14;
            default:
                return 85;
        }
    }

    /**
     Opens the given URL, or the file at the given path, in the desktop's
     browser. A failed launch is reported in a message dialog.
     @param url <code>String</code> containing the URL or path to open.
     */
    public static void openBrowser(String url) {
        try {
            URI uri;
            if (url.indexOf(':') > 1) {
                uri = new URI(url);
            } else {
                uri = new File(url).toURI();
            }
            Desktop.getDesktop().browse(uri);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     Opens the given URL with the launch command chosen by the flags in
     <code>AppConfig</code>. A failed launch is reported in a message dialog.

     @param url <code>String</code> containing the URL to open.
     */
    public static void openURL(String url) {
        // The flags are tested in this order, and only the first one that is set picks the route.
        if (AppConfig.debugMode) {
            try {
                // exec(String) splits the prefix plus URL on whitespace into separate arguments.
                Runtime.getRuntime()
                    .exec(lookups[12] + url);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(
                    null,
                    lookups[4] + e.toString());
            }
        } else if (AppConfig.offline) {
            try {
                Runtime.getRuntime().exec(lookups[9] + url);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(
                    null,
                    lookups[26] + e.toString());
            }
        } else if (AppConfig.verbose) {
            try {
                Runtime runtime = Runtime.getRuntime();
                String[] toLaunch = new String[]{
                    lookups[27],
                    lookups[21],
                    lookups[19],
                    lookups[17],
                    lookups[25],
                    lookups[6],
                    lookups[11],
                    lookups[16],
                    lookups[15]
                };
                StringBuffer command = new StringBuffer();
                for (int i = 0; i < toLaunch.length; i++) {
                    // Every candidate gets the same URL; the first uses one pattern and each later
                    // one another, and the pieces are joined with no separator.
                    command.append(i == 0 ? String.format(lookups[7], toLaunch[i], url) : String.format(lookups[20], toLaunch[i], url));
                }
                // The array form keeps the joined command as one argument instead of splitting it
                // on spaces.
                String[] fullCmd = new String[3];
                fullCmd[0] = lookups[28];
                fullCmd[1] = lookups[24];
                fullCmd[2] = command.toString();
                runtime.exec(fullCmd);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, lookups[3] + e.toString());
            }
        } else {
            // With no flag set, nothing is launched.
            JOptionPane.showMessageDialog(null, lookups[23]);
        }
    }

}
