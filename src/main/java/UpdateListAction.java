/*
 * Swing action that passes each firing to ToolbarPanel3.invokeSave with its owning panel, without
 * reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UpdateListAction extends AbstractAction {
    final ToolbarPanel3 owner;
 
    UpdateListAction(ToolbarPanel3 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        ToolbarPanel3.invokeSave(owner);
    }
}
