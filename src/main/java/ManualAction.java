/*
 * Swing action that keeps its MainMenuBar2; a click only queues a new RetryActionTask, built from
 * this action, on the event queue, and the static getOwner hands the stored bar to other code.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart window: opens the manual, later on the event thread. */
class ManualAction extends AbstractAction {
   final MainMenuBar2 owner;

   ManualAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new RetryActionTask(this));
   }

   static MainMenuBar2 getOwner(ManualAction action) {
      return action.owner;
   }
}
