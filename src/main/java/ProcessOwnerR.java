/*
 * Each action event calls the static MainMenuBar3.runChooseWindowSize with its menu bar, with no
 * queueing and no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: edits the window size. */
class ProcessOwnerR extends AbstractAction {
	final MainMenuBar3 menuBar;

	ProcessOwnerR(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		MainMenuBar3.runChooseWindowSize(menuBar);
	}
}
