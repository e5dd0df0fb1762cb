/*
 * Stateless apart from its owner: each firing hands that owner to the static Flags.performRestore.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: puts the window back on the screen at its stored bounds. */
class BoundsRestoreAction extends AbstractAction {
	final Flags owner;

	BoundsRestoreAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performRestore(owner);
	}
}
