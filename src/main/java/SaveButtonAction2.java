/*
 * Button action that, each time it fires, calls AddressBar.select for its bar with the fixed value
 * 60.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The save button of the address bar: selects its mode. */
class SaveButtonAction2 extends AbstractAction {
    final AddressBar owner;

    SaveButtonAction2(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 60);
    }
}
