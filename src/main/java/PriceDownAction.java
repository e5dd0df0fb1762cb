/*
 * Action that calls ControlPanel5.price with code 6 for its panel. price works out the step and
 * the new value.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The down button of the canvas controls' value field: lowers the value by one step. */
class PriceDownAction extends AbstractAction {
    final ControlPanel5 owner;

    PriceDownAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.price(owner, 6);
    }
}
