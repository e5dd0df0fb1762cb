/*
 * Keeps the menu bar; each event queues a new ActivateTask wrapping this action through
 * invokeLater, and getHost returns the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: turns the highlight on, later on the event thread. */
class EdtPostAction34 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction34(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ActivateTask(this));
	}

	static EditorMenuBar getHost(EdtPostAction34 action) {
		return action.host;
	}
}
