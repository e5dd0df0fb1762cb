import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ImportAction extends AbstractAction {
   final MainMenuBar owner;

   ImportAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ImportTask2(this));
   }

   static MainMenuBar getOwner(ImportAction action) {
      return action.owner;
   }
}
