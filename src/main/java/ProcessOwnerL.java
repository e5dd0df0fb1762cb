/*
 * Forwards each action event to editPreferences on the MainMenuBar3 it was built with; that menu
 * bar is its only state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: edits the three settings of the session. */
class ProcessOwnerL extends AbstractAction {
	final MainMenuBar3 menuBar;

	ProcessOwnerL(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		menuBar.editPreferences();
	}
}
