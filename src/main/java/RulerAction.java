/*
 * Menu action that defers its work: each firing queues a new RulerTaskRunner, built with this
 * action, on the Swing event queue, and getRuler gives back the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: edits the primary range, later on the event thread. */
class RulerAction extends AbstractAction {
    final MainMenuBar4 target;

    RulerAction(MainMenuBar4 target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RulerTaskRunner(this));
    }

    static MainMenuBar4 getRuler(RulerAction action) {
        return action.target;
    }
}
