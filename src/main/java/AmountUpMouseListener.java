/*
 * A press shows the pressed amount-up icon and starts the panel's amountUpTimer; a release stops
 * the timer first, then restores the normal icon, so no step follows.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Holding the amount-up button of the graph window's settings bar repeats its step. */
class AmountUpMouseListener extends MouseAdapter {
	final SettingsPanel24 panel;

	AmountUpMouseListener(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		panel.amountUpButton.setIcon(Icons.amountUpPressedIcon);
		panel.amountUpTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		panel.amountUpTimer.stop();
		panel.amountUpButton.setIcon(Icons.amountUpIcon);
	}
}
