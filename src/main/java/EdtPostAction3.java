/*
 * Holds the menu bar and, on every event, posts a new DeferredRunnerR wrapping this action with
 * invokeLater, so the work follows the current event; getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: steps back to the chart view as drawn from the data, later on the event thread. */
class EdtPostAction3 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction3(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerR(this));
	}

	static EditorMenuBar getHost(EdtPostAction3 action) {
		return action.host;
	}
}
