/*
 * Defers the work by queuing, through invokeLater, an UpdateActionTask built from this action. The
 * task reaches the menu bar through the static getOwner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart window: exports the frames, later on the event thread. */
class UpdateAction extends AbstractAction {
   final MainMenuBar2 owner;

   UpdateAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new UpdateActionTask(this));
   }

   static MainMenuBar2 getOwner(UpdateAction action) {
      return action.owner;
   }
}
