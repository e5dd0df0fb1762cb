/*
 * Keeps the menu bar; each event only queues a new DeferredRunnerS built on this action through
 * invokeLater, returning at once, and getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: steps forward past the highlight, resetting it, later on the event thread. */
class EdtPostAction4 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction4(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerS(this));
	}

	static EditorMenuBar getHost(EdtPostAction4 action) {
		return action.host;
	}
}
