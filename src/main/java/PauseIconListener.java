/*
 * Keeps the owner's repeatTimer running only while the mouse is held on repeatButton, which shows
 * its pressed icon meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PauseIconListener extends MouseAdapter {
	final AddressBar owner;

	PauseIconListener(final AddressBar owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(final MouseEvent mouseEvent) {
		owner.repeatButton.setIcon(Icons.repeatPressedIcon);
		owner.repeatTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent mouseEvent) {
		// Release reverses the press.
		owner.repeatTimer.stop();
		owner.repeatButton.setIcon(Icons.repeatIcon);
	}
}
