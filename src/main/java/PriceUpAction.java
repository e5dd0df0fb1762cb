/*
 * Each action event calls the static ControlPanel5.price with the owner and the fixed argument 44;
 * the action holds no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The up button of the canvas controls' value field: raises the value by one step. */
class PriceUpAction extends AbstractAction {
    final ControlPanel5 owner;

    PriceUpAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.price(owner, 44);
    }
}
