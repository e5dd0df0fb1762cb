/*
 * Runs the owner's skipForwardTimer only while the mouse is held on skipForwardButton, swapping in
 * its pressed icon meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RecordIconListener extends MouseAdapter {
	final AddressBar owner;
	RecordIconListener(final AddressBar panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent newBool) {
		owner.skipForwardButton.setIcon(Icons.skipForwardPressedIcon);
		owner.skipForwardTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent aMouseEvent) {
		// Release undoes both press steps, so timer and icon return to idle.
		owner.skipForwardTimer.stop();
		owner.skipForwardButton.setIcon(Icons.skipForwardIcon);
	}
}
