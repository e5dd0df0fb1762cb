import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditCutAction extends AbstractAction {
   final FieldPanel owner;

   EditCutAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runBrowseFile(this.owner);
   }
}
