/*
 * Each event hands the ControlPanel3 this action was built for to ControlPanel3.toggleLabelFor,
 * which flips the label setting.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Label check box of the report's ratio bar. */
class LabelToggleAction extends AbstractAction {
    LabelToggleAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.toggleLabelFor(owner);
    }
}
