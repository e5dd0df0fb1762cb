/*
 * Passes every trigger to the static ActionHost.editCorrections with the host it was built for,
 * ignoring the event's details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the corrections the document's measurement is worked out with. */
class CorrectionsEditAction extends AbstractAction {
	final ActionHost owner;

	CorrectionsEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editCorrections(owner);
	}
}
