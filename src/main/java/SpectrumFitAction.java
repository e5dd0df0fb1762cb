/*
 * Each menu activation passes the owning Flags instance to the static Flags.performFitSpectrum;
 * this action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: fits a curve to its recording's spectrum. */
class SpectrumFitAction extends AbstractAction {
	final Flags owner;

	SpectrumFitAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performFitSpectrum(owner);
	}
}
