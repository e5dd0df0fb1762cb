/*
 * Swing action that passes each firing to its ValuePanel owner's copyScreenshot method, without
 * reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction4 extends AbstractAction {
    final ValuePanel owner;
 
    CloseAction4(ValuePanel owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.copyScreenshot();
    }
}
