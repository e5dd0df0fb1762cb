/*
 * Swing action that passes every activation to ReportPanel.pageForward with the panel it was built
 * for, and ignores the event itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The report panel's next-page button: steps to the next channel. */
class ReportNextPageAction extends AbstractAction {

    final ReportPanel owner;

    ReportNextPageAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.pageForward(owner);
    }
}
