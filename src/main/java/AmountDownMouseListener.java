/*
 * A press shows the pressed amount-down icon and starts the panel's amountDownTimer; a release
 * stops the timer first, then restores the normal icon, so no step follows the release.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the amount-down button of the graph window's settings bar repeats its step. */
class AmountDownMouseListener extends MouseAdapter {
	final SettingsPanel24 panel;

	AmountDownMouseListener(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.amountDownButton.setIcon(Icons.amountDownPressedIcon);
		panel.amountDownTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.amountDownTimer.stop();
		panel.amountDownButton.setIcon(Icons.amountDownIcon);
	}
}
