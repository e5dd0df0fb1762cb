import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: restores the window layout. */
class WindowSizeAction2 extends AbstractAction {
   final MainMenuBar owner;

   WindowSizeAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performLoadLayout(owner);
   }
}
