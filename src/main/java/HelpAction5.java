/*
 * The click only queues a ConditionalRunnable built with this action on the event thread. getData
 * exposes the menu bar to code outside the class.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: opens the help file. */
class HelpAction5 extends AbstractAction {
   final MainMenuBar owner;

   HelpAction5(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ConditionalRunnable(this));
   }

   static MainMenuBar getData(HelpAction5 action) {
      return action.owner;
   }
}
