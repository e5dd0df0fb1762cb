/*
 * Each click calls ValueEditorPanel2.invokeEditList on the owning row at once, using nothing from
 * the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of a value editor row: edits the row's list of keys. */
class EditListAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   EditListAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeEditList(this.owner);
   }
}
