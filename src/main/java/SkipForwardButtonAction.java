/*
 * Each action event calls the static AddressBar.select with the owning bar and the fixed code 44;
 * the bar decides what follows.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The skipForward button of the address bar: selects its mode. */
class SkipForwardButtonAction extends AbstractAction {
    final AddressBar owner;

    SkipForwardButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 44);
    }
}
