/*
 * Menu action that forwards each firing to ActionHost.editSavedModels for the host it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the list of saved model entries. */
class SavedModelsAction extends AbstractAction {
	final ActionHost owner;

	SavedModelsAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editSavedModels(owner);
	}
}
