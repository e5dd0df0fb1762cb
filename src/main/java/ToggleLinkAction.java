/*
 * Forwards each event to the static ReportPanel.accessToggleO with the report panel given at
 * construction, keeping no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Links or unlinks the report panel's second curve. */
class ToggleLinkAction extends AbstractAction {

    final ReportPanel owner;

    ToggleLinkAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessToggleO(owner);
    }
}
