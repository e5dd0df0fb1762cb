/*
 * Forwards each menu event to the static Flags.performEditTextHeader with the Flags instance given
 * at construction; it keeps no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: edits the text header of its recording's file. */
class TextHeaderAction extends AbstractAction {
	final Flags owner;

	TextHeaderAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performEditTextHeader(owner);
	}
}
