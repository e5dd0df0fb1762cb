import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to ComboActionPanel.onComboChanged
 * 
 */

class ActionRelayCombo implements ActionListener {

	ComboActionPanel relayer;

	ActionRelayCombo(ComboActionPanel relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent aE) {
		this.relayer.onComboChanged(aE);
	}
}
