/*
 * Forwards each press to the owning ControlPanel3's chooseThirdColor; the action holds only that
 * owner reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Third colour button of the report's ratio bar. */
class ThirdColorAction extends AbstractAction {
    ThirdColorAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseThirdColor();
    }
}
