/*
 * On a close request, calls the frame's closeWindow and leaves the closing itself to that method.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the viewer window: saves its bounds and disposes of it. */
class WindowCloseListener2 extends WindowAdapter {
    final MainFrame2 owner;

    WindowCloseListener2(MainFrame2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.closeWindow();
    }
}
