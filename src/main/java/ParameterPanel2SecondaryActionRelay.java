/*
 * Forwards each action event to ParameterPanel2.onChanged, the same handler the other relay for
 * this panel calls.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterPanel2SecondaryActionRelay implements ActionListener {
    ParameterPanel2 target;

    ParameterPanel2SecondaryActionRelay(ParameterPanel2 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onChanged(event); }
}
