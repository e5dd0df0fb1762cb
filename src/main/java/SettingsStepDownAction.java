/*
 * Passes every button press on to the static SettingsPanel24.valueDownFor with the panel given at
 * construction, and keeps no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The value step-down button of the graph window's settings bar. */
class SettingsStepDownAction extends AbstractAction {
	final SettingsPanel24 panel;

	SettingsStepDownAction(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SettingsPanel24.valueDownFor(panel);
	}
}
