/*
 * Swing action that queues a new CloseTask2, built around itself, on the event dispatch thread.
 * The static getOwner hands back the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction4 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction4(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new CloseTask2(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction4 action) {
      return action.target;
   }
}
