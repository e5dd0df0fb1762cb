/*
 * Holds its ActionHost; every event posts a fresh DeferredRunnerD wrapping this action with
 * invokeLater, so the work runs after the event, and getHost returns it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: puts the selected entry in a group of its own, later on the event thread. */
class EdtPostAction38 extends AbstractAction {
	final ActionHost host;

	EdtPostAction38(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerD(this));
	}

	static ActionHost getHost(EdtPostAction38 action) {
		return action.host;
	}
}
