/*
 * Action that passes each activation, with the host given at construction, to the static
 * ActionHost.editParameters.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the document's parameters. */
class ParametersEditAction extends AbstractAction {
	final ActionHost owner;

	ParametersEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editParameters(owner);
	}
}
