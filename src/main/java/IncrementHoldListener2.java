/*
 * A press swaps the increment button to its pressed icon and starts the panel's incrementTimer;
 * the release stops the timer and restores the normal icon, so steps repeat only while the button
 * is held down.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the grid spacing's up button while it is held. */
class IncrementHoldListener2 extends MouseAdapter {
    final EffectSettingsPanel owner;

    IncrementHoldListener2(EffectSettingsPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.incrementButton.setIcon(Icons.increasePressedIcon);
        owner.incrementTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.incrementTimer.stop();
        owner.incrementButton.setIcon(Icons.increaseIcon);
    }
}
