/*
 * Opens the link held in the static address through MainMenuBar3.runOpenLink on the menu bar given
 * at construction, but only when address is set.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: opens the product's web page. */
class EighthMenuAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	EighthMenuAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		// While address is null a click does nothing at all.
		if (address != null) {
			MainMenuBar3.runOpenLink(menuBar, address);
		}
	}

	private static String address;
}
