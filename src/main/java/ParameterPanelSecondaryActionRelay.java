/*
 * Forwards each action event to ParameterPanel.onAction, the same handler the other relay for this
 * panel calls.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterPanelSecondaryActionRelay implements ActionListener {
    ParameterPanel target;

    ParameterPanelSecondaryActionRelay(ParameterPanel target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onAction(event); }
}
