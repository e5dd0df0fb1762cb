/*
 * On a TransportPanel, a press shows pressedIconC on fastRewindButton and starts fastRewindTimer;
 * a release stops that timer and restores releasedIconC.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardButtonMouseListener extends MouseAdapter {
/** Owner panel */
final TransportPanel owner;
ForwardButtonMouseListener(TransportPanel owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.fastRewindButton.setIcon(Icons.pressedIconC);
	owner.fastRewindTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.fastRewindTimer.stop();
	owner.fastRewindButton.setIcon(Icons.releasedIconC);
}
}
