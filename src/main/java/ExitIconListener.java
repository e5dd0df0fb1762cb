/*
 * Runs the owner's holdUpTimer only while the mouse is held on the hold-up button, showing its
 * pressed icon meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExitIconListener extends MouseAdapter {
	final ValuePanel owner;
	ExitIconListener(final ValuePanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.holdUpButton.setIcon(Icons.holdUpPressedIcon);
		owner.holdUpTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		// Release undoes both press steps, so the timer and icon return to idle.
		owner.holdUpTimer.stop();
		owner.holdUpButton.setIcon(Icons.holdUpIcon);
	}
}
