import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditUndoAction extends AbstractAction {
   final FieldPanel owner;

   EditUndoAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runEditValue(this.owner);
   }
}
