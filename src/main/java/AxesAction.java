/*
 * A press only queues a LoadTask2 through invokeLater, so the work runs after the current event.
 * The task is handed this action, and the static getOwner yields the window from it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: shows or hides the axes, later on the event thread. */
class AxesAction extends AbstractAction {
	final MainMenuBar5 window;

	AxesAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new LoadTask2(this));
	}

	static MainMenuBar5 getOwner(AxesAction action) {
		return action.window;
	}
}
