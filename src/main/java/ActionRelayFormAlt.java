import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for ActionForm
 * 
 */
class ActionRelayFormAlt implements ActionListener {
	ActionForm relayer;
	ActionRelayFormAlt(ActionForm relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
