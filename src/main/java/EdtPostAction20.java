/*
 * Holds the main frame and, on each event, only posts a new RefreshTitleTask around this action
 * with invokeLater; getFrame returns the frame to whoever holds the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the main window: updates its title, later on the event thread. */
class EdtPostAction20 extends AbstractAction {
    final MainFrame frame;

    EdtPostAction20(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshTitleTask(this));
    }

    static MainFrame getFrame(EdtPostAction20 action) {
        return action.frame;
    }
}
