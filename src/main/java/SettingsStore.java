import java.util.Hashtable;
import java.util.Vector;

/** The open project: its data table and the groups of entries it shows. */
public class SettingsStore {

    public static double minZoom = 0.1;

    static final String GROUPS_KEY = "groups";

    public Hashtable data;
    public Vector groups;
    public boolean saved;

    public SettingsStore() {
        data = new Hashtable();
        groups = null;
        saved = true;
    }

    public void load(Hashtable table) {
        data = (table == null) ? new Hashtable() : table;
        Object stored = data.get(GROUPS_KEY);
        groups = (stored instanceof Vector) ? (Vector) stored : null;
        saved = true;
    }

    public Hashtable getData() {
        return data;
    }

    public Hashtable getExportData() {
        return data;
    }

    public void prepareForSave(Hashtable table) {
        if (table == null) return;
        if (groups == null || groups.size() == 0) {
            table.remove(GROUPS_KEY);
        } else {
            table.put(GROUPS_KEY, groups);
        }
    }

    public void markSaved() {
        saved = true;
    }

    public Hashtable extract(String name, String newName) {
        Hashtable part = new Hashtable();
        if (name == null) return part;
        Object value = data.get(name);
        if (value != null) part.put(newName == null ? name : newName, value);
        return part;
    }

}
