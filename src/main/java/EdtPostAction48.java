/*
 * Defers the step back: every actionPerformed queues a fresh DeferredRunnerK built from this
 * action with invokeLater, and the static getHost returns the Flags host this action was
 * constructed with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: steps back to the previous entry, later on the event thread. */
class EdtPostAction48 extends AbstractAction {
	final Flags host;

	EdtPostAction48(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerK(this));
	}

	static Flags getHost(EdtPostAction48 action) {
		return action.host;
	}
}
