/*
 * Each action event calls the static StepControlPanel.secondUpFor with the owning panel, so each
 * firing makes exactly one step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step up of the results graph's second scale, repeated while its button is held. */
class StepControlUpAction extends AbstractAction {
	final StepControlPanel panel;

	StepControlUpAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.secondUpFor(panel);
	}
}
