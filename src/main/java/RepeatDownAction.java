/*
 * Each firing calls the static SettingsPanel24.timeDownFor once with the panel; RepeatUpAction
 * mirrors it with timeUpFor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the time-down button of the graph window's settings bar, repeated while it is held. */
class RepeatDownAction extends AbstractAction {
	final SettingsPanel24 panel;

	RepeatDownAction(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SettingsPanel24.timeDownFor(panel);
	}
}
