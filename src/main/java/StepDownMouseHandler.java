/*
 * A press swaps in the pressed down icon and starts the panel's stepDownTimer; the release stops
 * the timer, then restores the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the second-scale down button of the results window's step bar repeats its step. */
class StepDownMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	StepDownMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.stepDownButton.setIcon(Icons.downPressedIcon);
		panel.stepDownTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.stepDownTimer.stop();
		panel.stepDownButton.setIcon(Icons.downIcon);
	}
}
