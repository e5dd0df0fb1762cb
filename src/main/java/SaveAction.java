import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class SaveAction extends AbstractAction {
   final MainMenuBar owner;

   SaveAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new SaveActionTask(this));
   }

   static MainMenuBar getOwner(SaveAction action) {
      return action.owner;
   }
}
