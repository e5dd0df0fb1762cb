/*
 * Keeps a pattern's name and its list of trace numbers, and matches that list against an array of
 * Channel objects by their number field, returning array positions.
 */
import java.util.Hashtable;
import java.util.Vector;

/** A named pattern of traces to highlight: the trace numbers it lists, found among a file's traces by their header numbers. */
public class EventPattern {

    public String name;
    public Vector numbers;

    public EventPattern(String name, Hashtable definition) {
        this.name = name;
    }

    /** The indices of the traces whose number the pattern lists; null when there are none. */
    public Vector findEvents(Channel[] items) {
        if (items == null || numbers == null) return null;
        Vector events = new Vector();
        for (int i = 0; i < items.length; i++) {
            // Matching boxes each number and uses contains, so the list must hold Integer objects;
            // e.g. numbers [7] against traces 5, 7, 7 give [1, 2], and null slots are skipped.
            if (items[i] != null && numbers.contains(Integer.valueOf(items[i].number))) events.add(Integer.valueOf(i));
        }
        return events.size() == 0 ? null : events;
    }
}
