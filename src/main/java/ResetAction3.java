/*
 * Swing action that calls refresh on its StepControlPanel each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of the results window's step bar. */
class ResetAction3 extends AbstractAction {
	final StepControlPanel panel;

	ResetAction3(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.refresh();
	}
}
