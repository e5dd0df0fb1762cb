/*
 * Action that passes each activation, with its Flags object, to the static Flags.performShowPlot.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: opens the plot window of its recording. */
class PlotWindowAction extends AbstractAction {
	final Flags owner;

	PlotWindowAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performShowPlot(owner);
	}
}
