import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: edits the window size. */
class WindowSizeEditAction extends AbstractAction {
	final Flags owner;

	WindowSizeEditAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performResize(owner);
	}
}
