/*
 * Defers the menu command with invokeLater, so ResultUpdateTask runs after the current event;
 * getData gives a task holding this action the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: exports all pages. */
class DefaultsAction extends AbstractAction {
   final MainMenuBar owner;

   DefaultsAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ResultUpdateTask(this));
   }

   static MainMenuBar getData(DefaultsAction action) {
      return action.owner;
   }
}
