/*
 * Holds the menu bar; every event posts a new DeferredRunnerF around this action with invokeLater,
 * and getHost hands the stored bar back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: repaints the window, later on the event thread. */
class EdtPostAction40 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction40(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnerF(this));
	}

	static EditorMenuBar getHost(EdtPostAction40 action) {
		return action.host;
	}
}
