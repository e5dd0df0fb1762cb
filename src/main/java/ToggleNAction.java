/*
 * Forwards each press to the owning ReportPanel's recenterView; the action keeps only the owner
 * reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The first button of the report panel: centres the view on the current channel. */
class ToggleNAction extends AbstractAction {

    final ReportPanel owner;

    ToggleNAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.recenterView();
    }
}
