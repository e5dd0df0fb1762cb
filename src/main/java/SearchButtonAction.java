/*
 * Button action that, each time it fires, calls AddressBar.select for its bar with the fixed value
 * 22.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The search button of the address bar: selects its mode. */
class SearchButtonAction extends AbstractAction {
    final AddressBar owner;

    SearchButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 22);
    }
}
