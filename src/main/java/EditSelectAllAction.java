import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditSelectAllAction extends AbstractAction {
   final FieldPanel owner;

   EditSelectAllAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runPickColor(this.owner);
   }
}
