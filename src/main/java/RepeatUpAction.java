/*
 * Each firing calls the static SettingsPanel24.timeUpFor once with the panel it was built with,
 * one step per event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the time-up button of the graph window's settings bar, repeated while it is held. */
class RepeatUpAction extends AbstractAction {
	final SettingsPanel24 panel;

	RepeatUpAction(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SettingsPanel24.timeUpFor(panel);
	}
}
