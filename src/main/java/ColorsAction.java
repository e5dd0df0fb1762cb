/*
 * Swing action for a MainMenuBar that defers its work: each firing queues a new
 * ResetScaleRunnable, given this action, on the event thread, and the static outer accessor lets
 * that runnable reach the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: resets the scale. */
class ColorsAction extends AbstractAction {
   final MainMenuBar owner;

   ColorsAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ResetScaleRunnable(this));
   }

   static MainMenuBar outer(ColorsAction action) {
      return action.owner;
   }
}
