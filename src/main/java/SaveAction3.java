/*
 * Swing action that passes each firing to ValuePanel.toggleAutoFrom with its owning panel, without
 * reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAction3 extends AbstractAction {
    final ValuePanel owner;
 
    SaveAction3(ValuePanel owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        ValuePanel.toggleAutoFrom(owner);
    }
}
