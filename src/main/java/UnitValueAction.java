/*
 * Swing action that hands its ActionHost to ActionHost.editUnitValue; the event's details are not
 * used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the document's value and its limits. */
class UnitValueAction extends AbstractAction {
	final ActionHost owner;

	UnitValueAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editUnitValue(owner);
	}
}
