import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeExpandAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   TreeExpandAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeEditMap(this.owner);
   }
}
