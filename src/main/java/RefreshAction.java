import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class RefreshAction extends AbstractAction {
   final MainMenuBar owner;

   RefreshAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new RefreshActionTask(this));
   }

   static MainMenuBar getOwner(RefreshAction action) {
      return action.owner;
   }
}
