/*
 * Each firing passes the owning AddressBar and the fixed argument 3 to AddressBar.select; the
 * action keeps no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The close button of the address bar: selects its mode. */
class CloseButtonAction extends AbstractAction {
    final AddressBar owner;

    CloseButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 3);
    }
}
