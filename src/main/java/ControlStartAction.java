/*
 * Calls start on the ControlPanel2 each time this action fires; the event itself is not inspected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ControlStartAction extends AbstractAction {
	final ControlPanel2 controlPanel;

	ControlStartAction(ControlPanel2 controlPanel) {
		this.controlPanel = controlPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		controlPanel.start();
	}
}
