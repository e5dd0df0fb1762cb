/*
 * Stateless apart from its panel: each firing hands that panel to the static
 * StepControlPanel.panDownFor, one step per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the results graph's time range towards its end, repeated while its button is held. */
class AltDownAction extends AbstractAction {
	final StepControlPanel panel;

	AltDownAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.panDownFor(panel);
	}
}
