/*
 * On a BuildFlags owner, a press shows pressedIconB on thirdRepeatButton and starts thirdTimer; a
 * release stops thirdTimer and restores releasedIconB.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RecordButtonMouseListener extends MouseAdapter {
/** Owner panel */
final BuildFlags owner;
RecordButtonMouseListener(BuildFlags owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.thirdRepeatButton.setIcon(Icons.pressedIconB);
	owner.thirdTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.thirdTimer.stop();
	owner.thirdRepeatButton.setIcon(Icons.releasedIconB);
}
}
