/*
 * Defers opening the page's folder: actionPerformed hands a fresh DeferredRunnerN wrapping this
 * action to invokeLater, and the static getHost returns the ActionHost stored at construction for
 * later use.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: opens the folder of the selected page, later on the event thread. */
class EdtPostAction51 extends AbstractAction {
	final ActionHost host;

	EdtPostAction51(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerN(this));
	}

	static ActionHost getHost(EdtPostAction51 action) {
		return action.host;
	}
}
