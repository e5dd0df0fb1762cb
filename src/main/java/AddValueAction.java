/*
 * Stateless apart from its panel: each firing hands that panel to the static ReportPanel.valueUp,
 * one step per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Raises the report panel's value by one tick. */
class AddValueAction extends AbstractAction {

    final ReportPanel owner;

    AddValueAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ReportPanel.valueUp(owner);
    }
}
