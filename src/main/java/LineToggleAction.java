/*
 * Each event calls toggleEnabled on the ReportPanel this action was built for; the panel flips the
 * line itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The line check box of the report panel: shows or hides the line. */
class LineToggleAction extends AbstractAction {

    final ReportPanel owner;

    LineToggleAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleEnabled();
    }
}
