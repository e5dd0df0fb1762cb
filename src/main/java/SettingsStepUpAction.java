/*
 * Passes every button press on to the static SettingsPanel24.valueUpFor with the panel given at
 * construction, and keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The value step-up button of the graph window's settings bar. */
class SettingsStepUpAction extends AbstractAction {
	final SettingsPanel24 panel;

	SettingsStepUpAction(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SettingsPanel24.valueUpFor(panel);
	}
}
