/*
 * Defers finishing the editor: every firing queues a new FinishTaskO built from this action
 * through invokeLater, and the static getOwner returns the EditorMenuBar given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: finishes and closes the window, later on the event thread. */
class FinishAction extends AbstractAction {
	final EditorMenuBar owner;

	FinishAction(EditorMenuBar owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new FinishTaskO(this));
	}

	static EditorMenuBar getOwner(FinishAction action) {
		return action.owner;
	}
}
