/*
 * Defers the work through invokeLater to an ApplyTask built from this action, which reaches the
 * MainMenuBar5 through the static getTarget. actionPerformed returns before the task runs.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: switches the first display flag, later on the event thread. */
class UnitsAction extends AbstractAction {
	final MainMenuBar5 window;

	UnitsAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ApplyTask(this));
	}

	static MainMenuBar5 getTarget(UnitsAction action) {
		return action.window;
	}
}
