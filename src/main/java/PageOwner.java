/*
 * Menu action that defers its work. Each activation queues a FlushTask for this action, and the
 * task reaches the ActionHost through getTarget.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: writes the settings out, later on the event thread. */
class PageOwner extends AbstractAction {
	final ActionHost target;

	PageOwner(ActionHost target) {
		super();
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		// invokeLater returns at once, and the flush runs after the current event has been
		// handled.
		SwingUtilities.invokeLater(new FlushTask(this));
	}

	static ActionHost getTarget(PageOwner action) {
		return action.target;
	}
}
