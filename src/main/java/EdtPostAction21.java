/*
 * Keeps the menu bar; each event queues a new RefreshTask10 wrapping this action through
 * invokeLater, and getHost returns the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: refreshes the window, later on the event thread. */
class EdtPostAction21 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction21(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshTask10(this));
	}

	static EditorMenuBar getHost(EdtPostAction21 action) {
		return action.host;
	}
}
