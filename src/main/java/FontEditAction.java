/*
 * A click calls the static ActionHost.editFont with the host given at construction. The event is
 * not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the typeface and size of the project tree. */
class FontEditAction extends AbstractAction {
	final ActionHost owner;

	FontEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editFont(owner);
	}
}
