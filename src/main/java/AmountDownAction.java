/*
 * Stateless apart from its panel: each firing hands that panel to the static
 * SettingsPanel24.amountDownFor, one step per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the amount-down button of the graph window's settings bar, repeated while it is held. */
class AmountDownAction extends AbstractAction {
	final SettingsPanel24 panel;

	AmountDownAction(SettingsPanel24 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SettingsPanel24.amountDownFor(panel);
	}
}
