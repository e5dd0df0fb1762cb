/*
 * Menu action that calls stop on the Flags object it was built with, each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: clears the selected entry of the navigation bar. */
class SelectionStopAction extends AbstractAction {
	final Flags owner;

	SelectionStopAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.stop();
	}
}
