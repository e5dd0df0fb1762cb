/*
 * Starts SettingsPanel9's decrement timer on press and stops it on release; each tick of the timer
 * fires the bar's decrement.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the display settings bar's decrement button: runs its repeat timer while pressed. */
class DecrementRepeatListener extends MouseAdapter {
    DecrementRepeatListener(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.decrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.decrementTimer.stop();
    }
}
