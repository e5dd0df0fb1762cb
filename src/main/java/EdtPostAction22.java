/*
 * Holds the menu bar; every event posts a fresh LayoutTask built on this action with invokeLater,
 * returning at once, and getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: lays the window out again, later on the event thread. */
class EdtPostAction22 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction22(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new LayoutTask(this));
	}

	static EditorMenuBar getHost(EdtPostAction22 action) {
		return action.host;
	}
}
