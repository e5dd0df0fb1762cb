/*
 * Swing action that calls AddressBar.select with its owner and the fixed code 40 whenever it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The rewind button of the address bar: selects its mode. */
class RewindButtonAction extends AbstractAction {
    final AddressBar owner;

    RewindButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 40);
    }
}
