/*
 * Swing action that forwards every activation straight to its AddressBar's toggleShuffle and
 * ignores the event; the on or off state lives in the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The shuffle button of the address bar: switches shuffling on or off. */
class ShuffleButtonAction extends AbstractAction {
    final AddressBar owner;

    ShuffleButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleShuffle();
    }
}
