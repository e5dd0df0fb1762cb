/*
 * Defers the section edit: actionPerformed wraps this action in a new DeferredRunnerT and queues
 * it with invokeLater, returning at once, and the static getHost returns the ActionHost given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: edits the section selected in the project tree, later on the event thread. */
class EdtPostAction5 extends AbstractAction {
	final ActionHost host;

	EdtPostAction5(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerT(this));
	}

	static ActionHost getHost(EdtPostAction5 action) {
		return action.host;
	}
}
