/*
 * The action posts a NotifyActionTask with invokeLater instead of acting at once, so the work runs
 * after the current event is done. The static getOwner gives the plot to code that holds only this
 * action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the range plot: tells the plot's owner that its ranges changed, later on the event thread. */
class NotifyAction extends AbstractAction {
    final RangePlotPanel owner;

    NotifyAction(RangePlotPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new NotifyActionTask(this));
    }

    static RangePlotPanel getOwner(NotifyAction action) {
        return action.owner;
    }
}
