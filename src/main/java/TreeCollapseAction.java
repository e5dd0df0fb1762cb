import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeCollapseAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   TreeCollapseAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeChooseColor(this.owner);
   }
}
