import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditCopyAction extends AbstractAction {
   final FieldPanel owner;

   EditCopyAction(FieldPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      FieldPanel.runBrowseDirectory(this.owner);
   }
}
