/*
 * Holds the menu bar; every event only posts a fresh DeferredRunnerB built on this action with
 * invokeLater, so two events queue two tasks; getHost returns it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: lays out the panels again, later on the event thread. */
class EdtPostAction36 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction36(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerB(this));
	}

	static EditorMenuBar getHost(EdtPostAction36 action) {
		return action.host;
	}
}
