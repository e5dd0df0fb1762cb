/*
 * A click calls the static ActionHost.editGroups with the host given at construction. The event's
 * contents are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the groups the view shows in the grouped list dialog. */
class GroupsEditAction2 extends AbstractAction {
	final ActionHost owner;

	GroupsEditAction2(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editGroups(owner);
	}
}
