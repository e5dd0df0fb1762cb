/*
 * Delegates each firing to the static ReportPanel.shiftBack with its panel; the action keeps no
 * state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shifts the curves of the report panel back by one step of the series. */
class DecreaseFineAction extends AbstractAction {

    final ReportPanel owner;

    DecreaseFineAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.shiftBack(owner);
    }
}
