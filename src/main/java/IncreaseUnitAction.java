/*
 * A Swing action bound to one ReportPanel; each press passes that panel to ReportPanel.scaleUp,
 * which changes the scale.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Makes the element scale of the report panel one tenth larger. */
class IncreaseUnitAction extends AbstractAction {

    final ReportPanel owner;

    IncreaseUnitAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.scaleUp(owner);
    }
}
