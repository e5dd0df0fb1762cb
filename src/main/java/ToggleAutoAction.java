/*
 * Forwards each event to the static ReportPanel.accessToggleNAndEnable with the report panel given
 * at construction, keeping no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the report panel's automatic mode, showing the line. */
class ToggleAutoAction extends AbstractAction {

    final ReportPanel owner;

    ToggleAutoAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessToggleNAndEnable(owner);
    }
}
