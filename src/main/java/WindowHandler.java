import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the main window: saves the program's settings and ends the program. */
class WindowHandler extends WindowAdapter {
    final MainFrame3 owner;

    WindowHandler(MainFrame3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.persistConfig();
        System.exit(0);
    }
}
