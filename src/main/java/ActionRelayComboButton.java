/*
 * Passes every action event straight to the onButtonClicked method of the SettingsPanel14 supplied
 * to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to SettingsPanel14.onButtonClicked
 * 
 */

class ActionRelayComboButton implements ActionListener {
	SettingsPanel14 relayer;

	ActionRelayComboButton(SettingsPanel14 relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		this.relayer.onButtonClicked(e);
	}
}
