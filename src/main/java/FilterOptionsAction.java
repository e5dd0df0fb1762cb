/*
 * Each firing passes the Flags given at construction to the static Flags.performEditFilterOptions;
 * nothing in the event is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: edits the on/off, decay and window of its recording's filter. */
class FilterOptionsAction extends AbstractAction {
	final Flags owner;

	FilterOptionsAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performEditFilterOptions(owner);
	}
}
