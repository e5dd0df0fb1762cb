/*
 * Keeps its Flags host and, on each event, only queues a new DeferredRunnerP around this action
 * with invokeLater; getHost returns the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: closes the window, later on the event thread. */
class EdtPostAction1 extends AbstractAction {
	final Flags host;

	EdtPostAction1(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerP(this));
	}

	static Flags getHost(EdtPostAction1 action) {
		return action.host;
	}
}
