/*
 * A click calls the static MainMenuBar.performToggleGrid with the menu bar given at construction.
 * The event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows or hides the grid. */
class GridAction2 extends AbstractAction {
   final MainMenuBar owner;

   GridAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performToggleGrid(owner);
   }
}
