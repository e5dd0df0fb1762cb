/**
 * The colour theme state that the main window creates at start.
 */
public class ColorThemeManager {

    /**
     * One static array shared by every caller: getCache and getFlags return this same array, so a
     * change made through either is seen by both.
     */
    private static int[] cache;

    static {
        if (getCache() == null) {
            setCache(new int[3]);
        }
    }

    public ColorThemeManager() {
    }

    public static int[] getCache() {
        return cache;
    }

    public static int[] getFlags() {
        return cache;
    }

    /**
     * Replaces the shared array; anyone still holding the old one keeps the old one.
     */
    public static void setCache(int[] value) {
        cache = value;
    }
}
