import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: switches the edit mode. */
class ModeAction2 extends AbstractAction {
   final MainMenuBar owner;

   ModeAction2(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performToggleMode(owner);
   }
}
