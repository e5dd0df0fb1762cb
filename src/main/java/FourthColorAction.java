/*
 * Each click calls the owner's chooseFourthColor. The action holds no state besides that owner and
 * does not read the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Fourth colour button of the report's ratio bar. */
class FourthColorAction extends AbstractAction {
    FourthColorAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseFourthColor();
    }
}
