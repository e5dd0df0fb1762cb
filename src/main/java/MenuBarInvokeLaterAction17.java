/*
 * Swing action that queues a new RenderTask, built around itself, with invokeLater so it runs
 * after pending events. getOwner exposes the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction17 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction17(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new RenderTask(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction17 action) {
      return action.target;
   }
}
