/*
 * Forwards each event to the static ReportPanel.accessToggleN with the report panel given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the report panel's primary mode. */
class TogglePrimaryAction extends AbstractAction {

    final ReportPanel owner;

    TogglePrimaryAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessToggleN(owner);
    }
}
