/*
 * Keeps its Flags host; each event queues a fresh DeferredRunnerG wrapping this action through
 * invokeLater, and getHost returns the stored host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows or hides the detail panel, later on the event thread. */
class EdtPostAction41 extends AbstractAction {
	final Flags host;

	EdtPostAction41(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerG(this));
	}

	static Flags getHost(EdtPostAction41 action) {
		return action.host;
	}
}
