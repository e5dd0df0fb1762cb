/*
 * A press shows the pressed icon and starts the panel's altDownTimer; a release stops the timer
 * before restoring the normal icon, so stepping ends as the button comes up.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the pan-down button of the results window's step bar repeats its step. */
class AltDownMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	AltDownMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.altDownButton.setIcon(Icons.downPressedIcon);
		panel.altDownTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.altDownTimer.stop();
		panel.altDownButton.setIcon(Icons.downIcon);
	}
}
