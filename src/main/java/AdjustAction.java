/*
 * Stateless apart from its menu bar: each firing hands that bar to the static
 * MainMenuBar.performAdjustWindowSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: edits the window size. */
class AdjustAction extends AbstractAction {
   final MainMenuBar owner;

   AdjustAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performAdjustWindowSize(owner);
   }
}
