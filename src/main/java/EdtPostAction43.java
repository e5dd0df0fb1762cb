/*
 * Defers the chart editor command: actionPerformed hands a fresh DeferredRunner8 wrapping this
 * action to invokeLater, so the event handler returns at once, and getHost exposes the stored
 * EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: resets the highlight, later on the event thread. */
class EdtPostAction43 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction43(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner8(this));
	}

	static EditorMenuBar getHost(EdtPostAction43 action) {
		return action.host;
	}
}
