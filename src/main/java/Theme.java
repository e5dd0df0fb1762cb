/*
 * Holds the program-wide colours and fonts in public static fields; load sets them, and the static
 * initialiser runs it first so none is null once the class is loaded. load ignores its argument
 * and always sets the same values, so calling it again undoes any direct assignment to a field.
 * Many fields share one object (buttonBackground is headerBackground, most fonts are defaultFont
 * or titleFont), so reassigning one field later leaves the fields that shared it unchanged.
 */
import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

/**
 * The colours and fonts shared by the program's panels, menus, header buttons, labels and titled borders.
 */
public class Theme {

    public static Color background;
    public static Color foreground;
    public static Color headerBackground;
    public static Color headerForeground;
    public static Color buttonBackground;
    public static Color buttonForeground;
    public static Color panelBackground;
    public static Color menuBackground;
    public static Color toolbarBackground;

    public static Font defaultFont;
    public static Font font;
    public static Font labelFont;
    public static Font buttonFont;
    public static Font bodyFont;
    public static Font panelFont;
    public static Font listFont;
    public static Font titleFont;
    public static Font headerFont;
    public static Font highlightFont;
    public static Font warningFont;
    public static Font messageFont;
    public static Font captionFont;
    public static Font noteFont;

    /**
     * Two slots that start null; both getters return this same array rather than a copy, so a
     * caller writing into it changes what every later call sees.
     */
    private static SettingsUtil[] resolvers = new SettingsUtil[2];

    static {
        // Runs before any field can be read, so the fields hold load's values from the start.
        load(null);
    }

    public static void load(Hashtable settings) {
        background = new Color(216, 233, 253);
        foreground = Color.black;
        headerBackground = new Color(2, 106, 254);
        headerForeground = Color.white;
        buttonBackground = headerBackground;
        buttonForeground = headerForeground;
        panelBackground = background;
        menuBackground = background;
        toolbarBackground = background;

        defaultFont = new Font(Font.DIALOG, Font.PLAIN, 11);
        font = defaultFont;
        labelFont = defaultFont;
        buttonFont = defaultFont;
        bodyFont = defaultFont;
        panelFont = defaultFont;
        listFont = defaultFont;
        titleFont = new Font(Font.DIALOG, Font.BOLD, 11);
        // These four fonts are the same Font object as titleFont, so they share its bold style and
        // size.
        headerFont = titleFont;
        highlightFont = titleFont;
        warningFont = titleFont;
        messageFont = new Font(Font.DIALOG, Font.PLAIN, 12);
        captionFont = new Font(Font.DIALOG, Font.PLAIN, 10);
        noteFont = captionFont;
    }

    public static SettingsUtil[] getSettings() {
        return resolvers;
    }

    public static SettingsUtil[] getEntries() {
        return resolvers;
    }
}
