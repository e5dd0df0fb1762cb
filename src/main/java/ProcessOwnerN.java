/*
 * Forwards each action event to editDisplayOptions on its MainMenuBar3, directly rather than
 * through a queued task.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: edits the display options. */
class ProcessOwnerN extends AbstractAction {
	final MainMenuBar3 menuBar;

	ProcessOwnerN(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		menuBar.editDisplayOptions();
	}
}
