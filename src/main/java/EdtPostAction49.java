/*
 * Defers the step forward: each firing passes a new DeferredRunnerL wrapping this action to
 * invokeLater, so the work runs after the current event, and getHost returns the stored Flags.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: steps on to the next entry, later on the event thread. */
class EdtPostAction49 extends AbstractAction {
	final Flags host;

	EdtPostAction49(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerL(this));
	}

	static Flags getHost(EdtPostAction49 action) {
		return action.host;
	}
}
