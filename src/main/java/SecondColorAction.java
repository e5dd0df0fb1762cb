/*
 * Button action that forwards each firing to the chooseSecondColor method of the ControlPanel3 it
 * was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Second colour button of the report's ratio bar. */
class SecondColorAction extends AbstractAction {
    SecondColorAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseSecondColor();
    }
}
