import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to SettingsPanel15
 * 
 */

class ActionRelayView implements ActionListener {

	SettingsPanel15 relayer;

	ActionRelayView(SettingsPanel15 relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent aE) {
		this.relayer.handleAction(aE);
	}
}
