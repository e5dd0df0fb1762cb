/*
 * Swing action that passes each firing to ToolbarPanel3.invokeReset with its owning panel, without
 * reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetListAction extends AbstractAction {
    final ToolbarPanel3 owner;
 
    ResetListAction(ToolbarPanel3 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        ToolbarPanel3.invokeReset(owner);
    }
}
