/*
 * Holds the menu bar; every event posts a new DeferredRunnerY wrapping this action through
 * invokeLater, so nothing runs inside the event, and getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: takes in changed settings, later on the event thread. */
class EdtPostAction10 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction10(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerY(this));
	}

	static EditorMenuBar getHost(EdtPostAction10 action) {
		return action.host;
	}
}
