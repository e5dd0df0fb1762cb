/*
 * Every click calls AddressBar.select on the owning bar with the fixed value 35. The bar does the
 * work, and the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The help button of the address bar: selects its mode. */
class HelpButtonAction extends AbstractAction {
    final AddressBar owner;

    HelpButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 35);
    }
}
