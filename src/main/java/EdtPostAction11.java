/*
 * Keeps its Flags host; each event queues a fresh DeferredRunnerZ built on this action with
 * invokeLater, and getHost hands the host back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: edits the entries of the selection, later on the event thread. */
class EdtPostAction11 extends AbstractAction {
	final Flags host;

	EdtPostAction11(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerZ(this));
	}

	static Flags getHost(EdtPostAction11 action) {
		return action.host;
	}
}
