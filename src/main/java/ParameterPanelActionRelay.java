/*
 * Forwards every action event unchanged to onAction on the ParameterPanel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterPanelActionRelay implements ActionListener {
    ParameterPanel target;

    ParameterPanelActionRelay(ParameterPanel target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onAction(event); }
}
