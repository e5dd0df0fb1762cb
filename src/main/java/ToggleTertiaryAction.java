/*
 * Forwards each event to the static ReportPanel.accessToggleQ with the report panel given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the report panel's tertiary mode. */
class ToggleTertiaryAction extends AbstractAction {

    final ReportPanel owner;

    ToggleTertiaryAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessToggleQ(owner);
    }
}
