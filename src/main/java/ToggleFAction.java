/*
 * Forwards each event to the owning ReportPanel's toggleF, holding no state beyond the owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the report panel's second line. */
class ToggleFAction extends AbstractAction {

    final ReportPanel owner;

    ToggleFAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleF();
    }
}
