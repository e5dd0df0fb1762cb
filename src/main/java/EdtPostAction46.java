/*
 * Defers the chart refresh: actionPerformed queues a new DeferredRunnerI built from this action
 * through invokeLater rather than acting at once, and getHost returns the EditorMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: refreshes the charts from their settings, later on the event thread. */
class EdtPostAction46 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction46(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerI(this));
	}

	static EditorMenuBar getHost(EdtPostAction46 action) {
		return action.host;
	}
}
