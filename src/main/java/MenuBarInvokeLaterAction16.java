/*
 * Swing action that queues a new UpdateTask2, built around itself, with invokeLater so it runs
 * after pending events. getOwner exposes the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction16 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction16(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new UpdateTask2(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction16 action) {
      return action.target;
   }
}
