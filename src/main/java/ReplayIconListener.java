/*
 * Runs the owner's quantityTimer only while the mouse is held on quantityUpButtonTwo;
 * NextIconListener drives the same button and timer identically.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReplayIconListener extends MouseAdapter {
	final OptionsPanel owner;
	ReplayIconListener(final OptionsPanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.quantityUpButtonTwo.setIcon(Icons.quantityUpPressedIcon);
		owner.quantityTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		// Release undoes both press steps.
		owner.quantityTimer.stop();
		owner.quantityUpButtonTwo.setIcon(Icons.quantityUpIcon);
	}
}
