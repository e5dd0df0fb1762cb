/*
 * A press swaps in the pressed up icon and starts the panel's stepUpTimer; the release stops the
 * timer, then restores the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the second-scale up button of the results window's step bar repeats its step. */
class StepUpMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	StepUpMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.stepUpButton.setIcon(Icons.upPressedIcon);
		panel.stepUpTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.stepUpTimer.stop();
		panel.stepUpButton.setIcon(Icons.upIcon);
	}
}
