/*
 * Swing action that treats its event source as a JCheckBoxMenuItem, so it must sit on one, and
 * passes that item's text to Flags.performSelectSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

/** Menu action of the spectrum window: selects the window size named by its item. */
class SizeSelectAction2 extends AbstractAction {
	final Flags owner;

	SizeSelectAction2(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performSelectSize(owner, ((JCheckBoxMenuItem) event.getSource()).getText());
	}
}
