/*
 * Menu action that defers its work: each firing queues a new SessionRestoreTask, built with this
 * action, on the Swing event queue, and getOwner gives back the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: opens the saved document again, later on the event thread. */
class SessionRestoreAction extends AbstractAction {
	final ActionHost owner;

	SessionRestoreAction(ActionHost owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SessionRestoreTask(this));
	}

	static ActionHost getOwner(SessionRestoreAction action) {
		return action.owner;
	}
}
