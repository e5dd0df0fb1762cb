/*
 * Queues a new PageFlushTask, given this action, with SwingUtilities.invokeLater, so its work runs
 * only after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowStatusAction2 extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowStatusAction2(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new PageFlushTask(this));
    }

    static MainMenuBar4 getOwner(ShowStatusAction2 action) {
        return action.owner;
    }
}
