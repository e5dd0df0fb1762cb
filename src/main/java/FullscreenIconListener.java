/*
 * Runs the owner's holdDownTimer only while the mouse is held on the hold-down button, showing its
 * pressed icon meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FullscreenIconListener extends MouseAdapter {
	final ValuePanel owner;
	FullscreenIconListener(final ValuePanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.holdDownButton.setIcon(Icons.holdDownPressedIcon);
		owner.holdDownTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		// Release reverses both press steps: timer off, normal icon back.
		owner.holdDownTimer.stop();
		owner.holdDownButton.setIcon(Icons.holdDownIcon);
	}
}
