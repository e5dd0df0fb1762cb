/*
 * Swing action that marks its DelimitedFileDialog inactive and then disposes it, so active is
 * already false during disposal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideDialogAction extends AbstractAction {
    final DelimitedFileDialog owner;
 
    HideDialogAction(DelimitedFileDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.active = false;
        owner.dispose();
    }
}
