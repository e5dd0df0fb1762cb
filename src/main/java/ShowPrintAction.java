/*
 * Queues a new FlushTaskF, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowPrintAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowPrintAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new FlushTaskF(this));
    }

    static MainMenuBar4 getOwner(ShowPrintAction action) {
        return action.owner;
    }
}
