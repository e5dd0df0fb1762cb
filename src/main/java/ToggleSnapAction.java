/*
 * Forwards each event to the static ReportPanel.accessRunSecondaryAction with the report panel
 * given at construction; the box's state is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The snap check box of the report panel: runs the main window's secondary command. */
class ToggleSnapAction extends AbstractAction {

    final ReportPanel owner;

    ToggleSnapAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.accessRunSecondaryAction(owner);
    }
}
