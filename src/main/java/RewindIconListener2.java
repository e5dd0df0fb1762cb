/*
 * Mouse listener on the address bar's rewind button. A press shows the pressed icon and starts
 * rewindTimer, and a release stops the timer and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the address bar's rewind button while it is held down. */
class RewindIconListener2 extends MouseAdapter {
	final AddressBar owner;
	RewindIconListener2(final AddressBar panel) { this.owner = panel; }
	@Override
	public void mousePressed(final MouseEvent event) {
		owner.rewindButton.setIcon(Icons.rewindPressedIcon);
		owner.rewindTimer.start();
	}
	@Override
	public void mouseReleased(final MouseEvent event) {
		owner.rewindTimer.stop();
		owner.rewindButton.setIcon(Icons.rewindIcon);
	}
}
