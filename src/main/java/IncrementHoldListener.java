/*
 * A press swaps the repeat button to its pressed icon and starts the panel's repeatTimer; the
 * release stops that timer and restores the normal icon, so repeats run only while the button is
 * held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the stepper's up button while it is held. */
class IncrementHoldListener extends MouseAdapter {
    final StepperPanel owner;

    IncrementHoldListener(StepperPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.repeatButton.setIcon(Icons.repeatPressedIcon);
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.repeatTimer.stop();
        owner.repeatButton.setIcon(Icons.repeatIcon);
    }
}
