/*
 * Each firing passes the host given at construction to the static ActionHost.editEntryRecords; the
 * event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the records kept under the selected entry's name. */
class EntryRecordsAction extends AbstractAction {
	final ActionHost owner;

	EntryRecordsAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editEntryRecords(owner);
	}
}
