/*
 * Defers the tree item switch: each actionPerformed wraps this action in a new DeferredRunner_ and
 * queues it with invokeLater, and the static getHost returns the ActionHost stored at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: switches the selected tree item on or off, later on the event thread. */
class EdtPostAction45 extends AbstractAction {
	final ActionHost host;

	EdtPostAction45(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner_(this));
	}

	static ActionHost getHost(EdtPostAction45 action) {
		return action.host;
	}
}
