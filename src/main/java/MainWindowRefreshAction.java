import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowRefreshAction extends AbstractAction {
   final ToolbarPanel4 owner;

   MainWindowRefreshAction(ToolbarPanel4 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToolbarPanel4.runApplyDefaults(this.owner);
   }
}
