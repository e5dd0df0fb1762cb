/*
 * On a BuildFlags owner, a press shows pressedIconA on fourthRepeatButton and starts fourthTimer;
 * a release stops fourthTimer and restores releasedIconA.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StopButtonMouseListener extends MouseAdapter {
/** Owner panel */
final BuildFlags owner;
StopButtonMouseListener(BuildFlags owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.fourthRepeatButton.setIcon(Icons.pressedIconA);
	owner.fourthTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.fourthTimer.stop();
	owner.fourthRepeatButton.setIcon(Icons.releasedIconA);
}
}
