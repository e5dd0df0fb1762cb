/*
 * Keeps its Flags host and, on each event, queues a new DeferredRunner1 wrapping this action
 * through invokeLater; getHost returns the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows the results of the entries, later on the event thread. */
class EdtPostAction13 extends AbstractAction {
	final Flags host;

	EdtPostAction13(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner1(this));
	}

	static Flags getHost(EdtPostAction13 action) {
		return action.host;
	}
}
