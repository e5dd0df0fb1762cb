/*
 * Keeps the menu bar; every event queues a new ResetTask5 wrapping this action with invokeLater,
 * and getHost hands back the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: clears the highlight, later on the event thread. */
class EdtPostAction27 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction27(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ResetTask5(this));
	}

	static EditorMenuBar getHost(EdtPostAction27 action) {
		return action.host;
	}
}
