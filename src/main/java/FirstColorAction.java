/*
 * Each firing calls chooseFirstColor on the ControlPanel3 given at construction; the event's
 * source and command are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First colour button of the report's ratio bar. */
class FirstColorAction extends AbstractAction {
    FirstColorAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseFirstColor();
    }
}
