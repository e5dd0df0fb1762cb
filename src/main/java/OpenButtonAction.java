/*
 * Each press passes the fixed code 29 to AddressBar's static select for the owning bar. Nothing
 * from the event is used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The open button of the address bar: selects its mode. */
class OpenButtonAction extends AbstractAction {
    final AddressBar owner;

    OpenButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 29);
    }
}
