/*
 * Queues a new FlushTaskG, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowPreviewAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowPreviewAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new FlushTaskG(this));
    }

    static MainMenuBar4 getOwner(ShowPreviewAction action) {
        return action.owner;
    }
}
