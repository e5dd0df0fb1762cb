/*
 * Holds its ActionHost; each event only queues a new DeferredRunner2 built on this action with
 * invokeLater, so the work follows the event, and getHost returns it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: removes the section selected in the project tree, later on the event thread. */
class EdtPostAction14 extends AbstractAction {
	final ActionHost host;

	EdtPostAction14(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner2(this));
	}

	static ActionHost getHost(EdtPostAction14 action) {
		return action.host;
	}
}
