/*
 * Runs the owner's quantityDownTimer only between press and release on quantityDownButton, showing
 * its pressed icon while held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PrevIconListener extends MouseAdapter {
	final OptionsPanel owner;

	PrevIconListener(final OptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		owner.quantityDownButton.setIcon(Icons.quantityDownPressedIcon);
		owner.quantityDownTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		// Release undoes both press steps.
		owner.quantityDownTimer.stop();
		owner.quantityDownButton.setIcon(Icons.quantityDownIcon);
	}
}
