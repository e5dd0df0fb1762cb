/*
 * Menu action that queues a ProgressUpdateTask for itself with invokeLater. The task reaches the
 * MainMenuBar through getData, so the work runs after the current event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: edits the default distribution. */
class PreviewAction extends AbstractAction {
   final MainMenuBar owner;

   PreviewAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ProgressUpdateTask(this));
   }

   static MainMenuBar getData(PreviewAction action) {
      return action.owner;
   }
}
