/*
 * Starts SettingsPanel12's decrement timer on press and stops it on release; each tick of the
 * timer fires the bar's decrement.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the curve settings bar's decrement button: runs its repeat timer while pressed. */
class DecrementMouseListener2 extends MouseAdapter {
    DecrementMouseListener2(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.decrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.decrementTimer.stop();
    }
}
