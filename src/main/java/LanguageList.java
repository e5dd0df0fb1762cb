/*
 * Builds the list once, in the constructor, and getNames returns that same Vector, so changes made
 * by a caller show in later calls.
 */
import java.util.Locale;
import java.util.Vector;

/** The languages a user may choose: the language of each locale the runtime offers, the default locale's first. */
public class LanguageList {

    private Vector names;

    public LanguageList() {
        names = new Vector();
        names.add(Locale.getDefault().getLanguage());
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            String language = locales[i].getLanguage();
            // Locales with an empty language and languages already listed are skipped, so each
            // language appears once, in the order the runtime lists it.
            if (language.length() > 0 && !names.contains(language)) names.add(language);
        }
    }

    public Vector getNames() {
        return names;
    }

}
