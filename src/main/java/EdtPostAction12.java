/*
 * Holds its ActionHost; every event posts a new DeferredRunner0 around this action with
 * invokeLater, returning at once, and getHost gives the host back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: renames the section selected in the project tree, later on the event thread. */
class EdtPostAction12 extends AbstractAction {
	final ActionHost host;

	EdtPostAction12(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner0(this));
	}

	static ActionHost getHost(EdtPostAction12 action) {
		return action.host;
	}
}
