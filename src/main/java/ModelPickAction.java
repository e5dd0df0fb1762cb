/*
 * Routes the menu command to the static ActionHost.pickModel with the owning host; the event
 * itself is not passed on.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: adds a chosen model to the first group. */
class ModelPickAction extends AbstractAction {
	final ActionHost owner;

	ModelPickAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.pickModel(owner);
	}
}
