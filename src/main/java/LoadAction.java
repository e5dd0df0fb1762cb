import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class LoadAction extends AbstractAction {
   final MainMenuBar owner;

   LoadAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new HaltRunnable(this));
   }

   static MainMenuBar getOwner(LoadAction action) {
      return action.owner;
   }
}
