/*
 * Each firing passes the menu bar given at construction to the static
 * MainMenuBar.performEditEntry; nothing in the event is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: edits the document's entry values in the entry form. */
class EntryFormAction extends AbstractAction {
	final MainMenuBar owner;

	EntryFormAction(MainMenuBar owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainMenuBar.performEditEntry(owner);
	}
}
