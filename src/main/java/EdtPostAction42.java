/*
 * Queues the spectrum window's command instead of running it during the click: each firing passes
 * a new DeferredRunnerH built from this action to invokeLater, and getHost returns the Flags host
 * given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows or hides the overlay, later on the event thread. */
class EdtPostAction42 extends AbstractAction {
	final Flags host;

	EdtPostAction42(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerH(this));
	}

	static Flags getHost(EdtPostAction42 action) {
		return action.host;
	}
}
