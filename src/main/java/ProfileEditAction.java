/*
 * Each action event calls the static ActionHost.editProfile with the host given at construction,
 * directly and without queueing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the custom values of the document's profile. */
class ProfileEditAction extends AbstractAction {
	final ActionHost owner;

	ProfileEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editProfile(owner);
	}
}
