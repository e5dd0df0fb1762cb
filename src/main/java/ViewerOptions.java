/*
 * setValues replaces a null table with a new empty one, so getValues returns null only if values
 * is assigned directly.
 */
import java.util.Hashtable;

/** The viewer window's options: the table its options dialog edits, and its load, export and import switches. */
public class ViewerOptions {

    public Hashtable values = new Hashtable();
    public boolean loadEnabled = false;
    public boolean exportEnabled = false;
    public boolean importEnabled = false;
    public boolean exportAllowed = true;
    public boolean importAllowed = true;

    public Hashtable getValues() {
        return values;
    }

    public void setValues(Hashtable values) {
        this.values = (values == null) ? new Hashtable() : values;
    }
}
