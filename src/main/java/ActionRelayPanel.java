import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for ActionPanel
 * 
 */
class ActionRelayPanel implements ActionListener {
	ActionPanel relayer;
	ActionRelayPanel(ActionPanel relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
