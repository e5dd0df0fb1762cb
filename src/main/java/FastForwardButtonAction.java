/*
 * Passes the fixed code 37 to AddressBar.select for the bar given at construction; select alone
 * decides what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The fastForward button of the address bar: selects its mode. */
class FastForwardButtonAction extends AbstractAction {
    final AddressBar owner;

    FastForwardButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 37);
    }
}
