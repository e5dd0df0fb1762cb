/*
 * A press shows the pressed icon and starts valueStepTimer. A release stops the timer first and
 * then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the info panel's rate-up button while it is held. */
class ValueStepMouseListener extends MouseAdapter {
    final ControlPanel6 owner;

    ValueStepMouseListener(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.valueStepButton.setIcon(Icons.valueStepPressedIcon);
        owner.valueStepTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.valueStepTimer.stop();
        owner.valueStepButton.setIcon(Icons.valueStepIcon);
    }
}
