/*
 * Stores the menu bar given at construction; each event queues a fresh PageFlushTaskC wrapping
 * this action through invokeLater, and getTarget hands the stored bar back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: writes the document out, later on the event thread. */
class EditorOwnerC extends AbstractAction {
	final EditorMenuBar target;

	EditorOwnerC(EditorMenuBar target) {
		super();
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new PageFlushTaskC(this));
	}

	static EditorMenuBar getTarget(EditorOwnerC action) {
		return action.target;
	}
}
