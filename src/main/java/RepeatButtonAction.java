/*
 * Each action event calls AddressBar.select with the owner and the fixed value 1;
 * PrintButtonAction makes the same call with 6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The repeat button of the address bar: selects its mode. */
class RepeatButtonAction extends AbstractAction {
    final AddressBar owner;

    RepeatButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 1);
    }
}
