/*
 * Keeps the menu bar and, on each event, queues a new ValidateTask2 around this action through
 * invokeLater, so the work runs later; getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: brings the ranges back within the data, later on the event thread. */
class EdtPostAction23 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction23(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ValidateTask2(this));
	}

	static EditorMenuBar getHost(EdtPostAction23 action) {
		return action.host;
	}
}
