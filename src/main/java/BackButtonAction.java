/*
 * Each press hands the bar and the fixed code 42 to the static AddressBar.select; the action keeps
 * no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The back button of the address bar: selects its mode. */
class BackButtonAction extends AbstractAction {
    final AddressBar owner;

    BackButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 42);
    }
}
