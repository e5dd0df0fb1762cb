/*
 * Starts ControlPanel3's decrement timer on press and stops it on release; each tick of the timer
 * fires the bar's decrement.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the ratio bar's decrement button: runs its repeat timer while pressed. */
class DecrementMouseListener3 extends MouseAdapter {
    DecrementMouseListener3(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.decrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.decrementTimer.stop();
    }
}
