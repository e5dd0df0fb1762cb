/** What is known of a section's data file: its description and the message of the last check, if any. */
public class DataFileInfo {

    /**
     * Starts as an empty string rather than null.
     */
    public String description = "";
    /**
     * Null until something sets it.
     */
    public String message;
}
