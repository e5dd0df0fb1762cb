/*
 * Each firing calls StepControlPanel.firstDownFor once with the panel given at construction, so
 * holding steps once per timer firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step down of the results graph's first scale, repeated while its button is held. */
class FineDownAction extends AbstractAction {
	final StepControlPanel panel;

	FineDownAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.firstDownFor(panel);
	}
}
