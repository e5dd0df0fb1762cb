/*
 * Each firing calls toggleEnabled on the ControlPanel3 given at construction, once per event;
 * nothing in the event itself is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Enabled check box of the report's ratio bar. */
class EnabledToggleAction extends AbstractAction {
    EnabledToggleAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleEnabled();
    }
}
