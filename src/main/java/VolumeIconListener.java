/*
 * Keeps the owner's scrollUpTimer running from press to release on the scroll-up button, with its
 * pressed icon shown meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VolumeIconListener extends MouseAdapter {
	final OptionsPanel owner;
	VolumeIconListener(final OptionsPanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.scrollUpButton.setIcon(Icons.scrollUpPressedIcon);
		// The timer is left running until mouseReleased stops it.
		owner.scrollUpTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		owner.scrollUpTimer.stop();
		owner.scrollUpButton.setIcon(Icons.scrollUpIcon);
	}
}
