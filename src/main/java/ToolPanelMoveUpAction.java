import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolPanelMoveUpAction extends AbstractAction {
   final ControlPanel6 owner;

   ToolPanelMoveUpAction(ControlPanel6 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.resetPosition();
   }
}
