/*
 * Runs the owner's quantityDownTimer only while the mouse is held on quantityDownButton;
 * PrevIconListener drives the same button and timer identically.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RewindIconListener extends MouseAdapter {
	final OptionsPanel owner;
	RewindIconListener(final OptionsPanel panel) { this.owner = panel; }
	@Override
	public void mousePressed(final java.awt.event.MouseEvent textCreator) {
		owner.quantityDownButton.setIcon(Icons.quantityDownPressedIcon);
		owner.quantityDownTimer.start();
	}
	@Override
	public void mouseReleased(final java.awt.event.MouseEvent mouseEvent) {
		// Release undoes both press steps.
		owner.quantityDownTimer.stop();
		owner.quantityDownButton.setIcon(Icons.quantityDownIcon);
	}
}
