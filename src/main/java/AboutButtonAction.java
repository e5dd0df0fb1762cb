/*
 * Sends every event to AddressBar.select with its owning bar and the fixed code 8, whatever the
 * event carries.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The about button of the address bar: selects its mode. */
class AboutButtonAction extends AbstractAction {
    final AddressBar owner;

    AboutButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 8);
    }
}
