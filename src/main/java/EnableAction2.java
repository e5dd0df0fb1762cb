/*
 * Each firing calls makeVisible on the ChannelSettingsPanel passed at construction; the event's
 * source and command are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the channel of a ChannelSettingsPanel. */
class EnableAction2 extends AbstractAction {
    final ChannelSettingsPanel owner;

    EnableAction2(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.makeVisible();
    }
}
