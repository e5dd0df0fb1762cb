/*
 * Swing action bound to one ChannelSettingsPanel at construction; each firing calls that panel's
 * choosePrimaryColor, so choosing and storing the colour happen there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Chooses the primary colour of a ChannelSettingsPanel. */
class Color1Action extends AbstractAction {
    final ChannelSettingsPanel owner;

    Color1Action(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.choosePrimaryColor();
    }
}
