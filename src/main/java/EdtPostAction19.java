/*
 * Keeps its Flags host; every event queues a fresh DeferredRunner7 built on this action with
 * invokeLater, and getHost returns the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows or hides the side bar, later on the event thread. */
class EdtPostAction19 extends AbstractAction {
	final Flags host;

	EdtPostAction19(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner7(this));
	}

	static Flags getHost(EdtPostAction19 action) {
		return action.host;
	}
}
