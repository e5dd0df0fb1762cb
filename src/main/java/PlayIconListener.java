/*
 * Runs the owner's fastForwardTimer only while the mouse is held on fastForwardButton, swapping in
 * its pressed icon meanwhile.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlayIconListener extends MouseAdapter {
	final AddressBar owner;
	PlayIconListener(final AddressBar panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent newBool) {
		owner.fastForwardButton.setIcon(Icons.fastForwardPressedIcon);
		owner.fastForwardTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent aMouseEvent) {
		// Release undoes both press steps, so timer and icon return to idle.
		owner.fastForwardTimer.stop();
		owner.fastForwardButton.setIcon(Icons.fastForwardIcon);
	}
}
