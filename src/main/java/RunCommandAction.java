/*
 * Swing action that calls its ChannelSettingsPanel's stepSmoothing with this class's constant
 * command string each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunCommandAction extends AbstractAction {
    final ChannelSettingsPanel owner;
 
    private static final String actionCommand = "".intern();
 
    RunCommandAction(ChannelSettingsPanel owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.stepSmoothing(actionCommand);
    }
}
