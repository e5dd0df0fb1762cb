/*
 * Runs the owner's quantityTimer only between press and release on quantityUpButtonTwo, showing
 * its pressed icon while held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NextIconListener extends MouseAdapter {
	final OptionsPanel owner;

	NextIconListener(final OptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		owner.quantityUpButtonTwo.setIcon(Icons.quantityUpPressedIcon);
		owner.quantityTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		// Release undoes both press steps.
		owner.quantityTimer.stop();
		owner.quantityUpButtonTwo.setIcon(Icons.quantityUpIcon);
	}
}
