/*
 * Flips AppConfig.showGrid through MainMenuBar2.runToggleLock, which also refreshes the menu's
 * check marks and repaints the chart views.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: switches the lock. */
class LockAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   LockAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runToggleLock(owner);
   }
}
