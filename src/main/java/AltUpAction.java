/*
 * Stateless apart from its panel: each firing hands that panel to the static
 * StepControlPanel.panUpFor, one step per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the results graph's time range towards its start, repeated while its button is held. */
class AltUpAction extends AbstractAction {
	final StepControlPanel panel;

	AltUpAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.panUpFor(panel);
	}
}
