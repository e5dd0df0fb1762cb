/*
 * Queues the label switch instead of running it inside the click: each firing hands a new
 * DeferredRunnerJ wrapping this action to invokeLater, and getHost returns the Flags host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows or hides the labels, later on the event thread. */
class EdtPostAction47 extends AbstractAction {
	final Flags host;

	EdtPostAction47(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerJ(this));
	}

	static Flags getHost(EdtPostAction47 action) {
		return action.host;
	}
}
