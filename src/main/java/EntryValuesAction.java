/*
 * Each firing passes the host given at construction to the static ActionHost.editEntryValues; the
 * event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the value lists of the selected entry. */
class EntryValuesAction extends AbstractAction {
	final ActionHost owner;

	EntryValuesAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editEntryValues(owner);
	}
}
