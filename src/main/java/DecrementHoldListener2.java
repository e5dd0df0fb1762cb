/*
 * Pairs the grid spacing button's pressed look with its repeat timer: a press shows the pressed
 * icon and starts the timer, and a release stops the timer and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the grid spacing's down button while it is held. */
class DecrementHoldListener2 extends MouseAdapter {
    final EffectSettingsPanel owner;

    DecrementHoldListener2(EffectSettingsPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.decrementButton.setIcon(Icons.decreasePressedIcon);
        owner.decrementTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        // AWT sends the release to the component that got the press, so the timer stops even if
        // the mouse has left the button.
        owner.decrementTimer.stop();
        owner.decrementButton.setIcon(Icons.decreaseIcon);
    }
}
