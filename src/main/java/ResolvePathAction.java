/*
 * Swing action that passes every activation to ValueEditorPanel2.invokeResolveFilePath with the
 * panel it was created for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of a value editor row: chooses the folder of the row's value. */
class ResolvePathAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   ResolvePathAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeResolveFilePath(this.owner);
   }
}
