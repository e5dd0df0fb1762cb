/*
 * Keeps the owner's scrollDownTimer running from press to release on the scroll-down button, with
 * its pressed icon shown meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MuteIconListener extends MouseAdapter {
	final OptionsPanel owner;
	MuteIconListener(final OptionsPanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.scrollDownButton.setIcon(Icons.scrollDownPressedIcon);
		// The timer is left running until mouseReleased stops it.
		owner.scrollDownTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		owner.scrollDownTimer.stop();
		owner.scrollDownButton.setIcon(Icons.scrollDownIcon);
	}
}
