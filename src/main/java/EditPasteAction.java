import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditPasteAction extends AbstractAction {
   final FieldPanel owner;

   EditPasteAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runEditList(this.owner);
   }
}
