/*
 * Relays every action event, unchanged, to the onNumberChanged method of the panel it was given.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener2 implements ActionListener {

    ControlPanel3 handler;

    ForwardingActionListener2(ControlPanel3 aControlPanel) {
        // The panel is not checked for null, so a null panel fails only when the first event
        // arrives.
        this.handler = aControlPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.handler.onNumberChanged(actionEvent);
    }
}
