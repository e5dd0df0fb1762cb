/*
 * Each action event calls editOrigin on the MainMenuBar2 it was built with, directly and without
 * queueing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the origin. */
class RedoAction extends AbstractAction {
   final MainMenuBar2 owner;

   RedoAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.editOrigin();
   }
}
