/*
 * The owner's offsetStepTimer runs only between press and release. A press swaps in the pressed
 * icon and starts the timer, and a release stops the timer before restoring the normal icon,
 * whatever button was used.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the info panel's zoom-up button while it is held. */
class OffsetStepMouseListener extends MouseAdapter {
    final ControlPanel6 owner;

    OffsetStepMouseListener(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.offsetStepButton.setIcon(Icons.offsetStepPressedIcon);
        owner.offsetStepTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.offsetStepTimer.stop();
        owner.offsetStepButton.setIcon(Icons.offsetStepIcon);
    }
}
