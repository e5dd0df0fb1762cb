/*
 * Reads typed values out of loosely typed Hashtable settings, converting between numbers, text,
 * booleans, vectors and arrays, and falling back to the caller's default when a value is missing
 * or in another form. Every getter goes through lookup, so a null table or key always yields the
 * default. The remaining methods are stateless helpers: number formatting and parsing through
 * BigDecimal and Double, text splitting and joining, sorting and deep copying of tables and
 * vectors, window placement against an owner or the screens, and file choosers.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/** Typed values read from and written to settings tables, with the small text, number, path and window helpers. */
public class SettingsUtil {

    private static Object lookup(Hashtable table, String key) {
        // Guarding null in this one place lets callers pass tables that were never created.
        if (table == null || key == null) {
            return null;
        }
        return table.get(key);
    }

    public static String getString(Hashtable table, String key, String defaultValue) {
        Object value = lookup(table, key);
        if (value instanceof String) {
            return (String) value;
        }
        // Numbers and booleans are turned into text, e.g. Integer 5 gives "5"; a Vector or a table
        // gives the default.
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return defaultValue;
    }

    public static Double getDouble(Hashtable table, String key, Double defaultValue) {
        Object value = lookup(table, key);
        // Any Number type is widened, so an Integer 3 stored by one caller reads back as 3.0.
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            // Text is trimmed and parsed, so " 2.5 " reads as 2.5; text that does not parse falls
            // through to the default.
            Double parsed = toDouble((String) value);
            if (parsed != null) {
                return parsed;
            }
        }
        return defaultValue;
    }

    public static Double getDouble(Hashtable table, String key, double defaultValue) {
        return getDouble(table, key, Double.valueOf(defaultValue));
    }

    public static Integer getInt(Hashtable table, String key, Integer defaultValue) {
        Object value = lookup(table, key);
        if (value instanceof Number) {
            // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; numeric text such
            // as "3.9" is truncated the same way.
            return Integer.valueOf(((Number) value).intValue());
        }
        if (value instanceof String) {
            Double parsed = toDouble((String) value);
            if (parsed != null) {
                return Integer.valueOf(parsed.intValue());
            }
        }
        return defaultValue;
    }

    public static Integer getInt(Hashtable table, String key, int defaultValue) {
        return getInt(table, key, Integer.valueOf(defaultValue));
    }

    public static Integer getInteger(Hashtable table, String key, Integer defaultValue) {
        return getInt(table, key, defaultValue);
    }

    public static Boolean getBoolean(Hashtable table, String key, Boolean defaultValue) {
        Object value = lookup(table, key);
        // Types are checked in the order boolean, text, number; text must be true or false in any
        // case, ignoring surrounding blanks, so "yes" gives the default.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase(Boolean.TRUE.toString())) {
                return Boolean.TRUE;
            }
            if (text.equalsIgnoreCase(Boolean.FALSE.toString())) {
                return Boolean.FALSE;
            }
        }
        if (value instanceof Number) {
            // Any non-zero number is true, e.g. 2 or -0.5, while 0 and 0.0 are false.
            return Boolean.valueOf(((Number) value).doubleValue() != 0.0);
        }
        return defaultValue;
    }

    public static Boolean getBoolean(Hashtable table, String key, boolean defaultValue) {
        return getBoolean(table, key, Boolean.valueOf(defaultValue));
    }

    @SuppressWarnings("unchecked")
    public static Vector getVector(Hashtable table, String key, Vector defaultValue) {
        Object value = lookup(table, key);
        if (value instanceof Vector) {
            // The stored Vector itself is returned, not a copy, so a caller's changes also change
            // the table's value.
            return (Vector) value;
        }
        // Any object array, such as a String[], is copied into a new Vector, so edits to that
        // vector do not reach the array.
        if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            Vector list = new Vector();
            for (int i = 0; i < items.length; i++) {
                list.add(items[i]);
            }
            return list;
        }
        return defaultValue;
    }

    public static Color getColor(Hashtable table, String key, Color defaultValue) {
        Object value = lookup(table, key);
        if (value instanceof Color) {
            return (Color) value;
        }
        if (value instanceof String) {
            try {
                Color color = FileUtils.parseColor((String) value);
                if (color != null) {
                    return color;
                }
            } catch (Exception e) {
                // text that is no colour reads as absent
            }
        }
        return defaultValue;
    }

    public static Hashtable getTable(Hashtable table, String key, Hashtable defaultValue) {
        Object value = lookup(table, key);
        if (value instanceof Hashtable) {
            return (Hashtable) value;
        }
        return defaultValue;
    }

    public static Hashtable getHashtable(Hashtable table, String key, Hashtable defaultValue) {
        return getTable(table, key, defaultValue);
    }

    public static double[] getDoubleArray(Hashtable table, String key, double[] defaultValue) {
        Object value = lookup(table, key);
        // A stored double[] is returned as the same array, not a copy.
        if (value instanceof double[]) {
            return (double[]) value;
        }
        if (value instanceof Number[]) {
            Number[] numbers = (Number[]) value;
            double[] result = new double[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                // Null elements of a Number[] become 0.0.
                result[i] = numbers[i] == null ? 0.0 : numbers[i].doubleValue();
            }
            return result;
        }
        if (value instanceof Vector) {
            Vector list = (Vector) value;
            double[] result = new double[list.size()];
            for (int i = 0; i < result.length; i++) {
                // A single element that is not a number makes the whole result the default rather
                // than a partial array; an empty Vector gives an empty array.
                if (!(list.get(i) instanceof Number)) {
                    return defaultValue;
                }
                result[i] = ((Number) list.get(i)).doubleValue();
            }
            return result;
        }
        return defaultValue;
    }

    /**
     * The getValue overloads choose the reader from the default's type; a null default must be
     * cast, as in (Double) null, or the call is ambiguous.
     */
    public static String getValue(Hashtable table, String key, String defaultValue) {
        return getString(table, key, defaultValue);
    }

    public static Double getValue(Hashtable table, String key, Double defaultValue) {
        return getDouble(table, key, defaultValue);
    }

    public static Double getValue(Hashtable table, String key, double defaultValue) {
        return getDouble(table, key, defaultValue);
    }

    public static Integer getValue(Hashtable table, String key, Integer defaultValue) {
        return getInt(table, key, defaultValue);
    }

    public static Integer getValue(Hashtable table, String key, int defaultValue) {
        return getInt(table, key, defaultValue);
    }

    public static Boolean getValue(Hashtable table, String key, Boolean defaultValue) {
        return getBoolean(table, key, defaultValue);
    }

    public static Boolean getValue(Hashtable table, String key, boolean defaultValue) {
        return getBoolean(table, key, defaultValue);
    }

    public static Color getValue(Hashtable table, String key, Color defaultValue) {
        return getColor(table, key, defaultValue);
    }

    public static Vector getValue(Hashtable table, String key, Vector defaultValue) {
        return getVector(table, key, defaultValue);
    }

    public static Hashtable getValue(Hashtable table, String key, Hashtable defaultValue) {
        return getTable(table, key, defaultValue);
    }

    public static double[] getValue(Hashtable table, String key, double[] defaultValue) {
        return getDoubleArray(table, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static void putValue(Hashtable table, String key, Object value) {
        // Hashtable rejects null keys and values with NullPointerException, so those are skipped
        // here; a null value therefore leaves any earlier value under the key in place.
        if (table != null && key != null && value != null) {
            table.put(key, value);
        }
    }

    public static void selectComboItem(Hashtable table, String key, JComboBox combo, String defaultValue) {
        String value = getString(table, key, defaultValue);
        // When neither the table nor the default gives a value, the combo's selection stays as it
        // was.
        if (value != null) {
            combo.setSelectedItem(value);
        }
    }

    public static String format(double value, int decimals) {
        // BigDecimal cannot hold NaN or infinities, so those come back as Double's own text, such
        // as "NaN".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // BigDecimal.valueOf goes through Double.toString, so 2.345 rounds HALF_UP to "2.35" by
        // its decimal form; a negative decimals count is treated as 0, and toPlainString avoids
        // exponent form.
        return BigDecimal.valueOf(value).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Trailing zeros are dropped and exponent form is avoided: 2.50 gives "2.5" and 100.0
        // gives "100" rather than "1E+2".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(double value, int decimals) {
        return format(value, decimals);
    }

    public static String formatValue(double value, int decimals) {
        return format(value, decimals);
    }

    public static String formatDecimal(double value, int decimals) {
        return format(value, decimals);
    }

    public static String formatInt(Integer value) {
        return value == null ? "" : value.toString();
    }

    public static Integer parseInteger(String text) {
        Double value = toDouble(text);
        // Accepts any decimal text and truncates it, so "7.8" gives 7; null or unparsable text
        // gives null.
        return value == null ? null : Integer.valueOf(value.intValue());
    }

    public static double parseDouble(String text) {
        if (text == null) {
            // Null is rejected with the same exception type as bad text, so callers need to catch
            // only one type.
            throw new NumberFormatException();
        }
        // Double.parseDouble also accepts forms such as "NaN", "Infinity" and "1e3", so isNumber
        // counts these as numbers too.
        return Double.parseDouble(text.trim());
    }

    public static Double parseNumber(String text) {
        return Double.valueOf(parseDouble(text));
    }

    public static Double toDouble(String text) {
        try {
            // Any parse failure, including for null, becomes null instead of an exception.
            return Double.valueOf(parseDouble(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isNumber(String text) {
        return toDouble(text) != null;
    }

    public static boolean isNumeric(String text) {
        return isNumber(text);
    }

    public static boolean isValidNumber(String text) {
        return isNumber(text);
    }

    public static boolean isInteger(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Stricter than parseInteger: "7.0", "7.8" and values beyond the int range are all
            // rejected.
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isPlainText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only printable ASCII from space to tilde passes; a tab, a newline or an accented
            // letter fails, while an empty string passes.
            if (c < ' ' || c > '~') {
                return false;
            }
        }
        return true;
    }

    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // CR LF pairs are replaced before lone CRs, so a Windows line ending becomes one line
        // break, not two.
        return text.replace("\r\n", "\n").replace('\r', '\n').trim();
    }

    public static String replaceText(String text, String target, String replacement) {
        // An empty target would match at every position without advancing, so the text comes back
        // unchanged; null arguments do the same.
        if (text == null || target == null || target.length() == 0 || replacement == null) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        // Matching uses lowercased copies while output is copied from the original, so
        // replaceText("Abc abc", "ABC", "x") gives "x x" and unmatched parts keep their case.
        String lowerText = text.toLowerCase();
        String lowerTarget = target.toLowerCase();
        int start = 0;
        int index = lowerText.indexOf(lowerTarget);
        while (index >= 0) {
            result.append(text, start, index).append(replacement);
            // The search resumes after each match, so matches never overlap: "aaa" with target
            // "aa" is replaced once.
            start = index + target.length();
            index = lowerText.indexOf(lowerTarget, start);
        }
        return result.append(text.substring(start)).toString();
    }

    public static String joinInts(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(values[i]);
        }
        return text.toString();
    }

    public static String joinDoubles(double[] values) {
        StringBuilder text = new StringBuilder();
        // Values are separated by one space with none at either end; each double is written
        // through Double.toString, so 1 appears as 1.0.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(values[i]);
        }
        return text.toString();
    }

    public static double[] parseNumbers(String text) {
        if (text == null || text.trim().length() == 0) {
            return new double[0];
        }
        // Runs of blanks, commas and semicolons all act as separators, so "1, 2;3" gives 1, 2 and
        // 3.
        String[] items = text.trim().split("[\\s,;]+");
        double[] values = new double[items.length];
        for (int i = 0; i < items.length; i++) {
            values[i] = parseDouble(items[i]);
        }
        return values;
    }

    public static int[] parseInts(String text) {
        double[] numbers = parseNumbers(text);
        int[] values = new int[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // The cast truncates toward zero, so "2.9" gives 2.
            values[i] = (int) numbers[i];
        }
        return values;
    }

    public static double[] toDoubles(float[] values) {
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static boolean sameColor(Color first, Color second) {
        if (first == null || second == null) {
            // Two nulls are equal; a null and a colour are not.
            return first == second;
        }
        // getRGB includes alpha, so the same colour at a different transparency counts as
        // different.
        return first.getRGB() == second.getRGB();
    }

    public static int maxFrequency(double sampleInterval) {
        // Half the rate that the interval implies, rounded: an interval of 0.001 gives 500.
        return (int) Math.round(0.5 / sampleInterval);
    }

    public static int countFor(double sampleInterval) {
        // An interval of 0.001 gives 100.
        return (int) Math.round(0.1 / sampleInterval);
    }

    public static long toDays(Date date) {
        // Whole days from now until the date, truncated toward zero: 36 hours ahead gives 1, and
        // dates in the past give negative counts.
        return (date.getTime() - System.currentTimeMillis()) / (24L * 60L * 60L * 1000L);
    }

    @SuppressWarnings("unchecked")
    public static Vector reduce(Vector lines, int maximum, int headerLines) {
        // The same Vector, not a copy, is returned when it already fits; null stays null.
        if (lines == null || lines.size() <= maximum) {
            return lines;
        }
        Vector result = new Vector();
        int head = Math.min(headerLines, Math.min(maximum, lines.size()));
        for (int i = 0; i < head; i++) {
            result.add(lines.get(i));
        }
        int room = maximum - head;
        int rest = lines.size() - head;
        for (int i = 0; i < room; i++) {
            result.add(lines.get(head + (int) ((long) i * rest / room)));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static Vector keys(Hashtable table) {
        Vector keys = new Vector();
        if (table != null) {
            // Keys come in Hashtable enumeration order, which is neither sorted nor insertion
            // order.
            Enumeration e = table.keys();
            while (e.hasMoreElements()) {
                keys.add(e.nextElement());
            }
        }
        return keys;
    }

    public static Vector toVector(Hashtable table) {
        // Returns the table's keys, not its values.
        return keys(table);
    }

    @SuppressWarnings("unchecked")
    public static Vector toVector(Vector list) {
        // A shallow copy; null gives an empty vector.
        return list == null ? new Vector() : new Vector(list);
    }

    @SuppressWarnings("unchecked")
    public static Vector sortedValues(Hashtable table) {
        Vector values = new Vector();
        if (table != null) {
            values.addAll(table.values());
        }
        return sort(values);
    }

    @SuppressWarnings("unchecked")
    public static Vector sort(Vector list) {
        // Sorting a copy leaves the caller's list in its original order.
        Vector sorted = list == null ? new Vector() : new Vector(list);
        Collections.sort(sorted, new ValueOrder(false));
        return sorted;
    }

    public static Vector sortList(Vector list) {
        return sort(list);
    }

    @SuppressWarnings("unchecked")
    public static Vector sortStrings(Vector list, boolean ignoreCase) {
        Vector sorted = list == null ? new Vector() : new Vector(list);
        Collections.sort(sorted, new ValueOrder(ignoreCase));
        return sorted;
    }

    /** Orders numbers by value and everything else by its text. */
    private static class ValueOrder implements Comparator {
        private final boolean ignoreCase;

        ValueOrder(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        public int compare(Object first, Object second) {
            if (first == null || second == null) {
                // Nulls sort first, and two nulls are equal.
                return first == null ? (second == null ? 0 : -1) : 1;
            }
            if (first instanceof Number && second instanceof Number) {
                // Two numbers compare by value, so Integer 10 sorts after Double 9.5.
                return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
            }
            if (ignoreCase) {
                // Anything else, including a number against text, compares by toString: 10 against
                // "9" puts 10 first because "1" precedes "9".
                return first.toString().compareToIgnoreCase(second.toString());
            }
            return first.toString().compareTo(second.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public static Object copy(Object value) {
        // Tables and vectors are rebuilt recursively, so nested tables and vectors in the result
        // are independent of the source.
        if (value instanceof Hashtable) {
            Hashtable source = (Hashtable) value;
            Hashtable result = new Hashtable();
            Enumeration e = source.keys();
            while (e.hasMoreElements()) {
                Object key = e.nextElement();
                result.put(key, copy(source.get(key)));
            }
            return result;
        }
        if (value instanceof Vector) {
            Vector source = (Vector) value;
            Vector result = new Vector();
            for (int i = 0; i < source.size(); i++) {
                result.add(copy(source.get(i)));
            }
            return result;
        }
        if (value instanceof double[]) {
            return ((double[]) value).clone();
        }
        if (value instanceof int[]) {
            return ((int[]) value).clone();
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Object[]) {
            Object[] source = (Object[]) value;
            // clone keeps the array's runtime type, e.g. a String[] stays a String[], and each
            // element is then copied in turn.
            Object[] result = source.clone();
            for (int i = 0; i < result.length; i++) {
                result[i] = copy(source[i]);
            }
            return result;
        }
        // Other values, such as strings, numbers and colours, are shared rather than copied; null
        // comes back as null.
        return value;
    }

    public static Hashtable copy(Hashtable table) {
        return (Hashtable) copy((Object) table);
    }

    public static Vector copy(Vector list) {
        return (Vector) copy((Object) list);
    }

    public static double[] copy(double[] values) {
        return values == null ? null : values.clone();
    }

    public static Object deepCopy(Object value) {
        return copy(value);
    }

    public static Hashtable copyTable(Hashtable table) {
        return copy(table);
    }

    public static Point getCenteredLocation(Component window, Component owner) {
        Rectangle area;
        // getLocationOnScreen fails on a component that is not showing, so a hidden or null owner
        // falls back to the whole primary screen.
        if (owner != null && owner.isShowing()) {
            area = new Rectangle(owner.getLocationOnScreen(), owner.getSize());
        } else {
            area = new Rectangle(new Point(0, 0), getScreenSize());
        }
        int x = area.x + (area.width - window.getWidth()) / 2;
        int y = area.y + (area.height - window.getHeight()) / 2;
        // Clamping at 0 keeps the top-left corner of a window larger than the area visible.
        // Example: an owner at 100,100 sized 400 by 300 and a window of 200 by 100 give 200,200.
        return new Point(Math.max(x, 0), Math.max(y, 0));
    }

    public static Point centeredLocation(Component window, Component owner) {
        return getCenteredLocation(window, owner);
    }

    public static Point centerOn(Component window, Component owner) {
        return getCenteredLocation(window, owner);
    }

    public static Point centerLocation(Component window, Component owner) {
        return getCenteredLocation(window, owner);
    }

    public static Point centerOnScreen(int width, int height) {
        Dimension screen = getScreenSize();
        return new Point(Math.max((screen.width - width) / 2, 0), Math.max((screen.height - height) / 2, 0));
    }

    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    public static Dimension getDesktopSize() {
        Rectangle desktop = new Rectangle();
        try {
            GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (int i = 0; i < screens.length; i++) {
                // The bounds of all screens are merged, so two 1920 by 1080 screens side by side
                // give 3840 by 1080.
                desktop = desktop.union(screens[i].getDefaultConfiguration().getBounds());
            }
        } catch (Exception e) {
            // If the screen devices cannot be listed, the default toolkit's screen size is used
            // instead.
            return getScreenSize();
        }
        return desktop.getSize();
    }

    public static boolean isOnScreen(Rectangle bounds) {
        try {
            GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (int i = 0; i < screens.length; i++) {
                // Any overlap with any screen counts, even a partial one.
                if (screens[i].getDefaultConfiguration().getBounds().intersects(bounds)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // On failure the bounds count as visible.
            return true;
        }
    }

    public static String describe(Component window) {
        // Width and height separated by one space, e.g. "420 390", a form that parseSize reads
        // back.
        return window.getWidth() + " " + window.getHeight();
    }

    public static Dimension parseSize(String text) {
        if (text == null) {
            return null;
        }
        // Any run of non-digits separates, so "800x600" and "800 600" both give 800 by 600; minus
        // signs are dropped as separators.
        String[] items = text.trim().split("[^0-9]+");
        try {
            // Fewer than two numbers, an empty first item from leading non-digits, or an int
            // overflow all end in the catch and give null.
            return new Dimension(Integer.parseInt(items[0]), Integer.parseInt(items[1]));
        } catch (Exception e) {
            return null;
        }
    }

    public static String windowType(Window window) {
        // Subclasses of JFrame and JDialog report the base class name, other windows their own
        // simple class name, and null gives an empty string.
        if (window instanceof JFrame) {
            return JFrame.class.getSimpleName();
        }
        if (window instanceof JDialog) {
            return JDialog.class.getSimpleName();
        }
        return window == null ? "" : window.getClass().getSimpleName();
    }

    public static String directoryPath(String path) {
        if (path == null) {
            return "";
        }
        // Ensures exactly one trailing separator: an empty path stays empty, and a path that
        // already ends with one does not get a second.
        if (path.length() == 0 || path.endsWith(File.separator)) {
            return path;
        }
        return path + File.separator;
    }

    public static String toDirectory(String path) {
        return directoryPath(path);
    }

    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        // Both kinds of slash become the platform separator, so mixed paths resolve on either
        // system.
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    public static String formatPath(String path, boolean absolute) {
        if (path == null) {
            return "";
        }
        File file = new File(normalizePath(path));
        // absolute gives the full path resolved against the working directory; otherwise only the
        // last name is returned.
        return absolute ? file.getAbsolutePath() : file.getName();
    }

    public static String fileSummary(String path) {
        File file = new File(path);
        // The length in bytes as text, or empty text when nothing exists at the path.
        return file.exists() ? String.valueOf(file.length()) : "";
    }

    public static String chooseFile(Component owner, String title, String path, boolean directories,
                                    FileNameExtensionFilter filter) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        if (directories) {
            // With the flag, directories become selectable while files stay selectable too.
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        }
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        if (path != null && path.length() > 0) {
            File start = new File(path);
            // An existing directory becomes the starting folder; any other path is preselected as
            // a file.
            if (start.isDirectory()) {
                chooser.setCurrentDirectory(start);
            } else {
                chooser.setSelectedFile(start);
            }
        }
        // Null when the chooser is cancelled or fails.
        if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }

    public static String chooseFolder(Component owner, String title, String path) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (path != null && path.length() > 0) {
            chooser.setCurrentDirectory(new File(path));
        }
        if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    public static Vector toVector(Object[] values) {
        Vector list = new Vector();
        // A null array gives an empty vector.
        for (int i = 0; values != null && i < values.length; i++) {
            list.add(values[i]);
        }
        return list;
    }

    public static Float toFloat(String text) {
        Double value = toDouble(text);
        return value == null ? null : Float.valueOf(value.floatValue());
    }

    public static Boolean toBoolean(String text) {
        // Unlike getBoolean, anything other than true in any case gives false rather than a
        // default; only null gives null.
        return text == null ? null : Boolean.valueOf(text.trim());
    }

    public static byte[] toByteArray(String text) {
        int[] numbers = parseInts(text);
        byte[] values = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // The cast keeps the low eight bits, so 200 becomes -56 and 256 becomes 0.
            values[i] = (byte) numbers[i];
        }
        return values;
    }

    public static String[] split(String text) {
        // Trailing empty items are dropped, so "a,b,," gives two items where splitKeepTrailing
        // gives four; empty text gives one empty item in both.
        return text == null ? new String[0] : text.split(",");
    }

    public static String[] splitKeepTrailing(String text) {
        return text == null ? new String[0] : text.split(",", -1);
    }

    @SuppressWarnings("unchecked")
    public static Vector sortedKeys(Vector keys, boolean ascending) {
        Vector sorted = keys == null ? new Vector() : new Vector(keys);
        Collections.sort(sorted, new NumericTextOrder(ascending));
        return sorted;
    }

    /** Orders texts that hold numbers by their value, ahead of the others, which go by their text. */
    private static class NumericTextOrder implements Comparator {
        private final boolean ascending;

        NumericTextOrder(boolean ascending) {
            this.ascending = ascending;
        }

        public int compare(Object first, Object second) {
            Double a = toDouble(String.valueOf(first));
            Double b = toDouble(String.valueOf(second));
            // Numbers come first by value, then texts in plain order: "10", "9", "b", "a" sort as
            // 9, 10, a, b; a null element is compared as the text "null".
            int order = (a != null && b != null) ? a.compareTo(b)
                    : (a != null || b != null) ? (a != null ? -1 : 1)
                    : String.valueOf(first).compareTo(String.valueOf(second));
            // Negating reverses the whole order, so in descending order texts come before numbers.
            return ascending ? order : -order;
        }
    }
}
