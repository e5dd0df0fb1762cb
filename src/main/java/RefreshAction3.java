/*
 * Swing action that first resets the fileCombo held by its ValuePanel's own owner, then calls
 * ValuePanel.stepFrom with the panel and this class's constant command string.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction3 extends AbstractAction {
    final ValuePanel owner;
 
    private static final String actionCommand = "".intern();
 
    RefreshAction3(ValuePanel owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.owner.fileCombo.resetState();
        ValuePanel.stepFrom(owner, actionCommand);
    }
}
