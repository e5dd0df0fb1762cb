/*
 * Each press calls toggleSound on the owning AddressBar, so the on or off state is kept by the bar
 * and not by this action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The sound button of the address bar: switches the sound on or off. */
class SoundButtonAction extends AbstractAction {
    final AddressBar owner;

    SoundButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleSound();
    }
}
