/*
 * Hands each action event unchanged to the onAction method of its ListPanel, which must be set
 * before events arrive.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relayer for ActionEvent for ListPanel
 * 
 */
class ActionRelayPanelAlt implements ActionListener {
	ListPanel relayer;
	ActionRelayPanelAlt(ListPanel relay) {
		this.relayer = relay;
	}

	public void actionPerformed(ActionEvent e) {
		relayer.onAction(e);
	}

}
