import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * helper to relay the ActionEvent to ActionView
 * 
 */

class ActionRelayView implements ActionListener {

	ActionView relayer;

	ActionRelayView(ActionView relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent aE) {
		this.relayer.handleAction(aE);
	}
}
