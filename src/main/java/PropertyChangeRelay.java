/*
 * Listens for bean property changes and calls logStatus on the ChartDialog given at construction,
 * but only for events whose property name equals PROPERTY_NAME. That name is computed once by
 * decode in the static initializer, so each event costs one string comparison.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeRelay
implements PropertyChangeListener {
    final ChartDialog dialog;
    private static final String PROPERTY_NAME;

    PropertyChangeRelay(ChartDialog chartDialog) {
        this.dialog = chartDialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(PROPERTY_NAME)) {
            this.dialog.logStatus();
        }
    }

    /**
     * XORs each character with 3 XOR a key picked by index % 7, so keys repeat every seven
     * characters, and interns the result; an empty input returns an empty string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // the first character of a non-empty text is decoded before the length is checked
        if (chars.length > 0) do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 63;
                    break;
                }
                case 1: {
                    key = 71;
                    break;
                }
                case 2: {
                    key = 62;
                    break;
                }
                case 3: {
                    key = 57;
                    break;
                }
                case 4: {
                    key = 112;
                    break;
                }
                case 5: {
                    key = 91;
                    break;
                }
                default: {
                    key = 72;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (3 ^ key));
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    static {
        // Runs once during class initialization, before any instance can receive an event.
        PROPERTY_NAME = PropertyChangeRelay.decode("");
    }
}
