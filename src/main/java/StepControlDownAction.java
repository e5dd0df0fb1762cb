/*
 * Each action event calls the static StepControlPanel.secondDownFor with the owning panel, so each
 * firing makes exactly one step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step down of the results graph's second scale, repeated while its button is held. */
class StepControlDownAction extends AbstractAction {
	final StepControlPanel panel;

	StepControlDownAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.secondDownFor(panel);
	}
}
