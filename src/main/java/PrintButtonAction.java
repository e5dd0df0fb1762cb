/*
 * Each action event calls AddressBar.select with the owner and the fixed value 6; the repeat
 * button passes 1 through the same call.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The print button of the address bar: selects its mode. */
class PrintButtonAction extends AbstractAction {
    final AddressBar owner;

    PrintButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 6);
    }
}
