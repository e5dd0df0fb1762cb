/*
 * Starts the panel's incrementTimer on press and stops it on release; Swing sends the release to
 * the component that got the press, so dragging off first still stops it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the display settings bar's increment button: runs its repeat timer while pressed. */
class IncrementRepeatListener extends MouseAdapter {
    IncrementRepeatListener(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.incrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.incrementTimer.stop();
    }
}
