/** A named value of some type, as the record table lists it: its name, its type and its value as text. */
public class AccountRecord2 {

    public String name;
    public String type;
    public Object value;

    /**
     * Doubles are formatted by SettingsUtil.formatNumber with 4; any other value goes through
     * String.valueOf, and null shows as an empty string.
     */
    public String formatValue() {
        if (value instanceof Double) {
            return SettingsUtil.formatNumber(((Double) value).doubleValue(), 4);
        }
        return value == null ? "" : String.valueOf(value);
    }
}
