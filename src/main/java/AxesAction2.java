/*
 * Stateless apart from its menu bar: each firing hands that bar to the static
 * MainMenuBar.performToggleAxes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows or hides the axes. */
class AxesAction2 extends AbstractAction {
   final MainMenuBar owner;

   AxesAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performToggleAxes(owner);
   }
}
