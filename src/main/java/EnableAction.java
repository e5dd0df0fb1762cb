/*
 * Swing action that sets its MainDialog's closing flag to true and then calls closeWindow, so
 * closeWindow already sees true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAction extends AbstractAction {
    final MainDialog owner;
 
    EnableAction(MainDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.closing = true;
        owner.closeWindow();
    }
}
