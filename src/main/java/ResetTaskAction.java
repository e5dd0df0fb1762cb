import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ResetTaskAction extends AbstractAction {
   final MainMenuBar owner;

   ResetTaskAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ResetTask4(this));
   }

   static MainMenuBar getOwner(ResetTaskAction action) {
      return action.owner;
   }
}
