/*
 * Shows the pressed icon and starts the panel's fineDownTimer on a mouse press, then stops the
 * timer and restores the plain icon on release; both panel fields must be set before the first
 * press.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the first-scale down button of the results window's step bar repeats its step. */
class FineDownMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	FineDownMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.fineDownButton.setIcon(Icons.fineDownPressedIcon);
		panel.fineDownTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.fineDownTimer.stop();
		panel.fineDownButton.setIcon(Icons.fineDownIcon);
	}
}
