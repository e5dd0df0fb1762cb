/*
 * Swing action that, on each activation, passes its owner menu bar to
 * MainMenuBar.performSaveLayout and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: stores the window layout. */
class SizeAction2 extends AbstractAction {
   final MainMenuBar owner;

   SizeAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performSaveLayout(owner);
   }
}
