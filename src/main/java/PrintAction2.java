/*
 * actionPerformed queues a ListUpdateTask holding this action, to run on the event thread after
 * pending events; static getData returns the menu bar from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: edits the list settings. */
class PrintAction2 extends AbstractAction {
   final MainMenuBar owner;

   PrintAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ListUpdateTask(this));
   }

   static MainMenuBar getData(PrintAction2 action) {
      return action.owner;
   }
}
