/*
 * Each menu activation passes the owning Flags instance to the static Flags.performAbout; this
 * action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: shows the about box. */
class SpectrumAboutAction extends AbstractAction {
	final Flags owner;

	SpectrumAboutAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performAbout(owner);
	}
}
