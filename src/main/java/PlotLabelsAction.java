/*
 * Action that passes each activation, with the Flags it was built with, to the static
 * Flags.performChoosePlotLabels.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: chooses the header fields the plot window labels its traces with. */
class PlotLabelsAction extends AbstractAction {
	final Flags owner;

	PlotLabelsAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performChoosePlotLabels(owner);
	}
}
