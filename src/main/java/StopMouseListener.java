/*
 * Starts the owner's stopTimer when a mouse button goes down on the component and stops it on
 * release, so the timer runs while the button is held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the analysis chart bar's scroll-back button. */
class StopMouseListener extends MouseAdapter {
    StopMouseListener(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.stopTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.stopTimer.stop();
    }
}
