/*
 * Swing action that queues a new FlushTask4, built around itself, on the event dispatch thread.
 * The static getOwner hands back the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction5 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction5(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new FlushTask4(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction5 action) {
      return action.target;
   }
}
