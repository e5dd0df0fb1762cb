/*
 * A press swaps in the pressed icon and starts the panel's repeatDownTimer; a release stops the
 * timer before putting the normal icon back.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the time-down button of the graph window's settings bar repeats its step. */
class RepeatDownMouseListener extends MouseAdapter {
	final SettingsPanel24 panel;

	RepeatDownMouseListener(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.repeatDownButton.setIcon(Icons.repeatDownPressedIcon);
		panel.repeatDownTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		// AWT delivers the release to the pressed component even when the pointer has left it, so
		// the timer is always stopped.
		panel.repeatDownTimer.stop();
		panel.repeatDownButton.setIcon(Icons.repeatDownIcon);
	}
}
