/*
 * Swing action that queues a new DestroyTask, built around itself, on the event dispatch thread.
 * The static getOwner hands back the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction3 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction3(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new DestroyTask(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction3 action) {
      return action.target;
   }
}
