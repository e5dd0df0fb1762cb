/*
 * Keeps its ActionHost and, on each event, queues a new DeferredRunnerC around this action through
 * invokeLater, returning at once; getHost returns the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: moves the selected entry in or out of the groups, later on the event thread. */
class EdtPostAction37 extends AbstractAction {
	final ActionHost host;

	EdtPostAction37(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerC(this));
	}

	static ActionHost getHost(EdtPostAction37 action) {
		return action.host;
	}
}
