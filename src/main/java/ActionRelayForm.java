/*
 * Listener that hands each action event, unchanged, to onAction of the SettingsPanel13 it was
 * built with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for SettingsPanel13
 * 
 */
class ActionRelayForm implements ActionListener {
	SettingsPanel13 relayer;
	ActionRelayForm(SettingsPanel13 relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
