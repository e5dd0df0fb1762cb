/*
 * Calls stop on the ControlPanel2 each time this action fires; the event itself is not inspected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ControlStopAction extends AbstractAction {
	final ControlPanel2 controlPanel;

	ControlStopAction(ControlPanel2 controlPanel) {
		this.controlPanel = controlPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		controlPanel.stop();
	}
}
