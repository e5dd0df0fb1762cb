/*
 * Passes the fixed code 10 to AddressBar.select for the bar given at construction; select alone
 * decides what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The exit button of the address bar: selects its mode. */
class ExitButtonAction extends AbstractAction {
    final AddressBar owner;

    ExitButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 10);
    }
}
