/*
 * Forwards each action event to the owning ChannelSettingsPanel's toggleEnabled; the action holds
 * only that reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches a ChannelSettingsPanel channel on or off. */
class Toggle2Action extends AbstractAction {
    final ChannelSettingsPanel owner;

    Toggle2Action(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleEnabled();
    }
}
