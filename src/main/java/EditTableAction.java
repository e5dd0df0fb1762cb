/*
 * Each click calls ValueEditorPanel2.invokeEditTable on the owning row at once, using nothing from
 * the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of a value editor row: edits the row's text value. */
class EditTableAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   EditTableAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeEditTable(this.owner);
   }
}
