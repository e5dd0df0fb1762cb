/*
 * Swing action that queues a new RefreshTask5, built around itself, with invokeLater so it runs
 * after pending events. getOwner exposes the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction9 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction9(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new RefreshTask5(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction9 action) {
      return action.target;
   }
}
