/*
 * Component listener that calls updateStatus on its MainFrame3 after each resize, but only while
 * the frame is showing on screen.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Updates the main window's status line when the shown window is resized (the start sizes it before its status line exists). */
class ResizeListener extends ComponentAdapter {
    final MainFrame3 owner;

    ResizeListener(MainFrame3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (owner.isShowing()) owner.updateStatus();
    }
}
