/*
 * Posts a new MessageActionTask built with this action to the Swing event queue instead of running
 * anything at once; getOwner lets code that holds only the action reach the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart window: opens the support site, later on the event thread. */
class SupportAction extends AbstractAction {
   final MainMenuBar2 owner;

   SupportAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new MessageActionTask(this));
   }

   static MainMenuBar2 getOwner(SupportAction action) {
      return action.owner;
   }
}
