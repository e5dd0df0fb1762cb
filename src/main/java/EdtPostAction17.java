/*
 * Keeps its Flags host and on each event posts a new DeferredRunner5 around this action with
 * invokeLater; getHost returns the host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: opens the viewer, later on the event thread. */
class EdtPostAction17 extends AbstractAction {
	final Flags host;

	EdtPostAction17(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner5(this));
	}

	static Flags getHost(EdtPostAction17 action) {
		return action.host;
	}
}
