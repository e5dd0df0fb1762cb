/*
 * Each menu activation calls the static ActionHost.openSpectrum with the owning host; this action
 * keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: opens a recording in the spectrum window. */
class SpectrumWindowAction extends AbstractAction {
	final ActionHost owner;

	SpectrumWindowAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.openSpectrum(owner);
	}
}
