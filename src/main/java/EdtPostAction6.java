/*
 * Defers showing the tree entry: each firing wraps this action in a new DeferredRunnerU and queues
 * it with invokeLater, returning at once; the static getHost returns the ActionHost given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: shows the entry selected in the project tree, later on the event thread. */
class EdtPostAction6 extends AbstractAction {
	final ActionHost host;

	EdtPostAction6(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerU(this));
	}

	static ActionHost getHost(EdtPostAction6 action) {
		return action.host;
	}
}
