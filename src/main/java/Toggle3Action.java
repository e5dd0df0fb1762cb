/*
 * Forwards each action event to the owning panel's toggleLocked, holding no state beyond the owner
 * reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Locks or unlocks a ChannelSettingsPanel channel. */
class Toggle3Action extends AbstractAction {
    final ChannelSettingsPanel owner;

    Toggle3Action(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleLocked();
    }
}
