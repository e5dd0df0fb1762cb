/*
 * Defers the mode switch by handing itself to a ToggleModeRunnable queued with invokeLater, so the
 * switch runs after the current event finishes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: switches the edit mode. */
class ModeAction2 extends AbstractAction {
   final MainMenuBar owner;

   ModeAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ToggleModeRunnable(this));
   }

   /**
    * Static access to the owning MainMenuBar.
    */
   static MainMenuBar outer(ModeAction2 action) {
      return action.owner;
   }
}
