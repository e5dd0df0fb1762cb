/*
 * Each firing passes the menu bar given at construction to the static MainMenuBar9.runEditEntry;
 * nothing in the event is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the document's entry values in the entry form. */
class EntryFormAction3 extends AbstractAction {
	final MainMenuBar9 owner;

	EntryFormAction3(MainMenuBar9 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainMenuBar9.runEditEntry(owner);
	}
}
