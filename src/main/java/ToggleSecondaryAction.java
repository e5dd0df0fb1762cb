/*
 * Forwards each event to the static ReportPanel.accessToggleP with the report panel given at
 * construction, keeping no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the report panel's secondary mode. */
class ToggleSecondaryAction extends AbstractAction {

    final ReportPanel owner;

    ToggleSecondaryAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessToggleP(owner);
    }
}
