/*
 * A click calls the static ActionHost.editGroup with the host given at construction. The event's
 * contents are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: chooses the entries of the selected entry's group. */
class GroupEditAction extends AbstractAction {
	final ActionHost owner;

	GroupEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editGroup(owner);
	}
}
