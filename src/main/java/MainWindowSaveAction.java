import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowSaveAction extends AbstractAction {
   final ToolbarPanel4 owner;

   MainWindowSaveAction(ToolbarPanel4 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.exportData();
   }
}
