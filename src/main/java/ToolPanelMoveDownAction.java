import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolPanelMoveDownAction extends AbstractAction {
   final ControlPanel6 owner;

   ToolPanelMoveDownAction(ControlPanel6 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.toggleEnabled();
   }
}
