/*
 * Defers the selection choice: every actionPerformed queues a new DeferredRunnerX built from this
 * action through invokeLater, and the static getHost returns the Flags host given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: chooses the selection to show, later on the event thread. */
class EdtPostAction9 extends AbstractAction {
	final Flags host;

	EdtPostAction9(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerX(this));
	}

	static Flags getHost(EdtPostAction9 action) {
		return action.host;
	}
}
