/*
 * Each firing passes the host given at construction to the static ActionHost.editEntryCalculation;
 * the event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits how the selected entry is calculated. */
class EntryCalculationAction extends AbstractAction {
	final ActionHost owner;

	EntryCalculationAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editEntryCalculation(owner);
	}
}
