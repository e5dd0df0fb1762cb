/*
 * Holds the menu bar; each event queues a new DeferredRunner4 wrapping this action through
 * invokeLater, so two quick events queue two tasks; getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: redraws the chart view, later on the event thread. */
class EdtPostAction16 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction16(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner4(this));
	}

	static EditorMenuBar getHost(EdtPostAction16 action) {
		return action.host;
	}
}
