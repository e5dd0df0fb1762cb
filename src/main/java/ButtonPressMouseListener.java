/*
 * Handles a hold-to-repeat button on a ColorSettingsPanel: a press shows pressedIconE and starts
 * downRepeatTimer, and a release stops that timer and restores releasedIconE.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressMouseListener extends MouseAdapter {
/** Owner panel */
final ColorSettingsPanel owner;
ButtonPressMouseListener(ColorSettingsPanel owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) {
	owner.downButton.setIcon(Icons.pressedIconE);
	owner.downRepeatTimer.start();
}
@Override public void mouseReleased(MouseEvent e) {
	owner.downRepeatTimer.stop();
	owner.downButton.setIcon(Icons.releasedIconE);
}
}
