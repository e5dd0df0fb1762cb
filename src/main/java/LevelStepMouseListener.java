/*
 * A press swaps the rate-down button to its pressed icon and starts levelStepTimer; the release
 * stops the timer and restores the normal icon, so the rate falls only while the button is held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the info panel's rate-down button while it is held. */
class LevelStepMouseListener extends MouseAdapter {
    final ControlPanel6 owner;

    LevelStepMouseListener(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.levelStepButton.setIcon(Icons.levelStepPressedIcon);
        owner.levelStepTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.levelStepTimer.stop();
        owner.levelStepButton.setIcon(Icons.levelStepIcon);
    }
}
