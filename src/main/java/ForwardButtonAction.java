/*
 * Every click calls AddressBar.select on the owning bar with the fixed value 58. The bar does the
 * work, and the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The forward button of the address bar: selects its mode. */
class ForwardButtonAction extends AbstractAction {
    final AddressBar owner;

    ForwardButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 58);
    }
}
