import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: resets the scale. */
class ColorsAction extends AbstractAction {
   final MainMenuBar owner;

   ColorsAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performResetScale(owner);
   }
}
