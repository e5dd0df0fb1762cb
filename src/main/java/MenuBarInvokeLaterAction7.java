/*
 * Swing action that queues a new NotifierTask, built around itself, on the event dispatch thread.
 * The static target accessor returns the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction7 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction7(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new NotifierTask(this));
   }

   static MainMenuBar6 target(MenuBarInvokeLaterAction7 action) {
      return action.target;
   }
}
