/*
 * Swing action that calls its ChannelSettingsPanel's chooseOffsetColor each time it fires, without
 * reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepAction extends AbstractAction {
    final ChannelSettingsPanel owner;
 
    StepAction(ChannelSettingsPanel owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.chooseOffsetColor();
    }
}
