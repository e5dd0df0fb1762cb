import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ExportAction extends AbstractAction {
   final MainMenuBar owner;

   ExportAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new ExportTask5(this));
   }

   static MainMenuBar getOwner(ExportAction action) {
      return action.owner;
   }
}
