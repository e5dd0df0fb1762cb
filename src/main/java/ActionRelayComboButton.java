import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to ComboActionPanel.onButtonClicked
 * 
 */

class ActionRelayComboButton implements ActionListener {
	ComboActionPanel relayer;

	ActionRelayComboButton(ComboActionPanel relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		this.relayer.onButtonClicked(e);
	}
}
