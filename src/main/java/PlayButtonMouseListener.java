/*
 * On a BuildFlags owner, a press shows pressedIconA on secondRepeatButton and starts secondTimer;
 * a release stops secondTimer and restores releasedIconA.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlayButtonMouseListener extends MouseAdapter {
/** Owner panel */
final BuildFlags owner;
PlayButtonMouseListener(BuildFlags owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.secondRepeatButton.setIcon(Icons.pressedIconA);
	owner.secondTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.secondTimer.stop();
	owner.secondRepeatButton.setIcon(Icons.releasedIconA);
}
}
