/*
 * Defers choosing the page's file: each firing queues a new DeferredRunnerM built from this action
 * through invokeLater, and the static getHost returns the ActionHost the action was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: chooses the file of the selected page, later on the event thread. */
class EdtPostAction50 extends AbstractAction {
	final ActionHost host;

	EdtPostAction50(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerM(this));
	}

	static ActionHost getHost(EdtPostAction50 action) {
		return action.host;
	}
}
