/*
 * Each action event calls the static ReportPanel.valueDown with the owning panel; the step itself
 * is done there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Lowers the report panel's value by one tick. */
class SubtractValueAction extends AbstractAction {

    final ReportPanel owner;

    SubtractValueAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.valueDown(owner);
    }
}
