/*
 * Queues an UpdateRunnable built from this action with invokeLater. The runnable gets the
 * ActionHost through the static outer.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: clears the recorded entries and updates the status, later on the event thread. */
class UpdateModel extends AbstractAction {
	final ActionHost owner;

	UpdateModel(ActionHost owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateRunnable(this));
	}

	static ActionHost outer(UpdateModel action) {
		return action.owner;
	}
}
