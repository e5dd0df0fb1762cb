/*
 * On each action event, asks the owning ParameterDialog4 to recompute its enabled state through
 * updateEnabled.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate2 implements ActionListener {

    ParameterDialog4 owner;

    ActionDelegate2(ParameterDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.updateEnabled();
    }
}
