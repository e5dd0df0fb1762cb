/*
 * Swing action that passes every activation to ReportPanel.pageBack with the panel given at
 * construction, and ignores the event's details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The report panel's previous-page button: steps to the previous channel. */
class ReportPrevPageAction extends AbstractAction {

    final ReportPanel owner;

    ReportPrevPageAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.pageBack(owner);
    }
}
