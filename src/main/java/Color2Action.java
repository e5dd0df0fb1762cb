/*
 * Swing action bound to one ChannelSettingsPanel at construction; each firing calls that panel's
 * chooseSecondaryColor, so choosing and storing the colour happen there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Chooses the secondary colour of a ChannelSettingsPanel. */
class Color2Action extends AbstractAction {
    final ChannelSettingsPanel owner;

    Color2Action(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.chooseSecondaryColor();
    }
}
