/*
 * Every click calls AddressBar.select on the owning bar with the fixed value 51. The bar does all
 * the work, and the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The fit button of the address bar: selects its mode. */
class FitButtonAction extends AbstractAction {
    final AddressBar owner;

    FitButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 51);
    }
}
