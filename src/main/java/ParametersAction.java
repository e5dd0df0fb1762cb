/*
 * Menu action that defers its work. It queues a SettingsUpdateTask for itself, and the task finds
 * the MainMenuBar through getData.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: edits the colours. */
class ParametersAction extends AbstractAction {
   final MainMenuBar owner;

   ParametersAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      // The task runs after the current event finishes, not inside actionPerformed.
      SwingUtilities.invokeLater(new SettingsUpdateTask(this));
   }

   static MainMenuBar getData(ParametersAction action) {
      return action.owner;
   }
}
