/*
 * Forwards each event unchanged to the panel's onFlagChanged. The listener keeps no state beyond
 * the panel it was built with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a change of the count panel's check box on to the panel. */
class FlagCheckListener implements ActionListener {
	final CountPanel panel;

	FlagCheckListener(CountPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onFlagChanged(e);
	}
}
