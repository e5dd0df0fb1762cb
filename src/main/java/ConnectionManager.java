/*
 * Keeps a public Vector of connections that starts empty; other code adds to it and reads it
 * directly.
 */
import java.util.Vector;

/** The open connections of the main window: one settings table each, as its status line lists them. */
public class ConnectionManager {

    public Vector connections;

    public ConnectionManager() {
        connections = new Vector();
    }

}
