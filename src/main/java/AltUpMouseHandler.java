/*
 * A press shows the pressed icon and starts the panel's altUpTimer; a release stops the timer
 * before restoring the normal icon, so stepping ends as the button comes up.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the pan-up button of the results window's step bar repeats its step. */
class AltUpMouseHandler extends MouseAdapter {
	final StepControlPanel panel;

	AltUpMouseHandler(StepControlPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.altUpButton.setIcon(Icons.upPressedIcon);
		panel.altUpTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.altUpTimer.stop();
		panel.altUpButton.setIcon(Icons.upIcon);
	}
}
