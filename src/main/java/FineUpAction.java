/*
 * Each firing calls StepControlPanel.firstUpFor once with the panel given at construction, so
 * holding steps once per timer firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step up of the results graph's first scale, repeated while its button is held. */
class FineUpAction extends AbstractAction {
	final StepControlPanel panel;

	FineUpAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.firstUpFor(panel);
	}
}
