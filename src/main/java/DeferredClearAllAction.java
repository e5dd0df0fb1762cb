/*
 * Defers the menu command with invokeLater, so ClearTask4 runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: clears the status bar, later on the event thread. */
class DeferredClearAllAction extends AbstractAction {
	final ActionHost owner;

	DeferredClearAllAction(ActionHost owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ClearTask4(this));
	}

	/**
	 * Static accessor that gives a task holding this action the window's host.
	 */
	static ActionHost getOwner(DeferredClearAllAction action) {
		return action.owner;
	}
}
