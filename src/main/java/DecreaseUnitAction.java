/*
 * Delegates each firing to the static ReportPanel.scaleDown with its panel; the action keeps no
 * state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Makes the element scale of the report panel one tenth smaller. */
class DecreaseUnitAction extends AbstractAction {

    final ReportPanel owner;

    DecreaseUnitAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.scaleDown(owner);
    }
}
