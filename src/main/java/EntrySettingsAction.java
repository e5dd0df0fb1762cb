/*
 * Each firing passes the host given at construction to the static ActionHost.editEntrySettings;
 * the event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the settings the document keeps for each data entry. */
class EntrySettingsAction extends AbstractAction {
	final ActionHost owner;

	EntrySettingsAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editEntrySettings(owner);
	}
}
