/*
 * Swing action that clears its MainDialog's closing flag and then calls closeWindow, so
 * closeWindow already sees false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAction extends AbstractAction {
    final MainDialog owner;
 
    DisableAction(MainDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.closing = false;
        owner.closeWindow();
    }
}
