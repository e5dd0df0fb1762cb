/*
 * Keeps the menu bar; every event queues a fresh FlushTask5 built on this action with invokeLater,
 * and getHost returns the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: writes the document out, later on the event thread. */
class EdtPostAction25 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction25(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new FlushTask5(this));
	}

	static EditorMenuBar getHost(EdtPostAction25 action) {
		return action.host;
	}
}
