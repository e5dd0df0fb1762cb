/*
 * Menu action that defers its work by queueing a FlushActionTask, built with this action, on the
 * Swing event queue; getOwner gives back the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart window: saves the document. */
class SaveAction6 extends AbstractAction {
   final MainMenuBar2 owner;

   SaveAction6(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new FlushActionTask(this));
   }

   static MainMenuBar2 getOwner(SaveAction6 action) {
      return action.owner;
   }
}
