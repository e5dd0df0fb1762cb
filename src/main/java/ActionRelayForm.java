import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for ActionForm
 * 
 */
class ActionRelayForm implements ActionListener {
	ActionForm relayer;
	ActionRelayForm(ActionForm relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
