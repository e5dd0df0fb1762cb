/*
 * Forwards every action event unchanged to the stored SettingsPanel11's onModeChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {

	SettingsPanel11 handler;

	ActionForwarder2(SettingsPanel11 handler) {
		this.handler = handler;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		handler.onModeChanged(event);
	}
}
