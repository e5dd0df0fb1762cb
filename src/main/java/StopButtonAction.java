/*
 * Each action event calls the static AddressBar.select with the owning bar and the fixed code 2;
 * this action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The stop button of the address bar: selects its mode. */
class StopButtonAction extends AbstractAction {
    final AddressBar owner;

    StopButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 2);
    }
}
