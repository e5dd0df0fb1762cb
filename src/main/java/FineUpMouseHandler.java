/*
 * Shows the pressed icon and starts the panel's fineUpTimer on a mouse press, then stops the timer
 * and restores the plain icon on release; both panel fields must be set before the first press.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the first-scale up button of the results window's step bar repeats its step. */
class FineUpMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	FineUpMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.fineUpButton.setIcon(Icons.fineUpPressedIcon);
		panel.fineUpTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.fineUpTimer.stop();
		panel.fineUpButton.setIcon(Icons.fineUpIcon);
	}
}
