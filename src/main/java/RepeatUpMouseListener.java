/*
 * A press shows the pressed icon and starts repeatUpTimer on the panel; a release stops the timer
 * and restores the icon, mirroring the time-down listener.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the time-up button of the graph window's settings bar repeats its step. */
class RepeatUpMouseListener extends MouseAdapter {
	final SettingsPanel24 panel;

	RepeatUpMouseListener(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.repeatUpButton.setIcon(Icons.repeatUpPressedIcon);
		panel.repeatUpTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.repeatUpTimer.stop();
		panel.repeatUpButton.setIcon(Icons.repeatUpIcon);
	}
}
