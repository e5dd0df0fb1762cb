/*
 * Forwards each action event it receives, unchanged, to the onComboChanged method of the
 * SettingsPanel14 given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to SettingsPanel14.onComboChanged
 * 
 */

class ActionRelayCombo implements ActionListener {

	SettingsPanel14 relayer;

	ActionRelayCombo(SettingsPanel14 relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent aE) {
		this.relayer.onComboChanged(aE);
	}
}
