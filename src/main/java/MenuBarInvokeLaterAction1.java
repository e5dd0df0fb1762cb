/*
 * Swing action that queues a new DisposeTask, built around itself, on the event dispatch thread.
 * The static getOwner hands back the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction1 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction1(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new DisposeTask(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction1 action) {
      return action.target;
   }
}
