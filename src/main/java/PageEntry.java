/*
 * Holds a page's name, source path, status message and data table. setData replaces the table and
 * can only raise the modified flag, never clear it.
 */
import java.util.Hashtable;

/** A page of the project: its name, the file it was read from, its data table and its status message. */
public class PageEntry {

    public String name = "";
    public String source;
    public String message;
    public boolean modified;
    Hashtable data = new Hashtable();

    public boolean hasFile() {
        // False when no source is set; in that case FileUtils is not consulted.
        return source != null && FileUtils.fileExists(source);
    }

    public Hashtable getData() {
        return data;
    }

    public void setData(Hashtable table, boolean changed) {
        // A null argument becomes an empty table, so getData still returns a table after this
        // call.
        data = (table == null) ? new Hashtable() : table;
        // Once true, it stays true. For example, setData(t, true) followed by setData(u, false)
        // leaves modified true.
        modified = modified || changed;
    }

    public boolean hasMessage() {
        return message != null;
    }

    public String getMessage() {
        return message;
    }
}
