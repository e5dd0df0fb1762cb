/*
 * Delegates the down button to the static ValuePanel.decreaseFrom with the panel it belongs to;
 * the action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Down button of the chart dialog's value panel: lower the value by one tick. */
class DecreaseAction2 extends AbstractAction {
    final ValuePanel owner;

    DecreaseAction2(ValuePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ValuePanel.decreaseFrom(owner);
    }
}
