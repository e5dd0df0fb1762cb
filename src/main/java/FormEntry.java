/** A form of the project: its name, the file it belongs to and its status message. */
public class FormEntry {

    public String name = "";
    public String source;
    public String message;

    /**
     * True only when source is set and FileUtils.fileExists finds it. A null source
     * short-circuits, so fileExists never receives null.
     */
    public boolean hasFile() {
        return source != null && FileUtils.fileExists(source);
    }

    public boolean hasMessage() {
        return message != null;
    }

    public String getMessage() {
        return message;
    }
}
