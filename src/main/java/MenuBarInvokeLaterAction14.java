/*
 * Swing action that queues a new ResetTask, built around itself, with invokeLater so it runs after
 * pending events. getOwner exposes the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction14 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction14(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ResetTask(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction14 action) {
      return action.target;
   }
}
