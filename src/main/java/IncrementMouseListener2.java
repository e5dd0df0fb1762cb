/*
 * Starts the panel's incrementTimer on press and stops it on release; Swing sends the release to
 * the component that got the press, so dragging off first still stops it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the curve settings bar's increment button: runs its repeat timer while pressed. */
class IncrementMouseListener2 extends MouseAdapter {
    IncrementMouseListener2(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.incrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.incrementTimer.stop();
    }
}
