/*
 * Swing action that queues a new ReloadTask, built around itself, with invokeLater so it runs
 * after pending events. getOwner exposes the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction13 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction13(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ReloadTask(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction13 action) {
      return action.target;
   }
}
