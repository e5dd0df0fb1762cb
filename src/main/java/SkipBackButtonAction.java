/*
 * Each action event calls the static AddressBar.select with the owning bar and the fixed code 53,
 * and keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The skipBack button of the address bar: selects its mode. */
class SkipBackButtonAction extends AbstractAction {
    final AddressBar owner;

    SkipBackButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 53);
    }
}
