/*
 * Starts the panel's incrementTimer on press and stops it on release; Swing sends the release to
 * the component that got the press, so dragging off still stops it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the ratio bar's increment button: runs its repeat timer while pressed. */
class IncrementMouseListener3 extends MouseAdapter {
    IncrementMouseListener3(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.incrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.incrementTimer.stop();
    }
}
