/*
 * Defers the menu command with invokeLater, so DisposeTask2 runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: closes the chart viewer, later on the event thread. */
class DeferredDisposeAction extends AbstractAction {
	final ActionHost owner;

	DeferredDisposeAction(ActionHost owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DisposeTask2(this));
	}

	/**
	 * Static accessor that gives a task holding this action the window's host.
	 */
	static ActionHost getOwner(DeferredDisposeAction action) {
		return action.owner;
	}
}
