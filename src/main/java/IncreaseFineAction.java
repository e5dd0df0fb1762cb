/*
 * A Swing action bound to one ReportPanel; each press passes that panel to
 * ReportPanel.shiftForward, which moves the curves.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shifts the curves of the report panel on by one step of the series. */
class IncreaseFineAction extends AbstractAction {

    final ReportPanel owner;

    IncreaseFineAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.shiftForward(owner);
    }
}
