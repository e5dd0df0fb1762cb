/*
 * Each call builds a new table, so callers may change theirs freely: blue at the low end, white at
 * the middle, red at the high end. Config.colorsFor falls back to it.
 */
import java.awt.Color;
import java.util.Hashtable;

/**
 * Colour tables: colours keyed by their position (a number from -100 to 100, as a String) on a colour range.
 */
public class ColorTables {

    public static Hashtable defaultTable() {
        Hashtable table = new Hashtable();
        table.put("-100", Color.blue);
        table.put("0", Color.white);
        table.put("100", Color.red);
        return table;
    }
}
