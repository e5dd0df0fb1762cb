/*
 * Forwards every action event to onAction of the ListPanel given at construction, adding no
 * handling of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for ListPanel
 * 
 */
class ActionRelayPanel implements ActionListener {
	ListPanel relayer;
	ActionRelayPanel(ListPanel relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
