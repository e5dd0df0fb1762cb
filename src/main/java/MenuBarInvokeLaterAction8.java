/*
 * Swing action that queues a new ExportTask2, built around itself, on the event dispatch thread.
 * The static getOwner hands back the stored MainMenuBar6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class MenuBarInvokeLaterAction8 extends AbstractAction {
   final MainMenuBar6 target;

   MenuBarInvokeLaterAction8(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ExportTask2(this));
   }

   static MainMenuBar6 getOwner(MenuBarInvokeLaterAction8 action) {
      return action.target;
   }
}
