/*
 * Each firing passes the menu bar given at construction to the static MainMenuBar2.runEditEntry;
 * nothing in the event is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the document's entry values in the entry form. */
class EntryFormAction2 extends AbstractAction {
	final MainMenuBar2 owner;

	EntryFormAction2(MainMenuBar2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainMenuBar2.runEditEntry(owner);
	}
}
