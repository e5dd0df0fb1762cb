/*
 * Forwards every action event unchanged to onSelectionChanged on the ControlPanel6 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlPanel6ActionRelay implements ActionListener {
    ControlPanel6 target;

    ControlPanel6ActionRelay(ControlPanel6 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onSelectionChanged(event); }
}
