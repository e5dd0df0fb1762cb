/*
 * Each action event calls the static MainMenuBar3.runToggleFlag with its menu bar, right away
 * rather than through a queued task.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: switches the session's flag on or off. */
class ProcessOwnerM extends AbstractAction {
	final MainMenuBar3 menuBar;

	ProcessOwnerM(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		MainMenuBar3.runToggleFlag(menuBar);
	}
}
