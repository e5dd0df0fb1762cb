import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Updates the main window's status line when the window is resized. */
class ResizeListener extends ComponentAdapter {
    final MainFrame3 owner;

    ResizeListener(MainFrame3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.updateStatus();
    }
}
