/*
 * actionPerformed queues a RefreshRunnable holding this action to run later on the event thread;
 * static outer returns the ActionHost from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: refreshes the menu bar, later on the event thread. */
class RefreshModel extends AbstractAction {
	final ActionHost owner;

	RefreshModel(ActionHost owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}

	static ActionHost outer(RefreshModel action) {
		return action.owner;
	}
}
