/*
 * Each action event goes unchanged to onAction of the SettingsPanel13 passed in, which must be
 * non-null when events arrive.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for SettingsPanel13
 * 
 */
class ActionRelayFormAlt implements ActionListener {
	SettingsPanel13 relayer;
	ActionRelayFormAlt(SettingsPanel13 relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
