/*
 * Defers the main window's paste: every firing queues a new DeferredRunner9 built from this action
 * through invokeLater, and the static getHost returns the ActionHost the action was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: pastes the copied document, later on the event thread. */
class EdtPostAction44 extends AbstractAction {
	final ActionHost host;

	EdtPostAction44(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner9(this));
	}

	static ActionHost getHost(EdtPostAction44 action) {
		return action.host;
	}
}
