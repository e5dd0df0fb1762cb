import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditRedoAction extends AbstractAction {
   final FieldPanel owner;

   EditRedoAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runEditMap(this.owner);
   }
}
