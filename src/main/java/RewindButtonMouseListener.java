/*
 * On a TransportPanel, a press shows pressedIconD on fastForwardButton and starts
 * fastForwardTimer; a release stops that timer and restores releasedIconD.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RewindButtonMouseListener extends MouseAdapter {
/** Owner panel */
final TransportPanel owner;
RewindButtonMouseListener(TransportPanel owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.fastForwardButton.setIcon(Icons.pressedIconD);
	owner.fastForwardTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.fastForwardTimer.stop();
	owner.fastForwardButton.setIcon(Icons.releasedIconD);
}
}
